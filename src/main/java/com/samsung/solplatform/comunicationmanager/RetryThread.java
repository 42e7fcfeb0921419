/*
 * Keeps the packets sent on a serial service until a reply removes them, and every 200 ms resends
 * those whose timeout has passed. Callers add packets with addSentPacket and drop them with
 * removeRegacyCommandPacket or removeNasaCommandPacket once a reply matches. These methods and the
 * run pass all lock sentPacketQ, so they wait while a pass runs. A packet is resent at most twice,
 * with its retry count written into the frame, and is then dropped.
 */
package com.samsung.solplatform.comunicationmanager;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.global.utils.NasaUtility;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.rs485.IEPsDataForSerial;

import java.util.Iterator;
import java.util.LinkedList;

public class RetryThread extends Thread
{
	private volatile boolean endFlag = false;
	private SerialBasePacketService packetService = null;
	private LinkedList sentPacketQ = null;

	public void addSentPacket(IEPs data)
	{
		IEPsDataForSerial paramData = (IEPsDataForSerial) data.getData();

		synchronized (sentPacketQ)
		{
			// For protocol type 2, a packet whose pn is already queued is not added again; other
			// types are always appended.
			if (paramData.getProtocolType() == 2)
			{
				boolean bFound = false;

				Iterator itr = sentPacketQ.iterator();

				while (itr.hasNext())
				{
					IEPs ieps = (IEPs)itr.next();
					IEPsDataForSerial iepsData = (IEPsDataForSerial) ieps.getData();

					if (iepsData.getPn() == paramData.getPn())
					{
						bFound = true;

						break;
					}
				}

				if (!bFound)
					sentPacketQ.add(data);
			}
			else
			{
				sentPacketQ.add(data);
			}
		}
	}

	public void removeRegacyCommandPacket(byte[] pData)
	{
		synchronized (sentPacketQ)
		{
			if (sentPacketQ.size() != 0)
			{
				Iterator itr = sentPacketQ.iterator();

				while (itr.hasNext())
				{
					IEPs ieps = (IEPs)itr.next();
					IEPsDataForSerial iepsData = (IEPsDataForSerial) ieps.getData();
					byte[] lastsentdata = iepsData.getByteData();

					// Replies are matched by protocol. Type 0 compares sent byte 3 with reply byte
					// 3 and sent byte 2 with reply byte 1. Type 1 compares byte 8 with byte 8 and
					// sent byte 4 with reply byte 3. Only the first match is removed, and other
					// types remove nothing.
					if (packetService.getProtocolType() == 0)
					{
						if ((lastsentdata[3] == pData[3]) && lastsentdata[2] == pData[1])
						{
							itr.remove();
							break;
						}
					}
					else if (packetService.getProtocolType() == 1)
					{
						if ((lastsentdata[8] == pData[8]) && (lastsentdata[4] == pData[3]))
						{
							itr.remove();
							break;
						}
					}
				}
			}
		}
	}

	public void removeNasaCommandPacket(int pn)
	{
		synchronized (sentPacketQ)
		{
			if (sentPacketQ.size() != 0)
			{
				Iterator itr = sentPacketQ.iterator();

				while (itr.hasNext())
				{
					IEPs ieps = (IEPs)itr.next();
					IEPsDataForSerial iepsData = (IEPsDataForSerial) ieps.getData();

					if (iepsData.getPn() == pn)
					{
						itr.remove();

						break;
					}
				}
			}
		}
	}

	public void setEndFlag(boolean value)
	{
		endFlag = value;
	}

	public RetryThread(SerialBasePacketService packetService)
	{
		this.packetService = packetService;

		sentPacketQ = new LinkedList();
	}

	private void updateRetryCount(IEPsDataForSerial iepsData)
	{
		if (iepsData.getProtocolType() == 2)
		{
			byte pData[] = iepsData.getByteData();

			// After setAbit resets positions 3 and 4 of byte 9, the low two bits of the retry
			// count are ORed into them: count 1 gives 0x08, count 2 gives 0x10.
			pData[9] = Utility.setAbit(pData[9], 3, false);
			pData[9] = Utility.setAbit(pData[9], 4, false);
			pData[9] |= (byte) ((iepsData.getRetryCount() & 0x3) << 3);

			// The frame bytes have changed, so the CRC is rebuilt whenever a maker exists.
			if (packetService.getMaker() != null)
				packetService.getMaker().makeCRC(iepsData.getByteData());
		}
	}

	public boolean findControlLayerChannelPacket(int controlLayerNo)
	{
		synchronized (sentPacketQ)
		{
			boolean bFind = false;

			Iterator itr = sentPacketQ.iterator();

			while (itr.hasNext())
			{
				IEPs ieps = (IEPs)itr.next();
				IEPsDataForSerial iepsData = (IEPsDataForSerial) ieps.getData();

				if (NasaUtility.targetChannelNo(iepsData.getByteData()) == controlLayerNo)
				{
					bFind = true;

					break;
				}
			}

			return (bFind);
		}
	}

	public void run()
	{
		while (!endFlag)
		{
			synchronized (sentPacketQ)
			{
				// No retries happen while the service has no maker or while its maker reports that
				// sending is not ok.
				if (packetService.getMaker() != null && packetService.getMaker().isbPacketSendOk())
				{
					if (sentPacketQ.size() != 0)
					{
						IEPs ieps;
						IEPsDataForSerial iepsData;
						Iterator itr = sentPacketQ.iterator();

						while (itr.hasNext())
						{
							if (endFlag == true)
								return;

							ieps = (IEPs)itr.next();
							iepsData = (IEPsDataForSerial) ieps.getData();

							long timeDiff = System.currentTimeMillis() - iepsData.getOccuredDate();

							// A packet is due when the time since it was sent is negative or at
							// least its timeout. For example, with a timeout of 500 and 600 ms
							// elapsed, it is resent. A count below 2 caps this at two resends.
							if (!(timeDiff >= 0 && timeDiff < iepsData.getTimeout()) && iepsData.getRetryCount() < 2)
							{
								iepsData.addRetryCount();
								updateRetryCount(iepsData);
								iepsData.resetOccuredDate();

								packetService.getSerialCom().insertRetryPacket(ieps);
							}
						}

						Iterator itrInnerBound = sentPacketQ.iterator();

						while (itrInnerBound.hasNext())
						{
							if (endFlag == true)
								return;

							ieps = (IEPs)itrInnerBound.next();
							iepsData = (IEPsDataForSerial) ieps.getData();

							// only the first expired packet is removed per pass
							if (iepsData.getRetryCount() >= 2)
							{
								sentPacketQ.remove(ieps);
								break;
							}
						}
					}
				}
			}

			try
			{
				sleep(200);
			}
			catch (InterruptedException e)
			{
				break;
			}
		}
	}
}
