/*
 * Popup message codes 0 to 5, plus a channel constant.
 */
package com.samsung.solplatform.global;

public class PopupMessageConst {
	/**
	 * Equals the number of message codes, 0 through 5; ALL_CHANNEL (0xfe, 254) lies outside that
	 * range.
	 */
	public static final int MAX_MESSAGE_ENUM = 6;
	public static final int NO_DEFINE = 0;
	public static final int EMERGENCY_STOP = 1;
	public static final int ANY_DEVICE_DOWNLOADING = 2;
	public static final int ANY_DEVICE_TRACKING = 3;
	public static final int AUTO_ADDRESSING = 4;
	public static final int CANT_ASSIGN_ADDRESS = 5;
    public static final int ALL_CHANNEL = 0xfe;

}
