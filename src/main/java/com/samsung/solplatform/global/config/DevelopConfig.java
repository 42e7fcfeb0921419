/*
 * Holds process-wide settings as public static fields that any class reads or writes directly,
 * alongside setters, string formatters and a probe of the running JVM. Build values such as the
 * app version, build date and DB code arrive as byte arrays through the setters, and the
 * get...String methods turn them into display text. getSystemInformation fills core, os, pcEnv,
 * jvmSE and osVersion from system properties, so it has to run before code that reads those
 * fields. SerialInfo copies projectDeviceNo when it initializes its addresses, so
 * setProjectDeviceNo must be called before those objects are built for the new number to reach
 * them.
 */
package com.samsung.solplatform.global.config;

import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;

import java.util.StringTokenizer;

public class DevelopConfig {
	/**
	 * Read by index 0 to 2 in getPlatformVersionString; with these values that method yields
	 * "2.2.22".
	 */
	public static int[] platformVersion = { 2, 2, 22 }; // 2:Major 2:Minor 22:Fixed
	public static int maxIndoorDeviceNum = 128;
	public static boolean ethernetManager = false;
	public static boolean useSerialCommuncation = true;
	public static boolean trendLogService = false;
	public static boolean historyService = false;
	public static boolean daemonServiceEnable = true;
	public static boolean consoleServiceEnable = false;
	public static boolean networkErrorEnable = true;
	public static boolean useFileBackupUtility = false;
	public static boolean useWriteControlHistory = false;
	public static boolean useWriteMonitoringHistory = false;

	public static boolean pcEnv = false;
	public static boolean jvmSE = false;
	public static String core = null;
	public static String os = null;

	public static boolean controlCommMicomByGPIO = true; // true : Micom통신제어를 GPIO방식을 사용한다.  false : 일반 String 방식을 사용한다.
	public static boolean useMocomReset = false;
	public static int minimalCommunicateMicomBufferSize = 16;
	public static boolean controlRemoteLevel1 = true;
	public static int controlParamWaitTime = 500;
	public static int ethernetReceiveDataMaxSize = 5000000;

	/**
	 * Stays all zeros until setDbCode runs; that setter and the other byte-array setters swap in
	 * the caller's array itself rather than copying into this one.
	 */
	public static byte[] dBCode = new byte[4];
	public static byte[] appVersion = new byte[3];
	public static byte[] programBuildDate = new byte[3];
	/**
	 * Holds up to four numeric parts of the os.version property, written in place by
	 * getSystemInformation; slots it does not reach keep their previous value.
	 */
	public static byte[] osVersion = new byte[4];
	public static boolean sendDummyData = false;
	public static boolean displaySerialTxData = false;
	public static boolean displaySerialRxData = false;
	public static boolean displayEthernetTxData = false;
	public static boolean displayEthernetRxData = false;
	public static boolean displayRawRxData = false;

	public static boolean autoTesting = false;
	public static boolean noAddressing = false;

	public static boolean autoTestGatherMode = false;
	public static boolean consolLogEnable = true;
	public static boolean remote12000LogEnable = false;
	public static int logLineWidth = 133;

	public static boolean usePolarControl = true;
	public static boolean useActiveStanbyMode = false;

	public static String platformResourceName = "Wi-Fi Kit";
	/**
	 * SerialInfo.init copies this into element 0 of both of its address arrays.
	 */
	public static int projectDeviceNo = 96;
	public static boolean supportLegacyIndoor = false;
	public static boolean supportLegacySIMPIM = false;
	public static boolean supportLegacyPeak = false;
	public static boolean supportLegacyDDC = false;

	/**
	 * Returns the internal array, so a caller that changes its elements changes the configured
	 * cipher list.
	 */
	public static String[] getSslEnabledCipherSuites() {
		return sslEnabledCipherSuites;
	}

	public static void setSslEnabledCipherSuites(String[] sslEnabledCipherSuites) {
		DevelopConfig.sslEnabledCipherSuites = sslEnabledCipherSuites;
	}

	public static String getSslEnabledProtocol() {
		return sslEnabledProtocol;
	}

	public static void setSslEnabledProtocol(String sslEnabledProtocol) {
		DevelopConfig.sslEnabledProtocol = sslEnabledProtocol;
	}
	
	static private String[] sslEnabledCipherSuites = new String[] {
		"TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256",
		"TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
		"TLS_RSA_WITH_AES_128_CBC_SHA256",
		"TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA256",
		"TLS_ECDH_RSA_WITH_AES_128_CBC_SHA256",
		"TLS_DHE_RSA_WITH_AES_128_CBC_SHA256",
		"TLS_DHE_DSS_WITH_AES_128_CBC_SHA256",
		"TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA",
		"TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
		"TLS_RSA_WITH_AES_128_CBC_SHA",
		"TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA",
		"TLS_ECDH_RSA_WITH_AES_128_CBC_SHA",
		"TLS_DHE_RSA_WITH_AES_128_CBC_SHA",
		"TLS_DHE_DSS_WITH_AES_128_CBC_SHA",
		"TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
		"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
		"TLS_RSA_WITH_AES_128_GCM_SHA256",
		"TLS_ECDH_ECDSA_WITH_AES_128_GCM_SHA256",
		"TLS_ECDH_RSA_WITH_AES_128_GCM_SHA256",
		"TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
		"TLS_DHE_DSS_WITH_AES_128_GCM_SHA256",
		"TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA",
		"TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA",
		"SSL_RSA_WITH_3DES_EDE_CBC_SHA",
		"TLS_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA",
		"TLS_ECDH_RSA_WITH_3DES_EDE_CBC_SHA",
		"SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA",
		"SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA",
		"TLS_EMPTY_RENEGOTIATION_INFO_SCSV",
		};

	static private String sslEnabledProtocol = "TLS";
	
	
	public static void setProjectDeviceNo(int device_no) {
		DevelopConfig.projectDeviceNo = device_no;
	}
	
	public static String getPlatformVersionString() {
		
		// Joins the three parts with dots, so platformVersion needs at least three elements.
		return new StringBuffer(String.valueOf(DevelopConfig.platformVersion[0])).append(".").append(DevelopConfig.platformVersion[1]).append(".").append(DevelopConfig.platformVersion[2]).toString();

	}

	public static void setPlatformResourceName(String string) {
		DevelopConfig.platformResourceName = string;
	}

	public static String getProgramBuildDateString() {
		// Prefixes "20" and passes each of the three bytes through Utility.fillZeroNumber with
		// width 2, joining them with dashes in year-month-day order.
		return new StringBuffer("20").append(Utility.fillZeroNumber(DevelopConfig.programBuildDate[0],2)).append("-").append(Utility.fillZeroNumber(DevelopConfig.programBuildDate[1],2)).append("-").append(Utility.fillZeroNumber(DevelopConfig.programBuildDate[2],2)).toString();
	}

	public static String getAppVersionString() {
		// Appends the three bytes as decimal numbers joined by dots, e.g. {1, 0, 5} gives "1.0.5".
		return new StringBuffer(String.valueOf(DevelopConfig.appVersion[0])).append(".").append(DevelopConfig.appVersion[1]).append(".").append(DevelopConfig.appVersion[2]).toString();
	}

	public static void setMaxIndoorDeviceNum(int max_device_num) {
		DevelopConfig.maxIndoorDeviceNum = max_device_num;
	}

	/**
	 * Keeps the caller's array reference, so later writes to that array show up here.
	 */
	public static void setDbCode(byte[] byteArray) {
		DevelopConfig.dBCode = byteArray;
	}

	public static void setAppVersion(byte[] byteArray) {
		DevelopConfig.appVersion = byteArray;
	}

	public static void setProgramBuildDate(byte[] byteArray) {
		DevelopConfig.programBuildDate = byteArray;
	}

	public static void setUsePolarControl(boolean usePolarControl) {
		DevelopConfig.usePolarControl = usePolarControl;
	}

	public static void setAutoTesting(boolean autoTest) {
		DevelopConfig.autoTesting = autoTest;
	}

	public static void getSystemInformation() {
		core = System.getProperty("os.arch");
		os = System.getProperty("os.name");

		// Any architecture string without "arm" counts as a PC; a null os.arch leaves pcEnv at its
		// current value.
		if (core != null && core.indexOf("arm") < 0)
			pcEnv = true;

		String jvmVersion = System.getProperty("java.specification.version");
		// Compares strings, not numbers: "1.8" sorts after "1.4" because '8' is greater than '4',
		// so jvmSE becomes true.
		if (jvmVersion.compareTo("1.4") > 0) {
			jvmSE = true;
		}
		String strOsVersion = System.getProperty("os.version");
		try {
			// x indexes osVersion, so a fifth token runs past the four-element array and throws;
			// the catch below logs it, and the parts stored before that point remain.
			int x = 0;
			StringTokenizer strq = new StringTokenizer(strOsVersion, ".");
			while (strq.hasMoreTokens()) {
				String s = strq.nextToken();
				if (s != null && s.length() > 0) {
					// Byte.parseByte throws on a token that is not a plain number or is above 127,
					// e.g. "0-rc", which ends the loop with the earlier parts already stored.
					osVersion[x] = Byte.parseByte(s);
				}
				x++;
			}
		} catch (Exception e) {
			Logger.log(3, "*** can't parse OS version", true);
		}
	}
}
