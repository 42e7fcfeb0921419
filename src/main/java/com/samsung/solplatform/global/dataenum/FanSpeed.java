/*
 * Integer codes for fan speed, from AUTO (0) through FANOFF (5), with DEFAULT (-1) and NOT_SUPPORT
 * (0x30, 48) outside that range.
 */
package com.samsung.solplatform.global.dataenum;

public class FanSpeed {
    public static final int AUTO        = 0x00;
    public static final int TURBO       = 0x01;
    public static final int HIGH        = 0x02;
    public static final int MID         = 0x03;
    public static final int LOW         = 0x04;
    public static final int FANOFF      = 0x05;
            
    public static final int DEFAULT     = -1;
    public static final int NOT_SUPPORT = 0x30;
}
