/*
 * Holds the live state of one indoor device and routes every read and command to a set of helper
 * objects. The remote-level, option and cycle data helpers exist from construction. The indoor,
 * ERV and DHW control agents and the discharge temperature, filter and air swing controls appear
 * only when createControlAgent finds their bits in the ability byte array, so most accessors test
 * for null and fall back to -1000.0, 48 (0x30) or false. The change* methods are the guarded entry
 * points for user commands: they check remote control level, thermostat use, unit type and the
 * interlock between indoor and DHW power, clear the outgoing flag, then delegate, while plain set*
 * methods write straight through. readXML must load the raw byte arrays and DvmUnit data before
 * createControlAgent runs and parses nested agent elements only afterwards; helpers report changes
 * back through onDataUpdate, which forwards each code to invokeUpdateEvent.
 */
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
import com.samsung.solplatform.datamanager.data.controlfactor.PreviousOpModeData;
import com.samsung.solplatform.datamanager.data.controlfactor.RemoteLevelControl;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.NasaUtility;
import com.samsung.solplatform.global.utils.Temperature;
import com.samsung.solplatform.global.utils.Utility;
import com.sun.lwuit.xml.Element;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;


/**
 * Extends DvmUnit with indoor-side data and implements IControlDataUpdate, so each helper created
 * here can take this unit as its update listener. unitType decides most branches: 58, 59 and 63 to
 * 66 use the EHS and FSV temperature tables and skip the remote-level check on room temperature
 * limits, 67 uses the module chiller table and the chiller permission flags, and 54 ties indoor
 * power to the ERV agent.
 */
public class IndoorUnit extends DvmUnit implements IControlDataUpdate {
    /**
     * Model code of the device. setModelInformation, setDeviceType and readXML replace the default
     * 50, and for unit type 71 settingDefaultControlFactor chooses the default ability bytes by
     * this value.
     */
    protected int indoorModelType = 50;
    /**
     * Remote controller address. setRmc keeps only the low byte, so 255 is the largest value it
     * stores, while readXML assigns the parsed number without masking.
     */
    protected int rmc = 255;
    /**
     * The setters of these arrays copy the data into arrays owned by this unit instead of keeping
     * the caller's array, and clone gives every copy of the unit its own arrays.
     */
    protected byte[] productOption;
    /**
     * Byte 1 of the first install option also drives centralControlDisable in setInstallOption1;
     * the second array is only stored, cloned and written to XML.
     */
    protected byte[] installOption1;
    protected byte[] installOption2;
    /**
     * Cycle segment bytes; this class only validates, stores, clones and serializes them.
     */
    protected byte[] cycleSeg;
    /**
     * Ability bytes that decide which helpers exist. createControlAgent reads byte 0 for the
     * indoor agent, 1 for fan speed, 2 for temperature, dual set point, discharge, DHW temperature
     * and swing bits, 3, 4, 6, 7 and 8 for option flags, 9 for the ERV agent, 10 for the DHW
     * agent, bit 3 of 11 for controlCoolAndDhw and, on 13-byte arrays, 12 for chiller permissions.
     */
    protected byte[] indoorAbleFunction;
    /**
     * Range tables handed to temperature controls: temperatureMinMaxData for ordinary indoor types
     * and the discharge control, the EHS and FSV pair for types 58, 59 and 63 to 66 and for the
     * DHW agent, and the module chiller table for type 67.
     */
    protected byte[] temperatureMinMaxData;
    protected byte[] ehsTemperatureMinMaxData;
    protected byte[] fsvTemperatureMinMaxData;      
    protected byte[] moduleChillerTemperatureMinMaxData; 

    protected boolean wiredRemoconDisable;
    /**
     * Running flags. Their setters below fire update codes 522, 523 and 524 only on a real change,
     * and runningPeakControl also selects device status 5 ahead of the power and filter checks.
     */
    protected boolean runningAlgorithm;
    protected boolean runningControlLogic;
    protected boolean runningPeakControl;
    /**
     * Written by setRunningDefrost, which reports code 57 on change; getDevStatus uses it to
     * choose status 6 instead of 3 when the on/off status is 0.
     */
    protected boolean runningDefrost;
    
    /**
     * Temperature-limit running flags. Their setters store the new value but fire no update event,
     * unlike the other running flags.
     */
    private boolean runningControlCoolTempLimit;
    private boolean runningControlHeatTempLimit;
    private boolean runningControlDHWTempLimit;
    /**
     * Last room temperature. setIndoorRoomTemp stores only changes larger than 1e-7, and
     * changeTempScale resets it to -1000.0 so the first reading in the new scale always counts as
     * a change.
     */
    protected double roomTemp = 24.0;
    protected int legacyDeviceTemperatureScale = 0;
    /**
     * Outgoing flag. setOutGoing fires code 60 on change, and the guarded on/off, op mode and set
     * temperature commands clear it just before delegating to their agent.
     */
    protected boolean outGoing = false;
    /**
     * Derived from bit 3 of ability byte 11. While false, indoor and DHW are interlocked: DHW
     * commands are refused when the indoor agent reports on/off 0 under op mode limit 1 or 2, and
     * op mode 1 is refused when both sides report 0.
     */
    protected boolean controlCoolAndDhw = false;
    /**
     * Together with address type 0, turns a filter warning into status 0 instead of 4 in the
     * device status methods.
     */
    protected boolean isGHP = false;
    /**
     * Driven by setCapaCode; setThermoOn fires code 97 only when the value changes.
     */
    protected boolean thermoOn = false;
    /**
     * Once true, set by setDhwEnabled or setReceived4097, isSupportDhwOpMode answers from the DHW
     * agent's enabled flag instead of its set temperature support.
     */
    protected boolean received4097 = false;
    /**
     * Master numbers in 0..15 are written into the data1 part of a copy of this unit's address by
     * the two master address methods; values outside that range yield null there.
     */
    protected int groupMasterNo;
    protected int moduleMasterNo;
    /**
     * Group and module numbers. The setters store 255 as 0, and 0 means no group or module, which
     * getChillerMasterAddr and changeGroupMcc test.
     */
    protected int groupNo;
    protected int moduleNo;
    
    /**
     * Created by both constructors and never set to null in this class, so the many permission
     * checks below call it without a null test.
     */
    protected RemoteLevelControl remoteLevelCtrl;
    
    /**
     * Also created at construction; most methods use it unchecked, and only isChangedOption tests
     * it for null.
     */
    protected OptionDataControl optionDataCtrl;
    /**
     * Created at construction; holds the measured cycle values, thermostat flags, capacity codes
     * and valve data that the getters and setters below forward to.
     */
    protected IndoorCycleDataControl cycleDataCtrl;
    /**
     * Optional helpers built by createControlAgent from ability bits and possibly null.
     * setSupportDischargeTemp can also create or drop the discharge control.
     */
    protected DischargeTemperatureControl dischargeTemperatureCtrl;
    protected FilterControl filterCtrl;
    protected AirSwingControl airSwingCtrl;
    

    /**
     * Control agents for the indoor, DHW and ERV parts. Each stays null while its ability byte is
     * 0, and the DHW agent is also replaced or dropped when setIndoorAbleFunction sees byte 10
     * change.
     */
    protected IndoorControlAgent indoorControlAgent;


	protected DhwControlAgent dhwControlAgent;
    protected ErvControlAgent ervControlAgent;
    
    /**
     * Fallback error code: getErrorCode returns it whenever errorCode is 0.
     */
    protected int moduleChillerErrorCode;
    /**
     * 255 (0xFF) is the default for both MCU fields, and readXML writes 0xFF back when the
     * attribute is missing or empty.
     */
    protected int mcuAddr = 255;
    protected int mcuPortNo = 255;
    
    /**
     * While true, setTemperatureMinMaxData and setIndoorHeatLowTempLimit ignore their input and
     * keep the stored values.
     */
    protected boolean specialIgnoreSettingTempValue;
    
    /**
     * Builds the three always-present helpers and registers this unit as their update listener;
     * the null checks always pass here because the fields start null. Device group 1 and unit type
     * 50 are defaults, and setDeviceType or setModelInformation can replace the unit type later.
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

    /**
     * Same setup for a given address. setDeviceGroup(1) is applied to the passed Address object
     * itself after the superclass has received it.
     */
    public IndoorUnit(Address addr) {
        super(addr);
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
     * Repeated identical writes fire no code 97 event, so listeners see only real transitions.
     */
    public void setThermoOn(boolean thermoOn) {
        if (this.thermoOn != thermoOn)
        {
            this.thermoOn = thermoOn;
            invokeUpdateEvent(97);
        }
    }

    /**
     * Passed to the IndoorControlAgent constructor in createControlAgent. An existing agent is
     * kept there, so a later change reaches only an agent created afterwards.
     */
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
     * True while the op mode control level is nonzero; changeIndoorOpModeControlLevel sets that
     * level to SystemConfig.topRemoteControlLv or 0.
     */
    public boolean isRunningACO() {        
        return (remoteLevelCtrl.getControlLevelOpMode() != 0);
    }

    
    public int getModuleChillerErrorCode() {
        return moduleChillerErrorCode;
    }


    /**
     * Stores a changed chiller code. While errorCode is nonzero the new value stays silent until
     * getErrorCode falls back to it, so listeners and code 58 are notified only while the unit's
     * own code is clear.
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
     * Example: errorCode 0 with moduleChillerErrorCode 7 returns 7; errorCode 3 returns 3 whatever
     * the chiller code is.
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
     * Only unit type 67 is handled here; every other type uses DvmUnit's logic unchanged.
     * Communication codes set networkError and all other codes clear it, and the new code is
     * stored before any early return.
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
                
                // Skips notification when the code just cleared was the chiller code itself. With
                // moduleChillerErrorCode 7, going from 7 to 0 leaves getErrorCode returning 7, so
                // nothing visible changed; networkError has already been cleared at this point.
                if (moduleChillerErrorCode!=0 && moduleChillerErrorCode==prevErrorCode && errorCode==0)
                    return;
            }
            
            if (deviceErrorUpdate!=null && visible)
                deviceErrorUpdate.onErrorUpdate(this);

            invokeUpdateEvent(58);
        }
    }

    /**
     * Returns a copy of this unit's address pointing at the group master, or null when
     * groupMasterNo is outside 0..15. Example: data1 3 and groupMasterNo 5 give a clone with data1
     * 5; equal numbers give an unchanged clone, so callers never receive this unit's own Address.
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

    /**
     * Same rule for the module master number, also limited to 0..15.
     */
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

    /**
     * Stored as given, so values outside 0..15 are kept but make getGroupMasterAddress return
     * null.
     */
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
     * 255 is stored as 0, the value meaning no group; changeGroupMcc refuses and
     * getChillerMasterAddr skips the group branch while it is 0.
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
     * 255 is stored as 0 as well, which disables the module branch of getChillerMasterAddr.
     */
    public void setModuleNo(int value) {
		if(value==255)
			moduleNo = 0;
		else
			moduleNo = value;
    }
     
    /**
     * Prefers the group master when groupNo is nonzero and the master number is valid, then the
     * module master. Example: groupNo 0, moduleNo 2 and moduleMasterNo 4 give the module master
     * address; groupNo and moduleNo both 0 give null.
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
    
    /**
     * Capacity code properties live in the cycle data helper; these methods only forward to it.
     */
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
     * The flag is kept in the cycle data and also mirrored into the DHW agent as support for its
     * mode 13, so isSupportDhwMode(13) follows this flag only while a DHW agent exists.
     */
    public void setBoosterHeater(boolean boosterHeater) {
        cycleDataCtrl.setBoosterHeater(boosterHeater);  
        
        if (dhwControlAgent != null) {
        	dhwControlAgent.setSupportMode(13, boosterHeater);
        }
    }
    
    /**
     * Returns true only when the flag actually changed, after firing update code 60; the guarded
     * commands call it with false before applying a change.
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
    
    /**
     * change* spelling of setOutGoing with the same return rule.
     */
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

/**
 * Same answer as isSupportDhwOpMode, so before any setDhwEnabled call it reflects set temperature
 * support rather than the enabled flag.
 */
public boolean isDhwEnabled() {
		return isSupportDhwOpMode();
}

/**
 * Marks received4097 even when no DHW agent exists, so from then on isSupportDhwOpMode returns
 * false until an agent appears and reports enabled.
 */
public void setDhwEnabled(boolean bEnable) {    
	received4097 = true;
	
	if (dhwControlAgent != null) {
		dhwControlAgent.setEnabled(bEnable);
	}
}


/**
 * Mode-limit flags live in the indoor agent; without one these getters return false and the
 * setters below do nothing.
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

/**
 * isUseStillAirControl is filled from ability byte 6 bit 0 by createControlAgent;
 * isStillAirControl is the current state written by setStillAirControl.
 */
public boolean isStillAirControl() {
    return optionDataCtrl.isStillAirControl();
}

public boolean isUseStillAirControl() {
    return optionDataCtrl.isUseStillAirControl();
}

public void setUseStillAirControl(boolean useStillAirControl) {
    optionDataCtrl.setUseStillAirControl(useStillAirControl);
}

/**
 * Alternative mode 9 turns still air on and any other value turns it off, so the calls with 0 in
 * changeIndoorOpMode and setIndoorOnOff also end still air. The still air switch runs even without
 * an indoor agent.
 */
public void setAlternativeMode(int alternativeMode) {
	if (indoorControlAgent != null) {
		indoorControlAgent.setAlternativeMode(alternativeMode);
	}
	setStillAirControl(alternativeMode == 9);	
}
/**
 * Returns the option helper's result; the fan and swing overrides run only when the state actually
 * changed to on. In op mode 3 the fan goes to 4, in any other mode to 0, and both swing directions
 * go to 2 through the direct setters, which skip the remote-level checks.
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

/**
 * On/off support equals having the matching agent; the ERV pair below follows the same rule.
 */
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
 * Before received4097 is set, DHW op mode support means the DHW agent supports set temperature;
 * afterwards it is the agent's enabled flag. No agent gives false either way.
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
 * The four ability getters return single bytes of indoorAbleFunction: index 1 fan speed, 0 indoor
 * op mode, 9 ERV op mode and 10 DHW op mode, the same indexes createControlAgent uses to build
 * agents; 0 when the array is null.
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

/**
 * Fan speed support comes from whichever agent received a fan speed control in createControlAgent,
 * where bit 7 of ability byte 1 chooses between ERV and indoor.
 */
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

/**
 * Air swing, LR, UD and air flow support all depend on airSwingCtrl, which createControlAgent
 * builds from the top three bits of ability byte 2.
 */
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


/**
 * Overrides the LR support flag of an existing swing control; with no control the call is ignored,
 * and setSupportAirFlow below behaves the same way.
 */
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

/**
 * Filter reset support means a filter control exists, created when bit 0 of ability byte 7 is set.
 */
public boolean isSupportFilterReset() {
    if (filterCtrl != null)
        return true;
    else
        return false;
}

/**
 * The only accessor here that tests optionDataCtrl for null before using it.
 */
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
 * 0 without an indoor agent, the same value setAlternativeMode stores to end still air.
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
 * Copies the data into an array owned by this unit, reusing the old one when the length matches;
 * null clears it. This setter stores data without the isValidArrayData test the other array
 * setters apply.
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
 * Copies only data that NasaUtility.isValidArrayData accepts. centralControlDisable becomes true
 * when the low nibble of byte 1 is 0: 0x30 gives true, 0x31 gives false.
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

            centralControlDisable = ((bytesData[1] & 0x0F) == 0x00);
        }
        
    }
    
}



public byte[] getInstallOption2() {
    return installOption2;
}


/**
 * Same validated copy as setInstallOption1 without the central control side effect.
 */
public void setInstallOption2(byte[] bytesData) {
    if (bytesData == null)
        installOption2 = null;
    else
    {
        if (installOption2 == null || installOption2.length != bytesData.length)
            installOption2 = new byte[bytesData.length];

        if (NasaUtility.isValidArrayData(bytesData) == true)
            System.arraycopy(bytesData, 0, installOption2, 0, bytesData.length);        
    }


}

public byte[] getCycleSeg() {
    return cycleSeg;
}

/**
 * Same validated copy for the cycle segment data.
 */
public void setCycleSeg(byte[] cycleSeg) {
    if (cycleSeg == null)
        this.cycleSeg = null;
    else
    {
        if (this.cycleSeg == null || this.cycleSeg.length != cycleSeg.length)
            this.cycleSeg = new byte[cycleSeg.length];
        
        if (NasaUtility.isValidArrayData(cycleSeg) == true)
            System.arraycopy(cycleSeg, 0, this.cycleSeg, 0, cycleSeg.length);
    }}

public boolean isWiredRemoconDisable() {
    return wiredRemoconDisable;
}


/**
 * True when either room thermostat is in use; the guarded op mode, set temperature and room
 * temperature limit commands refuse to act while it holds.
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
 * Copies validated ability bytes while keeping a snapshot of the previous contents, then lets the
 * private createControlAgent compare old and new DHW bits. When the array was just allocated the
 * snapshot is all zero, so the first call with byte 10 set creates the DHW agent. Returns false
 * for null or invalid input.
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
 * Reacts only to DHW changes between two ability arrays; indoor, ERV and the other helpers are
 * handled by the public createControlAgent. A changed byte 10 replaces the DHW agent with a fresh
 * one, or drops it when the new byte is 0, discarding the old agent's state. Returns true when
 * either DHW check changed something.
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
	
	// Example: byte 2 going from 0x01 to 0x09 turns bit 3 on and builds the DHW temperature
	// control, but only when the EHS and FSV tables are already loaded; the change still counts
	// toward the result even when nothing could be built.
	if (prevValue != newValue) {
		if (newValue == 1) {
	        if (ehsTemperatureMinMaxData != null && fsvTemperatureMinMaxData != null && dhwControlAgent != null) {
	            dhwControlAgent.createTemperatureControl(ehsTemperatureMinMaxData, fsvTemperatureMinMaxData, this);
	        }
		} else {
	        if (dhwControlAgent != null) dhwControlAgent.destroyTemperatureControl();
		}
	
		bRet = true;
	}

	// readytoAgent runs after both checks, so an agent created above is called once with its
	// temperature control already attached.
	if (bRet && dhwControlAgent != null) {
	    dhwControlAgent.readytoAgent();
	}
	return bRet;
}


public byte[] getTemperatureMinMaxData() {
    return temperatureMinMaxData;
}

/**
 * Ignored entirely while specialIgnoreSettingTempValue is set. Valid data is copied and reported
 * as code 96, the same code the other three range table setters fire.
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
            invokeUpdateEvent(96);    
        }
    }
}


public byte[] getEhsTemperatureMinMaxData() {
    return ehsTemperatureMinMaxData;
}










    /**
     * EHS range table, passed to the EHS-type indoor temperature control and the DHW temperature
     * control when createControlAgent builds them.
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

    public byte[] getModuleChillerTemperatureMinMaxData() {
        return moduleChillerTemperatureMinMaxData;
    }

    /**
     * Range table for unit type 67, passed to createModuleChillerTemperatureControl in
     * createControlAgent.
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
     * Needed together with the EHS table: neither the EHS-type indoor control nor the DHW
     * temperature control is built while either table is null.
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

    /**
     * Getters hand out the live helper objects; the optional ones can be null.
     */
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
    /**
     * Pressure and water temperature values are stored in the cycle data helper without change
     * checks.
     */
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

    /**
     * The setter overrides the value createControlAgent derives from ability byte 11; a later
     * createControlAgent call recomputes it.
     */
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
     * Builds or updates helpers from indoorAbleFunction; arrays shorter than 12 bytes are ignored.
     * Agents are created only when missing, so an existing indoor or ERV agent survives even if
     * its byte later becomes 0, while the DHW agent is dropped when byte 2 bit 3 is clear.
     * Temperature controls are skipped silently while their range tables are null, which is why
     * readXML loads the tables first.
     */
    public void createControlAgent() {
        if (indoorAbleFunction == null)
            return;

        if (indoorAbleFunction.length < 12)
            return;

        // Option flags come from single bits: byte 3 bits 0 to 4, byte 4 bits 0 to 4, byte 6 bit
        // 0, byte 7 bit 5 and byte 8 bit 0. Example: byte 3 = 0x05 enables the human sensor and
        // auto clean flags and clears SPI, vacancy and enter-room support.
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

        // Byte 12 exists only in 13-byte arrays; for 12-byte arrays these chiller permissions keep
        // their previous values.
        if (indoorAbleFunction.length == 13) {
            optionDataCtrl.setCanChillerSilentControl(((indoorAbleFunction[12] >> 0) & 1) == 1);
            optionDataCtrl.setCanDemandControl(((indoorAbleFunction[12] >> 1) & 1) == 1);
            optionDataCtrl.setCanWaterLawControl(((indoorAbleFunction[12] >> 2) & 1) == 1);
            optionDataCtrl.setCanProtectSnowControl(((indoorAbleFunction[12] >> 3) & 1) == 1);
            optionDataCtrl.setCanSprinklingControl(((indoorAbleFunction[12] >> 4) & 1) == 1);
        }

        // A nonzero op mode byte creates the agent with that byte; the indoor agent also receives
        // savePreviousModeData, while the ERV and DHW agents get false.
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

        // Picks the range table by unit type, and bit 0 of byte 2 builds the temperature control
        // while a clear bit destroys it. Example: type 64 with byte 2 = 0x09 builds an EHS control
        // from the EHS and FSV tables, type 67 uses the module chiller table, and every other type
        // uses temperatureMinMaxData.
        if (indoorControlAgent != null) {
            if (unitType == 63 || unitType == 64 || unitType == 65
                    || unitType == 66 || unitType == 59 || unitType == 58) {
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

        // Bit 1 of byte 2 switches dual set temperatures: 0x03 turns them on, 0x01 off.
        if (indoorControlAgent != null) {
            if (((indoorAbleFunction[2] >> 1) & 1) == 1) {
                indoorControlAgent.setUseDualSetTemperature(true);
            } else {
                indoorControlAgent.setUseDualSetTemperature(false);
            }
        }

        // Bit 2 of byte 2 marks discharge temperature support. The control is built once, only if
        // temperatureMinMaxData exists; a clear bit drops it together with its stored values.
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

        // Bit 3 of byte 2 keeps the DHW agent: when set the agent gains a temperature control if
        // both EHS and FSV tables exist; when clear the agent is destroyed and the reference
        // dropped, so the DHW commands then return false.
        if (dhwControlAgent != null) {
            if (((indoorAbleFunction[2] >> 3) & 1) == 1) {
                if (ehsTemperatureMinMaxData != null && fsvTemperatureMinMaxData != null)
                    dhwControlAgent.createTemperatureControl(ehsTemperatureMinMaxData, fsvTemperatureMinMaxData, this);
            } else {
                dhwControlAgent.destroyTemperatureControl();
                dhwControlAgent = null;
            }
        }

        // Bit 3 of byte 11 sets controlCoolAndDhw, which lifts the indoor and DHW interlocks; byte
        // 11 = 0x08 gives true, 0x07 gives false.
        if (((indoorAbleFunction[11] >> 3) & 1) == 1) {
            controlCoolAndDhw = true;
        } else {
            controlCoolAndDhw = false;
        }

        // Bit 0 of byte 7 creates the filter control once; nothing here removes it.
        if (((indoorAbleFunction[7] >> 0) & 1) == 1) {
            if (filterCtrl == null) {
                filterCtrl = new FilterControl();
                filterCtrl.setControlDataUpdateListener(this);
            }
        }

        // The low five bits of byte 1 must be nonzero for any fan speed control; bit 7 then routes
        // it to the ERV agent, otherwise to the indoor agent. Example: 0x8E has low bits 0x0E and
        // bit 7 set, so the ERV agent gets it; 0x17 goes to the indoor agent; 0x80 creates
        // nothing.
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

        // Any of bits 5 to 7 of byte 2 creates an air swing control once. Bit 7 forces
        // up/down-only swing; otherwise bit 6 enables left/right and bit 5 up/down, and byte 7 bit
        // 1 adds 360 flow. Example: 0x65 gives both directions, 0xA5 up/down only.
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

        // Agents get readytoAgent only after every sub-control above is attached.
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

    /**
     * Group and module MCC values can be set directly only for unit type 67. changeGroupMcc
     * accepts any type but needs a nonzero group number, and changeModuleMcc has no check at all.
     */
    public boolean setGroupMcc(int value) {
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
        if (unitType == 67) {
            return optionDataCtrl.setModuleMcc(value);
        } else {
            return false;
        }
    }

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

    /**
     * Demand control changes need both the chiller control enable flag and the demand permission;
     * the same pattern guards water law, snow protection, sprinkling and silent control below.
     */
    public boolean changeUseChillerDemandControl(boolean useDemandControl) {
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

    /**
     * Masks to one byte: 0x1FF is stored as 0xFF and -1 as 255.
     */
    public void setRmc(int rmc) {
        this.rmc = 0xFF & rmc;
    }

    public double getEvaInTemp() {
        return cycleDataCtrl.getEvaInTemp();
    }

    /**
     * Writes only when the new reading differs by more than 1e-7, so 24.0 followed by 24.00000001
     * leaves the stored value alone. The next three temperature setters use the same tolerance.
     */
    public void setEvaInTemp(double temp) {
        if (Math.abs(cycleDataCtrl.getEvaInTemp() - temp) > 0.0000001)
            cycleDataCtrl.setEvaInTemp(temp);
    }

    public double getEvaOutTemp() {
        return cycleDataCtrl.getEvaOutTemp();
    }

    public void setEvaOutTemp(double temp) {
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

    /**
     * Water temperatures are written without the tolerance check.
     */
    public void setWaterOutTemp(double waterOutTemp) {
        cycleDataCtrl.setWaterOutTemp(waterOutTemp);
    }

    public void setWaterInTemp1(double waterInTemp) {
        cycleDataCtrl.setWaterInTemp1(waterInTemp);
    }

    public int getCapaCode() {
        return cycleDataCtrl.getCapaCode();
    }

    /**
     * On a changed capacity code, 0 clears thermoOn and a nonzero code sets it when
     * getOnOffStatus(true) returns 0; otherwise thermoOn keeps its value. Example: code 0 to 12
     * with on/off status 0 sets thermoOn and fires code 97.
     */
    public void setCapaCode(int capaCode) {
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

    /**
     * Interface module 2: unit type 67 also needs chiller control and on/off permission, and the
     * outgoing flag is cleared before the change. Other modules need only the indoor agent and
     * on/off permission and leave the outgoing flag untouched.
     */
    public boolean changeIndoorOnOff(int value) {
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

    /**
     * Switching unit type 51 to 0 while the ERV op mode is 7 first restores the ERV mode from
     * getErvOpMode(false). With no ERV agent setErvOnOff returns false, but the permission check
     * still comes first.
     */
    public boolean changeErvOnOff(int value) {
        if (remoteLevelCtrl.enableControlOnOff()) {
            if (ervControlAgent != null && unitType == 51 && value == 0 && ervControlAgent.getOpMode() == 7) {
                ervControlAgent.setOpMode(getErvOpMode(false));
            }
            return setErvOnOff(value);

        } else {
            return false;
        }
    }

    /**
     * Needs on/off permission and a DHW agent. Unless controlCoolAndDhw is set, it is refused
     * while the indoor agent reports 0 under op mode limit 1 or 2, and value 0 is refused while
     * the indoor agent reports 0 in op mode 1.
     */
    public boolean changeDhwOnOff(int value) {
        if (remoteLevelCtrl.enableControlOnOff() && dhwControlAgent != null) {
            if (indoorControlAgent != null && !controlCoolAndDhw) {
                if (indoorControlAgent.getOnOff() == 0 && (indoorControlAgent.getOpModeLimit() == 2 || indoorControlAgent.getOpModeLimit() == 1)) {
                    return false;
                }

                if (value == 0 && indoorControlAgent.getOnOff() == 0 && indoorControlAgent.getOpMode() == 1) {
                    return false;
                }
            }

            if (isOutGoing()) {
                setOutGoing(false);
            }

            return setDhwOnOff(value);

        } else {
            return false;
        }
    }

    /**
     * Unit type 54 accepts indoor power only when an ERV agent exists and does not report 1.
     * Success is decided by the agent's setOnOff(value, 2); the ERV and DHW setters pass 3 and 4
     * instead.
     */
    public boolean setIndoorOnOff(int value) {
        if (unitType == 54) {
            if (ervControlAgent == null || ervControlAgent.getOnOff() == 1) {
                return false;
            }
        }

        if (indoorControlAgent != null && indoorControlAgent.setOnOff(value, 2)) {
            // Value 1 clears humidification, outer cooling, OA intake and SPI and resets the
            // alternative mode, which also ends still air.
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
                // With DHW also at 0 and no combined cool and DHW control, op mode 1 is replaced
                // by 4, so changeIndoorOpMode later does not meet the mode it refuses in that
                // state.
                if (!controlCoolAndDhw && value == 0 && dhwControlAgent != null && dhwControlAgent.getOnOff() == 0) {
                    if (indoorControlAgent.getOpMode() == 1) {
                        indoorControlAgent.setOpMode(4);
                    }
                }
            }

            // Type 54 does not notify the power listener here; its power changes are reported by
            // setErvOnOff.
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



    /**
     * Returns false when there is no ERV agent or the agent rejects the value; on success the
     * power listener, if set and visible, gets the new value for this address.
     */
    public boolean setErvOnOff(int changeOnOff) {
        if (ervControlAgent != null && ervControlAgent.setOnOff(changeOnOff, 3)) {
            // Unit type 54 also powers on its indoor part when the ERV is turned on
            if (unitType == 54 && changeOnOff == 1 && indoorControlAgent != null) {
                indoorControlAgent.setOnOff(1, 2);
            }

            if (deviceOnOffUpdate != null && visible) {
                deviceOnOffUpdate.onPowerUpdate(addr, changeOnOff);
            }

            return true;
        }

        return false;
    }

    /**
     * Needs an enabled DHW agent but none of the interlocks and outgoing handling of
     * changeDhwOnOff; setOpModeLimit and changeOpModeLimit use it to force DHW to 1.
     */
    public boolean setDhwOnOff(int changeOnOff) {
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
     * Direct set without permission checks; a successful change fires code 8 through onDataUpdate.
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
     * Water-out variant of the direct set; success fires code 53.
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

    /**
     * Unit type 67 needs chiller control enabled and water law permission; other types pass
     * straight to the option helper.
     */
    public boolean changeUseWaterLawControl(boolean value) {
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

    /**
     * A change larger than 1e-7 is stored and reported as code 56.
     */
    public void setIndoorRoomTemp(double value)
    {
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

    /**
     * -1000 is the integer no-agent value here, matching the -1000.0 of the temperature getters.
     */
    public int getIndoorAutoMode_OpMode() {
        if (indoorControlAgent != null)
            return indoorControlAgent.getAutoMode_OpMode();
        return -1000;
    }

    /**
     * -1000.0 is the no-agent value returned by the temperature getters throughout this class;
     * getSetTempLimitXmlString relies on it to leave absent limits out.
     */
    public double getDhwSetTemp() {
        if (dhwControlAgent == null) {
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

    /**
     * Writes straight to an enabled DHW agent with no thermostat, remote-level or interlock
     * checks.
     */
    public boolean setDhwSetTemp(double dwTemp) {
        boolean bRet = false;

        if (dhwControlAgent != null&& dhwControlAgent.isEnabled()) {
            bRet = dhwControlAgent.setSetTemp(dwTemp);
        }

        return bRet;
    }


    /**
     * Refused under the same interlock as changeDhwOnOff, then needs an enabled DHW agent, no DHW
     * thermostat and set temperature permission; only after all of these is the outgoing flag
     * cleared and the agent's changeSetTemp called.
     */
    public boolean changeDhwSetTemp(double dwTemp) {
        if (indoorControlAgent != null &&
                indoorControlAgent.getOnOff() == 0 &&
                !controlCoolAndDhw &&
                (indoorControlAgent.getOpModeLimit() == 2 ||
                        indoorControlAgent.getOpModeLimit() == 1))
        {
            return false;
        }

        boolean bRet = false;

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

    /**
     * Calls the agent's modifySetTemp and returns its result; false without an agent, as for the
     * DHW variant below.
     */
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

    /**
     * Refused while the indoor agent reports on/off 1 or op mode 4 or 0; without an indoor agent
     * the change goes straight to setStillAirControl.
     */
    public boolean changeStillAirControl(boolean stillAirControl) {
        if (indoorControlAgent != null) {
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

    /**
     * Needs humidity support, indoor on/off 0 and op mode 4; the percent variant below uses the
     * same guard.
     */
    public boolean changeDesiredHumidity(int changeHumidity) {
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

    /**
     * Needs outer cooling support and indoor on/off 0. Turning it on also requests op mode 3 and
     * fan speed 2 through the guarded commands, which may refuse without affecting the result
     * returned here.
     */
    public boolean changeOuterCool(boolean fApply) {
        if (indoorControlAgent != null && optionDataCtrl.isUseOuterCool() &&
                indoorControlAgent.getOnOff() == 0)
        {
            boolean fRet = optionDataCtrl.setOuterCooling(fApply);

            if (fRet && fApply) {
                changeIndoorOpMode(3);
                changeIndoorFanSpeed(2);
            }

            return fRet;
        }

        return false;
    }

    /**
     * Uses the combined on/off status with DHW ignored; changeAutoClean below uses the same test.
     */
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

    /**
     * Refused without air swing permission or during still air. When air flow is supported the
     * value goes to setAirFlow, otherwise to up/down swing, so one command serves both kinds of
     * hardware.
     */
    public boolean changeAirSwingUD(int changeAirSwingUD) {
        if (!remoteLevelCtrl.enableControlAirSwing())
            return false;

        if (isStillAirControl())
            return false;

        boolean bRet = false;

        if (airSwingCtrl != null) {
            if (airSwingCtrl.isSupportAirFlow()) {
                bRet = airSwingCtrl.setAirFlow(changeAirSwingUD);
            } else if (airSwingCtrl.isSupportUDSwing()) {
                bRet = airSwingCtrl.setAirSwingUD(changeAirSwingUD);
            }
        }

        return bRet;
    }

    /**
     * Same routing as changeAirSwingUD, but still air does not block it.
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

    /**
     * Left/right swing needs permission, no still air and LR support in the swing control.
     */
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

    /**
     * Interface module 2 skips the state check; otherwise the indoor agent must report on/off 0
     * and op mode 1 or 2. A successful set is followed by modifyDischargeTemp, and false comes
     * back when no branch applies.
     */
    public boolean changeCoolSetDischarge(double changesetDischarge) {
        boolean bRet = false;

        if (optionDataCtrl.isSupportDischargeTemp() && dischargeTemperatureCtrl != null)
        {
            if (interfaceModule == 2) {
                boolean fRet = dischargeTemperatureCtrl.setCoolDischargeTemp(changesetDischarge);
                if (fRet) {
                    dischargeTemperatureCtrl.modifyDischargeTemp();
                }
                return fRet;
            }
            else {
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

    /**
     * Heat counterpart of changeCoolSetDischarge; outside module 2 it needs indoor on/off 0 and op
     * mode 4.
     */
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

    /**
     * Needs an indoor agent, no room thermostat and op mode permission. Without controlCoolAndDhw,
     * mode 1 is refused while DHW and indoor both report 0, and unit type 67 also needs chiller
     * mode permission. A successful change resets the alternative mode, which ends still air.
     */
    public boolean changeIndoorOpMode(int changeMode) {
        boolean bRet = false;

        if (indoorControlAgent != null && !isUseThermoStat() &&
                remoteLevelCtrl.enableControlOpMode())
        {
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

            if (isOutGoing()) {
                setOutGoing(false);
            }

            bRet = indoorControlAgent.changeOpMode(changeMode);

            if (bRet) {
                setAlternativeMode(0);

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

    /**
     * Acts only while the current op mode control level, read unsigned, is at most
     * DevelopConfig.projectDeviceNo, so a higher level is not overwritten. Example: a stored byte
     * 0xF0 counts as 240, not -16. true sets SystemConfig.topRemoteControlLv, false sets 0.
     */
    public boolean changeIndoorOpModeControlLevel(boolean value) {
        boolean bRet = false;
        if ((remoteLevelCtrl.getControlLevelOpMode() & 0xFF) <= DevelopConfig.projectDeviceNo) {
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

    /**
     * Same interlock as changeDhwOnOff, then needs an enabled DHW agent and op mode permission
     * before clearing the outgoing flag.
     */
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

    /**
     * Needs humidification support, indoor on/off 0 and op mode 4.
     */
    public boolean changeHumidification(boolean fApply) {
        boolean bRet = false;

        if (optionDataCtrl.isUseHumidification() && indoorControlAgent != null &&
                indoorControlAgent.getOnOff() == 0 &&
                indoorControlAgent.getOpMode() == 4)
        {
            bRet = optionDataCtrl.setHumidification(fApply);
        }

        return bRet;
    }

    /**
     * Refused during still air, where setStillAirControl fixed the fan speed; otherwise needs an
     * indoor agent and fan speed permission.
     */
    public boolean changeIndoorFanSpeed(int changeFanSpeed) {

        boolean bRet = false;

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

    /**
     * On interface module 2 the remote level may change only while the unsigned setting level is
     * at most DevelopConfig.projectDeviceNo; other modules always forward to setRemoteLevel.
     */
    public boolean changeRemoteControl(int changeRemoteLevel) {
        if (interfaceModule == 2) {
            if ((remoteLevelCtrl.getSettingLevelAll() & 0xFF) <= DevelopConfig.projectDeviceNo) {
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

    /**
     * Unit type 67 is refused. Types 59, 63, 64, 65 and 66 refuse limits 1 and 2 outright, while
     * type 58 first turns DHW to 1 for those limits and then applies the limit; that DHW change
     * stays even if the agent rejects the limit.
     */
    public boolean changeOpModeLimit(int changeOpRestrict) {
        if (unitType == 67)
            return false;

        boolean bRet = false;

        if (indoorControlAgent != null &&
                remoteLevelCtrl.enableControlOpModeLimit())
        {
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
                    setDhwOnOff(1);
                }
            }

            bRet = indoorControlAgent.changeOpModeLimit(changeOpRestrict);
        }

        return bRet;
    }

    /**
     * Types 58, 59 and 63 to 66 skip the remote-level check, other types need cool-low permission,
     * type 67 is always refused and a room thermostat blocks every type. The next three limit
     * methods follow the same pattern with their own permission.
     */
    public boolean changeIndoorCoolLowTempLimit(double changeTemp) {

        if (unitType == 67)
            return false;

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
     * Water-out limits check only unit type 67 and the room thermostat, not the remote level; the
     * next three methods do the same.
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

    /**
     * DHW limits need a DHW agent, no DHW thermostat and the matching DHW limit permission.
     */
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
     * Unit type 67 additionally needs chiller control and set temperature permission; the outgoing
     * flag is cleared only after every check passes.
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

    /**
     * EHS-type units refuse while the agent does not use the set temperature reference and its op
     * mode is 0. Unit type 67 refuses while water law control is in use and otherwise needs
     * chiller set temperature permission.
     */
    public boolean changeIndoorSetTempWaterOut(double dwTemp) {

        boolean bRet = false;

        if (indoorControlAgent != null && !isUseThermoStat() &&
                remoteLevelCtrl.enableControlSetTemp())
        {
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





	/**
	 * Apply flags for the DHW limits use the same guard as the DHW limit values.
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
	 * Apply flags for water-out limits check only unit type 67 and the room thermostat.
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
	 * Apply flags for room limits mirror the limit value methods: EHS types skip the permission
	 * check, type 67 is refused and a room thermostat blocks the rest.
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
	 * On interface module 2 the setting and control levels are overwritten before forwarding: 0
	 * clears both, 2 sets both to the SystemConfig top levels, and 1 clears them when
	 * getOnOffStatus(true) is 0 and sets the top levels otherwise. Other values and other modules
	 * only forward, and the remote level helper's result is returned.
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
	 * Vacancy and enter-room use flags can be set only when the option helper reports support for
	 * them; otherwise false.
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

	/**
	 * These vacancy and enter-room properties forward to the option helper; the change* forms
	 * return its acceptance result.
	 */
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

	/**
	 * changeVacancyStatus and the two use-flag change methods route through the set* methods of
	 * this class, so the support checks there apply.
	 */
	public boolean changeVacancyStatus(int value) { return setVacancyStatus(value); }

	public boolean changeUseVacancyStatus(boolean value) { return setUseVacancyStatus(value); }
	public boolean changeUseEnterRoomStatus(boolean value) { return setUseEnterRoomStatus(value); }

	/**
	 * Unpacks a 32-bit value: low byte vacancy op mode, second byte fan level, top two bytes
	 * temperature. Example: 0x00FA0203 gives op mode 3, fan level 2 stored as 3, and 250 × 0.1 =
	 * 25.0. Op modes and fan levels above 4 leave those settings unchanged, and the method always
	 * returns true.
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
		double tempData = 0.0;

		// A nonzero value is scaled to degrees and, with SystemConfig.temperatureScale 1,
		// converted by Temperature.toFahrenheit; a zero value stores 0.0 without conversion.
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
	 * Same layout for the enter-room settings: low byte op mode, second byte fan level in reversed
	 * order, top two bytes temperature in tenths, always returning true.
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
	 * speed, and indexes 0 and 1 hold the temperature high byte first. Null input or fewer than
	 * four bytes returns false and changes nothing.
	 */
	public boolean changeVacancySetting(byte[] byteData)
	{
		// The length test accepts exactly four bytes, so longer arrays also return false. Negative
		// byte values match no case and leave that setting unchanged.
		if (byteData != null && byteData.length > 3 && byteData.length <= 4)
		{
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

			// Masking with 0xFF00 and 0xFF removes sign extension: {0x00, 0xFA, ...} gives 250,
			// that is 25.0, rather than -6.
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
	 * Four-byte form of the enter-room setting with the same layout and checks as
	 * changeVacancySetting(byte[]).
	 */
	public boolean changeEnterRoomSetting(byte[] byteData)
	{
		if (byteData != null && byteData.length > 3 && byteData.length <= 4)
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
	 * Builds the packed int from the stored vacancy op mode, fan speed and set temperature through
	 * NasaUtility; makeEnterRoomSetting does the same for the enter-room values.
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
	 * Reports false while discharge temperature is unsupported, whatever the stored enable flag
	 * says.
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
	 * isUseDischargeTemp reads only the option flag; isSupportDischargeTemp below also requires
	 * the discharge control to exist.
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
	 * Enabling creates the control and marks support only when no control exists; with one already
	 * present the call changes nothing. Disabling drops the control. The new control is built from
	 * temperatureMinMaxData as it is at that moment.
	 */
	public void setSupportDischargeTemp(boolean enable)
	{
		if(enable)
		{
			if(dischargeTemperatureCtrl == null)
			{
				optionDataCtrl.setSupportDischargeTemp(true);
				dischargeTemperatureCtrl = new DischargeTemperatureControl(unitType, temperatureMinMaxData);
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
	 * Auto clean and clean-up can be set only when the matching use flag is on; otherwise false.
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
	 * Discharge temperature getters return -1000.0 and setters false unless support is flagged and
	 * the control exists.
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




	/**
	 * The current discharge temperature needs only the control, not the support flag.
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
	 * Desired humidity can be set only while humidity support is flagged.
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
	 * Reports code 57 through onDataUpdate only on change.
	 */
	public void setRunningDefrost(boolean runningDefrost) {
		if (this.runningDefrost != runningDefrost) {
			this.runningDefrost = runningDefrost;
			onDataUpdate(57);
		}
	}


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
	 * Compares each helper's control data with the other unit's and stops at the first difference.
	 * A null argument counts as equal, and the argument must be an IndoorUnit for the cast to
	 * succeed. Optional helpers are compared only when this unit has them, so a helper missing
	 * here never causes a mismatch.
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
		int status;

		// Checks run in priority order: network error, error code, peak control, defrost with
		// status 0, status 0, filter warning, then normal. getOnOffStatus(false) lets a DHW agent
		// at 0 count as well. A filter warning on an address of type 0 with isGHP set reports 0
		// instead of 4.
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
	 * Same ordering, with the caller deciding whether the DHW agent is part of the on/off status.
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
	 * Reduced form that distinguishes only network error, error code and on/off status 0.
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
	 * Like getDevStatus(boolean) without the error code check, so a unit with an error code
	 * reports its other conditions.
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
	 * Returns 0 as soon as a present agent reports 0, with two exceptions: for unit type 54 an
	 * indoor 0 defers to the ERV agent, and no ERV agent then gives 1; when the argument is true
	 * the DHW agent is ignored. Example: indoor 1, no ERV and DHW 0 give 0 with false and 1 with
	 * true; no agents give 1.
	 */
	public int getOnOffStatus(boolean useOldVersionSaveCmd) {
		if (indoorControlAgent != null) {
			if (indoorControlAgent.getOnOff() == 0) {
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
	 * 48 (0x30) is the no-agent value of the on/off, op mode and limit getters.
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
	 * Without an indoor agent the set temperature reference counts as used.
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
	 * Unit type 67 reports 48, the same as a missing agent.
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
	 * After a successful change to limit 1 or 2, a DHW agent at 0 is switched to 1 through
	 * setDhwOnOff unless controlCoolAndDhw is set.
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
	 * Without an indoor agent the device option value defaults to 2.
	 */
	public int getOpModeLimitDeviceOption() {
		if (indoorControlAgent != null) {
			return indoorControlAgent.getOpModeLimitDeviceOption();
		}
		return 2;
	}

	/**
	 * True when either the indoor or the DHW agent reports a controlled temperature limit; the
	 * three methods below split that check by cool, heat and DHW.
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
	 * The option state getters below return false whenever the matching use flag is off, whatever
	 * state the helper stores.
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
	 * Previous op mode data for the given level, or null without an indoor agent.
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

	/**
	 * Modify flags come from the agents; false without one.
	 */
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

	/**
	 * Direct op mode write to the indoor agent without any permission or interlock check.
	 */
	public boolean setIndoorOpMode(int opMode) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setOpMode(opMode);
		}

		return false;
	}

	/**
	 * With isCurrent false, ERV op mode 7 is replaced by the previous ERV op mode, which
	 * changeErvOnOff uses when restoring it; 48 without an ERV agent.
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
	 * Only an enabled DHW agent accepts the mode, and its own result is returned.
	 */
	public boolean setDhwOpMode(int opMode) {
		if (dhwControlAgent != null && dhwControlAgent.isEnabled()) {
			if (dhwControlAgent.setOpMode(opMode)) {
				return true;
			}
		}
		return false;
	}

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

	/**
	 * Limit range getters return -1000.0 without an agent and the setters do nothing; every range
	 * method down to the DHW ranges follows this rule.
	 */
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






	public double getIndoorMinHeatLowTempLimit() {
		
		if (indoorControlAgent == null) 
			return -1000.0;
		
		return indoorControlAgent.getIndoorMinHeatLowTempLimit();
	}

	public void setIndoorMinHeatLowTempLimit(double indoorMinHeatLowTempLimit) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMinHeatLowTempLimit(indoorMinHeatLowTempLimit);
		}
	}

	public double getIndoorMinHeatLowTempLimitWaterOut() {
		
		if (indoorControlAgent == null) 
			return -1000.0;
		
		return indoorControlAgent.getIndoorMinHeatLowTempLimitWaterOut();
	}

	public void setIndoorMinHeatLowTempLimitWaterOut(double indoorMinHeatLowTempLimitWaterOut) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMinHeatLowTempLimitWaterOut(indoorMinHeatLowTempLimitWaterOut);
		}
	}

	public double getMaxDhwHighTempLimit() {
		if (dhwControlAgent == null) 
			return -1000.0;
		
		return dhwControlAgent.getMaxDhwHighTempLimit();
	}

	public void setMaxDhwHighTempLimit(double maxHighTempLimit) {
		if (dhwControlAgent != null) {
			dhwControlAgent.setMaxDhwHighTempLimit(maxHighTempLimit);
		}
	}

	public double getMinDhwHighTempLimit() {
		if (dhwControlAgent == null) 
			return -1000.0;
		
		return dhwControlAgent.getMinDhwHighTempLimit();
	}

	public void setMinDhwHighTempLimit(double minHighTempLimit) {
		if (dhwControlAgent != null) {
			dhwControlAgent.setMinDhwHighTempLimit(minHighTempLimit);
		}
	}

	public double getMaxDhwLowTempLimit() {
		
		if (dhwControlAgent == null) 
			return -1000.0;
		
		return dhwControlAgent.getMaxDhwLowTempLimit();
	}

	public void setMaxDhwLowTempLimit(double maxLowTempLimit) {
		if (dhwControlAgent != null) {
			dhwControlAgent.setMaxDhwLowTempLimit(maxLowTempLimit);
		}
	}

	public double getMinDhwLowTempLimit() {
		if (dhwControlAgent == null) 
			return -1000.0;
		
		return dhwControlAgent.getMinDhwLowTempLimit();
	}

	public void setMinDhwLowTempLimit(double minLowTempLimit) {
		if (dhwControlAgent != null) {
			dhwControlAgent.setMinDhwLowTempLimit(minLowTempLimit);
		}
	}

	/**
	 * Discharge range getters return -1000.0 and setters return early when no discharge control
	 * exists.
	 */
	public double getHeatDischargeMaxTemp() {
		
		if (dischargeTemperatureCtrl == null)
			return -1000.0;
			
		return dischargeTemperatureCtrl.getHeatDischargeMaxTemp();
	}

	public double getHeatDischargeMinTemp() {
		if (dischargeTemperatureCtrl == null)
			return -1000.0;
			
		return dischargeTemperatureCtrl.getHeatDischargeMinTemp();
	}

	public double getCoolDischargeMaxTemp() {
		if (dischargeTemperatureCtrl == null)
			return -1000.0;
			
		return dischargeTemperatureCtrl.getCoolDischargeMaxTemp();
	}

	public double getCoolDischargeMinTemp() {
		if (dischargeTemperatureCtrl == null)
			return -1000.0;
			
		return dischargeTemperatureCtrl.getCoolDischargeMinTemp();
	}
	
	public void setHeatDischargeMaxTemp(double discharge) {
		if (dischargeTemperatureCtrl == null)
			return;
		dischargeTemperatureCtrl.setHeatDischargeMaxTemp(discharge);
	}

	public void setHeatDischargeMinTemp(double discharge) {
		if (dischargeTemperatureCtrl == null)
			return;
		dischargeTemperatureCtrl.setHeatDischargeMinTemp(discharge);
	}

	public void setCoolDischargeMaxTemp(double discharge) {
		if (dischargeTemperatureCtrl == null)
			return;
		dischargeTemperatureCtrl.setCoolDischargeMaxTemp(discharge);
	}

	public void setCoolDischargeMinTemp(double discharge) {
		if (dischargeTemperatureCtrl == null)
			return;
		dischargeTemperatureCtrl.setCoolDischargeMinTemp(discharge);
	}
	
	/**
	 * Mode temperature ranges are held by the indoor agent; -1000.0 without one.
	 */
	public double getIndoorAutoModeMaxTemp() {
		
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getAutoModeMaxTemp();
	}

	public double getIndoorAutoModeMinTemp() {
		if (indoorControlAgent == null)
			return -1000.0;

		return indoorControlAgent.getAutoModeMinTemp();
	}

	public double getIndoorCoolModeMaxTemp() {
		if (indoorControlAgent == null)
			return -1000.0;

		return indoorControlAgent.getCoolModeMaxTemp();
	}

	public double getIndoorCoolModeMinTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getCoolModeMinTemp();
	}

	public double getIndoorHeatModeMaxTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getHeatModeMaxTemp();
	}

	public double getIndoorHeatModeMinTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getHeatModeMinTemp();
	}

	public void setIndoorAutoModeMaxTemp(double indoorAutoModeMaxTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setAutoModeMaxTemp(indoorAutoModeMaxTemp);
	}

	public void setIndoorAutoModeMinTemp(double indoorAutoModeMinTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setAutoModeMinTemp(indoorAutoModeMinTemp);
	}

	public void setIndoorCoolModeMaxTemp(double indoorCoolModeMaxTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setCoolModeMaxTemp(indoorCoolModeMaxTemp);
	}
	
	public void setIndoorDryModeMinTemp(double indoorCoolModeMinTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setDryModeMinTemp(indoorCoolModeMinTemp);
	}

	public void setIndoorDryModeMaxTemp(double indoorCoolModeMaxTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setDryModeMaxTemp(indoorCoolModeMaxTemp);
	}

	public void setIndoorCoolModeMinTemp(double indoorCoolModeMinTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setCoolModeMinTemp(indoorCoolModeMinTemp);
	}

	public void setIndoorHeatModeMaxTemp(double indoorHeatModeMaxTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setHeatModeMaxTemp(indoorHeatModeMaxTemp);
	}

	public void setIndoorHeatModeMinTemp(double indoorHeatModeMinTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setHeatModeMinTemp(indoorHeatModeMinTemp);
	}

	/**
	 * Storage mode ranges follow the same no-agent rule.
	 */
	public double getStorageCoolModeMaxTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getStorageCoolModeMaxTemp();
	}

	public void setStorageCoolModeMaxTemp(double storageCoolModeMaxTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setStorageCoolModeMaxTemp(storageCoolModeMaxTemp);
	}

	public double getStorageCoolModeMinTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getStorageCoolModeMinTemp();
	}

	public void setStorageCoolModeMinTemp(double storageCoolModeMinTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setStorageCoolModeMinTemp(storageCoolModeMinTemp);
	}

	public double getStorageHeatModeMaxTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getStorageHeatModeMaxTemp();
	}

	public void setStorageHeatModeMaxTemp(double storageHeatModeMaxTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setStorageHeatModeMaxTemp(storageHeatModeMaxTemp);
	}

	public double getStorageHeatModeMinTemp() {
		if (indoorControlAgent == null)
			return -1000.0;

		return indoorControlAgent.getStorageHeatModeMinTemp();
	}

	public void setStorageHeatModeMinTemp(double storageHeatModeMinTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setStorageHeatModeMinTemp(storageHeatModeMinTemp);
	}

	public double getIndoorDryModeMaxTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getDryModeMaxTemp();
	}

	public double getIndoorDryModeMinTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getDryModeMinTemp();
	}

	/**
	 * DHW range and default temperatures come from the DHW agent; -1000.0 without one.
	 */
	public double getDhwMinTemp() {
		if (dhwControlAgent == null)
			return -1000.0;
		
		return dhwControlAgent.getDhwMinTemp();
	}

	public double getDhwMaxTemp() {
		if (dhwControlAgent == null)
			return -1000.0;

		return dhwControlAgent.getDhwMaxTemp();
	}

	public double getIndoorDefaultTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getDefaultTemp();
	}

	public double getDhwDefaultTemp() {
		if (dhwControlAgent == null)
			return -1000.0;
		
		return dhwControlAgent.getDefaultTemp();
	}

	/**
	 * Prefers the indoor agent when it supports fan speed, then the ERV agent; 0x30 when neither
	 * does. setFanSpeed follows the same order.
	 */
	public int getFanSpeed() {

		if(indoorControlAgent != null && indoorControlAgent.isSupportFanSpeed())
			return indoorControlAgent.getFanSpeed();
		
		if(ervControlAgent != null && ervControlAgent.isSupportFanSpeed()) 
			return ervControlAgent.getFanSpeed();
		
		return 0x30;
	}

	public boolean setFanSpeed(int fanSpeed) {
		if(indoorControlAgent != null && indoorControlAgent.isSupportFanSpeed())
			return indoorControlAgent.setFanSpeed(fanSpeed);
		
		if(ervControlAgent != null && ervControlAgent.isSupportFanSpeed()) 
			return ervControlAgent.setFanSpeed(fanSpeed);
		
		return false;
	}

	/**
	 * 0x30 is returned when no air swing control exists, here and in the two getters below.
	 */
	public int getAirSwingUD() {
		if(airSwingCtrl != null)
			return airSwingCtrl.getAirSwingUD();
		
		return 0x30;//default value
	}

	public int getAirFlow() {
		if(airSwingCtrl != null)
			return airSwingCtrl.getAirFlow();
		
		return 0x30;//default value
	}

	public int getAirSwingLR() {
		if(airSwingCtrl != null)
			return airSwingCtrl.getAirSwingLR();
		
		return 0x30;//default value
	}

	/**
	 * Direct writes to the swing control without the permission and still air checks of the
	 * change* methods; setStillAirControl relies on them.
	 */
	public boolean setAirSwingUD(int changeValue) {
		if(airSwingCtrl != null)
			return airSwingCtrl.setAirSwingUD(changeValue);
		
		return false;
	}

	public boolean setAirFlow(int changeValue) {
		if(airSwingCtrl != null)
			return airSwingCtrl.setAirFlow(changeValue);
		
		return false;
	}

	public boolean setAirSwingLR(int changeValue) {
		if(airSwingCtrl != null)
			return airSwingCtrl.setAirSwingLR(changeValue);
		
		return false;
	}

	/**
	 * Direct limit setters with no permission, thermostat or unit type checks; false without an
	 * indoor agent.
	 */
	public boolean setIndoorCoolLowTempLimit(double indoorCoolLowTempLimit) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setCoolLowTempLimit(indoorCoolLowTempLimit);
	}

	public boolean setIndoorCoolHighTempLimit(double indoorCoolHighTempLimit) {
		if(indoorControlAgent == null)
			return false;
			
		return indoorControlAgent.setCoolHighTempLimit(indoorCoolHighTempLimit);
	}

	public boolean setApplyIndoorCoolLowTempLimit(boolean isApplyCoolLowTempLimit) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyCoolLowTempLimit(isApplyCoolLowTempLimit);
	}

	public boolean setApplyIndoorCoolHighTempLimit(boolean isApplyCoolHighTempLimit) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyCoolHighTempLimit(isApplyCoolHighTempLimit);
	}
	
	public boolean setIndoorHeatHighTempLimit(double indoorHeatHighTempLimit) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setHeatHighTempLimit(indoorHeatHighTempLimit);
	}
	
	/**
	 * Returns false without storing while specialIgnoreSettingTempValue is set.
	 */
	public boolean setIndoorHeatLowTempLimit(double indoorHeatLowTempLimit) {
		if(indoorControlAgent == null)
			return false;
		
		if(specialIgnoreSettingTempValue)
			return false;
		else
			return indoorControlAgent.setHeatLowTempLimit(indoorHeatLowTempLimit);
	}
	
	public boolean setApplyIndoorHeatHighTempLimit(boolean isApplyHeatHighTempLimit) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyHeatHighTempLimit(isApplyHeatHighTempLimit);
	}
	
	public boolean setApplyIndoorHeatLowTempLimit(boolean isApplyHeatLowTempLimit) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyHeatLowTempLimit(isApplyHeatLowTempLimit);
	}
	
	public boolean setIndoorCoolLowTempLimitWaterOut(double indoorCoolLowTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setCoolLowTempLimitWaterOut(indoorCoolLowTempLimitWaterOut);
	}
	
	public boolean setIndoorCoolHighTempLimitWaterOut(double indoorCoolHighTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setCoolHighTempLimitWaterOut(indoorCoolHighTempLimitWaterOut);
	}
	
	public boolean setApplyIndoorCoolLowTempLimitWaterOut(boolean isApplyCoolLowTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyCoolLowTempLimitWaterOut(isApplyCoolLowTempLimitWaterOut);
	}
	
	public boolean setApplyIndoorCoolHighTempLimitWaterOut(boolean isApplyCoolHighTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyCoolHighTempLimitWaterOut(isApplyCoolHighTempLimitWaterOut);
	}
	
	public boolean setIndoorHeatHighTempLimitWaterOut(double indoorHeatHighTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setHeatHighTempLimitWaterOut(indoorHeatHighTempLimitWaterOut);
	}
	
	public boolean setIndoorHeatLowTempLimitWaterOut(double indoorHeatLowTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setHeatLowTempLimitWaterOut(indoorHeatLowTempLimitWaterOut);
	}
	
	public boolean setApplyIndoorHeatHighTempLimitWaterOut(boolean isApplyHeatHighTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyHeatHighTempLimitWaterOut(isApplyHeatHighTempLimitWaterOut);
	}
	
	public boolean setApplyIndoorHeatLowTempLimitWaterOut(boolean isApplyHeatLowTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyHeatLowTempLimitWaterOut(isApplyHeatLowTempLimitWaterOut);
	}
	
	/**
	 * Apply flag getters return false without an agent.
	 */
	public boolean isApplyIndoorHeatLowTempLimit() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyHeatLowTempLimit();
	}
	
	public boolean isApplyIndoorHeatHighTempLimit() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyHeatHighTempLimit();
	}
	
	public boolean isApplyIndoorCoolLowTempLimit() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyCoolLowTempLimit();
	}
	
	public boolean isApplyIndoorCoolHighTempLimit() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyCoolHighTempLimit();
	}
	
	public boolean isApplyIndoorHeatLowTempLimitWaterOut() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyHeatLowTempLimitWaterOut();
	}
	
	public boolean isApplyIndoorHeatHighTempLimitWaterOut() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyHeatHighTempLimitWaterOut();
	}
	
	public boolean isApplyIndoorCoolLowTempLimitWaterOut() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyCoolLowTempLimitWaterOut();
	}
	
	public boolean isApplyIndoorCoolHighTempLimitWaterOut() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyCoolHighTempLimitWaterOut();
	}
	
	/**
	 * Current limit values, -1000.0 without the matching agent.
	 */
	public double getIndoorCoolLowTempLimit() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getCoolLowTempLimit();
		
		return -1000.0;
	}
	
	public double getIndoorCoolHighTempLimit() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getCoolHighTempLimit();
		
		return -1000.0;
	}
	
	public double getIndoorHeatHighTempLimit() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getHeatHighTempLimit();
		
		return -1000.0;
	}
	
	public double getIndoorHeatLowTempLimit() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getHeatLowTempLimit();
		
		return -1000.0;
	}
	
	public double getIndoorCoolLowTempLimitWaterOut() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getCoolLowTempLimitWaterOut();
		
		return -1000.0;
	}
	
	public double getIndoorCoolHighTempLimitWaterOut() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getCoolHighTempLimitWaterOut();
		
		return -1000.0;
	}
	
	public double getIndoorHeatHighTempLimitWaterOut() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getHeatHighTempLimitWaterOut();
		
		return -1000.0;
	}
	
	public double getIndoorHeatLowTempLimitWaterOut() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getHeatLowTempLimitWaterOut();
		
		return -1000.0;
	}
	
	public double getDhwHighTempLimit() {
		if(dhwControlAgent != null)
			return dhwControlAgent.getDhwHighTempLimit();
		
		return -1000.0;
	}
	
	public double getDhwLowTempLimit() {
		if(dhwControlAgent != null)
			return dhwControlAgent.getDhwLowTempLimit();
		
		return -1000.0;
	}

	/**
	 * Direct DHW limit setters; false without a DHW agent.
	 */
	public boolean setDhwHighTempLimit(double dhwHighTempLimit) {
		if(dhwControlAgent == null)
			return false;
		
		return dhwControlAgent.setDhwHighTempLimit(dhwHighTempLimit);
	}
	
	public boolean setDhwLowTempLimit(double dhwLowTempLimit) {
		if(dhwControlAgent == null)
			return false;
		
		return dhwControlAgent.setDhwLowTempLimit(dhwLowTempLimit);
	}
	
	public boolean setApplyDhwHighTempLimit(boolean isApplyHighTempLimit) {
		if(dhwControlAgent == null)
			return false;
		
		return dhwControlAgent.setApplyDhwHighTempLimit(isApplyHighTempLimit);
	}
	
	public boolean setApplyDhwLowTempLimit(boolean isApplyLowTempLimit) {
		if(dhwControlAgent == null)
			return false;
		
		return dhwControlAgent.setApplyDhwLowTempLimit(isApplyLowTempLimit);
	}

	public boolean isApplyDhwLowTempLimit() {
		if(dhwControlAgent == null)
			return false;
		
		return dhwControlAgent.isApplyDhwLowTempLimit();
	}

	public boolean isApplyDhwHighTempLimit() {
		if(dhwControlAgent == null)
			return false;
		
		return dhwControlAgent.isApplyDhwHighTempLimit();
	}

	/**
	 * Cycle data values forwarded without checks.
	 */
	public void setHeatingDeltaQ(int heatingDeltaQ) {
		cycleDataCtrl.setHeatingDeltaQ(heatingDeltaQ);
	}

	public void setProjectCode(int projectCode) {
		cycleDataCtrl.setProjectCode(projectCode);
	}
	
	//Remote Control Level
	public boolean enbleOnOffControlLevel() {
		return remoteLevelCtrl.enableControlOnOff();
	}

	/**
	 * Permission queries forwarded to the remote level helper; the change* methods above use the
	 * same checks internally.
	 */
	public boolean enableOpModeControlLevel() {
		return remoteLevelCtrl.enableControlOpMode();
	}

	public boolean enableSetTempControlLevel() {
		return remoteLevelCtrl.enableControlSetTemp();
	}

	public boolean enableFanSpeedControlLevel() {
		return remoteLevelCtrl.enableControlFanSpeed();
	}

	public boolean enableAirSwingControlLevel() {
		return remoteLevelCtrl.enableControlAirSwing();
	}

	public boolean enableRemoteControlLevel() {
		return remoteLevelCtrl.enableControlRemoteLevel();
	}
	
	public boolean enableOpModeLimitControlLevel() {
		return remoteLevelCtrl.enableControlOpModeLimit();
	}

	public boolean enableCoolLowTempLimitControlLevel() {
		return remoteLevelCtrl.enableControlCoolLowTempLimit();
	}

	public boolean enableCoolHighTempLimitControlLevel() {
		return remoteLevelCtrl.enableControlCoolHighTempLimit();
	}

	public boolean enableHeatLowTempLimitControlLevel() {
		return remoteLevelCtrl.enableControlHeatLowTempLimit();
	}

	public boolean enableHeatHighTempLimitControlLevel() {
		return remoteLevelCtrl.enableControlHeatHighTempLimit();
	}

	public boolean isOutGoing() {
		
		return outGoing;
	}

	/**
	 * Valve, fan and water values are stored in the cycle data helper.
	 */
	public int getModulatingValve1() {
		
		return cycleDataCtrl.getModulatingValve1();
	}

	public void setModulatingValve1(int modulatingValve1) {
		cycleDataCtrl.setModulatingValve1(modulatingValve1);
		
	}

	public int getModulatingValve2() {
		return cycleDataCtrl.getModulatingValve2();
	}

	public void setModulatingValve2(int modulatingValve2) {
		cycleDataCtrl.setModulatingValve2(modulatingValve2);
		
	}

	public int getModulatingFan() {
		
		return cycleDataCtrl.getModulatingFan();
	}

	public void setModulatingFan(int modulatingFan) {
		cycleDataCtrl.setModulatingFan(modulatingFan);
	}

	public double getWaterInTemp2() {

	return cycleDataCtrl.getWaterInTemp2();
	}

	public void setWaterInTemp2(double waterInTemp2) {
		cycleDataCtrl.setWaterInTemp2(waterInTemp2);
	}

	public boolean isValveWater1() {
		
		return cycleDataCtrl.isValveWater1();
	}

	public void setValveWater1(boolean valveStage1) {
		cycleDataCtrl.setValveWater1(valveStage1);
	}




	/** 모델 타입 정보 */
	
	/** Remocon Address */
	
	/** 제품 옵션 */
	
	/** 설치 옵션 1 */
	
	/** 설치 옵션 2 */
	
	/** 싸이클 시간 정보 */
	
	/** 실내기 가능 기능 정보 */
	
	/** 실내기 최대/최소 온도값 정보 */
	
	/** EHS 최대/최소 온도값 정보 */
	
	/** FSV 최대/최소 온도값 정보 */
	
	/** 모듈 칠러 최대/최소 온도값 정보 */

	/** 룸 온도 */
	
	/** 그룹 수정 번호 */
	
	/** 모듈 수정 번호 */
	
	/** 실내기 그룹 번호 */
	
	/** 실내기 모듈 번호 */

	/** 리모콘 레벨 데이터 관리 객체 */
	
	/** 옵션 데이터 관리 객체 */
	
	/** 싸이클 데이터 관리 객체 */
	
	/** 토출 온도 데이터 관리 객체 */
	
	/** 필터 데이터 관리 객체 */
	
	/** 풍향 데이터 관리 객체 */
	
	/** 실내기 제어를 위한 에이전트 */
	
	/** DHW 제어를 위한 에이전트 */
	
	/** Erv 제어를 위한 에이전트 */
	
	/** mcu 주소 */
	
	/** mcu 포트번호 */
	
	/**
	 * 밸브워터2 설치 유무
	 * @return
	 */
	public boolean isValveWater2() {
		return cycleDataCtrl.isValveWater2();
	}
	
	/**
	 * 밸브워터2 설치 유무 설정
	 * @param valveWater2
	 */
	public void setValveWater2(boolean valveWater2) {
		cycleDataCtrl.setValveWater2(valveWater2);
	}
	
	
	
	/**
	 * 해당 운전모드가 존재하는지 여부
	 * @param opMode
	 * @return
	 */
	public boolean isSupportIndoorMode(int opMode) {
		// False when no indoor agent exists, whatever the ability byte lists.
		if(indoorControlAgent != null)
			return indoorControlAgent.isSupportMode(opMode);
		return false;
	}

	/**
	 * 해당 운전모드가 존재하는지 여부
	 * @param opMode
	 * @return
	 */
	public boolean isSupportErvMode(int opMode) {
		if(ervControlAgent != null)
			return ervControlAgent.isSupportMode(opMode);
		return false;
	}
	
	/**
	 * 해당 DHW 운전모드가 존재하는지 여부
	 * @param opMode
	 * @return
	 */
	public boolean isSupportDhwMode(int opMode) {
		if(dhwControlAgent != null)
			return dhwControlAgent.isSupportMode(opMode);
		return false;
	}

	/**
	 * 해당 DHW 운전모드 지원 여부 설정
	 * @param dhwMode
	 * @param isSupport
	 */
	public void setSupportDhwMode(int dhwMode, boolean isSupport) {
		if(dhwControlAgent != null)
			dhwControlAgent.setSupportMode(dhwMode, isSupport);
	}

	/**
	 * 해당 팬속도가 존재하는지 여부
	 * @param fanSpeed
	 * @return
	 */
	public boolean isSupportFanSpeed(int fanSpeed)
	{
		// Unlike getFanSpeed, this checks the ERV agent first, so a unit with both agents answers
		// from the ERV side.
		if(ervControlAgent != null)
			return ervControlAgent.isSupportFanSpeed(fanSpeed);
		
		if(indoorControlAgent != null)
			return indoorControlAgent.isSupportFanSpeed(fanSpeed);
		
		return false;
	}

	/**
	 * Resets the room temperature to the -1000.0 sentinel and lets each temperature holder convert
	 * its own values; the next setIndoorRoomTemp always stores because the difference exceeds the
	 * tolerance.
	 */
	public void changeTempScale() {
		roomTemp = -1000.0;

		if(indoorControlAgent != null)
			indoorControlAgent.changeTempScale();
		
		if(dhwControlAgent != null)
			dhwControlAgent.changeTempScale();
		
		if(dischargeTemperatureCtrl != null)
			dischargeTemperatureCtrl.changeTempScale();
	}
	
	
	/**
	 * <pre>
	 * 기기 모델타입에 따른 실내기 타입 정보 설정
	 * - PRIMARY, SECONDARY 속성		
	 * - SECONDARY 속성은 Sub guid로부터 참조하여 정보 설정
	 * </pre>
	 * @param modelType
	 */
	private void setModelInformation(int modelType) {
		// Maps model codes by tens: each band sets unitType and a representative indoorModelType,
		// with a few exact codes singled out. Codes in no band, such as 20 to 29, 109, 130 to 139,
		// 149 and 159, reach the final default of unit type 50 and model 0x32. Example: 0x73 (115)
		// gives type 63, 117 gives type 58 with model 0x6E.
		if( modelType >= 0 && modelType < 10 ){
			// 카세트
			unitType = 50;
			indoorModelType = 0x01;
		}
		else if( modelType >= 10 && modelType < 20 ){
			// 벽걸이 
			if( modelType == 0x0B ){
				unitType = 50;
				indoorModelType = 0x0B;			
			}
			else if( modelType == 0x0C ){
				unitType = 50;
				indoorModelType = 0x0C;			
			}
			else if( modelType == 0x13 ){
				// ERV
				unitType = 70;
				indoorModelType = 0x13;
			}else{
				unitType = 50;
				indoorModelType = 0x0A;
			}
		}
		else if( modelType >= 30 && modelType < 40 ){
			// P duct
			if( modelType == 0x1F ){
				unitType = 50;
				indoorModelType = 0x1F;			
			}
			else if( modelType == 0x20 ){
				unitType = 50;
				indoorModelType = 0x20;			
			}
			else{
				unitType = 50;
				indoorModelType = 0x1E;
			}
		}
		else if( modelType >= 40 && modelType < 50 ){
			// M duct
			unitType = 50;
			indoorModelType = 0x28;
		}
		else if( modelType >= 50 && modelType < 60 ){
			// 4way
			if( modelType == 0x33 ){
				// light thin - mini 4way
				unitType = 56;
				indoorModelType = 0x33;
			}
			else if( modelType == 0x34 ){
				// mini 4way in ERV
				unitType = 56;
				indoorModelType = 0x34;
			}
			else if( modelType == 0x35 ){
				// light thin - 4way
				unitType = 50;
				indoorModelType = 0x35;
			}
			else{
				// 4way
				unitType = 50;
				indoorModelType = 0x32;
			}
		}
		else if( modelType >= 60 && modelType < 70 ){
			// 1way or ceiling
			if( modelType == 0x3E ){
				unitType = 50;
				indoorModelType = 0x3E;			
			}
			else if( modelType == 0x3F ){
				unitType = 50;
				indoorModelType = 0x3F;			
			}
			else if( modelType == 0x41 ){
				// ERV
				unitType = 69;
				indoorModelType = 0x5A;
			}
			else if( modelType == 0x44 ){
				//	냉방전용 1way
				unitType = 57;
				indoorModelType = 0x44;
			}
			else{
				unitType = 50;
				indoorModelType = 0x3C;
			}
		}
		else if( modelType >= 70 && modelType < 80 ){
            // HMB
			if( modelType == 0x47 ){
                unitType = 50;
                indoorModelType = 0x47;
            }
            else{
                unitType = 50;
                indoorModelType = 0x46;
            }
		}
		else if( modelType >= 80 && modelType < 90 ){
			// Touch 
			if( modelType == 0x51 ){
				unitType = 50;
				indoorModelType = 0x51;			
			}
			else if( modelType == 0x52 ){
				//	4WAY ERV
				unitType = 57;
				indoorModelType = 0x52;
			}
			else{
				unitType = 50;
				indoorModelType = 0x50;
			}
		}
		else if( modelType >= 90 && modelType < 100 ){
			// Slim
			if( modelType == 0x5B ){
				unitType = 52;
				indoorModelType = 0x5B;
			}
			else if( modelType == 0x5C ){
				unitType = 52;
				indoorModelType = 0x5C;
			}
			else if( modelType == 0x62 ){
				unitType = 55;
				indoorModelType = 0x62;
			}
			else{
				unitType = 52;
				indoorModelType = 0x5A;
			}
		}
		else if( modelType >= 100 && modelType < 109 ){
			if( modelType == 0x64 ){
				unitType = 51;
				indoorModelType = 0x64;
			}
			else if( modelType == 0x65 ){
				unitType = 51;
				indoorModelType = 0x65;
			}
			else if( modelType == 0x66 ){
				unitType = 51;
				indoorModelType = 0x66;
			}
			else if( modelType == 0x6C ){
				// erv type
				unitType = 54;
				indoorModelType = 0x6C;
			}			
			else{
				unitType = 51;
				indoorModelType = 0x64;
			}
		}		
		else if( modelType >= 110 && modelType < 120 ){
			if( modelType == 0x73 ){
				unitType = 63;
				indoorModelType = 0x73;
			}
			else if( modelType == 0x74 ){
				unitType = 64;
				indoorModelType = 0x74;
			}
			else if( modelType == 0x75 ){
				unitType = 65;
				indoorModelType = 0x75;
			}
			else{
				unitType = 58;
				indoorModelType = 0x6E;
			}
		}
		else if( modelType >= 120 && modelType < 130 ){
			if( modelType == 0x7D ){
				unitType = 66;
				indoorModelType = 0x7D;
			}
			else{
				unitType = 59;
				indoorModelType = 0x78;
			}
		}
		else if( modelType >= 140 && modelType < 149 ){
			unitType = 67;
			indoorModelType = 0x8C;
		}
		else if( modelType >= 150 && modelType < 159 ){
			unitType = 60;
			indoorModelType = 0x96;
		}
		else if( modelType >= 160 && modelType < 169 ){
			unitType = 68;
			indoorModelType = 0xA0;
		}
		else{
			unitType = 50;
			indoorModelType = 0x32;
		}
	}

	
	/**
	 * 장비 타입을 설정
	 * @param primaryInType
	 * @param modelType
	 */
	public void setDeviceType(int primaryInType, int modelType, boolean isNasa) {
		// NASA devices: primary type 3 with codes 100 to 108 becomes unit type 51 model 0x64,
		// primary type 10 becomes unit type 71 with a model chosen by band, anything else goes
		// through setModelInformation. Other devices: primary 0 uses setModelInformation, 3 gives
		// 50 with 0x104, and 4 or 20 to 29 map selected bands. Unmatched combinations leave
		// unitType and indoorModelType unchanged.
		if(isNasa) {
			if(primaryInType == 3) {
				if(modelType >= 100 && modelType < 109) {
					if(modelType != 0x64 && modelType != 0x65 && modelType != 0x66) {
						unitType = 51;
						indoorModelType = 0x64;						
					}
					else {
						unitType = 51;
						indoorModelType = 0x64;						
					}
				}
			}
			else if(primaryInType == 10) {
				// Type 71 model codes are 0xA1E, 0xA28, 0xA32 and 0xA96, that is 2590, 2600, 2610
				// and 2710, the values settingDefaultControlFactor tests for its type 71 defaults.
				// Example: model 45 gives 0xA28 = 2600.
				if(modelType >= 30 && modelType < 40) {
					unitType = 71;
					indoorModelType = 0xA1E;
				}
				else if(modelType >= 40 && modelType < 50) {
					unitType = 71;
					indoorModelType = 0xA28;
				}				
				else if(modelType >= 50 && modelType < 60) {
					unitType = 71;
					indoorModelType = 0xA32;
				}
				else if(modelType >= 150 && modelType < 159) {
					unitType = 71;
					indoorModelType = 0xA96;
				}
				else {
					unitType = 71;
					indoorModelType = 0xA32;
				}
			}
			else {
				setModelInformation(modelType);
			}
		}
		else {
			if( primaryInType == 0 ){
				setModelInformation(modelType);
			}
			else if( primaryInType == 3 ){
				unitType = 50;
				indoorModelType = 0x104;
			}
			else if( primaryInType == 4  ){
				if(modelType >= 10 && modelType < 19) {
					//	냉방전용 1way
					unitType = 59;
					indoorModelType = 0x78;
				} else if(modelType >= 110 && modelType < 119) {
					//	냉방전용 AG
					unitType = 58;
					indoorModelType = 0x78;
				} else if(modelType >= 120 && modelType < 129) {
					//	냉방전용 1way
					unitType = 59;
					indoorModelType = 0x78;
				}
			}
			else if( primaryInType >= 20 && primaryInType < 30 ){
				if( modelType >= 60 && modelType < 69 ) {
					unitType = 51;
					indoorModelType = 0x64;				
				}
			}
		}

		// Existing agents receive the new unit type; agents created later get it through their
		// constructors in createControlAgent.
		if( indoorControlAgent != null ){
			indoorControlAgent.setUnitType( unitType );
		}
		if( ervControlAgent != null )
			ervControlAgent.setUnitType( unitType );
		
		if(dhwControlAgent != null)
			dhwControlAgent.setUnitType( unitType );
	}
	
	/**
	 * clone 만드는 함수
	 *
	 */
	public Object clone() {
		// Object.clone copies the scalar fields, then each byte array and helper reference is
		// replaced with the result of its own clone() instead of being shared with this unit. Any
		// failure, including CloneNotSupportedException, is passed to sneakyThrow and thrown
		// without a checked declaration.
		try {
			IndoorUnit o = (IndoorUnit)super.clone ();

			if( productOption != null )
				o.productOption = (byte[])productOption.clone();
			
			if( installOption1 != null )
				o.installOption1 = (byte[])installOption1.clone();
			
			if( installOption2 != null )
				o.installOption2 = (byte[])installOption2.clone();
			
			if( cycleSeg != null )
				o.cycleSeg = (byte[])cycleSeg.clone();
			
			if( indoorAbleFunction != null )
				o.indoorAbleFunction = (byte[])indoorAbleFunction.clone();
			
			if( temperatureMinMaxData != null )
				o.temperatureMinMaxData = (byte[])temperatureMinMaxData.clone();
			
			if( ehsTemperatureMinMaxData != null )
				o.ehsTemperatureMinMaxData = (byte[])ehsTemperatureMinMaxData.clone();
			
			if( fsvTemperatureMinMaxData != null )
				o.fsvTemperatureMinMaxData = (byte[])fsvTemperatureMinMaxData.clone();
			
			if( moduleChillerTemperatureMinMaxData != null )
				o.moduleChillerTemperatureMinMaxData = (byte[])moduleChillerTemperatureMinMaxData.clone();
			
			if( cycleDataCtrl != null )
				o.cycleDataCtrl = (IndoorCycleDataControl)cycleDataCtrl.clone();
			
			if( remoteLevelCtrl != null )
				o.remoteLevelCtrl = (RemoteLevelControl)remoteLevelCtrl.clone();
	
			if( optionDataCtrl != null )
				o.optionDataCtrl = (OptionDataControl)optionDataCtrl.clone();
			
			if( dischargeTemperatureCtrl != null )
				o.dischargeTemperatureCtrl = (DischargeTemperatureControl)dischargeTemperatureCtrl.clone();
			
			if( filterCtrl != null )
				o.filterCtrl = (FilterControl)filterCtrl.clone();
	
			if( airSwingCtrl != null )
				o.airSwingCtrl = (AirSwingControl)airSwingCtrl.clone();

			if( indoorControlAgent != null )
				o.indoorControlAgent = (IndoorControlAgent)indoorControlAgent.clone();

			if( dhwControlAgent != null )
				o.dhwControlAgent = (DhwControlAgent)dhwControlAgent.clone();
				
			if( ervControlAgent != null )
				o.ervControlAgent = (ErvControlAgent)ervControlAgent.clone();
			
			return o;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	
	/**
	 * xml 파싱 함수
	 */
	public void readXML(Element element) {
		
		// Attribute names are lowercased before lookup, and a missing or empty attribute leaves
		// its field as it was, except mcuAddr and mcuPortNo, which revert to 0xFF. Numbers go
		// through Integer.parseInt, so malformed text throws NumberFormatException. groupNo and
		// moduleNo are assigned directly, so 255 is not mapped to 0 here.
		if(element != null) {
			Element subElement = element.getFirstChildByTagName("Address");
			if(subElement!=null) {
				addr.readXML(subElement);
			}
			
			String strParse;
						
			// RMC Address
			strParse = element.getAttribute("RMCAddr".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				rmc = Integer.parseInt(strParse);
			}			
			
			strParse = element.getAttribute("indoorModelType".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				indoorModelType = Integer.parseInt(strParse);
			}
			
			strParse = element.getAttribute("groupNo".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				groupNo = Integer.parseInt( strParse );
			}
			
			strParse = element.getAttribute("moduleNo".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				moduleNo = Integer.parseInt( strParse );
			}
			
			strParse = element.getAttribute("groupMasterNo".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				groupMasterNo = Integer.parseInt( strParse );
			}
			
			strParse = element.getAttribute("moduleMasterNo".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				moduleMasterNo = Integer.parseInt( strParse );
			}
			
			strParse = element.getAttribute("savePreviousModeData".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				savePreviousModeData = Utility.stringToBoolean( strParse );
			}
									
			strParse = element.getAttribute("ThermoStat1".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				cycleDataCtrl.setUseThermoStat1( Utility.stringToBoolean( strParse));
			}

			strParse = element.getAttribute("ThermoStat2".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				cycleDataCtrl.setUseThermoStat2( Utility.stringToBoolean( strParse));
			}
		
			strParse = element.getAttribute("DhwThermoStat".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				cycleDataCtrl.setUseDhwThermoStat( Utility.stringToBoolean( strParse));
			}
			
			strParse = element.getAttribute("mcuAddr".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				mcuAddr = Integer.parseInt(strParse);
			}else{
				mcuAddr = 0xFF;
			}
			
			strParse = element.getAttribute("mcuPortNo".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				mcuPortNo = Integer.parseInt(strParse);
			}else{
				mcuPortNo = 0xFF;
			}
								
			strParse = element.getAttribute("DhwThermoStat".toLowerCase());
			if( strParse != null && strParse.length() > 0  )
			{
				cycleDataCtrl.setUseDhwThermoStat( Utility.stringToBoolean( strParse));
			}
			
			// Product Option
			strParse = element.getAttribute("ProductOption".toLowerCase());
			// Byte arrays pass through their setters, which copy and validate them;
			// setIndoorAbleFunction may already create or drop the DHW agent at this point.
			if(strParse != null && strParse.length() > 0  ) {
				setProductOption(Utility.strToBytearray( strParse ));
			}
			
			// Install Option1
			strParse = element.getAttribute("InstallOption1".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setInstallOption1(Utility.strToBytearray( strParse ));
			}
			
			// Install Option2
			strParse = element.getAttribute("InstallOption2".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setInstallOption2(Utility.strToBytearray( strParse ));
			}
			
			// Cycle Seg
			strParse = element.getAttribute("CycleSeg".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setCycleSeg(Utility.strToBytearray( strParse ));
			}							

			// Indoor Able Function
			strParse = element.getAttribute("IndoorAbleFunction".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setIndoorAbleFunction(Utility.strToBytearray( strParse ));
			}	
			
			strParse = element.getAttribute("TemperatureMinMaxData".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setTemperatureMinMaxData(Utility.strToBytearray( strParse ));
			}
			
			strParse = element.getAttribute("EhsTemperatureMinMaxData".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setEhsTemperatureMinMaxData(Utility.strToBytearray( strParse ));
			}
			
			strParse = element.getAttribute("FsvTemperatureMinMaxData".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setFsvTemperatureMinMaxData(Utility.strToBytearray( strParse ));
			}

			strParse = element.getAttribute("ModuleChillerTemperatureMinMaxData".toLowerCase());
			if(strParse != null && strParse.length() > 0  ) {
				setModuleChillerTemperatureMinMaxData(Utility.strToBytearray( strParse ));
			}
				

			// Dvm 공통 정보 파싱
			subElement = element.getFirstChildByTagName("DvmUnit");
			// DvmUnit data is parsed before createControlAgent, which reads unitType and the range
			// tables loaded above.
			if( subElement != null ) {
				super.readXML(subElement);
			}
			
			
			// IndoorUnitControlAgent type 결정
			createControlAgent();

			// indoorControlAgent 정보 파싱
			subElement = element.getFirstChildByTagName("IndoorControlAgent"); 
			// Agent elements are read only after createControlAgent, and an element whose agent
			// does not exist is skipped.
			if( subElement != null && indoorControlAgent != null )
			{
				indoorControlAgent.readXML( subElement );
			}
			
			// Dhw
			subElement = element.getFirstChildByTagName("DhwTempControl"); 
			if( subElement != null && dhwControlAgent != null )
			{
				dhwControlAgent.readXML( subElement );
			}
			
			// DischargeTempControl
			subElement = element.getFirstChildByTagName("DischargeTempControl"); 
			if( subElement != null && dischargeTemperatureCtrl != null )
			{
				dischargeTemperatureCtrl.readXML( subElement );
			}
		}
	
	}

	/**
	 * xml 생성 함수
	 */
	public void writeXML(StringBuffer xml) {
		
		// Writes the attributes readXML reads, arrays as hex strings and left out when null, then
		// the address, DvmUnit data and agent elements. The indoor agent is written only when it
		// supports set temperature, the discharge control only when supported, and the DHW agent
		// whenever it exists; no ERV agent element is written.
		xml.append("<IndoorUnit ");

		// RMC Address
		xml.append( new StringBuffer("RMCAddr='").append( String.valueOf(rmc) ).append("' ").toString());
		
		xml.append( new StringBuffer("indoorModelType='").append( String.valueOf(indoorModelType) ).append("' ").toString());
		xml.append( new StringBuffer("groupNo='").append( String.valueOf(groupNo) ).append("' ").toString());
		xml.append( new StringBuffer("moduleNo='").append( String.valueOf(moduleNo) ).append("' ").toString());
		xml.append( new StringBuffer("groupMasterNo='").append( String.valueOf(groupMasterNo) ).append("' ").toString());
		xml.append( new StringBuffer("moduleMasterNo='").append( String.valueOf(moduleMasterNo) ).append("' ").toString());
		
		xml.append( new StringBuffer("savePreviousModeData='").append( String.valueOf(savePreviousModeData) ).append("' ").toString());

		xml.append( new StringBuffer("ThermoStat1='").append( String.valueOf(cycleDataCtrl.isUseThermoStat1()) ).append("' ").toString());
		xml.append( new StringBuffer("ThermoStat2='").append( String.valueOf(cycleDataCtrl.isUseThermoStat2()) ).append("' ").toString());
		xml.append( new StringBuffer("DhwThermoStat='").append( String.valueOf(cycleDataCtrl.isUseDhwThermoStat()) ).append("' ").toString());

		// Mcu Address
		xml.append( new StringBuffer("mcuAddr='").append( String.valueOf(mcuAddr) ).append("' ").toString());
		xml.append( new StringBuffer("mcuPortNo='").append( String.valueOf(mcuPortNo) ).append("' ").toString());

		if( productOption != null  )
			xml.append( new StringBuffer("ProductOption='").append(Utility.byteTohexaStr(productOption)).append("' ").toString());
		
		if( installOption1 != null  )
			xml.append( new StringBuffer("InstallOption1='").append(Utility.byteTohexaStr(installOption1)).append("' ").toString());
		
		if( installOption2 != null  )
			xml.append( new StringBuffer("InstallOption2='").append(Utility.byteTohexaStr(installOption2)).append("' ").toString());
		
		if( cycleSeg != null  )
			xml.append( new StringBuffer("CycleSeg='").append(Utility.byteTohexaStr(cycleSeg)).append("' ").toString());
		
		if( indoorAbleFunction != null  )
			xml.append( new StringBuffer("IndoorAbleFunction='").append(Utility.byteTohexaStr(indoorAbleFunction)).append("' ").toString());
		
		if( temperatureMinMaxData != null  )
			xml.append( new StringBuffer("TemperatureMinMaxData='").append(Utility.byteTohexaStr(temperatureMinMaxData)).append("' ").toString());
		
		if( ehsTemperatureMinMaxData != null  )
			xml.append( new StringBuffer("EhsTemperatureMinMaxData='").append(Utility.byteTohexaStr(ehsTemperatureMinMaxData)).append("' ").toString());

		if( fsvTemperatureMinMaxData != null  )
			xml.append( new StringBuffer("FsvTemperatureMinMaxData='").append(Utility.byteTohexaStr(fsvTemperatureMinMaxData)).append("' ").toString());
		
		if( moduleChillerTemperatureMinMaxData != null  )
			xml.append( new StringBuffer("ModuleChillerTemperatureMinMaxData='").append(Utility.byteTohexaStr(moduleChillerTemperatureMinMaxData)).append("' ").toString());
		
		
		xml.append( ">\n" );
		
		// address
		addr.writeXML(xml);
		
		// dvmunit 정보 XML 생성
		super.writeXML(xml);

		// indoorControlAgent 정보 XML 생성
		if( indoorControlAgent != null && isSupportIndoorSetTemp() )
			indoorControlAgent.writeXML( xml );
		
		// DischargeTempControl 정보 XML 생성
		if( dischargeTemperatureCtrl != null && isSupportDischargeTemp() ) {
			xml.append( "<DischargeTempControl " );
			dischargeTemperatureCtrl.writeXML( xml );
			xml.append( "/>\n" );
		}
		
		
		// Dhw
		if( dhwControlAgent != null )
			dhwControlAgent.writeXML( xml );
		
		xml.append( "</IndoorUnit>\n" );		
	}
		
	/**
	 * Listener callback used by the helpers, and by this class with codes 8, 53, 56 and 57; the
	 * code reaches invokeUpdateEvent unchanged.
	 */
	public void onDataUpdate(int convertedData) {
		invokeUpdateEvent( convertedData );
	}

	/**
	 * 설정온도 제한 값 프로토콜 스트링 반환
	 * @return
	 */
	public String getSetTempLimitXmlString() {
		// Builds attributes for the cool low, heat high and DHW high limits only, leaving out any
		// limit equal to -1000.0. The pattern with US symbols prints one decimal with a point, so
		// 26 gives coolLowTemp='26.0'; with no agents the result is empty.
		String TempPattern = "##0.0";
		DecimalFormat dFormat = new DecimalFormat( TempPattern, new DecimalFormatSymbols(Locale.US) );
		StringBuffer sb = new StringBuffer();
		double temp;
		
		if( indoorControlAgent != null ){
			// 냉방시 설정가능 온도 하한값
			temp = indoorControlAgent.getCoolLowTempLimit();
			if( temp != -1000.0 ) {
				sb.append( new StringBuffer("coolLowTemp='").append( dFormat.format(temp) ).append("' ").toString());
			}
			
			// 난방시 설정가능 온도 상한값
			temp = indoorControlAgent.getHeatHighTempLimit();
			if( temp != -1000.0 ) {
				sb.append( new StringBuffer("heatHighTemp='").append( dFormat.format(temp) ).append("' ").toString());
			}
		}
		
		if( dhwControlAgent != null ){
			// dhw 설정가능 온도 상한값
			temp = dhwControlAgent.getDhwHighTempLimit();
			if( temp != -1000.0 ) {
				sb.append( new StringBuffer("dhwHighTemp='").append( dFormat.format(temp) ).append("' ").toString());
			}
		}
		return sb.toString();
	}

    // Ctrl factor specific property.(Indoor...)



    // Fills in the default ability and temperature range data for the current unit type
    // wherever no data has been set yet.
    public void settingDefaultControlFactor() {

        byte[] defaultIndoorAbleFunction;
        byte[] defaultTemeratureMinMaxData;
        byte[] defaultEhsTemeratureMinMaxData;
        byte[] defaultFsvTemeratureMinMaxData;
        byte[] defaultModuleChillTemeratureMinMaxData;


        // Arrays are assigned directly, so unlike the setters there is no validity check or update
        // event and no agent is built; createControlAgent must run afterwards to act on them.
        // Bytes not assigned below stay 0, and unit types without a case get nothing.
        switch (this.unitType) {
            // The ability bytes here equal case 52's and the temperature table equals case 50's.
            case 8:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x04;
                    defaultIndoorAbleFunction[2] = 0x05;
                    defaultIndoorAbleFunction[7] = 0x01;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // Types 50 and 69 share these defaults. Traced through createControlAgent, byte 1 =
            // 0x17 gives the indoor agent a fan speed control and byte 2 = 0x65 builds temperature
            // and discharge controls and swing in both directions.
            case 50:
            case 69:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x17;
                    defaultIndoorAbleFunction[2] = 0x65;
                    defaultIndoorAbleFunction[5] = (byte) 0xFF;
                    defaultIndoorAbleFunction[7] = 0x01;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // Byte 0 is 0, so no indoor agent is created; byte 9 creates the ERV agent, and byte 1
            // = 0x8E, with bit 7 set, gives that agent the fan speed control. The temperature
            // table is all 0xFF.
            case 51:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[1] = (byte) 0x8E;

                    defaultIndoorAbleFunction[7] = 0x01;

                    defaultIndoorAbleFunction[9] = 0x1B;

                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    temperatureMinMaxData = new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF
                            , (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
                }
                break;
            // Same ability bytes as case 8; bytes 17, 22 and 23 of the temperature table differ
            // from case 50's.
            case 52:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x04;
                    defaultIndoorAbleFunction[2] = 0x05;
                    defaultIndoorAbleFunction[7] = 0x01;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xFA;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[23] = (byte) 0xB4;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // Byte 7 stays 0, so no filter control is created; bytes 16 to 23 of the temperature
            // table are 0xFF.
            case 53:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x17;
                    defaultIndoorAbleFunction[2] = 0x61;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[16] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[17] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[18] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[19] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[20] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[21] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[22] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[23] = (byte) 0xFF;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // Bytes 0 and 9 are both nonzero, giving the indoor and ERV agents that setIndoorOnOff
            // and getOnOffStatus special-case for type 54; byte 1 = 0x8E routes fan speed to the
            // ERV agent. Temperature table bytes 12 to 23 are 0xFF.
            case 54:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x13;
                    defaultIndoorAbleFunction[1] = (byte) 0x8E;
                    defaultIndoorAbleFunction[2] = 0x02;
                    defaultIndoorAbleFunction[7] = 0x01;

                    defaultIndoorAbleFunction[9] = 0x1B;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[13] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[14] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[15] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[16] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[17] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[18] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[19] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[20] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[21] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[22] = (byte) 0xFF;
                    defaultTemeratureMinMaxData[23] = (byte) 0xFF;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // Byte 1 = 0x07 gives the indoor agent a fan speed control, and byte 2 = 0x05 has no
            // swing bits, so no air swing control is created.
            case 55:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x07;
                    defaultIndoorAbleFunction[2] = 0x05;
                    defaultIndoorAbleFunction[7] = 0x01;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // Byte 2 = 0xA5 has bit 7 set, so the swing control is up/down only.
            case 56:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x17;
                    defaultIndoorAbleFunction[2] = (byte) 0xA5;
                    defaultIndoorAbleFunction[5] = (byte) 0xFF;
                    defaultIndoorAbleFunction[7] = 0x01;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // Byte 1 stays 0, so there is no fan speed control, and byte 2 = 0x04 sets only the
            // discharge bit, so no room temperature control is built.
            case 57:
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1B;
                    defaultIndoorAbleFunction[2] = 0x04;
                    defaultIndoorAbleFunction[7] = 1;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }
                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xFA;
                    defaultTemeratureMinMaxData[19] = (byte) 0x96;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = 0x2C;
                    defaultTemeratureMinMaxData[23] = (byte) 0xB4;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // EHS-type defaults: no room temperature table but a 20-byte EHS table and a 40-byte
            // FSV table, both required by the EHS and DHW temperature controls. Byte 10 creates
            // the DHW agent, and byte 2 = 0x09 sets bits 0 and 3, so both temperature controls are
            // built.
            case 58:
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x13;
                    defaultIndoorAbleFunction[2] = 0x09;
                    defaultIndoorAbleFunction[5] = 0x02;
                    defaultIndoorAbleFunction[10] = 0x0E;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }
                if (ehsTemperatureMinMaxData == null) {
                    defaultEhsTemeratureMinMaxData = new byte[20];
                    defaultEhsTemeratureMinMaxData[1] = (byte) 0xFA;
                    defaultEhsTemeratureMinMaxData[3] = 0x32;
                    defaultEhsTemeratureMinMaxData[4] = 0x01;
                    defaultEhsTemeratureMinMaxData[5] = 0x2C;
                    defaultEhsTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultEhsTemeratureMinMaxData[8] = 0x01;
                    defaultEhsTemeratureMinMaxData[9] = (byte) 0xF4;
                    defaultEhsTemeratureMinMaxData[11] = (byte) 0x96;
                    defaultEhsTemeratureMinMaxData[12] = 0x01;
                    defaultEhsTemeratureMinMaxData[13] = 0x2C;
                    defaultEhsTemeratureMinMaxData[15] = (byte) 0xA0;
                    defaultEhsTemeratureMinMaxData[16] = 0x02;
                    defaultEhsTemeratureMinMaxData[17] = (byte) 0xEE;
                    defaultEhsTemeratureMinMaxData[18] = 0x01;
                    defaultEhsTemeratureMinMaxData[19] = 0x2C;

                    ehsTemperatureMinMaxData = defaultEhsTemeratureMinMaxData;
                }

                if (fsvTemperatureMinMaxData == null) {
                    defaultFsvTemeratureMinMaxData = new byte[40];
                    defaultFsvTemeratureMinMaxData[1] = (byte) 0xFA;

                    defaultFsvTemeratureMinMaxData[3] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[5] = (byte) 0xB4;
                    defaultFsvTemeratureMinMaxData[7] = 0x32;

                    defaultFsvTemeratureMinMaxData[8] = 0x01;
                    defaultFsvTemeratureMinMaxData[9] = 0x2C;

                    defaultFsvTemeratureMinMaxData[10] = 0x01;
                    defaultFsvTemeratureMinMaxData[11] = 0x18;

                    defaultFsvTemeratureMinMaxData[12] = 0x01;
                    defaultFsvTemeratureMinMaxData[13] = 0x18;

                    defaultFsvTemeratureMinMaxData[15] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[16] = 0x01;
                    defaultFsvTemeratureMinMaxData[17] = (byte) 0xF4;

                    defaultFsvTemeratureMinMaxData[18] = 0x01;
                    defaultFsvTemeratureMinMaxData[19] = 0x72;

                    defaultFsvTemeratureMinMaxData[20] = 0x01;
                    defaultFsvTemeratureMinMaxData[21] = 0x72;

                    defaultFsvTemeratureMinMaxData[23] = (byte) 0x96;

                    defaultFsvTemeratureMinMaxData[24] = 0x01;
                    defaultFsvTemeratureMinMaxData[25] = 0x2C;

                    defaultFsvTemeratureMinMaxData[27] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[29] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[31] = (byte) 0xA0;
                    defaultFsvTemeratureMinMaxData[32] = 0x02;
                    defaultFsvTemeratureMinMaxData[33] = (byte) 0xEE;
                    defaultFsvTemeratureMinMaxData[34] = 0x01;
                    defaultFsvTemeratureMinMaxData[35] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[36] = 0x01;
                    defaultFsvTemeratureMinMaxData[37] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[38] = 0x01;
                    defaultFsvTemeratureMinMaxData[39] = 0x2C;

                    fsvTemperatureMinMaxData = defaultFsvTemeratureMinMaxData;
                }

                break;

            // Byte 0 = 0x11 differs from case 58, and the first eight EHS bytes and first sixteen
            // FSV bytes are 0xFF.
            case 59:
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x11;
                    defaultIndoorAbleFunction[2] = 0x09;
                    defaultIndoorAbleFunction[5] = 0x02;
                    defaultIndoorAbleFunction[10] = 0x0E;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }
                if (ehsTemperatureMinMaxData == null) {
                    defaultEhsTemeratureMinMaxData = new byte[20];
                    defaultEhsTemeratureMinMaxData[0] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[1] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[2] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[3] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[4] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[5] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[6] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[7] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[8] = 0x03;
                    defaultEhsTemeratureMinMaxData[9] = 0x20;
                    defaultEhsTemeratureMinMaxData[11] = (byte) 0xFA;
                    defaultEhsTemeratureMinMaxData[12] = 0x01;
                    defaultEhsTemeratureMinMaxData[13] = 0x2C;
                    defaultEhsTemeratureMinMaxData[15] = (byte) 0xA0;
                    defaultEhsTemeratureMinMaxData[16] = 0x02;
                    defaultEhsTemeratureMinMaxData[17] = (byte) 0xEE;
                    defaultEhsTemeratureMinMaxData[18] = 0x01;
                    defaultEhsTemeratureMinMaxData[19] = 0x5E;

                    ehsTemperatureMinMaxData = defaultEhsTemeratureMinMaxData;
                }

                if (fsvTemperatureMinMaxData == null) {
                    defaultFsvTemeratureMinMaxData = new byte[40];
                    defaultFsvTemeratureMinMaxData[0] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[1] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[2] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[3] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[4] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[5] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[6] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[7] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[8] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[9] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[10] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[11] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[12] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[13] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[14] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[15] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[16] = 0x03;
                    defaultFsvTemeratureMinMaxData[17] = 0x20;
                    defaultFsvTemeratureMinMaxData[18] = 0x01;
                    defaultFsvTemeratureMinMaxData[19] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[20] = 0x01;
                    defaultFsvTemeratureMinMaxData[21] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[23] = (byte) 0xFA;

                    defaultFsvTemeratureMinMaxData[24] = 0x01;
                    defaultFsvTemeratureMinMaxData[25] = 0x2C;

                    defaultFsvTemeratureMinMaxData[27] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[29] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[31] = (byte) 0xA0;
                    defaultFsvTemeratureMinMaxData[32] = 0x02;
                    defaultFsvTemeratureMinMaxData[33] = (byte) 0xEE;
                    defaultFsvTemeratureMinMaxData[34] = 0x01;
                    defaultFsvTemeratureMinMaxData[35] = (byte) 0xC2;

                    defaultFsvTemeratureMinMaxData[36] = 0x01;
                    defaultFsvTemeratureMinMaxData[37] = (byte) 0xC2;

                    defaultFsvTemeratureMinMaxData[38] = 0x01;
                    defaultFsvTemeratureMinMaxData[39] = 0x5E;

                    fsvTemperatureMinMaxData = defaultFsvTemeratureMinMaxData;
                }

                break;
            // Byte 3 = 0x03 turns on human sensor and SPI support, and byte 7 = 0x07 sets the
            // filter and 360 flow bits among others.
            case 60:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x17;
                    defaultIndoorAbleFunction[2] = (byte) 0xA5;
                    defaultIndoorAbleFunction[3] = 0x03;
                    defaultIndoorAbleFunction[5] = (byte) 0xFF;
                    defaultIndoorAbleFunction[7] = 0x07;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // Same tables as case 58; only ability byte 10 differs, 0x0F instead of 0x0E, which is
            // the value the DHW agent is created with.
            case 63:
            case 64:
            case 65:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x13;
                    defaultIndoorAbleFunction[2] = 0x09;
                    defaultIndoorAbleFunction[5] = 0x02;
                    defaultIndoorAbleFunction[10] = 0x0F;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (ehsTemperatureMinMaxData == null) {
                    defaultEhsTemeratureMinMaxData = new byte[20];
                    defaultEhsTemeratureMinMaxData[1] = (byte) 0xFA;
                    defaultEhsTemeratureMinMaxData[3] = 0x32;
                    defaultEhsTemeratureMinMaxData[4] = 0x01;
                    defaultEhsTemeratureMinMaxData[5] = 0x2C;
                    defaultEhsTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultEhsTemeratureMinMaxData[8] = 0x01;
                    defaultEhsTemeratureMinMaxData[9] = (byte) 0xF4;
                    defaultEhsTemeratureMinMaxData[11] = (byte) 0x96;
                    defaultEhsTemeratureMinMaxData[12] = 0x01;
                    defaultEhsTemeratureMinMaxData[13] = 0x2C;
                    defaultEhsTemeratureMinMaxData[15] = (byte) 0xA0;
                    defaultEhsTemeratureMinMaxData[16] = 0x02;
                    defaultEhsTemeratureMinMaxData[17] = (byte) 0xEE;
                    defaultEhsTemeratureMinMaxData[18] = 0x01;
                    defaultEhsTemeratureMinMaxData[19] = 0x2C;

                    ehsTemperatureMinMaxData = defaultEhsTemeratureMinMaxData;
                }

                if (fsvTemperatureMinMaxData == null) {
                    defaultFsvTemeratureMinMaxData = new byte[40];
                    defaultFsvTemeratureMinMaxData[1] = (byte) 0xFA;

                    defaultFsvTemeratureMinMaxData[3] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[5] = (byte) 0xB4;
                    defaultFsvTemeratureMinMaxData[7] = 0x32;

                    defaultFsvTemeratureMinMaxData[8] = 0x01;
                    defaultFsvTemeratureMinMaxData[9] = 0x2C;

                    defaultFsvTemeratureMinMaxData[10] = 0x01;
                    defaultFsvTemeratureMinMaxData[11] = 0x18;

                    defaultFsvTemeratureMinMaxData[12] = 0x01;
                    defaultFsvTemeratureMinMaxData[13] = 0x18;

                    defaultFsvTemeratureMinMaxData[15] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[16] = 0x01;
                    defaultFsvTemeratureMinMaxData[17] = (byte) 0xF4;

                    defaultFsvTemeratureMinMaxData[18] = 0x01;
                    defaultFsvTemeratureMinMaxData[19] = 0x72;

                    defaultFsvTemeratureMinMaxData[20] = 0x01;
                    defaultFsvTemeratureMinMaxData[21] = 0x72;

                    defaultFsvTemeratureMinMaxData[23] = (byte) 0x96;

                    defaultFsvTemeratureMinMaxData[24] = 0x01;
                    defaultFsvTemeratureMinMaxData[25] = 0x2C;

                    defaultFsvTemeratureMinMaxData[27] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[29] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[31] = (byte) 0xA0;
                    defaultFsvTemeratureMinMaxData[32] = 0x02;
                    defaultFsvTemeratureMinMaxData[33] = (byte) 0xEE;
                    defaultFsvTemeratureMinMaxData[34] = 0x01;
                    defaultFsvTemeratureMinMaxData[35] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[36] = 0x01;
                    defaultFsvTemeratureMinMaxData[37] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[38] = 0x01;
                    defaultFsvTemeratureMinMaxData[39] = 0x2C;

                    fsvTemperatureMinMaxData = defaultFsvTemeratureMinMaxData;
                }

                break;
            // Same tables as case 59, with ability byte 10 = 0x0F as for types 63 to 65.
            case 66:
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x11;
                    defaultIndoorAbleFunction[2] = 0x09;
                    defaultIndoorAbleFunction[5] = 0x02;
                    defaultIndoorAbleFunction[10] = 0x0F;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }
                if (ehsTemperatureMinMaxData == null) {
                    defaultEhsTemeratureMinMaxData = new byte[20];
                    defaultEhsTemeratureMinMaxData[0] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[1] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[2] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[3] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[4] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[5] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[6] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[7] = (byte) 0xFF;
                    defaultEhsTemeratureMinMaxData[8] = 0x03;
                    defaultEhsTemeratureMinMaxData[9] = 0x20;
                    defaultEhsTemeratureMinMaxData[11] = (byte) 0xFA;
                    defaultEhsTemeratureMinMaxData[12] = 0x01;
                    defaultEhsTemeratureMinMaxData[13] = 0x2C;
                    defaultEhsTemeratureMinMaxData[15] = (byte) 0xA0;
                    defaultEhsTemeratureMinMaxData[16] = 0x02;
                    defaultEhsTemeratureMinMaxData[17] = (byte) 0xEE;
                    defaultEhsTemeratureMinMaxData[18] = 0x01;
                    defaultEhsTemeratureMinMaxData[19] = 0x5E;

                    ehsTemperatureMinMaxData = defaultEhsTemeratureMinMaxData;
                }

                if (fsvTemperatureMinMaxData == null) {
                    defaultFsvTemeratureMinMaxData = new byte[40];
                    defaultFsvTemeratureMinMaxData[0] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[1] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[2] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[3] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[4] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[5] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[6] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[7] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[8] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[9] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[10] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[11] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[12] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[13] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[14] = (byte) 0xFF;
                    defaultFsvTemeratureMinMaxData[15] = (byte) 0xFF;

                    defaultFsvTemeratureMinMaxData[16] = 0x03;
                    defaultFsvTemeratureMinMaxData[17] = 0x20;
                    defaultFsvTemeratureMinMaxData[18] = 0x01;
                    defaultFsvTemeratureMinMaxData[19] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[20] = 0x01;
                    defaultFsvTemeratureMinMaxData[21] = (byte) 0x90;

                    defaultFsvTemeratureMinMaxData[23] = (byte) 0xFA;

                    defaultFsvTemeratureMinMaxData[24] = 0x01;
                    defaultFsvTemeratureMinMaxData[25] = 0x2C;

                    defaultFsvTemeratureMinMaxData[27] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[29] = (byte) 0xB4;

                    defaultFsvTemeratureMinMaxData[31] = (byte) 0xA0;
                    defaultFsvTemeratureMinMaxData[32] = 0x02;
                    defaultFsvTemeratureMinMaxData[33] = (byte) 0xEE;
                    defaultFsvTemeratureMinMaxData[34] = 0x01;
                    defaultFsvTemeratureMinMaxData[35] = (byte) 0xC2;

                    defaultFsvTemeratureMinMaxData[36] = 0x01;
                    defaultFsvTemeratureMinMaxData[37] = (byte) 0xC2;

                    defaultFsvTemeratureMinMaxData[38] = 0x01;
                    defaultFsvTemeratureMinMaxData[39] = 0x5E;

                    fsvTemperatureMinMaxData = defaultFsvTemeratureMinMaxData;
                }

                break;
            // A 13-byte ability array, so createControlAgent also reads byte 12, and 0x3F sets all
            // five chiller permissions it tests. Byte 2 = 0x01 builds the module chiller
            // temperature control from the 16-byte table below.
            case 67:
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[13];
                    defaultIndoorAbleFunction[0] = 0x72;
                    defaultIndoorAbleFunction[2] = 0x01;
                    defaultIndoorAbleFunction[12] = 0x3F;

                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (moduleChillerTemperatureMinMaxData == null) {
                    defaultModuleChillTemeratureMinMaxData = new byte[16];

                    defaultModuleChillTemeratureMinMaxData[1] = (byte) 0xFA;
                    defaultModuleChillTemeratureMinMaxData[3] = 0x32;
                    defaultModuleChillTemeratureMinMaxData[4] = 0x02;
                    defaultModuleChillTemeratureMinMaxData[5] = 0x26;
                    defaultModuleChillTemeratureMinMaxData[7] = (byte) 0xFA;
                    defaultModuleChillTemeratureMinMaxData[9] = (byte) 0xFA;
                    defaultModuleChillTemeratureMinMaxData[11] = 0x32;
                    defaultModuleChillTemeratureMinMaxData[12] = 0x02;
                    defaultModuleChillTemeratureMinMaxData[13] = 0x26;
                    defaultModuleChillTemeratureMinMaxData[15] = (byte) 0xFA;

                    moduleChillerTemperatureMinMaxData = defaultModuleChillTemeratureMinMaxData;
                }
                break;
            // 13-byte ability array with byte 12 left 0, so every chiller permission read from it
            // becomes false.
            case 68:
                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[13];
                    defaultIndoorAbleFunction[0] = 0x1B;
                    defaultIndoorAbleFunction[1] = 0x07;
                    defaultIndoorAbleFunction[2] = 0x01;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }
                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            // The ability bytes equal case 56's and the temperature table equals case 50's.
            case 70:

                if (indoorAbleFunction == null) {
                    defaultIndoorAbleFunction = new byte[12];
                    defaultIndoorAbleFunction[0] = 0x1F;
                    defaultIndoorAbleFunction[1] = 0x17;
                    defaultIndoorAbleFunction[2] = (byte) 0xA5;
                    defaultIndoorAbleFunction[5] = (byte) 0xFF;
                    defaultIndoorAbleFunction[7] = 0x01;
                    indoorAbleFunction = defaultIndoorAbleFunction;
                }

                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            case 71:

                // 2590, 2600, 2610 and 2710 are the model codes 0xA1E, 0xA28, 0xA32 and 0xA96 that
                // setDeviceType assigns to unit type 71. Only 2610 differs in byte 2 (0x61, swing
                // in both directions) and 2710 in byte 7 (0x07); the others match the fallback,
                // whose 0x21 gives up/down swing only.
                if (indoorAbleFunction == null) {
                    // The ability data depends on the indoor model type
                    if (indoorModelType == 2590) {
                        defaultIndoorAbleFunction = new byte[13];
                        defaultIndoorAbleFunction[0] = 0x1A;
                        defaultIndoorAbleFunction[1] = 0x17;
                        defaultIndoorAbleFunction[2] = 0x21;
                        defaultIndoorAbleFunction[7] = 0x01;
                        indoorAbleFunction = defaultIndoorAbleFunction;
                    } else if (indoorModelType == 2600) {
                        defaultIndoorAbleFunction = new byte[13];
                        defaultIndoorAbleFunction[0] = 0x1A;
                        defaultIndoorAbleFunction[1] = 0x17;
                        defaultIndoorAbleFunction[2] = 0x21;
                        defaultIndoorAbleFunction[7] = 0x01;
                        indoorAbleFunction = defaultIndoorAbleFunction;
                    } else if (indoorModelType == 2610) {
                        defaultIndoorAbleFunction = new byte[13];
                        defaultIndoorAbleFunction[0] = 0x1A;
                        defaultIndoorAbleFunction[1] = 0x17;
                        defaultIndoorAbleFunction[2] = 0x61;
                        defaultIndoorAbleFunction[7] = 0x01;
                        indoorAbleFunction = defaultIndoorAbleFunction;
                    } else if (indoorModelType == 2710) {
                        defaultIndoorAbleFunction = new byte[13];
                        defaultIndoorAbleFunction[0] = 0x1A;
                        defaultIndoorAbleFunction[1] = 0x17;
                        defaultIndoorAbleFunction[2] = 0x21;
                        defaultIndoorAbleFunction[7] = 0x07;
                        indoorAbleFunction = defaultIndoorAbleFunction;
                    } else {
                        defaultIndoorAbleFunction = new byte[13];
                        defaultIndoorAbleFunction[0] = 0x1A;
                        defaultIndoorAbleFunction[1] = 0x17;
                        defaultIndoorAbleFunction[2] = 0x21;
                        defaultIndoorAbleFunction[7] = 0x01;
                        indoorAbleFunction = defaultIndoorAbleFunction;
                    }
                }

                // The temperature table equals case 50's.
                if (temperatureMinMaxData == null) {
                    defaultTemeratureMinMaxData = new byte[24];
                    defaultTemeratureMinMaxData[0] = 0x01;
                    defaultTemeratureMinMaxData[1] = 0x2C;
                    defaultTemeratureMinMaxData[3] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[4] = 0x01;
                    defaultTemeratureMinMaxData[5] = 0x2C;
                    defaultTemeratureMinMaxData[7] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[8] = 0x01;
                    defaultTemeratureMinMaxData[9] = 0x2C;
                    defaultTemeratureMinMaxData[11] = (byte) 0xA0;
                    defaultTemeratureMinMaxData[12] = 0x01;
                    defaultTemeratureMinMaxData[13] = 0x2C;
                    defaultTemeratureMinMaxData[15] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[17] = (byte) 0xB4;
                    defaultTemeratureMinMaxData[19] = 0x50;
                    defaultTemeratureMinMaxData[20] = 0x01;
                    defaultTemeratureMinMaxData[21] = (byte) 0xAE;
                    defaultTemeratureMinMaxData[22] = 0x01;
                    defaultTemeratureMinMaxData[23] = 0x2C;
                    temperatureMinMaxData = defaultTemeratureMinMaxData;
                }
                break;
            default:
                break;
        }
    }
}
