/*
 * Integer codes 0 to 4 for a layer. toString gives the upper-case name.
 */
package com.samsung.solplatform.global.dataenum;

public class Layer {
	public static final int NONE = 0;
	public static final int CONTROL = 1;
	public static final int SET = 2;
	public static final int LOCAL = 3;
	public static final int MODULE = 4;
	
	/**
	 * Unknown values come back as "NONE". Here LOCAL is 3 and MODULE is 4, while BroadcastLayer
	 * uses the bit values 8 and 4.
	 */
	public static String toString(int value)
	{
		String result = null;
		
		switch(value)
		{
			case NONE:		result = "NONE";		break;
			case CONTROL:	result = "CONTROL";		break;
			case SET:		result = "SET";			break;
			case LOCAL:		result = "LOCAL";		break;
			case MODULE:	result = "MODULE";		break;
			
			default: result = "NONE"; break;
		}
		return result;
	}
}
