/*
 * Integer codes 0 to 3 for MCC mode, with DEFAULT (-1) and NOT_SUPPORT (0x30, 48) outside that
 * range.
 */
package com.samsung.solplatform.global.dataenum;

public class MccMode {
    public static final int CONCURRENCY =  0x00;
    public static final int ROTATION    =  0x01;
    public static final int EFFICIENCY  =  0x02;
    public static final int NONE        =  0x03;
    public static final int DEFAULT     =  -1;
    public static final int NOT_SUPPORT =  0x30;
}
