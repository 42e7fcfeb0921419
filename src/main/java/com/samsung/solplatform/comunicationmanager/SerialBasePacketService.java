/*
 * Base for a serial channel's packet service. It holds the channel number, protocol type, serial
 * port, tracking store and standby flag, and it owns the parse and retry worker threads.
 * Subclasses set protocolType, implement open, close and getMaker, and may override parser,
 * controlDevices and the other empty hooks. The start methods create a thread only when none
 * exists, and the stop methods set its end flag, interrupt it and wait for it, so a stop followed
 * by a start gives a fresh thread.
 */
package com.samsung.solplatform.comunicationmanager;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.comunicationmanager.maker.Maker;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.TrackingDataMgr;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.rs485.SerialBase;

public abstract class SerialBasePacketService implements IReceiveEvent
{
	protected int serialChannelNo;
	protected int protocolType = 0;
	protected boolean stopReceivePacket = false;
	protected boolean jigTest = false;
	protected SerialBase serialCom = null;
	protected ParseThread parseThread = null;
	protected RetryThread retryThread = null;

	protected TrackingDataMgr trackingDataStorage = null;

	protected boolean bPowerStandbyMode = false;

	/**
	 * Starts as ten 0xFF bytes; getMicomVersionInfo returns this same array.
	 */
	protected byte[] micomVersionInfo = new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};

	public boolean isbPowerStandbyMode()
	{
		return bPowerStandbyMode;
	}

	public void setbPowerStandbyMode(boolean bPowerStandbyMode)
	{
		// The mode and the log line change only when the value differs, so repeated calls with the
		// same value log nothing.
		if (this.bPowerStandbyMode != bPowerStandbyMode)
		{
			this.bPowerStandbyMode = bPowerStandbyMode;

			if (bPowerStandbyMode == true)
				Logger.log(2, "[***** Enter Standby Mode!!! *****]", true);
			else
				Logger.log(2, "[***** Leave Standby Mode!!! *****]", true);
		}
	}

	public void stopReceivePacket(boolean bSet)
	{
		stopReceivePacket = bSet;
	}

	public TrackingDataMgr getTrackingDataMgr()
	{
		return this.trackingDataStorage;
	}

	public boolean isJigTest() {
		return jigTest;
	}

	public void setJigTest(boolean jigTest) {
		this.jigTest = jigTest;
	}

	public SerialBase getSerialCom()
	{
		return serialCom;
	}

	public RetryThread getRetryThread()
	{
		return retryThread;
	}

	public int getProtocolType()
	{
		return protocolType;
	}

	public int getChannelNo()
	{
		return serialChannelNo;
	}

	abstract public void open();
	abstract public void close();

	public void startTracking(TrackingDataMgr obj)
	{

	}
	/**
	 * Clears the stored tracking data before dropping the reference; with no store, this only
	 * reassigns null.
	 */
	public void endTracking()
	{
		if(trackingDataStorage != null)
			trackingDataStorage.clearData();
		trackingDataStorage = null;
	}
	
	public byte[] getMicomVersionInfo()
	{
		return micomVersionInfo;
	}

	abstract public Maker getMaker();

	public void parser(IEPs value)
	{

	}

	public void startRequest()
	{

	}

	// control
	public void controlDevices(ControlParam controlParam)
	{

	}

	public String getKey()
	{
		// For example, channel 2 with protocol type 9 gives COMPONENT_COMUNICATION_MANAGER_2_9.
		return new StringBuffer().append("COMPONENT_COMUNICATION_MANAGER").append("_").append(serialChannelNo).append("_").append(protocolType).toString();
	}
	
	public SerialBasePacketService(int serialChannelNo)
	{
		this.serialChannelNo = serialChannelNo;
	}

	protected void stopRetryThread()
	{
		if (retryThread != null)
		{
			retryThread.setEndFlag(true);

			if (retryThread.isAlive())
				retryThread.interrupt();

			try
			{
				// join has no timeout, so this waits until run returns; an interrupt of the
				// calling thread is ignored, and the field is cleared either way.
				retryThread.join();
			}
			catch (InterruptedException e)
			{
			}
		}

		retryThread = null;
	}

	protected void startRetryThread()
	{
		if (retryThread == null)
		{
			retryThread = new RetryThread(this);
			retryThread.start();
			retryThread.setName("RetryThread");
		}
	}

	protected void stopParseThread()
	{
		if (parseThread != null)
		{
			parseThread.setEndFlag(true);

			if (parseThread.isAlive())
				parseThread.interrupt();

			try
			{
				parseThread.join();
			}
			catch (InterruptedException e)
			{
			}
		}

		parseThread = null;
	}

	protected void startParseThread()
	{
		if (parseThread == null)
		{
			parseThread = new ParseThread(this);
			parseThread.start();
			parseThread.setName(new StringBuffer().append("ParseThread - ").append(serialChannelNo).append("_").append(protocolType).toString());
		}
	}
}
