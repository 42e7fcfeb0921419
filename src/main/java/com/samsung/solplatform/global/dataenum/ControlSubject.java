/*
 * Integer codes for the source of a control action: single sources run from NONE (0x0000) to
 * CONTROL_LOGIC (0x0009).
 */
package com.samsung.solplatform.global.dataenum;

public class ControlSubject {
    public static final int NONE			= 0x0000;
    public static final int USER			= 0x0001;
    public static final int SCHEDULE		= 0x0002;
    public static final int UPPER_CONTROLLER= 0x0003;
    public static final int PEAK			= 0x0004;
    public static final int DIDO_PATTERN	= 0x0005;
    public static final int EXTERNAL_BUTTON	= 0x0006;
    public static final int ALGORITHM		= 0x0007;
    public static final int LOWER_CONTROLLER= 0x0008;
    public static final int CONTROL_LOGIC	= 0x0009;
    /**
     * CONTROL_ALL (0x62, 98) and ALL (0x63, 99) sit far above the single-source codes 0 to 9, so
     * they never collide with them.
     */
    public static final int CONTROL_ALL		= 0x0062;
    public static final int ALL				= 0x0063;
}
