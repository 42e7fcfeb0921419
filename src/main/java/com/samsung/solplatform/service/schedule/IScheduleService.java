package com.samsung.solplatform.service.schedule;

import com.samsung.solplatform.service.IService;

/**
 * The schedule service as ServiceManager uses it.
 */
public interface IScheduleService extends IService {
	void calcuatorIsTodaySchedule();
}
