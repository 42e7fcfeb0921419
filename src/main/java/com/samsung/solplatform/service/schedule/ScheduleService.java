package com.samsung.solplatform.service.schedule;

import com.samsung.solplatform.log.Logger;

/**
 * Service wrapper that starts and stops the ScheduleManager singleton.
 */
public class ScheduleService implements IScheduleService {
	private ScheduleManager scheduleManager = null;
	
	/*
	 * start ScheduleService: read schedule data and create today's schedules
	 */
	public void startService(){
		Logger.log(2, "start - Schedule Service");
		
		scheduleManager = ScheduleManager.getInstance();
		
		// Schedules and excluded days must be loaded before createTodaySchedules(), which reads
		// both.
		scheduleManager.readSchedules();
		scheduleManager.readExcludedDays();
		scheduleManager.createTodaySchedules();
	}
	
	/*
	 * check and calculate today is TargetSchedule 
	 */
	public void calcuatorIsTodaySchedule(){
		// Rebuilds today's lists from the current time and date, for example after the date
		// changes.
		ScheduleManager.getInstance().createTodaySchedules();
	}
	
	/*
	 * stop ScheduleService
	 */
	public void stopService(){
		Logger.log(2, "stop - Schedule Service");
		scheduleManager.stopScheduleThreads();
		destroy();
	}
	
	public void destroy(){
		// After this, stopService() would throw on the null field until startService() runs again.
		scheduleManager = null;
	}
}
