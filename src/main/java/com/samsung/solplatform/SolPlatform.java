package com.samsung.solplatform;

import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.service.ServiceManager;

/**
 * Starts the platform: system information, the settings resource, the log server (TCP 12000),
 * systemconfig.xml, then the service manager; the service manager is destroyed when the program
 * is stopped.
 */
public class SolPlatform {
	public static final String TARGET_SYSTEM_PROPERTIES = "/targetsystem.properties";

	public static void main(String[] args) {
		DevelopConfig.getSystemInformation();
		TargetSystemConst.openProperties(TARGET_SYSTEM_PROPERTIES);
		Logger.startLogServer();
		SystemConfig.readXML();

		final ServiceManager serviceManager = new ServiceManager() {};
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				serviceManager.destroy();
			}
		});
		serviceManager.startServiceManager();
	}
}
