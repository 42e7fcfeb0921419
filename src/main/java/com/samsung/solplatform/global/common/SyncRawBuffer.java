/*
 * Wraps a RawBuffer and forwards each overridden call to it under this object's monitor, so
 * threads using the same wrapper see one call at a time. Its own inherited buffer is not used by
 * these methods.
 */
package com.samsung.solplatform.global.common;

public class SyncRawBuffer extends RawBuffer {
	
	RawBuffer rawBuffer;
	
	//=================================================================
	public SyncRawBuffer(RawBuffer rawBuffer) {
		this.rawBuffer = rawBuffer;
	}
	
	//=================================================================
	public synchronized void addData(byte[] readData) {
		rawBuffer.addData(readData);
	}
	
	//=================================================================
	public synchronized int indexOf(byte findData, int startIdx) {
		return rawBuffer.indexOf(findData, startIdx);
	}
	
	//=================================================================
	public synchronized byte getAt(int index) {
		return rawBuffer.getAt(index);
	}
	
	//=================================================================
	public synchronized int length() {
		return rawBuffer.length();
	}
	
	//=================================================================
	public synchronized void remove(int startIdx, int nSize) {
		rawBuffer.remove(startIdx, nSize);
	}
	
	//=================================================================
	public synchronized void removeAll() {
		rawBuffer.removeAll();
	}
	
	//================================================================= 
	// gets raw data buffer
	//
	public synchronized byte[] getData() {
		// The returned array is the wrapped live buffer, so reading it after the lock is released
		// falls outside this synchronization.
		return rawBuffer.getData();
	}
}
