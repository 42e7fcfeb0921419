/*
 * Hands received IEPs to the owning service's parser on one worker thread. enqueueData adds an
 * item to the queue and wakes the worker, which takes one item per pass and calls parser while
 * holding this object's monitor.
 */
package com.samsung.solplatform.comunicationmanager;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.global.common.CQueue;

public class ParseThread extends Thread
{
	private CQueue recvData = null;
	private SerialBasePacketService parent = null;
	private volatile boolean endFlag = false;

	public void setEndFlag(boolean value)
	{
		endFlag = value;
	}

	public ParseThread(SerialBasePacketService obj)
	{
		recvData = new CQueue();
		parent = obj;
	}

	public synchronized void enqueueData(IEPs pdata)
	{
		recvData.enqueue(pdata);

		notifyAll();
	}

	public void run()
	{
		parse();
	}
	
	private void parse()
	{
		IEPs pdata;
		
		while (!endFlag)
		{
			synchronized (this)
			{
				// if recvData exists
				if (recvData.getSize() != 0)
				{
					pdata = (IEPs) recvData.dequeue();
					
					parent.parser(pdata);
				}
				else
				{
					try
					{
						// The 50 ms timeout lets the loop recheck endFlag even when no notify
						// arrives; an interrupt ends the thread.
						this.wait(50);
					}
					catch (InterruptedException e)
					{
						return;
					}
				}
			}
		}
	}

	public synchronized void clearData()
	{
		recvData.clear();
	}
}
