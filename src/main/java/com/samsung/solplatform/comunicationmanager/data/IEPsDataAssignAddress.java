/*
 * Result of assigning an address on one channel: the channel number and whether it succeeded,
 * fixed at construction with no setters.
 */
package com.samsung.solplatform.comunicationmanager.data;

//채널별 Address 할당 결과
public class IEPsDataAssignAddress {
    private int     channelNo;
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
    public int getChannelNo() {
        return channelNo;
    }
    public IEPsDataAssignAddress(int channelNo, boolean success) {
        this.channelNo = channelNo;
        this.success   = success;
    }
}
