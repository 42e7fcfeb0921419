/*
 * Runs one tracking pass over a communication channel as a background thread. It sends
 * address-gathering requests and checks the number of devices found per layer against the expected
 * child counts, then asks each known device for its information. Replies reach parse, which builds
 * DvmUnit objects from incoming message sets, registers them with the parent's tracking data
 * manager and resets the wait timer that the gathering stages block on. trackingStep2 only queries
 * devices the data manager already holds, so it runs after trackingStep1's gathering. Progress is
 * reported through IEPsManager callbacks and network-status packets sent through the parent's
 * packet maker.
 */
package com.samsung.solplatform.comunicationmanager;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.datamanager.data.AHUPanelUnit;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.CommonControllerUnit;
import com.samsung.solplatform.datamanager.data.DvmUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.datamanager.data.MCUUnit;
import com.samsung.solplatform.datamanager.data.OnOffControllerUnit;
import com.samsung.solplatform.datamanager.data.OutdoorUnit;
import com.samsung.solplatform.datamanager.data.PeakIMUnit;
import com.samsung.solplatform.datamanager.data.PowerChannelUnit;
import com.samsung.solplatform.datamanager.data.PowerIMUnit;
import com.samsung.solplatform.datamanager.data.WiredRCUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.common.NasaMessageSet;
import com.samsung.solplatform.global.common.WaitTimer;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.rs485.IEPsDataForSerial;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The thread body is a single call to doTracking. Stop requests arrive through setEndFlag and are
 * only polled after a wait or sleep returns, so a wait already running is not cut short.
 */
public class NasaTracking extends Thread {

	//	Base Data
	private PacketServiceForNASA parent;							//	Parent object

	/**
	 * Timeout in milliseconds that waitAddressData hands to the wait timer before each wait.
	 */
	private int waitTimerTimeOut = 5000;							//	Wait timer - 5 sec.

	private WaitTimer waitTimer = new WaitTimer();					//	Wait timer
	/**
	 * Volatile because setEndFlag is called from another thread while doTracking runs; once a step
	 * sees it set after a wait, it abandons its work and returns false.
	 */
	private volatile boolean endFlag = false;

	//	Tracking Data
	private LinkedList sendTargetDevList = new LinkedList();	//	target list

	/**
	 * Maps each device Address to the TrackingInformData that trackingStep2 waits on. Entries are
	 * created on the first request and reused afterwards, so a device queried again shares one
	 * entry.
	 */
	private HashMap htTrackingInformData = new HashMap();

	public void setEndFlag(boolean value) { endFlag = value; }


	public NasaTracking(PacketServiceForNASA parent) {
		super();

		this.parent = parent;
	}


	/**
	 * Empties the per-device map and drops the target list. The gathering steps dereference
	 * sendTargetDevList, so this must only be called once tracking is no longer running.
	 */
	public void destroy() {
		this.htTrackingInformData.clear();

		if(sendTargetDevList != null) {
			sendTargetDevList.clear();
		}

		sendTargetDevList = null;
	}


	/**
	 * Called by parse for every 0x2400 message, the reply that completes and registers a unit, so
	 * waitAddressData's timing follows the arrival of those replies.
	 */
	public void resetWaitTimer() {
		this.waitTimer.reset();
	}


	/**
	 * Arms the shared wait timer with waitTimerTimeOut and blocks in its run. The boolean from run
	 * is passed through unchanged, and a false result makes the caller abandon its gathering
	 * stage.
	 */
	private boolean waitAddressData() {
		this.waitTimer.setTimeOut(this.waitTimerTimeOut);

		if(this.waitTimer.run() == false) {
			return false;
		}
		else {
			return true;
		}
	}


	/**
	 * Get-or-create keyed by Address, so the retry path and any later query of the same device
	 * work on the same entry instead of replacing it.
	 */
	private TrackingInformData addTrackingInformData(Address addr) {
		TrackingInformData trackingInformData;

		//	Reuse the existing entry for this address, otherwise create one

		if((trackingInformData = (TrackingInformData)this.htTrackingInformData.get(addr)) == null) {
			trackingInformData = new TrackingInformData();
			this.htTrackingInformData.put(addr, trackingInformData);
		}

		return trackingInformData;
	}


	/**
	 * Forwards a count for request number pn to the device's entry. Addresses that trackingStep2
	 * never registered are ignored.
	 */
	public void addTrackingInformDataCount(Address addr, int pn, int addingCount) {
		TrackingInformData trackingInformData = (TrackingInformData)this.htTrackingInformData.get(addr);

		if(trackingInformData != null) {
			trackingInformData.addCurrentDataPacket(pn, addingCount);
		}
	}


	/**
	 * Uses the same lookup rule as addTrackingInformDataCount: the expected packet count is set
	 * only for addresses already registered.
	 */
	public void setMaxTrackingInformDataCount(Address addr, int maxCount) {
		TrackingInformData trackingInformData = (TrackingInformData)this.htTrackingInformData.get(addr);

		if(trackingInformData != null) {
			trackingInformData.setMaxDataPacket(maxCount);
		}
	}


	//	Gathers the addresses on the own channel, then the ML and (for CL) SL devices of each outdoor unit
	private boolean trackingStep1() {
		// Expected device count for this node's own layer. It stays 0 unless it is filled from the
		// confirmed-address list (master) or from a DvmUnit's child count (non-master).
		int selfLayerDevCount = 0;


		// The confirmed-address list includes this node, so a master with 5 confirmed addresses
		// expects 4.
		if(this.parent.isMaster()) {
			//	Exclude self
			selfLayerDevCount = this.parent.htConfirmAddressList.size() - 1;
		}

		this.parent.maker.sendPacketEmptyNormal(this.parent.getConfirmAddress());
		Logger.log(2, "*** Gather Address: SELF - COM channel: "+this.parent.getChannelNo()+" ***", true);

		//---------------------------------

		for(int x=0; x<3; x++) {

			//	1. Gather the addresses on the own channel

			this.parent.maker.sendPacketGatherAddress(this.parent.getConfirmAddress(), 0, 0xff);

			//	Wait for the response packets

			if(this.waitAddressData() == false) {
				// A failed wait aborts step 1 at once. By contrast, three attempts without a count
				// match simply fall through to the ML stage.
				return false;
			}

			if(this.endFlag == true) {
				return false;
			}


			// Non-master nodes take the expected count from the first DvmUnit in the comm target
			// list whose CL or SL child count is not -1. For a layer other than 1 or 2 the count
			// stays 0, which passes that test and sets the expectation to 0.
			if(this.parent.isMaster() == false) {
				//	Take the expected device count from the tracked DVM units

				LinkedList trackingUnitList = this.parent.getTrackingDataMgr().getCommTargetList();

				if(trackingUnitList.size() > 0) {
					Iterator itr = trackingUnitList.iterator();


					BaseUnit trackingUnit;
					while(itr.hasNext()) {
						trackingUnit = (BaseUnit)itr.next();
						if(trackingUnit instanceof DvmUnit) {
							byte count = 0;

							if(this.parent.getMyLayer() == 1) {
								//	CL
								count = (byte)((DvmUnit)trackingUnit).countChildCL();
							}
							else if(this.parent.getMyLayer() == 2) {
								//	SL
								count = (byte)((DvmUnit)trackingUnit).countChildSL();
							}

							if(count != -1) {
								selfLayerDevCount = count;
								break;
							}
						}
					}
				}
			}


			// Layer 1 compares against the CL device count, and layer 2 against the indoor count
			// on this node's data1 plus one; any other layer retries until the attempts run out.
			// For example, with an expectation of 4, a CL count of 3 resends the gather request,
			// while a count of 4 leaves the loop.
			int foundSelfLayerDevCount = 0;

			//	Retry until the found device count of the own layer matches the expected one
			if(this.parent.getMyLayer() == 1) {
				foundSelfLayerDevCount = this.parent.getTrackingDataMgr().getCountCLDevices();

				if(foundSelfLayerDevCount == 0 || selfLayerDevCount != foundSelfLayerDevCount) {
					continue;
				}
			}
			else if(this.parent.getMyLayer() == 2) {
				foundSelfLayerDevCount = this.parent.getTrackingDataMgr().getIndoorCount(this.parent.getConfirmAddress().getData1()) + 1;

				if(foundSelfLayerDevCount == 0 || selfLayerDevCount != foundSelfLayerDevCount) {
					continue;
				}
			}
			else {
				continue;
			}

			// Reached only when the found count is non-zero and equals the expected count.
			break;
		}


		// Pause between stages. endFlag is checked in finally, so a stop request ends step 1 here
		// whether or not the sleep was interrupted, while an interrupt without a stop request is
		// ignored.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException ex) {
			if(this.endFlag == true) {
				return false;
			}
		} finally {
			if(this.endFlag == true) {
				return false;
			}
		}



		//	2. Gather the ML devices
		Logger.log(2, "*** Gather Address: ML - COM channel: "+this.parent.getChannelNo()+" ***");

		// ML targets are DvmUnits of device group 2 with data2 equal to 0, complete ML tracking
		// and more than one ML child. The list is not cleared before this stage, so the contains
		// check keeps each unit only once.
		Hashtable htTrackingUnits = this.parent.getTrackingDataMgr().getHtTrackingDevice();

		if(htTrackingUnits.size() > 0) {

			Enumeration values = htTrackingUnits.elements();
			BaseUnit trackingUnit;
			while(values.hasMoreElements()) {
				trackingUnit = (BaseUnit)values.nextElement();
				if(	(trackingUnit.getDeviceGroup() == 2)	&&
					(trackingUnit.getAddr().getData2() == 0)) {
					
					if (trackingUnit instanceof DvmUnit) {
						if(	(((DvmUnit)trackingUnit).isCompleteTrackingML() == true) &&
								(((DvmUnit)trackingUnit).countChildML() > 1) &&
								(this.sendTargetDevList.contains(trackingUnit) == false)) {
	
							this.sendTargetDevList.add(trackingUnit);
						}
					}
				}
			}

			// For each target, the gather request carries 4, the value parse assigns as the ML
			// layer, and the unit's data1 as channel. Up to three attempts are made, stopping
			// early once getCountMLDevices for that channel is non-zero and equals countChildML.
			Iterator itr = this.sendTargetDevList.iterator();
			BaseUnit targetOutdoor;
			int mLDevCount;
			int targetChannelNo;


			while(itr.hasNext()) {
				targetOutdoor = (BaseUnit)itr.next();

				if (targetOutdoor instanceof DvmUnit) {
					mLDevCount = ((DvmUnit)targetOutdoor).countChildML();
					targetChannelNo = targetOutdoor.getAddr().getData1();


					for(int x=0; x<3; x++) {

						this.parent.maker.sendPacketGatherAddress(this.parent.getConfirmAddress(), 4, targetOutdoor.getAddr().getData1());

						//	Wait for the response packets

						if((this.waitAddressData() == false) || (this.endFlag == true)) {
							// On a failed wait or a stop request, the ML status packet for this
							// channel is sent twice, as at the normal end of a channel, before
							// step 1 returns false.
							this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 4, targetChannelNo, false);
							this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 4, targetChannelNo, false);

							return false;
						}
						else {
							int foundMLDevCount = 0;

							// A child count of -1 ends the attempts after the first successful
							// wait, without comparing counts.
							if(mLDevCount == -1) {
								break;
							}

							foundMLDevCount = this.parent.getTrackingDataMgr().getCountMLDevices(targetChannelNo);

							if((foundMLDevCount != 0) && (mLDevCount == foundMLDevCount)) {
								break;
							}
						}
					}

					// Whether or not the counts matched, the channel's status change is sent twice
					// and the next target follows.
					this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 4, targetChannelNo, false);
					this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 4, targetChannelNo, false);
				}
			}
		}


		try {
			Thread.sleep(1000);
		} catch (InterruptedException ex) {
			if(this.endFlag == true) {
				return false;
			}
		} finally {
			if(this.endFlag == true) {
				return false;
			}
		}


		//	3. Gather the SL devices (CL only)
		if(this.parent.getMyLayer() == 1) {

			Logger.log(2, "*** Gather Address: SL - COM channel: "+this.parent.getChannelNo()+" ***", true);
			// This stage runs only on a layer 1 node. The target list is cleared and refilled with
			// outdoor DvmUnits (group 2, data2 0) whose SL tracking is complete, with no
			// child-count filter.
			this.sendTargetDevList.clear();

			htTrackingUnits = this.parent.getTrackingDataMgr().getHtTrackingDevice();
			
			if(htTrackingUnits.size() > 0) {
				Enumeration values = htTrackingUnits.elements();
				BaseUnit trackingUnit;
				while(values.hasMoreElements()) {
					trackingUnit = (BaseUnit)values.nextElement();
					if(	(trackingUnit.getAddr().getData2() == 0) &&
						(trackingUnit.getDeviceGroup() == 2)) {
						
						if (trackingUnit instanceof DvmUnit) {
							if(	(((DvmUnit)trackingUnit).isCompleteTrackingSL() == true) &&
									(this.sendTargetDevList.contains(trackingUnit) == false )) {
	
								this.sendTargetDevList.add(trackingUnit);
							}
						}
					}
				}

				Iterator itr = this.sendTargetDevList.iterator();
				BaseUnit targetOutdoor;
				int sLDevCount;
				int targetChannelNo;


				while(itr.hasNext()) {
					targetOutdoor = (BaseUnit)itr.next();
					
					if (targetOutdoor instanceof DvmUnit) {
						sLDevCount = ((DvmUnit)targetOutdoor).countChildSL();
						targetChannelNo = targetOutdoor.getAddr().getData1();
						
						// Gather requests here carry 2, the SL value from parse. The match rule
						// adds one to getCountSLDevices, so a countChildSL of 4 is satisfied by 3
						// found SL devices.
						for(int x=0; x<3; x++) {
							this.parent.maker.sendPacketGatherAddress(this.parent.getConfirmAddress(), 2, targetChannelNo);

							//	Wait for the response packets

							if((this.waitAddressData() == false) || (this.endFlag == true)) {
								this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 2, targetChannelNo, false);
								this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 2, targetChannelNo, false);

								return false;
							}
							else {
								int foundSLDevCount = 0;

								if(sLDevCount == -1) {
									break;
								}

								foundSLDevCount = this.parent.getTrackingDataMgr().getCountSLDevices(targetChannelNo);

								if((foundSLDevCount != 0) && (sLDevCount == (foundSLDevCount + 1))) {
									break;
								}
							}
						}

						this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 2, targetChannelNo, false);
						this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 2, targetChannelNo, false);
					}
				}
			}
		}


		// True only means that no wait failed and no stop was requested; counts still mismatched
		// after three attempts also reach here.
		return true;
	}



	//	Gathers the device information of the CL, ML and SL devices
	private boolean trackingStep2() {
		// Devices are queried one at a time. A waitData(7) result of 0 aborts the whole step, and
		// 2 triggers exactly one resend after the entry's data is cleared. Any other result,
		// including a second 2, moves on to the next device.
		BaseUnit trackingUnit;
		Hashtable htTrackingUnits;
		TrackingInformData trackingInformData;
		int retTimeoutValue;


		// CL devices are queried only on a layer 1 node. A DvmUnit qualifies if its layer is 1, or
		// if its address has data1 not equal to -1 and data2 equal to -1.
		if(this.parent.getMyLayer() == 1) {
			Logger.log(2, "*** Gather Device Inform: CL - COM channel: "+this.parent.getChannelNo(), true);

			LinkedList trackingUnitList = this.parent.getTrackingDataMgr().getCommTargetList();
			if(trackingUnitList.size() > 0) {
				Iterator itr = trackingUnitList.iterator();


				while(itr.hasNext()) {
					trackingUnit = (BaseUnit)itr.next();
					if(trackingUnit instanceof DvmUnit) {
						if((((DvmUnit)trackingUnit).getLayer() == 1) || ((trackingUnit.getAddr().getData1() != -1) && (trackingUnit.getAddr().getData2() == -1))) {

							Logger.log(2, "*** Gather Device Inform: "+trackingUnit.getAddr().toFullString(), true);

							trackingInformData = this.addTrackingInformData(trackingUnit.getAddr());

							trackingInformData.trackingPN = this.parent.maker.sendPacketGatherInformation(this.parent.getConfirmAddress(), trackingUnit.getAddr(), 3);

							retTimeoutValue = trackingInformData.waitData(7);
							if((retTimeoutValue == 0) || (this.endFlag == true)) {
								return false;
							}
							else {
								//	Retry once
								if(retTimeoutValue == 2) {
									trackingInformData.clearData();
									// The resend's packet number replaces the one stored from the
									// first request.
									trackingInformData.trackingPN = this.parent.maker.sendPacketGatherInformation(this.parent.getConfirmAddress(), trackingUnit.getAddr(), 3);

									retTimeoutValue = trackingInformData.waitData(7);
									if((retTimeoutValue == 0) || (this.endFlag == true)) {
										return false;
									}
								}
							}
						}
					}
				}
			}
		}


		//	Collect the outdoor units of each channel
		this.sendTargetDevList.clear();

		// The ML and SL passes both use this list: every unit of device group 2 with data2 equal
		// to 0, of any class. Each unit's data1 supplies the channel to scan.
		htTrackingUnits = this.parent.getTrackingDataMgr().getHtTrackingDevice();
		
		if(htTrackingUnits.size() > 0) {
			Enumeration values = htTrackingUnits.elements();
			while(values.hasMoreElements()) {
				trackingUnit = (BaseUnit)values.nextElement();
				if( (trackingUnit.getDeviceGroup() == 2)	&&
					(trackingUnit.getAddr().getData2() == 0)) {
					if (this.sendTargetDevList.contains(trackingUnit) == false) {
						this.sendTargetDevList.add(trackingUnit);
					}
				}
			}
		}


		Logger.log(2, "*** Gather Device Inform: ML - COM channel: "+this.parent.getChannelNo());



		BaseUnit targetOutdoor;
		boolean bSent;

		Iterator itrChannelDevs = this.sendTargetDevList.iterator();
		while(itrChannelDevs.hasNext()) {
			targetOutdoor = (BaseUnit)itrChannelDevs.next();
			int chnnelNo = targetOutdoor.getAddr().getData1();

			// The device table is re-read for each channel and scanned in full, so every DvmUnit
			// whose data1 equals the channel and whose layer is 4 gets a request.
			htTrackingUnits = this.parent.getTrackingDataMgr().getHtTrackingDevice();
			
			if(htTrackingUnits.size() > 0) {
				Enumeration values = htTrackingUnits.elements();

				bSent = false;
				while(values.hasMoreElements()) {
					trackingUnit = (BaseUnit)values.nextElement();

					if(trackingUnit instanceof DvmUnit) {

						if((trackingUnit.getAddr().getData1() == chnnelNo) &&
								(((DvmUnit)trackingUnit).getLayer() == 4)) {

							Logger.log(2, "*** Gather Device Inform: "+trackingUnit.getAddr().toFullString(), true);

							// bSent records that at least one request went out on this channel;
							// the closing status change is sent only in that case.
							bSent = true;

							trackingInformData = this.addTrackingInformData(trackingUnit.getAddr());

							trackingInformData.trackingPN = this.parent.maker.sendPacketGatherInformation(this.parent.getConfirmAddress(), trackingUnit.getAddr(), 3);

							retTimeoutValue = trackingInformData.waitData(7);
							if((retTimeoutValue == 0) || (this.endFlag == true)) {

								// Before returning false, the same ML status packet as the normal
								// close (value 4, this channel) is sent twice.
								this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 4, chnnelNo, false);
								this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 4, chnnelNo, false);

								return false;
							}
							else {
								if(retTimeoutValue == 2) {
									trackingInformData.clearData();
									trackingInformData.trackingPN = this.parent.maker.sendPacketGatherInformation(this.parent.getConfirmAddress(), trackingUnit.getAddr(), 3);

									retTimeoutValue = trackingInformData.waitData(7);
									if((retTimeoutValue == 0) || (this.endFlag == true)) {

										this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 4, chnnelNo, false);
										this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 4, chnnelNo, false);

										return false;
									}
								}
							}
						}
					}
				}

				if(bSent == true) {
					this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 4, chnnelNo, false);
					this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 4, chnnelNo, false);
				}
			}
		}


		Logger.log(2, "*** Gather Device Inform: SL - COM channel: "+this.parent.getChannelNo());


		// The SL pass reuses the outdoor list. On each channel it queries DvmUnits at layer 2,
		// plus those of device group 30 or 6 whatever their layer, and it closes with status value
		// 2 instead of 4.
		itrChannelDevs = this.sendTargetDevList.iterator();
		while(itrChannelDevs.hasNext()) {
			targetOutdoor = (BaseUnit)itrChannelDevs.next();
			int chnnelNo = targetOutdoor.getAddr().getData1();

			htTrackingUnits = this.parent.getTrackingDataMgr().getHtTrackingDevice();
			
			if(htTrackingUnits.size() > 0) {
				Enumeration values = htTrackingUnits.elements();

				bSent = false;
				while(values.hasMoreElements()) {
					trackingUnit = (BaseUnit)values.nextElement();

					if(trackingUnit instanceof DvmUnit) {

						if(	(trackingUnit.getAddr().getData1() == chnnelNo) &&
							((((DvmUnit)trackingUnit).getLayer() == 2)	||
							 (trackingUnit.getDeviceGroup() == 30)		||
							 (trackingUnit.getDeviceGroup() == 6)
							)) {

							Logger.log(2, "*** Gather Device Inform: "+trackingUnit.getAddr().toFullString(), true);

							bSent = true;

							trackingInformData = this.addTrackingInformData(trackingUnit.getAddr());
							trackingInformData.trackingPN = this.parent.maker.sendPacketGatherInformation(this.parent.getConfirmAddress(), trackingUnit.getAddr(), 3);
							retTimeoutValue = trackingInformData.waitData(7);

							if((retTimeoutValue == 0) || (this.endFlag == true)) {

								this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 2, chnnelNo, false);
								this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 2, chnnelNo, false);

								return false;
							}
							else {
								if(retTimeoutValue == 2) {
									trackingInformData.clearData();
									trackingInformData.trackingPN = this.parent.maker.sendPacketGatherInformation(this.parent.getConfirmAddress(), trackingUnit.getAddr(), 3);

									retTimeoutValue = trackingInformData.waitData(7);
									if((retTimeoutValue == 0) || (this.endFlag == true)) {

										this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 2, chnnelNo, false);
										this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 2, chnnelNo, false);

										return false;
									}
								}
							}
						}
					}
				}

				if(bSent == true) {
					this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 2, chnnelNo, false);
					this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)2, this.parent.myLayer, 2, chnnelNo, false);
				}
			}
		}

		// Reached when every query returned a non-zero result.
		return true;
	}



	/**
	 * The sequence is step 1, callback code 5, step 2, status packet, a 3-second pause, then
	 * callback code 6. If either step fails, the status packet is sent twice and the method
	 * returns. Code 5 therefore follows only a successful step 1, and code 6 only follows success
	 * of both steps.
	 */
	public void doTracking() {

		if(this.trackingStep1() == false) {
			this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)1, this.parent.myLayer, 0, 0xff, false);
			this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)1, this.parent.myLayer, 0, 0xff, false);

			return;
		}


		// The code 5 notification carries this serial channel and protocol type under the parent's
		// key, and it is raised between the two steps.
		IEPsDataForSerial iepsData = new IEPsDataForSerial(1, this.parent.serialChannelNo, this.parent.protocolType);
		IEPs ieps = new IEPs(this.parent.getKey(), "COMPONENT_TRACKING_SERVICE", 5, iepsData );

		IEPsManager.callback(ieps);


		if(this.trackingStep2() == false) {

			this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)1, this.parent.myLayer, 0, 0xff, false);
			this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)1, this.parent.myLayer, 0, 0xff, false);

			return;
		}


		// This status packet is identical to the one on the failure paths; only the later code 6
		// callback marks success.
		this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)1, this.parent.myLayer, 0, 0xff, false);
		this.parent.maker.sendPacketChangeNetworkStatus(this.parent.getConfirmAddress(), (byte)1, this.parent.myLayer, 0, 0xff, false);

		// An interrupt during this pause is swallowed and endFlag is not consulted, so the code 6
		// callback is still raised.
		try {
			Thread.sleep(3000);
		}
		catch (InterruptedException ex) {
		}


		iepsData = new IEPsDataForSerial(1, this.parent.serialChannelNo, this.parent.protocolType);
		ieps = new IEPs(this.parent.getKey(), "COMPONENT_TRACKING_SERVICE", 6, iepsData );

		IEPsManager.callback(ieps);
	}


	public void run() {
		doTracking();
	}


	/**
	 * Builds or updates one unit from one message set and returns it. For messages other than
	 * 0x0401 it returns the unit passed in. A caller that feeds each result back into the next
	 * call therefore accumulates creation, layer, layer information and registration on one
	 * object.
	 */
	public DvmUnit parse(NasaMessageSet nms, DvmUnit trackingUnit) {
		// While no tracking is in progress, every message yields null, even when a unit was passed
		// in.
		if(SystemConfig.bDoingTracking == false) {
			return null;
		}


		switch(nms.getMessageId()) {
		case 0x0401:
			// Byte 1 of a 0x0401 payload selects the unit class. Bytes 1 to 3, together with this
			// channel number, form the new unit's Address. The unit passed in is discarded, and
			// every class created here gets interface module 2.
			switch(Utility.toUint32(nms.getData()[1]))
			{
			case 0x10:
			case 0x11:
			case 0x12:
			case 0x13:
			case 0x14:
			case 0x15:
			case 0x16:
			case 0x17:
			case 0x18:
			case 0x19:
			case 0x1a:
			case 0x1b:
			case 0x1c:
			case 0x1d:
			case 0x1e:
			case 0x1f:
				//Outdoor

				trackingUnit = new OutdoorUnit(new Address(1, this.parent.getChannelNo(), Utility.toUint32(nms.getData()[1]), Utility.toUint32(nms.getData()[2]), Utility.toUint32(nms.getData()[3]), 0));
				break;

			case 0x20:
			case 0x21:
			case 0x22:
			case 0x23:
			case 0x24:
			case 0x25:
			case 0x26:
			case 0x27:
			case 0x28:
			case 0x29:
			case 0x2a:
			case 0x2b:
			case 0x2c:
			case 0x2d:
			case 0x2e:
			case 0x2f:
			case 0x30:
			case 0x31:
			case 0x32:
			case 0x33:
			case 0x34:
			case 0x35:
			case 0x36:
			case 0x37:
				//Indoor
				trackingUnit = new IndoorUnit(new Address(1, this.parent.getChannelNo(), Utility.toUint32(nms.getData()[1]), Utility.toUint32(nms.getData()[2]), Utility.toUint32(nms.getData()[3]), 0));
				break;

			case 0x38:
			case 0x39:
			case 0x3a:
			case 0x3b:
			case 0x3c:
			case 0x3d:
			case 0x3e:
			case 0x3f:
				//MCU
				trackingUnit = new MCUUnit(new Address(1, this.parent.getChannelNo(), Utility.toUint32(nms.getData()[1]), Utility.toUint32(nms.getData()[2]), Utility.toUint32(nms.getData()[3]), 0));
				break;

			case 0x50:
			case 0x51:
			case 0x52:
			case 0x53:
			case 0x54:
			case 0x55:
			case 0x56:
			case 0x57:
				//WiredRC
				trackingUnit = new WiredRCUnit(new Address(1, this.parent.getChannelNo(), Utility.toUint32(nms.getData()[1]), Utility.toUint32(nms.getData()[2]), Utility.toUint32(nms.getData()[3]), 0));
				break;

			// Codes 0x58 and 0x59 both create a PowerIMUnit with eight PowerChannelUnit children,
			// numbered 1 to 8 and stored in slots 0 to 7; they differ only in the unit type set.
			// Each channel is registered at once if its address is unknown, whereas the parent
			// unit waits for 0x2400.
			case 0x58:
				//PowerIMBinary
				trackingUnit = new PowerIMUnit(new Address(1, this.parent.getChannelNo(), Utility.toUint32(nms.getData()[1]), Utility.toUint32(nms.getData()[2]), Utility.toUint32(nms.getData()[3]), 0));
				trackingUnit.setUnitType(41);

				for(int i=1; i<=8; i++) {
					PowerChannelUnit powerChannel = new PowerChannelUnit(trackingUnit.getAddr(), i);
					powerChannel.setInterfaceModule(2);

					((PowerIMUnit)trackingUnit).setPowerChannel(i - 1, powerChannel);

					//	Add here the power channel devices.
					if(this.parent.getTrackingDataMgr() != null) {
						//	Search
						if(this.parent.getTrackingDataMgr().searchDevice(powerChannel.getAddr()) == null) {
							this.parent.getTrackingDataMgr().addDevice(powerChannel);
							Logger.log(2, "* Add Device "+powerChannel.getAddr().toFullString());
						}
					}
				}
				break;

			case 0x59:
				//PowerIMDacro
				trackingUnit = new PowerIMUnit(new Address(1, this.parent.getChannelNo(), Utility.toUint32(nms.getData()[1]), Utility.toUint32(nms.getData()[2]), Utility.toUint32(nms.getData()[3]), 0));
				trackingUnit.setUnitType(42);


				for(int i=1; i<=8; i++) {
					PowerChannelUnit powerChannel = new PowerChannelUnit(trackingUnit.getAddr(), i);
					powerChannel.setInterfaceModule(2);

					((PowerIMUnit)trackingUnit).setPowerChannel(i - 1, powerChannel);

					//	Add here the power channel devices.
					if(this.parent.getTrackingDataMgr() != null) {
						//	Search
						if(this.parent.getTrackingDataMgr().searchDevice(powerChannel.getAddr()) == null) {
							this.parent.getTrackingDataMgr().addDevice(powerChannel);
							Logger.log(2, "* Add Device "+powerChannel.getAddr().toFullString());
						}
					}
				}
				break;

			case 0x5a:
				//PeakIMUnit
				trackingUnit = new PeakIMUnit(new Address(1, this.parent.getChannelNo(), Utility.toUint32(nms.getData()[1]), Utility.toUint32(nms.getData()[2]), Utility.toUint32(nms.getData()[3]), 0));
				break;

			case 0x60:
				//OnOffCTRL
				trackingUnit = new OnOffControllerUnit(new Address(1, this.parent.getChannelNo(), Utility.toUint32(nms.getData()[1]), Utility.toUint32(nms.getData()[2]), Utility.toUint32(nms.getData()[3]), 0));
				break;

			case 0x61:
				//AHUPanel
				trackingUnit = new AHUPanelUnit(new Address(1, this.parent.getChannelNo(), Utility.toUint32(nms.getData()[1]), Utility.toUint32(nms.getData()[2]), Utility.toUint32(nms.getData()[3]), 0));
				break;

			// The listed codes and any unlisted code (default) both produce a
			// CommonControllerUnit, so an unknown type byte still yields a unit.
			case 0x01:
			case 0x02:
			case 0x03:
			case 0x04:
			case 0x05:
			case 0x06:
			case 0x07:
			case 0x08:
			case 0x09:
			case 0x0A:
			case 0x40:
			case 0x41:
			case 0x49:
			case 0x4A:
			case 0x4B:
			case 0x48:
				//CommonController
				trackingUnit = new CommonControllerUnit(new Address(1, this.parent.getChannelNo(), Utility.toUint32(nms.getData()[1]), Utility.toUint32(nms.getData()[2]), Utility.toUint32(nms.getData()[3]), 0));
				break;

			default:
				trackingUnit = new CommonControllerUnit(new Address(1, this.parent.getChannelNo(), Utility.toUint32(nms.getData()[1]), Utility.toUint32(nms.getData()[2]), Utility.toUint32(nms.getData()[3]), 0));
			}

			(((DvmUnit)trackingUnit)).setInterfaceModule(2);
			break;


		// Byte 0 selects the layer: 0 gives 1, 1 gives 2, 2 gives 4 and 3 gives 3. Any other byte
		// leaves the layer unchanged, and nothing happens without a unit from an earlier call.
		case 0x200F:

			if(trackingUnit != null) {
				switch(nms.getData()[0]) {
				case 0x0:
					//CL
					trackingUnit.setLayer(1);
					break;
				case 0x1:
					//SL
					trackingUnit.setLayer(2);
					break;
				case 0x2:
					//ML
					trackingUnit.setLayer(4);
					break;
				case 0x3:
					//STDBY

					trackingUnit.setLayer(3);
					break;
				}
			}
			break;


		// Byte 0 is stored as layer information, but only when a unit is present.
		case 0x2010:
			if(trackingUnit != null) {
				trackingUnit.setLayerInform(Utility.toUint32(nms.getData()[0]));
			}
			break;


		// The wait timer is reset for every 0x2400 message, even when no unit is present.
		case 0x2400:
			this.resetWaitTimer();

			if(trackingUnit != null) {
				// The whole payload is converted into one int, which becomes the unit's all-layer
				// device count.
				trackingUnit.setAllLayerDeviceCount(Utility.convertToInt(nms.getData()));

				// The unit is added both as a device and as a communication target only if its
				// address is unknown. A repeated reply from a known address is not registered
				// again, but the unit is still returned.
				if(this.parent.getTrackingDataMgr() != null) {
					//	Search
					if(this.parent.getTrackingDataMgr().searchDevice(trackingUnit.getAddr()) == null) {
						this.parent.getTrackingDataMgr().addDevice(trackingUnit);
						this.parent.getTrackingDataMgr().addCommTarget(trackingUnit);
						Logger.log(2, "* Add Device "+trackingUnit.getAddr().toFullString(), true);
					}
				}
			}
			break;


		default:
			break;
		}

		return trackingUnit;
	}
}
