package com.samsung.solplatform.datamanager.data.controlfactor;

import com.samsung.solplatform.global.config.DevelopConfig;

/**
 * Remote Control Level Data class
 */
public class RemoteLevelControl extends BaseControl {

	/**
	 * Master을 건드려 전체가 제어/설정 되는 레벨(Master 제어/설정 제외)
	 */
	protected int remoteLevel = 0; /* RANGE : 0 ~ 3 */

	/**
	 * Master만 제어가능(Master만 ON/OFF 가능), No:0
	 * 각 Byte 별로 제어불가도 Master가 판단하지 않음. (1이어도 %연산자로 처리해야 함)
	 * 255는 무조건 제어불가 이고, 0~254는 remoteLevel보다 작으면, 불가로 처리함.
	 */
	protected byte controlLevelAll = 0; /* RANGE : 0 ~ 255 */

	/**
	 * On/Off(Master 이외에는 제어가능), No:1
	 */
	protected byte controlLevelOnOff = 0; /* RANGE : 0 ~ 255 */

	/**
	 * Operation Mode, No:2
	 */
	protected byte controlLevelOpMode = 0; /* RANGE : 0 ~ 255 */

	/**
	 * Fan Speed, No:3
	 */
	protected byte controlLevelFanSpeed = 0; /* RANGE : 0 ~ 255 */

	/**
	 * AirSwing, No:4
	 */
	protected byte controlLevelAirSwing = 0; /* RANGE : 0 ~ 255 */

	/**
	 * Set-Temp Control, No:5
	 */
	protected byte controlLevelSetTemp = 0; /* RANGE : 0 ~ 255 */

	/**
	 * Master만 설정불가(Master의 설정 반영 레벨)
	 */
	protected byte settingLevelAll = 0; /* RANGE : 0 ~ 255 */

	/**
	 * Master Only, Master 에 의해 설정되는 제한된 리미트, No:8
	 */
	protected byte controlLevelOpModeLimit = 0; /* RANGE : 0 ~ 255 */
	/**
	 * Each limit has a control level, which gates the enableControl...Limit check, and a setting
	 * level. Only the control levels for the Dhw pair are checked by enableControlDhw...TempLimit
	 * methods, and no setters for the Dhw fields are shown here.
	 */
	protected byte settingLevelOpModeLimit = 0; /* 0:(UnUsed) ~ | 0x8 | 0x10 | 0x20 */

	protected byte controlLevelCoolHighTempLimit = 0; /* RANGE : 0 ~ 255 */
	protected byte controlLevelCoolLowTempLimit = 0; /* RANGE : 0 ~ 255 */
	protected byte controlLevelHeatHighTempLimit = 0; /* RANGE : 0 ~ 255 */
	protected byte controlLevelHeatLowTempLimit = 0; /* RANGE : 0 ~ 255 */
	protected byte settingLevelCoolHighTempLimit = 0; /* RANGE : 0 ~ 255 */
	protected byte settingLevelCoolLowTempLimit = 0; /* RANGE : 0 ~ 255 */
	protected byte settingLevelHeatHighTempLimit = 0; /* RANGE : 0 ~ 255 */
	protected byte settingLevelHeatLowTempLimit = 0; /* RANGE : 0 ~ 255 */

	protected byte controlLevelDhwHighTempLimit = 0; /* RANGE : 0 ~ 255 */
	protected byte settingLevelDhwHighTempLimit = 0; /* RANGE : 0 ~ 255 */
	protected byte controlLevelDhwLowTempLimit = 0; /* RANGE : 0 ~ 255 */
	protected byte settingLevelDhwLowTempLimit = 0; /* RANGE : 0 ~ 255 */

	/*
	 * RemoteLevelControl data 의 Setter/Getter 정의
	 */
	/* ---------------------------------------------------------------------------------- */

	/**
	 * remoteLevel 설정
	 * @param newRemoteLevel Remote Level
	 * @return 값이 바뀌었으면 true, 아니면 false
	 */
	public boolean setRemoteLevel(int newRemoteLevel) {
		// Returns true and reports the change only when the value actually differs, so setting the
		// same level twice does not raise a second update.
		if(remoteLevel != newRemoteLevel) {
			remoteLevel = newRemoteLevel;
			// 17 is the identifier this class passes to controlDataUpdate for a remote-level
			// change. Keep it in step with whatever reads that identifier in BaseControl.
			controlDataUpdate(17);
			return true;
		}
		return false;
	}

	/**
	 * 복사
	 */
	public Object clone() {
		// This relies on BaseControl.clone for the copy. All fields here are primitives, so a
		// shallow copy is enough for them.
		return (RemoteLevelControl)super.clone();
	}

	/**
	 * control 데이타가 서로 같는지 비교한다.
	 * @param p  RemoteLevelControl의하여 간주 될  BaseControl
	 * @return 비교하는 데이타가 모두 똑같거나 p 가 null 이면 true, 아니면 false를 return 함
	 */
	@Override
	public boolean equalControlData(BaseControl p) {
		boolean bRet = true;

		// A null argument counts as "equal", which means callers see no change rather than a
		// difference.
		if(null == p)
			return true;

		// This throws ClassCastException if p is a BaseControl of another subclass.
		RemoteLevelControl pp = (RemoteLevelControl)p;
		// Only the fields listed in this chain take part in the comparison. Add a branch here for
		// any new field that must count.
		if(remoteLevel != pp.remoteLevel) {
			bRet = false;
		}
		else if(controlLevelAll != pp.controlLevelAll) {
			bRet = false;
		}
		else if(controlLevelOnOff != pp.controlLevelOnOff) {
			bRet = false;
		}
		else if(controlLevelOpMode != pp.controlLevelOpMode) {
			bRet = false;
		}
		else if(controlLevelFanSpeed != pp.controlLevelFanSpeed) {
			bRet = false;
		}
		else if(controlLevelAirSwing != pp.controlLevelAirSwing) {
			bRet = false;
		}
		else if(controlLevelSetTemp != pp.controlLevelSetTemp) {
			bRet = false;
		}
		else if(settingLevelAll != pp.settingLevelAll) {
			bRet = false;
		}
		else if(controlLevelOpModeLimit != pp.controlLevelOpModeLimit) {
			bRet = false;
		}
		else if(controlLevelCoolHighTempLimit != pp.controlLevelCoolHighTempLimit) {
			bRet = false;
		}
		else if(controlLevelCoolLowTempLimit != pp.controlLevelCoolLowTempLimit) {
			bRet = false;
		}
		else if(controlLevelHeatHighTempLimit != pp.controlLevelHeatHighTempLimit) {
			bRet = false;
		}
		else if(controlLevelHeatLowTempLimit != pp.controlLevelHeatLowTempLimit) {
			bRet = false;
		}
		else if(controlLevelDhwHighTempLimit != pp.controlLevelDhwHighTempLimit) {
			bRet = false;
		}
		else if(controlLevelDhwLowTempLimit != pp.controlLevelDhwLowTempLimit) {
			bRet = false;
		}
		else if(settingLevelOpModeLimit != pp.settingLevelOpModeLimit) {
			bRet = false;
		}
		else if(settingLevelCoolHighTempLimit != pp.settingLevelCoolHighTempLimit) {
			bRet = false;
		}
		else if(settingLevelCoolLowTempLimit != pp.settingLevelCoolLowTempLimit) {
			bRet = false;
		}
		else if(settingLevelHeatHighTempLimit != pp.settingLevelHeatHighTempLimit) {
			bRet = false;
		}
		else if(settingLevelHeatLowTempLimit != pp.settingLevelHeatLowTempLimit) {
			bRet = false;
		}
		else if(settingLevelDhwHighTempLimit != pp.settingLevelDhwHighTempLimit) {
			bRet = false;
		}
		else if(settingLevelDhwLowTempLimit != pp.settingLevelDhwLowTempLimit) {
			bRet = false;
		}

		return bRet;
	}

	/**
	 * Setter  ---------------------------------------------------------------------------
	 */

	/**
	 * AC 용
	 */

	/**
	 * 	@param controlLevelAllRemoteControl Control Level All
	 */
	public void setControlLevelAll(byte controlLevelAllRemoteControl) {
		this.controlLevelAll = controlLevelAllRemoteControl;
	}

	/**
	 * 	@param controlLevelOnOff the controlLevelOnOff to set
	 */
	public void setControlLevelOnOff(byte controlLevelOnOff) {
		this.controlLevelOnOff = controlLevelOnOff;
	}


	/**
	 * 	@param controlLevelOpMode the controlLevelOpMode to set
	 */
	public void setControlLevelOpMode(byte controlLevelOpMode) {
		this.controlLevelOpMode = controlLevelOpMode;
	}

	/**
	 * 	@return controlLevelOpMode
	 */
	public byte getControlLevelOpMode() {
		return this.controlLevelOpMode;
	}

	/**
	 * 	@param controlLevelFanSpeed the controlLevelFanSpeed to set
	 */
	public void setControlLevelFanSpeed(byte controlLevelFanSpeed) {
		this.controlLevelFanSpeed = controlLevelFanSpeed;
	}

	/**
	 * 	@param controlLevelAirSwing the controlLevelAirSwing to set
	 */
	public void setControlLevelAirSwing(byte controlLevelAirSwing) {
		this.controlLevelAirSwing = controlLevelAirSwing;
	}

	/**
	 * 	@param controlLevelSetTemp the controlLevelSetTemp to set
	 */
	public void setControlLevelSetTemp(byte controlLevelSetTemp) {
		this.controlLevelSetTemp = controlLevelSetTemp;
	}

	/**
	 * 	@param settingLevelAllRemoteControl Setting Level All
	 */
	public void setSettingLevelAll(byte settingLevelAllRemoteControl) {
		this.settingLevelAll = settingLevelAllRemoteControl;
	}

	/**
	 *  @param controlLevelOpModeLimit 운전 Mode 제한 레벨
	 */
	public void setControlLevelOpModeLimit(byte controlLevelOpModeLimit) {
		this.controlLevelOpModeLimit = controlLevelOpModeLimit;
	}

	/**
	 * @param settingLevelOpModeLimit 운전 Mode Setting 값
	 */
	public void setSettingLevelOpModeLimit(byte settingLevelOpModeLimit) {
		this.settingLevelOpModeLimit = settingLevelOpModeLimit;
	}

	/**
	 * Cool 상한 온도 제한
	 * @param controlLevelCoolHighTempLimit Control Level
	 */
	public void setControlLevelCoolHighTempLimit(byte controlLevelCoolHighTempLimit) {
		this.controlLevelCoolHighTempLimit = controlLevelCoolHighTempLimit;
	}

	/**
	 * Cool 하한 온도 제한
	 * @param controlLevelCoolLowTempLimit  Control Level
	 */
	public void setControlLevelCoolLowTempLimit(byte controlLevelCoolLowTempLimit) {
		this.controlLevelCoolLowTempLimit = controlLevelCoolLowTempLimit;
	}

	/**
	 * Heat 상한 온도 제한
	 * @param controlLevelHeatHighTempLimit  Control Level
	 */
	public void setControlLevelHeatHighTempLimit(byte controlLevelHeatHighTempLimit) {
		this.controlLevelHeatHighTempLimit = controlLevelHeatHighTempLimit;
	}

	/**
	 * Heat 하한 온도 제한
	 * @param controlLevelHeatLowTempLimit Control Level
	 */
	public void setControlLevelHeatLowTempLimit(byte controlLevelHeatLowTempLimit) {
		this.controlLevelHeatLowTempLimit = controlLevelHeatLowTempLimit;
	}

	/**
	 * Cool 상한 온도 제한 설정 값
	 * @param settingLevelCoolHighTempLimit Setting Level
	 */
	public void setSettingLevelCoolHighTempLimit(byte settingLevelCoolHighTempLimit) {
		this.settingLevelCoolHighTempLimit = settingLevelCoolHighTempLimit;
	}

	/**
	 * Cool 하한 온도 제한 설정 값
	 * @param settingLevelCoolLowTempLimit Setting Level
	 */
	public void setSettingLevelCoolLowTempLimit(byte settingLevelCoolLowTempLimit) {
		this.settingLevelCoolLowTempLimit = settingLevelCoolLowTempLimit;
	}

	/**
	 * Heat 상한 온도 제한 설정 값
	 * @param settingLevelHeatHighTempLimit Setting Level
	 */
	public void setSettingLevelHeatHighTempLimit(byte settingLevelHeatHighTempLimit) {
		this.settingLevelHeatHighTempLimit = settingLevelHeatHighTempLimit;
	}

	/**
	 * Heat 하한 온도 제한 설정 값
	 * @param settingLevelHeatLowTempLimit Setting Level
	 */
	public void setSettingLevelHeatLowTempLimit(byte settingLevelHeatLowTempLimit) {
		this.settingLevelHeatLowTempLimit = settingLevelHeatLowTempLimit;
	}

	/**
	 * Getter  ---------------------------------------------------------------------------
	 */

	/**
	 * Remote Level 리턴
	 * @return  int  Remote Level
	 */
	public int getRemoteLevel() {
		return remoteLevel;
	}

	/**
	 * Control Level All 리턴
	 * @return controlLevelAll
	 */
	public byte getControlLevelAll() {
		return controlLevelAll;
	}

	/**
	 * Setting Leve All 리턴
	 * @return settingLevelAll
	 */
	public byte getSettingLevelAll() {
		return settingLevelAll;
	}

	/**
	 * Control On/Off  제한  제어가능 여부
	 * @return less than projectDeviceNo : true,   greate than projectDeviceNo : false
	 */
	public boolean enableControlOnOff() {
		// The fields are signed bytes, so they are read here as unsigned 0-255 before the
		// comparison. Both the global controlLevelAll and the per-function level must be
		// <= projectDeviceNo for control to be allowed.
		if((controlLevelAll & 0xFF) <= DevelopConfig.projectDeviceNo && (controlLevelOnOff & 0xFF) <= DevelopConfig.projectDeviceNo)
			return true;

		return false;
	}

	/**
	 * Control OperationMode  제한  제어가능 여부
	 * @return less than projectDeviceNo : true,   greate than projectDeviceNo : false
	 */
	public boolean enableControlOpMode() {
		if((controlLevelAll & 0xFF) <= DevelopConfig.projectDeviceNo && (controlLevelOpMode & 0xFF) <= DevelopConfig.projectDeviceNo)
			return true;

		return false;
	}


	/**
	 * Control SetTemp  제한  제어가능 여부
	 * @return less than projectDeviceNo : true,   greate than projectDeviceNo : false
	 */
	public boolean enableControlSetTemp() {
		if((controlLevelAll & 0xFF) <= DevelopConfig.projectDeviceNo && (controlLevelSetTemp & 0xFF) <= DevelopConfig.projectDeviceNo)
			return true;
		return false;
	}

	/**
	 * Control FanSpeed  제한  제어가능 여부
	 * @return less than projectDeviceNo : true,   greate than projectDeviceNo : false
	 */
	public boolean enableControlFanSpeed() {
		if((controlLevelAll & 0xFF) <= DevelopConfig.projectDeviceNo && (controlLevelFanSpeed & 0xFF) <= DevelopConfig.projectDeviceNo)
			return true;
		return false;
	}

	/**
	 * Control AirSwing  제한  제어가능 여부
	 * @return less than projectDeviceNo : true,   greate than projectDeviceNo : false
	 */
	public boolean enableControlAirSwing() {
		if((controlLevelAll & 0xFF) <= DevelopConfig.projectDeviceNo && (controlLevelAirSwing & 0xFF) <= DevelopConfig.projectDeviceNo)
			return true;
		return false;
	}

	/**
	 * Remote Level 제한  제어가능 여부
	 * @return less than projectDeviceNo : true,   greate than projectDeviceNo : false
	 */
	public boolean enableControlRemoteLevel() {
		// The remote level is gated by settingLevelAll alone, not by controlLevelAll.
		if((settingLevelAll & 0xFF) <= DevelopConfig.projectDeviceNo)
			return true;
		return false;
	}

	/**
	 * OperationMode Limit 제한  제어가능 여부
	 * @return less than projectDeviceNo : true,   greate than projectDeviceNo : false
	 */
	public boolean enableControlOpModeLimit() {
		// The limit checks compare the limit's own control level only. controlLevelAll is not
		// consulted here.
		if((controlLevelOpModeLimit & 0xFF) <= DevelopConfig.projectDeviceNo)
			return true;
		return false;
	}

	/**
	 * Cool Low Temperature  제한  제어가능 여부
	 * @return less than projectDeviceNo : true,   greate than projectDeviceNo : false
	 */
	public boolean enableControlCoolLowTempLimit() {
		if((controlLevelCoolLowTempLimit & 0xFF) <= DevelopConfig.projectDeviceNo)
			return true;
		return false;
	}

	/**
	 * Cool HighTemperature  제한  제어가능 여부
	 * @return less than projectDeviceNo : true,   greate than projectDeviceNo : false
	 */
	public boolean enableControlCoolHighTempLimit() {
		if((controlLevelCoolHighTempLimit & 0xFF) <= DevelopConfig.projectDeviceNo)
			return true;
		return false;
	}
	/**
	 * Heat Low Temperature  제한  제어가능 여부
	 * @return less than projectDeviceNo : true,   greate than projectDeviceNo : false
	 */
	public boolean enableControlHeatLowTempLimit() {
		if((controlLevelHeatLowTempLimit & 0xFF) <= DevelopConfig.projectDeviceNo)
			return true;
		return false;
	}

	/**
	 * Heat High Temperature  제한  제어가능 여부
	 * @return less than projectDeviceNo : true,   greate than projectDeviceNo : false
	 */
	public boolean enableControlHeatHighTempLimit() {
		if((controlLevelHeatHighTempLimit & 0xFF) <= DevelopConfig.projectDeviceNo)
			return true;
		return false;
	}

	/**
	 * Dhw High Temperature  제한  제어가능 여부
	 * @return less than projectDeviceNo : true,   greate than projectDeviceNo : false
	 */
	public boolean enableControlDhwHighTempLimit() {
		if((controlLevelDhwHighTempLimit & 0xFF) <= DevelopConfig.projectDeviceNo)
			return true;
		return false;
	}

	/**
	 * Dhw Low Temperature  제한  제어가능 여부
	 * @return less than projectDeviceNo : true,   greate than projectDeviceNo : false
	 */
	public boolean enableControlDhwLowTempLimit() {
		if((controlLevelDhwLowTempLimit & 0xFF) <= DevelopConfig.projectDeviceNo)
			return true;
		return false;
	}

}
