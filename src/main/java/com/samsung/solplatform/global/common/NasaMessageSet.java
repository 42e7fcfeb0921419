/*
 * Holds one message set: a 16-bit message id that packs a 3-bit device (bits 15-13), a 2-bit data
 * type (bits 10-9) and a 9-bit index (bits 8-0), plus a payload whose size follows from the type.
 * ENUM carries 1 byte, VARIABLE 2, LONG 4, and STRUCTURE the rest. Sets are built from a message
 * id, from separate fields or from wire bytes, and toByte writes them back as a two-byte header
 * followed by the payload. The high byte of the message id equals the first wire byte, so both
 * forms share one bit layout.
 */
package com.samsung.solplatform.global.common;

public class NasaMessageSet {
	//=================================================================
	// access function
	//

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int message) {
		this.messageId = message;
	}

	//=================================================================
	// property
	//	
	private int messageId = 0;	
	private int device = 0;
	private int dataType =  ENUM;
	private int index = 0;
	/**
	 * Payload byte count. toByte copies exactly this many bytes from data, so the two must agree,
	 * and setData(byte[]) does not update it.
	 */
	private int datalength;
	private byte[] data;	
	
    public void setDevice( int device ) {
		this.device = device;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setIndex( int index ) {
		this.index = index;
	}

	public int getDatalength() {
		return datalength;
	}

	public void setDatalength(int datalength) {
		this.datalength = datalength;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}	
	
	public final static int ENUM	= 0x00;
	public final static int VARIABLE     = 0x01;
	public final static int LONG        = 0x02;
	public final static int STRUCTURE	= 0x03;


	//=================================================================
	// constructor
	//
	public NasaMessageSet() {
	}
	
	/**
	 * Splits message into its fields, then copies the payload the type calls for. For example,
	 * 0x4505 gives device 2, type LONG and index 0x105.
	 */
	public NasaMessageSet( int message, byte[] data ) {
		
		device = (message >> 13) & 0x0007 ;
		dataType = (message >> 9) & 0x0003 ;
		index = message & 0x01ff;
		messageId = message;
		
		setData(dataType, data);
	}
		
	public NasaMessageSet(int dev, int type, int idx, byte[] dt) {
		
		device = dev;
		dataType = type;		
		index = idx;
		messageId = makeMessage();	
				
		setData(type, dt);
	}
	

	/**
	 * Parses wire bytes. Byte 0 holds device in bits 7-5, type in bits 2-1 and index bit 8, byte 1
	 * holds the low index byte, and the payload starts at byte 2. Fewer than 3 bytes leaves every
	 * field at its default.
	 */
	public NasaMessageSet(byte[] param)
	{
		if(param.length < 3)
		{
			return;
		}
		
		device = (param[0] >> 5) & 0x07 ;
		dataType = (param[0] >> 1) & 0x03 ;
		index = (param[0] & 0x01) << 8 & 0xff00 | (param[1] & 0xff);
		messageId = makeMessage();
		
		if (dataType ==  ENUM) {  //0x00
			datalength = 1;
			data = new byte[datalength];
			data[0] = param[2];
		}
		else if (VARIABLE == dataType) { //0x01
			// A VARIABLE or LONG payload too short for its size leaves datalength 0 and data null,
			// so toByte then writes only the header.
			if (param.length >= 4)
			{
				datalength = 2;
				data = new byte[datalength];
				for (int i = 0; i < datalength; i++)
				{
					data[i] = param[i + 2];
				}			
			}					
		}
		else if (LONG == dataType) { //0x02 = LONG
			if (param.length  >= 6)
			{
				datalength = 4;
				data = new byte[datalength];
				for (int i = 0; i < datalength; i++)
				{
					data[i] = param[i + 2];
				}			
			}					
		}
		else if (STRUCTURE == dataType) { //0x03 = STRUCTURE
			// STRUCTURE takes every byte after the header; with exactly two bytes, data stays
			// null.
			datalength = param.length - 2;
			if (datalength != 0)
			{
				data = new byte[datalength];
				for (int i = 0; i < datalength; i++)
				{
					data[i] = param[i + 2];
				}
			}						
		}
	}	
	
	//=================================================================
	// public gate function
	//
	public int makeMessage() {
		// Inverse of the id split, with higher bits of each field masked off. Device 2, type 2 and
		// index 0x105 give 0x4000 | 0x0400 | 0x0105 = 0x4505.
		return ((device & 0x0007) << 13) | ((dataType & 0x0003) << 9) | (index & 0x01ff);		
	}
	
	//=================================================================
	// to byte
	public byte[] toByte() {
		
		// Output is the two header bytes plus datalength payload bytes, so data must hold at least
		// datalength bytes.
		byte retv[] = new byte[datalength + 2] ;
		
		
		retv[0] |= (byte)device <<5;
		retv[0] |= (byte)(((byte)dataType & 0x03) << 1);
		// Bit 8 of the index lands in bit 0 of the first byte; the lower eight bits go to the
		// second byte.
		retv[0] |= (index & 0x0100 ) >> 8;
		
		retv[1] = (byte)(index & 0x00FF);		
		
		for (int i = 0; i < datalength; i++){
			retv[i + 2] = data[i];			
		}
		
		
		return retv;
	}
	
	//=================================================================
	public void setData(int message, int  length, int anyData)
	{
		//set message Id
		messageId = message;
		
		//device type
		device = (message >> 13) & 0x0007 ;
		
		//data type
		dataType = (message >> 9) & 0x0003 ;
		
		//command index
		index = message & 0x01ff;
		
		// The length argument, not the type bits of message, picks the payload type, and anyData
		// is written big-endian in that many bytes. Any other length leaves the payload as it was.
		if (length == 0x01)
		{
			datalength = 1;
			dataType = ENUM;
			data = new byte[1];
			data[0] = (byte)(anyData & 0x00ff); //0x00ff
		}
		else if (length == 0x02){
			datalength = 2;			
			dataType = VARIABLE;			
			data = new byte[2];		
			// For example, 0x1234 becomes 0x12, 0x34.
			data[0] = (byte)((anyData & 0xff00) >> 8);
			data[1] = (byte)(anyData & 0x00ff); //0x00ff
		}
		else if (length == 0x04){
			datalength = 4;
			dataType = LONG;			
			data = new byte[4];
			data[0] = (byte)((anyData & 0xff000000) >> 24); //0xff000000 
			data[1] = (byte)((anyData & 0x00ff0000) >> 16); //0x00ff0000
			data[2] = (byte)((anyData & 0x0000ff00) >> 8);  //0x0000ff00
			data[3] = (byte)(anyData & 0x000000ff);         //0x000000ff
		}
	}
	
	
	//=================================================================
	// set data
	//
	public void setData(int message, int  dt, byte[] paramdata)
	{
		//set message Id
		messageId = message;
		
		//device type
		device = (message >> 13) & 0x0007 ;
		//command index
		index = message & 0x01ff;
		//data type
		dataType = dt;
		
		// ENUM always reads paramdata[0], so an empty array throws. For VARIABLE or LONG, a
		// shorter array leaves the earlier payload in place.
		if (dataType == ENUM){
			datalength = 1;
			data = new byte[1];
			data[0] = paramdata[0 ];
		}
		else if (VARIABLE == dataType	&& paramdata.length >= 2)	{
			datalength = 2;				
			data = new byte[datalength];
			for (int i = 0; i < 2; i++){
				data[i] = paramdata[i ];				
			}
		}
		else if (LONG == dataType	&& paramdata.length >= 4)	{			
			datalength = 4;				
			data = new byte[datalength];
			for (int i = 0; i < 4; i++){
				data[i] = paramdata[i ];				
			}
		}		
		else if (STRUCTURE == dataType)	{			
			// An empty STRUCTURE array sets datalength 0 but keeps the previous data array.
			datalength = paramdata.length;	
			if (datalength != 0)
			{
				data = new byte[datalength];
				for (int i = 0; i < datalength; i++){
					data[i] = paramdata[i ];				
				}
			}			
		}		
	}

	/**
	 * Used by the constructors: copies the first 1, 2 or 4 bytes, or all bytes for STRUCTURE,
	 * under the same rules as the public three-argument form.
	 */
	private void setData(int dt, byte[] paramdata)
	{
		dataType = dt;
		
		if(dataType == ENUM) {
			datalength = 1;
			data = new byte[1];
			data[0] = paramdata[0 ];
		}		
		else if(VARIABLE == dataType	&& paramdata.length >= 2) {
			datalength = 2;				
			data = new byte[datalength];
			
			for (int i = 0; i < 2; i++)
			{
				data[i] = paramdata[i ];				
			}
		}		
		else if (LONG == dataType && paramdata.length >= 4)	{			
			datalength = 4;				
			data = new byte[datalength];
			
			for (int i = 0; i < 4; i++)
			{
				data[i] = paramdata[i ];				
			}
		}
		else if (STRUCTURE == dataType) {
			datalength = paramdata.length;	
			if(datalength != 0)
			{
				data = new byte[datalength];
				
				for (int i = 0; i < datalength; i++)
				{
					data[i] = paramdata[i ];				
				}
			}			
		}		
	}	
}
