/*
 * Callback that receives a BaseUnit through onErrorUpdate.
 */
package com.samsung.solplatform.datamanager.data;

public interface IDeviceErrorUpdate {
    public void onErrorUpdate(BaseUnit unit);
}
