/*
 * Listens on a TCP port, 12000 by default, and starts one LogClientThread per accepted connection,
 * keeping each in vtClients. writeAllClients sends a log line or an exception's stack trace to
 * every client's stream. close shuts down every client and then the listening socket. Any
 * exception from binding or accepting ends run and calls close.
 */
package com.samsung.solplatform.log;

import java.io.DataOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;

public class LogServerSocket extends Thread
{
	public static final int LOG_PORT_NUM = 12000;
	private ServerSocket serverSocket = null;
	private int port = LOG_PORT_NUM;
	private Socket connSocket = null;
	/**
	 * Holds started client threads; clients remove themselves here on disconnect, and close
	 * empties it.
	 */
	private Vector vtClients = new Vector();
	
	public LogServerSocket()
	{
	}
	
	public LogServerSocket(int port)
	{
		this.port = port;
	}

	public void run()
	{
		try
		{
			serverSocket = new ServerSocket(port);
			while(true)
			{
				connSocket = serverSocket.accept();
				LogClientThread logServerThread = new LogClientThread(this, connSocket);
				logServerThread.start();
				logServerThread.setName("LogClientThread");
				vtClients.add(logServerThread);
			}
		}
		catch(Exception e)
		{
			System.out.println("Thread Terminate : LogServerSocket");
			this.close();
			return;
		}
	}

	public void removeChildThread(LogClientThread logServerThread)
	{
		vtClients.remove(logServerThread);
	}

	public void close()
	{
		try
		{
			// Each destroyed client sees endFlag true when its read fails and returns without
			// removeChildThread, so the Vector is not changed while this loop enumerates it.
			for(Enumeration enumeration = vtClients.elements(); enumeration.hasMoreElements();)
			{
				LogClientThread logClientThread = (LogClientThread)enumeration.nextElement();
				if (logClientThread != null)
				{
					logClientThread.setEndFlag(true);
					// Closing its socket ends the thread's blocked read, which interrupt does not.
					logClientThread.destroy();

					if (logClientThread.isAlive())
						logClientThread.interrupt();
					try
					{
						// Waits until the client has left run before moving on.
						logClientThread.join();
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}

					logClientThread = null;
				}
			}
			vtClients.clear();

			if(serverSocket != null)
			{
				serverSocket.close();
			}

		}
		catch(RuntimeException runtimeException) {}
		catch(Exception exception) {}
	}

	/**
	 * Not synchronized, unlike the two overloads below; with bNolineShift false, "abc" is sent as
	 * "abc\n". A failed write is logged and the loop continues with the next client.
	 */
	public void writeAllClients(String logLine, boolean bNolineShift)
	{
		if (!bNolineShift)	logLine = logLine + "\n";

		for(Enumeration enumeration = vtClients.elements(); enumeration.hasMoreElements();)
		{
			LogClientThread clientThread = (LogClientThread)enumeration.nextElement();

			DataOutputStream dos = clientThread.getDos();
			try
			{
				if(dos != null)
                {
                    dos.write(logLine.getBytes("UTF-8"));
                    dos.flush();
                }
			}
			catch (Exception e)
			{
				Logger.log(Logger.LOG_LEVEL_ERROR, "*** Log Socket is closed. (writeAllClients)", true );
			}
		}
	}

	public synchronized void writeAllClients(String logLine)
	{
		writeAllClients(logLine, false);
	}

	public synchronized void writeAllClients(Exception e)
	{
		for(Enumeration enumeration = vtClients.elements(); enumeration.hasMoreElements();)
		{
			LogClientThread clientThread = (LogClientThread)enumeration.nextElement();

			DataOutputStream dos = clientThread.getDos();
			try
			{
				// Autoflush PrintStream over each client's stream; a failure for one client is
				// ignored and the rest still receive the trace.
				PrintStream ps = new PrintStream(dos,true,"UTF-8");
				e.printStackTrace(ps);
				ps.flush();
			}
			catch (Exception e1)
			{
			}
		}
	}
}
