/*
 * Parses byte frames that interface modules (IMs) send over one serial channel, with one method
 * per frame kind, and records what they carry on device objects. Every method takes the byte array
 * from the IEPs payload and derives the IM address by subtracting 0xD0 from byte 1. Indoor and
 * outdoor addresses are built under that IM address. While tracking, found devices and flags go to
 * trackingDataMgr; otherwise status and error codes go to devices held by InstallationDataMgr,
 * through IndoorUnitResource and OutdoorUnitResource. B2 creates the IM and indoor entries that
 * 1F, B5 and 1E later look up, and 1F creates the outdoor unit 0 that B6 copies from. Length
 * checks through inRange guard each variable-length section, and a failed check drops the rest of
 * the frame.
 */
package com.samsung.solplatform.comunicationmanager.parser;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.comunicationmanager.unit.im.IndoorUnitResource;
import com.samsung.solplatform.comunicationmanager.unit.im.OutdoorUnitResource;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.DvmUnit;
import com.samsung.solplatform.datamanager.data.IMUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.datamanager.data.OutdoorUnit;
import com.samsung.solplatform.datamanager.errordataset.ErrorUpdater;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.rs485.IEPsDataForSerial;

import java.util.Iterator;

/**
 * Declares no fields of its own; trackingDataMgr, channelNo and myAddressNo are inherited, and the
 * constructor sets the last two.
 */
public class ParserForIM extends Parser {
	/**
	 * channelNo becomes the second part of every Address built here, and myAddressNo becomes the
	 * third part of every IM address.
	 */
	public ParserForIM(int channelNo, int myAddressNo) {
		this.channelNo = channelNo;
		this.myAddressNo = myAddressNo;
	}
	public void parseB0Data(IEPs value) {
	}

	public void parseB1Data(IEPs value) {
	}

	public void parseA0Data(IEPs value) {

	}

	/**
	 * Adds the IM, and an IndoorUnit for each used slot in the list at byte 6, to the tracking
	 * manager.
	 */
	public void parseB2Data(IEPs value) {
		if (trackingDataMgr == null) {
			return;
		}

		IEPsDataForSerial iepsData = (IEPsDataForSerial) value.getData();
		byte []pData = iepsData.getByteData();
		// The subtraction is done in byte arithmetic before conversion, so pData[1] = 0xD2 gives
		// IM part 2. Every IM address built here ends in 5, indoor addresses in 1 and outdoor
		// addresses in 2.
		Address sTransAddr = new Address(0, channelNo, myAddressNo, Utility.toUint32( (byte)(pData[1] - (byte)0xD0)), 0, 5);
		
		// Repeated B2 frames for the same IM keep the first entry; a new IM is also registered as
		// a communication target.
		if (trackingDataMgr.searchDevice(sTransAddr)==null) {
			IMUnit imUnit = new IMUnit(sTransAddr);
			imUnit.setInterfaceModule(1);
			trackingDataMgr.addDevice(imUnit);
			trackingDataMgr.addCommTarget(imUnit);
			Logger.log(2, "Add Trans "+imUnit.getAddr().toDisplayString(), true);
		}

		// When either of the two low bits of byte 4 is set, the indoor list is not read, but the
		// IM stays registered.
		if ((pData[4] & 0x3) != 0){
			return;
		}
		
		// Byte 5 is the slot count, and slot x is the single byte at 6 + x. A count of 0x80 or
		// more is negative as a Java byte, so inRange rejects it.
		int totIndoorCnt = pData[5];
		if (!inRange(pData, 6, totIndoorCnt)) {
			return;
		}
		for (int x = 0; x < totIndoorCnt; x++) {
			// A slot byte of 0xFF reads as -1 and is left empty.
			if (pData[6 + x] == -1){
				continue;
			}
			// The indoor address is the slot position x, not the slot byte's value.
			Address indoorAddr = new Address( 
					0, 
					channelNo, 
					sTransAddr.getCaurAddr(), 
					sTransAddr.getIMAddr(), 
					x, 
					1);
			if (trackingDataMgr.searchDevice(indoorAddr)==null) {
				IndoorUnit pUnit = new IndoorUnit(indoorAddr);
				pUnit.setRmc(Utility.toUint32(pData[6 + x]));
				if(pUnit.getRmc() == -2){
					pUnit.setCentralControlDisable(true);
				}
				pUnit.setInterfaceModule(1);
				trackingDataMgr.addDevice(pUnit);
				Logger.log(2, "Add Indoor "+pUnit.getAddr().toDisplayString(), true);
			}
		}
	}
	
	/**
	 * Byte 5 values of 0x80 and up are negative as Java bytes, so they leave the Ax mode flag
	 * unset.
	 */
	public void parseAFData(IEPs value) {
		if (trackingDataMgr == null) {
			return;
		}

		IEPsDataForSerial iepsData = (IEPsDataForSerial) value.getData();
		byte []pData = iepsData.getByteData();
		Address sTransAddr = new Address(0, channelNo, myAddressNo, Utility.toUint32( (byte)(pData[1] - (byte)0xD0)), 0, 5);
		
		IMUnit imUnit = (IMUnit)trackingDataMgr.searchDevice(sTransAddr);
		
		if (imUnit != null && pData[5] >= 1) {
			imUnit.setSupportAxMode(true);
		}
		
	}

	/**
	 * Byte 3 selects the record: 0x20–0x27 and 0x10–0x17 update an existing DvmUnit whose address
	 * carries byte 3 with 0xFF parts, and 0x00–0x0F describe the IM itself. Byte values of 0x80
	 * and up are negative and match none of these ranges.
	 */
	public void parse1FData(IEPs value) {
		if (trackingDataMgr == null) {
			return;
		}
		
		IEPsDataForSerial iepsData = (IEPsDataForSerial) value.getData();
		byte []pData = iepsData.getByteData();
		
		if(pData[3] >= 0x20 && pData[3] <= 0x27){
			Address sPeakAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 0xFF, 0xFF, 50);
			DvmUnit dvmUnit = (DvmUnit)trackingDataMgr.searchDevice(sPeakAddr);
			if (dvmUnit != null) {
				byte modelCode[] = new byte[9];
				// The model code is the 9 bytes from offset 9, bytes 9 through 17.
				System.arraycopy(pData, 9, modelCode, 0, 9);
				dvmUnit.setModelCode(modelCode);
			}
		}

		if(pData[3] >= 0x10 && pData[3] <= 0x17){
			Address sPeakAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 0xFF, 0xFF, 51);
			DvmUnit dvmUnit = (DvmUnit)trackingDataMgr.searchDevice(sPeakAddr);
			if (dvmUnit != null) {
				byte modelCode[] = new byte[9];
				System.arraycopy(pData, 9, modelCode, 0, 9);
				dvmUnit.setModelCode(modelCode);
			}
			
			
		}else if(pData[3] >= 0x00 && pData[3] <= 0x0F){
			Address sTransAddr = new Address(0, channelNo, myAddressNo, Utility.toUint32( (byte)(pData[1] - (byte)0xD0)), 0, 5);
			IMUnit imUnit = (IMUnit)trackingDataMgr.searchDevice(sTransAddr);
			
			if (imUnit != null) {
				// The low nibble of byte 4 is the IM's channel number; only channel 0 creates the
				// outdoor unit below.
				imUnit.setImChannelNo(pData[4] & 0x0F);
				
				byte imModelCode[] = new byte[9];
				System.arraycopy(pData, 5, imModelCode, 0, 9);
				imUnit.setModelCode(imModelCode);
				
				// Byte 13 packs the channel-0 IM address: for example 0x31 gives caur part 3 and
				// IM part 1.
				byte ch0ImAddr = (byte)(pData[13] & 0x0F);
				byte ch0CaurAddr = (byte)((pData[13] & 0xF0) >> 4);
				
				Address ch0Addr = new Address(0, channelNo, ch0CaurAddr, ch0ImAddr, 0, 5);
				imUnit.setImChannel0Addr(ch0Addr);
				
				// Outdoor unit 0 under this IM is created once, with its model code taken from
				// bytes 14–22.
				if(imUnit.getImChannelNo() == 0){
					Address outdoorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), 0, 2);
					if (trackingDataMgr.searchDevice(outdoorAddr)==null) {
						OutdoorUnit outdoor = new OutdoorUnit(outdoorAddr);
						outdoor.setInterfaceModule(1);
						trackingDataMgr.addDevice(outdoor);
						
						byte outdoorModelCode[] = new byte[9];
						System.arraycopy(pData, 14, outdoorModelCode, 0, 9);
						outdoor.setModelCode(outdoorModelCode);
						
						Logger.log(2, "Add Outdoor "+outdoor.getAddr().toDisplayString(), true);
					}
				}
				
				// Byte 23 counts 9-byte indoor records starting at byte 24, so a count of 2 reads
				// bytes 24–32 and 33–41. A cut-off record ends the loop, and records for units
				// that are not tracked are skipped.
				int indoorCnt = pData[23];
				int idx = 24;
				for(int x=0; x < indoorCnt ; x++){
					if (!inRange(pData, idx, 9)) {
						break;
					}
					Address indoorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), Utility.toUint32(pData[idx]), 1);
					IndoorUnit trackingUnit = (IndoorUnit)trackingDataMgr.searchDevice(indoorAddr);
					if(trackingUnit != null){
						byte indoorModelCode[] = new byte[9];
						System.arraycopy(pData, idx, indoorModelCode, 0, 9);
						trackingUnit.setModelCode(indoorModelCode);
						// The device type is taken from bytes 1 and 2 of the record.
						trackingUnit.setDeviceType(Utility.toUint32(indoorModelCode[1]), Utility.toUint32(indoorModelCode[2]), false);
					}
					idx += 9;
				}
			}
		}
	}

	/**
	 * In tracking mode only the Fahrenheit bit of each indoor record is read. Otherwise indoor
	 * status, outdoor unit 0 and the IM error list are updated from the installation data.
	 */
	public void parseB5Data(IEPs value) {
		
		IEPsDataForSerial iepsData = (IEPsDataForSerial) value.getData();
		byte []pData = iepsData.getByteData();
		Address sTransAddr = new Address(0, channelNo, myAddressNo, Utility.toUint32( (byte)(pData[1] - (byte)0xD0)), 0, 5);
		int indoorCnt = pData[5];
		int indoorIdx = 6;
		if (SystemConfig.bDoingTracking) {
			for (int i = 0; i < indoorCnt; i++) {
				// Records are 11 bytes each from byte 6; tracking mode needs only the first two
				// bytes of each record.
				if (!inRange(pData, indoorIdx+(i*11), 2)) {
					break;
				}
				// The low 7 bits give the indoor address, and bit 7 of the next byte is the
				// Fahrenheit flag. This code only ever sets the manager's flag and never clears
				// it.
				byte addr = (byte)(pData[indoorIdx+(i*11)] & 0x7F);
				Address indoorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), addr, 1);
				IndoorUnit indoor = (IndoorUnit)trackingDataMgr.searchDevice(indoorAddr);
				if (indoor != null) {
					boolean fFahrenheit = (byte)((pData[indoorIdx+1+(i*11)] & 0x80) >> 7) == 1;
					if (fFahrenheit) {
						trackingDataMgr.setFindFahrenheit(fFahrenheit);
					}
				}
			}
			
		} else {
			// Outside tracking mode, the whole indoor block must be present or the frame is
			// dropped.
			if (indoorCnt > 0 && !inRange(pData, indoorIdx, indoorCnt * 11)) {
				return;
			}
			// One 11-byte buffer and one resource object are reused for every record, and each
			// record is copied in before parsing.
			byte []byIndoorData = new byte[11];
			IndoorUnitResource indoorUnitResource = new IndoorUnitResource();
			
			int i=0;
			for (i = 0; i < indoorCnt; i++) {
				System.arraycopy(pData, indoorIdx+(i*11), byIndoorData, 0, 11);
				int nIndoorAddr = byIndoorData[0] & 0x7F;
				// Records with bit 7 of their first byte set are skipped.
				boolean fIDUErrorNo = ((byte)((byIndoorData[0] & 0x80) >> 7)) == 1;
				if (fIDUErrorNo) {
					continue;
				}
				
				Address indoorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), nIndoorAddr, 1);
				
				BaseUnit pDev = InstallationDataMgr.getInstance().searchDevice(indoorAddr);
				
				// Locked devices keep their values.
				if (pDev != null && !pDev.isLock()) {
					indoorUnitResource.setDevice(pDev);
					indoorUnitResource.parser(0, 181, byIndoorData);
				}
			}
			
			boolean fImSupportB6 = false;
			// Without the IM in the installation data, the outdoor and error sections are ignored.
			// Otherwise receive485Data is called and the IM's B6 support flag is read for outdoor
			// parsing.
			IMUnit pImDev =	(IMUnit)InstallationDataMgr.getInstance().searchDevice(sTransAddr);
			if(pImDev == null){
				return;
			}else{
				pImDev.receive485Data();
				fImSupportB6 = pImDev.fSupportB6();
			}
			
			// 실외기 파싱
			int outdoorIdx = 6 + (11 * i);
			// The outdoor section starts right after the indoor block. Skipped records still
			// advance i, so three records put it at 6 + 33 = 39.
			if (!inRange(pData, outdoorIdx, 3)) {
				return;
			}
			// The byte at the outdoor index is the count, and the byte two later gives the slice
			// length. Mode 20 passes the 22 bytes starting at the count byte.
			int outdoorCnt = pData[outdoorIdx];
			int outdoorFrameMode = pData[outdoorIdx+2];
			
			// Only outdoor unit 0 is updated, whatever the count.
			if(outdoorCnt > 0){
				Address outdoorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), 0, 2);
				BaseUnit poutdoorDev =	InstallationDataMgr.getInstance().searchDevice(outdoorAddr);
				if (poutdoorDev != null && inRange(pData, outdoorIdx, outdoorFrameMode + 2)) {
					byte []byOutdoorData = new byte[outdoorFrameMode + 2];
					System.arraycopy(pData, outdoorIdx, byOutdoorData, 0, outdoorFrameMode + 2);
					OutdoorUnitResource outdoorUnitResource = new OutdoorUnitResource();
					outdoorUnitResource.setDevice(poutdoorDev);
					outdoorUnitResource.parseB5(byOutdoorData, SystemConfig.temperatureScale, fImSupportB6);
				}
			}
			
			// The error count sits at outdoorIdx + outdoorFrameMode + 3, which is 62 for index 39
			// and mode 20. Three-byte entries follow it.
			int errorIdx = 6 + (11 * i) + outdoorFrameMode + 3;
			if (!inRange(pData, errorIdx, 1)) {
				return;
			}
			int nErrorCount = pData[errorIdx];
			if (nErrorCount > 0 && !inRange(pData, errorIdx + 1, nErrorCount * 3)) {
				return;
			}
			
			// The list is reset before the entries are marked. Entries still unmarked after the
			// loop have their device's error code set to 0 below.
			pImDev.resetUpdateErrorList();
			
			for(i = 0; i < nErrorCount; i++){
				byte []byErrorData = new byte[3];
				System.arraycopy(pData, errorIdx+1+(i*3), byErrorData, 0, 3);
					
				Address errorAddr = null;
				// A first byte of 0xC8 targets outdoor unit 0; any other value is taken as an
				// indoor address.
				if(byErrorData[0] == ((byte)0xC8)){
					errorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), 0, 2);
				}else{
					errorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), Utility.toUint32(byErrorData[0]), 1);
				}
				// Bytes 1 and 2 form a big-endian code, so 0x01 and 0x2C give 300.
				int errorCode = ((byErrorData[1] << 8) & 0xFF00) | (byErrorData[2] & 0xFF);
				pImDev.setUpdateError(errorAddr, errorCode);
			}
			
			Iterator itrIm = pImDev.errorList.iterator();
			while(itrIm.hasNext()){
				ErrorUpdater errorData = (ErrorUpdater)itrIm.next();
			
				BaseUnit pErrorDev = InstallationDataMgr.getInstance().searchDevice(errorData.getErrorKey().deviceAddr);
				if(pErrorDev != null){
					if(errorData.isbUpdate() == true){
						pErrorDev.setErrorCode(errorData.getErrorKey().errorCode);
					}else{
						pErrorDev.setErrorCode(0);
					}
				}
			}
			
			// Called only after the codes have been applied to devices.
			pImDev.refreshErrorList();

		}
	}
	
	/**
	 * Like B5, but the frame carries its own record sizes: byte 6 is the indoor record size and
	 * byte 7 the count, with records starting at byte 8.
	 */
	public void parseA5Data(IEPs value) {
		IEPsDataForSerial iepsData = (IEPsDataForSerial) value.getData();
		byte []pData = iepsData.getByteData();
		Address sTransAddr = new Address(0, channelNo, myAddressNo, Utility.toUint32( (byte)(pData[1] - (byte)0xD0)), 0, 5);
	
		// Bit 7 of byte 5 set: the IM needs a 1E frame
		int expansion = 0;
		// The shift binds before the mask, and the mask keeps only bit 7 even though the byte is
		// sign-extended.
		expansion =(byte) (pData[5] >> 7 & 0x1);
		if(expansion == 1)
		{
			BaseUnit pImDev =	InstallationDataMgr.getInstance().searchDevice(sTransAddr);
			if(pImDev != null){
				IMUnit imunit = (IMUnit) pImDev;
				imunit.setNeed1E(true);
			}
		}

		int indoorDataSize = pData[6];
		int indoorCnt = pData[7];
		
		int indoorIdx = 8;
		// A count of zero allows any non-negative size. A size of 0 then gives an empty buffer and
		// the loop does not run.
		if (indoorDataSize < 0 || (indoorCnt > 0 && (indoorDataSize < 1 || !inRange(pData, indoorIdx, indoorCnt * indoorDataSize)))) {
			return;
		}
		byte []byIndoorData = new byte[indoorDataSize];
		int i=0;
		IndoorUnitResource indoorUnitResource = new IndoorUnitResource();
		for (i = 0; i < indoorCnt; i++) {
			System.arraycopy(pData, indoorIdx+(i*indoorDataSize), byIndoorData, 0, indoorDataSize);
			int nIndoorAddr = byIndoorData[0] & 0x7F;
			boolean fIDUErrorNo = ((byte)((byIndoorData[0] & 0x80) >> 7)) == 1;
			if (fIDUErrorNo) {
				continue;
			}
			
			Address indoorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), nIndoorAddr, 1);
			// Indoor units here are looked up as DvmUnits, and locked ones are skipped.
			DvmUnit pDev =	InstallationDataMgr.getInstance().searchDvmDevice(indoorAddr);
			if (pDev != null && !pDev.isLock()) {
				indoorUnitResource.setDevice(pDev);
				indoorUnitResource.parser(0, 165, byIndoorData);
			}
		}
		
		// 실외기 파싱
		int outdoorIdx = indoorIdx + (indoorDataSize * i) + 1;
		// One byte is skipped after the indoor block. With size 10 and count 2, the count is at
		// 29, the size at 30 and the data starts at 31.
		if (!inRange(pData, outdoorIdx, 2)) {
			return;
		}
		int outdoorCnt = pData[outdoorIdx];
		int outdoorDataSize = pData[outdoorIdx+1];
		
		if(outdoorCnt > 0){
			Address outdoorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), 0, 2);
			BaseUnit poutdoorDev =	InstallationDataMgr.getInstance().searchDevice(outdoorAddr);
			// Only the first outdoor record is parsed, and only into unit 0.
			if (poutdoorDev != null && inRange(pData, outdoorIdx + 2, outdoorDataSize)) {
				byte []byOutdoorData = new byte[outdoorDataSize];
				System.arraycopy(pData, outdoorIdx + 2, byOutdoorData, 0, outdoorDataSize);
				OutdoorUnitResource outdoorUnitResource = new OutdoorUnitResource();
				outdoorUnitResource.setDevice(poutdoorDev);
				outdoorUnitResource.parseA5(byOutdoorData, SystemConfig.temperatureScale);
			}
		}
		
		// The whole outdoor block and one more byte are skipped. For example 29 + 2 + 15 × 2 + 1 =
		// 62, where byte 62 is the error entry size, byte 63 the count, and entries start at 64.
		int errorIdx = outdoorIdx + 2 + (outdoorDataSize * outdoorCnt) + 1;
		if (!inRange(pData, errorIdx, 2)) {
			return;
		}
		int errorDataSize = pData[errorIdx];
		int nErrorCount = pData[errorIdx+1];
		// Entries must be at least 3 bytes long because three are read; any bytes beyond those
		// three are ignored.
		if (errorDataSize < 0 || (nErrorCount > 0 && (errorDataSize < 3 || !inRange(pData, errorIdx + 2, nErrorCount * errorDataSize)))) {
			return;
		}
		
		// Unlike B5, outdoor data is parsed even when the IM is absent; only the error section
		// needs it.
		BaseUnit pImDev =	InstallationDataMgr.getInstance().searchDevice(sTransAddr);
		if(pImDev != null){
			IMUnit imUnit = (IMUnit)pImDev;
			imUnit.receive485Data();
			imUnit.resetUpdateErrorList();
			
			// A single buffer is reused for every entry.
			byte []byErrorData = new byte[errorDataSize];
			
			for(i=0; i < nErrorCount; i++){
				System.arraycopy(pData, errorIdx+2+(i*errorDataSize), byErrorData, 0, errorDataSize);
				
				Address errorAddr = null;
				if(byErrorData[0] == ((byte)0xC8)){
					errorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), 0, 2);
				}else{
					errorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), Utility.toUint32(byErrorData[0]), 1);
				}
				int errorCode = ((byErrorData[1] << 8) & 0xFF00) | (byErrorData[2] & 0xFF);
				imUnit.setUpdateError(errorAddr, errorCode);
			}
			
			Iterator itrIm = imUnit.errorList.iterator();
			while(itrIm.hasNext()){
				ErrorUpdater errorData = (ErrorUpdater)itrIm.next();
				if(errorData != null){
					BaseUnit pErrorDev = InstallationDataMgr.getInstance().searchDevice(errorData.getErrorKey().deviceAddr);
					if(pErrorDev != null){
						if(errorData.isbUpdate() == true){
							pErrorDev.setErrorCode(errorData.getErrorKey().errorCode);
						}else{
							pErrorDev.setErrorCode(0);
						}
					}
				}
			}
			
			imUnit.refreshErrorList();
		}
	}
	
	/**
	 * Byte 8 is the common outdoor length, and the common data starts at byte 9. The low nibble
	 * two bytes after that block is the outdoor count, and the per-unit records follow it.
	 */
	public void parseB6Data(IEPs value) {
		
		IEPsDataForSerial iepsData = (IEPsDataForSerial) value.getData();
		byte []pData = iepsData.getByteData();
		Address sTransAddr = new Address(0, channelNo, myAddressNo, Utility.toUint32( (byte)(pData[1] - (byte)0xD0)), 0, 5);
		int commonOutdoorLength = pData[8];
		// With a length of 10, bytes 9–20 must exist, and byte 20 then holds the count.
		if (commonOutdoorLength < 0 || !inRange(pData, 9, commonOutdoorLength + 2)) {
			return;
		}
		int outdoorCnt = (byte) (pData[8 + commonOutdoorLength + 2] & 0x0F);
		// Tracking sets the count on outdoor unit 0 and creates units 1 to count − 1, which copy
		// unit 0's model code when it exists.
		if (SystemConfig.bDoingTracking) {
			Address outdoorCh0Addr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), 0, 2);
			OutdoorUnit ch0Outdoor = (OutdoorUnit)trackingDataMgr.searchDevice(outdoorCh0Addr);
			if (ch0Outdoor != null) {
				ch0Outdoor.setUnitCount(outdoorCnt);
			}
				
			for (int x = 1; x < outdoorCnt; x++) {
				Address outdoorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), x, 2);
				if (trackingDataMgr.searchDevice(outdoorAddr)==null) {
					OutdoorUnit outdoor = new OutdoorUnit(outdoorAddr);
					trackingDataMgr.addDevice(outdoor);
					if(ch0Outdoor != null){
						outdoor.setModelCode(ch0Outdoor.getModelCode());	
					}
					Logger.log(2, "Add Outdoor "+outdoor.getAddr().toDisplayString(), true);
				}
			}
		} else {
			// This runs when byte 4 minus 0xD0 equals this IM's address and byte 5 equals
			// SystemConfig.myAddress. Bytes 6 and 7 then name up to two other IMs, with 0xFF
			// meaning none, and their channel-0 address is set to this IM.
			if(sTransAddr.getIMAddr() == (pData[4] - (byte)0xD0) ){
				if(SystemConfig.myAddress == pData[5]){
					if(pData[6] != (byte)0xFF){
						Address sTransCh1Addr = new Address(0, channelNo, myAddressNo, Utility.toUint32( (byte)(pData[6] - (byte)0xD0)), 0, 5);
						IMUnit ch1imunit = (IMUnit)InstallationDataMgr.getInstance().searchDevice(sTransCh1Addr);
						if(ch1imunit != null){
							ch1imunit.setImChannel0Addr(sTransAddr);
						}
					}
					if(pData[7] != (byte)0xFF){
						Address sTransCh2Addr = new Address(0, channelNo, myAddressNo, Utility.toUint32( (byte)(pData[7] - (byte)0xD0)), 0, 5);
						IMUnit ch2imunit = (IMUnit)InstallationDataMgr.getInstance().searchDevice(sTransCh2Addr);
						if(ch2imunit != null){
							ch2imunit.setImChannel0Addr(sTransAddr);
						}
					}
				}
			}
			
			int x = 0;
			OutdoorUnitResource outdoorUnitResource = new OutdoorUnitResource();
			
			// The same common block is applied to every existing outdoor unit from 0 to count − 1,
			// with a fresh copy made for each.
			for (x = 0; x < outdoorCnt; x++) {
				Address outdoorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), x, 2);
				OutdoorUnit outdoorunit = (OutdoorUnit)InstallationDataMgr.getInstance().searchDevice(outdoorAddr);
				if(outdoorunit != null){
					byte[] commonOutdoorData = new byte[commonOutdoorLength];
					System.arraycopy(pData, 9, commonOutdoorData, 0, commonOutdoorLength);
					outdoorUnitResource.setDevice(outdoorunit);
					outdoorUnitResource.parseB6Common(commonOutdoorData, SystemConfig.temperatureScale);
				}
			}
			
			byte []unitOutdoorData;
			int unitOutdoorLength;
			// Each unit record starts with its length byte, and the slice passed on includes that
			// byte.
			int unitStart = 8 + commonOutdoorLength + 3;
			
			for (x = 0; x < outdoorCnt; x++) {
				if (!inRange(pData, unitStart, 1)) {
					break;
				}
				unitOutdoorLength = pData[unitStart];
				if (unitOutdoorLength < 1 || !inRange(pData, unitStart, unitOutdoorLength + 1)) {
					break;
				}
				unitOutdoorData = new byte[unitOutdoorLength+1];
				System.arraycopy(pData, unitStart, unitOutdoorData, 0, unitOutdoorLength+1);
				// Byte 1 minus 200 gives the outdoor index in byte arithmetic, so 201 gives index
				// 1.
				Address outdoorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), Utility.toUint32((byte)(unitOutdoorData[1] - 200)), 2);
				OutdoorUnit outdoorunit = (OutdoorUnit)InstallationDataMgr.getInstance().searchDevice(outdoorAddr);
				if(outdoorunit != null){
					outdoorUnitResource.setDevice(outdoorunit);
					outdoorUnitResource.parseB6Unit(unitOutdoorData, SystemConfig.temperatureScale);
				}
				// Moves past the length byte and its content to the next record.
				unitStart = unitStart + unitOutdoorLength + 1;
			}
		}	
	}

	/**
	 * Returns true only when data[offset] through data[offset + length − 1] exist. Comparing
	 * against data.length − length avoids int overflow, and a zero length at offset data.length is
	 * accepted.
	 */
	private static boolean inRange(byte[] data, int offset, int length) {
		return data != null && offset >= 0 && length >= 0 && offset <= data.length - length;
	}

	public void parseBFData(IEPs value) {

	}
	
	// 0xB7 : indoor unit response frame
	public void parseB7Data(IEPs value) {
		IEPsDataForSerial iepsData = (IEPsDataForSerial) value.getData();
		byte []pData = iepsData.getByteData();
		Address sTransAddr = new Address(0, channelNo, myAddressNo, Utility.toUint32( (byte)(pData[1] - (byte)0xD0)), 0, 5);
		
		
		// In tracking mode the frame is ignored entirely.
		if (SystemConfig.bDoingTracking) {
			return;
		}
		
		
		int expansion =0;
		// Here the expansion bit is bit 7 of byte 4, where A5 uses byte 5.
		expansion = (byte) (pData[4] >> 7 & 0x1);
		if(expansion == 1) {
			BaseUnit pImDev =	InstallationDataMgr.getInstance().searchDevice(sTransAddr);
			if(pImDev != null){
				IMUnit imunit = (IMUnit)pImDev;
				imunit.setNeed1E(true);
			}
		}
		

		// Byte 5 is the record length, and values of 0xFF and 0 skip the indoor block.
		if(pData[5] != (byte)0xFF && pData[5] != (byte)0x00){
			int contentsLength = pData[5];
			int nTotIndoorCnt = pData[6];
			byte []byIndoorData = null;
			int nDataStartIndex = 7;
			// Lengths of 0x80 and up are negative, so the check below 1 rejects them too.
			if (contentsLength < 1 || (nTotIndoorCnt > 0 && !inRange(pData, nDataStartIndex, nTotIndoorCnt * contentsLength))) {
				return;
			}
			
			IndoorUnitResource indoorUnitResource = new IndoorUnitResource();
			for (int i = 0; i < nTotIndoorCnt; i++) {
				byIndoorData = new byte[contentsLength];
				System.arraycopy(pData, nDataStartIndex+(i*contentsLength), byIndoorData, 0, contentsLength);
				
				// The record's first byte is used whole as the address, without the 7-bit mask
				// used in B5 and A5.
				Address indoorAddr = new Address(
						0, 
						channelNo, 
						sTransAddr.getCaurAddr(), 
						sTransAddr.getIMAddr(), 
						Utility.toUint32(byIndoorData[0]), 
						1);
				
				DvmUnit pDev =	InstallationDataMgr.getInstance().searchDvmDevice(indoorAddr);
				if (pDev != null && !pDev.isLock()) {
					indoorUnitResource.setDevice(pDev);
					indoorUnitResource.parser(0, 183, byIndoorData);
				}	
			}
		}
	}

	/**
	 * Byte 5 is the record size, byte 6 the count, and records start at byte 7. Tracking updates
	 * tracked indoor units; otherwise known DvmUnits are updated.
	 */
	public void parse1EData(IEPs value) {
		IEPsDataForSerial iepsData = (IEPsDataForSerial) value.getData();
		byte []pData = iepsData.getByteData();
		Address sTransAddr = new Address(0, channelNo, myAddressNo, Utility.toUint32( (byte)(pData[1] - (byte)0xD0)), 0, 5);
		
		int indoorDataSize = pData[5];
		int nTotIndoorCnt = pData[6];
		// A negative count passes this check, but then neither loop runs.
		if (nTotIndoorCnt > 0 && (indoorDataSize < 1 || !inRange(pData, 7, nTotIndoorCnt * indoorDataSize))) {
			return;
		}
		
		byte []byIndoorData = null;
		int nDataStartIndex = 7;
		
		IndoorUnitResource indoorUnitResource = new IndoorUnitResource();
				
		if (SystemConfig.bDoingTracking) {
			for (int i = 0; i < nTotIndoorCnt; i++) {
				byIndoorData = new byte[indoorDataSize];
				System.arraycopy(pData, nDataStartIndex+(i*indoorDataSize), byIndoorData, 0, indoorDataSize);
				
				Address indoorAddr = new Address(
						0, 
						channelNo, 
						sTransAddr.getCaurAddr(), 
						sTransAddr.getIMAddr(), 
						Utility.toUint32(byIndoorData[0]), 
						1);
				
				IndoorUnit indoor = (IndoorUnit)trackingDataMgr.searchDevice(indoorAddr);
				
				if (indoor != null) {
					indoorUnitResource.setDevice(indoor);
					indoorUnitResource.parser(0, 30, byIndoorData);
				}
			}		
		} else {			


			// The IM must exist for any indoor update; it is also marked as having received a 1E
			// frame.
			IMUnit imunit =	(IMUnit)InstallationDataMgr.getInstance().searchDevice(sTransAddr);
			if(imunit != null){
				imunit.receive485Data();
				imunit.setRecv1E(true);
				
				for (int i = 0; i < nTotIndoorCnt; i++) {

					byIndoorData = new byte[indoorDataSize];
					System.arraycopy(pData, nDataStartIndex+(i*indoorDataSize), byIndoorData, 0, indoorDataSize);
					
					Address indoorAddr = new Address(
							0, 
							channelNo, 
							sTransAddr.getCaurAddr(), 
							sTransAddr.getIMAddr(), 
							Utility.toUint32(byIndoorData[0]), 
							1);
					
					DvmUnit pDev =	InstallationDataMgr.getInstance().searchDvmDevice(indoorAddr);
					
					// This path does not check the lock state.
					if (pDev != null){
						indoorUnitResource.setDevice(pDev);
						indoorUnitResource.parser(0, 30, byIndoorData);
					}		
				}
			}
			
			// Runs in every non-tracking pass, even when the IM was not found.
			InstallationDataMgr.getInstance().writeDeviceInformation(false);
		
		}
	}
}
