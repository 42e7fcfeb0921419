package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.datamanager.data.controlfactor.AirSwingControl;
import com.samsung.solplatform.datamanager.data.controlfactor.DhwControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.DischargeTemperatureControl;
import com.samsung.solplatform.datamanager.data.controlfactor.ErvControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.FilterControl;
import com.samsung.solplatform.datamanager.data.controlfactor.IControlDataUpdate;
import com.samsung.solplatform.datamanager.data.controlfactor.IndoorControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.OptionDataControl;
import com.samsung.solplatform.datamanager.data.controlfactor.PreviousOpModeData;
import com.samsung.solplatform.datamanager.data.controlfactor.RemoteLevelControl;

/**
 * Indoor unit whose control data is split across optional controls and agents. The indoor, DHW and
 * ERV agents and the filter, discharge and swing controls may be null, and their accessors then
 * return a fallback (-1000.0, 48, false or null) instead of throwing. optionDataCtrl and
 * remoteLevelCtrl are used without null checks, so they must be set before any call that reaches
 * them.
 */
public class IndoorUnit extends DvmUnit implements IControlDataUpdate {
	protected RemoteLevelControl remoteLevelCtrl;
	protected OptionDataControl optionDataCtrl;
	protected DischargeTemperatureControl dischargeTemperatureCtrl;
	protected FilterControl filterCtrl;
	protected AirSwingControl airSwingCtrl;

	protected IndoorControlAgent indoorControlAgent;
	protected DhwControlAgent dhwControlAgent;
	protected ErvControlAgent ervControlAgent;

	protected boolean controlCoolAndDhw = false;
	protected boolean isGHP = false;
	protected boolean runningDefrost;
	protected boolean runningPeakControl;

	/**
	 * -1000.0 stands for "no discharge control" and is returned as an ordinary value, so callers
	 * must test for it before using the temperature.
	 */
	public double getCurrentDischargeTemp() {
		if (dischargeTemperatureCtrl == null) {
			return -1000.0;
		}
		return dischargeTemperatureCtrl.getCurrentDischargeTemp();
	}

	public boolean setCurrentDischargeTemp(double discharge) {
		if (dischargeTemperatureCtrl == null) {
			return false;
		}
		return dischargeTemperatureCtrl.setCurrentDischargeTemp(discharge);
	}

	public int getCurrentHumidity() {
		return optionDataCtrl.getCurrentHumidity();
	}

	public void setCurrentHumidity(int humidity) {
		optionDataCtrl.setCurrentHumidity(humidity);
	}

	/**
	 * The desired humidity is written only when the option data supports humidity; otherwise false
	 * is returned and nothing changes.
	 */
	public boolean setDesiredHumidity(int desiredHumidity) {
		if (optionDataCtrl.isUseHumidity()) {
			return optionDataCtrl.setDesiredHumidity(desiredHumidity);
		}
		return false;
	}

	public boolean setDesiredHumidityPercent(int desiredHumidity) {
		if (optionDataCtrl.isUseHumidity()) {
			return optionDataCtrl.setDesiredHumidityPercent(desiredHumidity);
		}
		return false;
	}

	public int getDesiredHumidity() {
		return optionDataCtrl.getDesiredHumidity();
	}

	public int getDesiredHumidityPercent() {
		return optionDataCtrl.getDesiredHumidityPercent();
	}

	public void setResetFilter(boolean resetFilter) {
		if (filterCtrl != null) {
			filterCtrl.setResetFilter(resetFilter);
		}
	}

	public boolean isRunningDefrost() {
		return runningDefrost;
	}

	/**
	 * Notifies only on a real change, so setting the same value twice sends no second update.
	 */
	public void setRunningDefrost(boolean runningDefrost) {
		if (this.runningDefrost != runningDefrost) {
			this.runningDefrost = runningDefrost;
			onDataUpdate(57);
		}
	}

	private boolean runningControlCoolTempLimit;
	private boolean runningControlHeatTempLimit;
	private boolean runningControlDHWTempLimit;

	/**
	 * These temperature-limit flags are stored without any onDataUpdate call, unlike
	 * setRunningDefrost.
	 */
	public void setRunningControlCoolTempLimit(boolean runningControlCoolTempLimit) {
		if (this.runningControlCoolTempLimit != runningControlCoolTempLimit) {
			this.runningControlCoolTempLimit = runningControlCoolTempLimit;
		}
	}

	public void setRunningControlHeatTempLimit(boolean runningControlHeatTempLimit) {
		if (this.runningControlHeatTempLimit != runningControlHeatTempLimit) {
			this.runningControlHeatTempLimit = runningControlHeatTempLimit;
		}
	}

	public void setRunningControlDHWTempLimit(boolean runningControlDHWTempLimit) {
		if (this.runningControlDHWTempLimit != runningControlDHWTempLimit) {
			this.runningControlDHWTempLimit = runningControlDHWTempLimit;
		}
	}

	public boolean isRunningControlCoolTempLimit() {
		return runningControlCoolTempLimit;
	}

	public boolean isRunningControlHeatTempLimit() {
		return runningControlHeatTempLimit;
	}

	public boolean isRunningControlDHWTempLimit() {
		return runningControlDHWTempLimit;
	}

	/**
	 * A null unit counts as equal. The cast requires an IndoorUnit; any other BaseUnit subclass
	 * throws ClassCastException. Comparison stops at the first differing control. Optional
	 * controls are compared only when this unit has them, while remoteLevelCtrl and optionDataCtrl
	 * are always compared.
	 */
	public boolean equalControlData(BaseUnit unit) {
		if (unit == null) {
			return true;
		}
		boolean bRet = true;
		IndoorUnit iu = (IndoorUnit) unit;
		if (remoteLevelCtrl.equalControlData(iu.remoteLevelCtrl) == false) {
			bRet = false;
		} else if (optionDataCtrl.equalControlData(iu.optionDataCtrl) == false) {
			bRet = false;
		} else if (filterCtrl != null && filterCtrl.equalControlData(iu.filterCtrl) == false) {
			bRet = false;
		} else if (dischargeTemperatureCtrl != null && dischargeTemperatureCtrl.equalControlData(iu.dischargeTemperatureCtrl) == false) {
			bRet = false;
		} else if (indoorControlAgent != null && indoorControlAgent.equalControlData(iu.indoorControlAgent) == false) {
			bRet = false;
		} else if (dhwControlAgent != null && dhwControlAgent.equalControlData(iu.dhwControlAgent) == false) {
			bRet = false;
		} else if (ervControlAgent != null && ervControlAgent.equalControlData(iu.ervControlAgent) == false) {
			bRet = false;
		} else if (airSwingCtrl != null && airSwingCtrl.equalControlData(iu.airSwingCtrl) == false) {
			bRet = false;
		}

		return bRet;
	}

	// Status codes: 0 normal, 1 unit error, 2 network error, 3 power off,
	// 4 filter warning, 5 peak control, 6 defrost while off
	public int getDevStatus() {
		// The branch order sets the priority, and the first match wins. A network error hides an
		// error code, and an error code hides peak control. A unit that is off with a filter
		// warning reports 3, not 4. Defrost is reported only while off (6); defrost while on falls
		// through to the filter check or 0.
		int status;

		int onOff = getOnOffStatus(false);

		if (networkError) {
			status = 2;
		} else if (getErrorCode() != 0) {
			status = 1;
		} else if (runningPeakControl) {
			status = 5;
		} else if (onOff == 0 && runningDefrost) {
			status = 6;
		} else if (onOff == 0) {
			status = 3;
		} else if (filterCtrl != null && filterCtrl.isFilterWarning()) {
			// Address type 0 together with isGHP suppresses the filter warning, so status stays 0.
			if (this.addr.getAddressType() == 0 && isGHP == true) {
				status = 0;
			} else {
				status = 4;
			}
		} else {
			status = 0;
		}

		return status;
	}

	/**
	 * Same priority as getDevStatus(), but the caller chooses whether the DHW agent counts toward
	 * on/off; getDevStatus() behaves as getDevStatus(false).
	 */
	public int getDevStatus(boolean useOldVersion) {
		int status;

		int onOff = getOnOffStatus(useOldVersion);

		if (networkError) {
			status = 2;
		} else if (getErrorCode() != 0) {
			status = 1;
		} else if (runningPeakControl) {
			status = 5;
		} else if (onOff == 0 && runningDefrost) {
			status = 6;
		} else if (onOff == 0) {
			status = 3;
		} else if (filterCtrl != null && filterCtrl.isFilterWarning()) {
			if (this.addr.getAddressType() == 0 && isGHP == true) {
				status = 0;
			} else {
				status = 4;
			}
		} else {
			status = 0;
		}

		return status;
	}

	/**
	 * Reduced set: only network error, unit error, off and normal. Peak control, defrost and
	 * filter warning all give 0 while the unit is on.
	 */
	public int getDevStatus2(boolean useOldVersion) {
		int status;

		int onOff = getOnOffStatus(useOldVersion);

		if (networkError) {
			status = 2;
		} else if (getErrorCode() != 0) {
			status = 1;
		} else if (onOff == 0) {
			status = 3;
		} else {
			status = 0;
		}

		return status;
	}

	/**
	 * Same order as getDevStatus(boolean) without the error-code check. A unit with an error code
	 * that is on and has no filter warning reports 0 here.
	 */
	public int getDevStatus3(boolean useOldVersion) {
		int status;

		int onOff = getOnOffStatus(useOldVersion);

		if (networkError) {
			status = 2;
		} else if (runningPeakControl) {
			status = 5;
		} else if (onOff == 0 && runningDefrost) {
			status = 6;
		} else if (onOff == 0) {
			status = 3;
		} else if (filterCtrl != null && filterCtrl.isFilterWarning()) {
			if (this.addr.getAddressType() == 0 && isGHP == true) {
				status = 0;
			} else {
				status = 4;
			}
		} else {
			status = 0;
		}

		return status;
	}

	/**
	 * Returns 0 (off) as soon as any present agent reports off, otherwise 1. The DHW agent counts
	 * only when useOldVersionSaveCmd is false. Example: indoor agent on, no ERV agent and DHW
	 * agent off gives 0 with false and 1 with true.
	 */
	public int getOnOffStatus(boolean useOldVersionSaveCmd) {
		if (indoorControlAgent != null) {
			if (indoorControlAgent.getOnOff() == 0) {
				// For unitType 54 an indoor agent that is off does not decide alone: the ERV agent
				// decides, and with no ERV agent the unit counts as on.
				if (unitType == 54) {
					if (ervControlAgent != null) {
						if (ervControlAgent.getOnOff() == 0) {
							return 0;
						} else {
							return 1;
						}
					} else {
						return 1;
					}
				} else {
					return 0;
				}
			}
		}

		// Reached only when the indoor agent is absent or on.
		if (ervControlAgent != null) {
			if (ervControlAgent.getOnOff() == 0) {
				return 0;
			}
		}

		if (useOldVersionSaveCmd == false) {
			if (dhwControlAgent != null) {
				if (dhwControlAgent.getOnOff() == 0) {
					return 0;
				}
			}
		}

		return 1;
	}

	/**
	 * 48 means no indoor agent and is distinct from 0 and 1; getErvOnOff and getDhwOnOff use the
	 * same convention.
	 */
	public int getIndoorOnOff() {
		if (indoorControlAgent != null) {
			if (indoorControlAgent.getOnOff() == 0) {
				return 0;
			} else {
				return 1;
			}
		}

		return 48;
	}

	public int getErvOnOff() {
		if (ervControlAgent != null) {
			if (ervControlAgent.getOnOff() == 0) {
				return 0;
			} else {
				return 1;
			}
		}

		return 48;
	}

	/**
	 * Without an indoor agent this reports true.
	 */
	public boolean isSetTempReference() {
		if (indoorControlAgent != null) {
			return indoorControlAgent.isSetTempReference();
		}

		return true;
	}

	public void setSetTempReference(boolean setTempReference) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setSetTempReference(setTempReference);
		}
	}

	public int getDhwOnOff() {
		if (dhwControlAgent != null) {
			if (dhwControlAgent.getOnOff() == 0) {
				return 0;
			} else {
				return 1;
			}
		}

		return 48;
	}

	/**
	 * unitType 67 always gets 48, whatever the agent holds.
	 */
	public int getOpModeLimit() {
		if (indoorControlAgent == null) {
			return 48;
		}

		if (unitType == 67) {
			return 48;
		} else {
			return indoorControlAgent.getOpModeLimit();
		}
	}

	/**
	 * The DHW side effect runs only after the agent accepts the new limit. It checks the limit the
	 * agent holds afterwards, not the argument. If that limit is 2 or 1, a DHW agent exists and
	 * controlCoolAndDhw is false, an off DHW agent is switched on.
	 */
	public boolean setOpModeLimit(int opMode) {
		if (indoorControlAgent == null) {
			return false;
		}

		boolean bRet = indoorControlAgent.setOpModeLimit(opMode);
		if (bRet && (indoorControlAgent.getOpModeLimit() == 2 || indoorControlAgent.getOpModeLimit() == 1)) {
			if (dhwControlAgent != null && controlCoolAndDhw == false) {
				if (dhwControlAgent.getOnOff() == 0) {
					setDhwOnOff(1);
				}
			}
		}

		return bRet;
	}

	public void setOpModeLimitDeviceOption(int opMode) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setOpModeLimitDeviceOption(opMode);
		}
	}

	/**
	 * Defaults to 2 without an indoor agent, not the 48 used by the other getters.
	 */
	public int getOpModeLimitDeviceOption() {
		if (indoorControlAgent != null) {
			return indoorControlAgent.getOpModeLimitDeviceOption();
		}
		return 2;
	}

	/**
	 * True if either the indoor or the DHW agent reports a temperature limit.
	 * isControlDHWTempLimit asks the DHW agent the same question on its own.
	 */
	public boolean isControledTempLimit() {
		if (indoorControlAgent != null && indoorControlAgent.isControledTempLimit() == true) {
			return true;
		}
		if (dhwControlAgent != null && dhwControlAgent.isControledTempLimit() == true) {
			return true;
		}
		return false;
	}

	public boolean isControlCoolTempLimit() {
		if (indoorControlAgent != null && indoorControlAgent.isControlCoolTempLimit() == true) {
			return true;
		}
		return false;
	}

	public boolean isControlHeatTempLimit() {
		if (indoorControlAgent != null && indoorControlAgent.isControlHeatTempLimit() == true) {
			return true;
		}
		return false;
	}

	public boolean isControlDHWTempLimit() {
		if (dhwControlAgent != null && dhwControlAgent.isControledTempLimit() == true) {
			return true;
		}
		return false;
	}

	/**
	 * Each option getter below reads the value only when its matching isUse flag is set and
	 * reports false otherwise; the setters are gated the same way.
	 */
	public boolean isHumanSensor() {
		if (optionDataCtrl.isUseHumanSensor()) {
			return optionDataCtrl.isHumanSensor();
		}
		return false;
	}

	public int getMdsOption() {
		return optionDataCtrl.getMdsOption();
	}

	public boolean isSupportMdsOption() {
		return optionDataCtrl.isUseMdsOption();
	}

	public boolean setHumanSensor(boolean isUse) {
		if (optionDataCtrl.isUseHumanSensor()) {
			return optionDataCtrl.setHumanSensor(isUse);
		}
		return false;
	}

	public boolean setMdsOption(int mds) {
		return optionDataCtrl.setMdsOption(mds);
	}

	public boolean isSpi() {
		if (optionDataCtrl.isUseSpi()) {
			return optionDataCtrl.isSpi();
		}
		return false;
	}

	public boolean isSlience() {
		if (optionDataCtrl.isUseSlience()) {
			return optionDataCtrl.isSlience();
		}
		return false;
	}

	public boolean setSpi(boolean isUse) {
		if (optionDataCtrl.isUseSpi()) {
			return optionDataCtrl.setSpi(isUse);
		}
		return false;
	}

	public boolean setSlience(boolean isUse) {
		if (optionDataCtrl.isUseSlience()) {
			return optionDataCtrl.setSlience(isUse);
		}
		return false;
	}

	public boolean setVacancyStatus(int val) {
		return optionDataCtrl.setVacancyStatus(val);
	}

	public boolean isHumidification() {
		if (optionDataCtrl.isUseHumidification()) {
			return optionDataCtrl.isHumidification();
		}
		return false;
	}

	public boolean setHumidification(boolean val) {
		if (optionDataCtrl.isUseHumidification()) {
			return optionDataCtrl.setHumidification(val);
		}
		return false;
	}

	public boolean isOuterCool() {
		if (optionDataCtrl.isUseOuterCool()) {
			return optionDataCtrl.isOuterCooling();
		}
		return false;
	}

	public boolean setOuterCooling(boolean val) {
		if (optionDataCtrl.isUseOuterCool()) {
			return optionDataCtrl.setOuterCooling(val);
		}
		return false;
	}

	public boolean isOaIntake() {
		if (optionDataCtrl.isUseOaIntake()) {
			return optionDataCtrl.isOaIntake();
		}
		return false;
	}

	public boolean setOaIntake(boolean val) {
		if (optionDataCtrl.isUseOaIntake()) {
			optionDataCtrl.setOaIntake(val);
		}
		return false;
	}

	public boolean isSupportVancancyStatus() {
		return optionDataCtrl.isSupportVancancyStatus();
	}

	public boolean isSupportEnterRoomStatus() {
		return optionDataCtrl.isSupportEnterRoomStatus();
	}

	public int getVacancyStatus() {
		return optionDataCtrl.getVacancyStatus();
	}

	public boolean isUseVacancyStatus() {
		if (optionDataCtrl.isSupportVancancyStatus()) {
			return optionDataCtrl.isUseVacancyStatus();
		}
		return false;
	}

	public boolean isUseEnterRoomStatus() {
		if (optionDataCtrl.isSupportEnterRoomStatus()) {
			return optionDataCtrl.isUseEnterRoomStatus();
		}
		return false;
	}

	/**
	 * Null when there is no indoor agent.
	 */
	public PreviousOpModeData getPreviousOpModeData(int level) {

		if (indoorControlAgent == null) {
			return null;
		}
		return indoorControlAgent.getPreviousOpModeData(level);
	}

	public int getIndoorOpMode() {
		if (indoorControlAgent == null) {
			return 48;
		}
		return indoorControlAgent.getOpMode();
	}

	public boolean isModifyOpModeLimitCoolOnly() {
		if (indoorControlAgent == null) {
			return false;
		}
		return indoorControlAgent.isModifyOpModeLimitCoolOnly();
	}

	public boolean isModifyOpModeLimitHeatOnly() {
		if (indoorControlAgent == null) {
			return false;
		}
		return indoorControlAgent.isModifyOpModeLimitHeatOnly();
	}

	public boolean isModifyCoolLowTempLimit() {
		if (indoorControlAgent == null) {
			return false;
		}
		return indoorControlAgent.isModifyCoolLowTempLimit();
	}

	public boolean isModifyHeatHighTempLimit() {
		if (indoorControlAgent == null) {
			return false;
		}
		return indoorControlAgent.isModifyHeatHighTempLimit();
	}

	public boolean isModifyDhwTempLimit() {
		if (dhwControlAgent == null) {
			return false;
		}
		return dhwControlAgent.isModifyDhwTempLimit();
	}

	public boolean setIndoorOpMode(int opMode) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setOpMode(opMode);
		}

		return false;
	}

	/**
	 * With isCurrent false, ERV mode 7 is replaced by the agent's previous ERV mode. With
	 * isCurrent true the raw mode is returned, 7 included.
	 */
	public int getErvOpMode(boolean isCurrent) {
		if (ervControlAgent == null) {
			return 48;
		}
		if (isCurrent == false) {
			if (ervControlAgent.getOpMode() == 7) {
				return ervControlAgent.getPreviousErvOpMode();
			} else {
				return ervControlAgent.getOpMode();
			}
		} else {
			return ervControlAgent.getOpMode();
		}
	}

	public boolean setErvOpMode(int opMode) {
		if (ervControlAgent != null) {
			ervControlAgent.setOpMode(opMode);
		}

		return false;
	}

	public int getDhwOpMode() {
		if (dhwControlAgent == null) {
			return 48;
		}
		return dhwControlAgent.getOpMode();
	}

	/**
	 * Requires the DHW agent to exist and be enabled, and returns whatever the agent's setOpMode
	 * reports.
	 */
	public boolean setDhwOpMode(int opMode) {
		if (dhwControlAgent != null && dhwControlAgent.isEnabled()) {
			if (dhwControlAgent.setOpMode(opMode)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The indoor temperature getters all return -1000.0 without an indoor agent, and the matching
	 * setters then do nothing.
	 */
	public double getIndoorSetTemp() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getSetTemp();
	}

	public double getIndoorSetTempWaterOut() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getSetTempWaterOut();
	}

	public double getIndoorMaxCoolLowTempLimit() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getIndoorMaxCoolLowTempLimit();
	}

	public void setIndoorMaxCoolLowTempLimit(double temp) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMaxCoolLowTempLimit(temp);
		}
	}

	public double getIndoorMaxCoolLowTempLimitWaterOut() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getIndoorMaxCoolLowTempLimitWaterOut();
	}

	public void setIndoorMaxCoolLowTempLimitWaterOut(double temp) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMaxCoolLowTempLimitWaterOut(temp);
		}
	}

	public double getIndoorMinCoolLowTempLimit() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getIndoorMinCoolLowTempLimit();
	}

	public void setIndoorMinCoolLowTempLimit(double temp) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMinCoolLowTempLimit(temp);
		}
	}

	public double getIndoorMinCoolLowTempLimitWaterOut() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getIndoorMinCoolLowTempLimitWaterOut();
	}

	public void setIndoorMinCoolLowTempLimitWaterOut(double temp) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMinCoolLowTempLimitWaterOut(temp);
		}
	}

	public double getIndoorMaxCoolHighTempLimit() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getIndoorMaxCoolHighTempLimit();
	}

	public void setIndoorMaxCoolHighTempLimit(double temp) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMaxCoolHighTempLimit(temp);
		}
	}

	public double getIndoorMaxCoolHighTempLimitWaterOut() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getIndoorMaxCoolHighTempLimitWaterOut();
	}

	public void setIndoorMaxCoolHighTempLimitWaterOut(double temp) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMaxCoolHighTempLimitWaterOut(temp);
		}
	}

	public double getIndoorMinCoolHighTempLimit() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getIndoorMinCoolHighTempLimit();
	}

	public void setIndoorMinCoolHighTempLimit(double temp) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMinCoolHighTempLimit(temp);
		}
	}

	public double getIndoorMinCoolHighTempLimitWaterOut() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getIndoorMinCoolHighTempLimitWaterOut();
	}

	public void setIndoorMinCoolHighTempLimitWaterOut(double temp) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMinCoolHighTempLimitWaterOut(temp);
		}
	}

	public double getIndoorMaxHeatHighTempLimit() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getIndoorMaxHeatHighTempLimit();
	}

	public void setIndoorMaxHeatHighTempLimit(double temp) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMaxHeatHighTempLimit(temp);
		}
	}

	public double getIndoorMaxHeatHighTempLimitWaterOut() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getIndoorMaxHeatHighTempLimitWaterOut();
	}

	public void setIndoorMaxHeatHighTempLimitWaterOut(double temp) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMaxHeatHighTempLimitWaterOut(temp);
		}
	}

	public double getIndoorMinHeatHighTempLimit() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getIndoorMinHeatHighTempLimit();
	}

	public void setIndoorMinHeatHighTempLimit(double temp) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMinHeatHighTempLimit(temp);
		}
	}

	public double getIndoorMinHeatHighTempLimitWaterOut() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getIndoorMinHeatHighTempLimitWaterOut();
	}

	public void setIndoorMinHeatHighTempLimitWaterOut(double temp) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMinHeatHighTempLimitWaterOut(temp);
		}
	}

	public double getIndoorMaxHeatLowTempLimit() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getIndoorMaxHeatLowTempLimit();
	}

	public void setIndoorMaxHeatLowTempLimit(double temp) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMaxHeatLowTempLimit(temp);
		}
	}

	public double getIndoorMaxHeatLowTempLimitWaterOut() {
		if (indoorControlAgent == null) {
			return -1000.0;
		}
		return indoorControlAgent.getIndoorMaxHeatLowTempLimitWaterOut();
	}

	public void setIndoorMaxHeatLowTempLimitWaterOut(double temp) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMaxHeatLowTempLimitWaterOut(temp);
		}
	}

}
