/*
 * Integer codes for operation modes of indoor, ERV, EHS and storage units. All families share one
 * number range, so every code here is distinct across families.
 */
package com.samsung.solplatform.global.dataenum;

public class OpMode {
    public static final int INDOOR_AUTO =  0x00;
    public static final int INDOOR_COOL =  0x01;
    public static final int INDOOR_DRY  =  0x02;
    public static final int INDOOR_FAN  =  0x03;
    public static final int INDOOR_HEAT =  0x04;
            
    public static final int ERV_AUTO    =  0x05;
    public static final int ERV_HEATEX  =  0x06;
    public static final int ERV_AIR     =  0x07;
    public static final int ERV_SLEEP   =  0x08;
    public static final int ERV_NORMAL  =  0x09;
            

    /**
     * No constant takes 0x0A, so the EHS codes start at 0x0B.
     */
    public static final int EHS_ECO     =  0x0B;
    public static final int EHS_STD     =  0x0C;
    public static final int EHS_POWER   =  0x0D;
    public static final int EHS_FORCE   =  0x0E;

    
    public static final int STORAGE_COOL = 0x0F;
    public static final int STORAGE_HEAT = 0x10;
    
    public static final int DEFAULT     =  -1;
    /**
     * Each auto sub-mode equals its plain indoor mode plus 0x19: 0x1A is INDOOR_COOL (0x01) +
     * 0x19, and 0x1D is INDOOR_HEAT (0x04) + 0x19.
     */
    public static final int INDOOR_AUTO_COOL =  0x1A;    // 26
    public static final int INDOOR_AUTO_DRY  =  0x1B;    //27
    public static final int INDOOR_AUTO_FAN  =  0x1C;    //28
    public static final int INDOOR_AUTO_HEAT =  0x1D;    //29
     
    /**
     * INDOOR_AUTO_NONE (-1000) and DEFAULT (-1) are both negative, so a test for values below zero
     * matches either one.
     */
    public static final int INDOOR_AUTO_NONE =  -1000;
    public static final int NOT_SUPPORT =  0x30;
}
