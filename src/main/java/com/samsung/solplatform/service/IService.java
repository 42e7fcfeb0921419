/*
 * Lifecycle contract shared by the services: start them, stop them and tear them down.
 */
package com.samsung.solplatform.service;

public interface IService {
		
	void startService();
	void stopService();
	void destroy();
}
