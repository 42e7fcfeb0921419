package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.datamanager.data.controlfactor.AirSwingControl;
import com.samsung.solplatform.datamanager.data.controlfactor.DhwControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.DischargeTemperatureControl;
import com.samsung.solplatform.datamanager.data.controlfactor.ErvControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.FilterControl;
import com.samsung.solplatform.datamanager.data.controlfactor.IControlDataUpdate;
import com.samsung.solplatform.datamanager.data.controlfactor.IndoorControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.OptionDataControl;
import com.samsung.solplatform.datamanager.data.controlfactor.RemoteLevelControl;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SystemConfig;

/**
 * Indoor unit that passes each control request to the agent for that function (indoor, DHW, ERV,
 * filter, swing, discharge, options, remote level). Agents may be null, and most methods then
 * return false or -1000. optionDataCtrl and remoteLevelCtrl are dereferenced without null checks,
 * so they must be set before those methods are called.
 */
public class IndoorUnit extends DvmUnit implements IControlDataUpdate {
    protected double roomTemp = 24.0;
    protected boolean controlCoolAndDhw = false;
    protected RemoteLevelControl remoteLevelCtrl;
    protected OptionDataControl optionDataCtrl;
    protected DischargeTemperatureControl dischargeTemperatureCtrl;
    protected FilterControl filterCtrl;
    protected AirSwingControl airSwingCtrl;
    protected IndoorControlAgent indoorControlAgent;
    protected DhwControlAgent dhwControlAgent;
    protected ErvControlAgent ervControlAgent;

    public boolean setErvOnOff(int changeOnOff) {
        // The ERV agent must accept the change first. On failure nothing else changes and false is
        // returned.
        if (ervControlAgent != null && ervControlAgent.setOnOff(changeOnOff, 3)) {
            // Unit type 54 also powers on its indoor part when the ERV is turned on
            if (unitType == 54 && changeOnOff == 1 && indoorControlAgent != null) {
                indoorControlAgent.setOnOff(1, 2);
            }

            // Listeners are told only for visible units. The requested value is reported, not a
            // value read back from the agent.
            if (deviceOnOffUpdate != null && visible) {
                deviceOnOffUpdate.onPowerUpdate(addr, changeOnOff);
            }

            return true;
        }

        return false;
    }

    public boolean setDhwOnOff(int changeOnOff) {
        // Unlike the ERV path, DHW power also requires the agent to be enabled.
        if (dhwControlAgent != null && dhwControlAgent.isEnabled() &&
                dhwControlAgent.setOnOff(changeOnOff, 4)) {
            if (deviceOnOffUpdate != null && visible) {
                deviceOnOffUpdate.onPowerUpdate(addr, changeOnOff);
            }

            return true;
        }

        return false;
    }

    /**
     * Direct setter: no permission, thermostat or unit-type checks. It reports data item 8 only
     * when the agent accepts the value.
     */
    public boolean setIndoorSetTemp(double dwTemp) {
        boolean bRet = false;

        if (indoorControlAgent != null) {
            bRet = indoorControlAgent.setSetTemp(dwTemp);
            if (bRet) {
                onDataUpdate(8);
            }
        }

        return bRet;
    }

    /**
     * Direct setter like setIndoorSetTemp, reporting data item 53 on success.
     */
    public boolean setIndoorSetTempWaterOut(double dwTemp) {
        boolean bRet = false;

        if (indoorControlAgent != null) {
            bRet = indoorControlAgent.setSetTempWaterOut(dwTemp);
            if (bRet) {
                onDataUpdate(53);
            }
        }

        return bRet;
    }

    public boolean isCanWaterLawControl() {
        return optionDataCtrl.isCanWaterLawControl();
    }

    public void setCanWaterLawControl(boolean canWaterLawControl) {
        optionDataCtrl.setCanWaterLawControl(canWaterLawControl);
    }

    public boolean isUseWaterLawControl() {
        return optionDataCtrl.isUseWaterLawControl();
    }

    public boolean setUseWaterLawControl(boolean useWaterLawTemp) {
        return optionDataCtrl.setUseWaterLawControl(useWaterLawTemp);
    }

    public boolean changeUseWaterLawControl(boolean value) {
        // Type 67 may switch water-law control only when chiller control is enabled and water-law
        // control is possible. Other types go straight to the option store.
        if (unitType == 67) {
            if (optionDataCtrl.isEnableChillerControl() && optionDataCtrl.isCanWaterLawControl()) {
                return optionDataCtrl.setUseWaterLawControl(value);
            } else {
                return false;
            }
        } else {
            return optionDataCtrl.setUseWaterLawControl(value);
        }
    }

    public double getIndoorRoomTemp() {
        return roomTemp;
    }

    public void setIndoorRoomTemp(double value)
    {
        // The 1e-7 tolerance keeps floating-point noise from firing data item 56. For example,
        // 24.0 then 24.00000001 does not notify.
        if (Math.abs(roomTemp - value) > 1e-7)
        {
            roomTemp = value;
            onDataUpdate(56);
        }
    }

    public void setIndoorAutoMode_OpMode(int changeMode) {
        if (indoorControlAgent != null)
            indoorControlAgent.setAutoMode_OpMode(changeMode);
    }

    public int getIndoorAutoMode_OpMode() {
        if (indoorControlAgent != null)
            return indoorControlAgent.getAutoMode_OpMode();
        // -1000 means there is no indoor agent. It is not a real mode.
        return -1000;
    }

    public double getDhwSetTemp() {
        if (dhwControlAgent == null) {
            // -1000.0 means there is no DHW agent. It is not a temperature.
            return -1000.0;
        } else {
            return dhwControlAgent.getSetTemp();
        }
    }

    public double getDhwCurrentTemp() {
        if (dhwControlAgent == null) {
            return -1000.0;
        } else {
            return dhwControlAgent.getCurrentTemp();
        }
    }

    public void setCurrentDhwTemp(double currentTemp) {
        if (dhwControlAgent != null)
            dhwControlAgent.setCurrentDhwTemp(currentTemp);
    }

    public boolean isFilterWarning() {
        if (filterCtrl != null)
            return filterCtrl.isFilterWarning();

        return false;
    }

    public boolean setFilterWarning(boolean value) {
        if (filterCtrl != null)
            filterCtrl.setFilterWarning(value);

        return false;
    }

    public boolean setDhwSetTemp(double dwTemp) {
        boolean bRet = false;

        if (dhwControlAgent != null&& dhwControlAgent.isEnabled()) {
            bRet = dhwControlAgent.setSetTemp(dwTemp);
        }

        return bRet;
    }


    public boolean changeDhwSetTemp(double dwTemp) {
        // DHW set temperature is refused when the indoor on/off state is 0, the op-mode limit is 1
        // or 2, and combined cool-and-DHW control is off.
        if (indoorControlAgent != null &&
                indoorControlAgent.getOnOff() == 0 &&
                !controlCoolAndDhw &&
                (indoorControlAgent.getOpModeLimit() == 2 ||
                        indoorControlAgent.getOpModeLimit() == 1))
        {
            return false;
        }

        boolean bRet = false;

        // The DHW agent must exist and be enabled, and no DHW thermostat may be in use, before
        // remote-level permission is checked.
        if (dhwControlAgent != null && dhwControlAgent.isEnabled() &&
                !isUseDhwThermoStat() && remoteLevelCtrl.enableControlSetTemp())
        {
            if (isOutGoing()) {
                setOutGoing(false);
            }

            bRet = dhwControlAgent.changeSetTemp(dwTemp);
        }

        return bRet;
    }

    public boolean modifyIndoorSetTemp() {
        boolean bRet = false;

        if (indoorControlAgent != null) {
            bRet = indoorControlAgent.modifySetTemp();
        }

        return bRet;
    }

    public boolean modifyDhwSetTemp() {
        boolean bRet = false;

        if (dhwControlAgent != null) {
            bRet = dhwControlAgent.modifySetTemp();
        }

        return bRet;
    }

    public boolean changeSpi(boolean fApply) {
        return optionDataCtrl.setSpi(fApply);
    }

    public boolean changeStillAirControl(boolean stillAirControl) {
        if (indoorControlAgent != null) {
            // Still-air control can change only when the indoor on/off state is not 1 and the op
            // mode is neither 4 nor 0. With no indoor agent, no check applies.
            if (indoorControlAgent.getOnOff() == 1) {
                return  false;
            }

            if (indoorControlAgent.getOpMode() == 4 ||
                indoorControlAgent.getOpMode() == 0) {
                return  false;
            }
        }

        return setStillAirControl(stillAirControl);
    }

    public boolean changeHumanSensor(boolean fApply) {
        return optionDataCtrl.setHumanSensor(fApply);
    }

    public boolean changeMdsOption(int value) {
        return optionDataCtrl.setMdsOption(value);
    }

    public boolean changeDesiredHumidity(int changeHumidity) {
        // Humidity targets apply only when humidity is supported, the indoor on/off state is 0 and
        // the op mode is 4.
        if (indoorControlAgent != null && optionDataCtrl.isUseHumidity() &&
                indoorControlAgent.getOnOff() == 0 &&
                indoorControlAgent.getOpMode() == 4) {
            return optionDataCtrl.setDesiredHumidity(changeHumidity);
        }

        return false;
    }

    public boolean changeDesiredHumidityPercent(int changeHumidity) {
        if (indoorControlAgent != null && optionDataCtrl.isUseHumidity() &&
                indoorControlAgent.getOnOff() == 0 &&
                indoorControlAgent.getOpMode() == 4) {
            return optionDataCtrl.setDesiredHumidityPercent(changeHumidity);
        }

        return false;
    }

    public boolean changeOuterCool(boolean fApply) {
        if (indoorControlAgent != null && optionDataCtrl.isUseOuterCool() &&
                indoorControlAgent.getOnOff() == 0)
        {
            boolean fRet = optionDataCtrl.setOuterCooling(fApply);

            // Forcing mode 3 and fan speed 2 only happens when outer cooling is being turned on.
            // Both calls go through their own permission and still-air checks, and their results
            // are ignored, so outer cooling can stay on while the mode or fan speed is left
            // unchanged.
            if (fRet && fApply) {
                changeIndoorOpMode(3);
                changeIndoorFanSpeed(2);
            }

            return fRet;
        }

        return false;
    }

    public boolean changeOaIntake(boolean fApply) {
        if (optionDataCtrl.isUseOaIntake() &&
                getOnOffStatus(true) == 0)
        {
            return optionDataCtrl.setOaIntake(fApply);
        }

        return false;
    }

    public boolean changeAutoClean(boolean fApply) {
        if (optionDataCtrl.isUseAutoClean() && getOnOffStatus(true) == 0) {
            return optionDataCtrl.setAutoClean(fApply);
        }
        return false;
    }

    public boolean changeAirSwingUD(int changeAirSwingUD) {
        if (!remoteLevelCtrl.enableControlAirSwing())
            return false;

        if (isStillAirControl())
            return false;

        boolean bRet = false;

        if (airSwingCtrl != null) {
            // Air-flow support takes precedence over up/down swing. The same value goes to
            // whichever one is supported.
            if (airSwingCtrl.isSupportAirFlow()) {
                bRet = airSwingCtrl.setAirFlow(changeAirSwingUD);
            } else if (airSwingCtrl.isSupportUDSwing()) {
                bRet = airSwingCtrl.setAirSwingUD(changeAirSwingUD);
            }
        }

        return bRet;
    }

    /**
     * Uses the same routing as changeAirSwingUD, but still-air control does not block it here.
     */
    public boolean changeAirFlow(int changeAirFlow) {
        if (!remoteLevelCtrl.enableControlAirSwing())
            return false;

        boolean bRet = false;

        if (airSwingCtrl != null) {
            if (airSwingCtrl.isSupportAirFlow()) {
                bRet = airSwingCtrl.setAirFlow(changeAirFlow);
            } else if (airSwingCtrl.isSupportUDSwing()) {
                bRet = airSwingCtrl.setAirSwingUD(changeAirFlow);
            }
        }

        return bRet;
    }

    public boolean changeAirSwingLR(int changeAirSwingLR) {
        if (!remoteLevelCtrl.enableControlAirSwing())
            return false;

        if (isStillAirControl())
            return false;

        boolean bRet = false;

        if (airSwingCtrl != null && airSwingCtrl.isSupportLRSwing()) {
            bRet = airSwingCtrl.setAirSwingLR(changeAirSwingLR);
        }

        return bRet;
    }

    public boolean changeCoolSetDischarge(double changesetDischarge) {
        boolean bRet = false;

        if (optionDataCtrl.isSupportDischargeTemp() && dischargeTemperatureCtrl != null)
        {
            // Interface module 2 skips the on/off and mode checks. In both paths the discharge
            // temperature is applied only after the set succeeds.
            if (interfaceModule == 2) {
                boolean fRet = dischargeTemperatureCtrl.setCoolDischargeTemp(changesetDischarge);
                if (fRet) {
                    dischargeTemperatureCtrl.modifyDischargeTemp();
                }
                return fRet;
            }
            else {
                // On other interface modules, cool discharge needs on/off state 0 and op mode 1 or
                // 2.
                if (indoorControlAgent != null &&
                        indoorControlAgent.getOnOff() == 0 &&
                        (indoorControlAgent.getOpMode() == 1 ||
                                indoorControlAgent.getOpMode() == 2)) {

                    boolean fRet = dischargeTemperatureCtrl.setCoolDischargeTemp(changesetDischarge);
                    if (fRet) {
                        dischargeTemperatureCtrl.modifyDischargeTemp();
                    }
                    return fRet;
                }
            }
        }

        return bRet;
    }

    public boolean changeHeatSetDischarge(double changesetDischarge) {
        boolean bRet = false;

        if (optionDataCtrl.isSupportDischargeTemp() && dischargeTemperatureCtrl != null)
        {
            if (interfaceModule == 2) {
                boolean fRet = dischargeTemperatureCtrl.setHeatDischargeTemp(changesetDischarge);
                if (fRet)
                    dischargeTemperatureCtrl.modifyDischargeTemp();
                return fRet;
            } else {
                // Heat discharge on other interface modules needs on/off state 0 and op mode 4.
                if (indoorControlAgent != null &&
                        indoorControlAgent.getOnOff() == 0 &&
                        indoorControlAgent.getOpMode() == 4)
                {
                    boolean fRet = dischargeTemperatureCtrl.setHeatDischargeTemp(changesetDischarge);
                    if (fRet)
                        dischargeTemperatureCtrl.modifyDischargeTemp();

                    return fRet;
                }
            }
        }

        return bRet;
    }

    public boolean changeDischargeTempEnable(boolean fApply) {
        return optionDataCtrl.setDischargeTempEnable(fApply);
    }

    public boolean changeIndoorOpMode(int changeMode) {
        boolean bRet = false;

        if (indoorControlAgent != null && !isUseThermoStat() &&
                remoteLevelCtrl.enableControlOpMode())
        {
            // Without controlCoolAndDhw, mode 1 is refused while both the DHW and the indoor
            // on/off states are 0.
            if (!controlCoolAndDhw && dhwControlAgent != null) {
                if (dhwControlAgent.getOnOff() == 0 &&
                        indoorControlAgent.getOnOff() == 0 &&
                        changeMode == 1) {
                    return false;
                }
            }

            if (unitType == 67) {
                if (!optionDataCtrl.isEnableChillerControl() ||
                        !optionDataCtrl.isCanModeControl()) {
                    return false;
                }
            }

            // The outgoing flag is cleared before the agent call, so it stays cleared even when
            // changeOpMode then returns false.
            if (isOutGoing()) {
                setOutGoing(false);
            }

            bRet = indoorControlAgent.changeOpMode(changeMode);

            if (bRet) {
                // A successful mode change always resets the alternative mode to 0.
                setAlternativeMode(0);

                // Reached only after the agent accepted the mode, so the option flags are cleared
                // only for a change that took effect.
                if (unitType == 55) {
                    if (changeMode != 4) {
                        optionDataCtrl.setHumidification(false);
                    }
                    else if (changeMode != 3) {
                        optionDataCtrl.setOuterCooling(false);
                    }
                }
            }
        }

        return bRet;
    }

    public boolean changeIndoorOpModeControlLevel(boolean value) {
        boolean bRet = false;
        // The level can change only while the current op-mode control level is not above
        // projectDeviceNo. true raises it to the top remote level and false clears it to 0.
        if (remoteLevelCtrl.getControlLevelOpMode() <= DevelopConfig.projectDeviceNo) {
            if (value) {
                remoteLevelCtrl.setControlLevelOpMode((byte) SystemConfig.topRemoteControlLv);
            } else {
                remoteLevelCtrl.setControlLevelOpMode((byte) 0);
            }
            bRet = true;
        }
        return bRet;
    }

    public boolean changeErvOpMode(int changeMode) {
        boolean bRet = false;

        if (ervControlAgent != null && remoteLevelCtrl.enableControlOpMode()) {

            bRet = ervControlAgent.changeOpMode(changeMode);
        }

        return bRet;
    }

    public boolean changeDhwOpMode(int changeMode) {
        if (!controlCoolAndDhw && indoorControlAgent != null &&
                !controlCoolAndDhw &&
                indoorControlAgent.getOnOff() == 0 &&
                (indoorControlAgent.getOpModeLimit() == 2 ||
                        indoorControlAgent.getOpModeLimit() == 1)) {
            return false;
        }

        boolean bRet = false;

        if (dhwControlAgent != null && dhwControlAgent.isEnabled() &&
                remoteLevelCtrl.enableControlOpMode())
        {
            if (isOutGoing()) {
                setOutGoing(false);
            }

            bRet = dhwControlAgent.changeOpMode(changeMode);
        }

        return bRet;
    }

    public boolean changeFilterWarning() {
        boolean bRet = false;

        if (filterCtrl != null) {
            bRet = filterCtrl.changeFilterWarning();
        }

        return bRet;
    }

    public boolean changeHumidification(boolean fApply) {
        boolean bRet = false;

        // Humidification needs support, on/off state 0 and op mode 4, the same conditions as the
        // humidity targets.
        if (optionDataCtrl.isUseHumidification() && indoorControlAgent != null &&
                indoorControlAgent.getOnOff() == 0 &&
                indoorControlAgent.getOpMode() == 4)
        {
            bRet = optionDataCtrl.setHumidification(fApply);
        }

        return bRet;
    }

    public boolean changeIndoorFanSpeed(int changeFanSpeed) {

        boolean bRet = false;

        // Still-air control blocks fan speed changes before any agent or permission check.
        if (isStillAirControl()) {
            return  false;
        }

        if (indoorControlAgent != null &&
                remoteLevelCtrl.enableControlFanSpeed())
        {
            bRet = indoorControlAgent.changeFanSpeed(changeFanSpeed);
        }

        return bRet;
    }

    public boolean changeRemoteControl(int changeRemoteLevel) {
        // On interface module 2, the remote level can change only while the overall setting level
        // is not above projectDeviceNo.
        if (interfaceModule == 2) {
            if (remoteLevelCtrl.getSettingLevelAll() <= DevelopConfig.projectDeviceNo) {
                return setRemoteLevel(changeRemoteLevel);
            } else {
                return false;
            }
        } else {
            return setRemoteLevel(changeRemoteLevel);
        }
    }

    public boolean changeErvFanSpeed(int changeFanSpeed) {
        boolean bRet = false;

        if (ervControlAgent != null && remoteLevelCtrl.enableControlFanSpeed())
        {
            bRet = ervControlAgent.changeFanSpeed(changeFanSpeed);
        }

        return bRet;
    }

    public boolean changeOpModeLimit(int changeOpRestrict) {
        if (unitType == 67)
            return false;

        boolean bRet = false;

        if (indoorControlAgent != null &&
                remoteLevelCtrl.enableControlOpModeLimit())
        {
            // These unit types may never take limit 1 or 2. Any other limit falls through to the
            // agent.
            if (unitType == 59 ||
                    unitType == 66 ||
                    unitType == 63 ||
                    unitType == 64 ||
                    unitType == 65) {
                if (changeOpRestrict == 2 ||
                        changeOpRestrict == 1) {
                    return bRet;
                }
            } else if (unitType == 58) {
                if (changeOpRestrict == 2 ||
                        changeOpRestrict == 1) {
                    // For unit type 58, DHW is switched on before the limit is applied. The result
                    // is ignored, and it runs even if changeOpModeLimit then fails.
                    setDhwOnOff(1);
                }
            }

            bRet = indoorControlAgent.changeOpModeLimit(changeOpRestrict);
        }

        return bRet;
    }

    public boolean changeIndoorCoolLowTempLimit(double changeTemp) {

        if (unitType == 67)
            return false;

        // The listed unit types skip the remote-level permission check. All other types need it.
        // Type 67 is refused before this check.
        if (unitType != 63 &&
                unitType != 64 &&
                unitType != 65 &&
                unitType != 66 &&
                unitType != 59 &&
                unitType != 58 &&
                !remoteLevelCtrl.enableControlCoolLowTempLimit())
        {
            return false;
        }

        boolean bRet = false;

        if (indoorControlAgent != null && !isUseThermoStat()) {
            bRet = indoorControlAgent.changeCoolLowTempLimit(changeTemp);
        }

        return bRet;
    }

    public boolean changeIndoorCoolHighTempLimit(double changeTemp) {

        if (unitType == 67)
            return false;

        // Same exemption as the cool low limit: the listed types bypass the remote-level check.
        if (unitType != 63 &&
                unitType != 64 &&
                unitType != 65 &&
                unitType != 66 &&
                unitType != 59 &&
                unitType != 58 &&
                !remoteLevelCtrl.enableControlCoolHighTempLimit())
        {
            return false;
        }

        boolean bRet = false;

        if (indoorControlAgent != null && !isUseThermoStat()) {
            bRet = indoorControlAgent.changeCoolHighTempLimit(changeTemp);
        }

        return bRet;
    }


    public boolean changeIndoorHeatHighTempLimit(double changeTemp) {

        if (unitType == 67)
            return false;

        // Same exemption as the cool limits: the listed types bypass the remote-level check.
        if (unitType != 63 &&
                unitType != 64 &&
                unitType != 65 &&
                unitType != 66 &&
                unitType != 59 &&
                unitType != 58 &&
                !remoteLevelCtrl.enableControlHeatHighTempLimit())
        {
            return false;
        }

        boolean bRet = false;

        if (indoorControlAgent != null && !isUseThermoStat()) {
            bRet = indoorControlAgent.changeHeatHighTempLimit(changeTemp);
        }

        return bRet;
    }

    public boolean changeIndoorHeatLowTempLimit(double changeTemp) {

        if (unitType == 67)
            return false;

        // Same exemption as the other air-side limits: the listed types bypass the remote-level
        // check.
        if (unitType != 63 &&
                unitType != 64 &&
                unitType != 65 &&
                unitType != 66 &&
                unitType != 59 &&
                unitType != 58 &&
                !remoteLevelCtrl.enableControlHeatLowTempLimit())
        {
            return false;
        }

        boolean bRet = false;

        if (indoorControlAgent != null && !isUseThermoStat()) {
            bRet = indoorControlAgent.changeHeatLowTempLimit(changeTemp);
        }

        return bRet;
    }

    /**
     * Water-out limits have no remote-level check for any unit type. Only type 67 and thermostat
     * use block them.
     */
    public boolean changeIndoorCoolLowTempLimitWaterOut(double changeTemp) {

        if (unitType == 67)
            return false;

        boolean bRet = false;

        if (indoorControlAgent != null && !isUseThermoStat()) {
            bRet = indoorControlAgent.changeCoolLowTempLimitWaterOut(changeTemp);
        }

        return bRet;
    }

    public boolean changeIndoorCoolHighTempLimitWaterOut(double changeTemp) {

        if (unitType == 67)
            return false;

        boolean bRet = false;

        if (indoorControlAgent != null && !isUseThermoStat()) {
            bRet = indoorControlAgent.changeCoolHighTempLimitWaterOut(changeTemp);
        }

        return bRet;
    }

    public boolean changeIndoorHeatHighTempLimitWaterOut(double changeTemp) {

        if (unitType == 67)
            return false;

        boolean bRet = false;

        if (indoorControlAgent != null && !isUseThermoStat()) {
            bRet = indoorControlAgent.changeHeatHighTempLimitWaterOut(changeTemp);
        }

        return bRet;
    }

    public boolean changeIndoorHeatLowTempLimitWaterOut(double changeTemp) {

        if (unitType == 67)
            return false;

        boolean bRet = false;

        if (indoorControlAgent != null && !isUseThermoStat()) {
            bRet = indoorControlAgent.changeHeatLowTempLimitWaterOut(changeTemp);
        }

        return bRet;
    }

    public boolean changeDhwHighTempLimit(double changeTemp) {
        boolean bRet = false;

        if (dhwControlAgent != null && !isUseDhwThermoStat() &&
                remoteLevelCtrl.enableControlDhwHighTempLimit())
        {
            bRet = dhwControlAgent.changeDhwHighTempLimit(changeTemp);
        }

        return bRet;
    }

    public boolean changeDhwLowTempLimit(double changeTemp) {
        boolean bRet = false;

        if (dhwControlAgent != null && !isUseDhwThermoStat() &&
                remoteLevelCtrl.enableControlDhwLowTempLimit())
        {
            bRet = dhwControlAgent.changeDhwLowTempLimit(changeTemp);
        }

        return bRet;
    }

    /**
     * Gated path for a user change: it needs the agent, no thermostat, and remote-level
     * permission. Type 67 also needs chiller and set-temp control. Unlike setIndoorSetTemp, it
     * fires no data update here.
     */
    public boolean changeIndoorSetTemp(double dwTemp) {

        boolean bRet = false;

        if (indoorControlAgent != null && !isUseThermoStat() &&
                remoteLevelCtrl.enableControlSetTemp())
        {
            if (unitType == 67) {
                if (!optionDataCtrl.isEnableChillerControl() ||
                        !optionDataCtrl.isCanSetTempControl()) {
                    return false;
                }
            }

            if (isOutGoing()) {
                setOutGoing(false);
            }

            bRet = indoorControlAgent.changeSetTemp(dwTemp);
        }

        return bRet;
    }

    public boolean changeIndoorSetTempWaterOut(double dwTemp) {

        boolean bRet = false;

        if (indoorControlAgent != null && !isUseThermoStat() &&
                remoteLevelCtrl.enableControlSetTemp())
        {
            // For these unit types, a water-out set temperature is refused in op mode 0 unless the
            // agent uses a set-temperature reference.
            if (unitType == 59 ||
                    unitType == 58 ||
                    unitType == 66 ||
                    unitType == 63 ||
                    unitType == 64 ||
                    unitType == 65) {
                if (!indoorControlAgent.isSetTempReference()){
                    if (indoorControlAgent.getOpMode() == 0) {
                        return bRet;
                    }
                }
            } else if (unitType == 67) {
                // For type 67, an active water-law control always blocks a manual water-out set
                // temperature. Otherwise chiller control and set-temp control must both be
                // allowed.
                if (optionDataCtrl.isUseWaterLawControl()) {
                    return bRet;
                } else {
                    if (!optionDataCtrl.isEnableChillerControl() ||
                            !optionDataCtrl.isCanSetTempControl()) {
                        return false;
                    }
                }
            }

            if (isOutGoing()) {
                setOutGoing(false);
            }

            bRet = indoorControlAgent.changeSetTempWaterOut(dwTemp);
        }

        return bRet;
    }
}
