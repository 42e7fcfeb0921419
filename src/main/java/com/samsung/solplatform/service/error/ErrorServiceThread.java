package com.samsung.solplatform.service.error;

import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;

import java.util.Enumeration;

/**
 * Runs while the error service runs. Each pass checks every unit for network silence
 * (BaseUnit.checkNetworkError, whose errors reach the service as the units' error listener) and
 * writes the error history when the service has marked its data as changed. Ends on interrupt.
 */
public class ErrorServiceThread extends Thread {
	static final long PERIOD_MILLISECOND = 1000;

	private final ErrorService errorService;

	public ErrorServiceThread(ErrorService errorService) {
		this.errorService = errorService;
	}

	public void run() {
		while (!isInterrupted()) {
			Enumeration units = InstallationDataMgr.getInstance().getHtAllDevices().elements();
			while (units.hasMoreElements()) {
				((BaseUnit) units.nextElement()).checkNetworkError();
			}

			if (errorService.bDataUpdate) {
				errorService.bDataUpdate = false;
				errorService.writeErrorHistory();
			}

			try {
				sleep(PERIOD_MILLISECOND);
			} catch (InterruptedException e) {
				break;
			}
		}
	}
}
