/*
 * Controls domestic hot water for one unit by combining the inherited power control, a
 * DhwOpModeControl built from a supported-mode bit mask, and an optional DhwTemperatureControl
 * that holds the set, current, default and limit temperatures. The temperature control is made by
 * createTemperatureControl and must exist before readytoAgent runs. When previous data is kept,
 * readytoAgent seeds one PreviousOpModeData per supported mode with the default temperature. These
 * records remember a set temperature for each mode: a mode change restores the new mode's stored
 * value, and each accepted set-temperature change is written back to the current mode's record.
 * Most temperature calls do nothing, return false or return -1000.0 when the agent is disabled or
 * has no temperature control.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

import com.sun.lwuit.xml.Element;

public class DhwControlAgent extends ControlAgent{
	protected DhwOpModeControl opModeCtrl = null;
	protected DhwTemperatureControl temperatureCtrl = null;
	
	protected PreviousOpModeData previousOpModeForce;
	protected PreviousOpModeData previousOpModeEco;
	protected PreviousOpModeData previousOpModeStandard;
	protected PreviousOpModeData previousOpModePower;
	
	/**
	 * Gates most operations: while false, setters return false and temperature getters return
	 * -1000.0.
	 */
	protected boolean enabled = true;
	
	public DhwControlAgent(boolean savePreviousData, int unitType, IControlDataUpdate target, byte data) {
		super(savePreviousData, unitType, target);
		opModeCtrl = new DhwOpModeControl(data);		
		opModeCtrl.setControlDataUpdateListener(target);
	}

	/**
	 * Does nothing if a temperature control already exists, so new range data needs
	 * destroyTemperatureControl first. The listener is attached, and changeTempRange runs only
	 * after both ranges are loaded.
	 */
	public void createTemperatureControl(byte[] minMaxData, byte[] tempLimitMinMaxData, IControlDataUpdate target){
		if(temperatureCtrl == null){
			temperatureCtrl = new DhwTemperatureControl();		
			temperatureCtrl.setMinMaxTemperature(minMaxData);
			temperatureCtrl.seTempLimitMinMaxTemperature(tempLimitMinMaxData);			
			temperatureCtrl.setControlDataUpdateListener(target);
			temperatureCtrl.changeTempRange();
		}
	}
	public void destroyTemperatureControl(){
		temperatureCtrl = null;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {		
		this.enabled = enabled;
	}
	
	/**
	 * Re-derives the temperature range first, then passes the resulting defaultTemp to each
	 * per-mode record that exists.
	 */
	public void changeTempScale(){		
		if(temperatureCtrl != null){
			temperatureCtrl.changeTempRange();
			if(usePreviousOpModeData){
				if(previousOpModeForce != null)
					previousOpModeForce.setPreviousOpModeTempData(temperatureCtrl.defaultTemp);
				if(previousOpModeEco != null)
					previousOpModeEco.setPreviousOpModeTempData(temperatureCtrl.defaultTemp);
				if(previousOpModeStandard != null)
					previousOpModeStandard.setPreviousOpModeTempData(temperatureCtrl.defaultTemp);
				if(previousOpModePower != null)
					previousOpModePower.setPreviousOpModeTempData(temperatureCtrl.defaultTemp);
			}
		}		
	}	
	
	/**
	 * Must run after createTemperatureControl, because without a temperature control no per-mode
	 * record is created. Each record starts at defaultTemp, and modifySetTemp then applies the
	 * limit adjustments.
	 */
	public void readytoAgent(){
		if(usePreviousOpModeData){
			if(opModeCtrl.useForceMode && temperatureCtrl != null)
				previousOpModeForce = new PreviousOpModeData(temperatureCtrl.defaultTemp);
			if(opModeCtrl.useEcoMode && temperatureCtrl != null)
				previousOpModeEco = new PreviousOpModeData(temperatureCtrl.defaultTemp);
			if(opModeCtrl.useStandardMode && temperatureCtrl != null)
				previousOpModeStandard = new PreviousOpModeData(temperatureCtrl.defaultTemp);
			if(opModeCtrl.usePowerMode && temperatureCtrl != null)
				previousOpModePower = new PreviousOpModeData(temperatureCtrl.defaultTemp);
		}
		
		modifySetTemp();
	}
	
	public boolean isSupportSetTemp(){
		if(enabled && temperatureCtrl != null)
			return true;
		return false;
	}
	
	public boolean isControledTempLimit(){
		if(enabled && temperatureCtrl != null)
			return temperatureCtrl.isControlTempLimit();
		return false;
	}	
	
	public double getDefaultTemp(){
		if(enabled && temperatureCtrl != null)
			return temperatureCtrl.defaultTemp;
		return -1000.0;
	}	
	
	@Override
	public Object clone() {
		// Deep-copies the op-mode control, the temperature control and the per-mode records so
		// that edits to the copy do not reach this agent. Listeners stay shared through
		// BaseControl.clone, and if the base clone fails, null is returned.
		DhwControlAgent o = (DhwControlAgent) super.clone();
		
		if(o != null){
			if(opModeCtrl != null)
				o.opModeCtrl = (DhwOpModeControl)opModeCtrl.clone();
			if(temperatureCtrl != null)
				o.temperatureCtrl = (DhwTemperatureControl)temperatureCtrl.clone();	
			if(previousOpModeForce != null)
				o.previousOpModeForce = (PreviousOpModeData)previousOpModeForce.clone();
			if(previousOpModeEco != null)
				o.previousOpModeEco = (PreviousOpModeData)previousOpModeEco.clone();
			if(previousOpModeStandard != null)
				o.previousOpModeStandard = (PreviousOpModeData)previousOpModeStandard.clone();
			if(previousOpModePower != null)
				o.previousOpModePower = (PreviousOpModeData)previousOpModePower.clone();
			
			o.enabled = enabled;
		}
		return o;
	}
	
	public boolean equalControlData(ControlAgent other) {	
		boolean bRet = true;
		
		if(other==null)
			return true;

		// A null other counts as equal. Power state is compared first, then the op mode.
		// Temperatures are compared only when both agents have a temperature control, so an agent
		// with one and an agent without one can still be equal.
		DhwControlAgent otherAgent = (DhwControlAgent)other;
		
		if(powerCtrl.onOff != otherAgent.powerCtrl.onOff)
			bRet = false;
		else if(!opModeCtrl.equalControlData(otherAgent.opModeCtrl))
			bRet = false;
		else if(temperatureCtrl != null && otherAgent.temperatureCtrl != null){
			if(!temperatureCtrl.equalControlData(otherAgent.temperatureCtrl))
				bRet = false;
		}

		return bRet;
	}
	
	public int getOpMode(){
		return opModeCtrl.opMode;
	}
	
	/**
	 * Unlike changeOpMode, this skips the supported-mode check and modifySetTemp: it only restores
	 * the new mode's stored set temperature and notifies with code 7.
	 */
	public boolean setOpMode(int changeMode){
		if(enabled == false)
			return false;
		
		boolean bRet = opModeCtrl.setOpMode(changeMode);
		if(bRet){
			changePreviousOpModeData();
			opModeCtrl.controlDataUpdate(7);
		}
		return bRet;
	}
	
	/**
	 * Change the desired Dhw Temp. Modify the Dhw Temp value by Temperature Limit and Default Temperature Range 
	 * @param dhwTemp the desired Dhw Temp
	 * @return  true: succeeded to change the Dhw Temp
	 */	
	public boolean changeSetTemp(double dhwTemp){
		// The new value goes through setSetTemp, which records it for the current mode, and then
		// modifySetTemp applies the limits. The return value reports only whether the raw value
		// was accepted.
		if(enabled && temperatureCtrl != null){
			boolean bRet = setSetTemp(dhwTemp);
			if(bRet)
				modifySetTemp();
			return bRet;
		}
		return false;
	}
	
	public boolean setSetTemp(double setTemp){
		boolean bRet = false;
		
		if(enabled && temperatureCtrl != null){
			bRet = temperatureCtrl.setSetTemp(setTemp);
			if(bRet){	
				setPreviousOpModeData_SetTemp();
			}
		}
		return bRet;
	}	
	
	public double getSetTemp(){
		if(enabled && temperatureCtrl != null)
			return temperatureCtrl.setTemp;	
		return -1000.0;
	}
	
	public void setCurrentDhwTemp(double currentTemp){
		if(enabled && temperatureCtrl != null)
			temperatureCtrl.setCurrentDhwTemp(currentTemp);			
	}
	
	public double getCurrentTemp(){
		if(enabled && temperatureCtrl != null)
			return temperatureCtrl.currentTemp;
		return -1000.0;
	}
	
	public void changePreviousOpModeData(){
		if(usePreviousOpModeData == false)
			return;

		// Codes follow DhwOpModeControl: 11 eco, 12 standard, 13 power and 14 force. The stored
		// value goes straight into temperatureCtrl, so the record is not rewritten here; any other
		// code leaves the set temperature unchanged.
		switch(opModeCtrl.opMode){
		case 11:
			if(previousOpModeEco != null && temperatureCtrl != null)
				temperatureCtrl.setSetTemp(previousOpModeEco.setTemp);
			break;
		case 12:
			if(previousOpModeStandard != null && temperatureCtrl != null)
				temperatureCtrl.setSetTemp(previousOpModeStandard.setTemp);
			break;
		case 13:
			if(previousOpModePower != null && temperatureCtrl != null)
				temperatureCtrl.setSetTemp(previousOpModePower.setTemp);
			break;
			
		case 14:
			if(previousOpModeForce != null && temperatureCtrl != null)
				temperatureCtrl.setSetTemp(previousOpModeForce.setTemp);
			break;
			
		default:
			break;
		}
	}	
	
	public void setPreviousOpModeData_SetTemp(){
		if(temperatureCtrl == null || usePreviousOpModeData == false)
			return;
	
		// Copies the current set temperature into the active mode's record, so the next switch
		// back to that mode restores this value.
		switch(opModeCtrl.opMode){
		case 11:
			if(previousOpModeEco != null)
				previousOpModeEco.setSetTemp(temperatureCtrl.setTemp);
			break;
		case 12:
			if(previousOpModeStandard != null)
				previousOpModeStandard.setSetTemp(temperatureCtrl.setTemp);
			break;
		case 13:
			if(previousOpModePower != null)
				previousOpModePower.setSetTemp(temperatureCtrl.setTemp);
			break;
		case 14:
			if(previousOpModeForce != null)
				previousOpModeForce.setSetTemp(temperatureCtrl.setTemp);
			break;
			
		default:
			break;
		}
	}
	
	public boolean isModifyDhwTempLimit(){
		if(enabled && temperatureCtrl != null){
			// Reported only while onOff is 0; otherwise the result is false.
			if(powerCtrl.onOff == 0)
				return temperatureCtrl.isModifyDhwTempLimit();
		}
		return false;
	}
	
	public boolean changeOpMode(int changeMode) {		
		if(enabled == false)
			return false;

		boolean bRet = false;
		
		// Only a code from 11 to 14 whose support flag is set is accepted. After the switch, the
		// stored temperature is restored first and modifySetTemp runs second. A restored value is
		// therefore adjusted to the current limits, and the adjusted value is written back to the
		// record before listeners receive code 7.
		if(opModeCtrl.changeableOpMode(changeMode)){		
			bRet = opModeCtrl.setOpMode(changeMode);
			if(bRet){
				changePreviousOpModeData();				
				modifySetTemp();
				opModeCtrl.controlDataUpdate(7);
			}
		}
		return bRet;
	}
	
	public boolean changeDhwLowTempLimit(double changeTemp){
		if(enabled && temperatureCtrl != null){
			// After the low limit changes, the set temperature is adjusted again against it.
			boolean bRet = temperatureCtrl.setDhwLowTempLimit(changeTemp);
			if(bRet){
				modifySetTemp();
			}
			return bRet;
		}
		return false;
	}	
	
	public boolean changeDhwHighTempLimit(double changeTemp){
		if(enabled && temperatureCtrl != null){
			// After the high limit changes, the set temperature is adjusted again against it.
			boolean bRet = temperatureCtrl.setDhwHighTempLimit(changeTemp);
			if(bRet){
				modifySetTemp();
			}
			return bRet;
		}
		return false;
	}
	
	
	/**
	 * Modify the Dhw Temp by the Dhw Temperature Limit Setting. 
	 * @return true: Dhw Temp is modified.
	 */
	public boolean modifySetTemp(){
		if(enabled && temperatureCtrl != null){
			boolean bRet1 = false;
			boolean bRet2 = false;
			boolean bRet3 = false;
			
			// All three adjustments run in this order on every call, because each result is stored
			// separately instead of short-circuiting. modifyTempLimit runs between them, and its
			// effect does not count toward the result. Any change is recorded for the active mode.
			bRet1 = temperatureCtrl.modifyDhwSetTemp();
			temperatureCtrl.modifyTempLimit();			
			bRet2 = temperatureCtrl.modifyDhwSetTempByDhwHighTempLimit();
			bRet3 = temperatureCtrl.modifyDhwSetTempByDhwLowTempLimit();
			
			if(bRet1 || bRet2 || bRet3){			
				setPreviousOpModeData_SetTemp();	
				return true;
			}
		}
		return false;
	}	
	
	public double getDhwMaxTemp(){
		if(enabled && temperatureCtrl != null)
			return temperatureCtrl.dhwMaxTemp;
		return -1000.0;
	}
	
	public double getDhwMinTemp(){
		if(enabled && temperatureCtrl != null)
			return temperatureCtrl.dhwMinTemp;
		return -1000.0;
	}
	
	/**
	 * Sets the limit without adjusting the set temperature again, unlike changeDhwLowTempLimit.
	 */
	public boolean setDhwLowTempLimit(double dhwMinTemp){
		boolean bRet = false;
		
		if(enabled && temperatureCtrl != null){
			bRet = temperatureCtrl.setDhwLowTempLimit(dhwMinTemp);
		}
		return bRet;
	}
	
	public boolean isApplyDhwHighTempLimit(){
		if(enabled && temperatureCtrl != null)
			return temperatureCtrl.isApplyDhwHighTempLimit();
		return false;
	}
	
	public boolean setApplyDhwHighTempLimit(boolean applyDhwHighTempLimit){
		boolean bRet = false;
		
		if(enabled && temperatureCtrl != null){
			bRet = temperatureCtrl.setApplyDhwHighTempLimit(applyDhwHighTempLimit);
		}
		return bRet;
	}
	
	public boolean isApplyDhwLowTempLimit(){
		if(enabled && temperatureCtrl != null)
			return temperatureCtrl.isApplyDhwLowTempLimit();
		return false;
	}
	
	public boolean setApplyDhwLowTempLimit(boolean applyDhwLowTempLimit){
		boolean bRet = false;
		
		if(enabled && temperatureCtrl != null){
			bRet = temperatureCtrl.setApplyDhwLowTempLimit(applyDhwLowTempLimit);
		}
		return bRet;
	}
	
	public boolean changeApplyDhwHighTempLimit(boolean changeValue){
		if(!enabled || temperatureCtrl == null)
			return false;
		
		boolean bRet = false;
		
		bRet = temperatureCtrl.setApplyDhwHighTempLimit(changeValue);
		// Adjusts the set temperature again only when the limit is switched on; switching it off
		// leaves the set temperature as it is.
		if(bRet && changeValue )
			modifySetTemp();
		
		return bRet;
	}
	
	public boolean changeApplyDhwLowTempLimit(boolean changeValue){
		if(!enabled || temperatureCtrl == null)
			return false;
		
		boolean bRet = false;
		
		bRet = temperatureCtrl.setApplyDhwLowTempLimit(changeValue);
		if(bRet && changeValue )
			modifySetTemp();
		
		return bRet;
	}
	
	/**
	 * Rewrites the supported-mode flags from a new bit mask without changing the current mode or
	 * the per-mode records.
	 */
	public void setDhwOpModeEnable(byte data){
		opModeCtrl.setDhwOpModeControlEnable(data);
	}	
	
	public double getDhwLowTempLimit(){
		if(enabled && temperatureCtrl != null)
			return temperatureCtrl.dhwLowTempLimit;
		return -1000.0;
	}	
	
	public double getDhwHighTempLimit(){
		if(enabled && temperatureCtrl != null)
			return temperatureCtrl.dhwHighTempLimit;
		return -1000.0;
	}
	
	public boolean setDhwHighTempLimit(double value){
		boolean bRet = false;
		
		if(enabled && temperatureCtrl != null){
			bRet = temperatureCtrl.setDhwHighTempLimit(value);
		}
		return bRet;
	}
	
	public boolean isSupportMode(int opMode){
		if(enabled && opModeCtrl.isSupportMode(opMode))
			return true;
		return false;
	}
	
	/**
	 * Works even when the agent is disabled, unlike isSupportMode.
	 */
	public void setSupportMode(int opMode, boolean enable){
		opModeCtrl.setSupportMode(opMode, enable);
	}
	
	public double getMaxDhwHighTempLimit(){
		if(enabled && temperatureCtrl != null){
			// The upper bound for the high limit is the smaller of the absolute maximum and the
			// high limit's own cap: dhwMaxTemp 65 and dhwHighTempLimitMax 70 give 65.
			return Math.min(temperatureCtrl.dhwMaxTemp, temperatureCtrl.dhwHighTempLimitMax);	
		}
		return -1000.0;
	}
	
	public void setMaxDhwHighTempLimit(double value){
		// Applies even while the agent is disabled; only a temperature control is required.
		if(temperatureCtrl != null){
			temperatureCtrl.dhwHighTempLimitMax = value;
		}
	}
	
	public double getMinDhwHighTempLimit(){
		if(enabled && temperatureCtrl != null){
			// The high limit may not go below the current low limit: a low limit of 40 and a
			// dhwHighTempLimitMin of 35 give 40.
			return Math.max(temperatureCtrl.dhwLowTempLimit, temperatureCtrl.dhwHighTempLimitMin);
		}
		return -1000.0;
	}
	
	public void setMinDhwHighTempLimit(double value){
		if(temperatureCtrl != null){
			temperatureCtrl.dhwHighTempLimitMin = value;
		}
	}
	
	public double getMaxDhwLowTempLimit(){
		if(enabled && temperatureCtrl != null){
			// The low limit may not exceed the current high limit or its own cap, whichever is
			// smaller.
			return Math.min(temperatureCtrl.dhwHighTempLimit, temperatureCtrl.dhwLowTempLimitMax);
		}
		return -1000.0;		
	}
	
	public void setMaxDhwLowTempLimit(double value){
		if(temperatureCtrl != null){
			temperatureCtrl.dhwLowTempLimitMax = value;
		}
	}
	
	public double getMinDhwLowTempLimit(){
		if(enabled && temperatureCtrl != null){
			// The low limit may not go below the absolute minimum or its own floor, whichever is
			// larger.
			return Math.max(temperatureCtrl.dhwMinTemp, temperatureCtrl.dhwLowTempLimitMin);
		}
		return -1000.0;	
	}
	
	public void setMinDhwLowTempLimit(double value){
		if(temperatureCtrl != null){
			temperatureCtrl.dhwLowTempLimitMin = value;
		}
	}
	
	public void writeXML(StringBuffer xml){	
		// Nothing is written without a temperature control; otherwise its attributes go inside one
		// self-closing DhwTempControl element.
		if(temperatureCtrl != null){
			xml.append("<DhwTempControl ");		
			temperatureCtrl.writeXML(xml);
			xml.append("/>\n");
		}		
	}
	
	public void readXML(Element element){		
		if(temperatureCtrl != null)
			temperatureCtrl.readXML(element);
	}
}
