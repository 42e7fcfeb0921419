/*
 * Contract used by ObserverThread: one call per control request, plus a periodic file-write check.
 */
package com.samsung.solplatform.service.control;

import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.service.IService;

public interface IControlService extends IService {
	void controlDevices(ControlParam controlParam);
	void checkFileWrite();
}
