/*
 * Writes one packet's bytes to the serial port and reports it back through IEPsManager.callback
 * with command set 3. SerialWriteThread decides when sendPacket runs. setSerialPort must be called
 * first; without a port, the packet is neither written nor reported.
 */
package com.samsung.solplatform.rs485;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;

import gnu.io.SerialPort;

import java.io.IOException;
import java.io.OutputStream;

public class SESerialWriteThread extends SerialWriteThread {

	private SerialPort serialport;

	public SESerialWriteThread(int channelNo) {
		super(channelNo);
	}

	public void setSerialPort(SerialPort ps) {
		this.serialport = ps;
	}

	public void sendPacket(IEPs sendBuffer) {

		if (sendBuffer == null)
			return;

		IEPsDataForSerial data = (IEPsDataForSerial) sendBuffer.getData();

		if (data == null)
			return;

		// The date is reset before the port check, so it changes even when nothing is written.
		data.resetOccuredDate();
		try {
			if (this.serialport == null)
				return;

			// The stream is fetched and closed on every packet instead of being kept open between
			// sends.
			OutputStream outputStream = this.serialport.getOutputStream();
			outputStream.write(data.getByteData());
			outputStream.flush();
			outputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		if (DevelopConfig.displaySerialTxData) {
			Logger.serialLog(11, channelNo, Utility.byteTohexaStr(data.getByteData()));
		}

		// Also reached after a write IOException, so the callback runs whether or not the bytes
		// went out.
		sendBuffer.setCommandSet(3);

		IEPsManager.callback(sendBuffer);
	}

}
