/*
 * Power codes: ON is 0 and OFF is 1.
 */
package com.samsung.solplatform.global.dataenum;

public class POWER {
	/**
	 * A leading zero makes these octal literals, which gives the same value for 0 and 1.
	 */
	public static final int ON			= 00;    //0x00
	public static final int OFF			= 01;    //0x01
    
  public static final int DEFAULT		= -1;
	public static final int NOT_SUPPORT	= 0x30;  //48
}
