/*
 * Coordinates an indoor unit's operating mode, up to two set-temperature controls (a main one and
 * a water-out one) and an optional fan speed control, on top of the power state, unit type and
 * usePreviousOpModeData flag inherited from ControlAgent. The constructor builds only the mode
 * control; the create methods add the others once each, and readytoAgent then seeds one saved
 * set-temperature and fan-speed entry per usable mode and runs the first clamping passes. Each
 * change method checks the request, applies it to a sub-control, re-clamps set temperature and fan
 * speed for the current mode, records the result into the active mode's saved entry and notifies
 * the listener with a numeric update code. setTempReference decides which temperature control most
 * range queries and clamps act on. The whole state can be deep-cloned, compared and written to or
 * read from XML.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

import com.samsung.solplatform.global.utils.Utility;
import com.sun.lwuit.xml.Element;

/**
 * Each control field except opModeCtrl stays null until its create method runs. Almost every
 * method checks for that null and then returns false, -1000 for temperatures or 48 for fan speed
 * as its "not present" result.
 */
public class IndoorControlAgent extends ControlAgent {


	/**
	 * Built in the constructor and never cleared here, so the methods below dereference it without
	 * a null check.
	 */
	protected IndoorOpModeControl opModeCtrl;
	/**
	 * Main set-temperature control, created with range type 1 by createTemperatureControl or range
	 * type 2 by createEhsTemperatureControl; null means the unit has no set temperature of this
	 * kind.
	 */
	protected IndoorTemperatureControl temperatureCtrl;
	/**
	 * Water-out set-temperature control, created with range type 3 by createEhsTemperatureControl
	 * or range type 4 by the createModuleChillerTemperatureControl overloads.
	 */
	protected IndoorTemperatureControl temperatureCtrlWaterOut;
	protected FanSpeedControl fanSpeedCtrl;

	/**
	 * One saved set temperature and fan speed per operating mode. Auto, cool, heat and both
	 * storage modes also have a water-out twin; dry and fan have none. readytoAgent creates an
	 * entry only for modes that opModeCtrl marks as usable, so any of these may stay null.
	 */
	protected PreviousOpModeData previousOpModeAuto;
	protected PreviousOpModeData previousOpModeAutoWaterOut;
	protected PreviousOpModeData previousOpModeCool;
	protected PreviousOpModeData previousOpModeCoolWaterOut;
	protected PreviousOpModeData previousOpModeHeat;
	protected PreviousOpModeData previousOpModeHeatWaterOut;
	protected PreviousOpModeData previousOpModeDry;
	protected PreviousOpModeData previousOpModeFan;
	protected PreviousOpModeData previousOpModeStorageCool;
	protected PreviousOpModeData previousOpModeStorageCoolWaterOut;
	protected PreviousOpModeData previousOpModeStorageHeat;
	protected PreviousOpModeData previousOpModeStorageHeatWaterOut;

	/**
	 * Only stored and returned by its accessor pair; no logic in this class reads it.
	 */
	protected boolean useDualSetTemperature;
	/**
	 * Read directly by the clamping, limit and range methods, and copied by clone, writeXML and
	 * readXML.
	 */
	protected boolean setTempReference = true;  // false selects the water-out temperature control

	/**
	 * The result follows the unit type: 58, 59 and 63 to 66 return the stored field, 67 always
	 * returns false, and every other type always returns true. The other methods of this class
	 * read the field itself, not this getter.
	 */
	public boolean isSetTempReference() {
		if (unitType == 63 || unitType == 64 || unitType == 65 || unitType == 66 || unitType == 59 || unitType == 58) {
			return setTempReference;
		} else if (unitType == 67) {
			return false;
		} else {
			return true;
		}
	}

	public void setSetTempReference(boolean setTempReference) {
		// Passing the current value does nothing, so the ranges are only recomputed on a real
		// switch.
		if (this.setTempReference != setTempReference) {
			this.setTempReference = setTempReference;

			// the reference temperature changed, so the ranges have to be updated again
			if (temperatureCtrl != null) {
				temperatureCtrl.changeTempRange();
			}
			if (temperatureCtrlWaterOut != null) {
				temperatureCtrlWaterOut.changeTempRange();
			}
		}
	}
	/**
	 * The mode control is built from the single data byte and wired to the same listener passed to
	 * the base class. The temperature and fan controls must be added later through the create
	 * methods.
	 */
	public IndoorControlAgent(boolean savePreviousData, int unitType, IControlDataUpdate target, byte data)	{

		super(savePreviousData, unitType, target );
		opModeCtrl = new IndoorOpModeControl(data);
		opModeCtrl.setControlDataUpdateListener(target);

	}
	
	
	/**
	 * Create-once: if a main control already exists, the call is ignored, including its new
	 * min/max data, until destroyTemperatureControl clears it. The listener is attached before
	 * changeTempRange so that the control is fully wired when its range is first computed.
	 */
	public void createTemperatureControl(byte[] minMaxData, IControlDataUpdate target)	{
		
		if( temperatureCtrl == null )	{
			temperatureCtrl = new IndoorTemperatureControl();
			temperatureCtrl.setMinMaxTemperature( minMaxData, 1, unitType );
			temperatureCtrl.setControlDataUpdateListener( target );
			temperatureCtrl.changeTempRange();
		}
	}

	/**
	 * Water-out only, range type 4, with no limit data; the existing-control guard works as in
	 * createTemperatureControl.
	 */
	public void createModuleChillerTemperatureControl(byte[] minMaxData, IControlDataUpdate target)	{

		if( temperatureCtrlWaterOut == null ) {
			temperatureCtrlWaterOut = new IndoorTemperatureControl();
			temperatureCtrlWaterOut.setMinMaxTemperature( minMaxData, 4, unitType );
			temperatureCtrlWaterOut.setControlDataUpdateListener( target );
			temperatureCtrlWaterOut.changeTempRange();
		}
	}

	/**
	 * Both controls are built from the same two byte arrays, the main one with type 2 and the
	 * water-out one with type 3. Each is guarded on its own, so if one already exists only the
	 * missing one is created.
	 */
	public void createEhsTemperatureControl(byte[] minMaxData, byte[] tempLimitMinMaxData, IControlDataUpdate target)	{

		if( temperatureCtrl == null )	{
			temperatureCtrl = new IndoorTemperatureControl();
			temperatureCtrl.setMinMaxTemperature( minMaxData, 2, unitType );
			temperatureCtrl.setTempLimitMinMaxTemperature( tempLimitMinMaxData, 2 );
			temperatureCtrl.setControlDataUpdateListener( target );
			temperatureCtrl.changeTempRange();
		}

		if( temperatureCtrlWaterOut == null )	{
			temperatureCtrlWaterOut = new IndoorTemperatureControl();
			temperatureCtrlWaterOut.setMinMaxTemperature( minMaxData, 3, unitType );
			temperatureCtrlWaterOut.setTempLimitMinMaxTemperature( tempLimitMinMaxData, 3 );
			temperatureCtrlWaterOut.setControlDataUpdateListener( target );
			temperatureCtrlWaterOut.changeTempRange();
		}
	}

	/**
	 * Same as the two-argument overload, but also loads limit min/max data with type 4.
	 */
	public void createModuleChillerTemperatureControl(byte[] minMaxData, byte[] tempLimitMinMaxData, IControlDataUpdate target)	{

		if( temperatureCtrlWaterOut == null )	{
			temperatureCtrlWaterOut = new IndoorTemperatureControl();
			temperatureCtrlWaterOut.setMinMaxTemperature( minMaxData, 4, unitType );
			temperatureCtrlWaterOut.setTempLimitMinMaxTemperature( tempLimitMinMaxData, 4);
			temperatureCtrlWaterOut.setControlDataUpdateListener( target );
			temperatureCtrlWaterOut.changeTempRange();
		}
	}

	/**
	 * Clears both controls, but not the saved per-mode entries, which keep their last values.
	 */
	public void destroyTemperatureControl()	{

		temperatureCtrl = null;
		temperatureCtrlWaterOut = null;
	}
	
	/**
	 * Create-once like the temperature controls: a second call with a different data byte is
	 * ignored while a fan control exists.
	 */
	public void createFanSpeedControl(byte data, IControlDataUpdate target)	{
		
		if( fanSpeedCtrl == null )	{
			fanSpeedCtrl = new FanSpeedControl(data);
			fanSpeedCtrl.setControlDataUpdateListener(target);
		}
	}
	
	public void destroyFanSpeedControl()	{

		fanSpeedCtrl = null;
		
	}
	
	/**
	 * Must run after the create methods, because each saved entry copies the default temperature
	 * of whichever control exists at that moment. Main entries take defaultTemp. Water-out entries
	 * take heatDefaultTempWaterOut for every mode except cool, which takes
	 * coolDefaultTempWaterOut. The second constructor argument is 0 for auto, cool, heat and dry,
	 * 4 for fan and 48 for the storage modes. When no temperature control exists, the one-argument
	 * constructor is used with the same code.
	 */
	public void readytoAgent() {
		if( usePreviousOpModeData )	{
			if( opModeCtrl.useAutoMode == true )	{
				if( temperatureCtrl != null )
					previousOpModeAuto = new PreviousOpModeData( temperatureCtrl.defaultTemp, 0 );
				if( temperatureCtrlWaterOut !=null )
					previousOpModeAutoWaterOut = new PreviousOpModeData( temperatureCtrlWaterOut.heatDefaultTempWaterOut, 0 );
				// This fallback runs only when neither temperature control exists, so the unit
				// still gets an auto entry without a temperature.
				if( temperatureCtrl == null && temperatureCtrlWaterOut ==null )
					previousOpModeAuto = new PreviousOpModeData( 0 );
			}
			if( opModeCtrl.useCoolMode == true )	{
				if( temperatureCtrl != null )
					previousOpModeCool = new PreviousOpModeData( temperatureCtrl.defaultTemp, 0 );
				if( temperatureCtrlWaterOut != null )
					previousOpModeCoolWaterOut = new PreviousOpModeData( temperatureCtrlWaterOut.coolDefaultTempWaterOut, 0  );
				if( temperatureCtrl == null && temperatureCtrlWaterOut ==null )
					previousOpModeCool = new PreviousOpModeData( 0 );
			}
			if( opModeCtrl.useHeatMode == true )	{
				if( temperatureCtrl != null )
					previousOpModeHeat = new PreviousOpModeData( temperatureCtrl.defaultTemp, 0  );
				if( temperatureCtrlWaterOut != null )
					previousOpModeHeatWaterOut = new PreviousOpModeData( temperatureCtrlWaterOut.heatDefaultTempWaterOut, 0  );
				if( temperatureCtrl == null && temperatureCtrlWaterOut ==null )
					previousOpModeHeat = new PreviousOpModeData( 0 );
			}
			if( opModeCtrl.useDryMode == true )	{
				if( temperatureCtrl != null )
					previousOpModeDry = new PreviousOpModeData( temperatureCtrl.defaultTemp, 0  );
				else
					previousOpModeDry = new PreviousOpModeData( 0 );
			}
			if( opModeCtrl.useFanMode == true )	{
				if( temperatureCtrl != null )
					previousOpModeFan = new PreviousOpModeData( temperatureCtrl.defaultTemp, 4 );
				else
					previousOpModeFan = new PreviousOpModeData( 4 );
			}
			if( opModeCtrl.useStorageCoolMode == true )	{
				if( temperatureCtrl != null )
					previousOpModeStorageCool = new PreviousOpModeData( temperatureCtrl.defaultTemp, 48 );
				if( temperatureCtrlWaterOut != null )
					previousOpModeStorageCoolWaterOut = new PreviousOpModeData( temperatureCtrlWaterOut.heatDefaultTempWaterOut, 48 );
				// For the storage modes the temperature-less fallback is stored in the water-out
				// field, not the main one. This is why the storage cases elsewhere check
				// temperatureCtrlWaterOut before using it.
				if( temperatureCtrl == null && temperatureCtrlWaterOut ==null )
					previousOpModeStorageCoolWaterOut = new PreviousOpModeData( 48 );
			}
			if( opModeCtrl.useStorageHeatMode == true )	{
				if( temperatureCtrl != null )
					previousOpModeStorageHeat = new PreviousOpModeData( temperatureCtrl.defaultTemp, 48 );
				if( temperatureCtrlWaterOut != null )
					previousOpModeStorageHeatWaterOut = new PreviousOpModeData( temperatureCtrlWaterOut.heatDefaultTempWaterOut, 48 );
				if( temperatureCtrl == null && temperatureCtrlWaterOut ==null )
					previousOpModeStorageHeatWaterOut = new PreviousOpModeData( 48 );
			}
		}
		// The mode limit is settled first, and it already calls modifySetTemp once. Set
		// temperature is then clamped for the final mode before fan speed is adjusted.
		modifyOpModeLimit();
		modifySetTemp();
		modifyFanSpeed();
	}

	/**
	 * Restores the saved values for the mode now in opModeCtrl onto the live controls. When both a
	 * main and a water-out entry exist, both set fan speed, and the water-out value wins because
	 * it is applied second. Mode codes outside the listed cases restore nothing.
	 */
	public void changePreviousOpModeData()	{
		if( !usePreviousOpModeData )
			return;
	
		// Each code restores from the entries its case names: 0 uses the auto entries, 1 cool, 4
		// heat, 2 dry, 3 fan, 15 storage cool and 16 storage heat.
		switch( opModeCtrl.opMode )	{
			case 0 :
				if( previousOpModeAuto != null )	{
					if( fanSpeedCtrl != null )
						fanSpeedCtrl.setFanSpeed( previousOpModeAuto.fanSpeed );
					if( temperatureCtrl != null )
						temperatureCtrl.setSetTemp( previousOpModeAuto.setTemp );
				}
				// This runs after the main entry, so for example in auto mode a main entry with
				// fan 0 and a water-out entry with fan 2 leave the fan at 2.
				if( previousOpModeAutoWaterOut != null )	{
					if( fanSpeedCtrl != null )
						fanSpeedCtrl.setFanSpeed( previousOpModeAutoWaterOut.fanSpeed );
					if( temperatureCtrlWaterOut != null )
						temperatureCtrlWaterOut.setSetTemp( previousOpModeAutoWaterOut.setTemp );
				}
				break;
			case 1 :
				if( previousOpModeCool != null )	{
					if( fanSpeedCtrl != null )
						fanSpeedCtrl.setFanSpeed( previousOpModeCool.fanSpeed );
					if( temperatureCtrl != null )
						temperatureCtrl.setSetTemp( previousOpModeCool.setTemp );
				}
				if( previousOpModeCoolWaterOut != null )	{
					if( fanSpeedCtrl != null )
						fanSpeedCtrl.setFanSpeed( previousOpModeCoolWaterOut.fanSpeed );
					if( temperatureCtrlWaterOut != null )
						temperatureCtrlWaterOut.setSetTemp( previousOpModeCoolWaterOut.setTemp );
				}
				break;
			case 4 :
				if( previousOpModeHeat != null )	{
					if( fanSpeedCtrl != null )
						fanSpeedCtrl.setFanSpeed( previousOpModeHeat.fanSpeed );
					if(temperatureCtrl != null )
						temperatureCtrl.setSetTemp( previousOpModeHeat.setTemp );
				}
				if( previousOpModeHeatWaterOut != null )	{
					if( fanSpeedCtrl != null )
						fanSpeedCtrl.setFanSpeed( previousOpModeHeatWaterOut.fanSpeed );
					if( temperatureCtrlWaterOut != null )
						temperatureCtrlWaterOut.setSetTemp( previousOpModeHeatWaterOut.setTemp );
				}
				break;
			case 2 :
				if( previousOpModeDry != null )	{
					if( fanSpeedCtrl != null )
						fanSpeedCtrl.setFanSpeed( previousOpModeDry.fanSpeed );
					if( temperatureCtrl != null )
						temperatureCtrl.setSetTemp( previousOpModeDry.setTemp );
				}
				break;
			case 3 :
				if( previousOpModeFan!= null )	{
					if( fanSpeedCtrl != null )
						fanSpeedCtrl.setFanSpeed( previousOpModeFan.fanSpeed );
					if( temperatureCtrl != null )
						temperatureCtrl.setSetTemp( previousOpModeFan.setTemp );
				}
				break;
			case 15 :
				if( previousOpModeStorageCool!= null )	{
					if( fanSpeedCtrl != null )
						fanSpeedCtrl.setFanSpeed( previousOpModeStorageCool.fanSpeed );
					if( temperatureCtrl != null )
						temperatureCtrl.setSetTemp( previousOpModeStorageCool.setTemp );
				}
				if( previousOpModeStorageCoolWaterOut!= null )	{
					if( fanSpeedCtrl != null )
						fanSpeedCtrl.setFanSpeed( previousOpModeStorageCoolWaterOut.fanSpeed );
					if( temperatureCtrlWaterOut != null )
						temperatureCtrlWaterOut.setSetTemp( previousOpModeStorageCoolWaterOut.setTemp );
				}
				break;
			case 16 :
				if( previousOpModeStorageHeat!= null )	{
					if( fanSpeedCtrl != null )
						fanSpeedCtrl.setFanSpeed( previousOpModeStorageHeat.fanSpeed );
					if( temperatureCtrl != null )
						temperatureCtrl.setSetTemp( previousOpModeStorageHeat.setTemp );
				}
				if( previousOpModeStorageHeatWaterOut!= null )	{
					if( fanSpeedCtrl != null )
						fanSpeedCtrl.setFanSpeed( previousOpModeStorageHeatWaterOut.fanSpeed );
					if( temperatureCtrlWaterOut != null )
						temperatureCtrlWaterOut.setSetTemp( previousOpModeStorageHeatWaterOut.setTemp );
				}
				break;
		
		}
	}

	/**
	 * Records the current set temperature into the saved entry for the active mode. It exits when
	 * temperatureCtrl is null, even if only the water-out value changed. Apart from the storage
	 * modes, whose water-out entries readytoAgent may seed with no control, the water-out entries
	 * read temperatureCtrlWaterOut without their own null check, so such an entry exists only if
	 * that control does.
	 */
	public void setPreviousOpModeData_SetTemp() {
		if( temperatureCtrl == null || !usePreviousOpModeData  )
			return;

		switch( opModeCtrl.opMode )	{
			case 0 :
				if( previousOpModeAuto != null ) {
					previousOpModeAuto.setSetTemp(temperatureCtrl.setTemp);
				}
				if( previousOpModeAutoWaterOut != null ) {
					previousOpModeAutoWaterOut.setSetTemp(temperatureCtrlWaterOut.setTemp);
				}
				break;
			case 1 :
				if( previousOpModeCool != null )	{
					previousOpModeCool.setSetTemp( temperatureCtrl.setTemp );
				}
				if( previousOpModeCoolWaterOut != null )	{
					previousOpModeCoolWaterOut.setSetTemp( temperatureCtrlWaterOut.setTemp );
				}
				break;
			case 4 :
				if( previousOpModeHeat != null )	{
					previousOpModeHeat.setSetTemp( temperatureCtrl.setTemp );
				}
				if( previousOpModeHeatWaterOut != null )	{
					previousOpModeHeatWaterOut.setSetTemp( temperatureCtrlWaterOut.setTemp );
				}
				break;
			case 2 :
				if( previousOpModeDry != null )	{
					previousOpModeDry.setSetTemp( temperatureCtrl.setTemp );
				}
				break;
			case 3 :
				if( previousOpModeFan != null )	{
					previousOpModeFan.setSetTemp( temperatureCtrl.setTemp );
				}	
				break;
			case 15 :
				if( previousOpModeStorageCool!= null )	{
					previousOpModeStorageCool.setSetTemp( temperatureCtrl.setTemp );
				}
				if( previousOpModeStorageCoolWaterOut!= null && temperatureCtrlWaterOut != null )	{
					previousOpModeStorageCoolWaterOut.setSetTemp( temperatureCtrlWaterOut.setTemp );
				}
				break;
			case 16 :
				if( previousOpModeStorageHeat!= null )	{
					previousOpModeStorageHeat.setSetTemp( temperatureCtrl.setTemp );
				}
				if( previousOpModeStorageHeatWaterOut!= null && temperatureCtrlWaterOut != null )	{
					previousOpModeStorageHeatWaterOut.setSetTemp( temperatureCtrlWaterOut.setTemp );
				}
				break;
			
		}
		
	}
	
	
	
	/**
	 * Returns null when saved data is off or the mode has no entry. When both entries exist the
	 * water-out one is returned because it is assigned second. For example, code 1 with both cool
	 * entries present returns previousOpModeCoolWaterOut.
	 */
	public PreviousOpModeData getPreviousOpModeData( int opMode )	{
		if( !usePreviousOpModeData )
			return null ;
		
		PreviousOpModeData retOpModeData = null;
		switch( opMode )	{
			case 0 :
				if( previousOpModeAuto != null) {
					retOpModeData = previousOpModeAuto;
				}
				if( previousOpModeAutoWaterOut != null) {
					retOpModeData = previousOpModeAutoWaterOut;
				}
				break;
			case 1 :
				if( previousOpModeCool != null )	{
					retOpModeData = previousOpModeCool;
				}
				if( previousOpModeCoolWaterOut != null )	{
					retOpModeData = previousOpModeCoolWaterOut;
				}
				break;
			case 4 :
				if( previousOpModeHeat != null )	{
					retOpModeData = previousOpModeHeat;
				}
				if( previousOpModeHeatWaterOut != null )	{
					retOpModeData = previousOpModeHeatWaterOut;
				}
				break;
			case 2 :
				if( previousOpModeDry != null )	{
					retOpModeData = previousOpModeDry;
				}
				break;
			case 3 :
				if( previousOpModeFan != null )	{
					retOpModeData = previousOpModeFan;
				}
				break;
			case 15 :
				if( previousOpModeStorageCool!= null )	{
					retOpModeData = previousOpModeStorageCool;
				}
				if( previousOpModeStorageCoolWaterOut!= null )	{
					retOpModeData = previousOpModeStorageCoolWaterOut;
				}
				break;
			case 16 :
				if( previousOpModeStorageHeat!= null )	{
					retOpModeData = previousOpModeStorageHeat;
				}
				if( previousOpModeStorageHeatWaterOut!= null )	{
					retOpModeData = previousOpModeStorageHeatWaterOut;
				}
				break;
		}
		
		return retOpModeData;
	}
	
	/**
	 * Copies the live fan speed into every saved entry of the active mode. It does nothing when
	 * there is no fan control or saved data is off. modifyFanSpeed, changeFanSpeed and setFanSpeed
	 * call it after each accepted speed.
	 */
	public void setPreviousOpModeData_FanSpeed() {
		
		
		if( fanSpeedCtrl == null || !usePreviousOpModeData )
			return;
				
		switch( opModeCtrl.opMode )	{
			case 0 :
				if( previousOpModeAuto != null )	{
					previousOpModeAuto.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				if( previousOpModeAutoWaterOut != null )	{
					previousOpModeAutoWaterOut.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				break;
			case 1 :
				if( previousOpModeCool != null )	{
					previousOpModeCool.setFanSpeed( fanSpeedCtrl.fanSpeed);
				}
				if( previousOpModeCoolWaterOut != null )	{
					previousOpModeCoolWaterOut.setFanSpeed( fanSpeedCtrl.fanSpeed);
				}
				break;
			case 4 :
				if( previousOpModeHeat != null )	{
					previousOpModeHeat.setFanSpeed( fanSpeedCtrl.fanSpeed);
				}
				if( previousOpModeHeatWaterOut != null )	{
					previousOpModeHeatWaterOut.setFanSpeed( fanSpeedCtrl.fanSpeed);
				}
				break;
			case 2 :
				if( previousOpModeDry != null )	{
					previousOpModeDry.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				break;
			case 3 :
				if( previousOpModeFan != null )	{
					previousOpModeFan.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				break;
			case 15 :
				if( previousOpModeStorageCool!= null )	{
					previousOpModeStorageCool.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				if( previousOpModeStorageCoolWaterOut!= null )	{
					previousOpModeStorageCoolWaterOut.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				break;
			case 16 :
				if( previousOpModeStorageHeat!= null )	{
					previousOpModeStorageHeat.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				if( previousOpModeStorageHeatWaterOut!= null )	{
					previousOpModeStorageHeatWaterOut.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				break;
		}
				
	}
	
	/**
	 * Records both the live set temperature and the live fan speed into the active mode's entries.
	 * Each value has its own guard, so a missing fan control still lets the temperature be
	 * recorded, and the reverse.
	 */
	public void setPreviousOpModeData()	{
		if( !usePreviousOpModeData )
			return;
	
		switch( opModeCtrl.opMode )	{
			case 0 :
				if( previousOpModeAuto != null )	{
					if( temperatureCtrl != null )
						previousOpModeAuto.setSetTemp( temperatureCtrl.setTemp );
					if( fanSpeedCtrl != null )
						previousOpModeAuto.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				if( previousOpModeAutoWaterOut != null )	{
					if( temperatureCtrl != null )
						previousOpModeAutoWaterOut.setSetTemp( temperatureCtrlWaterOut.setTemp );
					if( fanSpeedCtrl != null )
						previousOpModeAutoWaterOut.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				break;
			case 1 :
				if( previousOpModeCool != null )	{
					if( temperatureCtrl != null )
						previousOpModeCool.setSetTemp( temperatureCtrl.setTemp );
					if( fanSpeedCtrl != null )
						previousOpModeCool.setFanSpeed( fanSpeedCtrl.fanSpeed);
				}
				if( previousOpModeCoolWaterOut != null )	{
					if( temperatureCtrl != null )
						previousOpModeCoolWaterOut.setSetTemp( temperatureCtrlWaterOut.setTemp );
					if( fanSpeedCtrl != null )
						previousOpModeCoolWaterOut.setFanSpeed( fanSpeedCtrl.fanSpeed);
				}
				break;
			case 4 :
				if( previousOpModeHeat != null )	{
					if(temperatureCtrl != null )
						previousOpModeHeat.setSetTemp( temperatureCtrl.setTemp );
					if( fanSpeedCtrl != null )
						previousOpModeHeat.setFanSpeed( fanSpeedCtrl.fanSpeed);
				}
				if( previousOpModeHeatWaterOut != null )	{
					if(temperatureCtrl != null )
						previousOpModeHeatWaterOut.setSetTemp( temperatureCtrlWaterOut.setTemp );
					if( fanSpeedCtrl != null )
						previousOpModeHeatWaterOut.setFanSpeed( fanSpeedCtrl.fanSpeed);
				}
				break;
			case 2 :
				if( previousOpModeDry != null )	{
					if(temperatureCtrl != null )
						previousOpModeDry.setSetTemp( temperatureCtrl.setTemp );
					if( fanSpeedCtrl != null )
						previousOpModeDry.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				break;
			case 3 :
				if( previousOpModeFan != null )	{
					if(temperatureCtrl != null )
						previousOpModeFan.setSetTemp( temperatureCtrl.setTemp );
					if( fanSpeedCtrl != null )
						previousOpModeFan.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				break;
			case 15 :
				if( previousOpModeStorageCool!= null )	{
					if(temperatureCtrl != null )
						previousOpModeStorageCool.setSetTemp( temperatureCtrl.setTemp );
					if( fanSpeedCtrl != null )
						previousOpModeStorageCool.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				if( previousOpModeStorageCoolWaterOut!= null )	{
					if(temperatureCtrlWaterOut != null )
						previousOpModeStorageCoolWaterOut.setSetTemp( temperatureCtrlWaterOut.setTemp );
					if( fanSpeedCtrl != null )
						previousOpModeStorageCoolWaterOut.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				break;
			case 16 :
				if( previousOpModeStorageHeat!= null )	{
					if(temperatureCtrl != null )
						previousOpModeStorageHeat.setSetTemp( temperatureCtrl.setTemp );
					if( fanSpeedCtrl != null )
						previousOpModeStorageHeat.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				if( previousOpModeStorageHeatWaterOut!= null )	{
					if(temperatureCtrlWaterOut != null )
						previousOpModeStorageHeatWaterOut.setSetTemp( temperatureCtrlWaterOut.setTemp );
					if( fanSpeedCtrl != null )
						previousOpModeStorageHeatWaterOut.setFanSpeed( fanSpeedCtrl.fanSpeed );
				}
				break;
		
		}
	}
	
	/**
	 * Returns true only if the stored main set temperature really changed after clamping. For
	 * example, with setTemp 24 and a request of 30 that setSetTemp accepts, if modifySetTemp then
	 * brings it back to 24, the values compare equal, no update is sent and false is returned.
	 * Update code 8 is sent only on a real change.
	 */
	public boolean changeSetTemp(double dwTemp)	{
		if( temperatureCtrl == null )
			return false;
		
		double previousValue = temperatureCtrl.setTemp;
		// setSetTemp refuses when the water-out control is the reference and the mode is 0, which
		// makes this method return false without clamping.
		boolean bRet = setSetTemp( dwTemp );
		if( bRet)	{
			// Clamps whichever control setTempReference selects, which may be the water-out one,
			// while the comparison below looks at the main control.
			modifySetTemp();
			if( previousValue != temperatureCtrl.setTemp )	{
				(temperatureCtrl).controlDataUpdate( 8 );
				bRet = true;
			}
			else
				bRet = false;
		}
		return bRet;
	}
	
	/**
	 * Water-out counterpart of changeSetTemp: the same compare-after-clamp rule, with update code
	 * 53. setSetTempWaterOut has no auto-mode refusal.
	 */
	public boolean changeSetTempWaterOut(double dwTemp)	{
		if( temperatureCtrlWaterOut == null )
			return false;
		
		double previousValue = temperatureCtrlWaterOut.setTemp;
		boolean bRet = setSetTempWaterOut( dwTemp );
		if( bRet)	{
			modifySetTemp();
			if( previousValue != temperatureCtrlWaterOut.setTemp )	{
				temperatureCtrlWaterOut.controlDataUpdate( 53 );
				bRet = true;
			}
			else
				bRet = false;
		}
		return bRet;
	}
	
	/**
	 * Unit type filters run first. 54 rejects codes 3, 2, 15 and 16. 57 rejects 2, 15 and 16. The
	 * group 58, 59 and 63 to 66 rejects 15 and 16, also 1 for type 59, and 0 while the main
	 * control is the reference. 67 rejects 3, 2 and 0. Every other type rejects 15 and 16. A mode
	 * that passes must also pass changeableOpMode.
	 */
	public boolean changeOpMode( int changeMode )	{
		boolean bRet = false;

		if ( unitType == 54 ) {
			// fan, dry, storage cool and storage heat are not supported
			if ( changeMode == 3
					|| changeMode == 2
					|| changeMode == 15
					|| changeMode == 16) {
				return bRet;
			}
		}else if(unitType == 57 ){
			if ( changeMode == 2
					|| changeMode == 15
					|| changeMode == 16)
				return bRet;
		}
		else if ( unitType == 63 || unitType == 64 || unitType == 65 || unitType == 66 || unitType == 59 || unitType == 58 ) {
			// The && binds tighter than ||, so 15 and 16 are rejected for the whole group, and 1
			// only for type 59.
			if (unitType == 59 && changeMode == 1
					||(changeMode == 15
					|| changeMode == 16))
				return bRet;
			if (setTempReference == true) {
				if (changeMode == 0)
					return bRet;
			}
		}
		else if ( unitType == 67 ) {
			if ( 	changeMode == 3
					|| changeMode == 2
					|| changeMode == 0)
				return false;
		} else {
			if (changeMode == 15
					|| changeMode == 16)
				return bRet;
		}

		if( (opModeCtrl).changeableOpMode( changeMode ) )	{

			bRet = opModeCtrl.setOpMode( changeMode );
			if( bRet )	{
				// Saved values are restored before clamping, so a remembered temperature from the
				// new mode is forced into that mode's range. Fan speed is adjusted after
				// temperature, and the listener is told with code 5 only after both are settled.
				changePreviousOpModeData();

				modifySetTemp();
				modifyFanSpeed();

				opModeCtrl.controlDataUpdate( 5 );
			}
			// Resets the alternative mode whenever the requested mode is changeable, even if
			// setOpMode returned false.
			opModeCtrl.setAlternativeMode( 0 );
		}
			
		return bRet;
	}
		
		
	/**
	 * On success it re-runs the mode-limit adjustment and a set-temperature clamp. Unlike
	 * setOpModeLimit, it neither restores saved data nor adjusts fan speed.
	 */
	public boolean changeOpModeLimit( int changeOpRestrict )	{
		boolean bRet = false;
		
		if( (bRet = opModeCtrl.setOpModeLimit( changeOpRestrict)) )	{
			modifyOpModeLimit();
		}
		
		return bRet;
	}
	
	/**
	 * Both this and the heat-only check return false unless powerCtrl.onOff is 0; only then is the
	 * mode control asked.
	 */
	public boolean isModifyOpModeLimitCoolOnly()	{
		if( powerCtrl.onOff == 0 )
			return opModeCtrl.isModifyOpModeLimitCoolOnly();
		else
			return false;
		
	}

	public boolean isModifyOpModeLimitHeatOnly()	{
		if( powerCtrl.onOff == 0 )
			return opModeCtrl.isModifyOpModeLimitHeatOnly();
		else
			return false;
		
	}
	
	/**
	 * Requires the main control even when the water-out control is the reference. It answers only
	 * in modes 1, 2 and 15 with power state 0, and otherwise returns false.
	 */
	public boolean isModifyCoolLowTempLimit()	{
		
		if( temperatureCtrl == null )
			return false;
		
		if( powerCtrl.onOff == 0 &&
			( opModeCtrl.opMode == 1  ||
			opModeCtrl.opMode == 2 ||
			opModeCtrl.opMode == 15 )
			)	{
			if(setTempReference){
				return temperatureCtrl.isModifyCoolLowTempLimit();
			} else {
				return temperatureCtrlWaterOut.isModifyCoolLowTempLimit();
			}
		}	
		else
			return false;
	}

	/**
	 * Same rule as the cool check, for modes 4 and 16.
	 */
	public boolean isModifyHeatHighTempLimit()	{
		
		if( temperatureCtrl == null )
			return false;
		
		if( powerCtrl.onOff == 0 &&
			( opModeCtrl.opMode == 4  ||
			opModeCtrl.opMode == 16
			)
		)	{

			if(setTempReference){
				return temperatureCtrl.isModifyHeatHighTempLimit();
			} else {
				return temperatureCtrlWaterOut.isModifyHeatHighTempLimit();
			}

		}	
		else
			return false;
	}

	
	/**
	 * Needs a fan control and a speed that changeableFanSpeed allows. modifyFanSpeed may then move
	 * the speed again, and update code 10 is sent with whatever it settled on. For example, unit
	 * type 52 supporting speed 2 accepts a request for 4, then modifyFanSpeed resets it to 2
	 * before the notification.
	 */
	public boolean changeFanSpeed( int changeFanSpeed )	{
		boolean bRet = false;

		if( fanSpeedCtrl == null)
			return bRet;
		
		if( fanSpeedCtrl.changeableFanSpeed( changeFanSpeed ) )	{
			bRet = fanSpeedCtrl.setFanSpeed( changeFanSpeed );
			if( bRet )	{
				modifyFanSpeed();
				setPreviousOpModeData_FanSpeed();
				(fanSpeedCtrl).controlDataUpdate( 10 );
			}
		}
			
		return bRet;
	}
		
	/**
	 * Changes the main control's limit, then re-clamps the reference control, which may be the
	 * water-out one.
	 */
	public boolean changeCoolLowTempLimit( double changeTemp)	{
		
		if( temperatureCtrl == null )
			return false;
		
		boolean bRet = false;
	
		
		bRet = temperatureCtrl.setCoolLowTempLimit(changeTemp);

		if( bRet )	{
			modifySetTemp();
		}
		return bRet;
	}

	/**
	 * The apply-flag accessors for the water-out control only delegate. Getters return false and
	 * setters do nothing when the control is absent, and none of them re-clamp the set
	 * temperature.
	 */
	public boolean isApplyCoolLowTempLimitWaterOut() {

		if( temperatureCtrlWaterOut == null )
			return false;

		return temperatureCtrlWaterOut.isApplyCoolLowTempLimit();
	}
	public boolean setApplyCoolLowTempLimitWaterOut(boolean applyCoolLowTempLimit) {
		boolean bRet = false;
		if( temperatureCtrlWaterOut != null ) {
			bRet = temperatureCtrlWaterOut.setApplyCoolLowTempLimit(applyCoolLowTempLimit);
		}
		return bRet;
	}

	public boolean isApplyCoolHighTempLimitWaterOut() {

		if( temperatureCtrlWaterOut == null )
			return false;

		return temperatureCtrlWaterOut.isApplyCoolHighTempLimit();
	}
	public boolean setApplyCoolHighTempLimitWaterOut(boolean applyCoolHighTempLimit) {
		boolean bRet = false;
		if( temperatureCtrlWaterOut != null ) {
			bRet = temperatureCtrlWaterOut.setApplyCoolHighTempLimit(applyCoolHighTempLimit);
		}
		return bRet;
	}

	public boolean isApplyHeatLowTempLimitWaterOut() {

		if( temperatureCtrlWaterOut == null )
			return false;

		return temperatureCtrlWaterOut.isApplyHeatLowTempLimit();
	}
	public boolean setApplyHeatLowTempLimitWaterOut(boolean applyHeatLowTempLimit) {
		boolean bRet = false;
		if( temperatureCtrlWaterOut != null ) {
			bRet = temperatureCtrlWaterOut.setApplyHeatLowTempLimit(applyHeatLowTempLimit);
		}
		return bRet;
	}

	public boolean isApplyHeatHighTempLimitWaterOut() {

		if( temperatureCtrlWaterOut == null )
			return false;

		return temperatureCtrlWaterOut.isApplyHeatHighTempLimit();
	}
	public boolean setApplyHeatHighTempLimitWaterOut(boolean applyHeatHighTempLimit) {
		boolean bRet = false;
		if (temperatureCtrlWaterOut != null) {
			bRet = temperatureCtrlWaterOut.setApplyHeatHighTempLimit(applyHeatHighTempLimit);
		}
		return bRet;
	}



	/**
	 * Same plain delegation for the main control. To have the set temperature re-clamped, use the
	 * changeApply methods instead.
	 */
	public boolean isApplyCoolLowTempLimit() {

		if( temperatureCtrl == null )
			return false;

		return temperatureCtrl.isApplyCoolLowTempLimit();
	}
	public boolean setApplyCoolLowTempLimit(boolean applyCoolLowTempLimit) {
		boolean bRet = false;
		if( temperatureCtrl != null ) {
			bRet = temperatureCtrl.setApplyCoolLowTempLimit(applyCoolLowTempLimit);
		}
		return bRet;
	}

	public boolean isApplyCoolHighTempLimit() {

		if( temperatureCtrl == null )
			return false;

		return temperatureCtrl.isApplyCoolHighTempLimit();
	}
	public boolean setApplyCoolHighTempLimit(boolean applyCoolHighTempLimit) {
		boolean bRet = false;
		if( temperatureCtrl != null ) {
			bRet = temperatureCtrl.setApplyCoolHighTempLimit(applyCoolHighTempLimit);
		}
		return bRet;
	}

	public boolean isApplyHeatLowTempLimit() {

		if( temperatureCtrl == null )
			return false;

		return temperatureCtrl.isApplyHeatLowTempLimit();
	}
	public boolean setApplyHeatLowTempLimit(boolean applyHeatLowTempLimit) {
		boolean bRet = false;
		if( temperatureCtrl != null ) {
			bRet = temperatureCtrl.setApplyHeatLowTempLimit(applyHeatLowTempLimit);
		}
		return bRet;
	}

	public boolean isApplyHeatHighTempLimit() {

		if( temperatureCtrl == null )
			return false;

		return temperatureCtrl.isApplyHeatHighTempLimit();
	}
	public boolean setApplyHeatHighTempLimit(boolean applyHeatHighTempLimit) {
		boolean bRet = false;
		if (temperatureCtrl != null) {
			bRet = temperatureCtrl.setApplyHeatHighTempLimit(applyHeatHighTempLimit);
		}
		return bRet;
	}


	/**
	 * Re-clamps only when the flag is accepted and turned on; turning a limit off leaves the set
	 * temperature where it is. The three water-out and four main variants below follow the same
	 * rule.
	 */
	public boolean changeApplyCoolHighTempLimitWaterOut(boolean changeValue) {
		if( temperatureCtrlWaterOut == null )
			return false;

		boolean bRet = false;
		bRet = temperatureCtrlWaterOut.setApplyCoolHighTempLimit(changeValue);

		if( (bRet) && (changeValue) ) {
			modifySetTemp();
		}

		return bRet;
	}

	public boolean changeApplyCoolLowTempLimitWaterOut(boolean changeValue) {
		if( temperatureCtrlWaterOut == null )
			return false;

		boolean bRet = false;
		bRet = temperatureCtrlWaterOut.setApplyCoolLowTempLimit(changeValue);

		if( (bRet) && (changeValue) ) {
			modifySetTemp();
		}

		return bRet;
	}

	public boolean changeApplyHeatHighTempLimitWaterOut(boolean changeValue) {
		if( temperatureCtrlWaterOut == null )
			return false;

		boolean bRet = false;
		bRet = temperatureCtrlWaterOut.setApplyHeatHighTempLimit(changeValue);

		if( (bRet) && (changeValue) ) {
			modifySetTemp();
		}

		return bRet;
	}

	public boolean changeApplyHeatLowTempLimitWaterOut(boolean changeValue) {
		if( temperatureCtrlWaterOut == null )
			return false;

		boolean bRet = false;
		bRet = temperatureCtrlWaterOut.setApplyHeatLowTempLimit(changeValue);

		if( (bRet) && (changeValue) ) {
			modifySetTemp();
		}

		return bRet;
	}



	public boolean changeApplyCoolHighTempLimit(boolean changeValue) {
		if( temperatureCtrl == null )
			return false;

		boolean bRet = false;
		bRet = temperatureCtrl.setApplyCoolHighTempLimit(changeValue);

		if( (bRet) && (changeValue) ) {
			modifySetTemp();
		}

		return bRet;
	}

	public boolean changeApplyCoolLowTempLimit(boolean changeValue) {
		if( temperatureCtrl == null )
			return false;

		boolean bRet = false;
		bRet = temperatureCtrl.setApplyCoolLowTempLimit(changeValue);

		if( (bRet) && (changeValue) ) {
			modifySetTemp();
		}

		return bRet;
	}

	public boolean changeApplyHeatHighTempLimit(boolean changeValue) {
		if( temperatureCtrl == null )
			return false;

		boolean bRet = false;
		bRet = temperatureCtrl.setApplyHeatHighTempLimit(changeValue);

		if( (bRet) && (changeValue) ) {
			modifySetTemp();
		}

		return bRet;
	}

	public boolean changeApplyHeatLowTempLimit(boolean changeValue) {
		if( temperatureCtrl == null )
			return false;

		boolean bRet = false;
		bRet = temperatureCtrl.setApplyHeatLowTempLimit(changeValue);

		if( (bRet) && (changeValue) ) {
			modifySetTemp();
		}

		return bRet;
	}




	/**
	 * The cool-high, heat-high and heat-low change methods for the main control all re-clamp
	 * through modifySetTemp once the limit is accepted, like changeCoolLowTempLimit.
	 */
	public boolean changeCoolHighTempLimit( double changeTemp)	{
		
		if( temperatureCtrl == null )
			return false;
		
		boolean bRet = false;
		bRet = temperatureCtrl.setCoolHighTempLimit(changeTemp); 
			
		if( bRet )	{
			modifySetTemp();
		}
			
		return bRet;
		
	}

	
	public boolean changeHeatHighTempLimit( double changeTemp)	{
		
		if( temperatureCtrl == null )
			return false;
		
		boolean bRet = false;
		
		bRet = temperatureCtrl.setHeatHighTempLimit(changeTemp);
			
		if( bRet )	{
			modifySetTemp();
		}
		return bRet;
	}

	public boolean changeHeatLowTempLimit( double changeTemp)	{
		
		if( temperatureCtrl == null )
			return false;
		
		boolean bRet = false;
		
		bRet = temperatureCtrl.setHeatLowTempLimit(changeTemp);
			
		if( bRet )	{
			modifySetTemp();
		}
		return bRet;
	}





	
	/**
	 * The four water-out limit change methods mirror the main ones. Each returns false when the
	 * water-out control is absent and re-clamps the reference control on success.
	 */
	public boolean changeCoolLowTempLimitWaterOut( double changeTemp)	{
		
		if( temperatureCtrlWaterOut == null )
			return false;
		
		boolean bRet = false;
	
		
		bRet = temperatureCtrlWaterOut.setCoolLowTempLimit(changeTemp);

		if( bRet )	{
			modifySetTemp();
		}
		return bRet;
	}
	
	public boolean changeCoolHighTempLimitWaterOut( double changeTemp)	{
		
		if( temperatureCtrlWaterOut == null )
			return false;
		
		boolean bRet = false;
		bRet = temperatureCtrlWaterOut.setCoolHighTempLimit(changeTemp); 
			
		if( bRet )	{
			modifySetTemp();
		}
			
		return bRet;
		
	}
	
	public boolean changeHeatHighTempLimitWaterOut( double changeTemp)	{
		
		if( temperatureCtrlWaterOut == null )
			return false;
		
		boolean bRet = false;
		
		bRet = temperatureCtrlWaterOut.setHeatHighTempLimit(changeTemp);
			
		if( bRet )	{
			modifySetTemp();
		}
		return bRet;
	}
	
	public boolean changeHeatLowTempLimitWaterOut( double changeTemp)	{
		
		if( temperatureCtrlWaterOut == null )
			return false;
		
		boolean bRet = false;
		
		bRet = temperatureCtrlWaterOut.setHeatLowTempLimit(changeTemp);
			
		if( bRet )	{
			modifySetTemp();
		}
		return bRet;
	}
	
	


	
	/**
	 * Adjusts the fan speed to fit the unit type and mode, then records it into the saved entry.
	 * The branch order matters: types 52 and 55 are handled before any mode rule, and 48 is the
	 * last resort when no listed speed is supported.
	 */
	public void modifyFanSpeed() {
		if( fanSpeedCtrl != null )	{
			// each branch picks the first supported fan speed in its order of preference
			if(unitType == 52) {
				// Unit type 52 ignores the mode and the current speed: the first supported speed
				// in the order 2, 4, 3, 1, 0 is always applied.
				if(fanSpeedCtrl.isSupportFanSpeed(2)) {
					fanSpeedCtrl.setFanSpeed(2);
				} else if(fanSpeedCtrl.isSupportFanSpeed(4)) {
					fanSpeedCtrl.setFanSpeed(4);
				} else if(fanSpeedCtrl.isSupportFanSpeed(3)) {
					fanSpeedCtrl.setFanSpeed(3);
				} else if(fanSpeedCtrl.isSupportFanSpeed(1)) {
					fanSpeedCtrl.setFanSpeed(1);
				} else if(fanSpeedCtrl.isSupportFanSpeed(0)) {
					fanSpeedCtrl.setFanSpeed(0);
				} else {
					fanSpeedCtrl.setFanSpeed(48);
				}
			}
			else if (unitType == 55) {
				// Unit type 55 forces a speed only in dry mode (order 4, 2, 3, 1, 0) and auto mode
				// (order 2, 4, 3, 1, 0); in every other mode its speed is left as is.
				if(opModeCtrl.opMode == 2){

					if(fanSpeedCtrl.isSupportFanSpeed(4)) {
						fanSpeedCtrl.setFanSpeed(4);
					} else if(fanSpeedCtrl.isSupportFanSpeed(2)) {
						fanSpeedCtrl.setFanSpeed(2);
					} else if(fanSpeedCtrl.isSupportFanSpeed(3)) {
						fanSpeedCtrl.setFanSpeed(3);
					} else if(fanSpeedCtrl.isSupportFanSpeed(1)) {
						fanSpeedCtrl.setFanSpeed(1);
					} else if(fanSpeedCtrl.isSupportFanSpeed(0)) {
						fanSpeedCtrl.setFanSpeed(0);
					} else {
						fanSpeedCtrl.setFanSpeed(48);

					}
				}else if (opModeCtrl.opMode == 0) {
					if (fanSpeedCtrl.isSupportFanSpeed(2)) {
						fanSpeedCtrl.setFanSpeed(2);
					} else if (fanSpeedCtrl.isSupportFanSpeed(4)) {
						fanSpeedCtrl.setFanSpeed(4);
					} else if (fanSpeedCtrl.isSupportFanSpeed(3)) {
						fanSpeedCtrl.setFanSpeed(3);
					} else if (fanSpeedCtrl.isSupportFanSpeed(1)) {
						fanSpeedCtrl.setFanSpeed(1);
					} else if (fanSpeedCtrl.isSupportFanSpeed(0)) {
						fanSpeedCtrl.setFanSpeed(0);
					} else {
						fanSpeedCtrl.setFanSpeed(48);

					}
				}

			}
			else if(opModeCtrl.opMode == 3 && fanSpeedCtrl.fanSpeed == 0)	{

				// Fan mode with speed 0 is moved to the first supported speed in the order 4, 3,
				// 2, 1, 0.
				if( fanSpeedCtrl.isSupportFanSpeed(4) )	{
					fanSpeedCtrl.setFanSpeed( 4 );
				}
				else if(fanSpeedCtrl.isSupportFanSpeed(3)) {
					fanSpeedCtrl.setFanSpeed(3);
				}
				else if(fanSpeedCtrl.isSupportFanSpeed(2)) {
					fanSpeedCtrl.setFanSpeed(2);
				}
				else if(fanSpeedCtrl.isSupportFanSpeed(1)) {
					fanSpeedCtrl.setFanSpeed(1);
				}
				else if(fanSpeedCtrl.isSupportFanSpeed(0)) {
					fanSpeedCtrl.setFanSpeed(0);
				}
				else {
					fanSpeedCtrl.setFanSpeed(48);
				}
			}
			else if(opModeCtrl.opMode != 0 && opModeCtrl.opMode != 2 )	{
				
				if( !fanSpeedCtrl.isSupportFanSpeed(fanSpeedCtrl.fanSpeed) )	{

					if( fanSpeedCtrl.isSupportFanSpeed( 4 ) )	{
						fanSpeedCtrl.setFanSpeed( 4 );
					}
					else if(fanSpeedCtrl.isSupportFanSpeed(3)) {
						fanSpeedCtrl.setFanSpeed(3);
					}
					else if(fanSpeedCtrl.isSupportFanSpeed(2)) {
						fanSpeedCtrl.setFanSpeed(2);
					}
					else if(fanSpeedCtrl.isSupportFanSpeed(1)) {
						fanSpeedCtrl.setFanSpeed(1);
					}
					else if(fanSpeedCtrl.isSupportFanSpeed(0)) {
						fanSpeedCtrl.setFanSpeed(0);
					}
					else {
						fanSpeedCtrl.setFanSpeed(48);
					}
				}
			}
			else if( fanSpeedCtrl.isSupportFanSpeed(0) )	{
				fanSpeedCtrl.setFanSpeed( 0 );
			}
			else if(fanSpeedCtrl.isSupportFanSpeed(4)) {
				fanSpeedCtrl.setFanSpeed(4);
			}
			else if(fanSpeedCtrl.isSupportFanSpeed(3)) {
				fanSpeedCtrl.setFanSpeed(3);
			}
			else if(fanSpeedCtrl.isSupportFanSpeed(2)) {
				fanSpeedCtrl.setFanSpeed(2);
			}
			else if(fanSpeedCtrl.isSupportFanSpeed(1)) {
				fanSpeedCtrl.setFanSpeed(1);
			}
			else {
				fanSpeedCtrl.setFanSpeed(48);
			}

			// Runs for every branch, including the ones that left the speed unchanged.
			setPreviousOpModeData_FanSpeed();
		}
	}
		
	/**
	 * Clamps the reference control in two steps: first to the current mode's range, then to the
	 * cool limits (modes 1, 2, 15) or heat limits (modes 4, 16), so the limits win. Auto gets only
	 * the mode step, and fan mode gets neither. The saved entry is updated and true returned only
	 * if at least one step reported a change.
	 */
	public boolean modifySetTemp() {
		if( temperatureCtrl == null && temperatureCtrlWaterOut == null)
			return false;

		boolean bRet1 = false;
		boolean bRet2 = false;
		boolean bRet3 = false;

		IndoorTemperatureControl realTempControl = null;

		if (setTempReference) {
			realTempControl = temperatureCtrl;
		} else {
			realTempControl = temperatureCtrlWaterOut;
		}

		// If the selected control is absent, nothing is clamped even when the other control
		// exists.
		if (realTempControl == null) return false;

		if(opModeCtrl.opMode == 1 )	{
			bRet1 = realTempControl.modifySetTempByCoolMode();
		}
		else if (opModeCtrl.opMode == 2 ){
			bRet1 = realTempControl.modifySetTempByDryMode();
		}
		else if( opModeCtrl.opMode == 4 )	{
			bRet1 = realTempControl.modifySetTempByHeatMode();
		}
		else if( opModeCtrl.opMode == 0)	{
			bRet1 = realTempControl.modifySetTempByAutoMode();
		}
		else if( opModeCtrl.opMode == 15 )	{
			bRet1 = realTempControl.modifySetTempByStorageCoolMode();
		}
		else if( opModeCtrl.opMode == 16)	{
			bRet1 = realTempControl.modifySetTempByStorageHeatMode();
		}
		
		if(opModeCtrl.opMode == 1  ||
						opModeCtrl.opMode == 2 ||
						opModeCtrl.opMode == 15 )	{
			bRet2 = realTempControl.modifySetTempByCoolLowTempLimit();
			bRet3 = realTempControl.modifySetTempByCoolHighTempLimit();
		}
		else if(opModeCtrl.opMode == 4 ||
				opModeCtrl.opMode == 16)	{
			bRet2 = realTempControl.modifySetTempByHeatLowTempLimit();
			bRet3 = realTempControl.modifySetTempByHeatHighTempLimit();
		}
		
		if( !bRet1 && !bRet2 && !bRet3 )
			return false;
		
		setPreviousOpModeData_SetTemp();
		
		return true;
	}
		
	/**
	 * The mode control adjusts its own mode limit first, so the set temperature is clamped for the
	 * resulting mode.
	 */
	public void modifyOpModeLimit()	{
		opModeCtrl.modifyOpModeLimit();
		modifySetTemp();
	}
	
	
	

	/**
	 * Deep-copies every non-null sub-control and saved entry, so the clone can be changed without
	 * affecting this agent. setTempReference is copied explicitly after the base clone.
	 */
	public Object clone() {
		
		IndoorControlAgent o = (IndoorControlAgent) super.clone();
		if( o != null )	{
			if( this.opModeCtrl != null )
				o.opModeCtrl = (IndoorOpModeControl) this.opModeCtrl.clone();
			if( this.temperatureCtrl != null )
				o.temperatureCtrl = (IndoorTemperatureControl) this.temperatureCtrl.clone();
			if( this.temperatureCtrlWaterOut != null )
				o.temperatureCtrlWaterOut = (IndoorTemperatureControl) this.temperatureCtrlWaterOut.clone();
			if( this.fanSpeedCtrl != null )
				o.fanSpeedCtrl = (FanSpeedControl) this.fanSpeedCtrl.clone();
			if( this.previousOpModeAuto != null )
				o.previousOpModeAuto = (PreviousOpModeData) this.previousOpModeAuto.clone();
			if( this.previousOpModeAutoWaterOut != null )
				o.previousOpModeAutoWaterOut = (PreviousOpModeData) this.previousOpModeAutoWaterOut.clone();
			if( this.previousOpModeCool != null )
				o.previousOpModeCool = (PreviousOpModeData) this.previousOpModeCool.clone();
			if( this.previousOpModeCoolWaterOut != null )
				o.previousOpModeCoolWaterOut = (PreviousOpModeData) this.previousOpModeCoolWaterOut.clone();
			if( this.previousOpModeHeat != null )
				o.previousOpModeHeat = (PreviousOpModeData) this.previousOpModeHeat.clone();
			if( this.previousOpModeHeatWaterOut != null )
				o.previousOpModeHeatWaterOut = (PreviousOpModeData) this.previousOpModeHeatWaterOut.clone();
			if( this.previousOpModeDry != null )
				o.previousOpModeDry = (PreviousOpModeData) this.previousOpModeDry.clone();
			if( this.previousOpModeFan != null )
				o.previousOpModeFan = (PreviousOpModeData) this.previousOpModeFan.clone();
			if( this.previousOpModeStorageCool != null )
				o.previousOpModeStorageCool = (PreviousOpModeData) this.previousOpModeStorageCool.clone();
			if( this.previousOpModeStorageCoolWaterOut != null )
				o.previousOpModeStorageCoolWaterOut = (PreviousOpModeData) this.previousOpModeStorageCoolWaterOut.clone();
			if( this.previousOpModeStorageHeat != null )
				o.previousOpModeStorageHeat = (PreviousOpModeData) this.previousOpModeStorageHeat.clone();
			if( this.previousOpModeStorageHeatWaterOut != null )
				o.previousOpModeStorageHeatWaterOut = (PreviousOpModeData) this.previousOpModeStorageHeatWaterOut.clone();

			o.setTempReference = this.setTempReference;
		}

		return o;
	}

	/**
	 * A null argument counts as equal. The argument is cast to IndoorControlAgent, so passing
	 * another ControlAgent subclass throws ClassCastException. The comparison stops at the first
	 * difference, checking power, mode, main temperature, water-out temperature and fan in that
	 * order. A control is compared only if this side has it, and neither the reference flag nor
	 * the saved entries are compared.
	 */
	public boolean equalControlData(ControlAgent p)	{
		boolean bRet = true;
		if( p == null )
			return true;
		
		IndoorControlAgent pp = (IndoorControlAgent) p;
		if( powerCtrl.onOff != pp.powerCtrl.onOff ) 
			bRet = false;
		else if( !opModeCtrl.equalControlData( pp.opModeCtrl ) )
			bRet = false;
		else if( temperatureCtrl != null && !temperatureCtrl.equalControlData(pp.temperatureCtrl) )
			bRet= false;
		else if( temperatureCtrlWaterOut != null && !temperatureCtrlWaterOut.equalControlData(pp.temperatureCtrlWaterOut) )
			bRet= false;
		else if( fanSpeedCtrl != null && !fanSpeedCtrl.equalControlData(pp.fanSpeedCtrl) )
			bRet = false;
		return bRet;
	}
	
	/**
	 * Recomputes both ranges, then replaces every saved entry's temperature with the matching
	 * control's current default instead of converting it. Water-out entries use the heat default
	 * except cool, as in readytoAgent.
	 */
	public void changeTempScale() {
		if( this.temperatureCtrl != null )	{
			temperatureCtrl.changeTempRange();
		}
		if( this.temperatureCtrlWaterOut != null )	{
			temperatureCtrlWaterOut.changeTempRange();
		}
		
		if( this.usePreviousOpModeData == true )	{
			if( this.previousOpModeAuto != null && this.temperatureCtrl != null )
				this.previousOpModeAuto.setPreviousOpModeTempData( temperatureCtrl.defaultTemp );
			if( this.previousOpModeAutoWaterOut != null && this.temperatureCtrlWaterOut != null )
				this.previousOpModeAutoWaterOut.setPreviousOpModeTempData( temperatureCtrlWaterOut.heatDefaultTempWaterOut );
			if( this.previousOpModeCool != null && this.temperatureCtrl != null )
				this.previousOpModeCool.setPreviousOpModeTempData( temperatureCtrl.defaultTemp );
			if( this.previousOpModeCoolWaterOut != null && this.temperatureCtrlWaterOut != null )
				this.previousOpModeCoolWaterOut.setPreviousOpModeTempData( temperatureCtrlWaterOut.coolDefaultTempWaterOut );
			if( this.previousOpModeDry != null && this.temperatureCtrl != null )
				this.previousOpModeDry.setPreviousOpModeTempData( temperatureCtrl.defaultTemp );
			if( this.previousOpModeFan != null && this.temperatureCtrl != null )
				this.previousOpModeFan.setPreviousOpModeTempData( temperatureCtrl.defaultTemp );
			if( this.previousOpModeHeat != null && this.temperatureCtrl != null )
				this.previousOpModeHeat.setPreviousOpModeTempData( temperatureCtrl.defaultTemp );
			if( this.previousOpModeHeatWaterOut != null && this.temperatureCtrlWaterOut != null )
				this.previousOpModeHeatWaterOut.setPreviousOpModeTempData( temperatureCtrlWaterOut.heatDefaultTempWaterOut );
			if( this.previousOpModeStorageCool != null && this.temperatureCtrl != null )
				this.previousOpModeStorageCool.setPreviousOpModeTempData( temperatureCtrl.defaultTemp );
			if( this.previousOpModeStorageCoolWaterOut != null && this.temperatureCtrlWaterOut != null )
				this.previousOpModeStorageCoolWaterOut.setPreviousOpModeTempData( temperatureCtrlWaterOut.heatDefaultTempWaterOut );
			if( this.previousOpModeStorageHeat != null && this.temperatureCtrl != null )
				this.previousOpModeStorageHeat.setPreviousOpModeTempData( temperatureCtrl.defaultTemp );
			if( this.previousOpModeStorageHeatWaterOut != null && this.temperatureCtrlWaterOut != null )
				this.previousOpModeStorageHeatWaterOut.setPreviousOpModeTempData( temperatureCtrlWaterOut.heatDefaultTempWaterOut );
		}
	}


	public void setAlternativeMode(int alternativeMode) {
		opModeCtrl.setAlternativeMode(alternativeMode);
	}


	public int getAlternativeMode() {
		return opModeCtrl.alternativeMode;
	}

	public int getOpMode() {
		return opModeCtrl.opMode;
	}

	/**
	 * -1000 marks "no main control"; the water-out getter uses the same value.
	 */
	public double getSetTemp() {
		if (temperatureCtrl == null) return -1000;
		return temperatureCtrl.setTemp;
	}

	public double getSetTempWaterOut() {
		if (temperatureCtrlWaterOut == null) return -1000;
		return temperatureCtrlWaterOut.setTemp;
	}

	/**
	 * 48 is also the last-resort speed that modifyFanSpeed applies, so callers cannot tell "no fan
	 * control" from that speed by this value alone.
	 */
	public int getFanSpeed() {
		if (fanSpeedCtrl == null) return 48;
		return fanSpeedCtrl.fanSpeed;
	}

	/**
	 * Applies the mode without the unit-type filters and the changeableOpMode check of
	 * changeOpMode, and leaves the alternative mode alone. It then restores, clamps and notifies
	 * in the same order.
	 */
	public boolean setOpMode(int changeMode) {
		boolean bRet = false;

		bRet = opModeCtrl.setOpMode(changeMode);
		if (bRet) {
			changePreviousOpModeData();
			modifySetTemp();
			modifyFanSpeed();

			opModeCtrl.controlDataUpdate(5);
		}

		return bRet;
	}

	/**
	 * Writes straight into the mode control, with no clamping or listener notification.
	 */
	public void setAutoMode_OpMode(int changeMode) {
		opModeCtrl.autoMode_OpMode = changeMode;
	}
	public int getAutoMode_OpMode() {
		return opModeCtrl.autoMode_OpMode;
	}

	/**
	 * True when any of the four limits is applied and the relevant limit differs by more than
	 * 1e-07 from its outer bound. A unit with both cool and heat checks heat-high against its max
	 * or cool-low against its min, while heat-only and cool-only units check just their own side.
	 * For example, heatHighTempLimit 28 with max 30 counts as limited, while 30 and 30 does not. A
	 * unit with neither mode returns false.
	 */
	public boolean isControledTempLimit() {
		boolean bRet = false;
		if (setTempReference) {
			if ((temperatureCtrl != null) && ((temperatureCtrl.isApplyCoolHighTempLimit() || temperatureCtrl.isApplyCoolLowTempLimit()) ||
					(temperatureCtrl.isApplyHeatHighTempLimit() || temperatureCtrl.isApplyHeatLowTempLimit()))) {
				if (opModeCtrl.useCoolMode && opModeCtrl.useHeatMode) {
					bRet = Math.abs(temperatureCtrl.heatHighTempLimit - temperatureCtrl.heatHighTempLimitMax) > 1e-07 ||
							Math.abs(temperatureCtrl.coolLowTempLimit - temperatureCtrl.coolLowTempLimitMin) > 1e-07;

				} else if (!opModeCtrl.useCoolMode && opModeCtrl.useHeatMode) {
					bRet = Math.abs(temperatureCtrl.heatHighTempLimit - temperatureCtrl.heatHighTempLimitMax) > 1e-07;

				} else if (opModeCtrl.useCoolMode && !opModeCtrl.useHeatMode) {
					bRet = Math.abs(temperatureCtrl.coolLowTempLimit - temperatureCtrl.coolLowTempLimitMin) > 1e-07;
				}
			}
		} else {
			if ((temperatureCtrlWaterOut != null) && ((temperatureCtrlWaterOut.isApplyCoolHighTempLimit() || temperatureCtrlWaterOut.isApplyCoolLowTempLimit()) ||
					(temperatureCtrlWaterOut.isApplyHeatHighTempLimit() || temperatureCtrlWaterOut.isApplyHeatLowTempLimit()))) {
				if (opModeCtrl.useCoolMode && opModeCtrl.useHeatMode) {
					bRet = Math.abs(temperatureCtrlWaterOut.heatHighTempLimit - temperatureCtrlWaterOut.heatHighTempLimitMax) > 1e-07 ||
							Math.abs(temperatureCtrlWaterOut.coolLowTempLimit - temperatureCtrlWaterOut.coolLowTempLimitMin) > 1e-07;
				} else if (!opModeCtrl.useCoolMode && opModeCtrl.useHeatMode) {
					bRet = Math.abs(temperatureCtrlWaterOut.heatHighTempLimit - temperatureCtrlWaterOut.heatHighTempLimitMax) > 1e-07;
				} else if (opModeCtrl.useCoolMode && !opModeCtrl.useHeatMode) {
					bRet = Math.abs(temperatureCtrlWaterOut.coolLowTempLimit - temperatureCtrlWaterOut.coolLowTempLimitMin) > 1e-07;
				}
			}
		}
		return bRet;
	}

	/**
	 * Cool-only version of the check: an applied cool limit and cool mode support are both
	 * required, and only cool-low is compared with its minimum.
	 */
	public boolean isControlCoolTempLimit() {
		boolean bRet = false;
		if (setTempReference ) {
			if ((temperatureCtrl != null) && (temperatureCtrl.isApplyCoolHighTempLimit() || temperatureCtrl.isApplyCoolLowTempLimit()) && opModeCtrl.useCoolMode) {
				bRet = Math.abs(temperatureCtrl.coolLowTempLimit - temperatureCtrl.coolLowTempLimitMin) > 1e-07;
			}
		} else {
			if ((temperatureCtrlWaterOut != null) && (temperatureCtrlWaterOut.isApplyCoolHighTempLimit() || temperatureCtrlWaterOut.isApplyCoolLowTempLimit()) && opModeCtrl.useCoolMode) {
				bRet = Math.abs(temperatureCtrlWaterOut.coolLowTempLimit - temperatureCtrlWaterOut.coolLowTempLimitMin) > 1e-07;
			}
		}
		return bRet;
	}

	/**
	 * Heat-only version: an applied heat limit and heat mode support are both required, and only
	 * heat-high is compared with its maximum.
	 */
	public boolean isControlHeatTempLimit() {
		boolean bRet = false;
		if (setTempReference ) {
			if ((temperatureCtrl != null) && (temperatureCtrl.isApplyHeatHighTempLimit() || temperatureCtrl.isApplyHeatLowTempLimit()) && opModeCtrl.useHeatMode) {
				bRet = Math.abs(temperatureCtrl.heatHighTempLimit - temperatureCtrl.heatHighTempLimitMax) > 1e-07;
			}
		} else {
			if ((temperatureCtrlWaterOut != null) && (temperatureCtrlWaterOut.isApplyHeatHighTempLimit() || temperatureCtrlWaterOut.isApplyHeatLowTempLimit()) && opModeCtrl.useHeatMode) {
				bRet = Math.abs(temperatureCtrlWaterOut.heatHighTempLimit - temperatureCtrlWaterOut.heatHighTempLimitMax) > 1e-07;
			}
		}
		return bRet;

	}





	/**
	 * Unit type 67 always reports 48, whatever the mode control stores.
	 */
	public int getOpModeLimit() {
		if (unitType == 67) return 48;
		return opModeCtrl.opModeLimit;
	}

	/**
	 * Unlike changeOpModeLimit, it restores saved data and adjusts both temperature and fan, but
	 * it does not call the mode control's modifyOpModeLimit.
	 */
	public boolean setOpModeLimit(int value) {
		boolean bRet = opModeCtrl.setOpModeLimit(value);
		if (bRet) {
			changePreviousOpModeData();
			modifySetTemp();
			modifyFanSpeed();
		}

		return bRet;
	}

	/**
	 * Skips the changeableFanSpeed check and the modifyFanSpeed pass that changeFanSpeed performs;
	 * it only records the speed and sends update code 10.
	 */
	public boolean setFanSpeed(int changeFanSpeed) {
		boolean bRet = false;
		if (fanSpeedCtrl != null)	{
			bRet = fanSpeedCtrl.setFanSpeed(changeFanSpeed);
			if( bRet )	{

				setPreviousOpModeData_FanSpeed();
				(fanSpeedCtrl).controlDataUpdate( 10 );
			}
		}
		return bRet;
	}

	/**
	 * Stores and records the value without clamping or notification; changeSetTemp adds both. It
	 * refuses when the water-out control is the reference and the mode is 0, even though the main
	 * control exists.
	 */
	public boolean setSetTemp(double setTemp) {
		boolean bRet = false;

		if(temperatureCtrl != null) {
			if (!setTempReference && opModeCtrl.opMode == 0) return bRet;
			bRet = temperatureCtrl.setSetTemp(setTemp);
			if (bRet) {
				setPreviousOpModeData_SetTemp();
			}
		}

		return bRet;
	}

	/**
	 * Has no auto-mode refusal. Its recording goes through setPreviousOpModeData_SetTemp like the
	 * main setter.
	 */
	public boolean setSetTempWaterOut(double setTemp) {
		boolean bRet = false;

		if(temperatureCtrlWaterOut != null) {
			bRet = temperatureCtrlWaterOut.setSetTemp(setTemp);
			if (bRet) {
				setPreviousOpModeData_SetTemp();
			}
		}

		return bRet;
	}

	/**
	 * The eight limit setters that follow change only the limit. Unlike the change methods, they
	 * never re-clamp the set temperature.
	 */
	public boolean setCoolLowTempLimit(double value) {
		boolean bRet = false;
		if (temperatureCtrl != null) {
			bRet = temperatureCtrl.setCoolLowTempLimit(value);
		}
		return bRet;
	}

	public boolean setCoolHighTempLimit(double value) {
		boolean bRet = false;
		if (temperatureCtrl != null) {
			bRet = temperatureCtrl.setCoolHighTempLimit(value);
		}
		return bRet;
	}
	public boolean setHeatHighTempLimit(double value) {
		boolean bRet = false;
		if (temperatureCtrl != null) {
			bRet = temperatureCtrl.setHeatHighTempLimit(value);
		}
		return bRet;
	}
	public boolean setHeatLowTempLimit(double value) {
		boolean bRet = false;
		if (temperatureCtrl != null) {
			bRet = temperatureCtrl.setHeatLowTempLimit(value);
		}
		return bRet;
	}


	public boolean setCoolLowTempLimitWaterOut(double value) {
		boolean bRet = false;
		if (temperatureCtrlWaterOut != null) {
			bRet = temperatureCtrlWaterOut.setCoolLowTempLimit(value);
		}
		return bRet;
	}
	public boolean setCoolHighTempLimitWaterOut(double value) {
		boolean bRet = false;
		if (temperatureCtrlWaterOut != null) {
			bRet = temperatureCtrlWaterOut.setCoolHighTempLimit(value);
		}
		return bRet;
	}
	public boolean setHeatHighTempLimitWaterOut(double value) {
		boolean bRet = false;
		if (temperatureCtrlWaterOut != null) {
			bRet = temperatureCtrlWaterOut.setHeatHighTempLimit(value);
		}
		return bRet;
	}
	public boolean setHeatLowTempLimitWaterOut(double value) {
		boolean bRet = false;
		if (temperatureCtrlWaterOut != null) {
			bRet = temperatureCtrlWaterOut.setHeatLowTempLimit(value);
		}
		return bRet;
	}

	/**
	 * The limit getters return the stored limit of the named control, or -1000 when that control
	 * is absent.
	 */
	public double getCoolLowTempLimit() {
		if( temperatureCtrl != null ) {
			return temperatureCtrl.coolLowTempLimit;
		} else {
			return -1000;
		}
	}

	public double getCoolHighTempLimit() {
		if( temperatureCtrl != null ) {
			return temperatureCtrl.coolHighTempLimit;
		} else {
			return -1000;
		}
	}

	public double getHeatHighTempLimit() {
		if( temperatureCtrl != null ) {
			return temperatureCtrl.heatHighTempLimit;
		} else {
			return -1000;
		}
	}

	public double getHeatLowTempLimit() {
		if( temperatureCtrl != null ) {
			return temperatureCtrl.heatLowTempLimit;
		} else {
			return -1000;
		}
	}

	public double getCoolLowTempLimitWaterOut() {
		if( temperatureCtrlWaterOut != null ) {
			return temperatureCtrlWaterOut.coolLowTempLimit;
		} else {
			return -1000;
		}
	}

	public double getCoolHighTempLimitWaterOut() {
		if( temperatureCtrlWaterOut != null ) {
			return temperatureCtrlWaterOut.coolHighTempLimit;
		} else {
			return -1000;
		}
	}

	public double getHeatHighTempLimitWaterOut() {
		if( temperatureCtrlWaterOut != null ) {
			return temperatureCtrlWaterOut.heatHighTempLimit;
		} else {
			return -1000;
		}
	}
	public double getHeatLowTempLimitWaterOut() {
		if( temperatureCtrlWaterOut != null ) {
			return temperatureCtrlWaterOut.heatLowTempLimit;
		} else {
			return -1000;
		}
	}

	public boolean isSupportFanSpeed() {
		if (fanSpeedCtrl != null) {
			return fanSpeedCtrl.isSupportFanSpeed();
		} else {
			return false;
		}
	}

	/**
	 * True if either control exists, even when the one chosen by setTempReference is absent.
	 */
	public boolean isSupportSetTemp()	{
		if (temperatureCtrl == null && temperatureCtrlWaterOut == null) {
			return false;
		} else {
			return true;
		}
	}


	public boolean isUseDualSetTemperature() {
		return useDualSetTemperature;
	}

	public void setUseDualSetTemperature(boolean useDualSetTemperature) {
		this.useDualSetTemperature = useDualSetTemperature;
	}

	// Cool temperature limit ranges

	public double getIndoorMaxCoolLowTempLimit() {
		// The highest allowed cool-low limit is the smaller of the current cool-high limit and the
		// configured maximum, so low cannot pass high. For example, coolHigh 26 with
		// coolLowTempLimitMax 30 gives 26.
		if( temperatureCtrl != null ) {
			return Math.min(temperatureCtrl.coolHighTempLimit, temperatureCtrl.coolLowTempLimitMax);
		} else {
			return -1000;
		}
	}

	public void setIndoorMaxCoolLowTempLimit(double value) {
		if( temperatureCtrl != null ) {
			 // These setters change only the stored bound. Current limits and the set temperature
			 // are not re-checked against it.
			 temperatureCtrl.coolLowTempLimitMax = value;
		}
	}

	public double getIndoorMaxCoolLowTempLimitWaterOut() {
		if( temperatureCtrlWaterOut != null ) {
			return Math.min(temperatureCtrlWaterOut.coolHighTempLimit, temperatureCtrlWaterOut.coolLowTempLimitMax);
		} else {
			return -1000;
		}
	}
	public void setIndoorMaxCoolLowTempLimitWaterOut(double value) {
		if( temperatureCtrlWaterOut != null ) {
			temperatureCtrlWaterOut.coolLowTempLimitMax = value;
		}
	}

	public double getIndoorMinCoolLowTempLimit() {
		if( temperatureCtrl != null ) {
			// The lowest allowed cool-low limit is the larger of the cool mode minimum and the
			// configured minimum. For example, coolTempMin 18 with coolLowTempLimitMin 16 gives
			// 18.
			return Math.max(temperatureCtrl.coolTempMin, temperatureCtrl.coolLowTempLimitMin);
		} else {
			return -1000;
		}
	}

	public void setIndoorMinCoolLowTempLimit(double value) {
		if( temperatureCtrl != null ) {
			temperatureCtrl.coolLowTempLimitMin = value;
		}
	}

	public double getIndoorMinCoolLowTempLimitWaterOut() {
		if( temperatureCtrlWaterOut != null ) {
			return Math.max(temperatureCtrlWaterOut.coolTempMin, temperatureCtrlWaterOut.coolLowTempLimitMin);
		} else {
			return -1000;
		}
	}

	public void setIndoorMinCoolLowTempLimitWaterOut(double value) {
		if( temperatureCtrlWaterOut != null ) {
			temperatureCtrlWaterOut.coolLowTempLimitMin = value;
		}
	}

	public double getIndoorMaxCoolHighTempLimit() {
		if( temperatureCtrl != null ) {
			// The cool-high limit cannot exceed either the cool mode maximum or its own configured
			// maximum, so the smaller of the two is used.
			return Math.min(temperatureCtrl.coolTempMax, temperatureCtrl.coolHighTempLimitMax);
		} else {
			return -1000;
		}
	}

	public void setIndoorMaxCoolHighTempLimit(double value) {
		if( temperatureCtrl != null ) {
			temperatureCtrl.coolHighTempLimitMax = value;
		}
	}

	public double getIndoorMaxCoolHighTempLimitWaterOut() {
		if( temperatureCtrlWaterOut != null ) {
			return Math.min(temperatureCtrlWaterOut.coolTempMax, temperatureCtrlWaterOut.coolHighTempLimitMax);
		} else {
			return -1000;
		}
	}
	public void setIndoorMaxCoolHighTempLimitWaterOut(double value) {
		if( temperatureCtrlWaterOut != null ) {
			temperatureCtrlWaterOut.coolHighTempLimitMax = value;
		}
	}
	public double getIndoorMinCoolHighTempLimit() {
		if( temperatureCtrl != null ) {
			// The cool-high limit cannot go below the current cool-low limit. For example,
			// coolLowTempLimit 22 with coolHighTempLimitMin 20 gives 22.
			return Math.max(temperatureCtrl.coolLowTempLimit, temperatureCtrl.coolHighTempLimitMin);
		} else {
			return -1000;
		}
	}
	public void setIndoorMinCoolHighTempLimit(double value) {
		if( temperatureCtrl != null ) {
			temperatureCtrl.coolHighTempLimitMin = value;
		}
	}
	public double getIndoorMinCoolHighTempLimitWaterOut() {
		if( temperatureCtrlWaterOut != null ) {
			return Math.max(temperatureCtrlWaterOut.coolLowTempLimit, temperatureCtrlWaterOut.coolHighTempLimitMin);
		} else {
			return -1000;
		}
	}

	public void setIndoorMinCoolHighTempLimitWaterOut(double value) {
		if( temperatureCtrlWaterOut != null ) {
			temperatureCtrlWaterOut.coolHighTempLimitMin = value;
		}
	}

	// Heat temperature limit ranges

	public double getIndoorMaxHeatLowTempLimit() {
		// The heat bounds below use the same pattern as the cool ones. For example, heat-low is
		// capped by the smaller of the current heat-high limit and heatLowTempLimitMax.
		if( temperatureCtrl != null ) {
			return Math.min(temperatureCtrl.heatHighTempLimit, temperatureCtrl.heatLowTempLimitMax);
		} else {
			return -1000;
		}
	}

	public void setIndoorMaxHeatLowTempLimit(double value) {
		if( temperatureCtrl != null ) {
			temperatureCtrl.heatLowTempLimitMax = value;
		}
	}

	public double getIndoorMaxHeatLowTempLimitWaterOut() {
		if( temperatureCtrlWaterOut != null ) {
			return Math.min(temperatureCtrlWaterOut.heatHighTempLimit, temperatureCtrlWaterOut.heatLowTempLimitMax);
		} else {
			return -1000;
		}
	}
	public void setIndoorMaxHeatLowTempLimitWaterOut(double value) {
		if( temperatureCtrlWaterOut != null ) {
			temperatureCtrlWaterOut.heatLowTempLimitMax = value;
		}
	}
	public double getIndoorMinHeatLowTempLimit() {
		if( temperatureCtrl != null ) {
			// Larger of the heat mode minimum and the configured heat-low minimum.
			return Math.max(temperatureCtrl.heatTempMin, temperatureCtrl.heatLowTempLimitMin);
		} else {
			return -1000;
		}
	}

	public void setIndoorMinHeatLowTempLimit(double value) {
		if( temperatureCtrl != null ) {
			temperatureCtrl.heatLowTempLimitMin = value;
		}
	}

	public double getIndoorMinHeatLowTempLimitWaterOut() {
		if( temperatureCtrlWaterOut != null ) {
			return Math.max(temperatureCtrlWaterOut.heatTempMin, temperatureCtrlWaterOut.heatLowTempLimitMin);
		} else {
			return -1000;
		}
	}
	public void setIndoorMinHeatLowTempLimitWaterOut(double value) {
		if( temperatureCtrlWaterOut != null ) {
			temperatureCtrlWaterOut.heatLowTempLimitMin = value;
		}
	}
	public double getIndoorMaxHeatHighTempLimit() {
		if( temperatureCtrl != null ) {
			// Smaller of the heat mode maximum and the configured heat-high maximum.
			return Math.min(temperatureCtrl.heatTempMax, temperatureCtrl.heatHighTempLimitMax);
		} else {
			return -1000;
		}
	}
	public void setIndoorMaxHeatHighTempLimit(double value) {
		if( temperatureCtrl != null ) {
			temperatureCtrl.heatHighTempLimitMax = value;
		}
	}

	public double getIndoorMaxHeatHighTempLimitWaterOut() {
		if( temperatureCtrlWaterOut != null ) {
			return Math.min(temperatureCtrlWaterOut.heatTempMax, temperatureCtrlWaterOut.heatHighTempLimitMax);
		} else {
			return -1000;
		}
	}
	public void setIndoorMaxHeatHighTempLimitWaterOut(double value) {
		if( temperatureCtrlWaterOut != null ) {
			temperatureCtrlWaterOut.heatHighTempLimitMax = value;
		}
	}
	public double getIndoorMinHeatHighTempLimit() {
		if( temperatureCtrl != null ) {
			// Larger of the current heat-low limit and the configured heat-high minimum, so high
			// cannot fall below low.
			return Math.max(temperatureCtrl.heatLowTempLimit, temperatureCtrl.heatHighTempLimitMin);
		} else {
			return -1000;
		}
	}
	public void setIndoorMinHeatHighTempLimit(double value) {
		if( temperatureCtrl != null ) {
			temperatureCtrl.heatHighTempLimitMin = value;
		}
	}

	public double getIndoorMinHeatHighTempLimitWaterOut() {
		if( temperatureCtrlWaterOut != null ) {
			return Math.max(temperatureCtrlWaterOut.heatLowTempLimit, temperatureCtrlWaterOut.heatHighTempLimitMin);
		} else {
			return -1000;
		}
	}
	public void setIndoorMinHeatHighTempLimitWaterOut(double value) {
		if( temperatureCtrlWaterOut != null ) {
			temperatureCtrlWaterOut.heatHighTempLimitMin = value;
		}
	}


	//Opmode MaxTemp, MinTemp
	public double getHeatModeMaxTemp() {
		// The mode range getters from here on follow setTempReference. They return -1000 when the
		// selected control is absent, even if the other one exists.
		if (setTempReference) {
			if (temperatureCtrl != null) return temperatureCtrl.heatTempMax;
		} else {
			if (temperatureCtrlWaterOut != null) return temperatureCtrlWaterOut.heatTempMax;
		}
		return -1000;
	}
	public void setHeatModeMaxTemp(double value) {
		// Also moves the heat-high limit's ceiling to the new maximum, so the limit range follows
		// the mode range. The set temperature is not re-clamped.
		if (setTempReference) {
			if (temperatureCtrl != null) {
				temperatureCtrl.heatTempMax = value;
				temperatureCtrl.heatHighTempLimitMax = value;
			}
		} else {
			if (temperatureCtrlWaterOut != null) {
				temperatureCtrlWaterOut.heatTempMax = value;
				temperatureCtrlWaterOut.heatHighTempLimitMax = value;
			}
		}
	}

	public double getHeatModeMinTemp() {
		if (setTempReference) {
			if (temperatureCtrl != null) return temperatureCtrl.heatTempMin;
		} else {
			if (temperatureCtrlWaterOut != null) return temperatureCtrlWaterOut.heatTempMin;
		}
		return -1000;
	}
	public void setHeatModeMinTemp(double value) {
		// Also moves the heat-low limit's floor to the new minimum.
		if (setTempReference) {
			if (temperatureCtrl != null) {
				temperatureCtrl.heatTempMin = value;
				temperatureCtrl.heatLowTempLimitMin = value;
			}
		} else {
			if (temperatureCtrlWaterOut != null) {
				temperatureCtrlWaterOut.heatTempMin = value;
				temperatureCtrlWaterOut.heatLowTempLimitMin = value;
			}
		}
	}
	public double getStorageHeatModeMaxTemp() {
		if (setTempReference) {
			if (temperatureCtrl != null) return temperatureCtrl.storageHeatTempMax;
		} else {
			if (temperatureCtrlWaterOut != null) return temperatureCtrlWaterOut.storageHeatTempMax;
		}
		return -1000;
	}
	public void setStorageHeatModeMaxTemp(double value) {
		// The storage, dry and auto range setters change only the mode range and leave every limit
		// bound untouched.
		if (setTempReference) {
			if (temperatureCtrl != null)  {
				temperatureCtrl.storageHeatTempMax = value;
			}
		} else {
			if (temperatureCtrlWaterOut != null)  {
				temperatureCtrlWaterOut.storageHeatTempMax = value;
			}
		}
	}
	public double getStorageHeatModeMinTemp() {
		if (setTempReference) {
			if (temperatureCtrl != null) return temperatureCtrl.storageHeatTempMin;
		} else {
			if (temperatureCtrlWaterOut != null) return temperatureCtrlWaterOut.storageHeatTempMin;
		}
		return -1000;
	}
	public void setStorageHeatModeMinTemp(double value) {
		if (setTempReference) {
			if (temperatureCtrl != null)  {
				temperatureCtrl.storageHeatTempMin = value;
			}
		} else {
			if (temperatureCtrlWaterOut != null)  {
				temperatureCtrlWaterOut.storageHeatTempMin = value;
			}
		}
	}
	public double getCoolModeMaxTemp() {

		if (setTempReference) {
			if (temperatureCtrl != null) return temperatureCtrl.coolTempMax;
		} else {
			if (temperatureCtrlWaterOut != null) return temperatureCtrlWaterOut.coolTempMax;
		}
		return -1000;
	}
	public double getCoolModeMinTemp() {
		if (setTempReference) {
			if (temperatureCtrl != null) return temperatureCtrl.coolTempMin;
		} else {
			if (temperatureCtrlWaterOut != null) return temperatureCtrlWaterOut.coolTempMin;
		}
		return -1000;
	}

	public void setCoolModeMaxTemp(double value) {
		// Also moves the cool-high limit's ceiling, as setHeatModeMaxTemp does for heat.
		if (setTempReference) {
			if (temperatureCtrl != null) {
				temperatureCtrl.coolTempMax = value;
				temperatureCtrl.coolHighTempLimitMax  = value;
			}
		} else {
			if (temperatureCtrlWaterOut != null) {
				temperatureCtrlWaterOut.coolTempMax = value;
				temperatureCtrlWaterOut.coolHighTempLimitMax = value;
			}
		}
	}

	public void setCoolModeMinTemp(double value) {
		// Also moves the cool-low limit's floor to the new minimum.
		if (setTempReference) {
			if (temperatureCtrl != null) {
				temperatureCtrl.coolTempMin = value;
				temperatureCtrl.coolLowTempLimitMin = value;
			}
		} else {
			if (temperatureCtrlWaterOut != null) {
				temperatureCtrlWaterOut.coolTempMin = value;
				temperatureCtrlWaterOut.coolLowTempLimitMin = value;
			}
		}
	}



	public void setDryModeMaxTemp(double value) {
		if (setTempReference) {
			if (temperatureCtrl != null) temperatureCtrl.dryTempMax = value;
		} else {
			if (temperatureCtrlWaterOut != null) temperatureCtrlWaterOut.dryTempMax = value;
		}
	}
	public void setDryModeMinTemp(double value) {
		if (setTempReference) {
			if (temperatureCtrl != null) temperatureCtrl.dryTempMin = value;
		} else {
			if (temperatureCtrlWaterOut != null) temperatureCtrlWaterOut.dryTempMin = value;
		}

	}

	public double getStorageCoolModeMaxTemp() {
		if (setTempReference) {
			if (temperatureCtrl != null) return temperatureCtrl.storageCoolTempMax;
		} else {
			if (temperatureCtrlWaterOut != null) return temperatureCtrlWaterOut.storageCoolTempMax;
		}
		return -1000;
	}

	public void setStorageCoolModeMaxTemp(double value) {
		if (setTempReference) {
			if (temperatureCtrl != null) temperatureCtrl.storageCoolTempMax = value;
		} else {
			if (temperatureCtrlWaterOut != null) temperatureCtrlWaterOut.storageCoolTempMax = value;
		}
	}


	public double getStorageCoolModeMinTemp() {
		if (setTempReference) {
			if (temperatureCtrl != null) return temperatureCtrl.storageCoolTempMin;
		} else {
			if (temperatureCtrlWaterOut != null) return temperatureCtrlWaterOut.storageCoolTempMin;
		}
		return -1000;
	}
	public void setStorageCoolModeMinTemp(double value) {
		if (setTempReference) {
			if (temperatureCtrl != null) temperatureCtrl.storageCoolTempMin = value;
		} else {
			if (temperatureCtrlWaterOut != null) temperatureCtrlWaterOut.storageCoolTempMin = value;
		}
	}

	public double getAutoModeMaxTemp() {
		if (setTempReference) {
			if (temperatureCtrl != null) return temperatureCtrl.autoTempMax;
		} else {
			if (temperatureCtrlWaterOut != null) return temperatureCtrlWaterOut.autoTempMax;
		}
		return -1000;
	}
	public void setAutoModeMaxTemp(double value) {
		if (setTempReference) {
			if (temperatureCtrl != null) temperatureCtrl.autoTempMax = value;
		} else {
			if (temperatureCtrlWaterOut != null) temperatureCtrlWaterOut.autoTempMax = value;
		}
	}

	public double getAutoModeMinTemp() {
		if (setTempReference) {
			if (temperatureCtrl != null) return temperatureCtrl.autoTempMin;
		} else {
			if (temperatureCtrlWaterOut != null) return temperatureCtrlWaterOut.autoTempMin;
		}
		return -1000;
	}
	public void setAutoModeMinTemp(double value) {
		if (setTempReference) {
			if (temperatureCtrl != null) temperatureCtrl.autoTempMin = value;
		} else {
			if (temperatureCtrlWaterOut != null) temperatureCtrlWaterOut.autoTempMin = value;
		}
	}

	public double getDryModeMaxTemp() {
		if (setTempReference) {
			if (temperatureCtrl != null) return temperatureCtrl.dryTempMax;
		} else {
			if (temperatureCtrlWaterOut != null) return temperatureCtrlWaterOut.dryTempMax;
		}
		return -1000;
	}

	public double getDryModeMinTemp() {
		if (setTempReference) {
			if (temperatureCtrl != null) return temperatureCtrl.dryTempMin;
		} else {
			if (temperatureCtrlWaterOut != null) return temperatureCtrlWaterOut.dryTempMin;
		}
		return -1000;
	}

	public double getDefaultTemp() {
		if (setTempReference) {
			if (temperatureCtrl != null) return temperatureCtrl.defaultTemp;
		} else {
			if (temperatureCtrlWaterOut != null) {
				// For the water-out control only mode 1 uses the cool default. Every other mode,
				// storage cool included, gets the heat default.
				if (opModeCtrl.opMode == 1) {
					return temperatureCtrlWaterOut.coolDefaultTempWaterOut;
				} else {
					return temperatureCtrlWaterOut.heatDefaultTempWaterOut;
				}
			}
		}
		return -1000;
	}



	public int getOpModeLimitDeviceOption() {
		return opModeCtrl.opModeLimitDeviceOption;
	}

	public void setOpModeLimitDeviceOption(int opModeLimitOption) {
		opModeCtrl.opModeLimitDeviceOption = opModeLimitOption;
	}

	public boolean isSupportMode(int opMode) {
		return opModeCtrl.isSupportMode(opMode);
	}

	public boolean isSupportFanSpeed(int fanSpeed) {
		if (fanSpeedCtrl != null) {
			return fanSpeedCtrl.isSupportFanSpeed(fanSpeed);
		} else {
			return false;
		}
	}

	public boolean isUseModeLimitControl() {
		return opModeCtrl.isUseModeLimitControl();
	}

	public boolean isUseCoolOnlyModeLimit() {
		return opModeCtrl.isUseCoolOnlyModeLimit();
	}

	public boolean isUseHeatOnlyModeLimit() {
		return opModeCtrl.isUseHeatOnlyModeLimit();
	}

	public void setUseModeLimitControl(boolean value) {

		opModeCtrl.setUseModeLimitControl(value);

	}

	public void setUseCoolOnlyModeLimit(boolean value) {

		opModeCtrl.setUseCoolOnlyModeLimit(value);
	}

	public void setUseHeatOnlyModeLimit(boolean value) {

		opModeCtrl.setUseHeatOnlyModeLimit(value);
	}

	/**
	 * Writes an element carrying setTempReference, with one self-closing child per existing
	 * temperature control whose attributes that control appends itself. Mode and fan state are not
	 * written.
	 */
	public void writeXML(StringBuffer xml) {

		xml.append("<IndoorControlAgent ");

		xml.append(new StringBuffer().append("setTempReference='").append(String.valueOf(setTempReference)).append("' >\n").toString());

		if( this.temperatureCtrl != null ) {
			xml.append("<IndoorTempControl ");
			temperatureCtrl.writeXML(xml);
			xml.append("/>\n");
		}
		if( this.temperatureCtrlWaterOut != null ) {
			xml.append("<IndoorTempControlWaterOut ");
			temperatureCtrlWaterOut.writeXML(xml);
			xml.append("/>\n");
		}

		xml.append("</IndoorControlAgent>\n");


	}

	public void readXML(Element element) {

		if( element != null) {
			String attrValue;
			Element subElement;

			// The attribute is looked up under its lower-cased name, and an absent or empty value
			// leaves the field unchanged. Assigning the field directly skips the range refresh
			// that setSetTempReference performs.
			attrValue = element.getAttribute("setTempReference".toLowerCase());
			if (attrValue != null && attrValue.length() > 0) {
				setTempReference = Utility.stringToBoolean(attrValue);
			}


			subElement = element.getFirstChildByTagName("IndoorTempControl");
			// Child data is applied only to controls that already exist, so the create methods
			// must run before readXML or the saved values are dropped.
			if (subElement != null && this.temperatureCtrl != null) {
				temperatureCtrl.readXML(subElement);
			}

			subElement = element.getFirstChildByTagName("IndoorTempControlWaterOut");
			if (subElement != null && this.temperatureCtrlWaterOut != null) {
				temperatureCtrlWaterOut.readXML(subElement);
			}


		}
	}
}
