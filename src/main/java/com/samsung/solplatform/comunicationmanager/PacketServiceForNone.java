/*
 * Serves a channel with no serial traffic: open, close and received events do nothing, and
 * getMaker returns null. Control requests are not framed into packets here; controlDevices turns
 * them into IEPs events posted through IEPsManager.callback, one for each target unit of a
 * matching type.
 */
package com.samsung.solplatform.comunicationmanager;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForExternalDeviceControl;
import com.samsung.solplatform.comunicationmanager.maker.Maker;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.data.BaseUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PacketServiceForNone extends SerialBasePacketService
{
	public PacketServiceForNone(int channelNo)
	{
		super(channelNo);

		protocolType = 9;
	}

	public void open()
	{
	}

	public void close()
	{
	}

	public Maker getMaker()
	{
		// With a null maker, RetryThread.run skips its whole pass and updateRetryCount skips the
		// CRC, so nothing is ever resent for this service.
		return null;
	}

	// control
	public void controlDevices(ControlParam controlParam)
	{
		ArrayList units = controlParam.getTargetList();
		HashMap controlFactors = controlParam.getHmControlFactors();

		// An empty target list or an empty factor map means there is nothing to post, so no event
		// is raised.
		if(units.size() == 0 || controlFactors.size() == 0)
			return;

		BaseUnit unit;

		Iterator itr = units.iterator();
		while(itr.hasNext())
		{
			unit = (BaseUnit) itr.next();

			if(unit.getUnitType() == 93)
			{ // External Device Controller
				// Factor 300 must map to a Boolean and factor 302 to a Double; another type throws
				// ClassCastException, while a missing key gives null and posts nothing for that
				// unit.
				Boolean power = (Boolean)controlFactors.get(new Integer(300));

				if(power != null)
				{
					IEPsManager.callback(new IEPs("COMPONENT_EXTERNAL_DEVICE_CONTROLLER", 35,
							new IEPsDataForExternalDeviceControl(unit.getAddr(), 300, power)));
				}
			}
			else if(unit.getUnitType() == 95)
			{
				Double temperature = (Double)controlFactors.get(new Integer(302));

				if(temperature != null)
				{
					IEPsManager.callback(new IEPs("COMPONENT_EXTERNAL_DEVICE_CONTROLLER", 35, 
							new IEPsDataForExternalDeviceControl(unit.getAddr(), 302, temperature)));
				}
			}
		}
	}

	public void onReceiveEvent(IEPs value)
	{
	}
}
