/*
 * Decodes serial frames from devices on one channel and keeps the device registry in step with
 * them. Each parseXXData method handles one frame layout. Three methods (D0, FF, EF) discover new
 * devices and register them with the inherited trackingDataMgr; for controllers they also register
 * the I/O points. The others look up an existing unit in the InstallationDataMgr singleton and
 * update its values, and they do nothing when no unit matches. Every address is built from
 * channelNo and frame byte 3. Many numeric fields are BCD: each byte is printed as two hex digits
 * and the string is parsed as decimal.
 */
package com.samsung.solplatform.comunicationmanager.parser;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.AIUnit;
import com.samsung.solplatform.datamanager.data.AOUnit;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.DDCUnit;
import com.samsung.solplatform.datamanager.data.DIUnit;
import com.samsung.solplatform.datamanager.data.DOUnit;
import com.samsung.solplatform.datamanager.data.PeakIMUnit;
import com.samsung.solplatform.datamanager.data.PowerChannelUnit;
import com.samsung.solplatform.datamanager.data.PowerIMUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.rs485.IEPsDataForSerial;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Every method reads the raw frame bytes from the IEPsDataForSerial payload. It keeps no state of
 * its own between calls beyond the two numbers set in the constructor.
 */
public class ParserForSimPeakDdc extends Parser
{
  /**
   * channelNo becomes the second component of every Address built below, so a parser handles the
   * devices of one channel only.
   */
  public ParserForSimPeakDdc(int channelNo, int myAddressNo)
  {
    this.channelNo = channelNo;
    this.myAddressNo = myAddressNo;
  }

  /**
   * Registers a controller and its I/O points. The layout is byte 9 = DI count, then one flag byte
   * per DI, then the DO count and flags, the AI count and flags, the AO count and flags, and
   * finally a manufacturer byte. For example, with 2 DIs and 1 DO, the DI flags sit at 10–11, the
   * DO count at 12, the DO flag at 13 and the AI count at 14.
   */
  public void parseD0Data(IEPs value)
  {
    // Without a tracking manager there is nowhere to register anything, so the frame is dropped.
    if (trackingDataMgr == null) {
      return;
    }

    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();
    
    
    // Components 255,255 with 70 address the controller itself. Its points reuse the same device
    // number and put (group, index) in those slots with 71, where group is 0=DI, 1=DO, 2=AI, 3=AO.
    Address sDDCAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 70);

    BaseUnit SDeviceUnit = trackingDataMgr.searchDevice(sDDCAddr);

    // A controller is created, made a communication target and logged only the first time it is
    // seen. The point scan in the block below runs on every call either way.
    if (SDeviceUnit == null) {
      SDeviceUnit = new DDCUnit(sDDCAddr);
      SDeviceUnit.setInterfaceModule(5);
      trackingDataMgr.addDevice(SDeviceUnit);
      trackingDataMgr.addCommTarget(SDeviceUnit);
      
      Logger.log(2, "* Add DDC  " + SDeviceUnit.getAddr().toDisplayString(), true);
      
      
    } 
    {
      // Only frames whose two low bits of byte 7 equal 2 carry the point table; any other frame
      // stops after the controller check.
      if((pData[7] & 0x03) != 0x02)
        return;
      
      // Counts are signed bytes, so a count byte of 0x80 or above reads as negative and stops the
      // scan.
      int totDiCnt = pData[9];
      // This check guarantees that index 10 + totDiCnt, where the DO count is read next, lies
      // inside the frame.
      if (totDiCnt < 0 || 10 + totDiCnt >= pData.length)
        return;
      for(int i = 0; i < totDiCnt; i++)
      {
        // Bit 0 of a flag byte marks the point as present. Absent points still use up index i, so
        // the address index always equals the position in the table.
        if ((pData[10 + i] & 0X0001) == 0X0001)
        {
          Address idAddr = new Address(0, channelNo,  Utility.toUint32(pData[3]), 0, i, 71);
          // A point that already exists is left as it is; its read-only flag is not refreshed from
          // later frames.
          if (trackingDataMgr.searchDevice(idAddr) == null)
          {
            DIUnit diUnit = new DIUnit(idAddr);
            // Bit 0x40 of the same flag byte marks the point as read-only.
            if ((pData[10 + i] & 0x0040) > 0)
              diUnit.setReadOnly(true);
            else
              diUnit.setReadOnly(false);
            diUnit.setInterfaceModule(0);
  
            trackingDataMgr.addDevice(diUnit);
            
            Logger.log(2, "* Add DI " +diUnit.getAddr().toDisplayString(), true);   
          }
        }
      }
      
      int totDoCnt = pData[10 + totDiCnt];
      // This check guarantees that the AI count at 10 + DI + DO + 1 exists, one extra byte further
      // on because the DO count byte sits in between.
      if (totDoCnt < 0 || 10 + totDiCnt + totDoCnt + 1 >= pData.length)
        return;
      for(int i = 0; i < totDoCnt; i++)
      {
        // DO flags start right after the DO count byte, at 10 + totDiCnt + 1.
        if ((pData[10 + totDiCnt + 1 + i] & 0X0001) == 0X0001)
        {
          Address idAddr = new Address(0, channelNo,  Utility.toUint32(pData[3]), 1, i, 71);
          if (trackingDataMgr.searchDevice(idAddr) == null)
          {
            DOUnit doUnit = new DOUnit(idAddr);
            if ((pData[10 + totDiCnt + 1 + i] & 0x0040) > 0)
              doUnit.setReadOnly(true);
            else
              doUnit.setReadOnly(false);
            doUnit.setInterfaceModule(0);
  
            trackingDataMgr.addDevice(doUnit);
            
            Logger.log(2, "* Add DO " + doUnit.getAddr().toDisplayString(), true);
          }
        }
      }
      
      int totAiCnt = pData[10 + totDiCnt + totDoCnt + 1];
      // This check guarantees that the AO count at 10 + DI + DO + AI + 2 exists.
      if (totAiCnt < 0 || 10 + totDiCnt + totDoCnt + totAiCnt + 2 >= pData.length)
        return;
      for(int i = 0; i < totAiCnt; i++)
      {
        if ((pData[10 + totDiCnt + totDoCnt + 2 + i] & 0X0001) == 0X0001)
        {
          Address idAddr = new Address(0, channelNo,  Utility.toUint32(pData[3]), 2, i, 71);
          if (trackingDataMgr.searchDevice(idAddr) == null)
          {
            AIUnit aiUnit = new AIUnit(idAddr);
            if ((pData[10 + totDiCnt + totDoCnt + 2 + i] & 0x0040) > 0)
              aiUnit.setReadOnly(true);
            else
              aiUnit.setReadOnly(false);
            aiUnit.setInterfaceModule(0);
  
            trackingDataMgr.addDevice(aiUnit);
            
            Logger.log(2, "* Add AI " + aiUnit.getAddr().toDisplayString(), true);
          }
        }
      }
      
      int totAoCnt =   pData[10 + totDiCnt + totDoCnt + totAiCnt + 2];
      // This check guarantees that the last AO flag, at 10 + DI + DO + AI + 3 + AO − 1, is in
      // range.
      if (totAoCnt < 0 || 10 + totDiCnt + totDoCnt + totAiCnt + totAoCnt + 2 >= pData.length)
        return;
      for(int i = 0; i < totAoCnt; i++)
      {
        if ((pData[10 + totDiCnt + totDoCnt + totAiCnt + 3 + i] & 0X0001) == 0X0001)
        {
          Address idAddr = new Address(0, channelNo,  Utility.toUint32(pData[3]), 3, i, 71);
          if (trackingDataMgr.searchDevice(idAddr) == null)
          {
            AOUnit aoUnit = new AOUnit(idAddr);
            if ((pData[10 + totDiCnt + totDoCnt + totAiCnt + 3 + i] & 0x0040) > 0)
              aoUnit.setReadOnly(true);
            else
              aoUnit.setReadOnly(false);
            aoUnit.setInterfaceModule(0);
  
            trackingDataMgr.addDevice(aoUnit);
            
            Logger.log(2, "* Add AO " + aoUnit.getAddr().toDisplayString(), true);
          }
        }
      }
      
      // manufacturer code follows the last AO entry
      if (10 + totDiCnt + totDoCnt + totAiCnt + totAoCnt + 3 >= pData.length)
        return;
      // Only code 0 sets a manufacturer name; any other code leaves the controller's current value
      // unchanged.
      switch (pData[10 + totDiCnt + totDoCnt + totAiCnt + totAoCnt + 3])
      {
        case 0:
          ((DDCUnit)SDeviceUnit).setManufacture("mabin");
          break;
        default:
      }
    }
  }

  /**
   * Frames of this type are accepted and ignored.
   */
  public void parseD1Data(IEPs value)
  {
  
  
  }

  /**
   * Applies current point values to registered controller points. Each group is a count byte, then
   * fixed-size records, then a 0xEF separator. DI and DO records are 3 bytes (value at +1, status
   * at +2). AI and AO records are 4 bytes (high byte at +1, low byte at +2, status at +3). Record
   * byte 0 is not read. For example, with 2 DIs the records take bytes 10–15, the separator is at
   * 16 and the DO count at 17.
   */
  public void parseD2Data(IEPs value)
  {
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();
    
    Address sDDCAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 70);

    DDCUnit sDDCUnit = (DDCUnit)(InstallationDataMgr.getInstance()).searchDevice(sDDCAddr);

    // Values arrive only for a controller that is already registered; otherwise the whole frame is
    // dropped.
    if (sDDCUnit == null)
      return;
    
    int dataSize = 0;
    int diCount = 0;
    int doCount = 0;
    int aiCount = 0;
    int aoCount = 0;
    
    diCount = pData[9];
    dataSize += 10;
    // The check covers the separator index dataSize + diCount*3, so reading the records and the
    // separator stays in bounds.
    if (diCount < 0 || dataSize + diCount * 3 >= pData.length)
      return;
    for (int i = 0; i < diCount; i++)
    {
      // The point index comes from the record's position, not from the record's contents, matching
      // the indexes D0 assigned.
      Address idAddr = new Address(0, channelNo,  Utility.toUint32(pData[3]), 0, i, 71);
      
      DIUnit diUnit = (DIUnit)(InstallationDataMgr.getInstance()).searchDevice(idAddr);
      if (diUnit != null)
      {
        // Locked points keep their value, and a non-zero status byte also skips the update. The
        // record is consumed in both cases so the offsets stay aligned.
        if (!diUnit.isLock())
        {
          if (pData[dataSize+2] == 0x00)
            diUnit.setValue(pData[dataSize+1] == 0x01 ? true : false);
        }
      }
      dataSize += 3;
    }  
    // each point group ends with a 0xEF separator
    if (pData[dataSize++] != (byte)0xEF)
      return;
    
    // After the separator has been consumed, this makes sure the next count byte exists.
    if (dataSize >= pData.length)
      return;
    doCount = pData[dataSize++];
    if (doCount < 0 || dataSize + doCount * 3 >= pData.length)
      return;
    
    for (int i = 0; i < doCount; i++)
    {
      Address idAddr = new Address(0, channelNo,  Utility.toUint32(pData[3]), 1, i, 71);
      
      DOUnit doUnit = (DOUnit)(InstallationDataMgr.getInstance()).searchDevice(idAddr);
      if (doUnit != null)
      {
        if (!doUnit.isLock())
        {
          if (pData[dataSize+2] == 0x00)
            doUnit.setValue(pData[dataSize+1] == 0x01 ? true : false);
        }
      }
      dataSize += 3;
    }  
    if (pData[dataSize++] != (byte)0xEF)
      return;
    
    if (dataSize >= pData.length)
      return;
    aiCount = pData[dataSize++];
    if (aiCount < 0 || dataSize + aiCount * 4 >= pData.length)
      return;
    
    for (int i = 0; i < aiCount; i++)
    {
      Address idAddr = new Address(0, channelNo,  Utility.toUint32(pData[3]), 2, i, 71);
      
      AIUnit aiUnit = (AIUnit)(InstallationDataMgr.getInstance()).searchDevice(idAddr);
      if (aiUnit != null)
      {
        if (!aiUnit.isLock())
        {
          if (pData[dataSize+3] == 0x00)
          {
            // The signed 16-bit value is big-endian. For example, 0xFF then 0x38 gives 0xFF38,
            // which is −200 as a short.
            short temp = (short)((pData[dataSize+1] << 8) & 0xFF00 | pData[dataSize+2] & 0xFF);
            aiUnit.setValue(temp);
          }
        }
      }
      dataSize += 4;
    }  
    if (pData[dataSize++] != (byte)0xEF)
      return;
    
    if (dataSize >= pData.length)
      return;
    aoCount = pData[dataSize++];
    // This check uses > instead of >=, so the records may end exactly at the frame end; the
    // trailing separator is tested separately at the end.
    if (aoCount < 0 || dataSize + aoCount * 4 > pData.length)
      return;
    
    for (int i = 0; i < aoCount; i++)
    {
      Address idAddr = new Address(0, channelNo,  Utility.toUint32(pData[3]), 3, i, 71);
      
      AOUnit aoUnit = (AOUnit)(InstallationDataMgr.getInstance()).searchDevice(idAddr);
      if (aoUnit != null)
      {
        if (!aoUnit.isLock())
        {
          if (pData[dataSize+3] == 0x00)
          {
            short temp = (short)((pData[dataSize+1] << 8) & 0xFF00 | pData[dataSize+2] & 0xFF);
            aoUnit.setValue(temp);
          }
        }
      }
      dataSize += 4;
    }
    if (dataSize >= pData.length || pData[dataSize++] != (byte)0xEF)
      return;
  }

  /**
   * Updates a registered peak unit from a status frame. Byte 9 gives the peak level, and bytes
   * 10–21 hold three 8-digit BCD values.
   */
  public void parseF0Data(IEPs value)
  {
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();
    
    Address sPeakAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 50);

    PeakIMUnit sPeakUnit = (PeakIMUnit)(InstallationDataMgr.getInstance()).searchDevice(sPeakAddr);
    if (sPeakUnit == null)
      return;
    
    // This is called before any validation, so every frame addressed to a known unit reaches it,
    // even one whose values are rejected.
    sPeakUnit.receive485Data();
    
    // The level from byte 9 is applied even when the BCD check below fails.
    sPeakUnit.changePeakLevel(pData[9]);

    boolean bDataValidate = true;
    // If any of the 12 bytes is not valid BCD, none of the three values is updated.
    for (int i = 10; i <= 21 ; i++)
    {
      if (!Utility.isBCDdata(pData[i]))
      {
        bDataValidate = false;
        break;
      }
    }
    
    if (bDataValidate)
    {
      // For example, bytes 0x00 0x01 0x23 0x45 become "00012345", which parses to 12345.
      String sTotalPeakPowerData = Utility.toHexString(pData[10]) + Utility.toHexString(pData[11]) + Utility.toHexString(pData[12]) + Utility.toHexString(pData[13]);
      int iTotalPeakPowerData = Integer.parseInt(sTotalPeakPowerData);
      if(iTotalPeakPowerData >= 0 && iTotalPeakPowerData <= 99999999)
        sPeakUnit.setTotalPower(iTotalPeakPowerData);
      
      String sCurrentTargetDemandData = Utility.toHexString(pData[14]) + Utility.toHexString(pData[15]) + Utility.toHexString(pData[16]) + Utility.toHexString(pData[17]);
      int iCurrentTargetDemandData = Integer.parseInt(sCurrentTargetDemandData);
      if(iCurrentTargetDemandData >= 0 && iCurrentTargetDemandData <= 99999999)
        sPeakUnit.setTargetDemand(iCurrentTargetDemandData);
      
      
      String sCurrentDemandData = Utility.toHexString(pData[18]) + Utility.toHexString(pData[19]) + Utility.toHexString(pData[20]) + Utility.toHexString(pData[21]);
      int iCurrentDemandData = Integer.parseInt(sCurrentDemandData);
      if(iCurrentDemandData >= 0 && iCurrentDemandData <= 99999999)
        sPeakUnit.setCurrentDemand(iCurrentDemandData);
      
      // The detection type becomes 2 only when all three values are zero; otherwise it becomes 1.
      if ((iTotalPeakPowerData <= 0) && (iCurrentTargetDemandData <= 0) && (iCurrentDemandData <= 0))
        sPeakUnit.setDetectionType(2);
      else
        sPeakUnit.setDetectionType(1);
    }
  }

  /**
   * Reads a control period and a target demand, each stored as 4 BCD digits. For example, 0x00
   * 0x15 gives 15. Nothing is applied unless bytes 9–12 all pass the BCD check.
   */
  public void parseF1Data(IEPs value)
  {
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();
    
    Address sPeakAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 50);

    PeakIMUnit sPeakUnit = (PeakIMUnit)(InstallationDataMgr.getInstance()).searchDevice(sPeakAddr);
    if (sPeakUnit == null)
      return;
    
    sPeakUnit.receive485Data();
    
    boolean bDataValidate = true;
    for (int i = 9; i <= 12 ; i++)
    {
      if (!Utility.isBCDdata(pData[i]))
      {
        bDataValidate = false;
        break;
      }
    }
    if (bDataValidate)
    {
      String sControlTerm = Utility.toHexString(pData[9]) + Utility.toHexString(pData[10]);
      sPeakUnit.setControlPeriod((int)Integer.parseInt(sControlTerm));
      
      
      String sTargetDemandData = Utility.toHexString(pData[11]) + Utility.toHexString(pData[12]);
        int iTargetDemandData = Integer.parseInt(sTargetDemandData);
        if(iTargetDemandData >= 0 && iTargetDemandData <= 9999)
          sPeakUnit.setTargetDemand((int)Integer.parseInt(sTargetDemandData));
    }
  }
  
  /**
   * Decodes a peak error frame, which has two lengths. A 45-byte frame carries only the error code
   * at 38–39. A 47-byte frame has the error code at 40–41, with the version bytes at 38–39 and the
   * measurements before them.
   */
  public void parseF2Data(IEPs value)
  {
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();
    
    Address sPeakAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 50);

    PeakIMUnit sPeakUnit = (PeakIMUnit)(InstallationDataMgr.getInstance()).searchDevice(sPeakAddr);
    if (sPeakUnit == null)
      return;
    
    sPeakUnit.receive485Data();
    
    String sErrorCode = "";
    
    // the error code position depends on the frame length
    if (pData.length == 45)
    {
      // The error code is parsed as hexadecimal, not BCD. For example, 0x02 0x69 gives 0x269.
      sErrorCode = Utility.toHexString(pData[38]) + Utility.toHexString(pData[39]);
    }
    else if (pData.length == 47)
    {
      sErrorCode = Utility.toHexString(pData[40]) + Utility.toHexString(pData[41]);
    }
    else
      return;
    
    int errorCode = Integer.parseInt(sErrorCode, 16);
    sPeakUnit.setErrorCode(errorCode);
    // These four codes force peak level 3 before any other field is read.
    if (errorCode == 0x269 || errorCode == 0x26e || errorCode == 0x28e || errorCode == 0x26f)
      sPeakUnit.changePeakLevel(3);
    
    if (pData.length == 47)
    {
      // The measurements are applied only to units whose detection type is 1.
      if (sPeakUnit.getDetectionType() != 1)
        return;
      
      // For code 0x26e the level stays at 3 and no measurements are applied.
      if (errorCode == 0x26e)
        return;
      
      // At this point 0x26e is already excluded, so this test means the code is not one of the
      // level-forcing codes; only then does byte 9 set the level.
      if (errorCode != 0x269 && errorCode != 0x28e && errorCode != 0x26f)
        sPeakUnit.changePeakLevel(pData[9]);
  
      String sData = Utility.toHexString(pData[10]) + Utility.toHexString(pData[11]) + Utility.toHexString(pData[12]) + Utility.toHexString(pData[13]);
      // All F digits mark a field with no value, so the field is skipped. Any other value is
      // parsed as 8 decimal digits and kept when it lies in 0..99999999.
      if (!sData.equals("FFFFFFFF"))
      {
        int iData = Integer.parseInt(sData);
        if(iData >= 0 && iData <= 99999999)
          sPeakUnit.setTotalPower(iData);
      }
      
      sData = Utility.toHexString(pData[14]) + Utility.toHexString(pData[15]) + Utility.toHexString(pData[16]) + Utility.toHexString(pData[17]);
      if (!sData.equals("FFFFFFFF"))
      {
        int iData = Integer.parseInt(sData);
        if(iData >= 0 && iData <= 99999999)
          sPeakUnit.setCurrentTargetDemand(iData);
      }
      
      sData = Utility.toHexString(pData[18]) + Utility.toHexString(pData[19]) + Utility.toHexString(pData[20]) + Utility.toHexString(pData[21]);
      if (!sData.equals("FFFFFFFF"))
      {
        int iData = Integer.parseInt(sData);
        if(iData >= 0 && iData <= 99999999)
          sPeakUnit.setCurrentDemand(iData);
      }
      
      sData = Utility.toHexString(pData[22]) + Utility.toHexString(pData[23]) + Utility.toHexString(pData[24]) + Utility.toHexString(pData[25]);
      if (!sData.equals("FFFFFFFF"))
      {
        int iData = Integer.parseInt(sData);
        if(iData >= 0 && iData <= 99999999)
          sPeakUnit.setForcastDemand(iData);
      }
      
      sData = Utility.toHexString(pData[26]) + Utility.toHexString(pData[27]) + Utility.toHexString(pData[28]) + Utility.toHexString(pData[29]);
      if (!sData.equals("FFFFFFFF"))
      {
        int iData = Integer.parseInt(sData);
        if(iData >= 0 && iData <= 99999999)
          sPeakUnit.setTopDemand(iData);
      }
      
      sData = Utility.toHexString(pData[30]) + Utility.toHexString(pData[31]) + Utility.toHexString(pData[32]) + Utility.toHexString(pData[33]);
      // The sync time has no range check; any 8-digit decimal string is stored.
      if (!sData.equals("FFFFFFFF"))
        sPeakUnit.setSyncTime(Integer.parseInt(sData));
      
      // The demand sync time is 4 BCD digits, with FFFF marking no value.
      sData = Utility.toHexString(pData[34]) + Utility.toHexString(pData[35]);
      if (!sData.equals("FFFF"))
      {
        int iDemandSyncTime = Integer.parseInt(sData);
        sPeakUnit.changeDemandSyncTime(iDemandSyncTime);
      }
    
      // The version is stored as the two raw bytes, without decoding.
      byte[] micomVersion = new byte[2];
      micomVersion[0] = pData[38];
      micomVersion[1] = pData[39];
      sPeakUnit.setMicomVersion(micomVersion);
    }
  }
  
  /**
   * Decodes a fixed-layout peak frame, the same layout as the 47-byte error frame, but without a
   * length check or a detection-type check. Total power, current demand and forecast demand are
   * scaled by 1/100. Target and top demand stay integers.
   */
  public void parseF3Data(IEPs value)
  {
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();
    
    Address sPeakAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 50);

    PeakIMUnit sPeakUnit = (PeakIMUnit)(InstallationDataMgr.getInstance()).searchDevice(sPeakAddr);
    if (sPeakUnit == null)
      return;
    
    sPeakUnit.receive485Data();
    
    String sErrorCode = Utility.toHexString(pData[40]) + Utility.toHexString(pData[41]);
    // Without a BCD check, any non-decimal digit in a field other than the all-F marker makes
    // Integer.parseInt throw NumberFormatException.
    int errorCode = Integer.parseInt(sErrorCode, 16);
    sPeakUnit.setErrorCode(errorCode);
    
    // Code 0x26e stops processing before the level or any value is changed, though the error code
    // itself is already stored.
    if (errorCode == 0x26e)
      return;
    
    if(errorCode == 0x269 || errorCode == 0x26e  || errorCode == 0x28e || errorCode == 0x26f)
      sPeakUnit.changePeakLevel(3);
    else
      sPeakUnit.changePeakLevel(pData[9]);
    
    String sData = Utility.toHexString(pData[10]) + Utility.toHexString(pData[11]) + Utility.toHexString(pData[12]) + Utility.toHexString(pData[13]);
    if (!sData.equals("FFFFFFFF"))
    {
      // For example, "00012345" gives 12345 / 100 = 123.45.
      double dData = (double)Integer.parseInt(sData) / 100;
      sPeakUnit.setTotalPower((double)dData);
    }
    
    sData = Utility.toHexString(pData[14]) + Utility.toHexString(pData[15]) + Utility.toHexString(pData[16]) + Utility.toHexString(pData[17]);
    if (!sData.equals("FFFFFFFF"))
    {
      int iData= Integer.parseInt(sData);
      sPeakUnit.setCurrentTargetDemand(iData);
    }
    
    sData = Utility.toHexString(pData[18]) + Utility.toHexString(pData[19]) + Utility.toHexString(pData[20]) + Utility.toHexString(pData[21]);
    if (!sData.equals("FFFFFFFF"))
    {
      double dData = (double)Integer.parseInt(sData) / 100;
      sPeakUnit.setCurrentDemand(dData);
    }
    
    sData = Utility.toHexString(pData[22]) + Utility.toHexString(pData[23]) + Utility.toHexString(pData[24]) + Utility.toHexString(pData[25]);
    if (!sData.equals("FFFFFFFF"))
    {
      double dData = (double)Integer.parseInt(sData) / 100;
      sPeakUnit.setForcastDemand(dData);
    }
    sData = Utility.toHexString(pData[26]) + Utility.toHexString(pData[27]) + Utility.toHexString(pData[28]) + Utility.toHexString(pData[29]);
    if (!sData.equals("FFFFFFFF"))
    {
      int iData= Integer.parseInt(sData);
      sPeakUnit.setTopDemand(iData);
    }
    
    sData = Utility.toHexString(pData[30]) + Utility.toHexString(pData[31]) + Utility.toHexString(pData[32]) + Utility.toHexString(pData[33]);
    if (!sData.equals("FFFFFFFF"))
      sPeakUnit.setSyncTime(Integer.parseInt(sData));
    
    // Both the demand sync time and the method are fixed values here, not read from the frame.
    sPeakUnit.setDemandSyncTime(15L);
    sPeakUnit.setDemandSyncMethod("internal");
    
    byte[] micomVersion = new byte[2];
    micomVersion[0] = pData[38];
    micomVersion[1] = pData[39];
    sPeakUnit.setMicomVersion(micomVersion);
  }
    
  /**
   * Reads the control period (bytes 9–10), the target demand (11–12) and the demand sync time
   * (15–16) as 4-digit BCD. All of bytes 9–16 must pass the BCD check, including bytes 13–14,
   * which are not read.
   */
  public void parseF9Data(IEPs value)
  {
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();

    Address sPeakAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 50);

    PeakIMUnit sPeakUnit = (PeakIMUnit)(InstallationDataMgr.getInstance()).searchDevice(sPeakAddr);
    if (sPeakUnit == null)
      return;
    
    sPeakUnit.receive485Data();
    
    boolean bDataValidate = true;
    for (int i = 9; i <= 16 ; i++)
    {
      if (!Utility.isBCDdata(pData[i]))
      {
        bDataValidate = false;
        break;
      }
    }
    
    if (bDataValidate)
    {
      String sData = Utility.toHexString(pData[9]) + Utility.toHexString(pData[10]);
      sPeakUnit.setControlPeriod((int)Integer.parseInt(sData));
      
      String sTargetDemandData = Utility.toHexString(pData[11]) + Utility.toHexString(pData[12]);
      sPeakUnit.setTargetDemand((int)Integer.parseInt(sTargetDemandData));
      
      String sDemandSyncTime = Utility.toHexString(pData[15]) + Utility.toHexString(pData[16]);
      int iDemandSyncTime = Integer.parseInt(sDemandSyncTime);
      sPeakUnit.changeDemandSyncTime(iDemandSyncTime);
    }
  }
  
  /**
   * Registers a peak unit the first time its address is seen. Byte 5 chooses the initial detection
   * type, mapping 0, 1 and 2 to 1, 2 and 3.
   */
  public void parseFFData(IEPs value)
  {
    if (trackingDataMgr == null)
      return;
    
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();
    
    Address sPeakAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 50);

    BaseUnit sDeviceUnit = trackingDataMgr.searchDevice(sPeakAddr);

    // An already registered unit is left untouched, so a later change in byte 5 does not update
    // its detection type.
    if (sDeviceUnit == null)
    {
      sDeviceUnit = new PeakIMUnit(sPeakAddr);
      sDeviceUnit.setInterfaceModule(3);
      switch ((int)(pData[5]))
      {
        case 0:
          ((PeakIMUnit)sDeviceUnit).setDetectionType(1);
          break;
        case 1:
          ((PeakIMUnit)sDeviceUnit).setDetectionType(2);
          break;
        case 2:
          ((PeakIMUnit)sDeviceUnit).setDetectionType(3);
          break;
        // For any other byte 5 value, the unit keeps whatever detection type its constructor set.
        default:
      }
      
      trackingDataMgr.addDevice(sDeviceUnit);
      trackingDataMgr.addCommTarget(sDeviceUnit);
      
      Logger.log(2, "* Add Peak IM  " + sDeviceUnit.getAddr().toDisplayString(), true);
    }
  }

  /**
   * Registers a power unit together with eight channels, numbered 1 to 8. Byte 5 = 0 means no
   * device is present, and the frame is ignored.
   */
  public void parseEFData(IEPs value)
  {
    if(trackingDataMgr == null)
      return;
    
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();
    
    Address sPowerAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 51);
    
    if (pData[5] == 0)
      return;
    
    BaseUnit sDeviceUnit = trackingDataMgr.searchDevice(sPowerAddr);
    
    if (sDeviceUnit == null)
    {
      sDeviceUnit = new PowerIMUnit(sPowerAddr);
      sDeviceUnit.setInterfaceModule(4);
      
      // The channels are created and attached to the new unit before the unit itself is added. A
      // channel address that is already known is not added again, but the new channel object is
      // still attached.
      for (int x = 1; x <= 8; x++)
      {
        PowerChannelUnit pimPowerChannel;
        pimPowerChannel = new PowerChannelUnit(sDeviceUnit.getAddr(), x);
        pimPowerChannel.setInterfaceModule(4);
        ((PowerIMUnit)sDeviceUnit).setPowerChannel(x, pimPowerChannel);
        
        if (trackingDataMgr.searchDevice(pimPowerChannel.getAddr()) == null)
        {
          trackingDataMgr.addDevice(pimPowerChannel);
          Logger.log(2, "* Add Device " + pimPowerChannel.getAddr().toFullString(), true);
        }
      }


      int manufacture = 0;
      for (int x = 1; x <= 8; x++)
      {
        // Manufacturer codes occupy bytes 10–17, one per channel at x + 9. For example, byte 12 =
        // 0x30 sets channel 3 to manufacturer 3, and an unknown code gives 0.
        manufacture = pData[x + 9];
        switch (manufacture)
        {
          case 0x10:
            ((PowerIMUnit)sDeviceUnit).getPowerChannel(x).setManufacture(1);
            break;
          case 0x20:
            ((PowerIMUnit)sDeviceUnit).getPowerChannel(x).setManufacture(2);
            break;
          case 0x30:
            ((PowerIMUnit)sDeviceUnit).getPowerChannel(x).setManufacture(3);
            break;
          case 0x40:
            ((PowerIMUnit)sDeviceUnit).getPowerChannel(x).setManufacture(4);
            break;
          case 0x50:
            ((PowerIMUnit)sDeviceUnit).getPowerChannel(x).setManufacture(5);
            break;
          default:
            ((PowerIMUnit)sDeviceUnit).getPowerChannel(x).setManufacture(0);
        }
      }

      trackingDataMgr.addDevice(sDeviceUnit);
      trackingDataMgr.addCommTarget(sDeviceUnit);

      Logger.log(2, "* Add Power IM : " + sDeviceUnit.getAddr().toDisplayString(), true);
    }
  }

  /**
   * Reads the channel values of a registered power unit. When byte 2 is 0x2c, the frame carries a
   * big-endian error code at bytes 6–7 and 8-digit BCD values. Otherwise it carries 6-digit BCD
   * values and no error code.
   */
  public void parseE0Data(IEPs value)
  {
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();
    
    Address sPowerImAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 51);
    PowerIMUnit powerImUnit = (PowerIMUnit)InstallationDataMgr.getInstance().searchDevice(sPowerImAddr);
    if (powerImUnit == null)
    {
      return;
    }
    powerImUnit.receive485Data();
    
    if (pData[2] == 0x2c)
    {
      int errorCode = ((pData[6] << 8) & 0XFF00 | pData[7] & 0XFF);
      powerImUnit.setErrorCode(errorCode);
    
      for (int x = 1; x<= 8; x++)
      {
        byte[] byPimData = new byte[4];
        StringBuffer sb = new StringBuffer();
        // Channel x starts at 9 + 4x, so channel 1 uses bytes 13–16 and channel 8 uses bytes
        // 41–44.
        System.arraycopy(pData, 9 + x*4, byPimData, 0, 4);
        for (int i = 0; i < byPimData.length; i++)
          sb.append(Utility.toHexString(byPimData[i]));
        // For example, "00012345" parses to 12345, which becomes 1234.5 after dividing by 10.
        // Values above 999999.9 are not stored.
        double dPimData = (double)Integer.parseInt(sb.toString()) / 10;
        
        if (dPimData >= 0 && dPimData <= 999999.9)
          powerImUnit.getPowerChannel(x).setValue(dPimData);
      }
    }
    else
    {
      for (int x = 1; x<= 8; x++)
      {
        byte[] byPimData = new byte[3];
        StringBuffer sb = new StringBuffer();
        // In the short layout, channel x starts at 9 + 3x, so channel 1 uses bytes 12–14 and
        // channel 8 uses bytes 33–35.
        System.arraycopy(pData, 9 + x*3, byPimData, 0, 3);
        for (int i = 0; i < byPimData.length; i++)
          sb.append(Utility.toHexString(byPimData[i]));
        double dPimData = (double)Integer.parseInt(sb.toString()) / 10;
        
        if (dPimData >= 0 && dPimData <= 999999.9)
          powerImUnit.getPowerChannel(x).setValue(dPimData);
      }  
    }
  }
  
  /**
   * Sets the unit's clock from bytes 10–15: year minus 2000, month from 1, then day, hour, minute
   * and second.
   */
  public void parseE1Data(IEPs value)
  {
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();

    Address sPowerImAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 51);
    PowerIMUnit powerImUnit = (PowerIMUnit)InstallationDataMgr.getInstance().searchDevice(sPowerImAddr);
    if (powerImUnit == null)
      return;
    
    powerImUnit.receive485Data();
    
    // The calendar starts at the current time, and milliseconds are not overwritten, so they keep
    // that value.
    Calendar c = Calendar.getInstance();
    c.set(Calendar.YEAR, pData[10]+2000);
    // Calendar months count from 0, so frame month 1 becomes January.
    c.set(Calendar.MONTH, (pData[11]-1));
    c.set(Calendar.DAY_OF_MONTH, pData[12]);
    c.set(Calendar.HOUR_OF_DAY, pData[13]);
    c.set(Calendar.MINUTE, pData[14]);
    c.set(Calendar.SECOND, pData[15]);
    powerImUnit.setDeviceDate(c.getTime());
  }
  
  /**
   * Builds the stored string from the four bytes 10–13, each printed in signed decimal without
   * padding. For example, bytes 1, 2, 3, 4 give "1234", and bytes 1, 12, 3, 4 give "11234".
   */
  public void parseE2Data(IEPs value)
  {
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();

    Address sPowerImAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 51);
    PowerIMUnit powerImUnit = (PowerIMUnit)InstallationDataMgr.getInstance().searchDevice(sPowerImAddr);
    if (powerImUnit == null)
    {
      return;
    }
    
    powerImUnit.receive485Data();
    
    final int PASSWORD_SIZE = 4;
    StringBuffer sb = new StringBuffer();
    for(int i = 0; i < PASSWORD_SIZE; i++)
    {
      sb.append(Integer.toString(pData[10+i]));
    }
    powerImUnit.setPassword(sb.toString());
  }
  
  /**
   * Updates only the channels selected by the mask in byte 10. The values of the selected channels
   * are packed in channel order from byte 11, 4 bytes each.
   */
  public void parseE3Data(IEPs value)
  {
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();

    Address sPowerImAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 51);
    PowerIMUnit powerImUnit = (PowerIMUnit)InstallationDataMgr.getInstance().searchDevice(sPowerImAddr);
    if (powerImUnit == null)
      return;
    
    powerImUnit.receive485Data();
    
    // each set bit selects a channel; values of selected channels follow in order
    byte setPimChannel = pData[10];
    DecimalFormat dFromat = new DecimalFormat("#####0.###");
    
    {
      int channelCount = 0;
      for (int x = 1; x <= 8; x++)
      {
        // Channel x is tested with bit x, so bit 0 is not used. For example, mask 0x06 selects
        // channels 1 and 2, which read bytes 11–14 and 15–18.
        if (((setPimChannel >> x) & 0X01) > 0)
        {
          byte[] byPimData = new byte[4];
          StringBuffer sb = new StringBuffer();
          System.arraycopy(pData, 11 + channelCount*4, byPimData, 0, 4);
          for (int i = 0; i < byPimData.length; i++)
            sb.append(Utility.toHexString(byPimData[i]));
          // Unlike E0, this value is hexadecimal and divided by 1000. For example, 0x00 0x00 0x30
          // 0x39 gives 12345, which becomes 12.345.
          double dPimWatthour  = (double)Integer.parseInt(sb.toString(), 16) / 1000;
          // Formatting and reparsing rounds the value to at most three decimals.
          String sPimWatthour = dFromat.format(dPimWatthour);
          powerImUnit.getPowerChannel(x).setValue(Double.parseDouble(sPimWatthour));
          channelCount++;
        }
      }
    }
  }
  
  /**
   * Sets the pulse width of each channel selected by byte 10, reading a 2-byte big-endian hex
   * value per selected channel, packed from byte 11.
   */
  public void parseE4Data(IEPs value)
  {
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();

    Address sPowerImAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 51);
    PowerIMUnit powerImUnit = (PowerIMUnit)InstallationDataMgr.getInstance().searchDevice(sPowerImAddr);
    if (powerImUnit == null)
      return;
    
    powerImUnit.receive485Data();
    
    byte setPimChannel = pData[10];
    
    {
      int channelCount = 0;
      for (int x = 1; x <= 8; x++)
      {
        if (((setPimChannel >> x) & 0X01) > 0)
        {
          byte[] byPimData = new byte[2];
          StringBuffer sb = new StringBuffer();
          System.arraycopy(pData, 11 + channelCount*2, byPimData, 0, 2);
          for (int i = 0; i < byPimData.length; i++)
            sb.append(Utility.toHexString(byPimData[i]));
          int iPulseWidth = Integer.parseInt(sb.toString(), 16);
          powerImUnit.getPowerChannel(x).setPulseWidth(iPulseWidth);
          channelCount++;
        }
      }
    }
  }
  
  /**
   * Uses the same mask and packing as E4 but stores the pulse value. For example, 0x03 0xE8 gives
   * 1000.
   */
  public void parseE5Data(IEPs value)
  {
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();
    
    Address sPowerImAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 51);
    PowerIMUnit powerImUnit = (PowerIMUnit)InstallationDataMgr.getInstance().searchDevice(sPowerImAddr);
    if (powerImUnit == null)
      return;
    
    powerImUnit.receive485Data();
    
    byte setPimChannel = pData[10];
    
    {
      int channelCount = 0;
      for (int x = 1; x <= 8; x++)
      {
        if (((setPimChannel >> x) & 0X01) > 0)
        {
          byte[] byPimData = new byte[2];
          StringBuffer sb = new StringBuffer();
          System.arraycopy(pData, 11 + channelCount*2, byPimData, 0, 2);
          for (int i = 0; i < byPimData.length; i++)
            sb.append(Utility.toHexString(byPimData[i]));
          int iPulseValue = Integer.parseInt(sb.toString(), 16);
          powerImUnit.getPowerChannel(x).setPulseValue(iPulseValue);
          channelCount++;
        }
      }
    }
  }

  /**
   * This frame only produces a log line; no unit is changed.
   */
  public void parseE6Data(IEPs value)
  {
    Logger.log(2, "*** SIM/PIM Power Comsumption Init", true);
  }

  /**
   * Byte 10 selects the channels to update, and the same bit in byte 11 gives the used flag. For
   * example, byte 10 = 0x02 with byte 11 = 0x00 marks channel 1 as unused.
   */
  public void parseE7Data(IEPs value)
  {
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();
    
    Address sPowerImAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 51);
    PowerIMUnit powerImUnit = (PowerIMUnit)InstallationDataMgr.getInstance().searchDevice(sPowerImAddr);
    if (powerImUnit == null)
      return;
    
    powerImUnit.receive485Data();
    
    for (int x = 1; x <= 8; x++)
    {
      if (((pData[10] >> x) & 0X01) > 0)
      {
        powerImUnit.getPowerChannel(x).setUsed((((pData[11] >> x ) & 0X01) > 0));
      }
    }
  }
  
  /**
   * For each channel selected by byte 10, reads a type code from byte 10 + x, so channel 1 reads
   * byte 11. Codes 1–3 are kept and any other code becomes 1.
   */
  public void parseE8Data(IEPs value)
  {
    IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
    byte[] pData = iepsData.getByteData();
    
    Address sPowerImAddr = new Address(0, channelNo, Utility.toUint32(pData[3]), 255, 255, 51);
    PowerIMUnit powerImUnit = (PowerIMUnit)InstallationDataMgr.getInstance().searchDevice(sPowerImAddr);
    if (powerImUnit == null)
      return;
    
    powerImUnit.receive485Data();
    
    for (int x = 1; x <= 8; x++)
    {
      if (((pData[10] >> x) & 0X01) > 0)
      {
        int type = 1;
        switch (pData[10 + x])
        {
          case 0x01:
            type = 1;
            break;
          case 0x02:
            type = 2;
            break;
          case 0x03:
            type = 3;
            break;
          default:
            break;
        }
        powerImUnit.getPowerChannel(x).setType(type);
      }
    }
  }
  
}
