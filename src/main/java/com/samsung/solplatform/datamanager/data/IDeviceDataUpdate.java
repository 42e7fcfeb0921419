/*
 * Callback for a unit whose data changed, optionally with an integer sub-operation.
 */
package com.samsung.solplatform.datamanager.data;

public interface IDeviceDataUpdate {
    public void onDataUpdate(BaseUnit unit);
    public void onDataUpdate(BaseUnit unit, int suboperation);
}
