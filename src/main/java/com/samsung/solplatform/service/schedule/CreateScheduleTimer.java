package com.samsung.solplatform.service.schedule;

import com.samsung.solplatform.service.schedule.comparator.Time;

/**
 * Watches the date and, when it changes, has the ScheduleManager build the new day's schedules
 * (which interrupts this timer and starts a new one). Ends on interrupt.
 */
public class CreateScheduleTimer implements Runnable {
	static final long CHECK_MILLISECOND = 1000;

	private final ScheduleManager scheduleManager;

	public CreateScheduleTimer(ScheduleManager scheduleManager) {
		this.scheduleManager = scheduleManager;
	}

	public void run() {
		String date = Time.getCurrentDate();
		try {
			while (date.equals(Time.getCurrentDate())) {
				Thread.sleep(CHECK_MILLISECOND);
			}
		} catch (InterruptedException e) {
			return;
		}
		scheduleManager.createTodaySchedules();
	}
}
