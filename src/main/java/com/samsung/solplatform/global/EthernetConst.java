/*
 * Int codes for a communication type, a protocol type and a received-data marker; the
 * communication and protocol families share the values 1 to 3, so a bare value needs its family.
 */
package com.samsung.solplatform.global;

public class EthernetConst {
    public final static int COMMUNICATION_SOCKET = 1;
    public final static int COMMUNICATION_HTTP = 2;
    public final static int COMMUNICATION_WEBSOCKET = 3;

    public final static int PROTOCOLTYPE_XML_V1 = 1;
    public final static int PROTOCOLTYPE_XML_V2 = 2;
    public final static int PROTOCOLTYPE_BACNET = 3;
    public final static int PROTOCOLTYPE_RM = 4;
    public final static int PROTOCOLTYPE_JSON_V1 = 5;

    public final static int RECEIVE_DATA = 1;
}
