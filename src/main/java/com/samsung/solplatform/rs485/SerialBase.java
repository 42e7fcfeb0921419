/*
 * Holds a channel's reader and writer threads and turns outgoing byte arrays into queued IEPs
 * packets for the writer. dataSend picks a queue by packet type. Types 5 and 6 also take a PN from
 * the payload. Types 2, 3, 5 and 6 go to the command queue, which the writer drains before the
 * normal queue that takes every other type. Subclasses create the threads and open the port; close
 * here stops only the writer.
 */
package com.samsung.solplatform.rs485;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.global.utils.NasaUtility;

public abstract class SerialBase {
	protected int channelNo = -1;
	protected int protocolType = 0;

	protected SerialReadThread recvThread = null;
	protected SerialWriteThread sendThread = null;

	public int get_channelNo() {
		return this.channelNo;
	}

	public SerialBase(int channelNo, int protocolType) {
		this.channelNo = channelNo;
		this.protocolType = protocolType;
	}

	public void open() {

	}

	public void close() {
		if (sendThread != null) {
			sendThread.clearBuffer();
			// The flag is set before the interrupt, so the woken thread leaves its loop instead of
			// waiting again; join then blocks until it ends.
			sendThread.setEndFlag(true);
			if (sendThread.isAlive())
				sendThread.interrupt();
			try {
				sendThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			sendThread = null;
		}
	}

	public void dataSend(int packettype, byte[] pData, int timeout) {
		IEPsDataForSerial serialdata = null;

		// A null payload is ignored and nothing is queued.
		if (pData == null)
			return;

		if ((packettype == 5) || (packettype == 6)) {
			serialdata = new IEPsDataForSerial(packettype, channelNo, protocolType, true, pData, timeout);
			serialdata.setPn(NasaUtility.getPN(pData));


			if (sendThread != null) {
				// When there is no writer, as after close, the packet is dropped.
				sendThread.commandEnqueue(new IEPs("COMPONENT_RS485", getPacketServiceKey(), 2,
						serialdata));
			}
		} else if ((packettype == 3) || (packettype == 2)) {
			serialdata = new IEPsDataForSerial(packettype, channelNo, protocolType, pData, timeout);

			if (sendThread != null) {
				sendThread.commandEnqueue(new IEPs("COMPONENT_RS485", getPacketServiceKey(), 2,
						serialdata));
			}
		} else {
			serialdata = new IEPsDataForSerial(packettype, channelNo, protocolType, pData, timeout);

			if (sendThread != null) {
				sendThread
						.normalEnqueue(new IEPs("COMPONENT_RS485", getPacketServiceKey(), 2, serialdata));
			}
		}
	}

	private String getPacketServiceKey() {
		// The key is the fixed prefix, the channel and the protocol joined by underscores; for
		// example, channel 1 with protocol 2 gives COMPONENT_COMUNICATION_MANAGER_1_2.
		return new StringBuffer().append("COMPONENT_COMUNICATION_MANAGER").append("_").append(this.channelNo).append("_").append(this.protocolType).toString();
	}

	public void insertRetryPacket(IEPs lastSentData) {
		// Retries go to the front of the command queue, so they are sent before newer commands.
		sendThread.commandRetryEnqueue(lastSentData);
	}

	public void nextPacket() {
		// Setting the countdown to zero lets the writer send the waiting packet at its next 100 ms
		// check.
		sendThread.nextPacket();
	}

	public void resetTimeOut() {
		sendThread.resetTimeOut();
	}

	public void clearBuffer() {
		sendThread.clearBuffer();
		recvThread.clearBuffer();
	}
}
