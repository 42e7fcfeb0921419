/*
 * Coordinates an ERV unit's operation mode and its optional fan speed on top of ControlAgent,
 * which supplies powerCtrl, unitType and usePreviousOpModeData. A mode change, through setOpMode
 * or the checked changeOpMode, restores the fan speed remembered for the new mode, forces mid
 * speed (3) in sleep mode 8, and then notifies with code 6. A fan change stores the speed back
 * into the current mode's memory and notifies with code 10. Per-mode memories are created only by
 * readytoAgent, and only when a fan control already exists, so createFanSpeedControl must run
 * first.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

public class ErvControlAgent extends ControlAgent {

    protected ErvOpModeControl opModeCtrl = null;
    protected FanSpeedControl fanSpeedCtrl;

    /**
     * Remembered fan speed per mode; each stays null unless readytoAgent created it.
     */
    protected PreviousOpModeData previousOpModeHeatEx;
    protected PreviousOpModeData previousOpModeSleep;
    protected PreviousOpModeData previousOpModeNormal;
    protected PreviousOpModeData previousOpModeAuto;

    /**
     * Mode in effect before the latest setOpMode call, never 7; it starts at 5.
     */
    private int previousErvOpMode = 5;

    public int getPreviousErvOpMode() {
        return this.previousErvOpMode;
    }

    /**
     * The byte is the mode capability bitmask decoded by ErvOpModeControl, and target receives
     * that control's notifications.
     */
    public ErvControlAgent(boolean savePreviousData, int unitType, IControlDataUpdate target, byte data) {
        super(savePreviousData, unitType, target);
        opModeCtrl = new ErvOpModeControl(data);
        opModeCtrl.setControlDataUpdateListener(target);
    }

    /**
     * Creates the control at most once; a second call keeps the existing control and its listener.
     */
    public void createFanSpeedControl(byte data, IControlDataUpdate target) {
        if (this.fanSpeedCtrl == null) {
            this.fanSpeedCtrl = new FanSpeedControl(data);
            this.fanSpeedCtrl.setControlDataUpdateListener(target);
        }
    }

    /**
     * Afterwards the fan getters return fallback values and the fan setters return false.
     */
    public void destroyFanSpeedControl() {
        this.fanSpeedCtrl = null;
    }

    /**
     * Makes one memory per supported mode, but only when per-mode memory is enabled and a fan
     * control exists, and then applies the sleep-mode rule.
     */
    public void readytoAgent() {
        if (this.usePreviousOpModeData) {
            if (this.opModeCtrl.useHeatExMode && this.fanSpeedCtrl != null) {
                this.previousOpModeHeatEx = new PreviousOpModeData(3);
            }

            if (this.opModeCtrl.useSleepMode && this.fanSpeedCtrl != null) {
                this.previousOpModeSleep = new PreviousOpModeData(3);
            }

            if (this.opModeCtrl.useNormalMode && this.fanSpeedCtrl != null) {
                this.previousOpModeNormal = new PreviousOpModeData(3);
            }

            if (this.opModeCtrl.useAutoMode && this.fanSpeedCtrl != null) {
                this.previousOpModeAuto = new PreviousOpModeData(3);
            }
        }
        modifyFanSpeed();
    }

    /**
     * Sub-controls and memories are cloned so the copy shares no mutable state with this agent. A
     * null result from super.clone is returned as is.
     */
    public Object clone() {
        ErvControlAgent copy = (ErvControlAgent) super.clone();
        if (copy != null) {
            if (this.opModeCtrl != null) {
                copy.opModeCtrl = (ErvOpModeControl) this.opModeCtrl.clone();
            }
            if (this.fanSpeedCtrl != null) {
                copy.fanSpeedCtrl = (FanSpeedControl) this.fanSpeedCtrl.clone();
            }
            if (this.previousOpModeHeatEx != null) {
                copy.previousOpModeHeatEx = (PreviousOpModeData) this.previousOpModeHeatEx.clone();
            }
            if (this.previousOpModeSleep != null) {
                copy.previousOpModeSleep = (PreviousOpModeData) this.previousOpModeSleep.clone();
            }
            if (this.previousOpModeNormal != null) {
                copy.previousOpModeNormal = (PreviousOpModeData) this.previousOpModeNormal.clone();
            }
            if (this.previousOpModeAuto != null) {
                copy.previousOpModeAuto = (PreviousOpModeData) this.previousOpModeAuto.clone();
            }
            copy.previousErvOpMode = this.previousErvOpMode;
        }
        return copy;
    }

    /**
     * Checks on/off, then mode, then fan speed, stopping at the first difference. Fan speed is
     * compared only when this agent has a fan control, and null counts as equal.
     */
    public boolean equalControlData(ControlAgent other) {
        boolean bRet = true;
        if (other == null) {
            return true;
        }
        ErvControlAgent otherCtrl = (ErvControlAgent) other;

        if (this.powerCtrl.onOff != otherCtrl.powerCtrl.onOff) {
            bRet = false;
        } else if (this.opModeCtrl.equalControlData(otherCtrl.opModeCtrl) == false) {
            bRet = false;
        } else if (fanSpeedCtrl != null && this.fanSpeedCtrl.equalControlData(otherCtrl.fanSpeedCtrl) == false) {
            bRet = false;
        }
        return bRet;
    }

    public boolean isSupportFanSpeed() {
        if (this.fanSpeedCtrl != null)
            return true;
        return false;
    }

    public int getOpMode() {
        return this.opModeCtrl.opMode;
    }

    /**
     * Unlike changeOpMode, this does not check capabilities. The previous mode is recorded even
     * when the mode does not change. Example: mode 9 then setOpMode(7) sets previousErvOpMode to
     * 9, and a later move from 7 to 5 leaves it at 9.
     */
    public boolean setOpMode(int changeMode) {
        boolean bRet = false;
        
        // Remember the last mode other than 7
        if (this.opModeCtrl.getOpMode() != 7) {
            this.previousErvOpMode = this.opModeCtrl.getOpMode();
        }
        
        bRet = this.opModeCtrl.setOpMode(changeMode);
        if (bRet) {
            
            // For unit type 51, switching to mode 7 also calls setOnOff(1, 3).
            if (this.unitType == 51 && changeMode == 7) {
                setOnOff(1, 3);
            }

            // Restoring the remembered speed before modifyFanSpeed lets the sleep-mode override
            // win.
            changePreviousOpModeData();

            modifyFanSpeed();
            this.opModeCtrl.controlDataUpdate(6);
        }
        return bRet;
    }

    /**
     * Returns 48 when there is no fan control. Example: the initial fanSpeed 0 with auto
     * unsupported is reported as 4.
     */
    public int getFanSpeed() {
        if (this.fanSpeedCtrl == null) {
            return 48;
        }

        // Auto fan speed not supported: report low instead
        if (this.fanSpeedCtrl.isSupportFanSpeed(0) == false && this.fanSpeedCtrl.fanSpeed == 0) {
            return 4;
        } else {
            return this.fanSpeedCtrl.fanSpeed;
        }
    }

    /**
     * No capability check here. The new speed is stored in the current mode's memory before the
     * code 10 notification.
     */
    public boolean setFanSpeed(int changeFanSpeed) {
        if (this.fanSpeedCtrl == null) {
            return false;
        }

        boolean bRet = false;
        bRet = this.fanSpeedCtrl.setFanSpeed(changeFanSpeed); // false when the value did not change
        if (bRet) {
            setPreviousOpModeData_FanSpeed();
            this.fanSpeedCtrl.controlDataUpdate(10);
        }
        return bRet;
    }

    /**
     * Validates the mode first, but unlike setOpMode it neither records previousErvOpMode nor
     * applies the unit type 51 power step.
     */
    public boolean changeOpMode(int changeOpMode) {
        boolean bRet = false;
        if (this.opModeCtrl.changeableOpMode(changeOpMode)) {
            bRet = this.opModeCtrl.setOpMode(changeOpMode);
            if (bRet) {

                changePreviousOpModeData();

                modifyFanSpeed();
                this.opModeCtrl.controlDataUpdate(6);
            }
        }
        return bRet;
    }

    /**
     * Rejects 0 and 4 outright, even when the unit supports them.
     */
    public boolean changeFanSpeed(int changeFanSpeed) {
        if (this.fanSpeedCtrl == null) {
            return false;
        } else if (changeFanSpeed == 0) {
            return false;
        } else if (changeFanSpeed == 4) {
            return false;
        }

        boolean bRet = false;
        if (this.fanSpeedCtrl.changeableFanSpeed(changeFanSpeed)) {
            bRet = this.fanSpeedCtrl.setFanSpeed(changeFanSpeed);
            if (bRet) {
                // In sleep mode this resets the speed to 3, so the value stored and notified is 3
                // even though the call returns true.
                modifyFanSpeed();
                setPreviousOpModeData_FanSpeed();
                this.fanSpeedCtrl.controlDataUpdate(10);
            }
        }
        return bRet;
    }

    // Restores the fan speed last stored for the current operation mode
    public void changePreviousOpModeData() {

        if (this.fanSpeedCtrl == null) {
            return;
        }

        if (this.usePreviousOpModeData == false) {
            return;
        }

        // Modes 9, 8, 6 and 5 map to the normal, sleep, heat-exchange and auto memories. Any other
        // mode, such as 7, leaves the speed alone. Speeds are set directly, so callers send the
        // notification.
        switch (this.opModeCtrl.opMode) {
        case 9:
            if (this.previousOpModeNormal != null) {
                this.fanSpeedCtrl.setFanSpeed(this.previousOpModeNormal.fanSpeed);
            }
            break;
        case 8:
            if (this.previousOpModeSleep != null) {
                this.fanSpeedCtrl.setFanSpeed(this.previousOpModeSleep.fanSpeed);
            }
            break;
        case 6:
            if (this.previousOpModeHeatEx != null) {
                this.fanSpeedCtrl.setFanSpeed(this.previousOpModeHeatEx.fanSpeed);
            }
            break;
        case 5:
            if (this.previousOpModeAuto != null) {
                this.fanSpeedCtrl.setFanSpeed(this.previousOpModeAuto.fanSpeed);
            }
            break;
        }
    }

    // Stores the current fan speed for the current operation mode
    public void setPreviousOpModeData_FanSpeed() {

        if (this.fanSpeedCtrl == null) {
            return;
        }

        if (this.usePreviousOpModeData == false) {
            return;
        }

        // Uses the same mode-to-memory mapping as changePreviousOpModeData.
        switch (this.opModeCtrl.opMode) {
        case 9:
            if (this.previousOpModeNormal != null) {
                this.previousOpModeNormal.setFanSpeed(this.fanSpeedCtrl.fanSpeed);
            }
            break;
        case 8:
            if (this.previousOpModeSleep != null) {
                this.previousOpModeSleep.setFanSpeed(this.fanSpeedCtrl.fanSpeed);
            }
            break;
        case 6:
            if (this.previousOpModeHeatEx != null) {
                this.previousOpModeHeatEx.setFanSpeed(this.fanSpeedCtrl.fanSpeed);
            }
            break;
        case 5:
            if (this.previousOpModeAuto != null) {
                this.previousOpModeAuto.setFanSpeed(this.fanSpeedCtrl.fanSpeed);
            }
            break;
        }
    }

    // In sleep mode the fan speed is forced to mid
    public void modifyFanSpeed() {
        // Sets the speed directly, with no notification and no memory update.
        if (this.opModeCtrl.opMode == 8 && fanSpeedCtrl != null) {
            fanSpeedCtrl.setFanSpeed(3);
        }
    }

    public boolean isSupportMode(int opMode) {
        return this.opModeCtrl.isSupportMode(opMode);
    }

    /**
     * Returns false when there is no fan control.
     */
    public boolean isSupportFanSpeed(int fanSpeed) {
        if (fanSpeedCtrl != null) {
            return this.fanSpeedCtrl.isSupportFanSpeed(fanSpeed);
        }
        return false;
    }
}
