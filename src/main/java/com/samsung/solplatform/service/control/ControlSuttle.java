/*
 * Keeps, for one serial channel, the control requests whose targets sit on that channel, and turns
 * them into extra follow-up commands. setControlParam copies a request, keeps only the targets
 * whose address is on serialChannelNo, and queues the copy in controlParamList. For protocol type
 * 2 it then queues derived params: remote-level commands that replace or go with power control
 * when DevelopConfig.controlRemoteLevel1 is set, and set-temperature corrections for units that
 * are past a requested limit. Each private builder scans the target list, keeps the units that
 * match, and queues or returns a param only when it has at least one target. Equality and hashing
 * rest on the channel number alone.
 */
package com.samsung.solplatform.service.control;

import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.config.DevelopConfig;

import java.util.ArrayList;
import java.util.Iterator;

public class ControlSuttle {
	
	public int getSerialChannelNo() {
		return serialChannelNo;
	}
	/**
	 * protocolType is only ever compared with 2 in setControlParam; with any other value only the
	 * filtered copy of a request is queued.
	 */
	public ControlSuttle(int serialChannelNo, int protocolType)
	{
		this.serialChannelNo = serialChannelNo;
		this.protocolType = protocolType;
	}
		
	/**
	 * Returns false and queues nothing when the request has no targets, no control factors, or no
	 * target on this channel; otherwise it queues at least the filtered copy and returns true.
	 * Every target must be a BaseUnit because of the cast.
	 */
	public boolean setControlParam(ControlParam orgParam)
	{
		boolean retbool = true;
		
		if(orgParam.getTargetList().size() == 0)
			return false;
		if(orgParam.getHmControlFactors().size() == 0)
			return false;
		
		// The copy keeps the owner and factors but starts with no targets. For example, targets on
		// channels 1, 1 and 2 give a channel-1 shuttle a copy holding just the two channel-1
		// units.
		ControlParam newParam = new ControlParam(orgParam.getOwner());
		newParam.addControl(orgParam.getHmControlFactors(), orgParam.getRemoteControlRealValue());
		Iterator itr = orgParam.getTargetList().iterator();
		while(itr.hasNext())
		{
			BaseUnit baseUnit = (BaseUnit)itr.next();			
			if(baseUnit.getAddr().getChannelNo() == serialChannelNo)
				newParam.addTarget(baseUnit);
		}

		if(newParam.getTargetList().size() == 0)
			return false;
				
		// The filtered request is queued first, so the list order is: the request, then any
		// remote-level commands, then any limit corrections.
		controlParamList.add(newParam);
		
		if(protocolType == 2)
		{
			// Each lookup is null when the request lacks that key. These values are read before
			// key 17 may be removed below, and the three set-temperature values later decide
			// whether a limit correction is skipped.
			Integer remoteControl		= (Integer)newParam.getHmControlFactors().get(new Integer(17));
			Integer indoorOnOffControl		= (Integer)newParam.getHmControlFactors().get(new Integer(2));
			Integer ervOnOffControl			= (Integer)newParam.getHmControlFactors().get(new Integer(3));
			Integer allOnOffControl			= (Integer)newParam.getHmControlFactors().get(new Integer(1));
			Double setTempControl			= (Double)newParam.getHmControlFactors().get(new Integer(8));
			Double setTempWaterOutControl			= (Double)newParam.getHmControlFactors().get(new Integer(53));
			Double setTempDhwControl		= (Double)newParam.getHmControlFactors().get(new Integer(9));
						
			// The branches are exclusive. The all-power factor wins; with no key 17 present, the
			// individual power factors go through level-1 commands; with key 17 present, it acts
			// only when its value is 1.
			if(DevelopConfig.controlRemoteLevel1)
			{
				if(allOnOffControl != null)						//전체 전원 제어가 있을 경우 실내기/ERV 개별 전원 제어보다 우선한다
				{
					makeControlParam_AllPowerControl(newParam.getOwner(), newParam.getTargetList(), allOnOffControl);
				}
				else if(remoteControl == null)					//리모트 컨트롤 제어가 없을 땐 전원제어를 lv1통해서 할 수있다.
				{
					if(indoorOnOffControl != null || ervOnOffControl != null)
					{
						if(indoorOnOffControl != null)
							makeControlParam_OnlyIndoorPowerControl(newParam.getOwner(), newParam.getTargetList(), indoorOnOffControl);
						if(ervOnOffControl != null)
							makeControlParam_OnlyErvPowerControl(newParam.getOwner(), newParam.getTargetList(), ervOnOffControl);
					}				
				}				
				else if(indoorOnOffControl != null || ervOnOffControl != null)			//Lv 1과 전원제어(2,3) 동시에 왔을 경우
				{
					// A key 17 value other than 1 builds nothing and leaves key 17 in the copy.
					if(remoteControl.intValue() == 1)
					{
						controlPowerAtLv1(newParam.getOwner(), newParam.getTargetList(), indoorOnOffControl, ervOnOffControl);
						// Key 17 is dropped after the split power commands are built; the copy
						// holding it was already added to controlParamList above.
						newParam.getHmControlFactors().remove(new Integer(17));
					}
				}			
				else if(remoteControl != null)						//Lv 1제어만 왔을 경우
				{
					if(remoteControl.intValue() == 1)
				    {
						// This covers units that are already off and units that are already on in
						// two separate params.
						makeControlParam_OnlyRemoteControl(newParam.getOwner(), newParam.getTargetList());						
						newParam.getHmControlFactors().remove(new Integer(17));
					}	
				}
			}
			
			// Each limit key has a matching set-temperature key, and the correction is skipped
			// when the request also sets that temperature directly. Keys 20 and 49 feed the
			// cool-low builder on air set temperature, key 45 does so on water-out, keys 22 and 51
			// feed the heat-high builder, key 47 does so on water-out, and key 24 feeds the DHW
			// builder.
			Double tempLimitControl			= (Double)newParam.getHmControlFactors().get(new Integer(20));
			ControlParam param;
			if(tempLimitControl != null && setTempControl == null)
			{
				param = makeControlParamCoolLowTempLimit(newParam.getTargetList(), tempLimitControl, false);
				if(param != null)
					controlParamList.add(param);
			}
			
			tempLimitControl			= (Double)newParam.getHmControlFactors().get(new Integer(49));
			if(tempLimitControl != null && setTempControl == null)
			{
				param = makeControlParamCoolLowTempLimit(newParam.getTargetList(), tempLimitControl, false);
				if(param != null)
					controlParamList.add(param);
			}
			
			tempLimitControl			= (Double)newParam.getHmControlFactors().get(new Integer(45));
			if(tempLimitControl != null && setTempWaterOutControl == null)
			{
				param = makeControlParamCoolLowTempLimit(newParam.getTargetList(), tempLimitControl, true);
				if(param != null)
					controlParamList.add(param);
			}
			
			tempLimitControl			= (Double)newParam.getHmControlFactors().get(new Integer(22));
			if(tempLimitControl != null && setTempControl == null)
			{
				param = makeControlParamHeatHighTempLimit(newParam.getTargetList(), tempLimitControl, false);
				if(param != null)
					controlParamList.add(param);
			}
			tempLimitControl			= (Double)newParam.getHmControlFactors().get(new Integer(51));
			if(tempLimitControl != null && setTempControl == null)
			{
				param = makeControlParamHeatHighTempLimit(newParam.getTargetList(), tempLimitControl, false);
				if(param != null)
					controlParamList.add(param);
			}
			
			tempLimitControl			= (Double)newParam.getHmControlFactors().get(new Integer(47));
			if(tempLimitControl != null && setTempWaterOutControl == null)
			{
				param = makeControlParamHeatHighTempLimit(newParam.getTargetList(), tempLimitControl, true);
				if(param != null)
					controlParamList.add(param);
			}
			
			// This check depends on setTempDhwControl, not on setTempControl like the air limits.
			tempLimitControl			= (Double)newParam.getHmControlFactors().get(new Integer(24));
			if(tempLimitControl != null && setTempDhwControl == null)
			{
				param = makeControlParamDhwHighTempLimit(newParam.getTargetList(), tempLimitControl);
				if(param != null)
					controlParamList.add(param);
			}
		}
		
		return retbool;
	}
	/**
	 * This refreshes the creation time of every param queued so far, including derived ones.
	 */
	public void resetCreateTime()
	{
		Iterator itr = controlParamList.iterator();
		while(itr.hasNext())
		{
			ControlParam controlParam = (ControlParam)itr.next();
			
			controlParam.resetCreateTime();
		}
	}
	/**
	 * This hashes the string of the channel number, matching equals, so a hash-based collection
	 * holds at most one shuttle per channel.
	 */
	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}
	/**
	 * Only the channel number is compared; protocolType and the queued params are ignored.
	 */
	@Override
	public boolean equals(Object right)
	{
		if (this == right) return true;
	    if (right == null) return false;
	    if (getClass() != right.getClass()) return false;
	    if (right instanceof ControlSuttle)
	    {
	    	ControlSuttle p = (ControlSuttle)right;
	    	if(serialChannelNo == p.getSerialChannelNo())
	    		return true;
	    }

		return false;
	}
	@Override
	public String toString()
	{
		return Integer.toString(serialChannelNo);
	}
	int serialChannelNo;
	int protocolType;
	/**
	 * This is a raw list of ControlParam, in the order setControlParam and the builders add them.
	 */
	ArrayList controlParamList = new ArrayList();
	
	/**
	 * This keeps indoor units in op mode 1 or 2 whose set temperature (or water-out set
	 * temperature when waterOut) is below compareValue, and raises them to it. For example, with a
	 * limit of 18.0 a unit in mode 1 set to 16.0 is kept and sent 18.0, while one set to 20.0 is
	 * left out. It returns null when no unit qualifies.
	 */
	private ControlParam makeControlParamCoolLowTempLimit(ArrayList orgTargetList, double compareValue, boolean waterOut)
	{
		ControlParam retParam;
		
		retParam = new ControlParam();
		
		Iterator iterator = orgTargetList.iterator();
		while(iterator.hasNext())
		{
			BaseUnit pUnit = (BaseUnit)iterator.next();
			if(pUnit == null)
				continue;
			
			if(pUnit instanceof IndoorUnit)
			{
				IndoorUnit indoor = (IndoorUnit)pUnit;
				if(indoor.getIndoorOpMode() == 1 || indoor.getIndoorOpMode() == 2)
				{
					if(waterOut == true)
					{
						// A value of -1000.0 is skipped, so such a unit is never a target.
						if(indoor.getIndoorSetTempWaterOut() != -1000.0 && indoor.getIndoorSetTempWaterOut() < compareValue)
							retParam.addTarget(indoor);
					}
					else
					{
						if(indoor.getIndoorSetTemp() != -1000.0 &&indoor.getIndoorSetTemp() < compareValue)
							retParam.addTarget(indoor);
					}
				}
			}
		}
		
		// The control is added even when no unit matched; that param is then dropped by the null
		// return.
		if(waterOut == true)
			retParam.addControl(53, compareValue);
		else
			retParam.addControl(8, compareValue);
		
		if(retParam.getTargetList().size() == 0)
			retParam = null;
		
		return retParam;
	}
	
	/**
	 * This mirrors the cool-low builder for units in op mode 4, keeping those set above
	 * compareValue. For example, with a limit of 26.0 a unit set to 28.0 is kept and sent 26.0,
	 * while one set to 24.0 is left out.
	 */
	private ControlParam makeControlParamHeatHighTempLimit(ArrayList orgTargetList, double compareValue, boolean waterOut)
	{
		ControlParam retParam;
		
		retParam = new ControlParam();
		
		Iterator iterator = orgTargetList.iterator();
		while(iterator.hasNext())
		{
			BaseUnit pUnit = (BaseUnit)iterator.next();
			if(pUnit == null)
				continue;
			
			if(pUnit instanceof IndoorUnit)
			{
				IndoorUnit indoor = (IndoorUnit)pUnit;
				if(indoor.getIndoorOpMode() == 4)
				{
					if(waterOut == true)
					{
						if(indoor.getIndoorSetTempWaterOut() != -1000.0 && indoor.getIndoorSetTempWaterOut() > compareValue)
							retParam.addTarget(indoor);
					}
					else
					{
						if(indoor.getIndoorSetTemp() != -1000.0 && indoor.getIndoorSetTemp() > compareValue)
							retParam.addTarget(indoor);
					}
				}
			}
		}
		
		if(waterOut == true)
			retParam.addControl(53, compareValue);
		else
			retParam.addControl(8, compareValue);
		
		if(retParam.getTargetList().size() == 0)
			retParam = null;
		
		return retParam;
	}
	
	/**
	 * Unlike the other two builders, this one applies no op-mode filter: any indoor unit whose DHW
	 * set temperature is above the limit, and not -1000.0, is sent key 9 with the limit.
	 */
	private ControlParam makeControlParamDhwHighTempLimit(ArrayList orgTargetList, double compareValue)
	{
		ControlParam retParam;
		
		retParam = new ControlParam();
		
		Iterator iterator = orgTargetList.iterator();
		while(iterator.hasNext())
		{
			BaseUnit pUnit = (BaseUnit)iterator.next();
			if(pUnit == null)
				continue;
			
			if(pUnit instanceof IndoorUnit)
			{
				IndoorUnit indoor = (IndoorUnit)pUnit;
				if(indoor.getDhwSetTemp() != -1000.0 && indoor.getDhwSetTemp() > compareValue)
					retParam.addTarget(indoor);
			}
		}
		
		retParam.addControl(9, compareValue);
		
		if(retParam.getTargetList().size() == 0)
			retParam = null;
		
		return retParam;
	}
	
	/**
	 * Units with device group 1 are cast to IndoorUnit, so that group must hold only IndoorUnit
	 * instances. Only units at remote level 1 are kept, and the level-1 command is added to
	 * powerParam once for each unit kept.
	 */
	private void makeControlParam_AllPowerControl(int owner, ArrayList orgTargetList, int changePower)
	{
		ControlParam powerParam = new ControlParam(owner);
		
		Iterator it = orgTargetList.iterator();
		while(it.hasNext())
		{
			BaseUnit pUnit = (BaseUnit)it.next();
			if(pUnit.getDeviceGroup() == 1)
			{
				if(((IndoorUnit)pUnit).getRemoteLevel() == 1)
				{
					addLv1RemoteControlCommand(powerParam, changePower);
					powerParam.addTarget(pUnit);
				}
			}
		}
		if(powerParam.getTargetList().size() != 0)
			controlParamList.add(powerParam);
	}
	
	/**
	 * This works like the all-power builder but excludes unit types 51 and 54.
	 */
	private void makeControlParam_OnlyIndoorPowerControl(int owner, ArrayList orgTargetList, int changePower)
	{
		ControlParam indoorParam = new ControlParam(owner);
		
		Iterator it = orgTargetList.iterator();
		while(it.hasNext())
		{
			BaseUnit pUnit = (BaseUnit)it.next();
			if(pUnit.getDeviceGroup() == 1)
			{
				if(((IndoorUnit)pUnit).getRemoteLevel() == 1)
				{
					if(((IndoorUnit)pUnit).getUnitType() != 51		&&
					   ((IndoorUnit)pUnit).getUnitType() != 54)		//ERV 제외
					{
						addLv1RemoteControlCommand(indoorParam, changePower);
						indoorParam.addTarget(pUnit);
					}
				}
			}
		}
		if(indoorParam.getTargetList().size() != 0)
			controlParamList.add(indoorParam);
	}
	
	/**
	 * This works like the all-power builder but keeps only unit types 51 and 54.
	 */
	private void makeControlParam_OnlyErvPowerControl(int owner, ArrayList orgTargetList, int changePower)
	{
		ControlParam ervParam = new ControlParam(owner);
		
		Iterator it = orgTargetList.iterator();
		while(it.hasNext())
		{
			BaseUnit pUnit = (BaseUnit)it.next();
			if(pUnit.getDeviceGroup() == 1)
			{
				if(((IndoorUnit)pUnit).getRemoteLevel() == 1)
				{
					if(((IndoorUnit)pUnit).getUnitType() == 51		||
					   ((IndoorUnit)pUnit).getUnitType() == 54)		//ERV만
					{
						addLv1RemoteControlCommand(ervParam, changePower);
						ervParam.addTarget(pUnit);
					}
				}
			}
		}
		if(ervParam.getTargetList().size() != 0)
			controlParamList.add(ervParam);
	}
	
	/**
	 * Operation 0 becomes key 17 with value 0, and operation 1 becomes key 17 with value 2. Any
	 * other value adds no control, yet the callers still add their targets.
	 */
	private void addLv1RemoteControlCommand(ControlParam param, int operation)
	{
		if(operation == 0)
		{
			param.addControl(17, 0, 1);
		}
		else if(operation == 1){
			param.addControl(17, 2, 1);
		}
	}
	
	/**
	 * ERV types 51 and 54 are judged by getErvOnOff and other units by getIndoorOnOff. A unit
	 * whose state is neither 0 nor 1 lands in neither param.
	 */
	private void makeControlParam_OnlyRemoteControl(int owner, ArrayList orgTargetList)
	{
		//첫째는 Off상태인 것들만 분리해서 처리
		ControlParam paramLv0 = new ControlParam(owner);
		paramLv0.addControl(17, 0, 1);
		
		Iterator it = orgTargetList.iterator();
		while(it.hasNext())
		{
			BaseUnit pUnit = (BaseUnit)it.next();
			if(pUnit.getDeviceGroup() == 1)
			{
				if(((IndoorUnit)pUnit).getUnitType() == 51 || ((IndoorUnit)pUnit).getUnitType() == 54)
				{
					if(((IndoorUnit)pUnit).getErvOnOff() == 0)
						paramLv0.addTarget(pUnit);
				}
				else
				{
					if(((IndoorUnit)pUnit).getIndoorOnOff() == 0)
						paramLv0.addTarget(pUnit);			
				}
			}
		}
		if(paramLv0.getTargetList().size() != 0)
			controlParamList.add(paramLv0);
		
		//둘째는 On상태인 것들만 분리해서 처리
		ControlParam paramLv2 = new ControlParam(owner);
		paramLv2.addControl(17, 2, 1);
		
		it = orgTargetList.iterator();
		while(it.hasNext())
		{
			BaseUnit pUnit = (BaseUnit)it.next();
			if(pUnit.getDeviceGroup() == 1)
			{
				if(((IndoorUnit)pUnit).getUnitType() == 51 || ((IndoorUnit)pUnit).getUnitType() == 54)
				{
					if(((IndoorUnit)pUnit).getErvOnOff() == 1)
						paramLv2.addTarget(pUnit);
				}
				else
				{
					if(((IndoorUnit)pUnit).getIndoorOnOff() == 1)
						paramLv2.addTarget(pUnit);			
				}
			}
		}
		if(paramLv2.getTargetList().size() != 0)
			controlParamList.add(paramLv2);
	}
	
	/**
	 * Unlike the makeControlParam_Only builders, this does not check the remote level, so every
	 * group-1 unit of the right type is targeted. Each Integer is unboxed only after its null
	 * check.
	 */
	private void controlPowerAtLv1(int owner, ArrayList orgTargetList, Integer changeIndoorPowerValue, Integer changeErvPowerValue)
	{
		if(changeIndoorPowerValue != null)
		{
			ControlParam paramIndoorControl = new ControlParam(owner);
			addLv1RemoteControlCommand(paramIndoorControl, changeIndoorPowerValue);
			
			Iterator it = orgTargetList.iterator();
			while(it.hasNext())
			{
				BaseUnit pUnit = (BaseUnit)it.next();
				if(pUnit.getDeviceGroup() == 1)
				{
					if(pUnit.getUnitType() != 54 && pUnit.getUnitType() != 51)
					{
						paramIndoorControl.addTarget(pUnit);			
					}
				}
			}
			
			if(paramIndoorControl.getTargetList().size() != 0)
				controlParamList.add(paramIndoorControl);
		}
		if(changeErvPowerValue != null)
		{
			ControlParam paramErvControl = new ControlParam(owner);
			addLv1RemoteControlCommand(paramErvControl, changeErvPowerValue);
			
			Iterator it = orgTargetList.iterator();
			while(it.hasNext())
			{
				BaseUnit pUnit = (BaseUnit)it.next();
				if(pUnit.getDeviceGroup() == 1)
				{
					if(pUnit.getUnitType() == 54 || pUnit.getUnitType() == 51)
					{
						paramErvControl.addTarget(pUnit);			
					}
				}
			}
			if(paramErvControl.getTargetList().size() != 0)
				controlParamList.add(paramErvControl);
		}
	}
}
