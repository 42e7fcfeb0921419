/*
 * Drives one RS485 channel over a CommConnection. The constructor builds the write and read
 * threads and starts the read thread's helper threads; open then builds the port name from the
 * target-system table and channel number, opens it with serial settings chosen by protocol type,
 * hands the port to the write thread and its input stream to the read thread, and starts both.
 * close shuts the port, calls the base close, then stops and joins the read thread.
 */
package com.samsung.solplatform.rs485;

import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.log.Logger;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.CommConnection;
import javax.microedition.io.Connector;

/**
 * RS485 시리얼 통신 모듈. <br/>
 * <br/>
 *
 */
public class MESerialImpl extends com.samsung.solplatform.rs485.SerialBase {
	
	CommConnection serialport = null;
	protected InputStream inputstream; // 시리얼 인풋 스트림.
	
	public MESerialImpl(int channelNo, int protocolType){
		super(channelNo, protocolType);
		this.sendThread = new MESerialWriteThread(channelNo);
		this.recvThread = new MESerialReadThread(channelNo, protocolType);
		// Starts only the helpers (for protocol 2, the micom reset watcher and packet parser); the
		// read loop itself starts in open.
		this.recvThread.startSerialReadThread();
	}

	/**
	 * Serial 포트를 연다.
	 */
	public void open() {
		try {
			String comport = null;			
			// Port name is the SERIAL_STRING entry followed by the channel number; for channel 1
			// the digit "1" is appended.
			comport = new StringBuffer().append((String) TargetSystemConst.htTargetSystem.get("SERIAL_STRING")).append(Integer.toString(channelNo)).toString();
			Logger.log(2, new StringBuffer().append("***").append(comport).toString(), true);
			
			// 프로토콜 타입에 따라 stopbits/parity 설정을 달리한다.
			if(protocolType == 2){
				// blocking=off means reads do not wait for data, which is why the read thread
				// polls available() instead of blocking.
				serialport = (CommConnection)Connector.open(new StringBuffer(comport).append(";baudrate=9600;stopbits=1;parity=even;autocts=off;autorts=off;blocking=off").toString(), Connector.READ_WRITE, true);
			}else{
				serialport = (CommConnection)Connector.open(new StringBuffer(comport).append(";baudrate=9600;stopbits=2;parity=none;autocts=off;autorts=off;blocking=off").toString(), Connector.READ_WRITE, true);
			}
			Logger.log(2, "*** Success - RS485 connection open", true);

			// If Connector.open throws, the catch below only prints it, and neither thread is
			// given a port or started.
			if(serialport != null){

				//Set the write thread's serial port
				((MESerialWriteThread)this.sendThread).setSerialPort( serialport );
				this.sendThread.setName("485SendThread");  //set thread name.
				this.sendThread.start();

				//Set the read thread's inputStream
				inputstream = serialport.openInputStream();
				( (MESerialReadThread)this.recvThread).setInputStream( inputstream );
				// The read thread now polls this stream every 15 ms and appends the bytes to its
				// raw buffer.
				this.recvThread.start();
				this.recvThread.setName("485ReceiveThread");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Serial 포트를 닫는다.
	 */
	public void close(){
		
		try{
			if (serialport != null)
				serialport.close();
		}catch(IOException e){
			e.printStackTrace();
		}
		// The port is closed before the read thread stops, so a pending read can fail with
		// IOException, which its loop ignores.
		super.close();
		inputstream = null;
		
		if (this.recvThread != null) {
			// Ends the packet parser and helper threads before the read loop itself.
			recvThread.destroySerialReadThread();
			recvThread.clearBuffer();
			recvThread.setEndFlag(true);
			if (recvThread.isAlive())
				recvThread.interrupt();
			try {
				recvThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			recvThread = null;
		}
	}
	

}
