/*
 * Abstract base class holding a channel number, an own-address number and a TrackingDataMgr, which
 * stays null until setTrackingDataMgr assigns it.
 */
package com.samsung.solplatform.comunicationmanager.parser;

import com.samsung.solplatform.datamanager.TrackingDataMgr;

public abstract class Parser {
    protected int channelNo;
    protected int myAddressNo;
    protected TrackingDataMgr trackingDataMgr;
	public Parser() {
	}
	public void setTrackingDataMgr(TrackingDataMgr trackingDataMgr) {
		this.trackingDataMgr = trackingDataMgr;
	}

}
