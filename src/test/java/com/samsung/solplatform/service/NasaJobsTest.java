package com.samsung.solplatform.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.samsung.solplatform.Line;
import com.samsung.solplatform.Platform;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.config.SystemConfig;
import com.samsung.solplatform.global.dataenum.OpMode;
import com.samsung.solplatform.service.control.IControlService;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The jobs on a running controller (stand-in line, NASA channel 1 addressed, IM channel 2): one
 * test a job, on one start.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NasaJobsTest {
	static Platform platform;
	static ServiceManager manager;
	static Line nasa;
	static IndoorUnit unit;
	static String me; // the controller's confirm address, as it sends it

	@BeforeAll
	static void start() throws Exception {
		platform = new Platform().awaitNormal();
		manager = platform.serviceManager;
		nasa = platform.line(1);
		unit = Platform.unit(Platform.NASA_INDOOR);
		// Waits until a frame broadcast to B0 FF FF has been sent.
		Line.waitFor(() -> nasa.received().contains("B0 FF FF"), 10);
		String last = nasa.received().substring(nasa.received().lastIndexOf("32 00"));
		// The start byte and two length bytes take 9 characters of hex text, as in "32 00 12 ", so
		// characters 9 to 17 are the three SA bytes without their trailing space.
		me = last.substring(9, 17);
	}

	@AfterAll
	static void stop() {
		platform.close();
	}

	/** The unit's ACK (DT 6) of a request the controller sent it. */
	static void acknowledge(String frame) throws Exception {
		// The ACK goes from unit 20 00 00 to the controller as C0 16 with the request's packet
		// number and count 00. The packet number sits at characters 33 to 35: 9 for start and
		// length, 9 each for SA and DA, 6 for "C0 13 ".
		nasa.write(Line.nasa("20 00 00 " + me + " C0 16 " + frame.substring(33, 35) + " 00"));
		Thread.sleep(1000);
	}

	/** What the controller sends from now on. */
	static Line.Mark mark() {
		return nasa.mark();
	}

	@Test
	@Order(1)
	void unitStateFollowsItsFrames() throws Exception {
		// on (0 on the wire), heat, set 23.0, room 25.0, error 101
		nasa.write(Line.nasa("20 00 00 B0 FF FF C0 14 01 05 40 00 00 40 01 04 42 01 00 E6 42 03 00 FA 02 02 00 65"));
		// Waiting for the room temperature, 0x00FA = 250 read as 25.0, shows the frame has been
		// taken.
		Line.waitFor(() -> unit.getIndoorRoomTemp() == 25, 5);
		assertEquals(1, unit.getIndoorOnOff());
		assertEquals(OpMode.INDOOR_HEAT, unit.getIndoorOpMode());
		assertEquals(23, unit.getIndoorSetTemp());
		assertEquals(101, unit.getErrorCode());

		// a frame with a wrong CRC, and one from a unit nobody installed, change nothing
		String bad = Line.nasa("20 00 00 B0 FF FF C0 14 02 01 42 03 01 2C");
		// The last 8 characters are the two CRC bytes and 34, so this keeps the frame but zeroes
		// its CRC.
		nasa.write(bad.substring(0, bad.length() - 8) + "00 00 34");
		nasa.write(Line.nasa("20 00 09 B0 FF FF C0 14 03 01 42 03 01 2C"));
		nasa.write(Line.nasa("20 00 00 B0 FF FF C0 14 04 01 02 02 00 00"));
		// The error-clearing frame is written last; waiting for it gives the two earlier frames,
		// each setting 0x012C (30.0), their turn before the check.
		Line.waitFor(() -> unit.getErrorCode() == 0, 5);
		assertEquals(25, unit.getIndoorRoomTemp());
	}

	@Test
	@Order(2)
	void controlChangesTheUnitAndIsResentUntilAcked() throws Exception {
		Line.Mark sent = mark();
		ControlParam param = new ControlParam();
		param.addControl(2, 0);
		param.addControl(8, 24.0);
		param.addTarget(unit);
		manager.controlDevices(param);

		// Two frames to the unit are the first send and one retry, since no ACK has come.
		Line.waitFor(() -> sent.count(me + " 20 00 00") >= 2, 10);
		assertEquals(0, unit.getIndoorOnOff());
		assertEquals(24, unit.getIndoorSetTemp());
		// Length 0x15 = 21 is 17 body bytes plus 4: SA, DA, two command bytes, packet number,
		// count 02, 40 00 01 and 42 01 00 F0, where 0x00F0 = 240 is 24.0.
		String frame = sent.frames().get(0);
		// a request (PT 1, DT 3): power off (1 on the wire) and set temperature 24.0
		assertTrue(frame.matches("32 00 15 " + me + " 20 00 00 C0 13 .. 02 40 00 01 42 01 00 F0 .. .. 34"), frame);
		// The resend differs in its first command byte, C8 instead of C0.
		assertTrue(sent.frames().get(1).startsWith("32 00 15 " + me + " 20 00 00 C8 13"), sent.frames().get(1));

		// the unit's ACK ends the retries
		acknowledge(frame);
		Line.Mark after = mark();
		Thread.sleep(4000);
		// Four quiet seconds after the ACK show the retries stopped; this mark also covers the
		// refused switch-on below.
		assertEquals(0, after.count(me + " 20 00 00"), after.toString());

		// a unit that reports its control locked at level 200, above this controller's 96, is
		// remote level 2 and is not switched
		nasa.write(Line.nasa("20 00 00 B0 FF FF C0 14 05 01 04 09 00 00 00 C8"));
		// The level is the last byte of message 0x0409, 0xC8 = 200, read unsigned through the
		// mask.
		Line.waitFor(() -> (unit.getRemoteLevelCtrl().getControlLevelAll() & 0xFF) == 200, 5);
		assertEquals(2, unit.getRemoteLevel());
		ControlParam on = new ControlParam();
		on.addControl(2, 1);
		on.addTarget(unit);
		manager.controlDevices(on);
		Thread.sleep(3000);
		assertEquals(0, after.count(me + " 20 00 00"), after.toString());
		assertEquals(0, unit.getIndoorOnOff());
		// Clearing the level lets later tests control the unit again.
		nasa.write(Line.nasa("20 00 00 B0 FF FF C0 14 06 01 04 09 00 00 00 00"));
		Line.waitFor(() -> unit.getRemoteLevel() == 0, 5);
	}

	@Test
	@Order(3)
	void controlsForOneUnitInARowAreMergedIntoOneFrame() throws Exception {
		Line.Mark sent = mark();
		ControlParam power = new ControlParam();
		power.addControl(2, 1);
		power.addTarget(unit);
		ControlParam temp = new ControlParam();
		temp.addControl(8, 26.0);
		temp.addTarget(unit);
		manager.controlDevices(power);
		manager.controlDevices(temp);

		Line.waitFor(() -> sent.count(me + " 20 00 00") >= 1, 10);
		String frame = sent.frames().get(0);
		// One frame carries both sets: 40 00 00 for on (0 on the wire) and 42 01 01 04, 0x0104 =
		// 260, for 26.0.
		assertTrue(frame.matches("32 00 15 " + me + " 20 00 00 C0 13 .. 02 40 00 00 42 01 01 04 .. .. 34"), frame);
		// Acknowledged so its retries do not show up in later marks.
		acknowledge(frame);
	}

	@Test
	@Order(4)
	void answersReadsAndAcksRequests() throws Exception {
		Line.Mark sent = mark();
		// A read (C0 11) of 0x0605 broadcast with packet number 21, and a request (C0 13) of
		// 0x0607 to the controller with packet number 22.
		nasa.write(Line.nasa("20 00 00 B0 FF FF C0 11 21 01 06 05"));
		nasa.write(Line.nasa("20 00 00 " + me + " C0 13 22 01 06 07"));
		// Each answer is expected once and carries the packet number it answers: C0 15 for the
		// read, C0 16 for the ACK.
		Line.waitFor(() -> sent.count(me + " 20 00 00 C0 15 21") == 1 && sent.count(me + " 20 00 00 C0 16 22") == 1, 5);
		// the name read is answered with the name (32 bytes), the request is acknowledged
		assertTrue(sent.toString().contains(me + " 20 00 00 C0 15 21 01 06 05 "), sent.toString());
		assertTrue(sent.toString().contains(me + " 20 00 00 C0 16 22 00 "), sent.toString());
	}

	@Test
	@Order(5)
	void renameAndTemperatureScale() throws Exception {
		Line.Mark sent = mark();
		manager.changeDeviceName(unit, "Room A", true);
		Line.waitFor(() -> sent.count(me + " 20 00 00") >= 1, 10);
		// name 0x0605 written to the unit, 32 bytes
		assertTrue(sent.frames().get(0).contains(" 06 05 52 6F 6F 6D 20 41 00"), sent.toString());
		assertEquals("Room A", unit.getName());

		manager.changeTempScale(1);
		Path data = Platform.RUN.resolve("data");
		assertTrue(new String(Files.readAllBytes(data.resolve("systemconfig.xml")), "UTF-8").contains("TemperatureScale='FAHRENHEIT'"));
		// By this point dvmInformation.xml also holds the new name.
		assertTrue(new String(Files.readAllBytes(data.resolve("dvmInformation.xml")), "UTF-8").contains("name='Room A'"));
		// The scale is set back for the tests that follow.
		manager.changeTempScale(0);
	}

	@Test
	@Order(6)
	void languageErrorDescriptionsAndClockChange() throws Exception {
		assertEquals("Communication error between Wi-Fi Kit and an indoor or outdoor unit.", manager.getErrorDescription(628));
		assertEquals("No information on this error.", manager.getErrorDescription(4711));

		manager.changeLanguage("ja");
		assertEquals("ja", SystemConfig.language);
		assertTrue(new String(Files.readAllBytes(Platform.RUN.resolve("data/systemconfig.xml")), "UTF-8").contains("Language='ja'"));
		// a language without its own texts gets the English ones
		assertEquals("No information on this error.", manager.getErrorDescription(4711));
		// German has its own file, which is not shipped: no texts
		manager.changeLanguage("de-DE");
		// "de-DE" is kept as "de".
		assertEquals("de", SystemConfig.language);
		assertEquals("", manager.getErrorDescription(4711));
		manager.changeLanguage("en-US");
		assertEquals("No information on this error.", manager.getErrorDescription(4711));

		// the error history is written before the clock changes
		unit.setErrorCode(202);
		// The history written here holds error 202, set on the unit just before.
		manager.preChangeDateTime();
		assertTrue(new String(Files.readAllBytes(Platform.RUN.resolve("data/history/errorHistory")), "UTF-8").contains(";202;"));
		manager.changeDateTime();
		unit.setErrorCode(0);
	}

	@Test
	@Order(7)
	void rawSendGetsItsCrc() throws Exception {
		Line.Mark sent = mark();
		String frame = Line.nasa(me + " 20 00 00 C0 11 30 01 42 03");
		// The frame goes out with zeroed CRC bytes; finding the full Line.nasa frame on the line
		// shows the CRC was filled in.
		manager.rs485DataSend(1, Line.bytes(frame.substring(0, frame.length() - 8) + "00 00 34"), false);
		Line.waitFor(() -> sent.toString().contains(frame), 5);
		// These debug calls are only required not to throw.
		manager.displayMyAddress(1);
		manager.debugDisplayConfirmList(1);
		manager.debugDisplayCurrentNetState();
	}

	@Test
	@Order(8)
	void queriesTheModel() {
		assertSame(unit, manager.searchDevice(Platform.NASA_INDOOR));
		assertSame(unit, manager.searchDevice(unit.getAddr().toString()));
		assertEquals(2, manager.getHtIndoorList().size());
		assertEquals(2, manager.getSortedIndoorList().size());
		assertEquals(0, manager.getHtOutdoorList().size());
		assertTrue(manager.getService(ServiceManager.SERVICE_CONTROL) instanceof IControlService);
		assertEquals(2, manager.getSerialProtocolType(1));
		assertEquals(0, manager.getSerialProtocolType(2));
	}

	@Test
	@Order(9)
	void emergencyStopAndRelease() throws Exception {
		// Marked on in the model so the stop has something to switch off.
		unit.setIndoorOnOff(1);
		Line.Mark sent = mark();
		manager.enterEmergencyStop();
		assertEquals(ServiceManager.APP_STATUS_EMERGENCY_STOP, manager.getCurrentApplicationStatus());
		Line.waitFor(() -> sent.count(me + " 20 00 00") >= 1, 10);
		assertEquals(0, unit.getIndoorOnOff());
		// The stop also raises the remote level to 2 and saves the unit's full address, a tab and
		// a value in DIRemocon.txt.
		assertEquals(2, unit.getRemoteLevel());
		String saved = new String(Files.readAllBytes(Platform.RUN.resolve("data/history/DIRemocon.txt")), "UTF-8");
		assertTrue(saved.contains(unit.getAddr().toFullString() + "\t0"), saved);

		manager.releaseEmergencyStop();
		assertEquals(ServiceManager.APP_STATUS_NORMAL, manager.getCurrentApplicationStatus());
		Line.waitFor(() -> unit.getRemoteLevel() == 0, 10);
		assertEquals(0, unit.getIndoorOnOff());

		// a stop entered while a download holds the control service still switches the units off
		manager.startDownloadService();
		unit.setIndoorOnOff(1);
		Line.Mark duringDownload = mark();
		manager.enterEmergencyStop();
		Line.waitFor(() -> duringDownload.count(me + " 20 00 00") >= 1, 10);
		assertEquals(0, unit.getIndoorOnOff());
		manager.releaseEmergencyStop();
		// The download is stopped after the release, and the level then returns to 0.
		manager.stopDownloadService();
		Line.waitFor(() -> unit.getRemoteLevel() == 0, 10);
	}

	@Test
	@Order(10)
	void addressingIsKeptAndRestarts() throws Exception {
		String config = new String(Files.readAllBytes(Platform.RUN.resolve("data/systemconfig.xml")), "UTF-8");
		assertTrue(config.contains("isMaster='true'"), config);
		assertFalse(config.contains("myConfirmAddress0='255'"), config);

		Line.Mark sent = mark();
		// The status is ADDRESSING at once; once back in NORMAL, more than three frames have gone
		// out and the control service is back.
		manager.restartAutoAddressing(1);
		assertEquals(ServiceManager.APP_STATUS_ADDRESSING, manager.getCurrentApplicationStatus());
		platform.awaitNormal();
		assertTrue(sent.frames().size() > 3, sent.toString());
		assertNotNull(manager.getService(ServiceManager.SERVICE_CONTROL));
	}

	@Test
	@Order(11)
	void ownAddressChange() throws Exception {
		// From here the captured address in me is out of date, and later tests build no frames
		// with it.
		manager.changeMySetupAddress(1, 5, 255);
		String config = new String(Files.readAllBytes(Platform.RUN.resolve("data/systemconfig.xml")), "UTF-8");
		assertTrue(config.contains("myConfirmAddress1='5'") && config.contains("mySetupAddress1='5'"), config);

		// the controller answers from its new address
		Line.Mark sent = mark();
		nasa.write(Line.nasa("20 00 00 B0 FF FF C0 13 41 00"));
		// The ACK keeps packet number 41 and comes from 60 05 FF, with the new confirm address 5.
		Line.waitFor(() -> sent.count("60 05 FF 20 00 00 C0 16 41 00") == 1, 5);
	}

	@Test
	@Order(12)
	void reconfigureAChannel() throws Exception {
		// Channel 2 becomes type 1, saved as CAUR with polar true. Its IM unit leaves the model
		// and dvmInformation.xml, and the status stays NORMAL.
		manager.changeSerialProtocol(2, 1, true);
		assertEquals(1, manager.getSerialProtocolType(2));
		assertEquals(null, manager.searchDevice(Platform.IM_INDOOR));
		assertTrue(new String(Files.readAllBytes(Platform.RUN.resolve("data/systemconfig.xml")), "UTF-8").contains("ChannelNo='2' polar='true' ChannelType='CAUR'"));
		assertFalse(new String(Files.readAllBytes(Platform.RUN.resolve("data/dvmInformation.xml")), "UTF-8").contains("IM Room"));
		assertEquals(ServiceManager.APP_STATUS_NORMAL, manager.getCurrentApplicationStatus());
	}

	@Test
	@Order(13)
	void downloadAndJigStates() throws Exception {
		manager.startDownloadService();
		assertEquals(ServiceManager.APP_STATUS_DOWNLOADING, manager.getCurrentApplicationStatus());
		assertEquals(null, manager.getService(ServiceManager.SERVICE_CONTROL));
		manager.stopDownloadService();
		assertEquals(ServiceManager.APP_STATUS_NORMAL, manager.getCurrentApplicationStatus());
		assertNotNull(manager.getService(ServiceManager.SERVICE_CONTROL));

		// The jig test is left running, and stop() closes the platform after it.
		manager.startJigTest();
		assertEquals(ServiceManager.APP_STATUS_INSPECTION, manager.getCurrentApplicationStatus());
		assertEquals(null, manager.getService(ServiceManager.SERVICE_CONTROL));
	}
}
