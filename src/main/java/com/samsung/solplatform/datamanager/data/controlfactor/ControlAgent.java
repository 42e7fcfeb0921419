/*
 * Base for per-unit control agents: it owns a PowerControl for on/off state and registers the
 * given listener on it, and it keeps the unit type and whether per-mode previous data is kept.
 * On/off reads and writes go straight to the PowerControl.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

public abstract class ControlAgent implements Cloneable {

	protected PowerControl powerCtrl = new PowerControl();
	protected boolean usePreviousOpModeData = false;
	protected int unitType;
	
	public ControlAgent(boolean usePreviousOpModeData, int unitType, IControlDataUpdate target) {
		
		powerCtrl.setControlDataUpdateListener(target);
		this.unitType = unitType;
		this.usePreviousOpModeData = usePreviousOpModeData;
	}

	@Override
	public Object clone() {
		ControlAgent o = null;		
		try {
			o = (ControlAgent) super.clone();
			
			// The PowerControl is cloned so that the copy's on/off state changes independently of
			// this agent's.
			if(powerCtrl != null)
				o.powerCtrl = (PowerControl) powerCtrl.clone();
			
		} catch (CloneNotSupportedException e) {		
			e.printStackTrace();
		}		
		return o;
	}
	
	public void setUnitType(int unitType){
		this.unitType = unitType;
	}
	
	/**
	 * Returns false here; DhwControlAgent overrides it.
	 */
	public boolean equalControlData(ControlAgent other){
		return false;
	}
	
	public int getOnOff() {
		return powerCtrl.onOff;
	}
	
	public boolean setOnOff(int value) {
		return powerCtrl.setOnOff(value);
	}
	
	public boolean setOnOff(int value, int eventIndex) {
		return powerCtrl.setOnOff(value, eventIndex);
	}
	
}
