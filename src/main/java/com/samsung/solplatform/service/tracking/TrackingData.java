/*
 * Shared state for a tracking run: the serial packet service, a status that starts at
 * TRACKING_NONE and takes one of the four constants below, the last bytes sent, and a
 * TrackingDataMgr that exists only after makeTrackingDataMgr is called.
 */
package com.samsung.solplatform.service.tracking;

import com.samsung.solplatform.comunicationmanager.SerialBasePacketService;
import com.samsung.solplatform.datamanager.TrackingDataMgr;

class TrackingData{
	protected SerialBasePacketService communicator = null;
	protected TrackingDataMgr trackingDataMgr = null;
	protected int trackingStatus;
	protected byte[] lastSentData = null;
	
	public static final int TRACKING_NONE = 0;
	public static final int TRACKING_ING = 1;
	public static final int TRACKING_SUCCESS = 2;
	public static final int TRACKING_FAIL = 3;
	
	
	public TrackingData(SerialBasePacketService communicator){
		this.communicator = communicator;
		this.trackingStatus = TRACKING_NONE;
	}
	
	public void makeTrackingDataMgr(){
		this.trackingDataMgr = new TrackingDataMgr();
	}
}
