/*
 * Integer codes for the unit attached to a DDC value. toString and fromString convert between a
 * code and its lower-case label, so toString(2) gives "hz" and fromString("hz") gives 2 again.
 */
package com.samsung.solplatform.global.dataenum;

public class DdcDigit {
	
	public static final int NONE = 0;
	public static final int PERCENT = 1;
	public static final int HERTZ = 2;
	public static final int BAR = 3;
	public static final int KGCM2 = 4;
	
	/**
	 * Unknown codes fall back to "none", the same label as NONE, so toString(7) and toString(0)
	 * both give "none".
	 */
	public static String toString(int ddcDigit) {
		String retString = "none";
		switch(ddcDigit) {
		case DdcDigit.NONE:
			retString = "none";
			break;
		case DdcDigit.PERCENT:
			retString = "percent";
			break;
		case DdcDigit.HERTZ:
			retString = "hz";
			break;
		case DdcDigit.BAR:
			retString = "bar";
			break;
		case DdcDigit.KGCM2:
			retString = "kgcm2";
			break;
		default:
			retString = "none";
			break;
		}
		return retString;
	}
	
	/**
	 * Matching ignores case, so fromString("HZ") gives 2. An unknown label gives NONE (0). A null
	 * argument throws NullPointerException because equalsIgnoreCase is called on it.
	 */
	public static int fromString(String ddcType) {
		int retValue = DdcDigit.NONE;
		if(ddcType.equalsIgnoreCase("none")) {
			retValue = DdcDigit.NONE;
		} else if(ddcType.equalsIgnoreCase("percent")) {
			retValue = DdcDigit.PERCENT;
		} else if(ddcType.equalsIgnoreCase("hz")) {
			retValue = DdcDigit.HERTZ;
		} else if(ddcType.equalsIgnoreCase("bar")) {
			retValue = DdcDigit.BAR;
		} else if(ddcType.equalsIgnoreCase("kgcm2")) {
			retValue = DdcDigit.KGCM2;
		}
		return retValue;
	}

}
