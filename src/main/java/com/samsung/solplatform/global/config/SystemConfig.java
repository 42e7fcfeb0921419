/*
 * Holds the system settings as static fields plus two tables, serial channels by channel number
 * and users by id, and saves them to systemconfig.xml in the folder stored under
 * APP_SAVE_DATA_DEFAULT_PATH. At startup readXML either loads that file into the statics through
 * readXML_LwuitParser or, if the file is absent, writes one from the current defaults. The change*
 * methods update fields and then rewrite the whole file through writeXML. Plain setters change
 * memory only, so their values reach disk on the next writeXML call. All state is class-wide and
 * shared by every caller.
 */
package com.samsung.solplatform.global.config;

import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.solplatform.global.utils.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;

public class SystemConfig {

	public static final int INDIVIDUAL_CONTROL = 1;
	public static final int GROUP_CONTROL = 2;
	/**
	 * Account that readXML_LwuitParser creates when the file has no user list; writeXML writes the
	 * same pair as literal text when the user table is empty.
	 */
	public static final String DEFALUT_USER = "admin";
	public static final String DEFALUT_PASSWORD = "0000";

	// device groups of the zone tree's nodes (DeviceGroup.INDOOR_GROUP, ZONE, PAGE)
	public static final int DEV_TYPE_INDOOR = 1;
	public static final int DEV_TYPE_ZONE = 100;
	public static final int DEV_TYPE_PAGE = 101;

	/**
	 * Runtime-only flags: neither is written by writeXML nor read back from the file.
	 */
	public static boolean bDoingTracking = false;
	public static boolean bDoingDownloading = false;
		
	/**
	 * Maps a user id string to its UserInfo; addUser and the reader both key by getId, so a
	 * repeated id replaces the earlier entry.
	 */
	public static Hashtable htUserInfo = new Hashtable(); // UserInfo
	/**
	 * Maps an Integer channel number to its SerialInfo, one entry per channel.
	 */
	public static Hashtable htSerialInfo = new Hashtable(); // Serial 
	
	// default 
	public static int myAddress =  0; 
	/**
	 * These defaults stay in force when the file lacks the attribute or gives it as an empty
	 * string.
	 */
	public static String language = "en";
	/**
	 * Saved as TimeZoneID; on load TimeZone.getTimeZone falls back to GMT for an ID it does not
	 * recognise.
	 */
	public static java.util.TimeZone timeZone = java.util.TimeZone.getTimeZone("UTC");
	public static int minYear = 2014;
	/**
	 * Set only through setSN and not part of the saved file.
	 */
	public static String serialNo = "FFFFFFFFFFFFFFFF";

	// NASA
	public static String myName = "" ;
	/**
	 * The four silent flags are saved on the NASA element through Utility.booleanToString and read
	 * back with Utility.stringToBoolean.
	 */
	public static boolean silentControl = false;
	public static boolean silentPeakControl = false;
	public static boolean silentLogicControl = false;
	public static boolean silentScheduleControl = false;
	/**
	 * Unlike the silent flags, saved with String.valueOf and read back by comparing against "true"
	 * ignoring case.
	 */
	public static boolean displayModifiedRoomTemp = false;
	public static boolean use24HourFormat = false;
	/**
	 * Stored and loaded as a plain integer with no range check.
	 */
	public static int weekFormat = 0;
	/**
	 * 0 is saved as CELSIUS and any other value as FAHRENHEIT; on load CELSIUS gives 0 and any
	 * other text gives 1.
	 */
	public static int temperatureScale = 0;
	/**
	 * The change* methods force this to 1.0 unless the scale is 0; loading from file takes the
	 * saved value as it is.
	 */
	public static double tempInterval = 1.0;
	
	/**
	 * When the file has no topRemoteSettingLv, the reader copies this control level into it.
	 */
	public static int topRemoteControlLv = 96;
	public static int topRemoteSettingLv = 96;
	
	// indoor unit's tracking date
	public static String indoorTrackingDate;

	/**
	 * Saved as AutoModeLock on the Device element.
	 */
	public static boolean bAutoModeLock = false;
	public static boolean displayRealDeviceName = false; 
	
	public static boolean isDisplayRealDeviceName() {
		return displayRealDeviceName;
	}


	public static void setDisplayRealDeviceName(boolean displayRealDeviceName) {
		SystemConfig.displayRealDeviceName = displayRealDeviceName;
	}


	/**
	 * writeXML emits the TrackingDate element only while this value is non-null.
	 */
	public static void setIndoorTrackingDate(String indoorTrackingDate) {
		SystemConfig.indoorTrackingDate = indoorTrackingDate;
	}


	public static void setTopRemoteControlLv(int topRemoteControl) {
		topRemoteControlLv = topRemoteControl;
	}


	public static void setTopRemoteSettingLv(int topRemoteSettingLv) {
		SystemConfig.topRemoteSettingLv = topRemoteSettingLv;
	}


	public static boolean isbDoingDownloading() {
		return bDoingDownloading;
	}
	public static void setbDoingDownloading(boolean bDoingDownloading) {
		SystemConfig.bDoingDownloading = bDoingDownloading;
	}
	public static void setMyName(String name){
		myName = name; 
	}
	public static void setDoingTracking(boolean data){
		bDoingTracking = data;
	}
	public static boolean isSilentControl() {
		return silentControl;
	}

	public static void setSilentControl(boolean silentControl) {
		SystemConfig.silentControl = silentControl;
	}

	public static boolean isSilentPeakControl() {
		return silentPeakControl;
	}

	public static void setSilentPeakControl(boolean silentPeakControl) {
		SystemConfig.silentPeakControl = silentPeakControl;
	}

	public static boolean isSilentLogicControl() {
		return silentLogicControl;
	}

	public static void setSilentLogicControl(boolean silentLogicControl) {
		SystemConfig.silentLogicControl = silentLogicControl;
	}

	public static boolean isSilentScheduleControl() {
		return silentScheduleControl;
	}

	public static void setSilentScheduleControl(boolean silentScheduleControl) {
		SystemConfig.silentScheduleControl = silentScheduleControl;
	}
    
	public static boolean isDisplayModifiedRoomTemp() {
		return displayModifiedRoomTemp;
	}

	public static void setDisplayModifiedRoomTemp(boolean displayModifiedRoomTemp) {
		SystemConfig.displayModifiedRoomTemp = displayModifiedRoomTemp;
	}

	//////////////////////////////////////////////////
	// SerialInfo
	//////////////////////////////////////////////////
	public static SerialInfo getSerialInfo(int channelNo) {
		
		// Channel numbers 255, 65535 and negatives get null without a table lookup; 0 is still
		// looked up here.
		if ( channelNo == 255 || channelNo == 65535 || channelNo < 0 ) 
			return null;
		
		return (SerialInfo) htSerialInfo.get(new Integer(channelNo));
	}

	public static boolean existSerialInfoSetting() {

		return (htSerialInfo.size() > 0) ? true : false;
	}

	//////////////////////////////////////////////////
	// Users
	//////////////////////////////////////////////////
	public static boolean existUserInfoSetting() {
		return (htUserInfo.size() > 0) ? true : false;
	}

	public static void setWeekFormat(int format)
	{
		weekFormat = format;
	}
	public static void setUse24HourFormat(boolean use24HourFormat) {
		SystemConfig.use24HourFormat = use24HourFormat;
	}

	/**
	 * Adds a channel with the given type, or changes the type of the existing one; always returns
	 * true and does not save the file.
	 */
	public static boolean setCommSeting(int chNo, int commType) {
		
		SerialInfo getSerialInfo = (SerialInfo) htSerialInfo.get(new Integer(chNo)); 	

		if ( getSerialInfo == null ) {
		
			SerialInfo serialInfo = new SerialInfo(chNo, commType);
			htSerialInfo.put(new Integer(chNo), serialInfo);
		}
		else {
			getSerialInfo.setType(commType);
		}

		return true;
	}
	
	public static void setSN( String sn ) {
		serialNo = sn;
	}

	/**
	 * Replaces any user with the same id; the change is not saved until writeXML runs.
	 */
	public static void addUser(UserInfo userInfo)
	{
			htUserInfo.put(userInfo.getId(), userInfo);
	} 
	
	public static void removeUser(String userId)
	{
			htUserInfo.remove(userId);
	} 

	/**
	 * Sets the new password on the stored user and returns whether rewriting the file succeeded.
	 */
	public static boolean changePassword(String id, String password) {
		UserInfo user;
		user = (UserInfo)htUserInfo.get(id);
		user.setPassword(password);
		
		return writeXML();
	}
	
	public static boolean changeLanguage(String selectedLanguage) {
		language = selectedLanguage;
		return writeXML();
	}

	/**
	 * For a non-zero scale the given interval is ignored: scale 1 with interval 0.5 stores 1.0.
	 */
	public static boolean changeIndoorOption(boolean pAutoModeLock, int ptemperatureScale, double pTempInterval) {
		bAutoModeLock = pAutoModeLock;
		temperatureScale = ptemperatureScale;
		if (temperatureScale == 0)
			tempInterval = pTempInterval;
		else
			tempInterval = 1.0;
		return writeXML();
	}
	
	/**
	 * Forces the interval only for scale 1, so scale 2 keeps the current interval, while
	 * changeTemperatureSetting forces 1.0 for any non-zero scale.
	 */
	public static boolean changeTemperatureScale(int ptemperatureScale) {
		temperatureScale = ptemperatureScale;
		if (temperatureScale == 1)
			tempInterval = 1.0;
		return writeXML();
	}
	
	/**
	 * Memory only and no scale check; the value is saved on the next writeXML.
	 */
	public static void setTemperatureInterval(double pTempInterval) {
		tempInterval = pTempInterval;
	}
	
	public static void setbAutoModeLock(boolean bAutoModeLock) {
		SystemConfig.bAutoModeLock = bAutoModeLock;
	}
	
	/**
	 * Uses the scale already stored: with scale 1, a request for 0.5 stores 1.0 and saves it.
	 */
	public static boolean changeTemperatureInterval(double pTempInterval) {

		if (temperatureScale == 1)
			tempInterval = 1.0;
		else
			tempInterval = pTempInterval;
		return writeXML();
	}
	
	public static boolean changeTemperatureSetting(int ptemperatureScale, double pTempInterval) {
		temperatureScale = ptemperatureScale;
		if (temperatureScale == 0)
			tempInterval = pTempInterval;
		else
			tempInterval = 1.0;
		return writeXML();
	}
		
	/**
	 * Reports whether any channel has type 2, the type readXML_LwuitParser gives its default
	 * channel 1 and that writeXML's fallback line labels NASA.
	 */
	public static boolean findNasaProtocol() {
				
		SerialInfo serialInfo;
		Enumeration iterator = htSerialInfo.elements();
		while (iterator.hasMoreElements()) {
			
			serialInfo = (SerialInfo) iterator.nextElement();						
		
			if ( serialInfo != null && 
				 serialInfo.getType() == 2 ) {
				
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Gives 9 for channel 255, 65535, zero or negative, for an empty table and for an unknown
	 * channel; channel 3 holding type 2 gives 2.
	 */
	public static int get485ProtocolType(int channelNo) {
		
		if ( channelNo == 255 || channelNo == 65535 || channelNo <=0  ) 
			return 9;
		
		if ( htSerialInfo.isEmpty() ) 
			return 9;
		
		SerialInfo serialInfo = (SerialInfo) htSerialInfo.get(new Integer(channelNo));

			if (serialInfo != null) 
			return serialInfo.getType();
		else 
			return 9;
	}
	
	/**
	 * Rebuilds the whole file from memory in fixed order: serial list, users, Default, NASA,
	 * optional TrackingDate, Device. It returns the result of Utility.fileWrite.
	 */
	public static boolean writeXML() {
		
		boolean fRet = false;
		StringBuffer xml = new StringBuffer();

		// config
		xml.append("<Configuration>\n");

		// serial list
		xml.append("<SerialList>\n");
		// With no channels a single default line is written, but the table itself stays empty
		// until the file is read back.
		if(htSerialInfo.size() != 0){
	
			// Hashtable enumeration order is unspecified, so Serial lines may appear in a
			// different order on each write.
			Enumeration keys = htSerialInfo.keys();
			SerialInfo serialInfo;

			Integer key;
			while(keys.hasMoreElements()){
				key =  (Integer)keys.nextElement() ;
				serialInfo =(SerialInfo) htSerialInfo.get(key);
				serialInfo.writeXML(xml);
			}
		}
		else{
			xml.append("<Serial ChannelNo='1' ChannelType='NASA' polar='true'/>");
		}
			
		xml.append("</SerialList>\n");

		// user info list
		xml.append("<UserInfoList>\n");
		if(htUserInfo.size() != 0){
			UserInfo userinfo;
			Enumeration itr= htUserInfo.elements();
			
			while(itr.hasMoreElements()){
			
				userinfo = (UserInfo)itr.nextElement(); 
				// Every text value is escaped because attributes are single-quoted; an id
				// containing an apostrophe would otherwise end the attribute early.
				xml.append(new StringBuffer("<UserInfo id='").append(escapeXmlAttr(userinfo.getId())).append("' ").toString());
				xml.append(new StringBuffer("password='").append(escapeXmlAttr(userinfo.getPassword())).append("' ").toString());
				xml.append(new StringBuffer("description='").append(escapeXmlAttr(userinfo.getDescription())).append("' />\n").toString());
			}
		}
		else {
			xml.append("<UserInfo id='admin' password='0000' description='' />\n");
		}
			
		xml.append("</UserInfoList>\n");

		// default 
		xml.append("<Default ");
		xml.append(new StringBuffer("MyAddress='").append(String.valueOf(myAddress)).append("' ").toString());
		xml.append(new StringBuffer("Language='").append(escapeXmlAttr(language)).append("' ").toString());
		// When timeZone is null the attribute is left out, and a later load keeps the time zone
		// already in memory.
		if ( timeZone != null ) {
			xml.append(new StringBuffer("TimeZoneID='").append(escapeXmlAttr(timeZone.getID())).append("' ").toString());
		}
		xml.append(new StringBuffer("weekFormat='").append(String.valueOf(weekFormat)).append("' ").toString());
		xml.append(new StringBuffer("use24HourFormat='").append(Utility.booleanToString(use24HourFormat)).append("' ").toString());
		xml.append("/>\n");

		// NASA 
		xml.append("<NASA ");
		xml.append(new StringBuffer("Name='").append(escapeXmlAttr(myName)).append("' ").toString());
		xml.append(new StringBuffer("topRemoteControlLv='").append(String.valueOf(topRemoteControlLv)).append("' ").toString());
		xml.append(new StringBuffer("topRemoteSettingLv='").append(String.valueOf(topRemoteSettingLv)).append("' ").toString());
		// Written with String.valueOf, matching the case-insensitive "true" test the reader uses
		// for this attribute.
		xml.append(new StringBuffer("displayModifyHeatRoomTemp='").append(String.valueOf(displayModifiedRoomTemp)).append("' ").toString());
		xml.append(new StringBuffer("silentControl='").append(Utility.booleanToString(silentControl)).append("' ").toString());
		xml.append(new StringBuffer("silentPeakControl='").append(Utility.booleanToString(silentPeakControl)).append("' ").toString());
		xml.append(new StringBuffer("silentLogicControl='").append(Utility.booleanToString(silentLogicControl)).append("' ").toString());
		xml.append(new StringBuffer("silentScheduleControl='").append(Utility.booleanToString(silentScheduleControl)).append("' />\n").toString());
		
	
		if(indoorTrackingDate != null){
			xml.append(new StringBuffer("<TrackingDate indoorTrackingDate='").append(escapeXmlAttr(indoorTrackingDate)).append("' />\n").toString());
		}

		xml.append("<Device ");
		if (temperatureScale == 0)
			xml.append("TemperatureScale='CELSIUS' ");
		else
			xml.append("TemperatureScale='FAHRENHEIT' ");
		xml.append(new StringBuffer("TempInterval='").append(String.valueOf(tempInterval)).append("' ").toString());
		xml.append(new StringBuffer("AutoModeLock='").append(Utility.booleanToString(bAutoModeLock)).append("' />\n").toString());

		// end
		xml.append("</Configuration>");

		// The backup copy is made only after the main file was written successfully.
		fRet = Utility.fileWrite((String) TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH"), "systemconfig.xml", xml);
	    if ( fRet ) {
	    	
	    	//back up 
	    	ShellEx.pBackupFile("systemconfig.xml");
	    }

	    return fRet;

	}
	
	/**
	 * Replaces the five XML-special characters with entities and copies the rest; "a&'b" becomes
	 * "a&amp;&apos;b". Null is returned unchanged.
	 */
	public static String escapeXmlAttr(String value) {
		if (value == null)
			return null;
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '\'': sb.append("&apos;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Parses the file as UTF-8 and merges each known element into the static fields and tables;
	 * absent elements or attributes leave values as they are. Returns false only when the file is
	 * missing or the encoding is unsupported, and the finally block closes both streams.
	 */
	private static boolean readXML_LwuitParser(String filePathName){

		boolean fRet = false;
		java.io.Reader    xml   = null;
		java.io.FileInputStream fileInputStream = null;
		

		try {
			try{
				fileInputStream		=	new  FileInputStream(filePathName);
				try{
					xml = new java.io.InputStreamReader(fileInputStream,"UTF-8");
					
					com.sun.lwuit.xml.XMLParser reader = new com.sun.lwuit.xml.XMLParser();
							
					com.sun.lwuit.xml.Element root = reader.parse(xml);
	
					// A null root loads nothing but still reaches the true result below.
					if(root != null){
					
						// parse Serial
						com.sun.lwuit.xml.Element element 
						         = root.getFirstChildByTagName("SerialList"); 

						if(element != null){
							java.util.Vector serialInfos =  element.getChildrenByTagName("Serial");

							if(serialInfos != null){
					
								com.sun.lwuit.xml.Element el;
								String attrChannelNo; 
								SerialInfo serialInfo;
								
								int serialCh = 0; 

								for(int i=0;i<serialInfos.size();i++){
									el = (com.sun.lwuit.xml.Element)serialInfos.get(i);
									
									// Channel No
									attrChannelNo =  el.getAttribute("ChannelNo".toLowerCase());

									// A Serial element without ChannelNo is skipped entirely.
									if ( attrChannelNo != null && attrChannelNo.length() > 0 )
									{
										serialCh = Integer.parseInt(attrChannelNo);
										
										// An entry already held for this channel is reused and
										// reloaded from the element instead of being replaced by a
										// new object.
										serialInfo = (SerialInfo)htSerialInfo.get(new Integer(serialCh));										
										if ( serialInfo == null)
										{
											serialInfo = new SerialInfo();
											serialInfo.readXML(el);
										}
										else
											serialInfo.readXML(el);	
												
										htSerialInfo.put(new Integer(serialCh), serialInfo);
									}
								}
							}					
							else { 	//  Default NASA
								
								// Without a serial list, channel 1 with type 2 is created as the
								// default.
								SerialInfo addSerialInfo = new SerialInfo(1, 2);
								htSerialInfo.put(new Integer(1), addSerialInfo);
							}
						}
						else { 	//  Default NASA
							
							SerialInfo addSerialInfo = new SerialInfo(1, 2);
							htSerialInfo.put(new Integer(1), addSerialInfo);
						}
						
						// User Info
						element = root.getFirstChildByTagName("UserInfoList");
						
						if(element != null){
							java.util.Vector userInfos =  element.getChildrenByTagName("UserInfo");
	
							if(userInfos != null){
							   com.sun.lwuit.xml.Element el;
							   UserInfo user;
							   for(int i=0;i<userInfos.size();i++){
									el = (com.sun.lwuit.xml.Element)userInfos.get(i);
									
									// user id & password
									String id =  el.getAttribute("id".toLowerCase());
									String password =  el.getAttribute("password".toLowerCase());
									
									// Users lacking either id or password are skipped; the
									// description may remain null when the attribute is absent.
									if(id != null && password != null){
										user = new UserInfo(id, password);
										user.setDescription(el.getAttribute("description".toLowerCase()));
										htUserInfo.put(user.getId(), user);
									}
								}
							}
							else { 	//  Default admin
								// Without a user list the default account is added, so the table
								// is not left empty.
								UserInfo user = new UserInfo(SystemConfig.DEFALUT_USER, SystemConfig.DEFALUT_PASSWORD);
								user.setDescription("");
								htUserInfo.put(user.getId(), user);
							}
						}
						else { 	//  Default admin
							UserInfo user = new UserInfo(SystemConfig.DEFALUT_USER, SystemConfig.DEFALUT_PASSWORD);
							user.setDescription("");
							htUserInfo.put(user.getId(), user);
						}
	
						// Default Info 
						element = root.getFirstChildByTagName("Default");
						if ( element != null ) { 
							
							String strMyAddress = element.getAttribute("MyAddress".toLowerCase());
							if ( strMyAddress != null && strMyAddress.length() > 0 )
								myAddress = Integer.parseInt(strMyAddress);
							
							String strLanguage = element.getAttribute("Language".toLowerCase());
							if ( strLanguage != null && strLanguage.length() > 0 )
								language = strLanguage;
				    
							String timeZoneID = element.getAttribute("TimeZoneID".toLowerCase());
							if ( timeZoneID != null && timeZoneID.length() > 0 ) {
								timeZone = java.util.TimeZone.getTimeZone(timeZoneID);
							}
							// Only null is checked here, so an empty attribute still goes to
							// Utility.stringToBoolean.
							String sUse24HourFormat = element.getAttribute("use24hourformat".toLowerCase());
							if (sUse24HourFormat != null) 
								use24HourFormat =  Utility.stringToBoolean(sUse24HourFormat);

							String sWeekFormat = element.getAttribute("weekFormat".toLowerCase());
							if (sWeekFormat != null) 
								weekFormat =  Integer.parseInt(sWeekFormat);
						}
						
						// NASA 
						element = root.getFirstChildByTagName("NASA"); 
						if ( element != null ) { 	
							
							String strAttr;

							strAttr = element.getAttribute("Name".toLowerCase());
							if ( strAttr != null && strAttr.length() > 0 )
								myName = strAttr;

							strAttr = element.getAttribute("topRemoteControlLv".toLowerCase());
							if ( strAttr != null && strAttr.length() > 0 )
								topRemoteControlLv = Integer.parseInt(strAttr);
							
							// Runs after the control level is read, so the fallback copies the
							// value from the file rather than the default 96.
							strAttr = element.getAttribute("topRemoteSettingLv".toLowerCase());
							if ( strAttr != null && strAttr.length() > 0 )
								topRemoteSettingLv = Integer.parseInt(strAttr);
							else
								topRemoteSettingLv = topRemoteControlLv;
							
							// silentControl
							strAttr = element.getAttribute("silentControl".toLowerCase());
							if ( strAttr != null && strAttr.length() > 0 ) 
								silentControl = Utility.stringToBoolean(strAttr);

							// silentScheduleControl
							strAttr = element.getAttribute("silentScheduleControl".toLowerCase());
							if (strAttr != null && strAttr.length() > 0)
								silentScheduleControl = Utility.stringToBoolean(strAttr);

							// silentLogicControl
							strAttr = element.getAttribute("silentLogicControl".toLowerCase());
							if ( strAttr != null && strAttr.length() > 0 )
								silentLogicControl = Utility.stringToBoolean(strAttr);
							
							// silentPeakControl
							strAttr = element.getAttribute("silentPeakControl".toLowerCase());
							if ( strAttr != null && strAttr.length() > 0 )
								silentPeakControl = Utility.stringToBoolean(strAttr);

							// displayModifyHeatRoomTemp
							strAttr = element.getAttribute("displayModifyHeatRoomTemp".toLowerCase());
							if ( strAttr != null && strAttr.length() > 0 )
								displayModifiedRoomTemp = strAttr.equalsIgnoreCase("true");
							
						}
						
						// Tracking date
						element = root.getFirstChildByTagName("TrackingDate"); 
						if(element != null){
							String strAttr;
							strAttr = element.getAttribute("indoorTrackingDate".toLowerCase());
							if(strAttr != null && strAttr.length()>0) {
								indoorTrackingDate = strAttr;
							}				
						}

						element = root.getFirstChildByTagName("Device"); 
						if ( element != null ) { 	
							
							String strTemp;

							strTemp = element.getAttribute("TemperatureScale".toLowerCase());
							if ( strTemp != null && strTemp.length() > 0 ) {							
									
									// The test ignores case; any text other than CELSIUS,
									// including a misspelling, selects scale 1.
									if (strTemp.equalsIgnoreCase("CELSIUS"))
										temperatureScale = 0;
									else
										temperatureScale = 1;
							}
							
							String attrTempInterval = element.getAttribute("TempInterval".toLowerCase());
							if (attrTempInterval != null && attrTempInterval.length() > 0)
								tempInterval = Double.parseDouble(attrTempInterval);
							
							String attrAutoModeLock = element.getAttribute("AutoModeLock".toLowerCase());
							if ( attrAutoModeLock != null && attrAutoModeLock.length() > 0 )
								bAutoModeLock = Utility.stringToBoolean(attrAutoModeLock);
						} 
					}
	
					// Reached after parsing whatever the document held, including an empty root.
					fRet = true;
				}
	
				catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}			   
			catch (FileNotFoundException e) {
				e.printStackTrace();
			}						
		} finally {
			try	{
				if(xml != null)
					xml.close();
				
				if(fileInputStream != null)
					fileInputStream.close();

			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}
		
		return fRet;
	}

	/**
	 * Builds the path by direct concatenation, so the stored folder must already end with a
	 * separator. A missing file is created from defaults, and the call then returns false whatever
	 * the write result; otherwise it returns the parser's result.
	 */
	public static boolean readXML() {
		
		boolean fRet = false;

		String filePathName = new StringBuffer(String.valueOf((String) TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH"))).append("systemconfig.xml").toString();
		
		File f = new File(filePathName);		
		// isFile is also false for a directory of that name, which likewise takes the write path.
		if(!f.isFile()){
			writeXML();
		}
		else { 

			fRet = readXML_LwuitParser(filePathName);
		}
		
		return fRet;		
	}
}
