/*
 * Sends queued packets on one RS485 channel. sendPacket takes the IEPsDataForSerial inside an
 * IEPs, stamps its time, writes its bytes through a fresh output stream of the port given by
 * setSerialPort, optionally logs them as hex and to the serial log, then marks the IEPs with
 * command set 3 and returns it through IEPsManager.callback.
 */
package com.samsung.solplatform.rs485;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.CommConnection;

public class MESerialWriteThread extends SerialWriteThread {

	private CommConnection serialport;

	/** The outputstream. */
	private OutputStream outputStream;

	public MESerialWriteThread(int channelNo)
    {
        super(channelNo);
    }

	public void setSerialPort(CommConnection ps){
		this.serialport = ps;
	}

	public void sendPacket(IEPs sendBuffer){

		IEPsDataForSerial serialData = (IEPsDataForSerial) sendBuffer.getData();
		// Time is stamped before the port check, so it changes even when nothing is sent.
		serialData.resetOccuredDate();

		try {
			if( this.serialport == null ){
				// With no port set, the method returns before logging and callback, so the sender
				// gets no reply.
				return;
			}

			// A new output stream is opened and closed for each packet.
			outputStream = this.serialport.openOutputStream();
			outputStream.write( serialData.getByteData() );
			outputStream.close();

		} catch (IOException e) {
			// An IOException is printed and the method carries on, so the logs and the callback
			// below still run.
			e.printStackTrace();
		}

		if (DevelopConfig.displaySerialTxData)
			Logger.log(2, new StringBuffer().append("[ Tx ] ").append(Utility.byteTohexaStr(serialData.getByteData())).toString() , true );

		if(DevelopConfig.remote12000LogEnable)
			Logger.serialLog(2, this.channelNo, new StringBuffer("Send Message [").append(serialData.getByteData().length).append("]").toString(), serialData.getByteData());

		sendBuffer.setCommandSet(3); //response for success 
		IEPsManager.callback(sendBuffer);
	}

}
