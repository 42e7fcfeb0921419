package com.samsung.solplatform.service.monitoring;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsConst;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.comunicationmanager.SerialBasePacketService;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.rs485.IEPsDataForSerial;
import com.samsung.solplatform.service.IService;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keeps the legacy channels (IM = 0, CAUR = 1) polling. Each packet service's startRequest() queues
 * one poll cycle and reports its last packet (command 3, flag set); when that packet is reported
 * written (command 3, flag cleared) the channel's next cycle is started.
 */
public class MonitoringService implements IService, IReceiveEvent {

	// channel number -> packet service; ServiceManager's table, which this service only reads
	private Hashtable htPacketServices;

	// channel number -> last packet of the cycle in progress
	private Hashtable htLastSentData = new Hashtable();

	public MonitoringService(Hashtable htPacketServices) {
		this.htPacketServices = htPacketServices;
	}

	public void startService() {
		Logger.log(2, "start - Monitoring Service", true);
		IEPsManager.registerObject("COMPONENT_MONITORING_SERVICE", this);

		Enumeration values = htPacketServices.elements();
		while (values.hasMoreElements()) {
			SerialBasePacketService packetService = (SerialBasePacketService) values.nextElement();
			if (packetService.getProtocolType() == 0 || packetService.getProtocolType() == 1)
				packetService.startRequest();
		}
	}

	public void stopService() {
		Logger.log(2, "stop - Monitoring Service", true);
		IEPsManager.unRegisterObject("COMPONENT_MONITORING_SERVICE");
		destroy();
	}

	public void destroy() {
		htLastSentData.clear();
	}

	public void onReceiveEvent(IEPs ieps) {
		if (ieps.getCommandSet() != IEPsConst.COMMANDSET_LASTSENTDATA || !(ieps.getData() instanceof IEPsDataForSerial))
			return;

		IEPsDataForSerial iepsData = (IEPsDataForSerial) ieps.getData();
		Integer channelNo = new Integer(iepsData.getReceivedChannelNo());
		byte[] pData = iepsData.getByteData();

		if (iepsData.isFlag()) {
			// a cycle without packets (no unit on the channel) leaves nothing to wait for
			if (pData != null)
				htLastSentData.put(channelNo, pData);
		} else if (Arrays.equals(pData, (byte[]) htLastSentData.get(channelNo))) {
			htLastSentData.remove(channelNo);
			SerialBasePacketService packetService = (SerialBasePacketService) htPacketServices.get(channelNo);
			if (packetService != null)
				packetService.startRequest();
		}
	}
}
