/*
 * Integer codes for address kinds. toString turns a code into its upper-case name.
 */
package com.samsung.solplatform.global.dataenum;

public class AddressType {
	public static final int LEGACY = 0x00;
	public static final int NASA = 0x01;
	public static final int SW = 0x0A;
	public static final int EXTERNAL = 0x14;
	
	public static String toString(int addrType)
	{
		String result = null;
		
		switch(addrType)
		{
			case LEGACY:	result = "LEGACY";		break;
			case NASA:		result = "NASA";		break;
			case SW:		result = "SW";			break;
			case EXTERNAL:	result = "EXTERNAL";	break;
			
			// Any code not listed above, such as 0x05, comes back as "SW", so a caller cannot tell
			// an unknown code from SW by the string alone.
			default: result = "SW"; break;
		}
		return result;
	}
}
