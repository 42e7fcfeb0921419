/*
 * Tracks which indoor operation modes a unit supports, the current mode, the mode the unit really
 * runs while in auto, and an optional cooling-side or heating-side mode limit. Supported modes
 * come from a bitmask. setOpModeLimit checks a new limit against the device option and the
 * supported modes. It then calls modifyOpModeLimit, which moves a conflicting current mode to an
 * allowed fallback. changeableOpMode applies the same limit rules to a requested mode. Changes are
 * reported by passing codes 5, 19 and 59 to controlDataUpdate.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

public class IndoorOpModeControl extends BaseControl{
	/**
	 * Values for opModeLimitDeviceOption, read only by setOpModeLimit; the default 1 adds no
	 * device-side restriction.
	 */
	public static final int ALLOW_OPMODELIMIT_DEVICE = 1;
	public static final int DISALLOW_OPMODELIMIT_DEVICE = 2;	
	public static final int COOLONLY_OPMODELIMIT_DEVICE = 3;
	public static final int HEATONLY_OPMODELIMIT_DEVICE = 4;	
	
	protected boolean useAutoMode, useCoolMode, useDryMode, useHeatMode, useFanMode, useStorageCoolMode, useStorageHeatMode;
	protected boolean useModeLimitControl, useCoolOnlyModeLimit,  useHeatOnlyModeLimit;
	protected int opModeLimitDeviceOption = ALLOW_OPMODELIMIT_DEVICE;
	protected int opMode = 0, alternativeMode = 0;
	/**
	 * The initial -1000 matches none of 26, 27 or 29, so auto mode is never treated as conflicting
	 * with a limit until setAutoModeOpMode stores a real value.
	 */
	protected int autoMode_OpMode = -1000;
	/**
	 * 0 means no limit; changeableOpMode treats 1 and 2 as blocking heat modes, and 3 and 4 as
	 * blocking cool and dry modes.
	 */
	protected int opModeLimit = 0;
	
	public IndoorOpModeControl(byte data){
		setOpModeControlEnable(data);
		
		return;
	}
	// bit0:auto, bit1:cool, bit2:dry, bit3:fan, bit4:heat, bit5:storage cool, bit6:storage heat
	public void setOpModeControlEnable(byte data){
		// Example: data 0x13 (binary 0010011) sets bits 0, 1 and 4, enabling auto, cool and heat
		// only.
		useAutoMode = (((data>>0) & 0x01) == 0x01);
		useCoolMode = (((data>>1) & 0x01) == 0x01);
		useDryMode = (((data>>2) & 0x01) == 0x01);
		useFanMode = (((data>>3) & 0x01) == 0x01);
		useHeatMode = (((data>>4) & 0x01) == 0x01);
		useStorageCoolMode = (((data>>5) & 0x01) == 0x01);
		useStorageHeatMode = (((data>>6) & 0x01) == 0x01);
	}
	// opMode 0:auto, 1:cool, 2:dry, 3:fan, 4:heat, 15:storage cool, 16:storage heat
	public boolean isSupportMode(int opMode){
		boolean bRet =false;
		// Any code outside 0–4, 15 and 16 leaves bRet false, so unknown modes are reported as
		// unsupported.
		switch(opMode){
			case 0:		bRet=useAutoMode;	break;
			case 1:		bRet=useCoolMode;	break;
			case 2:		bRet=useDryMode;	break;
			case 3:		bRet=useFanMode;	break;
			case 4:		bRet=useHeatMode;	break;
			case 15:	bRet=useStorageCoolMode;	break;
			case 16:	bRet=useStorageHeatMode;	break;
		}
		return bRet;
	}
	public boolean isUseModeLimitControl(){
		return useModeLimitControl;
	}
	public boolean isUseCoolOnlyModeLimit(){
		return useCoolOnlyModeLimit;
	}
	public boolean isUseHeatOnlyModeLimit(){
		return useHeatOnlyModeLimit;
	}
	public void setUseModeLimitControl(boolean value){
		this.useModeLimitControl = value;
	}
	public void setUseCoolOnlyModeLimit(boolean value){
		this.useCoolOnlyModeLimit = value;
	}
	public void setUseHeatOnlyModeLimit(boolean value){
		this.useHeatOnlyModeLimit = value;
	}
	public boolean setAlternativeMode(int changeAlternativeMode){
		if(alternativeMode != changeAlternativeMode){
			alternativeMode = changeAlternativeMode;
			controlDataUpdate(59);			
			return true;
		}
		return false;
	}
	/**
	 * 운전모드 정보를 변경한다.
	 */
	public boolean setOpMode(int changeMode){
		// No update code is fired here; modifyOpModeLimit fires code 5 itself when this returns
		// true.
		if(opMode != changeMode){
			opMode = changeMode;
			return true;
		}
		return false;
	}
	/**
	 * Auto Mode일 때 실제 동작 중인 모드값을 저장한다.
	 */
	public void setAutoModeOpMode(int value){
		this.autoMode_OpMode = value;
	}
	/**
	 * 제한 설정이 불가하거나 값이 같은 경우에는 false를 리턴, 설정이 변경된 경우에는 true를 리턴한다.
	 */
	public boolean setOpModeLimit(int value){
		// Checks run in this order: device option, then the limit side, then whether anything
		// changed. Example: with the cool-only option, value 3 is rejected before the mode bits
		// are looked at.
		if(opModeLimitDeviceOption == DISALLOW_OPMODELIMIT_DEVICE){
			return false;
		}
		if(opModeLimitDeviceOption == COOLONLY_OPMODELIMIT_DEVICE){
			if(value == 3 || value == 4) return false;
		}
		if(opModeLimitDeviceOption ==HEATONLY_OPMODELIMIT_DEVICE){
			if(value == 1 || value == 2) return false;
		}
		// A cooling-side limit needs fan, cool or storage cool support, because those are the only
		// fallbacks modifyOpModeLimit can switch to. The heating side works the same way.
		if(value == 1 || value == 2){
			if(!useFanMode&&!useCoolMode&&!useStorageCoolMode) return false;
		}
		else if(value == 3 || value == 4){
			if(!useFanMode&&!useHeatMode&&!useStorageHeatMode) return false;	
		}
		// modifyOpModeLimit runs before code 19 is sent, so when the mode has to be corrected,
		// code 5 is fired first.
		if(opModeLimit != value){
			opModeLimit = value;
			modifyOpModeLimit();
			controlDataUpdate(19);
			return true;
		}
		return false;
	}
	/**지원 여부 및 제한값을 확인하여 변경 가능한 운전모드인지 확인한다.
	 */
	public boolean changeableOpMode(int changeMode){
		switch(changeMode){
			case 0:
			case 1:
			case 4:
			case 3:
			case 2:
			case 15:
			case 16:
				break;
			default:
				return false;
		}
		
		if(changeMode == 0 && useAutoMode == false) return false;
		else if(changeMode == 1 && useCoolMode == false) return false;
		else if(changeMode == 2 && useDryMode == false) return false;
		else if(changeMode == 3 && useFanMode == false) return false;
		else if(changeMode == 4 && useHeatMode == false) return false;		
		else if(changeMode == 15 && useStorageCoolMode == false) return false;
		else if(changeMode == 16 && useStorageHeatMode == false) return false;
		
		// Example: with limit 3, cool (1) is refused; fan (3) and auto (0) are never blocked by
		// any limit.
		if((opModeLimit==4 || opModeLimit==3) && 
		   (changeMode==1 || changeMode==2 || changeMode == 15)){
			return false;
		}
		if((opModeLimit==2 || opModeLimit==1) && 
		   (changeMode==4 || changeMode == 16)){	
			return false;
		}
		
		return true;
	}
	
	/**
	 * Uses the same conflict test as modifyOpModeLimit for limits 1 and 2 but changes no state.
	 */
	public boolean isModifyOpModeLimitCoolOnly() {
		if(opModeLimit == 1 || opModeLimit == 2){
			if( (opMode == 0 && autoMode_OpMode == 29)
					|| opMode == 4 || opMode == 16) {				
				return true;
			}
		}
		return false;
	}
	public boolean isModifyOpModeLimitHeatOnly() {
		if(opModeLimit == 3 || opModeLimit == 4){
			if( (opMode == 0 && (autoMode_OpMode == 26 || autoMode_OpMode == 27))
					|| opMode == 1 || opMode == 2 
					|| opMode == 15) {			
				return true;
			}
		}
		return false;
	}
	public void modifyOpModeLimit(){
		boolean bChanged = false;
		
		if(opModeLimit == 0) return;
		
		// Limits 1 and 3 try fan first, while 2 and 4 try cool or heat first. Example: limit 2
		// with opMode 4 and both fan and cool supported moves opMode to 1. When no fallback is
		// supported, the limit is reset to 0 and no code is fired.
		if(opModeLimit == 1) {
			if((opMode == 0  && autoMode_OpMode == 29 )
					|| opMode == 4
					|| opMode == 16) {			
				if(useFanMode)	bChanged = setOpMode(3);
				else if(useCoolMode)	bChanged = setOpMode(1);
				else if(useStorageCoolMode) bChanged = setOpMode(15);
				else opModeLimit = 0;
			}
		}
		else if(opModeLimit == 2) {
			if((opMode == 0 && autoMode_OpMode == 29 )
					|| opMode == 4
					|| opMode == 16) {			
				if(useCoolMode)	bChanged = setOpMode(1);
				else if(useFanMode)	bChanged = setOpMode(3);
				else if(useStorageCoolMode) bChanged = setOpMode(15);
				else opModeLimit = 0;
			}
		}
		else if(opModeLimit == 3) {
			if( (opMode == 0 && (autoMode_OpMode == 26 || autoMode_OpMode == 27))
					|| opMode == 1
					|| opMode == 2 
					|| opMode == 15) {		
				if(useFanMode)	bChanged = setOpMode(3);
				else if(useHeatMode)	bChanged = setOpMode(4);
				else if(useStorageHeatMode) bChanged = setOpMode(16);
				else opModeLimit = 0;
			}
		}
		else if(opModeLimit == 4) {
			if( (opMode == 0 && (autoMode_OpMode == 26 || autoMode_OpMode == 27))
					|| opMode == 1
					|| opMode == 2 
					|| opMode == 15) {			
				if(useHeatMode)	bChanged = setOpMode(4);
				else if(useFanMode)		bChanged = setOpMode(3);
				else if(useStorageHeatMode) bChanged = setOpMode(16);
				else opModeLimit = 0;
			}
		}			
		// Code 5 is sent only when setOpMode really changed opMode.
		if(bChanged) controlDataUpdate(5);
		
		return;
	}
	
	@Override
	public Object clone(){
		IndoorOpModeControl cloneControl = (IndoorOpModeControl)super.clone();
		return cloneControl;
	}
	@Override
	public boolean equalControlData(BaseControl baseControl) {
		boolean bRet = true;
		if(baseControl == null) return true;
		
		IndoorOpModeControl opModeControl = (IndoorOpModeControl) baseControl;
		
		if (this.opMode != opModeControl.opMode){
			bRet = false;
		}
		else if (this.opModeLimit != opModeControl.opModeLimit){
			bRet = false;
		}
		return bRet;
	}
}
