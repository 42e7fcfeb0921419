package com.samsung.solplatform.comunicationmanager.data;

import com.samsung.solplatform.global.common.Address;

//Confirm작업을 마친 디바이스 정보(신규 접속을 알리기 위한 Broadcast)
//SW UpDate시 INIT을 통해서 NetAddress요청없이 INIT을 받으면 Address만 가진다
public class ConfirmDeviceInfo {
    public static final int NONE               = 0;
    public static final int NOTCONFIRM_ADDRESS = 1;
    public static final int CONFIRM_ADDRESS    = 2;
    public static final int SETUP_ADDRESS      = 3;
    /**
     * The constants below are stored in type and read back through getType.
     */
    public static final int MYCONFIRM_ADDRESS  = 4; //Confirm이후 Init받은 상태
    public static final int NET_ADDRESS        = 5; //NetAddress 응답 수신 상태

    int type;
    Address address;
    int anyData = 65535;

    /**
     * anyData keeps 65535 unless the three-argument constructor is used, so this returns 65535
     * when only an address was received.
     */
    public int getNetAddress() {
        return anyData;
    }
    public Address getAddress() {
        return address;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    public ConfirmDeviceInfo(int type, Address address) {
        this.type = type;
        this.address = address;
    }
    public ConfirmDeviceInfo(int type, Address address, int netAddress) {
        this.type = type;
        this.anyData = netAddress;
        this.address = address;
    }
}
