package com.samsung.solplatform.service.schedule;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.global.dataenum.ControlSubject;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.service.schedule.comparator.Time;
import com.samsung.solplatform.service.schedule.data.EventInfo;
import com.samsung.solplatform.service.schedule.data.ScheduleData;

import java.util.ArrayList;

/**
 * Walks today's target schedule data in time order. At each event's time (HHMM) its EventInfo is
 * sent as a control of its units to the service manager (IEPs command 27). Ends when the list is
 * done or on interrupt.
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
				IEPs ieps = new IEPs("COMPONENT_SCHEDULE_SERVICE", "COMPONENT_SERVICEMANAGER", 27, makeControlParam(data));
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

		param.addControl(2, event.getIndoorOperation());
		param.addControl(3, event.getErvOperation());
		param.addControl(4, event.getDhwOperation());
		if (event.getIndoorMode() != -1)
			param.addControl(5, event.getIndoorMode());
		if (event.getErvMode() != -1)
			param.addControl(6, event.getErvMode());
		if (event.getDhwMode() != -1)
			param.addControl(7, event.getDhwMode());
		if (event.getIndoorTemp() != -1000)
			param.addControl(8, event.getIndoorTemp());
		if (event.getDhwTemp() != -1000)
			param.addControl(9, event.getDhwTemp());
		if (event.getWaterOutTemp() != -1000)
			param.addControl(53, event.getWaterOutTemp());
		if (event.getFanSpeed() != -1)
			param.addControl(11, event.getFanSpeed());
		if (event.getErvFanSpeed() != -1)
			param.addControl(12, event.getErvFanSpeed());
		if (event.getRemoteControlMode() != -1)
			param.addControl(17, event.getRemoteControlMode());

		param.addTargetByAddress(data.getUnitList());
		return param;
	}
}
