/*
 * Holds a saved set temperature and fan speed, defaulting to 24 and 4. Constructors and setters
 * fill in one or both values, and no change events are raised.
 */
package com.samsung.solplatform.datamanager.data.controlfactor;

public class PreviousOpModeData implements Cloneable
{
	protected double setTemp = 24;
	protected int fanSpeed = 4;
	
	/**
	 * Only setTemp is given here, so fanSpeed keeps its default 4. An int argument such as 3
	 * selects the fan-speed constructor instead.
	 */
	public PreviousOpModeData(double _setTemp)
	{
		this.setTemp = _setTemp;
	}
	
	public void setSetTemp(double _setTemp)
	{
		this.setTemp = _setTemp;
	}
	
	public void setFanSpeed(int _fanSpeed)
	{
		this.fanSpeed = _fanSpeed;
	}

	/**
	 * setTemp keeps its default 24.
	 */
	public PreviousOpModeData(int fanSpeed)
	{
		super();
		this.fanSpeed = fanSpeed;
	}

	public PreviousOpModeData(PreviousOpModeData org)
	{
		super();
		this.setTemp = org.setTemp;
		this.fanSpeed = org.fanSpeed;
	}

	public PreviousOpModeData(double setTemp, int fanSpeed)
	{
		super();
		this.setTemp = setTemp;
		this.fanSpeed = fanSpeed;
	}

	public void setPreviousOpModeData(double setTemp, int fanSpeed)
	{
		this.setTemp = setTemp;
		this.fanSpeed = fanSpeed;
	}

	public void setPreviousOpModeTempData(double setTemp)
	{
		this.setTemp = setTemp;		
	}
	
	public void setPreviousOpModeFanspeedData(int fanSpeed)
	{
		this.fanSpeed = fanSpeed;
	}
	
	public double getSetTemp()
	{
		return this.setTemp;
	}
	
	public int getFanSpeed()
	{
		return this.fanSpeed;
	}

	/**
	 * Object.clone already copies both primitive fields. If CloneNotSupportedException is raised,
	 * the stack trace is printed and null is returned.
	 */
	@Override
	public Object clone()
	{
		PreviousOpModeData o = null;
		try
		{
			o = (PreviousOpModeData)super.clone();
			o.setTemp = this.setTemp;
			o.fanSpeed = this.fanSpeed;
		}
		catch(CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		return o;
	}
}
