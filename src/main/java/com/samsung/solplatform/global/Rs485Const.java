/*
 * Int constants for buffer sizes, timeouts, protocol-type codes and data-kind codes for serial
 * links named RS485 and RS232.
 */
package com.samsung.solplatform.global;

public class Rs485Const
{
    public static final int RS485_MAX_RECEIVE_PACKETSIZE = 8192;
    public static final int RS232_MAX_RECEIVE_BUFFERSIZE = 8192;
    public static final int RS485_MAX_RECEIVE_BUFFERSIZE = 8192;

    //RS485 Time
    public static final int RS485_NORMAL_REGACY_TIMEOUT = 1000;
    public static final int RS485_NORMAL_NASA_TIMEOUT = 1200;

    public static final int RS485_COMMAND_NASA_TIMEOUT = 5000;
    public static final int RS485_COMMAND_NASA_NO_RETRY_TIMEOUT = 0;
    public static final int RS485_COMMAND_REGACY_TIMEOUT = 15000;
    
    /**
     * Protocol codes run from 0 to 11 without gaps and differ from the EthernetConst protocol
     * codes; for example, 2 is NASA here but XML_V2 there.
     */
    public static final int PROTOCOLTYPE_TRANS = 0x0000;
    public static final int PROTOCOLTYPE_CAUR = 0x0001;
    public static final int PROTOCOLTYPE_NASA = 0x0002;
    public static final int PROTOCOLTYPE_PEAK = 0x0003;
    public static final int PROTOCOLTYPE_SIM = 0x0004;
    public static final int PROTOCOLTYPE_DDC = 0x0005;
    public static final int PROTOCOLTYPE_CLINETOFDMS = 0x0006;
    public static final int PROTOCOLTYPE_CLINETOFCAUR = 0x0007;
    public static final int PROTOCOLTYPE_ETHERNET_XML = 0x0008;
    public static final int PROTOCOLTYPE_NONE = 0x0009;
    public static final int PROTOCOLTYPE_LONWORK = 0x000A;
    public static final int PROTOCOLTYPE_MODBUS = 0x000B;

    public static final int NONE_DATA = 0x0000;
    /**
     * Same name and value, 1, as EthernetConst.RECEIVE_DATA.
     */
    public static final int RECEIVE_DATA = 0x0001;
    public static final int SEND_SPECIAL_DATA = 0x0002;
    public static final int SEND_COMMAND_DATA = 0x0003;
    public static final int SEND_NORMAL_DATA = 0x0004;
    public static final int SEND_NASA_DATA = 0x0005;
    /**
     * 0x006 is 6, the next data kind after SEND_NASA_DATA, the same value as 0x0006.
     */
    public static final int SEND_LONWORK_DATA = 0x006;
}
