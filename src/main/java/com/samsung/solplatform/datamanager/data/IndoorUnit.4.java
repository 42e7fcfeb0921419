package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.datamanager.data.controlfactor.DhwControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.DischargeTemperatureControl;
import com.samsung.solplatform.datamanager.data.controlfactor.IControlDataUpdate;
import com.samsung.solplatform.datamanager.data.controlfactor.IndoorControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.OptionDataControl;
import com.samsung.solplatform.datamanager.data.controlfactor.RemoteLevelControl;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.NasaUtility;
import com.samsung.solplatform.global.utils.Temperature;

/**
 * Every setting is delegated to the control objects below. remoteLevelCtrl and optionDataCtrl are
 * used without null checks and must be set before any call; the agents and
 * dischargeTemperatureCtrl may be null and are checked.
 */
public class IndoorUnit extends DvmUnit implements IControlDataUpdate
{
	protected RemoteLevelControl remoteLevelCtrl;
	protected OptionDataControl optionDataCtrl;
	protected DischargeTemperatureControl dischargeTemperatureCtrl;

	/**
	 * Handed to DischargeTemperatureControl only when it is created, so it must be filled before
	 * setSupportDischargeTemp(true).
	 */
	protected byte[] temperatureMinMaxData;

	protected IndoorControlAgent indoorControlAgent;
	protected DhwControlAgent dhwControlAgent;


	/**
	 * Returns false without reaching the agent if there is no DHW agent, a DHW thermostat is in
	 * use, or the remote level forbids the change.
	 */
	public boolean changeApplyDhwHighTempLimit(boolean changeValue)
	{
		boolean bRet = false;
		if (dhwControlAgent != null && !isUseDhwThermoStat() && remoteLevelCtrl.enableControlDhwHighTempLimit())
		{
			bRet = dhwControlAgent.changeApplyDhwHighTempLimit(changeValue);
		}

		return bRet;
	}

	public boolean changeApplyDhwLowTempLimit(boolean changeValue)
	{
		boolean bRet = false;
		if (dhwControlAgent != null && !isUseDhwThermoStat() && remoteLevelCtrl.enableControlDhwLowTempLimit())
		{
			bRet = dhwControlAgent.changeApplyDhwLowTempLimit(changeValue);
		}

		return bRet;
	}

	/**
	 * The four water-out limit changes refuse unit type 67 outright and also refuse when a
	 * thermostat is in use or no indoor agent exists.
	 */
	public boolean changeApplyCoolHighTempLimitWaterOut(boolean changeValue)
	{
		if (unitType == 67)
			return false;

		boolean bRet = false;

		if (indoorControlAgent != null && !isUseThermoStat())
		{
			bRet = indoorControlAgent.changeApplyCoolHighTempLimitWaterOut(changeValue);
		}

		return bRet;
	}

	public boolean changeApplyCoolLowTempLimitWaterOut(boolean changeValue)
	{
		if (unitType == 67)
			return false;

		boolean bRet = false;

		if (indoorControlAgent != null && !isUseThermoStat())
		{
			bRet = indoorControlAgent.changeApplyCoolLowTempLimitWaterOut(changeValue);
		}

		return bRet;
	}

	public boolean changeApplyHeatHighTempLimitWaterOut(boolean changeValue)
	{
		if (unitType == 67)
			return false;

		boolean bRet = false;

		if (indoorControlAgent != null && !isUseThermoStat())
		{
			bRet = indoorControlAgent.changeApplyHeatHighTempLimitWaterOut(changeValue);
		}

		return bRet;
	}

	public boolean changeApplyHeatLowTempLimitWaterOut(boolean changeValue)
	{
		if (unitType == 67)
			return false;

		boolean bRet = false;

		if (indoorControlAgent != null && !isUseThermoStat())
		{
			bRet = indoorControlAgent.changeApplyHeatLowTempLimitWaterOut(changeValue);
		}

		return bRet;
	}

	/**
	 * Unit type 67 is always refused. Types 58, 59 and 63 to 66 skip the remote level check, but
	 * the agent and thermostat checks still apply to them.
	 */
	public boolean changeApplyCoolHighTempLimit(boolean changeValue)
	{
		if (unitType == 67)
			return false;

		if ((unitType == 63) || (unitType == 64) ||
			(unitType == 65) || (unitType == 66) ||
			(unitType == 59) || (unitType == 58) ||
			remoteLevelCtrl.enableControlCoolHighTempLimit())
		{
			boolean bRet = false;

			if (indoorControlAgent != null && !isUseThermoStat())
			{
				bRet = indoorControlAgent.changeApplyCoolHighTempLimit(changeValue);
			}

			return bRet;
		}
		else
		{
			return false;
		}
	}

	public boolean changeApplyCoolLowTempLimit(boolean changeValue)
	{
		if (unitType == 67)
			return false;

		if ((unitType == 63) || (unitType == 64) ||
				(unitType == 65) || (unitType == 66) ||
				(unitType == 59) || (unitType == 58) ||
				remoteLevelCtrl.enableControlCoolLowTempLimit())
		{
			boolean bRet = false;

			if (indoorControlAgent != null && !isUseThermoStat())
			{
				bRet = indoorControlAgent.changeApplyCoolLowTempLimit(changeValue);
			}

			return bRet;
		}
		else
		{
			return false;
		}
	}

	public boolean changeApplyHeatHighTempLimit(boolean changeValue)
	{
		if (unitType == 67)
			return false;

		if ((unitType == 63) || (unitType == 64) ||
				(unitType == 65) || (unitType == 66) ||
				(unitType == 59) || (unitType == 58) ||
			 remoteLevelCtrl.enableControlHeatHighTempLimit())
		{
			boolean bRet = false;

			if (indoorControlAgent != null && !isUseThermoStat())
			{
				bRet = indoorControlAgent.changeApplyHeatHighTempLimit(changeValue);
			}

			return bRet;
		}
		else
		{
			return false;
		}
	}

	public boolean changeApplyHeatLowTempLimit(boolean changeValue)
	{
		if (unitType == 67)
			return false;

		if ((unitType == 63) || (unitType == 64) ||
				(unitType == 65) || (unitType == 66) ||
				(unitType == 59) || (unitType == 58) ||
				remoteLevelCtrl.enableControlHeatLowTempLimit())
		{
			boolean bRet = false;

			if (indoorControlAgent != null && !isUseThermoStat())
			{
				bRet = indoorControlAgent.changeApplyHeatLowTempLimit(changeValue);
			}

			return bRet;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Level presets apply only when interfaceModule is 2. The level itself is always passed on to
	 * remoteLevelCtrl, whatever the module.
	 */
	public boolean setRemoteLevel(int changeLv)
	{
		if (interfaceModule == 2)
		{
			switch (changeLv)
			{
				case 0: // 전체미확정
				{
					remoteLevelCtrl.setSettingLevelAll((byte)0);
					remoteLevelCtrl.setControlLevelAll((byte)0);
					break;
				}
				case 1: // 로컬 모드
				{
					// In local mode a unit whose on/off status reads 0 gets level 0 for both
					// settings and control. Otherwise it gets the configured top levels.
					remoteLevelCtrl.setSettingLevelAll((getOnOffStatus(true) == 0)?(byte)0:(byte)SystemConfig.topRemoteSettingLv);
					remoteLevelCtrl.setControlLevelAll((getOnOffStatus(true) == 0)?(byte)0:(byte)SystemConfig.topRemoteControlLv);
					break;
				}
				case 2: // 리모트 모드
				{
					remoteLevelCtrl.setSettingLevelAll((byte)SystemConfig.topRemoteSettingLv);
					remoteLevelCtrl.setControlLevelAll((byte)SystemConfig.topRemoteControlLv);
					break;
				}
			}
		}


		return remoteLevelCtrl.setRemoteLevel(changeLv);
	}

	public int getRemoteLevel()
	{
		return remoteLevelCtrl.getRemoteLevel();
	}

	public int getControlLevelAll()
	{
		return remoteLevelCtrl.getControlLevelAll();
	}

	public int getSettingLevelAll()
	{
		return remoteLevelCtrl.getSettingLevelAll();
	}

	/*#region  Option 관련 설정 */

	public boolean setUseHumanSensor(boolean value)
	{
		return optionDataCtrl.setUseHumanSensor(value);
	}

	public boolean setUseHumidification(boolean value)
	{
		return optionDataCtrl.setUseHumidification(value);
	}

	public boolean setUseOuterCooling(boolean value)
	{
		return optionDataCtrl.setUseOuterCooling(value);
	}

	public boolean setUseHumidity(boolean value)
	{
		return optionDataCtrl.setUseHumidity(value);
	}

	public boolean setUseOaIntake(boolean value)
	{
		return optionDataCtrl.setUseOaIntake(value);
	}

	public boolean setUseCleanUp(boolean value)
	{
		return optionDataCtrl.setUseCleanUp(value);
	}

	public boolean setUseAutoClean(boolean value) { return optionDataCtrl.setUseAutoClean(value); }

	/**
	 * Returns false without storing anything when the unit does not report support for this
	 * status.
	 */
	public boolean setUseVacancyStatus(boolean value)
	{
		if(optionDataCtrl.isSupportVancancyStatus())
		{
			return optionDataCtrl.setUseVacancyStatus(value);
		}

		return false;
	}

	public boolean setUseEnterRoomStatus(boolean value)
	{
		if(optionDataCtrl.isSupportEnterRoomStatus())
		{
			return optionDataCtrl.setUseEnterRoomStatus(value);
		}

		return false;
	}

	public int getVacancyOpMode()
	{
		return optionDataCtrl.getVacancyOpMode();
	}

	public void setVacancyOpMode(int vacancyOpMode)
	{
		optionDataCtrl.setVacancyOpMode(vacancyOpMode);
	}

	public boolean changeVacancyOpMode(int vacancyOpMode)
	{
		return optionDataCtrl.changeVacancyOpMode(vacancyOpMode);
	}

	public int getVacancyFanSpeed()
	{
		return optionDataCtrl.getVacancyFanSpeed();
	}

	public void setVacancyFanSpeed(int vacancyFanSpeed)
	{
		optionDataCtrl.setVacancyFanSpeed(vacancyFanSpeed);
	}

	public boolean changeVacancyFanSpeed(int vacancyFanSpeed)
	{
		return optionDataCtrl.changeVacancyFanSpeed(vacancyFanSpeed);
	}

	public double getVacancySetTemp()
	{
		return optionDataCtrl.getVacancySetTemp();
	}

	public void setVacancySetTemp(double vacancySetTemp)
	{
		optionDataCtrl.setVacancySetTemp(vacancySetTemp);
	}

	public boolean changeVacancySetTemp(double vacancySetTemp)
	{
		return optionDataCtrl.changeVacancySetTemp(vacancySetTemp);
	}

	public int getEnterRoomOpMode()
	{
		return optionDataCtrl.getEnterRoomOpMode();
	}

	public void setEnterRoomOpMode(int enterRoomOpMode)
	{
		optionDataCtrl.setEnterRoomOpMode(enterRoomOpMode);
	}

	public boolean changeEnterRoomOpMode(int enterRoomOpMode)
	{
		return optionDataCtrl.changeEnterRoomOpMode(enterRoomOpMode);
	}

	public int getEnterRoomFanSpeed()
	{
		return optionDataCtrl.getEnterRoomFanSpeed();
	}

	public void setEnterRoomFanSpeed(int enterRoomFanSpeed)
	{
		optionDataCtrl.setEnterRoomFanSpeed(enterRoomFanSpeed);
	}

	public boolean changeEnterRoomFanSpeed(int enterRoomFanSpeed)
	{
		return optionDataCtrl.changeEnterRoomFanSpeed(enterRoomFanSpeed);
	}

	public double getEnterRoomSetTemp()
	{
		return optionDataCtrl.getEnterRoomSetTemp();
	}

	public void setEnterRoomSetTemp(double enterRoomSetTemp)
	{
		optionDataCtrl.setEnterRoomSetTemp(enterRoomSetTemp);
	}

	public boolean changeEnterRoomSetTemp(double enterRoomSetTemp)
	{
		return optionDataCtrl.changeEnterRoomSetTemp(enterRoomSetTemp);
	}

	public boolean changeVacancyStatus(int value) { return setVacancyStatus(value); }

	public boolean changeUseVacancyStatus(boolean value) { return setUseVacancyStatus(value); }
	public boolean changeUseEnterRoomStatus(boolean value) { return setUseEnterRoomStatus(value); }

	/**
	 * Packed layout: byte 0 is the op mode, byte 1 is the fan speed, bytes 2 and 3 are the set
	 * temperature, low byte first. Mode or fan values above 4 leave the stored value unchanged.
	 */
	public boolean changeVacancySetting(int intData)
	{
		switch (intData & 0xFF)
		{
			case 0:
			{
				setVacancyOpMode(0);
				break;
			}
			case 1:
			{
				setVacancyOpMode(1);
				break;
			}
			case 2:
			{
				setVacancyOpMode(2);
				break;
			}
			case 3:
			{
				setVacancyOpMode(3);
				break;
			}
			case 4:
			{
				setVacancyOpMode(4);
				break;
			}
		}

		// received fan speed levels map to the internal values in reverse order
		switch (((intData >> 8) & 0xFF))
		{
			case 0:
			{
				setVacancyFanSpeed(0);
				break;
			}
			case 1:
			{
				setVacancyFanSpeed(4);
				break;
			}
			case 2:
			{
				setVacancyFanSpeed(3);
				break;
			}
			case 3:
			{
				setVacancyFanSpeed(2);
				break;
			}
			case 4:
			{
				setVacancyFanSpeed(1);
				break;
			}
		}

		// upper two bytes: set temperature in 0.1 degree Celsius units
		int data = (((intData >> 16) & 0xFF) + (((intData >> 24) & 0xFF) << 8));
		// Example: bytes 2 and 3 of 0xFA and 0x00 give 250, which is 25.0. A zero temperature is
		// stored as 0.0 and never converted to Fahrenheit.
		double tempData = 0.0;

		if (data != 0)
		{
			tempData = ((double)data) * 0.1;
			if (SystemConfig.temperatureScale == 1)
			{
				tempData = Temperature.toFahrenheit(tempData);
			}

			setVacancySetTemp(tempData);
		}
		else
		{
			setVacancySetTemp(tempData);
		}

		return true;
	}

	/**
	 * Same packed layout, fan speed reversal and temperature rules as changeVacancySetting(int),
	 * applied to the enter-room values.
	 */
	public boolean changeEnterRoomSetting(int intData)
	{
		switch (intData & 0xFF)
		{
			case 0:
			{
				setEnterRoomOpMode(0);
				break;
			}
			case 1:
			{
				setEnterRoomOpMode(1);
				break;
			}
			case 2:
			{
				setEnterRoomOpMode(2);
				break;
			}
			case 3:
			{
				setEnterRoomOpMode(3);
				break;
			}
			case 4:
			{
				setEnterRoomOpMode(4);
				break;
			}
		}

		switch (((intData >> 8) & 0xFF))
		{
			case 0:
			{
				setEnterRoomFanSpeed(0);
				break;
			}
			case 1:
			{
				setEnterRoomFanSpeed(4);
				break;
			}
			case 2:
			{
				setEnterRoomFanSpeed(3);
				break;
			}
			case 3:
			{
				setEnterRoomFanSpeed(2);
				break;
			}
			case 4:
			{
				setEnterRoomFanSpeed(1);
				break;
			}
		}

		int data = (((intData >> 16) & 0xFF) + (((intData >> 24) & 0xFF) << 8));
		double tempData = 0.0;

		if (data != 0)
		{
			tempData = ((double)data) * 0.1;
			if (SystemConfig.temperatureScale == 1)
			{
				tempData = Temperature.toFahrenheit(tempData);
			}

			setEnterRoomSetTemp(tempData);
		}
		else
		{
			setEnterRoomSetTemp(tempData);
		}

		return true;
	}

	/**
	 * Byte order here is reversed from the int form. Index 3 is the op mode, index 2 is the fan
	 * speed, and indexes 0 and 1 hold the temperature high byte first. Null or empty input returns
	 * false and changes nothing.
	 */
	public boolean changeVacancySetting(byte[] byteData)
	{
		if (byteData != null && byteData.length > 0 && byteData.length <= 4)
		{
			// The bytes are signed, so raw values 0x80 and above are negative and match no case.
			// The stored mode is then left as it was.
			switch (byteData[3])
			{
				case 0:
				{
					setVacancyOpMode(0);
					break;
				}
				case 1:
				{
					setVacancyOpMode(1);
					break;
				}
				case 2:
				{
					setVacancyOpMode(2);
					break;
				}
				case 3:
				{
					setVacancyOpMode(3);
					break;
				}
				case 4:
				{
					setVacancyOpMode(4);
					break;
				}
			}

			switch (byteData[2])
			{
				case 0:
				{
					setVacancyFanSpeed(0);
					break;
				}
				case 1:
				{
					setVacancyFanSpeed(4);
					break;
				}
				case 2:
				{
					setVacancyFanSpeed(3);
					break;
				}
				case 3:
				{
					setVacancyFanSpeed(2);
					break;
				}
				case 4:
				{
					setVacancyFanSpeed(1);
					break;
				}
			}

			// The mask drops the sign extension of the high byte. Example: {0x01, 0x04} gives 260,
			// which is 26.0.
			int data = ((byteData[0] << 8) & 0xFF00) + (byteData[1] & 0xFF);
			double tempData = 0.0;

			if (data != 0)
			{
				tempData = ((double)data) * 0.1;
				if (SystemConfig.temperatureScale == 1)
				{
					tempData = Temperature.toFahrenheit(tempData);
				}

				setVacancySetTemp(tempData);
			}
			else
			{
				setVacancySetTemp(tempData);
			}

			return true;
		}

		return false;
	}

	/**
	 * Same index layout and rules as changeVacancySetting(byte[]), applied to the enter-room
	 * values.
	 */
	public boolean changeEnterRoomSetting(byte[] byteData)
	{
		if (byteData != null && byteData.length > 0 && byteData.length <= 4)
		{
			switch (byteData[3])
			{
				case 0:
				{
					setEnterRoomOpMode(0);
					break;
				}
				case 1:
				{
					setEnterRoomOpMode(1);
					break;
				}
				case 2:
				{
					setEnterRoomOpMode(2);
					break;
				}
				case 3:
				{
					setEnterRoomOpMode(3);
					break;
				}
				case 4:
				{
					setEnterRoomOpMode(4);
					break;
				}
			}

			switch (byteData[2])
			{
				case 0:
				{
					setEnterRoomFanSpeed(0);
					break;
				}
				case 1:
				{
					setEnterRoomFanSpeed(4);
					break;
				}
				case 2:
				{
					setEnterRoomFanSpeed(3);
					break;
				}
				case 3:
				{
					setEnterRoomFanSpeed(2);
					break;
				}
				case 4:
				{
					setEnterRoomFanSpeed(1);
					break;
				}
			}

			int data = ((byteData[0] << 8) & 0xFF00) + (byteData[1] & 0xFF);
			double tempData = 0.0;

			if (data != 0)
			{
				tempData = ((double)data) * 0.1;
				if (SystemConfig.temperatureScale == 1)
				{
					tempData = Temperature.toFahrenheit(tempData);
				}

				setEnterRoomSetTemp(tempData);
			}
			else
			{
				setEnterRoomSetTemp(tempData);
			}

			return true;
		}

		return false;
	}

	/**
	 * Packs the currently stored vacancy mode, fan speed and temperature. It reflects the last
	 * values set, whichever changeVacancySetting overload set them.
	 */
	public int makeVacancySetting()
	{
		return NasaUtility.makeVacancySetting(getVacancyOpMode(), getVacancyFanSpeed(), getVacancySetTemp());
	}

	public int makeEnterRoomSetting()
	{
		return NasaUtility.makeEnterRoomSetting(getEnterRoomOpMode(), getEnterRoomFanSpeed(), getEnterRoomSetTemp());
	}

	/*#endregion*/

	public boolean setUseSpi(boolean value)
	{
		return optionDataCtrl.setUseSpi(value);
	}

	public boolean setDischargeTempEnable(boolean value)
	{
		return optionDataCtrl.setDischargeTempEnable(value);
	}

	public boolean setUseSlience(boolean value)
	{
		return optionDataCtrl.setUseSlience(value);
	}

	public boolean isCanProtectSnowControl()
	{
		return optionDataCtrl.isCanProtectSnowControl();
	}

	public void setCanProtectSnowControl(boolean canProtectSnowControl)
	{
		optionDataCtrl.setCanProtectSnowControl(canProtectSnowControl);
	}

	public boolean isUseProtectSnowControl()
	{
		return optionDataCtrl.isUseProtectSnowControl();
	}

	public boolean setUseProtectSnowControl(boolean value)
	{
		return optionDataCtrl.setUseProtectSnowControl(value);
	}

	/**
	 * Unlike setUseProtectSnowControl, this requires chiller control to be enabled and the
	 * capability to be present. Otherwise it returns false and leaves the flag unchanged.
	 */
	public boolean changeUseProtectSnowControl(boolean value)
	{
		if (optionDataCtrl.isEnableChillerControl() && optionDataCtrl.isCanProtectSnowControl())
		{
			return optionDataCtrl.setUseProtectSnowControl(value);
		}
		else
		{
			return false;
		}
	}

	public boolean isCanSprinklingControl()
	{
		return optionDataCtrl.isCanSprinklingControl();
	}

	public void setCanSprinklingControl(boolean value)
	{
		optionDataCtrl.setCanSprinklingControl(value);
	}

	public boolean isUseSprinklingControl()
	{
		return optionDataCtrl.isUseSprinklingControl();
	}

	public boolean setUseSprinklingControl(boolean value)
	{
		return optionDataCtrl.setUseSprinklingControl(value);
	}

	/**
	 * Same gate as changeUseProtectSnowControl: chiller control and the sprinkling capability must
	 * both be present.
	 */
	public boolean changeUseSprinklingControl(boolean value)
	{
		if (optionDataCtrl.isEnableChillerControl() && optionDataCtrl.isCanSprinklingControl())
		{
			return optionDataCtrl.setUseSprinklingControl(value);
		}
		else
		{
			return false;
		}
	}

	public boolean setAntiFreeze(boolean value) { return optionDataCtrl.setAntiFreeze(value); }

	public boolean isAntiFreeze()
	{ return optionDataCtrl.isAntiFreeze(); }

	public boolean isCanChillerSilentControl()
	{ return optionDataCtrl.isCanChillerSilentControl(); }

	public void setCanChillerSilentControl(boolean canNightSilentControl) { optionDataCtrl.setCanChillerSilentControl(canNightSilentControl); }

	public boolean isUseChillerSilentControl() { return optionDataCtrl.isUseChillerSilentControl(); }

	public boolean setUseChillerSilentControl(boolean value) { return optionDataCtrl.setUseChillerSilentControl(value); }

	/**
	 * Same gate as the other chiller options: chiller control and the silent capability must both
	 * be present.
	 */
	public boolean changeUseChillerSilentControl(boolean value) {
		if (optionDataCtrl.isEnableChillerControl() && optionDataCtrl.isCanChillerSilentControl())
		{
			return optionDataCtrl.setUseChillerSilentControl(value);
		}
		else
		{
			return false;
		}
	}

	/**
	 * Reports false whenever discharge temperature is unsupported, even if the enable flag is set.
	 */
	public boolean isDischargeTempEnable()
	{
		if(optionDataCtrl.isSupportDischargeTemp())
		{
			return optionDataCtrl.isDischargeTempEnable();
		}

		return false;
	}

	public boolean isUseHumanSensor()
	{
		return optionDataCtrl.isUseHumanSensor();
	}

	/**
	 * Checks only the support flag. isSupportDischargeTemp also requires the control object to
	 * exist.
	 */
	public boolean isUseDischargeTemp()
	{
		return optionDataCtrl.isSupportDischargeTemp();
	}

	public boolean isSupportDischargeTemp()
	{
		if(dischargeTemperatureCtrl != null)
		{
			return optionDataCtrl.isSupportDischargeTemp();
		}
		else
		{
			return false;
		}
	}

	/**
	 * Enabling again while a control already exists keeps it and its current values. Disabling
	 * drops the control, so a later enable builds a fresh one from temperatureMinMaxData.
	 */
	public void setSupportDischargeTemp(boolean enable)
	{
		if(enable)
		{
			if(dischargeTemperatureCtrl == null)
			{
				optionDataCtrl.setSupportDischargeTemp(true);
				dischargeTemperatureCtrl = new DischargeTemperatureControl(unitType, temperatureMinMaxData);
				// Registers this unit as the update listener so the new control can report its
				// changes back through IControlDataUpdate.
				dischargeTemperatureCtrl.setControlDataUpdateListener(this);
			}
		}
		else
		{
			optionDataCtrl.setSupportDischargeTemp(false);
			dischargeTemperatureCtrl = null;
		}
	}

	public boolean isUseHumidification()
	{
		return optionDataCtrl.isUseHumidification();
	}

	public boolean isUseOuterCool()
	{
		return optionDataCtrl.isUseOuterCool();
	}

	public boolean isUseOaIntake()
	{
		return optionDataCtrl.isUseOaIntake();
	}

	public boolean isUseHumidity()
	{
		return optionDataCtrl.isUseHumidity();
	}

	public boolean isUseSpi()
	{
		return optionDataCtrl.isUseSpi();
	}

	public boolean isUseSlience()
	{
		return optionDataCtrl.isUseSlience();
	}

	public boolean isReadOnlySpi()
	{
		return optionDataCtrl.isReadOnlySpi();
	}

	public boolean isUseAutoClean() { return optionDataCtrl.isUseAutoClean(); }

	public boolean isAutoClean() { return optionDataCtrl.isAutoClean(); }

	/**
	 * Does nothing and returns false unless the auto clean option is in use.
	 */
	public boolean setAutoClean(boolean value)
	{
		boolean bRet = false;
		if(optionDataCtrl.isUseAutoClean())
		{
			bRet = optionDataCtrl.setAutoClean(value);
		}
		return bRet;
	}
	/**
	 * Does nothing and returns false unless the clean up option is in use.
	 */
	public boolean setCleanUp(boolean value)
	{
		boolean bRet = false;
		if(optionDataCtrl.isUseCleanUp())
		{
			bRet = optionDataCtrl.setCleanUp(value);
		}
		return bRet;
	}

	/**
	 * -1000.0 means unsupported and is never a real reading. Callers must check for it before
	 * using the value as a temperature.
	 */
	public double getHeatDischargeTemp()
	{
		if(optionDataCtrl.isSupportDischargeTemp() && dischargeTemperatureCtrl != null)
		{
			return dischargeTemperatureCtrl.getHeatDischargeTemp();
		}
		else
		{
			return -1000.0;
		}
	}

	/**
	 * Returns false when unsupported, so the value is neither stored nor forwarded.
	 */
	public boolean setHeatDischargeTemp(double changesetDischarge)
	{ 
		if(optionDataCtrl.isSupportDischargeTemp() && dischargeTemperatureCtrl != null)
		{
			return dischargeTemperatureCtrl.setHeatDischargeTemp(changesetDischarge);
		}
		else
		{
			return false;
		}
	}

	public double getCoolDischargeTemp()
	{
		if(optionDataCtrl.isSupportDischargeTemp() && dischargeTemperatureCtrl != null)
		{
			return dischargeTemperatureCtrl.getCoolDischargeTemp();
		}
		else
		{
			return -1000.0;
		}
	}

	public boolean setCoolDischargeTemp(double changesetDischarge)
	{
		if(optionDataCtrl.isSupportDischargeTemp() && dischargeTemperatureCtrl != null)
		{
			return dischargeTemperatureCtrl.setCoolDischargeTemp(changesetDischarge);
		}
		else
		{
			return false;
		}
	}
}
