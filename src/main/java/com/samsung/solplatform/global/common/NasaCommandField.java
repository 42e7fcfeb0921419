package com.samsung.solplatform.global.common;

public class NasaCommandField {
	
	//=================================================================
	// access function
	//
	public byte getRC() {
		return rc;
	}

	public void setRC(byte rc) {
		this.rc = rc;
	}

	public byte getPV() {
		return pv;
	}

	public void setPV(byte pv) {
		this.pv = pv;
	}

	public byte getPI() {
		return pi;
	}

	public void setPI(byte pi) {
		this.pi = pi;
	}

	public byte getDT() {
		return dt;
	}

	public void setDT(byte dt) {
		this.dt = dt;
	}

	public byte getPT() {
		return pt;
	}

	public void setPT(byte pt) {
		this.pt = pt;
	}

	public byte getPN() {
		return pn;
	}

	public void setPN(byte pn) {
		this.pn = pn;
	}

	//=================================================================
	// property
	//
	
	private byte rc;	//Request Type
	private byte pv;	//Protocol Version	
	private byte pi;	//Packet Information - TRUE : Request
	private byte dt;	//Device type	
	private byte pt;	//Packet Type
	private byte pn;	//Packet Number
	
	
	/**
	 * Shared by all instances and not synchronized, so concurrent constructors can hand out the
	 * same number.
	 */
	private static int currentPn = 0x00;	//Initialized zero Current Packet Number
	
	//=================================================================
	// constructor
	//
	public NasaCommandField()
	{		
		rc = -1;    //default value 
		pv = -1;	//default value 
		pi = -1;	//default value
		dt = -1;	//default value
		pt = -1;	//default value
		pn = -1;	//default value
	}
	
	/**
	 * Packet number is taken from the shared counter, so each instance built this way advances it
	 * by one.
	 */
	public NasaCommandField(byte pi, byte pv, byte rc, byte pt, byte dt) {
		this.rc = rc;
		this.pv = pv;
		this.pi = pi;
		this.dt = dt;
		this.pt = pt;
		pn = makeNextPN();		
	}
	
	public NasaCommandField(byte pi, byte pv, byte rc, byte pt, byte dt, byte pn) {
		this.rc = rc;
		this.pv = pv;
		this.pi = pi;
		this.dt = dt;
		this.pt = pt;
		this.pn = pn;		
	}
	
	/**
	 * Decodes the three header bytes; the mask keeps each field unsigned, e.g. b1 = 0xA8 gives pi
	 * 1, pv 1, rc 1.
	 */
	public NasaCommandField(byte b1, byte b2, byte b3) {		
		pi = (byte)((b1 >> 7) & 0x01) ;	//0x01
		pv = (byte)((b1 >> 5) & 0x03) ;	//0x60
		rc = (byte)((b1 >> 3) & 0x03) ;	//0x18
		pt = (byte)((b2 >> 4) & 0x0f) ;	//0xf0
		dt = (byte)((b2 >> 0) & 0x0f) ;	//0x0f
		pn = b3;		
	}
	
	public NasaCommandField(byte[] data)
	{
		// Shorter input leaves every field at 0, not the -1 defaults of the no-arg constructor.
		if (data.length < 3)
		{
			return;
		}
		
		pi = (byte)((data[0] >> 7) & 0x01) ;	//0x01
		pv = (byte)((data[0] >> 5) & 0x03) ;	//0x60
		rc = (byte)((data[0] >> 3) & 0x03) ;	//0x18
		pt = (byte)((data[1] >> 4) & 0x0f) ;	//0xf0
		dt = (byte)((data[1] >> 0) & 0x0f) ;	//0x0f
		pn = data[2];		
	}
	
	
	
	/**
	 * Yields 0 .. 0xFC; once the counter reaches 0xFD it returns 0 and the next call returns
	 * 1.
	 */
	private byte makeNextPN() {
		
		// Packet number counts up and wraps back to 0 once it reaches 0xFD
		if (currentPn >= 0 && currentPn < 0xFD)	{
			return (byte)currentPn++;
		}else{
			currentPn = 0;
			return (byte)currentPn++;
		}
	}
	
	//=================================================================
	// public gate function
	//		
	// to Byte
	public byte[] toByte() {
		
		byte retv[] = new byte[3];		
		
		
		// Fields are ORed without masking, so an out-of-range or -1 value spills into neighbouring
		// bits; only dt is masked.
		retv[0] |= (byte)pi <<7;//0x01
		retv[0] |= (byte)pv <<5;//0x60
		retv[0] |= (byte)rc <<3;//0x18
		
		retv[1] |= (byte)pt <<4;//0xf0
		retv[1] |= (byte)( dt & 0x0f);//0x0f
		
		// Byte 2 carries the packet number unchanged.
		retv[2] = (byte) pn;		
		return retv;
	}
}
