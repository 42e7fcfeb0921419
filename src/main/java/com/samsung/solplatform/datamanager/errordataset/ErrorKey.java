package com.samsung.solplatform.datamanager.errordataset;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.log.Logger;
import com.sun.lwuit.xml.Element;

/**
 * Error Key 클라스
 * DeviceAddress + 에러코드 형태로 정의함.
 */
public class ErrorKey implements Cloneable {

	/**
	 * Device Address
	 */
	public Address deviceAddr;

	/**
	 * 에러  Code
	 */
	public int errorCode;

	/**
	 * Device Address return
	 * @return   DeviceAddress
	 */
	public Address getDeviceAddr() {
		return deviceAddr;
	}

	/**
	 * Device Address 설정
	 * @param deviceAddr Device Address
	 */
	public void setDeviceAddr(Address deviceAddr) {
		this.deviceAddr = deviceAddr;
	}

	/**
	 * Error Code 리턴
	 * @return  Error Code
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Error Code  설정
	 * @param errorCode Error Code
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * 생성자
	 */
	public ErrorKey() {
	}

	/**
	 * 생성자
	 *@param addr Address
	 *@param code  Error Code
	 */
	public ErrorKey(Address addr, int code) {
		deviceAddr = addr;
		errorCode = code;
	}

	/**
	 * 복사
	 */
	public Object clone() {
		ErrorKey o = null;
		try {
	        o = (ErrorKey)super.clone();
	        // deviceAddr is cloned so copies do not share an Address. This throws
	        // NullPointerException if deviceAddr was never set.
	        o.deviceAddr = (Address)deviceAddr.clone();
	    } catch(CloneNotSupportedException e) {
	        	Logger.log(3, "clone fail", true);
	    }
		return o;
	}

	/* Override --------------------------------------------------------------- */
	/**
	 * The hashcode() method,
	 * toString() 결과로부터 hash code 를 만든다.
	 * @return hash code
	 */
	public int hashCode() {
		// The hash is built from toString, which is the full address plus the code, so it stays
		// consistent with equals as long as Address.equals agrees with toFullString.
		return toString().hashCode();
	}

	/**
	 * The equals() method,
	 * Returns the true value if ErrorKey key and right Key are same.
	 * @param right 비교할 객체
	 * @return errorCode 와 deviceAddr 가 같으면 true, 아니면 false
	 */
	public boolean equals(Object right) {
		if(this == right)
			return true;

		if(null == right)
			return false;

		if(getClass() != right.getClass())
			return false;

		if(right instanceof ErrorKey) {
			ErrorKey p = (ErrorKey)right;
			// The address must be non-null on this side, or this throws NullPointerException.
			if(errorCode == p.errorCode && deviceAddr.equals(p.deviceAddr))
				return true;
		}

		return false;
	}

	/**
	 * ErrorKey 의  정보를 String으로 리턴
	  @return  ErrorKey 의  정보
	 */
	public String toString() {
		return new StringBuffer(String.valueOf(deviceAddr.toFullString())).append(" ").append(errorCode).toString();

	}

	/* XML --------------------------------------------------------------- */
	/**
	 * ErrorKey XML에서 해당 값을 읽어옴
	 * @param element  XML Element
	 */
	public void readXML(Element element) {
		String strAttr;

		// The lower-case names, "errorcode" and "address", match how readXML looks them up. Empty
		// or missing values keep the current field.
		strAttr = element.getAttribute("errorCode".toLowerCase());
		if(null != strAttr && strAttr.length() > 0) {
			errorCode = Integer.parseInt(strAttr);
		}

		Element subElement  = element.getFirstChildByTagName("Address".toLowerCase());
		if(subElement != null) {
			deviceAddr = new Address();
			deviceAddr.readXML(subElement);
		}
	}

	/**
	 *  Write  ErrorKey  XML
	 * @param xml XML String
	 */
	public void writeXML(StringBuffer xml) {

		xml.append("<ErrorKey ");
		xml.append(new StringBuffer("errorCode='").append(String.valueOf(errorCode)).append("' >\n").toString());
		deviceAddr.writeXML(xml);
		xml.append("</ErrorKey>\n");
	}

	/**
	 *  Write  ErrorKey   Text
	 * @return    Text로 wrtie된 String.
	 */
	public String writeText() {
		StringBuffer stringBuf = new StringBuffer();
		stringBuf.append(deviceAddr.toFullString());
		stringBuf.append(";");
		// The text form is "fullAddress;code;". The trailing ';' separates it from the fields
		// ErrorData appends after it.
		stringBuf.append(String.valueOf(errorCode));
		stringBuf.append(";");

		return stringBuf.toString();
	}

	/**
	 * 해당 parm의 String으로 부터 ErrorKey  초기화함.
	 *  @param  addr    해당 Address 의  Text string
	 *  @param code     해당 Error String
	 */
	public void readText(String addr, String code) {

		if(null != code && code.length() > 0)
			errorCode = Integer.parseInt(code);

		if(null != addr && addr.length() > 0) {
			deviceAddr = new Address();
			// The address text is expected in the same form toFullString writes, so it can be read
			// back by fromString.
			deviceAddr.fromString(addr);
		}
	}

	/* End --------------------------------------------------------------- */
}
