/*
 * Decodes RS-485 frames from a CAUR controller on one channel into the unit model, with one parse
 * method per frame command. Every frame carries the controller number in byte 3, and each Address
 * is built from that number together with channelNo. B2, 1F and the tracking branches of B5, B6
 * and 1E build or update units in trackingDataMgr while SystemConfig.bDoingTracking is set. The
 * other paths update units held by the InstallationDataMgr singleton through IndoorUnitResource
 * and OutdoorUnitResource, and B5 and A5 also refresh the controller's error list. Variable-length
 * sections are checked with fits before they are copied.
 */
package com.samsung.solplatform.comunicationmanager.parser;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.comunicationmanager.unit.caur.IndoorUnitResource;
import com.samsung.solplatform.comunicationmanager.unit.caur.OutdoorUnitResource;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.DvmUnit;
import com.samsung.solplatform.datamanager.data.IMUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.datamanager.data.OnOffControllerUnit;
import com.samsung.solplatform.datamanager.data.OutdoorUnit;
import com.samsung.solplatform.datamanager.errordataset.ErrorUpdater;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.rs485.IEPsDataForSerial;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Keeps no per-frame state of its own: each parse method reads only its frame, the inherited
 * channelNo and trackingDataMgr, SystemConfig and the units it looks up. The last Address argument
 * is 6 for controller units, 5 for IM units, 1 for indoor units and 2 for outdoor units, matching
 * the unit classes created with each value.
 */
public class ParserForCAUR extends Parser {
  
  /**
   * Stores the channel number used in every Address built here, and the own address number, in
   * fields inherited from Parser; myAddressNo is not read anywhere in this class.
   */
  public ParserForCAUR(int channelNo, int myAddressNo) {
    this.channelNo = channelNo;
    this.myAddressNo = myAddressNo;
  }
  
  
  /**
   * True when data[offset .. offset+length-1] lies inside the array. Comparing against data.length
   * - length avoids the int overflow that offset + length could hit. Example: for length 20,
   * fits(data, 15, 5) is true and fits(data, 15, 6) is false.
   */
  private static boolean fits(byte[] data, int offset, int length) {
    return offset >= 0 && length >= 0 && offset <= data.length - length;
  }
  
  /**
   * Accepts a B0 frame and changes no unit.
   */
  public void parseB0Data(IEPs value) {
    
  }
  /**
   * Accepts a B1 frame and changes no unit.
   */
  public void parseB1Data(IEPs value) {
    
  }
  /**
   * Accepts an A0 frame and changes no unit.
   */
  public void parseA0Data(IEPs value) {
    
  }

    /**
     * Registers the controller, its IMs and their indoor units in trackingDataMgr from a B2 frame.
     * Units already present are left unchanged, so repeated frames add nothing twice. When
     * trackingDataMgr is null, the frame is ignored.
     */
    public void parseB2Data(IEPs value)
    {
        if(trackingDataMgr == null)
        {
            return;
        }
        
        IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
        byte[] pData = iepsData.getByteData();

        // Controller units use IM 0 and indoor 0, so this address is the same for every frame from
        // one controller.
        Address sCaurAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 0, 0, 6);

        if(trackingDataMgr.searchDevice(sCaurAddr) == null)
        {
            OnOffControllerUnit caurUnit = new OnOffControllerUnit(sCaurAddr);
            caurUnit.setInterfaceModule(0);
            // Only the controller becomes a comm target here; IM and indoor units are added as
            // devices only.
            trackingDataMgr.addDevice(caurUnit);

            trackingDataMgr.addCommTarget(caurUnit);

            Logger.log(2, "Add CAUR " + caurUnit.getAddr().toDisplayString(), true);
        }

        // A nonzero value in either low bit of byte 7 ends parsing once the controller is
        // registered, so no IM or indoor units are added from this frame.
        if((pData[7] & 0x03)!= 0)
        {
            return;
        }

        // Each IM block holds 48 indoor slots, or 64 when byte 5 is 0xFE; the slot count fixes the
        // block size as slots + 2.
        int totIndoorCnt = 48;

        if(pData[5] == (byte)0xFE)
        {
            totIndoorCnt = 64;
        }

        // Byte 9 is a signed byte, so counts of 0x80 and above are negative and the loop does not
        // run.
        int totImCnt = pData[9];

        for(int i = 0; i< totImCnt; i++)
        {
            // IM block i starts at 10 + i*(slots+2). With 48 slots, block 1 spans bytes 60 to 109,
            // and the check stops parsing at the first block that does not fit.
            if(!fits(pData, 10+i*(totIndoorCnt + 2), totIndoorCnt + 2))
            {
                return;
            }
            // Subtracting the signed byte (byte)0xD0, which is -48, turns 0xD0+n into n. Example:
            // 0xD3 is -45, and -45 - (-48) = 3.
            int imNo = pData[10+i*(totIndoorCnt + 2)] - (byte)0xD0;
            
            Address imAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), imNo, 0, 5);

            if(trackingDataMgr.searchDevice(imAddr) == null)
            {
                IMUnit imUnit = new IMUnit(imAddr);
                imUnit.setInterfaceModule(0);
                trackingDataMgr.addDevice(imUnit);
                
                Logger.log(2, "Add IM " + imUnit.getAddr().toDisplayString(), true);
            }
            
            // Indoor slot bytes follow the block's two header bytes.
            int indoorArryaNo = 10+i*(totIndoorCnt + 2) + 2;

            for(int x = 0; x< totIndoorCnt; x++)
            {
                // A slot byte of 0xFF marks an empty slot, and no unit is created for it.
                if(pData[indoorArryaNo + x] == (byte)0xFF)
                {
                    continue;
                }
                // The slot position x, not the slot byte, becomes the indoor number. The slot byte
                // is kept only as the rmc value of a newly created unit.
                Address indoorAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), imAddr.getIMAddr(), x, 1);
                
                if(trackingDataMgr.searchDevice(indoorAddr) == null)
                {
                    IndoorUnit pUnit = new IndoorUnit(indoorAddr);
                    pUnit.setRmc(Utility.toUint32(pData[indoorArryaNo + x]));
                    if(pUnit.getRmc() == (byte)0xFE)
                    {
                        pUnit.setCentralControlDisable(true);
                    }
                    pUnit.setInterfaceModule(0);
                    trackingDataMgr.addDevice(pUnit);
                    Logger.log(2, "Add Indoor " + pUnit.getAddr().toDisplayString(), true);
                }
            }
        }

    }
    
    

    /**
     * On an AF frame, marks the known controller as having received 485 data and enables AX mode
     * when byte 10 is 4 or more. Frames for unknown controllers change nothing.
     */
    public void parseAFData(IEPs value)
    {        
        if(trackingDataMgr == null)
        {
            return;
        }
        IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
        byte[] pData = iepsData.getByteData();
        Address sCaurAddr = new  Address(0, channelNo, Utility.toUint32(pData[3]), 0, 0, 6);
        OnOffControllerUnit caurUnit = (OnOffControllerUnit) trackingDataMgr.searchDevice(sCaurAddr);
        if(caurUnit != null)
        {
            caurUnit.receive485Data();
            // The comparison is on a signed byte, so values 0x80 to 0xFF read as negative and do
            // not enable AX mode.
            if(pData[10] >= 4)
            {
                caurUnit.setSupportAxMode(true);
            }
        }
      
    }
    
    /**
     * Copies 9-byte model codes from a 1F frame into tracked units. Byte 3 selects the branch:
     * 0x20-0x27 and 0x10-0x17 update a DVM unit, and 0x00-0x0F carries controller, IM, outdoor and
     * indoor model data. Nothing is added except the outdoor unit of a channel-0 IM.
     */
    public void parse1FData(IEPs value)
    {        
        if(trackingDataMgr == null)
        {
            return;
        }
        IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
        byte[] pData = iepsData.getByteData();
                
        // These DVM units are addressed with IM and indoor parts both set to 0xFF and a last
        // argument of 0x32; the model code is bytes 9 to 17.
        if(pData[3] >= 0x20 && pData[3] <= 0x27)
        {
            Address sPeakAddr = new  Address(0, channelNo, Utility.toUint32(pData[3]), 0xFF, 0xFF, 0x32);
            DvmUnit dvmUnit = (DvmUnit)trackingDataMgr.searchDevice(sPeakAddr);
            if(dvmUnit != null)
            {
                byte[] modelCode = new byte[9];
					 System.arraycopy(pData, 9, modelCode, 0, 9);
                dvmUnit.setModelCode(modelCode);
            }
            
        }
        // Same handling as the range above, with 0x33 as the last Address argument. The ranges do
        // not overlap, so at most one branch runs for a given byte 3.
        if(pData[3] >= 0x10 && pData[3] <= 0x17)
        {
            Address sPeakAddr = new  Address(0, channelNo, Utility.toUint32(pData[3]), 0xFF, 0xFF, 0x33);
            DvmUnit dvmUnit = (DvmUnit)trackingDataMgr.searchDevice(sPeakAddr);
            if(dvmUnit != null)
            {
                byte[] modelCode = new byte[9];
					 System.arraycopy(pData, 9, modelCode, 0, 9);
                dvmUnit.setModelCode(modelCode);
            }
            
        }
        else if(pData[3] >= 0x0 && pData[3] <= 0x0F)
        {
            //CAUR Model Info
            Address sCaurAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 0, 0, 6);
            OnOffControllerUnit caurUnit = (OnOffControllerUnit) trackingDataMgr.searchDevice(sCaurAddr);

            // The IM is identified from byte 10 with the 0xD0 offset removed, and IM data is
            // applied only when both the controller and that IM are already tracked.
            if (caurUnit != null) {
                // Transmission Model Info
                Address sTransAddr = new Address(0, channelNo, Utility.toUint32(pData[3]),
                        Utility.toUint32((byte) (pData[10] - 0xD0)), 0, 5);
                IMUnit imUnit = (IMUnit) trackingDataMgr.searchDevice(sTransAddr);

                if (imUnit != null) {
                    // Only the low nibble of byte 9 is kept as the IM channel number.
                    imUnit.setImChannelNo(pData[9] & 0x0f);

                    // The IM model code is bytes 10 to 18, so it begins with the IM-number byte
                    // itself.
                    byte[] imModelCode = new byte[9];
					System.arraycopy(pData, 10, imModelCode, 0, 9);
                    imUnit.setModelCode(imModelCode);

                    // Byte 18 packs the channel-0 IM number in its low nibble and the channel-0
                    // controller number in its high nibble. Example: 0x23 gives controller 2 and
                    // IM 3.
                    byte ch0ImAddr = (byte) (pData[18] & 0x0F);
                    byte ch0CaurAddr = (byte) ((pData[18] & 0xF0)>>4);

                    Address ch0Addr = new Address(0, channelNo, ch0CaurAddr, ch0ImAddr, 0, 5);
                    imUnit.setImChannel0Addr(ch0Addr);

                // Outdoor Model Info
                if (imUnit.getImChannelNo() == 0) {
                    // Only an IM on channel 0 gets an outdoor unit, at outdoor index 0. It is
                    // created once, taking its model code from bytes 19 to 27.
                    Address outdoorAddr = new Address(0, channelNo, sTransAddr.getCaurAddr(), sTransAddr.getIMAddr(), 0, 2);


                    if (trackingDataMgr.searchDevice(outdoorAddr) == null) {
                        OutdoorUnit outdoor = new OutdoorUnit(outdoorAddr);
                        outdoor.setInterfaceModule(0);
                        trackingDataMgr.addDevice(outdoor);

                        byte[] outdoorModelCode = new byte[9];
						System.arraycopy(pData, 19, outdoorModelCode, 0, 9);

                        outdoor.setModelCode(outdoorModelCode);

                        Logger.log(2, "Add Outdoor " + outdoor.getAddr().toDisplayString(), true);
                    }
                }

                // Indoor Model Info
                int indoorCnt = pData[28];
                // Indoor records are 9 bytes each, starting at byte 29 after the count in byte 28.
                int idx = 29;
                for (int x = 0; x < indoorCnt; x++) {
                    if (!fits(pData, idx, 9)) {
                        return;
                    }
                    // The first byte of each record is the indoor number, and the whole 9-byte
                    // record, including that byte, is stored as the model code.
                    Address indoorAddr = new Address(0, channelNo,
                                                     sTransAddr.getCaurAddr(),
                                                     sTransAddr.getIMAddr(),
                                                     Utility.toUint32(pData[idx]), 1);
                    IndoorUnit trackingUnit = (IndoorUnit) trackingDataMgr.searchDevice(indoorAddr);
                    if (trackingUnit != null) {
                        byte[] indoorModelCode = new byte[9];
						System.arraycopy(pData, idx, indoorModelCode, 0, 9);

                        trackingUnit.setModelCode(indoorModelCode);
                        // Bytes 1 and 2 of the indoor record give the device type.
                        trackingUnit.setDeviceType(Utility.toUint32(indoorModelCode[1]), Utility.toUint32(indoorModelCode[2]), false);
                    }

                    idx += 9;
                }

                // The controller's model code follows the last indoor record. Example: with 2
                // indoor records at 29-37 and 38-46, it is bytes 47 to 55.
                if (!fits(pData, idx, 9)) {
                    return;
                }
                byte[] caurModelCode = new byte[9];
				System.arraycopy(pData, idx, caurModelCode, 0, 9);

                caurUnit.setModelCode(caurModelCode);
                }
            }
        }
    }

  /**
   * Handles a B5 status frame made of 13-byte indoor records, variable-length outdoor records and
   * 4-byte error records, in that order. In tracking mode it only checks indoor records for a
   * Fahrenheit flag.
   */
  public void parseB5Data(IEPs value)
  {
      IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
      byte[] pData = iepsData.getByteData();
      Address sCaurAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 0, 0, 6);
      // All indoor records are checked against the frame length before either branch reads them.
      int indoorCnt = pData[9];
      int indoorIdx = 10;
      if(indoorCnt > 0 && !fits(pData, indoorIdx, indoorCnt * 13))
      {
          return;
      }
  
      // This branch reads trackingDataMgr and returns before any installation unit or error list
      // is touched.
      if(SystemConfig.bDoingTracking)
      {
          for(int i=0;i<indoorCnt;i++)
          {
              int imNo = pData[indoorIdx + i * 13] - (byte)0xD0;
              int indoorNo = pData[indoorIdx + 1 + i * 13] & 0x7F;
              Address indoorAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), imNo, indoorNo, 1);
              IndoorUnit indoor = (IndoorUnit)trackingDataMgr.searchDevice(indoorAddr);
              if(indoor != null)
              {
                  // Bit 7 of record byte 3 set on any tracked indoor unit makes trackingDataMgr
                  // report Fahrenheit.
                  byte setTemperatureStatus = (byte)((pData[indoorIdx+3 + i* 13] & 0x80)  >> 7);
                  if(setTemperatureStatus == (byte)0x01)
                  {
                       trackingDataMgr.setFindFahrenheit(true);
                  }   
              }    
          }
      
          return;
      }
      
      LinkedList<Address> imErrorList = new LinkedList<Address>();
      // Bytes 6 and 7 form a 16-bit mask, high byte first, with bit n meaning IM n. Example: 0x00
      // 0x05 flags IMs 0 and 2. Only IMs known to InstallationDataMgr are collected for error
      // 0x262 further down.
      int trErrorBit = ((pData[6] << 8) & 0xFF00) | (pData[7] & 0xFF);
      if(trErrorBit != 0)
      {
          for(int xx=0; xx< 16; xx++)
          {
              if((trErrorBit & (1<<xx)) != 0)
              {
                  Address imAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), xx, 0, 5);
                  IMUnit imUnit = (IMUnit)InstallationDataMgr.getInstance().searchDevice(imAddr);
                  if(imUnit != null)
                  {
                      imErrorList.add(imAddr);
                  }
              }
          }
      }
      // IndoorProcess
      byte[] byIndoorData = new byte[13];
      // One resource object serves all records; setDevice is called before each parse so it always
      // targets the current unit.
      IndoorUnitResource indoorUnitResource = new IndoorUnitResource();
  
      int i;
      for(i = 0; i< indoorCnt; i++)
      {
          System.arraycopy(pData, indoorIdx + i * 13, byIndoorData, 0, 13);
          int imNo = byIndoorData[0] - (byte)0xD0;
          int indoorNo = byIndoorData[1] & 0x7F;
  
          // A record with bit 7 of byte 1 set is skipped. That bit is masked off when the indoor
          // number is taken.
          if((byte)((byIndoorData[1] & 0x80) >> 7) == (byte)0x01)
          {
              continue;
          }
  
          Address indoorAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), imNo, indoorNo, 1);
          BaseUnit pDev = InstallationDataMgr.getInstance().searchDevice(indoorAddr);
          if(pDev != null)
          {
              // Locked units keep their current state; the record is not parsed into them.
              if(!pDev.isLock())
              {
					indoorUnitResource.setDevice(pDev);
					indoorUnitResource.parser(1, 0xB5, byIndoorData);
              }
          }
      }
      // OutdoorProcess
      OnOffControllerUnit caurUnit = (OnOffControllerUnit)InstallationDataMgr.getInstance().searchDevice(sCaurAddr);
      // Without a known controller, the outdoor and error sections are not parsed, although indoor
      // records above have already been applied.
      if(caurUnit == null)
      {
          return;
      }

      caurUnit.receive485Data();
     
      // The controller's B6 support flag is passed to every outdoor parse, so each record is
      // handled according to that flag.
      boolean fImSupportB6 = caurUnit.fSupportB6();

		// After the loop, i equals indoorCnt, and one byte after the indoor records is skipped.
		// Example: 2 records end at byte 35, so the outdoor count is read at 10 + 26 + 1 = 37.
		int outdoorIdx = indoorIdx + (i* 13) + 1;
      if(!fits(pData, outdoorIdx, 2))
      {
          return;
      }
      int outdoorCnt = pData[outdoorIdx];
      outdoorIdx++;
      byte[] byOutdoorData = new byte[0];
      OutdoorUnitResource outdoorUnitResource = new OutdoorUnitResource();
  
      for(int o = 0; o < outdoorCnt ; o++)
      {
          // The record's first byte, minus 0xD0 and cast back to byte, becomes the IM part of the
          // outdoor address. Example: 0xD1 gives 1.
          Address outdoorAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), Utility.toUint32((byte)(pData[outdoorIdx] - 0xD0)), 0, 2);
          BaseUnit poutdoorDev = InstallationDataMgr.getInstance().searchDevice(outdoorAddr);
          // outdoorIdx advances past every record. Only records for outdoor units that are found
          // are parsed.
          {
              if(!fits(pData, outdoorIdx, 3))
              {
                  return;
              }
              int outdoorFrameMode;
              // Record byte 2 selects the whole record length, header bytes included. For example,
              // 0x05 means 23 bytes; unknown values fall back to 13.
              switch(pData[outdoorIdx + 2])
              {
                  case 0x02:
                      outdoorFrameMode =13;
                      break;
                  case 0x01:
                      outdoorFrameMode = 7;
                      break;
                  case 0x03:
                  case 0x04:
                      outdoorFrameMode = 19;
                      break;
                  case 0x05:
                      outdoorFrameMode = 23;
                      break;
                  case 0x06:
                      outdoorFrameMode = 35;
                      break;
                  case 0x07:
                      outdoorFrameMode = 51;
                      break;
                  default:
                      outdoorFrameMode = 13;
                      break;
              }                   
              if(!fits(pData, outdoorIdx, outdoorFrameMode))
              {
                  return;
              }
              byOutdoorData = new byte[outdoorFrameMode];
              // The copied record starts at its first header byte, so parseB5 sees the IM byte and
              // the type byte too.
              System.arraycopy(pData, outdoorIdx, byOutdoorData, 0, outdoorFrameMode);
              if(poutdoorDev!=null)
              {
                  outdoorUnitResource.setDevice(poutdoorDev);
                  outdoorUnitResource.parseB5(byOutdoorData, SystemConfig.temperatureScale, fImSupportB6);
              }
              outdoorIdx += byOutdoorData.length;
              if(!fits(pData, outdoorIdx, 1))
              {
                  return;
              }
          }
      }
      
      // One byte between the outdoor records and the error count is skipped.
      int errorIdx = outdoorIdx+1;
      if(!fits(pData, errorIdx, 1))
      {
          return;
      }
      int nErrorCount = pData[errorIdx];
      if(nErrorCount > 0 && !fits(pData, errorIdx + 1, nErrorCount * 4))
      {
          return;
      }
      byte[] byErrorData = new byte[4];
      
      
      // The list is reset before this frame's errors are set, then walked, then refreshed; the
      // walk relies on each entry's isbUpdate as left by these calls.
      caurUnit.resetUpdateErrorList();
    
      for(i=0; i< nErrorCount; i++)
      {
          System.arraycopy(pData, errorIdx+1 + i*4, byErrorData, 0, 4);
          Address errorAddr = null;
          // Byte 0 is the IM or outdoor number. A byte 1 of 0xC8 addresses the outdoor unit; any
          // other value is taken as an indoor number.
          if(byErrorData[1] == (byte) 0xC8)//Outdoor Common
          {
              errorAddr = new Address(0, channelNo, sCaurAddr.getCaurAddr(), Utility.toUint32(byErrorData[0]), 0, 2);
          }
          else //Outdoor Unit or Indoor
          {
              errorAddr = new Address(0, channelNo, sCaurAddr.getCaurAddr(), Utility.toUint32(byErrorData[0]), Utility.toUint32(byErrorData[1]), 1);
          }
          
          // Bytes 2 and 3 form the code, high byte first. Example: 0x02 0x10 gives 0x0210.
          int errorCode = ((byErrorData[2] << 8) & 0xFF00) |  (byErrorData[3] & 0xFF);
          caurUnit.setUpdateError(errorAddr, errorCode);
          
      }
      
      // IMs flagged in the byte 6-7 mask are reported with code 0x262 after the frame's own
      // errors.
      Iterator<Address> itr = imErrorList.iterator();
      while (itr.hasNext())
      {
          Address devAddr = itr.next();
          caurUnit.setUpdateError(devAddr, 0x262);
      }
      
      // Each known device in the list gets the entry's code when isbUpdate is true and 0x00
      // otherwise.
      Iterator<ErrorUpdater> itrIm = caurUnit.errorList.iterator();
      BaseUnit pErrorDev;
      while (itrIm.hasNext())
      {
          ErrorUpdater errorData = itrIm.next();
          pErrorDev = InstallationDataMgr.getInstance().searchDevice(errorData.getErrorKey().deviceAddr);
          if(pErrorDev != null)
          {
              if(errorData.isbUpdate())
              {
                  pErrorDev.setErrorCode(errorData.getErrorKey().errorCode);
              }
              else
              {
                  pErrorDev.setErrorCode(0x00);
              }
          }
      }
   
      caurUnit.refreshErrorList();
  }
  
  /**
   * Handles an A5 status frame whose indoor, outdoor and error sections each carry their own
   * record size. It also flags IMs for error 0x262 and for 1E requests, then updates the
   * controller's error list as in B5.
   */
  public void parseA5Data(IEPs value)
  {
      IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
      byte[] pData = iepsData.getByteData();
      Address sCaurAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 0, 0, 6);
      LinkedList<Address> imErrorList = new LinkedList<Address>();
      int trErrorBit = ((pData[6] << 8) & 0xFF00) | (pData[7] & 0xFF);
  
      if(trErrorBit != 0)
      {
          for(int xx=0; xx< 16; xx++)
          {
              if((trErrorBit & (1<<xx)) != 0)
              {
                  Address imAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), xx, 0, 5);
                  IMUnit imUnit = (IMUnit)InstallationDataMgr.getInstance().searchDevice(imAddr);
                  if(imUnit != null)
                  {
                      imErrorList.add(imAddr);
                  }
              }
          }
      }
      
      // Seven bits of byte 9 fill bits 9-15, seven bits of byte 10 fill bits 2-8, and two bits of
      // byte 11 fill bits 0-1. Example: byte 9 = 0x01 with the others 0 sets bit 9, so IM 9 is
      // marked as needing 1E.
      int update1EBit = ((pData[9] & 0x7F) << 9) | ((pData[10] & 0x7F) << 2) | (pData[11] & 0x03);
  
      if(update1EBit != 0)
      {
          for(int xx=0; xx< 16; xx++)
          {
              if((update1EBit & (1<<xx)) != 0)
              {
                  Address imAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), xx, 0, 5);
                  IMUnit imUnit = (IMUnit)InstallationDataMgr.getInstance().searchDevice(imAddr);
                  if(imUnit != null)
                  {
                      imUnit.setNeed1E(true);
                  }
              }
          }
      }
      
      int i;
      // Byte 12 is the indoor record count, byte 13 the record size, and records start at byte 14.
      int indoorDataSize = pData[13];
      int indoorCnt = pData[12];
      int indoorIdx = 14;
      // Records must be at least 2 bytes, since bytes 0 and 1 give the IM and indoor numbers; a
      // negative size stops parsing even when the count is 0.
      if(indoorDataSize < 0 || (indoorCnt > 0 && (indoorDataSize < 2 || !fits(pData, indoorIdx, indoorCnt * indoorDataSize))))
      {
          return;
      }
      byte[] byIndoorData = new byte[indoorDataSize];
      IndoorUnitResource indoorUnitResource = new IndoorUnitResource();
  
      for(i=0;i< indoorCnt;i++)
      {
          System.arraycopy(pData, indoorIdx + i * indoorDataSize, byIndoorData, 0, indoorDataSize);
          int imNo = byIndoorData[0] - (byte)0xD0;
          int indoorNo = byIndoorData[1] & 0x7F;
  
          if((byte)((byIndoorData[1] & 0x80) >> 7) == (byte)0x01)
          {
              continue;
          }
  
          Address indoorAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), imNo, indoorNo, 1);
          // Indoor units are looked up with searchDvmDevice, so only units returned as DvmUnit are
          // parsed.
          DvmUnit pDev = InstallationDataMgr.getInstance().searchDvmDevice(indoorAddr);
          if(pDev != null)
          {
              if(!pDev.isLock())
              {
                  indoorUnitResource.setDevice(pDev);
    					indoorUnitResource.parser(1, 0xA5, byIndoorData);
              }
          }
      }
      
      // OutdoorProcess
      int outdoorIdx = indoorIdx+(i* indoorDataSize)+1;
      // One byte after the indoor records is skipped; then come the outdoor count, the outdoor
      // record size, and at least one record byte.
      if(!fits(pData, outdoorIdx, 3))
      {
          return;
      }
      int outdoorCnt = pData[outdoorIdx];
      int outdoorDataSize = pData[outdoorIdx + 1];
      outdoorIdx += 2;
      OutdoorUnitResource outdoorUnitResource = new OutdoorUnitResource();
  
      for(int o = 0; o < outdoorCnt ; o++)
      {
          Address outdoorAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), Utility.toUint32((byte)(pData[outdoorIdx] - 0xD0)), 0, 2);
          BaseUnit poutdoorDev = InstallationDataMgr.getInstance().searchDevice(outdoorAddr);
          if(poutdoorDev != null)
          {
              // Each record's data is read from two bytes after its start, where the first byte
              // holds the IM number plus 0xD0.
              if(!fits(pData, outdoorIdx + 2, outdoorDataSize))
              {
                  return;
              }
              byte[] byOutdoorData = new byte[outdoorDataSize];
              System.arraycopy(pData, outdoorIdx + 2, byOutdoorData, 0, outdoorDataSize);
              outdoorUnitResource.setDevice(poutdoorDev);
              outdoorUnitResource.parseA5(byOutdoorData, SystemConfig.temperatureScale);
          }
          // The index advances whether or not the unit was found, so later records stay aligned.
          outdoorIdx += outdoorDataSize;
          if(!fits(pData, outdoorIdx, 1))
          {
              return;
          }
      }
      
      // One byte after the outdoor records is skipped; then come the error count and the error
      // record size.
      int errorIdx = outdoorIdx+1;
      if(!fits(pData, errorIdx, 2))
      {
          return;
      }
      int nErrorCount = pData[errorIdx];
      int errorDataSize = pData[errorIdx + 1];
      // Error records must be at least 4 bytes; only the first four are interpreted, the same way
      // as in B5.
      if(nErrorCount > 0 && (errorDataSize < 4 || !fits(pData, errorIdx + 2, nErrorCount * errorDataSize)))
      {
          return;
      }
      
      // The controller is looked up only after indoor and outdoor data are applied, so those
      // updates happen even when it is unknown.
      OnOffControllerUnit caurUnit = (OnOffControllerUnit)InstallationDataMgr.getInstance().searchDevice(sCaurAddr);
  
      if(caurUnit == null)
      {
          return;
      }
      
      caurUnit.receive485Data();
      
      caurUnit.resetUpdateErrorList();
  
      for(i=0; i< nErrorCount; i++)
      {
          byte[] byErrorData = new byte[errorDataSize];
          System.arraycopy(pData, errorIdx+2 + i * errorDataSize, byErrorData, 0, errorDataSize);
          Address errorAddr = null;
          if(byErrorData[1] == (byte) 0xC8)//Outdoor Common
          {
              errorAddr = new Address(0, channelNo, sCaurAddr.getCaurAddr(), Utility.toUint32(byErrorData[0]), 0, 2);
          }
          else //Outdoor Unit, MSC or Indoor
          {
              errorAddr = new Address(0, channelNo, sCaurAddr.getCaurAddr(), Utility.toUint32(byErrorData[0]), Utility.toUint32(byErrorData[1]), 1);
          }
          int errorCode = ((byErrorData[2] << 8) & 0xFF00) |  (byErrorData[3] & 0xFF);
          caurUnit.setUpdateError(errorAddr, errorCode);
      }
      
      Iterator<Address> itr = imErrorList.iterator();
      while (itr.hasNext())
      {
          Address devAddr = itr.next();
          caurUnit.setUpdateError(devAddr, 0x262);
      }
      
      Iterator<ErrorUpdater> itrIm = caurUnit.errorList.iterator();
      BaseUnit pErrorDev;
      while (itrIm.hasNext())
      {
          ErrorUpdater errorData = itrIm.next();
          pErrorDev = InstallationDataMgr.getInstance().searchDevice(errorData.getErrorKey().deviceAddr);
          if(pErrorDev != null)
          {
              if(errorData.isbUpdate())
              {
                  pErrorDev.setErrorCode(errorData.getErrorKey().errorCode);
              }
              else
              {
                  pErrorDev.setErrorCode(0x00);
              }
          }
      }
      caurUnit.refreshErrorList();
  }

    /**
     * Handles a B6 frame holding one block per IM, up to 15 blocks from the low nibble of byte 9.
     * Each block has a 7-byte header, common outdoor data, an outdoor count and one
     * variable-length record per outdoor unit. nOutdoorStart carries each block's end into the
     * next block.
     */
    public void parseB6Data(IEPs value)
    {
        IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
        byte[] pData = iepsData.getByteData();
        int imCount = pData[9] & 0x0f;
        int dataIndex = 10;
        int nOutdoorStart = 10;
        
        for(int i = 0; i < imCount ; i++)
        {
            dataIndex = nOutdoorStart;
            if(!fits(pData, dataIndex, 7))
            {
                return;
            }
            // Header bytes: channel-0 IM (0xD0 offset) and controller, channel-1 IM and
            // controller, channel-2 IM and controller, then the common data length.
            int ch0ImNo = pData[dataIndex+0] - (byte)0xD0;
            int ch0CaurNo = pData[dataIndex+1];
            // 0xFF in the channel-1 or channel-2 IM byte means that channel is absent, stored as
            // -1.
            int ch1ImNo = pData[dataIndex+2] != (byte)0xFF ? pData[dataIndex+2] - (byte)0xD0 : -1;
            int ch1CaurNo = pData[dataIndex+3];
            int ch2ImNo = pData[dataIndex+4] != (byte)0xFF ? pData[dataIndex+4] - (byte)0xD0 : -1;
            int ch2CaurNo = pData[dataIndex+5];
            int commonOutdoorLength = pData[dataIndex+6];
            int commonDataStart = dataIndex+7;
            if(!fits(pData, commonDataStart+commonOutdoorLength+1, 1))
            {
                return;
            }
            // One byte after the common data is skipped, and the outdoor count is the low nibble
            // of the next byte. Example: for the first block with length 10, the common data is
            // bytes 17 to 26 and the count is at 28.
            int outdoorCnt = (byte) (pData[commonDataStart+commonOutdoorLength+1] & 0x0F);
            // In tracking mode only the first IM block is read, because of the break. Outdoor
            // units 1 to count-1 are added under the channel-0 IM and copy the model code of
            // outdoor unit 0 when it exists.
            if(SystemConfig.bDoingTracking)
            {
                Address outdoorCh0Addr = new Address(0, channelNo, Utility.toUint32(pData[3]), ch0ImNo, 0, 2);
                OutdoorUnit ch0Outdoor = (OutdoorUnit)trackingDataMgr.searchDevice(outdoorCh0Addr);
                if(ch0Outdoor != null)
                {
                    ch0Outdoor.setUnitCount(outdoorCnt);
                }                    
                for(int x=1;x<outdoorCnt; x++)
                {
                    Address outdoorAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), ch0ImNo, x, 2);

                    if(trackingDataMgr.searchDevice(outdoorAddr) == null)
                    {
                        OutdoorUnit outdoor = new OutdoorUnit(outdoorAddr);
                        trackingDataMgr.addDevice(outdoor);
                        if(ch0Outdoor != null)
                        {
                            outdoor.setModelCode(ch0Outdoor.getModelCode());
                        }
                        Logger.log(2, "Add Outdoor " + outdoor.getAddr().toDisplayString(), true);
                    }
                }    
                break;
            }
            else
            {
                // IMs on channels 1 and 2 are pointed at the channel-0 IM address.
                Address ch0Addr = new Address(0, channelNo, ch0CaurNo, ch0ImNo, 0, 5);
                if(ch1ImNo != -1)
                {
                    Address imAddr = new Address(0, channelNo, ch1CaurNo, ch1ImNo, 0, 5);
                    IMUnit imUnit = (IMUnit)InstallationDataMgr.getInstance().searchDevice(imAddr);
                    if(imUnit != null)
                    {
                        imUnit.setImChannel0Addr(ch0Addr);
                    }
                }

                if(ch2ImNo != -1)
                {
                    Address imAddr = new Address(0, channelNo, ch2CaurNo, ch2ImNo, 0, 5);
                    IMUnit imUnit = (IMUnit)InstallationDataMgr.getInstance().searchDevice(imAddr);
                    if(imUnit != null)
                    {
                        imUnit.setImChannel0Addr(ch0Addr);
                    }
                }

                int x=0;
                OutdoorUnitResource outdoorUnitResource = new OutdoorUnitResource();
                // CommonProc
                for(x=0;x<outdoorCnt; x++)
                {
                    Address outdoorAddr = new Address(0, channelNo, ch0CaurNo, ch0ImNo, x, 2);
                    OutdoorUnit outdoorunit = (OutdoorUnit)InstallationDataMgr.getInstance().searchDevice(outdoorAddr);
                    if(outdoorunit != null)
                    {
                        if(!fits(pData, commonDataStart, commonOutdoorLength))
                        {
                            return;
                        }
                        byte[] commonOutdoorData = new byte[commonOutdoorLength];
                        System.arraycopy(pData, commonDataStart, commonOutdoorData, 0, commonOutdoorLength);
                        outdoorUnitResource.setDevice(outdoorunit);
                        outdoorUnitResource.parseB6Common(commonOutdoorData, SystemConfig.temperatureScale);
                    }
                }

                // UnitData
                int unitStart = commonDataStart+commonOutdoorLength + 2;
                for(x=0;x<outdoorCnt; x++)
                {
                    if(!fits(pData, unitStart+1, 1))
                    {
                        return;
                    }
                    // The second byte of a unit record is its length L. The record is copied as
                    // L+1 bytes starting at the unit-number byte, and the index moves forward by
                    // that amount.
                    int unitOutdoorLength = pData[unitStart+1];
                    if(unitOutdoorLength < 0 || !fits(pData, unitStart, unitOutdoorLength+1))
                    {
                        return;
                    }
                    byte[] unitOutdoorData = new byte[unitOutdoorLength+1];
                    System.arraycopy(pData, unitStart, unitOutdoorData, 0, unitOutdoorLength+1);
                    // The unit-number byte minus 0xC8 gives the outdoor index. Example: 0xC9 gives
                    // 1.
                    Address outdoorAddr = new Address(0, channelNo, ch0CaurNo, ch0ImNo, Utility.toUint32((byte)(unitOutdoorData[0]-(byte)0xC8)), 2);
                    OutdoorUnit outdoorunit = (OutdoorUnit)InstallationDataMgr.getInstance().searchDevice(outdoorAddr);
                    if(outdoorunit!=null)
                    {
                        outdoorUnitResource.setDevice(outdoorunit);
                        outdoorUnitResource.parseB6Unit(unitOutdoorData, SystemConfig.temperatureScale);
                    }       
                    unitStart += unitOutdoorLength + 1;
                }
                // The next IM block starts right after the last unit record of this one.
                nOutdoorStart = unitStart;
            }
        }
    }

    /**
     * Accepts a BF frame and changes no unit.
     */
    public void parseBFData(IEPs value)
    {
    }
    
  
  /**
   * Applies B7 indoor records to installation units; it is skipped entirely while tracking.
   */
  public void parseB7Data(IEPs value)
  {
      IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
      byte[] pData = iepsData.getByteData();
      
      if(SystemConfig.bDoingTracking)
      {
          return;
      }
      
      // The 1E request mask has the same layout as in A5, taken from bytes 5 to 7.
      int update1EBit = ((pData[5] & 0x7F) << 9) | ((pData[6] & 0x7F) << 2) | (pData[7] & 0x03);
  
      if(update1EBit != 0)
      {
          for(int xx=0; xx< 16; xx++)
          {
              if((update1EBit & (1<<xx)) != 0)
              {
                  Address imAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), xx, 0, 5);
                  IMUnit imUnit = (IMUnit)InstallationDataMgr.getInstance().searchDevice(imAddr);
                  if(imUnit != null)
                  {
                      imUnit.setNeed1E(true);
                  }
              }
          }
      }
      // Byte 9 is the record count and byte 10 the record size. A size below 2 stops parsing,
      // since bytes 0 and 1 are read from each record.
      int nDataStartIndex = 11;
      int contentsLength = pData[10]; //Indoor Data Length
      int nTotIndoorCnt = pData[9];
      if(nTotIndoorCnt > 0 && (contentsLength < 2 || !fits(pData, nDataStartIndex, nTotIndoorCnt * contentsLength)))
      {
          return;
      }
      IndoorUnitResource indoorUnitResource = new IndoorUnitResource();
      byte[] indoorData ;
      
      for(int i = 0; i< nTotIndoorCnt; i++)
      {
          indoorData = new byte[contentsLength];
          System.arraycopy(pData, nDataStartIndex + i * contentsLength, indoorData, 0, contentsLength);
          // Record byte 0 is used directly as the IM number, with no 0xD0 offset removed, and bit
          // 7 of byte 1 is masked off the indoor number.
          Address indoorAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 
                  Utility.toUint32(indoorData[0]), Utility.toUint32((byte)(indoorData[1]&0x7f)), 1);
          DvmUnit pDev = InstallationDataMgr.getInstance().searchDvmDevice(indoorAddr);
          if(pDev != null)
          {
              if(!pDev.isLock())
              {
                  indoorUnitResource.setDevice(pDev);
                  indoorUnitResource.parser(1, 0xB7, indoorData);
              }
          }
      }
  }
  
  /**
   * Applies 1E indoor records for one IM, numbered from byte 10 with the 0xD0 offset. Byte 11 is
   * the record size and byte 12 the count, and records start at byte 13 with the indoor number as
   * their first byte.
   */
  public void parse1EData(IEPs value)
  {
      IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
      byte[] pData = iepsData.getByteData();

      Address sCaurAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 0, 0, 6);
      
      int imNo = pData[10] - (byte)0xD0;
      int contentsLength = pData[11]; //Indoor Data Length
      int nTotIndoorCnt = pData[12];
      
      // In tracking mode, records go to tracked indoor units and the method returns without
      // writing device information.
      if(SystemConfig.bDoingTracking)
      {
          int nDataStartIndex = 13;
          if(nTotIndoorCnt > 0 && (contentsLength < 1 || !fits(pData, nDataStartIndex, nTotIndoorCnt * contentsLength)))
          {
              return;
          }
          byte[] indoorData ;
          for(int i=0; i< nTotIndoorCnt; i++)
          {
              indoorData = new byte[contentsLength];
              System.arraycopy(pData, nDataStartIndex + i * contentsLength, indoorData, 0, contentsLength);
              Address indoorAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), imNo, Utility.toUint32(indoorData[0]), 1);
              IndoorUnit indoor = (IndoorUnit)trackingDataMgr.searchDevice(indoorAddr);
              if(indoor != null)
              {
                  IndoorUnitResource indoorUnitResource = new IndoorUnitResource();
                  indoorUnitResource.setDevice(indoor);                     
                  indoorUnitResource.parser(1, 0x1E, indoorData);
              }    
          }       
          return;
      }
         
      // The controller is marked as having received 485 and 1E data. Records are parsed only when
      // it is known, but device information is written in either case.
      OnOffControllerUnit caurUnit = (OnOffControllerUnit)InstallationDataMgr.getInstance().searchDevice(sCaurAddr);
      if(caurUnit != null)
      {
          caurUnit.receive485Data();
          caurUnit.setRecv1E(true);
   
          int nDataStartIndex = 13;
          // Returning here also skips the device-information write at the end of the method.
          if(nTotIndoorCnt > 0 && (contentsLength < 1 || !fits(pData, nDataStartIndex, nTotIndoorCnt * contentsLength)))
          {
              return;
          }
          byte[] indoorData ;
          IndoorUnitResource indoorUnitResource = new IndoorUnitResource();
          for(int i=0; i< nTotIndoorCnt; i++)
          {
              indoorData = new byte[contentsLength];
              System.arraycopy(pData, nDataStartIndex + i * contentsLength, indoorData, 0, contentsLength);
              Address indoorAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), imNo, Utility.toUint32(indoorData[0]), 1);
              DvmUnit pDev = InstallationDataMgr.getInstance().searchDvmDevice(indoorAddr);
              // Unlike the A5, B5 and B7 paths, no lock check is made before a record is parsed
              // into a unit.
              if(pDev != null)
              {
                  indoorUnitResource.setDevice(pDev);
                  indoorUnitResource.parser(1, 0x1E, indoorData);
              }
          }

      }
      //Device Information 을 기록
       InstallationDataMgr.getInstance().writeDeviceInformation(false);
  }
}
