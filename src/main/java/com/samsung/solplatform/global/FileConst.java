/*
 * String constants holding file names for system configuration, device information, limits,
 * schedules, error history and zone lists, with previous and default variants of the zone names.
 */
package com.samsung.solplatform.global;

public class FileConst {
    //SystemInformation
    public static final String SYSTEM_CONFIG_FILE_NAME = "systemconfig.xml";

    public static final String DVM_INFORM_FILE_NAME = "dvmInformation.xml";
    public static final String LEVEL1_INFORM_FILE_NAME = "level1Inform.xml";
    public static final String OPMODELIMIT_INFORM_FILE_NAME = "opModeLimitInform.xml";
    public static final String SETTEMPLIMIT_INFORM_FILE_NAME = "setTempLimitInform.xml";
    /**
     * The one .txt name here; the other names that carry an extension end in .xml.
     */
    public static final String REMOTE_FOR_EMERGENCY_STOP_FILE_NAME = "DIRemocon.txt";

    public static final String SCHEDULE_INFORMATION_FILE_NAME = "scheduleInformation.xml";
    public static final String SCHEDULE_EXCLUDE_DAY_FILE_NAME = "scheduleExcludedDayInfomation.xml";
    
    /**
     * Carries no extension, and the two zone names below also end in an underscore, so none of
     * these three is a complete .xml name by itself.
     */
    public static final String ERROR_HISTORY_FILE_NAME = "errorHistory";

    public static final String ZONE_DATA_FILE_NAME = "zoneList_";
    public static final String ZONE_INFORMATION_FILE_NAME = "zoneInformation_";
    
    public static final String PREVIOUS_ZONE_DATA_FILE_NAME = "tempZoneList.xml";
    public static final String PREVIOUS_ZONE_INFORMATION_FILE_NAME = "tempZoneInformation.xml";
    
    public static final String DEFAULT_ZONE_DATA_FILE_NAME = "defaultZoneList.xml";
    public static final String DEFAULT_ZONE_INFORMATION_FILE_NAME = "defaultZoneInformation.xml";
    
    /**
     * Despite the constant's name, the value is the text _crc_, not a dot-led extension.
     */
    public static final String CRC_EXTENSION = "_crc_";
    
}
