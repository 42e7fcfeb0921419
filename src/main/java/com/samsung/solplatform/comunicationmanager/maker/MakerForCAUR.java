/*
 * Builds request packets for a CAUR-numbered RS485 line and hands each one to the serial port.
 * Fixed builders (B2, 1F, B5, A5, B6, B7, 1E, AF) fill a whole packet, stamp its length and CRC,
 * and send it straight away. Command packets take three calls in order: makePacketHeader makes the
 * header, one of the makeXXBody methods appends a chunk per matching unit from the node list and
 * stores the unit count at byte 9, and makeCommandPacketTailer adds CRC, length and end byte and
 * sends the packet with the resend flag set. Each send also raises an IEPs event for the channel.
 */
package com.samsung.solplatform.comunicationmanager.maker;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForHwControl;
import com.samsung.solplatform.comunicationmanager.unit.caur.IndoorUnitResource;
import com.samsung.solplatform.comunicationmanager.unit.caur.OutdoorUnitResource;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IMUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.datamanager.data.OutdoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.rs485.SerialBase;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Packets start with 0x32 and end with 0x34. Bytes 1 and 2 hold the high and low byte of (total
 * length - 2). The low byte is repeated at length-2, and the CRC sits at length-5 and length-4, so
 * a 14-byte packet reads length 12 at bytes 2 and 12.
 */
public class MakerForCAUR extends Maker {
	/**
	 * One flag per daNo, used by makeB5Data to alternate byte 11 between calls; daNo must be 0 to
	 * 15 to index it.
	 */
	private boolean[] b5OutdoorExtend = new boolean[16];
	
	public MakerForCAUR(int myAddressNo, SerialBase serialCom)
	{
		super(myAddressNo, serialCom);
	}
	

	/**
	 * For this 14-byte packet, makeCRC covers bytes 1 to 8 and writes the CRC into bytes 9 and 10;
	 * byte 1 is 0 because the length is under 256.
	 */
	public byte[] makeB2Data(int daNo)
	{
		byte pData[] = new byte[14];
		pData[0] = 0x32;
		pData[3] = (byte) 0xF5;
		pData[4] = (byte) daNo;
		pData[5] = (byte) 0xFE;
		pData[6] = (byte) 0x01;
		pData[7] = (byte) 0xFF; // AC Addr
		pData[8] = (byte) 0xB2; // B2 Code
		pData[11] = 0x00;

		pData[1] = (byte) (pData.length >> 8);
		pData[2] = pData[pData.length - 2] = (byte) (pData.length - 2);
		pData[pData.length - 1] = (byte) 0x34;

		makeCRC(pData);
		dataSend(pData, false);

		return pData;
	}
	
	/**
	 * Same 14-byte layout as makeB2Data, but the destination comes from the Address: byte 4 is its
	 * CAUR number and byte 7 is 0xD0 plus its IM number, e.g. IM 2 gives 0xD2.
	 */
	public byte[] make1FData(Address da)
	{
		byte pData[] = new byte[14];
		pData[0] = 0x32;
		pData[3] = (byte) 0xF5;
		pData[4] = (byte) da.getCaurAddr();
		pData[5] = (byte) 0xFE;
		pData[6] = (byte) 0x01;
		pData[7] = (byte) (0xD0 + da.getIMAddr()); // AC Addr
		pData[8] = (byte) 0x1F; // 1F Code
		pData[11] = 0x00;

		pData[1] = (byte) (pData.length >> 8);
		pData[2] = pData[pData.length - 2] = (byte) (pData.length - 2);
		pData[pData.length - 1] = (byte) 0x34;

		makeCRC(pData);
		dataSend(pData, false);

		return pData;
	}
	
	/**
	 * Consecutive calls for the same daNo flip its flag, so byte 11 is 0x03 on the first call,
	 * 0x02 on the second, 0x03 again on the third.
	 */
	public byte[] makeB5Data(int daNo)
	{
		byte pData[] = new byte[18];
		pData[0] = 0x32;
		pData[3] = (byte) 0xF5;
		pData[4] = (byte) daNo;
		pData[5] = (byte) 0x01;
		pData[6] = (byte) 0xFF;
		pData[7] = (byte) 0xFF; // AC Addr
		pData[8] = (byte) 0xB5; // B5 Code
		pData[9] = (byte) 0x02;
		pData[10] = (byte) 0xFF;
		if (b5OutdoorExtend[daNo] == true) {
			b5OutdoorExtend[daNo] = false;
			pData[11] = (byte) 0x02;
		} else {
			b5OutdoorExtend[daNo] = true;
			pData[11] = (byte) 0x03;
		}
		pData[12] = (byte) 0xFF;
		pData[15] = 0x00;

		pData[1] = (byte) (pData.length >> 8);
		pData[2] = pData[pData.length - 2] = (byte) (pData.length - 2);
		pData[pData.length - 1] = (byte) 0x34;

		makeCRC(pData);
		dataSend(pData, false);

		return pData;
	}
	
	/**
	 * 18-byte layout shared with makeAFData: the CRC covers bytes 1 to 12 and lands in bytes 13
	 * and 14, with the length 16 at bytes 2 and 16.
	 */
	public byte[] makeA5Data(int daNo) // A5
	{
		byte pData[] = new byte[18];
		pData[0] = 0x32;
		pData[3] = (byte) 0xF5;
		pData[4] = (byte) daNo;
		pData[5] = (byte) 0xFF;
		pData[6] = (byte) 0xFF;
		pData[7] = (byte) 0xFF; // AC Addr
		pData[8] = (byte) 0xA5; // A5 Code
		pData[9] = (byte) 0x01;
		pData[10] = (byte) 0xFF;
		pData[11] = (byte) 0xFF;
		pData[12] = (byte) 0xFF;
		pData[15] = 0x00;

		pData[1] = (byte) (pData.length >> 8);
		pData[2] = pData[pData.length - 2] = (byte) (pData.length - 2);
		pData[pData.length - 1] = 0x34;

		makeCRC(pData);
		dataSend(pData, false);

		return pData;
	}
	

	/**
	 * 22-byte packet: the CRC covers bytes 1 to 16 and goes to bytes 17 and 18, so of the 0xFF
	 * bytes written below, 17 and 18 are replaced by the CRC.
	 */
	public byte[] makeB6Data(int daNo)
	{
		byte pData[] = new byte[22];
		pData[0] = 0x32;
		pData[3] = (byte) 0xF5;
		pData[4] = (byte) daNo;
		pData[5] = (byte) 0xFF;
		pData[6] = (byte) 0xFF;
		pData[7] = (byte) 0xFF; // AC Addr
		pData[8] = (byte) 0xB6; // B6 Code
		pData[9] = (byte) 0x01;
		pData[10] = (byte) 0xFF;
		for (int i=0;i<8;i++) {
			pData[11+i] = (byte) 0xFF;
		}
		pData[19] = 0x00;

		pData[1] = (byte) (pData.length >> 8);
		pData[2] = pData[pData.length - 2] = (byte) (pData.length - 2);
		pData[pData.length - 1] = (byte) 0x34;

		makeCRC(pData);
		dataSend(pData, false);

		return pData;
	}
	
	/**
	 * Before building the B7 packet, this checks each of the 16 IM units under daNo on this
	 * channel.
	 */
	public byte[] makeB7Data(int daNo) {
		byte pData[] = new byte[18];
		pData[0] = 0x32;
		pData[3] = (byte) 0xF5;
		pData[4] = (byte) daNo;
		
		// Index 0 to 15 is used as the fourth Address field; a missing unit is skipped. When a
		// unit has received 1E and no longer needs it, both flags are cleared, so the next call no
		// longer sees it as received.
		for (int index=0;index<16;index++) {
			Address addr = new Address(0, this.serialCom.get_channelNo(), daNo, index, 0, 5); 
			IMUnit unit = (IMUnit)InstallationDataMgr.getInstance().searchDevice(addr);
			if (unit == null) {
				continue;
			}
			if (unit.isRecv1E() && unit.isNeed1E() != true) {
				
				if (index>=9 && index<=15) {
					pData[5] = (byte) (1<<(index-9));
				} else if (index>=2 && index<=8) {
					pData[6] = (byte) (1<<(index-2));
				} else if (index>=0 && index<=1) {
					pData[7] = (byte) (1<<(index));
				} 
				
				unit.setRecv1E(false);
				unit.setNeed1E(false);
			} else {
				if (index>=9 && index<=15) {
					pData[5] = (byte) (0<<(index-9));
				} else if (index>=2 && index<=8) {
					pData[6] = (byte) (0<<(index-2));
				} else if (index>=0 && index<=1) {
					pData[7] = (byte) (0<<(index));
				} 
			}
		}
		
		pData[5] = (byte) 0xFF;
		pData[6] = (byte) 0xFF;
		pData[7] = (byte) 0xFF;
		pData[8] = (byte) 0xB7; // B7 Code
		pData[9] = (byte) 0x00;
		
		pData[10] = (byte) 0x00;
		pData[11] = (byte) 0x00;
		pData[12] = (byte) 0x00;
		pData[15] = (byte) 0x00;

		pData[1] = (byte) (pData.length >> 8);
		// As in the other builders, the length is derived from the 18-byte array.
		pData[2] = pData[pData.length - 2] = (byte) (pData.length - 2);
		pData[pData.length - 1] = (byte) 0x34;

		makeCRC(pData);
		dataSend(pData, false);

		return pData;
	}
	
	/**
	 * Addressed like make1FData (byte 7 is 0xD0 plus the IM number), but with the 22-byte layout
	 * of makeB6Data.
	 */
	public byte[] make1EData(Address da) // 1E
	{
		byte pData[] = new byte[22];
		pData[0] = 0x32;
		pData[3] = (byte) 0xF5;
		pData[4] = (byte) da.getCaurAddr();
		pData[5] = (byte) 0xFE;
		pData[6] = (byte) 0xFF;
		pData[7] = (byte) (0xD0+(da.getIMAddr())); // AC Addr
		pData[8] = (byte) 0x1E; // 1E Code
		pData[9] = (byte) 0xFF;
		pData[10] = (byte) 0xFF;
		pData[11] = (byte) 0xFF;
		for (int i=0;i<8;i++) {
			pData[12+i] = (byte) 0xFF;
		}
		pData[19] = 0x00;

		pData[1] = (byte) (pData.length >> 8);
		pData[2] = pData[pData.length - 2] = (byte) (pData.length - 2);
		pData[pData.length - 1] = (byte) 0x34;

		makeCRC(pData);
		dataSend(pData, false);

		return pData;
	}
	
	/**
	 * Same bytes as makeA5Data except the code byte 0xAF.
	 */
	public byte[] makeAFData(int daNo) {
		byte pData[] = new byte[18];
		pData[0] = 0x32;
		pData[3] = (byte) 0xF5;
		pData[4] = (byte) daNo;
		pData[5] = (byte) 0xFF;
		pData[6] = (byte) 0xFF;
		pData[7] = (byte) 0xFF; // AC Addr
		pData[8] = (byte) 0xAF; // AF Code
		pData[9] = (byte) 0x01;
		pData[10] = (byte) 0xFF;
		pData[11] = (byte) 0xFF;
		pData[12] = (byte) 0xFF;
		pData[15] = 0x00;

		pData[1] = (byte) (pData.length >> 8);
		pData[2] = pData[pData.length - 2] = (byte) (pData.length - 2);
		pData[pData.length - 1] = 0x34;

		makeCRC(pData);
		dataSend(pData, false);

		return pData;
	}
	
	/**
	 * Returns an unframed header for B1, B3, A0, B0 or D1, and null for any other code. Bytes 1
	 * and 2 stay zero for makeCommandPacketTailer to fill, and byte 9 is the unit count
	 * placeholder that the body builders overwrite.
	 */
	public byte[] makePacketHeader(int daNo, byte header) {
		byte pData[] = null;

		if (header == (byte) 0xB1) {
			pData = new byte[11];
			pData[0] = 0x32;
			pData[3] = (byte) 0xF5;
			pData[4] = (byte) daNo;
			pData[5] = (byte) 0xFF;
			pData[6] = (byte) 0xFF;
			pData[7] = (byte) 0xFF; // AC Addr
			pData[8] = header;
			pData[9] = (byte) 0x00; // unit count
			// Matches the 5-byte chunk size used by makeB1Body.
			pData[10] = (byte) 0x05; // unit data length

		} else if (header == (byte) 0xB3){
			pData = new byte[12];
			pData[0] = 0x32;
			pData[3] = (byte) 0xF5;
			pData[4] = (byte) daNo;
			pData[5] = (byte) 0xFF;
			pData[6] = (byte) 0xFF;
			pData[7] = (byte) 0xFF; // AC Addr
			pData[8] = header;
			pData[9] = (byte) 0x00; // unit count
			// Matches the 4-byte chunk size used by makeB3Body.
			pData[10] = (byte) 0x04; // unit data length
			pData[11] = (byte) 0xFF;
		} else if (header == (byte) 0xA0){
			pData = new byte[12];
			pData[0] = 0x32;
			pData[3] = (byte) 0xF5;
			pData[4] = (byte) daNo;
			pData[5] = (byte) 0xFF;
			pData[6] = (byte) 0xFF;
			pData[7] = (byte) 0xFF; // AC Addr
			pData[8] = header;
			pData[9] = (byte) 0x00; // unit count
			// 0x0b is 11, the chunk size used by makeA0Body.
			pData[10] = (byte) 0x0b; // unit data length
			pData[11] = (byte) 0xFF;
			

		} else if (header == (byte) 0xB0){
			pData = new byte[10];
			pData[0] = 0x32;
			pData[3] = (byte) 0xF5;
			pData[4] = (byte) daNo;
			pData[5] = (byte) 0xFF;
			pData[6] = (byte) 0xFF;
			pData[7] = (byte) 0xFF; // AC Addr
			pData[8] = header;
			pData[9] = (byte) 0x00; // unit count
		} else if (header == (byte) (byte) 0xD1){
			pData = new byte[9];
			pData[0] = 0x32;
			pData[3] = (byte) 0xF5;
			pData[4] = (byte) daNo;
			pData[5] = (byte) 0xFF;
			pData[6] = (byte) 0xFF;
			pData[7] = (byte) 0xFF; // AC Addr
			pData[8] = header;
		}
		return pData;
	}
	
	/**
	 * Appends one 4-byte chunk for each outdoor unit on daNo whose resource maker call returns
	 * true. Each append copies the whole buffer into a new one. Returns null when no unit was
	 * added, and the node list is left unchanged.
	 */
	public byte[] makeB3Body(int daNo, byte[] pAddr, ArrayList nodeList) {
		byte pData[] = pAddr;
		byte [] pDataForIU = null;
		byte [] pCombine = null;
		OutdoorUnitResource aunit = new OutdoorUnitResource();
		int unitCount = 0;
		Iterator iterator = nodeList.iterator();
		while (iterator.hasNext()) {
			BaseUnit controlunit = (BaseUnit) iterator.next();
			if(controlunit.getDeviceGroup() != 2) { // outdoor units only
				continue;
			}
			OutdoorUnit outdoorunit = (OutdoorUnit) controlunit;
			if(daNo != outdoorunit.getAddr().getCaurAddr()) {
				continue;
			}
			pDataForIU = new byte[4];
			aunit.setDevice(outdoorunit);
			if (aunit.maker(1, 0xB3, pDataForIU) != true) {
				continue;
			}
			
			pCombine = new byte[pData.length + pDataForIU.length];
			System.arraycopy(pData, 0, pCombine, 0, pData.length);
			System.arraycopy(pDataForIU, 0, pCombine, pData.length, pDataForIU.length);
			unitCount++;
			pData = pCombine;
		}
		
		// The count goes into byte 9 of the header and is cast to byte, so it wraps above 255.
		if (pCombine != null && unitCount != 0) {
			pCombine[9] = (byte) unitCount;
		}
		return pCombine;
	}
	
	/**
	 * Works like makeB3Body but for indoor units with 9-byte chunks; e.g. a 10-byte B0 header plus
	 * two units gives 28 bytes with 2 at byte 9.
	 */
	public byte[] makeB0Body(int daNo, byte[] pAddr, ArrayList nodeList) {
		byte pData[] = pAddr;
		byte [] pDataForIU = null;
		byte [] pCombine = null;
		IndoorUnitResource aunit = new IndoorUnitResource();
		int unitCount = 0;
		Iterator iterator = nodeList.iterator();
		while (iterator.hasNext()) {
			BaseUnit controlunit = (BaseUnit) iterator.next();
			if(controlunit.getDeviceGroup() != 1) { // indoor units only
				continue;
			}
			IndoorUnit indoorunit = (IndoorUnit) controlunit;
			if(daNo != indoorunit.getAddr().getCaurAddr()) {
				continue;
			}
			pDataForIU = new byte[9];
			aunit.setDevice(indoorunit);
			if (aunit.maker(1, 0xB0, pDataForIU) != true) {
				continue;
			}
			
			pCombine = new byte[pData.length + pDataForIU.length];
			System.arraycopy(pData, 0, pCombine, 0, pData.length);
			System.arraycopy(pDataForIU, 0, pCombine, pData.length, pDataForIU.length);
			unitCount++;
			pData = pCombine;
		}
		if (pCombine != null && unitCount != 0) {
			pCombine[9] = (byte) unitCount;
		}
		return pCombine;
	}
	
	/**
	 * Indoor-unit A0 body with 11-byte chunks. Each unit that is added is removed from nodeList,
	 * so units left over can go in a later packet.
	 */
	public byte[] makeA0Body(int daNo, byte[] pAddr, ArrayList nodeList) {
		byte pData[] = pAddr;
		byte [] pDataForIU = null;
		byte [] pCombine = null;
		IndoorUnitResource aunit = new IndoorUnitResource();
		int unitCount = 0;
		Iterator iterator = nodeList.iterator();
		while (iterator.hasNext()) {
			BaseUnit controlunit = (BaseUnit) iterator.next();
			if(controlunit.getDeviceGroup() != 1) { // indoor units only
				continue;
			}
			IndoorUnit indoorunit = (IndoorUnit) controlunit;
			if(daNo != indoorunit.getAddr().getCaurAddr()) {
				continue;
			}
			pDataForIU = new byte[11];
			aunit.setDevice(indoorunit);
			if (aunit.maker(1, 0xA0, pDataForIU) != true) {
				continue;
			}
			
			pCombine = new byte[pData.length + pDataForIU.length];
			System.arraycopy(pData, 0, pCombine, 0, pData.length);
			System.arraycopy(pDataForIU, 0, pCombine, pData.length, pDataForIU.length);
			unitCount++;
			pData = pCombine;
			iterator.remove();
			// The count is checked after the increment, so the loop stops once 41 units have been
			// added.
			if(unitCount > 40)
				break;
		}
		
		
		if (pCombine != null && unitCount != 0) {
			pCombine[9] = (byte) unitCount;
		}
		return pCombine;
	}
	
	/**
	 * Each indoor unit on daNo that this loop reaches is removed from nodeList, whether or not it
	 * supports B1 and whether or not its chunk was built.
	 */
	public byte[] makeB1Body(int daNo, byte[] pAddr, ArrayList nodeList) {
		byte pData[] = pAddr;
		byte [] pDataForIU = null;
		byte [] pCombine = null;
		IndoorUnitResource aunit = new IndoorUnitResource();
		int unitCount = 0;
		Iterator iterator = nodeList.iterator();
		while (iterator.hasNext()) {
			BaseUnit controlunit = (BaseUnit) iterator.next();
			if(controlunit.getDeviceGroup() != 1) { // indoor units only
				continue;
			}
			IndoorUnit indoorunit = (IndoorUnit) controlunit;
			if(daNo != indoorunit.getAddr().getCaurAddr()) {
				continue;
			}
			if(isSupportMakeB1Mode(indoorunit)) {
				pDataForIU = new byte[5];
				aunit.setDevice(indoorunit);
				// On the first added unit, pData is still the caller's header array, so this
				// writes into that array directly.
				pData[10] = (byte) pDataForIU.length;
				if (aunit.maker(1, 0xB1, pDataForIU)) {
					pCombine = new byte[pData.length + pDataForIU.length];
					System.arraycopy(pData, 0, pCombine, 0, pData.length);
					System.arraycopy(pDataForIU, 0, pCombine, pData.length, pDataForIU.length);
					unitCount++;
					pData = pCombine;
				}
			}
			iterator.remove();
		}
		
		if (pCombine != null && unitCount != 0) {
			pCombine[9] = (byte) unitCount;
		}
		return pCombine;
	}
	
	/**
	 * pData must not be null; the body builders return null when no unit was added. The total
	 * length becomes pData.length + 5, or + 7 for A0, and the stored length is that total minus 2.
	 */
	public byte[] makeCommandPacketTailer(byte[] pData, byte header) {
		int nLength = 0;
		byte pCombine[] = null;

		// A0 puts 0xEF and 0x00 before the CRC, so makeCRC, which stops 5 bytes before the end,
		// includes them. For example, a 23-byte A0 body becomes 30 bytes with length 28, the CRC
		// at 25 and 26, and the length at 27 and 28.
		if (header == (byte) 0xA0) {
			pCombine = new byte[pData.length + 7];
			System.arraycopy(pData, 0, pCombine, 0, pData.length);
			nLength = ((int) pData.length + 5) & 0x0000FFFF;
			pCombine[pData.length + 0] =  (byte) 0xEF;
			pCombine[pData.length + 1] =  (byte) 0x00;
			pCombine[1] = pCombine[pData.length + 4] = (byte) ((nLength & 0x0000FF00) >> 8);
			pCombine[2] = pCombine[pData.length + 5] = (byte) ((nLength & 0x000000FF));
			pCombine[pData.length + 6] = (byte) 0x34;
		} else {
			// Bytes pData.length and pData.length + 1 are left for makeCRC, which writes at
			// total-5 and total-4.
			pCombine = new byte[pData.length + 5];
			System.arraycopy(pData, 0, pCombine, 0, pData.length);
			nLength = ((int) pData.length + 3) & 0x0000FFFF;
			pCombine[1] = pCombine[pData.length + 2] = (byte) ((nLength & 0x0000FF00) >> 8);
			pCombine[2] = pCombine[pData.length + 3] = (byte) ((nLength & 0x000000FF));
			pCombine[pData.length + 4] = (byte) 0x34;
		}
		
		// The CRC must be written after the length bytes, because byte 1 and byte 2 are inside the
		// checked range.
		makeCRC(pCombine);
		dataSend(pCombine, true);

		return pCombine;
	}
	
	/**
	 * Checks bytes 1 through length-6, skipping the start byte and the last five bytes. The high
	 * byte of crc16 goes before the low byte. Buffers shorter than 13 bytes are left unchanged.
	 */
	public void makeCRC(byte[] pData)
	{
		if (pData == null || pData.length < 13) {
			return;
		}

		byte[] requestCheckSum = new byte[pData.length - 6];
		System.arraycopy(pData, 1, requestCheckSum, 0, pData.length - 6);
		int Temp=crc16(requestCheckSum);
		pData[(pData.length - 5)] = (byte) ((Temp >> 8) & 0xFF);
		pData[(pData.length - 4)] = (byte) (Temp & 0xFF);
	}
	
	/**
	 * Null data returns with no send and no event. Command packets from makeCommandPacketTailer
	 * use the first serial call, and the fixed builders use the second.
	 */
	public void dataSend(byte[] data, boolean bResendCmd)
	{
		if(data==null)
			return;

		if(bResendCmd) {
			serialCom.dataSend(3, data, 15000);
		}
		else {
			serialCom.dataSend(4, data, 1000);
		}

		// The event is raised after each non-null send and carries this serial channel number.
		IEPsDataForHwControl iepsLedData=new IEPsDataForHwControl("CommunicationMicom", serialCom.get_channelNo());
		IEPs iepLeds=new IEPs("COMPONENT_RS485", "COMPONENT_COMMUNICATION_MICOM", 38, iepsLedData);
		IEPsManager.callback(iepLeds);
	}
	

	/**
	 * Null gives false. Unit types 0x37, 0x36 and 0x39 always qualify; any other type qualifies
	 * only if at least one of the six feature flags below is set.
	 */
	public boolean isSupportMakeB1Mode(IndoorUnit unit){
		if(unit == null)
			return false;
		
		int unitType = unit.getUnitType();
		
		if(unitType == 0x37 || unitType == 0x36 || unitType == 0x39){
			return true;
		}
		if(unit.isUseHumanSensor() || unit.isUseAutoClean() || unit.isUseOuterCool()
				|| unit.isSupportDischargeTemp() || unit.isUseOaIntake() || unit.isUseHumidity() ) {
			return true;
		}
		
		return false;
	}
}
