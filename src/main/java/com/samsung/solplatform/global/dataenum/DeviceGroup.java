/*
 * Integer codes that sort devices into groups. The values are spaced in bands: device groups run
 * from 0x01 to 0x06, controller codes sit at 0x1E and 0x1F, peak and power codes run from 0x32,
 * DDC device codes from 0x46, and zone and page use 0x64 and 0x65.
 */
package com.samsung.solplatform.global.dataenum;

public class DeviceGroup {
	/**
	 * 클래스간 그루핑용도 (group insert)
	 */
	public static final int NONE  				= 0x00;
	public static final int INDOOR_GROUP  		= 0x01;
	public static final int OUTDOOR  			= 0x02;
	public static final int MCU	  				= 0x03;
	public static final int WIRED_REMOTE_CONTROLLER  				= 0x04;
	public static final int IM 	  				= 0x05;
    public static final int ONOFF_CONTROLLER 	= 0x06;
    
    /**
     * These codes differ from the like-named UnitType codes; for example, DeviceGroup.AHU_PANEL is
     * 0x1F while UnitType.AHU_PANEL is 0x08, so the two sets must not be mixed.
     */
    public static final int CONTROLLER 	  		= 0x1E;
    public static final int AHU_PANEL         = 0x1F;
    
    
    public static final int PEAK_IM 	  	    = 0X32;						//peak
    public static final int POWER_IM 	  	    = 0X33;						//power
    
    public static final int POWER_CHANNEL       = 0X34;
    
    public static final int DDC_DEVICE 	      	= 0X46;						//DDC DEVICE (IM)
    public static final int POINT_DEVICE	      	= 0X47;						//DDC point DEVICE
    public static final int POINT_GROUP_DEVICE	= 0X48;						//DDC point group DEVICE
    
    
    public static final int ZONE 	  		    = 0x64;
    public static final int PAGE 	  		    = 0x65;
    
    public static final int FOR_NASA            = 0x6E;         //USED FOR NASA
}
