/*
 * Holds on/off, value and availability state for a set of optional features, plus several
 * chiller-related flags. Most features pair a "use" or "support" flag, which says whether the
 * feature is available, with a value field for its current setting. Value setters usually act only
 * when their availability flag is on and the new value differs. When they act, they store the
 * value, pass a fixed event index to the inherited controlDataUpdate and return true; otherwise
 * they return false and leave the state unchanged. Callers must therefore turn a feature's use
 * flag on before setting its value, or the value is dropped. Many availability setters also raise
 * changedOption, and equalControlData compares a fixed subset of fields against another instance.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

public class OptionDataControl extends BaseControl
{
	/**
	 * Set to true by the use-flag setters for human sensor, SPI, silence, humidity,
	 * humidification, outer cooling, OA intake, clean-up, auto-clean, vacancy and enter-room, and
	 * by setDischargeTempEnable; no method in this class sets it back to false.
	 */
	protected boolean changedOption;
	protected boolean humanSensor;
	protected boolean spi;
	/**
	 * While true, setSpi refuses every change, even when useSpi is on.
	 */
	protected boolean readOnlySpi;
	protected int currentHumidity;
	protected int desiredHumidity;
	protected int desiredHumidityPercent;
	protected int currentHumidityPercent;
	protected boolean oaIntake;
	protected boolean outerCooling;
	protected boolean humidification;
	protected boolean cleanUp;
	protected boolean autoClean;
	protected boolean stillAirControl = false;
	protected boolean slience;
	protected boolean useHumanSensor = false;
	protected boolean useSpi = false;
	protected boolean useHumidity;
	protected boolean useOaIntake;
	protected boolean useOuterCooling;
	protected boolean useHumidification;
	protected boolean useCleanUp;
	protected boolean useAutoClean;
	protected boolean useStillAirControl = false;
    protected boolean supportDischargeTemp;
	protected boolean dischargeTempEnable;
	protected boolean useSlience;
	protected boolean supportVancancyStatus;
	protected boolean supportEnterRoomStatus;
	protected boolean useVacancyStatus = false;
	protected boolean useEnterRoomStatus = false;
	/**
	 * Changed only through setVacancyStatus, which does not check supportVancancyStatus.
	 */
	protected int vacancyStatus = 0x30;
	protected int vacancyOpMode = 0x01;
	protected int vacancyFanSpeed = 0x04;
	protected double vacancySetTemp = 20.0;
	protected int enterRoomOpMode = 0x01;
	protected int enterRoomFanSpeed = 0x04;
	protected double enterRoomSetTemp = 20.0;
	protected boolean canChillerSilentControl = false;
	protected boolean canDemandControl = false;
	protected boolean canWaterLawControl = false;
	protected boolean canProtectSnowControl = false;
	protected boolean canSprinklingControl = false;
	protected boolean canOnOffControl = true;
	protected boolean canSetTempControl = true;
	protected boolean canModeControl = true;
	protected boolean enableChillerControl = true;
	/**
	 * Kept even while demand control is off; getDemandControlValue hides it behind 255 in that
	 * case.
	 */
	protected int demandControlValue = 100;
	protected boolean useChillerSilentControl = false;
	protected boolean useDemandControl = false;
	protected boolean useProtectSnowControl = false;
	protected boolean useSprinklingControl = false;
	protected boolean useWaterLawControl = false;
	protected boolean antiFreeze = false;
	protected int groupMcc = 0;
	protected int moduleMcc = 0;
	/**
	 * Meaningful only while both useHumanSensor and useMdsOption are on; setMdsOption resets it to
	 * 0 when either flag is off.
	 */
	protected int mdsOption = 0;
	protected boolean useMdsOption = false;
	
	/**
	 * Reports false while useStillAirControl is off, whatever value is stored, so a value set
	 * earlier reappears when the flag is turned back on.
	 */
	public boolean isStillAirControl()
	{
		boolean bRet = false;
		
		if (useStillAirControl)
		{
			bRet = stillAirControl;
		}
		
		return bRet;
	}
	
	/**
	 * Ignored while useStillAirControl is off; a real change passes event index 84.
	 */
	public boolean setStillAirControl(boolean stillAirControl)
	{
		boolean bRet = false;
		
		if(useStillAirControl && this.stillAirControl != stillAirControl)
		{
			this.stillAirControl = stillAirControl;
	        controlDataUpdate(84);
	        bRet = true;
		}
		
		return bRet;
	}
	
	public boolean isUseStillAirControl()
	{
		return useStillAirControl;
	}
	
	/**
	 * Unlike most use-flag setters, this one raises no event and leaves changedOption untouched.
	 */
	public void setUseStillAirControl( boolean useStillAirControl )
	{
		this.useStillAirControl = useStillAirControl;
	}

	public boolean isUseProtectSnowControl()
	{
		return useProtectSnowControl;
	}

	/**
	 * Does not consult canProtectSnowControl; any actual change passes event index 77.
	 */
	public boolean setUseProtectSnowControl(boolean value)
	{
		if (useProtectSnowControl != value)
		{
			useProtectSnowControl = value;
	        controlDataUpdate(77);
			return true;
		}
		return false;
	}
	
	public boolean isEnableChillerControl()
	{
		return enableChillerControl;
	}

	/**
	 * Plain assignment with no event; no setter in this class reads this flag.
	 */
	public void setEnableChillerControl(boolean value)
	{
		enableChillerControl = value;
	}

	/**
	 * The can* flags are plain assignments that raise no event, and no setter in this class checks
	 * them before acting.
	 */
	public boolean isCanChillerSilentControl() {
		return canChillerSilentControl;
	}

	public void setCanChillerSilentControl(boolean canNightSilentControl) {
		this.canChillerSilentControl = canNightSilentControl;
	}

	public boolean isCanDemandControl() {
		return canDemandControl;
	}

	public void setCanDemandControl(boolean canDemandControl) {
		this.canDemandControl = canDemandControl;
	}

	public boolean isCanWaterLawControl() {
		return canWaterLawControl;
	}

	public void setCanWaterLawControl(boolean canWaterLawControl) {
		this.canWaterLawControl = canWaterLawControl;
	}

	public boolean isCanProtectSnowControl() {
		return canProtectSnowControl;
	}

	public void setCanProtectSnowControl(boolean canProtectSnowControl) {
		this.canProtectSnowControl = canProtectSnowControl;
	}

	public boolean isCanSprinklingControl()
	{
		return canSprinklingControl;
	}

	public void setCanSprinklingControl(boolean canSprinklingControl)
	{
		this.canSprinklingControl = canSprinklingControl;
	}

	public boolean isCanOnOffControl() {
		return canOnOffControl;
	}

	public void setCanOnOffControl(boolean canOnOffControl) {
		this.canOnOffControl = canOnOffControl;
	}

	public boolean isCanSetTempControl() {
		return canSetTempControl;
	}

	public void setCanSetTempControl(boolean canSetTempControl) {
		this.canSetTempControl = canSetTempControl;
	}

	public boolean isCanModeControl() {
		return canModeControl;
	}

	public void setCanModeControl(boolean canModeControl) {
		this.canModeControl = canModeControl;
	}

	public boolean isUseWaterLawControl()
	{
		return useWaterLawControl;
	}

	/**
	 * Not gated by canWaterLawControl; any actual change passes event index 78.
	 */
	public boolean setUseWaterLawControl(boolean value)
	{
		if( useWaterLawControl != value)
		{
			useWaterLawControl = value;
	       	controlDataUpdate(78);
			return true;
		}
		return false;
	}

	/**
	 * Returns 255 instead of the stored value while demand control is off. For example, with
	 * useDemandControl false and demandControlValue 100 the result is 255; with it true the result
	 * is 100.
	 */
	public int getDemandControlValue()
	{
		int retValue = 0;
		
		if (useDemandControl)
		{
			retValue = this.demandControlValue;
		}
		else
		{
			retValue = 255;
		}
		
		return retValue;
	}

	/**
	 * Ignored while useDemandControl is off, so a value must be set after enabling demand control;
	 * a real change passes event index 74.
	 */
	public boolean setDemandControlValue(int demandControlValue)
	{
		boolean bRet = false;
		
		if (useDemandControl && this.demandControlValue != demandControlValue)
		{
			this.demandControlValue = demandControlValue;
			controlDataUpdate(74);
			bRet = true;
		}
		return bRet;
	}

	public boolean isUseChillerSilentControl()
	{
		return useChillerSilentControl;
	}

	/**
	 * Changes the flag directly, without checking canChillerSilentControl; any actual change
	 * passes event index 75.
	 */
	public boolean setUseChillerSilentControl(boolean value)
	{
		if (useChillerSilentControl != value)
		{
			useChillerSilentControl = value;
	        controlDataUpdate(75);
			return true;
		}
		return false;
	}

	public boolean isUseDemandControl()
	{
		return useDemandControl;
	}

	/**
	 * Turning this on makes getDemandControlValue return the stored value instead of 255, and lets
	 * setDemandControlValue take effect; any actual change passes event index 76.
	 */
	public boolean setUseDemandControl(boolean value)
	{
		if (useDemandControl != value)
		{
			useDemandControl = value;
	        controlDataUpdate(76);
			return true;
		}
		return false;
	}
	
	public boolean isUseSprinklingControl()
	{
		return useSprinklingControl;
	}

	public boolean setUseSprinklingControl(boolean value)
	{
		if (useSprinklingControl != value)
		{
			useSprinklingControl = value;
	        controlDataUpdate(79);
			return true;
		}
		return false;
	}

	/**
	 * Not gated by any use flag; any actual change passes event index 82.
	 */
	public boolean setAntiFreeze(boolean value)
	{
		if (antiFreeze != value)
		{
			antiFreeze = value;
	       	controlDataUpdate(82);
			return true;
		}
		return false;
	}
	
	public boolean isAntiFreeze()
	{
		return antiFreeze;
	}
	
	public int getGroupMcc()
	{
		return groupMcc;
	}

	/**
	 * groupMcc and moduleMcc are stored as given without a range check and pass event indexes 80
	 * and 81.
	 */
	public boolean setGroupMcc(int value)
	{
		if (groupMcc != value)
		{
			groupMcc = value;
	       	controlDataUpdate(80);
			return true;
		}
		return false;
	}
	
	public int getModuleMcc()
	{
		return moduleMcc;
	}

	public boolean setModuleMcc(int value)
	{
		if (moduleMcc != value)
		{
			moduleMcc = value;
	       	controlDataUpdate(81);
			return true;
		}
		return false;
	}

	public boolean isUseOuterCooling()
	{
		return useOuterCooling;
	}

	/**
	 * This flag gates both reading and writing of useVacancyStatus.
	 */
	public boolean isSupportVancancyStatus() {
		return supportVancancyStatus;
	}

	public void setSupportVancancyStatus(boolean supportVancancyStatus) {
		this.supportVancancyStatus = supportVancancyStatus;
	}

	public boolean isSupportEnterRoomStatus() {
		return supportEnterRoomStatus;
	}

	public void setSupportEnterRoomStatus(boolean supportEnterRoomStatus) {
		this.supportEnterRoomStatus = supportEnterRoomStatus;
	}

	public int getEnterRoomOpMode() {
	    return enterRoomOpMode;
    }

	/**
	 * Unlike changeEnterRoomOpMode, this stores the value silently, with no event and no
	 * comparison; the same holds for the other set/change pairs below.
	 */
	public void setEnterRoomOpMode(int enterRoomOpMode) {
	    this.enterRoomOpMode = enterRoomOpMode;
    }

	/**
	 * Returns true and passes event index 71 only when the mode actually differs; it is not gated
	 * by supportEnterRoomStatus or useEnterRoomStatus.
	 */
	public boolean changeEnterRoomOpMode(int enterRoomOpMode) {
		boolean bRet = false;
	    if (this.enterRoomOpMode != enterRoomOpMode) {
	    	this.enterRoomOpMode = enterRoomOpMode;
			controlDataUpdate(71);
			bRet = true;
	    }
	    return bRet;
    }

	public int getEnterRoomFanSpeed() {
	    return enterRoomFanSpeed;
    }

	public void setEnterRoomFanSpeed(int enterRoomFanSpeed) {
	    this.enterRoomFanSpeed = enterRoomFanSpeed;
    }

	public boolean changeEnterRoomFanSpeed(int enterRoomFanSpeed) {
		boolean bRet = false;

	    if (this.enterRoomFanSpeed != enterRoomFanSpeed) {
	    	this.enterRoomFanSpeed = enterRoomFanSpeed;
			controlDataUpdate(73);
			bRet = true;
	    }
	    return bRet;
    }

	public double getEnterRoomSetTemp() {
	    return enterRoomSetTemp;
    }

	public void setEnterRoomSetTemp(double enterRoomSetTemp) {
	    this.enterRoomSetTemp = enterRoomSetTemp;
    }

	public boolean changeEnterRoomSetTemp(double enterRoomSetTemp) {
		boolean bRet = false;

	    if (this.enterRoomSetTemp != enterRoomSetTemp) {
	    	this.enterRoomSetTemp = enterRoomSetTemp;
			controlDataUpdate(72);
			bRet = true;
	    }
	    return bRet;
    }

	public int getVacancyOpMode() {
	    return vacancyOpMode;
    }

	public void setVacancyOpMode(int vacancyOpMode) {
	    this.vacancyOpMode = vacancyOpMode;
    }

	/**
	 * Passes event index 68 on a real change; the fan-speed and temperature variants use 70 and
	 * 69.
	 */
	public boolean changeVacancyOpMode(int vacancyOpMode) {
		boolean bRet = false;

	    if (this.vacancyOpMode != vacancyOpMode) {
	    	this.vacancyOpMode = vacancyOpMode;
			controlDataUpdate(68);
			bRet = true;
	    }
	    return bRet;
    }

	public int getVacancyFanSpeed() {
	    return vacancyFanSpeed;
    }

	public void setVacancyFanSpeed(int vacancyFanSpeed) {
	    this.vacancyFanSpeed = vacancyFanSpeed;
    }

	public boolean changeVacancyFanSpeed(int vacancyFanSpeed) {
		boolean bRet = false;

	    if (this.vacancyFanSpeed != vacancyFanSpeed) {
	    	this.vacancyFanSpeed = vacancyFanSpeed;
			controlDataUpdate(70);
			bRet = true;
	    }
	    return bRet;
    }

	public double getVacancySetTemp() {
	    return vacancySetTemp;
    }

	public void setVacancySetTemp(double vacancySetTemp) {
	    this.vacancySetTemp = vacancySetTemp;
    }

	/**
	 * Compares doubles exactly, so 20.0 against 20.000001 counts as a change.
	 */
	public boolean changeVacancySetTemp(double vacancySetTemp) {
		boolean bRet = false;

	    if (this.vacancySetTemp != vacancySetTemp) {
	    	this.vacancySetTemp = vacancySetTemp;
			controlDataUpdate(69);
			bRet = true;
	    }
	    return bRet;
    }

	public boolean isAutoClean()
	{
		return autoClean;
	}

	/**
	 * Ignored while useAutoClean is off; a real change passes event index 35.
	 */
	public boolean setAutoClean(boolean value)
	{
		if (useAutoClean && autoClean != value)
		{
			autoClean = value;
	        controlDataUpdate(35);
			return true;
		}
		return false;
	}

	public boolean isCleanUp()
	{
		return cleanUp;
	}

	/**
	 * Ignored while useCleanUp is off; a real change passes event index 33.
	 */
	public boolean setCleanUp(boolean value)
	{
		if (useCleanUp && cleanUp != value)
		{
			cleanUp = value;
	        controlDataUpdate(33);
			return true;
		}
		return false;
	}

	public int getVacancyStatus() {
	    return vacancyStatus;
    }

	/**
	 * Reports false whenever supportVancancyStatus is off, even if useVacancyStatus was set while
	 * support was on.
	 */
	public boolean isUseVacancyStatus() {
		if(!supportVancancyStatus){
			return false;
		}else{
			return useVacancyStatus;
		}
	}

	/**
	 * Acts only when vacancy status is supported and the flag differs; it raises changedOption and
	 * passes event index 63, the same index setUseEnterRoomStatus uses.
	 */
	public boolean setUseVacancyStatus(boolean value) {
		if(supportVancancyStatus && useVacancyStatus != value) {
			useVacancyStatus = value;
			changedOption = true;
			controlDataUpdate( 63 );
		    return true;
		}
		else
		    return false;

    }

	public boolean isUseEnterRoomStatus() {
		if (!supportEnterRoomStatus) {
			return false;
		} else {
			return useEnterRoomStatus;
		}
	}

	/**
	 * Mirrors setUseVacancyStatus, gated by supportEnterRoomStatus and also passing event index
	 * 63.
	 */
	public boolean setUseEnterRoomStatus(boolean value) {
		if (supportEnterRoomStatus && useEnterRoomStatus != value) {
			useEnterRoomStatus = value;
			changedOption = true;
			controlDataUpdate(63);
			return true;
		} else
			return false;

	}

	/**
	 * Not gated by any support or use flag; any actual change passes event index 64.
	 */
	public boolean setVacancyStatus(int value)
	{
		if (vacancyStatus != value)
		{
			vacancyStatus = value;
	       	controlDataUpdate(64);
			return true;
		}
		return false;
	}

	public boolean isChangedOption()
	{
		return changedOption;
	}

	public boolean isUseHumanSensor()
	{
		return useHumanSensor;
	}

	/**
	 * Turning the flag off leaves humanSensor and mdsOption stored. isHumanSensor still returns
	 * the old value, while getMdsOption returns 0 until the flag is on again.
	 */
	public boolean setUseHumanSensor(boolean value)
	{
		if (useHumanSensor != value)
		{
			useHumanSensor = value;
			changedOption = true;
	       	controlDataUpdate(40);
			return true;
		}
		return false;
	}

	public boolean isHumanSensor()
	{
		return humanSensor;
	}

    /**
     * Ignored while useHumanSensor is off; a real change passes event index 41.
     */
    public boolean setHumanSensor(boolean value)
    {
        if (useHumanSensor && humanSensor != value) {
            humanSensor = value;
            controlDataUpdate(41);
            return true;
        }
        return false;
    }

    /**
     * Needs both useHumanSensor and useMdsOption, and maps 255 to 0 before comparing. With the
     * sensor on, a change passes event index 98. With it off, the value is stored silently but
     * still returns true. For example, with the sensor off, mdsOption 2 and value 255, it stores 0
     * and returns true with no event. If either flag is off, it resets mdsOption to 0 and returns
     * false.
     */
    public boolean setMdsOption(int value) 
    {
        if (useHumanSensor && useMdsOption) {
            if (value == 255) {
                value = 0;
            }
            if (humanSensor) { // ON
                if (mdsOption != value) {
                    mdsOption = value;
                    controlDataUpdate(98);
                    return true;
                }
            } else { // OFF
                if (mdsOption != value) {
                    mdsOption = value;
                    return true;
                }
            }
        } else {
            mdsOption = 0;
        }
        return false;
    }
    /**
     * Returns 0 unless both useHumanSensor and useMdsOption are on.
     */
    public int getMdsOption() {
        if (useHumanSensor && useMdsOption) {
            return mdsOption;
        }
        return 0;
    }
    public boolean isUseMdsOption() {
        return useMdsOption;
    }
    /**
     * Plain assignment with no event and no changedOption update.
     */
    public void setUseMdsOption(boolean useMdsOption) {
        this.useMdsOption = useMdsOption;
    }

	public boolean isUseSpi()
	{
		return useSpi;
	}

	public boolean setUseSpi(boolean value)
	{
		if (useSpi != value)
		{
			useSpi = value;
			changedOption = true;
	       	controlDataUpdate(26);
			return true;
		}
		return false;
	}

	public boolean isUseSlience()
	{
		return useSlience;
	}

	public boolean setUseSlience(boolean value)
	{
		if (useSlience != value)
		{
			useSlience = value;
			changedOption = true;
			controlDataUpdate(61);
			return true;
		}
		return false;
	}

	
	public boolean isSpi()
	{
		return spi;
	}

	/**
	 * Needs useSpi on and readOnlySpi off; a real change passes event index 27.
	 */
	public boolean setSpi(boolean value)
	{
		if (useSpi && !readOnlySpi && spi != value)
		{
			spi = value;
	       	controlDataUpdate(27);
			return true;
		}
		return false;
	}
	
	public boolean isSlience()
	{
		return slience;
	}
		
	/**
	 * Ignored while useSlience is off; a real change passes event index 62.
	 */
	public boolean setSlience(boolean value)
	{
		if (useSlience && slience != value)
		{
			slience = value;
			controlDataUpdate(62);
			return true;
		}
		return false;
	}

	
	public boolean setUseHumidification(boolean value)
	{
		if (useHumidification != value)
		{
			useHumidification = value;
			changedOption = true;
	       	controlDataUpdate(28);
			return true;
		}
		return false;
	}

	/**
	 * Plain assignment with no event; it only affects later calls to setSpi.
	 */
	public void setReadOnlySpi( boolean readOnlySpi )
	{
		this.readOnlySpi = readOnlySpi;
	}

	/**
	 * Reads the same field as isUseOuterCooling.
	 */
	public boolean isUseOuterCool()
	{
		return useOuterCooling;
	}

	public boolean setUseOuterCooling(boolean value)
	{
		if (useOuterCooling != value)
		{
			useOuterCooling = value;
			changedOption = true;
	        controlDataUpdate(36);
			return true;
		}
		return false;
	}

	public boolean isUseHumidity()
	{
		return useHumidity;
	}

	public boolean setUseHumidity(boolean value)
	{
		if (useHumidity != value)
		{
			useHumidity = value;
			changedOption = true;
	        controlDataUpdate(30);
			return true;
		}
		return false;
	}

	public boolean isUseOaIntake()
	{
		return useOaIntake;
	}

	public boolean setUseOaIntake(boolean value)
	{
		if (useOaIntake != value)
		{
			useOaIntake = value;
			changedOption = true;
	       	controlDataUpdate(38);
			return true;
		}
		return false;
	}

	public boolean isHumidification()
	{
		return humidification;
	}

	/**
	 * Humidification, outer cooling and OA intake each follow the same rule: they are ignored
	 * unless their use flag is on, and pass events 29, 37 and 39 respectively.
	 */
	public boolean setHumidification(boolean value)
	{
		if (useHumidification && humidification != value)
		{
			humidification = value;
	       	controlDataUpdate(29);
			return true;
		}
		return false;
	}

	public boolean isOuterCooling()
	{
		return outerCooling;
	}

	public boolean setOuterCooling(boolean value)
	{		
		if (useOuterCooling && outerCooling != value)
		{
			outerCooling = value;
	       	controlDataUpdate(37);
			return true;
		}
		return false;
	}

	public boolean isUseCleanUp()
	{
		return useCleanUp;
	}

	public boolean setUseCleanUp(boolean value)
	{
		if (useCleanUp != value)
		{
			useCleanUp = value;
			changedOption = true;
			controlDataUpdate(32);
			return true;
		}
		return false;
	}

	public boolean isUseAutoClean()
	{
		return useAutoClean;
	}

	public boolean setUseAutoClean(boolean value)
	{
		if (useAutoClean != value)
		{
			useAutoClean = value;
			changedOption = true;
			controlDataUpdate(34);
			return true;
		}
		return false;
	}

	public boolean isReadOnlySpi()
	{
		return readOnlySpi;
	}

	public int getCurrentHumidity()
	{
		return currentHumidity;
	}

	public boolean isUseHumidification()
	{
		return useHumidification;
	}

	public boolean isOaIntake()
	{
		return oaIntake;
	}

	public boolean setOaIntake(boolean value)
	{
		if (useOaIntake && oaIntake != value)
		{
			oaIntake = value;
	       	controlDataUpdate(39);
			return true;
		}
		return false;
	}

	public int getDesiredHumidity()
	{
		return desiredHumidity;
	}

	/**
	 * Ignored while useHumidity is off; a real change passes event index 31, the same index
	 * setCurrentHumidity uses.
	 */
	public boolean setDesiredHumidity(int value)
	{
		if (useHumidity && desiredHumidity != value)
		{
			desiredHumidity = value;
	       	controlDataUpdate(31);
			return true;
		}
		return false;
	}
	
	public int getDesiredHumidityPercent()
	{
		return desiredHumidityPercent;
	}

	/**
	 * Gated by useHumidity like setDesiredHumidity, but passes event index 85, and the two
	 * desired-humidity fields are stored independently.
	 */
	public boolean setDesiredHumidityPercent(int desiredHumidityPercent)
	{
		if (useHumidity && this.desiredHumidityPercent != desiredHumidityPercent)
		{
			this.desiredHumidityPercent = desiredHumidityPercent;
	       	controlDataUpdate(85);
			return true;
		}
		return false;
	}

	/**
	 * Not gated by useHumidity and returns nothing; a change still passes event index 31.
	 */
	public void setCurrentHumidity(int value)
	{
		if (currentHumidity != value)
		{
			currentHumidity = value;
	       	controlDataUpdate(31);
		}
	}

	/**
	 * Reads supportDischargeTemp; there is no separate use flag for discharge temperature.
	 */
	public boolean isUseDischargeTemp()
	{
		return supportDischargeTemp;
	}

	/**
	 * Writes the same field as setSupportDischargeTemp, and neither of the two raises an event or
	 * changedOption.
	 */
	public boolean setUseDischargeTemp(boolean value)
	{
		if (supportDischargeTemp != value)
		{
			supportDischargeTemp = value;

			return true;
		}
		return false;
	}

	public boolean isSupportDischargeTemp()
	{
		return supportDischargeTemp;
	}

	public boolean setSupportDischargeTemp(boolean value)
	{
		if (supportDischargeTemp != value)
		{
			supportDischargeTemp = value;

			return true;
		}
		return false;
	}

	public boolean isDischargeTempEnable()
	{
		return dischargeTempEnable;
	}

	/**
	 * Ignored unless discharge temperature is supported; a real change raises changedOption and
	 * passes event index 42.
	 */
	public boolean setDischargeTempEnable(boolean value)
	{
		if (supportDischargeTemp && dischargeTempEnable != value)
		{
			dischargeTempEnable = value;
			changedOption = true;
			controlDataUpdate(42);
			return true;
		}
		return false;
	}

	/**
	 * Delegates to BaseControl.clone and narrows the result to this type.
	 */
	public Object clone()
	{
		return (OptionDataControl)super.clone();
	}

	/**
	 * A null argument counts as equal. An argument that is not an OptionDataControl makes the cast
	 * throw ClassCastException.
	 */
	public boolean equalControlData(BaseControl other)
	{
		boolean bRet = true;

		if (other == null)
		{
			return true;
		}

		// The else-if chain stops at the first mismatch. Only the seventeen fields below are
		// compared, so fields such as slience, demandControlValue and the vacancy fields never
		// affect the result.
		OptionDataControl otherOption = (OptionDataControl)other;

		if (this.humanSensor != otherOption.humanSensor)
		{
			bRet = false;
		}
		else if (this.spi != otherOption.spi)
		{
			bRet = false;
		}
		else if (this.desiredHumidity != otherOption.desiredHumidity)
		{
			bRet = false;
		}
		else if (this.oaIntake != otherOption.oaIntake)
		{
			bRet = false;
		}
		else if (this.outerCooling != otherOption.outerCooling)
		{
			bRet = false;
		}
		else if (this.humidification != otherOption.humidification)
		{
			bRet = false;
		}
		else if (this.cleanUp != otherOption.cleanUp)
		{
			bRet = false;
		}
		else if (this.autoClean != otherOption.autoClean)
		{
			bRet = false;
		}
		else if (this.useHumanSensor != otherOption.useHumanSensor)
		{
			bRet = false;
		}
		else if (this.useSpi != otherOption.useSpi)
		{
			bRet = false;
		}
		else if (this.useHumidity != otherOption.useHumidity)
		{
			bRet = false;
		}
		else if (this.useOaIntake != otherOption.useOaIntake)
		{
			bRet = false;
		}
		else if (this.useOuterCooling != otherOption.useOuterCooling)
		{
			bRet = false;
		}
		else if (this.useHumidification != otherOption.useHumidification)
		{
			bRet = false;
		}
		else if (this.useCleanUp != otherOption.useCleanUp)
		{
			bRet = false;
		}
		else if (this.useAutoClean != otherOption.useAutoClean)
		{
			bRet = false;
		}
		else if (this.supportDischargeTemp != otherOption.supportDischargeTemp)
		{
			bRet = false;
		}

		return bRet;
	}
}
