/*
 * Serves one remote log-viewer connection: reads short UTF-8 commands from the socket and turns
 * each into a Logger serial-channel setting, while the server writes log text out through the
 * stream returned by getDos. run opens both streams, then loops on blocking reads until endFlag is
 * set or the peer disconnects. Two shutdown paths exist: close runs on this thread after a
 * disconnect and unregisters from the parent, while destroy is called by the server thread and
 * sets endFlag first, so the failing read returns without calling close.
 */
package com.samsung.solplatform.log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

public class LogClientThread  extends Thread
{
	private LogServerSocket parent = null;
	/**
	 * Volatile because the server thread sets it through setEndFlag or destroy while run polls it.
	 */
	private volatile boolean endFlag = false;
	private Socket connSocket = null;	
	private DataOutputStream dos = null;
	private DataInputStream dis	= null;
	
	public DataOutputStream getDos()
	{
		return dos;
	}
	
	public void setEndFlag(boolean value)
	{
		endFlag = value;
	}
	
	public LogClientThread(LogServerSocket parent, Socket cconnSocket)
	{
		connSocket = cconnSocket;
		this.parent = parent;
	}

	public void destroy()
	{
		try
		{
			endFlag = true;

			// Cleared before the streams close, so the read failure they cause must not reach
			// close, which needs parent; setting endFlag above ensures that.
			parent = null;

			if(dos != null)
			{
				dos.close();
				dos = null;
			}
			if(dis != null)
			{
				dis.close();
				dis = null;
			}
			if(connSocket != null)
			{
				connSocket.close();
				connSocket = null;
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void run()
	{
		try
		{
			dos = new DataOutputStream(connSocket.getOutputStream());
			dis = new DataInputStream(connSocket.getInputStream());
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
		byte[] buffer = new byte[8192];
		int n = 0;

		while(!endFlag)
		{
			try
			{
				n = dis.read(buffer);
			}
			catch(IOException e)
			{
				 if (!endFlag) this.close(); // Ended by the server, whose destroy() has closed it.
				 return; // If connection has closed unexpectedly, skip the following process.
			}

			// A read of one byte is ignored because the last byte of each read is dropped, for
			// example "5\n" with n=2 becomes "5" and selects channel 5.
			if( n > 1 )
			{
				try
				{
					String readData = new String(buffer, 0, n-1, "UTF-8");

					if( readData.equalsIgnoreCase("allSerial") )
					{
						Logger.setViewSerialChannel( 0xFF );
					}
					// noSerial skips the numeric parse below; any other non-numeric text,
					// allSerial included, ends at 0xFF through the catch.
					if( readData.equalsIgnoreCase("noSerial") )
					{
						Logger.setViewSerialChannel( 0xFE );
						continue;
					}
					try
					{
						Logger.setViewSerialChannel( Integer.parseInt(readData) );
					}
					catch (Exception e)
					{
						Logger.setViewSerialChannel( 0xFF );
					}
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
			}
			else if ( n == -1 ) // Peer disconnected.
			{
				this.close(); // Close connection and resources.				
				break; // Terminate thread loop.
			}
		}
	}
	
	private void close()
	{
		try
		{
			endFlag = true;
			
            if( dos != null )
            	dos.close();
            dos = null;

            if( dis != null )
            	dis.close();
            dis = null;

            if( connSocket != null )
            {
            	 Logger.log(Logger.LOG_LEVEL_INFORMATION, "Remote logger disconnect peer : " + connSocket.getInetAddress().toString(), true );
            	 connSocket.close();
            	 connSocket = null;
            }
                        
            // Unregisters after a peer disconnect so writeAllClients stops sending to this thread.
            parent.removeChildThread(this);
		}
		
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}
