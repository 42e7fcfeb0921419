/*
 * Holds the last known state of one outdoor unit: sensor readings, compressor, valve and heater
 * states, firmware byte arrays, model and setup information, power figures and connected-device
 * counts, mostly through plain getters and setters. Many numeric fields start at -1000, and the
 * class itself treats that value in projectCode as "not yet known". A few setters and the
 * change... methods compare first and call the inherited invokeUpdateEvent with a numeric code
 * only when the value really changes. Model identity is derived from modelInformation, modelCode
 * and projectCode by getOutdoorModelNameString, convertProjectCode and the exists... methods, and
 * getSetupInfo falls back to per-model default bytes that also reset the capability flags. readXML
 * and writeXML persist a subset of the fields as attributes, then hand the address and the
 * inherited part to nested elements.
 */
package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.NasaUtility;
import com.samsung.solplatform.global.utils.Utility;
import com.sun.lwuit.xml.Element;

import lombok.SneakyThrows;

/**
 * Relies on DvmUnit for addr, unitType, name, modelCode, productModelName, interfaceModule and
 * invokeUpdateEvent, and overrides its readXML, writeXML and clone so that this class's own
 * attributes and byte arrays are handled before or after the inherited part.
 */
public class OutdoorUnit extends DvmUnit {
	/**
	 * Compared against modelInformation[2]: when that byte equals HR (1), isGHP returns true and
	 * getOutdoorModelNameString returns one fixed name without looking at byte 4.
	 */
	public static final int HP =0;
	public static final int HR =1;
	
	/**
	 * Starts at 1 and is replaced only by the UnitCount attribute in readXML or by setUnitCount.
	 */
	protected int unitCount  = 1;
	protected int controlLevelOpModeLimit;
	protected int opModeLimit=0;
	/**
	 * existOpModeSW and outdoorModelOption together decide getUseOpModeLimit; either one can
	 * switch the limit off.
	 */
	protected boolean existOpModeSW = false;
	protected boolean coolOnlyModel = false;
	protected int outdoorModelOption=0;
	protected boolean master=true;
	protected int masterAddress =0;
	/**
	 * -1000 means no project code yet; getOutdoorModelNameString returns an empty name and
	 * existsOilTemp, existsLoadingTime and existsHREev return false in that case. setModelCode
	 * fills it from modelCode[3].
	 */
	protected int projectCode = -1000;
	protected int opMode;
	protected int startUpOpStatus;
	protected double lowPress;
	protected double highPress;
	protected double midPress;
	/**
	 * Readings initialised to -1000 keep that value until a setter stores a reported value, so
	 * -1000 in these fields means nothing has been received yet.
	 */
	protected double sumOpCapa = -1000;
	protected double sumOpCoolCapa =-1000;
	protected double heatRate =-1000;
	protected double fanCt1 = -1000;
	protected double fanCt2 = -1000;
	protected double cT1 = -1000;
	protected double cT2=-1000;
	protected double cT3=-1000;
	protected double oCT1=-1000;
	protected double oCT2=-1000;
	protected double oCT3=-1000;
	/**
	 * Three defrost status values are kept separately under their numeric suffixes, each with its
	 * own getter and setter and no change event.
	 */
	protected int defrostStatus8247;
	
	protected int defrostStatus8061;
	protected int defrostStatus8062;
	protected double condTemp=-1000;
	protected double condOut1Temp = -1000;
	protected double condOut2Temp = -1000;
	protected double oilTemp=-1000;
	protected double suction1Temp=-1000;
	protected double suction2Temp=-1000;
	protected int dcLinkVolt1=-1000; 
	protected int dcLinkVolt2=-1000;
	protected int dcLinkVolt3=-1000;
	protected double outsideTemp = -1000;
	
	/**
	 * Stays false until setupInfo arrives from readXML or setReceiveOutdoorSetupInfo(true); while
	 * false, getSetupInfo replaces setupInfo with model defaults on its next call.
	 */
	protected boolean receiveOutdoorSetupInfo = false;
	/**
	 * Set by setVariableSetupInfo; while false, both isValidData... methods return false whatever
	 * bits variableSetupInfo holds.
	 */
	protected boolean receiveOutdoorVariableSetupInfo = false;
	
	protected int eev1;
	protected int eev2;
	protected int eev3;
	protected int eev4;
	protected int eev5;
	protected int comp1OrderHz; 
	protected int comp2OrderHz; 
	protected int comp3OrderHz; 
	protected int comp1TargetHz; 
	protected int comp2TargetHz; 
	protected int comp3TargetHz;
	protected int comp1RunHz;
	protected int comp2RunHz;
	protected int comp3RunHz;
	/**
	 * -1000 marks oil balance, oil recovery and operation status as not yet reported; the setters
	 * store values without raising events.
	 */
	protected int oilBalance = -1000;
	protected int oilRecover = -1000;
	protected int opStatus = -1000;
	protected double discharge1Temp = -1000;
	protected double discharge2Temp = -1000;
	protected double discharge3Temp = -1000;
	protected double targetDischargeTemp = -1000;
	protected double highPressTemp = -1000;
	protected double lowPressTemp = -1000;
	protected double accumTemp = -1000;
	protected double engineWaterTemp = -1000;
	protected int valveOilBypass = -1000;
	protected double suctionOverHeat = -1000;
	protected double subCondOverHeat = -1000;
	protected double overCool = -1000;
	protected double condOverCool = -1000;
	protected int engineRpm = -1000;
	protected int appearanceRpm = -1000;
	protected int subCondEev = -1000;
	protected double doubleTubeTemp = -1000;
	protected double topSensor1Temp = -1000;
	protected double topSensor2Temp = -1000;
	protected double topSensor3Temp = -1000;
	protected double ipm1Temp = -1000;
	protected double ipm2Temp = -1000;
	protected double ipm3Temp = -1000;
	protected double fanIpm1Temp = -1000; //fan 01
	protected double fanIpm2Temp = -1000; //fan 02

	
	protected double waterTemp = -1000;  //outdoor main water temperature
	protected double eviInTemp = -1000;
	protected double eviOutTemp = -1000;
	protected double evaInTemp = -1000;
	
	protected double tw1Temp = -1000;
	protected double tw2Temp = -1000;
	

	
	protected double fluxVariable = -1000;
	
	
	protected double controlBoxTemp = -1000;
	
	
	
	protected int outdoorFanStep1 = -1000;
	protected int outdoorFanStep2 = -1000;
	
	protected int outdoorFanRpm1 = -1000;
	protected int outdoorFanRpm2 = -1000;
	
	
	protected int phaseCt = -1000;
	protected int loadingTime = -1000;
	protected int hrEev = -1000;
	protected int eviEev = -1000;
	protected int snowLevel = -1000;
	/**
	 * Defaults to 8 rather than -1000, so getUnitHp returns 8 for a unit that never reported its
	 * own value.
	 */
	protected int unitHp = 8;
	
	protected int operatingCapacity;
	protected int sumComp1RunningTime;
	protected int sumComp2RunningTime;
	protected int sumComp3RunningTime;
	
	/**
	 * Capability flags written from setupInfo[0] bits by setSetupInfo and getDefaultSetupInfo,
	 * overwritten per model by getOutdoorModelNameString, and saved and restored as XML
	 * attributes; the last writer wins.
	 */
	protected boolean enableCtRestrictionOption;
	protected boolean enableCompensateCoolCapaIndex;
	protected boolean enableCompensateCoolCapaReal;
	protected boolean enableCompensateHeatCapaIndex;
	protected boolean enableCompensateHeatCapaReal;

	/**
	 * The three int options start at 14; changeCtRestrict and the int change... overloads replace
	 * them and raise an event only when the new value differs.
	 */
	protected int ctRestrictOption = 14;
	protected int compensateCoolCapa829C = 14;
	protected int compensateHeatCapa829D = 14;
	/**
	 * These two start at -1000 and change through the double change... overloads only when bit 2
	 * of setupInfo[0] is set, or unconditionally through their plain setters.
	 */
	protected double compensateCoolCapa82D5 = -1000;
	protected double compensateHeatCapa82D6 = -1000;

	/**
	 * Compressor states start at -1; isCompOn treats only 1 as running, so -1 and any other value
	 * count as off.
	 */
	protected byte comp1Status = -1;
	protected byte comp2Status = -1;
	protected byte comp3Status = -1;
	protected byte flowSwitch = -1;

	/**
	 * Byte-sized states start at -1 so an unreported state can be told apart from a reported 0.
	 */
	protected byte testOpComplete = -1;
	protected byte externalCmdOperation = -1;
	protected byte backupOperation = -1;
	protected byte compProtectOperation = -1; //Compressor protect Operation
	protected byte valveMainCool = -1;
	protected byte valveEviByPass = -1;
	protected byte valveEviSol1 = -1;
	protected byte valveEviSol2 = -1;
	protected byte valveEviSol3 = -1;
	protected byte valve4Way1 = -1;
	protected byte valve4Way2 = -1;
	protected byte valveHotGas1 = -1;
	protected byte valveHotGas2 = -1;
	protected byte valveLiquidByPass = -1;
	protected byte crankcaseHeater1 = -1;
	protected byte crankcaseHeater2 = -1;
	protected byte crankcaseHeater3 = -1;
	protected byte accumulatorCCH = -1;
	
	protected byte valveOdEev =-1; 
	protected byte valveWater = -1;
	protected byte valvePumpOut = -1;
	protected byte valveLiquidTube = -1;
	protected byte valveAccumReturn1 = -1;
	protected byte valveAccumReturn2 = -1;
	protected byte cBoxCoolingFan = -1;
	protected byte baseHeater = -1;
	protected byte valveGasCharge = -1;
	/**
	 * Held as an int, while setRunServiceOperation takes a byte and widens it and readXML parses
	 * the attribute with Integer.parseInt, so XML can store values outside the byte range.
	 */
	protected int runServiceOperation = -1;
	protected byte dredLevel = -1;
	
	/**
	 * @return the dredLevel
	 */
	public byte getDredLevel() {
		return dredLevel;
	}

	/**
	 * @param dredLevel the dredLevel to set
	 */
	public void setDredLevel(byte dredLevel) {
		this.dredLevel = dredLevel;
	}

	/**
	 * Private, set only through setDvmMini, and not written by writeXML.
	 */
	private boolean dvmMini;

	/**
	 * Firmware byte arrays: the setters reuse an existing array of the same length, writeXML
	 * stores them as strings through Utility.byteTohexaStr, readXML assigns the parsed arrays
	 * directly and clone copies each non-null one.
	 */
	protected byte[] inverterMicom1DbCode;
	protected byte[] inverterMicom1Version;
	protected byte[] inverterMicom2DbCode;
	protected byte[] inverterMicom2Version;
	protected byte[] fanMicom1DbCode;
	protected byte[] fanMicom1Version;
	protected byte[] fanMicom2DbCode;
	protected byte[] fanMicom2Version;
	protected byte[] hubMicom1DbCode;
	protected byte[] hubMicom2DbCode;
	protected byte[] hubMicom1Version;
	protected byte[] hubMicom2Version;
	/**
	 * Bytes 0, 2, 3 and 4 drive model detection in isGHP, isLegacyOutdoor, getDevelopmentYear,
	 * convertProjectCode, getOutdoorModelNameString and the exists... methods.
	 */
	protected byte[] modelInformation;
	/**
	 * Only byte 0 is read in this class: bit 0, bit 1 and bit 2 feed the compensate-index,
	 * CT-restriction and compensate-real flags, and bit 2 also gates the double change...
	 * overloads.
	 */
	protected byte[] setupInfo;
	protected int variableSetupInfo;
 
	protected int indoorCount;
	protected int ervCount;
	protected int ehsCount;
	protected int mcuCount;
	protected int moduleCount;

	protected long totalPowerConsumption;
	protected long outdoorPowerConsumption;
	protected long currentPowerData;
	
	
	/**
	 * 11 in modelInformation[3] is the same value (0x0b) that lets existsLoadingTime and
	 * existsHREev consult projectCode, and that makes getOutdoorModelNameString and existsOilTemp
	 * use projectCode instead of byte 4.
	 */
	public boolean isLegacyOutdoor(){
		return (modelInformation !=null && modelInformation[3]==11);
	}
	
	// bit 0 of the variable setup information marks the current power data as valid
	public boolean isValidDataCurrentPower() {
		// Example: variableSetupInfo 2 (binary 10) has bit 0 clear, so this returns false even
		// after setVariableSetupInfo, while the power-consumption check below returns true.
		if ( receiveOutdoorVariableSetupInfo && (variableSetupInfo &  1)==1 )
			return true;
		else
			return false;
	}
	
	// bit 1 of the variable setup information marks the outdoor power consumption as valid
	public boolean isValidDataOutdoorPowerConsumption() {
		// Example: variableSetupInfo 3 shifted right once gives 1, and 1 & 1 is 1, so this returns
		// true; with 1 the shift gives 0 and it returns false.
		if ( receiveOutdoorVariableSetupInfo && ((variableSetupInfo>>1) &  1)==1 )
			return true;
		else
			return false;
	}
	
	public int getProjectCode(){
		return projectCode;
	}
	
	/**
	 * Setting false makes both isValidData... methods return false again without clearing
	 * variableSetupInfo; setVariableSetupInfo sets it back to true.
	 */
	public void setReceiveOutdoorVariableSetupInfo(boolean receiveOutdoorVariableSetupInfo){
		this.receiveOutdoorVariableSetupInfo=receiveOutdoorVariableSetupInfo;
	}

	public boolean isReceiveOutdoorSetupInfo(){
		return this.receiveOutdoorSetupInfo;
	}
	public boolean isReceiveOutdoorVariableSetupInfo(){
		return this.receiveOutdoorVariableSetupInfo;
	}
	/**
	 * Setting false makes the next getSetupInfo discard setupInfo and rebuild it from
	 * getDefaultSetupInfo, which also rewrites the enable flags.
	 */
	public void setReceiveOutdoorSetupInfo(boolean receiveOutdoorSetupInfo){
		this.receiveOutdoorSetupInfo=receiveOutdoorSetupInfo;
	}
	
	public int getDcLinkVolt1() {
		return dcLinkVolt1;
	}

	public void setDcLinkVolt1(int dcLinkVolt1) {
		this.dcLinkVolt1 = dcLinkVolt1;
	}

	public int getOutdoorFanRpm2() {
		return outdoorFanRpm2;
	}

	public void setOutdoorFanRpm2(int outdoorFanRpm2) {
		this.outdoorFanRpm2 = outdoorFanRpm2;
	}

	public double getFanIpm1Temp() {
		return fanIpm1Temp;
	}

	public void setFanIpm1Temp(double fanIpm1Temp) {
		this.fanIpm1Temp = fanIpm1Temp;
	}

	public double getFanIpm2Temp() {
		return fanIpm2Temp;
	}

	public void setFanIpm2Temp(double fanIpm2Temp) {
		this.fanIpm2Temp = fanIpm2Temp;
	}

	public byte getFlowSwitch() {
		return flowSwitch;
	}

	
	public void setFlowSwitch(byte flowSwitch) {
		this.flowSwitch = flowSwitch;
	}

	public void setBackupOperation(byte backupOperation) {
		this.backupOperation = backupOperation;
	}
	public byte getBackupOperation(){
		return backupOperation;
	}
	public void setTestOpComplete(byte testOpComplete) {
		this.testOpComplete = testOpComplete;
	}

	public byte getTestOpComplete() {
		return testOpComplete;
	}

	public int getDefrostStatus8061() {
		return defrostStatus8061;
	}

	public void setDefrostStatus8061(int defrostStatus8061) {
		this.defrostStatus8061 = defrostStatus8061;
	}

	public int getDefrostStatus8062() {
		return defrostStatus8062;
	}

	public void setDefrostStatus8062(int defrostStatus8062) {
		this.defrostStatus8062 = defrostStatus8062;
	}

	public byte getCompProtectOperation() {
		return compProtectOperation;
	}
	
	public void setCompProtectOperation(byte comProtectOperation) {
		this.compProtectOperation = comProtectOperation;
	}

	
	public byte getExternalCmdOperation() {
		return externalCmdOperation;
	}
	
	
	public void setExternalCmdOperation(byte externalCmdOperation) {
		this.externalCmdOperation = externalCmdOperation;
	}

	/**
	 * @return the accumTemp
	 */
	public double getAccumTemp() {
		return accumTemp;
	}

	/**
	 * @param accumTemp the accumTemp to set
	 */
	public void setAccumTemp(double accumTemp) {
		this.accumTemp = accumTemp;
	}

	/**
	 * @return the engineWaterTemp
	 */
	public double getEngineWaterTemp() {
		return engineWaterTemp;
	}

	/**
	 * @param engineWaterTemp the engineWaterTemp to set
	 */
	public void setEngineWaterTemp(double engineWaterTemp) {
		this.engineWaterTemp = engineWaterTemp;
	}

	/**
	 * @return the valveOilBypass
	 */
	public int getValveOilBypass() {
		return valveOilBypass;
	}

	/**
	 * @param valveOilBypass the valveOilBypass to set
	 */
	public void setValveOilBypass(int valveOilBypass) {
		this.valveOilBypass = valveOilBypass;
	}

	/**
	 * @return the suctionOverHeat
	 */
	public double getSuctionOverHeat() {
		return suctionOverHeat;
	}

	/**
	 * @param suctionOverHeat the suctionOverHeat to set
	 */
	public void setSuctionOverHeat(double suctionOverHeat) {
		this.suctionOverHeat = suctionOverHeat;
	}

	/**
	 * @return the subCondOverHeat
	 */
	public double getSubCondOverHeat() {
		return subCondOverHeat;
	}

	/**
	 * @param subCondOverHeat the subCondOverHeat to set
	 */
	public void setSubCondOverHeat(double subCondOverHeat) {
		this.subCondOverHeat = subCondOverHeat;
	}

	/**
	 * @return the overCool
	 */
	public double getOverCool() {
		return overCool;
	}

	/**
	 * @param overCool the overCool to set
	 */
	public void setOverCool(double overCool) {
		this.overCool = overCool;
	}

	/**
	 * @return the condOverCool
	 */
	public double getCondOverCool() {
		return condOverCool;
	}

	/**
	 * @param condOverCool the condOverCool to set
	 */
	public void setCondOverCool(double condOverCool) {
		this.condOverCool = condOverCool;
	}

	/**
	 * @return the engineRpm
	 */
	public int getEngineRpm() {
		return engineRpm;
	}

	/**
	 * @param engineRpm the engineRpm to set
	 */
	public void setEngineRpm(int engineRpm) {
		this.engineRpm = engineRpm;
	}

	/**
	 * @return the appearanceRpm
	 */
	public int getAppearanceRpm() {
		return appearanceRpm;
	}

	/**
	 * @param appearanceRpm the appearanceRpm to set
	 */
	public void setAppearanceRpm(int appearanceRpm) {
		this.appearanceRpm = appearanceRpm;
	}

	/**
	 * @return the subCondEev
	 */
	public int getSubCondEev() {
		return subCondEev;
	}

	/**
	 * @param subCondEev the subCondEev to set
	 */
	public void setSubCondEev(int subCondEev) {
		this.subCondEev = subCondEev;
	}

	/**
	 * @return the dcLinkVolt2
	 */
	public int getDcLinkVolt2() {
		return dcLinkVolt2;
	}

	/**
	 * @param dcLinkVolt2 the dcLinkVolt2 to set
	 */
	public void setDcLinkVolt2(int dcLinkVolt2) {
		this.dcLinkVolt2 = dcLinkVolt2;
	}

	/**
	 * @return the dcLinkVolt3
	 */
	public int getDcLinkVolt3() {
		return dcLinkVolt3;
	}

	/**
	 * @param dcLinkVolt3 the dcLinkVolt3 to set
	 */
	public void setDcLinkVolt3(int dcLinkVolt3) {
		this.dcLinkVolt3 = dcLinkVolt3;
	}

	/**
	 * @return the eev4
	 */
	public int getEev4() {
		return eev4;
	}

	/**
	 * @return the eev5
	 */
	public int getEev5() {
		return eev5;
	}

	/**
	 * @return the outdoorFanRpm1
	 */
	public int getOutdoorFanRpm1() {
 		return outdoorFanRpm1;
	}

	/**
	 * @return the comp1Status
	 */
	public byte getComp1Status() {
		return comp1Status;
	}

	/**
	 * @return the comp2Status
	 */
	public byte getComp2Status() {
		return comp2Status;
	}


	public byte getComp3Status() {
		return comp3Status;
	}


	/**
	 * @return the valveMainCool
	 */
	public byte getValveMainCool() {
		return valveMainCool;
	}

	/**
	 * @return the valveEviByPass
	 */
	public byte getValveEviByPass() {
		return valveEviByPass;
	}

	/**
	 * @return the valveEviSol1
	 */
	public byte getValveEviSol1() {
		return valveEviSol1;
	}

	/**
	 * @return the valveEviSol2
	 */
	public byte getValveEviSol2() {
		return valveEviSol2;
	}
	
	public byte getValveEviSol3() {
		return valveEviSol3;
	}

	/**
	 * @return the valve4Way1
	 */
	public byte getValve4Way1() {
		return valve4Way1;
	}

	/**
	 * @return the baseHeater
	 */
	public byte getBaseHeater() {
		return baseHeater;
	}

	/**
	 * @param baseHeater the baseHeater to set
	 */
	public void setBaseHeater(byte baseHeater) {
		this.baseHeater = baseHeater;
	}

	/**
	 * @return the valveHotGas1
	 */
	public byte getValveHotGas1() {
		return valveHotGas1;
	}

	/**
	 * @return the valveHotGas2
	 */
	public byte getValveHotGas2() {
		return valveHotGas2;
	}

	/**
	 * @return the eviInTemp
	 */
	public double getEviInTemp() {
		return eviInTemp;
	}

	/**
	 * @param eviInTemp the eviInTemp to set
	 */
	public void setEviInTemp(double eviInTemp) {
		this.eviInTemp = eviInTemp;
	}

	/**
	 * @return the eviOutTemp
	 */
	public double getEviOutTemp() {
		return eviOutTemp;
	}

	/**
	 * @param evaOutTemp the eviOutTemp to set
	 */
	public void setEviOutTemp(double evaOutTemp) {
		this.eviOutTemp = evaOutTemp;
	}

	/**
	 * @return the valveLiquidByPass
	 */
	public byte getValveLiquidByPass() {
		return valveLiquidByPass;
	}

	/**
	 * @return the crankcaseHeater1
	 */
	public byte getCrankcaseHeater1() {
		return crankcaseHeater1;
	}

	/**
	 * @return the crankcaseHeater2
	 */
	public byte getCrankcaseHeater2() {
		return crankcaseHeater2;
	}

	
	public byte getCrankcaseHeater3() {
		return crankcaseHeater3;
	}
	/**
	 * @return the accumulatorCCH
	 */
	public byte getAccumulatorCCH() {
		return accumulatorCCH;
	}
	
	public byte getValveGasCharge() {
		return valveGasCharge;
	}

	public double getWaterTemp() {
		return waterTemp;
	}

	public int getControlLevelOpModeLimit() {
		return controlLevelOpModeLimit;
	}

	

	public double getEvaInTemp() {
		return evaInTemp;
	}

	public void setEvaInTemp(double evaInTemp) {
		this.evaInTemp = evaInTemp;
	}

	public boolean isMaster() {
		return master;
	}

	public int getMasterAddress() {
		return masterAddress;
	}

	public byte getcBoxCoolingFan() {
		return cBoxCoolingFan;
	}

	public void setcBoxCoolingFan(byte cBoxCoolingFan) {
		this.cBoxCoolingFan = cBoxCoolingFan;
	}

	public byte getValveAccumReturn2() {
		return valveAccumReturn2;
	}

	public void setValveAccumReturn2(byte valveAccumReturn2) {
		this.valveAccumReturn2 = valveAccumReturn2;
	}

	public double getLowPress() {
		return lowPress;
	}

	public double getHighPress() {
		return highPress;
	}

	
	

	/**
	 * @return the midPress
	 */
	public double getMidPress() {
		return midPress;
	}

	/**
	 * @param midPress the midPress to set
	 */
	public void setMidPress(double midPress) {
		this.midPress = midPress;
	}

	
	public double getSumOpCoolCapa() {
		return sumOpCoolCapa;
	}

	public double getcT1() {
		return cT1;
	}

	public double getcT2() {
		return cT2;
	}

	public double getcT3() {
		return cT3;
	}

	public double getCondTemp() {
		return condTemp;
	}

	public double getFanCt1() {
		return fanCt1;
	}

	public void setFanCt1(double fanCt1) {
		this.fanCt1 = fanCt1;
	}

	public double getFanCt2() {
		return fanCt2;
	}
	
	public void setFanCt2(double fanCt2) {
		this.fanCt2 =fanCt2;
	}

	public double getCondOut1Temp() {
		return condOut1Temp;
	}

	public double getCondOut2Temp() {
		return condOut2Temp;
	}

	public void setCondOut2Temp(double condOut2Temp) {
		this.condOut2Temp = condOut2Temp;
	}

	
	
	public double getOilTemp() {
		return oilTemp;
	}
	
	
	public double getSuction1Temp() {
		return suction1Temp;
	}
	
	public double getOutsideTemp() {
		return outsideTemp;
	}

	public int getEev1() {
		return eev1;
	}
	/**
	 * @return the comp1OrderHz
	 */
	public int getComp1OrderHz() {
		return comp1OrderHz;
	}

	/**
	 * @return the comp2OrderHz
	 */
	public int getComp2OrderHz() {
		return comp2OrderHz;
	}

	/**
	 * @return the comp1TargetHz
	 */
	public int getComp1TargetHz() {
		return comp1TargetHz;
	}

	/**
	 * @return the comp2TargetHz
	 */
	public int getComp2TargetHz() {
		return comp2TargetHz;
	}

	/**
	 * @return the comp1RunHz
	 */
	public int getComp1RunHz() {
		return comp1RunHz;
	}

	/**
	 * @return the comp2RunHz
	 */
	public int getComp2RunHz() {
		return comp2RunHz;
	}

	/**
	 * @return the phaseCt
	 */
	public int getPhaseCt() {
		return phaseCt;
	}

	/**
	 * @param setPhaseCt the phaseCt to set
	 */
	public void setPhaseCt(int setPhaseCt) {
		this.phaseCt = setPhaseCt;
	}

	/**
	 * @return the targetDischargeTemp
	 */
	public double getTargetDischargeTemp() {
		return targetDischargeTemp;
	}

	/**
	 * @param targetDischargeTemp the targetDischargeTemp to set
	 */
	public void setTargetDischargeTemp(double targetDischargeTemp) {
		this.targetDischargeTemp = targetDischargeTemp;
	}

	/**
	 * @return the highPressTemp
	 */
	public double getHighPressTemp() {
		return highPressTemp;
	}

	/**
	 * @param highPressTemp the highPressTemp to set
	 */
	public void setHighPressTemp(double highPressTemp) {
		this.highPressTemp = highPressTemp;
	}

	/**
	 * @return the lowPressTemp
	 */
	public double getLowPressTemp() {
		return lowPressTemp;
	}

	/**
	 * @param lowPressTemp the lowPressTemp to set
	 */
	public void setLowPressTemp(double lowPressTemp) {
		this.lowPressTemp = lowPressTemp;
	}

	/**
	 * @return the discharge1Temp
	 */
	public double getDischarge1Temp() {
		return discharge1Temp;
	}

	/**
	 * @return the discharge2Temp
	 */
	public double getDischarge2Temp() {
		return discharge2Temp;
	}

	
	public double getDischarge3Temp() {
		return discharge3Temp;
	}

	/**
	 * @return the doubleTubeTemp
	 */
	public double getDoubleTubeTemp() {
		return doubleTubeTemp;
	}

	/**
	 * @return the topSensor1Temp
	 */
	public double getTopSensor1Temp() {
		return topSensor1Temp;
	}

	/**
	 * @return the topSensor2Temp
	 */
	public double getTopSensor2Temp() {
		return topSensor2Temp;
	}

	
	public double getTopSensor3Temp() {
		return topSensor3Temp;
	}

	
	/**
	 * @return the ipm1Temp
	 */
	public double getIpm1Temp() {
		return ipm1Temp;
	}

	/**
	 * @return the ipm2Temp
	 */
	public double getIpm2Temp() {
		return ipm2Temp;
	}

	
	public double getIpm3Temp() {
		return ipm3Temp;
	}
	
	public void setIpm3Temp(double ipm3Temp) {
		this.ipm3Temp =ipm3Temp;
	}

	/**
	 * @return the outdoorFanStep1
	 */
	public int getOutdoorFanStep1() {
		return outdoorFanStep1;
	}

	/**
	 * @return the outdoorFanStep2
	 */
	public int getOutdoorFanStep2() {
		return outdoorFanStep2;
	}

	/**
	 * @return the loadingTime
	 */
	public int getLoadingTime() {
		return loadingTime;
	}

	/**
	 * @return the eviEev
	 */
	public int getEviEev() {
		return eviEev;
	}

	/**
	 * @return the hrEev
	 */
	public int getHrEev() {
		return hrEev;
	}

	/**
	 * @return the unitHp
	 */
	public int getUnitHp() {
		return unitHp;
	}

	/**
	 * @return the operatingCapacity
	 */
	public int getOperatingCapacity() {
		return operatingCapacity;
	}


	/**
	 * @return the sumComp1RunningTime
	 */
	public int getSumComp1RunningTime() {
		return sumComp1RunningTime;
	}

	/**
	 * @return the sumComp2RunningTime
	 */
	public int getSumComp2RunningTime() {
		return sumComp2RunningTime;
	}

	/**
	 * @return the ctRestrictOption
	 */
	public int getCtRestrictOption() {
		return ctRestrictOption;
	}

	/**
	 * @return the compensateCoolCapa829C
	 */
	public int getCompensateCoolCapa829C() {
		return compensateCoolCapa829C;
	}

	/**
	 * @return the compensateHeatCapa829D
	 */
	public int getCompensateHeatCapa829D() {
		return compensateHeatCapa829D;
	}

	/**
	 * @return the compensateCoolCapa82D5
	 */
	public double getCompensateCoolCapa82D5() {
		return compensateCoolCapa82D5;
	}

	/**
	 * @param compensateCoolCapa82D5 the compensateCoolCapa82D5 to set
	 */
	public void setCompensateCoolCapa82D5(double compensateCoolCapa82D5) {
		this.compensateCoolCapa82D5 = compensateCoolCapa82D5;
	}

	/**
	 * @return the compensateHeatCapa82D6
	 */
	public double getCompensateHeatCapa82D6() {
		return compensateHeatCapa82D6;
	}

	/**
	 * @param compensateHeatCapa82D6 the compensateHeatCapa82D6 to set
	 */
	public void setCompensateHeatCapa82D6(double compensateHeatCapa82D6) {
		this.compensateHeatCapa82D6 = compensateHeatCapa82D6;
	}

	/**
	 * @return the controlBoxTemp
	 */
	public double getControlBoxTemp() {
		return controlBoxTemp;
	}

	/**
	 * @param controlBoxTemp the controlBoxTemp to set
	 */
	public void setControlBoxTemp(double controlBoxTemp) {
		this.controlBoxTemp = controlBoxTemp;
	}

	/**
	 * @return the dvmMini
	 */
	public boolean isDvmMini() {
		return dvmMini;
	}

	/**
	 * @return the oCT1
	 */
	public double getoCT1() {
		return oCT1;
	}

	/**
	 * @param oCT1 the oCT1 to set
	 */
	public void setoCT1(double oCT1) {
		this.oCT1 = oCT1;
	}

	/**
	 * @return the oCT2
	 */
	public double getoCT2() {
		return oCT2;
	}

	/**
	 * @param oCT2 the oCT2 to set
	 */
	public void setoCT2(double oCT2) {
		this.oCT2 = oCT2;
	}

	/**
	 * @return the oCT3
	 */
	public double getoCT3() {
		return oCT3;
	}

	/**
	 * @param oCT3 the oCT3 to set
	 */
	public void setoCT3(double oCT3) {
		this.oCT3 = oCT3;
	}

	/**
	 * @return the fanMicom1DbCode
	 */
	public byte[] getFanMicom1DbCode() {
		return fanMicom1DbCode;
	}

	
	/**
	 * @return the fanMicom1Version
	 */
	public byte[] getFanMicom1Version() {
		return fanMicom1Version;
	}

	
	/**
	 * @return the fanMicom2DbCode
	 */
	public byte[] getFanMicom2DbCode() {
		return fanMicom2DbCode;
	}

	

	/**
	 * @return the fanMicom2Version
	 */
	public byte[] getFanMicom2Version() {
		return fanMicom2Version;
	}

	/**
	 * @return the indoorCount
	 */
	public int getIndoorCount() {
		return indoorCount;
	}

	

	/**
	 * @return the ervCount
	 */
	public int getErvCount() {
		return ervCount;
	}

	/**
	 * @return the ehsCount
	 */
	public int getEhsCount() {
		return ehsCount;
	}

	/**
	 * @return the mcuCount
	 */
	public int getMcuCount() {
		return mcuCount;
	}

	/**
	 * @return the moduleCount
	 */
	public int getModuleCount() {
		return moduleCount;
	}
	
	/**
	 * @return the runServiceOperation
	 */
	public int getRunServiceOperation() {
		return runServiceOperation;
	}
	
	public byte getValveWater() {
		return valveWater;
	}

	public void setValveWater(byte valveWater) {
		this.valveWater = valveWater;
	}

	public byte getValvePumpOut() {
		return valvePumpOut;
	}

	
	
	public void setValvePumpOut(byte valvePumpOut) {
		this.valvePumpOut = valvePumpOut;
	}

	public byte getValveLiquidTube(){
		return valveLiquidTube;
	}

	public double getTw1Temp() {
		return tw1Temp;
	}

	public void setTw1Temp(double tw1Temp) {
		this.tw1Temp = tw1Temp;
	}

	public double getTw2Temp() {
		return tw2Temp;
	}

	public void setTw2Temp(double tw2Temp) {
		this.tw2Temp = tw2Temp;
	}

	public void setValveLiquidTube(byte valveLiquidTube) {
		this.valveLiquidTube = valveLiquidTube;
	}
	
	
	public byte getValveAccumReturn1() {
		return valveAccumReturn1;
	}

	public void setValveAccumReturn1(byte valveAccumReturn) {
		this.valveAccumReturn1 = valveAccumReturn;
	}

	public int getComp3OrderHz() {
		return comp3OrderHz;
	}

	public void setComp3OrderHz(int comp3OrderHz) {
		this.comp3OrderHz = comp3OrderHz;
	}

	public int getComp3TargetHz() {
		return comp3TargetHz;
	}

	public void setComp3TargetHz(int comp3TargetHz) {
		this.comp3TargetHz = comp3TargetHz;
	}

	public int getComp3RunHz() {
		return comp3RunHz;
	}

	public void setComp3RunHz(int comp3RunHz) {
		this.comp3RunHz = comp3RunHz;
	}

	public int getSumComp3RunningTime() {
		return sumComp3RunningTime;
	}

	public void setSumComp3RunningTime(int sumComp3RunningTime) {
		this.sumComp3RunningTime = sumComp3RunningTime;
	}

	/**
	 * super() is expected to create the inherited addr, since setDeviceGroup is called on it right
	 * away; the device group 2 and unitType 20 tag every outdoor unit built this way.
	 */
	public OutdoorUnit(){
		super();
		addr.setDeviceGroup(2);
		unitType = 20;
	}
	
	/**
	 * The parameter addr shadows the inherited field, so setDeviceGroup(2) is applied to the
	 * caller's Address object itself and the caller sees that change.
	 */
	public OutdoorUnit(Address addr){
		super(addr);
		addr.setDeviceGroup(2);
		unitType = 20;
	}

	/**
	 * @return the totalPowerConsumption
	 */
	public long getTotalPowerConsumption() {
		return totalPowerConsumption;
	}



	/**
	 * @return the outdoorPowerConsumption
	 */
	public long getOutdoorPowerConsumption() {
		return outdoorPowerConsumption;
	}



	/**
	 * @return the currentPowerData
	 */
	public long getCurrentPowerData() {
		return currentPowerData;
	}

	public void setCurrentPowerData(long currentPowerData) {
		// notify listeners only when the value changes
		if(this.currentPowerData != currentPowerData){
			this.currentPowerData=currentPowerData;
			invokeUpdateEvent(200);
		}
	}
	
	/**
	 * After the inherited setter runs, byte 3 of the code becomes projectCode as a signed byte, so
	 * 0x51 gives 81 and 0x96 gives -106; a null code leaves projectCode as it was.
	 */
	public void setModelCode(byte[] modelCode) {
		super.setModelCode(modelCode);
		if(modelCode!=null){
			projectCode=modelCode[3];
		}
	}
	
	
	
	public byte[] getModelInformation() {
		return modelInformation;
	}

	/**
	 * null clears the field; otherwise the array is reallocated only when the length changes, so a
	 * caller holding the array from getModelInformation sees later same-length updates in place.
	 */
	public void setModelInformation(byte[] bytesData) {
		if (bytesData == null) {
			this.modelInformation = null;
		} else {
			if(this.modelInformation ==null || this.modelInformation.length != bytesData.length){
				this.modelInformation = new byte[bytesData.length];
			}
			// When NasaUtility.isValidArrayData rejects the input, nothing is copied: a freshly
			// allocated array stays all zeros and a reused one keeps its previous bytes.
			if(NasaUtility.isValidArrayData(bytesData)){
				System.arraycopy(bytesData, 0, this.modelInformation, 0, bytesData.length);	
				
			}
		}
	}
	
	/**
	 * Requires exactly five bytes; with any other length, or null, the result is false even when
	 * byte 2 equals HR.
	 */
	public boolean isGHP(){
		boolean ghpSystem=false;
		byte[] modelInfo = getModelInformation();
			if(modelInfo!=null && modelInfo.length ==5){
				if((modelInfo[2] == OutdoorUnit.HR)){
					ghpSystem=true;
				}else{
					ghpSystem=false;
				}
			}
		return ghpSystem;
	}

	
	/**
	 * Follows the same reuse-and-copy steps as setModelInformation, then derives the enable flags,
	 * but does not set receiveOutdoorSetupInfo; without setReceiveOutdoorSetupInfo(true) the next
	 * getSetupInfo replaces these bytes with defaults.
	 */
	public void setSetupInfo(byte[] bytesData) {
		if (bytesData == null) {
			this.setupInfo = null;
		} else {
			if(this.setupInfo ==null || this.setupInfo.length != bytesData.length){
				this.setupInfo = new byte[bytesData.length];
			}
			if(NasaUtility.isValidArrayData(bytesData)){
				System.arraycopy(bytesData, 0, this.setupInfo, 0, bytesData.length);	
				
			}
			// Flags are read from the stored array after the copy, so rejected input leaves them
			// based on the old or zeroed byte 0. Example: byte 0 of 0x05 has bits 0 and 2 set and
			// bit 1 clear, giving both index flags and both real flags true and CT restriction
			// false.
			this.enableCtRestrictionOption =(((setupInfo[0] >> 1) & 1)>0); 
			this.enableCompensateCoolCapaIndex=(((setupInfo[0] >> 0) & 1)>0); 
			this.enableCompensateCoolCapaReal=(((setupInfo[0] >> 2) & 1)>0); 
			// Heat flags always mirror the cool flags here; only getDefaultSetupInfo,
			// getOutdoorModelNameString, readXML and the setters can make them differ.
			this.enableCompensateHeatCapaIndex=this.enableCompensateCoolCapaIndex;
			this.enableCompensateHeatCapaReal=this.enableCompensateCoolCapaReal;
		}
	}
	
	/**
	 * A getter with side effects: the first call while receiveOutdoorSetupInfo is false stores the
	 * model defaults and marks them as received, so later calls return that same array without
	 * recomputing it.
	 */
	public byte[] getSetupInfo() {
		if(!receiveOutdoorSetupInfo){
			setupInfo = getDefaultSetupInfo();
			receiveOutdoorSetupInfo=true;
		}
		return setupInfo;
	}

	/**
	 * All three compressor setters raise the same event 208, and only on a change, so repeating a
	 * reported state fires nothing.
	 */
	public void setComp1Status(byte comp1Status) {
		if(this.comp1Status!=comp1Status){
			this.comp1Status = comp1Status;
			invokeUpdateEvent(208);	
		}
	}

	public void setComp2Status(byte comp2Status) {
		if(this.comp2Status!=comp2Status){
			this.comp2Status = comp2Status;
			invokeUpdateEvent(208);	
		}
	}
	
	public void setComp3Status(byte comp3Status) {
		if(this.comp3Status!=comp3Status){
			this.comp3Status = comp3Status;
			invokeUpdateEvent(208);	
		}
	}

	public void setDefrostStatus8247(int defrostStatus) {
		this.defrostStatus8247 = defrostStatus;
	}

	public int getEev2() {
		return eev2;
	}

	public void setEev2(int eev2) {
		this.eev2 = eev2;
	}

	public int getEev3() {
		return eev3;
	}

	public void setEev3(int eev3) {
		this.eev3 = eev3;
	}

	public void setControlLevelOpModeLimit(int controlLevelOpModeLimit) {
		this.controlLevelOpModeLimit = controlLevelOpModeLimit;
	}

	public void setOpModeLimit(int opModeLimit) {
		this.opModeLimit = opModeLimit;
	}

	public void setExistOpModeSW(boolean existOpModeSW) {
		this.existOpModeSW = existOpModeSW;
	}

	public boolean isCoolOnlyModel() {
		return coolOnlyModel;
	}

	public void setCoolOnlyModel(boolean coolOnlyModel) {
		this.coolOnlyModel = coolOnlyModel;
	}

	/**
	 * Stores the option without raising an event; getUseOpModeLimit treats the value 1 as
	 * switching the limit off.
	 */
	public void setOutdoorModelOption(int outdoorModelOption) {
		if(this.outdoorModelOption!=outdoorModelOption){
			this.outdoorModelOption = outdoorModelOption;
		}
		
	}

	public void setProjectCode(int projectCode) {
		this.projectCode = projectCode;
	}

	public void setIndoorCount(int indoorCount) {
		this.indoorCount = indoorCount;
	}
	
	/**
	 * @return the snowLevel
	 */
	public int getSnowLevel() {
		return snowLevel;
	}

	/**
	 * @param snowLevel the snowLevel to set
	 */
	public void setSnowLevel(int snowLevel) {
		this.snowLevel = snowLevel;
	}

	public void setMcuCount(int mcuCount) {
		this.mcuCount = mcuCount;
	}

	public void setModuleCount(int moduleCount) {
		this.moduleCount = moduleCount;
	}

	/**
	 * @return the inverterMicom1DbCode
	 */
	public byte[] getInverterMicom1DbCode() {
		return inverterMicom1DbCode;
	}
	
	public void setInverterMicom1DbCode(byte[] bytesData) {
		if (bytesData == null) {
			this.inverterMicom1DbCode = null;
		} else {
			// The array is replaced only on a length change, matching the other byte-array
			// setters; the same holds for the inverter, hub and fan setters below.
			if(this.inverterMicom1DbCode ==null || this.inverterMicom1DbCode.length != bytesData.length){
				this.inverterMicom1DbCode = new byte[bytesData.length];
			}
			if(NasaUtility.isValidArrayData(bytesData)){
				System.arraycopy(bytesData, 0, this.inverterMicom1DbCode, 0, bytesData.length);
			}
		}
	}

	/**
	 * @return the inverterMicom1Version
	 */
	public byte[] getInverterMicom1Version() {
		return inverterMicom1Version;
	}

	
	public void setInverterMicom1Version(byte[] bytesData) {
		if (bytesData == null) {
			this.inverterMicom1Version = null;
		} else {
			if (this.inverterMicom1Version == null || this.inverterMicom1Version.length != bytesData.length) {
				this.inverterMicom1Version = new byte[bytesData.length];
			}
			if(NasaUtility.isValidArrayData(bytesData)){
				System.arraycopy(bytesData, 0, this.inverterMicom1Version, 0, bytesData.length);
			}
		}
	}

	/**
	 * @return the inverterMicom2DbCode
	 */
	public byte[] getInverterMicom2DbCode() {
		return inverterMicom2DbCode;
	}
	
	public void setInverterMicom2DbCode(byte[] bytesData) {
		if (bytesData == null) {
			this.inverterMicom2DbCode = null;
		} else {
			if(this.inverterMicom2DbCode ==null ||this.inverterMicom2DbCode.length  != bytesData.length){
				this.inverterMicom2DbCode = new byte[bytesData.length]; 
			}
			if(NasaUtility.isValidArrayData(bytesData)){
				System.arraycopy(bytesData, 0, this.inverterMicom2DbCode, 0, bytesData.length);
			}
		}
	}
	/**
	 * @return the inverterMicom2Version
	 */
	public byte[] getInverterMicom2Version() {
		return inverterMicom2Version;
	}

	
	public void setInverterMicom2Version(byte[] bytesData) {
		if (bytesData == null) {
			this.inverterMicom2Version = null;
		} else {
			if(this.inverterMicom2Version ==null || this.inverterMicom2Version.length  != bytesData.length){
				this.inverterMicom2Version = new byte[bytesData.length];
			}
			if(NasaUtility.isValidArrayData(bytesData)){
				System.arraycopy(bytesData, 0, this.inverterMicom2Version, 0, bytesData.length);
			}
		}
	}

	

	/**
	 * @return the hubMicom1DbCode
	 */
	public byte[] getHubMicom1DbCode() {
		return hubMicom1DbCode;
	}

	
	public void setHubMicom1DbCode(byte[] bytesData) {
		if (bytesData == null) {
			this.hubMicom1DbCode = null;
		} else {
			if(this.hubMicom1DbCode ==null ||this.hubMicom1DbCode.length !=bytesData.length  ){
				this.hubMicom1DbCode = new byte[bytesData.length];
			}
			if(NasaUtility.isValidArrayData(bytesData)){
				System.arraycopy(bytesData, 0, this.hubMicom1DbCode, 0, bytesData.length);
			}
		}
	}

	/**
	 * @return the hubMicom2DbCode
	 */
	public byte[] getHubMicom2DbCode() {
		return hubMicom2DbCode;
	}

	public void setHubMicom2DbCode(byte[] bytesData) {
		if (bytesData == null) {
			this.hubMicom2DbCode = null;
		} else {
			if(this.hubMicom2DbCode ==null ||this.hubMicom2DbCode.length !=bytesData.length  ){
				this.hubMicom2DbCode = new byte[bytesData.length];
			}
			if(NasaUtility.isValidArrayData(bytesData)){
				System.arraycopy(bytesData, 0, this.hubMicom2DbCode, 0, bytesData.length);
			}
		}
	}

	/**
	 * @return the hubMicom1Version
	 */
	public byte[] getHubMicom1Version() {
		return hubMicom1Version;
	}

	
	public void setHubMicom1Version(byte[] bytesData) {
		if (bytesData == null) {
			this.hubMicom1Version = null;
		} else {
			if(this.hubMicom1Version ==null ||this.hubMicom1Version.length !=bytesData.length  ){
				this.hubMicom1Version = new byte[bytesData.length];
			}
			if(NasaUtility.isValidArrayData(bytesData)){
				System.arraycopy(bytesData, 0, this.hubMicom1Version, 0, bytesData.length);
			}
		}
	}

	/**
	 * @return the hubMicom2Version
	 */
	public byte[] getHubMicom2Version() {
		return hubMicom2Version;
	}

		public void setHubMicom2Version(byte[] bytesData) {
		if (bytesData == null) {
			this.hubMicom2Version = null;
		} else {
			if(this.hubMicom2Version ==null ||this.hubMicom2Version.length !=bytesData.length  ){
				this.hubMicom2Version = new byte[bytesData.length];
			}
			if(NasaUtility.isValidArrayData(bytesData)){
				System.arraycopy(bytesData, 0, this.hubMicom2Version, 0, bytesData.length);
			}
		}
	}

		
		
	/**
	 * opMode starts at 0, so a first report of 0 fires no event 209 and any other first value
	 * does.
	 */
	public void setOpMode(int opMode) {
		if(this.opMode!=opMode){
			this.opMode = opMode;
			invokeUpdateEvent(209);
		}
	}

	public void setStartUpOpStatus(int startUpOpStatus) {
		this.startUpOpStatus = startUpOpStatus;
	}

	
	public void setLowPress(double lowPress) {
		this.lowPress = lowPress;
	}

	public void setHighPress(double highPress) {
		this.highPress = highPress;
	}

	public void setSumOpCapa(double sumOpCapa) {
		this.sumOpCapa = sumOpCapa;
	}

	public void setSumOpCoolCapa(double sumOpCoolCapa) {
		this.sumOpCoolCapa = sumOpCoolCapa;
	}


	/**
	 * @return the fluxVariable
	 */
	public double getFluxVariable() {
		return fluxVariable;
	}

	/**
	 * @param valveFluxVariable the fluxVariable to set
	 */
	public void setFluxVariable(double valveFluxVariable) {
		this.fluxVariable = valveFluxVariable;
	}

	public void setHeatRate(double rateOpCapa) {
		this.heatRate = rateOpCapa;
	}

	public void setcT1(double cT1) {
		this.cT1 = cT1;
	}

	public void setcT2(double cT2) {
		this.cT2 = cT2;
	}

	public void setcT3(double cT3) {
		this.cT3 = cT3;
	}

	public void setCondTemp(double condTemp) {
		this.condTemp = condTemp;
	}

	public void setCondOut1Temp(double condOutTemp) {
		this.condOut1Temp = condOutTemp;
	}

	public void setOilTemp(double oilTemp) {
		this.oilTemp = oilTemp;
	}

	public void setSuction1Temp(double suctionTemp) {
		this.suction1Temp = suctionTemp;
	}

	public double getSuction2Temp() {
		return suction2Temp;
	}

	public void setSuction2Temp(double suction2Temp) {
		this.suction2Temp = suction2Temp;
	}

	/**
	 * Because outsideTemp starts at -1000, the first real reading always differs and fires event
	 * 207; later identical readings fire nothing.
	 */
	public void setOutsideTemp(double outsideTemp) {
		if(this.outsideTemp !=outsideTemp){
			this.outsideTemp = outsideTemp;
			invokeUpdateEvent(207);
		}
	}

	

	public void setEev1(int eev1) {
		this.eev1 = eev1;
	}

	public void setEev4(int eev4) {
		this.eev4 = eev4;
	}

	public void setEev5(int eev5) {
		this.eev5 = eev5;
	}

	public void setComp1OrderHz(int comp1OrderHz) {
		this.comp1OrderHz = comp1OrderHz;
	}

	public void setComp2OrderHz(int comp2OrderHz) {
		this.comp2OrderHz = comp2OrderHz;
	}

	public void setComp1TargetHz(int comp1TargetHz) {
		this.comp1TargetHz = comp1TargetHz;
	}

	public void setComp2TargetHz(int comp2TargetHz) {
		this.comp2TargetHz = comp2TargetHz;
	}

	public void setComp1RunHz(int comp1RunHz) {
		this.comp1RunHz = comp1RunHz;
	}

	public void setComp2RunHz(int comp2RunHz) {
		this.comp2RunHz = comp2RunHz;
	}

	public void setOilBalance(int oilBalance) {
		this.oilBalance = oilBalance;
	}

	public void setOilRecover(int oilRecover) {
		this.oilRecover = oilRecover;
	}

	public void setOpStatus(int opStatus) {
		this.opStatus = opStatus;
	}

	

	public void setDischarge1Temp(double discharge1Temp) {
		this.discharge1Temp = discharge1Temp;
	}

	public void setDischarge2Temp(double discharge2Temp) {
		this.discharge2Temp = discharge2Temp;
	}

	
	public void setDischarge3Temp(double discharge3Temp) {
		this.discharge3Temp = discharge3Temp;
	}

	public void setDoubleTubeTemp(double doubleTubeTemp) {
		this.doubleTubeTemp = doubleTubeTemp;
	}

	public void setTopSensor1Temp(double topSensor1Temp) {
		this.topSensor1Temp = topSensor1Temp;
	}

	public void setTopSensor2Temp(double topSensor2Temp) {
		this.topSensor2Temp = topSensor2Temp;
	}
	
	public void setTopSensor3Temp(double topSensor3Temp) {
		this.topSensor3Temp = topSensor3Temp;
	}

	public void setMaster(boolean master) {
		this.master = master;
	}

	public void setMasterAddress(int masterAddress) {
		this.masterAddress = masterAddress;
	}

	public void setIpm1Temp(double ipm1Temp) {
		this.ipm1Temp = ipm1Temp;
	}

	public void setIpm2Temp(double ipm2Temp) {
		this.ipm2Temp = ipm2Temp;
	}

	public void setWaterTemp(double waterTemp) {
		this.waterTemp = waterTemp;
	}

	public void setOutdoorFanStep1(int outdoorFanStep) {
		this.outdoorFanStep1 = outdoorFanStep;
	}

	public void setOutdoorFanStep2(int outdoorFanStep) {
		this.outdoorFanStep2 = outdoorFanStep;
	}

	public void setOutdoorFanRpm1(int outdoorFanRpm1) {
		this.outdoorFanRpm1 = outdoorFanRpm1;
	}

	public void setLoadingTime(int loadingTime) {
		this.loadingTime = loadingTime;
	}

	public void setEviEev(int eviEev) {
		this.eviEev = eviEev;
	}

	public void setHrEev(int hrEev) {
		this.hrEev = hrEev;
	}

	
	public void setUnitHp(int unitHp) {
		this.unitHp = unitHp;
	}

	
	public void setOperatingCapacity(int operatingCapacity) {
		this.operatingCapacity = operatingCapacity;
	}

	public void setSumComp1RunningTime(int sumComp1RunningTime) {
		this.sumComp1RunningTime = sumComp1RunningTime;
	}

	public void setSumComp2RunningTime(int sumComp2RunningTime) {
		this.sumComp2RunningTime = sumComp2RunningTime;
	}
	
	public boolean isEnableCtRestrictionOption() {
		return enableCtRestrictionOption;
	}

	public void setEnableCtRestrictionOption(boolean enableCtRestrictionOption) {
		this.enableCtRestrictionOption = enableCtRestrictionOption;
	}

	public boolean isEnableCompensateCoolCapaIndex() {
		return enableCompensateCoolCapaIndex;
	}

	public void setEnableCompensateCoolCapaIndex(
			boolean enableCompensateCoolCapaIndex) {
		this.enableCompensateCoolCapaIndex = enableCompensateCoolCapaIndex;
	}

	public boolean isEnableCompensateCoolCapaReal() {
		return enableCompensateCoolCapaReal;
	}

	public void setEnableCompensateCoolCapaReal(
			boolean enableCompensateCoolCapaReal) {
		this.enableCompensateCoolCapaReal = enableCompensateCoolCapaReal;
	}

	public boolean isEnableCompensateHeatCapaIndex() {
		return enableCompensateHeatCapaIndex;
	}

	public void setEnableCompensateHeatCapaIndex(
			boolean enableCompensateHeatCapaIndex) {
		this.enableCompensateHeatCapaIndex = enableCompensateHeatCapaIndex;
	}

	public boolean isEnableCompensateHeatCapaReal() {
		return enableCompensateHeatCapaReal;
	}

	public void setEnableCompensateHeatCapaReal(
			boolean enableCompensateHeatCapaReal) {
		this.enableCompensateHeatCapaReal = enableCompensateHeatCapaReal;
	}

	public void setCtRestrictOption(int ctRestrictOption) {
			this.ctRestrictOption = ctRestrictOption;
	}

	public void setCompensateCoolCapa829C(int compensateCoolCapa) {
		this.compensateCoolCapa829C = compensateCoolCapa;
	}


	public void setCompensateHeatCapa829D(int compensateHeatCapa) {
		this.compensateHeatCapa829D = compensateHeatCapa;
	}

	public void setValveMainCool(byte valveMainCool) {
		this.valveMainCool = valveMainCool;
	}

	public void setValveEviByPass(byte valveEviByPass) {
		this.valveEviByPass = valveEviByPass;
	}

	public void setValveEviSol1(byte valveEviSol1) {
		this.valveEviSol1 = valveEviSol1;
	}

	public void setValveEviSol2(byte valveEviSol2) {
		this.valveEviSol2 = valveEviSol2;
	}
	
	public void setValveEviSol3(byte valveEviSol3) {
		this.valveEviSol3 = valveEviSol3;
	}

	public void setValve4Way1(byte valve4Way) {
		this.valve4Way1 = valve4Way;
	}
	
	public void setValveHotGas1(byte valveHotGas1) {
		this.valveHotGas1 = valveHotGas1;
	}

	public void setValveHotGas2(byte valveHotGas2) {
		this.valveHotGas2 = valveHotGas2;
	}

	public void setValveLiquidByPass(byte valveLiquidByPass) {
		this.valveLiquidByPass = valveLiquidByPass;
	}
	
	public void setCrankcaseHeater1(byte crankcaseHeater1) {
		this.crankcaseHeater1 = crankcaseHeater1;
	}

	public void setCrankcaseHeater2(byte crankcaseHeater2) {
		this.crankcaseHeater2 = crankcaseHeater2;
	}

	public void setCrankcaseHeater3(byte crankcaseHeater3) {
		this.crankcaseHeater3 = crankcaseHeater3;
	}

	public void setAccumulatorCCH(byte accumulatorCCH) {
		this.accumulatorCCH = accumulatorCCH;
	}
	
	public void setValveGasCharge(byte gasCharge) {
		this.valveGasCharge = gasCharge;
	}

	/**
	 * @return the variableSetupInfo
	 */
	public int getVariableSetupInfo() {
		return variableSetupInfo;
	}

	/**
	 * @param variableSetupInfo the variableSetupInfo to set
	 */
	public void setVariableSetupInfo(int variableSetupInfo) {
		// Setting the word also marks it as received, which is what lets the isValidData... bit
		// checks return true.
		this.variableSetupInfo = variableSetupInfo;
		receiveOutdoorVariableSetupInfo=true;
	}

	/**
	 * @param dvmMini the dvmMini to set
	 */
	public void setDvmMini(boolean dvmMini) {
		this.dvmMini = dvmMini;
	}
	
	public byte getValve4Way2() {
		return valve4Way2;
	}

	public void setValve4Way2(byte valve4Way2) {
		this.valve4Way2 = valve4Way2;
	}

	public byte getValveOdEev() {
		return valveOdEev;
	}

	public void setValveOdEev(byte odEev) {
		this.valveOdEev = odEev;
	}

	/**
	 * @param bytesData the fanMicom1DbCode to set
	 */
	public void setFanMicom1DbCode(byte[]bytesData) {
		// Same null, reallocate-on-length-change and validated-copy sequence as the other
		// byte-array setters.
		if(bytesData==null){
			this.fanMicom1DbCode =null;
		}
		else{
			if(this.fanMicom1DbCode ==null || this.fanMicom1DbCode.length != bytesData.length){
				this.fanMicom1DbCode = new byte[bytesData.length];
			}
			if(NasaUtility.isValidArrayData(bytesData)){
				System.arraycopy(bytesData, 0, this.fanMicom1DbCode, 0, bytesData.length);	
			}	
		}
	}

	
	/**
	 * @param bytesData the fanMicom1Version to set
	 */
	public void setFanMicom1Version(byte[] bytesData) {
		if(bytesData==null){
			this.fanMicom1Version =null;
		}
		else{
			if(this.fanMicom1Version ==null || this.fanMicom1Version.length != bytesData.length){
				this.fanMicom1Version = new byte[bytesData.length];
			}
			if(NasaUtility.isValidArrayData(bytesData)){
				System.arraycopy(bytesData, 0, this.fanMicom1Version, 0, bytesData.length);
				
			}
		}
	}


	/**
	 * @param bytesData the fanMicom2DbCode to set
	 */
	public void setFanMicom2DbCode(byte[] bytesData) {
		if(bytesData==null){
			this.fanMicom2DbCode =null;
		}
		else{
			if(this.fanMicom2DbCode ==null || this.fanMicom2DbCode.length != bytesData.length){
				this.fanMicom2DbCode = new byte[bytesData.length];
			}
			if(NasaUtility.isValidArrayData(bytesData)){
				System.arraycopy(bytesData, 0, this.fanMicom2DbCode, 0, bytesData.length);	
			}	
		}
	}

	/**
	 * @param bytesData the fanMicom2Version to set
	 */
	public void setFanMicom2Version(byte[] bytesData) {
		if(bytesData==null){
			this.fanMicom2Version =null;
		}
		else{
			if(this.fanMicom2Version ==null || this.fanMicom2Version.length != bytesData.length){
				this.fanMicom2Version = new byte[bytesData.length];
			}
			if(NasaUtility.isValidArrayData(bytesData)){
				System.arraycopy(bytesData, 0, this.fanMicom2Version, 0, bytesData.length);		
			}	
		}
	}

	/**
	 * @param runServiceOperation the runServiceOperation to set
	 */
	public void setRunServiceOperation(byte runServiceOperation) {
		this.runServiceOperation = runServiceOperation;
	}

	/**
	 * @param totalPowerConsumption the totalPowerConsumption to set
	 */
	public void setTotalPowerConsumption(long totalPowerConsumption) {
		this.totalPowerConsumption = totalPowerConsumption;
	}

	/**
	 * @param outdoorPowerConsumption the outdoorPowerConsumption to set
	 */
	public void setOutdoorPowerConsumption(long outdoorPowerConsumption) {
		this.outdoorPowerConsumption = outdoorPowerConsumption;
	}

	/**
	 * @param ervCount the ervCount to set
	 */
	public void setErvCount(int ervCount) {
		this.ervCount = ervCount;
	}

	/**
	 * @param ehsCount the ehsCount to set
	 */
	public void setEhsCount(int ehsCount) {
		this.ehsCount = ehsCount;
	}

	
	public int getUnitCount() {
		return unitCount;
	}

	public void setUnitCount(int unitCount) {
		this.unitCount = unitCount;
	}

	
	public boolean isExistOpModeSW() {
		return existOpModeSW;
	}

	public int getOpModeLimit() {
		return opModeLimit;
	}

	

	/**
	 * True when any one of the three states equals 1. Example: states -1, 1 and 0 give true; -1, 0
	 * and 2 give false.
	 */
	public boolean isCompOn() {
		if (comp1Status != 1 && comp2Status != 1 && comp3Status != 1) {
			return false;
		} else {
			return true;
		}
	}
	public int getOutdoorModelOption() {
		return outdoorModelOption;
	}

	/**
	 * The display address and name are joined with no separator; StringBuffer appends the text
	 * "null" when name is null.
	 */
	public String getToolTipText() {
		StringBuffer sb = new StringBuffer();
		
		sb.append(addr.toDisplayString());
		sb.append(name);
		
		return sb.toString();
	}

	public int getOpMode() {
		return opMode;
	}

	public int getStartUpOpStatus() {
		return startUpOpStatus;
	}

	public double getSumOpCapa() {
		return sumOpCapa;
	}

	public double getHeatRate() {
		return heatRate;
	}
	

	public int getDefrostStatus8247() {
		return defrostStatus8247;
	}

	public int getOilBalance() {
		return oilBalance;
	}

	public int getOilRecover() {
		return oilRecover;
	}

	public int getOpStatus() {
		return opStatus;
	}

	/**
	 * Example: existOpModeSW false and outdoorModelOption 0 give true; switching existOpModeSW on,
	 * or setting the option to 1, gives false.
	 */
	public boolean getUseOpModeLimit() {
		boolean flag = true;
		if (existOpModeSW) {
			flag = false;
		} else {
			if (this.outdoorModelOption == 1) {
				flag = false;
			}
		}
		return flag;
	}
	/**
	 * modelCode[3] of 35, 67 or 81 gives true; 75 gives true only while outdoorFanStep1 is not
	 * -64, and since that field starts at -1000 a 75 unit counts until -64 is stored. A null
	 * modelCode gives false.
	 */
	public boolean fSupportB6() {
		if(modelCode==null)
			return false;
		if (modelCode[3] == 35
						|| modelCode[3] == 67
						|| modelCode[3] == 81
						|| (modelCode[3] == 75 && outdoorFanStep1 != -64))
		{
			return true;
		}else {
			return false;
		}
	}
	@Override
    public void readXML(Element element) {
    	// Each attribute is looked up by the lowercase form of its name and applied only when
    	// present and non-empty, so missing attributes keep the current field values; a
    	// non-numeric value in a numeric attribute throws NumberFormatException.
    	if(element!=null){
    		String attrValue = element.getAttribute(("UnitCount").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.unitCount =Integer.parseInt(attrValue);
			}
			
			
    		// The attribute name OutdoorOpModeOption feeds outdoorModelOption; writeXML uses the
    		// same name, so the pair must be kept in step if either is renamed.
    		attrValue = element.getAttribute(("OutdoorOpModeOption").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.outdoorModelOption =Integer.parseInt(attrValue);
			}
    		attrValue = element.getAttribute(("OpModeLimit").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.opModeLimit =Integer.parseInt(attrValue);
			}
    		attrValue = element.getAttribute(("ExistOpModeSW").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.existOpModeSW =Utility.stringToBoolean(attrValue);
			}
			
    		// Parsed arrays are assigned directly, not through the validating setters, so an array
    		// from XML may differ in length from the one it replaces.
    		attrValue = element.getAttribute(("InverterMicom1DbCode").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.inverterMicom1DbCode =Utility.strToBytearray(attrValue);
			}
    		attrValue = element.getAttribute(("InverterMicom2DbCode").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.inverterMicom2DbCode =Utility.strToBytearray(attrValue);
			}
    		attrValue = element.getAttribute(("InverterMicom1Version").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.inverterMicom1Version =Utility.strToBytearray(attrValue);
			}
    		attrValue = element.getAttribute(("InverterMicom2Version").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.inverterMicom2Version =Utility.strToBytearray(attrValue);
			}
    		attrValue = element.getAttribute(("FanMicom1DbCode").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.fanMicom1DbCode =Utility.strToBytearray(attrValue);
			}
    		attrValue = element.getAttribute(("FanMicom2DbCode").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.fanMicom2DbCode =Utility.strToBytearray(attrValue);
			}
    		attrValue = element.getAttribute(("FanMicom1Version").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.fanMicom1Version =Utility.strToBytearray(attrValue);
			}
    		attrValue = element.getAttribute(("FanMicom2Version").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.fanMicom2Version =Utility.strToBytearray(attrValue);
			}
    		// The unnumbered HubMicomDbCode and HubMicomVersion attributes belong to hub 1,
    		// matching the names writeXML emits.
    		attrValue = element.getAttribute(("HubMicomDbCode").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.hubMicom1DbCode =Utility.strToBytearray(attrValue);
			}
    		attrValue = element.getAttribute(("HubMicomVersion").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.hubMicom1Version =Utility.strToBytearray(attrValue);
			}
    		attrValue = element.getAttribute(("HubMicom2DbCode").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.hubMicom2DbCode =Utility.strToBytearray(attrValue);
			}
    		attrValue = element.getAttribute(("HubMicom2Version").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.hubMicom2Version =Utility.strToBytearray(attrValue);
			}
    		attrValue = element.getAttribute(("modelInformation").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.modelInformation =Utility.strToBytearray(attrValue);
			}
    		attrValue = element.getAttribute(("runServiceOperation").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.runServiceOperation =Integer.parseInt(attrValue);
			}
			
    		// These flags are restored as saved, but a later getSetupInfo that falls back to
    		// defaults, or any call to getOutdoorModelNameString, can overwrite them.
    		attrValue = element.getAttribute(("enableCtRestrictionOption").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.enableCtRestrictionOption =Utility.stringToBoolean(attrValue);
			}
    		attrValue = element.getAttribute(("enableCompensateCoolCapaIndex").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.enableCompensateCoolCapaIndex =Utility.stringToBoolean(attrValue);
			}
    		attrValue = element.getAttribute(("enableCompensateCoolCapaReal").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.enableCompensateCoolCapaReal =Utility.stringToBoolean(attrValue);
			}
    		attrValue = element.getAttribute(("enableCompensateHeatCapaIndex").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.enableCompensateHeatCapaIndex =Utility.stringToBoolean(attrValue);
			}
    		attrValue = element.getAttribute(("enableCompensateHeatCapaReal").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.enableCompensateHeatCapaReal =Utility.stringToBoolean(attrValue);
			}
			
			// A stored setupInfo counts as received, so getSetupInfo returns it instead of
			// defaults; the enable flags are not derived from it here but come from their own
			// attributes.
			attrValue = element.getAttribute(("setupInfo").toLowerCase());
			if(attrValue !=null && attrValue.length()>0){
				this.setupInfo =Utility.strToBytearray(attrValue);
				this.receiveOutdoorSetupInfo=true;
			}
			 
			// Own attributes are applied first, then the Address child and the DvmUnit child,
			// mirroring the order writeXML emits them.
			Element subElement = element.getFirstChildByTagName(("Address"));
			if(subElement != null){
				addr.readXML(subElement);
			}			
			
			subElement = element.getFirstChildByTagName(("DvmUnit"));
			if(subElement != null){
				super.readXML(subElement);
			}			
			
    	}
    }
	

	/**
	 * Only configuration-like fields are written; sensor readings, valve states and power figures
	 * are not persisted.
	 */
	@Override
    public void writeXML(StringBuffer xml) {
		xml.append("<").append("OutdoorUnit").append(" ");
		
		xml.append("UnitCount='").append(String.valueOf(unitCount)).append("' ");	
		xml.append("OutdoorOpModeOption='").append(String.valueOf(outdoorModelOption)).append("' ");
		xml.append("OpModeLimit='").append(String.valueOf(opModeLimit)).append("' ");
		xml.append("ExistOpModeSW='").append(String.valueOf(existOpModeSW)).append("' ");
		xml.append("runServiceOperation='").append(String.valueOf(runServiceOperation)).append("' ");
		xml.append("enableCtRestrictionOption='").append(String.valueOf(enableCtRestrictionOption)).append("' ");
		xml.append("enableCompensateCoolCapaIndex='").append(String.valueOf(enableCompensateCoolCapaIndex)).append("' ");
		xml.append("enableCompensateCoolCapaReal='").append(String.valueOf(enableCompensateCoolCapaReal)).append("' ");
		xml.append("enableCompensateHeatCapaIndex='").append(String.valueOf(enableCompensateHeatCapaIndex)).append("' ");
		xml.append("enableCompensateHeatCapaReal='").append(String.valueOf(enableCompensateHeatCapaReal)).append("' ");
		// A null array is written as an empty attribute, which readXML skips, so reading it back
		// leaves the existing field unchanged rather than setting it to null.
		if(inverterMicom1DbCode !=null){
			xml.append("InverterMicom1DbCode='").append(Utility.byteTohexaStr(inverterMicom1DbCode)).append("' ");
		} else{
			xml.append("InverterMicom1DbCode='' ");
		}
		if(inverterMicom2DbCode !=null){
			xml.append("InverterMicom2DbCode='").append(Utility.byteTohexaStr(inverterMicom2DbCode)).append("' ");
		}else{
			xml.append("InverterMicom2DbCode='' ");
		}
		if(inverterMicom1Version !=null){
			xml.append("InverterMicom1Version='").append(Utility.byteTohexaStr(inverterMicom1Version)).append("' ");
		}else{
			xml.append("InverterMicom1Version='' ");
		}
		
		if(inverterMicom2Version !=null){
			xml.append("InverterMicom2Version='").append(Utility.byteTohexaStr(inverterMicom2Version)).append("' ");
		}else{
			xml.append("InverterMicom2Version='' ");
		}
		
		if(fanMicom1DbCode !=null){
			xml.append("FanMicom1DbCode='").append(Utility.byteTohexaStr(fanMicom1DbCode)).append("' ");
		}else{
			xml.append("FanMicom1DbCode='' ");
		}
		if(fanMicom2DbCode !=null){
			xml.append("FanMicom2DbCode='").append(Utility.byteTohexaStr(fanMicom2DbCode)).append("' ");
		}else{
			xml.append("FanMicom2DbCode='' ");
		}
		if(fanMicom1Version !=null){
			xml.append("FanMicom1Version='").append(Utility.byteTohexaStr(fanMicom1Version)).append("' ");
		}else{
			xml.append("FanMicom1Version='' ");
		}
		if(fanMicom2Version !=null){
			xml.append("FanMicom2Version='").append(Utility.byteTohexaStr(fanMicom2Version)).append("' ");
		}else{
			xml.append("FanMicom2Version='' ");
		}
		if(hubMicom1DbCode !=null){
			xml.append("HubMicomDbCode='").append(Utility.byteTohexaStr(hubMicom1DbCode)).append("' ");
		}else{
			xml.append("HubMicomDbCode='' ");
		}
		if(hubMicom1Version !=null){
			xml.append("HubMicomVersion='").append(Utility.byteTohexaStr(hubMicom1Version)).append("' ");
		}else{
			xml.append("HubMicomVersion='' ");
		}
		if(hubMicom2DbCode !=null){
			xml.append("HubMicom2DbCode='").append(Utility.byteTohexaStr(hubMicom2DbCode)).append("' ");
		}else{
			xml.append("HubMicom2DbCode='' ");
		}
		if(hubMicom2Version !=null){
			xml.append("HubMicom2Version='").append(Utility.byteTohexaStr(hubMicom2Version)).append("' ");
		}else{
			xml.append("HubMicom2Version='' ");
		}
		if(modelInformation !=null){
			xml.append("modelInformation='").append(Utility.byteTohexaStr(modelInformation)).append("' ");
		}else{
			xml.append("modelInformation='' ");
		}
		if(setupInfo !=null){
			xml.append("setupInfo='").append(Utility.byteTohexaStr(setupInfo)).append("' ");
		}else{
			xml.append("setupInfo='' ");
		}	
		
		xml.append(">\n");	
		
		// Nested content is written in the order readXML expects: the address element first, then
		// the inherited element, then the closing tag.
		addr.writeXML(xml);
		
		super.writeXML(xml);
		
		xml.append("</").append("OutdoorUnit").append(">\n");	
    }
	
	
	/**
	 * Returns true and raises event 201 only on a change. Example: with the default 14, calling
	 * with 14 returns false and fires nothing; calling with 10 stores it, fires and returns true.
	 */
	public boolean changeCtRestrict(int changeValue) {
		boolean bRet = false;
		
		if (ctRestrictOption != changeValue) {
			this.ctRestrictOption = changeValue;
			invokeUpdateEvent(201);
			
			bRet=true;
		}
		return bRet;
	}
	
	/**
	 * The int overload compares against the int field and raises 202; an int argument picks this
	 * overload and a double argument picks the one below.
	 */
	public boolean changeCompensateCoolCapa(int changeValue) {
		boolean bRet = false;

		if (compensateCoolCapa829C != changeValue) {
			this.compensateCoolCapa829C = changeValue;
			invokeUpdateEvent(202);
			
			bRet=true;
		}
		
		return bRet;
	}


	public boolean changeCompensateCoolCapa(double changeValue) {
		boolean bRet = false;
		
		// Gated on bit 2 of setupInfo[0], the same bit setSetupInfo maps to the compensate-real
		// flags; the flag fields themselves are not consulted, and a null setupInfo makes this
		// return false whatever the value.
		if(setupInfo!=null && ((setupInfo[0] >> 2) & 1)==1){
			if (compensateCoolCapa82D5 != changeValue) {
				this.compensateCoolCapa82D5 = changeValue;
				invokeUpdateEvent(204);
				
				bRet=true;
			}
		}
		return bRet;
	}

	/**
	 * Mirrors the cool int overload on the heat field and raises 203 instead of 202.
	 */
	public boolean changeCompensateHeatCapa(int changeValue) {
		boolean bRet = false;
		
		if (compensateHeatCapa829D != changeValue) {
			this.compensateHeatCapa829D = changeValue;
			invokeUpdateEvent(203);
			
			bRet=true;
		}
		return bRet;
	}

	public boolean changeCompensateHeatCapa(double changeValue) {
		boolean bRet = false;
		// Uses the same bit-2 gate as the cool double overload, so both real-valued compensations
		// are enabled or refused together; a change raises 205.
		if(setupInfo!=null && ((setupInfo[0] >> 2) & 1)==1){
	
			if (compensateHeatCapa82D6 != changeValue) {
				this.compensateHeatCapa82D6 = changeValue;
				invokeUpdateEvent(205);
				
				bRet=true;
			}
		}
		return bRet;
	}
	
	/**
	 * Lombok's SneakyThrows lets a checked exception from super.clone propagate without a throws
	 * clause; after the inherited copy, each non-null byte array is cloned so the copy and the
	 * original never share buffers, and any new array field needs a line here too.
	 */
	@Override
	@SneakyThrows
	public Object clone() {
		OutdoorUnit o = (OutdoorUnit) super.clone();
		if(this.inverterMicom1DbCode !=null)
		o.inverterMicom1DbCode =(byte[])this.inverterMicom1DbCode.clone();
		if(this.inverterMicom1Version !=null)
		o.inverterMicom1Version = (byte[])this.inverterMicom1Version.clone();
		if(this.inverterMicom2DbCode !=null)
		o.inverterMicom2DbCode = (byte[])this.inverterMicom2DbCode.clone();
		if(this.inverterMicom2Version !=null)
		o.inverterMicom2Version =(byte[])this.inverterMicom2Version.clone();
		
		if(this.fanMicom1DbCode !=null)
		o.fanMicom1DbCode =(byte[])this.fanMicom1DbCode.clone();
		if(this.fanMicom1Version !=null)
		o.fanMicom1Version = (byte[])this.fanMicom1Version.clone();
		if(this.fanMicom2DbCode !=null)
		o.fanMicom2DbCode = (byte[])this.fanMicom2DbCode.clone();
		if(this.fanMicom2Version !=null)
		o.fanMicom2Version =(byte[])this.fanMicom2Version.clone();
		
		if(this.hubMicom1DbCode !=null)
		o.hubMicom1DbCode =(byte[])this.hubMicom1DbCode.clone();
		if(this.hubMicom1Version !=null)
		o.hubMicom1Version = (byte[])this.hubMicom1Version.clone();
		if(this.hubMicom2DbCode !=null)
		o.hubMicom2DbCode = (byte[])this.hubMicom2DbCode.clone();
		if(this.hubMicom2Version !=null)
		o.hubMicom2Version =(byte[])this.hubMicom2Version.clone();
		
		if(this.modelInformation !=null)
		o.modelInformation =(byte[])this.modelInformation.clone();
		if(this.setupInfo !=null)
		o.setupInfo =(byte[])this.setupInfo.clone();
		return o;
	}
	
	/**
	 * Returns byte 3 when interfaceModule is 2 and the array has more than four bytes, otherwise
	 * 16. Example: module 2 with byte 3 of 11 returns 11; module 1 returns 16 regardless of the
	 * bytes.
	 */
	public int getDevelopmentYear(){
		if(this.interfaceModule==2 && modelInformation != null && modelInformation.length>4){
			return modelInformation[3];
		}else{
			return 16;
		}
	}
	
	public boolean existsOilTemp() {

		boolean flag = false;

		// The condition comes down to interfaceModule 2 with modelInformation null, four bytes or
		// fewer, or byte 3 not 11; only then is byte 4 consulted, otherwise projectCode decides.
		if (this.interfaceModule == 2 && (this.interfaceModule != 2 || (this.modelInformation == null || modelInformation.length <= 4 || (modelInformation[3] != 11)))) {
			try {
				// In that branch the answer is true only with more than five bytes and byte 4
				// equal to -106, the same value convertProjectCode maps to 97.
				if (this.modelInformation != null && modelInformation.length > 5 && (this.modelInformation[4] == -106) ) {
					flag = true;
				} else {
					flag = false;
				}
			} catch (Exception e) {
				flag = false;
			}

		} else { 
			// Example: projectCode 67 gives true, 81 or above gives false, and -1000 gives false
			// because no code is known.
			if (this.projectCode != -1000) {
				if (this.projectCode < 81)
					flag = true;
			}
		}

		return flag;

	}
	
	public boolean existsLoadingTime() {

		boolean flag = false;
		
		// Applies when interfaceModule is not 2, or when it is 2 and byte 3 is 0x0b with more than
		// four bytes; any other module-2 unit returns false before projectCode is checked.
		if ((this.interfaceModule != 2)
				|| (this.interfaceModule == 2
						&& this.modelInformation != null && (this.modelInformation.length > 4) && (modelInformation[3] == 0x0b))) {
			if (this.projectCode != -1000) {
				// Example: a unit outside module 2 with projectCode 75 returns true; projectCode
				// 82 returns false.
				if (this.projectCode == 35
						|| this.projectCode == 67
						|| this.projectCode == 75
						|| this.projectCode == 81)
					flag = true;
			}
		}

		return flag;
	}
	
	public boolean existsHREev() {

		boolean flag = false;
		
		// Shares the gate of existsLoadingTime but accepts only projectCode 35.
		if ((this.interfaceModule != 2)
				|| (this.interfaceModule == 2 && this.modelInformation != null && (this.modelInformation.length > 4) && (modelInformation[3] == 0x0b))) {
			if (this.projectCode != -1000) {
				if (this.projectCode == 35)
					flag = true;
			}
		}

		return flag;
	}
	
	// default setup information by outdoor model, used when none was received from the unit
	protected byte[] getDefaultSetupInfo(){
		byte[] tempOutdoorSetupInfo=null;
		byte[] tempDVMOutdoorSetupInfo= {0x03,0x00,0x00,0x00,(byte)0xDB,0x34,0x07,0x00,0x00,0x00,0x00,0x00,0x21,0x02,0x00,0x00,0x6F,(byte)0xDB,0x00,0x19,0x01,0x00,0x00,0x00,0x00,0x00,0x00,0x00,(byte)0x83,0x7F,0x7F,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};
		byte[] tempCACOutdoorSetupInfo= {0x00,0x00,0x00,0x00,0x01,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x01,0x00,0x00,0x00,0x07,0x00,0x00,0x11,0x01,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};
		// productModelName, when non-empty, decides the branch before any byte-derived name; when
		// the projectCode path yields an empty name, only the final else branch matches.
		String modelName = getOutdoorModelNameString();
		
		if(modelName.equalsIgnoreCase("DVM Inverter/DVM S")){
			tempOutdoorSetupInfo = tempDVMOutdoorSetupInfo;
		} else if(modelName.equalsIgnoreCase("DVM S HR")){
			tempDVMOutdoorSetupInfo[6]=0x17;
			tempOutdoorSetupInfo = tempDVMOutdoorSetupInfo;
		} else if(modelName.equalsIgnoreCase("DVM S WATER HP")){
			tempDVMOutdoorSetupInfo[7]=0x04;
			tempDVMOutdoorSetupInfo[13]=0x00;
			tempDVMOutdoorSetupInfo[20]=0x05;
			tempOutdoorSetupInfo = tempDVMOutdoorSetupInfo;
		} else if(modelName.equalsIgnoreCase("DVM S WATER HR")){
			tempDVMOutdoorSetupInfo[6]=0x17;
			tempDVMOutdoorSetupInfo[7]=0x04;
			tempDVMOutdoorSetupInfo[13]=0x00;
			tempDVMOutdoorSetupInfo[20]=0x05;
			tempOutdoorSetupInfo = tempDVMOutdoorSetupInfo;
		} else if(modelName.equalsIgnoreCase("DVM MINI") || modelName.equalsIgnoreCase("DVM MINI RENEWAL")){
			tempDVMOutdoorSetupInfo[0]=0x00;
			tempDVMOutdoorSetupInfo[4]=0x09;
			tempDVMOutdoorSetupInfo[5]=0x14;
			tempDVMOutdoorSetupInfo[6]=0x00;
			tempDVMOutdoorSetupInfo[12]= 0x08; 
			tempDVMOutdoorSetupInfo[13]=0x08;
			tempDVMOutdoorSetupInfo[16]= 0x27; 
			tempDVMOutdoorSetupInfo[17]=0x41;
			// 0x81-256 is -127, the signed value of 0x81, written this way so the constant fits a
			// byte without a cast; the other -256 expressions work the same way.
			tempDVMOutdoorSetupInfo[28]=0x81-256;
			tempOutdoorSetupInfo = tempDVMOutdoorSetupInfo;
		}
		else if(modelName.equalsIgnoreCase("DVM S ECO") || modelName.equalsIgnoreCase("DVM S SLIM")
				|| modelName.equalsIgnoreCase("CAC Inverter")){
			tempDVMOutdoorSetupInfo[4] = 0x49;
			tempDVMOutdoorSetupInfo[5]=0x14;
			tempDVMOutdoorSetupInfo[6] = 0x03;
		
			tempDVMOutdoorSetupInfo[16] = 0x27; 
			tempDVMOutdoorSetupInfo[17]= 0x41;
			tempDVMOutdoorSetupInfo[28]=0x81-256;
			tempOutdoorSetupInfo = tempDVMOutdoorSetupInfo;
		} 
		else if(modelName.equalsIgnoreCase("DVM S ECO") || modelName.equalsIgnoreCase("DVM S ECO COOL")
				|| modelName.equalsIgnoreCase("DVM S SLIM")
				|| (modelInformation!=null && modelInformation[4] == 0 && modelName.equalsIgnoreCase("CAC Inverter"))){
			tempDVMOutdoorSetupInfo[4] = 0x49;
			tempDVMOutdoorSetupInfo[5]=0x14;
			tempDVMOutdoorSetupInfo[6] = 0x03;
		
			tempDVMOutdoorSetupInfo[16] = 0x27; 
			tempDVMOutdoorSetupInfo[17]= 0x41;
			tempDVMOutdoorSetupInfo[28]=0x81-256;
			tempOutdoorSetupInfo = tempDVMOutdoorSetupInfo;
		}
		else if(modelName.equalsIgnoreCase("GHP-R410A")){
			tempDVMOutdoorSetupInfo[0] = 0x00;
			tempDVMOutdoorSetupInfo[4] = 0x03;
			tempDVMOutdoorSetupInfo[5]=0x14;
			tempDVMOutdoorSetupInfo[6] = 0x00;
			tempDVMOutdoorSetupInfo[16] = 0x0F; 
			tempDVMOutdoorSetupInfo[17]= 0x00;
			tempDVMOutdoorSetupInfo[28]=0x80-256;
			tempDVMOutdoorSetupInfo[29]= (byte)0x77;
			tempDVMOutdoorSetupInfo[30]= 0x04;
			tempOutdoorSetupInfo = tempDVMOutdoorSetupInfo;
			
		}else if(modelName.equalsIgnoreCase("DVM-PLUS2")){
			tempDVMOutdoorSetupInfo[0] = 0x00;
			tempDVMOutdoorSetupInfo[4] = 0xC7-256;
			tempDVMOutdoorSetupInfo[5]=0x17;
			tempDVMOutdoorSetupInfo[6] = 0x81-256;
			tempDVMOutdoorSetupInfo[16] = 0x1F; 
			tempDVMOutdoorSetupInfo[17]= 0x07;
			
			tempDVMOutdoorSetupInfo[28]=0x80-256;
			tempOutdoorSetupInfo = tempDVMOutdoorSetupInfo;
		}else if(modelName.equalsIgnoreCase("DVM-PLUS3/4 HEATPUMP")){
			tempDVMOutdoorSetupInfo[0] = 0x01;
			tempDVMOutdoorSetupInfo[4] = 0xC7-256;
			tempDVMOutdoorSetupInfo[5]=0x17;
			tempDVMOutdoorSetupInfo[6] = 0x81-256;
			tempDVMOutdoorSetupInfo[16] = 0x1F; 
			tempDVMOutdoorSetupInfo[17]= 0x07;
			
			tempDVMOutdoorSetupInfo[28]=0x80-256;
			tempOutdoorSetupInfo = tempDVMOutdoorSetupInfo;
			
		}else if(modelName.equalsIgnoreCase("DVM-PLUS3/4 HR")){
			tempDVMOutdoorSetupInfo[0] = 0x00;
			tempDVMOutdoorSetupInfo[4] = 0xC7-256;
			tempDVMOutdoorSetupInfo[5]=0x17;
			tempDVMOutdoorSetupInfo[6] = 0x91-256;
			tempDVMOutdoorSetupInfo[16] = 0x1F; 
			tempDVMOutdoorSetupInfo[17]= 0x07;
			
			tempDVMOutdoorSetupInfo[28]=0x80-256;
			tempOutdoorSetupInfo = tempDVMOutdoorSetupInfo;
			
		}
		else if(modelName.equalsIgnoreCase("CAC NASA") || modelName.equalsIgnoreCase("EHS HTU") || modelName.equalsIgnoreCase("ManU Inverter")){
			// This branch returns the second template unchanged, so the flags below come from its
			// byte 0; the write to the first template does not reach the result.
			tempDVMOutdoorSetupInfo[0] = 0x00;
			tempOutdoorSetupInfo = tempCACOutdoorSetupInfo;
		}
		else {
			// Any name not matched above gets the first template with byte 0 cleared, so all five
			// enable flags end false.
			tempDVMOutdoorSetupInfo[0] = 0x00;
			tempOutdoorSetupInfo = tempDVMOutdoorSetupInfo;
		}
		
		// Same bit layout as setSetupInfo. Example: byte 0 of 0x01 gives both index flags true, CT
		// restriction false and both real flags false.
		enableCompensateHeatCapaIndex =enableCompensateCoolCapaIndex= (((tempOutdoorSetupInfo[0] >> 0) & 1)>0);
		enableCtRestrictionOption =(((tempOutdoorSetupInfo[0] >> 1) & 1)>0);
		enableCompensateHeatCapaReal = enableCompensateCoolCapaReal =(((tempOutdoorSetupInfo[0] >> 2) & 1)>0) ;
		// For three model names the heat flags are forced off after the bit-derived values, so the
		// cool and heat flags can differ here even though byte 0 matched both.
		if(modelName.equalsIgnoreCase("DVM S ECO COOL") || modelName.equalsIgnoreCase("DVM S COOL")
				|| modelName.equalsIgnoreCase("DVM S SLIM"))
		{
			enableCompensateHeatCapaIndex=false;
			enableCompensateHeatCapaReal=false;
		}
		
		return tempOutdoorSetupInfo;
	}

	/**
	 * @return the project code derived from the model information
	 */
	public byte convertProjectCode() {
		byte retValue = 0;
    		if(modelInformation !=null )
    		{
    			if(modelInformation[2]==1){
    				retValue = 74;
    			} else{
    				switch(modelInformation[4]){
						case -106:
							retValue = 97; 
							break;
    					case 0:
    						retValue = 82;
    						break;
    					case 1:
    						retValue = 81;
    						break;
    					case 3:
    						retValue = 83;
    						break;
    					case 4:
    						// Example: byte 4 of 4 gives 85 when bit 1 of byte 0 is set (for
    						// instance byte 0 = 0x02) and 84 when it is clear;
    						// getOutdoorModelNameString makes the same test for its case 4.
    						if((modelInformation[0]&0x2)==2)
    							retValue = 85;
    						else
    							retValue = 84;
    						break;
    					case 5:
    						retValue = 86;
    						break;
    					case 50:
    						retValue = 87;
    						break;
    					case 51:
    						retValue = 88;
    						break;
						case 52:
							retValue = 89;
							break;
						case 96:
							retValue = 96;
							break;
    					default :
    						retValue =modelInformation[4];
    					break;
    				}
    			} 
    		} else {
    			retValue =81;
    		} 
    		return retValue;
	}
	
	/**
	 * Takes one of three paths: a non-empty productModelName is returned as is; otherwise module 2
	 * units not marked 11 in byte 3 are named from modelInformation; everything else is named from
	 * projectCode. The last two paths also rewrite the enable flags, so calling this changes flag
	 * state.
	 */
	public String getOutdoorModelNameString() {
		String retValue = "";
		
		if(productModelName !=null && productModelName.length() >0 ){
			retValue = productModelName;
		}else if(this.interfaceModule==2 && 
				(this.interfaceModule!= 2 || (this.modelInformation == null || (modelInformation[3] != 11))) ){
			// A null modelInformation in this path falls to the else below and returns the
			// fallback name.
			if(this.modelInformation != null && (this.modelInformation[3] != 11)){
				// byte 2 equal to HR returns a fixed name before byte 4 is read and leaves the
				// enable flags untouched.
				if(modelInformation[2]==OutdoorUnit.HR){
					retValue = "GHP-R410A";
				} else{
					// Index and CT-restriction flags are switched on first, and individual cases
					// then clear what their model lacks; the two real flags are only ever cleared
					// here, never set.
					enableCtRestrictionOption =enableCompensateCoolCapaIndex=enableCompensateHeatCapaIndex= true;
					switch(modelInformation[4]){
						case -106 :
							retValue = "CAC NASA";
							enableCtRestrictionOption =enableCompensateCoolCapaIndex= enableCompensateHeatCapaIndex= enableCompensateHeatCapaReal= enableCompensateCoolCapaReal=false;
							break;
						case -76:
							retValue = "EHS HTU";
							break;
						// byte 4 of -1 splits further on projectCode; because setModelCode stores
						// a signed byte, 4096 and 4097 can only come from setProjectCode, and any
						// other code falls through to the default name.
						case -1:
							if(projectCode == 4096){
								retValue = "ERV MASTER UNIT";
								enableCtRestrictionOption =enableCompensateCoolCapaIndex= enableCompensateHeatCapaIndex= enableCompensateHeatCapaReal= enableCompensateCoolCapaReal=false;
								break;
							}
							if(projectCode == 4097){
								retValue = "FCU I/M";
								enableCtRestrictionOption =enableCompensateCoolCapaIndex= enableCompensateHeatCapaIndex= enableCompensateHeatCapaReal= enableCompensateCoolCapaReal=false;
								break;
							}
							retValue = "DVM S HP";
							break;
						case 0:
							retValue = "DVM Inverter/DVM S";
							break;
						case 1:
							retValue = "DVM S HR";
							break;
						case 3:
							retValue = "DVM MINI";
							break;
						case 4:
							// Bit 1 of byte 0 selects between the two water names, the same test
							// convertProjectCode uses to choose 85 or 84.
							if((modelInformation[0]&0x2)==2)
								retValue = "DVM S WATER HR";
							else
								retValue = "DVM S WATER HP";
							break;
						case 5:
							retValue = "DVM S COOL";
							enableCompensateHeatCapaIndex=enableCompensateHeatCapaReal=false;
							break;
						case 50:
							retValue = "DVM MINI RENEWAL";
							break;
						case 51:
							retValue = "DVM S ECO";
							break;
						case 52:
							retValue = "DVM S ECO COOL";
							enableCompensateHeatCapaIndex=enableCompensateHeatCapaReal=false;
							break;
						case 96:
							retValue = "ManU Inverter";
							enableCtRestrictionOption =enableCompensateCoolCapaIndex= enableCompensateHeatCapaIndex= enableCompensateHeatCapaReal= enableCompensateCoolCapaReal=false;
							break;
						default :
							retValue = "DVM S HP";
					}
					
				}
			}
			else{
				retValue = "DVM Inverter/DVM S";
			}
		} else{
			// All five flags are cleared first and only some codes turn a subset back on; for
			// example 84 and 85 enable the two index flags but not CT restriction, and 86 enables
			// cool but not heat index.
			enableCtRestrictionOption =false;
			enableCompensateHeatCapaIndex =enableCompensateCoolCapaIndex= false;
			enableCompensateHeatCapaReal = enableCompensateCoolCapaReal =false;
			// Codes not in the switch give the generic default name; an unset code (-1000) skips
			// the switch entirely.
			if(projectCode !=-1000){
		        switch (projectCode) {
		            case 1:
		                retValue = "DVM 6HP";
		                break;

		            case 2:
		                retValue = "DVM 3.5HP";
		                break;

		            case 3:
		                retValue = "DVM 5HP";
		                break;

		            case 4:
		                retValue = "MUF0601(Default COMP)";
		                break;

		            case 5:
		                retValue = "DVS(DVM Comp)";
		                break;

		            case 6:
		                retValue = "DPM(Default Comp)";
		                break;

		            case 7:
		                retValue = "Home DVM 3.5HP";
		                break;

		            case 10:
		                retValue = "DVMH 10HP(2COMP)";
		                break;

		            case 11:
		                retValue = "DVMH 4HP(1COMP)";
		                break;

		            case 12:
		                retValue = "DVMH 6HP(1COMP)";
		                break;
		                
		            case 13:
		                retValue = "DVMH 8HP(2COMP)";
		                break;

		            case 14:
		                retValue = "DVMH 5HP(1COMP)";
		                break;

		            case 15:
		                retValue = "DVMH,1Comp";
		                break;

		            case 16:
		                retValue = "DVM-538";
		                break;

		            case 17:
		                retValue = "DVM-538";
		                break;

		            case 18:
		                retValue = "DVMH 5HP(538)";
		                break;

		            case 19:
		                retValue = "DVMH 6HP(538)";
		                break;

		            case 20:
		                retValue = "1.2/1.5 HP(CO)";
		                break;

		            case 22:
		                retValue = "DVM 2HP(CO)";
		                break;

		            case 23:
		                retValue = "DVM 2HP(HP)";
		                break;

		            case 24:
		                retValue = "DVM 2.5HP(HP)";
		                break;

		            case 25:
		                retValue = "DVM 3.5HP(HP)";
		                break;

		            case 26:
		                retValue = "DVM 3.5HP(CO)";
		                break;

		            case 27:
		                retValue = "DVM 6HP(HP)";
		                break;

		            case 28:
		                retValue = "DVM 5HP(CO)";
		                break;

		            case 29:
		                retValue = "5 HP(HP)/DPM official Outdoor";
		                break;

		            case 30:
		                retValue = "5 HP(HP) R407C";
		                break;

		            case 33:
		                retValue = "HR1";
		                break;

		            case 34:
		                retValue = "HR2";
		                break;

		            case 35:
		                retValue = "DVM-PLUS3/4 HR";
		                break;

		            case 49:
		                retValue = "FREE-PLUS";
		                break;

		            case 51:
		                retValue = "FJM PlusA";
		                break;

		            case 64:
		                retValue = "FREE-PLUS";
		                break;

		            case 65:
		                retValue = "DVM-PLUS(over 24HP)";
		                break;

		            case 66:
		                retValue = "DVM-PLUS(under 22HP)";
		                break;

		            case 67:
		                retValue = "DVM-PLUS2";
		                break;

		            case 68:
		                retValue = "MINI-DVM";
		                break;

		            case 69:
		                retValue = "Surround Super Multi";
		                break;

		            case 70:
		                retValue = "HomeDVM 5HP(2007)";
		                break;

		            case 71:
		                retValue = "MESS";
		                break;

		            case 72:
		                retValue = "DESS";
		                break;

		            case 73:
		                retValue = "Water Cooling Type";
		                break;

		            case 74:
		                retValue = "GHP-R410A";
		                break;

		            case 75:
		                retValue = "DVM-PLUS3/4 HEATPUMP";
		                break;

		            case 80:
		                retValue = "DVM-PLUS";
		                break;

		            case 81:
		                retValue = "DVM Inverter/DVM S";
		                enableCtRestrictionOption = true;
						enableCompensateCoolCapaIndex = true;
						enableCompensateHeatCapaIndex = true;        
		                break;


		            case 82:
		            	retValue = "DVM S HR";
		            	enableCtRestrictionOption = true;
						enableCompensateCoolCapaIndex = true;
						enableCompensateHeatCapaIndex = true;   
		                break;

		            case 83:
		                retValue = "DVM MINI";
		                break;

		            case 84:
		                retValue = "DVM S WATER HP";
		                enableCompensateHeatCapaIndex = enableCompensateCoolCapaIndex = true;
		                break;

		            case 85:
		                retValue = "DVM S WATER HR";
		                enableCompensateHeatCapaIndex = enableCompensateCoolCapaIndex = true;
		                break;

		            case 86:
		                retValue = "DVM S COOL";
		                enableCtRestrictionOption = true;
						enableCompensateCoolCapaIndex = true;
						enableCompensateHeatCapaIndex = false;   
		                break;

		            case 87:
		                retValue = "DVM MINI RENEWAL";
		                break;

		            case 88:
		                retValue = "DVM S ECO";
		                enableCtRestrictionOption = true;
						enableCompensateCoolCapaIndex = true;
						enableCompensateHeatCapaIndex = true;
		                break;
		                
		            case 96:
		            	retValue = "ManU Inverter";
		            	break;
		            
		            default:
		                retValue = "DVM";
		                break;
		        }
			} else {
				// An unset projectCode yields an empty name, which getDefaultSetupInfo matches to
				// no model and so sends to its final else branch.
				retValue = "";
		    }
		}
		
		return retValue;
	}	
	
}
