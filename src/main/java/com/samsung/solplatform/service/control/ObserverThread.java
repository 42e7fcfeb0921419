/*
 * Runs as a background loop that pushes corrective control requests through the control service
 * about every 40 seconds. Each pass scans the indoor-unit table from InstallationDataMgr:
 * modifyTempLimitDevices sends one set-temperature request per unit, then modifyOpModeLimitDevices
 * sends one shared op-mode request. After that, on a counter, the pass calls checkFileWrite. The
 * loop stops when the end flag is seen at the top of a pass or when the thread is interrupted
 * while sleeping.
 */
package com.samsung.solplatform.service.control;

import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ObserverThread extends Thread {

	IControlService controlService;
	/**
	 * This is volatile so that a setEndFlag call from another thread is seen by run. It is checked
	 * only between passes, so the loop ends after the current sleep unless the thread is also
	 * interrupted.
	 */
	private volatile boolean endFlag = false;
	
	public void setEndFlag(boolean value)
	{
		endFlag = value;
	}
	public ObserverThread(IControlService controlService)
	{
		this.controlService = controlService;
	}
	@Override
	public void run()
	{
		// cnt reaches 3 at the start of the fourth pass and then every third pass: passes 1–3
		// leave it at 1, 2 and 3, pass 4 writes and resets it, and the next write is on pass 7.
		int cnt = 0;
		while(true)
		{
			if(endFlag == true)
				break;
			modifyTempLimitDevices();
			modifyOpModeLimitDevices();		
			
			if(controlService != null)
			{
				if(cnt >= 3)
				{
					controlService.checkFileWrite();
					cnt = 0;
				}	
			}
			
			cnt++;
			
			try
			{
				sleep(40000);
			}
			catch(InterruptedException e)
			{
				break;
			}
		}
	}
	
	/**
	 * Units outside device group 1 or on interface module 2 are skipped. Every other unit gets its
	 * own param with itself as the target, and that param is sent even when no limit flag is set,
	 * in which case it carries no control factor.
	 */
	public void modifyTempLimitDevices()
	{
		IndoorUnit indoorUnit = null;
		
		HashMap htIndoorList = InstallationDataMgr.getInstance().getHtIndoorList();
		Iterator itr = htIndoorList.entrySet().iterator();
		while(itr.hasNext())
		{
			Map.Entry entry = (Map.Entry)itr.next();
			BaseUnit unit = (BaseUnit)entry.getValue();
			if(unit.getDeviceGroup() != 1)
				continue;
			indoorUnit = (IndoorUnit)unit;
			if(indoorUnit.getInterfaceModule() == 2)	//인터페이스 모듈 2는 제외
				continue;
			// Each unit gets its own param with itself as the target.
			ControlParam setTempModifyParam = new ControlParam();
			setTempModifyParam.addTarget(indoorUnit);
			
			// The cool-low flag takes precedence over heat-high. isSetTempReference chooses
			// between air set temperature (key 8) and water-out (key 53), while the DHW limit is
			// added independently.
			if(indoorUnit.isModifyCoolLowTempLimit() == true)
			{	
				if(indoorUnit.isSetTempReference() == true)
					setTempModifyParam.addControl(8, indoorUnit.getIndoorCoolLowTempLimit());
				else
					setTempModifyParam.addControl(53, indoorUnit.getIndoorCoolLowTempLimitWaterOut());
			}
			else if(indoorUnit.isModifyHeatHighTempLimit() == true)
			{	
				if(indoorUnit.isSetTempReference() == true)
					setTempModifyParam.addControl(8, indoorUnit.getIndoorHeatHighTempLimit());
				else
					setTempModifyParam.addControl(53, indoorUnit.getIndoorHeatHighTempLimitWaterOut());
			}
			if(indoorUnit.isModifyDhwTempLimit() == true)
			{
				setTempModifyParam.addControl(9, indoorUnit.getDhwHighTempLimit());
			}
			if(controlService != null)
				controlService.controlDevices(setTempModifyParam);
		}
	}

	/**
	 * This builds a single param shared by all flagged units and sends it once per pass.
	 */
	public void modifyOpModeLimitDevices()
	{
		IndoorUnit indoorUnit = null;
		boolean bFindError = false;
		boolean bFindUnit = false;
		
		ControlParam modifyOpModeParam = new ControlParam();
		
		HashMap htIndoorList = InstallationDataMgr.getInstance().getHtIndoorList();
		Iterator itr = htIndoorList.entrySet().iterator();
		while(itr.hasNext())
		{
			Map.Entry entry = (Map.Entry)itr.next();
			BaseUnit unit = (BaseUnit)entry.getValue();
			if(unit.getInterfaceModule() == 2)	//인터페이스 모듈 2는 제외
				continue;
			if(unit.getDeviceGroup() != 1)
				continue;
			
			indoorUnit = (IndoorUnit)unit;		
			if(indoorUnit.getInterfaceModule() == 2)
				continue;
			
			if(indoorUnit.isModifyOpModeLimitCoolOnly() == true)
			{
				modifyOpModeParam.addTarget(indoorUnit);			
				bFindUnit = true;
			}
			if(indoorUnit.isModifyOpModeLimitHeatOnly() == true)
			{
				modifyOpModeParam.addTarget(indoorUnit);			
				bFindUnit = true;
			}
			// Error 161 marks the pass as having found a unit but does not add that unit as a
			// target.
			if(indoorUnit.getErrorCode() == 161)
			{
				bFindError = true;
				bFindUnit = true;
			}
		}
		if(bFindUnit == true)	//대상이 하나라도 있을 때만 제어 값을 추가한다.
		{
			if(bFindError == true)
				modifyOpModeParam.addControl(2, 0);
			
			// Key 5 with value 3 is added whenever any unit was found; key 2 with value 0 is added
			// beside it only when error 161 was seen.
			modifyOpModeParam.addControl(5, 3);			
		}
		
		if(controlService != null)
			controlService.controlDevices(modifyOpModeParam);
	}
	
	
}
