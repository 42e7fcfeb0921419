package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.datamanager.data.controlfactor.AirSwingControl;
import com.samsung.solplatform.datamanager.data.controlfactor.DhwControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.DischargeTemperatureControl;
import com.samsung.solplatform.datamanager.data.controlfactor.ErvControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.FilterControl;
import com.samsung.solplatform.datamanager.data.controlfactor.IControlDataUpdate;
import com.samsung.solplatform.datamanager.data.controlfactor.IndoorControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.IndoorCycleDataControl;
import com.samsung.solplatform.datamanager.data.controlfactor.OptionDataControl;
import com.samsung.solplatform.datamanager.data.controlfactor.RemoteLevelControl;
import com.samsung.solplatform.global.utils.NasaUtility;

/**
 * Indoor unit holding per-unit control objects; createControlAgent decides which exist from
 * indoorAbleFunction. optionDataCtrl, cycleDataCtrl and remoteLevelCtrl are used without null
 * checks and must be set before any call that reaches them.
 */
public class IndoorUnit extends DvmUnit implements IControlDataUpdate {
    protected int rmc = 0xFF;

    protected byte[] indoorAbleFunction;
    protected byte[] temperatureMinMaxData;
    protected byte[] ehsTemperatureMinMaxData;
    protected byte[] fsvTemperatureMinMaxData;
    protected byte[] moduleChillerTemperatureMinMaxData;

    protected boolean runningAlgorithm;
    protected boolean runningControlLogic;
    protected boolean runningPeakControl;
    /**
     * Overwritten from bit 3 of byte 11 whenever createControlAgent gets past its length checks.
     */
    protected boolean controlCoolAndDhw = false;
    protected int groupNo;

    protected RemoteLevelControl remoteLevelCtrl;

    protected OptionDataControl optionDataCtrl;

    protected IndoorCycleDataControl cycleDataCtrl;

    protected DischargeTemperatureControl dischargeTemperatureCtrl;
    protected FilterControl filterCtrl;
    protected AirSwingControl airSwingCtrl;
    protected IndoorControlAgent indoorControlAgent;
    protected DhwControlAgent dhwControlAgent;
    protected ErvControlAgent ervControlAgent;

    /**
     * Passed only to the indoor agent; ERV and DHW agents get false.
     */
    boolean savePreviousModeData = true;

    /**
     * The data is copied, so the caller may reuse its buffer, and null clears the stored data. The
     * buffer is reallocated when the length changes. Data failing isValidArrayData is not copied
     * and fires no event, which leaves the old contents, or zeros after a reallocation.
     */
    public void setEhsTemperatureMinMaxData(byte[] data) {
        if (data == null) {
            this.ehsTemperatureMinMaxData = null;
        } else {
            if (this.ehsTemperatureMinMaxData == null || this.ehsTemperatureMinMaxData.length != data.length) {
                this.ehsTemperatureMinMaxData = new byte[data.length];
            }

            if (NasaUtility.isValidArrayData(data)) {
                System.arraycopy(data, 0, this.ehsTemperatureMinMaxData, 0, data.length);
                invokeUpdateEvent(96);
            }
        }
    }

    /**
     * Returns the stored array itself, so changes to it affect this unit.
     */
    public byte[] getModuleChillerTemperatureMinMaxData() {
        return moduleChillerTemperatureMinMaxData;
    }

    /**
     * Same rules as setEhsTemperatureMinMaxData, and the same event 96.
     */
    public void setModuleChillerTemperatureMinMaxData(byte[] data) {
        if (data == null) {
            this.moduleChillerTemperatureMinMaxData = null;
        } else {
            if (this.moduleChillerTemperatureMinMaxData == null || this.moduleChillerTemperatureMinMaxData.length != data.length) {
                this.moduleChillerTemperatureMinMaxData = new byte[data.length];
            }

            if (NasaUtility.isValidArrayData(data)) {
                System.arraycopy(data, 0, this.moduleChillerTemperatureMinMaxData, 0, data.length);
                invokeUpdateEvent(96);
            }
        }
    }

    public byte[] getFsvTemperatureMinMaxData() {
        return fsvTemperatureMinMaxData;
    }

    /**
     * Same rules as setEhsTemperatureMinMaxData, and the same event 96.
     */
    public void setFsvTemperatureMinMaxData(byte[] data) {
        if (data == null) {
            this.fsvTemperatureMinMaxData = null;
        } else {
            if (this.fsvTemperatureMinMaxData == null || this.fsvTemperatureMinMaxData.length != data.length) {
                this.fsvTemperatureMinMaxData = new byte[data.length];
            }

            if (NasaUtility.isValidArrayData(data)) {
                System.arraycopy(data, 0, this.fsvTemperatureMinMaxData, 0, data.length);
                invokeUpdateEvent(96);
            }
        }
    }

    public OptionDataControl getOptionDataCtrl() {
        return optionDataCtrl;
    }

    public DhwControlAgent getDhwControlAgent() {
        return dhwControlAgent;
    }

    public IndoorControlAgent getIndoorControlAgent() {
        return indoorControlAgent;
    }

    public ErvControlAgent getErvControlAgent() {
        return ervControlAgent;
    }

    public DischargeTemperatureControl getDischargeTemperatureCtrl() {
        return dischargeTemperatureCtrl;
    }

    public AirSwingControl getAirSwingCtrl() {
        return airSwingCtrl;
    }

	public RemoteLevelControl getRemoteLevelCtrl() {
		return remoteLevelCtrl;
	}
    public void setLowPress(double value) {
        cycleDataCtrl.setLowPress(value);
    }

    public void setHighPress(double value) {
        cycleDataCtrl.setHighPress(value);
    }

    public FilterControl getFilterCtrl() {
        return filterCtrl;
    }

    public double getWaterOutTemp() {
        return cycleDataCtrl.getWaterOutTemp();
    }

    public double getWaterInTemp1() {
        return cycleDataCtrl.getWaterInTemp1();
    }

    public double getLowPress() {
        return cycleDataCtrl.getLowPress();
    }

    public double getHighPress() {
        return cycleDataCtrl.getHighPress();
    }

    public boolean isUseThermoStat1() {
        return cycleDataCtrl.isUseThermoStat1();
    }

    public boolean isUseThermoStat2() {
        return cycleDataCtrl.isUseThermoStat2();
    }

    public boolean isUseDhwThermoStat() {
        return cycleDataCtrl.isUseDhwThermoStat();
    }

    public boolean isDhwValve() {
        return cycleDataCtrl.isDhwValve();
    }

    public boolean isSmartGrid() {
        return cycleDataCtrl.isSmartGrid();
    }

    public boolean isSolarPump() {
        return cycleDataCtrl.isSolarPump();
    }

    public boolean isSupportControlCoolAndDhw() {
        return controlCoolAndDhw;
    }

    public void setSupportControlCoolAndDhw(boolean controlCoolAndDhw) {
        this.controlCoolAndDhw = controlCoolAndDhw;
    }

    public boolean isBoosterHeater() {
        return cycleDataCtrl.isBoosterHeater();
    }

    /**
     * Rebuilds controls from the indoorAbleFunction capability bytes. At least 12 bytes are
     * needed, or nothing changes. Agents and most controls are created once and kept on later
     * calls, so this can run again as capability data arrives. readytoAgent runs last, after each
     * agent has its temperature and fan speed controls.
     */
    public void createControlAgent() {
        if (indoorAbleFunction == null)
            return;

        if (indoorAbleFunction.length < 12)
            return;

        optionDataCtrl.setUseHumanSensor(((indoorAbleFunction[3] >> 0) & 1) == 1);
        optionDataCtrl.setUseMdsOption(((indoorAbleFunction[7] >> 5) & 1) == 1);
        optionDataCtrl.setUseSpi(((indoorAbleFunction[3] >> 1) & 1) == 1);
        optionDataCtrl.setUseAutoClean(((indoorAbleFunction[3] >> 2) & 1) == 1);
        optionDataCtrl.setSupportVancancyStatus(((indoorAbleFunction[3] >> 3) & 1) == 1);
        optionDataCtrl.setSupportEnterRoomStatus(((indoorAbleFunction[3] >> 4) & 1) == 1);
        optionDataCtrl.setReadOnlySpi(((indoorAbleFunction[8] >> 0) & 1) == 1);
        optionDataCtrl.setUseOaIntake(((indoorAbleFunction[4] >> 0) & 1) == 1);
        optionDataCtrl.setUseOuterCooling(((indoorAbleFunction[4] >> 1) & 1) == 1);
        optionDataCtrl.setUseCleanUp(((indoorAbleFunction[4] >> 2) & 1) == 1);
        optionDataCtrl.setUseHumidification(((indoorAbleFunction[4] >> 3) & 1) == 1);
        optionDataCtrl.setUseHumidity(((indoorAbleFunction[4] >> 4) & 1) == 1);
        optionDataCtrl.setUseStillAirControl(((indoorAbleFunction[6] >> 0) & 1) == 1);

        // Byte 12 is read only when the array is exactly 13 bytes long; longer arrays skip these
        // flags.
        if (indoorAbleFunction.length == 13) {
            optionDataCtrl.setCanChillerSilentControl(((indoorAbleFunction[12] >> 0) & 1) == 1);
            optionDataCtrl.setCanDemandControl(((indoorAbleFunction[12] >> 1) & 1) == 1);
            optionDataCtrl.setCanWaterLawControl(((indoorAbleFunction[12] >> 2) & 1) == 1);
            optionDataCtrl.setCanProtectSnowControl(((indoorAbleFunction[12] >> 3) & 1) == 1);
            optionDataCtrl.setCanSprinklingControl(((indoorAbleFunction[12] >> 4) & 1) == 1);
        }

        // A non-zero byte 0, 9 or 10 creates the indoor, ERV or DHW agent, each only if it does
        // not exist yet. This must come before the steps below, which skip a missing agent.
        if (indoorAbleFunction[0] != 0) {
            if (indoorControlAgent == null)
                indoorControlAgent = new IndoorControlAgent(savePreviousModeData, unitType, this, indoorAbleFunction[0]);
        }

        if (indoorAbleFunction[9] != 0) {
            if (ervControlAgent == null)
                ervControlAgent = new ErvControlAgent(false, unitType, this, indoorAbleFunction[9]);
        }

        if (indoorAbleFunction[10] != 0) {
            if (dhwControlAgent == null)
                dhwControlAgent = new DhwControlAgent(false, unitType, this, indoorAbleFunction[10]);
        }

        if (indoorControlAgent != null) {
            if (unitType == 63 || unitType == 64 || unitType == 65
                    || unitType == 66 || unitType == 59 || unitType == 58) {
                // Temperature control is created only when the matching min/max data has already
                // been set. If that data is still null, this step does nothing, so call this
                // method again after those setters.
                if (((indoorAbleFunction[2] >> 0) & 1) == 1) {
                    if (ehsTemperatureMinMaxData != null && fsvTemperatureMinMaxData != null)
                        indoorControlAgent.createEhsTemperatureControl(ehsTemperatureMinMaxData, fsvTemperatureMinMaxData, this);
                } else {
                    indoorControlAgent.destroyTemperatureControl();
                }

            } else if (unitType == 67) {
                if (((indoorAbleFunction[2] >> 0) & 1) == 1) {
                    if (moduleChillerTemperatureMinMaxData != null)
                        indoorControlAgent.createModuleChillerTemperatureControl(moduleChillerTemperatureMinMaxData, this);
                } else {
                    indoorControlAgent.destroyTemperatureControl();
                }

            } else {
                if (((indoorAbleFunction[2] >> 0) & 1) == 1) {
                    if (temperatureMinMaxData != null)
                        indoorControlAgent.createTemperatureControl(temperatureMinMaxData, this);
                } else {
                    indoorControlAgent.destroyTemperatureControl();
                }
            }
        }

        if (indoorControlAgent != null) {
            if (((indoorAbleFunction[2] >> 1) & 1) == 1) {
                indoorControlAgent.setUseDualSetTemperature(true);
            } else {
                indoorControlAgent.setUseDualSetTemperature(false);
            }
        }

        // Discharge temperature control takes temperatureMinMaxData as it is at creation. It is
        // dropped when bit 2 clears, and built again once the bit is set and the data is present.
        if (((indoorAbleFunction[2] >> 2) & 1) == 1) {
            optionDataCtrl.setSupportDischargeTemp(true);
            if (dischargeTemperatureCtrl == null && temperatureMinMaxData != null) {
                dischargeTemperatureCtrl = new DischargeTemperatureControl(unitType, temperatureMinMaxData);
                dischargeTemperatureCtrl.setControlDataUpdateListener(this);
            }
        } else {
            optionDataCtrl.setSupportDischargeTemp(false);
            dischargeTemperatureCtrl = null;
        }

        // Clearing bit 3 of byte 2 destroys and drops the DHW agent, even though byte 10 created
        // it above. A later call with byte 10 still non-zero creates it again.
        if (dhwControlAgent != null) {
            if (((indoorAbleFunction[2] >> 3) & 1) == 1) {
                if (ehsTemperatureMinMaxData != null && fsvTemperatureMinMaxData != null)
                    dhwControlAgent.createTemperatureControl(ehsTemperatureMinMaxData, fsvTemperatureMinMaxData, this);
            } else {
                dhwControlAgent.destroyTemperatureControl();
                dhwControlAgent = null;
            }
        }

        // This overwrites any value given to setSupportControlCoolAndDhw.
        if (((indoorAbleFunction[11] >> 3) & 1) == 1) {
            controlCoolAndDhw = true;
        } else {
            controlCoolAndDhw = false;
        }

        // Once created, filter control is never removed here.
        if (((indoorAbleFunction[7] >> 0) & 1) == 1) {
            if (filterCtrl == null) {
                filterCtrl = new FilterControl();
                filterCtrl.setControlDataUpdateListener(this);
            }
        }

        // The low five bits of byte 1 hold the fan speed capability, and bit 7 routes it. For 0x85
        // the low bits are 5 and bit 7 is set, so the ERV agent gets it; 0x05 goes to the indoor
        // agent.
        if ((indoorAbleFunction[1] & 0x1F) > 0) {
            if (((indoorAbleFunction[1] >> 7) & 1) == 1) {
                if (ervControlAgent != null) {
                    ervControlAgent.createFanSpeedControl(indoorAbleFunction[1], this);
                }
            } else {
                if (indoorControlAgent != null) {
                    indoorControlAgent.createFanSpeedControl(indoorAbleFunction[1], this);
                }
            }
        }

        // Bits 5 to 7 of byte 2 describe swing. Bit 7 means up-down only. Otherwise bit 6 gives
        // left-right and bit 5 up-down, so 0x60 gives both. The control keeps the flags from its
        // first creation.
        if ((indoorAbleFunction[2] & 0xe0) > 0) {
            boolean flow_360 = ((indoorAbleFunction[7] >> 1) & 1) == 1;

            if (((indoorAbleFunction[2] >> 7) & 1) == 1) {
                boolean ud_swing = true;
                boolean lr_swing = false;
                if (airSwingCtrl == null) {
                    airSwingCtrl = new AirSwingControl(ud_swing, lr_swing, flow_360);
                    airSwingCtrl.setControlDataUpdateListener(this);
                }

            } else {
                boolean lr_swing = ((indoorAbleFunction[2] >> 6) & 1) == 1;
                boolean ud_swing = ((indoorAbleFunction[2] >> 5) & 1) == 1;
                if (airSwingCtrl == null) {
                    airSwingCtrl = new AirSwingControl(ud_swing, lr_swing, flow_360);
                    airSwingCtrl.setControlDataUpdateListener(this);
                }
            }
        }

        if (indoorControlAgent != null) {
            indoorControlAgent.readytoAgent();
        }

        if (ervControlAgent != null) {
            ervControlAgent.readytoAgent();
        }

        if (dhwControlAgent != null) {
            dhwControlAgent.readytoAgent();
        }
    }

    public int getGroupMcc() {
        return optionDataCtrl.getGroupMcc();
    }

    public boolean setGroupMcc(int value) {
        // Only unit type 67 accepts a group MCC here. changeGroupMcc instead requires a non-zero
        // groupNo and ignores the unit type.
        if (unitType == 67) {
            return optionDataCtrl.setGroupMcc(value);
        } else {
            return false;
        }
    }

    public boolean changeGroupMcc(int value) {
        if (groupNo == 0) {
            return false;
        }
        return optionDataCtrl.setGroupMcc(value);
    }

    public int getModuleMcc() {
        return optionDataCtrl.getModuleMcc();
    }

    public boolean setModuleMcc(int value) {
        // Only unit type 67 accepts a module MCC here.
        if (unitType == 67) {
            return optionDataCtrl.setModuleMcc(value);
        } else {
            return false;
        }
    }

    /**
     * Unlike setModuleMcc, this applies to any unit type.
     */
    public boolean changeModuleMcc(int value) {
        return optionDataCtrl.setModuleMcc(value);
    }

    public boolean isCanModeControl() {
        return optionDataCtrl.isCanModeControl();
    }

    public void setCanModeControl(boolean canModeControl) {
        optionDataCtrl.setCanModeControl(canModeControl);
    }

    public boolean isCanSetTempControl() {
        return optionDataCtrl.isCanSetTempControl();
    }

    public void setCanSetTempControl(boolean canSetTempControl) {
        optionDataCtrl.setCanSetTempControl(canSetTempControl);
    }

    public boolean isCanOnOffControl() {
        return optionDataCtrl.isCanOnOffControl();
    }

    public void setCanOnOffControl(boolean canOnOffControl) {
        optionDataCtrl.setCanOnOffControl(canOnOffControl);
    }

    public boolean isEnableChillerControl() {
        return optionDataCtrl.isEnableChillerControl();
    }

    public void setEnableChillerControl(boolean enable) {
        optionDataCtrl.setEnableChillerControl(enable);
    }

    public boolean isCanDemandControl() {
        return optionDataCtrl.isCanDemandControl();
    }

    public void setCanDemandControl(boolean canDemandControl) {
        optionDataCtrl.setCanDemandControl(canDemandControl);
    }

    public boolean isUseDemandControl() {
        return optionDataCtrl.isUseDemandControl();
    }

    public boolean setUseDemandControl(boolean useDemandControl) {
        return optionDataCtrl.setUseDemandControl(useDemandControl);
    }

    public boolean changeUseChillerDemandControl(boolean useDemandControl) {
        // Demand control changes need chiller control to be both enabled and supported.
        if (optionDataCtrl.isEnableChillerControl() && optionDataCtrl.isCanDemandControl()) {
            return optionDataCtrl.setUseDemandControl(useDemandControl);
        } else {
            return false;
        }
    }

    public boolean setDemandControlValue(int value) {
        return optionDataCtrl.setDemandControlValue(value);
    }

    public int getDemandControlValue() {
        return optionDataCtrl.getDemandControlValue();
    }

    public boolean changeDemandControlValue(int value) {
        if (optionDataCtrl.isEnableChillerControl() && optionDataCtrl.isCanDemandControl()) {
            return optionDataCtrl.setDemandControlValue(value);
        } else {
            return false;
        }
    }

    public int getRmc() {
        return rmc;
    }

    public void setRmc(int rmc) {
        // Keeps only the low 8 bits: 0x1234 stores 0x34, and -1 stores 0xFF, the default.
        this.rmc = 0xFF & rmc;
    }

    public double getEvaInTemp() {
        return cycleDataCtrl.getEvaInTemp();
    }

    public void setEvaInTemp(double temp) {
        // Differences of 1e-7 or less are ignored, so a value that differs only by rounding is not
        // passed on.
        if (Math.abs(cycleDataCtrl.getEvaInTemp() - temp) > 0.0000001)
            cycleDataCtrl.setEvaInTemp(temp);
    }

    public double getEvaOutTemp() {
        return cycleDataCtrl.getEvaOutTemp();
    }

    public void setEvaOutTemp(double temp) {
        // Differences of 1e-7 or less are ignored.
        if (Math.abs(cycleDataCtrl.getEvaOutTemp() - temp) > 0.0000001)
            cycleDataCtrl.setEvaOutTemp(temp);
    }

    public double getEvaInHaleTemp() {
        return cycleDataCtrl.getEvaInHaleTemp();
    }

    public void setEvaInHaleTemp(double temp) {
        if (Math.abs(cycleDataCtrl.getEvaInHaleTemp() - temp) > 0.0000001)
            cycleDataCtrl.setEvaInHaleTemp(temp);
    }

    public double getOutsideTemp() {
        return cycleDataCtrl.getOutsideTemp();
    }

    public void setOutsideTemp(double temp) {
        if (Math.abs(cycleDataCtrl.getOutsideTemp() - temp) > 0.0000001)
            cycleDataCtrl.setOutsideTemp(temp);
    }

    public void setWaterOutTemp(double waterOutTemp) {
        cycleDataCtrl.setWaterOutTemp(waterOutTemp);
    }

    public void setWaterInTemp1(double waterInTemp) {
        cycleDataCtrl.setWaterInTemp1(waterInTemp);
    }

    public int getCapaCode() {
        return cycleDataCtrl.getCapaCode();
    }

    public void setCapaCode(int capaCode) {
        // Thermo state follows only a change of capacity code. A code of 0 turns thermo off; a
        // non-zero code turns it on only when getOnOffStatus(true) returns 0.
        if (cycleDataCtrl.getCapaCode() != capaCode) {
            cycleDataCtrl.setCapaCode(capaCode);

            if (capaCode == 0) {
                setThermoOn(false);
            } else {
                if (getOnOffStatus(true) == 0 && capaCode != 0) {
                    setThermoOn(true);
                }
            }
        }
    }

    public int getEev() {
        return cycleDataCtrl.getEev();
    }

    public void setEev(int eev) {
        if (cycleDataCtrl.getEev() != eev) {
            cycleDataCtrl.setEev(eev);
        }
    }

    public boolean isRunningAlgorithm() {
        return runningAlgorithm;
    }

    public void setRunningAlgorithm(boolean runningAlgorithm) {
        // The event fires only on a real change, so setting the same value twice notifies once.
        if (this.runningAlgorithm != runningAlgorithm) {
            this.runningAlgorithm = runningAlgorithm;
            invokeUpdateEvent(522);
        }
    }

    public boolean isRunningControlLogic() {
        return runningControlLogic;
    }

    public void setRunningControlLogic(boolean runningControlLogic) {
        if (this.runningControlLogic != runningControlLogic) {
            this.runningControlLogic = runningControlLogic;
            invokeUpdateEvent(523);
        }
    }

    public boolean isRunningPeakControl() {
        return runningPeakControl;
    }

    public void setRunningPeakControl(boolean runningPeakControl) {
        if (this.runningPeakControl != runningPeakControl) {
            this.runningPeakControl = runningPeakControl;
            invokeUpdateEvent(524);
        }
    }

    public boolean changeIndoorOnOff(int value) {
        // With interfaceModule 2, unit type 67 also needs chiller control enabled and on/off
        // allowed. An outgoing state is cleared before switching; the other path leaves it set.
        if (interfaceModule == 2) {
            if (unitType == 67 && (!optionDataCtrl.isEnableChillerControl() || !optionDataCtrl.isCanOnOffControl())) {
                return false;
            }

            if (indoorControlAgent != null && remoteLevelCtrl.enableControlOnOff()) {
                if (isOutGoing()) {
                    setOutGoing(false);
                }
                return setIndoorOnOff(value);
            } else {
                return false;
            }

        } else {
            if (indoorControlAgent != null && remoteLevelCtrl.enableControlOnOff()) {
                return setIndoorOnOff(value);
            } else {
                return false;
            }
        }
    }

    public boolean changeErvOnOff(int value) {
        if (remoteLevelCtrl.enableControlOnOff()) {
            // Turning a type 51 unit off while in op mode 7 first replaces that mode with
            // getErvOpMode(false), before the power command is sent.
            if (ervControlAgent != null && unitType == 51 && value == 0 && ervControlAgent.getOpMode() == 7) {
                ervControlAgent.setOpMode(getErvOpMode(false));
            }
            return setErvOnOff(value);

        } else {
            return false;
        }
    }

    public boolean changeDhwOnOff(int value) {
        if (remoteLevelCtrl.enableControlOnOff() && dhwControlAgent != null) {
            // When cooling and DHW are not controlled together, DHW is refused while the indoor
            // side is off under op mode limit 1 or 2. Switching DHW off is also refused while the
            // indoor side is off in op mode 1.
            if (indoorControlAgent != null && !controlCoolAndDhw) {
                if (indoorControlAgent.getOnOff() == 0 && (indoorControlAgent.getOpModeLimit() == 2 || indoorControlAgent.getOpModeLimit() == 1)) {
                    return false;
                }

                if (value == 0 && indoorControlAgent.getOnOff() == 0 && indoorControlAgent.getOpMode() == 1) {
                    return false;
                }
            }

            // Any outgoing state is cleared before DHW switches.
            if (isOutGoing()) {
                setOutGoing(false);
            }

            return setDhwOnOff(value);

        } else {
            return false;
        }
    }

    public boolean setIndoorOnOff(int value) {
        // Unit type 54 may switch only when an ERV agent exists and its on/off is not 1.
        if (unitType == 54) {
            if (ervControlAgent == null || ervControlAgent.getOnOff() == 1) {
                return false;
            }
        }

        // Returns false when there is no indoor agent or the agent rejects the value; none of the
        // follow-up steps run in that case.
        if (indoorControlAgent != null && indoorControlAgent.setOnOff(value, 2)) {
            // Value 1 clears humidification, outer cooling, OA intake, SPI and the alternative
            // mode.
            if (value == 1) {
                optionDataCtrl.setHumidification(false);
                optionDataCtrl.setOuterCooling(false);
                optionDataCtrl.setOaIntake(false);
                optionDataCtrl.setSpi(false);
                setAlternativeMode(0);
            }
            // EHS-type units: when indoor and DHW are both off, leave op mode 1
            if (unitType == 63 || unitType == 64 || unitType == 65
                    || unitType == 66 || unitType == 59
                    || unitType == 58) {
                if (!controlCoolAndDhw && value == 0 && dhwControlAgent != null && dhwControlAgent.getOnOff() == 0) {
                    if (indoorControlAgent.getOpMode() == 1) {
                        indoorControlAgent.setOpMode(4);
                    }
                }
            }

            // Power updates are never sent for unit type 54. For other types they are sent only
            // when a listener is set and the unit is visible.
            if (unitType != 54) {
                if (deviceOnOffUpdate != null && visible) {
                    deviceOnOffUpdate.onPowerUpdate(addr, value);
                }
            }

            return true;

        } else {
            return false;
        }
    }

}
