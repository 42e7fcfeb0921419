/*
 * Static helpers that test fixed byte offsets of a packet array, and that pack or unpack
 * temperature and setting values. Byte 10 is read as two four-bit fields, upper and lower, which
 * are compared with the DT_ constants; other checks read bytes 3 to 5, 4, 7, 11, 12 and 13. Each
 * offset reader checks a minimum length first and returns false or a negative marker for shorter
 * arrays. The temperature helpers depend on SystemConfig.temperatureScale, so their results change
 * with that global setting.
 */
package com.samsung.solplatform.global.utils;

import com.samsung.solplatform.global.config.SystemConfig;

public class NasaUtility {
	public static final byte PI_NASA 	= 0x01;
	
	public static final byte PV_NASA1 	= 0x01;
	public static final byte PV_NASA2 	= 0x02;
	
	public static final byte PT_STANDBY 			= 0x00;
	public static final byte PT_NORMAL 				= 0x01;
	public static final byte PT_GATHERINFORM 	= 0x02;
	public static final byte PT_INSTALL 				= 0x03;
	public static final byte PT_DOWNLOAD 				= 0x04;
	
	public static final byte DT_READ 					= 0x01;
	public static final byte DT_WRITE 				= 0x02;
	public static final byte DT_REQUEST 				= 0x03;
	public static final byte DT_NOTIFY 				= 0x04;
	public static final byte DT_RESPONSE 			= 0x05;
	public static final byte DT_ACK 					= 0x06;
	public static final byte DT_NACK 					= 0x07;
	
	
	/**
	 * Byte 11 is returned sign-extended, so byte 0xFF comes back as -1, the same value returned
	 * for arrays of 12 bytes or fewer.
	 */
	public static int getPN(byte[] pData) {
		if (pData.length > 12)
			return pData[11];
		else
			return(-1);
			
	}
	
	/**
	 * True when the lower four bits of byte 10 equal DT_ACK or DT_RESPONSE; for example, 0x16
	 * gives 6, which matches DT_ACK.
	 */
	public static boolean isAckOrResponsePacket(byte[] pData) {
		boolean bRet = false;
		if (pData.length > 12) {
			if ((pData[10] & 0x0F) == NasaUtility.DT_ACK
					|| (pData[10] & 0x0F) == NasaUtility.DT_RESPONSE) {
				bRet = true;
			}
		}
		return bRet;
	}
	
	public static boolean isCommunicateWithMicom(byte[] pData) {
		boolean bRet = false;
		// Bytes 3 to 5 must be 0x00, 0xFF, 0xFF; the casts make 0xFF compare correctly against the
		// signed byte value -1.
		if (pData.length > 6 && pData[3] == 0x00 && pData[4] == (byte) 0xFF && pData[5] == (byte) 0xFF) {
			bRet = true;
		}
		return bRet;
	}
	
	public static boolean isDownloadPacket(byte[] pData) {
		boolean bRet = false;
		// Compares the upper four bits of byte 10 with DT_NOTIFY; the mask after the shift strips
		// sign-extension bits, so 0x84 shifts to 0xFFFFFFF8 as an int and masks to 8.
		if (pData.length > 12 && ((pData[10] >> 4) & 0x0F) == NasaUtility.DT_NOTIFY) {
			bRet = true;
		}
		return bRet;
	}
	
	public static boolean isRequestPacket(byte[] pData) {
		if (pData.length > 12) {
			// Both fields must match, upper DT_READ and lower DT_REQUEST, which means byte 10 must
			// equal 0x13.
			if ((((pData[10] >> 4) & 0x0F) == NasaUtility.DT_READ) && ((pData[10] & 0x0F) == NasaUtility.DT_REQUEST)) {
				return true;
			} else {
				return false;
			}
			
		} else {
			return false;
		}
	}
	
	public static boolean isRetryablePacket(byte[] pData) {
		if (pData.length > 12) {
			// Only the lower four bits are checked, and they must be DT_REQUEST, DT_READ or
			// DT_WRITE; so 0x21 is retryable and 0x16 is not.
			if (((pData[10] & 0x0F) != NasaUtility.DT_REQUEST) && ((pData[10] & 0x0F) != NasaUtility.DT_READ) && ((pData[10] & 0x0F) != NasaUtility.DT_WRITE)) {
				return false;
			} else {
				return true;
			}
			
		} else {
			return false;
		}
	}
	
	public static boolean isSkipLineCheckPacket(byte[] pData) {
		if (pData.length > 14) {
			// Byte 12 must be 0x20 and byte 13 must be 0x00 or 0x01, and the array must hold more
			// than 14 bytes.
			if ((pData[12] == (byte)0x20 && pData[13] == (byte)0x00)
					|| (pData[12] == (byte)0x20 && pData[13] == (byte)0x01)
					) {
				return true;
			} else {
				return false;
			}
			
		} else {
			return false;
		}
	}
	
	/**
	 * Returns byte 7, or -1 when the array has 8 or fewer bytes; sourceChannelNo reads byte 4 and
	 * returns -2 when the array is too short.
	 */
	public static byte targetChannelNo(byte [] pData) {
		if (pData.length > 8) {
			return pData[7];
		}
		
		return(-1);
	}
	
	public static byte sourceChannelNo(byte [] pData) {
		if (pData.length > 5) {
			return pData[4];
		}
		
		return(-2);
	}
	
	/**
	 * Stops at the first byte that is not 0xFF; an array that is all 0xFF or empty gives false.
	 */
	public static boolean isNotFFArrayData(byte[] pData) {
	    boolean notFF = false;
	    
	    for (int x = 0; x < pData.length; x++) {
		if (pData[x] != (byte)0xFF) {
		    notFF = true;
		    break;
		}
	    }
	    
	    return notFF;
	}
	
	/**
	 * True only when some byte differs from 0xFF and some byte differs from 0x00. All-0xFF,
	 * all-zero, empty and null arrays give false, while {0x00, 0xFF} gives true.
	 */
	public static boolean isValidArrayData(byte[] pData) {
	    if (pData == null)
		return false;
	    
	    boolean notFF = false;
	    boolean not00 = false;
	    
	    for (int x = 0; x < pData.length; x++) {
		if (pData[x] != (byte)0xFF) {
		    notFF = true;
		    break;
		}
	    }
	    
	    if (notFF) {
		for (int x = 0; x < pData.length; x++) {
		    if (pData[x] != (byte)0x00) {
			not00 = true;
			break;
		    }
		}
	    }
	    
	    if (not00 && notFF)
		return true;
	    else
		return false;
	}
	
	/**
	 * Returns the short decoded by Utility.convertToShort, except that 0xFFFF (short -1) becomes
	 * -1000.
	 */
	public static short validateShortData(byte[] data) {
	    short retValue = -1000;
	    short shortData = Utility.convertToShort(data);
	    
	    if (shortData != (short)0xFFFF)
		retValue = shortData;
	    
	    return retValue;
	    
	}
	
	/**
	 * 0x7FFF becomes -1000, the same value as Temperature.DEFAULT. Any other short is read as
	 * tenths of a Celsius degree, so 235 gives about 23.5. It is rounded to whole Fahrenheit
	 * degrees when the global scale is FAHRENHEIT.
	 */
	public static double convertTemperature(byte[] data) {
	    double retValue = -1000;
	    short shortData = Utility.convertToShort(data);
	    
	    if (shortData != (short)0x7FFF) {
		retValue = (double)(shortData * 0.1);
		
		if (SystemConfig.temperatureScale == Temperature.FAHRENHEIT) {
		    retValue = Temperature.toFahrenheit(retValue);
		}
		
	    }
	    
	    return retValue;
	}
	
	/**
	 * Packs four bytes before calling Utility.convertToInt. Bytes 0 and 1 hold the set temperature
	 * in tenths of a Celsius degree, byte 2 holds the fan speed reversed (1 to 4 becomes 4 to 1, 0
	 * stays 0), and byte 3 holds the operation mode. A mode or speed outside 0 to 4 leaves its
	 * byte at 0.
	 */
	public static int makeVacancySetting(final int changeOpMode, final int changeFanSpeed, double changeSetTemp) {
	    byte [] retData = new byte[4];
	    
	    switch(changeOpMode) {
	    case 0 :
		retData[3] = 0x00;
		break;
	    case 1 :
		retData[3] = 0x01;
		break;
	    case 2 :
		retData[3] = 0x02;
		break;
	    case 3 :
		retData[3] = 0x03;
		break;
	    case 4 :
		retData[3] = 0x04;
		break;
	    }
	    
	    switch(changeFanSpeed) {
	    case 0 :
		retData[2] = 0x00;
		break;
	    case 1 :
		retData[2] = 0x04;
		break;
	    case 2 :
		retData[2] = 0x03;
		break;
	    case 3 :
		retData[2] = 0x02;
		break;
	    case 4 :
		retData[2] = 0x01;
		break;
	    }

	    short shortValue;
	    
	    if (SystemConfig.temperatureScale == Temperature.FAHRENHEIT) {
		shortValue =  (short) Math.round(Temperature.toCelsius(changeSetTemp) * 10);
	    } else {
		// Celsius input is truncated toward zero, so 23.46 becomes 234. Fahrenheit input is
		// converted, cut to one decimal by toCelsius, then rounded, so 75 gives 23.8 and then 238.
		shortValue =  (short) (changeSetTemp * 10);
	    }
	    
	    // High byte first, then low byte; a negative value keeps its two's-complement bits, so -50
	    // gives 0xFF, 0xCE.
	    retData[0] = (byte) ((shortValue & 0xff00) >> 8);
	    retData[1] = (byte) (shortValue & 0x00ff);
	    
	    return (int) Utility.convertToInt(retData);
	    
	}
	
	/**
	 * Builds its value with the same steps and byte layout as makeVacancySetting.
	 */
	public static int makeEnterRoomSetting(final int changeOpMode, final int changeFanSpeed, double changeSetTemp) {
	    byte [] retData = new byte[4];
	    
	    switch(changeOpMode) {
	    case 0 :
		retData[3] = 0x00;
		break;
	    case 1 :
		retData[3] = 0x01;
		break;
	    case 2 :
		retData[3] = 0x02;
		break;
	    case 3 :
		retData[3] = 0x03;
		break;
	    case 4 :
		retData[3] = 0x04;
		break;
	    }
	    
	    switch(changeFanSpeed) {
	    case 0 :
		retData[2] = 0x00;
		break;
	    case 1 :
		retData[2] = 0x04;
		break;
	    case 2 :
		retData[2] = 0x03;
		break;
	    case 3 :
		retData[2] = 0x02;
		break;
	    case 4 :
		retData[2] = 0x01;
		break;
	    }

	    short shortValue;
	    
	    if (SystemConfig.temperatureScale == Temperature.FAHRENHEIT) {
		shortValue =  (short) Math.round(Temperature.toCelsius(changeSetTemp) * 10);
	    } else {
		shortValue =  (short) (changeSetTemp * 10);
	    }
	    
	    retData[0] = (byte) ((shortValue & 0xff00) >> 8);
	    retData[1] = (byte) (shortValue & 0x00ff);
	    
	    return (int) Utility.convertToInt(retData);
	    
	}
}
