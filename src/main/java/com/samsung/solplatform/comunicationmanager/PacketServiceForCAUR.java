/*
 * Runs one serial channel that speaks the CAUR protocol, working out the device address map and
 * sending status requests and control commands, with a parser and a maker for the main command set
 * and another pair for the peak, power-measurement and DDC commands. Received frames come in
 * through onReceiveEvent, are CRC-checked in receive485Data, and are queued for ParseThread, which
 * hands them to parser() for dispatch on command byte 8. Sent-frame notices go through
 * lastSentData, which either hands the frame to RetryThread or reports it to the tracking or
 * monitoring service. During tracking, those notices also count the final tracking frames, and
 * this count starts tracking_step2. The startTracking, startRequest and controlDevices methods
 * build request batches and report the last packet built.
 */
package com.samsung.solplatform.comunicationmanager;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForHwControl;
import com.samsung.solplatform.comunicationmanager.maker.Maker;
import com.samsung.solplatform.comunicationmanager.maker.MakerForCAUR;
import com.samsung.solplatform.comunicationmanager.maker.MakerForSimPeakDdc;
import com.samsung.solplatform.comunicationmanager.parser.ParserForCAUR;
import com.samsung.solplatform.comunicationmanager.parser.ParserForSimPeakDdc;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.TrackingDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IMUnit;
import com.samsung.solplatform.datamanager.data.OnOffControllerUnit;
import com.samsung.solplatform.datamanager.data.PeakIMUnit;
import com.samsung.solplatform.datamanager.data.PowerChannelUnit;
import com.samsung.solplatform.datamanager.data.PowerIMUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.rs485.IEPsDataForSerial;
import com.samsung.solplatform.rs485.MESerialImpl;
import com.samsung.solplatform.rs485.SESerialImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class PacketServiceForCAUR extends SerialBasePacketService {
  /**
   * Picks which of F0, F1 or F2 startRequest asks from Peak units whose detection type is not 3;
   * reset to 0 by startTracking.
   */
  int peakPacketCount = 0;
  /**
   * Always 0 here; this same value goes to both parsers and both makers as their own bus address.
   */
  int myAddressNo;
  /**
   * Counts sent frames that match the final tracking command of the active legacy mode;
   * tracking_step2 runs once it reaches two, and startTracking and endTracking reset it.
   */
  private int trackingB2Cnt;
  private boolean[] b5OutdoorExtend;
  protected ParserForSimPeakDdc simPimDdcParser = null;
  protected MakerForSimPeakDdc simPimDdcMaker = null;
  protected MakerForCAUR maker = null;
  protected ParserForCAUR parser = null;

  /**
   * constructor
   * @param channelNo int
   */
  public PacketServiceForCAUR(int channelNo) {
    // The superclass sets serialChannelNo from channelNo; the later lines read it, so this call
    // must come first.
    super(channelNo);
    b5OutdoorExtend = new boolean[16];
    myAddressNo = 0;
    // Set before the serial object is built, because both serial implementations and every
    // IEPsDataForSerial built later take protocolType.
    protocolType = 1;
    // The SE or ME serial implementation is picked once here, and both makers are given this same
    // serialCom object.
    if(DevelopConfig.jvmSE)
      serialCom = new SESerialImpl(channelNo,protocolType);
    else
      serialCom = new MESerialImpl(channelNo,protocolType);

    // main parser
    parser = new ParserForCAUR(serialChannelNo, myAddressNo);
    // sub parser
    simPimDdcParser = new ParserForSimPeakDdc(serialChannelNo, myAddressNo);

    // main maker
    maker = new MakerForCAUR(myAddressNo, serialCom);
    // sub maker
    simPimDdcMaker  = new MakerForSimPeakDdc(myAddressNo, serialCom);

    // Both threads are only created here; open() starts them, so no frame is parsed and no frame
    // is retried before open() runs.
    parseThread = new ParseThread(this);
    retryThread = new RetryThread(this);

    for(int x=0; x<16;x++)
      b5OutdoorExtend[x] = false;
  }

  /**
   * Open Serial Port.
   */
  public void open(){
    // Startup order matters: the port opens, then both worker threads start, and only then is the
    // object registered with IEPsManager, so events are routed here once there are threads to take
    // the data.
    Logger.log(2, "* Open Serial");
    Logger.log(2, "* Channel No : COM"+serialChannelNo);
    Logger.log(2, "* Channel Type : CAUR");

    serialCom.open();
    parseThread.start();
    parseThread.setName("DataParseThread : COM"+serialChannelNo);
    retryThread.start();
    retryThread.setName("RetryThread : COM"+serialChannelNo);
    IEPsManager.registerObject(getKey(), this);
  }

  /**
   * close all thread.
   */
  public void close(){
    // Unregistering first stops IEPsManager from delivering new events while the threads are being
    // stopped.
    IEPsManager.unRegisterObject(getKey());

    if(parseThread != null) {
      // Each worker is stopped the same way: set its end flag, interrupt it if it is alive so a
      // blocking wait wakes up, then join it so it has finished before the port closes.
      parseThread.setEndFlag(true);
      if(parseThread.isAlive())
        parseThread.interrupt();
      try {
        parseThread.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }

      parseThread = null;
    }

    if(retryThread != null) {
      retryThread.setEndFlag(true);
      if(retryThread.isAlive())
        retryThread.interrupt();
      try {
        retryThread.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }

      retryThread = null;
    }

    // The port closes only after both threads are joined and cleared to null; a second close()
    // skips the thread blocks but still closes serialCom again.
    serialCom.close();
    Logger.log(2, "*** Close - Nasa packet service : COM"+serialChannelNo,true);
  }

  /**
   * when recv the data
   * @param ieps IEPs
   */
  public void onReceiveEvent(IEPs ieps){
    // Command set 1 carries a received frame and command set 3 reports a frame that has finished
    // sending; any other command set is ignored.
    switch(ieps.getCommandSet()){
      case 1:
        receive485Data(ieps);
        break;
      case 3:
        lastSentData(ieps);
        break;
      default:
    }
  }

  /**
   * last byte send success
   * @param sentdata IEPs
   */
  public void lastSentData(IEPs sentdata){
    // pData is read before the branch because the tracking check below uses bytes 4 and 8 in both
    // cases; a frame shorter than 9 bytes makes that check throw while tracking is on.
    IEPsDataForSerial iepsData = (IEPsDataForSerial)sentdata.getData();
    byte[] pData = iepsData.getByteData();

    // Packet type 3 frames go to RetryThread so it can resend them if no reply comes. Every other
    // frame is sent back as a command-set-3 callback, with its flag cleared, to whichever service
    // is active.
    if(iepsData.getPacketType() == 3){ // :: addSentPacket
      retryThread.addSentPacket(sentdata);
    } else {
      sentdata.setSourceName(getKey());
      if(SystemConfig.bDoingTracking)
        sentdata.setTargetName("COMPONENT_TRACKING_SERVICE");
      else
        sentdata.setTargetName("COMPONENT_MONITORING_SERVICE");

      sentdata.setCommandSet(3);
      iepsData.setFlag(false);
      IEPsManager.callback(sentdata);
    }

    // Only one legacy flag is checked, in the order DDC, SIMPIM, Peak, Indoor. That is the reverse
    // of the order in which startTracking queues its batches, so when several flags are on, the
    // watched frame kind is the last batch queued. The count goes up on any matching frame, and
    // every match from the second one on calls tracking_step2.
    if(SystemConfig.bDoingTracking){
      if(DevelopConfig.supportLegacyDDC){
        if (pData[4] == (byte) 0x37 && pData[8] == (byte) 0xd0 ) { // 8:D0
          trackingB2Cnt++;
          if(trackingB2Cnt >= 2){
            tracking_step2();
          }
        }
      } else if(DevelopConfig.supportLegacySIMPIM){
        if (pData[4] == (byte) 0x17 && pData[8] == (byte) 0xef ) { // 8:EF
          trackingB2Cnt++;
          if(trackingB2Cnt >= 2){
            tracking_step2();
          }
        }
      } else if(DevelopConfig.supportLegacyPeak){
        if (pData[4] == (byte) 0x27 && pData[8] == (byte) 0xff ) { // 8:FF
          trackingB2Cnt++;
          if(trackingB2Cnt >= 2){
            tracking_step2();
          }
        }
      } else if(DevelopConfig.supportLegacyIndoor){
        if (pData[4] == (byte) 0x15 && pData[8] == (byte) 0xb2 ) { // 8:B2
          trackingB2Cnt++;
          if(trackingB2Cnt >= 2){
            tracking_step2();
          }
        }
      }
    }
  }

  /**
   * receive 485 Data
   * @param value IEPs
   */
  public void receive485Data(IEPs value) {
    // While stopReceivePacket is set, incoming frames are dropped before the CRC check and are
    // neither parsed nor acknowledged to the serial layer.
    if(stopReceivePacket) {
      value = null;
      return;
    }

    IEPsDataForSerial iepsData = (IEPsDataForSerial) value.getData();
    byte[] pData = iepsData.getByteData();

    /**** Compare CheckSum ****/
    byte[] requestCheckSum = new byte[pData.length - 6];
    // The CRC covers pData[1] up to pData[length-6]. The two bytes after that hold the CRC, high
    // byte first. For a 20-byte frame, bytes 1 to 14 are hashed and compared with bytes 15 and 16.
    // A frame shorter than 6 bytes makes this array size negative and throws.
    System.arraycopy(pData, 1, requestCheckSum, 0, pData.length - 6);

    short checksum = maker.crc16(requestCheckSum);
    byte chksum_h = (byte) (checksum >> 8 & 0xFF);
    byte chksum_c = (byte) (checksum & 0xFF);

    // On a CRC mismatch the frame is only logged. It is not parsed, the serial layer is not moved
    // on, and no LED event is raised.
    if ((chksum_h != pData[pData.length - 5]) || (chksum_c != pData[pData.length - 4])) {
      Logger.serialLog(1, serialChannelNo, "CRC Error!!!");
      return;
    }

    // LED Test
    if (pData[8] == (byte) 0xb0 || pData[8] == (byte) 0xa0 || pData[8] == (byte) 0xb1
        || pData[8] == (byte) 0xb3 || pData[8] == (byte) 0xd1 || pData[8] == (byte) 0xf9
        || pData[8] == (byte) 0xf8  || pData[8] == (byte) 0xe1  || pData[8] == (byte) 0xe2
        || pData[8] == (byte) 0xe3 || pData[8] == (byte) 0xe4  || pData[8] == (byte) 0xe5
        || pData[8] == (byte) 0xe6 || pData[8] == (byte) 0xe7  || pData[8] == (byte) 0xe8) {
      // The listed command bytes are the ones controlDevices builds, so a reply to one of them
      // removes the matching pending command from the retry buffer, and that command is not
      // resent.
      retryThread.removeRegacyCommandPacket(pData); // recevie then retryThread remove data from commandBuffer.
      parseThread.enqueueData(value);
      serialCom.nextPacket();
      // Command 37 to COMPONENT_COMMUNICATION_MICOM is raised for each good frame that moves the
      // serial layer on; it is not raised on the 0xff path.
      IEPsDataForHwControl iepsLedData =  new  IEPsDataForHwControl("CommunicationMicom", serialChannelNo);
      IEPs iepLeds = new IEPs("COMPONENT_RS485", "COMPONENT_COMMUNICATION_MICOM", 37, iepsLedData);
      IEPsManager.callback(iepLeds);
    }  else if(pData[pData.length-6] == (byte) 0xff) {
      parseThread.enqueueData(value);
      serialCom.resetTimeOut();
    } else {
      parseThread.enqueueData(value);
      serialCom.nextPacket();
      IEPsDataForHwControl iepsLedData =  new  IEPsDataForHwControl("CommunicationMicom", serialChannelNo);
      IEPs iepLeds = new IEPs("COMPONENT_RS485", "COMPONENT_COMMUNICATION_MICOM", 37, iepsLedData);
      IEPsManager.callback(iepLeds);
    }
  }

  /**
   * Call a method of the parser.
   * @param value IEPs
   */
  public void parser(IEPs value) {
    IEPsDataForSerial iepsData = (IEPsDataForSerial) value.getData();
    byte[] pData = iepsData.getByteData();

    // Runs on whatever thread drains the parse queue; each frame is logged before dispatch, so
    // frames that fail to parse still appear in the serial log.
    Logger.serialLog(12, serialChannelNo, pData);
    try {
      // The main parser takes the VRF, indoor, ventilation, 1E and 1F commands, and the sub parser
      // takes the D, E and F commands. 0x42 shares the B2 handler and 0xf8 shares the F1 handler.
      // Unknown bytes are ignored.
      switch (pData[8]) { // Command
        case (byte) 0xb5 : // - Device Status for VRF
          parser.parseB5Data(value);
          break;
        case (byte) 0xb6 : // - Device Status for VRF
          parser.parseB6Data(value);
          break;
        case (byte) 0xb7 : // - Device Status for VRF
          parser.parseB7Data(value);
          break;
        case (byte) 0xa0 : // - Device Status for VRF
          parser.parseA0Data(value);
          break;
        case (byte) 0xa5 : // - Device Status for Ventilation
          parser.parseA5Data(value);
          break;
        case (byte) 0xaf : // - Device Status for VRF
          parser.parseAFData(value);
          break;
        case (byte) 0xb0 : // - Device Status for Indoor
          parser.parseB0Data(value);
          break;
        case (byte) 0xb1 : // - Device Status for Indoor
          parser.parseB1Data(value);
          break;
        case (byte) 0xb2 : // - Device Status for Indoor
        case (byte) 0x42 : // - Tracking
          parser.parseB2Data(value);
          break;
        case (byte) 0xbf : // - Device Status for Indoor
          parser.parseBFData(value);
          break;
        case (byte) 0xd0 : //-   Tracking for DDC
          simPimDdcParser.parseD0Data(value);
          break;
        case (byte) 0xd1 : // - Control for DDC
          simPimDdcParser.parseD1Data(value);
          break;
        case (byte) 0xd2 : //-   Device Status for DDC
          simPimDdcParser.parseD2Data(value);
          break;
        case (byte) 0xe0 : // - Device Status for Power Measurerment
          simPimDdcParser.parseE0Data(value);
          break;
        case (byte) 0xe1 : // - Setting for Power Measurerment
          simPimDdcParser.parseE1Data(value);
          break;
        case (byte) 0xe2 : // - Setting for Power Measurerment
          simPimDdcParser.parseE2Data(value);
          break;
        case (byte) 0xe3 : // - Setting for Power Measurerment
          simPimDdcParser.parseE3Data(value);
          break;
        case (byte) 0xe4 : // - Setting for Power Measurerment
          simPimDdcParser.parseE4Data(value);
          break;
        case (byte) 0xe5 : // - Setting for Power Measurerment
          simPimDdcParser.parseE5Data(value);
          break;
        case (byte) 0xe6 : // - Setting for Power Measurerment
          simPimDdcParser.parseE6Data(value);
          break;
        case (byte) 0xe7 : // - Setting for Power Measurerment
          simPimDdcParser.parseE7Data(value);
          break;
        case (byte) 0xe8 : // - Setting for Power Measurerment
          simPimDdcParser.parseE8Data(value);
          break;
        case (byte) 0xef : // - Tracking for Power Measurerment
          simPimDdcParser.parseEFData(value);
          break;
        case (byte) 0xf0 : //-   Device Status for Peak
          simPimDdcParser.parseF0Data(value);
          break;
        case (byte) 0xf1 : //-   Device Status for Peak
        case (byte) 0xf8 : //-   Setting for Peak
          simPimDdcParser.parseF1Data(value);
          break;
        case (byte) 0xf2 : //-   Device Status for Peak
          simPimDdcParser.parseF2Data(value);
          break;
        case (byte) 0xf3 : //-   Device Status for Peak
          simPimDdcParser.parseF3Data(value);
          break;
        case (byte) 0xf9 : //-   Sync Time for Peak
          simPimDdcParser.parseF9Data(value);
          break;
        case (byte) 0xff : // Address Tracking for Peak
          simPimDdcParser.parseFFData(value);
          break;
        case (byte) 0x1e :       // Multi-Setting
          parser.parse1EData(value);
          break;
        case (byte) 0x1f :       // Group-Setting
          parser.parse1FData(value);
          break;
        default :
      }
    } catch (RuntimeException e) {
      // Every exception is logged and swallowed here, so a bad frame never reaches the caller.
      Logger.log(3, "*** [CH " + serialChannelNo + "] Fail to parse ***", true);
    } catch (Exception e) {
      Logger.log(3, "*** [CH " + serialChannelNo + "] Fail to parse ***", true);
    }
  }

  /**
   * start tracking
   * @param obj TrackingDataMgr
   */
  public void startTracking(TrackingDataMgr obj) {
    int x,y;

    // If tracking is already running, the old storage is dropped and then replaced by obj a few
    // lines below.
    if(SystemConfig.bDoingTracking == true) {
      if(trackingDataStorage != null)
        trackingDataStorage = null;
    }

    // The same TrackingDataMgr goes to both parsers, so tracking replies of either command set are
    // written into one store.
    trackingDataStorage = obj;
    parser.setTrackingDataMgr(obj);
    simPimDdcParser.setTrackingDataMgr(obj);
    SystemConfig.setDoingTracking(true);

    Logger.log(2, "****** System is Tracking Status ******", true);
    trackingB2Cnt = 0;
    peakPacketCount = 0;
    // Receiving is turned back on, and both the serial buffer and the parse queue are cleared, so
    // frames from before tracking do not mix with the tracking replies.
    stopReceivePacket = false;
    serialCom.clearBuffer();
    parseThread.clearData();

    // Each enabled legacy mode queues its tracking request for every address in its range, and the
    // whole range is sent twice (the y loop): B2 for 0 to 15, FF for 32 to 39, EF for 16 to 23,
    // and D0 for 48 to 55. For example, Indoor alone queues 32 B2 frames.
    if(DevelopConfig.supportLegacyIndoor){
      for(y=0; y<2; y++)  {
        for(x=0; x<16; x++) {
          maker.makeB2Data(x);
        }
      }
    }

    if(DevelopConfig.supportLegacyPeak){
      for(y=0; y<2; y++)  {
        for(x=32; x<40; x++) {
          simPimDdcMaker.makeFFData(x);
        }
      }
    }

    if(DevelopConfig.supportLegacySIMPIM){
      for(y=0; y<2; y++)  {
        for(x=16; x<24; x++) {
          simPimDdcMaker.makeEFData(x);
        }
      }
    }

    if(DevelopConfig.supportLegacyDDC){
      for(y=0; y<2; y++)  {
        for(x=48; x<56; x++) {
          simPimDdcMaker.makeDOData(x);
        }
      }
    }
  }

  /**
   * after first tracking end.
   */
  private void tracking_step2() {
    // Called from lastSentData, so it blocks that caller for one second before building the second
    // tracking batch.
    Logger.log(2, "tracking_step2 - 1F & B5 & B6 & 1E & AF", true);

    try {
      Thread.sleep(1000);
    } catch (InterruptedException e) {
      Logger.log(3, "Interrupt - CAUR Tracking Step2");
    }

    // Returns silently if tracking was ended during the sleep.
    if(trackingDataStorage == null)
      return;

    // Holds the bytes of the last packet built in any loop below; it goes to the tracking service
    // as the batch marker, and it stays null if no device on this channel matched.
    byte[] lastdata = null;

    // Search CU
    Iterator itr = trackingDataStorage.getHtTrackingDevice().entrySet().iterator();

    while(itr.hasNext()) {
      Map.Entry entry = (Map.Entry) itr.next();
      Address addr = (Address) entry.getKey();

      if(addr.getChannelNo() != serialChannelNo)
        continue;

      // Group 5 gets the main 1F request and groups 50 and 51 get the peak/SIM 1F request; other
      // groups found by tracking are skipped.
      if(addr.getDeviceGroup() == 5 ) {
        lastdata =  maker.make1FData(addr);
      } else if(addr.getDeviceGroup() == 50 || addr.getDeviceGroup() == 51)   {
        lastdata =  simPimDdcMaker.makePeakSim1FData(addr);
      }
    }


    LinkedList trackingTarget = trackingDataStorage.getCommTargetList();
    Iterator itrB = trackingTarget.iterator();

    while(itrB.hasNext()) {
      BaseUnit unit = (BaseUnit)itrB.next();

      if(unit == null)
        continue;
      if(unit.getChannelNo() != serialChannelNo)
        continue;

      // B5 requests for all group 6 targets are built before any B6 request, since the two loops
      // run one after the other over the same list.
      if(unit.getDeviceGroup() == 6) {
        lastdata =  maker.makeB5Data(unit.getAddr().getCaurAddr());
      }
    }

    itrB = trackingTarget.iterator();

    while(itrB.hasNext()) {
      BaseUnit unit = (BaseUnit)itrB.next();

      if(unit == null)
        continue;
      if(unit.getChannelNo() != serialChannelNo)
        continue;

      if(unit.getDeviceGroup() == 6) {
        lastdata =  maker.makeB6Data(unit.getAddr().getCaurAddr());
      }
    }

    itr = trackingDataStorage.getHtTrackingDevice().entrySet().iterator();

    while(itr.hasNext()) {
      Map.Entry entry = (Map.Entry) itr.next();
      Address addr = (Address) entry.getKey();

      // 1E requests are built for group 5 devices, but their return value is not kept, so lastdata
      // still points at the last B6 packet unless an AF packet follows.
      if(addr.getDeviceGroup() == 5  && addr.getChannelNo() == serialChannelNo) {
        maker.make1EData(addr);
      }
    }

    itrB = trackingTarget.iterator();

    while(itrB.hasNext()) {
      BaseUnit unit = (BaseUnit)itrB.next();

      if(unit == null)
        continue;
      if(unit.getChannelNo() != serialChannelNo)
        continue;

      if(unit.getDeviceGroup() == 6) {
        lastdata =  maker.makeAFData(unit.getAddr().getCaurAddr());
      }
    }

    // Flag true together with command set 3 tells the tracking service that this is the end of the
    // step-two batch; lastSentData uses command set 3 with flag false for single sent frames.
    IEPsDataForSerial iepsData = new IEPsDataForSerial(1,serialChannelNo,protocolType,lastdata);
    iepsData.setFlag(true);
    IEPs ieps = new IEPs (getKey(), "COMPONENT_TRACKING_SERVICE",
                          3,iepsData);
    IEPsManager.callback(ieps);
  }

  /**
   * finish tracking.
   */
  public void endTracking() {
    // The serial buffer is cleared before the superclass ends tracking. Then both parsers are
    // detached from the tracking store, so later replies are parsed as normal status.
    serialCom.clearBuffer();
    super.endTracking();
    parser.setTrackingDataMgr(null);
    simPimDdcParser.setTrackingDataMgr(null);
    trackingB2Cnt = 0;
  }

  /**
   * start Request.
   */
  public void startRequest() {
    byte[] lastdata = null;

    // One polling cycle: every on/off controller on this channel is handled, then DDC D2, then
    // peak requests, then power-measurement E0. lastdata holds whichever packet was built last.
    HashMap htTargetList = InstallationDataMgr.getInstance().getHtOnOffControllerList();

    Iterator it = htTargetList.entrySet().iterator();

    while(it.hasNext()) {
      Map.Entry pairs = (Map.Entry)it.next();
      OnOffControllerUnit pDev = (OnOffControllerUnit)pairs.getValue();

      // This method filters by serialCom.get_channelNo(), while the other loops compare with
      // serialChannelNo.
      if (!(pDev.getAddr().getChannelNo() == serialCom.get_channelNo()))
        continue;
      // Controllers in Ax mode are polled with A5 and, if supported, B6. Other controllers use B5,
      // plus B6 and B7 where supported.
      if (pDev.isSupportAxMode()) {
        // A pending 1E takes the place of the status poll for this cycle. It builds 1E for every
        // group 5 IM on the channel and clears the 1E flags of those IMs and of this controller,
        // so the next cycle polls normally.
        if(pDev.isNeed1E()) {
          Iterator itrIm = InstallationDataMgr.getInstance().getHtIMList().entrySet().iterator();

          while(itrIm.hasNext()) {
            Map.Entry entry = (Map.Entry) itrIm.next();
            Address imAddr = (Address) entry.getKey();
            IMUnit imUnit = (IMUnit)entry.getValue();

            if(imAddr.getDeviceGroup() == 5  && imAddr.getChannelNo() == serialCom.get_channelNo()) {
              lastdata = maker.make1EData(imAddr);
              imUnit.setNeed1E(false);
            }
          }
          pDev.setNeed1E(false);
        } else {
          lastdata = maker.makeA5Data(pDev.getAddr().getCaurAddr());

          // add OnOff B6 Packet
          if(pDev.fSupportB6()) {
            lastdata = maker.makeB6Data(pDev.getAddr().getCaurAddr());
          }

        }
      } else {
        if(pDev.isNeed1E()) {
          Iterator itrIm = InstallationDataMgr.getInstance().getHtIMList().entrySet().iterator();

          while(itrIm.hasNext()) {
            Map.Entry entry = (Map.Entry) itrIm.next();
            Address imAddr = (Address) entry.getKey();
            IMUnit imUnit = (IMUnit)entry.getValue();

            if(imAddr.getDeviceGroup() == 5  && imAddr.getChannelNo() == serialCom.get_channelNo()) {
              lastdata = maker.make1EData(imAddr);
              imUnit.setNeed1E(false);
            }
          }
          pDev.setNeed1E(false);
        } else {
          lastdata = maker.makeB5Data(pDev.getAddr().getCaurAddr());

          // add OnOff B6 Packet
          if(pDev.fSupportB6()) {
            lastdata = maker.makeB6Data(pDev.getAddr().getCaurAddr());
          }

          if(pDev.fSupportB7()) {
            lastdata = maker.makeB7Data(pDev.getAddr().getCaurAddr());
          }
        }
      }
    }

    // DDC D2
    htTargetList = InstallationDataMgr.getInstance().getHtDDCList();
    it = htTargetList.entrySet().iterator();

    while(it.hasNext()) {
      Map.Entry pairs = (Map.Entry)it.next();
      BaseUnit pDev = (BaseUnit)pairs.getValue();

      if(pDev.getChannelNo() == serialChannelNo) {
        if(pDev.getDeviceGroup() == 70) {
          lastdata = simPimDdcMaker.makeD2Data(pDev.getAddr().getCaurAddr());
        }
      }
    }

    // Demand Controller Request
    htTargetList = InstallationDataMgr.getInstance().getHtPeakImList();
    it = htTargetList.entrySet().iterator();

    while(it.hasNext()) {
      Map.Entry pairs = (Map.Entry)it.next();
      BaseUnit pDev = (BaseUnit)pairs.getValue();

      if(pDev.getChannelNo() == serialChannelNo) {
        if(pDev.getDeviceGroup() == 50) {
          // Detection type 3 always gets F3. Other Peak units get the F0/F1/F2 packet picked by
          // peakPacketCount.
          if( ((PeakIMUnit)pDev).getDetectionType() == 3) {
            lastdata =  simPimDdcMaker.makeF3Data( (PeakIMUnit)pDev);
          } else {
            switch(peakPacketCount%3) {
              case 0:
                lastdata = simPimDdcMaker.makeF0Data(pDev.getAddr().getCaurAddr());
                break;
              case 1:
                lastdata = simPimDdcMaker.makeF1Data(pDev.getAddr().getCaurAddr());
                break;
              case 2:
                lastdata = simPimDdcMaker.makeF2Data(pDev.getAddr().getCaurAddr());
                break;
            }
          }
        }
      }
    }
    // The counter moves on once per cycle and wraps at 3, so the cycles give F0, then F1, then F2
    // and then F0 again. Every Peak unit in a cycle sees the same counter.
    peakPacketCount = (peakPacketCount + 1) % 3;

    // Power Measurement Request
    htTargetList = InstallationDataMgr.getInstance().getHtPowerImList();

    it = htTargetList.entrySet().iterator();
    while(it.hasNext()) {
      Map.Entry pairs = (Map.Entry)it.next();
      BaseUnit pDev = (BaseUnit)pairs.getValue();

      if(pDev.getChannelNo() == serialChannelNo) {
        if(pDev.getDeviceGroup() == 51) {
          lastdata =  simPimDdcMaker.makeE0Data(pDev.getAddr().getCaurAddr());
        }
      }
    }

    // The cycle ends with a flag-true, command-set-3 callback to the monitoring service that
    // carries the last packet built, or null if nothing on this channel was polled.
    IEPsDataForSerial iepsData = new IEPsDataForSerial(1,serialChannelNo,protocolType,lastdata);
    iepsData.setFlag(true);
    IEPs ieps = new IEPs (getKey(), "COMPONENT_MONITORING_SERVICE",
                          3,iepsData);
    IEPsManager.callback(ieps);
  }

  /**
   * control devices
   * @param controlParam ControlParam
   */
  public void controlDevices(ControlParam controlParam) {
    ArrayList units = controlParam.getTargetList();
    HashMap controlFactors = controlParam.getHmControlFactors();

    // Does nothing when there are no targets or no control factors.
    if(units.size() == 0 || controlFactors.size() == 0) {
      return;
    }

    byte[] lastdata = null;

    // Indoor/Outdoor Device Control
    // A0 Send
    HashMap htTargetList = InstallationDataMgr.getInstance().getHtOnOffControllerList();

    // The body builders receive the shared units list. Each do-while loop goes on while units is
    // not empty and the builder keeps returning data, and each later stage starts only if units is
    // still not empty. So later stages (B3, D1, then peak and SIM) only see the units the earlier
    // stages left.
    Iterator itr = htTargetList.entrySet().iterator();

    while(itr.hasNext()) {
      Map.Entry pairs = (Map.Entry)itr.next();
      OnOffControllerUnit pDev = (OnOffControllerUnit)pairs.getValue();

      if(!(pDev.getChannelNo() == serialChannelNo))
        continue;
      int caurAddr = pDev.getAddr().getCaurAddr();
      byte commandMode;


      // Ax-mode controllers get A0 packets until their builder returns null. Other controllers get
      // one B0 and one B1 packet, and a null B0 body skips B1 for that controller.
      if(pDev.isSupportAxMode()) {
        commandMode = (byte) 0xa0;

        do {
          lastdata = maker.makePacketHeader(caurAddr, commandMode);
          lastdata = maker.makeA0Body(caurAddr, lastdata, units);

          if(lastdata == null)
            break;
          else
            lastdata = maker.makeCommandPacketTailer(lastdata, commandMode);
        } while(units.size() > 0);
      } else {
        commandMode = (byte) 0xb0;

        lastdata = maker.makePacketHeader(caurAddr, commandMode);
        lastdata = maker.makeB0Body(caurAddr, lastdata, units);

        if(lastdata == null)
          continue;
        else
          lastdata = maker.makeCommandPacketTailer(lastdata, commandMode);

        commandMode = (byte) 0xb1;
        lastdata = maker.makePacketHeader(caurAddr, commandMode);
        lastdata = maker.makeB1Body(caurAddr, lastdata, units);

        if(lastdata == null)
          continue;
        else
          lastdata = maker.makeCommandPacketTailer(lastdata, commandMode);
      }
    }
    if(units.size() == 0)
      return;

    // B3 Send
    htTargetList = InstallationDataMgr.getInstance().getHtOutdoorList();
    Iterator itOutdoor = htTargetList.entrySet().iterator();

    while(itOutdoor.hasNext()) {
      Map.Entry pairs = (Map.Entry)itOutdoor.next();
      BaseUnit pDev = (BaseUnit)pairs.getValue();

      if(!(pDev.getChannelNo() == serialChannelNo))
        continue;

      byte commandMode =  (byte)0xb3;
      int caurNo = pDev.getAddr().getCaurAddr();

      do {
        lastdata = maker.makePacketHeader(caurNo, commandMode);
        lastdata = maker.makeB3Body(caurNo, lastdata, units);

        if(lastdata == null)
          break;
        else
          lastdata = maker.makeCommandPacketTailer(lastdata, commandMode);
      } while(units.size() > 0);
    }
    if(units.size() == 0)
      return;

    // DDC D1 Send
    htTargetList = InstallationDataMgr.getInstance().getHtDDCList();
    Iterator it = htTargetList.entrySet().iterator();

    while(it.hasNext()) {
      Map.Entry pairs = (Map.Entry)it.next();
      BaseUnit pDev = (BaseUnit)pairs.getValue();

      if(!(pDev.getChannelNo() == serialChannelNo))
        continue;

      byte commandMode =  (byte)0xd1;
      // DDC packets are addressed by getData0(), not by the CAUR address. The header comes from
      // the main maker and the body from the sub maker.
      int ddcNo = pDev.getAddr().getData0();

      do {
        lastdata = maker.makePacketHeader(ddcNo, commandMode);
        lastdata = simPimDdcMaker.makeD1Body(ddcNo, lastdata, units);
        if(lastdata == null)
          break;
        else
          lastdata = maker.makeCommandPacketTailer(lastdata, (byte)0xd1);
      } while(units.size() > 0);
    }
    if(units.size() == 0)
      return;

    //peak set value
    Integer demandSyncTime = (Integer)controlFactors.get(new Integer(252));
    Integer controlPeriod = (Integer)controlFactors.get(new Integer(251));
    Integer targetDemand = (Integer)controlFactors.get(new Integer(250));

    if(demandSyncTime != null) {
      Iterator itrPeak = units.iterator();

      while(itrPeak.hasNext()) {
        BaseUnit pDev = (BaseUnit)itrPeak.next();

        if (pDev.getChannelNo() == serialChannelNo)  {
          if(pDev.getDeviceGroup() == 50) {
            simPimDdcMaker.makeF9Data((PeakIMUnit)pDev);
          }
        }
      }
    } else if(controlPeriod != null || targetDemand != null) {
      Iterator itrPeak = units.iterator();

      while(itrPeak.hasNext()) {
        BaseUnit pDev = (BaseUnit)itrPeak.next();

        if (pDev.getChannelNo() == serialChannelNo)  {
          if(pDev.getDeviceGroup() == 50) {
            simPimDdcMaker.makeF8Data((PeakIMUnit)pDev);
          }
        }
      }
    }

    // SIMFamily Set Control Value
    String simPassword = (String)controlFactors.get(new Integer(270));
    Date simSyncTime = (Date)controlFactors.get(new Integer(271));

    if(simSyncTime != null) {
      Iterator itrPeak = units.iterator();

      while(itrPeak.hasNext()) {
        BaseUnit pDev = (BaseUnit)itrPeak.next();

        if (pDev.getChannelNo() == serialChannelNo)  {
          if(pDev.getDeviceGroup() == 51) {
            simPimDdcMaker.makeE1Data(pDev.getAddr().getData0(), true);
          }
        }
      }
    }

    if(simPassword != null) {
      Iterator itrPeak = units.iterator();

      while(itrPeak.hasNext()) {
        BaseUnit pDev = (BaseUnit)itrPeak.next();

        if (pDev.getChannelNo() == serialChannelNo)  {
          if(pDev.getDeviceGroup() == 51) {
            simPimDdcMaker.makeE2Data((PowerIMUnit)pDev,true);
          }
        }
      }
    }

    // SIMFamily Set Control Value Channel
    Double simInitValue = (Double)controlFactors.get(new Integer(280));
    // Each channel factor maps to its own packet: 281 to E3, 282 to E4, 283 to E5, 280 to E6, 284
    // to E7, and 285 to E8. Group 51 targets must be PowerChannelUnit here, because the casts
    // depend on it.
    Double simSetValue = (Double)controlFactors.get(new Integer(281));
    Integer simPulseWidth = (Integer)controlFactors.get(new Integer(282));
    Integer simPulseValue = (Integer)controlFactors.get(new Integer(283));
    Boolean simChannelEnable = (Boolean)controlFactors.get(new Integer(284));
    Integer simChannelType = (Integer)controlFactors.get(new Integer(285));

    // channelByte holds only the bit of the unit being set, so each packet carries just that
    // unit's channel. For example, channel 2 gives 0b100. Channel numbers above 7 shift bits
    // outside the byte.
    byte channelByte = 0;

    if(simSetValue != null) {
      Iterator itrPeak = units.iterator();

      while(itrPeak.hasNext()) {
        BaseUnit pDev = (BaseUnit)itrPeak.next();

        if (pDev.getChannelNo() == serialChannelNo)  {
          if(pDev.getDeviceGroup() == 51) {
            channelByte = (byte)(1 << ((PowerChannelUnit)pDev).getChannelNo());
            simPimDdcMaker.makeE3Data((PowerChannelUnit)pDev,true,channelByte);
          }
        }
      }
    }

    if(simPulseWidth != null) {
      Iterator itrPeak = units.iterator();

      while(itrPeak.hasNext()) {
        BaseUnit pDev = (BaseUnit)itrPeak.next();

        if (pDev.getChannelNo() == serialChannelNo)  {
          if(pDev.getDeviceGroup() == 51) {
            channelByte = (byte)(1 << ((PowerChannelUnit)pDev).getChannelNo());
            simPimDdcMaker.makeE4Data((PowerChannelUnit)pDev,true,channelByte);
          }
        }
      }
    }

    if(simPulseValue != null) {
      Iterator itrPeak = units.iterator();

      while(itrPeak.hasNext()) {
        BaseUnit pDev = (BaseUnit)itrPeak.next();

        if (pDev.getChannelNo() == serialChannelNo)  {
          if(pDev.getDeviceGroup() == 51) {
            channelByte = (byte)(1 << ((PowerChannelUnit)pDev).getChannelNo());
            simPimDdcMaker.makeE5Data((PowerChannelUnit)pDev,true,channelByte);
          }
        }
      }
    }

    if(simInitValue != null) {
      Iterator itrPeak = units.iterator();

      while(itrPeak.hasNext()) {
        BaseUnit pDev = (BaseUnit)itrPeak.next();

        if (pDev.getChannelNo() == serialChannelNo)  {
          if(pDev.getDeviceGroup() == 51) {
            channelByte = (byte)(1 << ((PowerChannelUnit)pDev).getChannelNo());
            simPimDdcMaker.makeE6Data((PowerChannelUnit)pDev,channelByte);
          }
        }
      }
    }

    if(simChannelEnable != null) {
      Iterator itrPeak = units.iterator();

      while(itrPeak.hasNext()) {
        BaseUnit pDev = (BaseUnit)itrPeak.next();

        if (pDev.getChannelNo() == serialChannelNo)  {
          if(pDev.getDeviceGroup() == 51) {
            channelByte = (byte)(1 << ((PowerChannelUnit)pDev).getChannelNo());
            simPimDdcMaker.makeE7Data((PowerChannelUnit)pDev,true,channelByte);
          }
        }
      }
    }

    if(simChannelType != null) {
      Iterator itrPeak = units.iterator();

      while(itrPeak.hasNext()) {
        BaseUnit pDev = (BaseUnit)itrPeak.next();

        if (pDev.getChannelNo() == serialChannelNo)  {
          if(pDev.getDeviceGroup() == 51) {
            channelByte = (byte)(1 << ((PowerChannelUnit)pDev).getChannelNo());
            simPimDdcMaker.makeE8Data((PowerChannelUnit)pDev,true,channelByte);
          }
        }
      }
    }
  }

  /**
   * get maker
   * @return Maker
   */
  public Maker  getMaker() {
    // Only the main CAUR maker is exposed, typed as Maker; the peak/SIM/DDC maker stays internal.
    return (Maker)maker;
  }
}
