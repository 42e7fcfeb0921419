/*
 * Stores an int on/off value that starts at 1, and calls the inherited controlDataUpdate only when
 * a new value actually differs from the stored one.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

public class PowerControl extends BaseControl
{
	protected int onOff = 1;

	public boolean setOnOff(int value)
	{
		if (onOff != value)
		{
			onOff = value;
	        controlDataUpdate(1);
			return true;
		}
		return false;
	}

	/**
	 * Same as the one-argument form, except the caller chooses the event index. For example,
	 * setOnOff(0, 5) with onOff at 1 stores 0, passes 5 and returns true.
	 */
	public boolean setOnOff(int value, int eventIndex)
	{
		if (onOff != value)
		{
			onOff = value;
	        controlDataUpdate(eventIndex);
			return true;
		}
		return false;
	}

	public Object clone()
	{
		return (PowerControl)super.clone();
	}

	/**
	 * A null argument counts as equal, a non-PowerControl argument makes the cast throw, and only
	 * onOff is compared.
	 */
	public boolean equalControlData(BaseControl other)
	{
		boolean bRet = true;

		if (other == null)
		{
			return true;
		}

		PowerControl otherPower = (PowerControl)other;

		if ( this.onOff != otherPower.onOff)
		{
			bRet = false;
		}

		return bRet;
	}
}
