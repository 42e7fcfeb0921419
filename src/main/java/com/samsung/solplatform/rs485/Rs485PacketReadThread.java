package com.samsung.solplatform.rs485;

class Rs485PacketReadThread extends Thread {
	
	/**
	 * 부모 쓰레드.<br/>
	 */
	MESerialReadThread parent;
	
	/**
	 * 종료 여부.<br/>
	 */
	private volatile boolean endFlag = false;
	
	/**
	 * 종료 플래그 세팅.<br/>
	 *
	 * @param value 종료 플래그 
	 */
	public void setEndFlag(boolean value){
		this.endFlag = value;
	}

	/**
	 * 기본 생성자.<br/>
	 *
	 */
	public Rs485PacketReadThread(MESerialReadThread parent) {
		this.parent = parent;
	}
	
	/**
	 * 패킷 처리 쓰레드.<br/>
	 *
	 */
	public void run() {

		while (!endFlag) {
			if(parent == null) return;
			try{
				// The parser is chosen per pass from parent.protocolType: type 2 uses
				// nasaDataParsor, anything else uses legacyDataParsor.
				if(parent.recvRawData.length() > 0){

					if( parent.protocolType == 2)
						parent.nasaDataParsor();
					else
						parent.legacyDataParsor();
				}
			}catch(Exception e){
				// A parse exception is printed and the loop continues, so one bad packet does not
				// stop the thread.
				e.printStackTrace();
			}
			try{
				// The buffer is polled every 5 ms; an interrupt ends the thread.
				Thread.sleep(5L);
			}catch (InterruptedException e){
				break;
			}
		}
	}

}
