/*
 * Describes a device that is not yet confirmed: it keeps the destination and random addresses as
 * given and derives a confirm address from the random one.
 */
package com.samsung.solplatform.comunicationmanager.data;

import com.samsung.solplatform.global.common.Address;

//Confirm작업전 RandomAddress정보와 DestinationAddress정보를 가진다
public class UnconfirmDeviceInfo {
    private Address confirmAddress;
    private Address randomAddress;
    private Address destinationAddress;

    public Address getDestinationAddress() {
        return destinationAddress;
    }
    public Address getRandomAddress() {
        return randomAddress;
    }
    public Address getConfirmAddress() {
        return confirmAddress;
    }

    /**
     * randomAddress must not be null; type, channel, data0 and device group are copied from it,
     * e.g. data1=17, data2=200 gives a confirm address with both set to 255.
     */
    public UnconfirmDeviceInfo(Address destinationAddress, Address randomAddress) {
        this.destinationAddress = destinationAddress;
        this.randomAddress      = randomAddress;

        //Data1, Data2는 전부 255값으로 채운다
        this.confirmAddress = new Address(
                randomAddress.getAddressType(),
                randomAddress.getChannelNo(),
                randomAddress.getData0(),
                255,
                255,
                randomAddress.getDeviceGroup());
    }
}
