/*
 * Gives each event kind a fixed int code, from power, operation mode, temperature, fan and
 * air-swing settings through limits, monitored readings and status, then separate blocks for
 * outdoor, peak, SIMPIM, DO/DI/AO/AI, AHUPANEL and naming or run items. It holds only public
 * static final ints, which Java inlines as compile-time constants into every class that uses them,
 * so changing a value means recompiling those classes too. Each value in the class is distinct.
 */
package com.samsung.solplatform.global;

public class EventIndex {
    public static final int ALL_POWER = 1;
    public static final int INDOOR_POWER = 2;
    public static final int ERV_POWER = 3;
    public static final int DHW_POWER = 4;

    public static final int INDOOR_OPMODE = 5;
    public static final int ERV_OPMODE = 6;
    public static final int DHW_OPMODE = 7;

    public static final int INDOOR_SET_TEMP = 8;
    public static final int DHW_SET_TEMP = 9;

    /**
     * A general code and the per-unit or per-direction codes each get their own value: FANSPEED is
     * 10 against INDOOR 11 and ERV 12, and AIRSWING is 13 against UPDOWN 15 and LEFTRIGHT 16.
     */
    public static final int FANSPEED = 10;
    public static final int INDOOR_FANSPEED = 11;
    public static final int ERV_FANSPEED = 12;

    public static final int AIRSWING = 13;
    public static final int AIRFLOW = 14;
    public static final int AIRSWING_UPDOWN = 15;
    public static final int AIRSWING_LEFTRIGHT = 16;

    //  CU Event
    public static final int REMOTE_CONTROL = 17;          // Remote Control 잠금
    public static final int FILTER_RESET = 18;
    public static final int OPMODE_LIMIT = 19;            // OPMODE 제한 (AC 전용)
    /**
     * Each four-code limit set runs cool low, cool high, heat high, heat low, and the WATEROUT (45
     * to 48) and ROOM (49 to 52) sets keep that order, so heat low is 23, 48 and 52.
     */
    public static final int INDOOR_COOL_LOW_TEMP_LIMIT = 20;
    public static final int INDOOR_COOL_HIGH_TEMP_LIMIT = 21;
    public static final int INDOOR_HEAT_HIGH_TEMP_LIMIT = 22;
    public static final int INDOOR_HEAT_LOW_TEMP_LIMIT = 23;
    /**
     * DHW limits list high (24) before low (25).
     */
    public static final int DHW_HIGH_TEMP_LIMIT = 24;
    public static final int DHW_LOW_TEMP_LIMIT = 25;

    /**
     * Each USE_ code sits one below the code of the same name: USE_SPI 26 and SPI 27, USE_HUMIDITY
     * 30 and HUMIDITY 31, and likewise 32 to 41, 61 and 62, and 63 and 64.
     */
    public final static int USE_SPI = 26;
    public final static int SPI = 27;
    public final static int USE_HUMIDIFICATION = 28;
    public final static int HUMIDIFICATION = 29;
    public final static int USE_HUMIDITY = 30;
    public final static int HUMIDITY = 31;

    // RAC EVENT
    public final static int USE_CLEAN_UP = 32;
    public final static int CLEAN_UP = 33;
    public final static int USE_AUTO_CLEAN = 34;
    public final static int AUTO_CLEAN = 35;
    public final static int USE_OUTER_COOLING = 36;
    public final static int OUTER_COOLING = 37;
    public final static int USE_OAINTAKE = 38;
    public final static int OAINTAKE = 39;
    public final static int USE_HUMAN_SENSOR = 40;
    public final static int HUMAN_SENSOR = 41;

    /**
     * Discharge temperature has an enable code (42) and separate cool and heat set codes (43, 44);
     * its monitored reading is a different code, CURRENT_DISCHARGE_TEMP at 54.
     */
    public final static int DISCHARGE_TEMP_ENABLE = 42;
    public final static int SET_COOL_DISCHARGE_TEMP = 43;
    public final static int SET_HEAT_DISCHARGE_TEMP = 44;

    public static final int INDOOR_COOL_LOW_TEMP_LIMIT_WATEROUT = 45;
    public static final int INDOOR_COOL_HIGH_TEMP_LIMIT_WATEROUT = 46;
    public static final int INDOOR_HEAT_HIGH_TEMP_LIMIT_WATEROUT = 47;
    public static final int INDOOR_HEAT_LOW_TEMP_LIMIT_WATEROUT = 48;
    public static final int INDOOR_COOL_LOW_TEMP_LIMIT_ROOM = 49;
    public static final int INDOOR_COOL_HIGH_TEMP_LIMIT_ROOM = 50;
    public static final int INDOOR_HEAT_HIGH_TEMP_LIMIT_ROOM = 51;
    public static final int INDOOR_HEAT_LOW_TEMP_LIMIT_ROOM = 52;
    /**
     * Distinct from the plain INDOOR_SET_TEMP, which is 8.
     */
    public static final int INDOOR_SET_TEMP_WATEROUT = 53;

    //온도 정보 모니터링
    public final static int CURRENT_DISCHARGE_TEMP = 54;
    public final static int CURRENT_DHW_TEMP = 55;
    public static final int CURRENT_INDOOR_TEMP = 56;

    //실내기 상태
    public static final int INDOOR_DEFROST_STATUS = 57;
    public static final int ERROR_STATUS = 58;

    public final static int ALTERNATIVE_MODE = 59;
    public final static int GOING_OUT = 60;
    public final static int USE_SLIENCE = 61;
    public final static int SLIENCE = 62;

    public final static int USE_VACANCY_STATUS = 63;
    public final static int VACANCY_STATUS = 64;
    public final static int VACANCY_SETTING = 65;
    public final static int USE_ENTER_ROOM_STATUS = 66;
    public final static int ENTER_ROOM_SETTING = 67;

    /**
     * Both setting groups give their detail codes in the order opmode, set temp, fan speed, so an
     * ENTER_ROOM detail is its VACANCY counterpart plus 3, e.g. 69 and 72.
     */
    public final static int VACANCY_SETTING_OPMODE = 68;
    public final static int VACANCY_SETTING_SETTEMP = 69;
    public final static int VACANCY_SETTING_FANSPEED = 70;

    public final static int ENTER_ROOM_SETTING_OPMODE = 71;
    public final static int ENTER_ROOM_SETTING_SETTEMP = 72;
    public final static int ENTER_ROOM_SETTING_FANSPEED = 73;

    public final static int CHILLER_DEMAND_CONTROL_VALUE = 74;
    public final static int USE_NIGHT_SILENT_CONTROL = 75;
    public final static int USE_CHILLER_DEMAND_CONTROL = 76;
    public final static int USE_PROTECT_SNOW_CONTROL = 77;
    public final static int USE_WATER_LAW_CONTROL = 78;
    public final static int USE_SPRINKING_CONTROL = 79;
    public final static int CHILLER_GROUP_MCC = 80;
    public final static int CHILLER_MODULE_MCC = 81;
    public final static int ANTI_FREEZE = 82;

    public static final int INDOOR_OPMODE_CONTROL_LEVEL = 83;
    public static final int STILLAIR_CONTROL = 84;
    
    /**
     * A separate code from HUMIDITY (31) and USE_HUMIDITY (30).
     */
    public final static int HUMIDITY_PERCENT = 85;	
    
    /**
     * APPLY codes list heat low before heat high, unlike the limit codes, so no fixed offset maps
     * one to the other: cool low goes from 20 to 86 (+66), but heat high goes from 22 to 89 (+67).
     */
    public final static int APPLY_INDOOR_COOL_LOW_TEMP_LIMIT = 86;
    public final static int APPLY_INDOOR_COOL_HIGH_TEMP_LIMIT = 87;
    public final static int APPLY_INDOOR_HEAT_LOW_TEMP_LIMIT = 88;
    public final static int APPLY_INDOOR_HEAT_HIGH_TEMP_LIMIT = 89;

    public final static int APPLY_INDOOR_COOL_LOW_TEMP_LIMIT_WATEROUT = 90;
    public final static int APPLY_INDOOR_COOL_HIGH_TEMP_LIMIT_WATEROUT = 91;
    public final static int APPLY_INDOOR_HEAT_LOW_TEMP_LIMIT_WATEROUT = 92;
    public final static int APPLY_INDOOR_HEAT_HIGH_TEMP_LIMIT_WATEROUT = 93;

    /**
     * Same swap relative to DHW_HIGH 24 and DHW_LOW 25: here low is 94 and high is 95.
     */
    public final static int APPLY_DHW_LOW_TEMP_LIMIT = 94;
    public final static int APPLY_DHW_HIGH_TEMP_LIMIT = 95;

    public final static int CHANGE_TEMPERATURE_MINMAX = 96;
    public final static int THERMO_ONOFF = 97;

    //Chiller
    public final static int MDS_OPTION = 98;

    /**
     * Numbering jumps from 98 to 200, leaving 99 to 199 unassigned; later blocks start at 250,
     * 270, 280, 300, 400 and 520, with 612 and 625 on their own.
     */
    public static final int OUTDOOR_CONTROL_WATTMETER = 200;
    public static final int OUTDOOR_CT_RESTRICT = 201;
    public static final int OUTDOOR_COMPENSATE_COOL_CAPA = 202;
    public static final int OUTDOOR_COMPENSATE_HEAT_CAPA = 203;
    public static final int OUTDOOR_COMPENSATE_COOL_CAPA_REAL = 204;
    public static final int OUTDOOR_COMPENSATE_HEAT_CAPA_REAL = 205;
    public static final int OUTDOOR_SYSTEM_RESET = 206;
    public static final int OUTDOOR_OUTSIDE_TEMP = 207;
    public static final int OUTDOOR_COMP_ONOFF = 208;
    public static final int OUTDOOR_OPMODE = 209;

    public static final int PEAK_TARGET_DEMAND = 250;
    public static final int PEAK_CONTROL_PERIOD = 251;
    public static final int PEAK_DEMAND_SYNC_TIME = 252;
    public static final int PEAK_CT_RATIO = 253;
    public static final int PEAK_PT_RATIO = 254;

    public static final int SIMPIM_PASSWORD = 270;
    public static final int SIMPIM_SYNC_CURRENT_TIME = 271;

    /**
     * Channel codes 280 to 286 form their own block, apart from the two SIMPIM codes at 270 and
     * 271.
     */
    public static final int SIMPIM_CHANNEL_INIT_VALUE = 280;
    public static final int SIMPIM_CHANNEL_SET_VALUE = 281;
    public static final int SIMPIM_CHANNEL_PULSE_WIDTH = 282;
    public static final int SIMPIM_CHANNEL_PULSE_VALUE = 283;
    public static final int SIMPIM_CHANNEL_ENABLE = 284;
    public static final int SIMPIM_CHANNEL_TYPE = 285;
    public static final int SIMPIM_POWER_CHANNEL_TYPE = 286;

    public static final int DO_VALUE = 300;
    public static final int DI_VALUE = 301;
    public static final int AO_VALUE = 302;
    public static final int AI_VALUE = 303;

    public final static int AHUPANEL_TARGET_HUMIDITY = 400;
    public final static int AHUPANEL_OA_DAMPER_TARGET_RATE = 401;
    public final static int AHUPANEL_ENTHALPY_CONTROL = 402;
    public final static int AHUPANEL_DUTY_CONTROL = 403;
    public final static int AHUPANEL_SUMMERNIGHT_CONTROL = 404;
    public final static int AHUPANEL_CO2_CONTROL = 405;
    public final static int AHUPANEL_ENERGYMANAGE_CONTROL = 406;

    public final static int NAME = 520;
    public final static int DATETIME = 521;
    public final static int RUN_ALGORITHM = 522;
    public final static int RUN_CONTROLLOGIC = 523;
    public final static int RUN_PEAKCONTROL = 524;

    public final static int VALUE = 612;

    public final static int ALL_ZONE_STRUCTURE = 625;
}
