/*
 * Runs automatic addressing on its own thread as a step machine: line check, master contest,
 * net-address agreement, confirmed-address collection, then unconfirmed-address assignment. Each
 * step broadcasts a request through parent.maker and then blocks on the shared waitTimer. Replies
 * arrive through parser, which, while this device is master, resets that timer and records each
 * reply in netAddressList, parent.htConfirmAddressList or htUnConfirmAddressList, so these
 * collections fill while the step waits. A step that succeeds calls nextStep and returns true. Any
 * false return, including a failed wait or a set endFlag, ends the loop in doAddressing, which
 * then sets endFlag and calls parent.endAutoAddressing.
 */
package com.samsung.solplatform.comunicationmanager;

import com.samsung.solplatform.comunicationmanager.data.ConfirmDeviceInfo;
import com.samsung.solplatform.comunicationmanager.data.UnconfirmDeviceInfo;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.common.NasaMessageSet;
import com.samsung.solplatform.global.common.WaitTimer;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Addressing 관련 클래스
 */
public class NasaAddressing extends Thread {

	/**
	 * Step values must stay consecutive from 0 to 5, because nextStep only increments currentStep
	 * and doAddressing switches on the result; any value past STEP_UNCONFIRM_ADDRESSING reaches
	 * the default branch, which ends addressing.
	 */
	public static final int STEP_LINECHECK = 0;
	public static final int STEP_MASTER_CONTEST = 1;
	public static final int STEP_NETADDRESSING = 2;
	public static final int STEP_CONFIRM_ADDRESSING = 3;
	public static final int STEP_UNCONFIRM_ADDRESSING = 4;
	public static final int END_ADDRESSING = 5;

	/**
	 * A device must have this layer to keep the master role after the contest; doNetAddressing
	 * forces parent.myLayer to it, and the confirm and unconfirm handlers branch on it.
	 */
	public static final int FIXED_LAYER = 1;

	protected int currentStep = STEP_LINECHECK;
	/**
	 * One timer is shared by every waiting step and by parser, so a reply received during a wait
	 * calls reset on the same timer the step is blocked on.
	 */
	protected WaitTimer waitTimer = new WaitTimer();

	protected boolean skipLineCheck = false;

	/**
	 * Holds ConfirmDeviceInfo entries from message 528 replies; only analysisNetAddress empties
	 * it, so replies from both net-address rounds are counted together.
	 */
	protected LinkedList netAddressList = new LinkedList();
	/**
	 * Holds addresses found to collide; confirmAddressing sends a duplicate notice for each, and
	 * unconfirmAddressing repeats its round while this list is not empty.
	 */
	protected LinkedList duplicateAddressList = new LinkedList();
	/**
	 * Keyed by the Address built from a message 1027 reply; when a key arrives a second time it is
	 * removed and moved to duplicateAddressList.
	 */
	protected Hashtable htUnConfirmAddressList = new Hashtable();

	/**
	 * Holds a new confirm address queued for the master when a device claims the master's key;
	 * decideMyConfirmAddressInMaster applies it later and clears it.
	 */
	protected Address changeMyConfirmAddress;

	private PacketServiceForNASA parent;

	/**
	 * Volatile so that a stop request from another thread is seen; each step checks it after its
	 * timer runs.
	 */
	private volatile boolean endFlag = false;

	public void setEndFlag(boolean value) {
		endFlag = value;
	}

	public void expireWaitTimer() {
		waitTimer.expire();
	}

	
	boolean receiveNasaPacket;
	long receiveNasaPacketTime;
	
	/**
	 * Counts a packet only if it was flagged after the last polarity change, so a packet heard on
	 * the previous polarity is ignored; equal timestamps count as not received.
	 */
	protected boolean isRightReceiveNasaPacket(){
		if(receiveNasaPacket) {
			long time = receiveNasaPacketTime - polarChangeTime;
			if(time > 0) return true;
		}
		return false;
	}
	
	/**
	 * Setting the flag stamps the arrival time; clearing it leaves the old stamp, which is
	 * harmless because the flag is checked first.
	 */
	protected void setReceiveNasaPacket(boolean bSet) {
		receiveNasaPacket = bSet;
		if(bSet) receiveNasaPacketTime = System.currentTimeMillis();
	}
	
	long polarChangeTime;
	public void resetChangePolarTime() {
		polarChangeTime = System.currentTimeMillis();		
	}
	
	public void resetWaitTimer() {
		waitTimer.reset();
	}

	public NasaAddressing(PacketServiceForNASA parent) {
		this.parent = parent;
	}

	/**
	 * Every case acts only while this device is master, and the method always returns true.
	 * Message 528 carries a net address (0xFFFF is skipped), 1025 a confirmed address from sa, and
	 * 1027 an unconfirmed address built from data bytes 1 to 3; 8192 only resets the shared timer.
	 */
	protected boolean parser(Address sa, NasaMessageSet nms) {
		switch (nms.getMessageId()) {
		case 528: {
			if (parent.isMaster()) {
				resetWaitTimer();
				int receiveNetAddress = Utility.convertToInt(nms.getData());
				if (receiveNetAddress != 0xFFFF) { // not assigned
					netAddressList.add(new ConfirmDeviceInfo((byte)5, sa, receiveNetAddress));
				}
			}
			break;
		}
		case 1025: {
			if (parent.isMaster()) {
				resetWaitTimer();
				addDataConfirmAddressList(sa);
			}
			break;
		}
		case 1027: {
			if (parent.isMaster()) {
				resetWaitTimer();
				Address unConfirmAddr = new Address(1, sa.getChannelNo(), Utility.toUint32(nms.getData()[1]), Utility.toUint32(nms.getData()[2]),
						Utility.toUint32(nms.getData()[3]), 0);
				addDataUnconfirmAddressList(sa, unConfirmAddr);
			}
			break;
		}
		
		case 8192: {
			if (parent.isMaster()) {
				resetWaitTimer();
			}
			break;
		}
		default:
			break;
		}
		return true;
	}

	/**
	 * A master always advances. A non-master advances only when no packet was heard after the last
	 * polarity change; otherwise it returns false, which ends addressing without a contest.
	 */
	private boolean doLineCheck() {
		Logger.log(2, "*** [CH " + parent.getChannelNo() + "] Addressing : Line Check", true);
		currentStep = STEP_LINECHECK;
		boolean bRet = false;
		if (lineCheck()) {
			if (!parent.isMaster()) {
				if (isRightReceiveNasaPacket()) {
					return bRet;
				}
				nextStep();
				bRet = true;
			} else {
				nextStep();
				bRet = true;
			}
		}
		return bRet;
	}

	/**
	 * Drops buffered serial bytes and parse state and clears the received flag, so only traffic
	 * that arrives after the polarity switch is judged.
	 */
	void initDataAfterChangePolar() {
		parent.clearSerialBuffer();
		parent.clearParseData();
		setReceiveNasaPacket(false);
	}
	
	/**
	 * Listens in 2-second windows: 3 rounds for a master (count 2 down to 0) and 4 for other
	 * devices. With polar control, each round also listens for 2 seconds on the reversed polarity
	 * and then switches back, so a master waits at most 12 seconds. Returns true both when a
	 * packet is heard and when every round stays silent; it returns false only when a timer run
	 * fails or endFlag is set.
	 */
	private boolean lineCheck() {
		int count = 2;
		if (parent.isMaster()) {
			count = 2;
		} else {
			count = 3;
		}

		initDataAfterChangePolar();
		
		while (count >=0) {
			WaitTimer lineCheckTimer = new WaitTimer(2000);
			if (!lineCheckTimer.run()) return false;
			if (isRightReceiveNasaPacket()) return true;
			if(endFlag) return false;
			
			if (DevelopConfig.usePolarControl) {
				parent.changePolar();
				initDataAfterChangePolar();
				lineCheckTimer = new WaitTimer(2000);
				if (!lineCheckTimer.run()) return false;
				if(endFlag) return false;
				if (isRightReceiveNasaPacket()) return true;
				parent.changePolar();
				initDataAfterChangePolar();
			}
			count--;
		}
		
		return true;
	}

	/**
	 * Claims the master role before the contest so that masterContest runs; if the contest
	 * succeeds but parent.myLayer is not FIXED_LAYER, the role is dropped and false ends
	 * addressing.
	 */
	private boolean doMasterContest() {
		parent.serialCom.clearBuffer();
		parent.clearParseData();
		
		Logger.log(2, "*** [CH " + parent.getChannelNo() + "] Addressing : Master Contest", true);
		boolean bRet = false;
		currentStep = STEP_MASTER_CONTEST;
		parent.setMaster(true);
		
		if (masterContest()) {
			if (parent.myLayer != FIXED_LAYER) {
				parent.setMaster(false);
			} else {
				nextStep();
				bRet = true;
			}
		}

		return bRet;
	}

	private boolean masterContest() {
		if (!parent.isMaster()) {
			return false;
		}
		
		Logger.log(2, "*** [CH " + parent.getChannelNo() + "] Addressing : Send I'm master packet", true);
		parent.maker.sendPacketImMaster(parent.getConfirmAddress(), parent.myMasterLevel);
		Random random = new Random();
		int randomInt = random.nextInt(3000);
		waitTimer.setTimeOut(2000 + randomInt);
		if (!waitTimer.run()) return false;



		if (!endFlag && parent.isMaster()) {
			if (DevelopConfig.usePolarControl) {
				parent.changePolar();
				initDataAfterChangePolar();
				
				if (endFlag) return false;
				if (parent.isMaster()) {    
					Logger.log(2, "*** [CH " + parent.getChannelNo() + "] Addressing : Send I'm master packet", true);
					parent.maker.sendPacketImMaster(parent.getConfirmAddress(), parent.myMasterLevel);
					
					waitTimer.setTimeOut(2000 + randomInt);
					if (!waitTimer.run()) return false;
					
					if (endFlag || !parent.isMaster()) return false;
				} else {
					return false;
				}
				
				parent.changePolar();
				initDataAfterChangePolar();
				
				if (endFlag || !parent.isMaster()) return false;
			}
			
			return true;
		}
		return false;
	}

	/**
	 * Sends the network-status change twice and then runs two net-address request rounds; with
	 * polar control, devices are told to swap polarity before each round. Replies from both rounds
	 * build up in netAddressList, and the winner from analysisNetAddress is broadcast last.
	 */
	private boolean doNetAddressing() {
		if (!parent.isMaster()) {
			return false;
		}
		Logger.log(2, "*** [CH " + parent.getChannelNo() + "] Addressing : Net Address", true);
		currentStep = STEP_NETADDRESSING;
		parent.setMaster(true);
		parent.myLayer = FIXED_LAYER;

		parent.serialCom.clearBuffer();
		parent.clearParseData();
		parent.maker.sendPacketChangeNetworkStatusWhileAutoAddressing(parent.getConfirmAddress(), true);
		parent.maker.sendPacketChangeNetworkStatusWhileAutoAddressing(parent.getConfirmAddress(), true);

		if (DevelopConfig.usePolarControl) {
			sendPacketChangePolar();
		}
		if (!netAddressing()) {
			return false;
		}
		if (DevelopConfig.usePolarControl) {
			sendPacketChangePolar();
		}
		
		if (netAddressing()) {											// 전체 device 에게 Network address 를 물어본 후 장치들이 답을 하도록 유도해야 함.
			parent.maker.sendPacketSetNetAddress(parent.getConfirmAddress(), analysisNetAddress());
			nextStep();
			
			return true;
		} else {
			return false;
		}

	}
	
	
	/**
	 * Succeeds only if the 2-second collection wait completes, endFlag is clear and this device is
	 * still master.
	 */
	private boolean netAddressing() {
		parent.maker.sendPacketRequestNetAddress(parent.getConfirmAddress());
		waitTimer.setTimeOut(2000);
		if (!waitTimer.run()) return false;

		if (!endFlag && parent.isMaster()) {
			return true;
		}
		return false;
	}

	/**
	 * Rebuilds the confirmed-address table, seeding it with the master's own address. A valid
	 * setup address (type 3) takes priority over a valid confirm address (type 4). With neither
	 * valid, the confirm address becomes 0xFE/0xFF, and decideMyConfirmAddressInMaster registers a
	 * real key later.
	 */
	private boolean doConfirmAddressing() {
		if (!parent.isMaster()) {
			return false;
		}
		
		Logger.log(2, "*** [CH " + parent.getChannelNo() + "] Addressing : Gather Confirm Address", true);
		currentStep = STEP_CONFIRM_ADDRESSING;

		// Setup 장비는 설정된 주소를 최우선으로 사용
		parent.htConfirmAddressList.clear();
		duplicateAddressList.clear();

		if (parent.validAddress(parent.getSetupAddress())) { // 세팅된 주소가 있으면
			parent.getConfirmAddress().setData1(parent.getSetupAddress().getData1());
			parent.getConfirmAddress().setData2(parent.getSetupAddress().getData2());
			parent.htConfirmAddressList.put(new Integer(parent.getSetupAddress().getData1()), new ConfirmDeviceInfo((byte)3, parent.getSetupAddress()));
		} else {
			if (parent.validAddress(parent.getConfirmAddress())) { // 장치가 가진 주소가 있으면
				parent.htConfirmAddressList.put(new Integer(parent.getConfirmAddress().getData1()), new ConfirmDeviceInfo((byte)4, parent.getConfirmAddress()));
			} else {
				// Master Unconfirm
				parent.getConfirmAddress().setData1(0xFE);
				parent.getConfirmAddress().setData2(0xFF);
			}
		}
		
		if (confirmAddressing()) {
			nextStep();
		} else {
			return false;
		}
		return true;
	}

	/**
	 * After the 2-second collection window, the master settles its own address and then sends one
	 * duplicate notice per colliding address, waiting 2 seconds after each notice.
	 */
	private boolean confirmAddressing() {
		if (!parent.isMaster()) {
			return false;
		}
		parent.maker.sendPacketRequestConfirmAddress(parent.getConfirmAddress());
		waitTimer.setTimeOut(2000);
		if (!waitTimer.run()) return false;
		
		if (!endFlag && parent.isMaster()) {
			decideMyConfirmAddressInMaster(); // 마스터의 Confirm Address
			if (duplicateAddressList.size() > 0) { // sendPacketDuplicateConfirmAddress
				// Iterates over a copy because parser can still add to duplicateAddressList during
				// the waits inside this loop.
				Iterator itr = new LinkedList(duplicateAddressList).iterator();
				while (itr.hasNext()) {
					Address duplicateAddr = (Address) itr.next();
					parent.maker.sendPacketDuplicateConfirmAddress(parent.getConfirmAddress(), duplicateAddr);
					waitTimer.setTimeOut(2000);
					if (!waitTimer.run()) return false;
					
					if (endFlag || !parent.isMaster()) return false;
				}
			}
			return true;
		}
		return false;
	}

	private boolean doUnconfirmAddressing() {
		if (!parent.isMaster()) {
			return false;
		}
		
		Logger.log(2, "*** [CH " + parent.getChannelNo() + "] Addressing : Gather Unconfirm Address", true);
		currentStep = STEP_UNCONFIRM_ADDRESSING;
		if (unconfirmAddressing()) {
			nextStep();
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Each round clears both collections, waits 2 seconds for 1027 replies, assigns confirmed
	 * addresses, and sends each device its new address with a 2-second wait per device. The whole
	 * round repeats if any duplicate was recorded, including one recorded during those sends.
	 */
	private boolean unconfirmAddressing() {
		boolean replay = false;
		do {
			replay = false;
			duplicateAddressList.clear();
			htUnConfirmAddressList.clear();
			parent.maker.sendPacketRequestUnconfirmAddress(parent.getConfirmAddress());
			waitTimer.setTimeOut(2000);
			if (!waitTimer.run()) return false;
			
			if (endFlag) return false;
			if (parent.isMaster()) {
				makeUnconfirmAddressToConfirmAddress();
	
				Enumeration values = htUnConfirmAddressList.elements();
				while (values.hasMoreElements()) {
					UnconfirmDeviceInfo nasaUnconfirmAddressingDevice = (UnconfirmDeviceInfo) values.nextElement();
					parent.maker.sendPacketUnconfirmAddressToConfirmAddress(parent.getConfirmAddress(), nasaUnconfirmAddressingDevice);
					waitTimer.setTimeOut(2000);
					if (!waitTimer.run()) return false;
					
					if (endFlag || !parent.isMaster()) return false;
				}
			} else {
				return false;
			}
			
			if (duplicateAddressList.size() > 0) {
				replay = true;
			}
		} while (replay);
		return true;
	}

	/**
	 * Switches this device's polarity, broadcasts the exchange-polarity packet, waits 300 ms and
	 * then switches back; an interrupt during the sleep returns before the second switch.
	 */
	private void sendPacketChangePolar() {
		if (!parent.isMaster()) return;
		
		parent.changePolar();
		initDataAfterChangePolar();
		
		Logger.log(2, "*** [CH " + parent.getChannelNo() + "] Broadcast to change the Polar of Devices", true);
		parent.maker.sendPacketExchangPolor(parent.getConfirmAddress());

		try {
			Thread.sleep(300);
		} catch (InterruptedException e) { return; }

		parent.changePolar();
		initDataAfterChangePolar();
	}

	public void run() {
		doAddressing();
	}

	/**
	 * With skipLineCheck the run starts at the master contest; after that, each pass runs the step
	 * named by currentStep, and endFlag is set on every exit before parent.endAutoAddressing.
	 */
	protected void doAddressing() {
		boolean bRet = false;
		if (skipLineCheck) {
			bRet = doMasterContest();
		} else {
			bRet = doLineCheck();
		}
		while (bRet) {
			switch (currentStep) {
			case STEP_LINECHECK:
				bRet = doLineCheck();
				break;
			case STEP_MASTER_CONTEST:
				bRet = doMasterContest();
				break;
			case STEP_NETADDRESSING:
				bRet = doNetAddressing();
				break;
			case STEP_CONFIRM_ADDRESSING:
				bRet = doConfirmAddressing();
				break;
			case STEP_UNCONFIRM_ADDRESSING:
				bRet = doUnconfirmAddressing();
				break;
			default:
				Logger.log(2, "*** [CH " + parent.getChannelNo() + "] Addressing : End Addressing", true);
				currentStep = END_ADDRESSING;
				bRet = false;
				break;
			}
		}
		endFlag = true;
		parent.endAutoAddressing();
	}

	/**
	 * Thread.start may be called only once per instance, so a second call throws
	 * IllegalThreadStateException.
	 */
	public void startAddressing(boolean skipLineCheck) {
		this.skipLineCheck = skipLineCheck;
		this.start();
	}

	public void nextStep() {
		currentStep++;
	}

	/**
	 * Counts how often each net address was reported, including the master's own unless it is
	 * 0xFFFF, and picks the most frequent one. For example, master 0x10 with replies 0x20, 0x20
	 * and 0x30 gives counts 0x10:1, 0x20:2, 0x30:1 and returns 0x20. When exactly two addresses
	 * each appear once, the master's entry is removed so the other address wins.
	 */
	protected int analysisNetAddress() {
		int oldMyNetAddress = parent.myAddressDataSet.netAddress;
		ConfirmDeviceInfo nasaAddressingDevice;
		Hashtable htNetAddressCnt = new Hashtable();

		if (parent.myAddressDataSet.netAddress != 0xFFFF) {
			htNetAddressCnt.put(new Integer(parent.myAddressDataSet.netAddress), new Integer(1));
		}

		Iterator itr = netAddressList.iterator();
		while (itr.hasNext()) {
			nasaAddressingDevice = (ConfirmDeviceInfo) itr.next();
			Integer cnt = (Integer) htNetAddressCnt.get(new Integer(nasaAddressingDevice.getNetAddress()));
			if (cnt != null) {
				htNetAddressCnt.put(new Integer(nasaAddressingDevice.getNetAddress()), new Integer(cnt.intValue() + 1));
			} else {
				htNetAddressCnt.put(new Integer(nasaAddressingDevice.getNetAddress()), new Integer(1));
			}
		}

		// 마스터의 NetAddress를 제외시킬 것인가?
		// 다른 NetAddress가 없고, 마스터의 NetAddress만 나왔다면 결과에서 빼도 되겠지...
		if (htNetAddressCnt.size() == 2) {
			Set s = htNetAddressCnt.entrySet();
			Iterator i = s.iterator();
			int maxValue = 0;
			while (i.hasNext()) {
				Map.Entry m = (Map.Entry) i.next();
				Integer value = (Integer) m.getValue();
				maxValue = Math.max(value.intValue(), maxValue);
			}
			if (maxValue == 1) { // 신호가 2개 이고, 마스터것 제외하고 다른것은 1개뿐이면, 마스터의 것을 빼도 되겠군!
				htNetAddressCnt.remove(new Integer(parent.myAddressDataSet.netAddress));
			}
		}

		int compareValue = 0;
        int returnValue = 0xFFFF;
		Set s = htNetAddressCnt.entrySet();
		Iterator i = s.iterator();
		while (i.hasNext()) {
			Map.Entry m = (Map.Entry) i.next();
			Integer key = (Integer) m.getKey();
			Integer value = (Integer) m.getValue();
			compareValue = Math.max(value.intValue(), compareValue);
			// The value updates whenever a count equals the running maximum, so among equal top
			// counts the entry met last in Hashtable iteration order wins.
			if (value.intValue() == compareValue) {
				returnValue = key;
			}
		}

		// 사용할 NetAddress가 없으면 랜덤으로 정한다
		if (returnValue == 0xFFFF) {
			Random r = new Random();
			returnValue = r.nextInt(0xfffe);
		}

		// Stores the result; if it changed, the setup address is reset to 255/255, and the reply
		// list is cleared for the next run.
		parent.myAddressDataSet.netAddress = returnValue;
		if (oldMyNetAddress != parent.myAddressDataSet.netAddress) {
			parent.myAddressDataSet.setSetupAddress(255, 255);
		}

		netAddressList.clear();
		htNetAddressCnt.clear();
		htNetAddressCnt = null;
		return returnValue;
	}

	/**
	 * Acts only without a valid setup address. A valid confirm address other than the 0xFE
	 * placeholder is kept, unless a change was queued by addDataConfirmAddressList. Otherwise the
	 * master takes the key returned by parent.findNextAddressingKey, with data2 set to 0xFF, and
	 * registers it as type 4.
	 */
	protected void decideMyConfirmAddressInMaster() {
		if (!parent.validAddress(parent.myAddressDataSet.setupAddress)) {
			if (parent.validAddress(parent.myAddressDataSet.confirmAddress)
					&& (parent.myAddressDataSet.confirmAddress.getData1() != 0xFE)) {
				if (changeMyConfirmAddress != null) {
					parent.setConfirmAddress(changeMyConfirmAddress.getData1(), 0xFF );
					changeMyConfirmAddress = null;
				}
			} else {
				parent.myAddressDataSet.confirmAddress.setData1(parent.findNextAddressingKey());
				parent.myAddressDataSet.confirmAddress.setData2(0xFF);
				parent.htConfirmAddressList.put(parent.getAddressingKey(parent.myAddressDataSet.confirmAddress), new ConfirmDeviceInfo((byte)4, parent.myAddressDataSet.confirmAddress));
			}
		}
	}

	/**
	 * Each unconfirmed device gets the key from parent.findNextAddressingKey. On FIXED_LAYER the
	 * key becomes data1, and data2 is 0xFF when data0 exceeds 80 and 0x00 otherwise. On layer 2,
	 * data1 copies the master's value and the key becomes data2. On any other layer the key is
	 * fetched but not assigned.
	 */
	protected void makeUnconfirmAddressToConfirmAddress() {
		Enumeration values = htUnConfirmAddressList.elements();
		while (values.hasMoreElements()) {
			UnconfirmDeviceInfo nasaUnconfirmAddressingDevice = (UnconfirmDeviceInfo) values.nextElement();
			int newKey = parent.findNextAddressingKey();
			if (parent.myLayer == FIXED_LAYER) {
				nasaUnconfirmAddressingDevice.getConfirmAddress().setData1(newKey);
				if (nasaUnconfirmAddressingDevice.getConfirmAddress().getData0() > 80) {
					nasaUnconfirmAddressingDevice.getConfirmAddress().setData2(0xFF);
				} else {
					nasaUnconfirmAddressingDevice.getConfirmAddress().setData2(0x00);
				}
				parent.htConfirmAddressList.put(new Integer(newKey), new ConfirmDeviceInfo((byte)2, nasaUnconfirmAddressingDevice.getConfirmAddress()));
			} else if (parent.myLayer == 2) {
				nasaUnconfirmAddressingDevice.getConfirmAddress().setData1(parent.myAddressDataSet.confirmAddress.getData1());
				nasaUnconfirmAddressingDevice.getConfirmAddress().setData2(newKey);
				parent.htConfirmAddressList.put(new Integer(newKey), new ConfirmDeviceInfo((byte)2, nasaUnconfirmAddressingDevice.getConfirmAddress()));
			}
		}
	}

	/**
	 * Ignores replies with data1 0xFF and runs only on FIXED_LAYER. A new key is stored as type 2.
	 * If the key belongs to the master's entry (type 4), the device keeps it and a new key for the
	 * master is queued in changeMyConfirmAddress. If it belongs to a setup entry (type 3), the
	 * entry stays and the device is recorded as a duplicate. For any other entry where equalCLAddr
	 * holds, the entry is removed and both addresses are recorded as duplicates.
	 */
	protected void addDataConfirmAddressList(Address addr) {
		
		ConfirmDeviceInfo nasaAddressingDevice;
		
		/*
		 * 255는 모든장치로 단순 리턴을 요청하기 위한명령, 이경우에는 처리하지 않는다.
		 */
		if (parent.myLayer == FIXED_LAYER && addr.getData1() != 0xFF) {
			nasaAddressingDevice = (ConfirmDeviceInfo) parent.htConfirmAddressList.get(parent.getAddressingKey(addr));

			if (nasaAddressingDevice == null) {
				parent.htConfirmAddressList.put(parent.getAddressingKey(addr), new ConfirmDeviceInfo((byte)2, addr));
			} else if (nasaAddressingDevice.getType() == 4) {
				// 둘중에 하나를 다른번호로 바꿔야 할것이여...
				int newKey = parent.findNextAddressingKey();
				parent.htConfirmAddressList.remove(parent.getAddressingKey(nasaAddressingDevice.getAddress()));
				parent.htConfirmAddressList.put(parent.getAddressingKey(addr), new ConfirmDeviceInfo((byte)2, addr));

				changeMyConfirmAddress = (Address) parent.getConfirmAddress().clone();
				changeMyConfirmAddress.setData1(newKey);
				parent.htConfirmAddressList.put(parent.getAddressingKey(changeMyConfirmAddress), new ConfirmDeviceInfo((byte)4, changeMyConfirmAddress)); // 새로운값으로
			} else if (nasaAddressingDevice.getType() == 3) {
				// 등록된 Addr은 수정금지지만.. 중복된건 추가해야 할것이여...
				if (nasaAddressingDevice.getAddress().equalCLAddr(addr)) {
					if (!duplicateAddressList.contains(addr)) {
						duplicateAddressList.add(addr);
					}
				}
			} else {
				if (nasaAddressingDevice.getAddress().equalCLAddr(addr)) {
					parent.htConfirmAddressList.remove(parent.getAddressingKey(nasaAddressingDevice.getAddress()));
					if (!duplicateAddressList.contains(addr)) {
						duplicateAddressList.add(addr);
					}
					if (!duplicateAddressList.contains(nasaAddressingDevice.getAddress())) {
						duplicateAddressList.add(nasaAddressingDevice.getAddress());
					}
				}
			}
		}
	}

	/**
	 * The first reply with a given address is kept; a second one removes it and records it as a
	 * duplicate, so a third reply with that address is stored again as new.
	 */
	protected void addDataUnconfirmAddressList(Address da, Address randomAddr) {
		if (htUnConfirmAddressList.get(randomAddr) == null) {
			htUnConfirmAddressList.put(randomAddr, new UnconfirmDeviceInfo(da, randomAddr));
		} else {
			htUnConfirmAddressList.remove(randomAddr);
			if (!duplicateAddressList.contains(randomAddr))
				duplicateAddressList.add(randomAddr);
		}
	}
}
