/*
 * Holds a time of day as an HHMM integer and derives its 24-hour and 12-hour parts from it. It
 * also offers static helpers that read the system clock and reorder day or AM/PM field positions.
 * SystemConfig is read on each call: use24HourFormat picks the form used by toString, getHour and
 * getAmPm, and language and weekFormat pick the layout. The constructor and setRawTime always set
 * every derived field together.
 */
package com.samsung.solplatform.service.schedule.comparator;

import com.samsung.solplatform.global.config.SystemConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Time {
	int amPm = 1;
	int hour = 0;
	int min = 0;
	int hour24 = 0;
	
	/**
	 * The HHMM form, for example 1505 for 3:05 PM; hour24, min, hour and amPm are all derived from
	 * it.
	 */
	int rawTime = 0;
	
	public final static int SUNDAY_FIRST = 0;
	public final static int SUNDAY_LAST = 1; 
	
	public final static int AMPM_FIRST = 0;
	public final static int AMPM_LAST = 1; 
	
	/**
	 * AM is 1 and PM is 0, so a caller comparing amPm must use these constants rather than assume
	 * PM is the larger value.
	 */
	public final static int AM = 1;
	public final static int PM = 0;
	
	public final static int AMPM_DEFAULT = -1;
	
	public Time(int rawTime) {
		hour = 0;
		min = 0;
		hour24 = 0;
		setRawTime(rawTime);
	}
	
	/**
	 * Converts 12-hour input to HHMM: PM 3:05 becomes 15 * 100 + 5 = 1505, 12 AM becomes hour 0,
	 * and 12 PM stays 12. An amPm that matches neither constant leaves the hour as given.
	 */
	public Time(int amPm, int hour, int min) {
		int rawTime = 0;
		
		if (amPm == Time.AM) {
		    if (hour == 12)
		    	hour = 0;
		} else if (amPm == Time.PM) {
			if (hour != 12)
			    hour = hour + 12;
		}
		
		rawTime = hour * 100 + min;
		setRawTime(rawTime);
	}
	
	/**
	 * Splits HHMM into parts: 1505 gives hour24 15, min 5, PM and hour 3, while 0 gives 12 AM and
	 * 1200 gives 12 PM. Each field is set here, so no stale value survives from an earlier time.
	 */
	public void setRawTime(int rawTime) {
		this.rawTime = rawTime;
		
		hour24 = rawTime / 100;
		min = rawTime % 100;
		
		if (hour24 == 0) {
			amPm = Time.AM;
			hour = 12;			
		} else if (hour24 == 12) {
			amPm = Time.PM;
			hour = hour24;
		} else if (hour24 < 12) {
			amPm = Time.AM;
			hour = hour24;
		} else {
			amPm = Time.PM;
			hour = hour24 - 12;
		}
	}
	
	public static int getCurrentTime(){
		int currentTime = 0;
		Calendar cal = Calendar.getInstance();
		currentTime = (cal.get(Calendar.HOUR_OF_DAY) * 100) + cal.get(Calendar.MINUTE);
		return currentTime;
	}
	
	public static String getCurrentDate(){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		String currentDate = dateFormat.format(calendar.getTime());
		return currentDate;	
	}
	
	public static int getCurrentDayOfWeek() {
		int day = 0;
		Calendar calendar = Calendar.getInstance();
		// Calendar numbers days from 1 for Sunday to 7 for Saturday, so the result runs from 0 for
		// Sunday to 6 for Saturday.
		day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		return day;
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		// Pads both parts to two digits; 905 prints as "09:05" in 24-hour mode, or as "AM 09:05"
		// or "09:05 AM" depending on the language layout.
		if (SystemConfig.use24HourFormat) {
			buffer.append(new StringBuffer(String.valueOf(timeFormat(hour24))).append(':').toString());
			buffer.append(timeFormat(min));
		} else {
			if (getTimeTemplet() == AMPM_FIRST) {
				buffer.append((amPm == Time.AM) ? "AM " : "PM ");
				buffer.append(new StringBuffer(String.valueOf(timeFormat(hour))).append(':').toString());
				buffer.append(timeFormat(min));
			} else {
				buffer.append(new StringBuffer(String.valueOf(timeFormat(hour))).append(':').toString());
				buffer.append(timeFormat(min));
				buffer.append((amPm == Time.AM) ? " AM" : " PM");				
			}
		}		
		return buffer.toString();
	}
	
	public int getRawTime() {
		return rawTime;
	}
	
	/**
	 * Zero-pads values below 10, so 5 becomes "05" and 12 stays "12".
	 */
	public static String timeFormat(int value) {
		return (value < 10) ? new StringBuffer("0").append(value).toString() : new StringBuffer().append(value).toString();
	}
	
	/**
	 * Korean, Hungarian and Chinese put the AM/PM marker before the time, matched without regard
	 * to case; every other language puts it after.
	 */
	public static int getTimeTemplet() {
		String language = SystemConfig.language;
		int ret = 0;

		if (language.equalsIgnoreCase("ko")
				|| language.equalsIgnoreCase("hu")
				|| language.equalsIgnoreCase("zh")) {
			
			ret = Time.AMPM_FIRST;
		} else {
		    ret = Time.AMPM_LAST;		
		}
		
		return ret;
	}
	
	public static int getDateTemplet() {
		return SystemConfig.weekFormat;
	}
	
	public int getHour() {
		if (SystemConfig.use24HourFormat) {
			return hour24;
		} else {
			return hour;
		}
	}
	
	public int getAmPm() {
		if (SystemConfig.use24HourFormat) {
			// In 24-hour mode there is no half-day, so AMPM_DEFAULT (-1) is returned instead of AM
			// or PM.
			return AMPM_DEFAULT;
		} else {
			return amPm;
		}
	} 
	   
	/**
	 * When weekFormat is 1, moves the seventh entry to the front and shifts the others right by
	 * one. Otherwise it returns the same array object, not a copy.
	 */
	public static int[] convertDayPosition(int[] position) {
		int dateTemplet = Time.getDateTemplet();
		int[] positionArray = new int[7];
		
		if (dateTemplet == 1) {
			positionArray[0] = position[6];
		    positionArray[1] = position[0];
		    positionArray[2] = position[1];
		    positionArray[3] = position[2];
		    positionArray[4] = position[3];
		    positionArray[5] = position[4];
		    positionArray[6] = position[5];		
		} else {
			positionArray = position;
		}
		return positionArray;

	}
	
	/**
	 * For trailing AM/PM layouts, the third entry moves to the front, giving {p2, p0, p1}; leading
	 * layouts get back the same array.
	 */
	public static int[] convertTimePosition(int[] position) {
		int dateTemplet = Time.getTimeTemplet();
		int[] positionArray = new int[3];
		
		if (dateTemplet == Time.AMPM_LAST) {
		    positionArray[0] = position[2];
		    positionArray[1] = position[0];
		    positionArray[2] = position[1];
		    
		} else {
			positionArray = position;
		}
		return positionArray;
	}
	
	/**
	 * With weekFormat 0, the index drops by one, so 1 becomes 0. With any other value, 1 becomes 6
	 * and any other index drops by two, so 3 becomes 1.
	 */
	public static int convertFirstDayIndex(int firstDayIndex) {
		int dateTemplet = Time.getDateTemplet();
		int firstDayIndexNew = 0;
		
		if (dateTemplet == 0 ) {
		    firstDayIndexNew = firstDayIndex - 1;
		} else {
			if (firstDayIndex == 1) {
			    firstDayIndexNew = firstDayIndex + 5;
			}else
				firstDayIndexNew = firstDayIndex - 2;
			
		}
		return firstDayIndexNew;
    
	}
	
	public int getMin() {
		return min;
	}
	public int getHour24() {
		return hour24;
	}
	
	
}
