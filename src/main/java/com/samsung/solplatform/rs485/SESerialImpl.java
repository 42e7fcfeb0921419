/*
 * Binds one numbered channel to an RXTX serial port and connects it to a reader thread and a
 * writer thread. The constructor builds both threads but starts only the reader's helper. open
 * finds the port by a configured prefix plus the channel number, gives its input stream and
 * listener to the reader, starts the reader, gives the port to the writer, sets line parameters by
 * protocol type, and then starts the writer. close stops the writer through the base class, then
 * the stream, the reader and the port.
 */
package com.samsung.solplatform.rs485;

import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.log.Logger;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;

import java.io.IOException;
import java.io.InputStream;

public class SESerialImpl extends SerialBase {

	SerialPort serialSEport = null;
	protected InputStream inputstream;
	
	public SESerialImpl(int channelNo, int protocolType) {		
		super(channelNo, protocolType);

		this.recvThread = new SESerialReadThread(this.channelNo, this.protocolType);
		this.sendThread = new SESerialWriteThread(this.channelNo);

		// Starts only the optional reset helper; the reader thread itself starts in open, once it
		// has a stream.
		this.recvThread.startSerialReadThread();
	}

	public void open() {
		try {
			String m_Port = ((String) TargetSystemConst.htTargetSystem.get("SERIAL_STRING"))
					+ Integer.toString(channelNo);
			CommPortIdentifier portId = CommPortIdentifier.getPortIdentifier(m_Port);
			// If the port already has an owner it is left alone, and open starts neither thread.
			if (portId.isCurrentlyOwned()) {
			} else {
				serialSEport = (SerialPort) portId.open(portId.getName(), 1000);
				if (serialSEport != null) {
					serialSEport.setInputBufferSize(16384);

					Logger.log(2, "### Serial Port Opened : " + m_Port + " ###", true);
					inputstream = serialSEport.getInputStream();
					((SESerialReadThread) recvThread).setInputStream(inputstream);
					((SESerialReadThread) recvThread).registerRS232comListener(serialSEport);

					recvThread.start();

					((SESerialWriteThread) sendThread).setSerialPort(serialSEport);

					// Protocol 2 and any other unlisted type both use 9600 baud but differ in
					// parity and stop bits; protocol 10 is the only fast line.
					if (protocolType == 2)
						serialSEport.setSerialPortParams(9600, 8, 1, SerialPort.PARITY_EVEN);
					else if (protocolType == 10)
						serialSEport.setSerialPortParams(115200, 8, 1, SerialPort.PARITY_NONE);
					else
						serialSEport.setSerialPortParams(9600, 8, 2, SerialPort.PARITY_NONE);
					
					serialSEport.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
					sendThread.start();
					sendThread.setName("485SendThread");
				}
			}
		} catch (Exception e) {
			// Failures such as an unknown port name are printed and not rethrown, so open returns
			// normally either way.
			e.printStackTrace();
		}
	}

	public void close() {		
		// The writer thread is stopped and joined before the stream and port are closed.
		super.close();

		if (inputstream != null) {
			try {
				inputstream.close();
			} catch (IOException e) {
				e.printStackTrace();			
			}
			inputstream = null;
		}

		if (recvThread != null) {
			// Joins the reader and its reset helper, then drops any bytes still buffered.
			this.recvThread.destroySerialReadThread();
			this.recvThread.clearBuffer();
			this.recvThread = null;
		}

		if (serialSEport != null) {
			serialSEport.removeEventListener();
			serialSEport.close();
		}
	}

}
