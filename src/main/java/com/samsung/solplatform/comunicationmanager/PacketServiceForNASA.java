/*
 * Runs one serial channel of the NASA bus. Incoming frames pass through receive485Data, which
 * checks the CRC, handles replies from the communication micom inline and queues bus packets for
 * the parse thread. parser then calls parseCommandField to gate each packet on the network state,
 * then parseSpecialPacket for addressing, plug-and-play, master election and layer messages, and
 * parseNormalPacket for device status. The shared flags finishAutoAddress, finishPlugAndPlay,
 * myAddressDataSet.master, myLayer and currentNetState decide which branch each packet takes. open
 * must run after construction and before traffic, and close stops the threads in reverse.
 */
package com.samsung.solplatform.comunicationmanager;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForHwControl;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForPopup;
import com.samsung.solplatform.comunicationmanager.data.AddressDataSet;
import com.samsung.solplatform.comunicationmanager.data.ConfirmDeviceInfo;
import com.samsung.solplatform.comunicationmanager.data.IEPsDataAssignAddress;
import com.samsung.solplatform.comunicationmanager.data.PnpDeviceInfo;
import com.samsung.solplatform.comunicationmanager.maker.Maker;
import com.samsung.solplatform.comunicationmanager.maker.MakerForNASA;
import com.samsung.solplatform.comunicationmanager.unit.BaseUnitResource;
import com.samsung.solplatform.comunicationmanager.unit.nasa.AHUPanelUnitResource;
import com.samsung.solplatform.comunicationmanager.unit.nasa.DvmUnitResource;
import com.samsung.solplatform.comunicationmanager.unit.nasa.IndoorUnitResource;
import com.samsung.solplatform.comunicationmanager.unit.nasa.OutdoorUnitResource;
import com.samsung.solplatform.comunicationmanager.unit.nasa.PeakIMUnitResource;
import com.samsung.solplatform.comunicationmanager.unit.nasa.PowerIMUnitResource;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.TrackingDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.DvmUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.common.NasaMessageSet;
import com.samsung.solplatform.global.common.NasaPacket;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SerialInfo;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.NasaUtility;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.rs485.IEPsDataForSerial;
import com.samsung.solplatform.rs485.MESerialImpl;
import com.samsung.solplatform.rs485.SESerialImpl;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public class PacketServiceForNASA extends SerialBasePacketService
{
	/**
	 * Values stored in currentNetState. Much of the class compares against the literals 1 to 4
	 * instead of these names, so renumbering them would silently break those checks.
	 */
	public static final int STATE_DOWNLOAD = 1;
	public static final int STATE_ADDRESSING = 2;
	public static final int STATE_GATHERINFORM = 3;
	public static final int STATE_NORMAL = 4;

	/**
	 * Set together with forNasaProtocolThread.normalStatusStartTime when a normal-type packet
	 * arrives outside the normal state. returnNormalStatus clears it, and so do gather, install
	 * and download packets.
	 */
	protected boolean doingNormalStatusReturnTimer = false;
	protected boolean doingAddressingFinishTimer = false;
	protected boolean doingSendImAlivePacketTimer = false;
	/**
	 * True while changePolar waits for the micom's polarity acknowledgement. While it is set,
	 * receive485Data does not queue bus packets for parsing.
	 */
	protected boolean waitAckOfChangePolar = false;

	/**
	 * Starts in the addressing state, so normal-type packets are held back until the state becomes
	 * 4.
	 */
	protected int currentNetState = STATE_ADDRESSING;
	/**
	 * Guards the one-time actions on entering the gather, install or download state: cancelling
	 * PnP, clearing the serial buffer and stopping retries. Normal packets and several message ids
	 * reset it.
	 */
	protected boolean notifyStop = false;

	/**
	 * 1 or 2, and only these two values are ever assigned. It picks which address byte acts as
	 * this node's index: data1 on layer 1, data2 on layer 2.
	 */
	protected int myLayer = 1;
	/**
	 * Snapshot of the last persisted addresses. saveNasaInformation compares against it and writes
	 * XML only when myAddressDataSet has changed.
	 */
	protected AddressDataSet initAddressDataSet = new AddressDataSet();
	protected AddressDataSet myAddressDataSet = new AddressDataSet();
	protected MakerForNASA maker = null;
	/**
	 * 255 marks a node not taking part in master contention. makeRandomMasterLevel only returns 0
	 * to 126, so a rolled level never equals this marker.
	 */
	protected int myMasterLevel = 255;
	/**
	 * Fixed local address (data1 and data2 both 255) used as the source of packets to the
	 * communication micom and accepted as a destination by isMyPacket.
	 */
	private Address initAddress;

	private NasaAddressing nasaAddressingMgr = null;
	/**
	 * finishAutoAddress and finishPlugAndPlay together mean the node is fully set up. Both must be
	 * true before retries start and before the popup is cleared.
	 */
	protected boolean finishAutoAddress = false;
	protected boolean finishPlugAndPlay = false;
	/**
	 * True once a master has assigned this node's confirm address. doRequestPnp then sends a PnP
	 * request only when forced or when the setup address differs.
	 */
	protected boolean bRecvConfirmAddressFromMaster = false;
	protected boolean receiveImMasterFF = false;

	/**
	 * Maps getAddressingKey values to ConfirmDeviceInfo entries of type 2, 3 or 4.
	 * findNextAddressingKey reads its keys to pick a free index, and a master reports its size in
	 * message 9216.
	 */
	protected Hashtable htConfirmAddressList = new Hashtable();

	/**
	 * Set by the first bus packet seen while addressing, or the first after setup completes. A
	 * slave that finishes addressing with this still false promotes itself to master.
	 */
	protected boolean receiveNasaPacket = false;
	protected boolean communicationErrorLed = false;
	protected boolean bSendPnpRequestPacket = false;
	/**
	 * Static, so a single flag is shared by every channel instance. It records that a state popup
	 * is up, so the popup is raised once and cleared once.
	 */
	public static boolean bStaticPopup = false;
	private NasaTracking nasaTrackingMgr = null;

	NasaProtocolThread forNasaProtocolThread = null;
	NasaPnp nasaPnpMgr = null;

	public boolean isFinishAutoAddress()
	{
		return finishAutoAddress;
	}

	public void setNetworkState(int myNetworkState)
	{
		currentNetState = myNetworkState;
	}

	public int getNetworkState()
	{
		return currentNetState;
	}

	public boolean isMaster()
	{
		return myAddressDataSet.master;
	}

	public Address getConfirmAddress()
	{
		return myAddressDataSet.confirmAddress;
	}

	public Address getSetupAddress()
	{
		return myAddressDataSet.setupAddress;
	}

	public void setConfirmAddress(int data1, int data2)
	{
		myAddressDataSet.confirmAddress.setData1(data1);
		myAddressDataSet.confirmAddress.setData2(data2);
	}

	public void setSetupAddress(int data1, int data2)
	{
		myAddressDataSet.setupAddress.setData1(data1);
		myAddressDataSet.setupAddress.setData2(data2);
	}

	/**
	 * Dropping from master to slave also clears the PnP flags, so the node must go through
	 * plug-and-play again as a slave. Setting slave on a node that is already a slave changes
	 * nothing else.
	 */
	public void setMaster(boolean isMaster)
	{
		if (!isMaster)
		{
			if (myAddressDataSet.master)
			{
				finishPlugAndPlay = false;
				bRecvConfirmAddressFromMaster = false;
			}

		}

		myAddressDataSet.master = isMaster;
	}

	public void clearSerialBuffer()
	{
		serialCom.clearBuffer();
	}

	public void clearParseData()
	{
		if (parseThread != null)
			parseThread.clearData();
	}

	/**
	 * Both phases are needed. A node that has finished addressing but still waits on PnP returns
	 * false.
	 */
	public boolean isFinishAddressAndPnP()
	{
		if ((finishAutoAddress) && (finishPlugAndPlay))
		{
			return true;
		}

		return false;
	}

	/**
	 * On layer 1 the value goes into data1, on layer 2 into data2. A layer-1 master given 255
	 * drops the table entry under its old setup key and re-registers itself under its confirm key
	 * with type 4, so the table keeps one entry for itself. The result is saved to SerialInfo and
	 * the XML config in every case.
	 */
	public void setMySetupAddress(int addrNo)
	{
		if (myLayer == 1)
		{
			if (isMaster())
			{
				if (addrNo == 255)
				{
					htConfirmAddressList.remove(getAddressingKey(myAddressDataSet.setupAddress));
					myAddressDataSet.setupAddress.setData1(addrNo);
					htConfirmAddressList.put(getAddressingKey(myAddressDataSet.confirmAddress), new ConfirmDeviceInfo(4, myAddressDataSet.confirmAddress));
				}
				else
				{
					myAddressDataSet.setupAddress.setData1(addrNo);
				}
			}
			else
			{
				myAddressDataSet.setupAddress.setData1(addrNo);
			}
		}
		else if (myLayer == 2)
		{
			myAddressDataSet.setupAddress.setData2(addrNo);
		}

		writeSerialInfo();
		SystemConfig.writeXML();
	}

	public int getMyLayer()
	{
		return myLayer;
	}

	public Address getmyConfirmAddress()
	{
		return myAddressDataSet.confirmAddress;
	}

	/**
	 * Loads both address sets from the channel's stored SerialInfo, or from defaults built for
	 * this channel when none exists. data0 is then forced to the project device number on all four
	 * addresses, so a stored data0 is never used.
	 */
	protected void readSerialInfo()
	{
		SerialInfo serialInformation = SystemConfig.getSerialInfo(serialChannelNo);
		if (serialInformation == null)
			serialInformation = new SerialInfo(serialChannelNo, protocolType);

		initAddressDataSet.copyData(serialInformation);
		myAddressDataSet.copyData(serialInformation);

		initAddressDataSet.confirmAddress.setData0(DevelopConfig.projectDeviceNo);
		initAddressDataSet.setupAddress.setData0(DevelopConfig.projectDeviceNo);
		myAddressDataSet.confirmAddress.setData0(DevelopConfig.projectDeviceNo);
		myAddressDataSet.setupAddress.setData0(DevelopConfig.projectDeviceNo);
	}

	/**
	 * Copies the live addresses, polarity, master flag and net address into the channel's
	 * SerialInfo. The file is not written here; callers follow with SystemConfig.writeXML.
	 */
	protected void writeSerialInfo()
	{
		SerialInfo serialInformation = SystemConfig.getSerialInfo(serialChannelNo);
		if (serialInformation == null)
			serialInformation = new SerialInfo(serialChannelNo, protocolType);

		serialInformation.setConfirmAddress(myAddressDataSet.confirmAddress.getData1(), myAddressDataSet.confirmAddress.getData2());
		serialInformation.setSetupAddress(myAddressDataSet.setupAddress.getData1(), myAddressDataSet.setupAddress.getData2());
		serialInformation.setPolar(myAddressDataSet.polar);
		serialInformation.setMaster(myAddressDataSet.master);
		serialInformation.setNetAddress(myAddressDataSet.netAddress);
	}

	/**
	 * Order matters here. readSerialInfo must fill myAddressDataSet before the random address and
	 * polarity are taken from it, and serialCom must exist before MakerForNASA, which is built
	 * with it. Threads are only created here and are started later in open.
	 */
	public PacketServiceForNASA(int channelNo)
	{
		super(channelNo);
		protocolType = 2;

		initAddress = new Address(1, channelNo, DevelopConfig.projectDeviceNo, 255, 255, 30);
		readSerialInfo();
		this.myAddressDataSet.makeRandomAddress();

		Logger.log(2, new StringBuffer("*** [CH ").append(serialChannelNo).append("] Initialize Polor ").toString(), true);

		if (!DevelopConfig.pcEnv)
		{
			// When polarity is driven by GPIO, the stored polarity is pushed to hardware at once
			// as command 20: 1 if polar is true, 0 otherwise. Otherwise open sends it to the micom
			// as a packet.
			if ((DevelopConfig.usePolarControl) && (DevelopConfig.controlCommMicomByGPIO))
			{
				IEPsDataForHwControl iepsData = new IEPsDataForHwControl("CommunicationMicom", channelNo, myAddressDataSet.polar ? 1 : 0);
				IEPs ieps = new IEPs("COMPONENT_RS485", "COMPONENT_COMMUNICATION_MICOM", 20, iepsData);
				IEPsManager.callback(ieps);
			}
		}
		if (DevelopConfig.jvmSE)
		{
			serialCom = new SESerialImpl(channelNo, protocolType);
		}
		else
		{
			serialCom = new MESerialImpl(channelNo, protocolType);
		}
		maker = new MakerForNASA(this, serialCom);
		forNasaProtocolThread = new NasaProtocolThread(this);
		forNasaProtocolThread.setName("ThreadForNasaProtocol");

		this.nasaPnpMgr = new NasaPnp(this);
	}

	/**
	 * Opens the port, starts the maker, the PnP thread, the parse thread and the protocol thread,
	 * and registers for events. With micom control it then sends the stored polarity, waits 300
	 * ms, and asks twice for the micom version, 300 ms apart. The version reply is stored in
	 * micomVersionInfo by receive485Data.
	 */
	public void open()
	{
		Logger.log(2, "* Open Serial");
		Logger.log(2, new StringBuffer("* Channel No : COM").append(serialChannelNo).toString());
		Logger.log(2, "* Channel Type : NASA");

		this.serialCom.open();
		maker.startMaker();
		this.nasaPnpMgr.start();
		if (!jigTest)
			this.doingSendImAlivePacketTimer = true;

		startParseThread();
		forNasaProtocolThread.start();
		IEPsManager.registerObject(getKey(), this);

		if ((DevelopConfig.usePolarControl) && (!DevelopConfig.controlCommMicomByGPIO))
		{
			Address da = new Address(1, serialChannelNo, 0, 255, 255, 0);
			this.maker.sendPacketExchangPolorToCommunicateMicom(this.initAddress, da, this.myAddressDataSet.polar);
			try
			{
				Thread.sleep(300L);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		if (!DevelopConfig.controlCommMicomByGPIO)
		{
			for (int i = 0; i < 2; ++i)
			{
				Address da = new Address(1, serialChannelNo, 0, 255, 255, 0);
				this.maker.sendPacketVersionInfoToCommunicateMicom(this.initAddress, da);
				try {
					Thread.sleep(300L);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * The first call sends LED value 1 to the HW control service and later calls send 7. The flag
	 * that tells them apart is cleared in receive485Data when a bus packet arrives, and that path
	 * also sends 1 again.
	 */
	void comm485LedError()
	{
		if (jigTest)
			return;

		if (!communicationErrorLed)
		{
			IEPs iepsData = new IEPs("COMPONENT_RS485", "COMPONENT_HW_CONTROL_SERVICE", 30, new Integer(1));
			IEPsManager.callback(iepsData);
		}
		else
		{
			IEPs iepsData = new IEPs("COMPONENT_RS485", "COMPONENT_HW_CONTROL_SERVICE", 30, new Integer(7));
			IEPsManager.callback(iepsData);
		}

		communicationErrorLed = true;
	}

	/**
	 * Called when the normal-return timer expires. It moves to state 4 and resumes whatever setup
	 * step is still open: a master restarts addressing, a slave requests PnP, and a fully set-up
	 * node starts retries and dismisses the popup if one is shown.
	 */
	void returnNormalStatus()
	{
		doingNormalStatusReturnTimer = false;

		Logger.log(2, new StringBuffer("*** [CH ").append(serialChannelNo).append("] Timeout 3sec. my net state is entered to a [normal] state").toString(), true);
		this.notifyStop = false;
		this.currentNetState = 4;

		if (!this.finishAutoAddress)
		{
			if (this.myAddressDataSet.master)
				startAutoAddressing(true);
			else
				doRequestPnp(false, true);
		}
		else if (!this.finishPlugAndPlay)
		{
			if (!this.myAddressDataSet.master)
				doRequestPnp(false, true);
		}
		else if ((this.finishAutoAddress) && (this.finishPlugAndPlay))
		{
			startRetryThread();

			if (bStaticPopup)
			{
				IEPsDataForPopup iepsData = new IEPsDataForPopup(serialChannelNo, 0);
				IEPs iepPopUpData = new IEPs("COMPONENT_RS485", "COMPONENT_POPUPMANAGER", 9, iepsData);
				IEPsManager.callback(iepPopUpData);
				bStaticPopup = false;
			}
		}
	}

	/**
	 * With micom control it sends the inverted polarity and polls every 300 ms for the
	 * acknowledgement. The loop runs for nCntSec 1 through 9, so it waits at most about 2.7 s.
	 * receive485Data clears waitAckOfChangePolar and records the new polarity when the micom
	 * answers.
	 */
	public void changePolar()
	{
		if (DevelopConfig.usePolarControl)
		{
			if (!DevelopConfig.controlCommMicomByGPIO)
			{
				Address da = new Address(1, serialChannelNo, 0, 255, 255, 0);
				waitAckOfChangePolar = true;
				maker.sendPacketExchangPolorToCommunicateMicom(initAddress, da, !myAddressDataSet.polar);
				int nCntSec = 0;
				while (++nCntSec < 10)
				{
					if (!(this.waitAckOfChangePolar))
						break;

					try
					{
						Thread.sleep(300L);
					}
					catch (InterruptedException e)
					{
						break;
					}
				}
				// Cleared on every exit, including a timeout or interrupt, so packet parsing
				// resumes even without an acknowledgement.
				this.waitAckOfChangePolar = false;
			}
			else
			{
				// In GPIO mode the toggle goes through the communication micom component as
				// command 19, without waiting, and polar is not updated here.
				IEPsDataForHwControl iepsData = new IEPsDataForHwControl("CommunicationMicom", serialChannelNo);
				IEPs ieps = new IEPs("COMPONENT_RS485", "COMPONENT_COMMUNICATION_MICOM", 19, iepsData);
				IEPsManager.callback(ieps);
			}
		}
	}

	/**
	 * Reloads the stored addresses first, so a restart begins from the persisted values rather
	 * than from the live ones.
	 */
	public void restartAutoAddressing()
	{
		readSerialInfo();

		if (myAddressDataSet.master)
		{
			startAutoAddressing(true);
		}
		else
		{
			finishPlugAndPlay = false;
			bRecvConfirmAddressFromMaster = false;

			doRequestPnp(false, true);
		}

		setbPowerStandbyMode(false);
	}

	/**
	 * Unregisters first so no new events arrive while the threads stop. The maker is destroyed
	 * before the serial port is closed.
	 */
	public void close()
	{
		IEPsManager.unRegisterObject(getKey());
		stopRetryThread();
		stopParseThread();

		// Clearing the timer flags keeps the timer actions from firing while shutdown is in
		// progress.
		this.doingNormalStatusReturnTimer = false;
		this.doingSendImAlivePacketTimer = false;
		this.doingAddressingFinishTimer = false;

		stopAutoAddressingThread();
		stopPnpThread();
		stopNasaPacketServiceThread();

		maker.destroyMaker();
		serialCom.close();
	}

	/**
	 * Command set 1 carries received frames. Command set 3 echoes frames that were sent, and these
	 * are ignored until addressing has finished.
	 */
	public void onReceiveEvent(IEPs ieps)
	{
		switch (ieps.getCommandSet())
		{
		case 1:
			receive485Data(ieps);
			break;
		case 3:
			if (finishAutoAddress)
				lastSentData(ieps);
			break;
		}
	}

	/**
	 * Retryable frames sent in the normal state with a non-zero timeout go to the retry thread.
	 * During tracking, frames that do not take that path are forwarded to the tracking service as
	 * command set 3 with the flag cleared.
	 */
	public void lastSentData(IEPs sentdata)
	{
		if (!this.finishAutoAddress)
			return;

		IEPsDataForSerial iepsData = (IEPsDataForSerial) sentdata.getData();

		if ((this.currentNetState == 4) && (NasaUtility.isRetryablePacket(iepsData.getByteData())))
		{
			if ((iepsData.getTimeout() != 0) && (retryThread != null))
				retryThread.addSentPacket(sentdata);
		}
		else if (SystemConfig.bDoingTracking)
		{
			sentdata.setSourceName(getKey());
			sentdata.setTargetName("COMPONENT_TRACKING_SERVICE");
			sentdata.setCommandSet(3);
			iepsData.setFlag(false);
			IEPsManager.callback(sentdata);
		}
	}

	/**
	 * Receive-side entry for every frame: it filters, checks the CRC, then routes. The LED pulse
	 * at the end is sent after jig, download and bus frames, but not after micom frames or a
	 * failure in the bus-frame branch, since both return early.
	 */
	public void receive485Data(IEPs value)
	{
		if (stopReceivePacket)
		{
			value = null;
			return;
		}

		IEPsDataForSerial iepsData = (IEPsDataForSerial) value.getData();
		byte[] pData = iepsData.getByteData();

		// Frames shorter than 7 bytes are dropped before the checksum slice, which needs length
		// minus 6 bytes.
		if ((pData == null) || (pData.length < 7))
		{
			value = null;
			return;
		}

		// The CRC covers bytes 3 through length-4. Bytes length-3 (high) and length-2 (low) hold
		// the CRC, and the three leading and one trailing byte are excluded. For example, a
		// 20-byte frame checksums 14 bytes starting at index 3 and compares bytes 17 and 18.
		byte[] requestCheckSum = new byte[pData.length - 6];
		System.arraycopy(pData, 3, requestCheckSum, 0, pData.length - 6);
		short checksum = this.maker.crc16(requestCheckSum);

		if (((byte) (checksum >> 8 & 0xFF) != pData[(pData.length - 3)]) || ((byte) (checksum & 0xFF) != pData[(pData.length - 2)]))
		{
			Logger.serialLog(1, serialChannelNo, "CRC Error!!!");
			return;
		}

		if (NasaUtility.isCommunicateWithMicom(pData))
		{
			try
			{
				Logger.serialLog(12, serialChannelNo, "MICOM ", pData);

				// Micom replies are told apart by bytes 13 and 14, and byte 15 carries their
				// value. Each kind has its own length check before indexing.
				if (pData.length >= 15)
				{
					if ((pData[13] == 32) && (pData[14] == 22))
					{
						// Both sides are compared as signed bytes, so a reported size from 128 to
						// 255 reads as negative and sets sending to not-ok.
						if ((pData.length >= 16) && (pData[15] >= (byte) DevelopConfig.minimalCommunicateMicomBufferSize))
						{
							this.maker.setbPacketSendOk(true);
						}
						else
						{
							this.maker.setbPacketSendOk(false);
						}
					}
					else if ((pData[13] == 6) && (pData[14] == 8))
					{
						if (pData.length >= 25)
						{
							// Copies the ten bytes at indexes 15 to 24. The length check of 25
							// guarantees they exist.
							for (int i = 0; i < 10; ++i)
								micomVersionInfo[i] = pData[(15 + i)];
						}
					}
					else if ((pData[13] == 32) && (pData[14] == 23))
					{
					}
					else if ((pData[13] == 32) && (pData[14] == 24))
					{
						Address da = new Address(1, serialChannelNo, 0, 255, 255, 0);
						// Acknowledges using byte 11 of the incoming frame, then passes byte 15 on
						// asynchronously to the jig parser or the HW control service.
						this.maker.sendPacketAckToCommunicateMicom(this.initAddress, da, pData[11]);
						if (jigTest)
							IEPsManager.asyncCallback(new IEPs("COMPONENT_JIGTEST_PARSER", 29, new Integer(pData[15])));
						else
							IEPsManager.asyncCallback(new IEPs("COMPONENT_HW_CONTROL_SERVICE", 29, new Integer(pData[15])));
					}
					else if ((pData[13] == 32) && (pData[14] == 1))
					{
						// This is the reply changePolar waits for. Byte 15 set to 1 means polar is
						// true. While addressing is at step 0, the polarity timer is also reset.
						this.waitAckOfChangePolar = false;
						if (pData.length >= 16)
						{
							if (pData[15] == 1)
								this.myAddressDataSet.polar = true;
							else
								this.myAddressDataSet.polar = false;
						}

						if ((!(this.finishAutoAddress)) && (this.nasaAddressingMgr != null) && (this.nasaAddressingMgr.currentStep == 0))
							this.nasaAddressingMgr.resetChangePolarTime();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return;
		}

		if (jigTest)
		{
			Logger.serialLog(12, serialChannelNo, "JIGTest ", pData);

			value.setTargetName("COMPONENT_JIGTEST_PARSER");
			value.setCommandSet(12);
			IEPsManager.callback(value);
		}
		else if (NasaUtility.isDownloadPacket(pData))
		{
			Logger.serialLog(12, serialChannelNo, "Download ", pData);
			if (SystemConfig.bDoingDownloading)
			{
				value.setTargetName(new StringBuffer("COMPONENT_DOWNLOADER_PARSER_").append(serialChannelNo).toString());
				value.setCommandSet(11);
				IEPsManager.callback(value);
			}
			// Download frames are queued for the parse thread even when no download is in
			// progress.
			if (parseThread != null)
				parseThread.enqueueData(value);
		}
		else
		{
			try
			{
				// A bus frame shows the line is alive again, so a set error LED is reset.
				if (communicationErrorLed)
				{
					IEPs iepsLedData = new IEPs("COMPONENT_RS485", "COMPONENT_HW_CONTROL_SERVICE", 30, new Integer(1));
					IEPsManager.callback(iepsLedData);
				}
				communicationErrorLed = false;

				// While addressing runs, any frame counts as a sign of other nodes. At step 0 it
				// is passed on unless NasaUtility classes it as a skip-line-check packet. After
				// setup, the first frame makes a layer-1 master announce itself with a fresh
				// random level.
				if ((!(this.finishAutoAddress)) && (this.nasaAddressingMgr != null))
				{
					receiveNasaPacket = true;
					if ((this.nasaAddressingMgr.currentStep == 0) && (!(NasaUtility.isSkipLineCheckPacket(pData))))
					{
						this.nasaAddressingMgr.setReceiveNasaPacket(true);
					}
				}
				else if ((this.finishAutoAddress) && (this.finishPlugAndPlay) && (!(this.receiveNasaPacket)))
				{
					this.receiveNasaPacket = true;
					if ((this.myLayer == 1) && (this.myAddressDataSet.master))
					{
						this.myMasterLevel = makeRandomMasterLevel();
						this.maker.sendPacketImMaster(this.myAddressDataSet.confirmAddress, this.myMasterLevel);
					}
				}

				// An ack or response frees the retry entry with the same packet number.
				if ((this.retryThread != null) && (NasaUtility.isAckOrResponsePacket(pData)))
				{
					int pn = NasaUtility.getPN(pData);
					this.retryThread.removeNasaCommandPacket(pn);
				}

				// Frames arriving during a polarity change are not parsed.
				if ((!(this.waitAckOfChangePolar)) && (this.parseThread != null))
					this.parseThread.enqueueData(value);
			}
			catch (Exception e)
			{
				e.printStackTrace();

				return;
			}
		}

		IEPsDataForHwControl iepsLedData = new IEPsDataForHwControl("CommunicationMicom", serialChannelNo);
		IEPs iepLeds = new IEPs("COMPONENT_RS485", "COMPONENT_COMMUNICATION_MICOM", 37, iepsLedData);
		IEPsManager.callback(iepLeds);
	}

	public void sendLEDStatus(int status)
	{
		Address da = new Address(1, serialChannelNo, 0, 255, 255, 0);
		this.maker.sendLEDStatusPacketToCommunicateMicom(this.initAddress, da, status);
	}

	/**
	 * A data2 of 255 marks a layer-1 address and anything else a layer-2 one, so assigning a
	 * confirm address also sets myLayer.
	 */
	private void assignMyConfirmAddress(int data1, int data2)
	{
		myAddressDataSet.confirmAddress.setData1(data1);
		myAddressDataSet.confirmAddress.setData2(data2);

		if (myAddressDataSet.confirmAddress.getData2() == 255)
			myLayer = 1;
		else
			myLayer = 2;
	}

	/**
	 * Handles status data only after addressing, and only for packet types 1 and 2. Outside
	 * tracking, if the source channel (sa.data1) still has queued commands or control-layer
	 * packets awaiting retry, the device is only marked alive and its data is skipped, so status
	 * cannot override pending control.
	 */
	private void parseNormalPacket(NasaPacket packet)
	{
		if ((finishAutoAddress) && ((packet.getCommandSet().getPT() == 1) || (packet.getCommandSet().getPT() == 2)))
		{
			BaseUnit pDev = null;
			if (SystemConfig.bDoingTracking)
			{
				if (trackingDataStorage != null)
					pDev = this.trackingDataStorage.searchDevice(packet.getSa());
			}
			else
			{
				pDev = InstallationDataMgr.getInstance().searchDevice(packet.getSa());

				if (retryThread != null)
				{
					int channelNo = packet.getSa().getData1();

					if (((!maker.isEmptyCommandQueueData(channelNo)) || (retryThread.findControlLayerChannelPacket(channelNo))) && (pDev != null))
					{
						pDev.resetLastReceivedPacketTime();
						pDev.setNetworkError(false);
						return;
					}
				}
			}

			if (pDev != null)
			{
				BaseUnitResource baseUnitResource = null;

				// Device groups not listed here get no resource, and their messages are ignored.
				switch (pDev.getDeviceGroup())
				{
				case 1:
					baseUnitResource = new IndoorUnitResource();
					baseUnitResource.setDevice(pDev);
					break;
				case 2:
					baseUnitResource = new OutdoorUnitResource();
					baseUnitResource.setDevice(pDev);
					break;
				case 3:
				case 4:
				case 6:
				case 30:
					baseUnitResource = new DvmUnitResource();
					baseUnitResource.setDevice(pDev);
					break;
				case 31:
					baseUnitResource = new AHUPanelUnitResource();
					baseUnitResource.setDevice(pDev);
					break;
				case 50:
					baseUnitResource = new PeakIMUnitResource();
					baseUnitResource.setDevice(pDev);
					break;
				case 51:
					baseUnitResource = new PowerIMUnitResource();
					baseUnitResource.setDevice(pDev);
					break;
				default:
					break;
				}

				if (baseUnitResource != null)
				{
					Iterator itr = packet.getMessageSetList().iterator();
					while (itr.hasNext())
					{
						NasaMessageSet msgSet = (NasaMessageSet) itr.next();

						// Each message set is parsed on its own, so one bad message set is logged
						// and the rest are still applied.
						try
						{
							baseUnitResource.parser(msgSet);
						}
						catch (Exception e)
						{
							e.printStackTrace();

							Logger.log(3, new StringBuffer("*** [CH ").append(serialChannelNo).append("] Fail to parse message set: ").append(Utility.toHexString(msgSet.getMessageId())).append(" ***").toString(), true);
						}
					}
				}
			}

			if ((SystemConfig.bDoingTracking) && (nasaTrackingMgr != null))
				nasaTrackingMgr.addTrackingInformDataCount(packet.getSa(), packet.getCommandSet().getPN(), packet.getMessageSetList().size());
		}
	}

	/**
	 * Runs on the parse thread for each queued frame. parseCommandField decides whether the packet
	 * is processed at all. Packets addressed to this node get an immediate reply when they are
	 * request packets, then parseSpecialPacket. Every accepted packet then goes through
	 * parseNormalPacket, including broadcasts and packets for other nodes.
	 */
	public void parser(IEPs value)
	{
		IEPsDataForSerial iepsData = (IEPsDataForSerial) value.getData();
		byte[] pData = iepsData.getByteData();
		Logger.serialLog(12, serialChannelNo, pData);

		NasaPacket packet = null;
		try
		{
			packet = new NasaPacket(pData, serialChannelNo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			value = null;
			return;
		}

		try
		{
			if (!parseCommandField(packet))
			{
				// In the download state only message 4 from a source whose data0 is 128 is acted
				// on, by forwarding its first data byte asynchronously to the service manager.
				if (this.currentNetState == 1)
				{
					Iterator itr = packet.getMessageSetList().iterator();
					while (itr.hasNext())
					{
						NasaMessageSet nasaMessageSet = (NasaMessageSet) itr.next();

						switch (nasaMessageSet.getMessageId())
						{
						case 4:
							if (packet.getSa().getData0() == 128)
							{
								IEPs ieps = new IEPs("COMPONENT_RS485", "COMPONENT_SERVICEMANAGER", 39, new Integer(nasaMessageSet.getData()[0]));
								IEPsManager.asyncCallback(ieps);
							}
							break;
						}
					}
				}

				value = null;
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();

			value = null;
			return;
		}

		try
		{
			if (isMyPacket(packet))
			{
				if (NasaUtility.isRequestPacket(pData))
				{
					// The reply reuses the request's command set with DT set to 6 and is sent from
					// the confirm address without retry.
					NasaPacket responsePacket = new NasaPacket();
					responsePacket.setSa(myAddressDataSet.confirmAddress);
					responsePacket.setDa(packet.getSa());
					responsePacket.setCommandSet(packet.getCommandSet());
					responsePacket.getCommandSet().setDT((byte) 6);
					dataSend(responsePacket.toByte(), false);
				}

				parseSpecialPacket(packet);
			}
			parseNormalPacket(packet);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		value = null;
		return;
	}

	/**
	 * Accepts the confirm address, the random address, the fixed init address and the broadcast
	 * forms isMyBroadcastAddress recognises. isMyPacketWithoutBroadCast is the same test without
	 * the broadcast check, for messages that must target this node directly.
	 */
	private boolean isMyPacket(NasaPacket packet)
	{
		if ((packet.getDa().equalsNasaAddress(myAddressDataSet.confirmAddress)) || (packet.getDa().equalsNasaAddress(myAddressDataSet.randomAddress)) || (packet.getDa().equalsNasaAddress(initAddress)) || (isMyBroadcastAddress(packet.getDa())))
			return true;

		return false;
	}

	private boolean isMyPacketWithoutBroadCast(NasaPacket packet)
	{
		if ((packet.getDa().equalsNasaAddress(myAddressDataSet.confirmAddress)) || (packet.getDa().equalsNasaAddress(myAddressDataSet.randomAddress)) || (packet.getDa().equalsNasaAddress(initAddress)))
			return true;

		return false;
	}

	/**
	 * data0 of 176 is a broadcast to everyone. Other values with high nibble 11 select layers by
	 * bit: bit 0 for layer 1 and bit 1 for layer 2. For example 177 reaches layer 1, 178 reaches
	 * layer 2 and 179 reaches both.
	 */
	public boolean isMyBroadcastAddress(Address da)
	{
		if (da.getData0() == 176)
			return true;

		if ((this.myLayer == 1) && ((byte) (da.getData0() >> 4) == 11) && ((da.getData0() & 0x1) > 0))
			return true;

		if ((this.myLayer == 2) && ((byte) (da.getData0() >> 4) == 11) && ((da.getData0() & 0x2) > 0))
			return true;

		return false;
	}

	/**
	 * Returns true when the packet should go on to the parsers and false to drop it, changing
	 * currentNetState by packet type along the way. Type 1 packets are held back until the 3 s
	 * return timer has moved the node to state 4. Types 2 and 3 enter states 3 and 2, and type 4
	 * enters state 1 and is always dropped. Unknown types pass through and clear notifyStop.
	 */
	private boolean parseCommandField(NasaPacket packet)
	{
		IEPs ieps = null;

		switch (packet.getCommandSet().getPT())
		{
		case 0:
			if ((this.currentNetState == 1) || (this.currentNetState == 3))
				return false;

			break;
		case 1:
			// Outside the normal state the packet is dropped and the return timer is armed once.
			// Later type-1 packets do not restart it, so the 3 s are counted from the first.
			if (this.currentNetState != 4)
			{
				if (!(this.doingNormalStatusReturnTimer))
				{
					this.forNasaProtocolThread.normalStatusStartTime = System.currentTimeMillis();
					this.doingNormalStatusReturnTimer = true;
				}
				return false;
			}

			this.notifyStop = false;
			this.currentNetState = 4;

			if ((this.finishAutoAddress) && (this.finishPlugAndPlay))
			{
				if (bStaticPopup)
				{
					IEPsDataForPopup iepsData = new IEPsDataForPopup(serialChannelNo, 0);
					IEPs iepPopUpData = new IEPs("COMPONENT_RS485", "COMPONENT_POPUPMANAGER", 9, iepsData);
					IEPsManager.callback(iepPopUpData);
					bStaticPopup = false;
				}
				startRetryThread();
			}

			// A slave that has addresses but no PnP and has not yet sent a request starts PnP here
			// and drops this packet. Every other node processes it.
			if ((this.myAddressDataSet.master) || (!(this.finishAutoAddress)) || (this.finishPlugAndPlay) || (this.bSendPnpRequestPacket))
				break;

			doRequestPnp(false, true);
			return false;
		case 2:
			// Only entered from state 3 or 4, since states 1 and 2 drop gather packets. A tracking
			// run suppresses the popup.
			if ((this.currentNetState != 1) && (this.currentNetState != 2))
			{
				if (this.doingNormalStatusReturnTimer)
				{
					Logger.log(2, new StringBuffer("*** [CH ").append(serialChannelNo).append("] Found gather packet: Expire return normal state timer(3Sec)").toString(), true);
				}

				this.doingNormalStatusReturnTimer = false;
				if (!(this.notifyStop))
				{
					Logger.log(2, new StringBuffer("*** [CH ").append(serialChannelNo).append("] Found gather packet. my net state is entered to a [gather] state").toString(), true);
					this.nasaPnpMgr.cancelPnp();
					this.notifyStop = true;
					this.serialCom.clearBuffer();
					stopRetryThread();
				}

				if ((!(SystemConfig.bDoingTracking)) && (!(bStaticPopup)))
				{
					IEPsDataForPopup iepsData = new IEPsDataForPopup(serialChannelNo, 3);
					ieps = new IEPs("COMPONENT_RS485", "COMPONENT_POPUPMANAGER", 7, iepsData);
					IEPsManager.callback(ieps);
					bStaticPopup = true;
				}
				currentNetState = 3;
			}
			else
			{
				return false;
			}
			break;
		case 3:
			// Allowed from states 2 and 4. The node ends up in state 2, the addressing state.
			// Unlike gather, the popup is raised only on first entry, when notifyStop was still
			// false.
			if ((this.currentNetState != 1) && (this.currentNetState != 3))
			{
				if (this.doingNormalStatusReturnTimer)
				{
					Logger.log(2, new StringBuffer("*** [CH ").append(serialChannelNo).append("] Found install packet: Expire return normal state timer(3Sec)").toString(), true);
				}

				this.doingNormalStatusReturnTimer = false;
				if (!(this.notifyStop))
				{
					Logger.log(2, new StringBuffer("*** [CH ").append(serialChannelNo).append("] Found install packet. my net state is entered to a [install] state").toString(), true);
					this.nasaPnpMgr.cancelPnp();
					this.notifyStop = true;
					this.serialCom.clearBuffer();
					stopRetryThread();

					if (!(bStaticPopup))
					{
						IEPsDataForPopup iepsData = new IEPsDataForPopup(serialChannelNo, 4);
						ieps = new IEPs("COMPONENT_RS485", "COMPONENT_POPUPMANAGER", 7, iepsData);
						IEPsManager.callback(ieps);
						bStaticPopup = true;
					}
				}

				currentNetState = 2;
			}
			else
			{
				return false;
			}
			break;
		case 4:
			if (this.doingNormalStatusReturnTimer)
			{
				Logger.log(2, new StringBuffer("*** [CH ").append(serialChannelNo).append("] Found download packet: Expire return normal state timer(3Sec)").toString(), true);
			}

			this.doingNormalStatusReturnTimer = false;
			if (!(this.notifyStop))
			{
				Logger.log(2, new StringBuffer("*** [CH ").append(serialChannelNo).append("] Found download packet. my net state is entered to a [download] state").toString(), true);
				this.nasaPnpMgr.cancelPnp();
				this.notifyStop = true;
				this.serialCom.clearBuffer();
				stopRetryThread();
			}
			if (!(bStaticPopup))
			{
				IEPsDataForPopup iepsData = new IEPsDataForPopup(serialChannelNo, 2);
				ieps = new IEPs("COMPONENT_RS485", "COMPONENT_POPUPMANAGER", 7, iepsData);
				IEPsManager.callback(ieps);
				bStaticPopup = true;
			}
			// Download overrides every other state and its packets never reach the parsers.
			currentNetState = 1;
			return false;
		default:
			notifyStop = false;
			break;
		}

		return true;
	}

	/**
	 * Sends a PnP request only from a slave in state 4 that has finished addressing but not PnP
	 * and has no request already out. Once a master has assigned the confirm address, a request
	 * goes out only when constraint is true or the setup address is valid and differs from the
	 * confirm address. Otherwise PnP is treated as complete. For example, confirm 5, setup 5 and
	 * constraint false sends nothing and calls finishPlugAndPlaying.
	 */
	protected boolean doRequestPnp(boolean constraint, boolean startTimer)
	{
		if ((this.myAddressDataSet.master) || (!(this.finishAutoAddress)) || (this.bSendPnpRequestPacket))
			return false;

		if ((this.finishPlugAndPlay) || (this.currentNetState != 4))
			return false;

		if (this.bRecvConfirmAddressFromMaster)
		{
			if (constraint)
			{
				this.bSendPnpRequestPacket = true;
				this.maker.sendPacketRequestPnp(this.serialChannelNo, makeMyRandomAddress(), this.myAddressDataSet.netAddress, this.myAddressDataSet.confirmAddress, this.myAddressDataSet.setupAddress);
			}
			else if ((validAddress(this.myAddressDataSet.setupAddress)) && (!(this.myAddressDataSet.setupAddress.equalsNasaAddress(this.myAddressDataSet.confirmAddress))))
			{
				this.bSendPnpRequestPacket = true;
				this.maker.sendPacketRequestPnp(this.serialChannelNo, makeMyRandomAddress(), this.myAddressDataSet.netAddress, this.myAddressDataSet.confirmAddress, this.myAddressDataSet.setupAddress);
			}

		}
		else
		{
			this.bSendPnpRequestPacket = true;
			this.maker.sendPacketRequestPnp(this.serialChannelNo, makeMyRandomAddress(), this.myAddressDataSet.netAddress, this.myAddressDataSet.confirmAddress, this.myAddressDataSet.setupAddress);
		}

		if (!(this.bSendPnpRequestPacket))
		{
			this.finishPlugAndPlaying();
			return false;
		}

		// The response timer is only started when a request actually went out.
		if (startTimer)
			this.nasaPnpMgr.startResponseWaitTimer();

		return true;
	}

	/**
	 * Checks only the byte for the current layer, and a byte of 0xFF means unset. For example,
	 * data1 of 255 on layer 1 returns false. Any myLayer other than 1 or 2 also returns false.
	 */
	public boolean validAddress(Address addr)
	{
		boolean fRet = false;

		if (this.myLayer == 1)
			fRet = (byte) addr.getData1() != -1;
		else if (this.myLayer == 2)
			fRet = (byte) addr.getData2() != -1;

		return fRet;
	}

	/**
	 * If addressing is still at step 0 or 1, it tells the addressing thread to end and returns
	 * true. The caller then abandons the whole packet.
	 */
	private boolean isHoldingAutoAddressing()
	{
		boolean bRet = false;

		if ((!(this.finishAutoAddress)) && (this.nasaAddressingMgr != null) && ((this.nasaAddressingMgr.currentStep == 0) || (this.nasaAddressingMgr.currentStep == 1)))
		{
			this.nasaAddressingMgr.setEndFlag(true);
			bRet = true;
		}

		return bRet;
	}

	/**
	 * Value 0 selects layer 1 and 1 selects layer 2, and other values are ignored. An actual
	 * change clears the setup address to 255,255 and restarts PnP eligibility, through
	 * setMaster(false) for a master or directly for a slave.
	 */
	private void decideMyLayer(int layerData)
	{
		switch (layerData)
		{
		case 0:
			if (myLayer != 1)
			{
				Logger.log(2, new StringBuffer("*** [CH ").append(serialChannelNo).append("] Receive layer inform Packet Data : Control Layer").toString(), true);

				this.myLayer = 1;
				this.myAddressDataSet.setSetupAddress(255, 255);

				if (this.myAddressDataSet.master)
					setMaster(false);
				else
				{
					finishPlugAndPlay = false;
					bRecvConfirmAddressFromMaster = false;
				}
			}
			break;
		case 1:
			if (myLayer != 2)
			{
				Logger.log(2, new StringBuffer("*** [CH ").append(serialChannelNo).append("] Receive layer inform Packet Data : Set Layer").toString(), true);

				this.myLayer = 2;
				this.myAddressDataSet.setSetupAddress(255, 255);

				if (this.myAddressDataSet.master)
					setMaster(false);
				else
				{
					finishPlugAndPlay = false;
					bRecvConfirmAddressFromMaster = false;
				}
			}
			break;
		}
	}

	/**
	 * Takes bytes up to the first zero as a UTF-8 name. If no byte differs from 0xFF, the current
	 * name is kept. For example, bytes 41 42 00 give a two-byte name. A leading zero counts as
	 * not-FF, so it yields an empty name.
	 */
	private void writeMyName(NasaMessageSet msgSet)
	{
		try
		{
			boolean fFindNotFF = false;
			int nCnt = 0;
			for (int x = 0; x < msgSet.getData().length; ++x)
			{
				if (msgSet.getData()[x] != -1)
					fFindNotFF = true;

				if (msgSet.getData()[x] == 0)
					break;

				++nCnt;
			}

			String receivedName;
			if (fFindNotFF)
			{
				byte[] newName = new byte[nCnt];
				System.arraycopy(msgSet.getData(), 0, newName, 0, nCnt);
				receivedName = new String(newName, "UTF-8");
			}
			else
			{
				receivedName = SystemConfig.myName;
			}

			if (!SystemConfig.myName.equalsIgnoreCase(receivedName))
			{
				SystemConfig.myName = receivedName;
			}
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Walks the message sets in order, and flags set by one affect those after it. A PnP request
	 * (8196 with data 1) sets recvPnpRequestFromSlave, later net, confirm and random address sets
	 * fill the pnp locals, and the setup-address set finally builds the PnpDeviceInfo, so that set
	 * must come last. Early returns skip both the normal response and the assign-result event.
	 */
	private void parseSpecialPacket(NasaPacket packet)
	{
		NasaPacket responsePacket = new NasaPacket();
		boolean makeNormalResponsePacket = true;

		boolean recvPnpRequestFromSlave = false;
		boolean recvPnpChangeConfirmAddressFromMaster = false;
		boolean recvPnpAssignAddressFromMaster = false;

		// 65535 stays as the net address when a PnP request carries no net-address message set
		// before the setup set.
		int pnpNetAddress = 65535;
		Address pnpRandomAddress = null;
		Address pnpSetAddress = null;
		Address pnpConfirmAddress = null;
		DvmUnit trackingUnit = null;
		boolean findPnpAssignAddressError = false;

		Iterator itr = packet.getMessageSetList().iterator();
		while (itr.hasNext())
		{
			NasaMessageSet nasaMessageSet = (NasaMessageSet) itr.next();

			try
			{
				switch (nasaMessageSet.getMessageId())
				{
				// Answered through a dedicated maker packet carrying the request's type, packet
				// number and first data byte, so no generic reply is built.
				case 7:
					if (packet.getCommandSet().getDT() == 1)
					{
						this.maker.sendPacketMyInstallationInformation(packet.getCommandSet().getPT(), this.myAddressDataSet.confirmAddress, packet.getSa(), packet.getCommandSet().getPN(), Utility.toUint32(nasaMessageSet.getData()[0]));

						makeNormalResponsePacket = false;
					}
					break;
				case 8:
					if (packet.getCommandSet().getDT() == 5)
					{
						if ((SystemConfig.bDoingTracking) && (nasaTrackingMgr != null))
						{
							nasaTrackingMgr.setMaxTrackingInformDataCount(packet.getSa(), Utility.toUint32(nasaMessageSet.getData()[0]));
						}
					}
					break;
				case 35:
					if (DevelopConfig.useActiveStanbyMode)
					{
						if (this.myLayer != 2)
							break;
						if (nasaMessageSet.getData()[0] == 18)
							setbPowerStandbyMode(true);
						else if ((nasaMessageSet.getData()[0] == 16) || (nasaMessageSet.getData()[0] == 17))
						{
							setbPowerStandbyMode(false);
						}
					}
					break;
				case 36:
					if ((isMyPacketWithoutBroadCast(packet)) && (packet.getCommandSet().getDT() == 1))
					{
						NasaMessageSet respMsgSet;
						if (DevelopConfig.useActiveStanbyMode)
						{
							respMsgSet = new NasaMessageSet();
							respMsgSet.setData(36, 1, 1);

							responsePacket.addData(respMsgSet);
						}
						else
						{
							respMsgSet = new NasaMessageSet();
							respMsgSet.setData(36, 1, 0);

							responsePacket.addData(respMsgSet);
						}
					}
					break;
				case 37:
					if (packet.getCommandSet().getDT() == 1)
					{
						// The empty message set goes to the HW control service by callback 43 and
						// is added to the reply as it stands after that call.
						NasaMessageSet sendMessageSet = new NasaMessageSet();
						IEPs iepsData = new IEPs("COMPONENT_RS485", "COMPONENT_HW_CONTROL_SERVICE", 43, sendMessageSet);
						IEPsManager.callback(iepsData);

						responsePacket.addData(sendMessageSet);
					}
					else if ((packet.getCommandSet().getDT() == 2) && (isMyPacketWithoutBroadCast(packet)))
					{
						IEPs iepsData = new IEPs("COMPONENT_RS485", "COMPONENT_HW_CONTROL_SERVICE", 42, new Integer(nasaMessageSet.getData()[0]));
						IEPsManager.callback(iepsData);

						responsePacket.addData(nasaMessageSet);
					}
					break;
				case 514:
				{
					int errorCode = Utility.convertToInt(nasaMessageSet.getData());
					// Error 108 sent directly to this node reports a failed address assignment and
					// stops the success event at the end from firing.
					if ((errorCode == 108) && (isMyPacketWithoutBroadCast(packet)))
					{
						occureEventAssignAddressResult(false);
						findPnpAssignAddressError = true;
					}
					break;
				}
				case 528:
				case 535:
				{
					int receiveNetAddress = Utility.convertToInt(nasaMessageSet.getData());
					// Inside a PnP request from a slave this only records the slave's net address,
					// and only on a master.
					if (recvPnpRequestFromSlave)
					{
						if (this.myAddressDataSet.master)
							pnpNetAddress = receiveNetAddress;
						break;
					}

					switch (packet.getCommandSet().getDT())
					{
					case 1:
						NasaMessageSet responseNasaMessageSet = new NasaMessageSet();
						responseNasaMessageSet.setData(nasaMessageSet.getMessageId(), 2, this.myAddressDataSet.netAddress);
						responsePacket.addData(responseNasaMessageSet);

						if ((this.myAddressDataSet.master) && (this.myMasterLevel == 255))
						{
							this.maker.sendPacketImMaster(this.myAddressDataSet.confirmAddress, this.myMasterLevel);
							makeNormalResponsePacket = false;
						}
						break;
					case 2:
						if (!(this.myAddressDataSet.master))
						{
							// A slave told a different net address drops both its addresses, since
							// they belonged to the old network.
							if (this.myAddressDataSet.netAddress != receiveNetAddress)
							{
								this.myAddressDataSet.netAddress = receiveNetAddress;
								this.myAddressDataSet.setConfirmAddress(255, 255);
								this.myAddressDataSet.setSetupAddress(255, 255);
							}

							NasaMessageSet responseMessageSet = new NasaMessageSet();
							responseMessageSet.setData(nasaMessageSet.getMessageId(), 2, this.myAddressDataSet.netAddress);
							responsePacket.addData(responseMessageSet);
						}
						break;
					case 4:
						// An assignment also forces slave mode. A net change additionally clears
						// the addresses and PnP state so PnP runs again.
						if (receiveNetAddress != this.myAddressDataSet.netAddress)
						{
							this.myAddressDataSet.netAddress = receiveNetAddress;
							this.myAddressDataSet.setConfirmAddress(255, 255);
							this.myAddressDataSet.setSetupAddress(255, 255);
							this.bRecvConfirmAddressFromMaster = false;

							if (this.finishPlugAndPlay)
								this.finishPlugAndPlay = false;
						}
						setMaster(false);
						break;
					case 5:
						if ((this.myAddressDataSet.master) && (!(this.finishAutoAddress)) && (this.nasaAddressingMgr != null))
						{
							this.nasaAddressingMgr.parser(packet.getSa(), nasaMessageSet);
						}
						break;
					}
					break;
				}
				case 1025:
				case 1047:
					// Returning here drops the rest of this packet while early addressing is being
					// stopped.
					if (isHoldingAutoAddressing())
						return;

					if (recvPnpRequestFromSlave)
					{
						if (this.myAddressDataSet.master)
						{
							pnpConfirmAddress = new Address(1, this.serialChannelNo, Utility.toUint32(nasaMessageSet.getData()[1]), Utility.toUint32(nasaMessageSet.getData()[2]), Utility.toUint32(nasaMessageSet.getData()[3]), 0);
						}

					}
					else if (recvPnpChangeConfirmAddressFromMaster)
					{
						// A master asking the slave to change its confirm address. A slave whose
						// valid setup address already equals its confirm address declines.
						// Otherwise it adopts bytes 2 and 3 through changePnpMyConfirmAddress.
						if (packet.getCommandSet().getDT() == 2)
						{
							if (!(this.myAddressDataSet.master))
							{
								Logger.log(2, new StringBuffer("*** [CH ").append(this.serialChannelNo).append("] P&P S - Receive the packet for [2004 02: Request change confirm address packet].").toString(), true);

								if (validAddress(this.myAddressDataSet.setupAddress))
								{
									if (this.myAddressDataSet.setupAddress.equalsNasaAddress(this.myAddressDataSet.confirmAddress))
									{
										this.maker.sendPacketPnpResponseSetConformAddress(packet.getDa(), packet.getSa(), this.myAddressDataSet.confirmAddress, packet.getCommandSet().getPN(), false);
									}
									else
									{
										changePnpMyConfirmAddress(packet.getDa(), packet.getSa(),
												packet.getCommandSet().getPN(), Utility.toUint32(nasaMessageSet.getData()[2]), Utility.toUint32(nasaMessageSet.getData()[3]));
									}
								}
								else
								{
									changePnpMyConfirmAddress(packet.getDa(), packet.getSa(),
										packet.getCommandSet().getPN(), Utility.toUint32(nasaMessageSet.getData()[2]), Utility.toUint32(nasaMessageSet.getData()[3]));
								}
							}
						}
						else if ((packet.getCommandSet().getDT() == 5) && (this.myAddressDataSet.master))
						{
							nasaPnpMgr.receiveConfirmAddressDuringStep2(packet.getSa(), nasaMessageSet);
						}

						makeNormalResponsePacket = false;
					}
					else
					{
						NasaMessageSet responseMessageSet;
						switch (packet.getCommandSet().getDT())
						{

						case 5:
							if (SystemConfig.bDoingTracking)
							{
								if ((SystemConfig.bDoingTracking) && (nasaTrackingMgr != null))
									trackingUnit = nasaTrackingMgr.parse(nasaMessageSet, trackingUnit);
							}
							else if (this.myAddressDataSet.master)
							{
								if ((!(this.finishAutoAddress)) && (this.nasaAddressingMgr != null))
									this.nasaAddressingMgr.parser(packet.getSa(), nasaMessageSet);
							}
							break;
						case 2:

							// Bytes 2 and 3 of the data become data1 and data2, which also sets
							// myLayer. The reply echoes the new confirm address.
							assignMyConfirmAddress(Utility.toUint32(nasaMessageSet.getData()[2]), Utility.toUint32(nasaMessageSet.getData()[3]));
							this.bRecvConfirmAddressFromMaster = true;

							responseMessageSet = new NasaMessageSet();
							responseMessageSet.setData(nasaMessageSet.getMessageId(), 2, this.myAddressDataSet.confirmAddress.toByteLongType());
							responsePacket.addData(responseMessageSet);

							// PnP must run again when the setup address is valid but different, or
							// when neither address is valid. In the second case the master's
							// assignment is also forgotten.
							if (validAddress(this.myAddressDataSet.setupAddress))
							{
								if (!(this.myAddressDataSet.setupAddress.equalsNasaAddress(this.myAddressDataSet.confirmAddress)))
								{
									this.finishPlugAndPlay = false;
									this.bSendPnpRequestPacket = false;
								}

							}
							else if (!(validAddress(this.myAddressDataSet.confirmAddress)))
							{
								this.finishPlugAndPlay = false;
								this.bSendPnpRequestPacket = false;
								this.bRecvConfirmAddressFromMaster = false;
							}

							// Only saved and shown when the assignment left PnP complete.
							if (this.finishPlugAndPlay)
							{
								saveNasaInformation();

								displayInformation();
							}
							break;
						case 3:
							if ((packet.getCommandSet().getPT() == 3) && (!(this.myAddressDataSet.master)))
							{
								// Raw signed bytes are passed here rather than toUint32 values, so
								// an 0xFF byte arrives as -1. validAddress still treats it as
								// unset, since it compares the low byte.
								this.myAddressDataSet.setConfirmAddress(nasaMessageSet.getData()[2], nasaMessageSet.getData()[3]);

								if (validAddress(this.myAddressDataSet.confirmAddress))
								{
									this.bRecvConfirmAddressFromMaster = true;

									if ((validAddress(this.myAddressDataSet.setupAddress)) && (!(this.myAddressDataSet.setupAddress.equalsNasaAddress(this.myAddressDataSet.confirmAddress))))
									{
										this.finishPlugAndPlay = false;
										this.bSendPnpRequestPacket = false;
									}
								}
							}
							break;
						case 4:

							assignMyConfirmAddress(Utility.toUint32(nasaMessageSet.getData()[2]), Utility.toUint32(nasaMessageSet.getData()[3]));
							this.bRecvConfirmAddressFromMaster = true;

							if (validAddress(this.myAddressDataSet.setupAddress))
							{
								if (!(this.myAddressDataSet.setupAddress.equalsNasaAddress(this.myAddressDataSet.confirmAddress)))
								{
									this.finishPlugAndPlay = false;
									this.bSendPnpRequestPacket = false;
								}

							}
							else if (!(validAddress(this.myAddressDataSet.confirmAddress)))
							{
								this.finishPlugAndPlay = false;
								this.bSendPnpRequestPacket = false;
								this.bRecvConfirmAddressFromMaster = false;
							}

							if (this.finishPlugAndPlay)
							{
								saveNasaInformation();

								displayInformation();
							}
							break;
						case 1:
							// The confirm address is reported only when valid. A master not in
							// contention announces itself instead.
							if (validAddress(this.myAddressDataSet.confirmAddress))
							{
								responseMessageSet = new NasaMessageSet();
								responseMessageSet.setData(nasaMessageSet.getMessageId(), 2, this.myAddressDataSet.confirmAddress.toByteLongType());
								responsePacket.addData(responseMessageSet);
							}

							if ((this.myAddressDataSet.master) && (this.myMasterLevel == 255))
							{
								this.maker.sendPacketImMaster(this.myAddressDataSet.confirmAddress, this.myMasterLevel);
								makeNormalResponsePacket = false;
							}

						}

					}

					break;
				case 1027:
				case 1048:
					if (isHoldingAutoAddressing())
						return;

					if (recvPnpRequestFromSlave)
					{
						if (this.myAddressDataSet.master)
							pnpRandomAddress = new Address(1, this.serialChannelNo, Utility.toUint32(nasaMessageSet.getData()[1]), Utility.toUint32(nasaMessageSet.getData()[2]), Utility.toUint32(nasaMessageSet.getData()[3]), 0);
					}
					else {
						switch (packet.getCommandSet().getDT())
						{

						case 2:

							if (!(this.myAddressDataSet.master))
							{
								Address randomAddr = new Address(1, this.serialChannelNo, Utility.toUint32(nasaMessageSet.getData()[1]), Utility.toUint32(nasaMessageSet.getData()[2]), Utility.toUint32(nasaMessageSet.getData()[3]), 0);

								// A slave only answers a random-address write that matches its own
								// random address. Any other value ends processing of the whole
								// packet.
								if (!(this.myAddressDataSet.randomAddress.equalsNasaAddress(randomAddr)))
								{
									return;
								}

								NasaMessageSet responseMessageSet = new NasaMessageSet();
								responseMessageSet.setData(nasaMessageSet.getMessageId(), 2, this.myAddressDataSet.randomAddress.toByteLongType());
								responsePacket.addData(responseMessageSet);
							}

							break;
						case 4:
							if (!(this.myAddressDataSet.master))
							{
								Address randomAddr = new Address(1, this.serialChannelNo, Utility.toUint32(nasaMessageSet.getData()[1]), Utility.toUint32(nasaMessageSet.getData()[2]), Utility.toUint32(nasaMessageSet.getData()[3]), 0);

								if (!(this.myAddressDataSet.randomAddress.equalsNasaAddress(randomAddr)))
								{
									return;
								}

							}

							break;
						case 5:

							if ((this.myAddressDataSet.master) && (!(this.finishAutoAddress)) && (this.nasaAddressingMgr != null))
							{
								this.nasaAddressingMgr.parser(packet.getSa(), nasaMessageSet);
							}
							break;
						case 1:
							// A node without a valid confirm address rolls a new random address
							// and reports it, so each query can get a different value.
							if (!(validAddress(this.myAddressDataSet.confirmAddress)))
							{
								makeMyRandomAddress();

								NasaMessageSet responseMessageSet = new NasaMessageSet();
								responseMessageSet.setData(nasaMessageSet.getMessageId(), 2, this.myAddressDataSet.randomAddress.toByteLongType());
								responsePacket.addData(responseMessageSet);
							}
							break;
						}

					}

					break;
				case 1032:
				case 1049:
					if (recvPnpRequestFromSlave)
					{
						if (this.myAddressDataSet.master)
						{
							pnpSetAddress = new Address(1, this.serialChannelNo, Utility.toUint32(nasaMessageSet.getData()[1]), Utility.toUint32(nasaMessageSet.getData()[2]), Utility.toUint32(nasaMessageSet.getData()[3]), 0);

							// A new PnP step starts only when no earlier slave request is pending,
							// so a second request is ignored until nextPnpStart clears the slot.
							if (this.nasaPnpMgr.recvPnpRequestData == null)
							{
								this.nasaPnpMgr.recvPnpRequestData = new PnpDeviceInfo(pnpRandomAddress, pnpNetAddress, pnpConfirmAddress, pnpSetAddress);

								this.nasaPnpMgr.runPnpStep1();
							}
						}
						makeNormalResponsePacket = false;
					}
					else {
						switch (packet.getCommandSet().getDT())
						{
						case 2:
							// Taking the setup address completes PnP when the confirm address is
							// already valid.
							this.myAddressDataSet.setupAddress.setData1(Utility.toUint32(nasaMessageSet.getData()[2]));
							this.myAddressDataSet.setupAddress.setData2(Utility.toUint32(nasaMessageSet.getData()[3]));

							if ((!(this.finishPlugAndPlay)) && (validAddress(this.myAddressDataSet.confirmAddress)))
								finishPlugAndPlaying();

							NasaMessageSet responseMessageSet = new NasaMessageSet();
							responseMessageSet.setData(nasaMessageSet.getMessageId(), 2, this.myAddressDataSet.setupAddress.toByteLongType());
							responsePacket.addData(responseMessageSet);

							// For 1049 the node sends a PnP thanks packet in place of the normal
							// reply.
							if (1049 == nasaMessageSet.getMessageId())
							{
								this.maker.sendPacketThanksPnp(this.myAddressDataSet.confirmAddress, packet.getSa(), packet.getCommandSet().getPN(), this.myAddressDataSet.randomAddress, this.myAddressDataSet.netAddress, this.myAddressDataSet.setupAddress);
								makeNormalResponsePacket = false;
							}

							break;
						case 1:
							responseMessageSet = new NasaMessageSet();
							responseMessageSet.setData(nasaMessageSet.getMessageId(), 2, this.myAddressDataSet.setupAddress.toByteLongType());
							responsePacket.addData(responseMessageSet);
						}
					}

					break;
				case 1543:

					if (packet.getCommandSet().getDT() == 1)
					{
						responsePacket.addData(this.maker.makeMySerialNoMessageSet());
					}

					break;
				case 1544:

					if (packet.getCommandSet().getDT() == 1)
					{
						responsePacket.addData(this.maker.makeMyDBCodeMessageSet());
					}

					break;
				case 1541:
					if (packet.getCommandSet().getDT() == 1)
					{
						responsePacket.addData(this.maker.makeMyNameMessageSet());
					}
					else if ((packet.getCommandSet().getDT() == 2) && (isMyPacketWithoutBroadCast(packet)))
					{
						writeMyName(nasaMessageSet);

						responsePacket.addData(this.maker.makeMyNameMessageSet());
					}
					break;
				case 1564:

					if (packet.getCommandSet().getDT() == 1)
					{
						NasaMessageSet sendMessageSet = new NasaMessageSet();
						IEPs iepsData = new IEPs("COMPONENT_RS485", "COMPONENT_HW_CONTROL_SERVICE", 41, sendMessageSet);
						IEPsManager.callback(iepsData);

						responsePacket.addData(sendMessageSet);
					}

					break;
				// Data byte 0 selects the PnP step. The steps are named in the log text of each
				// branch.
				case 8196:
					switch (nasaMessageSet.getData()[0])
					{
					case 0:
						if ((!(this.myAddressDataSet.master)) && (!(this.finishPlugAndPlay)))
						{
							nasaPnpMgr.cancelPnp();
							Logger.log(2, new StringBuffer("*** [CH ").append(this.serialChannelNo).append("] P&P S: Send [2004 01: P&P request packet].").toString(), true);

							// A layer-2 slave whose master (by data1) differs from the sender
							// forgets its assignment and forces a request.
							if ((this.myLayer != 1) && (packet.getSa().getData1() != this.myAddressDataSet.confirmAddress.getData1()))
							{
								this.bRecvConfirmAddressFromMaster = false;
								doRequestPnp(true, true);
							}
							else
							{
								doRequestPnp(false, true);
							}
						}
						break;
					case 1:
						if (this.myAddressDataSet.master)
						{
							if ((this.finishAutoAddress) && (this.finishPlugAndPlay))
							{
								Logger.log(2, new StringBuffer("*** [CH ").append(this.serialChannelNo).append("] P&P M: Receive [2004 01: P&P request packet]").toString(), true);
								// A master handles one slave request at a time. A second request
								// while one is pending ends processing of the packet.
								if (this.nasaPnpMgr.recvPnpRequestData == null)
								{
									recvPnpRequestFromSlave = true;
									nasaPnpMgr.receivePnpRequest();
								}
								else {
									Logger.log(2, new StringBuffer("*** [CH ").append(this.serialChannelNo).append("] P&P M: Master doesn't finish previous P&P request from slave yet.").toString(), true);
									return;
								}
							}
							else
							{
								return;
							}
						}

						break;
					case 2:
						recvPnpChangeConfirmAddressFromMaster = true;
						break;
					case 3:
						if ((packet.getCommandSet().getDT() == 2) && (!(this.myAddressDataSet.master)))
						{
							Logger.log(2, new StringBuffer("*** [CH ").append(this.serialChannelNo).append("] P&P S: Receive [2004 03: Assign address packet of P&P request]. Complete P&P.").toString(), true);

							NasaMessageSet responseMessageSet = new NasaMessageSet();
							responseMessageSet.setData(8196, 1, 4);

							responsePacket.addData(responseMessageSet);
							recvPnpAssignAddressFromMaster = true;
						}
						break;
					case 4:
						if ((packet.getCommandSet().getDT() == 5) && (this.myAddressDataSet.master))
						{
							// The thanks counts as complete only when the packet holds exactly
							// five message sets.
							if (packet.getMessageSetList().size() == 5)
								nasaPnpMgr.receivePnpThanks(true);
							else
								nasaPnpMgr.receivePnpThanks(false);

							Logger.log(2, new StringBuffer("*** [CH ").append(this.serialChannelNo).append("] P&P M: Receive [2004 04: P&P Thanks packet].").toString(), true);
							nasaPnpMgr.nextPnpStart();
							Logger.log(2, new StringBuffer("*** [CH ").append(this.serialChannelNo).append("] P&P M: I'm ready for next P&P request.").toString(), true);
							return;
						}
						break;
					case 5:
						if ((packet.getCommandSet().getDT() == 5) && (this.myAddressDataSet.master))
						{
							Logger.log(2, new StringBuffer("*** [CH ").append(this.serialChannelNo).append("] P&P M: Receive [2004 05: P&P Abnormal packet].").toString(), true);

							Logger.log(2, new StringBuffer("*** [CH ").append(this.serialChannelNo).append("] So, Sol-Platform is changed Slave & try to do P&P").toString(), true);

							// On an abnormal report the master steps down, leaves standby and
							// forces its own PnP request as a slave.
							setMaster(false);
							this.finishPlugAndPlay = false;
							this.bSendPnpRequestPacket = false;
							this.bRecvConfirmAddressFromMaster = false;

							setbPowerStandbyMode(false);
							doRequestPnp(true, true);
						}

						break;
					}

					break;
				case 8207:
					switch (packet.getCommandSet().getDT())
					{
					case 1:
						NasaMessageSet respMsgSet;
						// During tracking every node reports its layer (0 for layer 1, 1 for layer
						// 2); otherwise only a master does.
						if (SystemConfig.bDoingTracking)
						{
							respMsgSet = new NasaMessageSet();
							switch (myLayer) {
								case 1:

									respMsgSet.setData(8207, 1, 0x0);
									break;

								case 2:

									respMsgSet.setData(8207, 1, 0x1);
									break;
							}
							responsePacket.addData(respMsgSet);
						}
						else {
							if (this.myAddressDataSet.master) {
								respMsgSet = new NasaMessageSet();
								switch (myLayer) {
									case 1:

										respMsgSet.setData(8207, 1, 0x0);
										break;

									case 2:

										respMsgSet.setData(8207, 1, 0x1);
										break;
								}

								responsePacket.addData(respMsgSet);
							}
						}
						break;
					case 4:
						// Layer assignments are accepted only from a source with data0 of 16 and
						// data2 of 0.
						if (packet.getSa().getData0() == 16 && packet.getSa().getData2() == 0) {
							decideMyLayer(nasaMessageSet.getData()[0]);
						}
						break;

					case 5:
						if (SystemConfig.bDoingTracking && nasaTrackingMgr != null)
							trackingUnit = nasaTrackingMgr.parse(nasaMessageSet, trackingUnit);

						if (packet.getSa().getData0() == 16 && packet.getSa().getData2() == 0) {
							decideMyLayer(nasaMessageSet.getData()[0]);
						}
						break;
					}

					break;
				case 8192:
					// Level 255 from another node forces slave mode. Otherwise a master compares
					// levels and the lower one steps down. A tie rerolls until the levels differ,
					// then compares again. For example, mine 40 and received 40 reroll to 90,
					// which beats 40, so this node re-announces; a received 100 against mine 40
					// makes this node a slave.
					int receiveMasterNumber = Utility.toUint32(nasaMessageSet.getData()[0]);
					if (receiveMasterNumber == 255)
					{
						Logger.log(2, new StringBuffer("*** [CH ").append(this.serialChannelNo).append("] Receive I'm Master Packet Data : 0xFF").toString(), true);

						this.receiveImMasterFF = true;
						setMaster(false);
					}
					else if (this.myAddressDataSet.master)
					{
						if ((!(this.finishAutoAddress)) && (this.nasaAddressingMgr != null))
						{
							this.nasaAddressingMgr.parser(packet.getSa(), nasaMessageSet);
						}

						if (this.myMasterLevel == receiveMasterNumber)
						{
							while (this.myMasterLevel == receiveMasterNumber)
							{
								this.myMasterLevel = makeRandomMasterLevel();
							}

							if (this.myMasterLevel < receiveMasterNumber)
								setMaster(false);
							else
								this.maker.sendPacketImMaster(this.myAddressDataSet.confirmAddress, this.myMasterLevel);

						}
						else if (this.myMasterLevel < receiveMasterNumber)
							setMaster(false);
						else
						{
							this.maker.sendPacketImMaster(this.myAddressDataSet.confirmAddress, this.myMasterLevel);
						}
					}

					break;
				case 8193:
					// Data 2 makes the node step down, flip polarity and discard buffered and
					// queued data.
					if (nasaMessageSet.getData()[0] == 2)
					{
						setMaster(false);
						changePolar();
						clearSerialBuffer();
						clearParseData();
					}

					break;
				case 8195:
					byte primaryDB = nasaMessageSet.getData()[0];
					break;
				case 8198:
					// 8198 applies to layer 1, 8199 to layer 2 and 8202 to both.
					if (this.myLayer == 1)
						this.notifyStop = (nasaMessageSet.getData()[0] != 0);

					break;
				case 8199:
					if (this.myLayer == 2)
						this.notifyStop = (nasaMessageSet.getData()[0] != 0);

					break;
				case 8202:
					this.notifyStop = (nasaMessageSet.getData()[0] != 0);

					break;
				case 8208:
					switch (packet.getCommandSet().getDT())
					{
					case 1:
						NasaMessageSet responseMessageSet = new NasaMessageSet();

						// Replies with one of four values depending on layer and on whether
						// addressing and PnP are both finished.
						if ((this.finishAutoAddress) && (this.finishPlugAndPlay))
						{
							switch (this.myLayer)
							{
							case 1:

								responseMessageSet.setData(8208, 1, 128);
								break;
							case 2:

								responseMessageSet.setData(8208, 1, 32);
							}
						}
						else
						{
							switch (this.myLayer)
							{
							case 1:

								responseMessageSet.setData(8208, 1, 64);
								break;
							case 2:

								responseMessageSet.setData(8208, 1, 16);
							}
						}

						responsePacket.addData(responseMessageSet);

						break;
					case 5:

						if( SystemConfig.bDoingTracking && nasaTrackingMgr != null )
							trackingUnit = nasaTrackingMgr.parse( nasaMessageSet, trackingUnit );
						break;
					}
					break;
				case 9216:
					switch (packet.getCommandSet().getDT())
					{
					case 1:
						NasaMessageSet sendMessageSet = new NasaMessageSet();
						if ((finishAutoAddress) && (finishPlugAndPlay))
						{
							// Confirm address count in the top byte, the lower three bytes all 0xFF
							if (myAddressDataSet.master)
								sendMessageSet.setData(9216, 4, (htConfirmAddressList.size() << 24 & ~0xFFFFFF) + 0xFFFFFF);
							else
								sendMessageSet.setData(9216, 4, -1);
						}
						else
						{
							sendMessageSet.setData(9216, 4, -1);
						}
						responsePacket.addData(sendMessageSet);

						break;
					case 5:
						if (SystemConfig.bDoingTracking && nasaTrackingMgr != null)
							trackingUnit = nasaTrackingMgr.parse(nasaMessageSet, trackingUnit);
						break;
					}
					break;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// A generic reply goes out only for DT 1 or 2, and only if some case added a message set.
		// It is sent as DT 5, from the addressed destination or, for broadcasts, from the confirm
		// address.
		if (makeNormalResponsePacket)
		{
			if ((packet.getCommandSet().getDT() == 1) || (packet.getCommandSet().getDT() == 2))
			{
				if (!packet.getDa().isBroadcastAddress())
					responsePacket.setSa(packet.getDa());
				else
					responsePacket.setSa(this.myAddressDataSet.confirmAddress);

				responsePacket.setDa(packet.getSa());
				responsePacket.setCommandSet(packet.getCommandSet());

				int sendMessageSetDataSize = responsePacket.getMessageSetList().size();
				if (sendMessageSetDataSize != 0)
				{
					responsePacket.getCommandSet().setDT((byte) 5);
					this.maker.dataSend(responsePacket.toByte(), false);
				}

			}

			responsePacket = null;
		}

		// The success event for a PnP address assignment is raised only when no error 108 appeared
		// in the same packet.
		if ((recvPnpAssignAddressFromMaster) && (!(findPnpAssignAddressError)))
		{
			occureEventAssignAddressResult(true);
		}
	}

	/**
	 * Rebuilds the table from scratch on a master. The node itself goes in as type 3 under its
	 * setup key when that is valid, otherwise as type 4 under its confirm key, then each
	 * control-layer device on this channel as type 2. An entry with the same key replaces an
	 * earlier one.
	 */
	public void validateConfirmAddressListAfterTracking()
	{
		if (isMaster())
		{
			htConfirmAddressList.clear();

			if (validAddress(myAddressDataSet.setupAddress))
				htConfirmAddressList.put(getAddressingKey(myAddressDataSet.setupAddress), new ConfirmDeviceInfo(3, myAddressDataSet.setupAddress));

			else
				htConfirmAddressList.put(getAddressingKey(myAddressDataSet.confirmAddress), new ConfirmDeviceInfo(4, myAddressDataSet.confirmAddress));

			LinkedList devlist = InstallationDataMgr.getInstance().getCLDeviceList(serialChannelNo);
			Iterator itr = devlist.iterator();
			while (itr.hasNext())
			{
				BaseUnit pDev = (BaseUnit) itr.next();
				htConfirmAddressList.put(getAddressingKey(pDev.getAddr()), new ConfirmDeviceInfo(2, pDev.getAddr()));
			}
		}
	}

	protected void occureEventAssignAddressResult(boolean success)
	{
		IEPsDataAssignAddress iepsData = new IEPsDataAssignAddress(serialChannelNo, success);
		IEPs ieps = new IEPs("COMPONENT_RS485", "COMPONENT_CHANGEADDRESS_UI", 10, iepsData);
		IEPsManager.asyncCallback(ieps);
	}

	/**
	 * Layer 1 uses the index as data1, with data2 of 255 for device types above 80 and 0
	 * otherwise. Layer 2 keeps the master's data1 and puts the index in data2. Any other layer
	 * gives null.
	 */
	protected Address assignNewAddress(int deviceType, int newIndex)
	{
		Address retAddr = null;

		switch (myLayer)
		{
		case 1:

			if (deviceType > 80)
			{
				retAddr = new Address(1, this.serialChannelNo, deviceType, newIndex, 255, 0);
			}
			else retAddr = new Address(1, this.serialChannelNo, deviceType, newIndex, 0, 0);
			break;
		case 2:

			retAddr = new Address(1, this.serialChannelNo, deviceType, this.myAddressDataSet.confirmAddress.getData1(), newIndex, 0);
		}

		return retAddr;
	}

	/**
	 * The key is the byte that is this node's index on its layer, and 255 when the layer is
	 * neither 1 nor 2.
	 */
	protected Integer getAddressingKey(Address addr)
	{
		int retV = 255;

		if (this.myLayer == 1)
			retV = addr.getData1();
		else if (this.myLayer == 2)
		{
			retV = addr.getData2();
		}
		return new Integer(retV);
	}

	/**
	 * Stamps addressingFinishTime on the protocol thread object and raises
	 * doingAddressingFinishTimer. finishAutoAddressing clears that flag.
	 */
	public void endAutoAddressing()
	{
		this.forNasaProtocolThread.addressingFinishTime = System.currentTimeMillis();
		this.doingAddressingFinishTimer = true;
	}

	/**
	 * The new confirm address is adopted before validation, so a rejected value still replaces the
	 * old one. A valid value sets the layer from data2, and layer 2 also drops master status. Both
	 * outcomes are reported back from the old confirm address.
	 */
	private void changePnpMyConfirmAddress(Address oldMyConfirmAddr, Address da, byte pn, int d1, int d2)
	{
		this.myAddressDataSet.setConfirmAddress(d1, d2);
		if (validAddress(this.myAddressDataSet.confirmAddress))
		{
			maker.sendPacketPnpResponseSetConformAddress(oldMyConfirmAddr, da, this.myAddressDataSet.confirmAddress, pn, true);

			if (this.myAddressDataSet.confirmAddress.getData2() == 255)
			{
				this.myLayer = 1;
			}
			else
			{
				this.myLayer = 2;
				this.myAddressDataSet.master = false;
			}
		}
		else
		{
			finishPlugAndPlay = false;
			maker.sendPacketPnpResponseSetConformAddress(oldMyConfirmAddr, da, this.myAddressDataSet.confirmAddress, pn, false);
		}
	}

	/**
	 * Returns the lowest index from 0 to 255 not used as a table key, ignoring keys outside that
	 * range. For example, keys {0,1,3} give 2. It returns -1 when all 256 are taken.
	 */
	public int findNextAddressingKey()
	{
		int[] confirmAddrList = new int[256];

		Enumeration keys = htConfirmAddressList.keys();
		while (keys.hasMoreElements())
		{
			Integer index = (Integer) keys.nextElement();
			int intvalue = index.intValue();
			if ((intvalue >= 0) && (intvalue <= 255))
				confirmAddrList[intvalue] = 1;

		}

		for (int x = 0; x < 256; ++x)
		{
			if (confirmAddrList[x] != 1)
				return x;
		}

		return -1;
	}

	/**
	 * Signals the tracking thread to end, interrupts it if it is running, waits for it and then
	 * discards it.
	 */
	protected void stopTrackingThread()
	{
		if (nasaTrackingMgr != null)
		{
			nasaTrackingMgr.setEndFlag(true);
			if (nasaTrackingMgr.isAlive()) {
				nasaTrackingMgr.interrupt();
			}
			try
			{
				nasaTrackingMgr.join();
			}
			catch (InterruptedException e) {
			}
			nasaTrackingMgr.destroy();

			this.nasaTrackingMgr = null;
		}
	}

	/**
	 * Replaces any earlier tracking session, clears pending input and retries, and puts the
	 * channel in state 3 with reception re-enabled.
	 */
	public void startTracking(TrackingDataMgr obj)
	{
		stopTrackingThread();

		if (this.trackingDataStorage != null)
			this.trackingDataStorage = null;

		this.trackingDataStorage = obj;

		Logger.log(2, new StringBuffer("****** [CH ").append(this.serialChannelNo).append("] System is Tracking Status ******").toString(), true);

		this.serialCom.clearBuffer();
		if (this.parseThread != null)
			this.parseThread.clearData();

		stopRetryThread();
		nasaTrackingMgr = new NasaTracking(this);
		nasaTrackingMgr.setName("NasaTrackingThread");
		nasaTrackingMgr.start();

		this.currentNetState = 3;
		stopReceivePacket = false;
		setbPowerStandbyMode(false);
	}

	/**
	 * Returns the channel to state 4 and restarts retries after the tracking thread is gone and
	 * buffers are cleared.
	 */
	public void endTracking()
	{
		stopTrackingThread();
		clearSerialBuffer();
		clearParseData();
		super.endTracking();

		this.currentNetState = 4;
		startRetryThread();
	}

	/**
	 * Control is only sent in the normal state. A node in standby first leaves it and announces
	 * itself as alive, so the commands go out after that.
	 */
	public void controlDevices(ControlParam controlParam)
	{
		if (this.currentNetState != 4)
			return;

		if (bPowerStandbyMode)
		{
			setbPowerStandbyMode(false);
			this.maker.sendPacketImAlive(this.myAddressDataSet.confirmAddress, this.myAddressDataSet.master);
		}

		this.maker.controlDevices(controlParam);
	}

	/**
	 * A new Random per call. Levels range from 0 to 126, so they never equal the 255 marker.
	 */
	public int makeRandomMasterLevel()
	{
		Random r = new Random();
		return r.nextInt(127);
	}

	/**
	 * data1 and data2 are drawn from 0 to 253, so the random address never uses 255 in either
	 * byte. The same randomAddress object is changed in place and returned.
	 */
	public Address makeMyRandomAddress()
	{
		Random r = new Random();
		myAddressDataSet.randomAddress.setAddressType(1);
		myAddressDataSet.randomAddress.setChannelNo(serialChannelNo);
		myAddressDataSet.randomAddress.setData0(DevelopConfig.projectDeviceNo);
		myAddressDataSet.randomAddress.setData1(r.nextInt(254));
		myAddressDataSet.randomAddress.setData2(r.nextInt(254));
		myAddressDataSet.randomAddress.setDeviceGroup();

		return myAddressDataSet.randomAddress;
	}

	/**
	 * With addressing disabled by config, both phases are marked done and the node goes straight
	 * to state 4. Otherwise a run starts only if no addressing manager exists. It resets setup
	 * state, cancels PnP, clears the table and rolls a fresh master level.
	 */
	public void startAutoAddressing(boolean skipLineCheck)
	{
		if (DevelopConfig.noAddressing)
		{
			this.finishAutoAddress = true;

			finishPlugAndPlaying();

			this.currentNetState = 4;

			return;
		}

		if (nasaAddressingMgr == null)
		{
			Logger.log(2, new StringBuffer("*** [CH ").append(serialChannelNo).append("] Start - Auto Addressing").toString(), true);

			setbPowerStandbyMode(false);

			finishAutoAddress = false;
			finishPlugAndPlay = false;
			receiveNasaPacket = false;
			receiveImMasterFF = false;

			nasaPnpMgr.cancelPnp();

			htConfirmAddressList.clear();

			myMasterLevel = makeRandomMasterLevel();

			stopRetryThread();

			currentNetState = STATE_ADDRESSING;

			nasaAddressingMgr = new NasaAddressing(this);
			nasaAddressingMgr.startAddressing(skipLineCheck);
		}
	}

	/**
	 * Ends a running addressing thread and waits for it. finishAutoAddress is set to true even
	 * when no thread was running.
	 */
	protected void stopAutoAddressingThread()
	{
		if ((!(finishAutoAddress)) && (nasaAddressingMgr != null))
		{
			Logger.log(2, new StringBuffer("*** [CH ").append(this.serialChannelNo).append("] Finish - Auto Addressing").toString(), true);
			this.nasaAddressingMgr.expireWaitTimer();
			this.nasaAddressingMgr.setEndFlag(true);

			try
			{
				this.nasaAddressingMgr.join();
			}
			catch (InterruptedException e) {
			}
			this.nasaAddressingMgr = null;
		}

		this.finishAutoAddress = true;
	}

	/**
	 * Stops and joins the PnP thread, but keeps the reference.
	 */
	protected void stopPnpThread()
	{
		if (nasaPnpMgr != null)
		{
			Logger.log(2, new StringBuffer("*** [CH ").append(this.serialChannelNo).append("] Expire - Pnp Manager").toString(), true);

			nasaPnpMgr.setEndFlag(true);
			if (nasaPnpMgr.isAlive()) {
				nasaPnpMgr.interrupt();
			}
			try
			{
				nasaPnpMgr.join();
			}
			catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Signals, interrupts if alive, and joins the protocol thread.
	 */
	protected void stopNasaPacketServiceThread()
	{
		this.forNasaProtocolThread.setEndFlag(true);
		if (this.forNasaProtocolThread.isAlive()) {
			this.forNasaProtocolThread.interrupt();
		}
		try
		{
			this.forNasaProtocolThread.join();
		}
		catch (InterruptedException e) {
		}
	}

	/**
	 * For a slave that saw no bus traffic, there is no master, so it becomes layer-1 master and
	 * restarts addressing. A slave that heard level 255 goes to normal and requests PnP. A slave
	 * in neither case is left waiting. A master announces the finish, leaves contention with level
	 * 255 and completes PnP itself.
	 */
	public void finishAutoAddressing()
	{
		this.doingAddressingFinishTimer = false;

		stopAutoAddressingThread();

		if (!(this.myAddressDataSet.master))
		{
			finishPlugAndPlay = false;
			htConfirmAddressList.clear();

			if (!(this.receiveNasaPacket))
			{
				Logger.log(2, new StringBuffer("*** [CH ").append(this.serialChannelNo).append("] Addressing : found no packet. So I'm Master & Restart Addressing").toString(), true);

				this.myAddressDataSet.master = true;
				this.myLayer = 1;

				startAutoAddressing(true);
			}
			else if (this.receiveImMasterFF)
			{
				this.maker.sendPacketEmptyNormal(this.myAddressDataSet.confirmAddress);
				this.currentNetState = 4;

				doRequestPnp(false, true);
			}
		}
		else
		{
			this.maker.sendPacketFinishAddessing(this.myAddressDataSet.confirmAddress);

			this.myMasterLevel = 255;
			this.currentNetState = 4;

			finishPlugAndPlaying();
		}
	}

	/**
	 * A master forces data2 to 255 on both addresses, the layer-1 form. It then starts retries,
	 * persists changes and notifies the addressing service with command 14.
	 */
	public void finishPlugAndPlaying()
	{
		finishPlugAndPlay = true;

		nasaPnpMgr.cancelPnp();

		if (this.myAddressDataSet.master)
		{
			this.myAddressDataSet.confirmAddress.setData2(255);
			this.myAddressDataSet.setupAddress.setData2(255);
		}

		startRetryThread();

		saveNasaInformation();

		Logger.log(2, new StringBuffer("*** [CH ").append(serialChannelNo).append("] Finish - Plug & Play").toString(), true);

		displayInformation();

		IEPsDataForSerial iepsData = new IEPsDataForSerial(1, serialChannelNo, protocolType);
		IEPs ieps = new IEPs("COMPONENT_RS485", "COMPONENT_ADDRESSING_SERVICE", 14, iepsData);
		IEPsManager.callback(ieps);
	}

	public void displayInformation()
	{
		Logger.log(2, "\n########################################");
		Logger.log(2, new StringBuffer("* Channel No : ").append(this.serialChannelNo).toString());
		Logger.log(2, new StringBuffer("* Confirm Address : ").append(this.myAddressDataSet.confirmAddress.toDisplayString()).toString());
		Logger.log(2, new StringBuffer("* Setup Address : ").append(this.myAddressDataSet.setupAddress.toDisplayString()).toString());

		// The 16-bit net address is split high byte first. For example, 0x1234 logs as the bytes
		// 12 34.
		byte[] tmpNetAddr = new byte[2];
		tmpNetAddr[0] = (byte) ((this.myAddressDataSet.netAddress & 0xFF00) >> 8);
		tmpNetAddr[1] = (byte) (this.myAddressDataSet.netAddress & 0xFF);

		Logger.log(2, new StringBuffer("* Net Address : ").append(Utility.byteTohexaStr(tmpNetAddr)).toString());

		String layer = null;
		if (this.myLayer == 1)
			layer = "Control Layer";
		else
			layer = "Set Layer";

		Logger.log(2, new StringBuffer("* Layer : ").append(layer).toString());

		String master = null;
		if (this.myAddressDataSet.master)
			master = "Master";
		else
			master = "Slave";

		Logger.log(2, new StringBuffer("* isMaster : ").append(master).toString());

		String polar = null;
		if (this.myAddressDataSet.polar)
			polar = "true";
		else
			polar = "false";

		Logger.log(2, new StringBuffer("* polar : ").append(polar).toString());

		if (NasaUtility.isValidArrayData(micomVersionInfo))
		{
			Logger.log(2, new StringBuffer("* Micom Version : ").append(Utility.byteTohexaStr(micomVersionInfo)).toString());
		}

		Logger.log(2, "########################################\n");
	}

	/**
	 * Table entries are printed with letter C for type 2, S for type 3 and MY for type 4. Unknown
	 * types fall back to C.
	 */
	public void displayConfirmAddressList()
	{
		if (this.myAddressDataSet.master)
		{
			Logger.log(2, "########################################");
			Logger.log(2, new StringBuffer("Channel No : ").append(this.serialChannelNo).toString());

			Logger.log(2, "Conform Address List");
			Enumeration valus = htConfirmAddressList.elements();
			while (valus.hasMoreElements())
			{
				ConfirmDeviceInfo finddevs = (ConfirmDeviceInfo) valus.nextElement();

				String addressType = "C";
				switch (finddevs.getType())
				{
				case 2:
					addressType = "C";
					break;
				case 3:
					addressType = "S";
					break;
				case 4:
					addressType = "MY";
				}

				Logger.log(2, new StringBuffer(String.valueOf(finddevs.getAddress().getData1())).append(" ").append(addressType).append(" ").append(finddevs.getAddress().toDisplayString()).toString());
			}

			Logger.log(2, "########################################\n");
		}
		else
		{
			Logger.log(2, new StringBuffer("[CH ").append(this.serialChannelNo).append("] I'm slave").toString(), true);
		}
	}

	/**
	 * The XML file is written only when the addresses changed, and the clone becomes the new
	 * baseline for the next comparison.
	 */
	private void saveNasaInformation()
	{
		writeSerialInfo();

		if (!(this.initAddressDataSet.equals(this.myAddressDataSet)))
		{
			this.initAddressDataSet = ((AddressDataSet) this.myAddressDataSet.clone());
			SystemConfig.writeXML();
		}
	}

	public void sendPacketChangeName(Address da, String changeName)
	{
		this.maker.sendPacketChangeName(this.myAddressDataSet.confirmAddress, da, changeName);
	}

	public void dataSend(byte[] pData, boolean bRetry)
	{
		this.maker.dataSend(pData, bRetry);
	}

	public Maker getMaker()
	{
		return this.maker;
	}

	public void changeMySetupAddress(int changeValue1, int changeValue2)
	{
		nasaPnpMgr.changeMySetupAddress(changeValue1, changeValue2);
	}
}
