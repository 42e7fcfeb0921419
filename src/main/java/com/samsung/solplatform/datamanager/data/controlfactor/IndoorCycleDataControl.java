package com.samsung.solplatform.datamanager.data.controlfactor;

/**
 * Plain holder of indoor unit cycle readings and outputs. Its setters send no update notification,
 * unlike the other control classes here.
 */
public class IndoorCycleDataControl extends BaseControl {
	/**
	 * The temperature fields start at -1000, which lies outside any real reading, so a caller can
	 * tell that a value was never set. lowPress, highPress and waterInTemp2 have no such default
	 * and start at 0.
	 */
	protected double evaInTemp = -1000;
	protected double evaOutTemp = -1000;
	protected double evaInHaleTemp = -1000;
	protected double outsideTemp = -1000;
	protected double waterOutTemp = -1000;
	protected double waterInTemp1 = -1000;
	protected double lowPress, highPress;
	protected int absoluteCapaCode, capaCode, eev;
	protected boolean isAbsoluteCapaCode;
	protected int projectCode, heatingDeltaQ;
	protected boolean useThermoStat1 = false, useThermoStat2 = false, useDhwThermoStat = false;
	protected boolean dhwValve = false, smartGrid = false, solarPump = false, boosterHeater = false;
	protected boolean valveWater1 = false, valveWater2 = false;
	protected int modulatingValve1, modulatingValve2, modulatingFan;
	protected double waterInTemp2;
	/**
	 * @return the modulatingValve1
	 */
	public int getModulatingValve1() {
		return modulatingValve1;
	}
	/**
	 * @param modulatingValve1 the modulatingValve1 to set
	 */
	public void setModulatingValve1(int modulatingValve1) {
		this.modulatingValve1 = modulatingValve1;
	}
	/**
	 * @return the modulatingValve2
	 */
	public int getModulatingValve2() {
		return modulatingValve2;
	}
	/**
	 * @param modulatingValve2 the modulatingValve2 to set
	 */
	public void setModulatingValve2(int modulatingValve2) {
		this.modulatingValve2 = modulatingValve2;
	}
	/**
	 * @return the modulatingFan
	 */
	public int getModulatingFan() {
		return modulatingFan;
	}
	/**
	 * @param modulatingFan the modulatingFan to set
	 */
	public void setModulatingFan(int modulatingFan) {
		this.modulatingFan = modulatingFan;
	}
	/**
	 * @return the waterInTemp2
	 */
	public double getWaterInTemp2() {
		return waterInTemp2;
	}
	/**
	 * @param waterInTemp2 the waterInTemp2 to set
	 */
	public void setWaterInTemp2(double waterInTemp2) {
		this.waterInTemp2 = waterInTemp2;
	}
	/**
	 * @return the valveWater1
	 */
	public boolean isValveWater1() {
		return valveWater1;
	}
	/**
	 * @param valveWater1 the valveWater1 to set
	 */
	public void setValveWater1(boolean valveWater1) {
		this.valveWater1 = valveWater1;
	}
	/**
	 * @return the valveWater2
	 */
	public boolean isValveWater2() {
		return valveWater2;
	}
	/**
	 * @param valveWater2 the valveWater2 to set
	 */
	public void setValveWater2(boolean valveWater2) {
		this.valveWater2 = valveWater2;
	}
	/**
	 * @return the evaInTemp
	 */
	public double getEvaInTemp() {
		return evaInTemp;
	}
	/**
	 * @param evaInTemp the evaInTemp to set
	 */
	public void setEvaInTemp(double evaInTemp) {
		this.evaInTemp = evaInTemp;
	}
	/**
	 * @return the evaOutTemp
	 */
	public double getEvaOutTemp() {
		return evaOutTemp;
	}
	/**
	 * @param evaOutTemp the evaOutTemp to set
	 */
	public void setEvaOutTemp(double evaOutTemp) {
		this.evaOutTemp = evaOutTemp;
	}
	/**
	 * @return the evaInHaleTemp
	 */
	public double getEvaInHaleTemp() {
		return evaInHaleTemp;
	}
	/**
	 * @param evaInHaleTemp the evaInHaleTemp to set
	 */
	public void setEvaInHaleTemp(double evaInHaleTemp) {
		this.evaInHaleTemp = evaInHaleTemp;
	}
	/**
	 * @return the outsideTemp
	 */
	public double getOutsideTemp() {
		return outsideTemp;
	}
	/**
	 * @param outsideTemp the outsideTemp to set
	 */
	public void setOutsideTemp(double outsideTemp) {
		this.outsideTemp = outsideTemp;
	}
	/**
	 * @return the waterOutTemp
	 */
	public double getWaterOutTemp() {
		return waterOutTemp;
	}
	/**
	 * @param waterOutTemp the waterOutTemp to set
	 */
	public void setWaterOutTemp(double waterOutTemp) {
		this.waterOutTemp = waterOutTemp;
	}
	/**
	 * @return the waterInTemp1
	 */
	public double getWaterInTemp1() {
		return waterInTemp1;
	}
	/**
	 * @param waterInTemp the waterInTemp1 to set
	 */
	public void setWaterInTemp1(double waterInTemp) {
		this.waterInTemp1 = waterInTemp;
	}
	/**
	 * @return the lowPress
	 */
	public double getLowPress() {
		return lowPress;
	}
	/**
	 * @param lowPress the lowPress to set
	 */
	public void setLowPress(double lowPress) {
		this.lowPress = lowPress;
	}
	/**
	 * @return the highPress
	 */
	public double getHighPress() {
		return highPress;
	}
	/**
	 * @param highPress the highPress to set
	 */
	public void setHighPress(double highPress) {
		this.highPress = highPress;
	}
	/**
	 * @return the absoluteCapaCode
	 */
	public int getAbsoluteCapaCode() {
		return absoluteCapaCode;
	}
	/**
	 * @param absoluteCapaCode the absoluteCapaCode to set
	 */
	public void setAbsoluteCapaCode(int absoluteCapaCode) {
		this.absoluteCapaCode = absoluteCapaCode;
	}
	/**
	 * @return the capaCode
	 */
	public int getCapaCode() {
		return capaCode;
	}
	/**
	 * @param capaCode the capaCode to set
	 */
	public void setCapaCode(int capaCode) {
		this.capaCode = capaCode;
	}
	/**
	 * @return the eev
	 */
	public int getEev() {
		return eev;
	}
	/**
	 * @param eev the eev to set
	 */
	public void setEev(int eev) {
		this.eev = eev;
	}
	/**
	 * @return the isAbsoluteCapaCode
	 */
	public boolean isAbsoluteCapaCode() {
		return isAbsoluteCapaCode;
	}
	/**
	 * @param isAbsoluteCapaCode the isAbsoluteCapaCode to set
	 */
	public void setIsAbsoluteCapaCode(boolean isAbsoluteCapaCode) {
		this.isAbsoluteCapaCode = isAbsoluteCapaCode;
	}
	/**
	 * @return the projectCode
	 */
	public int getProjectCode() {
		return projectCode;
	}
	/**
	 * @param projectCode the projectCode to set
	 */
	public void setProjectCode(int projectCode) {
		this.projectCode = projectCode;
	}
	/**
	 * @return the heatingDeltaQ
	 */
	public int getHeatingDeltaQ() {
		return heatingDeltaQ;
	}
	/**
	 * @param heatingDeltaQ the heatingDeltaQ to set
	 */
	public void setHeatingDeltaQ(int heatingDeltaQ) {
		this.heatingDeltaQ = heatingDeltaQ;
	}
	/**
	 * @return the useThermoStat1
	 */
	public boolean isUseThermoStat1() {
		return useThermoStat1;
	}
	/**
	 * @param useThermoStat1 the useThermoStat1 to set
	 */
	public void setUseThermoStat1(boolean useThermoStat1) {
		this.useThermoStat1 = useThermoStat1;
	}
	/**
	 * @return the useThermoStat2
	 */
	public boolean isUseThermoStat2() {
		return useThermoStat2;
	}
	/**
	 * @param useThermoStat2 the useThermoStat2 to set
	 */
	public void setUseThermoStat2(boolean useThermoStat2) {
		this.useThermoStat2 = useThermoStat2;
	}
	/**
	 * @return the useDhwThermoStat
	 */
	public boolean isUseDhwThermoStat() {
		return useDhwThermoStat;
	}
	/**
	 * @param useDhwThermoStat the useDhwThermoStat to set
	 */
	public void setUseDhwThermoStat(boolean useDhwThermoStat) {
		this.useDhwThermoStat = useDhwThermoStat;
	}
	/**
	 * @return the dhwValve
	 */
	public boolean isDhwValve() {
		return dhwValve;
	}
	/**
	 * @param dhwValve the dhwValve to set
	 */
	public void setDhwValve(boolean dhwValve) {
		this.dhwValve = dhwValve;
	}
	/**
	 * @return the smartGrid
	 */
	public boolean isSmartGrid() {
		return smartGrid;
	}
	/**
	 * @param smartGrid the smartGrid to set
	 */
	public void setSmartGrid(boolean smartGrid) {
		this.smartGrid = smartGrid;
	}
	/**
	 * @return the solarpump
	 */
	public boolean isSolarPump() {
		return solarPump;
	}
	/**
	 * @param solarpump the solarpump to set
	 */
	public void setSolarPump(boolean solarpump) {
		this.solarPump = solarpump;
	}
	/**
	 * @return the boosterHeater
	 */
	public boolean isBoosterHeater() {
		return boosterHeater;
	}
	/**
	 * @param boosterHeater the boosterHeater to set
	 */
	public void setBoosterHeater(boolean boosterHeater) {
		this.boosterHeater = boosterHeater;
	}
	@Override
	public Object clone(){
		// Relies on the superclass clone. Every field here is a primitive, so the copy shares no
		// mutable state with the original.
		IndoorCycleDataControl cloneControl = (IndoorCycleDataControl)super.clone();	
				
		return cloneControl;
	}
}
