/*
 * Integer codes for DDC point kinds (light, alarm, damper, valve). toString and fromString convert
 * between a code and its lower-case label.
 */
package com.samsung.solplatform.global.dataenum;

public class PointType {
	public static final int NONE = 0;
	public static final int LIGHT = 1;
	public static final int ALARM = 2;
	public static final int DAMPER = 3;
	public static final int VALVE = 4;
	
	/**
	 * Any code outside 0 to 4 returns "none", so the result cannot tell NONE apart from an unknown
	 * code.
	 */
	public static String toString(int ddcType) {
		String retString = "none";
		switch(ddcType) {
		case PointType.NONE:
			retString = "none";
			break;
		case PointType.LIGHT:
			retString = "light";
			break;
		case PointType.ALARM:
			retString = "alarm";
			break;
		case PointType.DAMPER:
			retString = "damper";
			break;
		case PointType.VALVE:
			retString = "valve";
			break;
		default:
			retString = "none";
			break;
		}
		return retString;
	}
	
	/**
	 * Matching ignores case, so fromString("Damper") gives 3. An unrecognised label gives NONE
	 * (0). A null argument throws NullPointerException because equalsIgnoreCase is called on it.
	 */
	public static int fromString(String ddcType) {
		int retValue = PointType.NONE;
		if(ddcType.equalsIgnoreCase("none")) {
			retValue = PointType.NONE;
		} else if(ddcType.equalsIgnoreCase("light")) {
			retValue = PointType.LIGHT;
		} else if(ddcType.equalsIgnoreCase("alarm")) {
			retValue = PointType.ALARM;
		} else if(ddcType.equalsIgnoreCase("damper")) {
			retValue = PointType.DAMPER;
		} else if(ddcType.equalsIgnoreCase("valve")) {
			retValue = PointType.VALVE;
		}
		return retValue;
	}
	
}
