package com.samsung.solplatform.service.schedule;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsConst;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.global.EventIndex;
import com.samsung.solplatform.global.dataenum.ControlSubject;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.service.schedule.comparator.Time;
import com.samsung.solplatform.service.schedule.data.EventInfo;
import com.samsung.solplatform.service.schedule.data.ScheduleData;

import java.util.ArrayList;

/**
 * Walks today's target schedule data in time order. At each event's time (HHMM) its EventInfo is
 * sent as a control of its units to the service manager (COMMANDSET_CONTROL_DEVICE). Ends when
 * the list is done or on interrupt.
 */
public class ScheduleDataRunner implements Runnable {
	static final long CHECK_MILLISECOND = 1000;

	// A copy: ScheduleManager clears and refills the list it passes.
	private final ArrayList scheduleDataList;

	public ScheduleDataRunner(ArrayList todayTargetScheduleDataList) {
		this.scheduleDataList = new ArrayList(todayTargetScheduleDataList);
	}

	public void run() {
		try {
			for (int i = 0; i < scheduleDataList.size(); i++) {
				ScheduleData data = (ScheduleData) scheduleDataList.get(i);

				while (Time.getCurrentTime() < data.getEventInfo().getTime()) {
					Thread.sleep(CHECK_MILLISECOND);
				}

				Logger.log(2, "run schedule : " + data.getScheduleInfoId() + " at " + data.getEventInfo().getTime());
				IEPs ieps = new IEPs("COMPONENT_SCHEDULE_SERVICE", "COMPONENT_SERVICEMANAGER", IEPsConst.COMMANDSET_CONTROL_DEVICE, makeControlParam(data));
				IEPsManager.callback(ieps);
			}
		} catch (InterruptedException e) {
		}
	}

	/**
	 * The event's values as control factors; values that are not set (-1, -1000) are not sent.
	 */
	static ControlParam makeControlParam(ScheduleData data) {
		EventInfo event = data.getEventInfo();
		ControlParam param = new ControlParam(ControlSubject.SCHEDULE);

		param.addControl(EventIndex.INDOOR_POWER, event.getIndoorOperation());
		param.addControl(EventIndex.ERV_POWER, event.getErvOperation());
		param.addControl(EventIndex.DHW_POWER, event.getDhwOperation());
		if (event.getIndoorMode() != -1)
			param.addControl(EventIndex.INDOOR_OPMODE, event.getIndoorMode());
		if (event.getErvMode() != -1)
			param.addControl(EventIndex.ERV_OPMODE, event.getErvMode());
		if (event.getDhwMode() != -1)
			param.addControl(EventIndex.DHW_OPMODE, event.getDhwMode());
		if (event.getIndoorTemp() != -1000)
			param.addControl(EventIndex.INDOOR_SET_TEMP, event.getIndoorTemp());
		if (event.getDhwTemp() != -1000)
			param.addControl(EventIndex.DHW_SET_TEMP, event.getDhwTemp());
		if (event.getWaterOutTemp() != -1000)
			param.addControl(EventIndex.INDOOR_SET_TEMP_WATEROUT, event.getWaterOutTemp());
		if (event.getFanSpeed() != -1)
			param.addControl(EventIndex.INDOOR_FANSPEED, event.getFanSpeed());
		if (event.getErvFanSpeed() != -1)
			param.addControl(EventIndex.ERV_FANSPEED, event.getErvFanSpeed());
		if (event.getRemoteControlMode() != -1)
			param.addControl(EventIndex.REMOTE_CONTROL, event.getRemoteControlMode());

		param.addTargetByAddress(data.getUnitList());
		return param;
	}
}
