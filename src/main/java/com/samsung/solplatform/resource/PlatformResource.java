/*
 * Loads localized error-description text from classpath properties files into two static tables
 * and answers lookups from them. changeLanguage picks a file suffix from SystemConfig.language,
 * clears both tables, and refills one from /res/platformErrorDesc/ and the other from
 * /res/errorDesc/ through the two open methods. The getters read a table by code and pass the text
 * through getReplaceValue, which substitutes the "~" placeholder with either
 * DevelopConfig.platformResourceName or a string the caller gives. Before any load, or for a code
 * the loaded file lacks, lookups yield an empty string or the NO_ERROR_INFORMATION entry.
 */
package com.samsung.solplatform.resource;

import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * 플랫폼 리소스.<br/>
 */
public class PlatformResource {

	/**
	 * 독어 properties 파일명.<br/>
	 */
	public static final String PROPERTIES_GERMAN = "de.properties";
	/**
	 * 그리스어 properties 파일명.<br/>
	 */
	public static final String PROPERTIES_GREEK = "el.properties";
	/** 영문 properties 파일명.<br/> */
	public static final String PROPERTIES_ENGLISH = "en.properties";
	/**
	 * 스페인어 properties 파일명.<br/>
	 */
	public static final String PROPERTIES_SPANISH = "es.properties";
	/**
	 * 프랑스어 properties 파일명.<br/>
	 */
	public static final String PROPERTIES_FRENCH = "fr.properties";
	/**
	 * 헝가리어  properties 파일명.<br/>
	 */
	public static final String PROPERTIES_HUNGARIAN = "hu.properties";
	/**
	 * 이태리어  properties 파일명.<br/>
	 */
	public static final String PROPERTIES_ITALIAN = "it.properties";
	/**
	 * 한국어  properties 파일명.<br/>
	 */
	public static final String PROPERTIES_KOREAN = "ko.properties";
	/**
	 * 네덜란드어  properties 파일명.<br/>
	 */
	public static final String PROPERTIES_DUTCH = "nl.properties";
	/**
	 * 폴란드어  properties 파일명.<br/>
	 */
	public static final String PROPERTIES_POLISH = "pl.properties";
	/**
	 * 포루투칼어  properties 파일명.<br/>
	 */
	public static final String PROPERTIES_PORTUGUESE = "pt.properties";
	/**
	 * 슬로바키아어  properties 파일명.<br/>
	 */
	public static final String PROPERTIES_SLOVAK = "sk.properties";
	/**
	 * 중국어  properties 파일명.<br/>
	 */
	public static final String PROPERTIES_CHINESE = "zh.properties";
	/**
	 * 러시아어 properties 파일명.<br/>
	 */
	public static final String PROPERTIES_RUSSIA = "ru.properties";
	/**
	 * 터키어 properties 파일명.<br/>
	 */
	public static final String PROPERTIES_TURKISH = "tr.properties";

	/**
	 * Error-description table, filled by openErrorDescriptionProperties; getErrorDescription looks
	 * it up by the decimal text of an int code, plus the NO_ERROR_INFORMATION fallback key.
	 */
	private static Hashtable htErrorDescription = new Hashtable();
	/**
	 * Platform error table, filled by openPlatformErrorDescriptionProperties and looked up by the
	 * string code as given.
	 */
	private static Hashtable htPlatformErrorDescription = new Hashtable();

	/**
	 * Despite its name, this holds a Class, and its getResourceAsStream is used for loading, so a
	 * path starting with "/" is resolved from the classpath root, not relative to this package.
	 */
	private static Class classLoader;

	static Class platformResourceClass;

	/**
	 * 리소스 로딩에 사용할 Class 객체를 초기화.<br>
	 */
	static {
		// Resolves this class's own Class object once at class load; a ClassNotFoundException is
		// rethrown as NoClassDefFoundError, so the class fails to initialize rather than leaving
		// classLoader null.
		Class class1;
		if((class1 = platformResourceClass) == null)
			try
			{
				class1 = Class.forName("com.samsung.solplatform.resource.PlatformResource");
			}
			catch(ClassNotFoundException classnotfoundexception)
			{
				throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}
		platformResourceClass = class1;
		classLoader = class1;
	}

	/**
	 * 언어 변경시에 사용되는 Properties를 다시 Loading한다.
	 */
	public static void changeLanguage(){
		// Both tables are emptied first because the open methods only merge; without this, keys
		// from the previous language would stay wherever the new file lacks them.
		htPlatformErrorDescription.clear();
		htErrorDescription.clear();
		// Lowercased here, and every comparison below also ignores case, so "DE" and "de" pick the
		// same file.
		String language = SystemConfig.language.toLowerCase();
		String platformResourceFolderName = "/res/platformErrorDesc/";
		String errorDescriptionFolderName = "/res/errorDesc/";
		String platformErrorPrefix = "platformError_";
		String errorDescPrefix = "errorDesc_";

		// English names are the default, so any code not matched below, for example "ja", still
		// loads "platformError_en.properties" and "errorDesc_en.properties".
		String platformResourceFullNameEN = new StringBuffer(platformErrorPrefix).append(PROPERTIES_ENGLISH).toString();
		String errorDescriptionFullNameEN = new StringBuffer(errorDescPrefix).append(PROPERTIES_ENGLISH).toString();

		String platformErrorFullName = platformResourceFullNameEN;
		String errorDescFullName = errorDescriptionFullNameEN;

		// Each branch joins prefix and suffix; for "de" the later open call reads
		// "/res/platformErrorDesc/platformError_de.properties".
		if(language.equalsIgnoreCase("de")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_GERMAN).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_GERMAN).toString();
		}else if(language.equalsIgnoreCase("el")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_GREEK).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_GREEK).toString();
		}else if(language.equalsIgnoreCase("en")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_ENGLISH).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_ENGLISH).toString();
		}else if(language.equalsIgnoreCase("es")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_SPANISH).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_SPANISH).toString();
		}else if(language.equalsIgnoreCase("fr")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_FRENCH).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_FRENCH).toString();
		}else if(language.equalsIgnoreCase("hu")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_HUNGARIAN).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_HUNGARIAN).toString();
		}else if(language.equalsIgnoreCase("it")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_ITALIAN).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_ITALIAN).toString();
		}else if(language.equalsIgnoreCase("ko")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_KOREAN).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_KOREAN).toString();
		}else if(language.equalsIgnoreCase("nl")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_DUTCH).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_DUTCH).toString();
		}else if(language.equalsIgnoreCase("pl")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_POLISH).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_POLISH).toString();
		}else if(language.equalsIgnoreCase("pt")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_PORTUGUESE).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_PORTUGUESE).toString();
		}else if(language.equalsIgnoreCase("sk")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_SLOVAK).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_SLOVAK).toString();
		}else if(language.equalsIgnoreCase("zh")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_CHINESE).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_CHINESE).toString();
		}else if(language.equalsIgnoreCase("ru")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_RUSSIA).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_RUSSIA).toString();
		}else if(language.equalsIgnoreCase("tr")){
			platformErrorFullName = new StringBuffer(platformErrorPrefix).append(PROPERTIES_TURKISH).toString();
			errorDescFullName = new StringBuffer(errorDescPrefix).append(PROPERTIES_TURKISH).toString();
			}

		// The two tables are loaded one after the other; a failure in the first only logs, so the
		// second still loads.
		openPlatformErrorDescriptionProperties(platformResourceFolderName, platformErrorFullName);
		openErrorDescriptionProperties(errorDescriptionFolderName, errorDescFullName);
	}

	/**
	 * 플랫폼 에러 디스크립션 프로퍼티즈를 읽음.
	 *
	 * @param path
	 * @param fileName
	 */
	public static void openPlatformErrorDescriptionProperties(String path, String fileName) {
		InputStream is = null;
		try {
			is = classLoader.getResourceAsStream(path + fileName);
			if(is != null){
				Properties props = new Properties();
				props.load(is);
				// putAll overwrites keys already present and keeps the rest.
				htPlatformErrorDescription.putAll(props);
			}
		} catch (IOException e) {
			Logger.log(3, "fail to load properties", true);
		} finally {
			if (is != null) {
				try {
					// Closed in finally so the stream is released even when load throws.
					is.close();
				} catch (IOException e) {
					Logger.log(3, "fail to close inputStream", true);
				}
			}
		}
	}

	/**
	 * 일반 에러 디스크립션 프로퍼티즈를 읽음.
	 *
	 * @param path
	 * @param fileName
	 */
	public static void openErrorDescriptionProperties(String path, String fileName) {
		InputStream is = null;
		try {
			is = classLoader.getResourceAsStream(path + fileName);
			if(is != null){
				Properties props = new Properties();
				props.load(is);
				// Keys stay the strings found in the file; getErrorDescription matches them
				// against Integer.toString of the code.
				htErrorDescription.putAll(props);
			}
		} catch (IOException e) {
			Logger.log(3, "fail to load properties", true);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Logger.log(3, "fail to close inputStream", true);
				}
			}
		}
	}

	/**
	 * 플랫폼 에러 코드 디스크립션 을 조회.
	 *
	 * @param errorCode 코드 번호
	 * @return 코드 디스크립션
	 */
	public static String getPlatformErrorDescription(String errorCode) {
		if(htPlatformErrorDescription == null) return "";

		// A code absent from the table gives null from get, which getReplaceValue turns into "".
		return getReplaceValue((String) htPlatformErrorDescription.get(errorCode));

	}

	/**
	 * 플랫폼 에러 코드 디스크립션 을 조회 (replace 가능)
	 *
	 * @param errorCode 코드 번호
	 * @param replaceValue 변환 문자
	 * @return 코드 디스크립션
	 */
	public static String getPlatformErrorDescription(String errorCode, String replaceValue) {
		if(htPlatformErrorDescription == null) return "";
		// The caller's replaceValue takes the place of platformResourceName for "~" in this entry.
		return getReplaceValue((String) htPlatformErrorDescription.get(errorCode),replaceValue);

	}


	/**
	 * 일반 에러 코드 디스크립션 을 조회.
	 *
	 * @param errorCode 코드 번호
	 * @return 코드 디스크립션
	 */
	public static String getErrorDescription(int errorCode) {
		if(htErrorDescription == null) return "";
		// The int is turned into its decimal key, for example 105 becomes "105".
		String retDescription = (String)htErrorDescription.get(Integer.toString(errorCode)); // 미정의 된 에러코드를 대비
		// An unknown code falls back to the NO_ERROR_INFORMATION entry; if that is absent too, the
		// result is "".
		return retDescription != null ? getReplaceValue(retDescription) : getReplaceValue((String)htErrorDescription.get("NO_ERROR_INFORMATION"));
	}

	/**
	 * 일반 에러 코드 디스크립션 을 조회. (replace 가능)
	 *
	 * @param errorCode 코드 번호
	 * @param replaceValue 변환 문자
	 * @return 코드 디스크립션
	 */
	public static String getErrorDescription(int errorCode, String replaceValue) {
		if(htErrorDescription == null) return "";
		String retDescription = (String)htErrorDescription.get(Integer.toString(errorCode)); // 미정의 된 에러코드를 대비
		// replaceValue is applied to both a found description and the NO_ERROR_INFORMATION fallback.
		return retDescription != null ? getReplaceValue(retDescription,replaceValue) : getReplaceValue((String)htErrorDescription.get("NO_ERROR_INFORMATION"),replaceValue);
	}

	/**
	 * 치환문자를 변환한다.
	 *
	 * @param value 변환 문자
	 * @return 변환된 문자
	 */
	public static String getReplaceValue(String value){
		// Null or empty text comes back as "", so callers always receive a String.
		if(value == null || value.length() == 0) return "";
		// Substitutes the "~" marker with DevelopConfig.platformResourceName through
		// Utility.replaceAll.
		return Utility.replaceAll(value, "~", DevelopConfig.platformResourceName);
	}

	/**
	 * 치환문자를 변환한다.
	 *
	 * @param value 변환 문자
	 * @param replaceValue 치환할 문자
	 * @return 변환된 문자
	 */
	private static String getReplaceValue(String value, String replaceValue){
		// Private variant used by the two-argument getters; same empty handling, with the caller's
		// text as the replacement.
		if(value == null || value.length() == 0) return "";
		return Utility.replaceAll(value, "~", replaceValue);
	}

}
