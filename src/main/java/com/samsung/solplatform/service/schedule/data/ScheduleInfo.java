/*
 * Holds one schedule: a name, an on/off flag, the weekdays it repeats on, a list of EventInfo
 * objects for each of the seven weekdays, the addresses of the units it drives, an optional date
 * range and a list of excluded days. writeXML turns these fields into a ScheduleInfo element, and
 * readXML fills them from such an element. The two must therefore agree on attribute names and on
 * the order of the seven Events children. readXML appends to the lists it fills, so it expects a
 * freshly constructed instance. clone copies the lists and events so the copy can be edited apart
 * from the original.
 */
package com.samsung.solplatform.service.schedule.data;

import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.log.Logger;
import com.sun.lwuit.xml.Element;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class ScheduleInfo implements Cloneable
{
	/**
	 * Tag and attribute names used by readXML; writeXML spells most attribute names as inline
	 * literals, so renaming one means changing both places.
	 */
	private static final String ADDRESS = "Address";
	private static final String EVENT_INFO = "EventInfo";
	private static final String DATE = "date";
	private static final String EXCLUDED_DAY = "ExcludedDay";
	private static final String EXCLUDED_DAYS = "ExcludedDays";
	
	private static final String LIMITNESS = "limitness";
	private static final String REPEATTYPE = "repeattype";
	private static final String ENDDATE = "enddate";
	private static final String STARTDATE = "startdate";
	private static final String UNIT_LIST = "UnitList";
	private static final String EVENTS = "Events";
	private static final String REPEAT = "repeat";
	private static final String STATUS = "status";
	private static final String NAME = "name";
	private static final String UPDATE_TIME = "updatetime";
	private static final String ID = "id";

	/**
	 * Seventeen-digit pattern for id and updatedTime; because it is fixed-width and ordered from
	 * year down to milliseconds, these strings sort in the same order as the times they record.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	
	/**
	 * Values for repeatType; readXML falls back to EVERYWEEK when the attribute is absent, and no
	 * method in this class branches on them.
	 */
	public final static int ADAY = 1;
	public final static int EVERYDAY = 2;
	public final static int EVERYWEEK = 3;

	/**
	 * Day indexes into repeat and weeklyEvents, with Sunday at zero.
	 */
	public final static int SUN = 0;
	public final static int MON = 1;
	public final static int TUE = 2;
	public final static int WED = 3;
	public final static int THU = 4;
	public final static int FIR = 5;
	public final static int SAT = 6;
	
	
	private String id;
	private String updatedTime;	// last updated time
	private String name;		// schedule name
	private boolean run;		// run or not
	private boolean[] repeat;	// 0=SUN, 1=MON ... 6=SAT

	
	/**
	 * One list per day, index 0 being Sunday; clone and writeXML cast every element to EventInfo.
	 */
	private ArrayList[] weeklyEvents = new ArrayList[7];
	/**
	 * Holds Address objects: readXML adds them and writeXML casts every element to Address.
	 */
	private ArrayList unitList;
	
	
	/**
	 * isAvailableDate compares these as strings, and writeXML leaves them out of the XML while
	 * they are null.
	 */
	private String startDate;
	private String endDate;
	private int repeatType = EVERYWEEK;
	private boolean limitless = false;
	
	/**
	 * Date strings written as ExcludedDay elements; no method here consults them when checking
	 * availability.
	 */
	private ArrayList excludedDays;
	
	/**
	 * ScheduleInfo constructor
	 */
	public ScheduleInfo()
	{
		name = "";
		run = false;
		repeat = new boolean[7];
		
		// A new schedule repeats on all seven days until setRepeat or readXML changes it.
		Arrays.fill(repeat, true);	// all day
		
		for(int i=0; i<weeklyEvents.length; i++) {
			weeklyEvents[i] = new ArrayList();
		}
			
		unitList = new ArrayList();
		excludedDays = new ArrayList();
		
		// The id is the creation timestamp, so two instances made in the same millisecond share an
		// id.
		id = getCurrentTimeString();
		
		updateUpdatedTime();
	}
	

	/**
	 * returns schedule name
	 * @return schedule name
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * set schedule name
	 * @param name schedule name
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * set run or not
	 * @param run
	 */
	public void setRun(boolean run)
	{
		this.run = run;
	}
	
	/**
	 * get repeat days
	 * @return repeat days
	 */
	public boolean[] getRepeat()
	{
		return repeat;
	}
	
	
	/**
	 * set repeat status
	 * @param repeat set repeat status
	 */
	public void setRepeat(boolean [] repeat)
	{
		// Arrays of any other length are ignored and the previous flags kept; the array is stored
		// rather than copied, so later edits by the caller change this schedule.
		if(repeat.length == 7)
			this.repeat = repeat;
		
		// TODO : exception
	}

	public void setEvents(int index, ArrayList newEvents)
	{
		// index runs from SUN to SAT; the list is stored by reference and must hold only EventInfo
		// objects.
		weeklyEvents[index] = newEvents;
	}
	
	
	
	public ArrayList getEvents(int index)
	{
		return weeklyEvents[index];
	}
	
	
	
	// you can get/set weekly events
	
	public ArrayList[] getWeeklyEvents()
	{
		// Returns the live array, so changes made through it alter this schedule.
		return weeklyEvents;
	}
	
	
	public void setWeeklyEvents(ArrayList[] newEvents)
	{
		// writeXML reads exactly seven slots and clone builds seven, so the new array needs seven
		// non-null lists.
		this.weeklyEvents = newEvents;
	}
	
	public String getId(){
		return id;
	}
	
	public String getCurrentTimeString(){
		 return format.format(new Date());
	}
	
	public String getUpdatedTime(){
		 return updatedTime;
	}

	public void updateUpdatedTime(){
		// No setter calls this; callers must refresh the timestamp themselves after editing.
		updatedTime = format.format(new Date());
	}
	
	public ArrayList getUnitList()
	{
		return unitList;
	}
	
	public void setUnitList(ArrayList unitList)
	{
		this.unitList = unitList;
	}
	
	public String getStartDate()
	{
		return startDate;
	}
	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}
	
	public String getEndDate()
	{
		return endDate;
	}
	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}
	
	
	public int getRepeatType()
	{
		return repeatType;
	}
	public void setRepeatType(int repeatType)
	{
		this.repeatType = repeatType;
	}
	
	public boolean isLimitless()
	{
		return limitless;
	}
	public void setLimitless(boolean limitless)
	{
		this.limitless = limitless;
	}
	
	
	public ArrayList getExcludedDays()
	{
		return excludedDays;
	}
	
	public void setExcludedDays(ArrayList excludedDays)
	{
		this.excludedDays = excludedDays;
	}
	
	
	public Object clone()
	{
		ScheduleInfo cloneScheduleInfo = null;
	
		try {
			
			// super.clone copies every field by reference, including id, updatedTime and the
			// shared SimpleDateFormat; the lines below replace the mutable collections.
			cloneScheduleInfo = (ScheduleInfo)super.clone();
		
			// deep clone
			cloneScheduleInfo.excludedDays = (ArrayList)excludedDays.clone();
			// The excluded-day list above gets a shallow copy, which is enough for String
			// elements, and the repeat flags get their own array, so neither is shared with the
			// original.
			cloneScheduleInfo.repeat = (boolean[])repeat.clone();
			
			
			// unit list, events
			cloneScheduleInfo.unitList = new ArrayList();
			// Seven fresh slots are made whatever the source length, and each EventInfo is cloned
			// into them below.
			cloneScheduleInfo.weeklyEvents = new ArrayList[7];
			
			Iterator iterator = unitList.iterator();
			while (iterator.hasNext()) {
				Object unit = iterator.next();
				// BaseUnit elements are cloned; other elements, such as the Address objects that
				// readXML adds and writeXML expects, are copied by reference.
				if (unit instanceof BaseUnit) {
					cloneScheduleInfo.unitList.add(((BaseUnit) unit).clone());
				}
				else {
					cloneScheduleInfo.unitList.add(unit);
				}
			}
			
			for (int i = 0; i < weeklyEvents.length; i++) {
				
				cloneScheduleInfo.weeklyEvents[i] = new ArrayList();
				
				ArrayList weeklyEvent = weeklyEvents[i];
		
				iterator = weeklyEvent.iterator();
				while (iterator.hasNext()) {
					EventInfo event = (EventInfo) iterator.next();
					
					cloneScheduleInfo.weeklyEvents[i].add(event.clone());
				}
				
			}
			
		}
		catch (Exception e) {
			// If a step fails after super.clone has succeeded, the partly built copy is still
			// returned, and any field not yet replaced stays shared with the original.
			Logger.log(2, "ScheduleInfo clone fail");
		}
		
		// A default schedule with a new id is returned only when super.clone itself fails.
		if (cloneScheduleInfo == null) {
			cloneScheduleInfo = new ScheduleInfo();
		}
		
		return cloneScheduleInfo;
	}
	
	public boolean isAvailableDayOfWeek(int dayOfWeek)
	{
		// dayOfWeek must be 0 to 6, matching SUN through SAT.
		return repeat[dayOfWeek];
	}
	
	public boolean isAvailableDate(String date)
	{
		// TODO: repeat type
		
		boolean avail = false;
		
		// Checks only the date range: repeat flags, repeatType and excluded days play no part.
		// Without startDate nothing is available. When the schedule is not limitless, endDate is
		// also needed, and both ends are inclusive, so a date equal to endDate passes. The
		// comparison is lexicographic, so it matches date order only when all three strings share
		// one fixed-width format.
		if (startDate != null) {
			if (limitless) {
				if (date.compareTo(startDate) >= 0)
					avail = true;
			}
			else {
				if (endDate != null) {
					if (date.compareTo(startDate) >= 0 && date.compareTo(endDate) <= 0) 
						avail = true;
				}
			}
		}	
		return avail;
	}
	
	
	
	public boolean isRun()
	{
		return run;
	}
	
	
	public String toString()
	{
		// Lists only the name, id and update time, one per line.
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(new StringBuffer("name          : ").append(name).append('\n').toString());
		buffer.append(new StringBuffer("id            : ").append(id).append('\n').toString());
		buffer.append(new StringBuffer("updated Time  : ").append(updatedTime).append('\n').toString());
		
		return buffer.toString();
	}
	
	public void writeXML(StringBuffer xml)
	{
		// The name is escaped; other values are written without escaping.
		xml.append("<ScheduleInfo ");
		xml.append(new StringBuffer("id='").append(id).append("' ").toString());
		xml.append(new StringBuffer("updatetime='").append(updatedTime).append("' ").toString());
		xml.append(new StringBuffer("name='").append(SystemConfig.escapeXmlAttr(name)).append("' ").toString());
		xml.append(new StringBuffer("status='").append(String.valueOf(run)).append("' ").toString());
		
		
		// Joins the seven flags with semicolons, e.g. true;false;true;true;true;true;false, which
		// readXML splits back by position.
		StringBuffer strRepeat = new StringBuffer();
		
		for(int i=0; i< repeat.length; i++) {
			strRepeat.append(repeat[i]);
			if(i != repeat.length - 1)
				strRepeat.append(";");
		}
		xml.append(new StringBuffer("repeat='").append(strRepeat.toString()).append("' ").toString());
		
		
		// Null dates are left out, and readXML reads them back as null.
		if(startDate != null)
			xml.append(new StringBuffer("startdate='").append(startDate).append("' ").toString());
		
		if(endDate != null)
			xml.append(new StringBuffer("enddate='").append(endDate).append("' ").toString());
		
		
		xml.append(new StringBuffer("repeattype='").append(repeatType).append("' ").toString());
		xml.append(new StringBuffer("limitness='").append(String.valueOf(limitless)).append("' ").toString());

		xml.append(">\n");
		
		// repeat and events
		for (int i=0; i<7; i++) {
			
			// Always writes seven Events elements in day order; readXML maps them by position and
			// does not read dayofweek.
			xml.append("<Events ");
			xml.append(new StringBuffer("dayofweek='").append(String.valueOf(i)).append("' ").toString());
			xml.append(">\n");
			
			ArrayList events = weeklyEvents[i];
			
			Iterator iter = events.iterator();
			while (iter.hasNext()) {
				EventInfo eventInfo = (EventInfo) iter.next();
				eventInfo.writeXML(xml);
			}
			xml.append("</" + EVENTS + ">\n ");
		}
		
		
		
		// unit list
		xml.append("<" + UNIT_LIST + ">\n");
		Iterator iter = unitList.iterator();
		
		while (iter.hasNext()) {
			// Every unit must be an Address here, or the cast throws.
			Address address = (Address) iter.next();
			address.writeXML(xml);
		}
		xml.append("</" + UNIT_LIST + ">\n");

		
		
		// excluded days
		xml.append("<" + EXCLUDED_DAYS + ">\n");
		String date;
		// A null list, which setExcludedDays allows, still yields an empty ExcludedDays element.
		if (excludedDays != null) {
			for (int i=0; i<excludedDays.size(); i++) {
				date = (String)excludedDays.get(i);
				// save
				xml.append("<" + EXCLUDED_DAY + " ");
				xml.append(new StringBuffer("date='").append(date).append("' />\n").toString());
			}
		}
		xml.append("</" + EXCLUDED_DAYS + ">\n");
		
		
		xml.append("</ScheduleInfo>\n");
	}
	
	
	

	public void readXML(Element element)
	{
		Element eventsElement;
		EventInfo eventInfo;
		Element unitListElement;
		Address address;
		
		
		// A missing id or updatetime is replaced with the current timestamp.
		id = element.getAttribute(ID);
		if (id == null) {
			id = getCurrentTimeString();
		}
		
		
		updatedTime = element.getAttribute(UPDATE_TIME);
		if (updatedTime == null) {
			updateUpdatedTime();
		}
		
		name = element.getAttribute(NAME);
		
		
		// Unlike id, status has no null check, so the attribute must be present; any value other
		// than true, in any letter case, clears run.
		run = element.getAttribute(STATUS).equalsIgnoreCase("true") ? true : false;
		
		
		// repeat
		String strRepeat = element.getAttribute(REPEAT);
		
		if(strRepeat != null) {
			StringTokenizer st = new StringTokenizer(strRepeat, ";");
			
			String strDay = null;
			
			// Tokens fill repeat by position: fewer than seven leave the remaining days unchanged,
			// and more than seven run past the array.
			for(int i=0; st.hasMoreTokens(); i++) {
				strDay = st.nextToken();
				repeat[i] = strDay.equalsIgnoreCase("true") ? true : false;
			}
		}
		
		// WeekOfDays
		Vector vEvents = element.getChildrenByTagName(EVENTS);
		
		if (vEvents != null) {
			
			// The i-th Events child goes to weeklyEvents[i]. Events are appended, so reading into
			// a populated schedule duplicates them, and more than seven Events children run past
			// the array.
			for (int i=0; i<vEvents.size(); i++) {
				
				Element e = (Element) vEvents.get(i);
				
				Vector cv = e.getChildrenByTagName(EVENT_INFO);
				if (cv != null) {
					
					for (int j=0; j<cv.size(); j++) {
	
						eventsElement = (Element)cv.get(j);
						
						eventInfo = new EventInfo();
						eventInfo.readXML(eventsElement);
						
						weeklyEvents[i].add(eventInfo);
					}
					
				}
				
			}
			
		}

		
		
		
		
		// unit list
		InstallationDataMgr installationDataMgr = InstallationDataMgr.getInstance();
		BaseUnit unit;
		
		unitListElement = element.getFirstChildByTagName(UNIT_LIST);
		if (unitListElement != null) {

			Vector vAddress = unitListElement.getChildrenByTagName(ADDRESS);
			if (vAddress != null) {
				for (int i=0; i<vAddress.size(); i++) {
	
					Element addressElement = (Element) vAddress.get(i);
					
					address = new Address();
					address.readXML(addressElement);
					
					// Only addresses that match a known, visible device are kept, and the Address
					// itself is stored rather than the device; unknown or hidden units are dropped
					// without notice.
					unit = installationDataMgr.searchDevice(address);
					if (unit != null) {
						if (unit.isVisible()) {
							unitList.add(address);
						}
					}
				}
			}
		}
		
		
		
		startDate = element.getAttribute(STARTDATE);
		endDate = element.getAttribute(ENDDATE);
		
		String strRepeatType = element.getAttribute(REPEATTYPE);

		if (strRepeatType != null) {
			// A non-numeric repeattype makes parseInt throw NumberFormatException.
			repeatType = Integer.parseInt(strRepeatType);
		}
		else {
			repeatType = EVERYWEEK;
		}
		
		// This local shadows the field, hence this.limitless below; a missing attribute means
		// false.
		String limitless = element.getAttribute(LIMITNESS);
		if (limitless != null) {
			
			this.limitless = limitless.equalsIgnoreCase("true") ? true : false;  
		}
		else {
			this.limitless = false;
		}
		
		
		
		
		
		
		// excluded days
		Element excludedDaysElement = element.getFirstChildByTagName(EXCLUDED_DAYS);
		
		if (excludedDaysElement != null) {

			Vector vExday = excludedDaysElement.getChildrenByTagName(EXCLUDED_DAY);
			if (vExday != null) {
				for (int i=0; i<vExday.size(); i++) {
					Element excludedDay = (Element) vExday.get(i);
					// The attribute value is added as read, null included if it is missing, after
					// any days already present.
					String date = excludedDay.getAttribute(DATE);
					excludedDays.add(date);
				}
			}
		}		
	}
	
}
