package com.samsung.solplatform.datamanager.errordataset;

import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.log.Logger;
import com.sun.lwuit.xml.Element;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * 에러 데이타 클라스
 */
public class ErrorData implements Cloneable {

	/**
	 * Error Key
	 */
	private ErrorKey key; /* Error Key(DeviceAddress + ErrorCode) */

	/**
	 * 에러  발행시간
	 */
	private String occuredDate;

	/**
	 * 에러  해소시간
	 */
	private String resolvedDate;

	/**
	 * 에러를 발행한 갯수
	 */
	public int errorCount;


	/**
	 * getter
	 */
	public ErrorKey getKey() {
		return key;
	}

	/**
	 * Device Address return
	 * @return  Address
	 */
	public Address getDeviceAddr() {
		return key.deviceAddr;
	}

	/**
	 * Device Group return
	 * @return  DeviceGroup
	 */
	public int getDeviceGroup() {
		return key.deviceAddr.getDeviceGroup();
	}

	/**
	 * Occured Date return
	 * @return  String
	 */
	public String  getOccuredDate() {
		return occuredDate;
	}

	/**
	 * Resolved Date return
	 * @return  String
	 */
	public String  getResolvedDate() {
		return resolvedDate;
	}

	/**
	 * Error Count return
	 * @return  int
	 */
	public int  getErrorCount() {
		return errorCount;
	}

	/**
	 * Error Code return
	 * @return  int
	 */
	public int  getErrorCode() {

		return  key.errorCode;
	}

	/**
	 * 생성자
	 */
	public ErrorData() {
	}

	/**
	 * @param errorkey Error Key
	 */
	public ErrorData(ErrorKey errorkey) {
		key = errorkey;

		// The timestamp is a local-time string in "yyyy-MM-dd HH:mm:ss" form. A new error starts
		// with a count of 1 and no resolved date.
		SimpleDateFormat dtformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		occuredDate = dtformat.format(new Date());
		errorCount = 1;
	}

	/**
	 * 복사
	 */
	public Object clone() {
		ErrorData o = null;
		try {
	        // The key is deep-copied so the clone can be changed apart from this object. The date
	        // Strings are immutable, so sharing them is enough.
	        o = (ErrorData)super.clone();
	        o.key = (ErrorKey)key.clone();

	        if(null != occuredDate) {
	        		o.occuredDate =  occuredDate;
	        }

	        if(null != resolvedDate) {
	        		o.resolvedDate =  resolvedDate;
	        }

	    } catch(CloneNotSupportedException e) {
	        // When cloning fails, this returns null after logging.
	        Logger.log(3, "clone fail", true);
	    }
		return o;
	}

	/**
	 * Occured Date  설정
	 * @param occuredDate Occured Date
	 */
	public void setOccuredDate(String occuredDate) {
		this.occuredDate = occuredDate;
	}

	/**
	 * Resolved Date 설정
	 * @param resolvedDate Resolved Date
	 */
	public void setResolvedDate(String resolvedDate) {
		this.resolvedDate = resolvedDate;
	}

	/**
	 * error count 설정
	 * @param errorCount Error Count
	 */
	public void  setErrorCount(int errorCount) {

		this.errorCount = errorCount;
	}

	/* Override --------------------------------------------------------------- */
	/**
	 * The hashCode() method,
	 * ErrorKey 의 String 으로부터 hash code 를 만든다.
	 * @return hash code
	 */
	public int hashCode() {
		// The hash comes from the key's text, which matches ErrorKey.hashCode. It throws a
		// NullPointerException if the no-arg constructor left key unset.
		return getKey().toString().hashCode();
	}

	/**
	 * The equals() method,
	 * right 가 같은 ErrorKey 객체를 가진 ErrorData 이면 true 를 리턴함.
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

		if(right instanceof ErrorData) {
			ErrorData p = (ErrorData)right;
			// This compares keys with ErrorKey.equals, so two ErrorData with equal but separate
			// keys, such as a clone, are equal here, as their hashCodes match.
			if(getKey() == (p.getKey()) || (getKey() != null && getKey().equals(p.getKey())))
				return true;
		}

		return false;
	}

	/**
	 * error 를 resolved 했음을 기록함
	 */
	public void resolveError() {
		SimpleDateFormat dtformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		resolvedDate = dtformat.format(new Date());
	}

	/**
	 *  Resolved Date  존재 여부
	 * @return  true if Resolved Date 존재, false : Resolved Date 없다.
	 */
	public boolean isResolved() {
		boolean bRet = true;
		if(resolvedDate == null)
			bRet = false;
		return bRet;
	}

	/**
	 * 에러를 재발생 시, 해소시간은 사용안함
	 */
	public void reOccuredError() {
		// Reopening clears the resolved time but keeps the first occurrence time. The count goes
		// up by one each time.
		resolvedDate = null;    /* not used */
		errorCount++;
	}

	/**
	 * 발행시간, 해소시간, 发生回数를 data 를 복사
	 * @param right   Error Data
	 */
	public void copyData(ErrorData right) {
		occuredDate = right.occuredDate;
		resolvedDate = right.resolvedDate;
		errorCount = right.errorCount;
	}


	/* XML --------------------------------------------------------------- */
	/**
	 * 해당 XML Element에서 해당 값을 읽어옴
	 *  @param element XML Element
	 */
	public void readXML(Element element) {

		String strAttr;

		// Attribute and tag names are looked up in lower case, for example "occureddate". Empty or
		// missing attributes leave the current values untouched.
		strAttr = element.getAttribute("occuredDate".toLowerCase());
		if(null != strAttr && strAttr.length() > 0)
			occuredDate = strAttr;

		strAttr = element.getAttribute("resolvedDate".toLowerCase());
		if(null != strAttr && strAttr.length() > 0)
			resolvedDate = strAttr;

		strAttr = element.getAttribute("errorCount".toLowerCase());
		if(null != strAttr && strAttr.length() > 0) {
            // This throws NumberFormatException if the attribute is not an integer.
            errorCount = Integer.parseInt(strAttr);
		}

		Element subElement  = element.getFirstChildByTagName("ErrorKey".toLowerCase());
		if(subElement != null) {
			key = new ErrorKey();
			key.readXML(subElement);
		}
	}

	/**
	 *  Write  ErrorData XML
	 * @param xml XML String
	 */
	public void writeXML(StringBuffer xml) {

		xml.append("<ErrorData ");

		// The errorCount attribute and the closing '>' of the start tag are written only when
		// occuredDate is set. With a null occuredDate the start tag is left unclosed before the
		// key is written.
		if(null != occuredDate) {
			xml.append(new StringBuffer("occuredDate='").append(occuredDate ).append("' ").toString());

			if(null != resolvedDate)
				xml.append(new StringBuffer("resolvedDate='").append(resolvedDate ).append("' ").toString());

			xml.append( new StringBuffer("errorCount='").append(String.valueOf(errorCount)).append("' >\n").toString());
		}

		key.writeXML(xml);

		xml.append("</ErrorData>\n");
	}

	/**
	 *  Write  ErrorData Text
	 * @return   Text로 wrtie된 String.
	 */
	public String writeText() {
		StringBuffer stringBuf = new StringBuffer();

		// The key text ends with ';', so a line reads "addr;code;occured;resolved;count\n". A
		// missing date is written as "none".
		stringBuf.append(key.writeText());

		if(occuredDate != null)
			stringBuf.append(occuredDate);
		else
			stringBuf.append("none");

		stringBuf.append(";");

		if(resolvedDate != null)
			stringBuf.append(resolvedDate);
		else
			stringBuf.append("none");

		stringBuf.append(";");
		stringBuf.append(String.valueOf(errorCount));
		stringBuf.append("\n");

		return stringBuf.toString();
	}

	/**
	 * 해당 parm의 String으로 부터 ErrorData 초기화함.
	 *  @param text Text Data
	 *  @return true : ok, false : not data
	 */
	public boolean readText(String text) {

		String strAddr = null;
		String strCode = null;
		String strOccuredDate = null;
		String strResolvedDate = null;
		String strCount = null;
		int x = 0;

		// StringTokenizer skips empty tokens, so consecutive separators collapse and the fields
		// after them shift to earlier positions.
		StringTokenizer strq = new StringTokenizer(text , ";\n");
        while(strq.hasMoreTokens()) {
			String s = strq.nextToken();
			if(null != s && s.length() > 0) {
				if(x == 0) strAddr = s;
				if(x == 1) strCode = s;
				if(x == 2) strOccuredDate = s;
				if(x == 3) strResolvedDate = s;
				if(x == 4) strCount = s;
			}
			// x counts every token, so true is returned only for exactly five fields. Extra tokens
			// make it false, but values up to the fifth are still applied.
			x++;
		}

		key = new ErrorKey();
		key.readText(strAddr, strCode);

		if(strOccuredDate != null && strOccuredDate.length() > 0) {
			// "none", matched in any case, is the placeholder writeText uses for an absent date.
			// It is left as the existing value rather than stored.
			if(strOccuredDate.equalsIgnoreCase("none") == false)
				occuredDate = strOccuredDate;
		}

		if(strResolvedDate != null && strResolvedDate.length() > 0) {
			if(strResolvedDate.equalsIgnoreCase("none") == false)
				resolvedDate = strResolvedDate;
		}

		if(strCount != null && strCount.length() > 0)
			errorCount = Integer.parseInt(strCount);

		if(x == 5)
			return true;

		return false;
	}

	/**
	 * ErrorKey 의 정보를 String으로 리턴 함.
	 * @return ErrorKey 의 정보를 리턴 함.
	 */
	public String toString() {
		return key.toString();
	}

}
