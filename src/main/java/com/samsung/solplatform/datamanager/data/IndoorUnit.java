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
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.NasaUtility;

public class IndoorUnit extends DvmUnit implements IControlDataUpdate {
    protected int indoorModelType = 50;
    protected int rmc = 255;
    protected byte[] productOption;
    protected byte[] installOption1;
    protected byte[] installOption2;
    protected byte[] cycleSeg;
    protected byte[] indoorAbleFunction;
    protected byte[] temperatureMinMaxData;
    protected byte[] ehsTemperatureMinMaxData;
    protected byte[] fsvTemperatureMinMaxData;      
    protected byte[] moduleChillerTemperatureMinMaxData; 

    protected boolean wiredRemoconDisable;
    protected boolean runningAlgorithm;
    protected boolean runningControlLogic;
    protected boolean runningPeakControl;
    protected boolean runningDefrost;
    
    private boolean runningControlCoolTempLimit;
    private boolean runningControlHeatTempLimit;
    private boolean runningControlDHWTempLimit;
    protected double roomTemp = 24.0;
    protected int legacyDeviceTemperatureScale = 0;
    protected boolean outGoing = false;
    protected boolean controlCoolAndDhw = false;
    protected boolean isGHP = false;
    protected boolean thermoOn = false;
    protected boolean received4097 = false;
    protected int groupMasterNo;
    protected int moduleMasterNo;
    protected int groupNo;
    protected int moduleNo;
    
    protected RemoteLevelControl remoteLevelCtrl;
    
    protected OptionDataControl optionDataCtrl;
    protected IndoorCycleDataControl cycleDataCtrl;
    protected DischargeTemperatureControl dischargeTemperatureCtrl;
    protected FilterControl filterCtrl;
    protected AirSwingControl airSwingCtrl;
    

    protected IndoorControlAgent indoorControlAgent;


	protected DhwControlAgent dhwControlAgent;
    protected ErvControlAgent ervControlAgent;
    
    protected int moduleChillerErrorCode;
    protected int mcuAddr = 255;
    protected int mcuPortNo = 255;
    
    protected boolean specialIgnoreSettingTempValue;
    
    /**
     * Each control is given this unit as its listener so that changes inside it come back through
     * IControlDataUpdate.
     */
    public IndoorUnit() {
        addr.setDeviceGroup(1);
        unitType = 50;
        
        if (remoteLevelCtrl == null)
        {
            remoteLevelCtrl = new RemoteLevelControl();
            remoteLevelCtrl.setControlDataUpdateListener(this);
        }
        
        if (optionDataCtrl == null)
        {
            optionDataCtrl = new OptionDataControl();
            optionDataCtrl.setControlDataUpdateListener(this);
        }
        
        if (cycleDataCtrl == null)
        {
            cycleDataCtrl = new IndoorCycleDataControl();
            cycleDataCtrl.setControlDataUpdateListener(this);
        }
    }

    public IndoorUnit(Address addr) {
        super(addr);
        // The device group is set on the address passed in by the caller.
        addr.setDeviceGroup(1);
        unitType = 50;
        
        if (remoteLevelCtrl == null)
        {
            remoteLevelCtrl = new RemoteLevelControl();
            remoteLevelCtrl.setControlDataUpdateListener(this);
        }
        
        if (optionDataCtrl == null)
        {
            optionDataCtrl = new OptionDataControl();
            optionDataCtrl.setControlDataUpdateListener(this);
        }
        
        if (cycleDataCtrl == null)
        {
            cycleDataCtrl = new IndoorCycleDataControl();
            cycleDataCtrl.setControlDataUpdateListener(this);
        }
    }
    
    public boolean isThermoOn() {
        return thermoOn;
    }
    
    
    /**
     * Update 97 fires only on a real change, so repeated reports of the same state are silent.
     */
    public void setThermoOn(boolean thermoOn) {
        if (this.thermoOn != thermoOn)
        {
            this.thermoOn = thermoOn;
            invokeUpdateEvent(97);
        }
    }

    boolean savePreviousModeData = true;
    
    
    public boolean isSavePreviousModeData() {
        return savePreviousModeData;
    }

    public void setSavePreviousModeData(boolean savePreviousModeData) {
        this.savePreviousModeData = savePreviousModeData;
    }

    public boolean isSpecialIgnoreSettingTempValue() {
        return specialIgnoreSettingTempValue;
    }


    public void setSpecialIgnoreSettingTempValue(boolean specialIgnoreHeatTemp) {
        this.specialIgnoreSettingTempValue = specialIgnoreHeatTemp;
    }

    public int getMcuAddr() {
        return mcuAddr;
    }


    public void setMcuAddr(int mcuAddr) {
        this.mcuAddr = mcuAddr;
    }
    
    public int getMcuPortNo() {
        return mcuPortNo;
    }
    
    public void setMcuPortNo(int mcuPortNo) {
        this.mcuPortNo = mcuPortNo;
    }


    /**
     * ACO is running whenever the remote control level op mode is non-zero.
     */
    public boolean isRunningACO() {        
        return (remoteLevelCtrl.getControlLevelOpMode() != 0);
    }

    
    public int getModuleChillerErrorCode() {
        return moduleChillerErrorCode;
    }


    /**
     * Listeners are told only when the unit's own error code is zero, because otherwise
     * getErrorCode hides this value and the reported error does not change.
     */
    public void setModuleChillerErrorCode(int moduleChillerErrorCode) {
        if (this.moduleChillerErrorCode != moduleChillerErrorCode)
        {        
            this.moduleChillerErrorCode = moduleChillerErrorCode;
            // the unit's own error code takes precedence; only report when it is clear
            if (errorCode == 0)
            {
                if (deviceErrorUpdate !=null && visible)
                    deviceErrorUpdate.onErrorUpdate(this);
                invokeUpdateEvent(58);
            }
        }
    }
    
    /**
     * The unit's own error code wins, and the module chiller code shows only while it is zero. For
     * example, errorCode 0 and module code 5 reports 5.
     */
    @Override
    public int getErrorCode() {
        if (errorCode != 0)
        {
            return errorCode;
        }
        else
        {
            return moduleChillerErrorCode;
        }
    }
    
    /**
     * Only unit type 67 keeps its own rules here; every other type takes the base handling. For
     * 67, the codes below mark a network error, and any other code clears that flag.
     */
    @Override
    public void setErrorCode(int errorCode) {
        if (unitType != 67)
        {
            super.setErrorCode(errorCode);
            return;
        }
        
        if (this.errorCode != errorCode)
        {
            int prevErrorCode = this.errorCode;
            this.errorCode = errorCode;
    
            // communication error codes
            if (errorCode == 628 || errorCode == 611 
                    || errorCode == 610 
                    || errorCode== 612 
                    || errorCode == 613
                    || errorCode == 629)    
            {        
                this.errorCode = errorCode;
                this.networkError = true; 
                
            }
            else
            {
                networkError = false;
                
                // When the module chiller code matched the code now being cleared, getErrorCode
                // reports the same value as before, so listeners and the update event are skipped.
                if (moduleChillerErrorCode!=0 && moduleChillerErrorCode==prevErrorCode && errorCode==0)
                    return;
            }
            
            if (deviceErrorUpdate!=null && visible)
                deviceErrorUpdate.onErrorUpdate(this);

            invokeUpdateEvent(58);
        }
    }

    /**
     * Valid master numbers are 0 to 15, and anything else gives null. The result is always a copy
     * of this unit's address, differing at most in data1, so callers cannot change this unit's
     * address.
     */
    public Address getGroupMasterAddress(){
    	if(groupMasterNo < 0 || groupMasterNo > 15){
    		return null;
    	}
    	if(groupMasterNo == addr.getData1()){
    		return (Address)addr.clone();
    	}else{
    		Address retAddr = (Address)addr.clone();
    		retAddr.setData1(groupMasterNo);
    		return retAddr;
    	}
    }

    public Address getModuleMasterAddress(){
    	if(moduleMasterNo < 0 || moduleMasterNo > 15){
    		return null;
    	}
    	if(moduleMasterNo == addr.getData1()){
    		return (Address)addr.clone();
    	}else{
    		Address retAddr = (Address)addr.clone();
    		retAddr.setData1(moduleMasterNo);
    		return retAddr;
    	}
    }    
    
    public int getGroupMasterNo() {
        return groupMasterNo;
    }

    public void setGroupMasterNo(int value) {
    	groupMasterNo = value;
    }
    

    public int getModuleMasterNo() {
        return moduleMasterNo;
    }


    public void setModuleMasterNo(int value) {
    	moduleMasterNo = value;
    }
    
    public int getGroupNo() {
    	return groupNo;
    }
    /**
     * 255 is stored as 0, so it reads as no group in getChillerMasterAddr.
     */
    public void setGroupNo(int value) {
    	if(value==255)
    		groupNo = 0;
    	else
    		groupNo = value;
    }    
    public int getModuleNo() {
    	return moduleNo;
    }
    /**
     * 255 is stored as 0, so it reads as no module in getChillerMasterAddr.
     */
    public void setModuleNo(int value) {
		if(value==255)
			moduleNo = 0;
		else
			moduleNo = value;
    }
     
    /**
     * The group master is preferred when this unit has a group number, then the module master when
     * it has a module number. A group or module number of 0 means none.
     */
    public Address getChillerMasterAddr()
    {      
      Address groupMasterUnitAddress = getGroupMasterAddress();
      Address moduleMasterUnitAddress = getModuleMasterAddress();
      
      if (groupMasterUnitAddress!=null && groupNo!=0)
          return groupMasterUnitAddress;
      else if (moduleMasterUnitAddress!=null && moduleNo!=0)
          return moduleMasterUnitAddress;
      else
          return null;
    }
    
    
    public int getLegacyDeviceTemperatureScale() {
        return legacyDeviceTemperatureScale;
    }
    public void setReceived4097(boolean received4097) {
        this.received4097 = received4097;
    }
    public void setLegacyDeviceTemperatureScale(int legacyDeviceTemperatureScale) {
        this.legacyDeviceTemperatureScale = legacyDeviceTemperatureScale;
    }
    public boolean isGHP() {
        return isGHP;
    }
    public void setGHP(boolean isGHP) {
        this.isGHP = isGHP;
    }
    
    public void setIsAbsoluteCapaCode(boolean isAbsoluteCapaCode) {
        cycleDataCtrl.setIsAbsoluteCapaCode(isAbsoluteCapaCode);
    }
    public boolean isAbsoluteCapaCode() {
        return cycleDataCtrl.isAbsoluteCapaCode();
    }
    public void setAbsoluteCapaCode(int absoluteCapaCode) {
    	cycleDataCtrl.setAbsoluteCapaCode(absoluteCapaCode);
    }
    public int getAbsoluteCapaCode() {
        return cycleDataCtrl.getAbsoluteCapaCode();
    }   
    
    /**
     * The booster heater state is mirrored into the DHW agent as support mode 13 when that agent
     * exists.
     */
    public void setBoosterHeater(boolean boosterHeater) {
        cycleDataCtrl.setBoosterHeater(boosterHeater);  
        
        if (dhwControlAgent != null) {
        	dhwControlAgent.setSupportMode(13, boosterHeater);
        }
    }
    
    /**
     * Returns true and fires update 60 only when the value changes.
     */
    public boolean setOutGoing(boolean outGoing) {
        boolean bRet = false;
        if (this.outGoing != outGoing) {
            this.outGoing = outGoing;        
            invokeUpdateEvent(60);
            bRet = true;
        }
        
        return bRet;
    }
    
    public boolean changeOutGoing(boolean outGoing) {
        return setOutGoing(outGoing);
    }
    
    public void setDhwValve(boolean dhwValve) {
    	cycleDataCtrl.setDhwValve(dhwValve);
    }
    public void setUseThermoStat1(boolean useThermoStat1) {
    	cycleDataCtrl.setUseThermoStat1(useThermoStat1);
    }
    public void setUseThermoStat2(boolean useThermoStat2) {
    	cycleDataCtrl.setUseThermoStat2(useThermoStat2);
    }
    public void setUseDhwThermoStat(boolean useDhwThermoStat) {
    	cycleDataCtrl.setUseDhwThermoStat(useDhwThermoStat);
    }    
    public void setSmartGrid(boolean smartGrid) {
    	cycleDataCtrl.setSmartGrid(smartGrid);
    }  
    public void setSolarPump(boolean solarPump) {
    	cycleDataCtrl.setSolarPump(solarPump);
    }  

public boolean isDhwEnabled() {
		return isSupportDhwOpMode();
}

public void setDhwEnabled(boolean bEnable) {    
	// The flag is set even without an agent, so from now on isSupportDhwOpMode asks only the
	// enabled flag.
	received4097 = true;
	
	if (dhwControlAgent != null) {
		dhwControlAgent.setEnabled(bEnable);
	}
}


/**
 * Without an indoor agent, the mode-limit flags read false and writes to them are dropped.
 */
public boolean isUseModeLimitControl() {
	if (indoorControlAgent != null) {
		return indoorControlAgent.isUseModeLimitControl();
	}
	
	return false;
}

public boolean isUseCoolOnlyModeLimit() {
	if (indoorControlAgent != null) {
		return indoorControlAgent.isUseCoolOnlyModeLimit();
	}
	
	return false;
}

public boolean isUseHeatOnlyModeLimit() {
	if (indoorControlAgent != null) {
		return indoorControlAgent.isUseHeatOnlyModeLimit();
	}
	
	return false;
}

public void setUseModeLimitControl(boolean value) {
	if (indoorControlAgent != null) {
		indoorControlAgent.setUseModeLimitControl(value);
	}
}

public void setUseCoolOnlyModeLimit(boolean value) {
	if (indoorControlAgent != null) {
		indoorControlAgent.setUseCoolOnlyModeLimit(value);
	}
}

public void setUseHeatOnlyModeLimit(boolean value) {
	if (indoorControlAgent != null) {
		indoorControlAgent.setUseHeatOnlyModeLimit(value);
	}
}

public boolean isStillAirControl() {
    return optionDataCtrl.isStillAirControl();
}

public boolean isUseStillAirControl() {
    return optionDataCtrl.isUseStillAirControl();
}

public void setUseStillAirControl(boolean useStillAirControl) {
    optionDataCtrl.setUseStillAirControl(useStillAirControl);
}

public void setAlternativeMode(int alternativeMode) {
	if (indoorControlAgent != null) {
		indoorControlAgent.setAlternativeMode(alternativeMode);
	}
	// Alternative mode 9 turns still air on, and any other mode turns it off.
	setStillAirControl(alternativeMode == 9);	
}
/**
 * Returns whether the still-air state actually changed. Fan and swing are forced only on a real
 * transition into still air, so a repeated request leaves user changes alone.
 */
public boolean setStillAirControl(boolean stillAirControl) {
    boolean bRet = optionDataCtrl.setStillAirControl(stillAirControl);
    if (bRet && stillAirControl)
    {
    	// entering still air: adjust fan speed and fix the swing directions
    	if (getIndoorOpMode() == 3) {
    		setFanSpeed(4);
    	} else {
    		setFanSpeed(0);
		}
    	setAirSwingUD(2);
    	setAirSwingLR(2);
    }
    return bRet;
}

public boolean isSupportIndoorOnOff() {
	return isSupportIndoorOpMode();
}

public boolean isSupportIndoorOpMode() {
	if(indoorControlAgent!=null)
		return true;
	else
		return false;
}

public boolean isSupportErvOnOff() {
	return isSupportErvOpMode();
}
public boolean isSupportErvOpMode(){
	if(ervControlAgent !=null)
		return true;
	else
		return false;
}


public boolean isSupportDhwOnOff() {
	return isSupportDhwOpMode();
}

/**
 * After setDhwEnabled has been called, the agent's enabled flag decides. Before that, support for
 * a DHW set temperature stands in for it. Without an agent the answer is false either way.
 */
public boolean isSupportDhwOpMode() {
	if(received4097) {
	    if (dhwControlAgent != null)
	        return dhwControlAgent.isEnabled();
	}
	else {
        if (dhwControlAgent != null) {
            return dhwControlAgent.isSupportSetTemp();
        }
	}
	
    	
    return false;
}


public boolean isSupportIndoorSetTemp() {
	if(indoorControlAgent!=null)
		return indoorControlAgent.isSupportSetTemp();
	else
		return false;
}


public boolean isSupportDhwSetTemp() {
    if (dhwControlAgent != null)
        return dhwControlAgent.isSupportSetTemp();
    
    return false;
    
}

/**
 * These getters index the capability bytes directly: 0 is indoor op mode, 1 is fan speed, 9 is ERV
 * op mode and 10 is DHW op mode. The array must hold at least 11 bytes. With no array they return
 * 0.
 */
public byte getAbleFuntionFanSpeed() {	
	if (indoorAbleFunction != null) {
		return indoorAbleFunction[1];
	}
	
	return 0;
}

public byte getAbleFuntionIndoorOpMode() {	
	if (indoorAbleFunction != null) {
		return indoorAbleFunction[0];
	}
	
	return 0;
}

public byte getAbleFuntionErvOpMode() {	
	if (indoorAbleFunction != null) {
		return indoorAbleFunction[9];
	}
	
	return 0;
}


public byte getAbleFuntionDhwOpMode() {	
	if (indoorAbleFunction != null) {
		return indoorAbleFunction[10];
	}
	
	return 0;
}

public boolean isSupportIndoorFanSpeed() {
	if (indoorControlAgent != null) {
		return indoorControlAgent.isSupportFanSpeed();
	}
	
	return false;
}

public boolean isSupportErvFanSpeed() {
	if (ervControlAgent != null) {
		return ervControlAgent.isSupportFanSpeed();
	}
	return false;
}

public boolean isSupportAirSwing() {
    if (airSwingCtrl != null)
        return true;
    else
        return false;
}


public boolean isSupportLRSwing() {
    if (airSwingCtrl != null)
        return airSwingCtrl.isSupportLRSwing();
    else
        return false;
}


public void setSupportLRSwing(boolean enable) {
    
    if (airSwingCtrl != null)
        airSwingCtrl.setSupportLRSwing(enable);
    
}


public boolean isSupportUDSwing() {
    if (airSwingCtrl != null)
        return airSwingCtrl.isSupportUDSwing();
    else
        return false;
}


public boolean isSupportAirFlow() {
    if (airSwingCtrl != null)
        return airSwingCtrl.isSupportAirFlow();
    else
        return false;
}


public void setSupportAirFlow(boolean enable) {
    if (airSwingCtrl != null)
        airSwingCtrl.setSupportAirFlow(enable);
}

public boolean isSupportFilterReset() {
    if (filterCtrl != null)
        return true;
    else
        return false;
}

public boolean isChangedOption() {
    if (optionDataCtrl != null)
        return optionDataCtrl.isChangedOption();
    else
        return false;
}

public int getIndoorModelType() {
    return indoorModelType;
}

/**
 * With no indoor agent, this reports mode 0.
 */
public int getAlternativeMode() {
	if (indoorControlAgent == null) {
		return 0;
	}

	return indoorControlAgent.getAlternativeMode();	

}

public void setIndoorModelType(int ntype) {
    indoorModelType = ntype;
}

public byte[] getProductOption() {
    return productOption;
}


/**
 * The caller's array is copied into a buffer this unit owns, reallocated only when the length
 * changes. Unlike the other option setters, this one has no validity check.
 */
public void setProductOption(byte[] bytesData) {
    if (bytesData == null)
        productOption = null;
    else
    {
        if (productOption == null || productOption.length != bytesData.length)
            productOption = new byte[bytesData.length];
        
        System.arraycopy(bytesData, 0, productOption, 0, bytesData.length);
    }
}


public byte[] getInstallOption1() {
    return installOption1;
}


/**
 * Data that fails the validity check is not copied. The buffer then keeps its previous contents,
 * or is all zero if it was just reallocated for a new length.
 */
public void setInstallOption1(byte[] bytesData) {
    if (bytesData == null)
        installOption1 = null;
    else
    {
        if (installOption1 == null || installOption1.length != bytesData.length)
            installOption1 = new byte[bytesData.length];
        
        if (NasaUtility.isValidArrayData(bytesData) == true)
        {
            System.arraycopy(bytesData, 0, installOption1, 0, bytesData.length);

            // Central control counts as disabled when the low nibble of byte 1 is zero. For
            // example, 0x30 means disabled and 0x31 means enabled.
            centralControlDisable = ((bytesData[1] & 0x0F) == 0x00);
        }
        
    }
    
}



public byte[] getInstallOption2() {
    return installOption2;
}


public void setInstallOption2(byte[] bytesData) {
    if (bytesData == null)
        installOption2 = null;
    else
    {
        if (installOption2 == null || installOption2.length != bytesData.length)
            installOption2 = new byte[bytesData.length];

        // Invalid data is not copied, so the buffer keeps its old or zeroed contents.
        if (NasaUtility.isValidArrayData(bytesData) == true)
            System.arraycopy(bytesData, 0, installOption2, 0, bytesData.length);        
    }


}

public byte[] getCycleSeg() {
    return cycleSeg;
}

public void setCycleSeg(byte[] cycleSeg) {
    if (cycleSeg == null)
        this.cycleSeg = null;
    else
    {
        if (this.cycleSeg == null || this.cycleSeg.length != cycleSeg.length)
            this.cycleSeg = new byte[cycleSeg.length];
        
        // Invalid data is not copied, so the buffer keeps its old or zeroed contents.
        if (NasaUtility.isValidArrayData(cycleSeg) == true)
            System.arraycopy(cycleSeg, 0, this.cycleSeg, 0, cycleSeg.length);
    }}

public boolean isWiredRemoconDisable() {
    return wiredRemoconDisable;
}


/**
 * True if either thermostat input is in use. The DHW thermostat is not counted.
 */
public boolean isUseThermoStat() {
	
	if(cycleDataCtrl.isUseThermoStat1()==true || cycleDataCtrl.isUseThermoStat2()==true)			
		return true;
	else
		return false;
}

public void setWiredRemoconDisable(boolean wiredRemoconDisable) {
    this.wiredRemoconDisable = wiredRemoconDisable;
}

public byte[] getIndoorAbleFunction() {
    return indoorAbleFunction;
}

/**
 * The old contents are copied aside before the overwrite so createControlAgent can compare byte by
 * byte. On the first call the fresh buffer is all zero, so any non-zero capability counts as a
 * change. Returns true only when a control agent changed. Invalid data returns false.
 */
public boolean setIndoorAbleFunction(byte[] newValue) {
    if (newValue == null) {
        indoorAbleFunction = null;
    }
    else
    {
        if (indoorAbleFunction == null || indoorAbleFunction.length != newValue.length) {
            indoorAbleFunction = new byte[newValue.length];
        }
        
        if (NasaUtility.isValidArrayData(newValue)) {
            byte[] previousAbleFunction = new byte[indoorAbleFunction.length];
            
            System.arraycopy(indoorAbleFunction, 0, previousAbleFunction, 0, indoorAbleFunction.length);
            System.arraycopy(newValue, 0, indoorAbleFunction, 0, newValue.length);
        	
            return createControlAgent(previousAbleFunction);
        }
       
    }

    return false;
}

/**
 * A change in byte 10 replaces the DHW agent outright, dropping the old one and its state. The
 * agent is handled before the temperature bit so a new agent can receive its temperature control
 * in the same pass.
 */
private boolean createControlAgent(byte[] previousAbleFunction) {
	if (indoorAbleFunction == null) { return false; }
	
	boolean bRet = false;
	
	// byte 10 holds the DHW op mode capability
	if ( previousAbleFunction[10] != indoorAbleFunction[10]) {
		if (indoorAbleFunction[10] != 0) {
	        dhwControlAgent = new DhwControlAgent(false, unitType, this, indoorAbleFunction[10] );
		} else {
			dhwControlAgent = null;
		}
        
        bRet = true;
	}

	int prevValue = 0;
	int newValue = 0;   

	// bit 3 of byte 2 enables the DHW temperature control
	prevValue =  (previousAbleFunction[2] >> 3) & 0x01 ;
    newValue = ( indoorAbleFunction[2] >> 3) & 0x01 ; 
	
	if (prevValue != newValue) {
		if (newValue == 1) {
	        // Without both EHS and FSV min/max data, or without an agent, no temperature control
	        // is built, but the change is still reported.
	        if (ehsTemperatureMinMaxData != null && fsvTemperatureMinMaxData != null && dhwControlAgent != null) {
	            dhwControlAgent.createTemperatureControl(ehsTemperatureMinMaxData, fsvTemperatureMinMaxData, this);
	        }
		} else {
	        if (dhwControlAgent != null) dhwControlAgent.destroyTemperatureControl();
		}
	
		bRet = true;
	}

	// readytoAgent runs once, after all agent changes are applied.
	if (bRet && dhwControlAgent != null) {
	    dhwControlAgent.readytoAgent();
	}
	return bRet;
}


public byte[] getTemperatureMinMaxData() {
    return temperatureMinMaxData;
}

/**
 * While specialIgnoreSettingTempValue is set, incoming limits are dropped and the stored ones
 * stay.
 */
public void setTemperatureMinMaxData(byte[] temperatureMinMaxData) {
    if(specialIgnoreSettingTempValue) {
        return;
    }
    
    if (temperatureMinMaxData == null) {
        this.temperatureMinMaxData = null;
    } else {
        if (this.temperatureMinMaxData == null || 
        		this.temperatureMinMaxData.length != temperatureMinMaxData.length) 
        {
            this.temperatureMinMaxData = new byte[temperatureMinMaxData.length];
        }
        
        
        if (NasaUtility.isValidArrayData(temperatureMinMaxData))
        {
            System.arraycopy(temperatureMinMaxData, 0, this.temperatureMinMaxData, 0, temperatureMinMaxData.length) ;        
            // Update 96 fires only when valid data was copied.
            invokeUpdateEvent(96);    
        }
    }
}


public byte[] getEhsTemperatureMinMaxData() {
    return ehsTemperatureMinMaxData;
}

}
