/*
 * Filters log, serial and Ethernet messages by level and by the display and output switches in
 * DevelopConfig, then passes them to writeLine. writeLine adds an optional timestamp and splits
 * the text into lines and width-limited chunks. It prints each chunk to the console and/or queues
 * it on the buffer thread. The buffer thread forwards queued chunks to the log server socket's
 * clients. startLogServer must run first for remote output; until then only console output
 * happens.
 */
package com.samsung.solplatform.log;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class Logger {

	public static final int LOG_LEVEL_DEBUG = 1;
	public static final int LOG_LEVEL_INFORMATION = 2;
	public static final int LOG_LEVEL_ERROR = 3;

	public static final int LOG_RS485_TX = 11;
	public static final int LOG_RS485_RX = 12;
	public static final int LOG_ETHERNET_TX = 13;
	public static final int LOG_ETHERNET_RX = 14;

	public static int viewSerialChannel = 0xFF; // 0xFE : no display, 0xFF : all, channel number : channel data
    public static int currentLogLevel = LOG_LEVEL_INFORMATION;
	
	private static volatile LogServerSocket logServerSocket = null;
	private static volatile LogBufferThread logbufferThread = null;
	
    /**
     * Starts the socket server thread and the buffer thread that forwards to it. Until this runs,
     * logbufferThread is null, so every remote-output check in this class is skipped.
     */
    public static void startLogServer()
    {
    	logServerSocket = new LogServerSocket();
    	logServerSocket.start();
    	logServerSocket.setName("LogServerThread");

    	logbufferThread = new LogBufferThread(logServerSocket);
    	logbufferThread.setName("LogBufferThread");
    	logbufferThread.start();
    }

    public static void setViewSerialChannel( int viewChannel )
    {
    	// 0xFE turns both serial display flags off and leaves the channel filter unchanged. Any
    	// other value turns them on and becomes the filter, where 0xFF means every channel.
    	if( viewChannel == 0xFE )
    	{
    		DevelopConfig.displaySerialRxData = false;
    		DevelopConfig.displaySerialTxData = false;
    	}
    	else
    	{
    		DevelopConfig.displaySerialRxData = true;
    		DevelopConfig.displaySerialTxData = true;
    		viewSerialChannel = viewChannel;
    	}
    }

    public static void setLogLevel( int logLevel )
    {
    	currentLogLevel = logLevel;
    }	
    
    /**
     * The server is closed first. The buffer thread then gets its end flag and an interrupt to
     * break its sleep, and is joined. Messages still queued are cleared by the thread's own
     * shutdown.
     */
    public static void stopLogServer()
    {
    	if (logServerSocket != null)
    	{
        	logServerSocket.interrupt();
        	logServerSocket.close();
        	logServerSocket = null;
    	}
    	
    	if(logbufferThread != null)
    	{
        	logbufferThread.setEndFlag(true);

        	if (logbufferThread.isAlive())
        		logbufferThread.interrupt();

        	try
        	{
    			// An interrupt of the calling thread during join is swallowed, and the reference
    			// is cleared either way.
    			logbufferThread.join();
    		}
        	catch (InterruptedException e) {}
    		logbufferThread = null;
    	}
    }

	public static void serialLog(int logLevel, int serialNo, String msg)
	{
		Logger.serialLog(logLevel, serialNo, msg, false);
	}

	public static void serialLog(int logLevel, int serialNo, String msg, boolean bShowTime)
	{
		// A message passes only when its direction's display flag is on and the filter is 0xFF or
		// equals serialNo. For example, filter 3 with serialNo 5 prints nothing.
		if (msg == null ||msg.length() == 0) return;

		if (DevelopConfig.displaySerialRxData && logLevel == LOG_RS485_RX)
		{
			if (Logger.viewSerialChannel == 0xFF || serialNo == Logger.viewSerialChannel)
			{
				Logger.log(LOG_RS485_TX, "[RX (Ch.No "+serialNo+")] " +msg, bShowTime);
			}
		}

		if (DevelopConfig.displaySerialTxData && logLevel == LOG_RS485_TX)
		{
			if (Logger.viewSerialChannel == 0xFF || serialNo == Logger.viewSerialChannel)
			{
				Logger.log(LOG_RS485_TX, "[TX (Ch.No "+serialNo+")] " +msg, bShowTime);
			}
		}
	}

	public static void serialLog(int logLevel, int serialNo, byte[] msgData)
	{
		Logger.serialLog(logLevel, serialNo, msgData, false);
	}

	public static void serialLog(int logLevel, int serialNo, byte[] msgData, boolean bShowTime)
	{
		// The payload is rendered as hex text and logged under the caller's level, so log() checks
		// the same direction flag again.
		if (msgData == null || msgData.length == 0) return;

		if (DevelopConfig.displaySerialRxData && logLevel == LOG_RS485_RX)
		{
			if (Logger.viewSerialChannel == 0xFF || serialNo == Logger.viewSerialChannel)
			{
				Logger.log(logLevel, "[RX (CH.No "+serialNo+")] " +Utility.byteTohexaStr(msgData), bShowTime);
			}
		}

		if (DevelopConfig.displaySerialTxData && logLevel == LOG_RS485_TX)
		{
			if (Logger.viewSerialChannel == 0xFF || serialNo == Logger.viewSerialChannel)
			{
				Logger.log(logLevel, "[TX (CH.No "+serialNo+")] " +Utility.byteTohexaStr(msgData), bShowTime);
			}
		}
	}
	
	public static void serialLog(int logLevel, int serialNo, String msg, byte[] msgData)
	{
		// Both the label and the payload are required. The two-argument log overload is used, so
		// no timestamp is shown.
		if (msg == null ||msg.length() == 0) return;
		if (msgData == null || msgData.length == 0) return;

		if (DevelopConfig.displaySerialRxData && logLevel == LOG_RS485_RX)
		{
			if ( Logger.viewSerialChannel == 0xFF || serialNo == Logger.viewSerialChannel )
			{
				Logger.log(logLevel, "[RX (CH.No "+serialNo+" - "+msg+")] " +Utility.byteTohexaStr(msgData));
			}
		}

		if (DevelopConfig.displaySerialTxData && logLevel == LOG_RS485_TX)
		{
			if ( Logger.viewSerialChannel == 0xFF || serialNo == Logger.viewSerialChannel )
			{
				Logger.log(logLevel, "[TX (CH.No "+serialNo+" - "+msg+")] " +Utility.byteTohexaStr(msgData));
			}
		}
	}

	public static void ethernetLog(int logLevel, String msg)
	{
		Logger.ethernetLog(logLevel, msg, false);
	}

	public static void ethernetLog(int logLevel, String msg, boolean bShowTime)
	{
		if (msg != null && msg.length() != 0)
		{
			if( logLevel == LOG_ETHERNET_RX && DevelopConfig.displayEthernetRxData == true )
			{
				Logger.log(logLevel, msg, bShowTime);
			}
			else if (logLevel == LOG_ETHERNET_TX && DevelopConfig.displayEthernetTxData == true)
			{
				Logger.log(logLevel, msg, bShowTime);
			}
		}
	}

	public static void ethernetLog(int logLevel, String messageID, String msg)
	{
		// Unlike the two-argument overload, this one defaults to showing the time.
		Logger.ethernetLog(logLevel, messageID, msg, true);
	}

	public static void ethernetLog(int logLevel, String messageID, String msg, boolean bShowTime)
	{
		if (msg != null && msg.length() != 0)
		{
			if( logLevel == LOG_ETHERNET_RX && DevelopConfig.displayEthernetRxData == true )
			{
				// The newline after the header makes writeLine emit the header and the body as
				// separate output lines.
				Logger.log(logLevel, "[RX ("+messageID+")]\n" +msg, bShowTime);
			}
			else if (logLevel == LOG_ETHERNET_TX && DevelopConfig.displayEthernetTxData == true)
			{
				Logger.log(logLevel, "[TX ("+messageID+")]\n" +msg, bShowTime);
			}
		}
	}

	public static void log(int logLevel, String msg)
	{
		if (msg != null && msg.length() != 0)
			Logger.log(logLevel, msg, false);
	}
	
	public static void log(int logLevel, String msg, boolean bShowTime)
	{
		// Traffic levels 11 to 14 are matched first against their own display flags. Any level not
		// caught prints when it is at least currentLogLevel, so with the default of 2, DEBUG (1)
		// is suppressed and INFORMATION (2) passes.
		if (msg != null && msg.length() != 0)
		{
			if (logLevel == LOG_LEVEL_ERROR) //Exception 로그는 항상 출력
				Logger.writeLine(logLevel, msg, true );
			else if( logLevel == LOG_RS485_RX && DevelopConfig.displaySerialRxData == true )
				Logger.writeLine(logLevel, msg, bShowTime );
			else if (logLevel == LOG_RS485_TX && DevelopConfig.displaySerialTxData == true)
				Logger.writeLine(logLevel, msg, bShowTime );
			else if( logLevel == LOG_ETHERNET_RX && DevelopConfig.displayEthernetRxData == true )
				Logger.writeLine(logLevel, msg, bShowTime );
			else if( logLevel == LOG_ETHERNET_TX && DevelopConfig.displayEthernetTxData == true )
				Logger.writeLine(logLevel, msg, bShowTime );
			else if(Logger.currentLogLevel <= logLevel)
				Logger.writeLine(logLevel, msg, bShowTime);
		}
	}
	
	public static void log( int logLevel, Exception eLog )
	{
		// The exception is emitted whole, with no timestamp, line splitting or error override, so
		// nothing appears when both outputs are disabled.
		if( DevelopConfig.consolLogEnable )
		{
			System.out.println(eLog);
		}

		if( DevelopConfig.remote12000LogEnable && logbufferThread != null )
		{
			logbufferThread.insertLogBuffer(eLog.toString());
		}
	}

	private static void writeLine( int logLevel, String logLine, boolean bShowTime )
	{
		// Non-error messages stop here when both outputs are off. Errors continue and reach the
		// console and, if started, the buffer thread regardless of those flags.
		if( logLevel != Logger.LOG_LEVEL_ERROR
				&& !DevelopConfig.consolLogEnable
				&& !DevelopConfig.remote12000LogEnable ) return;

		String strDateTime = "";

		// The timestamp is prepended before splitting, so in a multi-line message only the first
		// line carries it.
		if (bShowTime)
		{
			SimpleDateFormat dtformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			strDateTime = "[ "+dtformat.format(new Date())+" ] ";
			logLine = strDateTime + logLine;
		}

		try
		{
			// StringTokenizer skips consecutive newlines, so blank lines are never emitted.
			StringTokenizer strq = new StringTokenizer(logLine, "\n");
			while(strq.hasMoreTokens())
			{
				String str = strq.nextToken();
				if (str == null || str.length() <= 0) continue;

				int start = 0;
				int end = 0;

				// Each line is cut into chunks of logLineWidth characters. With a width of 80, a
				// 200-character line yields pieces 0–80, 80–160 and 160–200. A width of 0 or less
				// emits the line whole.
				do
				{
					if( DevelopConfig.logLineWidth > 0 )
					{
						end = start + DevelopConfig.logLineWidth;
						if (end > str.length()) end = str.length();
					}
					else
					{
						end = str.length();
					}

					if (logLevel == Logger.LOG_LEVEL_ERROR || DevelopConfig.consolLogEnable)
						System.out.println(str.substring(start, end));

					if( (logLevel == Logger.LOG_LEVEL_ERROR || DevelopConfig.remote12000LogEnable) && logbufferThread != null)
						logbufferThread.insertLogBuffer(str.substring(start, end));

					start = end;
				}
				while (start < str.length());
			}
		}
		catch (Exception e)
		{
		}
	}
}
