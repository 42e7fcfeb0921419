/*
 * Coordinates the application's run states and the services that belong to each of them, using one
 * serial packet service per configured channel. startServiceManager loads installation data, opens
 * the serial channels and enters either addressing or normal state. changeState is the hub: each
 * state_ method stops the services that state excludes and starts the ones it needs, through the
 * do...Service toggles. Those toggles share the service fields and both maps with
 * createComponentFactory, which builds each service and gives it the channel map. Tracking and
 * emergency stop have special ordering rules inside changeState and applyTrackingResult.
 */
package com.samsung.solplatform.service;

import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.aisleforieps.IReceiveEvent;
import com.samsung.solplatform.aisleforieps.data.IEPsDataForPopup;
import com.samsung.solplatform.comunicationmanager.PacketServiceForCAUR;
import com.samsung.solplatform.comunicationmanager.PacketServiceForIM;
import com.samsung.solplatform.comunicationmanager.PacketServiceForNASA;
import com.samsung.solplatform.comunicationmanager.SerialBasePacketService;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.BaseUnit;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.config.DevelopConfig;
import com.samsung.solplatform.global.config.SerialInfo;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.utils.Utility;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.resource.PlatformResource;
import com.samsung.solplatform.service.adresssing.AddressingService;
import com.samsung.solplatform.service.adresssing.IAddressingService;
import com.samsung.solplatform.service.control.ControlService;
import com.samsung.solplatform.service.control.IControlService;
import com.samsung.solplatform.service.error.ErrorService;
import com.samsung.solplatform.service.error.IErrorService;
import com.samsung.solplatform.service.monitoring.MonitoringService;
import com.samsung.solplatform.service.schedule.IScheduleService;
import com.samsung.solplatform.service.schedule.ScheduleService;
import com.samsung.solplatform.service.tracking.ITrackingService;
import com.samsung.solplatform.service.tracking.TrackingService;
import com.samsung.solplatform.service.zone.IZoneService;
import com.samsung.solplatform.service.zone.OneDepthZonePageService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Also receives platform events through onReceiveEvent; events can start tracking, apply its
 * result, return to normal state or control devices.
 */
public class ServiceManager implements IReceiveEvent {

	/**
	 * Each APP_STATUS value equals the SERVICE_STATE constant of the same meaning, so callers can
	 * pass either set to changeState.
	 */
	public static final int APP_STATUS_INIT = 1;

	public static final int APP_STATUS_NORMAL = 2;

	public static final int APP_STATUS_TRACKING = 3;

	public static final int APP_STATUS_EMERGENCY_STOP = 4;

	public static final int APP_STATUS_DOWNLOADING = 5;

	public static final int APP_STATUS_INSPECTION = 6;

	public static final int APP_STATUS_ADDRESSING = 7;

	protected static final int SERVICE_STATE_INIT = 1;

	protected static final int SERVICE_STATE_NORMAL = 2;

	protected static final int SERVICE_STATE_TRACKING = 3;

	protected static final int SERVICE_STATE_EMERGENCY_STOP = 4;

	protected static final int SERVICE_STATE_DOWNLOAD = 5;

	protected static final int SERVICE_STATE_INSPECTION = 6;

	protected static final int SERVICE_STATE_ADDRESSING = 7;

	/**
	 * Maps an Integer channel number to the SerialBasePacketService opened for it; every service
	 * built in createComponentFactory receives this same table.
	 */
	protected Hashtable htPacketServices = new Hashtable();

	public static final int SERVICE_USER_DEFINE = 0x1000;

	/**
	 * Service IDs accepted by createComponentFactory and getService.
	 */
	public static final int SERVICE_SCHEDULE = 0x01;

	public static final int SERVICE_ERROR = 0x02;

	public static final int SERVICE_DOWNLOAD = 0x03;

	public static final int SERVICE_ZONE = 0x04;

	public static final int SERVICE_ADDRESSING = 0x05;

	public static final int SERVICE_TRACKING = 0x06;

	public static final int SERVICE_MONITORING = 0x07;

	public static final int SERVICE_CONTROL = 0x08;

	public static final int SERVICE_INSPECTION = 0x09;

	public static final int SERVICE_CONTROL_HISTORY = 0x0C;

	protected IService monitoringService = null;

	protected IScheduleService scheduleService = null;

	protected IErrorService errorService = null;

	protected IService downloadService = null;

	protected IService inspectionService = null;

	protected IAddressingService addressingService = null;

	protected ITrackingService trackingService = null;

	protected IControlService controlService = null;

	/**
	 * Maps a login ID string to its running IZoneService; createComponentFactory adds an entry
	 * every time it builds a zone service.
	 */
	protected HashMap hmZoneServices = new HashMap();

	/**
	 * Set when emergency stop is requested, even during tracking, so the stop can be entered once
	 * tracking ends; cleared only when leaving emergency stop for normal state.
	 */
	protected boolean emergencyStop = false;

	/**
	 * Holds one of the SERVICE_STATE values; getCurrentApplicationStatus reads it before falling
	 * back to the channels' network state.
	 */
	protected int currentState = SERVICE_STATE_INIT;

	/**
	 * True only while a tracking run started by event 26 is in progress, so that event 6 applies
	 * the result only for that run.
	 */
	protected boolean bStartTrackingFromXML = false;

	protected ServiceManager() {
		// Registers this instance with IEPsManager under the same component name this class uses
		// as sender in its popup events.
		IEPsManager.registerObject("COMPONENT_SERVICEMANAGER", this);
	}

	/**
	 * Scans every open channel and returns true if any uses protocol type 2, which openSerialPort
	 * maps to PacketServiceForNASA; with no channels open it returns false.
	 */
	public boolean existNasaProtocol() {
		boolean bFind = false;
		SerialBasePacketService packetService = null;
		Enumeration values = htPacketServices.elements();
		while (values.hasMoreElements()) {
			packetService = (SerialBasePacketService) values.nextElement();
			if (packetService.getProtocolType() == 2)
				bFind = true;
		}

		return bFind;
	}

	/**
	 * Returns true if any open channel uses a protocol type other than 2; doMonitoringService
	 * starts monitoring only in that case.
	 */
	public boolean existRegacyProtocol() {
		boolean bFind = false;
		SerialBasePacketService packetService = null;
		Enumeration values = htPacketServices.elements();
		while (values.hasMoreElements()) {
			packetService = (SerialBasePacketService) values.nextElement();
			if (packetService.getProtocolType() != 2)
				bFind = true;
		}

		return bFind;
	}

	/**
	 * Stops every service and then closes all serial channels; each toggle does nothing when its
	 * service is not running.
	 */
	public void destroy() {
		doAddressingService(false);
		doMonitoringService(false);
		doZoneService(false);
		doControlService(false);
		doScheduleServcie(false);
		doDownloadService(false);
		doTrackingService(false);
		doErrorServcie(false);
		doInspectionService(false);
		closeSerialPort();
		doControlHistoryService(false);
	}

	public Hashtable getHtPacketServices() {
		return htPacketServices;
	}

	/**
	 * Opens all configured channels in normal (non-jig) mode, only when serial communication is
	 * enabled in DevelopConfig.
	 */
	protected void startSerialCommunication() {
		if (DevelopConfig.useSerialCommuncation)
			openSerialPort(false);
	}

	protected void startJigTest() {
		if (DevelopConfig.useSerialCommuncation) {
			openSerialPort(true);
		}
		// APP_STATUS_INSPECTION has the value of SERVICE_STATE_INSPECTION, so this enters the
		// inspection state whether or not a port was opened.
		changeState(APP_STATUS_INSPECTION);
	}

	public String getErrorDescription(int errorCode) {
		return PlatformResource.getErrorDescription(errorCode);
	}

	/**
	 * Returns the protocol type of the channel's packet service; channel 255 and any channel
	 * without an open service both yield 9.
	 */
	public int getSerialProtocolType(int channelNo) {
		if (channelNo == 255) {
			return 9;
		}
		SerialBasePacketService packetService = (SerialBasePacketService) htPacketServices
				.get(new Integer(channelNo));
		if (packetService != null)
			return packetService.getProtocolType();

		return 9;
	}

	public void startServiceManager() {
		Logger.log(2, "\n*** Start ServiceManager...", true);

		// Decided once here and used for both the popup below and the choice of first state at the
		// end.
		boolean findNasa = SystemConfig.findNasaProtocol();

		if (!DevelopConfig.noAddressing && findNasa) {
			IEPs ieps = new IEPs("COMPONENT_RS485",
					"COMPONENT_POPUPMANAGER", 7,
					new IEPsDataForPopup(254, 4));
			IEPsManager.callback(ieps);
		}

		// Device information is read first; the level1, op mode limit and set temperature limit
		// reads and the two updates that follow run against it in this order.
		InstallationDataMgr.getInstance().readDeviceInformation();

		// set level1 devices
		InstallationDataMgr.getInstance().readLevel1Devices();

		// read opmode config
		InstallationDataMgr.getInstance().readOpModeLimitDevices();

		// read set temp limit config
		InstallationDataMgr.getInstance().readSetTempLimitDevices();

		// update indoor op mode limit
		InstallationDataMgr.getInstance().updateIndoorOpModeLimit();

		// update GHP system
		InstallationDataMgr.getInstance().updateGHPSystem();

		// open serial port after read XML information of serial port
		startSerialCommunication();

		initLanguage();

		// With a protocol found the manager goes into addressing; otherwise straight to normal,
		// which falls back to init when no installation data was loaded.
		if (findNasa) {
			changeState(APP_STATUS_ADDRESSING);
		} else {
			changeState(APP_STATUS_NORMAL);
		}
	}

	/**
	 * Switches a channel to a new protocol: when the configured type already matches, nothing
	 * happens; otherwise the old packet service is closed and dropped, and the new one is opened
	 * and saved.
	 */
	public void changeSerialProtocol(int channelNo, int protocolType,
			boolean removeDevices) {
		// Channel 255 is never reconfigured; getSerialProtocolType also treats it as having no
		// service.
		if (channelNo == 255) {
			return;
		}

		Integer integerChannelNo = new Integer(channelNo);
		SerialInfo serialInfo = (SerialInfo) SystemConfig.htSerialInfo
				.get(integerChannelNo);
		if (serialInfo != null) {
			if (serialInfo.getType() == protocolType)
				return;

			// The old service must be closed before removal, since openSerialPort below puts a new
			// service under the same channel key.
			SerialBasePacketService packetService = (SerialBasePacketService) htPacketServices
					.get(integerChannelNo);
			if (packetService != null) {
				packetService.close();

				htPacketServices.remove(integerChannelNo);
			}

			SystemConfig.htSerialInfo.remove(integerChannelNo);
		}

		// Removing devices clears the channel from the stored installation data and from every
		// running zone service, so no zone keeps references to units of the old protocol.
		if (removeDevices) {
			// remove channel devices from device and zone information
			InstallationDataMgr.getInstance()
					.removeChannelDevices(channelNo);

			InstallationDataMgr.getInstance().writeDeviceInformation(
							true);
			Iterator it = hmZoneServices.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				IZoneService zoneService = (IZoneService) pairs.getValue();
				zoneService.removeChannelDevices(channelNo);

			}
		}

		// update serial info
		SystemConfig.htSerialInfo.put(integerChannelNo, new SerialInfo(
				channelNo, protocolType));
		// open serial port
		openSerialPort(channelNo, protocolType, false);
		SystemConfig.writeXML();
	}

	protected void initLanguage() {
		PlatformResource.changeLanguage();
	}

	/**
	 * Normalises a locale tag or bare code to a two-letter code, e.g. "fr-FR" or "FR" becomes
	 * "fr"; any other value is passed on unchanged.
	 */
	public void changeLanguage(String language) {
		if (language.equalsIgnoreCase("de-DE")
				|| language.equalsIgnoreCase("de")) {
			language = "de";
		} else if (language.equalsIgnoreCase("el-GR")
				|| language.equalsIgnoreCase("el")) {
			language = "el";
		} else if (language.equalsIgnoreCase("en-US")
				|| language.equalsIgnoreCase("en")) {
			language = "en";
		} else if (language.equalsIgnoreCase("es-ES")
				|| language.equalsIgnoreCase("es")) {
			language = "es";
		} else if (language.equalsIgnoreCase("fr-FR")
				|| language.equalsIgnoreCase("fr")) {
			language = "fr";
		} else if (language.equalsIgnoreCase("hu-HU")
				|| language.equalsIgnoreCase("hu")) {
			language = "hu";
		} else if (language.equalsIgnoreCase("it-IT")
				|| language.equalsIgnoreCase("it")) {
			language = "it";
		} else if (language.equalsIgnoreCase("ko-KR")
				|| language.equalsIgnoreCase("ko")) {
			language = "ko";
		} else if (language.equalsIgnoreCase("nl-NL")
				|| language.equalsIgnoreCase("nl")) {
			language = "nl";
		} else if (language.equalsIgnoreCase("pl-PL")
				|| language.equalsIgnoreCase("pl")) {
			language = "pl";
		} else if (language.equalsIgnoreCase("pt-PT")
				|| language.equalsIgnoreCase("pt")) {
			language = "pt";
		} else if (language.equalsIgnoreCase("ru-RU")
				|| language.equalsIgnoreCase("ru")) {
			language = "ru";
		} else if (language.equalsIgnoreCase("sk-SK")
				|| language.equalsIgnoreCase("sk")) {
			language = "sk";
		} else if (language.equalsIgnoreCase("zh-CN")
				|| language.equalsIgnoreCase("zh")) {
			language = "zh";
		}

		// Resources are reloaded only when the normalised code differs from the configured one,
		// ignoring case.
		if (!SystemConfig.language.equalsIgnoreCase(language)) {
			SystemConfig.changeLanguage(language);
			PlatformResource.changeLanguage();
		}
	}

	/**
	 * Called before the system clock is changed so the error history is written under the old
	 * time.
	 */
	public void preChangeDateTime() {
		if (errorService != null)
			errorService.writeErrorHistory();

		if (DevelopConfig.historyService) {

		}
	}

	/**
	 * After the clock change, today's error list and today's schedules are recomputed against the
	 * new date.
	 */
	public void changeDateTime() {
		if (errorService != null)
			errorService.refreshTodayErrorList();

		if (scheduleService != null)
			scheduleService.calcuatorIsTodaySchedule();

		if (DevelopConfig.historyService) {

		}
	}

	/**
	 * Runs the transition for nextState and returns the state held afterwards; any value outside 1
	 * to 7 leaves the state as it is.
	 */
	public int changeState(int nextState) {
		if (nextState == SERVICE_STATE_NORMAL) {
			// With no installation data there is nothing to serve, so a request for normal state
			// lands in init instead.
			if (InstallationDataMgr.getInstance().isEmpty()) {
				state_Init();
			} else {
				boolean fReleaseEmergencyStop = false;
				// An emergency stop requested during tracking was only flagged; when tracking ends
				// and normal state is requested, the state is set to normal and the call re-enters
				// as an emergency stop, so state_Emergencystop runs with tracking gone.
				if (currentState == SERVICE_STATE_TRACKING) {
					if (emergencyStop) {
						currentState = SERVICE_STATE_NORMAL;
						return changeState(SERVICE_STATE_EMERGENCY_STOP);
					}
				} else if (currentState == SERVICE_STATE_EMERGENCY_STOP) {
					// Leaving emergency stop clears the flag and remembers to release the devices
					// once normal services are running.
					emergencyStop = false;
					fReleaseEmergencyStop = true;
				}

				state_Normal();

				// The release must follow state_Normal, because controlDevices does nothing while
				// the control service is null.
				if (fReleaseEmergencyStop) {
					controlEmergencyStop(false);
				}
			}
		} else if (nextState == SERVICE_STATE_TRACKING) {
			state_Tracking();
		} else if (nextState == SERVICE_STATE_INIT) {
			state_Init();
		} else if (nextState == SERVICE_STATE_EMERGENCY_STOP) {
			// The flag is set first so the stop survives a running tracking session; in that case
			// the tracking state is returned unchanged and the stop is replayed by the
			// normal-state branch above.
			emergencyStop = true;
			if (currentState == SERVICE_STATE_TRACKING)
				return currentState;

			state_Emergencystop();
		} else if (nextState == SERVICE_STATE_DOWNLOAD) {
			state_Download();
		} else if (nextState == SERVICE_STATE_INSPECTION) {
			state_InspectionTest();
		} else if (nextState == SERVICE_STATE_ADDRESSING) {
			state_Addressing();
		}

		return currentState;
	}

	/**
	 * Closing before reopening matters because openSerialPort(boolean) clears the channel map
	 * without closing the services in it.
	 */
	public void resetSerialPort() {
		if (DevelopConfig.useSerialCommuncation) {
			closeSerialPort();
			openSerialPort(false);
		}

	}

	public void closeSerialPort() {
		Enumeration values = htPacketServices.elements();
		SerialBasePacketService packetService = null;
		while (values.hasMoreElements()) {
			packetService = (SerialBasePacketService) values.nextElement();
			packetService.close();
		}
	}

	/**
	 * Builds the packet service for protocol type 0, 1 or 2, registers it under its channel before
	 * opening it, and returns true; any other type leaves the map unchanged and returns false.
	 */
	protected boolean openSerialPort(int channelNo, int protocolType,
			boolean jigTest) {
		boolean bOpened = false;

		SerialBasePacketService packetService = null;

		if (protocolType == 0) {

			packetService = new PacketServiceForIM(channelNo);
			packetService.setJigTest(jigTest);
			htPacketServices.put(new Integer(channelNo), packetService);
			packetService.open();
			bOpened = true;
		} else if (protocolType == 1) {

			packetService = new PacketServiceForCAUR(channelNo);
			packetService.setJigTest(jigTest);
			htPacketServices.put(new Integer(channelNo), packetService);
			packetService.open();
			bOpened = true;
		} else if (protocolType == 2) {

			packetService = new PacketServiceForNASA(channelNo);
			packetService.setJigTest(jigTest);
			htPacketServices.put(new Integer(channelNo), packetService);
			packetService.open();
			bOpened = true;
		}

		return bOpened;
	}

	/**
	 * Empties the channel map and opens one packet service per configured SerialInfo, passing the
	 * jig flag to each.
	 */
	protected void openSerialPort(boolean jigTest) {
		htPacketServices.clear();
		Enumeration values = SystemConfig.htSerialInfo.elements();

		while (values.hasMoreElements()) {
			SerialInfo serialInfo = (SerialInfo) values.nextElement();
			if (serialInfo != null) {
				openSerialPort(serialInfo.getChNo(), serialInfo.getType(),
						jigTest);
			}
		}
	}

	/**
	 * Inspection, emergency stop, download and init are reported straight from currentState; for
	 * other states the result comes from the channels' network state and the SystemConfig flags.
	 */
	public int getCurrentApplicationStatus() {
		if (currentState == SERVICE_STATE_INSPECTION)
			return APP_STATUS_INSPECTION;

		if (currentState == SERVICE_STATE_EMERGENCY_STOP)
			return APP_STATUS_EMERGENCY_STOP;

		if (currentState == SERVICE_STATE_DOWNLOAD)
			return APP_STATUS_DOWNLOADING;

		if (currentState == SERVICE_STATE_INIT)
			return APP_STATUS_INIT;

		// check network state
		Enumeration values = htPacketServices.elements();

		boolean findDownload = false;
		boolean findTracking = false;
		boolean findAddressing = false;

		while (values.hasMoreElements()) {
			SerialBasePacketService packetService = (SerialBasePacketService) values
					.nextElement();

			// Only protocol type 2 channels report a network state; 1 counts as download, 3 as
			// tracking and 2 as addressing.
			if (packetService.getProtocolType() == 2) {

				if (((PacketServiceForNASA) packetService).getNetworkState() == 1)
					findDownload = true;
				else if (((PacketServiceForNASA) packetService)
						.getNetworkState() == 3)
					findTracking = true;
				else if (((PacketServiceForNASA) packetService)
						.getNetworkState() == 2)
					findAddressing = true;
			}
		}

		// Priority is download, then tracking, then addressing: with one channel in state 3 and
		// another in state 2 the result is APP_STATUS_TRACKING.
		if (findDownload == true || SystemConfig.bDoingDownloading)
			return APP_STATUS_DOWNLOADING;

		if (findTracking == true || SystemConfig.bDoingTracking)
			return APP_STATUS_TRACKING;

		if (findAddressing)
			return APP_STATUS_ADDRESSING;

		// Default.
		return APP_STATUS_NORMAL;
	}

	/**
	 * Stops every service; tracking is stopped first, with its result discarded.
	 */
	protected void state_Init() {
		currentState = SERVICE_STATE_INIT;

		// stop tracking Service if exists
		if (trackingService != null) {
			// applyTrackingResult always ends in changeState(normal), which sets currentState to
			// normal and starts the normal services; the assignment after it restores init, and
			// the stop calls below then shut those services again.
			applyTrackingResult(false);
			doTrackingService(false);
		}
		currentState = SERVICE_STATE_INIT;

		doMonitoringService(false);
		doZoneService(false);
		doControlService(false);

		doControlHistoryService(false);
		doScheduleServcie(false);
		doErrorServcie(false);
		doDownloadService(false);
		doInspectionService(false);
		doAddressingService(false);

	}

	/**
	 * While a tracking service exists, only the state is changed; services are left untouched.
	 * Otherwise the control service is started before devices are stopped, and zone
	 * services are shut down.
	 */
	protected void state_Emergencystop() {
		currentState = SERVICE_STATE_EMERGENCY_STOP;

		if (trackingService != null) {
			return;
		}

		doMonitoringService(false);
		doScheduleServcie(false);
		doErrorServcie(false);
		doDownloadService(false);
		doInspectionService(false);
		doAddressingService(false);

		doControlService(true);
		controlEmergencyStop(true);
		doZoneService(false);
		doControlHistoryService(true);
	}

	/**
	 * Stops tracking, download, inspection and addressing, then starts monitoring, zones, control,
	 * schedule and error services; currentState is set last.
	 */
	protected void state_Normal() {
		doDownloadService(false);
		// stop tracking Service if exists
		if (trackingService != null) {
			// By the time applyTrackingResult calls changeState(normal), trackingService is
			// already null, so the nested state_Normal skips this block and the recursion ends
			// there.
			applyTrackingResult(false);
			doTrackingService(false);
		}
		doInspectionService(false);
		doDownloadService(false);
		doAddressingService(false);

		doMonitoringService(true);
		doZoneService(true);
		doControlService(true);

		doControlHistoryService(true);
		doScheduleServcie(true);
		doErrorServcie(true);

		currentState = SERVICE_STATE_NORMAL;
	}

	/**
	 * Every other service is stopped and the download service is started last; the state is
	 * assigned again after the tracking stop because applyTrackingResult switches to normal.
	 */
	protected void state_Download() {
		currentState = SERVICE_STATE_DOWNLOAD;

		// stop tracking Service if exists
		if (trackingService != null) {
			applyTrackingResult(false);
			doTrackingService(false);
		}
		currentState = SERVICE_STATE_DOWNLOAD;

		doAddressingService(false);
		doMonitoringService(false);
		doZoneService(false);
		doControlService(false);

		doControlHistoryService(false);
		doScheduleServcie(false);
		doErrorServcie(false);
		doInspectionService(false);
		doDownloadService(true);
	}

	/**
	 * Only the zone services and the addressing service keep running in this state; currentState
	 * is re-assigned for the same reason as in state_Init.
	 */
	protected void state_Addressing() {
		currentState = SERVICE_STATE_ADDRESSING;
		// stop tracking Service if exists
		if (trackingService != null) {
			applyTrackingResult(false);
			doTrackingService(false);
		}
		currentState = SERVICE_STATE_ADDRESSING;

		doControlService(false);
		doControlHistoryService(false);
		doMonitoringService(false);

		doScheduleServcie(false);
		doErrorServcie(false);
		doDownloadService(false);
		doInspectionService(false);
		doZoneService(true);

		doAddressingService(true);
	}

	/**
	 * Stops all other services and starts inspection last; currentState is re-assigned after the
	 * tracking stop because applyTrackingResult switches to normal.
	 */
	protected void state_InspectionTest() {
		currentState = SERVICE_STATE_INSPECTION;
		// stop tracking Service if exists
		if (trackingService != null) {
			applyTrackingResult(false);
			doTrackingService(false);
		}
		currentState = SERVICE_STATE_INSPECTION;

		doMonitoringService(false);
		doZoneService(false);
		doControlService(false);

		doControlHistoryService(false);
		doScheduleServcie(false);
		doErrorServcie(false);
		doDownloadService(false);
		doAddressingService(false);

		doInspectionService(true);
	}

	/**
	 * Only sets the state and enables tracking; doTrackingService itself stops the services that
	 * must not run during tracking.
	 */
	protected void state_Tracking() {
		currentState = SERVICE_STATE_TRACKING;

		doTrackingService(true);
	}

	public void startTracking() {
		// The doing-tracking flag is set before the state changes, so getCurrentApplicationStatus
		// reports tracking even before any channel reports network state 3.
		SystemConfig.setDoingTracking(true);
		changeState(SERVICE_STATE_TRACKING);
	}

	/**
	 * Creates and starts the addressing service only when none exists; disabling stops it and
	 * drops the reference.
	 */
	protected void doAddressingService(boolean fEnable) {
		if (fEnable) {
			// stop tracking Service if exists
			if (trackingService != null) {
				applyTrackingResult(false);
				doTrackingService(false);
			}

			if (addressingService == null) {
				addressingService = (IAddressingService) createComponentFactory(5);
				if (addressingService != null) {
					addressingService.startService();
					// When addressing cannot start, the manager falls back to normal state, and
					// state_Normal then stops and clears this addressing service again.
					if (!addressingService.startAddressing())
						changeState(SERVICE_STATE_NORMAL);
				}
			}
		} else {
			if (addressingService != null) {
				addressingService.stopService();
				addressingService = null;
			}
		}
	}

	protected void doMonitoringService(boolean fEnable) {
		if (fEnable) {
			// stop tracking Service if exists
			if (trackingService != null) {
				applyTrackingResult(false);
				doTrackingService(false);
			}

			// Monitoring runs only when at least one channel uses a protocol other than type 2;
			// otherwise the enable call does nothing.
			if (existRegacyProtocol()) {
				if (monitoringService == null) {
					monitoringService = createComponentFactory(SERVICE_MONITORING);
					if (monitoringService != null)
						monitoringService.startService();
				}
			}
		} else {
			if (monitoringService != null) {
				monitoringService.stopService();
				monitoringService = null;
			}
		}
	}

	/**
	 * Enabling keeps an existing control service; controlDevices depends on this field being
	 * non-null.
	 */
	protected void doControlService(boolean fEnable) {
		if (fEnable) {
			// stop tracking Service if exists
			if (trackingService != null) {
				applyTrackingResult(false);
				doTrackingService(false);
			}

			if (controlService == null) {
				controlService = (IControlService) createComponentFactory(SERVICE_CONTROL);
				if (controlService != null)
					controlService.startService();
			}
		} else {
			if (controlService != null) {
				controlService.stopService();
				controlService = null;
			}
		}
	}

	public void doScheduleServcie(boolean fEnable) {
		if (fEnable) {
			// stop tracking Service if exists
			if (trackingService != null) {
				applyTrackingResult(false);
				doTrackingService(false);
			}

			// The control service is made sure to run before the schedule service is created.
			doControlService(true);

			if (scheduleService == null) {
				scheduleService = (IScheduleService) createComponentFactory(SERVICE_SCHEDULE);
				if (scheduleService != null)
					scheduleService.startService();
			}
		} else {
			if (scheduleService != null) {
				scheduleService.stopService();
				scheduleService = null;
			}
		}
	}

	/**
	 * createComponentFactory returns null for SERVICE_DOWNLOAD, so enabling leaves downloadService
	 * null and disabling has nothing to stop.
	 */
	protected void doDownloadService(boolean fEnable) {
		if (fEnable) {
			if (downloadService == null) {
				downloadService = (IService) createComponentFactory(SERVICE_DOWNLOAD);
				if (downloadService != null)
					downloadService.startService();
			}
		} else {
			if (downloadService != null) {
				downloadService.stopService();
				downloadService = null;
			}
		}
	}

	protected void doControlHistoryService(boolean fEnable) {
		if (DevelopConfig.historyService) {

		}
	}

	/**
	 * createComponentFactory returns null for SERVICE_INSPECTION, so this field stays null after
	 * enabling.
	 */
	protected void doInspectionService(boolean fEnable) {
		if (fEnable) {
			if (inspectionService == null) {
				inspectionService = (IService) createComponentFactory(SERVICE_INSPECTION);
				if (inspectionService != null)
					inspectionService.startService();
			}
		} else {
			if (inspectionService != null) {
				inspectionService.stopService();
				inspectionService = null;
			}
		}
	}

	/**
	 * Creates and starts the error service once; getService and the date-time hooks read this
	 * field and skip work while it is null.
	 */
	protected void doErrorServcie(boolean fEnable) {
		if (fEnable) {
			if (errorService == null) {
				errorService = (IErrorService) createComponentFactory(SERVICE_ERROR);
				if (errorService != null)
					errorService.startService();
			}
		} else {
			if (errorService != null) {
				errorService.stopService();
				errorService = null;
			}
		}
	}

	/**
	 * Lists the login IDs that have a saved zone file in the app data directory: for
	 * "zoneInformation_user1.xml" the ID is "user1"; files with the extension "_crc_" are skipped,
	 * and a missing or empty directory gives an empty list.
	 */
	private LinkedList fileZoneServiceID() {
		LinkedList zoneDataFileNames = new LinkedList();

		String zoneDataPath = (String) TargetSystemConst.htTargetSystem
				.get("APP_SAVE_DATA_DEFAULT_PATH");

		// make file name
		String findFileName = "zoneInformation_";

		File powerChannelDir = new File(zoneDataPath);
		File[] contents = powerChannelDir.listFiles();

		if ((contents != null) && (contents.length > 0)) {
			for (int i = 0; i < contents.length; i++) {
				int dot = contents[i].getName().lastIndexOf('.');
				String extension = (dot == -1) ? ""
						: contents[i].getName().substring(dot + 1);

				// check suffix for CRC
				if (!extension.equalsIgnoreCase("_crc_")) {

					if (contents[i].getName().indexOf(findFileName) != -1) {
						// extract root
						String id = contents[i].getName().substring(
								findFileName.length(), dot);
						zoneDataFileNames.add(id);
					}
				}
			}
			return zoneDataFileNames;
		} else {
			return zoneDataFileNames;
		}
	}

	/**
	 * Disabling stops every zone service and empties the map; enabling starts one service per
	 * saved zone file ID, or a single "admin" service when no file exists, and leaves already
	 * running IDs as they are.
	 */
	protected void doZoneService(boolean fEnable) {
		if (!fEnable) {
			Iterator it = hmZoneServices.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				IZoneService zoneService = (IZoneService) pairs.getValue();
				zoneService.stopService();
				zoneService = null;
			}
			hmZoneServices.clear();
		} else {
			LinkedList zoneServicesIDs = fileZoneServiceID();
			if (zoneServicesIDs.size() != 0) { // if file found
				Iterator it = zoneServicesIDs.iterator();
				while (it.hasNext()) {
					String id = (String) it.next();
					doZoneService(true, id);
				}
			} else {
				doZoneService(true, "admin"); // if file not found
			}

		}

	}

	/**
	 * Synchronized, so checking and changing the zone map for one ID happens as a single step;
	 * returns the service now running for the ID, or null after disabling or when none exists.
	 */
	protected synchronized IZoneService doZoneService(boolean fEnable,
			String loginID) {
		IZoneService zoneService = (IZoneService) hmZoneServices.get(loginID);

		if (zoneService != null) {
			if (!fEnable) {
				zoneService.stopService();
				hmZoneServices.remove(loginID);
				zoneService = null;
			}
		} else {
			if (fEnable) {
				// The factory also stores the new service in hmZoneServices under loginID.
				zoneService = (IZoneService) createComponentFactory(SERVICE_ZONE,
						loginID);
				if (zoneService != null)
					zoneService.startService();
			}
		}

		return zoneService;
	}

	/**
	 * Stops all zone services and recreates them from the zone files currently on disk.
	 */
	public void restartZoneService() {
		doZoneService(false);
		doZoneService(true);
	}

	/**
	 * Enabling stops download, inspection, monitoring and control first, then saves and stops the
	 * zone services, then schedule, error and addressing, and finally starts tracking.
	 */
	protected void doTrackingService(boolean fEnable) {
		if (fEnable) {
			doDownloadService(false);
			doInspectionService(false);
			doMonitoringService(false);
			doControlService(false);

			doControlHistoryService(false);

			// At least an "admin" zone service is created so that there is zone data to save
			// before tracking replaces it.
			if (hmZoneServices.size() == 0)
				doZoneService(true, "admin");
			// save internals data of zones
			Iterator it = hmZoneServices.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				((IZoneService) pairs.getValue()).savePreviousZoneData();
			}
			// After this the zone map is empty for the whole tracking run; applyTrackingResult or
			// a later state change rebuilds it.
			doZoneService(false);

			doScheduleServcie(false);
			doErrorServcie(false);
			doAddressingService(false);

			if (trackingService == null) {
				trackingService = (ITrackingService) createComponentFactory(SERVICE_TRACKING);
			}

			// startService and startTracking run on every enable call, including when the tracking
			// service already existed.
			if (trackingService != null) {
				trackingService.startService();
				trackingService.startTracking();
			}
		} else {
			if (trackingService != null) {
				trackingService.stopService();
				trackingService = null;
			}
		}
	}

	// stop or resume receiving packets on all packet services
	public void stopReceivePacketinPacketService(boolean stop) {
		// applyTrackingResult calls this with true before the result is applied and with false
		// once the services are rebuilt.
		Enumeration values = htPacketServices.elements();
		SerialBasePacketService packetService = null;

		while (values.hasMoreElements()) {
			packetService = (SerialBasePacketService) values.nextElement();

			packetService.stopReceivePacket(stop);
		}
	}

	/**
	 * Applies or discards the tracking result with bNew false, so rebuilt zone structures are also
	 * validated.
	 */
	private void applyTrackingResult(boolean fApply) {
		applyTrackingResult(fApply, false);
	}

	/**
	 * Packet parsing stays paused while tracking is stopped, zones are rebuilt and the state
	 * changes, and is resumed only at the end.
	 */
	public void applyTrackingResult(boolean fApply, boolean bNew) {
		// Stop parsing any packet
		stopReceivePacketinPacketService(true);
		Logger.log(2, "Stop parsing all 485 packets", true);

		boolean bApplyResult = false;
		if (trackingService != null) {

			// stopTracking returns whether a result was applied; with no tracking service nothing
			// is applied and only the return to normal state follows.
			bApplyResult = trackingService.stopTracking(fApply);

			// The tracking service is stopped and nulled before changeState below, so state_Normal
			// and the enable toggles do not call back into this method.
			doTrackingService(false);
		}

		if (bApplyResult) {
			// get zone file ID's
			LinkedList zoneDataFileNames = fileZoneServiceID();
			if (zoneDataFileNames.size() != 0) {
				Iterator it = zoneDataFileNames.iterator();
				while (it.hasNext()) {
					String loginID = (String) it.next();
					IZoneService zoneService = (IZoneService) createComponentFactory(SERVICE_ZONE, loginID);
					if (zoneService != null) {
						zoneService.makeZoneStruct(bNew);
						if (!bNew) {
							zoneService.validateZoneStruct();
						}
						zoneService.startService();
					}
				}

			} else {

				IZoneService zoneService = (IZoneService) createComponentFactory(
						SERVICE_ZONE, "admin");
				if (zoneService != null) {
					zoneService.makeZoneStruct(bNew);
					if (!bNew) {
						zoneService.validateZoneStruct();
					}
					zoneService.startService();
				}
			}

			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Calendar calendar = Calendar.getInstance();
			// The time the result was applied is stored as text in "yyyy-MM-dd HH:mm:ss" form and
			// saved with the rest of the configuration.
			SystemConfig.setIndoorTrackingDate(dateFormat
					.format(calendar.getTime()));
			SystemConfig.writeXML();
			changeState(SERVICE_STATE_NORMAL);
		} else {
			changeState(SERVICE_STATE_NORMAL);
		}

		// Restart parsing of all packets
		stopReceivePacketinPacketService(false);
		Logger.log(2, "Restart parsing all 485 packets", true);

		// Cleared after parsing restarts, whatever the result was.
		SystemConfig.setDoingTracking(false);

		// Errors raised during tracking are all resolved and today's list is rebuilt.
		if (errorService != null) {
			errorService.resolveAllErrors();
			errorService.refreshTodayErrorList();
		}
	}

	/**
	 * Posts the matching popup event and then stops the devices or restores them; both paths go
	 * through controlDevices, so the control service must already be running.
	 */
	private void controlEmergencyStop(boolean bEmergencyStop) {
		if (bEmergencyStop) {
			// application status: emergency stop
			IEPs ieps = new IEPs("COMPONENT_SERVICEMANAGER",
					"COMPONENT_POPUPMANAGER",
					7,
					new IEPsDataForPopup(254, 1));
			IEPsManager.callback(ieps);

			// control
			controlDeviceEmergencyStop(0, 2);
		} else {
			// application status: emergency stop released
			IEPs ieps = new IEPs("COMPONENT_SERVICEMANAGER",
					"COMPONENT_POPUPMANAGER",
					8,
					new IEPsDataForPopup(254, 1));
			IEPsManager.callback(ieps);

			controlReleaseEmergencyStop();
		}
	}

	/**
	 * Routes through changeState, so a request during tracking is only flagged until tracking
	 * ends.
	 */
	public void enterEmergencyStop() {
		changeState(SERVICE_STATE_EMERGENCY_STOP);
	}

	/**
	 * Routes through changeState; from the emergency stop state this clears the flag and releases
	 * the devices after normal services start.
	 */
	public void releaseEmergencyStop() {
		changeState(SERVICE_STATE_NORMAL);
	}

	/**
	 * Dispatches events by command set; any other command is ignored.
	 */
	public void onReceiveEvent(IEPs ieps) {
		switch (ieps.getCommandSet()) {
		case 6:
			// check if tracking was started by event
			if (bStartTrackingFromXML) {
				bStartTrackingFromXML = false;
				// apply tracking result
				applyTrackingResult(true);
				SystemConfig.setDoingTracking(false);
			}
			break;
		case 14:
			// APP_STATUS_NORMAL has the value of SERVICE_STATE_NORMAL.
			changeState(APP_STATUS_NORMAL);
			break;
		case 26:
			// Marked before starting so the later event 6 knows this tracking run came from an
			// event.
			bStartTrackingFromXML = true;
			startTracking();
			break;
		case 27:
			// Controls the devices through the "admin" zone service.
			controlDevices((ControlParam) ieps.getData());
			break;
		default:
			break;
		}
	}

	/**
	 * Acts only when the channel has an open type 2 packet service; otherwise the call does
	 * nothing.
	 */
	public void restartAutoAddressing(int channelNo) {
		SerialBasePacketService packetService = (SerialBasePacketService) htPacketServices
				.get(new Integer(channelNo));

		if (packetService != null) {
			if (packetService.getProtocolType() == 2) {

				((PacketServiceForNASA) packetService).restartAutoAddressing();
			}
		}
	}

	/**
	 * Passes both values to the type 2 packet service of the channel; other or unknown channels
	 * are ignored.
	 */
	public void changeMySetupAddress(int channelNo, int changeValue1,
			int changeValue2) {
		SerialBasePacketService packetService = (SerialBasePacketService) htPacketServices
				.get(new Integer(channelNo));

		if (packetService != null) {
			if (packetService.getProtocolType() == 2) {

				((PacketServiceForNASA) packetService).changeMySetupAddress(
						changeValue1, changeValue2);
			}
		}
	}

	/**
	 * Only a type 2 packet service on the channel is asked to display its information.
	 */
	public void displayMyAddress(int channelNo) {
		SerialBasePacketService packetService = (SerialBasePacketService) htPacketServices
				.get(new Integer(channelNo));

		if (packetService != null) {
			if (packetService.getProtocolType() == 2) {

				((PacketServiceForNASA) packetService).displayInformation();
			}
		}
	}

	/**
	 * Only type 2 channels have a confirm list; other channels are ignored.
	 */
	public void debugDisplayConfirmList(int channelNo) {
		SerialBasePacketService packetService = (SerialBasePacketService) htPacketServices
				.get(new Integer(channelNo));

		if (packetService != null) {
			if (packetService.getProtocolType() == 2) {

				((PacketServiceForNASA) packetService)
						.displayConfirmAddressList();
			}
		}
	}

	/**
	 * Logs the network state number of each type 2 channel.
	 */
	public void debugDisplayCurrentNetState() {
		SerialBasePacketService packetService = null;

		Enumeration values = htPacketServices.elements();
		while (values.hasMoreElements()) {
			packetService = (SerialBasePacketService) values.nextElement();
			if (packetService.getProtocolType() == 2) {
				Logger.log(2, String
						.valueOf(((PacketServiceForNASA) packetService)
								.getNetworkState()), true);
			}
		}
	}

	/**
	 * Change temperature scale of indoor units
	 *
	 * @param changeTempScale
	 *            new temperature scale
	 */
	public void changeTempScale(int changeTempScale) {
		// Nothing happens when the scale is unchanged; otherwise each IndoorUnit in the indoor
		// list converts itself and device information is saved once.
		if (SystemConfig.temperatureScale != changeTempScale) {
			SystemConfig.changeTemperatureScale(changeTempScale);

			Iterator itr = InstallationDataMgr.getInstance().getHtIndoorList()
					.values().iterator();

			while (itr.hasNext()) {
				BaseUnit unit = (BaseUnit) itr.next();

				if (unit instanceof IndoorUnit) {
					((IndoorUnit) unit).changeTempScale();
				}
			}

			// save device information
			InstallationDataMgr.getInstance().writeDeviceInformation(true);
		}
	}

	/**
	 * Stores the XML-converted name; when setName returns false or writeNameToDevice is false
	 * nothing more happens.
	 */
	public void changeDeviceName(BaseUnit unit, String newName,
			boolean writeNameToDevice) {

		if (unit == null) {
			return;
		}

		if (unit.setName(Utility.convertXMLString(newName))) {
			if (writeNameToDevice) {
				unit.setRealDeviceName(Utility.convertXMLString(newName));
			}
			else {
				return;
			}

			if (writeNameToDevice) {
				// The unconverted name is sent, and only on type 2 channels whose number matches
				// the unit's address channel.
				Enumeration values = htPacketServices.elements();
				while (values.hasMoreElements()) {
					SerialBasePacketService packetService = (SerialBasePacketService) values
							.nextElement();

					if (packetService.getProtocolType() == 2
							&& packetService.getChannelNo() == unit.getAddr()
									.getChannelNo()) {
						((PacketServiceForNASA) packetService)
								.sendPacketChangeName(unit.getAddr(), newName);
					}
				}
			}
		}
	}

	/**
	 * Same flow as the three-argument version, but the device write is decided by
	 * SystemConfig.isDisplayRealDeviceName instead of a parameter.
	 */
	public void changeDeviceName(BaseUnit unit, String newName) {

		if (unit == null) {
			return;
		}

		if (unit.setName(Utility.convertXMLString(newName))) {
			if (SystemConfig.isDisplayRealDeviceName()) {
				unit.setRealDeviceName(Utility.convertXMLString(newName));
			}
			else {
				return;
			}

			// send via RS485
			if (SystemConfig.isDisplayRealDeviceName()) {
				Enumeration values = htPacketServices.elements();
				while (values.hasMoreElements()) {
					SerialBasePacketService packetService = (SerialBasePacketService) values
							.nextElement();

					if (packetService.getProtocolType() == 2
							&& packetService.getChannelNo() == unit.getAddr()
									.getChannelNo()) {
						((PacketServiceForNASA) packetService)
								.sendPacketChangeName(unit.getAddr(), newName);
					}
				}
			}
		}
	}

	public void writeLevel1Devices() {
		InstallationDataMgr.getInstance().writeLevel1Devices();
	}

	public LinkedList getSortedIndoorList() {
		return InstallationDataMgr.getInstance().getSortedIndoorList();
	}

	public HashMap getHtOutdoorList() {
		return InstallationDataMgr.getInstance().getHtOutdoorList();
	}

	public HashMap getHtIndoorList() {
		return InstallationDataMgr.getInstance().getHtIndoorList();
	}

	public BaseUnit searchDevice(Address addr) {
		return InstallationDataMgr.getInstance().searchDevice(addr);
	}

	/**
	 * Search device by id
	 *
	 * @param id
	 * @return
	 */
	public BaseUnit searchDevice(String id) {
		return InstallationDataMgr.getInstance().searchDevice(id);
	}

	/**
	 * Sends the bytes only on a type 2 channel; an unknown channel or other protocol drops the
	 * data.
	 */
	public void rs485DataSend(int channelNo, byte[] sendData, boolean bRetry) {
		SerialBasePacketService packetService = (SerialBasePacketService) htPacketServices
				.get(new Integer(channelNo));

		if (packetService != null) {

			if (packetService.getProtocolType() == 2) {
				((PacketServiceForNASA) packetService).dataSend(sendData,
						bRetry);
			}
		}
	}

	public InstallationDataMgr getInstallationDataMgr() {
		return InstallationDataMgr.getInstance();
	}

	public void writeDeviceInformation() {
		InstallationDataMgr.getInstance().writeDeviceInformation(
				true);
	}

	/*************************************************************
	 *
	 * -2- DownloadService
	 *
	 **************************************************************/
	public void startDownloadService() {
		// set network status --> download.
		Enumeration values = htPacketServices.elements();
		SerialBasePacketService packetService = null;

		while (values.hasMoreElements()) {
			packetService = (SerialBasePacketService) values.nextElement();

			// Network state 1 is what getCurrentApplicationStatus reports as downloading; it is
			// set on every type 2 channel before the state change.
			if (packetService.getProtocolType() == 2)
				((PacketServiceForNASA) packetService)
						.setNetworkState(1);
		}

		changeState(SERVICE_STATE_DOWNLOAD);
		// Set after the state change, as the status check also looks at this flag.
		SystemConfig.setbDoingDownloading(true);
	}

	public void stopDownloadService() {
		// set network status --> download complete.
		Enumeration values = htPacketServices.elements();
		SerialBasePacketService packetService = null;

		while (values.hasMoreElements()) {
			packetService = (SerialBasePacketService) values.nextElement();

			// Network state 4 is not one of the values getCurrentApplicationStatus maps, so these
			// channels stop counting as downloading.
			if (packetService.getProtocolType() == 2)
				((PacketServiceForNASA) packetService)
						.setNetworkState(4);
		}

		changeState(SERVICE_STATE_NORMAL);
		SystemConfig.setbDoingDownloading(false);
	}

	/**
	 * Restores remote control state saved at emergency stop: units saved with level 1 get factor
	 * 17 with values 2 and 1, and units with level 0 get 0 and 0.
	 */
	protected void controlReleaseEmergencyStop() {
		// get remocon status
		HashMap hmRemoteDevs = InstallationDataMgr.getInstance()
				.loadRemoconStatus();

		// Without saved status there is nothing to restore.
		if ((hmRemoteDevs == null) || (hmRemoteDevs.size() == 0))
			return;

		ControlParam paramLevel0 = new ControlParam(5);
		ControlParam paramLevel1 = new ControlParam(5);

		paramLevel1.addControl(17, 2, 1);
		paramLevel0.addControl(17, 0, 0);

		// set target
		Iterator itr = hmRemoteDevs.entrySet().iterator();
		while (itr.hasNext()) {
			@SuppressWarnings("rawtypes")
			Map.Entry entry = (Map.Entry) itr.next();
			Address address = (Address) entry.getKey();
			Integer revel = (Integer) entry.getValue();
			// Units missing from installation data or not visible are skipped; any level other
			// than 0 or 1 is ignored.
			if (revel.intValue() == 1) {
				BaseUnit baseUnit = InstallationDataMgr
						.getInstance().searchDevice(address);
				if ((baseUnit != null) && (baseUnit.isVisible()))
					paramLevel1.addTarget(baseUnit);
			}

			if (revel.intValue() == 0) {
				BaseUnit baseUnit = InstallationDataMgr
						.getInstance().searchDevice(address);
				if ((baseUnit != null) && (baseUnit.isVisible()))
					paramLevel0.addTarget(baseUnit);
			}
		}

		// control devices
		controlDevices(paramLevel1);
		controlDevices(paramLevel0);
	}

	/**
	 * stop all devices: power off, remocon off
	 */
	protected void controlDeviceEmergencyStop(int iPower, int iRemocon) {
		// save remocon status
		InstallationDataMgr.getInstance().saveRemoconStatus();

		ControlParam param = new ControlParam(5);

		param.addControl(1, iPower);

		param.addControl(17, iRemocon, iRemocon);

		HashMap htIndoorList = InstallationDataMgr.getInstance().getHtIndoorList();
		Iterator it = htIndoorList.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			BaseUnit pDev = (BaseUnit) pairs.getValue();
			// Every visible indoor unit becomes a target.
			if ((pDev != null) && (pDev.isVisible())) {
				param.addTarget(pDev);
			} // if
		} // while

		controlDevices(param);
	}

	public void controlDevices(ControlParam param) {
		controlDevices(param, "admin");
	}

	protected IService createComponentFactory(int componentId) {
		return createComponentFactory(componentId, "admin");
	}

	/**
	 * Nothing is sent when there is no control service, no parameter, no targets or no control
	 * factors.
	 */
	public void controlDevices(ControlParam param, String id) {
		if (controlService == null)
			return;

		if (param == null)
			return;

		if (param.getTargetList().size() == 0) {
			return;
		}

		if (param.getHmControlFactors().size() == 0) {
			return;
		}

		// expand targets into the real devices to control
		ArrayList orginalTargets = new ArrayList();
		// getZoneService creates and starts an empty zone service for an ID that has none, so the
		// expansion always has a zone service.
		IZoneService zoneService = getZoneService(id);
		if (zoneService != null) {
			Iterator iterator = param.getTargetList().iterator();
			while (iterator.hasNext()) {
				BaseUnit controlunit = (BaseUnit) iterator.next();
				// Units of type 67 are controlled as they are; any other unit is replaced by the
				// real devices its zone service returns for it.
				if (controlunit.getUnitType() != 67) {
					orginalTargets.addAll(zoneService.getRealControlDevice(controlunit));
				} else {
					orginalTargets.add(controlunit);
				}
			}
		}
		// When the expansion finds no devices, nothing is sent.
		if (orginalTargets.size() == 0)
			return;

		// Replaces the caller's target list with the expanded one before passing the parameter on.
		param.setTargets(orginalTargets);
		controlService.controlDevices(param);
	}

	/**
	 * Creation Component Factory
	 *
	 *
	 * @param componentId
	 * @param id
	 * @return
	 */
	protected IService createComponentFactory(int componentId, String id) {
		// Builds a new, not yet started service for the ID; download, inspection, control history
		// and unknown IDs return null.
		IService retService = null;
		switch (componentId) {
		case SERVICE_SCHEDULE:
			retService = new ScheduleService();
			break;
		case SERVICE_ERROR:
			retService = new ErrorService(htPacketServices);
			break;
		case SERVICE_DOWNLOAD:

			break;
		case SERVICE_ZONE:
			// A null or empty login ID becomes "admin", and the new zone service replaces any map
			// entry with that ID.
			if (id == null || id.length() == 0) {
				id = "admin";
			}
			retService = new OneDepthZonePageService(id);
			hmZoneServices.put(id, (IZoneService) retService);
			break;
		case SERVICE_ADDRESSING:
			retService = new AddressingService(htPacketServices);
			break;
		case SERVICE_TRACKING:
			retService = new TrackingService(htPacketServices);
			break;
		case SERVICE_MONITORING:
			retService = new MonitoringService(htPacketServices);
			break;
		case SERVICE_INSPECTION:
			break;
		case SERVICE_CONTROL:
			retService = new ControlService(htPacketServices);
			break;
		case SERVICE_CONTROL_HISTORY:
			break;
		default:
			break;
		}

		return retService;
	}

	/**
	 * user change zone information --> write
	 */
	public boolean writeZoneInformation(String writeLoginID) {
		// Writes only through an already running zone service; returns false when the ID has none.
		boolean bRet = false;
		IZoneService zoneService = (IZoneService) hmZoneServices.get(writeLoginID);
		if (zoneService != null) {
			zoneService.writeZoneInformation();
			bRet = true;
		}

		return bRet;
	}

	/**
	 * Returns the running zone service for the ID, or creates, registers and starts one with an
	 * empty zone structure.
	 */
	public IZoneService getZoneService(String id) {
		IZoneService retZoneService = (IZoneService) hmZoneServices.get(id);
		if (retZoneService == null) {
			retZoneService = (IZoneService) createComponentFactory(SERVICE_ZONE, id);
			if (retZoneService != null) {
				retZoneService.makeEmptyZoneStruct();
				retZoneService.startService();
			}
		} else {
			retZoneService = doZoneService(true, id);
		}
		return retZoneService;
	}

	/**
	 * Returns the running instance without creating one, so the result is null whenever the
	 * service is stopped; zone lookup uses "admin" for a null or empty ID.
	 */
	public IService getService(int componentId, String id) {
		IService retService = null;
		switch (componentId) {
		case SERVICE_SCHEDULE:
			retService = scheduleService;
			break;
		case SERVICE_ERROR:
			retService = errorService;
			break;
		case SERVICE_DOWNLOAD:
			retService = downloadService;
			break;
		case SERVICE_ZONE:
			if (id == null || id.length() == 0) {
				id = "admin";
			}
			retService = (IService) hmZoneServices.get(id);
			break;
		case SERVICE_ADDRESSING:
			retService = addressingService;
			break;
		case SERVICE_TRACKING:
			retService = trackingService;
			break;
		case SERVICE_MONITORING:
			retService = monitoringService;
			break;
		case SERVICE_INSPECTION:
			break;
		case SERVICE_CONTROL:
			retService = controlService;
			break;
		case SERVICE_CONTROL_HISTORY:
			break;
		default:
			break;
		}
		return retService;
	}

	/**
	 * Looks up the service for the "admin" login ID.
	 */
	public IService getService(int componentId) {
		return getService(componentId, "admin");
	}
}
