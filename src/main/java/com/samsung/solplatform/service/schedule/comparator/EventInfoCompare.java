/*
 * Sorts EventInfo objects by their HHMM time, earliest first.
 */
package com.samsung.solplatform.service.schedule.comparator;

import com.samsung.solplatform.service.schedule.data.EventInfo;

import java.io.Serializable;
import java.util.Comparator;

public class EventInfoCompare implements Comparator, Serializable{
	private static final long serialVersionUID = -6661747541124982618L;

	public int compare(Object arg0, Object arg1) {
		EventInfo ei0 = (EventInfo)arg0;
		EventInfo ei1 = (EventInfo)arg1;

		int i0 = ei0.getTime();
		int i1 = ei1.getTime();

		// Both times are HHMM integers, so the difference orders them; for example, 930 against
		// 1415 gives -485, which puts 9:30 first.
		return i0 - i1;
	}
}
