/*
 * Holds the receive buffer that a subclass fills and splits it into framed packets. Each packet
 * goes to IEPsManager.callback as a type-1 IEPs under the channel's service key. Three parsers
 * share the buffer and previousEndIdx. nasaDataParsor and lonworkDataParsor search forward for
 * start byte 50 and read a two-byte big-endian length after it; legacyDataParsor searches for end
 * byte 52 and reads the length just before it. Each parser removes consumed bytes from the front
 * and clears the whole buffer once it passes 8192 bytes with no frame. destroySerialReadThread
 * stops the optional reset helper before this thread.
 */
package com.samsung.solplatform.rs485;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.global.common.RawBuffer;
import com.samsung.solplatform.global.common.SyncRawBuffer;
import com.samsung.solplatform.global.config.DevelopConfig;

public abstract class SerialReadThread extends Thread {

	protected long lastReceivedPacketTime = System.currentTimeMillis();
	/**
	 * Index of the last end byte tried, or -1; searches start just after it, so -1 means from
	 * index 0.
	 */
	protected int previousEndIdx = -1;

	protected int channelNo = -1;
	protected int protocolType = 0;

	protected SyncRawBuffer recvRawData = new SyncRawBuffer(new RawBuffer());
	protected volatile boolean endFlag = false;

	protected MicomResetThread timerResetMicom = null;

	public void setEndFlag(boolean value) {
		this.endFlag = value;
	}

	public void startSerialReadThread() {
		// The reset helper exists only for protocol 2, and only when the config enables it.
		if (DevelopConfig.useMocomReset && protocolType == 2) {
			timerResetMicom = new MicomResetThread(this);
			timerResetMicom.setName("MicomResetThread");
			timerResetMicom.start();
		}
	}

	public void destroySerialReadThread() {

		if (DevelopConfig.useMocomReset) {
			if (timerResetMicom != null) {
				timerResetMicom.setEndFlag(true);
				if (timerResetMicom.isAlive())
					timerResetMicom.interrupt();
				try {
					timerResetMicom.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				timerResetMicom = null;
			}
		}

		// Set before the interrupt so the run loop exits when it wakes.
		endFlag = true;

		if (this.isAlive())
			this.interrupt();
		try {
			this.join();
		} catch (InterruptedException e) {
		}
	}

	public void clearBuffer() {
		recvRawData.removeAll();
	}

	private String getPacketServiceKey() {
		return new StringBuffer().append("COMPONENT_COMUNICATION_MANAGER").append("_").append(this.channelNo).append("_").append(this.protocolType).toString();
	}

	protected void nasaDataParsor() {

		boolean fStart = false;
		int nPacketSize = 0;
		int dwStartchar = 50;
		int dwEndChar = 52;

		while (true) {
			dwStartchar = recvRawData.indexOf((byte) 50, previousEndIdx + 1);

			if (dwStartchar == -1)
				return;

			// Bytes before the start byte are discarded, so a frame always begins at index 0.
			if (dwStartchar != 0)
				recvRawData.remove(0, dwStartchar);
			dwStartchar = 0;
			fStart = true;

			if (fStart == true) {
				// At least four bytes must be buffered before the two length bytes at indexes 1
				// and 2 are read.
				if (recvRawData.length() <= 3)
					return;

				// Big-endian length; for example, bytes 0x00 and 0x10 give 16, so the frame spans
				// indexes 0 to 17 with its end byte at 17.
				nPacketSize = (recvRawData.getAt(1) << 8) & 0xFF00;
				nPacketSize |= (recvRawData.getAt(2) & 0xFF);

				// A length over 8192 is treated as a false start: only the start byte is dropped,
				// and the search moves to the next 50.
				if (nPacketSize > 8192) {
					recvRawData.remove(0, 1);
					previousEndIdx = -1;
					continue;
				}

				// A complete frame has nPacketSize + 2 bytes, with end byte 52 at index
				// nPacketSize + 1.
				if (recvRawData.length() >= nPacketSize + 2) {
					if (((int) recvRawData.getAt(nPacketSize + 1)) == dwEndChar) {
						previousEndIdx = nPacketSize + 1;
						byte[] realData = new byte[previousEndIdx + 1];
						System.arraycopy(recvRawData.getData(), dwStartchar, realData, 0, (previousEndIdx + 1));

						IEPsManager.callback(new IEPs("COMPONENT_RS485", getPacketServiceKey(),
								1, new IEPsDataForSerial(1,
										channelNo, protocolType, realData)));
						lastReceivedPacketTime = System.currentTimeMillis();
						// Removing the delivered bytes and resetting previousEndIdx puts the next
						// frame's search back at index 0.
						recvRawData.remove(0, previousEndIdx + 1);
						previousEndIdx = -1;
						continue;
					} else {
						// The expected end byte is wrong, so only the start byte is dropped; a
						// later 50 inside this data can still begin a frame.
						recvRawData.remove(0, 1);
						previousEndIdx = -1;
						continue;
					}
				} else if (recvRawData.length() > 8192) {
					recvRawData.removeAll();
					previousEndIdx = -1;
				}

				return;
			}
		}
	}

	protected void legacyDataParsor() {
		boolean fStart = false;
		int nPacketLength = 0;
		int nStartIdx = 0;

		int dwEndChar = 52;

		while (true) {
			// Each 52 after the last one tried is a candidate frame end; if none is found, the
			// parser waits for more data.
			previousEndIdx = recvRawData.indexOf((byte) dwEndChar, previousEndIdx + 1);

			if (previousEndIdx == -1) {
				if (recvRawData.length() > 8192) {
					recvRawData.removeAll();
					previousEndIdx = -1;
				}
				return;
			} else if (previousEndIdx == 0)
				continue;

			fStart = false;
			if (previousEndIdx > 1) {
				// The two bytes before the end byte give a length, and the frame starts length + 1
				// bytes before the end; for example, an end at 20 with length 18 gives start 1,
				// and the 20 bytes at indexes 1 to 20 are copied.
				nPacketLength = (recvRawData.getAt(previousEndIdx - 2) << 8) & 0xff00;
				nPacketLength |= (recvRawData.getAt(previousEndIdx - 1) & 0xff);
				nStartIdx = previousEndIdx - (nPacketLength + 1);
				if (nPacketLength > 0 && nStartIdx >= 0)
					fStart = true;
			}
			// fStart is reset for each end byte and set only when its length gives a valid start.
			if (!fStart) {
				if (recvRawData.length() > 8192) {
					recvRawData.removeAll();
					previousEndIdx = -1;
				}
				continue;
			}

			// A candidate is accepted only if its computed start holds 50; removal from index 0
			// also drops any bytes before that start.
			if (recvRawData.getAt(nStartIdx) == 50) {
				byte[] realData = new byte[nPacketLength + 2];

				System.arraycopy(recvRawData.getData(), nStartIdx, realData, 0, (nPacketLength + 2));

				IEPsManager.callback(new IEPs("COMPONENT_RS485", getPacketServiceKey(),
						1, new IEPsDataForSerial(1,
								channelNo, protocolType, realData)));

				lastReceivedPacketTime = System.currentTimeMillis();
				recvRawData.remove(0, previousEndIdx + 1);
				previousEndIdx = -1;
			} else {
				// On a mismatched start, previousEndIdx is kept so the next call searches past
				// this end byte; past 8192 bytes the buffer is cleared instead.
				if (recvRawData.length() > 8192) {
					recvRawData.removeAll();
					previousEndIdx = -1;
				} else
					return;
			}
		}
	}

	/**
	 * Same scan as nasaDataParsor; only the frame size differs.
	 */
	protected void lonworkDataParsor() {

		boolean fStart = false;
		int nPacketSize = 0;
		int dwStartchar = 0;
		int dwEndChar = 52;

		while (true) {
			dwStartchar = recvRawData.indexOf((byte) 50, previousEndIdx + 1);
			if (dwStartchar == -1)
				return;
			if (dwStartchar != 0)
				recvRawData.remove(0, dwStartchar);

			dwStartchar = 0;
			fStart = true;
			if (fStart == true) {
				if (recvRawData.length() <= 3)
					return;

				nPacketSize = (recvRawData.getAt(1) << 8) & 0xFF00;
				nPacketSize |= (recvRawData.getAt(2) & 0xFF);

				if (nPacketSize > 8192) {
					recvRawData.remove(0, 1);
					previousEndIdx = -1;
					continue;
				}

				// Frames here have nPacketSize + 4 bytes with the end byte at nPacketSize + 3; for
				// example, length 16 needs 20 bytes and ends at index 19.
				if (recvRawData.length() >= nPacketSize + 4) {
					if (((int) recvRawData.getAt(nPacketSize + 3)) == dwEndChar) {
						previousEndIdx = nPacketSize + 3;
						byte[] realData = new byte[previousEndIdx + 1];
						System.arraycopy(recvRawData.getData(), dwStartchar, realData, 0, (previousEndIdx + 1));

						IEPsManager.callback(new IEPs("COMPONENT_RS485", getPacketServiceKey(),
								1, new IEPsDataForSerial(1,
										channelNo, protocolType, realData)));
						lastReceivedPacketTime = System.currentTimeMillis();
						recvRawData.remove(0, previousEndIdx + 1);
						previousEndIdx = -1;
						continue;
					} else {
						recvRawData.remove(0, 1);
						previousEndIdx = -1;
						continue;
					}
				} else if (recvRawData.length() > 8192) {
					recvRawData.removeAll();
					previousEndIdx = -1;
				}

				return;
			}
		}
	}
}
