/*
 * Holds the in-memory schedules and common excluded days, saves them as XML files and works out
 * which timed events run today. createTodaySchedules stops the worker threads and filters the
 * schedules into a target list by run flag, period, day of week and excluded days. It turns their
 * events into today's data lists and flags the affected units. It then starts a timer thread and,
 * when events are still due today, a runner thread. Writes are delayed on background threads that
 * read the shared lists only when they wake, and reads replace a list only when its file exists.
 */
package com.samsung.solplatform.service.schedule;

import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.utils.ShellEx;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.service.schedule.comparator.IdCompare;
import com.samsung.solplatform.service.schedule.comparator.ScheduleDataCompare;
import com.samsung.solplatform.service.schedule.comparator.Time;
import com.samsung.solplatform.service.schedule.comparator.UpdatedTimeCompare;
import com.samsung.solplatform.service.schedule.data.EventInfo;
import com.samsung.solplatform.service.schedule.data.ScheduleData;
import com.samsung.solplatform.service.schedule.data.ScheduleInfo;
import com.sun.lwuit.xml.Element;
import com.sun.lwuit.xml.XMLParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ScheduleManager {
	/* singleton */
	private static ScheduleManager instance = new ScheduleManager();
	
	/**
	 * When true, a date in excludedDays stops every schedule for that day and readExcludedDays
	 * loads the common file; when false, each schedule's own excluded-days list is checked
	 * instead.
	 */
	private boolean useCommonExcludedDays = true;
	/**
	 * When true, a schedule is taken only if isAvailableDate accepts today's date.
	 */
	private boolean useScheduledPeriod = false;
	/**
	 * Selects getEvents(currentDayOfWeek) over getEvents(0); no setter is shown, so it keeps its
	 * false value here.
	 */
	private boolean useWeeklyEvents = false;
	
	/**
	 * Holds ScheduleInfo entries, kept sorted by IdCompare after each add and read, and matched by
	 * id in findSchedule.
	 */
	private ArrayList schedules = new ArrayList();
	/**
	 * Dates are matched with contains against Time.getCurrentDate(), so entries must use exactly
	 * that string format.
	 */
	private ArrayList excludedDays = new ArrayList();
	
	private ArrayList targetScheduleInfoList = new ArrayList();
	
	private ArrayList todayAllScheduleDataList = new ArrayList();
	/**
	 * This same list object is passed to ScheduleDataRunner, so it is shared with that thread.
	 */
	private ArrayList todayTargetScheduleDataList = new ArrayList();
	
	/**
	 * Kept in fields so stopScheduleThreads can interrupt them.
	 */
	private Thread scheduleDataRunnerThread = null;
	private Thread createScheduleTimerThread;
	
	private IdCompare idCompare = new IdCompare();
	private UpdatedTimeCompare updatedTimeCompare = new UpdatedTimeCompare();
	private ScheduleDataCompare scheduleDataCompare = new ScheduleDataCompare();

	private ScheduleManager(){
	}

	/*
	 * return singleton instance
	 */
	public static ScheduleManager getInstance(){
		return instance;
	}
	
	public ArrayList getSchedules(){
		return this.schedules;
	}

	/**
	 * Only swaps the reference; nothing is saved or recalculated until writeSchedules or
	 * updateSchedules runs.
	 */
	public void setSchedules(ArrayList schedules) {
		this.schedules = schedules;
	}

	public ArrayList getExcludedDays() {
		return excludedDays;
	}

	public void setExcludedDays(ArrayList excludedDays) {
		this.excludedDays = excludedDays;
	}

	/**
	 * Returns the live list, which createTodaySchedules clears and refills in place rather than
	 * replacing.
	 */
	public ArrayList getTodaySchedules() {
		return this.todayAllScheduleDataList;
	}
	
	public boolean isUseCommonExcludedDays() {
		return useCommonExcludedDays;
	}

	public void setUseCommonExcludedDays(boolean useCommonExcludedDays) {
		this.useCommonExcludedDays = useCommonExcludedDays;
	}
	
	public boolean isUseScheduledPeriod() {
		return useScheduledPeriod;
	}

	public void setUseScheduledPeriod(boolean useScheduledPeriod) {
		this.useScheduledPeriod = useScheduledPeriod;
	}
		
	/*
	 * return index : if exist, index of searched schedule, or -1 (not found)
	 */
	public int findSchedule(ScheduleInfo scheduleInfo){
		// Linear scan by id that stops at the first match and returns -1 when nothing matches.
		int index = -1;
		ScheduleInfo s = null;
		
		for (int i = 0; i < schedules.size(); i++ ){
			s = (ScheduleInfo)schedules.get(i);
			if (s.getId().equals(scheduleInfo.getId())){
				index = i;
				break;
			}
		}
		return index;
	}
	
	public void removeSchedule(ScheduleInfo scheduleInfo){
		int index = findSchedule(scheduleInfo);
		if (index > -1) 
			schedules.remove(index);
	}
	
	/*
	 * add -> write to file
	 */
	public void addSchedule(ScheduleInfo scheduleInfo) {
		
		// Removing first turns the add into replace-or-insert: with ids A and C stored, adding a
		// new C drops the old C, appends the new one, and the sort gives A, C.
		removeSchedule(scheduleInfo);
		
		// update updatedTime
		scheduleInfo.updateUpdatedTime();
		schedules.add(scheduleInfo);
		// sort by id
		Collections.sort(this.schedules, this.idCompare);
		
		// Today's lists are not rebuilt here, so they keep the old version until
		// createTodaySchedules runs.
		writeSchedules();	
	}
	
	public void updateSchedules(){
		createTodaySchedules();
		writeSchedules();
	}
	
	public void updateExcludedDays(){
		createTodaySchedules();
		writeExcludedDays();
	}
	
	private void runScheduleThreads(){
		// The timer thread always starts; the runner starts only when some event is still due
		// today.
		this.createScheduleTimerThread = new Thread(new CreateScheduleTimer(this));
		this.createScheduleTimerThread.setName("CreateScheduleTimer");
		this.createScheduleTimerThread.start();
		
		if (todayTargetScheduleDataList.size() > 0){
			ScheduleDataRunner scheduleRunner = new ScheduleDataRunner(this.todayTargetScheduleDataList);
			this.scheduleDataRunnerThread = new Thread(scheduleRunner);
			this.scheduleDataRunnerThread.start();
			this.scheduleDataRunnerThread.setName("ScheduleDataRunner");
		} 
	}
	
	public void stopScheduleThreads(){
		// Interrupt only signals the threads; this returns without waiting for them to end.
		if(this.scheduleDataRunnerThread!=null && this.scheduleDataRunnerThread.isAlive()){
			this.scheduleDataRunnerThread.interrupt();
		}
		
		if (this.createScheduleTimerThread != null && this.createScheduleTimerThread.isAlive()){
			this.createScheduleTimerThread.interrupt();
		}
	}
	
	public void createTodaySchedules(){
		// Threads are stopped before todayTargetScheduleDataList is cleared, because the runner
		// holds that same list.
		stopScheduleThreads();
		
		// Time, date and weekday are read once, so filtering and splitting all use the same
		// moment.
		int currentTime = Time.getCurrentTime();
		String currentDate = Time.getCurrentDate();
		int currentDayOfWeek = Time.getCurrentDayOfWeek();
				
		// Clearing keeps the same list objects, so references already handed out stay valid.
		if (todayAllScheduleDataList == null)
			todayAllScheduleDataList = new ArrayList();
		else 
			todayAllScheduleDataList.clear();
		
		if (todayTargetScheduleDataList == null)
			todayTargetScheduleDataList = new ArrayList();
		else 
			todayTargetScheduleDataList.clear();
		
		if (targetScheduleInfoList == null)
			targetScheduleInfoList = new ArrayList();
		else
			targetScheduleInfoList.clear();
		
		// Order matters: the target list built here feeds both the event expansion and the unit
		// marking.
		makeTargetScheduleInfoList(currentDate, currentDayOfWeek);
		
		makeTodayScheduleDataList(currentTime, currentDayOfWeek);
		
		markTargetUnits();
		
		runScheduleThreads();
	}
	
	private void makeTargetScheduleInfoList(String currentDate, int currentDayOfWeek){
		for(int i = 0; i < schedules.size(); i++){
			ScheduleInfo scheduleInfo = (ScheduleInfo)schedules.get(i);
			
			// skip when run flag is off, date is outside the available period, or dayOfWeek doesn't match (repeat type 3)
			if(!scheduleInfo.isRun()) continue;
			// When the period check is off, isAvailableDate is never consulted.
			if(useScheduledPeriod && !scheduleInfo.isAvailableDate(currentDate)) continue;
			if(scheduleInfo.getRepeatType()==3 
					&& !scheduleInfo.isAvailableDayOfWeek(currentDayOfWeek)) 
				continue;
			
			
			//excluded days
			if (useCommonExcludedDays){
				// The check does not depend on the schedule, so the first schedule that gets this
				// far returns with the target list still empty, and the sort is skipped.
				if (!this.excludedDays.isEmpty() && excludedDays.contains(currentDate)){
					// today is a common excluded day: no schedule is taken for today
					return; 
				}
			} else {
				// This local shadows the field, so only the schedule's own excluded days apply.
				ArrayList excludedDays = scheduleInfo.getExcludedDays();
				if (!excludedDays.isEmpty() && excludedDays.contains(currentDate)){
					continue;
				}
			}
			
			targetScheduleInfoList.add(scheduleInfo);
		}
		
		// sort
		if (targetScheduleInfoList.size()>1){
			// Sets the order in which events are appended below; because Collections.sort is
			// stable, events that tie under ScheduleDataCompare keep this order.
			Collections.sort(this.targetScheduleInfoList, this.updatedTimeCompare);
		}
	}
	
	/*
	 * make today's schedule data from the events of targetScheduleInfoList
	 */
	
	private void makeTodayScheduleDataList(int currentTime, int currentDayOfWeek){
		for(int i = 0; i<targetScheduleInfoList.size(); i++){
			ScheduleInfo scheduleInfo = (ScheduleInfo)targetScheduleInfoList.get(i);
			
			ArrayList events = null;
			if (useWeeklyEvents){
				events = scheduleInfo.getEvents(currentDayOfWeek);
			} else {
				// Day index 0 supplies the events when weekly events are off.
				events = scheduleInfo.getEvents(0);
			}
		
			for(int j = 0; j < events.size(); j++){
				EventInfo eventInfo = (EventInfo)events.get(j);
				
				// add eventInfo to todaySchedule
				ScheduleData data = new ScheduleData(eventInfo, scheduleInfo.getUnitList(), scheduleInfo.getId());
				todayAllScheduleDataList.add(data);
				
				// Equal times count as still due: with currentTime 1200, an event at 900 goes only
				// to the all list, while events at 1200 or 1300 go to both.
				if (eventInfo.getTime() >= currentTime){
					todayTargetScheduleDataList.add(data);
				}
			}
		}
		
		// sort todaySchedules
		if (todayAllScheduleDataList.size() > 0)
			Collections.sort(todayAllScheduleDataList, this.scheduleDataCompare);
		
		if (todayTargetScheduleDataList.size() > 0)
			Collections.sort(todayTargetScheduleDataList, this.scheduleDataCompare);
	}
	
	private void markTargetUnits(){
		// init schedule target flag in all units
		Enumeration elements = InstallationDataMgr.getInstance().getHtAllDevices().elements();
		while(elements.hasMoreElements()) {
			BaseUnit pDev = (BaseUnit) elements.nextElement();
			pDev.setScheduleTarget(false);
		}
		
		// re-mark schedule target
		// the set removes duplicate unit addresses shared by several schedules
		HashSet targetUnitList = new HashSet();
		if (targetScheduleInfoList.size()>0){
			for(int i = 0; i < targetScheduleInfoList.size(); i++){
				ScheduleInfo scheduleInfo = (ScheduleInfo)targetScheduleInfoList.get(i);
				targetUnitList.addAll(scheduleInfo.getUnitList());
			}
		}

		// Copied into a list because setScheduleTarget takes a List.
		ArrayList list = new ArrayList();
		list.addAll(targetUnitList);
		setScheduleTarget(list);
	}
	
	private void setScheduleTarget(List addressList) {
		Iterator itr = addressList.iterator();
		
		while ( itr.hasNext() ) {
			Address addr = (Address) itr.next();
			// Addresses with no matching device are skipped without error.
			BaseUnit pUnit = InstallationDataMgr.getInstance().searchDevice(addr);
			if ( pUnit != null ) {
				pUnit.setScheduleTarget(true);
			}
		}
	}
	
	
	/**
	 * Only the upcoming target events are logged, not the full list for the day.
	 */
	public void displayTodaySchedules(){
		ScheduleData data = null;
		Logger.log(2, "Display todaySchedules");
				
		for(int i = 0; i < todayTargetScheduleDataList.size(); i++){
			data = (ScheduleData)todayTargetScheduleDataList.get(i);
			
			Logger.log(2, "===================================================");
			
			Logger.log(2, "schedule id  : " + data.getScheduleInfoId());
			if (data.getEventInfo() != null)
				Logger.log(2, "EventInfo time : " + data.getEventInfo().getTime());
			if (data.getUnitList()!=null)
				Logger.log(2, "UnitList : " + data.getUnitList().toString());
			
			Logger.log(2, "===================================================");
		}
	}
	
	private Thread writeScheduleThread;
	public void writeSchedules(){
		// Delayed writes: a newer call interrupts a write still sleeping, which ends it without
		// writing, so quick edits in a row produce one file write of the latest list.
		if (writeScheduleThread!=null && writeScheduleThread.isAlive()){
			writeScheduleThread.interrupt();
		}
		writeScheduleThread = new Thread(new Runnable(){

			public void run() {
				// XML 파일 쓰기...
				try{
					// The list is read after the sleep, so the file reflects its state three
					// seconds after the last call, not at call time.
					Thread.sleep(3000);
					
					StringBuffer xml = new StringBuffer();
					
					xml.append("<Schedules>\n");
					for(Iterator iter = schedules.iterator(); iter.hasNext(); ){
						ScheduleInfo schedule = (ScheduleInfo)iter.next();
						schedule.writeXML( xml );
					}
					xml.append("</Schedules>\n");
					
					// The backup is taken only when fileWrite reports success.
					boolean fRet = Utility.fileWrite((String)TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH"), "scheduleInformation.xml", xml);
					if (fRet)
						ShellEx.pBackupFile("scheduleInformation.xml");
				}catch(InterruptedException e){
					
				}
			}
			
		});
		writeScheduleThread.start();
	}
	
	/**
	 * Appends to schedules without clearing it; readSchedules clears first. A missing file or
	 * encoding failure is printed and leaves whatever was parsed.
	 */
	private void readSchedules_LwuitParser(String filePath) {
		Reader xml = null;
		FileInputStream fileInputStream = null;
		
		try {
			fileInputStream = new FileInputStream( filePath );
			xml = new InputStreamReader(fileInputStream, "UTF-8");
			
			XMLParser xmlParser = new XMLParser();
			Element root = xmlParser.parse( xml );
			
			if (root != null){
				for( int i=0; i<root.getNumChildren(); i++ )
				{
					Element element = root.getChildAt(i);
					
					ScheduleInfo scheduleInfo = new ScheduleInfo();
					// Every child of the root becomes a ScheduleInfo whatever its tag name, unlike
					// the excluded-days reader.
					scheduleInfo.readXML(element);
					this.schedules.add(scheduleInfo);
				}
			}
			
			if (schedules.size()>1){
				Collections.sort(this.schedules, this.idCompare);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			try {
				if (xml != null)
					xml.close();
				if (fileInputStream !=null)
					fileInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void readSchedules() {
		// nothing to read when the file doesn't exist on the device
		String filePath=getScheduleInfoFilePath();
		File f = new File(filePath);
		// A missing file leaves the current list untouched.
		if(!f.isFile()) return;
		
		this.schedules.clear();
		
		readSchedules_LwuitParser(filePath);
	}
	
	private Thread writeExcludedDaysThread;
	/**
	 * Same delayed-write pattern as writeSchedules, with a five-second window.
	 */
	public void writeExcludedDays(){
		if (writeExcludedDaysThread != null && writeExcludedDaysThread.isAlive()){
			writeExcludedDaysThread.interrupt();
		}
		writeExcludedDaysThread = new Thread(new Runnable(){

			public void run() {
				// XML 파일 쓰기...
				try{
					Thread.sleep(5000);
					
					StringBuffer xml = new StringBuffer();
					
					xml.append("<ExcludedDays>\n");
					for(Iterator iter = excludedDays.iterator(); iter.hasNext(); ){
						String excludedDay = (String)iter.next();
						xml.append("<ExcludedDay date='"+excludedDay+"' />\n");
					}
					xml.append("</ExcludedDays>\n");
					
					BufferedWriter writer = null;
					FileOutputStream fileOutputStream = null;
					OutputStreamWriter outputStreamWriter = null;
					
					String filePath = getScheduleExcludedDayFilePath();
					boolean written = false;
					try{
						// Opening the stream truncates any existing file before the new content is
						// written.
						fileOutputStream = new FileOutputStream(filePath);
						outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
						writer = new BufferedWriter(outputStreamWriter);
						
						writer.write(xml.toString());
						written = true;
					}catch(IOException e){
						e.printStackTrace();
					}finally{
						try {
							if (writer != null)
								writer.close();
							if (outputStreamWriter != null)
								outputStreamWriter.close();
							if (fileOutputStream != null)
								fileOutputStream.close();
							
							// The backup is taken only when the write and the closes succeeded,
							// so a failed write does not overwrite the backup.
							if (written)
								ShellEx.pBackupFile("scheduleExcludedDayInfomation.xml");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}catch(InterruptedException e){
					
				}
			}
			
		});
		writeExcludedDaysThread.start();
		
	}
	
	private void readExcludedDays_LwuitParser(String filePath) {
		Reader xml = null;
		FileInputStream fileInputStream = null;
		
		try {
			fileInputStream = new FileInputStream( filePath );
			xml = new InputStreamReader(fileInputStream, "UTF-8");
			
			XMLParser xmlParser = new XMLParser();
			Element root = xmlParser.parse( xml );
			
			if (root != null){
				for( int i=0; i<root.getNumChildren(); i++ )
				{
					Element element = root.getChildAt(i);
					
					// The tag match ignores case, and other child tags are ignored.
					if (element.getTagName().equalsIgnoreCase("ExcludedDay"))
						this.excludedDays.add(element.getAttribute("date"));
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			try {
				if (xml != null)
					xml.close();
				if (fileInputStream !=null)
					fileInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void readExcludedDays(){
		/* read excluded day file */
		if (!useCommonExcludedDays) return;
		
		// nothing to read when the file doesn't exist on the device
		String filePath=getScheduleExcludedDayFilePath();
		File f = new File(filePath);
		if(!f.isFile()) return;
		
		// Cleared only after the file is confirmed, so a missing file never empties the list.
		this.excludedDays.clear();
		
		readExcludedDays_LwuitParser(filePath);
	}

	public String getScheduleInfoFilePath(){
		// Built by plain concatenation, so the configured directory value must end with a path
		// separator.
		return ((String)TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH")) + "scheduleInformation.xml";
	}
	
	public String getScheduleExcludedDayFilePath(){
		return ((String)TargetSystemConst.htTargetSystem.get("APP_SAVE_DATA_DEFAULT_PATH")) + "scheduleExcludedDayInfomation.xml";
	}

	
}
