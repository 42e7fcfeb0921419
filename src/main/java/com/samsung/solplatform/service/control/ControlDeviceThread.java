/*
 * Per-channel worker that queues device control requests and sends them through one packet
 * service. setControl merges each incoming ControlParam into the request at the head of the queue
 * when both address the same target; otherwise it sends the head at once and puts the new request
 * in its place. run polls every 200 ms and sends the head once canExecute allows it. All queue
 * access is synchronized on controlParamQ. Sending a request can set the find flags, which
 * ControlService.checkFileWrite reads and clears.
 */
package com.samsung.solplatform.service.control;

import com.samsung.solplatform.comunicationmanager.SerialBasePacketService;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.CQueue;
import com.samsung.solplatform.global.config.DevelopConfig;

import java.util.Iterator;

public class ControlDeviceThread extends Thread {
    
    SerialBasePacketService packetService;
    
    CQueue controlParamQ = new CQueue();
    
    /**
     * Volatile so that the run loop sees a true value set by ControlService.destroy from another
     * thread.
     */
    private volatile boolean endFlag = false; 
    
    public void setEndFlag(boolean value) { endFlag = value; }
    
    public ControlDeviceThread(SerialBasePacketService packetService) {
        this.packetService = packetService;
    }
    
    public void clearControlParamQ() {
    	
        synchronized (controlParamQ) {
        	controlParamQ.clear();
        }           
    }
    
    /**
     * Each step here leaves the queue at the size it had, or at one if it was empty, so requests
     * do not pile up behind the head. Example: on an empty queue, [A for target X, B for X, C for
     * Y] queues A, merges B into A, then sends A, dequeues it and queues C for run to send later.
     */
    public void setControl(ControlSuttle suttle) {
        
        synchronized (controlParamQ) {
            //add remain device control to queue.
            Iterator itr = suttle.controlParamList.iterator();        
            while (itr.hasNext()) {
                ControlParam currentParam = (ControlParam)itr.next();
                currentParam.resetCreateTime();
                
                if (controlParamQ.getSize() == 0) {
                	controlParamQ.enqueue(currentParam);
                }
                else {                                            	
                    //has one or more, so check queued param can merge or not.
                    ControlParam yetNotSendControlParam = (ControlParam)controlParamQ.getFirst();
                    if (yetNotSendControlParam != null) {
                        if (currentParam.equalControlTarget(yetNotSendControlParam)) {
                            //add contorl item.                        	
                        	yetNotSendControlParam.addControl(currentParam.getHmControlFactors(), currentParam.getRemoteControlRealValue());
                            yetNotSendControlParam.resetCreateTime();
                                                                                                  
                            //It is just merge, not run now.                            
                        }                        
                        else {
                        	
                        	//control one.
                            controlDevices(yetNotSendControlParam);
                        	
                            //clear add this param.
                        	controlParamQ.dequeue();
                        	controlParamQ.enqueue(currentParam);
                        }
                    }
                    else
                    	controlParamQ.enqueue(currentParam);
                }        
            }                        
        }
        
    }
    
	/**
	 * Sends the head only when canExecute reports it ready and checks again every 200 ms. An
	 * interrupt during the sleep ends the loop, and destroy relies on this to stop the thread
	 * without waiting out the sleep.
	 */
	public void run() {
	    
		while (endFlag == false) {            
		    //check & control device.
			
			synchronized (controlParamQ) {
				
				if (controlParamQ.getSize() != 0) {
					
					ControlParam yetNotSendControlParam = (ControlParam)controlParamQ.getFirst();
					if (yetNotSendControlParam != null) {
						
						if( yetNotSendControlParam.canExecute() == true ) {
							
						    //control one.
						    controlDevices(yetNotSendControlParam);
		                	
						    //clear add this param.
		                	controlParamQ.dequeue();
	                	
						}
					}
				}
			}            
				            
            try {                
                sleep(200);
            } catch (InterruptedException e) {
                break;
            }
		}
	}
	
	/**
	 * These are set on this worker thread when a sent request carries the matching factor and
	 * cleared by ControlService.checkFileWrite, which is why they have package visibility.
	 */
	boolean findRemoteControl;		
	boolean findOpModeLimit;
	boolean findSetTempLimit;	
	/**
	 * When the request has factors, each target unit whose own controlDevices returns false is
	 * removed from the target list, and the remaining list is sent through the packet service. The
	 * flag checks run after that: the remote control check only when
	 * DevelopConfig.controlRemoteLevel1 is set, and the mode and temperature limit checks only on
	 * protocol types 0 and 1.
	 */
	private void controlDevices(ControlParam controlParam) {
		
	    Iterator iterator = controlParam.getTargetList().iterator();
        while (iterator.hasNext()) {
            BaseUnit controlunit = (BaseUnit)iterator.next();
            if ((controlParam.getHmControlFactors().size() > 0) 
                    && (!controlParam.controlDevices(controlunit)))
                iterator.remove();
        }        		
		
		packetService.controlDevices(controlParam);
		if (DevelopConfig.controlRemoteLevel1) {
			checkRemoteControl(controlParam);
		}
		if ((packetService.getProtocolType() == 1)
				|| (packetService.getProtocolType() == 0)) {
			checkOpModeLimitControl(controlParam);
			checkSetTempLimitControl(controlParam);
		}
	}
	
	
		
	private void checkRemoteControl(ControlParam controlParam) {
		Integer controlValue = (Integer)controlParam.getHmControlFactors().get(new Integer(17));
		if (controlValue != null) {
			findRemoteControl = true;
		}		
	}
	
	private void checkOpModeLimitControl(ControlParam controlParam) {
		Integer controlValue = (Integer)controlParam.getHmControlFactors().get(new Integer(19));
		if (controlValue != null) {
			findOpModeLimit = true;
		}		
	}
		
	// any of the set temperature limit factors marks the limit as changed
	private void checkSetTempLimitControl(ControlParam controlParam) {
		// Values under these keys are read as Double, unlike the Integer values read for keys 17
		// and 19.
		Double controlValue = (Double)controlParam.getHmControlFactors().get(new Integer(20));
		if (controlValue != null) {
			findSetTempLimit = true;
		}
		
		controlValue = (Double)controlParam.getHmControlFactors().get(new Integer(49));
		if (controlValue != null) {
			findSetTempLimit = true;
		}
		
		controlValue = (Double)controlParam.getHmControlFactors().get(new Integer(45));
		if (controlValue != null) {
			findSetTempLimit = true;
		}		
		
		controlValue = (Double)controlParam.getHmControlFactors().get(new Integer(22));
		if (controlValue != null) {
			findSetTempLimit = true;
		}		

		controlValue = (Double)controlParam.getHmControlFactors().get(new Integer(51));
		if (controlValue != null) {
			findSetTempLimit = true;
		}		
		
		controlValue = (Double)controlParam.getHmControlFactors().get(new Integer(47));
		if (controlValue != null) {
			findSetTempLimit = true;
		}		

		controlValue = (Double)controlParam.getHmControlFactors().get(new Integer(24));
		if (controlValue != null) {
			findSetTempLimit = true;
		}		
	}
}
