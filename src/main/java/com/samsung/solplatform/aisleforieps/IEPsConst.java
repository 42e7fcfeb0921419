package com.samsung.solplatform.aisleforieps;

/**
 * Command codes carried in the command set field of an event.
 */
public class IEPsConst {
	/**
	 * Custom codes presumably start here so they stay clear of the built-in codes below.
	 */
	public static final int COMMANDSET_USER_DEFINE = 0x1000;
	// 일반 신호 정의
	public static final int COMMANDSET_NONE = 0x0000;
	// Source를 해석하라는 신호
	public static final int COMMANDSET_DATAPARSE = 0x0001;
	// External Device에 트래킹 시작신호
	public static final int COMMANDSET_DATASEND = 0x0002;
	// Last Sending을 통해 해당 디바이스의 성공여부를 받는다
	public static final int COMMANDSET_LASTSENTDATA = 0x0003;
	// 트래킹 끝났다는 신호
	public static final int COMMANDSET_TRACKINGEND_STEP1 = 0x0005;
	// 트래킹 모두 종료 및 리턴하라는 신호
	public static final int COMMANDSET_TRACKINGEND_ALL = 0x0006;
	// Error Popup시작 신호
	public static final int COMMANDSET_POPUP_START = 0x0007;
	// Error Popup 끝남 신호
	public static final int COMMANDSET_POPUP_END = 0x0008;
	// 모든 Error Popup Close신호
	public static final int COMMANDSET_POPUP_ALL_CLOSE = 0x0009;
	// External Controller가 AccessoryController에 자신의 어드레스 할당
	public static final int COMMANDSET_ASSIGN_MY_ADDRESS = 0x000A;
	// Micom 업데이트 완료 신호
	public static final int COMMANDSET_RECEIVE_DOWNLOADE_DATA = 0x000B;
	// Pulse Relay Card Test 완료 신호
	public static final int COMMANDSET_RECEIVE_JIGTEST_DATA = 0x000C;
	// 검사 프로그램 종료요청
	public static final int COMMANDSET_END_INSPECTION = 0x000D;
	// 주소 할당 완료 신호
	public static final int COMMANDSET_ADDRESSING_SUCCESS = 0x000E;
	// Power LED 조절 신호
	public static final int COMMANDSET_CHANGE_POWER_LED = 0x000F;
	// Error LED 조절 신호
	public static final int COMMANDSET_CHANGE_ERROR_LED = 0x0010;
	// Error LED 초기화 신호
	public static final int COMMANDSET_INIT_ERROR_LED = 0x0011;
	// 모든 NASA PIC27LFV  마이컴을 리셋한다.
	public static final int COMMANDSET_RESET_NASA_MICOM = 0x0012;
	// NASA의 target PIC27LFV 마이컴의 target 인덱스(몇번째 마이컴인지 지정하기 위한것)를 변경한다.
	public static final int COMMANDSET_CHANGE_POLAR_NASA_MICOM = 0x0013;
	// NASA의 Target PIC27LFV 의 각종 명령을 내린다.
	public static final int COMMANDSET_SET_POLAR_NASA_MICOM = 0x0014;
	// 이더넷 모듈에서 받은 데이터를 파싱하기 위한 것입니다.
	public static final int COMMANDSET_ETHERNET_DATAPARSE = 0x0015;
	// 이더넷 접속에 관한 것입니다.
	public static final int COMMANDSET_ETHERNET_ACCEPT = 0x0016;
	// 이더넷 접속 종료에 관한 것입니다.
	public static final int COMMANDSET_ETHERNET_CLOSE = 0x0017;
	// 새로운 Pulse Relay Card 테스트 완료 신호
	public static final int COMMANDSET_RECEIVE_ETHERNET_JIGTEST_DATA = 0x0018;
	// 장비의 날짜/시간 데이터가 새로운 값으로 변경 되었음을 알린다.
	public static final int COMMANDSET_CHANGE_DATE_TIME = 0x0019;
	// 장비의 트래킹을 다시 시작한다.
	public static final int COMMANDSET_START_TRACKING = 0x001A;
	// 장비의 제어를 명령한다.(예를 들어 Relay를 On 시킨다 등등의 개념)
	public static final int COMMANDSET_CONTROL_DEVICE = 0x001B;
	// NASA Micom의 Peak 레벨을 변경
	public static final int COMMANDSET_CHANGE_PEAK_LEVEL = 0x001C;
	// NASA 장비의 물리적인 버튼을 가상적으로 누른다.
	public static final int COMMANDSET_PUSH_HWBUTTON = 0x001D;
	// NASA 장비의 LED를 변경한다.
	public static final int COMMANDSET_LED_STATUS = 0x001E;
	// NASA 장비와 IEPS와의 연결 History 정보
	public static final int COMMANDSET_CONTROL_HISTORY = 0x001F;
	// NASA 장비의 설정 History 정보
	public static final int COMMANDSET_SETTING_HISTORY = 0x0020;
	// 시스템을 재 구동시킨다.(Ubuntu reboot)
	public static final int COMMANDSET_REBOOT_SYSTEM = 0x0021;
	// RS485용 Broadcast Token에서 적용됨. RS485 칩을 사용 및 설정
	public static final int COMMANDSET_RS485CHIP_ENABLE = 0x0022;
	// External Device Test를 위해서 IEPS로 데이터 전송
	public static final int COMMANDSET_EXTERNAL_DEVICE_CONTROL = 0x0023;
	// External Device Test를 위해서 Tracking Token으로부터 데이터 수신
	public static final int COMMANDSET_TRACKING_REGISTER_EXTERNAL_DEVICE = 0x0024;
	// RS485(RS232C) 신호를 수신
	public static final int COMMANDSET_RX_RS485_SIGNAL = 0x0025;
	// RS485(RS232C) 신호 전송
	public static final int COMMANDSET_TX_RS485_SIGNAL = 0x0026;
	// 검사용 드라이버를 로드한다
	public static final int COMMANDSET_ENTER_INSPECTION_TEST = 0x0027;
	// IEPS로부터 XML 패킷을 수신한다.
	public static final int COMMANDSET_RECEIVE_XML_PACKET = 0x0028;
	// IEPS로부터 MAC Address 정보를 요청한다.
	public static final int COMMANDSET_GET_MAC_ADDRESS = 0x0029;
	// Multi Tenant에서 선택된 주소에 요청된 ID를 쓴다.
	public static final int COMMANDSET_WRITE_MULTI_TENANT = 0x002A;
	// Multi Tenant에서 선택된 주소에 매핑된 아이디를 확인한다.
	public static final int COMMANDSET_READ_MULTI_TENANT = 0x002B;
}
