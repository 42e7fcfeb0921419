package com.samsung.solplatform.global.utils;

import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.log.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.StringTokenizer;

/**
 * 바이트, 바이트어레이 관련 함수를 모아놓은 저장소.
 *
 */
public class Utility
{
	/**
	 * Byte array를 HEX String으로 변환시켜 Return한다.<br>		
	 *  
	 * @param byte[] byteData : Byte array
	 * @return String : 변환된 HEX String
	 * 
	 */
	public static String byteTohexaStr(byte[] byteData) {
		if (byteData == null) return "";
		StringBuffer sb = new StringBuffer();
		try {

			for(int i=0;i< byteData.length;i++){

				// Only bytes 0 to 15 need a leading zero; negative bytes are masked to 0x80..0xFF,
				// which already print two digits. Example: {0x0A, 0xFF} gives "0A FF".
				if(byteData[i]>=0 && byteData[i]<16){
					sb.append("0");
				}
				sb.append(Integer.toHexString(0xFF&byteData[i]));
				
				if(i != byteData.length-1){
					sb.append(" ");
				}
			}
		 
			return sb.toString().toUpperCase();
	 	}catch(Exception e){
	  		return sb.toString().toUpperCase();
	 	}
	}

	private static final char [] hexchar = {'0','1','2','3','4','5','6','7',
		'8','9','A','B','C','D','E','F'};

	/**
	 * 1byte를 hex string으로 변환.<br>		
	 *  
	 * @param byte b
	 * @return String 
	 * 
	 */
	public static String toHexString(byte b) {
		StringBuffer buffer = new StringBuffer();
		// The mask after the shift keeps only one nibble, so sign extension of a negative byte
		// does no harm: (byte)0xAB gives "AB".
		buffer.append(hexchar[(b >> 4) & 0xf]);
		buffer.append(hexchar[b & 0xf]);
		return buffer.toString();
	}

	/**
	 * char의 하위 1byte를 hex string으로 변환.<br>		
	 *  
	 * @param char c
	 * @return String 
	 * 
	 */
	 public static String toHexString(char c) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(hexchar[(c >> 4) & 0xf]);
		buffer.append(hexchar[c & 0xf]);
		return buffer.toString();
	}

	 
	 /**
		 * short(2byte)를 hex string으로 변환.<br>		
		 *  
		 * @param short s
		 * @return String 
		 * 
		 */
	 public static String toHexString(short s) {

		StringBuffer buffer = new StringBuffer();
		buffer.append(hexchar[(s >> 12) & 0xf]);
		buffer.append(hexchar[(s >> 8) & 0xf]);
		buffer.append(hexchar[(s >> 4) & 0xf]);
		buffer.append(hexchar[s & 0xf]);
		return buffer.toString();
	}
	 
	 /**
		 * int(4byte)를 hex string으로 변환.<br>		
		 *  
		 * @param int i
		 * @return String 
		 * 
		 */
	 public static String toHexString(int i) {	
		StringBuffer buffer = new StringBuffer();
		buffer.append(hexchar[(i >> 28) & 0xf]);
		buffer.append(hexchar[(i >> 24) & 0xf]);
		buffer.append(hexchar[(i >> 20) & 0xf]);
		buffer.append(hexchar[(i >> 16) & 0xf]);		
		buffer.append(hexchar[(i >> 12) & 0xf]);
		buffer.append(hexchar[(i >> 8) & 0xf]);
		buffer.append(hexchar[(i >> 4) & 0xf]);
		buffer.append(hexchar[i & 0xf]);		
		return buffer.toString();
	}	 

	 /**
		 * 
		 * @param String hexStr
		 * @return byte 
		 * 
		 */
	public static byte toByte(String hexStr) {
		byte result = 0;
		String hex = hexStr.toUpperCase();
		for (int i = 0; i < hex.length(); i++) {
			char c = hex.charAt(hex.length() - i - 1);
			byte b = toByte(c);
			// Digits are read from the right, each taking the next four bits; digits beyond the
			// width of the result are shifted out and lost, so "1FF" gives 0xFF. Characters that
			// are not hex count as 0.
			result |= ((b & 0xf) << (i * 4)); // convert char to byte
		}
		return result;
	}

	 /**
		 * 
		 * @param int i
		 * @return byte[] 
		 * 
		 */
	public static byte[] toByteArray(int i) {
		byte[] ret = new byte[4];
		// Little-endian order, the opposite of convertToInt: 0x12345678 gives {0x78, 0x56, 0x34,
		// 0x12}.
		ret[0] = (byte) (i & 0xff);
		ret[1] = (byte) ((i >> 8) & 0xff);
		ret[2] = (byte) ((i >> 16) & 0xff);
		ret[3] = (byte) ((i >> 24) & 0xff);
		return ret;
	}

	 /**
		 * 
		 * @param byte[] data
		 * @return String 
		 * 
		 */
	public static String asciiToString(byte[] data){
		if(data == null){
			return "";
		}
		
		StringBuffer buffer = new StringBuffer();
		for(int i=0;i<data.length;i++){
			// Only the bytes for '0'..'9' and 'A'..'Z' are kept; lowercase letters, spaces and
			// other bytes are dropped.
			if(((data[i] >= 48) && (data[i] <=57)) || ((data[i] >= 65) && (data[i] <=90))){
				buffer.append( (char)data[i]);					
			}
		}
		return buffer.toString();
	}
	 
	 /**
		 * 
		 * @param String hexStr
		 * @return char 
		 * 
		 */
	public static char toChar(String hexStr) {
		char result = 0;
		String hex = hexStr.toUpperCase();
		for (int i = 0; i < hex.length(); i++) {
			char c = hex.charAt(hex.length() - i - 1);
			byte b = toByte(c);
			// Example: "1A" gives 0x1A. Only the low 16 bits of the result survive, so at most
			// four digits count.
			result |= ((b & 0xf) << (i * 4));
		}
		return result;
	}

	 /**
		 * 
		 * @param String hexStr
		 * @return short 
		 * 
		 */
	public static short toShort(String hexStr) {
		short result = 0;
		String hex = hexStr.toUpperCase();
		for (int i = 0; i < hex.length(); i++) {
			char c = hex.charAt(hex.length() - i - 1);
			byte b = toByte(c);
			result |= ((b & 0xf) << (i * 4));
		}
		return result;
	}

	 /**
		 * 
		 * @param String hexStr
		 * @return int 
		 * 
		 */
	public static int toInt(String hexStr) {
		int result = 0;
		String hex = hexStr.toUpperCase();
		for (int i = 0; i < hex.length(); i++) {
			char c = hex.charAt(hex.length() - i - 1);
			byte b = toByte(c);
			result |= ((b & 0xf) << (i * 4));
		}
		return result;
	}

	 /**
		 * 
		 * @param String hexStr
		 * @return long 
		 * 
		 */	
	public static long toLong(String hexStr) {
		long result = 0;
		String hex = hexStr.toUpperCase();
		for (int i = 0; i < hex.length(); i++) {
			char c = hex.charAt(hex.length() - i - 1);
			byte b = toByte(c);
			// The cast to long comes before the shift; an int shift uses only the low five bits of
			// the count, so without the cast digit nine would land at bit 0 again.
			result |= ((long) (b & 0xf) << (i * 4));
		}
		return result;
	}

	 /**
		 * 
		 * @param char b
		 * @return byte 
		 * 
		 */	
	private static byte toByte(char b) {
		byte ret;
		switch (b) {
		case '0':
			ret = 0;
			break;
		case '1':
			ret = 1;
			break;
		case '2':
			ret = 2;
			break;
		case '3':
			ret = 3;
			break;
		case '4':
			ret = 4;
			break;
		case '5':
			ret = 5;
			break;
		case '6':
			ret = 6;
			break;
		case '7':
			ret = 7;
			break;
		case '8':
			ret = 8;
			break;
		case '9':
			ret = 9;
			break;
		case 'A':
			ret = 10;
			break;
		case 'B':
			ret = 11;
			break;
		case 'C':
			ret = 12;
			break;
		case 'D':
			ret = 13;
			break;
		case 'E':
			ret = 14;
			break;
		case 'F':
			ret = 15;
			break;
		default:
			ret = 0;
			break;
		}
		return ret;
	}

	/**
	 * Integer를 원하는 Digit 값 맞게 변경해주는 함수<br>		
	 *  
	 * @param int inputData
	 * @param int digit
	 * @return String 
	 * 
	 */
	public static String fillZeroNumber(int inputData, int digit){
		
		StringBuffer sb = new StringBuffer();
		String inputString = String.valueOf(inputData);
		// Shorter numbers are padded with leading zeros, longer ones are left whole; the minus
		// sign counts toward the length, so -5 with digit 3 gives "0-5".
		int diff = digit - inputString.length();

		if(diff > 0)
		{
			for(int x=0;x<diff;x++)
			{
				sb.append("0");
			}
		}
		sb.append(inputString);
		
		return sb.toString();
	}
	/**
	 * 공백으로 구분된 HEX String을 byte Array로 변경<br>		
	 *  
	 * @param str
	 * @return byte[] 
	 * 
	 */	
	public static byte[] strToBytearray(String str){
		
		if(str != null && str.length() > 0)
		{
			// Each byte takes three characters ("AB "), so length/3 estimates the count; the array
			// gets the larger of this estimate and the token count, so trailing slots can stay
			// zero when the estimate wins.
			int length = str.length() / 3;	
			StringTokenizer strq;
			byte[] retB = null;
			
			try {
				
				int x =0;
				strq = new StringTokenizer(str, " ");
				
				if(length >= strq.countTokens()){
					retB = new byte[length];	
				}else{
					retB = new byte[strq.countTokens()];
				}
				
				while (strq.hasMoreTokens()) {
					String s = strq.nextToken();
					if(s != null && s.length() > 0){
						// parseInt of "FF" gives 255, which the cast turns into -1; a token above
						// FF keeps only its low eight bits.
						retB[x] = (byte) Integer.parseInt(s, 16);										
					}
					x++;
				}
				return retB;
				
			} catch (Exception e) {
				
			}
			// On a parse failure the partly filled array is returned, with entries from the
			// failing token on left at zero.
			return retB;
		}
		else
		{
			return null;
		}	
	}

	/**
	 * String 타입의 Boolean 값을 Boolean타입으로 변환해주는 함수.<br>
	 * 입력값이 null인 경우 Boolean.FALSE를 return한다.<br>
	 * String 타입이 true인 경우만 Boolean.TRUE, 나머지는  Boolean.FALSE를 return.
	 * @param stringBoolean
	 * @return
	 */
	public static boolean stringToBoolean(String stringBoolean)
	{
		if(stringBoolean == null) return false;
		if(stringBoolean.equalsIgnoreCase("true")) return true;
	
		return false;
	}
	
	/**
	 * Boolean 값을 String값("true" / "false")으로 변환<br>		
	 *  
	 * @param boolean
	 * @return String 
	 * 
	 */	
	public static String booleanToString(boolean booleanString)
	{
		if(booleanString)
			return "true";
		else 
			return "false";
	}
	/**
	 * Temperature 온도 값을 사용자가 설정한 스텝에 맞게 변경 및 설정하는 함수
	 * Temperature Interval config값에 따라 계산 후 반올림 등 설정<br>
	 * 값이 -1000.0 인 경우 빈 문자열을 return한다.
	 * 
	 * @param value
	 * @param displayScale
	 * @return String
	 * 
	 *  
	 */
	public static String setTempToString(double value, boolean displayScale)
	{
		String retStr = "";
		// -1000.0 marks a missing value: the result is empty and no scale suffix is added.
		if(value != -1000.0 )
        {
        	//Temperature Interval 설정값에 따라 계산. 
        	if(SystemConfig.tempInterval == 1)
        	{	        		
        		//round currently value
        		retStr = String.valueOf((int)Math.round(value));
        	}
        	else
        	{	
        		// With any interval other than 1, the value is rounded to two places and then
        		// shown with at most one decimal by DecimalFormat, whose default mode is
        		// half-even: 21.25 shows as "21.2".
        		value = roundx(value,2);
        		
        		DecimalFormat dFormat = new DecimalFormat("#.#");	        		        			
    			retStr = dFormat.format(value);
        	}        	
        }
		else
		{
			retStr= "";			
			displayScale = false;
		}
		//디스플레이 온도 스케일 표시
		if(displayScale)
		{
			if(SystemConfig.temperatureScale == 0)
				retStr = retStr + "\u00B0" + "C";
			else
				retStr = retStr + "\u00B0" + "F";			
		}
		
		return retStr;
	}

	/**
	 * byte 값의 n번째 bit를 설정(b == true) 또는 해제(b == false)
	 * 
	 * @param byte x
	 * @param int n
	 * @param boolean b
	 *  @return byte
	 * 
	 */	
	public static byte setAbit(byte x, int n, boolean b) {
	   if (b) {
	      return (byte) (x |= (1 << n));
	   } else {
	      return (byte) (x &= ~(1 << n));
	   }
	}
	
	/**
	 * short형으로 넘어온 Data를 Integer형으로 변경 
	 * 
	 * @param short s
	 *  @return int
	 * 
	 */	
	public static int toUint32(short s)
	{
		// Masking removes the sign extension: (short)-1 gives 65535.
		return (int)(s & 0xFFFF);
	}
	
	public static byte changeBCDToHexa(byte bcd)
	{
		// Division and modulo on the unsigned byte value: 0x25 gives 2*10+5 = 25, and 0x99 gives
		// 99.
		byte highBit = (byte)((bcd & 0xFF) / 16);
		byte lowBit = (byte)((bcd & 0xFF) % 16);

		return (byte)(highBit * 10 + lowBit);
	}
	
	/**
	 *  Byte 형으로 넘어온 Data를 Integer로 변경 
	 * 
	 * @param byte a
	 *  @return int
	 * 
	 */	
	public static int toUint32(byte a)
	{
		return (int)(a & 0xFF);
	}
	
	/**
	 *  Byte 형으로 넘어온 Data를 Short로 변경 
	 * 
	 * @param byte[] data
	 * @return short
	 * 
	 */	
	public static short convertToShort(byte[] data){
		   if(data == null){
		      return 0;
		   }else if(data.length == 1){
		      return (short)(data[0]&0x000000FF);
		   }else{
		      // Only the first two bytes are read, big-endian: {0x12, 0x34} gives 0x1234. An empty
		      // array throws.
		      return (short)((data[0]<<8&0x0000FF00) | (data[1]&0x000000FF));
		   }
	}
	
	/**
	 *  Byte array형으로 넘어온 Data를 Integer형으로 변경 
	 * 
	 * @param byte[] data
	 * @return int
	 * 
	 */		
	public static int convertToInt(byte[] data) {
		   if (data == null) {
		      return 0;
		   } else if (data.length == 1) {
		      return (int) (data[0] & 0x000000FF);
		   } else if (data.length == 2) {
		      return (int) ((data[0] << 8 & 0x0000FF00) | (data[1] & 0x000000FF));
		   } else if (data.length == 3) {
		      return (int) ((data[0] << 16 & 0x00FF0000)
		            | (data[1] << 8 & 0x0000FF00) | (data[2] & 0x000000FF));
		   } else {
		      // Four or more bytes: only the first four are used, big-endian. An empty array
		      // throws.
		      return (int) ((data[0] << 24 & 0xFF000000)
		            | (data[1] << 16 & 0x00FF0000)
		            | (data[2] << 8 & 0x0000FF00) | (data[3] & 0x000000FF));
		   }
	}
	
	
	/**
	 *  String에서 원하는 Character만 제외하고 출력 
	 * 
	 * @param String source
	 * @param char removeChar
	 * @return String
	 * 
	 */		
    public static String removeChar(String source,char removeChar)
	{
		final StringBuffer r = new StringBuffer(source.length());
		for (int i = 0; i < source.length(); i++)
		{
			final char cur = source.charAt(i);
			if (cur != removeChar) r.append(cur);
		}
		return r.toString();
	}
    
    /**
	 *  instep 값을 입력받아 step자리 출력. 반올림하여 출력해줌
	 * 
	 * @param double infval
	 * @param int step
	 * @return double
	 * 
	 */		
    public static double roundx(double infval, int step)
    {
        double outfval = Math.round(infval * Math.pow(10.0, step)) / Math.pow(10.0, step);
        return outfval;
    }
  
    /**
	 *  instep 값을 입력받아 step자리 출력. 반올림하지 않고 출력해줌
	 * 
	 * @param double infval
	 * @param int step
	 * @return double
	 * 
	 */		
    public static double floorx(double infval, int step)
    {
        double outfval = Math.floor(infval * Math.pow(10.0, step)) / Math.pow(10.0, step);
        return outfval;
    }


    /**
	 *  해당 데이터와 인덱스가 유효한지 체크
	 * 
	 * @param byte[] byteArray : first byte index 값 
	 * @param int index  : 원하는 값이 있는 위치
	 * @param int shiftCount  : 확인하고자 하는 bit 수
	 * @return boolean
	 * 
	 */		
	public static boolean isValidData(byte[] byteArray , int index, int shiftCount)
	{
		
		if(byteArray != null && byteArray.length > index)
		{
			byte byValue = 0;

			try{
				// A shiftCount of 0 tests the lowest bit. The index is already known to be below
				// the length, but a negative index fails the length check in the opposite
				// direction and throws, which this catch turns into false.
				byValue = (byte)((byteArray[index]>>shiftCount)&1);
			}catch(Exception e){
				
			}
			
			  if(byValue == 1)
			  {
				  return true;
			  }else {
					return false;
			  }
		}
		else
		{
			return false;
		}

	}
	/**
	 * XML 출력이전에 String을 XML컨버팅 하는 함수<br>		
	 *  
	 * @param s
	 * @return String 
	 * 
	 */	
	public final static String escapeXMLString(String s)
	{
		if (s == null)
			return "";

		StringBuffer sb = new StringBuffer();
		for (int i = 0, n = s.length(); i < n; i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '<':    sb.append("&#60;");  break;
				case '>':    sb.append("&#62;");  break;
				case '(':    sb.append("&#40;");  break;
				case ')':    sb.append("&#41;");  break;
				case '&':    sb.append("&#38;");  break;
				case '=':    sb.append("&#61;");  break;
				case '\'':   sb.append("&#39;");  break;
				case '\"':   sb.append("&quot;");  break;
				case '#':    sb.append("&#35;");  break;

				default:     sb.append(c);  break;
			}
		}
		return sb.toString();
	}
	
	/**
	 * string을 global filter로 치환하여 리턴하는 함수<br>		
	 *  
	 * @param target, from, to
	 * @return String 
	 * 
	 */		
	public static String replaceAll(String target, String from, String to){

		// An empty from would never advance copyFrom, so the loop would not end; from must be
		// non-empty. A null target or from throws NullPointerException.
		int start = target.indexOf(from);
		if (start == -1) return target;
		int lf = from.length();
		char[] targetChars = target.toCharArray();
		StringBuffer buffer = new StringBuffer();
		int copyFrom = 0;
		while (start != -1) {
			buffer.append(targetChars, copyFrom, start - copyFrom);
			buffer.append(to);
			// Matching resumes after the replaced text, so matches never overlap: "aaa" with from
			// "aa" gives one replacement.
			copyFrom = start + lf;
			start = target.indexOf(from, copyFrom);
		}
		buffer.append(targetChars, copyFrom, targetChars.length - copyFrom);

		return buffer.toString();
	}
	
	/**
	 * XML 출력컨버트 함수 escapeXMLString 의 반대 함수<br>		
	 *  
	 * @param s
	 * @return String 
	 * 
	 */	
	public final static String convertXMLString(String s)
	{
		String retS = "";
		
		if(s != null && s.length() > 0)		
		{
			// The replacements run in sequence on the running result, so text already decoded can
			// be decoded again: "&#38;#60;" becomes "&#60;" at step five but stays, because
			// "&#60;" was handled first. Changing the order changes such results.
			retS= replaceAll(s,"&#60;", "<");	
			retS= replaceAll(retS,"&#62;", ">");
			retS= replaceAll(retS,"&#40;", "(");
			retS= replaceAll(retS,"&#41;", ")");
			retS= replaceAll(retS,"&#38;", "&");
			retS= replaceAll(retS,"&quot;", "\"");
			retS= replaceAll(retS,"&#39;", "'");
			retS= replaceAll(retS,"&#35;", "#");
			retS= replaceAll(retS,"&#61;", "=");
		}		
		return retS;	
	}

	/**
	 * 문자열 구별자 카운트 함수<br>		
	 *  
	 * @param haystack
	 * @param needle
	 * @return int 
	 * 
	 */	
	public static int countOccurrences(String haystack, char needle) {
		int count = 0;
		for (int i=0; i < haystack.length(); i++) {
			if (haystack.charAt(i) == needle) {
				 count++;
			}
		}
		return count;
	}
	
    /**
     * 해당하는 디렉토리 생성. 있을 경우도생각.<br>		
     *  
     * @param path
	 * @return boolean
     * 
     */
	public static boolean createDirectory(String path){
		boolean result = true;
		File theDir = new File(path);

	     if (!theDir.exists()) 
	     {
	    	 // mkdir creates only the last directory; a missing parent makes it return false. An
	    	 // existing path returns true even when it is a file.
	    	 result = theDir.mkdir();
	     }
		
		return result;
	}
	
	/** 
	 *  BCD Data 확인.<br>		
	 *  
	 * @param byData
	 * @return boolean 
	 * 
	 */
	public static boolean isBCDdata(byte byData)
	{
		// The masks make both nibbles 0..15, so the checks for zero or above always pass; only the
		// upper bound of 9 decides. 0x39 is valid, 0x3A is not.
		int iHigh = (int)((byData&0xF0)>>4);
		int iLow = (int)(byData&0x0F);

		if((iHigh >= 0)&&(iHigh <= 9 && iLow >=0)&&(iLow <= 9))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/** 
	 *  original이 null 또는 공백일 경우 replace 리턴.<br>		
	 *  
	 * @param original
	 * @param replace 
	 * @return String 
	 * 
	 */
	public synchronized static String replaceNullValue(final String original, final String replace) {		
		String temp;
		
		if (original == null) {
			temp = replace;
		} else if (("").equals(original.trim()) && "".equals(replace) == false) {
			temp = replace;
		} else {
			temp = original;
		}
		
		return temp;
		
	}
	
	/** 
	 *  String 체크하고 필터링 필요할 때 사용.<br>		
	 *  
	 * @param str
	 * @return b String 
	 * 
	 */
	public static String stringOutputCheck(String str)
	{	
		String b = "";
		if(str != null && !"".equals(str.trim()))
        {	        		        			
	        b = replaceAll(str, "<", "&lt;");
			b = replaceAll(b, ">", "&gt;");
        }
		return b;
	}
	

	/**
	 * 주어진 파일목록에 대해 파일삭제를 시도한다.
	 * @param fileList 삭제할 파일 목록 object
	 */
	public static void deleteFile(File[] fileList) {
		try {
			// A null array throws inside the try and is only logged; a failed delete is logged and
			// the loop goes on with the next file.
			for(int i=0; i<fileList.length; i++) {
				if(!fileList[i].delete()) {
					Logger.log(3, "Fail to delete file : " + fileList[i].getName(), true);
				}
			}
		} catch(Exception e) {
			Logger.log(3, e.toString(), true);
		}
	}
	
	/**
	 * 주어진 folder / filename의 파일 존재 여부 확인
	 * 
	 * @param filePath 확인 대상 파일 정보(folder + filename)
	 * @return 대상 파일 존재 여부
	 */
	public static boolean isExist(String filePath){
		File chkFile = new File(filePath);
		return chkFile.exists();
		
	}
	
	public synchronized static boolean fileWrite(String path, String name, StringBuffer data)
	{
		boolean bRet = false;
		
		// Null or empty data returns false before any file is opened, so an existing file is never
		// truncated by an empty write.
		if(data == null || data.length() == 0)
		{
			return bRet;
		}
		
		// Writer, stream writer and file stream are closed innermost first; closing the
		// BufferedWriter flushes buffered text before the underlying file is closed, so reversing
		// the order could lose unflushed data.
		BufferedWriter writer = null;
		FileOutputStream fileOutputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		// String.valueOf turns a null path into the text "null", so a null path yields a file name
		// starting with "null" rather than an exception.
		String newFileName = new StringBuffer(String.valueOf(path)).append(name).toString();
		try
		{
        	File file = new File(newFileName);
        	fileOutputStream = new FileOutputStream(file);
        	outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
        	writer = new BufferedWriter(outputStreamWriter);
    		writer.write(data.toString());
    		// bRet becomes true only after write returns; a failure in close afterwards is printed
    		// but still leaves true.
    		bRet = true;
		}
        catch(IOException e)
        {                    	
        	e.printStackTrace();
        }
		finally
		{
			try
    		{
				if(writer != null) writer.close();
				if(outputStreamWriter != null) outputStreamWriter.close();
				if(fileOutputStream != null) fileOutputStream.close();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			
		}
		
		return bRet;
	}
	
	public static String makeUUIDFromAddress(byte[] data)
	{
		StringBuffer sb= new StringBuffer();	
		String strtmp="";
		// Each byte is masked to 0 to 255 before Integer.toHexString, so every byte yields
		// exactly two digits after padding.
		strtmp = Integer.toHexString(data[0] & 0xFF).toUpperCase();
		if(strtmp.length()<2)
		{
			strtmp = "0"+strtmp;
		}
		sb.append(strtmp);
		strtmp = Integer.toHexString(data[1] & 0xFF).toUpperCase();
		if(strtmp.length()<2)
		{
			strtmp = "0"+strtmp;
		}
		sb.append(strtmp);
		strtmp = Integer.toHexString(data[2] & 0xFF).toUpperCase();
		if(strtmp.length()<2)
		{
			strtmp = "0"+strtmp;
		}
		sb.append(strtmp);
		strtmp = Integer.toHexString(data[3] & 0xFF).toUpperCase();
		if(strtmp.length()<2)
		{
			strtmp = "0"+strtmp;
		}
		sb.append(strtmp);
		sb.append("-");
		strtmp = Integer.toHexString(data[4] & 0xFF).toUpperCase();
		if(strtmp.length()<2)
		{
			strtmp = "0"+strtmp;
		}
		sb.append(strtmp);
		strtmp = Integer.toHexString(data[5] & 0xFF).toUpperCase();
		if(strtmp.length()<2)
		{
			strtmp = "0"+strtmp;
		}
		sb.append(strtmp);
		// Only the first six bytes are used; the rest of the 8-4-4-4-12 layout is a fixed zero
		// tail. data shorter than six bytes throws ArrayIndexOutOfBoundsException.
		sb.append("-0000-0000-000000000000");
		return sb.toString();
	}
	
	/**
	 * Byte array를 UUID String으로 변환시켜 Return한다.<br>		
	 *  
	 * @param byte[] addrByte : Byte array
	 * @return String : 변환된 UUID String
	 * 
	 */
	public static String generateUUID(byte[] addrByte)
	{
		return makeUUIDFromAddress(addrByte);
	}
	
    public static String securityStringCheck(String str){   	
    	
		if (str != null && ! str.equals(""))
		{        		
			// Steps run in order on the running result; the single quote is removed at the second
			// step, so the later doubling of quotes never finds one, and "--" is changed to "__"
			// only after other characters have been dropped.
			str = replaceAll(str, "\\", "");		
			str = replaceAll(str, "'", "");        				
			str = replaceAll(str, "`", "");        		
			str = replaceAll(str, "\\\"", "");        		
			str = replaceAll(str, "\"", "");        		
			str = replaceAll(str, "&", "");        
			str = replaceAll(str, "|", "");        
			str = replaceAll(str, "'", "''");        
			str = replaceAll(str, "--", "__");        
			str = replaceAll(str, ";", "");        
			str = replaceAll(str, "%", "");        
			str = replaceAll(str, "<", "&lt;");        
			str = replaceAll(str, ">", "&gt;");        
			str = replaceAll(str, "(", "");        		
			str = replaceAll(str, ")", "");																				
			str = replaceAll(str, "@", "");                    
			str = replaceAll(str, "+", "");  
			str = replaceAll(str, "$", "");
			str = replaceAll(str, ",", "");
			str = replaceAll(str, "\r", "");
			str = replaceAll(str, "\n",""); 
       						       								
		}

		return str;
	}    
    
    public static String notNullString(String str)
    {
    	if(str == null)
    	{
    		return "";
    	}
    	
		return str;
    }
    

}
