/*
 * Builds serial frames for the IM bus and sends them through the SerialBase given at construction.
 * Fixed 17-byte frames share one layout: 0x32, 0xF0, 0xD0 plus the target number, a command byte,
 * eight payload bytes, two CRC bytes filled by makeCRC, a two-byte length equal to the total size
 * minus 2, and 0x34. Variable packets take three calls in order: makePacketHeader gives the
 * header, a make…Body method appends per-unit records produced by the resource classes, and
 * makeCommandPacketTailer adds the CRC, length and end byte before sending. Every send goes
 * through dataSend, which also posts an IEPs event; the only state this class adds is the B5
 * toggle array.
 */
package com.samsung.solplatform.comunicationmanager.maker;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForHwControl;
import com.samsung.solplatform.comunicationmanager.unit.im.IndoorUnitResource;
import com.samsung.solplatform.comunicationmanager.unit.im.OutdoorUnitResource;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IMUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.datamanager.data.OutdoorUnit;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.rs485.SerialBase;

import java.util.ArrayList;
import java.util.Iterator;

public class MakerForIM extends Maker {
	/**
	 * Indexed directly by daNo in makeB5Data, so daNo must be 0 to 15 there or the access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private boolean[] b5OutdoorExtend = new boolean[16];
	
	public MakerForIM(int myAddressNo, SerialBase serialCom) {
		super(myAddressNo, serialCom);
	}

	// Builds and sends a 0xB2 packet to the given DA
	public byte[] makeB2Data(int daNo) {
		byte[] pData = new byte[17];
		pData[0]	= (byte)0x32;
		pData[1]	= (byte)0xF0;
		// The target byte is 0xD0 plus daNo, so daNo 3 gives 0xD3; a sum above 0xFF keeps only its
		// low 8 bits.
		pData[2]	= (byte)((byte)(0xD0)+ daNo);
		pData[3]	= (byte)0xB2;	
		pData[4]	= (byte)0x02;
		pData[5]	= (byte)0x00;
		pData[6]	= (byte)0x00;
		pData[7]	= (byte)0x00;
		pData[8]	= (byte)0x00;
		pData[9]	= (byte)0x00;
		pData[10]	= (byte)0x00;
		pData[11]	= (byte)0x00;
		// Bytes 14-15 hold 0x000F = 15, the frame size 17 minus 2, which is the same length rule
		// makeCommandPacketTailer applies; bytes 12-13 are left for makeCRC.
		pData[14]	= (byte)0x00;
		pData[15]	= (byte)0x0F;
		pData[16]	= (byte)0x34;
		
		// makeCRC must run after bytes 1 to 11 are final, because it reads them and writes the
		// checksum into bytes 12 and 13.
		makeCRC(pData);
		// With bCommand false, dataSend passes 4 and 1000 to serialCom.dataSend.
		dataSend(pData, false);
		return pData;
	}

	// Builds and sends a 0x1F packet to the given DA
	public byte[] make1FData(int daNo) {
		byte[] pData = new byte[17];
		pData[0] =  (byte)0x32;
		pData[1] =  (byte)0xF0;
		pData[2] =  (byte)((byte)(0xD0)+ daNo);
		pData[3] =  (byte)0x1F;
		pData[4] =  (byte)0x00;
		pData[5] =  (byte)0x00;
		pData[6] =  (byte)0x00;
		pData[7] =  (byte)0x00;
		pData[8] =  (byte)0x00;
		pData[9] =  (byte)0x00;
		pData[10] = (byte)0x00;
		pData[11] = (byte)0x00;
		pData[14] = (byte)0x00;
		pData[15] = (byte)0x0F;
		pData[16] = (byte)0x34;
		
		makeCRC(pData);
		dataSend(pData, false);
		return pData;
	}

	// Builds and sends a 0xB5 packet; byte 11 alternates between 0x10 and 0x0A per DA
	public byte[] makeB5Data(int daNo) {
		byte[] pData = new byte[17];
		pData[0]	= (byte)0x32;
		pData[1]	= (byte)0xF0;
		pData[2]	= (byte)((byte)(0xD0)+ daNo);
		pData[3]	= (byte)0xB5;
		pData[4]	= (byte)0xB2;
		pData[5]	= (byte)0xFF;
		pData[6]	= (byte)0xFF;
		pData[7]	= (byte)0xFF;
		pData[8]	= (byte)0xFF;
		pData[9]	= (byte)0xFF;
		pData[10]	= (byte)0x20;
		// Byte 10 is SystemConfig.myAddress ORed onto 0x20, so address 1 gives 0x21.
		pData[10]	|= (byte)SystemConfig.myAddress;
		// The value alternates per target: the flag starts false, so the first call for a target
		// sends 0x0A and sets the flag, and the next call sends 0x10 and clears it.
		if(this.b5OutdoorExtend[daNo])
		{
			this.b5OutdoorExtend[daNo] = false;
			pData[11]	= (byte)0x10;
		}
		else
		{
			this.b5OutdoorExtend[daNo] = true;
			pData[11]	= (byte)0x0A;			
		}
		pData[14]	= (byte)0x00;
		pData[15]	= (byte)0x0F;
		pData[16]	= (byte)0x34;
		
		makeCRC(pData);
		dataSend(pData, false);
		return pData;
	}

	// Builds and sends a 0xA5 packet to the given DA
	public byte[] makeA5Data(int daNo) {
		byte[] pData = new byte[17];
		pData[0]	= (byte)0x32;
		pData[1] 	= (byte)0xF0;
		pData[2] 	= (byte)((byte)(0xD0)+daNo);
		pData[3] 	= (byte)0xA5;
		pData[4] 	= (byte)0xB2;
		pData[5] 	= (byte)0x09;
		pData[6] 	= (byte)0x70;
		// Uses this.myAddressNo from the constructor, unlike makeB5Data, which reads
		// SystemConfig.myAddress; with myAddressNo 2 the byte is 0x72.
		pData[6] 	|= (byte)this.myAddressNo;
		pData[7] 	= (byte)0xFF;
		pData[8] 	= (byte)0xFF;
		pData[9] 	= (byte)0xFF;
		pData[10] 	= (byte)0xFF;
		pData[11] 	= (byte)0xFF;
		pData[14] 	= (byte)0x00;
		pData[15] 	= (byte)0x0F;
		pData[16] 	= (byte)0x34;
		
		makeCRC(pData);
		dataSend(pData, false);
		return pData;
	}

	// Builds and sends a 0xB6 packet to the given DA
	public byte[] makeB6Data(int daNo) {
		byte [] pData = new byte[17];
		
		pData[0]	= (byte)0x32;
		pData[1] 	= (byte)0xF0;
		pData[2] 	= (byte)((byte)(0xD0) + daNo);
		pData[3] 	= (byte)0xB6;
		pData[4]	= (byte)0xFF;
		pData[5] 	= (byte)0xFF;
		pData[6] 	= (byte)0xFF;
		pData[7] 	= (byte)0xFF;
		pData[8] 	= (byte)0xFF;
		pData[9] 	= (byte)0xFF;
		pData[10] 	= (byte)0xFF;
		pData[11] 	= (byte)0xFF;
		pData[14] 	= (byte)0x00;
		pData[15] 	= (byte)0x0F;
		pData[16] 	= (byte)0x34;
		
		makeCRC(pData);
		dataSend(pData, false);
		return pData;
	}

	public byte[] makeB7Data(IMUnit daUnit) {
		// The target number comes from the unit's IM address rather than from a parameter.
		int	daNo	= daUnit.getAddr().getIMAddr();
		byte[] pData = new byte[17];
		pData[0]	= (byte)0x32;
		pData[1]	= (byte)0xF0;
		pData[2]	= (byte)((byte)(0xD0) + daNo);
		pData[3]	= (byte)0xB7;
		
		// Byte 4 is 0x80 only when recv1E is set and need1E is clear; recv1E is then cleared, so
		// later calls send 0x00 until that flag is set again.
		if( daUnit.isRecv1E() == true && daUnit.isNeed1E() == false )
		{
            pData[4] = (byte)0x80;
            daUnit.setRecv1E(false);
            daUnit.setNeed1E(false);
		}
		else
		{
            pData[4] = (byte)0x00;
		}
		pData[5]	= (byte)0x01;
		pData[6]	= (byte)0x40;
		pData[7]	= (byte)0xFF;
		pData[8]	= (byte)0xFF;
		pData[9]	= (byte)0xFF;
		pData[10]	= (byte)0xFF;
		pData[11]	= (byte)0xFF;
		pData[14]	= (byte)0x00;
		pData[15]	= (byte)0x0F;
		pData[16]	= (byte)0x34;
		
		makeCRC(pData);
		dataSend(pData, false);
		return pData;
	}

	// Builds and sends a 0x1E packet to the given DA
	public byte[] make1EData(int daNo) {
		byte[] pData = new byte[17];
		pData[0] = (byte)0x32;
		pData[1] = (byte)0xF0;
		pData[2] = (byte)((byte)(0xD0)+ daNo);
		pData[3] = (byte)0x1E;
		pData[4] = (byte)0xFF;
		pData[5] = (byte)0xFF;
		pData[6] = (byte)0xFF;
		pData[7] = (byte)0xFF;
		pData[8] = (byte)0xFF;
		pData[9] = (byte)0xFF;
		pData[10] = (byte)0xFF;
		pData[11] = (byte)0xFF;
		pData[14] = (byte)0x00;
		pData[15] = (byte)0x0F;
		pData[16] = (byte)0x34;
		
		makeCRC(pData);
		dataSend(pData, false);
		return pData;
	}

	// Builds and sends a 0xAF packet to the given DA
	public byte[] makeAFData(int daNo) {	
		byte[] pData = new byte[17];
		pData[0] =	(byte)0x32;
		pData[1] =	(byte)0xF0;
		pData[2] =	(byte)((byte)(0xD0)+ daNo);
		pData[3] =	(byte)0xAF;
		pData[4] =	(byte)0x11;
		pData[5] =	(byte)0x07;
		pData[6] =	(byte)0xFF;
		pData[7] =	(byte)0xFF;
		pData[8] =	(byte)0xFF;
		pData[9] =	(byte)0xFF;
		pData[10] = (byte)0xFF;
		pData[11] = (byte)0xFF;
		pData[14] = (byte)0x00;
		pData[15] = 0x0F;
		pData[16] = (byte)0x34;
		
		makeCRC(pData);
		dataSend(pData, false);
		return pData;
	}

	/**
	 * Returns a header that is neither sent nor checksummed, for a body builder to extend. Modes
	 * 0xB1, 0xB3 and 0xA0 get 7 bytes with fixed values in bytes 4 to 6, and any other mode gets 6
	 * bytes ending in two zeros.
	 */
	public byte[] makePacketHeader(int imNo, byte mode) {
		byte[] pData	= null;
		if( mode == (byte)0xB1 )
		{
			pData = new byte[7];
			pData[0] = (byte)0x32;
			pData[1] = (byte)0xF0;
			pData[2] = (byte)((byte)(0xD0) + imNo);
			pData[3] = mode;
			pData[4] = (byte)0x01;
			pData[5] = (byte)0x05;
			pData[6] = (byte)0x00;
		}
		else if( mode == (byte)0xB3 )
		{
			pData = new byte[7];
			pData[0] = (byte)0x32;
			pData[1] = (byte)0xF0;
			pData[2] = (byte)((byte)(0xD0)+ imNo);
			pData[3] = mode;
			pData[4] = (byte)0x01;
			pData[5] = (byte)0x03;
			pData[6] = (byte)0xFF;
		}
		else if( mode == (byte)0xA0 )
		{
			pData = new byte[7];
			pData[0] = (byte)0x32;
			pData[1] = (byte)0xF0;
			pData[2] = (byte)((byte)(0xD0)+ imNo);
			pData[3] = mode;
			pData[4] = (byte)0x01;
			pData[5] = (byte)0x0A;
			pData[6] = (byte)0x00;			
		}
		else
		{
			pData = new byte[6];
			pData[0] = (byte)0x32;
			pData[1] = (byte)0xF0;
			pData[2] = (byte)((byte)(0xD0)+ imNo);
			pData[3] = mode;
			pData[4] = (byte)0x00;
			pData[5] = (byte)0x00;
		}
		return pData;
	}

	/**
	 * Appends a 6-byte 0xB0 record for each indoor unit (device group 1) on IM imNo whose resource
	 * maker succeeds, then writes the record count into byte 5. Returns null, not the header, when
	 * no record was added.
	 */
	public byte[] makeB0Body(int imNo, byte[] pHeader, ArrayList units) {
		byte[] pRet = null;
		byte[] pPreData = pHeader;
		byte[] pData = null;
		int	unitCnt = 0;
		IndoorUnitResource IDResource = null;

		Iterator iterator = units.iterator();
		// A single resource object is reused, so setDevice must come before each maker call for
		// the record to reflect the current unit.
		IDResource = new IndoorUnitResource();
		while(iterator.hasNext())
		{
			BaseUnit controlunit = (BaseUnit)iterator.next();
			if(controlunit.getDeviceGroup() == 1)
			{
				IndoorUnit unit = (IndoorUnit)controlunit;
				if( imNo == unit.getAddr().getIMAddr() )
				{
					pData = new byte[6];
					IDResource.setDevice(unit);
				
					if( IDResource.maker(0, 0xB0, pData) == true) {
						// Each append allocates a new array and copies the whole packet so far
						// into it; pPreData then points at the longer array.
						pRet = new byte[pPreData.length+pData.length];
						System.arraycopy(pPreData, 0, pRet, 0, pPreData.length);
						System.arraycopy(pData, 0, pRet, pPreData.length, pData.length);
						unitCnt++;
						pPreData = pRet;
					} 
				}
			}
		}
		if( pRet != null && unitCnt != 0)
			pRet[5] = (byte)unitCnt;
		return pRet;
	}

	/**
	 * Appends a 3-byte 0xB3 record per outdoor unit (device group 2) on IM imNo. Unlike the other
	 * builders, it writes no count and leaves the list untouched; it returns null if nothing was
	 * appended.
	 */
	public byte[] makeB3Body(int imNo, byte[] pHeader, ArrayList units) {
		byte[] pRet = null;
		byte[] pPreData = pHeader;		
		byte[] pData = null;
		
		OutdoorUnitResource ODResource = null;

		Iterator iterator = units.iterator();
		
		ODResource = new OutdoorUnitResource();
		
		while(iterator.hasNext())
		{
			BaseUnit controlunit = (BaseUnit)iterator.next();
			if(controlunit.getDeviceGroup() == 2)
			{
				OutdoorUnit unit = (OutdoorUnit)controlunit;
				if( imNo == unit.getAddr().getIMAddr() )
				{
					pData = new byte[3];
					ODResource.setDevice(unit);
					if( ODResource.maker(0, 0xB3, pData) == true ) {
						pRet = new byte[pPreData.length+pData.length];
						System.arraycopy(pPreData, 0, pRet, 0, pPreData.length);
						System.arraycopy(pData, 0, pRet, pPreData.length, pData.length);
						pPreData = pRet;
					}
				}
			}
		}
		return pRet;
	}

	/**
	 * Appends 10-byte 0xA0 records for indoor units on IM imNo and removes each appended unit from
	 * units, so a caller can call again with the remainder. Units whose maker fails, that sit on
	 * another IM or that are not indoor units stay in the list.
	 */
	public byte[] makeA0Body(int imNo, byte[] pHeader, ArrayList units) {
		byte[] pRet = null;
		byte[] pPreData = pHeader;		
		byte[] pData = null;
		int	unitCnt = 0;
		IndoorUnitResource IDResource = null;

		Iterator iterator = units.iterator();
		IDResource = new IndoorUnitResource();
		
		while( iterator.hasNext() )
		{
			BaseUnit controlunit = (BaseUnit)iterator.next();
			if( controlunit.getDeviceGroup() != 1 )
				continue;
			
			IndoorUnit unit = (IndoorUnit)controlunit;
			if( imNo != unit.getAddr().getIMAddr() )
				continue;
				
			pData = new byte[10];
			IDResource.setDevice(unit);
			if( IDResource.maker(0, 0xA0, pData) == true ) {
				pRet = new byte[pPreData.length+pData.length];
				System.arraycopy(pPreData, 0, pRet, 0, pPreData.length);
				System.arraycopy(pData, 0, pRet, pPreData.length, pData.length);
				unitCnt++;
				pPreData = pRet;
				iterator.remove();

				// Limit the number of units per packet
				if( unitCnt > 48 )
				{
					break;
				}
			} 
		}
		if( pRet != null && unitCnt != 0)
		{
			// The count goes into byte 6, the last byte of the 7-byte 0xA0 header.
			pRet[6] = (byte)unitCnt;
		}			
		return pRet;
	}

	/**
	 * Appends 5-byte 0xB1 records for indoor units on IM imNo that isSupportMakeB1Mode accepts,
	 * writing the count into byte 6. Every indoor unit on that IM is removed from units, whether
	 * or not it was supported or its record was built.
	 */
	public byte[] makeB1Body(int imNo, byte[] pHeader, ArrayList units) {
		byte[] pRet = null;
		byte[] pPreData = pHeader;		
		byte[] pData = null;
		int	unitCnt = 0;
		
		IndoorUnitResource IDResource = null;

		Iterator iterator = units.iterator();
		IDResource = new IndoorUnitResource();
		while(iterator.hasNext()) {
			BaseUnit controlunit = (BaseUnit)iterator.next();
			if( controlunit.getDeviceGroup() != 1 )
				continue;
			
			IndoorUnit unit = (IndoorUnit)controlunit;
			if( imNo != unit.getAddr().getIMAddr() )
				continue;
			
			if( isSupportMakeB1Mode(unit) == true )
			{
				pData = new byte[5];
				IDResource.setDevice(unit);
				// Sets byte 5 to the record size 5, the same value makePacketHeader already puts
				// into a 0xB1 header.
				pPreData[5] = (byte)pData.length;
					
				if( IDResource.maker(0, 0xB1, pData) == true )
				{
					pRet = new byte[pPreData.length+pData.length];
					System.arraycopy(pPreData, 0, pRet, 0, pPreData.length);
					System.arraycopy(pData, 0, pRet, pPreData.length, pData.length);
					unitCnt++;
					pPreData = pRet;
				}
			}
			iterator.remove();
		}
		if( pRet != null && unitCnt != 0)
		{
			pRet[6] = (byte)unitCnt;		
		}
		
		return pRet;
	}

	/**
	 * Closes a header-plus-body packet, fills its CRC and sends it with bCommand true. For 0xA0 it
	 * appends seven bytes (0xEF, 0x00, two CRC bytes, a two-byte length, 0x34); for any other mode
	 * it appends five (two CRC bytes, the length, 0x34).
	 */
	public byte[] makeCommandPacketTailer(byte[] pcontrolData, byte commandMode) {
		byte[] pRet	= null;	
		
		if(commandMode == (byte)0xA0){
			pRet 		= new byte[pcontrolData.length + 7];
			System.arraycopy(pcontrolData, 0, pRet, 0, pcontrolData.length);				
			// The length is the total size minus 2: a 20-byte input gives a 27-byte packet with
			// length 25, written as 0x00 0x19.
			int	nLength	= pcontrolData.length + 5;
			pRet[pcontrolData.length + 0]	= (byte)0xEF;
			pRet[pcontrolData.length + 1]	= (byte)0x00;
			pRet[pcontrolData.length + 4] 	= (byte)((nLength & 0xFF00) >> 8);
			pRet[pcontrolData.length + 5] 	= (byte)(nLength & 0x00FF);
			pRet[pcontrolData.length + 6]	= (byte)0x34;		
			// makeCRC covers bytes 1 through L+1, where L is the input length, so the 0xEF and
			// 0x00 just written are included, and it fills bytes L+2 and L+3.
			makeCRC(pRet);
			dataSend(pRet, true);
		} else {		 
			pRet 		= new byte[pcontrolData.length + 5];
			System.arraycopy(pcontrolData, 0, pRet, 0, pcontrolData.length);				
			// Here the CRC lands at L and L+1, directly after the input; a 20-byte input gives 25
			// bytes with length 23 (0x00 0x17).
			int	nLength	= pcontrolData.length + 3;			
			pRet[pcontrolData.length + 2]	= (byte)((nLength & 0xFF00) >> 8);
			pRet[pcontrolData.length + 3]	= (byte)(nLength & 0x00FF);
			pRet[pcontrolData.length + 4]	= (byte)0x34;
			makeCRC(pRet);
			dataSend(pRet, true);			
		}
		return pRet;
	}

	/**
	 * Runs crc16 over bytes 1 to length-6, skipping the first byte, and stores the result high
	 * byte first at positions length-5 and length-4. For a 17-byte frame, bytes 1 to 11 go in and
	 * bytes 12 and 13 are written.
	 */
	public void makeCRC(byte[] pData) {
		if( pData == null || pData.length < 5 )
			return;

		byte[] requestCheckSum= new byte[pData.length-6];			
		System.arraycopy(pData, 1, requestCheckSum, 0, pData.length-6);			

		short	checksum	= crc16(requestCheckSum);
		pData[pData.length-5]	= (byte)((checksum>>8)&0xff);
		pData[pData.length-4]	= (byte)(checksum&0xff);
	}

	/**
	 * With bCommand true, the frame goes to serialCom with 3 and 15000; with false, it goes with 4
	 * and 1000. In either case an IEPs event carrying code 38 and this port's channel number is
	 * then posted through IEPsManager.callback.
	 */
	public void dataSend(byte[] pData, boolean bCommand) {
		if( bCommand == true ){
			serialCom.dataSend(3, pData, 15000);
		}else{
			serialCom.dataSend(4, pData, 1000);
		}		

		IEPsDataForHwControl iepsLedData = new IEPsDataForHwControl("CommunicationMicom", serialCom.get_channelNo());
		IEPs iepLeds = new IEPs("COMPONENT_RS485", "COMPONENT_COMMUNICATION_MICOM", 38, iepsLedData);
		IEPsManager.callback(iepLeds);
	}
	
	/**
	 * A null unit gives false. Unit types 54, 55 and 57 qualify outright; any other type qualifies
	 * only if at least one of the six feature flags is set.
	 */
	public boolean isSupportMakeB1Mode(IndoorUnit unit) {
		boolean bSupport = false;
		if( unit == null )
			return bSupport;			
		int type = unit.getUnitType();
		if( type == 55 ||
		    type == 54 ||
			type == 57 )
		{
			bSupport = true;
		}			
		else if( unit.isUseHumanSensor() == true ||
			     unit.isUseAutoClean() == true ||
			     unit.isUseOuterCool() == true ||
			     unit.isSupportDischargeTemp() == true ||
			     unit.isUseOaIntake() == true ||
			     unit.isUseHumidity() == true )
		{
			bSupport = true;
		}
		return bSupport;
	}
}
