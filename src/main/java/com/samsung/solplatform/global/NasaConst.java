package com.samsung.solplatform.global;

public class NasaConst {
// alive pack 관련
	// Alive Pack 을 보내는 주기, 단위 ms
	public static final int      NASA_IMALIVEPACKET_PERIOD = 160*1000;					// 160초
    /**
     * 5*100 is 500 ms. Every timing constant in this block is in milliseconds and is an int; the
     * largest is 5*60*1000 = 300000, so none of them overflows.
     */
    public static final int      NASA_FINISH_AUTO_ADDRESSING_PERIOD = 5*100; // 500ms
    /**
     * 15*1000 = 15000 ms.
     */
    public static final int      NASA_ONE_SEQUENCE_PNP = 15*1000; // 15초간 PNP 기능 유지
    /**
     * 10*1000 = 10000 ms, counted from the time the PNP command started, not from when it was
     * received.
     */
    public static final int      NASA_WAIT_PNP_TIME = 10*1000; // PNP 명령 대기후 시작시간 부터 차이 시간
    /**
     * 2*1000 = 2000 ms. This is shorter than the 10000 ms start offset above, so a request wait
     * ends well inside it.
     */
    public static final int      NASA_PNP_REQUEST_WAIT_TIME = 2*1000; // PNP 명령 리퀘스트 대기 시간

	//  현재 상태를 주기적인 전달해 주는 주기
	public static final int   NASA_NORMAL_STATUS_RETURN_TIME = (3*1000); // 3초
    /**
     * 180*1000 = 180000 ms.
     */
    public static final int   NASA_COMM_ERROR_TIME = (180*1000);		//3분(PIM->IM)
    /**
     * This holds the same 180000 ms as NASA_COMM_ERROR_TIME, but it is a separate constant, so
     * changing one does not change the other.
     */
    public static final int   NASA_COMMUNICATE_MICOM_ERROR_TIME_MIN = (180 * 1000);		// 3분(외부통신 시작)
    /**
     * 5*60*1000 = 300000 ms. Together with the _MIN value above it gives a range of 180000 to
     * 300000 ms, so it should stay no smaller than _MIN.
     */
    public static final int   NASA_COMMUNICATE_MICOM_ERROR_TIME_MAX = (5*60*1000); // 5분

//	요기 부터 NASA Protocol

	public static final int   MAX_NASA_PACKET_LENGTH = 64;
	/*----------------------------------------------------------------------------------------
	 * 2.1 Address Define
	 *----------------------------------------------------------------------------------------*/
	public static final byte  OUTDOOR = (byte)0x10;	// 0001 0000 0x10
	/**
	 * Each address byte is the value in its trailing comment. The high nibble groups device kinds,
	 * for example 0x10 outdoor, 0x20 indoor and 0x30 ERV.
	 */
	public static final byte  INDOOR = (byte)0x20;	// 0010 0000 0x20
	/**
	 * ERV (0x30) and MCU (0x38) share the high nibble 0x3 and differ only in the low bits.
	 */
	public static final byte  ERV = (byte)0x30;	// 0011 0000 0x30
	/**
	 * MCU keeps the 0x3 high nibble of ERV, so a check on the high nibble alone cannot tell the
	 * two apart.
	 */
	public static final byte  MCU = (byte)0x38;  	// 0011 1000 0x38
	/**
	 * Wired remote, PIM, SIM and peak IM all share the high nibble 0x5 (0x50, 0x58, 0x59, 0x5a),
	 * so they can only be told apart by the full byte.
	 */
	public static final byte  WIREDREMOTE = (byte)0x50; // 0101 0000 0x50
	/**
	 * PIM (0x58) and SIM (0x59) differ only in bit 0.
	 */
	public static final byte  POWERIM_PIM = (byte)0x58;	// 0101 1000 0x58
	/**
	 * This value is 0x58 + 1, and bit 0 is the only thing that separates it from POWERIM_PIM.
	 */
	public static final byte  POWERIM_SIM = (byte)0x59;   // 0101 1001 0x59
	/**
	 * 0x5a is still below 0x80, so its byte value stays positive.
	 */
	public static final byte  PEAKIM = (byte)0x5a; // 0101 1010 0x5a
	/**
	 * On/off controller, Wi-Fi kit, touch and DMS all share the high nibble 0x6 (0x60, 0x62, 0x65,
	 * 0x6a).
	 */
	public static final byte  ONOFF_CONTROLLER = (byte)0x60;  // 0110 0000 0x60
	/**
	 * 0x62 fits in a signed byte and stays positive.
	 */
	public static final byte  WIFIKIT = (byte)0x62;  // 0110 0010 0x62
	/**
	 * 0x65 fits in a signed byte and stays positive.
	 */
	public static final byte  TOUCH = (byte)0x65;  //0110 0101 0x65
 	/**
 	 * 0x6a fits in a signed byte and stays positive.
 	 */
 	public static final byte  DMS = (byte)0x6a;	   //0110 1010 0x6a
	/**
	 * The (byte) cast makes 0x80 equal to -128 in Java. Comparing it with an int read from a
	 * stream only matches after masking with & 0xFF.
	 */
	public static final byte  PC_CONTROLLER = (byte)0x80; // 1000 0000
	/**
	 * RMC is declared after PC_CONTROLLER, so the address list is not in ascending order and must
	 * not be scanned as if it were.
	 */
	public static final byte  RMC = (byte)0x40; // 0100 0000 0x40

	/**
	 * The (byte) cast makes 0xff equal to -1, so an unmasked int value 255 does not compare equal
	 * to this constant.
	 */
	public static final byte  BROADCAST = (byte)0xff; // 1111 1111
	/**
	 * The (byte) cast makes 0xfe equal to -2. It is one below BROADCAST, so a range check on high
	 * addresses has to keep the two apart.
	 */
	public static final byte  RANDOM = (byte)0xfe; // 1111 1110 Random Address

	/*----------------------------------------------------------------------------------------
	 * 2.2 Node Information
	 *----------------------------------------------------------------------------------------*/
	//// Master : IM Master Or Non (1/0) ////
	public static final int  NASA_IM_MASTER_NOTIFY = 0x0000;
	//// Communication Error : -	////
	//// Default : - ////
	//// Issue/Reign : VALEO_IM / all ////

	//// Inspection Mode : On/Off ////
	public static final int  NASA_INSPECTION_MODE = 0x0004;
	//// Communication Error : 0 ////
	//// Default : 1 ////
	//// Issue/Reign : VALEO_IM / new reign ////

	//// Auto Network Address Gathering : On/Off	////
	public static final int  NASA_GATHER_INFORMATION = 0x0007;
	//// Communication Error : OFF ////
	//// Default : OFF ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Detected Node Count : Machine Count	////
	public static final int  NASA_GATHER_INFORMATION_COUNT = 0x0008;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

    //// Enable Download Reign  : On/Off	////
    public static final int  NASA_ENABLEDOWNLOAD = 0x000A;
    //// Communication Error : OFF ////
    //// Default : OFF ////
    //// Issue/Reign : COMMU_IM / new reign ////

	//// Peak Detection Type ////
	public static final int  NASA_DETECTION_TYPE = 0x000D;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Peak Target Level(1~4)	////
	public static final int  NASA_PEAK_LEVEL = 0x000E;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Peak Mode On/Off	////
	public static final int  NASA_PEAK_MODE = 0x000F;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Peak Control Period : (min) ////
	public static final int  NASA_PEAK_CONTROL_PERIOD = 0x0010;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Manufacturer ////
	public static final int  NASA_POWER_MANUFACTURE = 0x0011;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Channel Type 1 : Current(0)/Potential(1) ////
	public static final int  NASA_POWER_CHANNEL1_TYPE = 0x0012;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Channel Type 2 : Current(0)/Potential(1) ////
	public static final int  NASA_POWER_CHANNEL2_TYPE = 0x0013;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Channel Type 3 : Current(0)/Potential(1) ////
	public static final int  NASA_POWER_CHANNEL3_TYPE = 0x0014;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Channel Type 4 :	Current(0)/Potential(1) ////
	public static final int  NASA_POWER_CHANNEL4_TYPE = 0x0015;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Channel Type 5 : Current(0)/Potential(1) ////
	public static final int  NASA_POWER_CHANNEL5_TYPE = 0x0016;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Channel Type 6 : Current(0)/Potential(1) ////
	public static final int  NASA_POWER_CHANNEL6_TYPE = 0x0017;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Channel Type 7 : Current(0)/Potential(1) ////
	public static final int  NASA_POWER_CHANNEL7_TYPE = 0x0018;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Channel Type 8 : Current(0)/Potential(1) ////
	public static final int  NASA_POWER_CHANNEL8_TYPE = 0x0019;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Channel1 Used Check : On(1)/Off(0) ////
	public static final int  NASA_POWER_CHANNEL1_USED = 0x001A;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Channel2 Used Check : On(1)/Off(0) ////
	public static final int  NASA_POWER_CHANNEL2_USED = 0x001B;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Channel3 Used Check : On(1)/Off(0) ////
	public static final int  NASA_POWER_CHANNEL3_USED = 0x001C;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Channel4 Used Check	: On(1)/Off(0) ////
	public static final int  NASA_POWER_CHANNEL4_USED = 0x001D;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Channel5 Used Check	: On(1)/Off(0) ////
	public static final int  NASA_POWER_CHANNEL5_USED = 0x001E;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Channel6 Used Check : On(1)/Off(0) ////
	public static final int  NASA_POWER_CHANNEL6_USED = 0x001F;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Channel7 Used Check : On(1)/Off(0) ////
	public static final int  NASA_POWER_CHANNEL7_USED = 0x0020;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

	//// Power Channel8 Used Check : On(1)/Off(0) ////
	public static final int  NASA_POWER_CHANNEL8_USED = 0x0021;
	//// Communication Error : Disconnect ////
	//// Default : Disconnect ////
	//// Issue/Reign : COMMU_IM / new reign ////

    public static final int  NASA_STANDBY_MODE  = 0x0023;
    /**
     * Standby mode (0x0023) and its support flag (0x0024) are consecutive codes, but 0x0022 is
     * skipped, so the codes cannot be derived by adding to the last channel code.
     */
    public static final int  NASA_SUPPORT_STANDBY_MODE  = 0x0024;
    //// Multi Tenant Mode : (True(1)/False(0)) ////
    public static final int  NASA_MULTI_TENANT  = 0x0025;


	/*----------------------------------------------------------------------------------------
	 (1) PBA Raw Data & Error Code etc
	 *----------------------------------------------------------------------------------------*/
	//// Error Code1 : 0x0000 ~ 0xFFFF (Fault code Info0 ~ Info3) ////
	public static final int  NASA_ERROR_CODE1 = 0x0202;

	//// Error Code2 : 0x0000 ~ 0xFFFF (Fault code Info0 ~ Info3) ////
	public static final int  NASA_ERROR_CODE2 = 0x0203;

	//// Error Code3 : 0x0000 ~ 0xFFFF (Fault code Info0 ~ Info3) ////
	public static final int  NASA_ERROR_CODE3 = 0x0204;

	//// Error Code4 : 0x0000 ~ 0xFFFF (Fault code Info0 ~ Info3) ////
	public static final int  NASA_ERROR_CODE4 = 0x0205;

	//// Error Code5 : 0xFF(꺼짐),0x00(켜짐) ////
	public static final int  NASA_ERROR_CODE5 = 0x0206;

    //// Indoor Count of Outdoor ////
    public static final int NASA_OUTDOOR_INDOORCOUNT = 0x0207;

    //// ERV Count of Outdoor ////
    public static final int NASA_OUTDOOR_ERVCOUNT = 0x0208;

    //// EHS Count of Outdoor ////
    public static final int NASA_OUTDOOR_EHSCOUNT = 0x0209;

    //// Max Address of Network ////
    public static final int NASA_NET_ADDRESS = 0x0210;

    //// MCU Count of Outdoor ////
    public static final int NASA_OUTDOOR_MCUCOUNT = 0x0211;

	 //// D/R 수신정보 전송을 위한 Demand 싱크 시간 ////
	 //// -> PIM에서 I/U, O/U 인지 부분 정도만 사용(Demand 해제를 위한 Demand감지 하기위함) ////
    public static final int NASA_DEMAND_SYNC_TIME = 0x0213;

	 //// 목표 Demand값 ////
	 //// -> PIM에서 I/U, O/U 보호 제어분야 관리 ////
    public static final int NASA_PEAK_TARGET_DEMAND = 0x0214;

	//// PNP Flag Address of Network ////
    public static final int NASA_PNP_NET_ADDRESS = 0x0217;

	/*----------------------------------------------------------------------------------------
	 * 2.3.1 Auto Addressing
	 *----------------------------------------------------------------------------------------*/

	//// Confirm Address ////
	public static final int  NASA_CONFIRM_ADDRESS = 0x0401;

	//// Assign Address ////
	public static final int  NASA_RMCADDRESS = 0x0402;

	//// Random Address ////
	public static final int  NASA_RANDOM_ADDRESS = 0x0403;

	//// All power consumption set ////
	public static final int  NASA_ALL_POWER_CONSUMPTION_SET  = 0x0406;

	//// All power consumption cumulative ////
	public static final int  NASA_ALL_POWER_CONSUMPTION_CUMULATIVE  = 0x0407;

	//// Set up Address	////
	public static final int  NASA_SETUP_ADDRESS = 0x0408;

	//// All remote level	////
	public static final int  NASA_ALL_REMOTE_LEVEL = 0x0409;

	//// Level power status	////
	public static final int  NASA_LEVEL_POWER = 0x040A;

	//// Level operation mode	////
	public static final int  NASA_LEVEL_OPMODE = 0x040B;

	//// Level windspeed mode	////
	public static final int  NASA_LEVEL_FANSPEED  = 0x040C;

	//// Level AirSwing mode	////
	public static final int  NASA_LEVEL_AIRSWING  = 0x040D;

	//// Level Indoor desired temperature	////
	public static final int  NASA_LEVEL_SETTEMP = 0x040E;

	//// Level Keep(Enable), Alternative(Disable) mode	////
	public static final int  NASA_LEVEL_KEEP_ALTERNATIVE_MODE  = 0x040F;

	//// Level Operation Mode Limit	////
	public static final int  NASA_LEVEL_OPMODE_LIMIT  = 0x0410;

	//// Level Cool High Temperature Limit	////
	public static final int  NASA_LEVEL_COOL_HIGH_TEMP_LIMIT = 0x0411;

	//// Level Cool Low Temperature Limit	////
	public static final int  NASA_LEVEL_COOL_LOW_TEMP_LIMIT = 0x0412;

	//// Level Heat High Temperature Limit	////
	public static final int  NASA_LEVEL_HEAT_HIGH_TEMP_LIMIT = 0x0413;
	//// Level Heat Low Temperature Limit	////
	public static final int  NASA_LEVEL_HEAT_LOW_TEMP_LIMIT = 0x0414;

	//// Level Out Of Range Input	////
	public static final int  NASA_LEVEL_OUT_POINT_INPUT = 0x0415;

	//// Level Front Key	Input////
	public static final int  NASA_LEVEL_KEY_INPUT = 0x0416;

	//// Confirm Address : 장비 주소를 확인는 정보	////
	public static final int  NASA_PNP_CONFIRM_ADDRESS = 0x0417;

	//// Random Address ////
	public static final int  NASA_PNP_RANDOM_ADDRESS = 0x0418;

	//// Set up Address	////
	public static final int  NASA_PNP_SETUP_ADDRESS = 0x0419;

	/*----------------------------------------------------------------------------------------
	 * 2.3.11 Power 채널 별 센서 값 정의
	 *----------------------------------------------------------------------------------------*/
	//// Power Channel1 Potential Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL1_ELECTRIC_VALUE  = 0x041C;

	//// Power Channel2 Potential Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL2_ELECTRIC_VALUE  = 0x041D;

	//// Power Channel3 Potential Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL3_ELECTRIC_VALUE  = 0x041E;

	//// Power Channel4 Potential Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL4_ELECTRIC_VALUE  = 0x041F;

	//// Power Channel5 Potential Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL5_ELECTRIC_VALUE  = 0x0420;

	//// Power Channel6 Potential Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL6_ELECTRIC_VALUE  = 0x0421;

	//// Power Channel7 Potential Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL7_ELECTRIC_VALUE  = 0x0422;

	//// Power Channel8 Potential Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL8_ELECTRIC_VALUE  = 0x0423;

	/*----------------------------------------------------------------------------------------
	 * 2.3.11 Power 채널 별 센서 값 & Peak 관련 정의
	 *----------------------------------------------------------------------------------------*/
    //// Electric Current Ratio ////
    public static final int  NASA_PEAK_RATIO_CURRENT  = 0x0434;

    //// Potential ratio ////
    public static final int  NASA_PEAK_RATIO_POTENTIAL  = 0x0435;

    //// Total power consumption (-9999 or 0 ~ 9999) ////
    public static final int  NASA_PEAK_TOTAL_POWER = 0x0436;

    //// 현재 유효한 목표 Demand(-9999 or 0 ~ 9999) ////
    public static final int  NASA_PEAK_CURRENT_TARGET_DEMAND = 0x0437;

	//// 결과 예측 Demand(-9999 or 0 ~ 9999) ////
	public static final int  NASA_PEAK_FORCAST_DEMAND  = 0x0438;

	//// 결과 Peak Demand(-9999 or 0 ~ 9999) ////
	public static final int  NASA_PEAK_TOP_DEMAND  = 0x0439;

	//// Peak일때 채널 전력 사용량(-9999 or 0 ~ 9999) ////
	public static final int  NASA_PEAK_TARGET_POWER  = 0x043A;

	//// Power Channel 1 Pulse Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL1_PULSEVALUE  = 0x043B;

	//// Power Channel 2 Pulse Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL2_PULSEVALUE  = 0x043C;

	//// Power Channel 3 Pulse Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL3_PULSEVALUE  = 0x043D;

	//// Power Channel 4 Pulse Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL4_PULSEVALUE  = 0x043E;

	//// Power Channel 5 Pulse Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL5_PULSEVALUE  = 0x043F;

	//// Power Channel 6 Pulse Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL6_PULSEVALUE  = 0x0440;

	//// Power Channel 7 Pulse Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL7_PULSEVALUE  = 0x0441;

	//// Power Channel 8 Pulse Value (-9999 or 0 ~ 9999) ////
	public static final int  NASA_POWER_CHANNEL8_PULSEVALUE  = 0x0442;

	//// 전력 정산 시간을 보여주는 값	////
	public static final int  NASA_PEAK_SYNC_TIME = 0x0443;

	//// 전력 정산 주기 시간에 사용된 전력 값 표시값 ////
	public static final int  NASA_PEAK_CURRENT_DEMAND  = 0x0444;

	//// 전력 정산 주기 시간에 외부 장치에서 전력 값(예측값) 표시값 ////
	public static final int  NASA_PEAK_REAL_VALUE  = 0x0445;


	 //// MCU#의 접속 PA(4bit)/ Channel(4bit) : 0/ 0x00 ~ 0xFF(8 bit) ////
	public static final int  NASA_MCU_PORT_INFO  = 0x0448;

	/*----------------------------------------------------------------------------------------
	 * 2.4 Product Model Information
	 *----------------------------------------------------------------------------------------*/
	public static final int  NASA_PRODUCT_OPTION = 0x0600;		//// PRODUCT PROPERTY ////
	/**
	 * 0x0600 to 0x0604 are consecutive, but the product codes that follow skip values (0x0606,
	 * 0x0609 to 0x060B and so on). Look each code up by name rather than computing it.
	 */
	public static final int  NASA_INSTALL_OPTION = 0x0601;		//// INSTALLATION PROPERTY ////
	/**
	 * 0x0602 comes right after NASA_INSTALL_OPTION.
	 */
	public static final int  NASA_INSTALLOPTION2 = 0x0602;		//// INSTALLATION OPTION2 ////
	/**
	 * 0x0603.
	 */
	public static final int  NASA_CYCLEOPTION = 0x0603;		//// CYCLE OPTION ////
	/**
	 * 0x0604 is the last code in the consecutive run that starts at 0x0600.
	 */
	public static final int  NASA_PBAOPTION = 0x0604;		//// PBA OPTION ////
	/**
	 * NASA_NAME (0x0605) and NASA_PRODUCT_MODEL_NAME (0x061A) carry the same trailing label but
	 * are different codes.
	 */
	public static final int  NASA_NAME = 0x0605;		//// PRODUCT NAME ////
	/**
	 * 0x0606 is skipped before this code.
	 */
	public static final int  NASA_SERIAL_NO = 0x0607;		//// SERIAL NUM INFO ////
	/**
	 * The next code, 0x060C, leaves a gap of three values after this one.
	 */
	public static final int  NASA_MICOM_CODE = 0x0608;		//// MICOM MAJOR, MINOR INFO ////
	/**
	 * 0x060C.
	 */
	public static final int  NASA_EEPROM_CODE = 0x060C;		//// EEPROM MAJOR,MINOR INFO ////
	/**
	 * 0x0613.
	 */
	public static final int  NASA_SIMPIM_SYNC_DATETIME = 0x0613;    //// 인버터 PIM Sync Date time    ////
	/**
	 * 0x0619 is next to NASA_PRODUCT_MODEL_NAME (0x061A).
	 */
	public static final int  NASA_SIMPIM_PASSWORD = 0x0619;    //// 인버터 Password    ////
	/**
	 * This label is shared with NASA_NAME (0x0605). Use the constant name, not the label, to tell
	 * them apart.
	 */
	public static final int  NASA_PRODUCT_MODEL_NAME = 0x061A;		//// PRODUCT NAME ////
	/**
	 * 0x061C. 0x061B is skipped.
	 */
	public static final int  NASA_MAC_ADDRESS = 0x061C;
	/**
	 * This starts the 0x2000 block. The codes from here through 0x2004 are consecutive.
	 */
	public static final int  NASA_IM_MASTER = 0x2000;
	//// IM의 전원과 네트워크에 상관없이 해당 장치가 이어진 서브 네트웍에 Master였는지 표시하여 재부팅후에도   ////
	//// 장치 정보를 유지하여 같은 설정 유지 ////
	public static final int  NASA_CHANGE_POLAR = 0x2001;	//// IM의 Polar를 변경하기 위한 CMD 명령 ////
	/**
	 * 0x2002 sits between the polar change code (0x2001) and the addressing code (0x2003).
	 */
	public static final int  NASA_ADDRESSING_ASSIGN_CONFIRM_ADDRESS = 0x2002;
	//// Addressing Rma에서 Address 할당하기 위한 Confirm Address를 확인하고 Assign Address 할당 신호 한단계 처리.////
	public static final int  NASA_ADDRESSING = 0x2003;		//// 외부에서 Auto Address 신호를 전달 받았을때 신호 ////
	/**
	 * 0x2004. 0x2005 is skipped before the network status codes.
	 */
	public static final int  NASA_PNP = 0x2004;       //// 외부에서 Plug And Play를 수행하라는 명령을 전달받았을때 신호 ////

	   //// 시작 항목 전체 ////
    public static final int  NASA_CHANGE_CONTROL_NETWORK_STATUS = 0x2006;
    /**
     * The network status codes run consecutively from 0x2006 to 0x200A.
     */
    public static final int  NASA_CHANGE_SET_NETWORK_STATUS = 0x2007;
    /**
     * 0x2008.
     */
    public static final int  NASA_CHANGE_LOCAL_NETWORK_STATUS = 0x2008;
    /**
     * 0x2009.
     */
    public static final int  NASA_CHANGE_MODULE_NETWORK_STATUS = 0x2009;
    /**
     * 0x200A is the last code in the network status run and covers all of them.
     */
    public static final int  NASA_CHANGE_ALL_NETWORK_STATUS = 0x200A;

	/**
	 * One byte holds two 4-bit fields: the high nibble is the insert, bypass or PIM kind and the
	 * low nibble is the layer. For example, kind 1 at layer 3 gives 0x13.
	 */
	public static final int  NASA_LAYER = 0x200F;	//// Insert or Bypass or PIM(4bit)/ Layer(4bit) : 0	////
	/**
	 * One byte holds the result kind in the high nibble and the reset count in the low nibble, so
	 * the count can only range from 0 to 15. For example, result 2 with 5 resets gives 0x25.
	 */
	public static final int  NASA_TRACKING_RESULT = 0x2010;	//// Insert or Bypass or Success or Failed(4bit)/ Resetcount(4bit) : 0	////

    //// MICOM의 LED 동작 요청 ////
    public static final int  NASA_COMMU_MICOM_LED = 0x2017;

    //// MICOM의 Button 요청 ////
    public static final int  NASA_COMMU_MICOM_BUTTON = 0x2018;


     //// Call All Layer Information => 최대 256개 layer까지 전달(1~254), 255(&이상)은 ////
	 //// 예약 	////
    public static final int  NASA_ALL_LAYER_DEVICE_COUNT  = 0x2400;

	/*----------------------------------------------------------------------------------------
	 * 2.5 Indoor Unit Visible Items
	 *----------------------------------------------------------------------------------------*/
	//// Indoor operation:on/off :0/1 ////
	public static final int  NASA_POWER = 0x4000;

	//// Indoor operation mode(on/off) (1a/1b)  ////
	public static final int  NASA_INDOOR_OPMODE = 0x4001;

	//// Indoor real operation mode(on/off) (1a/1b) ////
	public static final int  NASA_INDOOR_REAL_OPMODE   = 0x4002;

	//// ERV operation:on/off :0/1 ////
	public static final int  NASA_ERV_POWER = 0x4003;

	//// ERV operation mode(on/off) (1a/1b)  ////
	public static final int  NASA_ERV_OPMODE = 0x4004;

	//// Indoor fanspeed(on/off) (on:low/high/medium/auto="301")  ////
	public static final int  NASA_FANSPEED  = 0x4006;

	//// ERV fanspeed(on/off) (on:low/high/medium/auto="301") ////
	public static final int  NASA_ERV_FANSPEED  = 0x4008;

	//// airflow(up~down swing) #1 ////
	public static final int  NASA_AIRFLOW_UPDOWN = 0x4011;

	//// airflow individual up~doun swing #4 ////
	public static final int  NASA_AIRFLOW_UPDOWN_INDIVIDUAL  = 0x4012;

	//// Use_WiredRemote ////
	public static final int  NASA_USE_WIREDREMOTE = 0x4018; //  1/0 Use / Not Use

	//// Use_DischargeTemp ////
	public static final int  NASA_USE_DISCHARGE_TEMP = 0x4019;  //  1/0 Use / Not Use

	//// Use_CentualControl ////
	public static final int  NASA_USE_CENTUAL_CONTROL = 0x401B;  //  1/0 Use / Not Use

	//// Use_SPI (1a/1b)	////
	public static final int  NASA_USE_SPI = 0x4023;

	//// Use Filter Warning ////
	public static final int  NASA_USE_FILTER_WARNING_TIME  = 0x4024;

	//// Filter Clean ////
	public static final int  NASA_FILTER_CLEAN = 0x4025;

	//// Filter Warning ////
	public static final int  NASA_FILTER_WARNING = 0x4027;

	//// Indoor Thermo Status ////
	public static final int  NASA_INDOOR_THERMO_ONOFF_STATUS = 0x4028;

	//// Indoor Defrost Status ////
	public static final int  NASA_INDOOR_DEFROST_STATUS = 0x402E;

	//// Desired Humidity ////
	public static final int  NASA_DESIRED_HUMIDITY_PERCENT = 0x4038;

	//// Current Humidity ////
	public static final int  NASA_CURRENT_HUMIDITY = 0x4039;

	//// Control Outdoor Air Intake Quantity       (1a/1b) ////
	public static final int  NASA_CONTROL_OAINTAKE = 0x403D; //  Control-Only(1a/1b) Indoor Unit to Outdoor Unit  Control-Only : 설정값을 단순으로 전달해 주기만 하는 항목

	//// Use_MDS (1a/1b) ////
	public static final int  NASA_USE_MDS = 0x403E; //  Information => Indoor Unit to Outdoor Unit

	//// Control_MDS (1a/1b) ////
	public static final int  NASA_CONTROL_MDS = 0x403F; //  Control/Information => Indoor Unit to Outdoor Unit

	//// Use Humidification (1a/1b) ////
	public static final int  NASA_USE_HUMIDIFICATION = 0x4040; //  Information => Indoor Unit to Outdoor Unit

	//// Humidification Control (1a/1b) ////
	public static final int  NASA_CONTROL_HUMIDIFICATION = 0x4041; //  Control-Only => Indoor Unit to Outdoor Unit  Control-Only :	설정값을 단순으로 전달해 주기만 하는 항목

	//// Control Auto Clean (1a/1b) ////
	public static final int  NASA_CONTROL_AUTO_CLEAN = 0x4042; //  Control/Information => Indoor Unit to Outdoor Unit

	//// Control_SPI(1a/1b)	////
	public static final int  NASA_CONTROL_SPI = 0x4043; //  Control/Information => Indoor Unit to Outdoor Unit

	//// Use Silence (1a/1b) ////
	public static final int  NASA_USE_SILENCE = 0xFCD;

	//// Control Silence (1a/1b) ////
	public static final int  NASA_CONTROL_SILENCE = 0xFCE;

	//// Control_Silent ////
	public static final int  NASA_CONTROL_SILENCT = 0x4050; //  Control/Information => Indoor Unit to Outdoor Unit

	//// Use Outer Cool (1a/1b) ////
	public static final int  NASA_USE_OUTER_COOL = 0x405B; //  Information => Indoor Unit to Outdoor Unit

	//// Outer Cool Control (1a/1b) ////
	public static final int  NASA_CONTROL_OUTER_COOL = 0x405C; //  Control-Only=> Indoor Unit to Outdoor Unit  Control-Only : 설정값을 단순으로 전달해 주기만 하는 항목

	//// Use Desired Humidity ////
	public static final int  NASA_USE_DESIRED_HUMIDITY = 0x405D; //  Information => Indoor Unit to Outdoor Unit

	//// Desired Humidity ////
	public static final int  NASA_DESIRED_HUMIDITY = 0x405E; //  Control-Only => Indoor Unit to Outdoor Unit  Control-Only : 설정값을 단순으로 전달해 주기만 하는 항목

	//// Alternative Mode ////
	public static final int  NASA_ALTERNATIVE_MODE  = 0x4060; //  Indoor Unit to Outdoor Unit

	//// EHS Indoor Power (1a/1b) ////
	public static final int  NASA_EHS_INDOOR_POWER  = 0x4063;

	//// EHS Indoor Operation Mode (2a/2b) ////
	public static final int  NASA_EHS_INDOOR_OPMODE  = 0x4064;

	//// EHS DHW Power (1a/1b) ////
	public static final int  NASA_DHW_POWER  = 0x4065;

	//// EHS DHW Operation Mode (2a/2b) ////
	public static final int  NASA_DHW_OPMODE  = 0x4066;

	//// DHW Valve  (장/사용:1/0) ////
	public static final int  NASA_DHW_VALVE  = 0x4067;

	//// Solar Pump (1a/1b) ////
	public static final int  NASA_SOLAR_PUMP  = 0x4068;

	//// Smart Grid	////
	public static final int  NASA_SMART_GRID  = 0x406B;

	//// EHS Indoor Out Going-Only (1a/1b) ////
	public static final int  NASA_INDOOR_OUT_GOING  = 0x406D;

	//// DHW Reference Temperature(온수 출수 or 탱크) ////
	public static final int  NASA_DHW_REFERENCE_TEMP = 0x406F;  //  온수 기준 온도

	//// Discharge Temperature Use(Enable/Disable) ////
	public static final int  NASA_DISCHARGE_TEMP_ENABLE = 0x4070;

	//// airflow left-right swing ////
	public static final int  NASA_AIRFLOW_LEFTRIGHT   = 0x407E; //  Information=> Indoor to Outdoor Unit

	//// use thermostat1 ////
	public static final int  NASA_USE_THERMOSTAT1  = 0x4095;

	//// use thermostat2 ////
	public static final int  NASA_USE_THERMOSTAT2  = 0x4096;

	//// enable DHW ////
	public static final int  NASA_ENABLE_DHW = 0x4097;

	//// use booster heater ////
	public static final int  NASA_USE_BOOSTER_HEATER  = 0x4098;

	//// use DHW thermostat ////
	public static final int  NASA_USE_DHW_THERMOSTAT  = 0x409C;

	//// DHW Asketch Support - Indoor에서 설정해서 사용( 1/0 = 사용/미사용 ) ////
	public static final int  NASA_DHW_OPMODE_SUPPORT  = 0x40B1;

	//// Vacancy Status(Disable/Enable or Auto) ////
	public static final int  NASA_VACANCY_STATUS = 0x40BC;

	//// use Vacancy Status ////
	public static final int  NASA_USE_VACANCY_STATUS  = 0x40BD;

	//// AHUPANEL Summer night SYNC ////
	public static final int  NASA_AHUPANEL_SUMMERNIGHT_CONTROL  = 0x40C9;

	//// AHUPANEL CO2 Control ////
	public static final int  NASA_AHUPANEL_CO2_CONTROL = 0x40CA;

	//// AHUPANEL Energy Manage Control ////
	public static final int  NASA_AHUPANEL_ENERGYMANAGE_CONTROL  = 0x40CB;

	//// AHUPANEL DHU 연동 RA Smoke Dection Status ////
	public static final int  NASA_AHUPANEL_RA_SMOKE_DECTION_STATUS  = 0x40CC;

	//// AHUPANEL DSP 연동 SA Fan OnOff Status  ////
	public static final int  NASA_AHUPANEL_SA_FAN_STATUS = 0x40CD;

	//// AHUPANEL RA Fan OnOff Status ////
	public static final int  NASA_AHUPANEL_RA_FAN_ONOFF_STATUS = 0x40CE;

	//// AHUPANEL Error Status ////
	public static final int  NASA_AHUPANEL_ERROR_STATUS  = 0x40CF;

	//// AHUPANEL Heater OnOff Status ////
	public static final int  NASA_AHUPANEL_HEATER_ONOFF_STATUS  = 0x40D0;

	//// AHUPANEL DSP SA Fan OnOff Status ////
	public static final int  NASA_AHUPANEL_SA_FAN_ONOFF_STATUS  = 0x40D1;

	//// AHUPANEL DHU 연동 Smoke Dection Control ////
	public static final int  NASA_AHUPANEL_SMOKE_DECTION_CONTROL = 0x40D2;

	//// AHUPANEL Enthalpy Control ////
	public static final int  NASA_AHUPANEL_ENTHALPY_CONTROL  = 0x40D3;

	//// AHUPANEL Duty Control ////
	public static final int  NASA_AHUPANEL_DUTY_CONTROL  = 0x40D4;

	//// USE_ENTER_ROOM_STATUS ////
	public static final int  NASA_USE_ENTER_ROOM_STATUS  = 0x40D5;

	//// use Protect Snow Control Status ////
	public static final int  NASA_USE_PROTECT_SNOW_CONTROL = 0x40DA;

	//// Can Protect Snow Control Status(AHUPANEL) ////
	public static final int  NASA_CAN_PROTECT_SNOW_CONTROL  = 0x40DD;

	//// Can Night Silent Control Status ////
	public static final int  NASA_CAN_NIGHT_SILENT_CONTROL  = 0x40DE;

	//// Can Power Control Status ////
	public static final int  NASA_CAN_POWER_CONTROL = 0x40DF;

	//// Can Temp Control Status ////
	public static final int  NASA_CAN_TEMP_CONTROL  = 0x40E0;

	//// Can Mode Control Status ////
	public static final int  NASA_CAN_MODE_CONTROL  = 0x40E1;

	//// Can Chiller Control Status ////
	public static final int  NASA_CAN_CHILLER_DEMAND_CONTROL  = 0x40E2;

	//// Can Water Law Control Status ////
	public static final int  NASA_CAN_WATER_LAW_CONTROL  = 0x40E8;

	//// GROUP MCC VALUE ////
	public static final int  NASA_GROUP_MCC_VALUE  = 0x40EB;

	//// MODULE MCC VALUE ////
	public static final int  NASA_MODULE_MCC_VALUE  = 0x40EC;

	//// use Night Silent Control Status(Indoor) ////
	public static final int  NASA_USE_NIGHT_SILENT_CONTROL  = 0x40F4;

	//// use Chiller Demand Control Status(Indoor) ////
	public static final int  NASA_USE_CHILLER_DEMAND_CONTROL  = 0x40F5;

	//// Enable Chiller Control Status(Indoor) ////
	public static final int  NASA_ENABLE_CHILLER_CONTROL  = 0x40F6;

	//// use Chiller WaterLaw Control Status(Indoor) ////
	public static final int  NASA_USE_WATER_LAW_CONTROL  = 0x40F7;

    //// use Sprinkling Control Status(Indoor) ////
    public static final int  NASA_USE_SPRINKING_CONTROL = 0x40F9;

	//// Chiller Demand Control Level ////
	public static final int  NASA_CHILLER_DEMAND_CONTROL_LEVEL = 0x40FC;

	//// Chiller AntiFreeze Status ////
	public static final int  NASA_CHILLER_ANTI_FREEZE = 0x4100;

	//// Chiller Indoor1 Water Valve Status ////
	public static final int  NASA_INDOOR_WATER_VALVE1 = 0x4103;

	//// Chiller Indoor2 Water Valve Status ////
	public static final int  NASA_INDOOR_WATER_VALVE2 = 0x4104;

	//// MDS 그룹 설치 옵션 ////
    public static final int  NASA_MDS_OPTION  = 0x4112;


	//// Set Temperature (resisterInfo=0이면 표시를 안함 ) ////
	public static final int  NASA_SET_TEMP  = 0x4201;

	//// Current Temperature ////
	public static final int  NASA_CURRENT_TEMP = 0x4203;

	//// Current Temperature (실제 기기가 설정값을 고려해 동작에 사용) ////
	public static final int  NASA_MODIFIED_CURRENT_TEMP  = 0x4204;

	//// EVA In Temperature ////
	public static final int  NASA_EVA_IN_TEMP  = 0x4205;

	//// EVA Out Temperature ////
	public static final int  NASA_EVA_OUT_TEMP = 0x4206;

	//// EVA In Hole Pipe Temperature ////
	public static final int  NASA_EVA_INHOLE_TEMP = 0x4208;

	//// Current Discharge Temperature ////
	public static final int  NASA_CURRENT_DISCHARGE   = 0x420B;

	//// Indoor Outer Temperature ////
	public static final int  NASA_INDOOR_OUTER_TEMP   = 0x420C;   //내장형 대응(Feed Back Temperature)

	//// Indoor Capacity ////
	public static final int  NASA_INDOOR_CAPACITY   = 0x4211;

	//// Indoor Absolute Capacity ////
	public static final int  NASA_INDOOR_ABSOLUTE_CAPACITY  = 0x4212;

	//// Indoor EEV Current Opening 1 ////
	public static final int  NASA_INODDR_CURRENT_EEV1  = 0x4217;

	//// Indoor EEV Current Opening 2 ////
	public static final int  NASA_INDOOR_CURRENT_EEV2  = 0x4218;

	//// Indoor EEV Current Opening 3 ////
	public static final int  NASA_INDOOR_CURRENT_EEV3  = 0x4219;

	//// Indoor EEV Current Opening 4 ////
	public static final int  NASA_INDOOR_CURRENT_EEV4  = 0x421A;

	//// Indoor Air Clean Fan Current RPM ////
	public static final int  NASA_INDOOR_AIRCLEANFAN_CURRENT_RPM = 0x4220;

	//// screen out bit	////
	public static final int  NASA_INDOOR_MODEL_INFORMATION  = 0x4229;

	//// Cool Setting Discharge Temperature	////
	public static final int  NASA_COOL_SET_DISCHARGE  = 0x422A;

	//// Heat Setting Discharge Temperature	////
	public static final int  NASA_HEAT_SET_DISCHARGE  = 0x422B;

	//// EHS D.H.W Set Temp (대기, 빠른 온수 종료 시 값) ////
	public static final int  NASA_INDOOR_DHW_SET_TEMP  = 0x4235;

	//// EHS Water Inlet Temp ////
	public static final int  NASA_INDOOR_WATER_IN_TEMP  = 0x4236;

	//// EHS D.H.W Current Temp (Tank) ////
	public static final int  NASA_INDOOR_DHW_CURRENT_TEMP  = 0x4237;

	//// EHS Water Outlet Temp ////
	public static final int  NASA_INDOOR_WATER_OUT_TEMP  = 0x4238;

	//// EHS Water Setting Outlet Temp ////
	public static final int  NASA_INDOOR_SETTEMP_WATEROUT  = 0x4247;

	//// Indoor set Max-Min Temperaterture Limit : 실내기에서 전달되는 Limit 값 ////
	public static final int  NASA_INDOOR_COOL_MAX_SETTEMP_WATEROUT  = 0x424A;

	//// Indoor set Max-Min Temperaterture Limit : 실내기에서 전달되는 Limit 값 ////
	public static final int  NASA_INDOOR_COOL_MIN_SETTEMP_WATEROUT  = 0x424B;

	//// Indoor set Max-Min Temperaterture Limit : 실내기에서 전달되는 Limit 값 ////
	public static final int  NASA_INDOOR_COOL_MAX_SETTEMP_ROOM   = 0x424C;

	//// Indoor set Max-Min Temperaterture Limit : 실내기에서 전달되는 Limit 값 ////
	public static final int  NASA_INDOOR_COOL_MIN_SETTEMP_ROOM  = 0x424D;

	//// Indoor set Max-Min Temperaterture Limit : 실내기에서 전달되는 Limit 값 ////
	public static final int  NASA_INDOOR_HEAT_MAX_SETTEMP_WATEROUT = 0x424E;

	//// Indoor set Max-Min Temperaterture Limit : 실내기에서 전달되는 Limit 값 ////
	public static final int  NASA_INDOOR_HEAT_MIN_SETTEMP_WATEROUT = 0x424F;

	//// Indoor set Max-Min Temperaterture Limit : 실내기에서 전달되는 Limit 값 ////
	public static final int  NASA_INDOOR_HEAT_MAX_SETTEMP_ROOM = 0x4250;

	//// Indoor set Max-Min Temperaterture Limit : 실내기에서 전달되는 Limit 값 ////
	public static final int  NASA_INDOOR_HEAT_MIN_SETTEMP_ROOM = 0x4251;

	//// DHW Max ////
	public static final int  NASA_DHW_MAX_SETTEMPLIMIT  = 0x4252;

	//// DHW MIn ////
	public static final int  NASA_DHW_MIN_SETTEMPLIMIT  = 0x4253;

	//// 기기별 소비전력	////
	public static final int  NASA_INDOOR_POWER_CONSUMPTION = 0x4284;

	//// AHUPANEL 센서 및 상태 값들 ////
	public static final int  NASA_AHUPANEL_TARGET_HUMIDITY = 0x4290;
	/**
	 * The AHU panel sensor codes run consecutively from 0x4290 to 0x429C.
	 */
	public static final int  NASA_AHUPANEL_OA_DAMPER_TARGET_RATE = 0x4291;
	/**
	 * 0x4292.
	 */
	public static final int  NASA_AHUPANEL_RA_TEMP = 0x4292;
	/**
	 * 0x4293.
	 */
	public static final int  NASA_AHUPANEL_RA_HUMIDITY = 0x4293;
	/**
	 * 0x4294.
	 */
	public static final int  NASA_AHUPANEL_EA_RATE  = 0x4294;
	/**
	 * 0x4295.
	 */
	public static final int  NASA_AHUPANEL_OA_TEMP = 0x4295;
	/**
	 * 0x4296.
	 */
	public static final int  NASA_AHUPANEL_OA_HUMIDITY = 0x4296;
	/**
	 * 0x4297.
	 */
	public static final int  NASA_AHUPANEL_SA_TEMP = 0x4297;
	/**
	 * 0x4298.
	 */
	public static final int  NASA_AHUPANEL_SA_HUMIDITY  = 0x4298;
	/**
	 * 0x4299.
	 */
	public static final int  NASA_AHUPANEL_STATIC_PRESSURE  = 0x4299;
	/**
	 * 0x429A.
	 */
	public static final int  NASA_AHUPANEL_MIXING_TEMP  = 0x429A;
	/**
	 * 0x429B.
	 */
	public static final int  NASA_AHUPANEL_MIXING_RATE  = 0x429B;
	/**
	 * 0x429C is the last code in the AHU panel run.
	 */
	public static final int  NASA_AHUPANEL_POINT_STATUS = 0x429C;

	//// Water Law Set Temperature ////
	public static final int  NASA_INDOOR_WATERLAW_SETTEMP  = 0x42A4;

	//// Chiller My Group Module No ////
	public static final int  NASA_CHILLER_MY_GROUP_MODULE_NO = 0x42B1;

	//// Chiller Master Group No ////
	public static final int  NASA_CHILLER_MASTER_GROUP_NO = 0x42B2;

	//// Chiller Master Module No ////
	public static final int  NASA_CHILLER_MASTER_MODULE_NO = 0x42B3;

	//// Chiller Current Temperature ////
	public static final int  NASA_CHILLER_CURRENT_TEMP  = 0x42BA;

	//// Chiller Indoor1 Modulating Valve ////
	public static final int  NASA_INDOOR_MODULATING_VALVE1 = 0x42CA;

	//// Chiller Indoor2 Modulating Valve ////
	public static final int  NASA_INDOOR_MODULATING_VALVE2 = 0x42CB;

	//// Chiller Indoor Fan Status ////
	public static final int  NASA_INDOOR_MODULATING_FAN  = 0x42CC;

	//// Water In 온도 ////
	public static final int  NASA_INDOOR_WATER_IN_TEMP2  = 0x42CD;


    // Capa Downsizing bit setting
    public static final int  NASA_GROUPCONTROL_BIT1 = 0x4405; // 1
    /**
     * The group control bits use consecutive codes 0x4405 to 0x4407, and the trailing number is
     * the bit index.
     */
    public static final int  NASA_GROUPCONTROL_BIT2 = 0x4406; // 2
    /**
     * 0x4407 is bit 3.
     */
    public static final int  NASA_GROUPCONTROL_BIT3 = 0x4407; // 3

	 //// 디바이스 고장을 판단하기위한 Error bit ////
	public static final int  NASA_ERROR_INOUT = 0x440F;

	//// vacancy status(on/off) ////
	public static final int  NASA_VACANCY_SETTING   = 0x4418;

	//// enter room status(on/off) ////
	public static final int  NASA_ENTER_ROOM_SETTING  = 0x441B;

	//// JIG COM에서 Chiller 상태 기록 ////
	public static final int  NASA_CHILLER_ERROR = 0x441E;

	 //// Function Option 정보 ////
	public static final int  NASA_INDOOR_ABLE_FUNCTION  = 0x4604;

	//// Indoor set Max-Min Temperaterture Limit : 실내기에서 전달되는 Limit 값 ////
	public static final int  NASA_INDOOR_SETTING_MIN_MAX_TEMP  = 0x4608;

	//// Indoor set Max-Min Temperaterture Limit : 실내기에서 전달되는 Limit 값 ////
	public static final int  NASA_EHS_SETTING_MIN_MAX_TEMP  = 0x4619;

	//// Indoor set Max-Min Temperaterture Limit : 실내기에서 전달되는 Limit 값 ////
	public static final int  NASA_EHS_FSV_SETTING_MIN_MAX_TEMP  = 0x461A;

	//// Chiller Setting Min-Max Temp ////
	public static final int  NASA_MODULE_CHILLER_SETTING_MIN_MAX_TEMP = 0x461F;

    //// AHUKIT Address ////
    public static final int NASA_AHUPANEL_AHUKIT_ADDRESS = 0x461C;

    //// AHUPANEL OPTION ////
    public static final int NASA_AHUPANEL_PANEL_OPTION = 0x461D;

    /**
     * From here on the outdoor codes are 0x8000 or higher. They fit in an int, but cast to a Java
     * short they become negative; 0x8001 becomes -32767.
     */
    public static final int  NASA_OUTDOOR_OPERATION_STATUS = 0x8001;

    /**
     * 0x8003. 0x8002 is skipped.
     */
    public static final int  NASA_OUTDOOR_OPERATION_MODE = 0x8003;

    /**
     * The compressor status codes are 0x8010 to 0x8012, numbered 1 to 3.
     */
    public static final int  NASA_OUTDOOR_COMP1_STATUS = 0x8010;

    /**
     * 0x8011.
     */
    public static final int  NASA_OUTDOOR_COMP2_STATUS = 0x8011;

    /**
     * 0x8012.
     */
    public static final int  NASA_OUTDOOR_COMP3_STATUS = 0x8012;

    /**
     * The CCH status codes continue right after the compressors, at 0x8013 to 0x8015.
     */
    public static final int  NASA_OUTDOOR_CCH1_STATUS = 0x8013;

    /**
     * 0x8014.
     */
    public static final int  NASA_OUTDOOR_CCH2_STATUS = 0x8014;

    /**
     * 0x8015.
     */
    public static final int  NASA_OUTDOOR_CCH3_STATUS = 0x8015;

    /**
     * 0x8016.
     */
    public static final int  NASA_OUTDOOR_ACCUMULATOR_CCH = 0x8016;

    /**
     * Hot gas 1 and 2 are 0x8017 and 0x8018.
     */
    public static final int  NASA_OUTDOOR_HOTGAS1 = 0x8017;

    /**
     * 0x8018.
     */
    public static final int  NASA_OUTDOOR_HOTGAS2 = 0x8018;

    /**
     * 0x8019.
     */
    public static final int  NASA_OUTDOOR_LIQUID_BYPASS_VALVE = 0x8019;

    /**
     * The first 4-way valve is 0x801A. The second is far away at 0x802A, so it cannot be found by
     * adding an index.
     */
    public static final int  NASA_OUTDOOR_4WAY_VALVE = 0x801A;

    /**
     * 0x801F. 0x801B to 0x801E are skipped.
     */
    public static final int  NASA_OUTDOOR_MAIN_COOL_VALVE = 0x801F;

    /**
     * 0x8020.
     */
    public static final int  NASA_OUTDOOR_OD_EEV_VALVE = 0x8020;

    /**
     * 0x8021.
     */
    public static final int  NASA_OUTDOOR_EVI_BYPASS_VALVE = 0x8021;

    /**
     * The EVI solenoid codes are 0x8022 to 0x8024.
     */
    public static final int  NASA_OUTDOOR_EVI_SOL1_VALVE = 0x8022;

    /**
     * 0x8023.
     */
    public static final int  NASA_OUTDOOR_EVI_SOL2_VALVE = 0x8023;

    /**
     * 0x8024.
     */
    public static final int  NASA_OUTDOOR_EVI_SOL3_VALVE = 0x8024;

    /**
     * 0x8025.
     */
    public static final int  NASA_OUTDOOR_GAS_CHARGE = 0x8025;

    /**
     * 0x8026.
     */
    public static final int  NASA_OUTDOOR_WATER_VALVE = 0x8026;

    /**
     * 0x8027.
     */
    public static final int  NASA_OUTDOOR_PUMPOUT_VALVE = 0x8027;

    /**
     * 0x802A is exactly 0x10 above the first 4-way valve at 0x801A.
     */
    public static final int  NASA_OUTDOOR_4WAY2_VALVE = 0x802A;

    /**
     * 0x8034.
     */
    public static final int  NASA_OUTDOOR_LIQUID_TUBE_VALVE = 0x8034;

    /**
     * Accumulator return valve 1 is 0x8037. Valve 2 is at 0x80AC and does not follow from this
     * one.
     */
    public static final int  NASA_OUTDOOR_ACCUM_RETURN_VALVE = 0x8037;

    /**
     * 0x803B.
     */
    public static final int  NASA_OUTDOOR_FLOW_SWITCH = 0x803B;

    /**
     * 0x8046.
     */
    public static final int  NASA_OUTDOOR_TEST_OP_COMPLETE = 0x8046;

    /**
     * 0x8047.
     */
    public static final int  NASA_OUTDOOR_SERVICEOPERATION = 0x8047;

    /**
     * 0x8061.
     */
    public static final int  NASA_OUTDOOR_INDOOR_DEFROST_STEP = 0x8061;

    /**
     * 0x8062.
     */
    public static final int  NASA_OUTDOOR_LOGICAL_DEFROST_STEP = 0x8062;

    /**
     * 0x8065.
     */
    public static final int  NASA_OUTDOOR_SYSTEM_RESET = 0x8065;

    /**
     * 0x8066.
     */
    public static final int  NASA_OUTDOOR_OPMODELIMIT = 0x8066;

    /**
     * 0x8081.
     */
    public static final int  NASA_OUTDOOR_EXT_CMD_OPERATION = 0x8081;

    /**
     * 0x809D.
     */
    public static final int  NASA_OUTDOOR_COOLONLY_MODEL = 0x809D;

    /**
     * 0x809E.
     */
    public static final int  NASA_OUTDOOR_CBOX_COOLING_FAN = 0x809E;

    /**
     * 0x80A5.
     */
    public static final int  NASA_OUTDOOR_BACKUP_OPERATION = 0x80A5;

    /**
     * 0x80A6.
     */
    public static final int  NASA_OUTDOOR_COM_PROTECT_OPERATIOIN = 0x80A6;

    /**
     * 0x80A7.
     */
    public static final int  NASA_OUTDOOR_DRED_LEVEL = 0x80A7;

    /**
     * 0x80AC. It is not next to valve 1 at 0x8037.
     */
    public static final int  NASA_OUTDOOR_ACCUM_RETURN2_VALVE = 0x80AC;

    /**
     * 0x80AF.
     */
    public static final int  NASA_OUTDOOR_BASE_HEATER = 0x80AF;

    /**
     * 0x80B2.
     */
    public static final int  NASA_OUTDOOR_CH_SWITCH_VALUE = 0x80B2;

    /**
     * This starts the 0x8200 block.
     */
    public static final int  NASA_OUTDOOR_OPMODE_OPTION = 0x8200;

    /**
     * 0x8204.
     */
    public static final int  NASA_OUTDOOR_OUT_TEMP = 0x8204;

    /**
     * The pressure codes step by 2: high is 0x8206 and low is 0x8208.
     */
    public static final int  NASA_OUTDOOR_HIGH_PRESS = 0x8206;

    /**
     * 0x8208.
     */
    public static final int  NASA_OUTDOOR_LOW_PRESS = 0x8208;

    /**
     * The discharge temperature codes step by 2 (0x820A, 0x820C, 0x820E), not by 1.
     */
    public static final int  NASA_OUTDOOR_DISCHARGE_TEMP1 = 0x820A;

    /**
     * 0x820C.
     */
    public static final int  NASA_OUTDOOR_DISCHARGE_TEMP2 = 0x820C;

    /**
     * 0x820E.
     */
    public static final int  NASA_OUTDOOR_DISCHARGE_TEMP3 = 0x820E;

    /**
     * 0x8210.
     */
    public static final int  NASA_OUTDOOR_SUMPTEMP = 0x8210;

    /**
     * CT1 is 0x8217, but CT2 is 0x8277 and CT3 is 0x82A3, so the CT codes cannot be derived from
     * one another.
     */
    public static final int  NASA_OUTDOOR_CT1 = 0x8217;

    /**
     * Cond out 1 is 0x8218. Cond out 2 is 0x82BF.
     */
    public static final int  NASA_OUTDOOR_COND_OUT1 = 0x8218;

    /**
     * Suction 1 is 0x821A. Suction 2 is 0x829A.
     */
    public static final int  NASA_OUTDOOR_SUCTION1_TEMP = 0x821A;


    /**
     * 0x821C.
     */
    public static final int  NASA_OUTDOOR_DOUBLE_TUBE = 0x821C;

    /**
     * The EVI in and out codes step by 2: 0x821E and 0x8220.
     */
    public static final int  NASA_OUTDOOR_EVI_IN = 0x821E;

    /**
     * 0x8220.
     */
    public static final int  NASA_OUTDOOR_EVI_OUT = 0x8220;

    /**
     * 0x8222.
     */
    public static final int  NASA_OUTDOOR_OLP_TEMP = 0x8222;

    /**
     * 0x8223.
     */
    public static final int  NASA_OUTDOOR_TARGET_DISCHARGE = 0x8223;

    /**
     * The fan step codes are consecutive: 0x8226 and 0x8227.
     */
    public static final int  NASA_OUTDOOR_FAN_STEP1 = 0x8226;

    /**
     * 0x8227.
     */
    public static final int  NASA_OUTDOOR_FAN_STEP2 = 0x8227;

    /**
     * 0x8228.
     */
    public static final int  NASA_OUTDOOR_LOADINGTIME = 0x8228;

    /**
     * The main EEV codes run consecutively from 0x8229 to 0x822D, numbered 1 to 5.
     */
    public static final int  NASA_OUTDOOR_MAINEEV1 = 0x8229;

    /**
     * 0x822A.
     */
    public static final int  NASA_OUTDOOR_MAINEEV2 = 0x822A;

    /**
     * 0x822B.
     */
    public static final int  NASA_OUTDOOR_MAINEEV3 = 0x822B;

    /**
     * 0x822C.
     */
    public static final int  NASA_OUTDOOR_MAINEEV4 = 0x822C;

    /**
     * 0x822D.
     */
    public static final int  NASA_OUTDOOR_MAINEEV5 = 0x822D;

    /**
     * 0x822E.
     */
    public static final int  NASA_OUTDOOR_EVIEEV = 0x822E;

    /**
     * 0x822F.
     */
    public static final int  NASA_OUTDOOR_HREEV = 0x822F;

    /**
     * 0x8230.
     */
    public static final int  NASA_OUTDOOR_RUNNING_SUM_CAPA = 0x8230;

    /**
     * 0x8231.
     */
    public static final int  NASA_OUTDOOR_HEATING_PERCENT = 0x8231;


    /**
     * 0x8233. 0x8232 is skipped.
     */
    public static final int  NASA_OUTDOOR_OPERATION_CAPA_SUM = 0x8233;

    /**
     * The compressor 1 frequency codes are 0x8236 to 0x8238 (order, target, run). Compressor 2
     * uses 0x8274 to 0x8276 and compressor 3 uses 0x82C0 to 0x82C2.
     */
    public static final int  NASA_OUTDOOR_COMP1_ORDER_HZ = 0x8236;

    /**
     * 0x8237.
     */
    public static final int  NASA_OUTDOOR_COMP1_TARGET_HZ = 0x8237;

    /**
     * 0x8238.
     */
    public static final int  NASA_OUTDOOR_COMP1_RUN_HZ = 0x8238;

    /**
     * DC link 1 is 0x823B. Links 2 and 3 are 0x82B3 and 0x82C3.
     */
    public static final int  NASA_OUTDOOR_DCLINK1_VOLT = 0x823B;

    /**
     * The fan RPM codes are consecutive: 0x823D and 0x823E.
     */
    public static final int  NASA_OUTDOOR_FAN_RPM1 = 0x823D;

    /**
     * 0x823E.
     */
    public static final int  NASA_OUTDOOR_FAN_RPM2 = 0x823E;

    /**
     * 0x823F.
     */
    public static final int  NASA_OUTDOOR_CONTROL_PRIME_UNIT = 0x823F;

    /**
     * ODU capacity 1 and 2 are 0x8240 and 0x8241. Capacity 3 and 4 are at 0x827E and 0x827F.
     */
    public static final int  NASA_OUTDOOR_ODU_CAPA1 = 0x8240;    // 본체 Capacity

    /**
     * 0x8241.
     */
    public static final int  NASA_OUTDOOR_ODU_CAPA2 = 0x8241;    // 본체 Capacity

    /**
     * 0x8244.
     */
    public static final int  NASA_OUTDOOR_OIL_RECOVERY_STEP = 0x8244;

    /**
     * 0x8245.
     */
    public static final int  NASA_OUTDOOR_OIL_BALANCE_STEP = 0x8245;

    /**
     * 0x8247.
     */
    public static final int  NASA_OUTDOOR_DEFROST_STEP = 0x8247;

    /**
     * 0x8248.
     */
    public static final int  NASA_OUTDOOR_SAFETY_START = 0x8248;

    /**
     * IPM temperatures 1 and 2 are 0x8254 and 0x8255. IPM temperature 3 is 0x82C4.
     */
    public static final int  NASA_OUTDOOR_IPM_TEMP1 = 0x8254;

    /**
     * 0x8255.
     */
    public static final int  NASA_OUTDOOR_IPM_TEMP2 = 0x8255;

    /**
     * 0x825E.
     */
    public static final int  NASA_OUTDOOR_WATER_TEMP = 0x825E;

    /**
     * The compressor 2 frequency codes run from 0x8274 to 0x8276 in the same order as compressor
     * 1.
     */
    public static final int  NASA_OUTDOOR_COMP2_ORDER_HZ = 0x8274;

    /**
     * 0x8275.
     */
    public static final int  NASA_OUTDOOR_COMP2_TARGET_HZ = 0x8275;

    /**
     * 0x8276.
     */
    public static final int  NASA_OUTDOOR_COMP2_RUN_HZ = 0x8276;

    /**
     * 0x8277.
     */
    public static final int  NASA_OUTDOOR_CT2 = 0x8277;


    /**
     * OCT1 and OCT2 are consecutive at 0x8278 and 0x8279. OCT3 is 0x82A4.
     */
    public static final int  NASA_OUTDOOR_OCT1 = 0x8278;

    /**
     * 0x8279.
     */
    public static final int  NASA_OUTDOOR_OCT2 = 0x8279;

    /**
     * 0x827E.
     */
    public static final int  NASA_OUTDOOR_ODU_CAPA3 = 0x827E;

    /**
     * 0x827F.
     */
    public static final int  NASA_OUTDOOR_ODU_CAPA4 = 0x827F;

    /**
     * The top sensor codes run consecutively from 0x8280 to 0x8282.
     */
    public static final int  NASA_OUTDOOR_TOP_SENSOR_TEMP1 = 0x8280;

    /**
     * 0x8281.
     */
    public static final int  NASA_OUTDOOR_TOP_SENSOR_TEMP2 = 0x8281;

    /**
     * 0x8282.
     */
    public static final int  NASA_OUTDOOR_TOP_SENSOR_TEMP3 = 0x8282;

    /**
     * 0x8287.
     */
    public static final int  NASA_OUTDOOR_HP = 0x8287;

    /**
     * 0x8298.
     */
    public static final int  NASA_OUTDOOR_COOL_SUM_CAPA = 0x8298;

    /**
     * 0x829A is exactly 0x80 above suction 1 at 0x821A.
     */
    public static final int  NASA_OUTDOOR_SUCTION2_TEMP = 0x829A;

    /**
     * 0x829B.
     */
    public static final int  NASA_OUTDOOR_CT_RESTRICT_OPTION = 0x829B;

    /**
     * The compensated cool and heat capacities are consecutive at 0x829C and 0x829D.
     */
    public static final int  NASA_OUTDOOR_COMPENSATE_COOL_CAPA = 0x829C;

    /**
     * 0x829D.
     */
    public static final int  NASA_OUTDOOR_COMPENSATE_HEAT_CAPA = 0x829D;

    /**
     * 0x829F.
     */
    public static final int  NASA_OUTDOOR_HIGH_PRESS_TEMP = 0x829F;

    /**
     * 0x82A0.
     */
    public static final int  NASA_OUTDOOR_LOW_PRESS_TEMP = 0x82A0;

    /**
     * 0x82A3.
     */
    public static final int  NASA_OUTDOOR_CT3 = 0x82A3;

    /**
     * 0x82A4.
     */
    public static final int  NASA_OUTDOOR_OCT3 = 0x82A4;

    /**
     * The fan IPM codes are consecutive: 0x82A6 and 0x82A7.
     */
    public static final int  NASA_OUTDOOR_FAN_IPM1_TEMP = 0x82A6;

    /**
     * 0x82A7.
     */
    public static final int  NASA_OUTDOOR_FAN_IPM2_TEMP = 0x82A7;

    /**
     * 0x82B3.
     */
    public static final int  NASA_OUTDOOR_DCLINK2_VOLT = 0x82B3;

    /**
     * 0x82B8.
     */
    public static final int  NASA_OUTDOOR_MID_PRESS = 0x82B8;

    /**
     * The fan CT codes are consecutive: 0x82B9 and 0x82BA.
     */
    public static final int  NASA_OUTDOOR_FAN_CT1 = 0x82B9;

    /**
     * 0x82BA.
     */
    public static final int  NASA_OUTDOOR_FAN_CT2 = 0x82BA;

    /**
     * 0x82BC.
     */
    public static final int  NASA_OUTDOOR_PROJECT_CODE = 0x82BC;

    /**
     * 0x82BD.
     */
    public static final int  NASA_OUTDOOR_FLUX_VARIABLE_VALVE = 0x82BD;

    /**
     * 0x82BE.
     */
    public static final int  NASA_OUTDOOR_CBOX_TEMP = 0x82BE;

    /**
     * 0x82BF.
     */
    public static final int  NASA_OUTDOOR_COND_OUT2 = 0x82BF;

    /**
     * The compressor 3 frequency codes run from 0x82C0 to 0x82C2.
     */
    public static final int  NASA_OUTDOOR_COMP3_ORDER_HZ = 0x82C0;

    /**
     * 0x82C1.
     */
    public static final int  NASA_OUTDOOR_COMP3_TARGET_HZ = 0x82C1;

    /**
     * 0x82C2.
     */
    public static final int  NASA_OUTDOOR_COMP3_RUN_HZ = 0x82C2;

    /**
     * 0x82C3.
     */
    public static final int  NASA_OUTDOOR_DCLINK3_VOLT = 0x82C3;

    /**
     * 0x82C4.
     */
    public static final int  NASA_OUTDOOR_IPM_TEMP3 = 0x82C4;


    /**
     * 0x82C8.
     */
    public static final int  NASA_OUTDOOR_ACCUM_TEMP = 0x82C8;

    /**
     * 0x82C9.
     */
    public static final int  NASA_OUTDOOR_ENGINE_WATER_TEMP = 0x82C9;

    /**
     * 0x82CA.
     */
    public static final int  NASA_OUTDOOR_OIL_BYPASS_VALVE = 0x82CA;

    /**
     * 0x82CB.
     */
    public static final int  NASA_OUTDOOR_SUCTION_OVER_HEAT = 0x82CB;

    /**
     * 0x82CC.
     */
    public static final int  NASA_OUTDOOR_SUB_COND_OVER_HEAT = 0x82CC;

    /**
     * 0x82CD.
     */
    public static final int  NASA_OUTDOOR_OVER_COOL = 0x82CD;

    /**
     * 0x82CE.
     */
    public static final int  NASA_OUTDOOR_COND_OVER_COOL = 0x82CE;

    /**
     * 0x82CF.
     */
    public static final int  NASA_OUTDOOR_ENGINE_RPM = 0x82CF;

    /**
     * 0x82D0.
     */
    public static final int  NASA_OUTDOOR_APPEARANCE_RPM = 0x82D0;

    /**
     * 0x82D2.
     */
    public static final int  NASA_OUTDOOR_SUB_COND_EEV_STEP = 0x82D2;

    /**
     * 0x82D3.
     */
    public static final int  NASA_OUTDOOR_SNOW_LEVEL = 0x82D3;

    /**
     * The UPL cool and heat codes are consecutive: 0x82D5 and 0x82D6.
     */
    public static final int  NASA_OUTDOOR_UPL_TP_COOL = 0x82D5;

    /**
     * 0x82D6.
     */
    public static final int  NASA_OUTDOOR_UPL_TP_HEAT = 0x82D6;

    /**
     * 0x82DB.
     */
    public static final int  NASA_OUTDOOR_PHASE_CURRENT = 0x82DB;

    /**
     * 0x82DE.
     */
    public static final int  NASA_OUTDOOR_EVA_IN = 0x82DE;

    /**
     * TW1 and TW2 are consecutive: 0x82DF and 0x82E0.
     */
    public static final int  NASA_OUTDOOR_TW1_TEMP = 0x82DF;

    /**
     * 0x82E0.
     */
    public static final int  NASA_OUTDOOR_TW2_TEMP = 0x82E0;

    /**
     * Running times 1 and 2 are 0x8405 and 0x8406, but running time 3 is 0x840E, so it is not
     * found by adding one.
     */
    public static final int  NASA_OUTDOOR_COMP1_RUNNING_TIME = 0x8405;

    /**
     * 0x8406.
     */
    public static final int  NASA_OUTDOOR_COMP2_RUNNING_TIME = 0x8406;

    /**
     * 0x840E.
     */
    public static final int  NASA_OUTDOOR_COMP3_RUNNING_TIME = 0x840E;

    /**
     * The wattmeter codes run from 0x8411 to 0x8416, each value followed by its _ACCUM code.
     */
    public static final int  NASA_OUTDOOR_CONTROL_WATTMETER_1UNIT = 0x8411;

    /**
     * 0x8412.
     */
    public static final int  NASA_OUTDOOR_CONTROL_WATTMETER_1UNIT_ACCUM = 0x8412;

    /**
     * 0x8413.
     */
    public static final int  NASA_OUTDOOR_CONTROL_WATTMETER_ALL_UNIT = 0x8413;

    /**
     * 0x8414.
     */
    public static final int  NASA_OUTDOOR_CONTROL_WATTMETER_ALL_UNIT_ACCUM = 0x8414;

    /**
     * 0x8415.
     */
    public static final int  NASA_OUTDOOR_CONTROL_WATTMETER_TOTAL_SUM = 0x8415;

    /**
     * 0x8416.
     */
    public static final int  NASA_OUTDOOR_CONTROL_WATTMETER_TOTAL_SUM_ACCUM = 0x8416;

    /**
     * 0x8417.
     */
    public static final int  NASA_OUTDOOR_VARIABLE_SETUP_INFO = 0x8417;

    //// 펌웨어 다운로드 시 필요한 Model Information 값들 ////
    public static final int  NASA_OUTDOOR_SUBMICOM = 0x8601;

    //// 펌웨어 다운로드 시 필요한 Model Information 값들 ////
    public static final int  NASA_OUTDOOR_MODELINFORMATION = 0x860D;

    //// 펌웨어 다운로드 시 필요한 Model Information 값들 ////
    public static final int  NASA_OUTDOOR_SETUP_INFO = 0x860F;
}
