/*
 * Counts data packets received for one tracked pn and lets a caller wait until maxDataPacket of
 * them have arrived.
 */
package com.samsung.solplatform.comunicationmanager;

class TrackingInformData
{
	int trackingPN = 0xFF;
	int maxDataPacket;
	int currentDataPacket;

	TrackingInformData()
	{
		clearData();
	}

	void clearData()
	{
		trackingPN = 0xFF;
		maxDataPacket = 10;
		currentDataPacket = 0;
	}

	void addCurrentDataPacket(int pn, int addingCount)
	{
		if (trackingPN == pn)
			currentDataPacket += addingCount;
	}

	void setMaxDataPacket(int maxDataPacket)
	{
		this.maxDataPacket = maxDataPacket;
	}

	int waitData(int maxC)
	{
		int maxNo = maxC;
		int currntNo = 0;

		try
		{
			while(true)
			{
				Thread.sleep(1000);

				if(maxDataPacket <= currentDataPacket)
					return 1;

				// The check runs after each one-second sleep. With maxC 3, the counter passes 0, 1
				// and 2, so the wait gives up and returns 2 after the fourth sleep. Reaching the
				// maximum returns 1, and an interrupt returns 0.
				if(maxNo > currntNo++)
					continue;

				return 2;
			}
		}
		catch (InterruptedException e)
		{
		}

		return 0;
	}
}
