package com.samsung.solplatform.aisleforieps.data;

/**
 * Payload of the events sent to the device's hardware control (COMPONENT_COMMUNICATION_MICOM):
 * which control is asked for, on which serial channel, and its value where it takes one.
 */
public class IEPsDataForHwControl {
    String name;
    int channelNo;
    int value;

    public IEPsDataForHwControl(String name, int channelNo)
    {
        this(name, channelNo, 0);
    }

    public IEPsDataForHwControl(String name, int channelNo, int value)
    {
        this.name = name;
        this.channelNo = channelNo;
        this.value = value;
    }
}
