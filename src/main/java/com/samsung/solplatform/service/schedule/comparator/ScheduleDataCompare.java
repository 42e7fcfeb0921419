/*
 * Orders ScheduleData entries by the time of the EventInfo each one holds. It hands that pair to
 * an EventInfoCompare, so both comparators rank events the same way.
 */
package com.samsung.solplatform.service.schedule.comparator;

import com.samsung.solplatform.service.schedule.data.ScheduleData;

import java.io.Serializable;
import java.util.Comparator;

public class ScheduleDataCompare implements Comparator, Serializable{

	private static final long serialVersionUID = 3391368514911575064L;
	
	/**
	 * One stateless comparator is reused for every call instead of being created each time.
	 */
	EventInfoCompare eventInfoCompare = new EventInfoCompare();

	public int compare(Object arg0, Object arg1) {
		ScheduleData s0 = (ScheduleData)arg0;
		ScheduleData s1 = (ScheduleData)arg1;
			
		return eventInfoCompare.compare(s0.getEventInfo(), s1.getEventInfo());
	}
}
