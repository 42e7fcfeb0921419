/*
 * Orders ScheduleInfo objects ascending by the compareTo of their updated times; the casts throw
 * ClassCastException if either argument is another type.
 */
package com.samsung.solplatform.service.schedule.comparator;

import com.samsung.solplatform.service.schedule.data.ScheduleInfo;

import java.io.Serializable;
import java.util.Comparator;

public class UpdatedTimeCompare implements Comparator, Serializable{

	private static final long serialVersionUID = 8688504487567183811L;

	public int compare(Object arg0, Object arg1) {
		ScheduleInfo s0 = (ScheduleInfo)arg0;
		ScheduleInfo s1 = (ScheduleInfo)arg1;
		return s0.getUpdatedTime().compareTo(s1.getUpdatedTime());
	}
}
