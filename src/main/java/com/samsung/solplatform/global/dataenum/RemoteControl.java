/*
 * Remote control levels 0 to 2, with DEFAULT (-1) and NOT_SUPPORT (0x30, 48) outside that range.
 */
package com.samsung.solplatform.global.dataenum;

public class RemoteControl {
    public static final int LEVEL0     =  0x00;
    public static final int LEVEL1     =  0x01;
    public static final int LEVEL2     =  0x02;
    public static final int DEFAULT     =  -1;
    public static final int NOT_SUPPORT =  0x30;
}
