package com.samsung.solplatform.comunicationmanager;

/**
 * 일정 주기마다 상태에 따른 동작을 수행한다.
 */
class NasaProtocolThread extends Thread {
	PacketServiceForNASA parent;
	private volatile boolean endFlag = false;
	long  sendImAlivePacketTime, normalStatusStartTime, addressingFinishTime, lastReceivePacketTime;

	public void setEndFlag(boolean value) {
		endFlag = value;
	}

	public NasaProtocolThread(PacketServiceForNASA parent) {
		sendImAlivePacketTime = System.currentTimeMillis();
		lastReceivePacketTime = System.currentTimeMillis();
		this.parent = parent;
	}

	private void sendImAlivePacket() {
		if (parent == null) return;
		if (parent.currentNetState == 4) {
			if (!parent.bPowerStandbyMode) {
				parent.maker.sendPacketImAlive(parent.myAddressDataSet.confirmAddress, parent.myAddressDataSet.master);
			}
		}
	}

	public void run() {
		while (!endFlag) {
			long calValue;

			calValue =   System.currentTimeMillis() - sendImAlivePacketTime;
			if(parent != null && parent.doingSendImAlivePacketTimer) {	
				// The timestamp advances even when sendImAlivePacket sends nothing, which happens
				// outside net state 4 or in power standby.
				if (calValue < 0 || calValue >= 160000) {				// 160초마다 한번씩
					sendImAlivePacket();

					sendImAlivePacketTime = System.currentTimeMillis();
				}
			}
			
			calValue = System.currentTimeMillis() - normalStatusStartTime;
			// This loop never clears these flags or start times, so each call repeats every tick
			// until parent clears the flag.
			if(parent != null && parent.doingNormalStatusReturnTimer) {	
				if (calValue < 0 || calValue >= 3000) {					// 3초 후
					parent.returnNormalStatus();
				}
			}
			
			calValue = System.currentTimeMillis() - addressingFinishTime;
			if(parent != null && parent.doingAddressingFinishTimer) {	
				if (calValue < 0 || calValue >= 500) {					// 0.5초 후
					parent.finishAutoAddressing();
				}
			}
			
			calValue = System.currentTimeMillis() - lastReceivePacketTime;
			if(parent != null) {
				if (calValue < 0 || calValue > 180000) {		// 180초 이내 아무것도 안들어오면
					if (!parent.bPowerStandbyMode) {
						parent.comm485LedError();
					}
					// Restamping after the error means a silent line raises it again every 180
					// seconds.
					lastReceivePacketTime = System.currentTimeMillis();
				}
			}

			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				break;
			}
		}
	}
}
