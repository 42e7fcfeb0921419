/*
 * Integer codes for unit types, grouped in hex bands: 0x01 to 0x08, outdoor at 0x14 and 0x15, MCU
 * at 0x1E, PEAK_IM through POWER_CHANNEL at 0x28 to 0x2B, indoor-side units at 0x32 to 0x47, wired
 * remotes at 0x50 and 0x51, DDC points at 0x5A to 0x60, and zone and page above those.
 */
package com.samsung.solplatform.global.dataenum;

public class UnitType {
	public static final int NONE				= 0x00;
	
	public static final int DMS					= 0x01;
	public static final int ONOFF_CONTROLLER	= 0x02;
	public static final int IM					= 0x03;
	public static final int DOWNLOADER			= 0x04;
	public static final int TOUCH				= 0x05;
	public static final int SNET				= 0x06;
	public static final int WIFIKIT             = 0x07;
	public static final int AHU_PANEL           = 0x08;
	
	
	public static final int OUTDOOR				= 0x14;
    public static final int OUTDOOR_MODULE      = 0x15;
	
	public static final int MCU					= 0x1E;

	public static final int PEAK_IM				= 0x28;
	public static final int PIM					= 0x29;
	public static final int SIM					= 0x2A;
    public static final int POWER_CHANNEL       = 0x2B;
	
	/**
	 * The indoor-side band runs from 0x32 (50) to 0x47 (71).
	 */
	public static final int INDOOR				= 0x32;
	public static final int ERV 				= 0x33;
	public static final int AHU					= 0x34;
	public static final int GHP					= 0x35;
    public static final int ERV_PLUS            = 0x36;
    public static final int MINI_AHU            = 0x37;
    public static final int GLOBAL_4WAY         = 0x38;   //GLOBAL 4WAY
    public static final int FRESH_DUCT          = 0x39;   //FRESH DUCT : 57
    /**
     * No constant takes 0x3D or 0x3E, so EHS_SPLIT jumps to 0x3F after CST_360 (0x3C).
     */
    public static final int DVM_HE				= 0x3A;
    public static final int DVM_HT				= 0x3B;
    public static final int CST_360				= 0x3C;
    public static final int EHS_SPLIT			= 0x3F;
    public static final int EHS_MONO			= 0x40;
    public static final int EHS_TDM      		= 0x41;
    public static final int EHS_HT			    = 0x42;
    /**
     * In Java, 0X and 0x are the same hex prefix, so 0X43 is 67.
     */
    public static final int MODULE_CHILLER		= 0X43;
    
    
    public static final int FCU_KIT		    	= 0x44;   //VRV-EPC
    public static final int CAC_V_AHU		    = 0x45;   //Global VRV AHU
    public static final int LEGACY_NORDIC_RAC   = 0x46;
    public static final int SAMSUNG_FCU         = 0X47;   //Global VRV FCU
    
	
	public static final int WIRED_REMOTE_MASTER	= 0x50;
	public static final int WIRED_REMOTE_SLAVE	= 0x51;
	
	
	/**
	 * DDC and its point kinds take 0x5A to 0x60, which is 90 to 96.
	 */
	public static final int DDC					= 0x5A;
	public static final int POINT_GROUP					= 0x5B;
	public static final int DI					= 0x5C;
	public static final int DO					= 0x5D;
	public static final int AI					= 0x5E;
	public static final int AO					= 0x5F;
	public static final int LIGHT					= 0x60;
	
	
	/**
	 * 0x78 is 120 and 0x7D is 125. These differ from DeviceGroup, where ZONE is 0x64 and PAGE is
	 * 0x65.
	 */
	public static final int ZONE 	  		    = 0x78;
	public static final int PAGE 	  		    = 0x7D;
}
