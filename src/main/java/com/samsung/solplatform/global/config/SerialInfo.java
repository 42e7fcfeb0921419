/*
 * Keeps the settings of one serial channel: channel number, protocol type code, two three-element
 * addresses, a network address, a master flag and polarity. init seeds the addresses from
 * DevelopConfig.projectDeviceNo plus 0xFF and 0xFFFF defaults; readXML then overrides fields from
 * a channel element, and writeXML appends them back as XML text. readXML and writeXML map the
 * codes 0 IM, 1 CAUR, 2 NASA, 10 LONWORK and 11 MODBUS to channel names. The address and master
 * fields travel through XML only for type 2.
 */
package com.samsung.solplatform.global.config;

import com.samsung.solplatform.global.utils.Utility;
import com.sun.lwuit.xml.Element;

public class SerialInfo {
	
	// Application memory element
	private int chNo = 1;
	/**
	 * Defaults to 2, the NASA code in readXML and writeXML.
	 */
	private int type = 2;
	/**
	 * The getters return this array itself, so a caller that writes to it changes this object.
	 */
	private int[] confirmAddress = new int[3];
	private int[] setupAddress = new int[3]; 
	private int netAddress;
	private boolean master = true; // master, slave
	private boolean polar = true;
	
	public int getChNo(){
		return chNo;
	}

	public int getType() {
		return type;
	}

	public void setChNo(int chNo) {
		this.chNo = chNo;
	}

	/**
	 * Does nothing unless the value changes; switching to 2 resets both addresses and netAddress
	 * through init, while switching to any other code keeps the current addresses.
	 */
	public void setType(int type) {
		
		if (this.type != type ) {
			if( type == 2 )
				init();
			this.type = type;
		}
	}
	
	public int[] getConfirmAddress() {
		return confirmAddress;
	}

	/**
	 * Sets only elements 1 and 2; element 0 keeps the value from init or readXML.
	 */
	public void setConfirmAddress(int myConfirmAddressData01, int myConfirmAddressData02) {
		
		this.confirmAddress[1] = myConfirmAddressData01;
		this.confirmAddress[2] = myConfirmAddressData02;
	}

	public int[] getSetupAddress() {
		return setupAddress;
	}

	public void setSetupAddress(int mySetupAddressData01, int mySetupAddressData02) {

		this.setupAddress[1] = mySetupAddressData01;
		this.setupAddress[2] = mySetupAddressData02;
	}

	public int getNetAddress() {
		return netAddress;
	}

	public void setNetAddress(int myNetAddress) {
		this.netAddress = myNetAddress;
	}

	public boolean isMaster() {
		return master;
	}

	public void setMaster(boolean isMaster) {
		this.master = isMaster;
	}

	public boolean isPolar() {
		return polar;
	}

	public void setPolar(boolean polar) {
		this.polar = polar;
	}

	public SerialInfo() {
		init();
	}

	public SerialInfo(int chNo, int type) {
		this.chNo = chNo;
		// Stores the type directly, without the reset rule of setType; init then runs whatever the
		// code is.
		this.type = type;

		init();
	}
	
	private void init() {
		
		// Reads projectDeviceNo at call time, so a later change to it reaches this object only if
		// init runs again.
		confirmAddress[0] = DevelopConfig.projectDeviceNo;
		confirmAddress[1] = 0xFF;
		confirmAddress[2] = 0xFF;
		
		setupAddress[0] = DevelopConfig.projectDeviceNo;
		setupAddress[1] = 0xFF;
		setupAddress[2] = 0xFF;
		
		netAddress = 0xFFFF;
	}

	public void readXML(Element moduleElement) {

		if (moduleElement == null)
			return;
		
		// Attribute names are looked up in lower case, e.g. "channelno".
		String attrChannelNo = moduleElement.getAttribute("ChannelNo".toLowerCase());
		String attrChannelType = moduleElement.getAttribute("ChannelType".toLowerCase());
		
		// If either attribute is missing, the method returns with no field changed.
		if( attrChannelNo == null || attrChannelType == null )
			return;
		
		// A non-numeric ChannelNo throws NumberFormatException out of this method, leaving the
		// other fields as they were.
		chNo = Integer.parseInt(attrChannelNo);
		// A channel type matching none of the names below keeps code 2 but skips the
		// NasaProperties block.
		type = 2;
		
		if( attrChannelType.equalsIgnoreCase("NASA".toLowerCase() ) ) {
			type = 2;
			
			Element nasaPropertiesElement = moduleElement.getFirstChildByTagName("NasaProperties".toLowerCase());
			
			if( nasaPropertiesElement != null ) {
				String attrValue;
				attrValue = nasaPropertiesElement.getAttribute("myConfirmAddress0".toLowerCase());
				if( attrValue != null && attrValue.length() > 0 ) {
					// The byte cast keeps only the low 8 bits of the parsed value before
					// Utility.toUint32, e.g. "300" becomes 44; an absent or empty attribute leaves
					// the current value.
					confirmAddress[0] = Utility.toUint32((byte)Integer.parseInt(attrValue));
				}
				attrValue = nasaPropertiesElement.getAttribute("myConfirmAddress1".toLowerCase());
				if( attrValue != null && attrValue.length() > 0 ) {
					confirmAddress[1] = Utility.toUint32((byte)Integer.parseInt(attrValue));
				}
				attrValue = nasaPropertiesElement.getAttribute("myConfirmAddress2".toLowerCase());
				if( attrValue != null && attrValue.length() > 0 ) {
					confirmAddress[2] = Utility.toUint32((byte)Integer.parseInt(attrValue));
				}
				
				attrValue = nasaPropertiesElement.getAttribute("mySetupAddress0".toLowerCase());
				if( attrValue != null && attrValue.length() > 0 ) {
					setupAddress[0] = Utility.toUint32((byte)Integer.parseInt(attrValue));
				}
				attrValue = nasaPropertiesElement.getAttribute("mySetupAddress1".toLowerCase());
				if( attrValue != null && attrValue.length() > 0 ) {
					setupAddress[1] = Utility.toUint32((byte)Integer.parseInt(attrValue));
				}
				attrValue = nasaPropertiesElement.getAttribute("mySetupAddress2".toLowerCase());
				if( attrValue != null && attrValue.length() > 0 ) {
					setupAddress[2] = Utility.toUint32((byte)Integer.parseInt(attrValue));
				}
				

				attrValue = nasaPropertiesElement.getAttribute("myNetAddress".toLowerCase());
				if( attrValue != null && attrValue.length() > 0 ) {
					// The short cast keeps the low 16 bits, e.g. "70000" becomes 4464 before
					// Utility.toUint32.
					netAddress = Utility.toUint32((short)Integer.parseInt(attrValue));
				}
				
				attrValue = nasaPropertiesElement.getAttribute("isMaster".toLowerCase());
				if( attrValue != null && attrValue.length() > 0 ) {
					master = Utility.stringToBoolean(attrValue);
				}
			}
			
		} else if ( attrChannelType.equalsIgnoreCase("IM") ) {
			type = 0;
		} else if ( attrChannelType.equalsIgnoreCase("CAUR") ) {
			type = 1;
		} else if ( attrChannelType.equalsIgnoreCase("LONWORK") ) {
			type = 10;
		} else if ( attrChannelType.equalsIgnoreCase("MODBUS") ) {
			type = 11;
		}
		
		String attrValue;
		// polar is read for every channel type, not only NASA.
		attrValue = moduleElement.getAttribute("polar".toLowerCase());
		if( attrValue != null && attrValue.length() > 0 ) {
			polar = Utility.stringToBoolean(attrValue);
		}
	}
	
	public void writeXML(StringBuffer xml) {
		xml.append("<Serial ");
		// ChannelNo and polar come first because the start tag stays open until the ChannelType
		// branch below closes it.
		xml.append(new StringBuffer("ChannelNo='").append(String.valueOf(chNo)).append("' ").toString());
		xml.append(new StringBuffer("polar='").append(Utility.booleanToString(polar)).append("' ").toString());
		
		// Type 2 closes the start tag, nests a NasaProperties element and writes a closing Serial
		// tag; codes 0, 1, 10 and 11 self-close the tag, and any other code appends nothing more.
		if (type == 2) {
			xml.append("ChannelType='NASA' >\n");
			xml.append("<NasaProperties ");
			// Applies the same byte cast and Utility.toUint32 as readXML, so reading this output
			// repeats the same conversion.
			xml.append(new StringBuffer("myConfirmAddress0='").append(String.valueOf(Utility.toUint32((byte)confirmAddress[0]))).append("' ").toString());
			xml.append(new StringBuffer("myConfirmAddress1='").append(String.valueOf(Utility.toUint32((byte)confirmAddress[1]))).append("' ").toString());
			xml.append(new StringBuffer("myConfirmAddress2='").append(String.valueOf(Utility.toUint32((byte)confirmAddress[2]))).append("' ").toString());
			xml.append(new StringBuffer("mySetupAddress0='").append(String.valueOf(Utility.toUint32((byte)setupAddress[0]))).append("' ").toString());
			xml.append(new StringBuffer("mySetupAddress1='").append(String.valueOf(Utility.toUint32((byte)setupAddress[1]))).append("' ").toString());
			xml.append(new StringBuffer("mySetupAddress2='").append(String.valueOf(Utility.toUint32((byte)setupAddress[2]))).append("' ").toString());
			xml.append(new StringBuffer("myNetAddress='").append(String.valueOf(Utility.toUint32((short)netAddress))).append("' ").toString());
			xml.append(new StringBuffer("isMaster='").append(Utility.booleanToString(master)).append("' />\n").toString());
			xml.append("</Serial>\n");
		} else if (type == 0) {
			xml.append("ChannelType='IM' />\n");
		} else if (type == 1) {
			xml.append("ChannelType='CAUR' />\n");
		} else if (type == 10) {
			xml.append("ChannelType='LONWORK' />\n");
		} else if (type == 11) {
			xml.append("ChannelType='MODBUS' />\n");
		}
	}

}
