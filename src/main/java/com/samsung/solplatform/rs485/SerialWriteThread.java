package com.samsung.solplatform.rs485;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.global.common.CQueue;
import com.samsung.solplatform.log.Logger;

/**
 * Sends from two queues: commands first, then normal packets. Before each send it waits for the
 * packet's own timeout, counted down in 100 ms steps, unless the packet is marked as a constraint.
 */
public abstract class SerialWriteThread extends Thread {

	protected int timeOut = 1000;
	/**
	 * This must stay in sync with timeOut by field order; timeOut is initialised first.
	 */
	protected int timeCount = timeOut;

	protected int channelNo;

	protected volatile boolean endFlag = false;

	protected CQueue normalDataQ = new CQueue();
	protected CQueue commandDataQ = new CQueue();

	public void setEndFlag(boolean value) {
		this.endFlag = value;
	}

	public SerialWriteThread(int channelNo) {
		this.channelNo = channelNo;
	}

	public synchronized void resetTimeOut() {
		timeCount = timeOut;
	}

	public synchronized void nextPacket() {
		// Setting the count to zero lets the next check send the pending packet immediately.
		timeCount = 0;
	}

	private synchronized void minusTimeOut() {
		timeCount -= 100;
	}

	public void run() {
		IEPs packet = null;
		IEPsDataForSerial commanddata = null;

		while (!endFlag) {
			if (commandDataQ.getSize() != 0) {
				// The packet is peeked, not removed, until it is sent, so clearBuffer or an
				// enqueueFirst retry can change the queue head; it is sent only if still first.
				packet = (IEPs) commandDataQ.getFirst();
				if (packet != null) {
					commanddata = (IEPsDataForSerial) packet.getData();
					if (commanddata != null) {
						// This overwrites any earlier resetTimeOut or nextPacket call made before
						// the wait starts.
						this.timeCount = commanddata.getTimeout();
						while (!endFlag) {
							if (commanddata.isConstraint() || timeCount <= 0) {
								if (dequeueIfFirst(commandDataQ, packet)) {
									sendPacket(packet);
								}
								break;
							}

							try {
								sleep(100);
								minusTimeOut();
							} catch (InterruptedException e) {
								Logger.log(3, "Interrupt - SerialWriteThread", true);
								break;
							}
						}
					}
				}
			} else if (this.normalDataQ.getSize() != 0) {
				packet = (IEPs) this.normalDataQ.getFirst();
				if (packet != null) {
					commanddata = (IEPsDataForSerial) packet.getData();
					if (commanddata != null) {
						this.timeCount = commanddata.getTimeout();
						while (!endFlag) {
							if (commanddata.isConstraint() || timeCount <= 0) {
								if (dequeueIfFirst(normalDataQ, packet)) {
									sendPacket(packet);
								}
								break;
							}
							try {
								sleep(100);
								minusTimeOut();
							} catch (InterruptedException e) {
								Logger.log(3, "Interrupt - SerialWriteThread", true);
								break;
							}
						}
					}
				}
			}
			try {
				// Adds at least 200 ms between sends.
				sleep(200);
			} catch (InterruptedException e) {
				Logger.log(3, "Interrupt - SerialWriteThread", true);
				break;
			}
		}
	}

	/**
	 * Takes the packet off the queue only if it is still the head: clearBuffer or an enqueueFirst
	 * retry may have changed the queue while the packet waited. Locks the queue's list, as CQueue
	 * does, so the check and the removal are one step.
	 */
	private static boolean dequeueIfFirst(CQueue queue, IEPs packet) {
		synchronized (queue.getData()) {
			if (queue.getFirst() != packet) {
				return false;
			}
			queue.dequeue();
			return true;
		}
	}

	public void commandEnqueue(IEPs param) {
		// Constraint packets skip the queue and are sent on the caller's thread; this can overlap
		// with a send from the run loop.
		if (((IEPsDataForSerial) param.getData()).isConstraint()) {
			sendPacket(param);
		} else {
			commandDataQ.enqueue(param);
		}
	}

	public void commandRetryEnqueue(IEPs param) {
		if (((IEPsDataForSerial) param.getData()).isConstraint()) {
			sendPacket(param);
		} else {
			commandDataQ.enqueueFirst(param);
		}
	}

	public void normalEnqueue(IEPs param) {
		if (((IEPsDataForSerial) param.getData()).isConstraint()) {
			sendPacket(param);
		} else {
			this.normalDataQ.enqueue(param);
		}
	}

	public abstract void sendPacket(IEPs sendBuffer);

	public void clearBuffer() {
		normalDataQ.clear();
		commandDataQ.clear();
	}
}
