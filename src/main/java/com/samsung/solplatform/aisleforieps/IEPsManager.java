/*
 * Keeps a static registry of receivers keyed by name and routes IEPs events to them, either on the
 * calling thread or on a new thread for each event.
 */
package com.samsung.solplatform.aisleforieps;

import java.util.Enumeration;
import java.util.Hashtable;

public class IEPsManager {
	/**
	 * Registering a key again replaces the earlier receiver; Hashtable rejects null keys and
	 * values with NullPointerException.
	 */
	public static Hashtable<String, IReceiveEvent> htObjects = new Hashtable<String, IReceiveEvent>();
	
	public synchronized static void registerObject(String sKey, IReceiveEvent obj)
	{
		htObjects.put(sKey, obj);
	}
	
	public synchronized static void unRegisterObject(String sKey)
	{
		htObjects.remove(sKey);
	}
	
	public static void callback(IEPs events) {
		if (events.targetName.equalsIgnoreCase("COMPONENT_BROADCAST")) { // 브로드케스트.
			Enumeration<IReceiveEvent> evts = htObjects.elements();
			while (evts.hasMoreElements()) {
				IReceiveEvent obj = evts.nextElement();
				if (obj != null)
					obj.onReceiveEvent(events);
			}
		} else {
			// This lookup matches the key exactly, with letter case, unlike the broadcast check;
			// an unknown target drops the event.
			IReceiveEvent obj = htObjects.get(events.getTargetName());
			if (obj != null)
				obj.onReceiveEvent(events);
		}
	}
	
	/// <summary>
	/// Callback Event를 처리합니다.
	/// </summary>
	/// <param name="events">콜백으로 준비된 IEPS 객체</param>
	public static void asyncCallback(IEPs events) {
		// The receiver is looked up before the thread starts; for a broadcast it is usually null
		// and unused.
		AsyncCallback as = new AsyncCallback(
				(IReceiveEvent) htObjects.get(events.getTargetName()),
				events);
		// Each call starts a separate thread, so events sent one after another may arrive in any
		// order.
		as.start();
	}
}
