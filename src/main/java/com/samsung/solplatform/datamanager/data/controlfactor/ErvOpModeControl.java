/*
 * Decodes an ERV mode capability byte and holds the current mode, which starts at 5. Bits 0, 1, 3
 * and 4 enable modes 6, 8, 9 and 5, and bit 2 is not read. Mode 7 is always accepted by
 * changeableOpMode, yet isSupportMode reports false for it.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

public class ErvOpModeControl extends BaseControl {

    protected int opMode = 5;

    protected boolean useHeatExMode;
    protected boolean useSleepMode;
    protected boolean useNormalMode;
    protected boolean useAutoMode;

    /**
     * Example: 0x13 sets bits 0, 1 and 4, enabling heat-exchange, sleep and auto but not normal.
     */
    public ErvOpModeControl(byte data) {
        this.useHeatExMode = ((data >> 0) & 1) == 1;
        this.useSleepMode = ((data >> 1) & 1) == 1;
        this.useNormalMode = ((data >> 3) & 1) == 1;
        this.useAutoMode = ((data >> 4) & 1) == 1;
    }

    public Object clone() {
        ErvOpModeControl copy;
        copy = (ErvOpModeControl) super.clone();
        return copy;
    }

    /**
     * Only opMode is compared, and a null argument counts as equal.
     */
    @Override
    public boolean equalControlData(BaseControl other) {
        boolean bRet = true;
        if (other == null) {
            return true;
        }
        ErvOpModeControl otherCtrl = (ErvOpModeControl) other;

        if (this.opMode != otherCtrl.opMode) {
            bRet = false;
        }
        return bRet;
    }

    /**
     * Only modes 5 to 9 pass, and mode 7 needs no capability bit.
     */
    public boolean changeableOpMode(int changeMode) {

        if (changeMode != 5 && changeMode != 7 && changeMode != 6 && changeMode != 9
                && changeMode != 8) {
            return false;
        } else if (changeMode == 6 && useHeatExMode == false) {
            return false;
        } else if (changeMode == 8 && useSleepMode == false) {
            return false;
        } else if (changeMode == 9 && useNormalMode == false) {
            return false;
        } else if (changeMode == 5 && useAutoMode == false) {
            return false;
        }

        return true;
    }

    /**
     * Unlisted modes, 7 included, return false.
     */
    public boolean isSupportMode(int opMode) {
        boolean bRet = false;
        switch (opMode) {
        case 6:
            bRet = useHeatExMode;
            break;
        case 8:
            bRet = useSleepMode;
            break;
        case 9:
            bRet = useNormalMode;
            break;
        case 5:
            bRet = useAutoMode;
            break;
        }
        return bRet;
    }

    public int getOpMode() {
        return this.opMode;
    }

    /**
     * Returns false when the mode is unchanged, so callers can skip the notification.
     */
    public boolean setOpMode(int value) {
        if (this.opMode != value) {
            this.opMode = value;
            return true;
        }
        return false;
    }
}
