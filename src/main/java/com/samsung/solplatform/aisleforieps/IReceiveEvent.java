/*
 * Receives IEPs events routed by IEPsManager, either directly or from an AsyncCallback thread.
 */
package com.samsung.solplatform.aisleforieps;

public interface IReceiveEvent {
	void onReceiveEvent(IEPs events);
}
