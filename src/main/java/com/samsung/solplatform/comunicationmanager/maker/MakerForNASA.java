package com.samsung.solplatform.comunicationmanager.maker;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForHwControl;
import com.samsung.solplatform.comunicationmanager.PacketServiceForNASA;
import com.samsung.solplatform.comunicationmanager.RetryThread;
import com.samsung.solplatform.comunicationmanager.data.PnpDeviceInfo;
import com.samsung.solplatform.comunicationmanager.data.UnconfirmDeviceInfo;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.datamanager.data.OutdoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.common.CQueue;
import com.samsung.solplatform.global.common.NasaCommandField;
import com.samsung.solplatform.global.common.NasaMessageSet;
import com.samsung.solplatform.global.common.NasaPacket;
import com.samsung.solplatform.global.common.RawBuffer;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.NasaUtility;
import com.samsung.solplatform.global.utils.Temperature;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.rs485.SerialBase;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * 이 클래스는 NASA 패킷을 조합하는 기능을 수행한다.
 */
public class MakerForNASA extends Maker{
	//Main class 참조자
	private PacketServiceForNASA parent;
	//각 채널별로 발신 큐가 나뉜다.
	Hashtable htChannelQueues = new Hashtable();
	//발신큐에 있는 데이터를 발신하는 스레드
	CommandPacketSender commandPacketSender;

    /**
     * 생성자
     * 
     * @param parent
     *            the parent to set
     */
    public MakerForNASA(PacketServiceForNASA parent, SerialBase serialCom) {
    	super(serialCom);
        this.parent = parent;
    }
    
    /**
     * Starts the sender thread only once. A second call while it exists does nothing.
     */
    public void startMaker() {
		if(commandPacketSender == null) {
			commandPacketSender = new CommandPacketSender(this);
			commandPacketSender.setName("CommandPacketSender");
			commandPacketSender.start();
		}
    }
    
    public void destroyMaker() {
    	//발신 스레드 소멸
    	if(commandPacketSender != null) {
			// The end flag is set before the interrupt so that the thread, once woken, exits
			// instead of waiting again.
			commandPacketSender.setEndFlag(true);
			if(commandPacketSender.isAlive())
				commandPacketSender.interrupt();
			try {
				// Waits for the thread to finish before dropping the reference, so startMaker can
				// safely create a fresh one afterwards.
				commandPacketSender.join();
			} catch (InterruptedException e) { }
			commandPacketSender = null;    		
		}
    }    
    /** Retry 스레드  */
    RetryThread getRetryThread() {
    	return parent.getRetryThread();
    }
	/**
	 * 발신큐에 데이터가  남아있는지 체크한다.
	 * 
	 * @param outdoorChannelNo
	 *            실외기 채널
	 * @return true: 큐에 데이터 없음, false : 큐에 데이터 있음
	 */
	public boolean isEmptyCommandQueueData(int outdoorChannelNo){
		// Locks on the same table as pushSendQueue, so the emptiness check never sees a queue
		// half-created by another thread.
		synchronized (htChannelQueues) {
			//큐를 찾는다.
			CQueue sendQueue = (CQueue) htChannelQueues.get(new Integer(outdoorChannelNo));
			if (sendQueue != null) {
				return sendQueue.getSize() > 0 ? false : true;
			} else {
				// A channel that has never had a queue counts as empty.
				return  true;
			}
		}
	}

	/**
	 * internal communication Sub-KO가 사용하는 Serial No 메세지를 생성한다.
	 * 
	 * @return NasaMessageSet
	 */
	public NasaMessageSet makeMySerialNoMessageSet(){
		NasaMessageSet sendMessageSet = new NasaMessageSet();
		int nLength = 0;
		// The serial number field is a fixed 30 bytes. Longer UTF-8 input is truncated and shorter
		// input is zero-padded.
		byte[] realSNData = new byte[30];
		
		try {
			byte[] changeSNByte = SystemConfig.serialNo.getBytes("UTF-8");
			if(realSNData.length > changeSNByte.length){
				nLength =  changeSNByte.length;
			}else{
				nLength = realSNData.length;
			}
			System.arraycopy(changeSNByte, 0, realSNData, 0, nLength);
			// If UTF-8 encoding fails, the returned set is empty because setData is never reached.
			sendMessageSet.setData(1543, 3, realSNData);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return sendMessageSet;
	}
	
	/**
	 * Micom Combination과 Build 날짜를 조합하여  NASA 메세지 생성한다.
	 * 
	 * @return NasaMessageSet
	 */
	public NasaMessageSet makeMyDBCodeMessageSet(){
		byte[] byteMicomCode = new byte[10];		
		// DB code 값 쓰기 
		System.arraycopy(DevelopConfig.dBCode, 0, byteMicomCode, 0, 4);
        
        byte[] myBuildDate = new byte[3];
		byte[] myAppVersion = new byte[3];
		
		System.arraycopy(DevelopConfig.programBuildDate, 0, myBuildDate, 0, 3);
		System.arraycopy(DevelopConfig.appVersion, 0, myAppVersion, 0, 3);
		
		//Date
		myBuildDate[0] = Integer.valueOf(new StringBuffer().append(myBuildDate[0]).toString(),16).byteValue(); //16진수로 표현
		myBuildDate[1] = Integer.valueOf(new StringBuffer().append(myBuildDate[1]).toString(),16).byteValue(); //16진수로 표현
		myBuildDate[2] = Integer.valueOf(new StringBuffer().append(myBuildDate[2]).toString(),16).byteValue(); //16진수로 표현
		
		//Version
		myAppVersion[0] = Integer.valueOf(new StringBuffer().append(myAppVersion[0]).toString(),16).byteValue(); //16진수로 표현
		myAppVersion[1] = Integer.valueOf(new StringBuffer().append(myAppVersion[1]).toString(),16).byteValue(); //16진수로 표현
		myAppVersion[2] = Integer.valueOf(new StringBuffer().append(myAppVersion[2]).toString(),16).byteValue(); //16진수로 표현
		
		System.arraycopy(myBuildDate, 0, byteMicomCode, 4, 3);
		System.arraycopy(myAppVersion, 0, byteMicomCode, 7, 3);
		
		
		NasaMessageSet sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(1544, 3, byteMicomCode);
		return sendMessageSet;
	}
	
	/**
	 * 자신의 게이트웨이의 이름을  NASA 메세지 생성한다.
	 * 
	 * @return NasaMessageSet
	 */
	public NasaMessageSet makeMyNameMessageSet(){
		NasaMessageSet sendMessageSet = new NasaMessageSet();
		// The name field is a fixed 32 bytes. Longer UTF-8 names are cut at 32 bytes, which may
		// split a multi-byte character.
		byte[] realData = new byte[32];
		byte[] changeNameByte = null;
		try {
			changeNameByte = SystemConfig.myName.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		int nLength = 0;
		
		if(changeNameByte != null){
			if(realData.length > changeNameByte.length){
				nLength =  changeNameByte.length;
			}else{
				nLength = realData.length;
			}
			System.arraycopy(changeNameByte, 0, realData, 0, nLength);
		}
		
		sendMessageSet.setData(1541, 3, realData);
		return sendMessageSet;
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 자신의 게이트웨이 정보, 이름, Serial No,
	 * Micom Combination과 Build 날짜 정보를 전송한다.
	 * 
	 * @param pt
	 *            Packet Type
	 * @param sa
	 *            From 주소
	 * @param da
	 *            To 주소
	 * @param pn
	 *            Packet Number
	 * @param option
	 */
	public void sendPacketMyInstallationInformation(byte pt, Address sa, Address da, byte pn, int option) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, pt, (byte) 5, pn);
		nasaPacket.setCommandSet(nasaCommandField);
		
		//0x0007
		sendMessageSet = new NasaMessageSet();
		// The option and 0x0008 messages go together in the first frame. Each later frame reuses
		// the same header after clearMessageSet.
		sendMessageSet.setData(7, 1, option);
		nasaPacket.addData(sendMessageSet);
		
		//0x0008
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(8, 1, 4);
		nasaPacket.addData(sendMessageSet);
		// This method sends five separate frames in a fixed order, all sharing the same PN and
		// addresses.
		dataSend(nasaPacket.toByte(), false);
		nasaPacket.clearMessageSet();
		
		//0x000A
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(10, 1, 0);
		nasaPacket.addData(sendMessageSet);
		dataSend(nasaPacket.toByte(), false);
		nasaPacket.clearMessageSet();
		
		//자신의 게이트웨이의 이름
		nasaPacket.addData(makeMyNameMessageSet());
		dataSend(nasaPacket.toByte(), false);
		nasaPacket.clearMessageSet();
		
		//자신의 Serial No 정보
		nasaPacket.addData(makeMySerialNoMessageSet());
		dataSend(nasaPacket.toByte(), false);
		nasaPacket.clearMessageSet();
		
		//자신의 Micom Combination과 Build 날짜
		nasaPacket.addData(makeMyDBCodeMessageSet());
		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 게이트웨이가 Master Level 정보를 전송한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 * @param myMasterLevel
	 *            자신의 마스터 레벨
	 */
	public void sendPacketImMaster(final Address sa, int myMasterLevel) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		Address da = new Address();
		da.makeBroadcastAddress(0, (byte) 0xFF, 0xFF);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 0, (byte) 4);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------
		sendMessageSet = null;

		// 레벨이 0xFF 이면 0x200F 메시지를 함께 보낸다
		if (myMasterLevel == 0xFF) {
			sendMessageSet = new NasaMessageSet();
			sendMessageSet.setData(8207, 1, 0);
			nasaPacket.addData(sendMessageSet);
		}

		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(8192, 1, myMasterLevel);
		nasaPacket.addData(sendMessageSet);

		// 전송-------------------------------------------
		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 살아있음을 보고한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 * @param imMaster
	 *            master 여부
	 */
	public void sendPacketImAlive(Address sa, boolean imMaster) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		Address da = new Address();
		da.makeBroadcastAddress(0, (byte) 0xFF, 0xFF);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 4);
		nasaPacket.setCommandSet(nasaCommandField);

		// A master reports value 1. Others report 2, and in active/standby mode they add messages
		// 36 and 35.
		if (imMaster) {
			sendMessageSet = new NasaMessageSet();
			sendMessageSet.setData(0, 1, 1);
			nasaPacket.addData(sendMessageSet);
		} else {
			sendMessageSet = new NasaMessageSet();
			sendMessageSet.setData(0, 1, 2);
			nasaPacket.addData(sendMessageSet);

			// standby 모드 사용중일때,
			if (DevelopConfig.useActiveStanbyMode) {
				sendMessageSet = new NasaMessageSet();
				sendMessageSet.setData(36, 1, 1);
				nasaPacket.addData(sendMessageSet);

				sendMessageSet = new NasaMessageSet();
				sendMessageSet.setData(35, 1, 0);
				nasaPacket.addData(sendMessageSet);
			}
		}

		// 전송-------------------------------------------
		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * 폴라 변경 요청 NASA Packet 생성하고 serial 채널로 전송한다.
	 * Broadcasting 한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 */
	public void sendPacketExchangPolor(Address sa) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		Address da = new Address();
		da.makeBroadcastAddress(0, (byte) 0xFF, 0xFF);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 3, (byte) 4);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------

		// 0x2001
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(8193, 1, 2);
		nasaPacket.addData(sendMessageSet);

		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 네트워크 주소를 요청한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 */
	public void sendPacketRequestNetAddress(Address sa) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;
		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		Address da = new Address();
		da.makeBroadcastAddress(0, (byte) 0xFF, 0xFF);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 3, (byte) 1);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------

		// 0x0210
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(528, 2, 0xFFFF);
		nasaPacket.addData(sendMessageSet);

		// 0x200F
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(8207, 1, 0xFF);
		nasaPacket.addData(sendMessageSet);

		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 네트워크 주소 설정을 한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 * @param netAddress
	 *            설정한 네트워크 주소
	 */
	public void sendPacketSetNetAddress(Address sa, int netAddress) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		Address da = new Address();
		da.makeBroadcastAddress(0, (byte) 0xFF, 0xFF);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 3, (byte) 4);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------

		// 0x0210 : 네트워크 주소
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(528, 2, netAddress);
		nasaPacket.addData(sendMessageSet);

		// 0x200F
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(8207, 1, 0);
		nasaPacket.addData(sendMessageSet);

		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 컨펌드 주소 요청 (Broadcast)를 한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 */
	public void sendPacketRequestConfirmAddress(Address sa) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		Address da = new Address();
		da.makeBroadcastAddress(0, (byte) 0xFF, 0xFF);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 3, (byte) 1);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------

		// 0x0401 : Request Confirmed Address
		sendMessageSet = new NasaMessageSet();
		// 0xFFFFFF here works as the "request" value, not as a real address.
		sendMessageSet.setData(1025, 4, 0xFFFFFF);
		nasaPacket.addData(sendMessageSet);

		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 중복된 컨펌드 주소 통보를 받은 결과를 보고한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 * @param da
	 *            중복을 받은 sa
	 */
	public void sendPacketDuplicateConfirmAddress(Address sa, Address da) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 3, (byte) 3);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------

		// 0x0401 : Request Confirmed Address
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(1025, 4, 0xFFFFFF);
		nasaPacket.addData(sendMessageSet);

		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 미확정(Unconfirm) 상태의 장비들에게 주소 요청(전체 요청)
	 * 
	 * @param sa
	 *            packet의 From address.
	 */
	public void sendPacketRequestUnconfirmAddress(Address sa) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		Address da = new Address();
		da.makeBroadcastAddress(0, (byte) 0xFF, 0xFF);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 3, (byte) 1);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------

		// 0x0403 : Request Unconfirmed Address
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(1027, 4, 0xFFFFFF);
		nasaPacket.addData(sendMessageSet);

		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 미확정(Unconfirm) 상태의 장비에게 컨펌드 주소 부여
	 * 
	 * @param sa
	 *            packet의 From address.
	 * @param addressingDev
	 *            정보를 갖고있는 주소 부여 디바이스 정보
	 */
	public void sendPacketUnconfirmAddressToConfirmAddress(Address sa,
			UnconfirmDeviceInfo addressingDev) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		// Replies go to the device's random address, because it has no confirmed address yet.
		nasaPacket.setDa(addressingDev.getRandomAddress());

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 3, (byte) 4);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------

		// 0x2002
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(8194, 1, 2);
		nasaPacket.addData(sendMessageSet);

		// 0x0403 : Unconfirmed Address
		sendMessageSet = new NasaMessageSet();
		// Echoes the random address so the receiver can tell that this assignment is meant for it.
		sendMessageSet.setData(1027, 2, addressingDev
						.getRandomAddress().toByteLongType());
		nasaPacket.addData(sendMessageSet);

		// 0x0401 : Confirmed Address
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(1025, 2, addressingDev
						.getConfirmAddress().toByteLongType());
		nasaPacket.addData(sendMessageSet);

		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. Broadcasting으로 어드레싱 종료를 전파하고
	 * plug and play를 시작한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 */
	public void sendPacketFinishAddessing(Address sa) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		Address da = new Address();
		da.makeBroadcastAddress(0, (byte) 0xFF, 0xFF);

		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 3, (byte) 4);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------

		// 0x2003 : Finish addressing
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(8195, 1, 2);
		nasaPacket.addData(sendMessageSet);

		Logger.log(2, "*** [CH " + parent.getChannelNo()
						+ "] Addressing : Send [finish addressing packet].(I'm master)",
				true);
		dataSend(nasaPacket.toByte(), false);

		// Addressing이 끝나고 plug & play를 시작한다.
		sendPacketStartPnp(sa);

	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 마스터가 slave에게 plug and play 과정을 시작하라고 알려준다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 */
	public void sendPacketStartPnp(Address sa) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		Address da = new Address();
		da.makeBroadcastAddress(0, (byte) 0xFF, 0xFF);

		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 4);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------

		// 0x2004 : P&P Command
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(8196, 1, 0);
		nasaPacket.addData(sendMessageSet);

		Logger.log(2, "*** [CH " + parent.getChannelNo()
				+ "] P&P M: Send [2004 00: P&P start packet] to slave.", true);

		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. plug and play 요청 packet을 전송한다.
	 * 
	 * @param mySerialChannelNo
	 *            자신의 serial 채널 번호
	 */
	public void sendPacketRequestPnp(int mySerialChannelNo, Address myRandomAddress, int myNetAddress,
			Address myConfirmAddress, Address mySetupAddress) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(new Address(1, mySerialChannelNo,
				DevelopConfig.projectDeviceNo, 0xFF, 0xFF, 0));
		Address da = new Address();
		da.makeBroadcastAddress(0, (byte) 0xFF, 0xFF);

		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 4);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------

		// 0x2004 : P&P Command
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(8196, 1, 1);
		nasaPacket.addData(sendMessageSet);

		// 0x0418 : Random MY address
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(1048, 2, myRandomAddress
						.toByteLongType());
		nasaPacket.addData(sendMessageSet);

		// 0x0217 : Current Net Address
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(535, 2, myNetAddress);
		nasaPacket.addData(sendMessageSet);

		// 0x0417 : Conformed MY address
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(1047, 2,
				myConfirmAddress.toByteLongType());
		nasaPacket.addData(sendMessageSet);

		// 0x0419 : Setup address
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(1049, 2, mySetupAddress
						.toByteLongType());
		nasaPacket.addData(sendMessageSet);

		Logger.log(2, "*** [CH " + parent.getChannelNo()
				+ "] P&P S: Send [2004 01: P&P request packet].", true);
		dataSend(nasaPacket.toByte(), false);

	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 사용중인 컨펌드 주소를 변경 하라고 요청한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 */
	public NasaPacket sendPacketPnpWriteConformAddress(Address sa, Address da,
			Address newConfirmAddress) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 2);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------

		// 0x2004 : P&P Command
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(8196, 1, 2);
		nasaPacket.addData(sendMessageSet);

		// 유효한 주소이고 data0이 0x10이면 data2를 0으로 한다.
		if (parent.validAddress(newConfirmAddress)
				&& newConfirmAddress.getData0() == 0x10) {
			newConfirmAddress.setData2(0);
		}

		// 0x0417 : Conformed MY address
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(1047, 2,
				newConfirmAddress.toByteLongType());
		nasaPacket.addData(sendMessageSet);

		Logger.log(2, "*** [CH " + parent.getChannelNo()
				+ "] P&P M: Send [2004 02: Request change confirm address packet]", true);
		dataSend(nasaPacket.toByte(), false);

		// Returns the packet so the caller can keep it, for example to match a response.
		return nasaPacket;
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 컨펌드 주소 설정 결과 응답을 보내 준다.
	 * 
	 * @param oldMyConfirmAddr
	 *            packet의 From address.
	 * @param success
	 *            컨펌드 주소 설정 결과 정상이면 true, 실패면 false
	 * 
	 */
	public void sendPacketPnpResponseSetConformAddress(Address oldMyConfirmAddr,
			Address da, Address newMyConfirmAddr, byte pn, boolean success) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(oldMyConfirmAddr);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 5, pn);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------

		// 0x2004 : P&P Command
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(8196, 1, 2);
		nasaPacket.addData(sendMessageSet);

		sendMessageSet = new NasaMessageSet();
		if (success) {
			// 0x0417 : Conformed MY address (설정에 성공한 경우다)
			sendMessageSet.setData(1047, 2, newMyConfirmAddr.toByteLongType());
		} else {
			// NG
			sendMessageSet.setData(1047, 4, 0xFFFFFF);
		}
		nasaPacket.addData(sendMessageSet);

		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 마스터가 slave 를 위해 주소를 설정해 준다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 * @return NasaPacket null 이면 전송 되지 않은것임.
	 */
	public NasaPacket sendPacketApplyPnp(Address sa,
			PnpDeviceInfo receivedPlugAndPlayData, int myNetAddress, boolean bResult) {
		// Returns null without sending when there is no request data.
		if (receivedPlugAndPlayData == null) {
			return null;
		}

		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		nasaPacket.setDa(receivedPlugAndPlayData.randomAddr);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 2);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------
		// 0x2004 : P&P Command
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(8196, 1, 3);
		nasaPacket.addData(sendMessageSet);

		// 0x0418 : Random MY address
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(1048, 2,
				receivedPlugAndPlayData.randomAddr.toByteLongType());
		nasaPacket.addData(sendMessageSet);

		// 0x0217 : Current Net Address
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(535, 2, myNetAddress);
		nasaPacket.addData(sendMessageSet);

		// 0x0417 : Conformed MY address
		if (parent.validAddress(receivedPlugAndPlayData.confirmAddr)
				&& receivedPlugAndPlayData.confirmAddr.getData0() == 0x10) {
			receivedPlugAndPlayData.confirmAddr.setData2(0);
		}
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(1047, 2, receivedPlugAndPlayData
						.confirmAddr.toByteLongType());
		nasaPacket.addData(sendMessageSet);

		// 0x0419 : Setup address
		if (parent.validAddress(receivedPlugAndPlayData.setupAddr)
				&& receivedPlugAndPlayData.setupAddr.getData0() == 0x10) {
			receivedPlugAndPlayData.setupAddr.setData2(0);
		}
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(1049, 2, receivedPlugAndPlayData.setupAddr
						.toByteLongType());
		nasaPacket.addData(sendMessageSet);

		// 0x0202
		if (!bResult) {
			sendMessageSet = new NasaMessageSet();
			sendMessageSet.setData(514, 2, 0x6C);
			nasaPacket.addData(sendMessageSet);
		}

		Logger.log(2, "*** [CH " + parent.getChannelNo()
				+ "] P&P M: Send [2004 03: Assign address packet of P&P request].", true);
		dataSend(nasaPacket.toByte(), false);

		return nasaPacket;
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. Plug And Play 과정의 마지막 응답을 보낸다.
	 * 
	 * @param myConfirmAddress
	 *            packet의 From address.
	 */
	public void sendPacketThanksPnp(Address myConfirmAddress,
			Address da, byte pn, Address myRandomAddr, int myNetAddr,
			Address mySetupAddr) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet sendMessageSet;
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(myConfirmAddress);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 5, pn);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------
		// 0x2004 : P&P Command
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(8196, 1, 4);
		nasaPacket.addData(sendMessageSet);

		// 0x0418 : Random MY address
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(1048, 2, myRandomAddr
						.toByteLongType());
		nasaPacket.addData(sendMessageSet);

		// 0x0217 : Current Net Address
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(535, 2, myNetAddr);
		nasaPacket.addData(sendMessageSet);

		// 0x0417 : Conformed MY address
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(1047, 2,
				myConfirmAddress.toByteLongType());
		nasaPacket.addData(sendMessageSet);

		// 0x0419 : Setup address
		sendMessageSet = new NasaMessageSet();
		sendMessageSet.setData(1049, 2, mySetupAddr
						.toByteLongType());
		nasaPacket.addData(sendMessageSet);

		Logger.log(2, "*** [CH " + parent.getChannelNo()
				+ "] P&P S: Send [2004 04: Thanks Pnp packet ].", true);

		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 장비 시작의 동작 상태를 변경한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 * @param pt
	 *            packet type
	 * @param myLayer
	 *            현재 branch의 layer 레이어
	 * @param layer
	 *            알리려는 layer 레이어
	 * @param channel
	 *            알리려는 branch number
	 * @param stop
	 *            멈출려면 true, 시작이면 false
	 */
	public void sendPacketChangeNetworkStatus(Address sa, byte pt, int myLayer,
			int layer, int channel, boolean stop) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaCommandField nasaCommandField = null;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		Address da = new Address();
		da.makeBroadcastAddress(layer, (byte) 0xFF, channel);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, pt, (byte) 4);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------
		int data;
		if (stop) {
			data = 1;
		} else {
			data = 0;
		}
		NasaMessageSet nasaMessageSet = new NasaMessageSet();
		
		// The message id follows the target layer. Layer 0 (all) depends on our own layer, and any
		// other layer leaves the message set empty.
		switch (layer) {
		case 0:
			// 전체 broadcast 인 경우 자신의 layer에 따라 메시지를 정한다
			if ( myLayer == 1 )
			{
				nasaMessageSet.setData(8198, 1, data);
			}
			else if ( myLayer == 2 )
			{
				nasaMessageSet.setData(8199, 1, data);
			}
			break;

		case 1:
			nasaMessageSet.setData(8198, 1, data);
			break;

		case 2:
			nasaMessageSet.setData(8199, 1, data);
			break;

		case 4:
			nasaMessageSet.setData(8201, 1, data);
			break;

		case 8:
			nasaMessageSet.setData(8200, 1, data);
			break;
			
		default:
			break;
		}
		// The set is added even when no case matched, so an unmatched layer yields an empty
		// message set in the packet.
		nasaPacket.addData(nasaMessageSet);

		// 전송-------------------------------------------
		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 어드레싱 중 장비의 동작 상태를 변경한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 * @param stop
	 *            멈출려면 true, 시작이면 false
	 */
	public void sendPacketChangeNetworkStatusWhileAutoAddressing(Address sa,
			boolean stop) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaCommandField nasaCommandField = null;
		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		Address da = new Address();
		da.makeBroadcastAddress(0, (byte) 0xFF, 0xFF);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 3, (byte) 4);
		nasaPacket.setCommandSet(nasaCommandField);

		// Data 설정--------------------------------------------------
		if (stop) {
			// 정지
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			nasaMessageSet.setData(8198, 1, 1);
			nasaPacket.addData(nasaMessageSet);

			nasaMessageSet = new NasaMessageSet();
			nasaMessageSet.setData(8199, 1, 1);
			nasaPacket.addData(nasaMessageSet);
		} else {
			// 시작
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			nasaMessageSet.setData(8198, 1, 0);
			nasaPacket.addData(nasaMessageSet);

			nasaMessageSet = new NasaMessageSet();
			nasaMessageSet.setData(8199, 1, 0);
			nasaPacket.addData(nasaMessageSet);
		}

		// 전송-------------------------------------------
		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. empty normal packet 전송
	 * 
	 * @param sa
	 *            packet의 From address.
	 */
	public void sendPacketEmptyNormal(Address sa) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaCommandField nasaCommandField = null;
		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		Address da = new Address();
		da.makeBroadcastAddress(0, (byte) 0xFF, 0xFF);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 4);
		nasaPacket.setCommandSet(nasaCommandField);

		// 전송-------------------------------------------
		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 컨펌드 주소 전체 요청을 보낸다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 */
	public void sendPacketGatherAddress(Address sa, int layer, int channel) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaMessageSet nasaMessageSet;

		NasaCommandField nasaCommandField = null;
		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		Address da = new Address();
		da.makeBroadcastAddress(layer, (byte) 0xFF, channel);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 2, (byte) 1);
		nasaPacket.setCommandSet(nasaCommandField);

		// 0x0401 : Request Confirmed Address
		nasaMessageSet = new NasaMessageSet();
		nasaMessageSet.setData(1025, 4, 0xFFFFFF);
		nasaPacket.addData(nasaMessageSet);

		// 0x200F
		nasaMessageSet = new NasaMessageSet();
		nasaMessageSet.setData(8207, 1, 0xFF);
		nasaPacket.addData(nasaMessageSet);

		// 0x2010
		nasaMessageSet = new NasaMessageSet();
		nasaMessageSet.setData(8208, 1, 0xFF);
		nasaPacket.addData(nasaMessageSet);

		// 0x2400
		nasaMessageSet = new NasaMessageSet();
		nasaMessageSet.setData(9216, 4, 0xFFFFFF);
		nasaPacket.addData(nasaMessageSet);

		// 전송-------------------------------------------
		dataSend(nasaPacket.toByte(), false);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 내부 통신 Micom에 폴라 설정을 전송한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 * @param da
	 *            packet의 To address.
	 * @param polar
	 *            true면 1, false면 0
	 * 
	 */
	public void sendPacketExchangPolorToCommunicateMicom(Address sa, Address da,
			boolean polar) {
		NasaPacket sendPacket = new NasaPacket();
		NasaMessageSet nasaMessageSet;

		NasaCommandField nasaCommandField = null;
		// 주소 설정-----------------------------------------------
		sendPacket.setSa(sa);
		sendPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 4);
		sendPacket.setCommandSet(nasaCommandField);

		nasaMessageSet = new NasaMessageSet();
		nasaMessageSet.setData(8193, 1, polar ? 1 : 0);
		sendPacket.addData(nasaMessageSet);

		// The third argument true marks internal micom traffic and skips the LED callback.
		dataSend(sendPacket.toByte(), false, true);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 내부 통신 Micom에 버전 정보를 전송한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 * @param da
	 *            packet의 To address.
	 * 
	 */
	public void sendPacketVersionInfoToCommunicateMicom(Address sa, Address da) {
		NasaPacket sendPacket = new NasaPacket();
		NasaMessageSet nasaMessageSet;

		NasaCommandField nasaCommandField = null;
		// 주소 설정-----------------------------------------------
		sendPacket.setSa(sa);
		sendPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 1);
		sendPacket.setCommandSet(nasaCommandField);

		// The version payload is 10 zero bytes.
		byte[] micomVersionData = new byte[10];
		nasaMessageSet = new NasaMessageSet();
		nasaMessageSet.setData(1544, 3, micomVersionData);
		sendPacket.addData(nasaMessageSet);

		dataSend(sendPacket.toByte(), false, true);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 내부 통신 Micom에 Ack 를 전송한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 * @param da
	 *            packet의 To address.
	 * @param pn
	 *            응답할 request packet의 PN
	 * 
	 */
	public void sendPacketAckToCommunicateMicom(Address sa, Address da, byte pn) {
		NasaPacket responsePacket = new NasaPacket();

		NasaCommandField nasaCommandField = null;
		// 주소 설정-----------------------------------------------
		responsePacket.setSa(sa);
		responsePacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 6, pn);
		responsePacket.setCommandSet(nasaCommandField);

		dataSend(responsePacket.toByte(), false, true);
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 내부 통신 Micom에 LED 상태 설정을 전송한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 * @param da
	 *            packet의 To address.
	 * @param status
	 *            LED 상태
	 * 
	 */
	public void sendLEDStatusPacketToCommunicateMicom(Address sa, Address da, int status) {
		NasaPacket sendPacket = new NasaPacket();
		NasaMessageSet nasaMessageSet;

		NasaCommandField nasaCommandField = null;
		// 주소 설정-----------------------------------------------
		sendPacket.setSa(sa);
		sendPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 4);
		sendPacket.setCommandSet(nasaCommandField);

		nasaMessageSet = new NasaMessageSet();
		// Status is cast to a byte, so only the low 8 bits are sent.
		nasaMessageSet.setData(8215, 1, (byte) status);
		sendPacket.addData(nasaMessageSet);

		dataSend(sendPacket.toByte(), false, true);
	}
	
	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 입력받은 새로운 이름 설정을 전송한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 * @param da
	 *            packet의 To address.
	 * @param changeName
	 *            변경하고자하는 이름
	 */
	public void sendPacketChangeName(Address sa, Address da, String changeName){
		byte[] realData = new byte[32];
		byte[] changeNameByte = null;
		
		//입력받은 문자를 NASA에 전송 할 수 있는 Byte로 변환한다.
		try {
			changeNameByte = changeName.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int nLength = 0;
		
		if(changeNameByte != null){
			if(realData.length > changeNameByte.length){
				nLength =  changeNameByte.length;
			}else{
				nLength = realData.length;
			}
			System.arraycopy(changeNameByte, 0, realData, 0, nLength);
		}
		
		// realData is always allocated, so the packet is always sent, with an all-zero name if
		// encoding failed.
		if(realData != null){
			NasaPacket nasaPacket = new NasaPacket();
			NasaCommandField nasaCommandField = null;
			NasaMessageSet nasaMessageSet;
			
			// 주소 설정-----------------------------------------------
			nasaPacket.setSa(sa);
			nasaPacket.setDa(da);
			
			// command 설정----------------------------------------------
			nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 2);
			nasaPacket.setCommandSet(nasaCommandField);

			//입력받은 이름 내용 전송
			nasaMessageSet = new NasaMessageSet();
			nasaMessageSet.setData(1541, 3, realData);
			nasaPacket.addData(nasaMessageSet);
			
			// 전송-------------------------------------------
			dataSend(nasaPacket.toByte(), true);
		}
		
	}

	/**
	 * NASA Packet 생성하고 serial 채널로 전송한다. 장비 정보를 요청한다.
	 * 
	 * @param sa
	 *            packet의 From address.
	 * @param da
	 *            packet의 To address.
	 * @param option
	 * @return 전송한 packet의 PN
	 */
	public byte sendPacketGatherInformation(Address sa, Address da, int option) {
		NasaPacket nasaPacket = new NasaPacket();
		NasaCommandField nasaCommandField = null;
		NasaMessageSet nasaMessageSet;

		// 주소 설정-----------------------------------------------
		nasaPacket.setSa(sa);
		nasaPacket.setDa(da);

		// command 설정----------------------------------------------
		nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 2, (byte) 1);
		nasaPacket.setCommandSet(nasaCommandField);
		// The PN is read before sending so the caller can match the response.
		byte trackingPN = nasaCommandField.getPN();

		nasaMessageSet = new NasaMessageSet();
		nasaMessageSet.setData(7, 1, option);
		nasaPacket.addData(nasaMessageSet);

		nasaMessageSet = new NasaMessageSet();
		nasaMessageSet.setData(8, 1, 0);
		nasaPacket.addData(nasaMessageSet);

		// 전송-------------------------------------------
		dataSend(nasaPacket.toByte(), false);
		return trackingPN;
	}
	
	/**
	 * 발신큐에 데이터를 저장한다.
	 * 
	 * @param channelNo
	 *            채널
	 * @param commandData
	 */
	protected void pushSendQueue(int channelNo, NasaSendData commandData) {
		// Queues are created lazily per channel, so the first push for a channel both creates and
		// registers its queue under the lock.
		synchronized (htChannelQueues) {
			//큐를 찾는다.
			CQueue sendQueue = (CQueue) htChannelQueues.get(new Integer(channelNo));
			if (sendQueue == null) {
				//없를 경우 새로운 큐를 만듬
				sendQueue = new CQueue();
				htChannelQueues.put(new Integer(channelNo), sendQueue);
			}
			//데이터 추가
			sendQueue.enqueueLast(commandData);
		}
	}

	/**
	 * Every outgoing packet passes through here. The CRC is computed before any dummy prefix is
	 * added, so the prefix never enters the checksum.
	 */
	private void dataSend(byte[] pData, boolean bRetry, boolean bInnerCommu) {
		// CRC 생성
		makeCRC(pData);

		// Prefixes 38 repetitions of DE 7F E0, which is 114 bytes, ahead of the real packet.
		if (DevelopConfig.sendDummyData) {
			RawBuffer realSendData = new RawBuffer();
			byte[] dummyData = new byte[38 * 3];
			int y = 0;
			// DE 7F E0 반복
			for (int x = 0; x < (38); x++) {
				dummyData[y++] = (byte) 0xDE;
				dummyData[y++] = 0x7F;
				dummyData[y++] = (byte) 0xE0;
			}
			realSendData.addData(dummyData);
			realSendData.addData(pData);

			// 전송
			if (bRetry) {
				// The target channel is read from the packet without the prefix, because
				// realSendData would shift the header offsets.
				byte targetChannel = NasaUtility.targetChannelNo(pData);
				
				// Packets with no outdoor channel (-1) are queued under key 255 with 0 as the
				// second NasaSendData value. Channel packets use 5000.
				if(targetChannel == -1){
					// Gateway 관련 packet은 채널 255에 저장됨
					pushSendQueue(255, new NasaSendData(realSendData.getData(), 0));
				}else{
					//전송 큐에 저장
					pushSendQueue(targetChannel, new NasaSendData(realSendData.getData(), 5000));
				}
			} else {
				serialCom.dataSend(5, realSendData.getData(), 0);
			}
		} else {
			// 전송
			if (bRetry) {
				int targetChannel = NasaUtility.targetChannelNo(pData);
				
				if(targetChannel == -1){
					// Gateway 관련 packet은 채널 255에 저장됨
					pushSendQueue(255, new NasaSendData(pData, 0));
				}else{
					//전송 큐에 저장
					pushSendQueue(targetChannel, new NasaSendData(pData, 5000));
				}
			} else {
				// Without retry the packet goes straight to the serial port and is not tracked in
				// any send queue.
				serialCom.dataSend(5, pData, 0);
			}
		}

		// 내부 통신이 아닐경우 IEPs 처리
		if (!bInnerCommu) {
			IEPsDataForHwControl iepsLedData = new IEPsDataForHwControl("CommunicationMicom", serialCom.get_channelNo());
			IEPs iepLeds = new IEPs("COMPONENT_RS485", "COMPONENT_COMMUNICATION_MICOM", 38, iepsLedData);
			IEPsManager.callback(iepLeds);
		}
	}

	/**
	 * channel에 데이터를 전송합니다. 만약 bRetry가 true인 경우 발신큐에 저장합니다.
	 * 
	 * @param pData
	 *            raw 데이터
	 * @param bRetry
	 *            발신큐에 등록할 것인지 여부
	 */
	public void dataSend(byte[] pData, boolean bRetry) {
		dataSend(pData, bRetry, false);
	}

	/**
	 * Fills in the CRC in place, so callers must pass the packet's own byte array and send that
	 * same array afterwards. Arrays under 14 bytes are left untouched.
	 */
	public void makeCRC(byte[] pData) {
		if (pData == null || pData.length < 14) {
			return;
		}
		// CRC 계산

		// 앞 3바이트 + 뒤 3바이트 제외하고 체크섬 만들어야함
		byte[] requestCheckSum = new byte[pData.length - 6];
		System.arraycopy(pData, 3, requestCheckSum, 0, requestCheckSum.length);
		short checksum = crc16(requestCheckSum);
		// The CRC is written big-endian into the third- and second-last bytes; the very last byte
		// is not changed. For a 20-byte packet that is index 17 (high) and 18 (low).
		pData[pData.length - 3] = (byte) ((checksum >> 8) & 0xFF);
		pData[pData.length - 2] = (byte) (checksum & 0xFF);
	}

	/**
	 * 실외기에 운전 모드 제한 제어 packet을 전송한다.
	 * 
	 * @param sa
	 *            source address
	 * @param outdoorAddr
	 *            실외기 주소
	 * @param controlValue
	 *            제어 값
	 */
	public void sendPacketControlOpModeLimit(Address sa, Address outdoorAddr,
			int controlValue) {
		NasaPacket nasaPacket = new NasaPacket();
		nasaPacket.setSa(sa);
		nasaPacket.setDa(outdoorAddr);

		NasaCommandField nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3);
		nasaPacket.setCommandSet(nasaCommandField);

		NasaMessageSet nasaMessageSet = new NasaMessageSet();

		byte[] opModeLimitData = new byte[4];
		opModeLimitData[3] = (byte) 0;

		// Values outside 0..4 leave the message set empty, and it is not added.
		switch (controlValue) {
		case 0:
			// 제한 없음
			opModeLimitData[1] = (byte) 0; // 제한 옵션 0
			opModeLimitData[2] = (byte) 0; 
			nasaMessageSet.setData(1040, 2, opModeLimitData);
			nasaPacket.addData(nasaMessageSet);
			break;

		case 1:
		case 2:
			opModeLimitData[1] = (byte) 1; // 제한 옵션 1
			opModeLimitData[2] = (byte) SystemConfig.topRemoteSettingLv; // 최상위 설정레벨
			nasaMessageSet.setData(1040, 2, opModeLimitData);
			nasaPacket.addData(nasaMessageSet);
			break;
		case 3:
		case 4:
			opModeLimitData[1] = (byte) 2; // 제한 옵션 2
			opModeLimitData[2] = (byte) SystemConfig.topRemoteSettingLv; // 최상위 설정레벨
			nasaMessageSet.setData(1040, 2, opModeLimitData);
			nasaPacket.addData(nasaMessageSet);
			break;
		default:
			break;
		}

		// 전송
		dataSend(nasaPacket.toByte(), true);
	}

	/**
	 * 장비들을 제어한다. 장비의 종류가 다양해진 관계로 장비별로 제어 명령어를 세팅한다.
	 * 
	 * @param controlParam
	 */
	public void controlDevices(ControlParam controlParam) {
		// 제어 정보 반출
		int owner = controlParam.getOwner();
		// Group 50/51/52/31/2 units are handled one by one and removed from the list. Only the
		// rest go to single or group control.
		ArrayList units = controlParam.getTargetList();
		HashMap controlFactors = controlParam.getHmControlFactors();
		
		// 대상 또는 제어 요인이 없으면 처리하지 않음
		if (units.size() == 0 || controlFactors.size() == 0){
			return;
		}
		
		Iterator itr = units.iterator();
		while (itr.hasNext()) {
			BaseUnit unit = (BaseUnit) itr.next();

			// Peak 제어
			if (unit.getDeviceGroup() == 50) {
				controlPeakDevices(owner, unit, controlFactors);
				itr.remove();
				continue;
			}
			
			//SIM PIM
			if (unit.getDeviceGroup() == 51) {
				controlSimPimDevices(owner, unit, 0xFF, controlFactors);
				itr.remove();
				continue;
			}
			
			//SIM PIM (채널 지정)
			if (unit.getDeviceGroup() == 52) {
				// Group 52 addresses a single channel, taken from the unit address data2.
				controlSimPimDevices(owner, unit, unit.getAddr().getData2(), controlFactors);
				itr.remove();
				continue;
			}
			
			//Ahu Panel Control Point
			if(unit.getDeviceGroup() == 31) {
				controlAhuPanelDevices(owner, unit, controlFactors, controlParam.isbSilentControl());
				itr.remove();
				continue;
			}
			
			// 실외기 제어
			if (unit.getDeviceGroup() == 2) {
				controlOutdoorDevices(owner, unit, controlFactors);
				itr.remove();
				continue;
			}
		}

		// 남은 장비 처리
		if (units.size() > 0) {
			// 단일 제어인지 여부 판단
			if (units.size() == 1) {
				// 단일 제어
				controlSingleDevices(owner, units, controlFactors, controlParam.isbSilentControl());
			} else {
				// 그룹 제어
				controlMultiDevices(owner, units, controlFactors, controlParam.isbSilentControl());
			}
		}
	}

	/**
	 * 대상 장비가 속한 실외기들에 운전 모드 제한 제어를 보낸다.
	 * 
	 * @param targetDeviceList
	 *            장비 리스트
	 * @param controlFactors
	 *            제어 값
	 */
	protected void controlOutdoorOpModeLimit(ArrayList targetDeviceList,
			HashMap controlFactors) {
		Integer findkey = new Integer(19);
		// Key 19 triggers a separate op-mode-limit packet to each outdoor unit involved.
		if (controlFactors.containsKey(findkey)) {
			LinkedList outdoorAddrs = getCommandOutdoorAddressList(targetDeviceList);
			Iterator itOutdoors = outdoorAddrs.iterator();
			while (itOutdoors.hasNext()) {
				Address outdoorAddr = (Address) itOutdoors.next();
				OutdoorUnit outdoorUnit = (OutdoorUnit) InstallationDataMgr
						.getInstance().searchDevice(outdoorAddr);

				// 냉방전용이 아니거나 모델 옵션이 0 또는 -1인 경우만 처리
				if ( outdoorUnit != null ) {
					// Skips cool-only outdoor units unless their model option is 0 or -1.
					if ( !outdoorUnit.isCoolOnlyModel() 
							|| outdoorUnit.getOutdoorModelOption() == 0 
							|| outdoorUnit.getOutdoorModelOption() == -1 ) {
						// 제어 코드 값
						Integer opLimitValue = (Integer) controlFactors.get(findkey);

						// 제어 추가
						if (!outdoorUnit.isExistOpModeSW()) {
							sendPacketControlOpModeLimit(parent.getConfirmAddress(), outdoorAddr, opLimitValue);
						} else {
							if (outdoorUnit.getOpModeLimit() == 0) {
								sendPacketControlOpModeLimit(parent
										.getConfirmAddress(), outdoorAddr,
										opLimitValue);
							}
						}
					}
				}
			}
		}
	}

	protected void addSilentControl(int owner, NasaPacket controlPacket, NasaPacket dividePacket, boolean isSilentControl) {
		// 제어 주체와 설정에 따라 Silent 제어를 추가한다
		if (isSilentControl || 
				(owner == 4 && SystemConfig.silentPeakControl) ||
				(owner == 2 && SystemConfig.silentScheduleControl) || 
				((owner == 9 || owner == 7) && SystemConfig.silentLogicControl) || 
				(SystemConfig.silentControl && 
						(owner != 4) && 
						(owner != 2) && 
						(owner != 7) && 
						(owner != 9))) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			nasaMessageSet.setData(16464, 1, 1);
			controlPacket.addData(nasaMessageSet);
			// The same message set object is added to both packets.
			if (dividePacket != null)
				dividePacket.addData(nasaMessageSet);
		}
	}
	/**
	 * 단일 장비를 제어한다.
	 * 
	 * @param owner
	 *            소유자 ID
	 * @param units
	 *            장비 리스트
	 * @param controlFactors
	 *            제어 값
	 */
	protected void controlSingleDevices(int owner, ArrayList units, HashMap controlFactors, boolean isSilentControl) {

		BaseUnit oneUnit = (BaseUnit) units.get(0);

		// 단일 제어 패킷 설정
		NasaPacket nasaPacket = new NasaPacket();
		nasaPacket.setSa(parent.getConfirmAddress());
		nasaPacket.setDa(oneUnit.getAddr());

		NasaCommandField nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3);
		nasaPacket.setCommandSet(nasaCommandField);
		// Silent 제어
		addSilentControl(owner, nasaPacket, null, isSilentControl);
		
		// Unit type 54 gets ERV-plus power, ERV mode and indoor mode. Type 51 gets ERV only. Types
		// 58/59/63-66 get indoor plus DHW control.
		if (oneUnit.getUnitType() == 54) {
			addErvPlusUnitPowerControl(controlFactors, nasaPacket);
			addErvOpModeControl(controlFactors, nasaPacket);
			addIndoorOpModeControl(controlFactors, nasaPacket);
		}
		else if (oneUnit.getUnitType() == 51) {
			addErvPowerControl(controlFactors, nasaPacket);
			addErvOpModeControl(controlFactors, nasaPacket);
		}
		else if (oneUnit.getUnitType() == 58
				|| oneUnit.getUnitType() == 59
				|| oneUnit.getUnitType() == 63
				|| oneUnit.getUnitType() == 64
				|| oneUnit.getUnitType() == 65
				|| oneUnit.getUnitType() == 66)
		{
			// EHS power 제어
			Integer changeOpModeValue = (Integer) controlFactors.get(Integer
					.valueOf(5));
			
			if (changeOpModeValue != null) {
				// The order of power and mode messages depends on the requested indoor mode (key
				// 5). With modes 0 and 4, indoor mode comes right after indoor power.
				switch (changeOpModeValue.intValue()) {
				case 0:
				case 4:
					addIndoorPowerControl(controlFactors, nasaPacket);
					if(((IndoorUnit)oneUnit).isUseThermoStat() == false) {
						addIndoorOpModeControl(controlFactors, nasaPacket);
					}
					addDhwPowerControl(controlFactors, nasaPacket);
					addDhwOpModeControl(controlFactors, nasaPacket);
					break;
				case 1:
					addIndoorPowerControl(controlFactors, nasaPacket);
					addDhwPowerControl(controlFactors, nasaPacket);
					if(((IndoorUnit)oneUnit).isUseThermoStat() == false) {
						addIndoorOpModeControl(controlFactors, nasaPacket);
					}
					addDhwOpModeControl(controlFactors, nasaPacket);
					break;
				default :
					addIndoorPowerControl(controlFactors, nasaPacket);
					addDhwPowerControl(controlFactors, nasaPacket);
					addIndoorOpModeControl(controlFactors, nasaPacket);
					addDhwOpModeControl(controlFactors, nasaPacket);
					break;
				}
			}
			else {
				addIndoorPowerControl(controlFactors, nasaPacket);
				addDhwPowerControl(controlFactors, nasaPacket);
				addDhwOpModeControl(controlFactors, nasaPacket);
			}
		} else {
			addIndoorPowerControl(controlFactors, nasaPacket);
			addIndoorOpModeControl(controlFactors, nasaPacket);
			// The else branch casts to IndoorUnit, so any other single unit type must be an
			// IndoorUnit.
			if (((IndoorUnit) oneUnit).isSupportAirFlow()) {
				// Air-Flow 지원 장비
				addAirSwingAndFlowControl(controlFactors, nasaPacket, true);
			} else {
				addAirSwingAndFlowControl(controlFactors, nasaPacket, false);
			}
		}

		// thermostat 사용중이 아닐때만 설정 온도 제어
		if(((IndoorUnit)oneUnit).isUseThermoStat() == false)
		{
			addIndoorSetTempControl(controlFactors, nasaPacket);
			addIndoorSetTempWaterOutControl(controlFactors, nasaPacket);
		}
		
		if(((IndoorUnit)oneUnit).isUseDhwThermoStat() == false)
		{
			addDhwSetTempControl(controlFactors, nasaPacket);
		}
		
		addStillAirControl(controlFactors, nasaPacket);

		// The generic loop runs over all factors, including keys already handled above.
		// makeControlMessageSet ignores keys it does not list, such as 1, 2 and 5.
		Iterator it = controlFactors.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();

			makeControlMessageSet(pairs, nasaPacket);
		}
		controlOutdoorOpModeLimit(units, controlFactors);

		// 전송
		dataSend(nasaPacket.toByte(), true);
	}

	/**
	 * 실내기 그룹 제어용 공통 헤더와 대상 주소 비트맵을 설정한다.
	 * 
	 * @param targetOutdoorChannel
	 *            targetOutdoorChannel 채널
	 * @param addressBits
	 *            단말 addressBits 정보
	 * @param controlPacket
	 *            패킷
	 * @param divideControlPacket
	 *            분리되는 패킷
	 */
	protected void addHeaderMultiIndoorControlPacket(int targetOutdoorChannel,
			int[] addressBits, NasaPacket controlPacket,
			NasaPacket divideControlPacket) {

		// 공통 헤더 추출
		controlPacket.setSa(parent.getConfirmAddress());
		divideControlPacket.setSa(parent.getConfirmAddress());

		Address indoorBCAddr = new Address();
		// Broadcast to layer 2, type 32, on the outdoor channel. The ERV header differs only in
		// using 48.
		indoorBCAddr.makeBroadcastAddress(2, (byte) 32, targetOutdoorChannel);
		controlPacket.setDa(indoorBCAddr);
		divideControlPacket.setDa(indoorBCAddr);

		controlPacket.setCommandSet(new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3));
		divideControlPacket.setCommandSet(new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3));

		NasaMessageSet sendIndoorUnitsMessageSet0 = null;
		NasaMessageSet sendIndoorUnitsMessageSet1 = null;
		NasaMessageSet sendIndoorUnitsMessageSet2 = null;

		sendIndoorUnitsMessageSet0 = new NasaMessageSet();
		sendIndoorUnitsMessageSet0.setData(17413, 4, addressBits[0]);
		controlPacket.addData(sendIndoorUnitsMessageSet0);
		divideControlPacket.addData(sendIndoorUnitsMessageSet0);

		sendIndoorUnitsMessageSet1 = new NasaMessageSet();
		sendIndoorUnitsMessageSet1.setData(17414, 4, addressBits[1]);
		controlPacket.addData(sendIndoorUnitsMessageSet1);
		divideControlPacket.addData(sendIndoorUnitsMessageSet1);

		sendIndoorUnitsMessageSet2 = new NasaMessageSet();
		sendIndoorUnitsMessageSet2.setData(17415, 4, addressBits[2]);
		controlPacket.addData(sendIndoorUnitsMessageSet2);
		divideControlPacket.addData(sendIndoorUnitsMessageSet2);
	}

	/**
	 * ERV 그룹 제어용 공통 헤더와 대상 주소 비트맵을 설정한다.
	 * 
	 * @param targetOutdoorChannel
	 *            targetOutdoorChannel 채널
	 * @param addressBits
	 *            단말 addressBits 정보
	 * @param controlPacket
	 *            패킷
	 * @param divideControlPacket
	 *            분리되는 패킷
	 */
	protected void addHeaderMultiErvControlPacket(int targetOutdoorChannel,
			int[] addressBits, NasaPacket controlPacket,
			NasaPacket divideControlPacket) {

		// 공통 헤더 추출
		controlPacket.setSa(parent.getConfirmAddress());
		divideControlPacket.setSa(parent.getConfirmAddress());

		Address indoorBCAddr = new Address();
		indoorBCAddr.makeBroadcastAddress(2, (byte) 48, targetOutdoorChannel);
		controlPacket.setDa(indoorBCAddr);
		divideControlPacket.setDa(indoorBCAddr);

		controlPacket.setCommandSet(new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3));
		divideControlPacket.setCommandSet(new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3));

		NasaMessageSet sendIndoorUnitsMessageSet0 = null;
		NasaMessageSet sendIndoorUnitsMessageSet1 = null;
		NasaMessageSet sendIndoorUnitsMessageSet2 = null;

		sendIndoorUnitsMessageSet0 = new NasaMessageSet();
		sendIndoorUnitsMessageSet0.setData(17413, 4, addressBits[0]);
		controlPacket.addData(sendIndoorUnitsMessageSet0);
		divideControlPacket.addData(sendIndoorUnitsMessageSet0);

		sendIndoorUnitsMessageSet1 = new NasaMessageSet();
		sendIndoorUnitsMessageSet1.setData(17414, 4, addressBits[1]);
		controlPacket.addData(sendIndoorUnitsMessageSet1);
		divideControlPacket.addData(sendIndoorUnitsMessageSet1);

		sendIndoorUnitsMessageSet2 = new NasaMessageSet();
		sendIndoorUnitsMessageSet2.setData(17415, 4, addressBits[2]);
		controlPacket.addData(sendIndoorUnitsMessageSet2);
		divideControlPacket.addData(sendIndoorUnitsMessageSet2);
	}

	/**
	 * 실내기들을 제어한다.(Air Flow 미지원 실내기만)
	 * 
	 * @param targetOutdoorChannel
	 *            디바이스가 채널
	 * @param targetDeviceList
	 *            대상 장비리스트(outdoor 정보가 같을것으로 가정함)
	 * @param controlFactors
	 *            제어 값
	 */
	protected void controlIndoorUnits(int owner, int targetOutdoorChannel,
			ArrayList targetDeviceList, HashMap controlFactors, boolean isSilentControl) {

		// 그룹 주소 비트맵 0, 1, 2
		int addressBits[] = new int[3];
		boolean findDevices = false;

		for (int x = 0; x < targetDeviceList.size(); x++) {
			IndoorUnit indoorUnit = (IndoorUnit) targetDeviceList.get(x);
			// Air-flow units are excluded here and handled by controlAirFlowIndoorUnits, so no
			// unit is commanded twice.
			if (indoorUnit.isSupportAirFlow())
				continue;

			// EHS, ERV type은 따로 처리함
			int unitType = indoorUnit.getUnitType();
			// EHS and ERV types are excluded because their own methods build those packets.
			if(unitType == 58
					|| unitType == 59
					|| unitType == 63
					|| unitType == 64
					|| unitType == 65
					|| unitType == 66
					|| unitType == 54
					|| unitType == 51)
			{
				continue;
			}

			// 그룹 설정
			int addrbit = indoorUnit.getAddr().getData2();
			findDevices = true;

			// 주소 비트 설정
			if (addrbit >= 0 && addrbit <= 31) {
				// The three ints form a 96-bit target bitmap, one bit per device index taken from
				// data2. Indexes outside 0..95 are silently left out.
				addressBits[0] |= (1 << addrbit);
			} else if (addrbit >= 32 && addrbit <= 63) {
				// Java uses only the low 5 bits of an int shift count, so 1 << 40 sets bit 8 of
				// word 1. That is exactly the bit wanted for index 40.
				addressBits[1] |= (1 << addrbit);
			} else if (addrbit >= 64 && addrbit <= 95) {
				// The same shift masking applies here: index 70 sets bit 6 of word 2.
				addressBits[2] |= (1 << addrbit);
			}
		}
		// 설정할 단말이 없으면 패킷 생성하지 않고 전송을 하지 않음
		if (!findDevices)
			return;

		// 하나라도 설정할 단말이 있으면 설정 값 세팅 및 전송
		NasaPacket nasaIndoorPacket = new NasaPacket();
		NasaPacket nasaDivideIndoorPacket = new NasaPacket();

		// 그룹정보를 기초로 Divide 패킷에 address를 설정하고 기본값도 채운다
		addHeaderMultiIndoorControlPacket(targetOutdoorChannel, addressBits,
				nasaIndoorPacket, nasaDivideIndoorPacket);
		addSilentControl(owner, nasaIndoorPacket, nasaDivideIndoorPacket, isSilentControl);

		int messageSetSize = nasaIndoorPacket.getMessageSetSize();
		int divideMessageSetSize = nasaDivideIndoorPacket.getMessageSetSize();

		addIndoorPowerControl(controlFactors, nasaIndoorPacket);
		addIndoorOpModeControl(controlFactors, nasaIndoorPacket);
		addIndoorSetTempControl(controlFactors, nasaIndoorPacket);
		addIndoorSetTempWaterOutControl(controlFactors, nasaIndoorPacket);
		addStillAirControl(controlFactors, nasaIndoorPacket);
		addVacancySetting(controlFactors, nasaIndoorPacket);
		addEnterRoomSetting(controlFactors, nasaIndoorPacket);

		// 에어플로 미지원 실내기 전용
		addAirSwingAndFlowControl(controlFactors, nasaIndoorPacket, false);
		boolean boolDivide = true;
		// 제어 명령 생성
		Iterator itr = controlFactors.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry controlPairs = (Map.Entry) itr.next();
			if (boolDivide) {
				// Once makeControlMessageSet returns false because the main packet would exceed 64
				// bytes, that entry and every remaining entry go to the divide packet. The divide
				// packet is not size-checked again.
				boolDivide = makeControlMessageSet(controlPairs, nasaIndoorPacket);
			}
			if (!boolDivide) {
				makeControlMessageSet(controlPairs, nasaDivideIndoorPacket);
			}
		}
		controlOutdoorOpModeLimit(targetDeviceList, controlFactors);

		// 전송
		if (messageSetSize != nasaIndoorPacket.getMessageSetSize()) {
			dataSend(nasaIndoorPacket.toByte(), true);
		}

		// 전송
		if (divideMessageSetSize != nasaDivideIndoorPacket.getMessageSetSize()) {
			dataSend(nasaDivideIndoorPacket.toByte(), true);
		}
	}

	/**
	 * 실내기들을 제어한다.(Air Flow 지원 실내기만)
	 * 
	 * @param owner
	 * 
	 * @param targetOutdoorChannel
	 *            디바이스가 채널
	 * @param targetDeviceList
	 *            대상 장비리스트(outdoor 정보가 같을것으로 가정함)
	 * @param controlFactors
	 *            제어 값
	 */
	protected void controlAirFlowIndoorUnits(int owner, int targetOutdoorChannel,
			ArrayList targetDeviceList, HashMap controlFactors, boolean isSilentControl) {

		// 그룹 주소 비트맵 0, 1, 2
		int addressBits[] = new int[3];
		boolean findDevices = false;

		for (int x = 0; x < targetDeviceList.size(); x++) {
			// Only device group 1 is taken here, which also keeps the IndoorUnit cast below valid.
			if (((BaseUnit)targetDeviceList.get(x)).getDeviceGroup() != 1) {
				continue;
			}
			
			IndoorUnit indoorUnit = (IndoorUnit) targetDeviceList.get(x);
			if (indoorUnit.isSupportAirFlow() == false)
				continue;
			
			// 그룹 설정
			int addrbit = indoorUnit.getAddr().getData2();
			findDevices = true;

			// 주소 비트 설정
			if (addrbit >= 0 && addrbit <= 31) {
				addressBits[0] |= (1 << addrbit);
			} else if (addrbit >= 32 && addrbit <= 63) {
				addressBits[1] |= (1 << addrbit);
			} else if (addrbit >= 64 && addrbit <= 95) {
				addressBits[2] |= (1 << addrbit);
			}
		}
		// 설정할 단말이 없으면 패킷 생성하지 않고 전송을 하지 않음
		if (!findDevices)
			return;

		// 하나라도 설정할 단말이 있으면 설정 값 세팅 및 전송
		NasaPacket nasaIndoorPacket = new NasaPacket();
		NasaPacket nasaDivideIndoorPacket = new NasaPacket();

		// 그룹정보를 기초로 Divide 패킷에 address를 설정하고 기본값도 채운다
		addHeaderMultiIndoorControlPacket(targetOutdoorChannel, addressBits,
				nasaIndoorPacket, nasaDivideIndoorPacket);
		addSilentControl(owner, nasaIndoorPacket, nasaDivideIndoorPacket, isSilentControl);

		// 세팅 전의 메시지 셋 개수
		int messageSetSize = nasaIndoorPacket.getMessageSetSize();
		int divideMessageSetSize = nasaDivideIndoorPacket.getMessageSetSize();

		addIndoorPowerControl(controlFactors, nasaIndoorPacket);
		addIndoorOpModeControl(controlFactors, nasaIndoorPacket);
		addIndoorSetTempControl(controlFactors, nasaIndoorPacket);
		addIndoorSetTempWaterOutControl(controlFactors, nasaIndoorPacket);
		addStillAirControl(controlFactors, nasaIndoorPacket);
		addVacancySetting(controlFactors, nasaIndoorPacket);
		addEnterRoomSetting(controlFactors, nasaIndoorPacket);

		// 에어플로 지원 실내기 전용
		addAirSwingAndFlowControl(controlFactors, nasaIndoorPacket, true);

		boolean boolDivide = true;
		// 제어 명령 생성
		Iterator itr = controlFactors.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry controlPairs = (Map.Entry) itr.next();
			if (boolDivide) {
				boolDivide = makeControlMessageSet(controlPairs, nasaIndoorPacket);
			}
			if (!boolDivide) {
				makeControlMessageSet(controlPairs, nasaDivideIndoorPacket);
			}
		}
		controlOutdoorOpModeLimit(targetDeviceList, controlFactors);

		// 전송
		if (messageSetSize != nasaIndoorPacket.getMessageSetSize()) {
			dataSend(nasaIndoorPacket.toByte(), true);
		}

		// 전송
		if (divideMessageSetSize != nasaDivideIndoorPacket.getMessageSetSize()) {
			dataSend(nasaDivideIndoorPacket.toByte(), true);
		}
	}

	/**
	 * ERV Plus 실내기들을 제어한다.
	 * 
	 * @param owner
	 * 
	 * @param targetOutdoorChannel
	 *            디바이스가 채널
	 * @param targetDeviceList
	 *            대상 장비리스트(outdoor 정보가 같을것으로 가정함)
	 * @param controlFactors
	 *            제어 값
	 */
	protected void controlErvPlusUnits(int owner, int targetOutdoorChannel,
			ArrayList targetDeviceList, HashMap controlFactors, boolean isSilentControl) {

		// 그룹 주소 비트맵 0, 1, 2
		int addressBits[] = new int[3];
		boolean findDevices = false;

		for (int x = 0; x < targetDeviceList.size(); x++) {
			int addrbit = ((BaseUnit) targetDeviceList.get(x)).getAddr().getData2();
			int unitUnitType = ((BaseUnit) targetDeviceList.get(x)).getUnitType();
			// ERV Plus만 사용한다.
			if (unitUnitType == 54) {
				findDevices = true;
				// 주소 비트 설정
				if (addrbit >= 0 && addrbit <= 31) {
					addressBits[0] |= (1 << addrbit);
				} else if (addrbit >= 32 && addrbit <= 63) {
					addressBits[1] |= (1 << addrbit);
				} else if (addrbit >= 64 && addrbit <= 95) {
					addressBits[2] |= (1 << addrbit);
				}
			}
		}

		// 설정할 단말이 없으면 패킷 생성하지 않고 전송을 하지 않음
		if (!findDevices)
			return;

		// 하나라도 설정할 단말이 있으면 설정 값 세팅 및 전송
		NasaPacket nasaErvPlusPacket = new NasaPacket();
		NasaPacket nasaDivideErvPlusPacket = new NasaPacket();

		// 그룹정보를 기초로 Divide 패킷에 address를 설정하고 기본값도 채운다
		addHeaderMultiIndoorControlPacket(targetOutdoorChannel, addressBits, nasaErvPlusPacket,
				nasaDivideErvPlusPacket);
		addSilentControl(owner, nasaErvPlusPacket, nasaDivideErvPlusPacket, isSilentControl);

		// 세팅 전의 메시지 셋 개수
		int messageSetSize = nasaErvPlusPacket.getMessageSetSize();
		int divideMessageSetSize = nasaDivideErvPlusPacket.getMessageSetSize();

		addErvPlusUnitPowerControl(controlFactors, nasaErvPlusPacket);
		addErvOpModeControl(controlFactors, nasaErvPlusPacket);
		addIndoorOpModeControl(controlFactors, nasaErvPlusPacket);
		addIndoorSetTempControl(controlFactors, nasaErvPlusPacket);
		addStillAirControl(controlFactors, nasaErvPlusPacket);

		boolean boolDivide = true;
		// 제어 명령 생성
		Iterator itr = controlFactors.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry controlPairs = (Map.Entry) itr.next();
			if (boolDivide) {
				boolDivide = makeControlMessageSet(controlPairs, nasaErvPlusPacket);
			}
			if (!boolDivide) {
				makeControlMessageSet(controlPairs, nasaDivideErvPlusPacket);
			}
		}
		controlOutdoorOpModeLimit(targetDeviceList, controlFactors);

		// 전송
		if (messageSetSize != nasaErvPlusPacket.getMessageSetSize()) {
			dataSend(nasaErvPlusPacket.toByte(), true);
		}

		// 전송
		if (divideMessageSetSize != nasaDivideErvPlusPacket.getMessageSetSize()) {
			dataSend(nasaDivideErvPlusPacket.toByte(), true);
		}
	}

	/**
	 * ERV 실내기들을 제어한다.
	 * 
	 * @param owner
	 * @param targetOutdoorChannel
	 *            디바이스가 채널
	 * @param targetDeviceList
	 *            대상 장비리스트(outdoor 정보가 같을것으로 가정함)
	 * @param controlFactors
	 *            제어 값
	 */
	protected void controlErvUnits(int owner, int targetOutdoorChannel,
			ArrayList targetDeviceList, HashMap controlFactors, boolean isSilentControl) {

		// 그룹 주소 비트맵 0, 1, 2
		int addressBits[] = new int[3];
		boolean findDevices = false;

		for (int x = 0; x < targetDeviceList.size(); x++) {
			int addrbit = ((BaseUnit) targetDeviceList.get(x)).getAddr().getData2();
			int unitUnitType = ((BaseUnit) targetDeviceList.get(x)).getUnitType();
			// ERV만 사용한다.
			if (unitUnitType == 51) {
				findDevices = true;

				// 주소 비트 설정
				if (addrbit >= 0 && addrbit <= 31) {
					addressBits[0] |= (1 << addrbit);
				} else if (addrbit >= 32 && addrbit <= 63) {
					addressBits[1] |= (1 << addrbit);
				} else if (addrbit >= 64 && addrbit <= 95) {
					addressBits[2] |= (1 << addrbit);
				}
			}
		}
		// 설정할 단말이 없으면 패킷 생성하지 않고 전송을 하지 않음
		if (!findDevices)
			return;

		// 하나라도 설정할 단말이 있으면 설정 값 세팅 및 전송
		NasaPacket nasaErvPacket = new NasaPacket();
		NasaPacket nasaDivideErvPacket = new NasaPacket();

		// 그룹정보를 기초로 Divide 패킷에 address를 설정하고 기본값도 채운다
		addHeaderMultiErvControlPacket(targetOutdoorChannel, addressBits, nasaErvPacket, nasaDivideErvPacket);
		addSilentControl(owner, nasaErvPacket, nasaDivideErvPacket, isSilentControl);

		// 세팅 전의 메시지 셋 개수
		int messageSetSize = nasaErvPacket.getMessageSetSize();
		int divideMessageSetSize = nasaDivideErvPacket.getMessageSetSize();

		addErvPowerControl(controlFactors, nasaErvPacket);
		addErvOpModeControl(controlFactors, nasaErvPacket);
		addStillAirControl(controlFactors, nasaErvPacket);

		boolean boolDivide = true;
		// 제어 명령 생성
		Iterator itr = controlFactors.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry controlPairs = (Map.Entry) itr.next();
			if (boolDivide) {
				boolDivide = makeControlMessageSet(controlPairs, nasaErvPacket);
			}
			if (!boolDivide) {
				makeControlMessageSet(controlPairs, nasaDivideErvPacket);
			}
		}

		// 전송
		if (messageSetSize != nasaErvPacket.getMessageSetSize()) {
			dataSend(nasaErvPacket.toByte(), true);
		}

		// 전송
		if (divideMessageSetSize != nasaDivideErvPacket.getMessageSetSize()) {
			dataSend(nasaDivideErvPacket.toByte(), true);
		}
	}

	/**
	 * DVM EHS 실내기들을 제어한다. Thermostat이 없는 건만 사용한다
	 * 
	 * @param owner
	 * @param targetOutdoorChannel
	 *            디바이스가 채널
	 * @param targetDeviceList
	 *            대상 장비리스트(outdoor 정보가 같을것으로 가정함)
	 * @param controlFactors
	 *            제어 값
	 */
	protected void controlNoThermostatDvmEHSUnits(int owner,
			int targetOutdoorChannel, ArrayList targetDeviceList,
			HashMap controlFactors, boolean isSilentControl) {

		// 그룹 주소 비트맵 0, 1, 2
		int addressBits[] = new int[3];
		boolean findDevices = false;

		for (int x = 0; x < targetDeviceList.size(); x++) {
			int addrbit = ((BaseUnit) targetDeviceList.get(x)).getAddr().getData2();
			int unitUnitType = ((BaseUnit) targetDeviceList.get(x)).getUnitType();
			// Thermostat 연결이 없는 건만 사용
			if (unitUnitType == 58
					|| unitUnitType == 59) {
				if (((IndoorUnit) targetDeviceList.get(x)).isUseThermoStat() == false) {
					findDevices = true;
					// 주소 비트 설정
					if (addrbit >= 0 && addrbit <= 31) {
						addressBits[0] |= (1 << addrbit);
					} else if (addrbit >= 32 && addrbit <= 63) {
						addressBits[1] |= (1 << addrbit);
					} else if (addrbit >= 64 && addrbit <= 95) {
						addressBits[2] |= (1 << addrbit);
					}
				}
			}
		}

		// 설정할 단말이 없으면 패킷 생성하지 않고 전송을 하지 않음
		if (!findDevices)
			return;

		// 하나라도 설정할 단말이 있으면 설정 값 세팅 및 전송
		NasaPacket nasaEhsPacket = new NasaPacket();
		NasaPacket nasaDivideEhsPacket = new NasaPacket();

		// 그룹정보를 기초로 Divide 패킷에 address를 설정하고 기본값도 채운다
		addHeaderMultiIndoorControlPacket(targetOutdoorChannel, addressBits,
				nasaEhsPacket, nasaDivideEhsPacket);
		addSilentControl(owner, nasaEhsPacket, nasaDivideEhsPacket, isSilentControl);

		// 세팅 전의 메시지 셋 개수
		int messageSetSize = nasaEhsPacket.getMessageSetSize();
		int divideMessageSetSize = nasaDivideEhsPacket.getMessageSetSize();

		// Operation Mode 값에 따라 추가 순서를 정한다
		Integer changeOpModeValue = (Integer) controlFactors.get(Integer
				.valueOf(5));
		if (changeOpModeValue != null) {
			switch (changeOpModeValue.intValue()) {
			case 0:
			case 4:
				addIndoorPowerControl(controlFactors, nasaEhsPacket);
				addIndoorOpModeControl(controlFactors, nasaEhsPacket);
				addDhwPowerControl(controlFactors, nasaEhsPacket);
				addDhwOpModeControl(controlFactors, nasaEhsPacket);
				break;
			default:
				addIndoorPowerControl(controlFactors, nasaEhsPacket);
				addDhwPowerControl(controlFactors, nasaEhsPacket);
				addIndoorOpModeControl(controlFactors, nasaEhsPacket);
				addDhwOpModeControl(controlFactors, nasaEhsPacket);
				break;
			}
		} else {
			addIndoorPowerControl(controlFactors, nasaEhsPacket);
			addDhwPowerControl(controlFactors, nasaEhsPacket);
			addDhwOpModeControl(controlFactors, nasaEhsPacket);
		}

		addIndoorSetTempControl(controlFactors, nasaEhsPacket);
		addIndoorSetTempWaterOutControl(controlFactors, nasaEhsPacket);
		addDhwSetTempControl(controlFactors, nasaEhsPacket);
		addStillAirControl(controlFactors, nasaEhsPacket);

		boolean boolDivide = true;
		// 제어 명령 생성
		Iterator itr = controlFactors.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry controlPairs = (Map.Entry) itr.next();
			if (boolDivide) {
				boolDivide = makeControlMessageSet(controlPairs, nasaEhsPacket);
			}
			if (!boolDivide) {
				makeControlMessageSet(controlPairs, nasaDivideEhsPacket);
			}
		}
		controlOutdoorOpModeLimit(targetDeviceList, controlFactors);

		// 전송
		if (messageSetSize != nasaEhsPacket.getMessageSetSize()) {
			dataSend(nasaEhsPacket.toByte(), true);
		}

		// 전송
		if (divideMessageSetSize != nasaDivideEhsPacket.getMessageSetSize()) {
			dataSend(nasaDivideEhsPacket.toByte(), true);
		}
	}

	/**
	 * DVM EHS 실내기들을 제어한다. Thermostat이 있는 건만 사용한다
	 * 
	 * @param owner
	 * @param targetOutdoorChannel
	 *            디바이스가 채널
	 * @param targetDeviceList
	 *            대상 장비리스트(outdoor 정보가 같을것으로 가정함)
	 * @param controlFactors
	 *            제어 값
	 */
	protected void controlIndoorThermostatDvmEHSUnits(int owner,
			int targetOutdoorChannel, ArrayList targetDeviceList,
			HashMap controlFactors, boolean isSilentControl) {

		// 그룹 주소 비트맵 0, 1, 2
		int addressBits[] = new int[3];
		boolean findDevices = false;

		for (int x = 0; x < targetDeviceList.size(); x++) {
			int addrbit = ((BaseUnit) targetDeviceList.get(x)).getAddr().getData2();
			int unitUnitType = ((BaseUnit) targetDeviceList.get(x)).getUnitType();
			// Thermostat 연결이 있는 건만 사용
			if (unitUnitType == 58
					|| unitUnitType == 59) {
				if (((IndoorUnit) targetDeviceList.get(x)).isUseThermoStat()) {
					findDevices = true;
					// 주소 비트 설정
					if (addrbit >= 0 && addrbit <= 31) {
						addressBits[0] |= (1 << addrbit);
					} else if (addrbit >= 32 && addrbit <= 63) {
						addressBits[1] |= (1 << addrbit);
					} else if (addrbit >= 64 && addrbit <= 95) {
						addressBits[2] |= (1 << addrbit);
					}
				}
			}
		}

		// 설정할 단말이 없으면 패킷 생성하지 않고 전송을 하지 않음
		if (!findDevices)
			return;

		// 하나라도 설정할 단말이 있으면 설정 값 세팅 및 전송
		NasaPacket nasaEhsPacket = new NasaPacket();
		NasaPacket nasaDivideEhsPacket = new NasaPacket();

		// 그룹정보를 기초로 Divide 패킷에 address를 설정하고 기본값도 채운다
		addHeaderMultiIndoorControlPacket(targetOutdoorChannel, addressBits,
				nasaEhsPacket, nasaDivideEhsPacket);
		addSilentControl(owner, nasaEhsPacket, nasaDivideEhsPacket, isSilentControl);

		// 세팅 전의 메시지 셋 개수
		int messageSetSize = nasaEhsPacket.getMessageSetSize();
		int divideMessageSetSize = nasaDivideEhsPacket.getMessageSetSize();

		// Thermostat 연결 되어 있는 경우 운전 모드와 실내 설정 온도는 제어하지 않는다
		addIndoorPowerControl(controlFactors, nasaEhsPacket);
		addDhwPowerControl(controlFactors, nasaEhsPacket);
		addDhwOpModeControl(controlFactors, nasaEhsPacket);
		// Unlike the no-thermostat case, no outdoor op-mode limit is sent here.
		addDhwSetTempControl(controlFactors, nasaEhsPacket);
		addStillAirControl(controlFactors, nasaEhsPacket);
		addVacancySetting(controlFactors, nasaEhsPacket);
		addEnterRoomSetting(controlFactors, nasaEhsPacket);

		boolean boolDivide = true;
		// 제어 명령 생성
		Iterator itr = controlFactors.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry controlPairs = (Map.Entry) itr.next();
			if (boolDivide) {
				boolDivide = makeControlMessageSet(controlPairs, nasaEhsPacket);
			}
			if (!boolDivide) {
				makeControlMessageSet(controlPairs, nasaDivideEhsPacket);
			}
		}

		// 전송
		if (messageSetSize != nasaEhsPacket.getMessageSetSize()) {
			dataSend(nasaEhsPacket.toByte(), true);
		}

		// 전송
		if (divideMessageSetSize != nasaDivideEhsPacket.getMessageSetSize()) {
			dataSend(nasaDivideEhsPacket.toByte(), true);
		}
	}

	/**
	 * 실내기들을 제어한다.(Thermostat 없는 EHS 4종)
	 * 
	 * @param owner
	 * 
	 * @param targetOutdoorChannel
	 *            디바이스가 채널
	 * @param targetDeviceList
	 *            대상 장비리스트(outdoor 정보가 같을것으로 가정함)
	 * @param controlFactors
	 *            제어 값
	 */
	protected void controlNoThermostatSingleEHSUnits(int owner,
			int targetOutdoorChannel, ArrayList targetDeviceList,
			HashMap controlFactors, boolean isSilentControl) {
		// 그룹 주소 비트맵 0, 1, 2
		int addressBits[] = new int[3];
		boolean findDevices = false;

		for (int x = 0; x < targetDeviceList.size(); x++) {
			int addrbit = ((BaseUnit) targetDeviceList.get(x)).getAddr().getData2();
			int unitUnitType = ((BaseUnit) targetDeviceList.get(x)).getUnitType();
			// EHS 4종 : Thermostat 사용 중이면 제외
			if (unitUnitType == 63
					|| unitUnitType == 64
					|| unitUnitType == 65
					|| unitUnitType == 66)
			{
				// These four methods split types 63-66 by the two thermostat flags, so each unit
				// falls into exactly one of them.
				if (((IndoorUnit) targetDeviceList.get(x)).isUseThermoStat() == false 
						&& ((IndoorUnit) targetDeviceList.get(x)).isUseDhwThermoStat() == false	) {
					findDevices = true;
					// 주소 비트 설정
					if (addrbit >= 0 && addrbit <= 31) {
						addressBits[0] |= (1 << addrbit);
					} else if (addrbit >= 32 && addrbit <= 63) {
						addressBits[1] |= (1 << addrbit);
					} else if (addrbit >= 64 && addrbit <= 95) {
						addressBits[2] |= (1 << addrbit);
					}
				}

			}
		}

		// 설정할 단말이 없으면 패킷 생성하지 않고 전송을 하지 않음
		if (!findDevices)
			return;

		// 하나라도 설정할 단말이 있으면 설정 값 세팅 및 전송
		NasaPacket nasaEhsPacket = new NasaPacket();
		NasaPacket nasaDivideEhsPacket = new NasaPacket();

		// 그룹정보를 기초로 Divide 패킷에 address를 설정하고 기본값도 채운다
		addHeaderMultiIndoorControlPacket(targetOutdoorChannel, addressBits,
				nasaEhsPacket, nasaDivideEhsPacket);
		addSilentControl(owner, nasaEhsPacket, nasaDivideEhsPacket, isSilentControl);

		// 세팅 전의 메시지 셋 개수
		int messageSetSize = nasaEhsPacket.getMessageSetSize();
		int divideMessageSetSize = nasaDivideEhsPacket.getMessageSetSize();

		// Operation Mode 값에 따라 추가 순서를 정한다
		Integer changeOpModeValue = (Integer) controlFactors.get(Integer
				.valueOf(5));
		if (changeOpModeValue != null) {
			switch (changeOpModeValue.intValue()) {
			case 0:
			case 4:
				addIndoorPowerControl(controlFactors, nasaEhsPacket);
				addIndoorOpModeControl(controlFactors, nasaEhsPacket);
				addDhwPowerControl(controlFactors, nasaEhsPacket);
				addDhwOpModeControl(controlFactors, nasaEhsPacket);
				break;
			default:
				addIndoorPowerControl(controlFactors, nasaEhsPacket);
				addDhwPowerControl(controlFactors, nasaEhsPacket);
				addIndoorOpModeControl(controlFactors, nasaEhsPacket);
				addDhwOpModeControl(controlFactors, nasaEhsPacket);
				break;
			}
		} else {
			addIndoorPowerControl(controlFactors, nasaEhsPacket);
			addDhwPowerControl(controlFactors, nasaEhsPacket);
			addDhwOpModeControl(controlFactors, nasaEhsPacket);
		}

		addIndoorSetTempControl(controlFactors, nasaEhsPacket);
		addIndoorSetTempWaterOutControl(controlFactors, nasaEhsPacket);
		addDhwSetTempControl(controlFactors, nasaEhsPacket);
		addStillAirControl(controlFactors, nasaEhsPacket);

		boolean boolDivide = true;
		// 제어 명령 생성
		Iterator itr = controlFactors.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry controlPairs = (Map.Entry) itr.next();
			if (boolDivide) {
				boolDivide = makeControlMessageSet(controlPairs, nasaEhsPacket);
			}
			if (!boolDivide) {
				makeControlMessageSet(controlPairs, nasaDivideEhsPacket);
			}
		}

		Integer opModeLimit = (Integer) controlFactors.get(Integer.valueOf(19));
		if(opModeLimit != null)
		{
			// 값이 1, 2가 아닌 경우에만 실외기 운전 모드 제한을 보낸다
			if(opModeLimit.intValue() == 2 || opModeLimit.intValue() == 1)
			{
				;
			}
			else
			{
				controlOutdoorOpModeLimit(targetDeviceList, controlFactors);
			}
		}
		
		// 전송
		if (messageSetSize != nasaEhsPacket.getMessageSetSize()) {
			dataSend(nasaEhsPacket.toByte(), true);
		}

		// 전송
		if (divideMessageSetSize != nasaDivideEhsPacket.getMessageSetSize()) {
			dataSend(nasaDivideEhsPacket.toByte(), true);
		}
	}

	/**
	 * 실내기 Thermostat만 사용중인 EHS 4종
	 * 
	 * @param owner
	 * 
	 * @param targetOutdoorChannel
	 *            디바이스가 채널
	 * @param targetDeviceList
	 *            대상 장비리스트(outdoor 정보가 같을것으로 가정함)
	 * @param controlFactors
	 *            제어 값
	 */
	protected void controlOnlyIndoorThermostatSingleEHSUnits(int owner,
			int targetOutdoorChannel, ArrayList targetDeviceList,
			HashMap controlFactors, boolean isSilentControl) {
		// 그룹 주소 비트맵 0, 1, 2
		int addressBits[] = new int[3];
		boolean findDevices = false;

		for (int x = 0; x < targetDeviceList.size(); x++) {
			int addrbit = ((BaseUnit) targetDeviceList.get(x)).getAddr().getData2();
			int unitUnitType = ((BaseUnit) targetDeviceList.get(x)).getUnitType();
			// EHS 4종
			if (unitUnitType == 63
					|| unitUnitType == 64
					|| unitUnitType == 65
					|| unitUnitType == 66)
			{
				// 실내기  Thermostat 사용중이고 DHW  Thermostat 사용중 아닌경우
				if (((IndoorUnit) targetDeviceList.get(x)).isUseThermoStat()
						&& ((IndoorUnit) targetDeviceList.get(x)).isUseDhwThermoStat() == false	) {
					findDevices = true;
					// 주소 비트 설정
					if (addrbit >= 0 && addrbit <= 31) {
						addressBits[0] |= (1 << addrbit);
					} else if (addrbit >= 32 && addrbit <= 63) {
						addressBits[1] |= (1 << addrbit);
					} else if (addrbit >= 64 && addrbit <= 95) {
						addressBits[2] |= (1 << addrbit);
					}
				}
			}
		}
		// 설정할 단말이 없으면 패킷 생성하지 않고 전송을 하지 않음
		if (!findDevices)
			return;

		// 하나라도 설정할 단말이 있으면 설정 값 세팅 및 전송
		NasaPacket nasaEhsPacket = new NasaPacket();
		NasaPacket nasaDivideEhsPacket = new NasaPacket();

		// 그룹정보를 기초로 Divide 패킷에 address를 설정하고 기본값도 채운다
		addHeaderMultiIndoorControlPacket(targetOutdoorChannel, addressBits,
				nasaEhsPacket, nasaDivideEhsPacket);
		addSilentControl(owner, nasaEhsPacket, nasaDivideEhsPacket, isSilentControl);

		// 세팅 전의 메시지 셋 개수
		int messageSetSize = nasaEhsPacket.getMessageSetSize();
		int divideMessageSetSize = nasaDivideEhsPacket.getMessageSetSize();

		// 실내기 Thermostat이 있는 장비의 경우 운전 모드와 실내 설정 온도는 제어하지 않는다
		addIndoorPowerControl(controlFactors, nasaEhsPacket);
		addDhwPowerControl(controlFactors, nasaEhsPacket);
		addDhwOpModeControl(controlFactors, nasaEhsPacket);
		addDhwSetTempControl(controlFactors, nasaEhsPacket);
		addStillAirControl(controlFactors, nasaEhsPacket);

		boolean boolDivide = true;
		// 제어 명령 생성
		Iterator itr = controlFactors.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry controlPairs = (Map.Entry) itr.next();
			if (boolDivide) {
				boolDivide = makeControlMessageSet(controlPairs, nasaEhsPacket);
			}
			if (!boolDivide) {
				makeControlMessageSet(controlPairs, nasaDivideEhsPacket);
			}
		}

		// 전송
		if (messageSetSize != nasaEhsPacket.getMessageSetSize()) {
			dataSend(nasaEhsPacket.toByte(), true);
		}

		// 전송
		if (divideMessageSetSize != nasaDivideEhsPacket.getMessageSetSize()) {
			dataSend(nasaDivideEhsPacket.toByte(), true);
		}
	}

	/**
	 * DHW Thermostat만 사용중인 EHS 4종
	 * 
	 * @param owner
	 * 
	 * @param targetOutdoorChannel
	 *            디바이스가 채널
	 * @param targetDeviceList
	 *            대상 장비리스트(outdoor 정보가 같을것으로 가정함)
	 * @param controlFactors
	 *            제어 값
	 */
	protected void controlOnlyDhwThermostatSingleEHSUnits(int owner,
			int targetOutdoorChannel, ArrayList targetDeviceList,
			HashMap controlFactors, boolean isSilentControl) {
		// 그룹 주소 비트맵 0, 1, 2
		int addressBits[] = new int[3];
		boolean findDevices = false;

		for (int x = 0; x < targetDeviceList.size(); x++) {
			int addrbit = ((BaseUnit) targetDeviceList.get(x)).getAddr().getData2();
			int unitUnitType = ((BaseUnit) targetDeviceList.get(x)).getUnitType();
			// EHS 4종
			if (unitUnitType == 63
					|| unitUnitType == 64
					|| unitUnitType == 65
					|| unitUnitType == 66)
			{
				// 실내기  Thermostat 사용중 아니고 DHW  Thermostat 사용중 인경우
				if (((IndoorUnit) targetDeviceList.get(x)).isUseThermoStat() == false
						&& ((IndoorUnit) targetDeviceList.get(x)).isUseDhwThermoStat()	) {
					findDevices = true;
					// 주소 비트 설정
					if (addrbit >= 0 && addrbit <= 31) {
						addressBits[0] |= (1 << addrbit);
					} else if (addrbit >= 32 && addrbit <= 63) {
						addressBits[1] |= (1 << addrbit);
					} else if (addrbit >= 64 && addrbit <= 95) {
						addressBits[2] |= (1 << addrbit);
					}
				}
			}
		}
		// 설정할 단말이 없으면 패킷 생성하지 않고 전송을 하지 않음
		if (!findDevices)
			return;

		// 하나라도 설정할 단말이 있으면 설정 값 세팅 및 전송
		NasaPacket nasaEhsPacket = new NasaPacket();
		NasaPacket nasaDivideEhsPacket = new NasaPacket();

		// 그룹정보를 기초로 Divide 패킷에 address를 설정하고 기본값도 채운다
		addHeaderMultiIndoorControlPacket(targetOutdoorChannel, addressBits,
				nasaEhsPacket, nasaDivideEhsPacket);
		addSilentControl(owner, nasaEhsPacket, nasaDivideEhsPacket, isSilentControl);

		// 세팅 전의 메시지 셋 개수
		int messageSetSize = nasaEhsPacket.getMessageSetSize();
		int divideMessageSetSize = nasaDivideEhsPacket.getMessageSetSize();

		// Operation Mode 값에 따라 추가 순서를 정한다
		Integer changeOpModeValue = (Integer) controlFactors.get(Integer
				.valueOf(5));
		if (changeOpModeValue != null) {
			switch (changeOpModeValue.intValue()) {
			case 0:
			case 4:
				addIndoorPowerControl(controlFactors, nasaEhsPacket);
				addIndoorOpModeControl(controlFactors, nasaEhsPacket);
				addDhwPowerControl(controlFactors, nasaEhsPacket);
				addDhwOpModeControl(controlFactors, nasaEhsPacket);
				break;
			default:
				addIndoorPowerControl(controlFactors, nasaEhsPacket);
				addDhwPowerControl(controlFactors, nasaEhsPacket);
				addIndoorOpModeControl(controlFactors, nasaEhsPacket);
				addDhwOpModeControl(controlFactors, nasaEhsPacket);
				break;
			}
		} else {
			addIndoorPowerControl(controlFactors, nasaEhsPacket);
			addDhwPowerControl(controlFactors, nasaEhsPacket);
			addDhwOpModeControl(controlFactors, nasaEhsPacket);
		}
		
		addIndoorSetTempControl(controlFactors, nasaEhsPacket);
		addIndoorSetTempWaterOutControl(controlFactors, nasaEhsPacket);
		addStillAirControl(controlFactors, nasaEhsPacket);

		boolean boolDivide = true;
		// 제어 명령 생성
		Iterator itr = controlFactors.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry controlPairs = (Map.Entry) itr.next();
			if (boolDivide) {
				boolDivide = makeControlMessageSet(controlPairs, nasaEhsPacket);
			}
			if (!boolDivide) {
				makeControlMessageSet(controlPairs, nasaDivideEhsPacket);
			}
		}

		Integer opModeLimit = (Integer) controlFactors.get(Integer.valueOf(19));
		if(opModeLimit != null)
		{
			// 값이 1, 2가 아닌 경우에만 실외기 운전 모드 제한을 보낸다
			if(opModeLimit.intValue() == 2 || opModeLimit.intValue() == 1)
			{
				;
			}
			else
			{
				controlOutdoorOpModeLimit(targetDeviceList, controlFactors);
			}
		}
		
		// 전송
		if (messageSetSize != nasaEhsPacket.getMessageSetSize()) {
			dataSend(nasaEhsPacket.toByte(), true);
		}

		// 전송
		if (divideMessageSetSize != nasaDivideEhsPacket.getMessageSetSize()) {
			dataSend(nasaDivideEhsPacket.toByte(), true);
		}
	}

	/**
	 * Thermostat 모두 사용중인 EHS 4종
	 * 
	 * @param owner
	 * 
	 * @param targetOutdoorChannel
	 *            디바이스가 채널
	 * @param targetDeviceList
	 *            대상 장비리스트(outdoor 정보가 같을것으로 가정함)
	 * @param controlFactors
	 *            제어 값
	 */
	protected void controlAllThermostatSingleEHSUnits(int owner,
			int targetOutdoorChannel, ArrayList targetDeviceList,
			HashMap controlFactors, boolean isSilentControl) {

		// 그룹 주소 비트맵 0, 1, 2
		int addressBits[] = new int[3];
		boolean findDevices = false;

		for (int x = 0; x < targetDeviceList.size(); x++) {
			int addrbit = ((BaseUnit) targetDeviceList.get(x)).getAddr().getData2();
			int unitUnitType = ((BaseUnit) targetDeviceList.get(x)).getUnitType();
			// EHS 4종
			if (unitUnitType == 63
					|| unitUnitType == 64
					|| unitUnitType == 65
					|| unitUnitType == 66)
			{
				// 실내기  Thermostat 사용중 이고 DHW  Thermostat 사용중 인경우
				if (((IndoorUnit) targetDeviceList.get(x)).isUseThermoStat()
						&& ((IndoorUnit) targetDeviceList.get(x)).isUseDhwThermoStat()	) {
					findDevices = true;
					// 주소 비트 설정
					if (addrbit >= 0 && addrbit <= 31) {
						addressBits[0] |= (1 << addrbit);
					} else if (addrbit >= 32 && addrbit <= 63) {
						addressBits[1] |= (1 << addrbit);
					} else if (addrbit >= 64 && addrbit <= 95) {
						addressBits[2] |= (1 << addrbit);
					}
				}
			}
		}
		// 설정할 단말이 없으면 패킷 생성하지 않고 전송을 하지 않음
		if (!findDevices)
			return;

		// 하나라도 설정할 단말이 있으면 설정 값 세팅 및 전송
		NasaPacket nasaEhsPacket = new NasaPacket();
		NasaPacket nasaDivideEhsPacket = new NasaPacket();

		// 그룹정보를 기초로 Divide 패킷에 address를 설정하고 기본값도 채운다
		addHeaderMultiIndoorControlPacket(targetOutdoorChannel, addressBits,
				nasaEhsPacket, nasaDivideEhsPacket);
		addSilentControl(owner, nasaEhsPacket, nasaDivideEhsPacket, isSilentControl);

		// 세팅 전의 메시지 셋 개수
		int messageSetSize = nasaEhsPacket.getMessageSetSize();
		int divideMessageSetSize = nasaDivideEhsPacket.getMessageSetSize();

		// Thermostat이 모두 있는 장비의 경우 운전 모드와 설정 온도는 제어하지 않는다
		addIndoorPowerControl(controlFactors, nasaEhsPacket);
		addDhwPowerControl(controlFactors, nasaEhsPacket);
		addDhwOpModeControl(controlFactors, nasaEhsPacket);
		addStillAirControl(controlFactors, nasaEhsPacket);

		boolean boolDivide = true;
		// 제어 명령 생성
		Iterator itr = controlFactors.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry controlPairs = (Map.Entry) itr.next();
			if (boolDivide) {
				boolDivide = makeControlMessageSet(controlPairs, nasaEhsPacket);
			}
			if (!boolDivide) {
				makeControlMessageSet(controlPairs, nasaDivideEhsPacket);
			}
		}

		// 전송
		if (messageSetSize != nasaEhsPacket.getMessageSetSize()) {
			dataSend(nasaEhsPacket.toByte(), true);
		}

		// 전송
		if (divideMessageSetSize != nasaDivideEhsPacket.getMessageSetSize()) {
			dataSend(nasaDivideEhsPacket.toByte(), true);
		}
	}
	
	/**
	 * 실내기들을 제어한다.
	 * 
	 * @param owner
	 * 
	 * @param units
	 *            대상 장비리스트
	 * @param controlFactors
	 *            제어 값
	 */
	protected void controlMultiDevices(int owner, ArrayList units, HashMap controlFactors, boolean isSilentControl) {
		int targetOutdoorChannel;
		//루프용 실외기 목록 가져옴
		HashMap htTargeOutdoortList = InstallationDataMgr.getInstance().getHtOutdoorList();
		Iterator it = htTargeOutdoortList.entrySet().iterator();
		//실외기 반복
	    while (it.hasNext()) {
	        Map.Entry pairs = (Map.Entry)it.next();
	        
	        //실외기 단위로 실내기를 분리하기 위한 실외기 선별
	        BaseUnit pDev = (BaseUnit)pairs.getValue();
	        //data2가 0 또는 255인 실외기만 처리
	        if(pDev.getAddr().getData2() == 0 || 255 == pDev.getAddr().getData2()){
	        	targetOutdoorChannel = pDev.getAddr().getData1();
				ArrayList targetDeviceList = new ArrayList();
		    	//해당 실외기 채널에 속한 장비 선별
		    	for (int x = 0; x < units.size(); x++) {
					//같은 실외기의 장비인지 체크
		    		if (targetOutdoorChannel == ((BaseUnit) units.get(x)).getAddr().getData1())
		    		{
						targetDeviceList.add(units.get(x));
				    }
				}
			    //한개도 없으면 PASS
				if (targetDeviceList.size() == 0)
				    continue;
				
				// Each call below picks its own unit types from the same list and returns early
				// when none match.
				controlNoThermostatSingleEHSUnits(owner,
						targetOutdoorChannel, targetDeviceList, controlFactors, isSilentControl);
				controlOnlyIndoorThermostatSingleEHSUnits(owner,
						targetOutdoorChannel, targetDeviceList, controlFactors, isSilentControl);
				controlOnlyDhwThermostatSingleEHSUnits(owner,
						targetOutdoorChannel, targetDeviceList, controlFactors, isSilentControl);
				controlAllThermostatSingleEHSUnits(owner,
						targetOutdoorChannel, targetDeviceList, controlFactors, isSilentControl);	
				
				controlNoThermostatDvmEHSUnits(owner,
						targetOutdoorChannel, targetDeviceList, controlFactors, isSilentControl);
				controlIndoorThermostatDvmEHSUnits(owner,
						targetOutdoorChannel, targetDeviceList, controlFactors, isSilentControl);
				controlErvUnits(owner, targetOutdoorChannel, targetDeviceList,
						controlFactors, isSilentControl);
				controlErvPlusUnits(owner, targetOutdoorChannel,
						targetDeviceList, controlFactors, isSilentControl);
				controlAirFlowIndoorUnits(owner, targetOutdoorChannel,
						targetDeviceList, controlFactors, isSilentControl);
				controlIndoorUnits(owner, targetOutdoorChannel, targetDeviceList,
						controlFactors, isSilentControl);
	        }
	    }
	}
	
	/**
	 * 실외기를 제어한다.
	 * 
	 * @param owner
	 * 
	 * @param unit
	 *            장비
	 * @param controlFactors
	 *            제어요인
	 */
	protected void controlOutdoorDevices(int owner, BaseUnit unit,
			HashMap controlFactors) {
		// 단일 제어 패킷 설정
		NasaPacket nasaPacket = new NasaPacket();
		nasaPacket.setSa(parent.getConfirmAddress());
		nasaPacket.setDa(unit.getAddr());

		NasaCommandField nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3);
		nasaPacket.setCommandSet(nasaCommandField);

		// 제어 명령 생성
		Iterator itrControl = controlFactors.entrySet().iterator();
		while (itrControl.hasNext()) {
			Map.Entry controlPairs = (Map.Entry) itrControl.next();
			makeControlMessageSet(controlPairs, nasaPacket);
		}

		// 전송
		dataSend(nasaPacket.toByte(), true);
	}

	/**
	 * Peak를 제어한다.
	 * 
	 * @param owner
	 * 
	 * @param unit
	 *            장비
	 * @param controlFactors
	 *            제어요인
	 */
	protected void controlPeakDevices(int owner, BaseUnit unit,
			HashMap controlFactors) {
		// 단일 제어 패킷 설정
		NasaPacket nasaPacket = new NasaPacket();
		nasaPacket.setSa(parent.getConfirmAddress());
		nasaPacket.setDa(unit.getAddr());

		NasaCommandField nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3);
		nasaPacket.setCommandSet(nasaCommandField);

		// 제어 명령 생성
		Iterator itrControl = controlFactors.entrySet().iterator();
		while (itrControl.hasNext()) {
			Map.Entry controlPairs = (Map.Entry) itrControl.next();
			makeControlMessageSet(controlPairs, nasaPacket);
		}

		// 전송
		dataSend(nasaPacket.toByte(), true);
	}
	
	/**
	 * Ahu Panel Control Point를 제어한다.
	 * 
	 * @param owner
	 * 
	 * @param unit
	 *            장비
	 * @param controlFactors
	 *            제어요인
	 */
	protected void controlAhuPanelDevices(int owner, BaseUnit unit,
			HashMap controlFactors, boolean isSilentControl) {
		// 단일 제어 패킷 설정
		NasaPacket nasaPacket = new NasaPacket();
		nasaPacket.setSa(parent.getConfirmAddress());
		nasaPacket.setDa(unit.getAddr());

		NasaCommandField nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3);
		nasaPacket.setCommandSet(nasaCommandField);
		// Silent 제어
		addSilentControl(owner, nasaPacket, null, isSilentControl);
		
		addIndoorPowerControl(controlFactors, nasaPacket);
		addIndoorOpModeControl(controlFactors, nasaPacket);
		addIndoorSetTempControl(controlFactors, nasaPacket);
		addStillAirControl(controlFactors, nasaPacket);
		
		// 제어 명령 생성
		Iterator itrControl = controlFactors.entrySet().iterator();
		while (itrControl.hasNext()) {
			Map.Entry controlPairs = (Map.Entry) itrControl.next();
			makeControlMessageSet(controlPairs, nasaPacket);
		}

		// 전송
		dataSend(nasaPacket.toByte(), true);
	}
	
	/**
	 * SIM, PIM을 제어한다.
	 * 
	 * @param owner
	 * 
	 * @param unit
	 *            장비
	 * @param channelNo
	 *       	채널 번호    
	 * @param controlFactors
	 *            제어요인
	 */
	protected void controlSimPimDevices(int owner, BaseUnit unit, int channelNo, HashMap controlFactors) {
		
		// 비밀번호 설정
		controlSimPimPassword(owner, unit, channelNo, controlFactors);
		// 시간 동기화 설정
		controlSimPimSyncCurrentTime(owner, unit, channelNo, controlFactors);
		
		// 채널 설정용 단일 제어 패킷 설정
		NasaPacket nasaPacket = new NasaPacket();
		nasaPacket.setSa(parent.getConfirmAddress());
		// With channel 0xFF the unit address is used as is. For a single channel, a clone with
		// data2 = 0xFF is used so the unit's own address stays unchanged.
		if(channelNo == 0xFF) {
			//전체 채널 대상이면 장비 주소 그대로 사용
			nasaPacket.setDa(unit.getAddr());
		}else {
			Address da = (Address)unit.getAddr().clone();
			da.setData2(0xFF); // 채널 지정 시 data2를 0xFF로 설정
			nasaPacket.setDa(da);
		}
		
		NasaCommandField nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3);
		nasaPacket.setCommandSet(nasaCommandField);
		
		// 제어 명령 생성
		Iterator itrControl = controlFactors.entrySet().iterator();
		while (itrControl.hasNext()) {
			Map.Entry controlPairs = (Map.Entry) itrControl.next();
			
			if(channelNo == 0xFF) {
				// For all channels, each factor is expanded into channels 1 to 8 within one
				// packet, with no size check.
				for(int i = 1; i <= 8; i++) {
					makeSimPimControlMessageSet(controlPairs, i, nasaPacket);
				}
			}else {
				makeSimPimControlMessageSet(controlPairs, channelNo, nasaPacket);
			}
		}

		// 전송
		dataSend(nasaPacket.toByte(), true);
	}
	
	/**
	 * PIM 시간 동기화를 위한 정보 설정
	 * 
	 * @param owner
	 *  
	 * @param unit
	 *            장비
	 * @param channelNo
	 *       	채널 번호  
	 * @param controlFactors
	 *            제어요인
	 */
	protected boolean controlSimPimSyncCurrentTime(int owner, BaseUnit unit, int channelNo, HashMap controlFactors) {
		
		boolean bRet = false;
		
		// 현재 시간 설정
		Date dateValue = (Date) controlFactors.get(new Integer(271));
		if (dateValue != null) {
			NasaPacket nasaPacket = new NasaPacket();
			nasaPacket.setSa(parent.getConfirmAddress());
			if(channelNo == 0xFF) {
				//전체 채널 대상이면 장비 주소 그대로 사용
				nasaPacket.setDa(unit.getAddr());
			}else {
				Address da = (Address)unit.getAddr().clone();
				da.setData2(0xFF); // 채널 지정 시 data2를 0xFF로 설정
				nasaPacket.setDa(da);
			}
			
			NasaCommandField nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3);
			
			nasaPacket.setCommandSet(nasaCommandField);

			Calendar c = Calendar.getInstance();
			c.setTime(dateValue);
			byte sendData[] = new byte[7];
			sendData[0] = 6;
			// Year is sent as an offset from 2000. Month is shifted by 1 because Calendar months
			// start at 0.
			sendData[1] = (byte) (c.get(Calendar.YEAR) - 2000);
			sendData[2] = (byte) (c.get(Calendar.MONTH) + 1);
			sendData[3] = (byte) c.get(Calendar.DATE);
			sendData[4] = (byte) c.get(Calendar.HOUR_OF_DAY);
			sendData[5] = (byte) c.get(Calendar.MINUTE);
			sendData[6] = (byte) c.get(Calendar.SECOND);
			NasaMessageSet messageSetDate = new NasaMessageSet();
			messageSetDate.setData(1555, 3, sendData);
			nasaPacket.addData(messageSetDate);
			dataSend(nasaPacket.toByte(), true);

			bRet = true;
		}
		return bRet;
	}
	
	
	/**
	 * PIM 비밀번호 설정
	 * 
	 * @param owner
	 *  
	 * @param unit
	 *            장비
	 * @param channelNo
	 *       	채널 번호  
	 * @param controlFactors
	 *            제어요인
	 */
	protected boolean controlSimPimPassword(int owner, BaseUnit unit, int channelNo, HashMap controlFactors) {
		
		boolean bRet = false;
		
		// 비밀번호 설정
		String passwordValue = (String) controlFactors.get(new Integer(270));
		if (passwordValue != null) {
			NasaPacket nasaPacket = new NasaPacket();
			nasaPacket.setSa(parent.getConfirmAddress());
			if(channelNo == 0xFF) {
				//전체 채널 대상이면 장비 주소 그대로 사용
				nasaPacket.setDa(unit.getAddr());
			}else {
				Address da = (Address)unit.getAddr().clone();
				da.setData2(0xFF); // 채널 지정 시 data2를 0xFF로 설정
				nasaPacket.setDa(da);
			}
			
			NasaCommandField nasaCommandField = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3);
			
			nasaPacket.setCommandSet(nasaCommandField);

			byte sendData[] = new byte[9];

			// The first byte is the digit count, and the digits are right-aligned in bytes 1..8.
			// "1234" gives 4,0,0,0,0,1,2,3,4.
			sendData[0] = (byte) passwordValue.length(); // 문자열의 길이를 첫 바이트로 설정
			int passwordIndex = 0;
			// 숫자 문자를 뒤쪽에 맞추어 채운다
			for (int x = 9 - passwordValue.length();
			     x < 9; 
				 x++, passwordIndex++) {
				// Each character is sent as its digit value, so '7' becomes 7.
				sendData[x] = (byte) (passwordValue.charAt(passwordIndex) - '0');
			}

			NasaMessageSet messageSetPassword = new NasaMessageSet();
			messageSetPassword.setData(1561, 3, sendData);
			nasaPacket.addData(messageSetPassword);
			dataSend(nasaPacket.toByte(), true);

			bRet = true;
		}
		
		return bRet;
		
	}
	
	/**
	 * 소속된 실외기 리스트를 반환한다.
	 * 
	 * @param targetAddressList
	 * @return 중복제거된 실외기 주소 리스트
	 */
	protected LinkedList getCommandOutdoorAddressList(ArrayList targetAddressList) {
		LinkedList retList = new LinkedList();
		Address outdoorAddr;
		Iterator itr = targetAddressList.iterator();

		while (itr.hasNext()) {

			BaseUnit targetDev = (BaseUnit) itr.next();
			// The outdoor address is rebuilt from the unit's data1 on this channel. contains
			// relies on Address equality to drop duplicates.
			outdoorAddr = new Address(1, parent.getChannelNo(), 0x10, targetDev.getAddr().getData1(), 0x00, 2);

			if (retList.contains(outdoorAddr) == false) {
				// 미포함 상태이면 새로운 주소이기 때문에 추가한다.
				retList.add(outdoorAddr);
			}
		}
		return retList;
	}

	protected boolean addErvPlusUnitPowerControl(HashMap hmControlparams,
			NasaPacket packet) {
		boolean bRet = false;
		Integer allPowerValue = (Integer) hmControlparams.get(Integer.valueOf(1));
		// 전체 전원 제어 먼저
		if (allPowerValue != null) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			if (allPowerValue.intValue() == 0) {
				nasaMessageSet.setData(16387, 1, 1);
			} else {
				nasaMessageSet.setData(16387, 1, 0);
			}
			packet.addData(nasaMessageSet);
			bRet = true;
		}
		else {
			Integer indoorPowerValue = (Integer) hmControlparams
					.get(Integer.valueOf(2));
			Integer ervPowerValue = (Integer) hmControlparams
					.get(Integer.valueOf(3));
			int ervPower = -1;

			if (ervPowerValue != null) {
				NasaMessageSet nasaMessageSet = new NasaMessageSet();
				if (ervPowerValue.intValue() == 0) {
					nasaMessageSet.setData(16387, 1, 1);
					ervPower = 0;
				} else {
					nasaMessageSet.setData(16387, 1, 0);
					ervPower = 1;
				}
				packet.addData(nasaMessageSet);
				bRet = true;
			}

			// Indoor power is skipped when ERV power is being turned to 0 (ervPower 1).
			if (indoorPowerValue != null && ervPower != 1) {
				NasaMessageSet nasaMessageSet = new NasaMessageSet();
				if (indoorPowerValue.intValue() == 0) {
					nasaMessageSet.setData(16384, 1, 1);
				} else {
					nasaMessageSet.setData(16384, 1, 0);
				}
				packet.addData(nasaMessageSet);
				bRet = true;
			}
		}

		return bRet;
	}

	
	protected boolean addIndoorPowerControl(HashMap hmControlparams, NasaPacket packet) {
		boolean bRet = false;

		Integer powerValue = (Integer) hmControlparams
				.get(Integer.valueOf(2));
		Integer allPowerValue = (Integer) hmControlparams.get(Integer.valueOf(1));

		// 개별 제어
		if (powerValue != null) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			if (powerValue.intValue() == 0) {
				nasaMessageSet.setData(16384, 1, 1);
			} else {
				nasaMessageSet.setData(16384, 1, 0);
			}
			packet.addData(nasaMessageSet);
			bRet = true;
		}

		// 전체 제어
		if (allPowerValue != null) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			if (allPowerValue.intValue() == 0) {
				nasaMessageSet.setData(16384, 1, 1);
			} else {
				nasaMessageSet.setData(16384, 1, 0);
			}
			packet.addData(nasaMessageSet);
			bRet = true;
		}

		return bRet;
	}
	
	protected boolean addErvPowerControl(HashMap hmControlparams, NasaPacket packet) {
		boolean bRet = false;

		Integer powerValue = (Integer) hmControlparams.get(Integer.valueOf(3));
		Integer allPowerValue = (Integer) hmControlparams.get(Integer.valueOf(1));

		// 개별 제어
		if (powerValue != null) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			if (powerValue.intValue() == 0) {
				nasaMessageSet.setData(16387, 1, 1);
			} else {
				nasaMessageSet.setData(16387, 1, 0);
			}
			packet.addData(nasaMessageSet);
			bRet = true;
		}

		// 전체 제어
		if (allPowerValue != null) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			if (allPowerValue.intValue() == 0) {
				nasaMessageSet.setData(16387, 1, 1);
			} else {
				nasaMessageSet.setData(16387, 1, 0);
			}
			packet.addData(nasaMessageSet);
			bRet = true;
		}

		return bRet;
	}

	protected boolean addDhwPowerControl(HashMap hmControlparams, NasaPacket packet) {
		boolean bRet = false;

		Integer powerValue = (Integer) hmControlparams.get(Integer.valueOf(4));
		Integer allPowerValue = (Integer) hmControlparams.get(Integer.valueOf(1));

		// 개별 제어
		if (powerValue != null) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			if (powerValue.intValue() == 0) {
				nasaMessageSet.setData(16485, 1, 1);
			} else {
				nasaMessageSet.setData(16485, 1, 0);
			}
			packet.addData(nasaMessageSet);
			bRet = true;
		}

		// 전체 제어
		if (allPowerValue != null) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			if (allPowerValue.intValue() == 0) {
				nasaMessageSet.setData(16485, 1, 1);
			} else {
				nasaMessageSet.setData(16485, 1, 0);
			}
			packet.addData(nasaMessageSet);
			bRet = true;
		}

		return bRet;
	}
	
	/**
	 * 외출 설정 값이 없으면 외출 해제 메시지를 추가한다.
	 * 
	 * @param hmControlparams
	 *            제어 요인
	 * @param packet
	 *            패킷
	 * @return 추가 여부
	 */
	protected boolean addReleaseGoingOut(HashMap hmControlparams, NasaPacket packet) {
		boolean bRet = false;
		Boolean gointOutValue = (Boolean) hmControlparams
				.get(Integer.valueOf(60));
		// Adds "going out off" only when key 60 is absent.
		if(gointOutValue == null)
		{
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			nasaMessageSet.setData(16493, 1, 0);
			packet.addData(nasaMessageSet);
			bRet = true;
		}
		return bRet;
	}
	
	/**
	 * 실내기 운전 모드 설정을 추가한다.
	 *  
	 * @param hmControlparams
	 *            제어요인
	 * @param packet
	 *            패킷
	 * @return 추가 여부
	 */
	protected boolean addIndoorOpModeControl(HashMap hmControlparams, NasaPacket packet) {
		boolean bRet = false;
		
		Integer opModeValue = (Integer) hmControlparams
				.get(Integer.valueOf(5));
		if (opModeValue != null) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			switch (opModeValue.intValue()) {
			case 0:
				nasaMessageSet.setData(16385, 1, 0);
				break;
			case 1:
				nasaMessageSet.setData(16385, 1, 1);
				break;
			case 2:
				nasaMessageSet.setData(16385, 1, 2);
				break;
			case 3:
				nasaMessageSet.setData(16385, 1, 3);
				break;
			case 4:
				nasaMessageSet.setData(16385, 1, 4);
				break;
			case 15:
				// Modes 15 and 16 map to 21 and 24. Unknown modes fall back to 0.
				nasaMessageSet.setData(16385, 1, 21);
				break;
			case 16:
				nasaMessageSet.setData(16385, 1, 24);
				break;

			default:
				nasaMessageSet.setData(16385, 1, 0);
				break;

			}
			packet.addData(nasaMessageSet);
			bRet = true;
		}
		return bRet;
	}

	/**
	 * 실내기 무풍 기능을 추가한다.
	 * 
	 * @param hmControlparams
	 *            제어요인
	 * @param packet
	 *            패킷
	 * @return 추가 여부
	 */
	protected boolean addStillAirControl(HashMap hmControlparams, NasaPacket packet) {
		boolean bRet = false;

		Boolean stillAirValue = (Boolean) hmControlparams.get(Integer.valueOf(84));
		if (stillAirValue != null) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			if (stillAirValue.booleanValue()) {
				// 켬
				nasaMessageSet.setData(16480, 1, 9);
			} else {
				// 끔
				nasaMessageSet.setData(16480, 1, 0);
			}
			packet.addData(nasaMessageSet);
			bRet = true;
		}
		return bRet;
	}
	
	protected boolean addVacancySetting(HashMap hmControlparams, NasaPacket packet) {
		boolean bRet = false;
		Integer opModeValue = (Integer) hmControlparams.get(Integer.valueOf(68));
		Integer fanSpeedValue = (Integer) hmControlparams.get(Integer.valueOf(70));
		Double setTempValue = (Double) hmControlparams.get(Integer.valueOf(69));
				
		// All three of mode, fan speed and temperature are needed, or nothing is added.
		if (opModeValue != null && fanSpeedValue != null && setTempValue !=null ) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			nasaMessageSet.setData(17432, 4, 
						NasaUtility.makeVacancySetting(
										opModeValue.intValue(),
										fanSpeedValue.intValue(),
										setTempValue.doubleValue()));
			packet.addData(nasaMessageSet);
			bRet = true;
		}
		return bRet;
	}
	
	protected boolean addEnterRoomSetting(HashMap hmControlparams, NasaPacket packet) {
		boolean bRet = false;
		Integer opModeValue = (Integer) hmControlparams.get(Integer.valueOf(71));
		Integer fanSpeedValue = (Integer) hmControlparams.get(Integer.valueOf(73));
		Double setTempValue = (Double) hmControlparams.get(Integer.valueOf(72));
		
		
		if (opModeValue != null && fanSpeedValue != null && setTempValue !=null ) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			nasaMessageSet.setData(17435, 4, 
						NasaUtility.makeEnterRoomSetting(
										opModeValue.intValue(),
										fanSpeedValue.intValue(),
										setTempValue.doubleValue()));
			packet.addData(nasaMessageSet);
			bRet = true;
		}
		return bRet;
	}

	/**
	 * ERV 운전 모드를 추가한다.
	 * 
	 * @param hmControlparams
	 *            제어요인
	 * @param packet
	 *            패킷
	 * @return 추가 여부
	 */
	protected boolean addErvOpModeControl(HashMap hmControlparams, NasaPacket packet) {
		boolean bRet = false;

		Integer opModeValue = (Integer) hmControlparams.get(Integer.valueOf(6));
		if (opModeValue != null) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			switch (opModeValue.intValue()) {
			case 5:
				nasaMessageSet.setData(16388, 1, 2);
				break;
			case 6:
				nasaMessageSet.setData(16388, 1, 1);
				break;
			case 8:
				nasaMessageSet.setData(16388, 1, 6);
				break;
			case 9:
				nasaMessageSet.setData(16388, 1, 0);
				break;
			default:
				// Unknown ERV modes fall back to 2, the same as mode 5.
				nasaMessageSet.setData(16388, 1, 2);
				break;
			}
			packet.addData(nasaMessageSet);
			bRet = true;
		}

		return bRet;
	}
	
	/**
	 * DHW 제어 모드를 추가한다.
	 * 
	 * @param hmControlparams
	 *            제어요인
	 * @param packet
	 *            패킷
	 * @return 추가 여부
	 */
	protected boolean addDhwOpModeControl(HashMap hmControlparams, NasaPacket packet) {
		boolean bRet = false;

		Integer opModeValue = (Integer) hmControlparams.get(Integer.valueOf(7));
		if (opModeValue != null) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();
			switch (opModeValue.intValue()) {
			case 11:
				nasaMessageSet.setData(16486, 1, 0);
				break;
			case 12:
				nasaMessageSet.setData(16486, 1, 1);
				break;
			case 13:
				nasaMessageSet.setData(16486, 1, 2);
				break;
			case 14:
				nasaMessageSet.setData(16486, 1, 3);
				break;
			// Unknown DHW modes still add a message set with no data set.
			default:
				break;
			}
			packet.addData(nasaMessageSet);
			bRet = true;
		}

		return bRet;
	}

	/**
	 * 실내기 설정 온도를 추가한다.
	 * 
	 * @param hmControlparams
	 *            제어요인
	 * @param packet
	 *            패킷
	 * @return 추가 여부
	 */
	protected boolean addIndoorSetTempControl(HashMap hmControlparams, NasaPacket packet) {
		boolean bRet = false;

		short shortValue = 0;
		Double indoorSetTempValue = (Double) hmControlparams.get(Integer.valueOf(8));
		if (indoorSetTempValue != null) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();

			// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
			if (SystemConfig.temperatureScale == 1) {
				shortValue = (short) (Temperature.toCelsius(indoorSetTempValue.doubleValue()) * 10);
			} else {
				shortValue = (short) (indoorSetTempValue.doubleValue() * 10);
			}
			nasaMessageSet.setData(16897, 2, shortValue);
			packet.addData(nasaMessageSet);
			bRet = true;
		}

		return bRet;
	}

	/**
	 * 실내기 출수 설정 온도를 추가한다.
	 * 
	 * @param hmControlparams
	 *               제어요인
	 * @param packet
	 *            패킷
	 * @return 추가 여부
	 */
	protected boolean addIndoorSetTempWaterOutControl(HashMap hmControlparams, NasaPacket packet) {
		boolean bRet = false;

		short shortValue = 0;
		Double indoorSetTempWaterOutValue = (Double) hmControlparams.get(Integer.valueOf(53));
		if (indoorSetTempWaterOutValue != null) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();

			// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
			if (SystemConfig.temperatureScale == 1) {
				shortValue = (short) (Temperature.toCelsius(indoorSetTempWaterOutValue.doubleValue()) * 10);
			} else {
				shortValue = (short) (indoorSetTempWaterOutValue.doubleValue() * 10);
			}
			nasaMessageSet.setData(16967, 2, shortValue);
			packet.addData(nasaMessageSet);
			bRet = true;
		}

		return bRet;
	}
	/**
	 * 온수 설정 온도를 추가한다.
	 * 
	 * @param hmControlparams
	 *            제어요인
	 * @param packet
	 *            패킷
	 * @return 추가 여부
	 */
	protected boolean addDhwSetTempControl(HashMap hmControlparams, NasaPacket packet) {
		boolean bRet = false;

		short shortValue = 0;
		Double dhwSetTempValue = (Double) hmControlparams.get(Integer.valueOf(9));
		if (dhwSetTempValue != null) {
			NasaMessageSet nasaMessageSet = new NasaMessageSet();

			// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
			if (SystemConfig.temperatureScale == 1) {
				shortValue = (short) (Temperature.toCelsius(dhwSetTempValue.doubleValue()) * 10);
			} else {
				shortValue = (short) (dhwSetTempValue.doubleValue() * 10);
			}
			nasaMessageSet.setData(16949, 2, shortValue);
			packet.addData(nasaMessageSet);
			bRet = true;
		}

		return bRet;
	}

	/**
	 * 실내기 Air Swing / Air Flow 방향 설정을 추가한다.
	 * 
	 * @param hmControlparams
	 *            제어요인
	 * @param packet
	 *            패킷
	 * @param isAirFlow
	 *            Air Flow 지원 여부
	 * @return 추가 여부
	 */
	protected boolean addAirSwingAndFlowControl(HashMap hmControlparams, NasaPacket packet,
			boolean isAirFlow) {
		boolean bRet = false;

		Integer airSwingValue = (Integer) hmControlparams.get(Integer.valueOf(15));
		Integer airFlowValue = (Integer) hmControlparams.get(Integer.valueOf(14));

		if (airSwingValue != null || airFlowValue != null) {
			int changeValue = 2;

			// Swing 값이 우선한다
			if (airSwingValue != null) {
				changeValue = airSwingValue.intValue();
			} else if (airFlowValue != null) {
				changeValue = airFlowValue.intValue();
			}

			NasaMessageSet nasaMessageSet = new NasaMessageSet();

			if (isAirFlow) {
				// Air Flow를 지원하는 경우
				switch (changeValue) {
				case 1:
					nasaMessageSet.setData(16402, 1, 15);
					break;
				case 2:
					nasaMessageSet.setData(16402, 1, 0);
					break;
				case 3:
					nasaMessageSet.setData(16402, 1, 64);
					break;
				case 4:
					nasaMessageSet.setData(16402, 1, 85);
					break;
				case 5:
					nasaMessageSet.setData(16402, 1, 106);
					break;
				default:
					break;
				}
			} else {
				// Air Flow를 지원하지 않는 경우 swing 켬/끔만 설정한다
				switch (changeValue) {
				case 1:
					nasaMessageSet.setData(16401, 1, 1);
					break;
				case 2:
				case 3:
				case 4:
				case 5:
					nasaMessageSet.setData(16401, 1, 0);
					break;
				default:
					break;
				}
			}

			// An unmatched value still adds an empty message set.
			packet.addData(nasaMessageSet);
			bRet = true;
		}
		return bRet;
	}

	/**
	 * 제어요인에 따라 packet에 메시지 셋을 추가한다.
	 * 
	 * @param pairs
	 *            제어코드와 데이터를 갖고 있는 map entity
	 * @param packet
	 *            패킷
	 * @return 패킷 길이 초과로 추가하지 못했으면 false
	 */
	protected boolean makeControlMessageSet(Map.Entry pairs, NasaPacket packet) {
		Integer key = (Integer) pairs.getKey();
		NasaMessageSet nasaMessageSet = new NasaMessageSet();
		boolean fFindCommand = true;

		switch (key.intValue()) {
		case 11:
			// The check uses the byte size of this message's value. Callers rely on the false
			// result to move later entries to the divide packet.
			if (packet.forecastPacketLength(1) <= 64) {
				switch ((Integer) pairs.getValue()) {
				case 0:
					nasaMessageSet.setData(16390, 1, 0);
					break;
				case 1:
					nasaMessageSet.setData(16390, 1, 4);
					break;
				case 2:
					nasaMessageSet.setData(16390, 1, 3);
					break;
				case 3:
					nasaMessageSet.setData(16390, 1, 2);
					break;
				case 4:
					nasaMessageSet.setData(16390, 1, 1);
					break;
				case 5:
					nasaMessageSet.setData(16390, 1, 254);
					break;
				default:
					break;
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 12:
			if (packet.forecastPacketLength(1) <= 64) {
				switch ((Integer) pairs.getValue()) {
				case 0:
					nasaMessageSet.setData(16392, 1, 0);
					break;
				case 1:
					nasaMessageSet.setData(16392, 1, 4);
					break;
				case 2:
					nasaMessageSet.setData(16392, 1, 3);
					break;
				case 3:
					nasaMessageSet.setData(16392, 1, 2);
					break;
				case 4:
					nasaMessageSet.setData(16392, 1, 1);
					break;
				case 5:
					nasaMessageSet.setData(16392, 1, 254);
					break;
				default:
					break;
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 16:
			if (packet.forecastPacketLength(1) <= 64) {
				switch ((Integer) pairs.getValue()) {
				case 1:
					nasaMessageSet.setData(16510, 1, 1);
					break;
				case 2:
					nasaMessageSet.setData(16510, 1, 0);
					break;
				default:
					break;
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 17:
			if (packet.forecastPacketLength(4) <= 64) {
				byte[] remoteData = new byte[4];
				switch ((Integer) pairs.getValue()) {
				case 0:
					remoteData[3] = 0;
					remoteData[2] = 0;
					nasaMessageSet.setData(1033, 2, remoteData);
					break;
				case 2:
					remoteData[3] = (byte) SystemConfig.topRemoteControlLv;
					remoteData[2] = (byte) SystemConfig.topRemoteSettingLv;
					nasaMessageSet.setData(1033, 2, remoteData);
					break;
				default:
					break;
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 18:
			if (packet.forecastPacketLength(1) <= 64) {
				nasaMessageSet.setData(16421, 1, 1);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 19:
			if (packet.forecastPacketLength(4) <= 64) {
				byte[] opModeLimitData = new byte[4];
				opModeLimitData[3] = (byte) 0;
				switch ((Integer) pairs.getValue()) {
				case 0:
					// 제한 없음
					opModeLimitData[1] = (byte) 0;
					opModeLimitData[2] = (byte) 0;
					nasaMessageSet.setData(1040, 2, opModeLimitData);
					break;
				case 1:
				case 2:
					opModeLimitData[1] = (byte) 1;
					opModeLimitData[2] = (byte) SystemConfig.topRemoteControlLv;
					nasaMessageSet.setData(1040, 2, opModeLimitData);
					break;
				case 3:
				case 4:
					opModeLimitData[1] = (byte) 2;
					opModeLimitData[2] = (byte) SystemConfig.topRemoteControlLv;
					nasaMessageSet.setData(1040, 2, opModeLimitData);
					break;
				default:
					break;
				}
				// Overwrites any case result with the array as it stands, so an unknown value
				// still sends option 0.
				nasaMessageSet.setData(1040, 2, opModeLimitData);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 20:
			if (packet.forecastPacketLength(4) <= 64) {
				byte[] coolLowLimitData = new byte[4];
				coolLowLimitData[3] = 0;
				coolLowLimitData[2] = (byte) SystemConfig.topRemoteControlLv;

				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				// The tenths value is stored big-endian in bytes 0-1 and the level in byte 2. 18.0
				// gives 180, so 0x00 0xB4.
				coolLowLimitData[0] = (byte) ((shortValue & 0xFF00) >> 8);
				coolLowLimitData[1] = (byte) (shortValue & 0xFF);
				nasaMessageSet.setData(1042, 2, coolLowLimitData);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 21:
			if (packet.forecastPacketLength(4) <= 64) {
				byte[] coolHighLimitData = new byte[4];
				coolHighLimitData[3] = 0;
				coolHighLimitData[2] = (byte) SystemConfig.topRemoteControlLv;

				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				coolHighLimitData[0] = (byte) ((shortValue & 0xFF00) >> 8);
				coolHighLimitData[1] = (byte) (shortValue & 0xFF);
				nasaMessageSet.setData(1041, 2, coolHighLimitData);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 22:
			if (packet.forecastPacketLength(4) <= 64) {
				byte[] heatHighLimitData = new byte[4];
				heatHighLimitData[3] = 0;
				heatHighLimitData[2] = (byte) SystemConfig.topRemoteControlLv;

				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				heatHighLimitData[0] = (byte) ((shortValue & 0xFF00) >> 8);
				heatHighLimitData[1] = (byte) (shortValue & 0xFF);
				nasaMessageSet.setData(1043, 2, heatHighLimitData);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 23:
			if (packet.forecastPacketLength(4) <= 64) {
				byte[] heatLowLimitData = new byte[4];
				heatLowLimitData[3] = 0;
				heatLowLimitData[2] = (byte) SystemConfig.topRemoteControlLv;

				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				heatLowLimitData[0] = (byte) ((shortValue & 0xFF00) >> 8);
				heatLowLimitData[1] = (byte) (shortValue & 0xFF);
				nasaMessageSet.setData(1044, 2, heatLowLimitData);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 24:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				nasaMessageSet.setData(16978, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 25:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				nasaMessageSet.setData(16979, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 27:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16451, 1, 1);
				} else {
					nasaMessageSet.setData(16451, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 29:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16449, 1, 1);
				} else {
					nasaMessageSet.setData(16449, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 31:
			if (packet.forecastPacketLength(1) <= 64) {
				nasaMessageSet.setData(16478, 1, ((Integer) pairs.getValue()).intValue());
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 35:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16450, 1, 1);
				} else {
					nasaMessageSet.setData(16450, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 39:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16445, 1, 1);
				} else {
					nasaMessageSet.setData(16445, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 41:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16447, 1, 1);
				} else {
					nasaMessageSet.setData(16447, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 42:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16496, 1, 1);
				} else {
					nasaMessageSet.setData(16496, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 43:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				nasaMessageSet.setData(16938, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 44:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				nasaMessageSet.setData(16939, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 45:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				nasaMessageSet.setData(16971, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 46:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				nasaMessageSet.setData(16970, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 47:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				nasaMessageSet.setData(16974, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 48:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				nasaMessageSet.setData(16975, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 49:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				nasaMessageSet.setData(16973, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 50:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				nasaMessageSet.setData(16972, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 51:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				nasaMessageSet.setData(16976, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 52:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue;

				// 여기에서 사용자 단위를 실제 데이터 단위로 맞춤(화씨)
				if (SystemConfig.temperatureScale == 1) {
					shortValue = (short) (Temperature.toCelsius(((Double) pairs.getValue()).doubleValue()) * 10);
				} else {
					shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				}
				nasaMessageSet.setData(16977, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 60:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16493, 1, 1);
				} else {
					nasaMessageSet.setData(16493, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 63:
			// This case reserves 2 bytes, though it writes a 1-byte value.
			if (packet.forecastPacketLength(2) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16573, 1, 1);
				} else {
					nasaMessageSet.setData(16573, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 65:
			if (packet.forecastPacketLength(4) <= 64) {
				nasaMessageSet.setData(17432, 4, ((Integer) pairs.getValue()).intValue());
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 74:
			if (packet.forecastPacketLength(1) <= 64) {
				switch ((Integer) pairs.getValue()) {
				// Maps 50..100 in steps of 5 to 10..0, with 255 sent as 11.
				case 50:
					nasaMessageSet.setData(16636, 1, 10);
					break;
				case 55:
					nasaMessageSet.setData(16636, 1, 9);
					break;
				case 60:
					nasaMessageSet.setData(16636, 1, 8);
					break;
				case 65:
					nasaMessageSet.setData(16636, 1, 7);
					break;
				case 70:
					nasaMessageSet.setData(16636, 1, 6);
					break;
				case 75:
					nasaMessageSet.setData(16636, 1, 5);
					break;
				case 80:
					nasaMessageSet.setData(16636, 1, 4);
					break;
				case 85:
					nasaMessageSet.setData(16636, 1, 3);
					break;
				case 90:
					nasaMessageSet.setData(16636, 1, 2);
					break;
				case 95:
					nasaMessageSet.setData(16636, 1, 1);
					break;
				case 100:
					nasaMessageSet.setData(16636, 1, 0);
					break;
				case 255:
					nasaMessageSet.setData(16636, 1, 11);
					break;
				default:
					break;
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 75:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16628, 1, 1);
				} else {
					nasaMessageSet.setData(16628, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 76:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16629, 1, 1);
				} else {
					nasaMessageSet.setData(16629, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 77:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16602, 1, 1);
				} else {
					nasaMessageSet.setData(16602, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 78:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16631, 1, 1);
				} else {
					nasaMessageSet.setData(16631, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 79:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16633, 1, 1);
				} else {
					nasaMessageSet.setData(16633, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 80:
			if (packet.forecastPacketLength(1) <= 64) {
				nasaMessageSet.setData(16619, 1, ((Integer) pairs.getValue()).intValue());
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 81:
			if (packet.forecastPacketLength(1) <= 64) {
				nasaMessageSet.setData(16620, 1, ((Integer) pairs.getValue()).intValue());
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 83:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					// This case checks room for 1 byte but writes a 4-byte value.
					nasaMessageSet.setData(1035, 4, SystemConfig.topRemoteControlLv);
				} else {
					nasaMessageSet.setData(1035, 4, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 84:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16480, 1, 9);
				} else {
					nasaMessageSet.setData(16480, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 85:
			if (packet.forecastPacketLength(1) <= 64) {
				nasaMessageSet.setData(16440, 1, ((Integer) pairs.getValue()).intValue());
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 98:
			if (packet.forecastPacketLength(1) <= 64) {
				nasaMessageSet.setData(16658, 1, ((Integer) pairs.getValue()).intValue());
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 201:
			if (packet.forecastPacketLength(2) <= 64) {
				nasaMessageSet.setData(33435, 2, (short) ((Integer) pairs.getValue()).intValue());
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 202:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue = (short) ((Integer) pairs.getValue()).intValue();
				// 14는 255로 바꾸어 보낸다
				if (shortValue == 14) {
					shortValue = 255;
				}
				nasaMessageSet.setData(33436, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 203:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue = (short) ((Integer) pairs.getValue()).intValue();
				// 14는 255로 바꾸어 보낸다
				if (shortValue == 14) {
					shortValue = 255;
				}
				nasaMessageSet.setData(33437, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 204:
			if (packet.forecastPacketLength(2) <= 64) {
				nasaMessageSet.setData(33493, 2, (short) (((Double) pairs.getValue()).doubleValue() * 10));
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 205:
			if (packet.forecastPacketLength(2) <= 64) {
				nasaMessageSet.setData(33494, 2, (short) (((Double) pairs.getValue()).doubleValue() * 10));
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 250:
		{
			short value = (short) ((Integer) pairs.getValue()).intValue();
			nasaMessageSet.setData(532, 2, value);
			packet.addData(nasaMessageSet);
		}
			break;

		case 251:
			nasaMessageSet.setData(16, 1, (byte) ((Integer) pairs.getValue()).intValue());
			packet.addData(nasaMessageSet);
			break;

		case 252:
			nasaMessageSet.setData(531, 2, (short) ((Integer) pairs.getValue()).intValue());
			packet.addData(nasaMessageSet);
			break;

		case 253:
			// This value is scaled by 100, so 1.23 becomes 123.
			nasaMessageSet.setData(1076, 4, (int) (((Double) pairs.getValue()).doubleValue() * 100));
			packet.addData(nasaMessageSet);
			break;

		case 254:
			nasaMessageSet.setData(1077, 4, (int) (((Double) pairs.getValue()).doubleValue() * 100));
			packet.addData(nasaMessageSet);
			break;

		case 400:
			if (packet.forecastPacketLength(2) <= 64) {
				short shortValue = (short) (((Double) pairs.getValue()).doubleValue() * 10);
				nasaMessageSet.setData(17040, 2, shortValue);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 401:
			if (packet.forecastPacketLength(1) <= 64) {
				// This case checks room for 1 byte but writes a 2-byte value.
				short value = (short) ((Integer) pairs.getValue()).intValue();
				nasaMessageSet.setData(17041, 2, value);
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 402:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16595, 1, 1);
				} else {
					nasaMessageSet.setData(16595, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 403:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16596, 1, 1);
				} else {
					nasaMessageSet.setData(16596, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 404:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16585, 1, 1);
				} else {
					nasaMessageSet.setData(16585, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 405:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16586, 1, 1);
				} else {
					nasaMessageSet.setData(16586, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		case 406:
			if (packet.forecastPacketLength(1) <= 64) {
				if (((Boolean) pairs.getValue()).booleanValue()) {
					nasaMessageSet.setData(16587, 1, 1);
				} else {
					nasaMessageSet.setData(16587, 1, 0);
				}
				packet.addData(nasaMessageSet);
			} else {
				// 메시지 사이즈가 허용치(64바이트)를 넘어서게 되므로 이 명령어에 대한 생성을 종료한다
				fFindCommand = false;
			}
			break;

		default:
			break;
		}

		return fFindCommand;
	}

	/**
	 * 제어요인에 따라 packet에 메시지 셋을 추가한다. PIM용
	 * 
	 * @param pairs
	 *            제어코드와 데이터를 갖고 있는 map entity
	 * @param channelNo
	 *            대상 채널 번호 
	 * @param packet
	 *            패킷
	 */
	protected void makeSimPimControlMessageSet(Map.Entry pairs, int channelNo, NasaPacket packet) {
		Integer key = (Integer) pairs.getKey();

		switch (key.intValue()) {
			case 280:
			{
				NasaMessageSet messageSetChannelInit = new NasaMessageSet();

				// Channels 1-8 map to consecutive message ids. Any other channel adds an empty
				// set.
				switch (channelNo) {
				case 1:
					messageSetChannelInit.setData(1052, 4, 0);
					break;

				case 2:
					messageSetChannelInit.setData(1053, 4, 0);
					break;

				case 3:
					messageSetChannelInit.setData(1054, 4, 0);
					break;

				case 4:
					messageSetChannelInit.setData(1055, 4, 0);
					break;

				case 5:
					messageSetChannelInit.setData(1056, 4, 0);
					break;

				case 6:
					messageSetChannelInit.setData(1057, 4, 0);
					break;

				case 7:
					messageSetChannelInit.setData(1058, 4, 0);
					break;

				case 8:
					messageSetChannelInit.setData(1059, 4, 0);
					break;

				default:
					break;
				}
				packet.addData(messageSetChannelInit);
			}
			break;

			case 281:
			{
				NasaMessageSet messageSetChannelSetValue = new NasaMessageSet();
				switch (channelNo) {
				case 1:
					// Scaled by 1000 and truncated, so 1.5 becomes 1500.
					messageSetChannelSetValue.setData(1052, 4,
							(int) (((Double) pairs.getValue()).doubleValue() * 1000));
					break;

				case 2:
					messageSetChannelSetValue.setData(1053, 4,
							(int) (((Double) pairs.getValue()).doubleValue() * 1000));
					break;

				case 3:
					messageSetChannelSetValue.setData(1054, 4,
							(int) (((Double) pairs.getValue()).doubleValue() * 1000));
					break;

				case 4:
					messageSetChannelSetValue.setData(1055, 4,
							(int) (((Double) pairs.getValue()).doubleValue() * 1000));
					break;

				case 5:
					messageSetChannelSetValue.setData(1056, 4,
							(int) (((Double) pairs.getValue()).doubleValue() * 1000));
					break;

				case 6:
					messageSetChannelSetValue.setData(1057, 4,
							(int) (((Double) pairs.getValue()).doubleValue() * 1000));
					break;

				case 7:
					messageSetChannelSetValue.setData(1058, 4,
							(int) (((Double) pairs.getValue()).doubleValue() * 1000));
					break;

				case 8:
					messageSetChannelSetValue.setData(1059, 4,
							(int) (((Double) pairs.getValue()).doubleValue() * 1000));
					break;

				default:
					break;
				}
				packet.addData(messageSetChannelSetValue);
			}
			break;

			case 283:
			{
				NasaMessageSet messageSetChannelPulseValue = new NasaMessageSet();
				switch (channelNo) {
				case 1:
					messageSetChannelPulseValue.setData(1083, 4,
							((Integer)pairs.getValue()).intValue());
					break;

				case 2:
					messageSetChannelPulseValue.setData(1084, 4,
							((Integer)pairs.getValue()).intValue());
					break;

				case 3:
					messageSetChannelPulseValue.setData(1085, 4,
							((Integer)pairs.getValue()).intValue());
					break;

				case 4:
					messageSetChannelPulseValue.setData(1086, 4,
							((Integer)pairs.getValue()).intValue());
					break;

				case 5:
					messageSetChannelPulseValue.setData(1087, 4,
							((Integer)pairs.getValue()).intValue());
					break;

				case 6:
					messageSetChannelPulseValue.setData(1088, 4,
							((Integer)pairs.getValue()).intValue());
					break;

				case 7:
					messageSetChannelPulseValue.setData(1089, 4,
							((Integer)pairs.getValue()).intValue());
					break;

				case 8:
					messageSetChannelPulseValue.setData(1090, 4,
							((Integer)pairs.getValue()).intValue());
					break;

				default:
					break;
				}
				packet.addData(messageSetChannelPulseValue);
			}
			break;

			case 284:
			{
				NasaMessageSet messageSetChannelEnable = new NasaMessageSet();
				switch (channelNo) {
				case 1:
					messageSetChannelEnable.setData(26, 1,
							((boolean)pairs.getValue())? 1 : 0);
					break;

				case 2:
					messageSetChannelEnable.setData(27, 1,
							((boolean)pairs.getValue())? 1 : 0);
					break;

				case 3:
					messageSetChannelEnable.setData(28, 1,
							((boolean)pairs.getValue())? 1 : 0);
					break;

				case 4:
					messageSetChannelEnable.setData(29, 1,
							((boolean)pairs.getValue())? 1 : 0);
					break;

				case 5:
					messageSetChannelEnable.setData(30, 1,
							((boolean)pairs.getValue())? 1 : 0);
					break;

				case 6:
					messageSetChannelEnable.setData(31, 1,
							((boolean)pairs.getValue())? 1 : 0);
					break;

				case 7:
					messageSetChannelEnable.setData(32, 1,
							((boolean)pairs.getValue())? 1 : 0);
					break;

				case 8:
					messageSetChannelEnable.setData(33, 1,
							((boolean)pairs.getValue())? 1 : 0);
					break;

				default:
					break;
				}
				packet.addData(messageSetChannelEnable);
			}
			break;
			
			case 285:
			{
				NasaMessageSet messageSetChannelType = new NasaMessageSet();
				switch (channelNo) {
				case 1:
					messageSetChannelType.setData(18, 1,
							(byte)((Integer)pairs.getValue()).intValue());
					break;

				case 2:
					messageSetChannelType.setData(19, 1,
							(byte)((Integer)pairs.getValue()).intValue());
					break;

				case 3:
					messageSetChannelType.setData(20, 1,
							(byte)((Integer)pairs.getValue()).intValue());
					break;

				case 4:
					messageSetChannelType.setData(21, 1,
							(byte)((Integer)pairs.getValue()).intValue());
					break;

				case 5:
					messageSetChannelType.setData(22, 1,
							(byte)((Integer)pairs.getValue()).intValue());
					break;

				case 6:
					messageSetChannelType.setData(23, 1,
							(byte)((Integer)pairs.getValue()).intValue());
					break;

				case 7:
					messageSetChannelType.setData(24, 1,
							(byte)((Integer)pairs.getValue()).intValue());
					break;

				case 8:
					messageSetChannelType.setData(25, 1,
							(byte)((Integer)pairs.getValue()).intValue());
					break;

				default:
					break;
				}
				packet.addData(messageSetChannelType);
			}
			break;

			default:
			break;

		}
	}
}
