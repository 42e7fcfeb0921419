/*
 * Runs auto addressing over the serial channels whose protocol type is 2 and announces when all of
 * them have finished. The constructor keeps one AddressingData per such channel, keyed by channel
 * number. startAddressing marks each channel in progress and starts it, and onReceiveEvent marks a
 * channel done when a command set 14 event arrives for it. After each completion
 * checkFinishAddressing sends a single end event to the service manager. startService resets that
 * one-shot guard and registers for events; stopService unregisters, raises a popup and discards
 * the table.
 */
package com.samsung.solplatform.service.adresssing;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForPopup;
import com.samsung.solplatform.comunicationmanager.SerialBasePacketService;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.rs485.IEPsDataForSerial;

import java.util.Enumeration;
import java.util.Hashtable;

public class AddressingService implements IAddressingService, IReceiveEvent {

	/**
	 * Maps an Integer channel number to its AddressingData; it is filled only in the constructor
	 * and set to null by destroy.
	 */
	private Hashtable htCommunicators = new Hashtable();	
	/**
	 * One-shot guard so that the all-channels-ended event is sent at most once per startService.
	 */
	private boolean checkedAllChannelAddressingEnd = false;
	
	public AddressingService(Hashtable communicator) {
		Enumeration e = communicator.elements();

		while (e.hasMoreElements()) {
			SerialBasePacketService packetService = (SerialBasePacketService)e.nextElement();  
			// only NASA protocol channels take part in auto addressing
			if(packetService.getProtocolType() == 2)
				htCommunicators.put(new Integer(packetService.getChannelNo()), new AddressingData(packetService));
		}
	}
	
	
	
	
	/**
	 * Synchronized so that two completions arriving together cannot both find the guard unset and
	 * send the end event twice. Only ING counts as still running. Example: with three channels,
	 * two at SUCCESS and one at ING, nothing is sent; when the third reports, no channel is ING,
	 * so the event goes out and the guard is set.
	 */
	private synchronized void checkFinishAddressing(){
		
		boolean fIng = false;
		
		Enumeration e = htCommunicators.elements();
		while (e.hasMoreElements()) {
			AddressingData addressingCommunicator = (AddressingData)e.nextElement();
			if(addressingCommunicator.addressingStatus == AddressingData.ADDRESSING_ING){
				fIng = true;
				break;
			}

		}
		
		if(fIng == false && checkedAllChannelAddressingEnd == false){
			
			checkedAllChannelAddressingEnd = true;
			
			Logger.log(2, "All Channel Addressing End", true);

			IEPs addressingEndIeps = new IEPs("COMPONENT_RS485", "COMPONENT_SERVICEMANAGER", 14);		
			IEPsManager.callback(addressingEndIeps);
			
		}
	}
	
	
	public void onReceiveEvent(IEPs ieps) {
		
		switch (ieps.getCommandSet()) {						
			case 14:
				{
					if (ieps.getData() instanceof IEPsDataForSerial) {
						IEPsDataForSerial iepsData = (IEPsDataForSerial)ieps.getData();
						
						// Looks up the record by the channel that reported, using the same Integer
						// channel number key the constructor used.
						AddressingData addressingData = (AddressingData)htCommunicators.get(new Integer(iepsData.getReceivedChannelNo()));
                        addressingData.addressingStatus = AddressingData.ADDRESSING_SUCCESS;
                        
                        
                        
                        checkFinishAddressing();
                        
						
					}
				}
				break;
				
		}
	}

	public void startService(){
		
		Logger.log(2, "start - Addressing Service", true);
		
		checkedAllChannelAddressingEnd = false;
		
		IEPsManager.registerObject("COMPONENT_ADDRESSING_SERVICE", this);

	}
	
	public void stopService(){
		
		Logger.log(2, "stop - Addressing Service", true);
		
		IEPsManager.unRegisterObject("COMPONENT_ADDRESSING_SERVICE");
				
		IEPsDataForPopup popupData = new IEPsDataForPopup(254, 4);
		IEPs popupIEPs = new IEPs("COMPONENT_RS485", "COMPONENT_POPUPMANAGER", 8, popupData);
		IEPsManager.callback(popupIEPs);
				
		// After this the instance holds no channel table, so addressing again needs a new
		// AddressingService.
		destroy();
	}
	
	public void destroy() {
				
		htCommunicators.clear();
		
		htCommunicators = null;

	}

	/**
	 * Returns true if at least one protocol type 2 channel was started and false when the table is
	 * empty. The status is set to ING before startAutoAddressing is called, so a completion
	 * reported during or after that call is not overwritten back to ING.
	 */
	public boolean startAddressing() {
				
		boolean bFindNasaService = false;
		
		Enumeration e = htCommunicators.elements();
		while (e.hasMoreElements()) {
			AddressingData addressingData = (AddressingData)e.nextElement();			
			
			addressingData.addressingStatus = AddressingData.ADDRESSING_ING;
			addressingData.communicator.startAutoAddressing(false);
			bFindNasaService =  true;
		}
		
		return bFindNasaService;
	}

	
	
}
