/*
 * Callback that receives a unit's Address and an integer on/off value.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;

public interface IDeviceOnOffUpdate {
    public void onPowerUpdate(Address unitaddr, int onoff);
}
