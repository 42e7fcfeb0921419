/*
 * Integer codes for louver swing: LOUVER_RUN, LOUVER_STOP, or a stop at one of three positions
 * (values 1 to 5).
 */
package com.samsung.solplatform.global.dataenum;

public class AirSwing {
    public static final int LOUVER_RUN           = 0x01;
    public static final int LOUVER_STOP          = 0x02;
    public static final int LOUVER_STOP_HORIZON  = 0x03;
    public static final int LOUVER_STOP_MIDDLE   = 0x04;
    public static final int LOUVER_STOP_VERTICAL = 0x05;
            
    /**
     * DEFAULT (-1) and NOT_SUPPORT (0x30, which is 48) lie outside the 1 to 5 command range.
     */
    public static final int DEFAULT              = -1;
    public static final int NOT_SUPPORT          = 0x30;
}
