/*
 * Service contract for starting tracking and for stopping it, with a power-down flag.
 */
package com.samsung.solplatform.service.tracking;

import com.samsung.solplatform.service.IService;

public interface ITrackingService extends IService {
	
	public void startTracking();
	
	public boolean stopTracking(boolean isPowerDown);
}
