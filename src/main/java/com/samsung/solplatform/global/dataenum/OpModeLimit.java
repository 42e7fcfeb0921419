/*
 * Integer codes for limits on operation mode, from NONE (0) through HEAT_HEAT (4), plus
 * NOT_SUPPORT (0x30, 48). This class has no DEFAULT constant.
 */
package com.samsung.solplatform.global.dataenum;

public class OpModeLimit {
    public static final int NONE        = 0x00;
    public static final int COOL_FAN    = 0x01;
    public static final int COOL_COOL   = 0x02;
    public static final int HEAT_FAN    = 0x03;
    public static final int HEAT_HEAT   = 0x04;
    public static final int NOT_SUPPORT = 0x30;
}
