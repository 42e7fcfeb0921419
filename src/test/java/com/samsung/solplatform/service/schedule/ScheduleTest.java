/*
 * Drives the schedule manager with daily schedules for the IM indoor unit. An event at the current
 * minute must switch the unit on, to cooling at 22. A second event at 2359 must leave that state
 * alone for the next two seconds.
 */
package com.samsung.solplatform.service.schedule;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.samsung.solplatform.Line;
import com.samsung.solplatform.Platform;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.dataenum.OpMode;
import com.samsung.solplatform.service.schedule.comparator.Time;
import com.samsung.solplatform.service.schedule.data.EventInfo;
import com.samsung.solplatform.service.schedule.data.ScheduleInfo;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

/** Schedules control their units at their events' times. */
class ScheduleTest {

	/**
	 * Builds an enabled everyday schedule with one event in event list 0, targeting only the IM
	 * indoor unit. The time takes the same form as Time.getCurrentTime, which is compared with
	 * 2359 below.
	 */
	private static ScheduleInfo schedule(int time, int mode, double temp) {
		EventInfo event = new EventInfo();
		event.setTime(time);
		event.setOperation(1);
		event.setIndoorMode(mode);
		event.setIndoorTemp(temp);
		ScheduleInfo schedule = new ScheduleInfo();
		schedule.setRun(true);
		schedule.setRepeatType(ScheduleInfo.EVERYDAY);
		schedule.getEvents(0).add(event);
		schedule.getUnitList().add(Platform.IM_INDOOR);
		return schedule;
	}

	@Test
	void eventAtTheCurrentMinuteControlsTheUnitAndLaterEventWaits() throws Exception {
		try (Platform platform = new Platform(Platform.IM_ONLY).awaitNormal()) {
			IndoorUnit unit = Platform.unit(Platform.IM_INDOOR);
			// the unit as its last poll reply left it: off, heating at 26
			unit.setIndoorOnOff(0);
			unit.setIndoorOpMode(OpMode.INDOOR_HEAT);
			unit.setIndoorSetTemp(26);
			// At 57 seconds, for example, the six-second sleep lands at 03 seconds of the next
			// minute, so the minute read below does not roll over before the schedules are
			// updated.
			if (Calendar.getInstance().get(Calendar.SECOND) > 55)
				Thread.sleep(6000);

			ScheduleManager manager = ScheduleManager.getInstance();
			int now = Time.getCurrentTime();
			manager.addSchedule(schedule(now, OpMode.INDOOR_COOL, 22));
			// At 2359 the later event would fall in the current minute, so it is left out.
			if (now < 2359)
				manager.addSchedule(schedule(2359, OpMode.INDOOR_HEAT, 28));
			manager.updateSchedules();

			Line.waitFor(() -> unit.getIndoorOnOff() == 1 && unit.getIndoorOpMode() == OpMode.INDOOR_COOL
					&& unit.getIndoorSetTemp() == 22, 10);
			// If the unit still shows cool at 22 after the sleep, the 2359 heat-at-28 event has
			// not fired.
			Thread.sleep(2000);
			assertEquals(OpMode.INDOOR_COOL, unit.getIndoorOpMode());
			assertEquals(22, unit.getIndoorSetTemp());
		}
	}
}
