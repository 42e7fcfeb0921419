/*
 * Integer codes 0 to 6 for the kind of interface module, numbered apart from AddressType, where
 * NASA is 0x01 rather than 2.
 */
package com.samsung.solplatform.global.dataenum;

public class InterfaceModule {
	public static final int CAUR = 0;
	public static final int TRANS = 1;
	public static final int NASA = 2;
	public static final int PEAK = 3;
	public static final int POWER = 4;
    public static final int MABIN_DDC = 5;
	public static final int EXTERNAL = 6;
}
