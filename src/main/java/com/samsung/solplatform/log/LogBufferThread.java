/*
 * Collects log strings from other threads and, on its own thread, sends them to every client of
 * the log server socket, polling the queue every 10 ms until the end flag is set or the thread is
 * interrupted.
 */
package com.samsung.solplatform.log;

import com.samsung.solplatform.global.common.CQueue;

/**
 * Log를 메모리 버퍼에 보관하여 순차적으로 전송하는 쓰레드
 */
public class LogBufferThread extends Thread
{
	private CQueue logBuffer = new CQueue();
	private volatile boolean endFlag = false;
	private LogServerSocket logServerSocket = null;

	public LogBufferThread(LogServerSocket logServer)
	{
		logServerSocket = logServer;
	}

	public void setEndFlag(boolean value)
	{
		endFlag = value;
	}

	public void insertLogBuffer(String strLogMsg)
	{
		logBuffer.enqueue(strLogMsg);
	}

	public void run()
	{
		while (!endFlag)
		{
			try
			{
				// Only one message is sent on each pass, so a backlog drains at most about 100
				// messages a second because of the 10 ms sleep.
				if (logBuffer.getSize() != 0 && logServerSocket != null)
				{
					logServerSocket.writeAllClients(String.valueOf(logBuffer.dequeue()));
				}
				sleep(10);
			}
			catch (InterruptedException e)
			{
				Logger.log(Logger.LOG_LEVEL_ERROR, "Interrupt - LogBufferThread", true);
				break;
			}
		}

		logBuffer.clear();
		logBuffer = null;
		logServerSocket = null;
	}
}
