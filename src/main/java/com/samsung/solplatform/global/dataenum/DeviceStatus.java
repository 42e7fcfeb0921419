package com.samsung.solplatform.global.dataenum;

/**
 * These are plain ordinal statuses, not bit flags.
 */
public class DeviceStatus {
	public static final int OFF				= 0;					//STATUS:0, OFF
	public static final int ERROR			= 1;					//STATUS:1, ERROR
	public static final int NETWORK_ERROR	= 2;					//STATUS:2, NETWORK ERROR
	public static final int ON				= 3;					//STATUS:3, ON
	public static final int FILTER_WARNING	= 4;					//STATUS:4, FILTER WARNING
	public static final int PEAK			= 5;					//STATUS:5, PEAK
	public static final int DEFROST			= 6;					//STATUS:6, DEFROST
	
	/**
	 * ALL (7) is one past the last status and is not a combination of the others.
	 */
	public static final int ALL				= 7;					//STATUS:7, ALL
}
