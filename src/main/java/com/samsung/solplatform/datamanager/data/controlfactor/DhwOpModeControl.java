/*
 * Keeps the active hot-water operation mode and the set of the four modes the unit supports, with
 * that set decoded from a bit mask. Codes 11, 12, 13 and 14 map to eco, standard, power and force.
 * changeableOpMode checks a code against this mapping, while setOpMode stores any code and reports
 * only whether it differed from the current one.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

public class DhwOpModeControl extends BaseControl{
	
	/**
	 * Starts at 11, the eco code, even if eco is not supported.
	 */
	protected int opMode = 11;
	
	protected boolean useForceMode = false;
	protected boolean useEcoMode = false;
	protected boolean useStandardMode = false;
	protected boolean usePowerMode = false;
		
	public DhwOpModeControl(byte data) {		

		setDhwOpModeControlEnable(data);
	}
	
	// bit 0: force, bit 1: eco, bit 2: standard, bit 3: power
	public void setDhwOpModeControlEnable(byte data){
		// Only bits 0 to 3 are read, so sign extension of the byte does not matter; for example,
		// 0x05 enables force and standard.
		useForceMode = ((data >> 0) & 0x01) == 1;
		useEcoMode = ((data >> 1) & 0x01) == 1;
		useStandardMode = ((data >> 2) & 0x01) == 1;
		usePowerMode = ((data >> 3) & 0x01) == 1;	
	}
	
	public boolean isEnabled(){
		return useForceMode || useEcoMode || useStandardMode || usePowerMode;
	}
	
	@Override
	public Object clone() {
		
		DhwOpModeControl data = (DhwOpModeControl)super.clone();
		
		return data;
	}
	
	public boolean equalControlData(BaseControl other) {
		boolean bRet = true;
		
		if(other==null)
			return true;

		// Only the active mode is compared; a null other counts as equal.
		DhwOpModeControl otherOpMode = (DhwOpModeControl)other;
 
		if(opMode != otherOpMode.opMode)
			bRet = false;
		
		return bRet;
	}
	
	public boolean setOpMode(int changeMode){
		if(opMode != changeMode){
			opMode = changeMode;			
			return true;
		}
		return false;
	}
	
	public boolean changeableOpMode(int changeMode){
		
		if(changeMode != 11 && changeMode != 14
				&& changeMode != 13 && changeMode != 12)
			return false;
		

		if(changeMode == 14 && useForceMode == false)
			return false;
		if(changeMode == 11 && useEcoMode == false)
			return false;
		if(changeMode == 12 && useStandardMode == false)
			return false;
		if(changeMode == 13 && usePowerMode == false)
			return false;
			

		return true;
	}	
	
	public boolean isSupportMode(int opMode){
		boolean bRet = false;
		switch(opMode){
		case 14:
			bRet = useForceMode;
			break;
		case 11:
			bRet = useEcoMode;	
			break;
		case 12:
			bRet = useStandardMode;
			break;
		case 13:
			bRet = usePowerMode;
			break;
		default:
			break;
		}
			
		return bRet;
	}
	
	public void setSupportMode(int opMode, boolean enable){
		switch(opMode){
		case 14:
			useForceMode = enable;
			break;
		case 11:
			useEcoMode = enable;	
			break;
		case 12:
			useStandardMode = enable;
			break;
		case 13:
			usePowerMode = enable;
			break;
		default:
			break;
		}
	}
}
