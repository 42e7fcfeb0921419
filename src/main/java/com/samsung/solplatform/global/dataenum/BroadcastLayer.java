/*
 * Bit flags for broadcast targets: CONTROL, SET, MODULE and LOCAL each take one bit, ALL (0x0F)
 * sets all four, and SELF sets none.
 */
package com.samsung.solplatform.global.dataenum;

public class BroadcastLayer {


	public static final int ALL = 0x0F;
	public static final int CONTROL = 0x01;
	public static final int SET = 0x02;
	public static final int MODULE = 0x04;
	public static final int LOCAL = 0x08;
	public static final int SELF = 0x00;
	
	
}
