package com.samsung.solplatform.datamanager.errordataset;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.log.Logger;

/**
 * 에러 업데이터 클라스
 */
public class ErrorUpdater implements Cloneable {

	/**
	 * Error Key
	 */
	private ErrorKey key;  /* Error Key(DeviceAddress + ErrorCode) */

	/**
	 * Update flag
	 */
	private boolean bUpdate;

	/**
	 * Error Key  Return
	 * @return ErrorKey
	 */
	public ErrorKey getErrorKey() {
		return key;
	}

	/**
	 * ErrorKey  설정
	 * @param key Error Key
	 *
	 */
	public void setErrorKey(ErrorKey key) {
		this.key = key;
	}

	/**
	 * 업데이트 상태 리턴
	 * @return Update Flag.
	 */
	public boolean isbUpdate() {
		return bUpdate;
	}

	/**
	 * Update Flag 설정
	 * @param bUpdate Update Flag
	 */
	public void setbUpdate(boolean bUpdate) {
		this.bUpdate = bUpdate;
	}

	/**
	 * 생성자
	 */
	public ErrorUpdater() {
	}

	/**
	 * @param errorkey Error Key
	 */
	public ErrorUpdater(ErrorKey errorkey) {
		key = errorkey;
	}

	/**
	 * @param addr Address
	 * @param errorCode  Error Code
	 */
	public ErrorUpdater(Address addr, int errorCode) {
		key = new ErrorKey(addr, errorCode);
		// Only this constructor marks the updater as updated. The other constructors leave bUpdate
		// false.
		bUpdate = true;
	}

	/**
	 * 복사
	 */
	public Object clone() {
		ErrorUpdater o = null;
		try {
	        o = (ErrorUpdater)super.clone();
	        // The key is deep-copied so the clone does not share its ErrorKey. On failure this
	        // returns null.
	        o.key = (ErrorKey)key.clone();
		} catch(CloneNotSupportedException e) {
	        Logger.log(3, "clone fail", true);
	    }

		return o;
	}

	/* Override --------------------------------------------------------------- */
	/**
	 * The hashcode() method,
	 * ErrorKey 의 String 으로부터 hash code 를 만든다.
	 * @return hash code
	 */
	public int hashCode() {
		return getErrorKey().toString().hashCode();
	}

	/**
	 * The equals() method,
	 * ErrorKey 가 같으면 true 를 리턴함.
	 * @param right 비교할 객체
	 * @return 같으면 true, 아니면 false
	 */
	public boolean equals(Object right) {
		if(this == right)
			return true;

		if(null == right)
			return false;

		if(getClass() != right.getClass())
			return false;

		if(right instanceof ErrorUpdater) {
			ErrorUpdater p = (ErrorUpdater)right;
			// Equality goes by ErrorKey.equals, that is by address and code, and ignores bUpdate.
			if(key.equals(p.key))
				return true;
		}

		return false;
	}


}
