/*
 * Pairs one EventInfo with a list of units and the id of the schedule it came from.
 * ScheduleDataCompare sorts these pairs by event time.
 */
package com.samsung.solplatform.service.schedule.data;

import java.util.ArrayList;

public class ScheduleData implements Cloneable {

	EventInfo eventInfo;
	ArrayList unitList;
	
	String scheduleInfoId;
	
	/**
	 * Stores the given references directly, so later changes to the event or list made by the
	 * caller are visible here.
	 */
	public ScheduleData(EventInfo eventInfo, ArrayList unitList, String id) {
		this.eventInfo = eventInfo;
		this.unitList = unitList;
		this.scheduleInfoId = id;
	}
	
	public EventInfo getEventInfo() {
		return eventInfo;
	}
	public void setEventInfo(EventInfo eventInfo) {
		this.eventInfo = eventInfo;
	}
	public ArrayList getUnitList() {
		return unitList;
	}
	public void setUnitList(ArrayList unitList) {
		this.unitList = unitList;
	}
	
	public String getScheduleInfoId() {
		return scheduleInfoId;
	}

	/**
	 * Object.clone is shallow, so the copy shares the same EventInfo and unit list objects.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Throws NullPointerException if eventInfo or unitList is null.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(eventInfo.toString());
		buffer.append(new StringBuffer("UnitList      : ").append(unitList.toString()).append('\n').toString());
		return buffer.toString();
	}
}
