/*
 * Polling reader for one RS485 channel. run loops until endFlag is set, every 15 ms reading
 * whatever bytes the input stream reports available and appending them to recvRawData. For
 * protocol type 2, startSerialReadThread also starts a micom reset watcher and an
 * Rs485PacketReadThread that parses recvRawData; destroySerialReadThread stops the parser before
 * the base teardown.
 */
package com.samsung.solplatform.rs485;

import com.samsung.solplatform.log.Logger;

import java.io.IOException;
import java.io.InputStream;

/**
 * RS485 시리얼 데이터를 수신하기 위한 쓰레드. <br/>
 * <br/>
 *
 */
public class MESerialReadThread extends SerialReadThread {



	/**
	 * InputStream
	 *
	 */
	protected InputStream inputStream; // 시리얼 인풋 스트림.

	public void setInputStream(InputStream is){
		inputStream = is;
	}

	/**
	 * Created only for protocol type 2 and parses the bytes this thread collects.
	 */
	protected Rs485PacketReadThread packetReadThread = null;

	public MESerialReadThread(int channelNo, int protocolType){
		this.channelNo = channelNo;
		this.protocolType = protocolType;
	}

	public void  startSerialReadThread(){
		super.startSerialReadThread();

		if( this.protocolType == 2 ){
			timerResetMicom = new MicomResetThread(this);
			timerResetMicom.start();
			packetReadThread = new Rs485PacketReadThread(this);
			packetReadThread.start();
		}

	}

	public void destroySerialReadThread()
	{
		if (this.packetReadThread != null) {
			this.packetReadThread.setEndFlag(true);
			
			if (packetReadThread.isAlive())
				this.packetReadThread.interrupt();
			this.packetReadThread = null;
		}
	
		super.destroySerialReadThread();
	}

	public void run() {

		while (!endFlag) {

			try {

				// Until setInputStream is called the loop just sleeps, so starting before open is
				// allowed.
				if (inputStream != null) {
					int availableLength = 0;

					if ((availableLength = inputStream.available()) > 0) {
						// Buffer sized to the bytes available right now, for example 12 available
						// gives a 12-byte read.
						byte[] readData = new byte[availableLength];

						int numBytes = this.inputStream.read(readData, 0, availableLength);

						if( numBytes > 0 )
							recvRawData.addData(readData);
						readData = null;
					}
				}

			} catch (IOException e) {
				// 읽기 실패는 무시하고 다음 주기에 다시 읽는다.
			}
				try {
					sleep(15L);
				} catch (InterruptedException e) {
					Logger.log(3, "Interrupt - RS485ReadThread" , true);
					// An interrupt ends the loop, which is how close stops this thread.
					break;
				}
		}
	}

}
