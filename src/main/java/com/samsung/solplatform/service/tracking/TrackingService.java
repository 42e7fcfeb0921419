/*
 * Runs device tracking over several serial channels and merges the results. The constructor wraps
 * each packet service in a TrackingData keyed by its channel number. startTracking builds a data
 * manager per channel and starts its communicator. Events then arrive through onReceiveEvent
 * (after startService has registered the service) and move each channel off status 1; once no
 * channel is left at 1, one completion callback is broadcast. stopTracking ends every channel and,
 * when applying, rebuilds the installation data from the tracked results while carrying uuid, name
 * and number id over by address. The query methods merge or sum the per-channel results.
 */
package com.samsung.solplatform.service.tracking;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.comunicationmanager.PacketServiceForNASA;
import com.samsung.solplatform.comunicationmanager.SerialBasePacketService;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.rs485.IEPsDataForSerial;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class TrackingService implements ITrackingService, IReceiveEvent {

	/**
	 * Per-channel state keyed by Integer channel number; every method walks all its values, so a
	 * channel absent here is never tracked or counted.
	 */
	private Hashtable htCommunicators = new Hashtable();
	/**
	 * Set only by startTracking; destroy and stopTracking touch the channels only while it is
	 * true.
	 */
	private boolean isStartTracking;
	/**
	 * Lets checkFinishTracking send its completion callbacks just once per tracking run;
	 * startTracking clears it.
	 */
	private boolean checkedAllChannelTrackingEnd = false;

	/**
	 * The incoming table's keys are ignored and each service's own channel number becomes the key,
	 * so two services reporting the same channel leave only the one enumerated last.
	 */
	public TrackingService(Hashtable communicator) {
		Enumeration values = communicator.elements();
		while (values.hasMoreElements()) {
			SerialBasePacketService packetService = (SerialBasePacketService) values
					.nextElement();
			htCommunicators.put(new Integer(packetService.getChannelNo()),
					new TrackingData(packetService));
		}
	}

	/**
	 * Per-channel device tables are merged with putAll, so if two channels hold the same key, the
	 * entry from the channel enumerated later wins.
	 */
	public Hashtable getTrackingDevices() {
		Hashtable retHash = new Hashtable();
		Enumeration values = htCommunicators.elements();
		while (values.hasMoreElements()) {
			TrackingData trackingData = (TrackingData) values.nextElement();
			retHash.putAll(trackingData.trackingDataMgr.getHtTrackingDevice());
		}
		return retHash;
	}

	/**
	 * Each channel's list is sorted, but the lists are only concatenated, so the result is ordered
	 * within each channel's block, not across blocks.
	 */
	public LinkedList getSortedIndoorList() {
		LinkedList retList = new LinkedList();
		Enumeration values = htCommunicators.elements();
		while (values.hasMoreElements()) {
			TrackingData trackingData = (TrackingData) values.nextElement();
			retList.addAll(trackingData.trackingDataMgr.getSortedIndoorList());
		}
		return retList;
	}

	/**
	 * Returns the first match in channel enumeration order, or null when no channel knows the
	 * address.
	 */
	public BaseUnit searchDevice(Address addr) {
		Enumeration values = htCommunicators.elements();
		while (values.hasMoreElements()) {
			TrackingData trackingData = (TrackingData) values.nextElement();
			BaseUnit searchUnit = trackingData.trackingDataMgr.searchDevice(addr);
			if(searchUnit !=null){
				return searchUnit;
			}
		}
		return null;
	}

	public void startService() {
		Logger.log(2, "start - Tracking Service", true);
		// Registering here is what routes events to onReceiveEvent; without it no channel status
		// ever changes.
		IEPsManager.registerObject("COMPONENT_TRACKING_SERVICE", this);

	}

	public void stopService() {
		Logger.log(2, "stop - Tracking Service", true);
		IEPsManager.unRegisterObject("COMPONENT_TRACKING_SERVICE");
		destroy();
	}

	public void destroy() {
		// Ends the communicators without applying results, then drops the channel table, so this
		// instance cannot be used afterwards.
		if (isStartTracking)
			stopTracking(false);
		htCommunicators.clear();
		htCommunicators = null;
	}

	public void startTracking() {
		Enumeration values = htCommunicators.elements();
		while (values.hasMoreElements()) {
			TrackingData trackingData = (TrackingData) values.nextElement();
			// Status 1 marks the channel as still in progress for checkFinishTracking.
			trackingData.trackingStatus = 1;
			// The manager is rebuilt before the communicator starts, because the communicator is
			// handed that manager.
			trackingData.makeTrackingDataMgr();
			trackingData.communicator
					.startTracking(trackingData.trackingDataMgr);
		}
		isStartTracking = true;
		checkedAllChannelTrackingEnd = false;
	}

	/**
	 * Returns true only when tracking was running and at least one device was tracked; fApply
	 * chooses whether the results replace the installation data or are discarded.
	 */
	public boolean stopTracking(boolean fApply) {
		boolean bResultApply = false;
		if (isStartTracking) {
			// With no tracked device on any channel, the communicators are ended and false is
			// returned with the installation data untouched.
			if (getTrackingDevices().size() == 0) {
				Enumeration values = htCommunicators.elements();
				while (values.hasMoreElements()) {
					TrackingData trackingData = (TrackingData) values
							.nextElement();
					trackingData.communicator.endTracking();
				}
				return bResultApply;
			}
			if (fApply) {
				// keep uuid, name and number id of the current devices to restore them after the data is rebuilt
				Hashtable uuidMap = new Hashtable();
				Hashtable nameMap = new Hashtable();
				Hashtable numberIDMap = new Hashtable();
				// This snapshot must be taken before clearData below, which empties the data it
				// reads from.
				Hashtable htAllDeviceList = InstallationDataMgr.getInstance()
						.getHtAllDevices();
				Iterator it = htAllDeviceList.entrySet().iterator();

				while (it.hasNext()) {
					Map.Entry pairs = (Map.Entry) it.next();
					BaseUnit pDev = (BaseUnit) pairs.getValue();
					Address devAddr = new Address(pDev.getAddr());

					if (pDev.getUuid() != null) {
						uuidMap.put(devAddr, pDev.getUuid());
					}
					if (pDev.getName() != null) {
						nameMap.put(devAddr, pDev.getName());
					}
					// A number id of -1 is treated as unset and is not carried over.
					if (pDev.getNumberId() != -1) {
						numberIDMap.put(devAddr, new Integer(pDev.getNumberId()));
					}
				}
				InstallationDataMgr.getInstance().clearData();
				Enumeration values = htCommunicators.elements();
				while (values.hasMoreElements()) {
					TrackingData trackingData = (TrackingData) values
							.nextElement();
					// Each channel applies its tracked data into the freshly cleared installation
					// data before its communicator is ended.
					trackingData.trackingDataMgr.applyTrackingData();
					trackingData.communicator.endTracking();
				}
				IEPsManager.callback(new IEPs("COMPONENT_TRACKING_UI",
						36));
				Iterator itr = uuidMap.entrySet().iterator();
				while (itr.hasNext()) {
					Map.Entry pairs = (Map.Entry) itr.next();
					// Saved values are matched to the rebuilt devices by address; an address not
					// found after the rebuild is skipped and its old value is dropped.
					BaseUnit pDev = InstallationDataMgr.getInstance()
							.searchDevice((Address) pairs.getKey());
					if (pDev != null)
						InstallationDataMgr.getInstance().setUuid(pDev,
								(String) pairs.getValue());
				}
				itr = nameMap.entrySet().iterator();
				while (itr.hasNext()) {
					Map.Entry pairs = (Map.Entry) itr.next();
					BaseUnit pDev = InstallationDataMgr.getInstance()
							.searchDevice((Address) pairs.getKey());
					if (pDev != null)
						pDev.setName((String) pairs.getValue());
				}
				Iterator itrAI = numberIDMap.entrySet().iterator();
				while (itrAI.hasNext()) {
					Map.Entry pairs = (Map.Entry) itrAI.next();
					BaseUnit pDev = InstallationDataMgr.getInstance()
							.searchDevice((Address) pairs.getKey());
					if (pDev != null) {
						Integer intValue = (Integer) pairs.getValue();
						InstallationDataMgr.getInstance().setNumberId(pDev, intValue);
					}
				}
				// Restoring comes before these calls, so the special ids and the written device
				// information see the restored values.
				InstallationDataMgr.getInstance().registerSpecialID();
				InstallationDataMgr.getInstance().writeDeviceInformation(true);
				Logger.log(2, "Apply tracking result", true);
				values = htCommunicators.elements();
				while (values.hasMoreElements()) {
					TrackingData trackingData = (TrackingData) values
							.nextElement();
					// Only communicators reporting protocol type 2 are cast to
					// PacketServiceForNASA for the post-tracking address check.
					if (trackingData.communicator.getProtocolType() == 2) {
						PacketServiceForNASA nasaPackService = (PacketServiceForNASA) trackingData.communicator;
						nasaPackService
								.validateConfirmAddressListAfterTracking();
					}
				}
			} else {
				// Without apply, each channel just ends tracking and its results are discarded;
				// the method still returns true.
				Enumeration values = htCommunicators.elements();
				while (values.hasMoreElements()) {
					TrackingData trackingData = (TrackingData) values
							.nextElement();
					trackingData.communicator.endTracking();
				}
			}

			bResultApply = true;

		}
		return bResultApply;

	}

	/**
	 * Compares only two byte positions chosen by protocol type: indices 4 and 8 for type 1,
	 * indices 2 and 3 for type 0; any other type never matches. Both arrays must be long enough
	 * for those indices.
	 */
	private boolean isRightLastSentPacket(byte[] compareData,
			TrackingData trackingData) {
		boolean isRight = false;
		if (trackingData.communicator.getProtocolType() == 1) {
			if (compareData[4] == trackingData.lastSentData[4]
					&& compareData[8] == trackingData.lastSentData[8]) {
				isRight = true;
			}
		} else if (trackingData.communicator.getProtocolType() == 0) {
			if (compareData[2] == trackingData.lastSentData[2]
					&& compareData[3] == trackingData.lastSentData[3]) {
				isRight = true;
			}
		}
		return isRight;
	}

	/**
	 * With the flag set, the packet is stored as the channel's last sent one, and a null packet
	 * moves the channel to status 3. Without the flag, a received packet matching the last sent
	 * one moves the channel to status 2.
	 */
	private void sendDataMsg(IEPs ieps) {
		if (ieps.getData() instanceof IEPsDataForSerial) {
			IEPsDataForSerial iepsData = (IEPsDataForSerial) ieps.getData();
			TrackingData trackingData = (TrackingData) htCommunicators
					.get(new Integer(iepsData.getReceivedChannelNo()));
			byte pData[] = iepsData.getByteData();
			if (iepsData.isFlag()) {
				trackingData.lastSentData = pData;
				if (pData == null) {
					trackingData.trackingStatus = 3;
				}
				checkFinishTracking();
			} else if (trackingData.lastSentData != null) {
				// a response matching the last sent packet ends tracking on this channel
				if (isRightLastSentPacket(pData, trackingData)) {
					try {
						// The one-second pause blocks the calling event thread before the channel
						// is marked finished.
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
						Logger.log(3, "Interrupt - TrackingService",
								true);
					}
					trackingData.trackingStatus = 2;
					checkFinishTracking();
				}
			}
		}
	}

	/**
	 * Synchronized so that events from different channels cannot both pass the flag test and send
	 * the callbacks twice. Any status other than 1 counts as finished: for example, channels at 2
	 * and 3 give fIng false and trigger the callbacks once.
	 */
	private synchronized void checkFinishTracking() {
		boolean fIng = false;
		Enumeration values = htCommunicators.elements();
		while (values.hasMoreElements()) {
			TrackingData trackingCommunicator = (TrackingData) values
					.nextElement();
			if (trackingCommunicator.trackingStatus == 1) {
				fIng = true;
				break;
			}
		}

		if (!fIng && !checkedAllChannelTrackingEnd) {
			checkedAllChannelTrackingEnd = true;
			Logger.log(2, "All Channel Tracking End", true);
			// Completion goes first to the service manager and then to the tracking UI, both as
			// command 6.
			IEPsManager.callback(new IEPs("COMPONENT_TRACKING_SERVICE",
					"COMPONENT_SERVICEMANAGER", 6));
			IEPsManager.callback(new IEPs("COMPONENT_TRACKING_SERVICE",
					"COMPONENT_TRACKING_UI", 6));

		}
	}

	/**
	 * @see com.samsung.solplatform.aisleforieps.IReceiveEvent#onReceiveEvent(com.samsung.solplatform.aisleforieps.IEPs)
	 */
	public void onReceiveEvent(IEPs ieps) {
		// Command 3 goes through sendDataMsg; command 5 is re-sent to the tracking UI as a new
		// event; command 6 marks the sending channel as finished directly; other commands are
		// ignored.
		switch (ieps.getCommandSet()) {
		case 3: {
			sendDataMsg(ieps);
			break;
		}
		case 5: {
			IEPs ieps3 = new IEPs("COMPONENT_TRACKING_SERVICE",
					"COMPONENT_TRACKING_UI", 5);
			IEPsManager.callback(ieps3);
			break;
		}
		case 6: {
			if (ieps.getData() instanceof IEPsDataForSerial) {
				IEPsDataForSerial iepsData = (IEPsDataForSerial) ieps.getData();
				TrackingData trackingData = (TrackingData) htCommunicators
						.get(new Integer(iepsData.getReceivedChannelNo()));
				trackingData.trackingStatus = 2;
				checkFinishTracking();
			}
			break;
		}
		}
	}

	/**
	 * Sums one counter over all channels; the other count methods below use the same pattern with
	 * a different counter.
	 */
	public int indoorCountForTracking() {
		int retN = 0;
		Enumeration values = htCommunicators.elements();
		while (values.hasMoreElements()) {
			TrackingData trackingData = (TrackingData) values.nextElement();
			retN += trackingData.trackingDataMgr.getIndoorCount();
		}
		return retN;
	}

	public int outdoorCountForTracking() {
		int retN = 0;
		Enumeration values = htCommunicators.elements();
		while (values.hasMoreElements()) {
			TrackingData trackingData = (TrackingData) values.nextElement();
			retN += trackingData.trackingDataMgr.getOutdoorCount();
		}
		return retN;
	}

	public int mainOutdoorCountForTracking() {
		int retN = 0;
		Enumeration values = htCommunicators.elements();
		while (values.hasMoreElements()) {
			TrackingData trackingData = (TrackingData) values.nextElement();
			retN += trackingData.trackingDataMgr.getMainOutdoorCount();
		}
		return retN;
	}

	public int peakIMCountForTracking() {
		int retN = 0;
		Enumeration values = htCommunicators.elements();
		while (values.hasMoreElements()) {
			TrackingData trackingData = (TrackingData) values.nextElement();
			retN += trackingData.trackingDataMgr.getPeakIMCount();
		}
		return retN;
	}

}
