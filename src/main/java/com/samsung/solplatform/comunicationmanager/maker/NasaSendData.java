/*
 * Bundles a byte array with an integer timeout, stored as the constructor receives them.
 */
package com.samsung.solplatform.comunicationmanager.maker;

class NasaSendData {
	byte[]	pData;
	int		timeOut;
	
	public NasaSendData(byte[] pData, int timeOut) {
		this.pData		= pData;
		this.timeOut	= timeOut;
	}
}
