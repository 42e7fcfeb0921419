/*
 * Distributes device control requests to one ControlDeviceThread per serial channel. startService
 * starts a worker for each packet service, keyed by channel number, and also starts an
 * ObserverThread when any channel's protocol type is not 2 or DevelopConfig.controlRemoteLevel1 is
 * set. controlDevices splits a request into ControlSuttle objects, one per channel that accepts
 * it, hands each to that channel's worker, then forwards the request to the control history
 * service. checkFileWrite collects and clears the workers' flags and triggers the matching
 * InstallationDataMgr writes. destroy stops and joins every thread.
 */
package com.samsung.solplatform.service.control;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.comunicationmanager.SerialBasePacketService;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.log.Logger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class ControlService implements IControlService {
    
    /**
     * Supplied by the caller; only its values, the packet services, are used.
     */
    protected Hashtable htCommunicators;
    /**
     * Maps an Integer channel number to that channel's worker; controlDevices looks workers up
     * here by the ControlSuttle's serialChannelNo.
     */
    protected Hashtable htControlDeviceThread = new Hashtable();
    
    protected ObserverThread observerThread;
    
    public ControlService(Hashtable htCommunicators) {
        this.htCommunicators = htCommunicators;
    }

    public void startService() {
        Logger.log(2,"start - Control Service");

        // Any channel whose protocol type is not 2 makes the observer thread needed.
        boolean fFindLagacyProtocol = false;

		Enumeration e = htCommunicators.elements();
		while (e.hasMoreElements()) {
			SerialBasePacketService packetService = (SerialBasePacketService) e.nextElement();
			if (packetService.getProtocolType() != 2) {
				fFindLagacyProtocol = true;
			}
			ControlDeviceThread controlDeviceThread = new ControlDeviceThread(packetService);
			controlDeviceThread.start();
			controlDeviceThread.setName(new StringBuffer("ControlServiceThread: Serial Channel-").append(packetService.getChannelNo()).toString());
			htControlDeviceThread.put(new Integer(packetService.getChannelNo()), controlDeviceThread);
		}

        if (fFindLagacyProtocol || DevelopConfig.controlRemoteLevel1) {
            observerThread = new ObserverThread(this);
            observerThread.start();
            observerThread.setName("ControlObserverThread");
        }         
    }

    public void stopService() {
        Logger.log(2,"stop - Control Service", true);
        
        destroy();
    }

    /**
     * Each worker is told to end, interrupted out of its 200 ms sleep and joined before its queue
     * is cleared, so no send is in progress while the queue is emptied. Requests still queued at
     * that point are dropped, not sent.
     */
    public void destroy() {
        
        Enumeration e = htControlDeviceThread.elements();
        while (e.hasMoreElements()) {
            ControlDeviceThread controlDeviceThread = (ControlDeviceThread)e.nextElement();
            controlDeviceThread.setEndFlag(true);
            if (controlDeviceThread.isAlive())
                controlDeviceThread.interrupt();
            try {
            	controlDeviceThread.join();
            } catch (InterruptedException ie) {
            }
            controlDeviceThread.clearControlParamQ();
        }
        
        htControlDeviceThread.clear();          
        
        if (observerThread != null) {
			observerThread.setEndFlag(true);
			if (observerThread.isAlive()) {
				observerThread.interrupt(); 
			}
			try {
				observerThread.join();
			} catch (InterruptedException ie) {
			}
			observerThread = null;
		}

        htCommunicators = null;
        
    }

    /**
     * In these early returns no history event is sent either.
     */
    public void controlDevices(ControlParam param) {
        //if parameter is empty, do nothing
        if (param == null)
            return ;        
        if (param.getTargetList().size() == 0)
            return ;
        if (param.getHmControlFactors().size() == 0)
            return ;
        
        ArrayList controlSuttles = makeControlSuttle(param);
        if (controlSuttles != null) {
            Iterator inner = controlSuttles.iterator();
            while (inner.hasNext()) {
                ControlSuttle pSuttle = (ControlSuttle)inner.next();
                // The suttle's channel number matches a key here because startService filled this
                // table from the same packet services.
                ControlDeviceThread controlDeviceThread = (ControlDeviceThread)htControlDeviceThread.get(new Integer(pSuttle.serialChannelNo));
                controlDeviceThread.setControl(pSuttle);
            }
        }         
     
        // The history event carries the original param and is sent after the suttles have been
        // handed to the workers.
        IEPsManager.callback( new IEPs( "COMPONENT_CONTROL_HISTORY_SERVICE", 31, param));        
    }
    
    /**
     * Each flag is cleared as it is read, so one call makes at most one write per kind, however
     * many workers saw the change. Example: two workers with findSetTempLimit set and no other
     * flags give a single writeSetTempLimitDevices call and no other writes.
     */
    public void checkFileWrite() {
        boolean bRemoteControl = false;		
        boolean bOpModeLimit = false;
        boolean bSetTempLimit = false;
        Enumeration e = htControlDeviceThread.elements();
        while (e.hasMoreElements()) {
            ControlDeviceThread controlDeviceThread = (ControlDeviceThread)e.nextElement();
            if (controlDeviceThread.findRemoteControl) {
            	controlDeviceThread.findRemoteControl = false;
				bRemoteControl = true;
            }
            if (controlDeviceThread.findOpModeLimit) {
            	controlDeviceThread.findOpModeLimit = false;
				bOpModeLimit = true;
            }
            if (controlDeviceThread.findSetTempLimit) {
            	controlDeviceThread.findSetTempLimit = false;
            	bSetTempLimit = true;
            }
        }
		if (bRemoteControl)
			InstallationDataMgr.getInstance().writeLevel1Devices();
		if (bOpModeLimit)
		    InstallationDataMgr.getInstance().writeOpModeLimitDevices();
		if (bSetTempLimit)
			InstallationDataMgr.getInstance().writeSetTempLimitDevices();
    }
    
    /**
     * Offers the original param to every channel and keeps only the suttles whose setControlParam
     * returns true. The returned list is never null and is empty when no channel accepts the
     * param.
     */
    private ArrayList makeControlSuttle(ControlParam orgParam) {
        
        ArrayList retList = new ArrayList();
                        
        Enumeration e = htCommunicators.elements();
        while (e.hasMoreElements()) {
            SerialBasePacketService packetService = (SerialBasePacketService)e.nextElement();            
            
            ControlSuttle controlSuttle = new ControlSuttle(packetService.getChannelNo(), packetService.getProtocolType());            
            if (controlSuttle.setControlParam(orgParam)) {
                
                retList.add(controlSuttle);
                
            }            
        }                        
            
        return retList;
        
    }
}
