package com.samsung.solplatform.datamanager.data;

import com.samsung.solplatform.datamanager.data.controlfactor.AirSwingControl;
import com.samsung.solplatform.datamanager.data.controlfactor.DhwControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.DischargeTemperatureControl;
import com.samsung.solplatform.datamanager.data.controlfactor.ErvControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.IControlDataUpdate;
import com.samsung.solplatform.datamanager.data.controlfactor.IndoorControlAgent;
import com.samsung.solplatform.datamanager.data.controlfactor.IndoorCycleDataControl;
import com.samsung.solplatform.datamanager.data.controlfactor.RemoteLevelControl;

/**
 * An indoor unit that forwards each setting to an optional control object. The indoor, DHW, ERV,
 * air swing and discharge controls may be null. Their getters then return a fixed sentinel and
 * their setters do nothing or return false, so callers must treat those values as "not available".
 */
public class IndoorUnit extends DvmUnit implements IControlDataUpdate{

	protected boolean outGoing = false;

	/**
	 * remoteLevelCtrl and cycleDataCtrl are dereferenced without a null check. Both must be
	 * assigned before any remote level or cycle data method is called, or a NullPointerException
	 * is thrown. The other controls below are checked and fall back instead.
	 */
	protected RemoteLevelControl remoteLevelCtrl;
	protected IndoorCycleDataControl cycleDataCtrl;
	protected DischargeTemperatureControl dischargeTemperatureCtrl;
	/**
	 * May be null on units without that feature. Every accessor below checks before use.
	 */
	protected AirSwingControl airSwingCtrl;
	protected IndoorControlAgent indoorControlAgent;
	protected DhwControlAgent dhwControlAgent;
	protected ErvControlAgent ervControlAgent;

	/**
	 * When true, setIndoorHeatLowTempLimit refuses every value and returns false. No other setter
	 * in this class reads this flag, so the heat high limit, the cool limits and the water-out
	 * limits still go through.
	 */
	protected boolean specialIgnoreSettingTempValue;

	/**
	 * -1000.0 is the "no indoor agent" sentinel shared by the temperature getters of this class. A
	 * caller comparing against limits must test for it before using the value as a real
	 * temperature.
	 */
	@Override
	public double getIndoorMinHeatLowTempLimit() {
		
		if (indoorControlAgent == null) 
			return -1000.0;
		
		return indoorControlAgent.getIndoorMinHeatLowTempLimit();
	}

	/**
	 * When indoorControlAgent is null the value is discarded silently. The void return gives the
	 * caller no way to see that nothing was stored.
	 */
	@Override
	public void setIndoorMinHeatLowTempLimit(double indoorMinHeatLowTempLimit) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMinHeatLowTempLimit(indoorMinHeatLowTempLimit);
		}
	}

	@Override
	public double getIndoorMinHeatLowTempLimitWaterOut() {
		
		if (indoorControlAgent == null) 
			return -1000.0;
		
		return indoorControlAgent.getIndoorMinHeatLowTempLimitWaterOut();
	}

	@Override
	public void setIndoorMinHeatLowTempLimitWaterOut(double indoorMinHeatLowTempLimitWaterOut) {
		if (indoorControlAgent != null) {
			indoorControlAgent.setIndoorMinHeatLowTempLimitWaterOut(indoorMinHeatLowTempLimitWaterOut);
		}
	}

	/**
	 * DHW limits live on dhwControlAgent, independent of indoorControlAgent. A unit can have
	 * either agent, both or neither, and each falls back to -1000.0 on its own.
	 */
	@Override
	public double getMaxDhwHighTempLimit() {
		if (dhwControlAgent == null) 
			return -1000.0;
		
		return dhwControlAgent.getMaxDhwHighTempLimit();
	}

	@Override
	public void setMaxDhwHighTempLimit(double maxHighTempLimit) {
		if (dhwControlAgent != null) {
			dhwControlAgent.setMaxDhwHighTempLimit(maxHighTempLimit);
		}
	}

	@Override
	public double getMinDhwHighTempLimit() {
		if (dhwControlAgent == null) 
			return -1000.0;
		
		return dhwControlAgent.getMinDhwHighTempLimit();
	}

	@Override
	public void setMinDhwHighTempLimit(double minHighTempLimit) {
		if (dhwControlAgent != null) {
			dhwControlAgent.setMinDhwHighTempLimit(minHighTempLimit);
		}
	}

	@Override
	public double getMaxDhwLowTempLimit() {
		
		if (dhwControlAgent == null) 
			return -1000.0;
		
		return dhwControlAgent.getMaxDhwLowTempLimit();
	}

	@Override
	public void setMaxDhwLowTempLimit(double maxLowTempLimit) {
		if (dhwControlAgent != null) {
			dhwControlAgent.setMaxDhwLowTempLimit(maxLowTempLimit);
		}
	}

	@Override
	public double getMinDhwLowTempLimit() {
		if (dhwControlAgent == null) 
			return -1000.0;
		
		return dhwControlAgent.getMinDhwLowTempLimit();
	}

	@Override
	public void setMinDhwLowTempLimit(double minLowTempLimit) {
		if (dhwControlAgent != null) {
			dhwControlAgent.setMinDhwLowTempLimit(minLowTempLimit);
		}
	}

	/**
	 * Discharge temperatures come from their own control rather than an agent, with the same
	 * -1000.0 fallback when it is absent.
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
	
	/**
	 * A no-op without a discharge control. A later getter will then return -1000.0, not the value
	 * passed here.
	 */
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
	
	@Override
	public double getIndoorAutoModeMaxTemp() {
		
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getAutoModeMaxTemp();
	}

	@Override
	public double getIndoorAutoModeMinTemp() {
		if (indoorControlAgent == null)
			return -1000.0;

		return indoorControlAgent.getAutoModeMinTemp();
	}

	@Override
	public double getIndoorCoolModeMaxTemp() {
		if (indoorControlAgent == null)
			return -1000.0;

		return indoorControlAgent.getCoolModeMaxTemp();
	}

	@Override
	public double getIndoorCoolModeMinTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getCoolModeMinTemp();
	}

	@Override
	public double getIndoorHeatModeMaxTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getHeatModeMaxTemp();
	}

	@Override
	public double getIndoorHeatModeMinTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getHeatModeMinTemp();
	}

	/**
	 * Silently ignored without an indoor agent. Reading the value back then yields -1000.0.
	 */
	@Override
	public void setIndoorAutoModeMaxTemp(double indoorAutoModeMaxTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setAutoModeMaxTemp(indoorAutoModeMaxTemp);
	}

	@Override
	public void setIndoorAutoModeMinTemp(double indoorAutoModeMinTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setAutoModeMinTemp(indoorAutoModeMinTemp);
	}

	@Override
	public void setIndoorCoolModeMaxTemp(double indoorCoolModeMaxTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setCoolModeMaxTemp(indoorCoolModeMaxTemp);
	}
	
	@Override
	public void setIndoorDryModeMinTemp(double indoorCoolModeMinTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setDryModeMinTemp(indoorCoolModeMinTemp);
	}

	@Override
	public void setIndoorDryModeMaxTemp(double indoorCoolModeMaxTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setDryModeMaxTemp(indoorCoolModeMaxTemp);
	}

	@Override
	public void setIndoorCoolModeMinTemp(double indoorCoolModeMinTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setCoolModeMinTemp(indoorCoolModeMinTemp);
	}

	@Override
	public void setIndoorHeatModeMaxTemp(double indoorHeatModeMaxTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setHeatModeMaxTemp(indoorHeatModeMaxTemp);
	}

	@Override
	public void setIndoorHeatModeMinTemp(double indoorHeatModeMinTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setHeatModeMinTemp(indoorHeatModeMinTemp);
	}

	@Override
	public double getStorageCoolModeMaxTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getStorageCoolModeMaxTemp();
	}

	@Override
	public void setStorageCoolModeMaxTemp(double storageCoolModeMaxTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setStorageCoolModeMaxTemp(storageCoolModeMaxTemp);
	}

	@Override
	public double getStorageCoolModeMinTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getStorageCoolModeMinTemp();
	}

	@Override
	public void setStorageCoolModeMinTemp(double storageCoolModeMinTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setStorageCoolModeMinTemp(storageCoolModeMinTemp);
	}

	@Override
	public double getStorageHeatModeMaxTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getStorageHeatModeMaxTemp();
	}

	@Override
	public void setStorageHeatModeMaxTemp(double storageHeatModeMaxTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setStorageHeatModeMaxTemp(storageHeatModeMaxTemp);
	}

	@Override
	public double getStorageHeatModeMinTemp() {
		if (indoorControlAgent == null)
			return -1000.0;

		return indoorControlAgent.getStorageHeatModeMinTemp();
	}

	@Override
	public void setStorageHeatModeMinTemp(double storageHeatModeMinTemp) {
		if (indoorControlAgent != null)
			indoorControlAgent.setStorageHeatModeMinTemp(storageHeatModeMinTemp);
	}

	@Override
	public double getIndoorDryModeMaxTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getDryModeMaxTemp();
	}

	@Override
	public double getIndoorDryModeMinTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getDryModeMinTemp();
	}

	@Override
	public double getDhwMinTemp() {
		if (dhwControlAgent == null)
			return -1000.0;
		
		return dhwControlAgent.getDhwMinTemp();
	}

	@Override
	public double getDhwMaxTemp() {
		if (dhwControlAgent == null)
			return -1000.0;

		return dhwControlAgent.getDhwMaxTemp();
	}

	/**
	 * The default temperatures follow the same rule: -1000.0 when the matching agent is missing,
	 * so indoor and DHW defaults can be absent separately.
	 */
	@Override
	public double getIndoorDefaultTemp() {
		if (indoorControlAgent == null)
			return -1000.0;
		
		return indoorControlAgent.getDefaultTemp();
	}

	@Override
	public double getDhwDefaultTemp() {
		if (dhwControlAgent == null)
			return -1000.0;
		
		return dhwControlAgent.getDefaultTemp();
	}

	/**
	 * An indoor agent that supports fan speed takes precedence over the ERV agent. The ERV agent
	 * is asked only when the indoor agent is absent or does not support fan speed. If neither
	 * qualifies, 0x30 is returned, the same fallback the air swing getters use.
	 */
	@Override
	public int getFanSpeed() {

		if(indoorControlAgent != null && indoorControlAgent.isSupportFanSpeed())
			return indoorControlAgent.getFanSpeed();
		
		if(ervControlAgent != null && ervControlAgent.isSupportFanSpeed()) 
			return ervControlAgent.getFanSpeed();
		
		return 0x30;
	}

	/**
	 * Uses the same precedence as getFanSpeed. Once a supporting indoor agent is found, its result
	 * is returned even when it is false, and the ERV agent is not tried. false also means no agent
	 * supports fan speed.
	 */
	@Override
	public boolean setFanSpeed(int fanSpeed) {
		if(indoorControlAgent != null && indoorControlAgent.isSupportFanSpeed())
			return indoorControlAgent.setFanSpeed(fanSpeed);
		
		if(ervControlAgent != null && ervControlAgent.isSupportFanSpeed()) 
			return ervControlAgent.setFanSpeed(fanSpeed);
		
		return false;
	}

	/**
	 * 0x30 is returned for up-down swing, air flow and left-right swing alike when airSwingCtrl is
	 * null. It is the same value as the fan speed fallback.
	 */
	@Override
	public int getAirSwingUD() {
		if(airSwingCtrl != null)
			return airSwingCtrl.getAirSwingUD();
		
		return 0x30;//default value
	}

	@Override
	public int getAirFlow() {
		if(airSwingCtrl != null)
			return airSwingCtrl.getAirFlow();
		
		return 0x30;//default value
	}

	@Override
	public int getAirSwingLR() {
		if(airSwingCtrl != null)
			return airSwingCtrl.getAirSwingLR();
		
		return 0x30;//default value
	}

	/**
	 * false covers both a missing air swing control and a refusal by the control itself. The two
	 * cases cannot be told apart here.
	 */
	@Override
	public boolean setAirSwingUD(int changeValue) {
		if(airSwingCtrl != null)
			return airSwingCtrl.setAirSwingUD(changeValue);
		
		return false;
	}

	@Override
	public boolean setAirFlow(int changeValue) {
		if(airSwingCtrl != null)
			return airSwingCtrl.setAirFlow(changeValue);
		
		return false;
	}

	@Override
	public boolean setAirSwingLR(int changeValue) {
		if(airSwingCtrl != null)
			return airSwingCtrl.setAirSwingLR(changeValue);
		
		return false;
	}

	/**
	 * Returns false when there is no indoor agent. Otherwise it returns the agent's own result, so
	 * false may also mean the agent rejected the value.
	 */
	@Override
	public boolean setIndoorCoolLowTempLimit(double indoorCoolLowTempLimit) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setCoolLowTempLimit(indoorCoolLowTempLimit);
	}

	@Override
	public boolean setIndoorCoolHighTempLimit(double indoorCoolHighTempLimit) {
		if(indoorControlAgent == null)
			return false;
			
		return indoorControlAgent.setCoolHighTempLimit(indoorCoolHighTempLimit);
	}

	@Override
	public boolean setApplyIndoorCoolLowTempLimit(boolean isApplyCoolLowTempLimit) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyCoolLowTempLimit(isApplyCoolLowTempLimit);
	}

	@Override
	public boolean setApplyIndoorCoolHighTempLimit(boolean isApplyCoolHighTempLimit) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyCoolHighTempLimit(isApplyCoolHighTempLimit);
	}
	
	@Override
	public boolean setIndoorHeatHighTempLimit(double indoorHeatHighTempLimit) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setHeatHighTempLimit(indoorHeatHighTempLimit);
	}
	
	/**
	 * The null check must come first: with no indoor agent this returns false whatever the flag
	 * holds. Only after that does specialIgnoreSettingTempValue matter, and when it is true the
	 * value is dropped and false is returned.
	 */
	@Override
	public boolean setIndoorHeatLowTempLimit(double indoorHeatLowTempLimit) {
		if(indoorControlAgent == null)
			return false;
		
		if(specialIgnoreSettingTempValue)
			return false;
		else
			return indoorControlAgent.setHeatLowTempLimit(indoorHeatLowTempLimit);
	}
	
	@Override
	public boolean setApplyIndoorHeatHighTempLimit(boolean isApplyHeatHighTempLimit) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyHeatHighTempLimit(isApplyHeatHighTempLimit);
	}
	
	@Override
	public boolean setApplyIndoorHeatLowTempLimit(boolean isApplyHeatLowTempLimit) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyHeatLowTempLimit(isApplyHeatLowTempLimit);
	}
	
	@Override
	public boolean setIndoorCoolLowTempLimitWaterOut(double indoorCoolLowTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setCoolLowTempLimitWaterOut(indoorCoolLowTempLimitWaterOut);
	}
	
	@Override
	public boolean setIndoorCoolHighTempLimitWaterOut(double indoorCoolHighTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setCoolHighTempLimitWaterOut(indoorCoolHighTempLimitWaterOut);
	}
	
	@Override
	public boolean setApplyIndoorCoolLowTempLimitWaterOut(boolean isApplyCoolLowTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyCoolLowTempLimitWaterOut(isApplyCoolLowTempLimitWaterOut);
	}
	
	@Override
	public boolean setApplyIndoorCoolHighTempLimitWaterOut(boolean isApplyCoolHighTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyCoolHighTempLimitWaterOut(isApplyCoolHighTempLimitWaterOut);
	}
	
	@Override
	public boolean setIndoorHeatHighTempLimitWaterOut(double indoorHeatHighTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setHeatHighTempLimitWaterOut(indoorHeatHighTempLimitWaterOut);
	}
	
	@Override
	public boolean setIndoorHeatLowTempLimitWaterOut(double indoorHeatLowTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setHeatLowTempLimitWaterOut(indoorHeatLowTempLimitWaterOut);
	}
	
	@Override
	public boolean setApplyIndoorHeatHighTempLimitWaterOut(boolean isApplyHeatHighTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyHeatHighTempLimitWaterOut(isApplyHeatHighTempLimitWaterOut);
	}
	
	@Override
	public boolean setApplyIndoorHeatLowTempLimitWaterOut(boolean isApplyHeatLowTempLimitWaterOut) {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.setApplyHeatLowTempLimitWaterOut(isApplyHeatLowTempLimitWaterOut);
	}
	
	/**
	 * With no indoor agent a limit reads as not applied. This matches the -1000.0 the limit
	 * getters return in that case.
	 */
	@Override
	public boolean isApplyIndoorHeatLowTempLimit() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyHeatLowTempLimit();
	}
	
	@Override
	public boolean isApplyIndoorHeatHighTempLimit() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyHeatHighTempLimit();
	}
	
	@Override
	public boolean isApplyIndoorCoolLowTempLimit() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyCoolLowTempLimit();
	}
	
	@Override
	public boolean isApplyIndoorCoolHighTempLimit() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyCoolHighTempLimit();
	}
	
	@Override
	public boolean isApplyIndoorHeatLowTempLimitWaterOut() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyHeatLowTempLimitWaterOut();
	}
	
	@Override
	public boolean isApplyIndoorHeatHighTempLimitWaterOut() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyHeatHighTempLimitWaterOut();
	}
	
	@Override
	public boolean isApplyIndoorCoolLowTempLimitWaterOut() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyCoolLowTempLimitWaterOut();
	}
	
	@Override
	public boolean isApplyIndoorCoolHighTempLimitWaterOut() {
		if(indoorControlAgent == null)
			return false;
		
		return indoorControlAgent.isApplyCoolHighTempLimitWaterOut();
	}
	
	/**
	 * Returns -1000.0 without an indoor agent, the same sentinel as the mode temperature getters.
	 */
	@Override
	public double getIndoorCoolLowTempLimit() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getCoolLowTempLimit();
		
		return -1000.0;
	}
	
	@Override
	public double getIndoorCoolHighTempLimit() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getCoolHighTempLimit();
		
		return -1000.0;
	}
	
	@Override
	public double getIndoorHeatHighTempLimit() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getHeatHighTempLimit();
		
		return -1000.0;
	}
	
	@Override
	public double getIndoorHeatLowTempLimit() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getHeatLowTempLimit();
		
		return -1000.0;
	}
	
	@Override
	public double getIndoorCoolLowTempLimitWaterOut() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getCoolLowTempLimitWaterOut();
		
		return -1000.0;
	}
	
	@Override
	public double getIndoorCoolHighTempLimitWaterOut() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getCoolHighTempLimitWaterOut();
		
		return -1000.0;
	}
	
	@Override
	public double getIndoorHeatHighTempLimitWaterOut() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getHeatHighTempLimitWaterOut();
		
		return -1000.0;
	}
	
	@Override
	public double getIndoorHeatLowTempLimitWaterOut() {
		if(indoorControlAgent != null)
			return indoorControlAgent.getHeatLowTempLimitWaterOut();
		
		return -1000.0;
	}
	
	@Override
	public double getDhwHighTempLimit() {
		if(dhwControlAgent != null)
			return dhwControlAgent.getDhwHighTempLimit();
		
		return -1000.0;
	}
	
	@Override
	public double getDhwLowTempLimit() {
		if(dhwControlAgent != null)
			return dhwControlAgent.getDhwLowTempLimit();
		
		return -1000.0;
	}

	/**
	 * DHW limit setters report false both when dhwControlAgent is null and when the agent rejects
	 * the value.
	 */
	@Override
	public boolean setDhwHighTempLimit(double dhwHighTempLimit) {
		if(dhwControlAgent == null)
			return false;
		
		return dhwControlAgent.setDhwHighTempLimit(dhwHighTempLimit);
	}
	
	@Override
	public boolean setDhwLowTempLimit(double dhwLowTempLimit) {
		if(dhwControlAgent == null)
			return false;
		
		return dhwControlAgent.setDhwLowTempLimit(dhwLowTempLimit);
	}
	
	@Override
	public boolean setApplyDhwHighTempLimit(boolean isApplyHighTempLimit) {
		if(dhwControlAgent == null)
			return false;
		
		return dhwControlAgent.setApplyDhwHighTempLimit(isApplyHighTempLimit);
	}
	
	@Override
	public boolean setApplyDhwLowTempLimit(boolean isApplyLowTempLimit) {
		if(dhwControlAgent == null)
			return false;
		
		return dhwControlAgent.setApplyDhwLowTempLimit(isApplyLowTempLimit);
	}

	/**
	 * Reads as not applied when there is no DHW agent.
	 */
	@Override
	public boolean isApplyDhwLowTempLimit() {
		if(dhwControlAgent == null)
			return false;
		
		return dhwControlAgent.isApplyDhwLowTempLimit();
	}

	@Override
	public boolean isApplyDhwHighTempLimit() {
		if(dhwControlAgent == null)
			return false;
		
		return dhwControlAgent.isApplyDhwHighTempLimit();
	}

	/**
	 * cycleDataCtrl is used unguarded, as in every cycle data accessor in this class. Calling this
	 * before cycleDataCtrl is assigned throws NullPointerException.
	 */
	@Override
	public void setHeatingDeltaQ(int heatingDeltaQ) {
		cycleDataCtrl.setHeatingDeltaQ(heatingDeltaQ);
	}

	@Override
	public void setProjectCode(int projectCode) {
		cycleDataCtrl.setProjectCode(projectCode);
	}
	
	//Remote Control Level
	@Override
	public boolean enbleOnOffControlLevel() {
		// No null guard: remoteLevelCtrl must already be set, otherwise this throws
		// NullPointerException instead of returning false.
		return remoteLevelCtrl.enableControlOnOff();
	}

	@Override
	public boolean enableOpModeControlLevel() {
		return remoteLevelCtrl.enableControlOnOff();
	}

	@Override
	public boolean enableSetTempControlLevel() {
		return remoteLevelCtrl.enableControlSetTemp();
	}

	@Override
	public boolean enableFanSpeedControlLevel() {
		return remoteLevelCtrl.enableControlFanSpeed();
	}

	@Override
	public boolean enableAirSwingControlLevel() {
		return remoteLevelCtrl.enableControlAirSwing();
	}

	@Override
	public boolean enableRemoteControlLevel() {
		return remoteLevelCtrl.enableControlRemoteLevel();
	}
	
	@Override
	public boolean enableOpModeLimitControlLevel() {
		return remoteLevelCtrl.enableControlOpModeLimit();
	}

	@Override
	public boolean enableCoolLowTempLimitControlLevel() {
		return remoteLevelCtrl.enableControlCoolLowTempLimit();
	}

	@Override
	public boolean enableCoolHighTempLimitControlLevel() {
		return remoteLevelCtrl.enableControlCoolHighTempLimit();
	}

	@Override
	public boolean enableHeatLowTempLimitControlLevel() {
		return remoteLevelCtrl.enableControlHeatLowTempLimit();
	}

	@Override
	public boolean enableHeatHighTempLimitControlLevel() {
		return remoteLevelCtrl.enableControlHeatHighTempLimit();
	}

	/**
	 * outGoing starts false and is returned as stored. Nothing else in this class changes it.
	 */
	@Override
	public boolean isOutGoing() {
		
		return outGoing;
	}

	@Override
	public int getModulatingValve1() {
		
		// Unlike the agent-backed getters, there is no -1000.0 fallback here. A missing
		// cycleDataCtrl surfaces as NullPointerException.
		return cycleDataCtrl.getModulatingValve1();
	}

	@Override
	public void setModulatingValve1(int modulatingValve1) {
		cycleDataCtrl.setModulatingValve1(modulatingValve1);
		
	}

	@Override
	public int getModulatingValve2() {
		return cycleDataCtrl.getModulatingValve2();
	}

	@Override
	public void setModulatingValve2(int modulatingValve2) {
		cycleDataCtrl.setModulatingValve2(modulatingValve2);
		
	}

	@Override
	public int getModulatingFan() {
		
		return cycleDataCtrl.getModulatingFan();
	}

	@Override
	public void setModulatingFan(int modulatingFan) {
		cycleDataCtrl.setModulatingFan(modulatingFan);
	}

	@Override
	public double getWaterInTemp2() {

	return cycleDataCtrl.getWaterInTemp2();
	}

	@Override
	public void setWaterInTemp2(double waterInTemp2) {
		cycleDataCtrl.setWaterInTemp2(waterInTemp2);
	}

	@Override
	public boolean isValveWater1() {
		
		return cycleDataCtrl.isValveWater1();
	}

	@Override
	public void setValveWater1(boolean valveStage1) {
		cycleDataCtrl.setValveWater1(valveStage1);
	}


}
