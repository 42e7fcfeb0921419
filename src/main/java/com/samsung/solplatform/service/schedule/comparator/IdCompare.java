/*
 * Orders ScheduleInfo objects ascending by the compareTo of their ids; the casts throw
 * ClassCastException if either argument is another type.
 */
package com.samsung.solplatform.service.schedule.comparator;

import com.samsung.solplatform.service.schedule.data.ScheduleInfo;

import java.io.Serializable;
import java.util.Comparator;

public class IdCompare implements Comparator, Serializable{

	private static final long serialVersionUID = -942333849697920950L;

	public int compare(Object arg0, Object arg1) {
		ScheduleInfo s0 = (ScheduleInfo)arg0;
		ScheduleInfo s1 = (ScheduleInfo)arg1;
		return s0.getId().compareTo(s1.getId());
	}
}
