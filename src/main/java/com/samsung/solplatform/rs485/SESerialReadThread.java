/*
 * Moves bytes from an RXTX serial port into the base class's shared receive buffer and runs the
 * parser loop over that buffer. serialEvent runs on the port's event thread and appends whatever
 * is available. run polls the buffer every 5 ms on this thread and calls the parser chosen by
 * protocol type. setInputStream and registerRS232comListener must both be called before data
 * arrives, as SESerialImpl.open does.
 */
package com.samsung.solplatform.rs485;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.log.Logger;

import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.TooManyListenersException;

public class SESerialReadThread extends SerialReadThread implements SerialPortEventListener {

	protected InputStream inputStream;

	public void setInputStream(InputStream is) {
		this.inputStream = is;
	}

	public SESerialReadThread(int channelNo, int protocolType) {
		this.channelNo = channelNo;
		this.protocolType = protocolType;
	}

	public void registerRS232comListener(SerialPort sp) {
		try {
			// RXTX allows one listener per port; a second registration throws, and the exception
			// is only printed.
			sp.addEventListener(this);
			sp.notifyOnDataAvailable(true);
		} catch (TooManyListenersException e) {			
			e.printStackTrace();
		}
	}

	public void serialEvent(SerialPortEvent event) {
		switch (event.getEventType()) {
		case SerialPortEvent.DATA_AVAILABLE:
			try {
				int availableLength = 0;
				// Reads exactly what available() reports; if it reports zero, nothing is read for
				// this event.
				if ((availableLength = this.inputStream.available()) > 0) {
					byte[] readData = new byte[availableLength];
					int numBytes = this.inputStream.read(readData, 0, availableLength);
					if (numBytes > 0) {
						this.recvRawData.addData(readData);
						if (DevelopConfig.displayRawRxData) {
							Logger.serialLog(12, channelNo, "RAW ", readData);
						}
					}
					readData = null;
				}
			} catch (IOException e) {				
				e.printStackTrace();
			}
			break;
		}
	}

	public void run() {
		while (!endFlag) {
			try {
				if (this.recvRawData.length() > 0) {
					// Protocol 2 and 10 have their own framing; every other type falls to the
					// end-byte parser.
					if (protocolType == 2)
						nasaDataParsor();
					else if (protocolType == 10)
						lonworkDataParsor();
					else
						legacyDataParsor();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				sleep(5);
			} catch (InterruptedException e) {
				// An interrupt from destroySerialReadThread ends the loop at once, without waiting
				// for the flag check.
				break;
			} /* for CPU loading */
		}
	}
}
