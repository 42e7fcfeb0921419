package com.samsung.solplatform.comunicationmanager;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForHwControl;
import com.samsung.solplatform.comunicationmanager.maker.Maker;
import com.samsung.solplatform.comunicationmanager.maker.MakerForIM;
import com.samsung.solplatform.comunicationmanager.maker.MakerForSimPeakDdc;
import com.samsung.solplatform.comunicationmanager.parser.ParserForIM;
import com.samsung.solplatform.comunicationmanager.parser.ParserForSimPeakDdc;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.TrackingDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IMUnit;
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

public class PacketServiceForIM extends SerialBasePacketService {
	private int			trackingB2Cnt;			// 현재 Tracking 중인 상태에서 받은 B2패킷의 갯수
	private boolean		b5OutdoorExtend[] = new boolean[16];
	int					peakPacketCount = 0;
	int					myAddressNo = 0;
	
	//protocol parser - 패킷 하나를 정제함
	protected ParserForSimPeakDdc simPimDdcParser = null;
	//protocal maker	- caurUnit객체에 관리되는 값을 가지고, caur에게 보낼 패킷(command)를 만듬
	protected MakerForSimPeakDdc simPimDdcMaker = null;
	//protocol parser - 패킷 하나를 정제함
	protected ParserForIM parser = null;
	//protocal maker	- caurUnit객체에 관리되는 값을 가지고, caur에게 보낼 패킷(command)를 만듬
	protected MakerForIM maker = null;

	/**
	 * Comport의 Index 번호로 Packet 서비스 생성
	 * 
	 * @param channelNo 시리얼 포트 번호
	 */
	public PacketServiceForIM(int channelNo) {
		super(channelNo);
			
		protocolType = 0;
		
		if(DevelopConfig.jvmSE)	serialCom = new SESerialImpl(channelNo, protocolType);
		else					serialCom = new MESerialImpl(channelNo, protocolType);
		
		parser = new ParserForIM(serialChannelNo, myAddressNo);
		simPimDdcParser = new ParserForSimPeakDdc(serialChannelNo, myAddressNo);
		
		maker = new MakerForIM(myAddressNo, serialCom);
		simPimDdcMaker = new MakerForSimPeakDdc(myAddressNo, serialCom);
		
		parseThread = new ParseThread(this);
		retryThread = new RetryThread(this);
		
		for(int x = 0 ; x < 16 ; x++)
		{
			b5OutdoorExtend[x] = false;
		}
		
	}

	/**
	 * 시리얼 포트와 스레드 오픈
	 */
	public void open()
	{
		Logger.log(2, "* Open Serial");
		Logger.log(2, "* Channel No : COM" + serialChannelNo);
		Logger.log(2, "* Channel Type : IM");
		
		// 시리얼 포트 오픈
		serialCom.open();

		// 패킷 파싱 스레드 시작
		parseThread.start();
		parseThread.setName("DataParseThread : COM" + serialChannelNo);
		
		retryThread.start();
		retryThread.setName("RetryThread : COM" + serialChannelNo);

		IEPsManager.registerObject(getKey(), this);
	}
	
	@Override
	/**
	 * 모든 스레드들과 시리얼 포트 종료 
	 */
	public void close()
	{
		IEPsManager.unRegisterObject(getKey());
		
		if(parseThread!=null) {
			parseThread.setEndFlag(true);
			if(parseThread.isAlive())parseThread.interrupt();
			try {
				parseThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			parseThread = null;
		}
		if(retryThread!=null) { 
			retryThread.setEndFlag(true);
			if(retryThread.isAlive())retryThread.interrupt();
			try {
				retryThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			retryThread = null;
		}
		
		// 시리얼 포트 종료
		serialCom.close();
		
		Logger.log(2, "*** Close - Nasa packet service : COM" + serialChannelNo, true);
	}

	/**
	 * event handler, event 종류에 따라 데이터 처리
	 */
	public void onReceiveEvent(IEPs ieps) {
		switch(ieps.getCommandSet())
		{
			case 1:
				// IM 패킷 수신
				receive485Data(ieps);
				break;
			case 3:
				// 전송한 Command 패킷의 스레드 큐 등록
				lastSentData(ieps);
				break;
		}
	}
	
	/**
	 * 전송한 패킷을 스레드 큐에 등록
	 */
	public void lastSentData(IEPs sentdata) {

		IEPsDataForSerial iepsData = (IEPsDataForSerial)sentdata.getData();
		byte pData[] = iepsData.getByteData();

		// Packet type 3 is kept by the retry thread for resending. Every other sent packet is
		// returned to the tracking or monitoring service with its flag cleared.
		if(iepsData.getPacketType() == 3)
		{
			retryThread.addSentPacket(sentdata);
		}
		else
		{
			sentdata.setSourceName(this.getKey());
			
			if(SystemConfig.bDoingTracking)	sentdata.setTargetName("COMPONENT_TRACKING_SERVICE");
			else							sentdata.setTargetName("COMPONENT_MONITORING_SERVICE");
			sentdata.setCommandSet(3);

			iepsData.setFlag(false);

			IEPsManager.callback(sentdata);
		}
		
		if(SystemConfig.bDoingTracking) {
			if(DevelopConfig.supportLegacyDDC)
			{
				// Each legacy mode counts sent frames of its own tracking request type. The second
				// match starts step 2, so step 2 begins only after the request has gone out at
				// least twice.
				if(pData[4] == (byte)0x37 && pData[8] == (byte) 0xd0)
				{
					trackingB2Cnt++;
					// The count is not reset here, so every further matching frame during the same
					// tracking run calls tracking_step2 again.
					if(trackingB2Cnt >= 2) tracking_step2();
				}
			} 
			else if(DevelopConfig.supportLegacySIMPIM)
			{
				if(pData[4] == (byte) 0x17 && pData[8] == (byte) 0xef)
				{
					trackingB2Cnt++;
					if(trackingB2Cnt >= 2) tracking_step2();
				}
			}
			else if(DevelopConfig.supportLegacyPeak)
			{
				if(pData[4] == (byte)0x27 && pData[8] == (byte) 0xff)
				{
					trackingB2Cnt++;
					if(trackingB2Cnt >= 2) tracking_step2();
				}
			}
			else if(DevelopConfig.supportLegacyIndoor)
			{
				if((pData[2] == (byte) 0xdf && pData[3] == (byte) 0xb2))
				{
					trackingB2Cnt++;
					if(trackingB2Cnt >= 2) tracking_step2();
				}
			}
		}
	}
	
	/**
	 * IEPs로 부터 RS485 을 꺼내서 처리
	 * 
	 * @param value
	 * 			DEVICE_RS485의 IEPs 객체
	 */
	public void receive485Data(IEPs value)
	{
		if(stopReceivePacket) {
			value = null;
			return;
		}
		
		IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
		byte pData[] = iepsData.getByteData();

		// The checksum covers bytes 1 through length-6, so the leading byte and the last five
		// bytes are left out; the CRC high and low bytes sit at length-5 and length-4. For
		// example, a 20-byte frame gives 14 checksummed bytes, taken from indexes 1 to 14.
		byte checksumData[] = new byte[pData.length - 6];
		System.arraycopy(pData, 1, checksumData, 0, pData.length - 6);
		
		short checkSum = maker.crc16(checksumData);

		
		// Both CRC halves are narrowed to signed bytes before the compare, because pData holds
		// signed bytes; if the mask were kept without the narrowing cast, any half of 0x80 or more
		// would never match.
		short pktChecksumH = (byte)((checkSum >> 8) & 0xFF);
		short pktChecksumL = (byte)(checkSum & 0xFF);
		
		// 수신한 IM IF의 CRC 값이 실제 값과 다르면 비정상 값
		if(pktChecksumH != pData[pData.length - 5] || pktChecksumL != pData[pData.length - 4])
		{
			Logger.serialLog(1, serialChannelNo, "CRC Error!!!");
			return;
		}
				
		// Replies with these command codes end a pending legacy command, so the retry thread drops
		// its copy before the reply is parsed.
		if(pData[3] == (byte)0xb0 ||
		   pData[3] == (byte)0xa0 ||
		   pData[3] == (byte)0xb1 ||
		   pData[3] == (byte)0xb3)
		{
			retryThread.removeRegacyCommandPacket(pData);
		}
		else if(pData[4] == (byte)0xf5 && 
			(pData[8] == (byte)0xd1 ||
			pData[8] == (byte)0xf9 ||
			pData[8] == (byte)0xf8 ||
			pData[8] == (byte)0xe1 ||
			pData[8] == (byte)0xe2 ||
			pData[8] == (byte)0xe3 ||
			pData[8] == (byte)0xe4 ||
			pData[8] == (byte)0xe5 ||
			pData[8] == (byte)0xe6 ||
			pData[8] == (byte)0xe7 ||
			pData[8] == (byte)0xe8))
		{
			retryThread.removeRegacyCommandPacket(pData);
		}
		else if(pData[3] == (byte)0xa5)
		{
			// A5 응답은 파싱 스레드에 넘긴 후 다음 패킷 대신 타임아웃만 리셋
			if(pData[pData.length - 6] != 0)
			{
				parseThread.enqueueData(value);
				serialCom.resetTimeOut();
				return;
			}
		}
		// Every frame that passes the CRC check and is not handled by the A5 branch is parsed, and
		// the serial layer then moves to the next packet. A frame that fails the CRC is never
		// parsed and never advances the queue.
		parseThread.enqueueData(value);

		serialCom.nextPacket();
		
		// IM To N/W 되었을 때 LED Event 전송
		IEPsDataForHwControl iepsLedData = new IEPsDataForHwControl("CommunicationMicom", serialChannelNo);
		IEPs iepLeds = new IEPs("COMPONENT_RS485", "COMPONENT_COMMUNICATION_MICOM", 37, iepsLedData);
		IEPsManager.callback(iepLeds);
	}
	
	@Override
	/**
	 * 패킷을 파싱해서 관리 객체로 분류하여 전송.
	 */
	public void parser(IEPs value) {

		IEPsDataForSerial iepsData = (IEPsDataForSerial)value.getData();
		byte pData[] = iepsData.getByteData();
		
		Logger.serialLog(12, serialChannelNo, pData);
		
		try {
			// The main command byte is at index 3. The frame can also carry the 0xf5 marker at
			// index 4 and be handled a second time below, so one frame may reach both parsers.
			switch(pData[3])
			{
			case (byte)0xbf:
				parser.parseBFData(value);
				break;
			case (byte)0xb0:
				parser.parseB0Data(value);
				break;
			case (byte)0xb1:
				parser.parseB1Data(value);
				break;
			case (byte)0xb5:
				parser.parseB5Data(value);
				break;
			case (byte)0xb6:
				parser.parseB6Data(value);
				break;
			case (byte)0xb7:
				parser.parseB7Data(value);
				break;
			case (byte)0x42:
			case (byte)0xb2:
				parser.parseB2Data(value);
				break;
			case (byte)0x1e:
				parser.parse1EData(value);
				break;
			case (byte)0x1f:
				parser.parse1FData(value);
				break;
			case (byte)0xa0:
				parser.parseA0Data(value);
				break;
			case (byte)0xaf:
				parser.parseAFData(value);
				break;
			case (byte)0xa5:
				parser.parseA5Data(value);
				break;
			}
			// System / Peak / DDC Data Parsing 처리
			if(pData[4] == (byte)0xf5)
			{
				switch(pData[8])
				{
				case (byte)0xd0:
					simPimDdcParser.parseD0Data(value);
					break;
				case (byte)0xd1:
					simPimDdcParser.parseD1Data(value);
					break;
				case (byte)0xd2:
					simPimDdcParser.parseD2Data(value);
					break;
				case (byte)0xef:
					simPimDdcParser.parseEFData(value);
					break;
				case (byte)0xf0:
					simPimDdcParser.parseF0Data(value);
					break;
				case (byte)0xf1:
				case (byte)0xf8:
					simPimDdcParser.parseF1Data(value);
					break;
				case (byte)0xf2:
					simPimDdcParser.parseF2Data(value);
					break;
				case (byte)0xf3:
					simPimDdcParser.parseF3Data(value);
					break;
				case (byte)0xf9:
					simPimDdcParser.parseF9Data(value);
					break;
				case (byte)0xff:
					simPimDdcParser.parseFFData(value);
					break;
				case (byte)0xe0:
				case (byte)0xe1:
				case (byte)0xe2:
				case (byte)0xe3:
				case (byte)0xe4:
				case (byte)0xe5:
				case (byte)0xe6:
				case (byte)0xe7:
				case (byte)0xe8:
					simPimDdcParser.parseE0Data(value);
					break;
	
				}
			}
		} catch (RuntimeException e) {
			Logger.log(3, "*** [CH " + serialChannelNo + "] Fail to parse ***", true);
		} catch (Exception e) {
			Logger.log(3, "*** [CH " + serialChannelNo + "] Fail to parse ***", true);
		}
	}

	@Override
	/**
	 * Tracking 시작
	 * @param obj 저장소 
	 */
	public void startTracking(TrackingDataMgr obj)
	{
		// A storage left over from an earlier tracking run is replaced, and both parsers are
		// pointed at the new one before any tracking request is sent.
		if(SystemConfig.bDoingTracking && trackingDataStorage!=null) {
			trackingDataStorage = null;
		}
		trackingDataStorage = obj;
		parser.setTrackingDataMgr(obj);
		simPimDdcParser.setTrackingDataMgr(obj);

		SystemConfig.setDoingTracking(true);

		Logger.log(2, "****** System is Tracking Status ******", true);
		
		trackingB2Cnt = 0;
		peakPacketCount = 0;
		stopReceivePacket = false;
		
		// Stale bytes in the serial buffer and frames already queued for parsing are discarded, so
		// replies from before tracking are not counted as tracking data.
		serialCom.clearBuffer();
		parseThread.clearData();

		if(DevelopConfig.supportLegacyIndoor)	// B2Data 0 - 15
		{
			// Each address-scan request is queued twice, once per pass of the outer loop. The two
			// passes are what let trackingB2Cnt reach 2 in lastSentData.
			for(int channelCount = 0 ; channelCount < 2; channelCount++)
			{	// Indoor IM의 번지 0~15 전체에 전송
				for(int groupCount = 0 ; groupCount < 16 ; groupCount++){
					maker.makeB2Data(groupCount);
				}
			}
		}

		if(DevelopConfig.supportLegacyPeak)	// Peak IM - 32 - 39
		{
			for(int channelCount = 0 ; channelCount < 2; channelCount++)
			{
				for(int groupCount = 32 ; groupCount < 40 ; groupCount++){
					simPimDdcMaker.makeFFData(groupCount);
				}
			}
		}

		if(DevelopConfig.supportLegacySIMPIM)	// Power IM + 16 - 23
		{
			for(int channelCount = 0 ; channelCount < 2; channelCount++)
			{
				for(int groupCount = 16 ; groupCount < 24 ; groupCount++){
					simPimDdcMaker.makeEFData(groupCount);
				}
			}
		}

		if(DevelopConfig.supportLegacyDDC) 	// DDC + 48 - 55
		{
			for(int channelCount = 0 ; channelCount < 2; channelCount++)
			{
				for(int groupCount = 48 ; groupCount < 56 ; groupCount++){
					simPimDdcMaker.makeDOData(groupCount);
				}
			}
		}
	}
	
	/**
	 * Tracking 2단계 진행
	 */
	private void tracking_step2() {
		Logger.log(2, "tracking_step2 - 1F & B5 & B6 & 1E & AF", true);
		try {
			// Waits one second for replies to the scan requests to arrive before reading the
			// devices found so far. An interrupt is logged and step 2 goes ahead anyway.
			Thread.sleep(1000); // B2 패킷 받고 1초 대기
		} catch (InterruptedException e) {
			Logger.log(2, "Interrupt - IM Tracking Step2", true);
		}
		if(trackingDataStorage == null)
			return;
		
		byte lastdata[] = null;

		Iterator itr = trackingDataStorage.getHtTrackingDevice().entrySet().iterator();

		while (itr.hasNext()) { // IM + PIM + SIM ---> 1F Packet
			Map.Entry entry = (Map.Entry) itr.next();
			Address addr = (Address) entry.getKey();
			if(addr.getChannelNo() != serialChannelNo) continue;
			
			// Device group 5 is an IM and gets a 1F request. Groups 50 and 51 are Peak and Power
			// units and get the Peak/SIM form of 1F instead.
			if(addr.getDeviceGroup() == 5)
				lastdata = maker.make1FData(addr.getIMAddr());
			else if(addr.getDeviceGroup() == 50 || addr.getDeviceGroup() == 51)
				lastdata = simPimDdcMaker.makePeakSim1FData(addr);
		}
		
		LinkedList trackingTarget = trackingDataStorage.getCommTargetList();
		
		Iterator itrB = trackingTarget.iterator(); 	// IM ---> B5 Packet
		BaseUnit unit = null;
		while(itrB.hasNext()) {
			unit = (BaseUnit) itrB.next();
			if(unit != null && unit.getChannelNo() == serialChannelNo && unit.getDeviceGroup() == 5) { 
				lastdata = maker.makeB5Data(unit.getAddr().getIMAddr());
			}
		}
		
		itrB = trackingTarget.iterator(); 	// IM ---> B6 Packet
		unit = null;
		while(itrB.hasNext()) {
			unit = (BaseUnit) itrB.next();
			if(unit != null && unit.getChannelNo() == serialChannelNo && unit.getDeviceGroup() == 5) { 
				lastdata = maker.makeB6Data(unit.getAddr().getIMAddr());
			}
		}
		
		itrB = trackingTarget.iterator(); 	// IM ---> 1E Packet
		unit = null;
		while(itrB.hasNext()) {
			unit = (BaseUnit) itrB.next();
			if(unit != null && unit.getChannelNo() == serialChannelNo && unit.getDeviceGroup() == 5) { 
				lastdata = maker.make1EData(unit.getAddr().getIMAddr());
			}
		}
		
		itrB = trackingTarget.iterator(); 	// IM ---> AF Packet
		unit = null;
		while(itrB.hasNext()) {
			unit = (BaseUnit) itrB.next();
			if(unit != null && unit.getChannelNo() == serialChannelNo && unit.getDeviceGroup() == 5) { 
				lastdata = maker.makeAFData(unit.getAddr().getIMAddr());
			}
		}
		
		// IEPs 로 packet을 전달
		IEPsDataForSerial iepsData = new IEPsDataForSerial(1, serialChannelNo, protocolType, lastdata);
		iepsData.setFlag(true);
		IEPs ieps = new IEPs(this.getKey(), "COMPONENT_TRACKING_SERVICE", 3, iepsData);
		IEPsManager.callback(ieps);
	}

	@Override
	/**
	 * Tracking 중지
	 */
	public void endTracking() {
		serialCom.clearBuffer();
		super.endTracking();
		parser.setTrackingDataMgr(null);
		simPimDdcParser.setTrackingDataMgr(null);
		trackingB2Cnt = 0;
	}

	@Override
	/**
	 * IM / POWERIM / DDC / PEAKIM
	 * 전송할 Request 패킷을 만든 후 IEPs에 등록
	 */
	public void startRequest() {
		byte lastdata[] = null;
		
		HashMap htTargetList;
		// IM --> AxData / EX / 1E
		/*
		 * lastdata								: 전송할 data 배열
		 * htTargetList							: IM 리스트
		 * pDev									: IM Unit
		 */
		htTargetList = InstallationDataMgr.getInstance().getHtIMList();
		Iterator it = htTargetList.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry pairs = (Map.Entry)it.next();
			IMUnit pDev = (IMUnit)pairs.getValue(); 
			if(pDev.getChannelNo() == serialChannelNo)		// normal case
			{
				if(pDev.isSupportAxMode())
				{
					// 1E has to come before A5, because the item layout differs between Group1 and
					// Group2. The flag is cleared so that 1E is requested only once.
					if(pDev.isNeed1E())		// 1E --> Group1과 Group2 간 Item이 달라, A5 보다 先 처리될 필요 있음
					{
						lastdata = maker.make1EData(pDev.getAddr().getIMAddr());
						pDev.setNeed1E(false);
					} else	{
						lastdata = maker.makeA5Data(pDev.getAddr().getIMAddr());
						
						if(pDev.fSupportB6() == true) {
							lastdata = maker.makeB6Data(pDev.getAddr().getIMAddr());
						}
					}
				}
				else
				{
					if(pDev.isNeed1E())		// EX --> Group1과 Group2 간 Item이 달라, B5 보다 先 처리될 필요 있음
					{
						lastdata = maker.make1EData(pDev.getAddr().getIMAddr());
						pDev.setNeed1E(false);
					} else	{
						lastdata = maker.makeB5Data(pDev.getAddr().getIMAddr());
						
						if(pDev.fSupportB6() == true) {
							lastdata = maker.makeB6Data(pDev.getAddr().getIMAddr());
						}
						
						if(pDev.fSupportB7() == true) {
							lastdata = maker.makeB7Data(pDev);
						}
					}
				}
			}
		}
		// DDC - D2
		/*
		 * lastdata								: 전송할 data 배열	
		 * htTargetList							: DDC 리스트
		 * pDev									: DDC Unit
		 */
		htTargetList = InstallationDataMgr.getInstance().getHtDDCList();
		it = htTargetList.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry pairs = (Map.Entry)it.next();
			BaseUnit pDev = (BaseUnit)pairs.getValue(); 
			if(pDev.getChannelNo() == serialChannelNo && pDev.getDeviceGroup() == 70)		// DDC Unit
			{
				lastdata = simPimDdcMaker.makeD2Data(pDev.getAddr().getCaurAddr());	// DDC의 데이터 요청
			}
		}
		// PEAK IM
		/*
		 * lastdata								: 전송할 data 배열	
		 * htTargetList							: Peak IM 리스트
		 * pDev									: Peak Unit
		 */			
		htTargetList = InstallationDataMgr.getInstance().getHtPeakImList();
		it = htTargetList.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry pairs = (Map.Entry)it.next();
			BaseUnit pDev = (BaseUnit)pairs.getValue(); 
			if(pDev.getChannelNo() == serialChannelNo && pDev.getDeviceGroup() == 50)		//Peak IM Unit
			{
				if(((PeakIMUnit)pDev).getDetectionType() == 3)	// Peak IM : ADVANCE 기능이 있는 경우
				{
					lastdata = simPimDdcMaker.makeF3Data(((PeakIMUnit)pDev));	// DATA요청(ADVANCE 기능)	
				}
				else	// Peak IM : normal/local 인경우
				{
					// Normal and local Peak IMs rotate through F0, F1 and F2 across calls. For
					// example, counts 0, 1 and 2 send F0, F1 and F2. After F2 the increment below
					// wraps the count back to 0.
					switch ((peakPacketCount % 3)) {
						case 0: lastdata = simPimDdcMaker.makeF0Data(pDev.getAddr().getCaurAddr());	// 기본 COMMAND 전송
								break;
						case 1: lastdata = simPimDdcMaker.makeF1Data(pDev.getAddr().getCaurAddr());	// DATA요청(그래프값)
								break;
						case 2: lastdata = simPimDdcMaker.makeF2Data(pDev.getAddr().getCaurAddr());	// DATA요청(채널 및 펄스 값)
								break;
					}
						
				}
			} 
		}
		// The counter is advanced once per call and not once per unit, so all Peak IMs on this
		// channel send the same packet type in a given cycle.
		peakPacketCount = (peakPacketCount + 1) % 3;	// PeakPacket Counter
			
		// POWER IM
		/*
		 * lastdata								: 전송할 data 배열	
		 * htTargetList							: Power IM 리스트
		 * pDev									: Power IM Unit
		 */	
		htTargetList = InstallationDataMgr.getInstance().getHtPowerImList();
		it = htTargetList.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry pairs = (Map.Entry)it.next();
			BaseUnit pDev = (BaseUnit)pairs.getValue(); 
			if(pDev.getChannelNo() == serialChannelNo && pDev.getDeviceGroup() == 51)		// POWER IM Unit
			{
				lastdata = simPimDdcMaker.makeE0Data(pDev.getAddr().getCaurAddr());	// DATA요청(Real Device데이터 0x01) 
			}

		}

		// Only the last packet built in this cycle is handed to the monitoring service. If this
		// channel has no devices, the packet is created with null data.
		IEPsDataForSerial iepsData = new IEPsDataForSerial(1, serialChannelNo, protocolType, lastdata);
		iepsData.setFlag(true);
		IEPs ieps = new IEPs(this.getKey(), "COMPONENT_MONITORING_SERVICE", 3, iepsData);
		IEPsManager.callback(ieps);
	}
	
	// 디바이스 제어
	/*
	 * IMUNIT : 전체 IM Device List , BaseUnit + IMUnit extended
	 * PeakIMUnit : 전체 Peak IM Device List, BaseUnit + PeakIMUnit extended
	 * PowerIMUnit : 전체 Power IM Device List, BaseUnit + PowerIMUnit extended
	 * PowerChannelUnit : 전체 Power Channel Device List
	 */
	public void controlDevices(ControlParam controlParam) {
		ArrayList units = controlParam.getTargetList();
		HashMap controlFactors = controlParam.getHmControlFactors();
		// Nothing is sent if there are no target units or no control factors.
		if(units.size() == 0 || controlFactors.size() == 0) return;		// convert 대상이 없으면 return
		
		byte[] lastdata = null;
        
		// IM --> A0 / B0 / B1 명령
        /*      
    	 * lastdata								: 전송할 data 배열	
    	 * htTargetList							: IM 리스트
    	 * pDev									: IM Unit
    	 * commandSet							: 전송할 명령 구분
         */
		HashMap htTargetList = InstallationDataMgr.getInstance().getHtIMList();
		Iterator it = htTargetList.entrySet().iterator();

		while(it.hasNext())
        {
			Map.Entry pairs = (Map.Entry)it.next();
			IMUnit pDev = (IMUnit)pairs.getValue();
            if(pDev.getChannelNo() != serialChannelNo) continue;
            
            int imAddr = pDev.getAddr().getIMAddr();
            if(pDev.isSupportAxMode())	// IM communication
            {
            	byte commandSet = (byte) 0xa0;
                // makeA0Body is expected to take handled units off the list. The loop keeps
                // building A0 packets until the list is empty or the body builder returns null; if
                // neither happens, the loop does not end.
                do
                {
                    lastdata = maker.makePacketHeader(imAddr, commandSet);
                	lastdata = maker.makeA0Body(imAddr, lastdata, units);
                    if(lastdata == null) break; 
                    lastdata = maker.makeCommandPacketTailer(lastdata, commandSet);
                } while (units.size() > 0);
            }
            else						// Ex communication
            {
            	byte commandSet = (byte) 0xb0;
            	lastdata = maker.makePacketHeader(imAddr, commandSet);
            	lastdata = maker.makeB0Body(imAddr, lastdata, units);
        		// When B0 has no value for this IM, B1 is skipped as well, because continue moves
        		// on to the next IM.
        		if(lastdata == null) continue; // IM Value 없으면 Pass
        		
        		lastdata = maker.makeCommandPacketTailer(lastdata, commandSet);
            
        		commandSet = (byte) 0xb1;
        		lastdata = maker.makePacketHeader(imAddr, commandSet);
        		lastdata = maker.makeB1Body(imAddr, lastdata, units);
        		if(lastdata == null) continue; // IM Value 없으면 Pass
        		
        		lastdata = maker.makeCommandPacketTailer(lastdata, commandSet);
        		
            }
		}
        // Once every target has been used up by an earlier device type, the later device types are
        // skipped.
        if(units.size() == 0)	return;	// convert 대상이 없으면 return
		
        //OUTDOOR EX --> B3 명령
        /*      
         * lastdata								: 전송할 data 배열	
         * htTargetList							: Outdoor 리스트
         * pDev									: Outdoor Unit
         */
		htTargetList = InstallationDataMgr.getInstance().getHtOutdoorList();
		Iterator itOutdoor = htTargetList.entrySet().iterator();
        
		while(itOutdoor.hasNext()) {
			Map.Entry pairs = (Map.Entry)itOutdoor.next();
			BaseUnit pDev = (BaseUnit)pairs.getValue();
            if(pDev.getChannelNo() != serialChannelNo) continue;
			
            int outdoorNo = pDev.getAddr().getIMAddr();

            do
            {
                lastdata = maker.makePacketHeader(outdoorNo, (byte) 0xb3);
            	lastdata = maker.makeB3Body(outdoorNo, lastdata, units);
                if(lastdata == null) break; 
                // The B3 packet header is paired with a D1 tail. That pairing is kept as it stands
                // in the code.
                lastdata = maker.makeCommandPacketTailer(lastdata, (byte) 0xd1);
            } while (units.size() > 0);
		}
		if(units.size() == 0)	return;	// convert 대상이 없으면 return
        
        // DDC --> D1
        /*
    	 * lastdata								: 전송할 data 배열	
    	 * htTargetList							: DDC 리스트
    	 * pDev									: DDC Unit
         */
		htTargetList = InstallationDataMgr.getInstance().getHtDDCList();
		Iterator itr = htTargetList.entrySet().iterator();

		while(itr.hasNext()) {
			Map.Entry pairs = (Map.Entry)itr.next();
			BaseUnit pDev = (BaseUnit)pairs.getValue();
            if(pDev.getChannelNo() != serialChannelNo) continue;
			
			// DDC packets are addressed by getData0() and not by the IM address.
			int ddcNo = pDev.getAddr().getData0();
            do
            {
                lastdata = maker.makePacketHeader(ddcNo, (byte) 0xd1);
            	lastdata = simPimDdcMaker.makeD1Body(ddcNo, lastdata, units);
                if(lastdata == null) break; 
                lastdata = maker.makeCommandPacketTailer(lastdata, (byte) 0xd1);
            } while (units.size() > 0);
		}
		if(units.size() == 0)	return;	// convert 대상이 없으면 return
        
        // PIM --> F9 / F8
        /*
    	 * demandSyncTime                       : 시간 값
    	 * controlPeriod                        : 제어 주기
    	 * targetDemand                         : Peak Demand 목표 값
    	 * pDev									: Peak IM Unit
         */
		Integer demandSyncTime = (Integer)controlFactors.get(new Integer(252)); 
	    Integer controlPeriod = (Integer)controlFactors.get(new Integer(251)); 
		Integer targetDemand = (Integer)controlFactors.get(new Integer(250)); 
		
	    if(demandSyncTime != null)		// demand sync time F9
		{
		    Iterator itrPeak = units.iterator();
			while(itrPeak.hasNext()) {
				BaseUnit pDev = (BaseUnit)itrPeak.next();
				if(pDev.getChannelNo() == serialChannelNo && pDev.getDeviceGroup() == 50){
				
					simPimDdcMaker.makeF9Data(((PeakIMUnit)pDev));
					
				}
			}
		}
		else if(controlPeriod != null || targetDemand != null)		// Target Demand, Sliding Window Size F8
		{
		    Iterator itrPeak = units.iterator();
			while(itrPeak.hasNext()) {
				BaseUnit pDev = (BaseUnit)itrPeak.next();
				if(pDev.getChannelNo() == serialChannelNo && pDev.getDeviceGroup() == 50){
				
					simPimDdcMaker.makeF8Data(((PeakIMUnit)pDev));
					
				}
			}
		}
		
		// Factor keys 270 and 271 go to Power IM units in group 51. Keys 280 to 285 go to power
		// channel units in group 52. Each key that is present sends its matching E-series command.
		String simPassword = (String)controlFactors.get(new Integer(270)); //Simulation 명령 실행시 비밀번호.
		Date simSyncTime = (Date)controlFactors.get(new Integer(271)); 

	    if(simSyncTime != null)		// Sim Sync Time E1
		{
		    Iterator itrPeak = units.iterator();
			while(itrPeak.hasNext()) {
				BaseUnit pDev = (BaseUnit)itrPeak.next();
				if(pDev.getChannelNo() == serialChannelNo && pDev.getDeviceGroup() == 51){
					simPimDdcMaker.makeE1Data(pDev.getAddr().getData0(), true);
				}
			}
		}
	    
		if(simPassword != null)		// Sim Password E2
		{
		    Iterator itrPeak = units.iterator();
			while(itrPeak.hasNext()) {
				BaseUnit pDev = (BaseUnit)itrPeak.next();
				if(pDev.getChannelNo() == serialChannelNo && pDev.getDeviceGroup() == 51){
					simPimDdcMaker.makeE2Data((PowerIMUnit)pDev, true);	
				}
			}
		}
		
		Double simInitValue = (Double)controlFactors.get(new Integer(280));
		Double simSetValue = (Double)controlFactors.get(new Integer(281));
		Integer simPulseWidth = (Integer)controlFactors.get(new Integer(282));
		Integer simPulseValue = (Integer)controlFactors.get(new Integer(283));
		Boolean simChannelEnable = (Boolean)controlFactors.get(new Integer(284));
		Integer simChannelType = (Integer)controlFactors.get(new Integer(285));
		
		// channelByte holds only the bit of the unit being set, so each packet carries just that
		// unit's channel. For example, channel 2 gives 0x04. A channel number of 8 or more sets
		// no bit in the byte.
		byte channelByte = 0x00;
		
		if(simSetValue != null)		// Sim Set Value E3
		{
			Iterator itrDev = units.iterator();
			
			while(itrDev.hasNext()) {
				BaseUnit pDev = (BaseUnit)itrDev.next();
				if(pDev.getChannelNo() == serialChannelNo && pDev.getDeviceGroup() == 52){
					channelByte = (byte)(0x01 << ((PowerChannelUnit)pDev).getPowerChannelNo());
					simPimDdcMaker.makeE3Data((PowerChannelUnit)pDev, true, channelByte);
				}
			}
		}
		
	    if(simPulseWidth != null)		// Sim Pulse Width E4
		{
		    Iterator itrPeak = units.iterator();
			while(itrPeak.hasNext()) {
				BaseUnit pDev = (BaseUnit)itrPeak.next();
				if(pDev.getChannelNo() == serialChannelNo && pDev.getDeviceGroup() == 52){
					channelByte = (byte)(0x01 << ((PowerChannelUnit)pDev).getPowerChannelNo());
					simPimDdcMaker.makeE4Data((PowerChannelUnit)pDev, true, channelByte);
				}
			}
		}

	    if(simPulseValue != null)		// Sim Pulse Value E5
		{
		    Iterator itrPeak = units.iterator();
			while(itrPeak.hasNext()) {
				BaseUnit pDev = (BaseUnit)itrPeak.next();
				if(pDev.getChannelNo() == serialChannelNo && pDev.getDeviceGroup() == 52){
					channelByte = (byte)(0x01 << ((PowerChannelUnit)pDev).getPowerChannelNo());
					simPimDdcMaker.makeE5Data((PowerChannelUnit)pDev, true, channelByte);
				}
			}
		}
	    
	    if(simInitValue != null)		// Sim Init Value E6
		{
		    Iterator itrPeak = units.iterator();
			while(itrPeak.hasNext()) {
				BaseUnit pDev = (BaseUnit)itrPeak.next();
				if(pDev.getChannelNo() == serialChannelNo && pDev.getDeviceGroup() == 52){
					channelByte = (byte)(0x01 << ((PowerChannelUnit)pDev).getPowerChannelNo());
					simPimDdcMaker.makeE6Data((PowerChannelUnit)pDev, channelByte);
				}
			}
		}
	    

	    if(simChannelEnable != null)		// Sim Channel Enable E7
		{
		    Iterator itrPeak = units.iterator();
			while(itrPeak.hasNext()) {
				BaseUnit pDev = (BaseUnit)itrPeak.next();
				if(pDev.getChannelNo() == serialChannelNo && pDev.getDeviceGroup() == 52){
					channelByte = (byte)(0x01 << ((PowerChannelUnit)pDev).getPowerChannelNo());
					simPimDdcMaker.makeE7Data((PowerChannelUnit)pDev, true, channelByte);
				}
			}
		}
	    
	    if(simChannelType != null)		// Sim Channel Type E8
		{
		    Iterator itrPeak = units.iterator();
			while(itrPeak.hasNext()) {
				BaseUnit pDev = (BaseUnit)itrPeak.next();
				if(pDev.getChannelNo() == serialChannelNo && pDev.getDeviceGroup() == 52){
					channelByte = (byte)(0x01 << ((PowerChannelUnit)pDev).getPowerChannelNo());
					simPimDdcMaker.makeE8Data((PowerChannelUnit)pDev, true, channelByte);
				}
			}
		}
	}

	@Override
	public Maker getMaker() {
		return maker;
	}
}
