/*
 * Delivers one IEPs event to receivers on its own thread, so the code that starts it does not wait
 * for onReceiveEvent to return.
 */
package com.samsung.solplatform.aisleforieps;

import java.util.Enumeration;

class AsyncCallback extends Thread {
    private IReceiveEvent obj = null;
    private IEPs ieps = null;

    public AsyncCallback(IReceiveEvent obj, IEPs ieps) {
        this.obj = obj;
        this.ieps = ieps;
    }

    public void run() {
        // A broadcast target, in any letter case, ignores the receiver given to the constructor
        // and reaches every receiver registered in IEPsManager.
        if (ieps.targetName.equalsIgnoreCase("COMPONENT_BROADCAST")) { // 브로드케스트.
            Enumeration<IReceiveEvent> evts = IEPsManager.htObjects
                    .elements();
            while (evts.hasMoreElements()) {
                IReceiveEvent obj = evts.nextElement();
                if (obj != null)
                    obj.onReceiveEvent(ieps);
            }
        } else {
            // The receiver is null when no key matched, and then the event is dropped without
            // notice.
            if (obj != null)
                obj.onReceiveEvent(ieps);
        }
    }
}
