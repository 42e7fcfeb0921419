/*
 * Accumulates bytes read from a stream in one array that is replaced on every append or removal,
 * so callers can search it with indexOf, read single bytes and drop consumed ranges. A null array
 * stands for an empty buffer: length returns 0, and removing everything sets it back to null. No
 * method here locks; SyncRawBuffer wraps an instance for shared use.
 */
package com.samsung.solplatform.global.common;

//=====================================================================
/**
 description : Stream으로 읽은 Raw Data를 관리하는 부모 Class
 */
//=====================================================================
public class RawBuffer {
	//=================================================================
	// properties
	//
	protected byte[] rawDataBuffer = null;
	
	//=================================================================
	// public function
	//
	public void addData(byte[] readData) {
		//Argument가 없거나, 길이가 0인 경우 예외처리
		if (readData == null || readData.length == 0) {
			return;
		}
		
		//NULL인 경우 새로생성하여 Copy
		if (rawDataBuffer == null) {
			// Copies rather than keeps the caller's array, so later changes to readData do not
			// reach the buffer.
			rawDataBuffer = new byte[readData.length];
			System.arraycopy(readData, 0, rawDataBuffer, 0, readData.length);
			
		//이미 Data가 있으면 기존 Data에 새로운 Data를 추가한다.
		} else {
			// Each append allocates old length plus new length and copies both, so every append
			// costs the whole buffer size.
			byte[] mergedData = new byte[rawDataBuffer.length + readData.length];
			System.arraycopy(rawDataBuffer, 0, mergedData, 0, rawDataBuffer.length);
			System.arraycopy(readData, 0, mergedData, rawDataBuffer.length, readData.length);
			rawDataBuffer = mergedData;
			mergedData = null;
		}
	}
	
	//=================================================================
	public void addData(byte[] readData, int length) {
		//Argument가 없거나, length가 0인 경우 예외처리
		if (readData == null || length == 0) {
			return;
		}		
		//NULL인 경우 새로생성하여 Copy
		if (rawDataBuffer == null) {
			// Only the first length bytes of readData are copied, so length must not exceed its
			// size.
			rawDataBuffer = new byte[length];
			System.arraycopy(readData, 0, rawDataBuffer, 0, length);
			
		//이미 Data가 있으면 기존 Data에 새로운 Data를 추가한다.
		} else {
			byte[] mergedData = new byte[rawDataBuffer.length + length];
			System.arraycopy(rawDataBuffer, 0, mergedData, 0, rawDataBuffer.length);
			System.arraycopy(readData, 0, mergedData, rawDataBuffer.length, length);
			rawDataBuffer = mergedData;
			mergedData = null;
		}
	}
	
	//=================================================================
	public int indexOf(byte findData, int startIdx) {
		// A startIdx equal to the length also yields -1, since the loop below does not run.
		if (rawDataBuffer == null || rawDataBuffer.length < startIdx) {
			return -1;
		}
		
		for (int x = startIdx; x < rawDataBuffer.length; x++) {
			if (rawDataBuffer[x] == findData) {
				return x;
			}
		}
		return -1;
	}
	
	//=================================================================
	public byte getAt(int index) {
		if (rawDataBuffer != null && rawDataBuffer.length > index) {
			return rawDataBuffer[index];
		} else {
			// -1 is returned both for an out-of-range index and for a stored 0xFF byte.
			return -1;
		}
	}
	
	//=================================================================
	public int length() {
		if (rawDataBuffer == null) {
			return 0;
		} else {
			return rawDataBuffer.length;
		}
	}
	
	//=================================================================
	public void remove(int startIdx, int nSize) {
		if (rawDataBuffer == null || rawDataBuffer.length == 0) {
			return;
		}
		
		// Removing at least the whole length empties the buffer, whatever startIdx is.
		if (nSize >= rawDataBuffer.length) {
			rawDataBuffer = null;
			return;
		}		
		int newLength = rawDataBuffer.length - nSize;
		byte[] mergedData = new byte[newLength];
		// Keeps the bytes before startIdx and the bytes after startIdx+nSize.
		System.arraycopy(rawDataBuffer, 0, mergedData, 0, startIdx);
		// Requires startIdx + nSize to be no more than the length. For example, 10 bytes with
		// remove(2, 3) keeps bytes 0-1 and moves 5-9 to 2-6, giving 7 bytes.
		System.arraycopy(rawDataBuffer, startIdx + nSize, mergedData, startIdx, newLength - startIdx);
		rawDataBuffer = mergedData;
	}
	
	//=================================================================
	public void removeAll() {
		rawDataBuffer = null;
	}
	
	//================================================================= 
	// gets raw data buffer
	//
	public byte[] getData() {
		// Returns the live array, not a copy; it is null when the buffer is empty.
		return rawDataBuffer;
	}
}
