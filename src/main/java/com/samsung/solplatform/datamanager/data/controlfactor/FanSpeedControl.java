/*
 * Decodes a fan speed capability byte and holds the current speed, which starts at 0. Bits 0 to 4
 * enable low, mid, high, turbo and auto, which are speed codes 4, 3, 2, 1 and 0. setFanSpeed does
 * not check these capabilities; changeableFanSpeed and isSupportFanSpeed do.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

public class FanSpeedControl extends BaseControl {

    protected int fanSpeed = 0;

    protected boolean useLowFanSpeed;
    protected boolean useMidFanSpeed;
    protected boolean useHighFanSpeed;
    protected boolean useTurboFanSpeed;
    protected boolean useAutoFanSpeed;

    /**
     * Example: 0x07 enables low, mid and high only.
     */
    public FanSpeedControl(byte data) {
        this.useLowFanSpeed = ((data >> 0) & 1) == 1;
        this.useMidFanSpeed = ((data >> 1) & 1) == 1;
        this.useHighFanSpeed = ((data >> 2) & 1) == 1;
        this.useTurboFanSpeed = ((data >> 3) & 1) == 1;
        this.useAutoFanSpeed = ((data >> 4) & 1) == 1;
    }

    /**
     * Returns true only on a change and sends no notification itself.
     */
    public boolean setFanSpeed(int value) {
        if (this.fanSpeed != value) {
            this.fanSpeed = value;
            return true;
        }
        return false;
    }

    public Object clone() {
        FanSpeedControl copy;
        copy = (FanSpeedControl) super.clone();
        return copy;
    }

    @Override
    public boolean equalControlData(BaseControl other) {
        boolean bRet = true;
        if (other == null) {
            return true;
        }
        FanSpeedControl otherCtrl = (FanSpeedControl) other;

        if (this.fanSpeed != otherCtrl.fanSpeed) {
            bRet = false;
        }
        return bRet;
    }

    /**
     * Only a known code whose bit is clear is rejected. An unknown code such as 5 passes, whereas
     * isSupportFanSpeed(int) returns false for it.
     */
    public boolean changeableFanSpeed(int changeFanSpeed) {

        if (changeFanSpeed == 4 && useLowFanSpeed == false) {
            return false;
        } else if (changeFanSpeed == 3 && useMidFanSpeed == false) {
            return false;
        } else if (changeFanSpeed == 2 && useHighFanSpeed == false) {
            return false;
        } else if (changeFanSpeed == 1 && useTurboFanSpeed == false) {
            return false;
        } else if (changeFanSpeed == 0 && useAutoFanSpeed == false) {
            return false;
        }

        return true;
    }

    /**
     * Codes outside 0 to 4 return false.
     */
    public boolean isSupportFanSpeed(int fanSpeed) {
        boolean bRet = false;
        switch (fanSpeed) {
        case 0:
            bRet = useAutoFanSpeed;
            break;
        case 1:
            bRet = useTurboFanSpeed;
            break;
        case 2:
            bRet = useHighFanSpeed;
            break;
        case 3:
            bRet = useMidFanSpeed;
            break;
        case 4:
            bRet = useLowFanSpeed;
            break;
        }
        return bRet;
    }

    // Fan speed is selectable only when at least two speeds are supported
    public boolean isSupportFanSpeed() {
        int cnt = 0;
        if (useAutoFanSpeed)
            cnt++;
        if (useHighFanSpeed)
            cnt++;
        if (useMidFanSpeed)
            cnt++;
        if (useLowFanSpeed)
            cnt++;
        if (useTurboFanSpeed)
            cnt++;

        // Example: 0x10 enables only auto, so the count is 1 and the result is false.
        if (cnt == 0 || cnt == 1) {
            return false;
        }
        return true;
    }
}
