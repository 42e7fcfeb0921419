package com.samsung.solplatform.rs485;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForHwControl;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.log.Logger;

class MicomResetThread extends Thread {

	/**
	 * 부모 쓰레드.<br/>
	 */
	SerialReadThread parent;

	/**
	 * 마지막 패킷 수신 후 마이컴 리셋까지의 대기 시간이자 점검 주기. (msec)<br/>
	 */
	private long RESET_MICOM_TIMEOUT = 180000;
	/**
	 * 종료 여부.<br/>
	 */
	private volatile boolean endFlag = false;

	/**
	 * 종료 플래그 세팅.<br/>
	 *
	 * @param value
	 *            종료 플래그
	 */
	public void setEndFlag(boolean value) {
		this.endFlag = value;
	}

	/**
	 * 기본 생성자.<br/>
	 *
	 */
	public MicomResetThread(SerialReadThread parent) {
		super();
		this.parent = parent;
	}

	/**
	 * 마이컴 리셋 감시 쓰레드.<br/>
	 *
	 */
	public void run() {

		long calValue = 0;
		while (!endFlag) {
			if (parent == null)
				return;

			// 최근에 패킷이 수신된 후에 RESET_MICOM_TIMEOUT 동안 패킷이 수신되지 않았으면
			// 마이컴 리셋 이벤트를 발생시킨다.
			calValue = System.currentTimeMillis() - parent.lastReceivedPacketTime;

			// A negative difference, such as after a clock step back, also triggers a reset. The
			// check is skipped when DevelopConfig.pcEnv is set.
			if (!DevelopConfig.pcEnv && (calValue < 0 || calValue > RESET_MICOM_TIMEOUT)) {
				Logger.log(2, "*** Reset Communication Micom!!! ***", true);
				//마이컴 재시작 이벤트 전송
				IEPsDataForHwControl iepsData = new IEPsDataForHwControl("CommunicationMicom", parent.channelNo);
				IEPs ieps = new IEPs("COMPONENT_RS485", "COMPONENT_COMMUNICATION_MICOM", 18, iepsData);
				IEPsManager.callback(ieps);
				// The timestamp is refreshed so a reset is not raised again on every check while
				// the line stays silent.
				parent.lastReceivedPacketTime = System.currentTimeMillis();
			}

			try {
				Thread.sleep(RESET_MICOM_TIMEOUT);
			} catch (InterruptedException e) {
				break;
			}
		}
	}

}
