package com.samsung.solplatform.service.control;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.samsung.solplatform.Line;
import com.samsung.solplatform.Platform;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.dataenum.OpMode;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The control service keeps the mode and set-temperature limits applied, and saves them. */
class ObserverTest {
	static final String IM_UNIT = "addressType='0' channelNo='2' data0='0' data1='0' data2='0' type='1'";

	@Test
	void limitsAreKeptAppliedAndSaved() throws Exception {
		try (Platform platform = new Platform(Platform.IM_ONLY,
				"opModeLimitInform.xml", "<OpModeLimitDeviceData><address " + IM_UNIT + " opModeLimit='coolonly' /></OpModeLimitDeviceData>",
				"setTempLimitInform.xml", "<SetTempLimitDeviceData><address " + IM_UNIT + " coolLowTemp='20.0' /></SetTempLimitDeviceData>")
				.awaitNormal()) {
			Line im = platform.line(2);
			IndoorUnit unit = Platform.unit(Platform.IM_INDOOR);
			Path setTempLimits = Platform.RUN.resolve("data/setTempLimitInform.xml");
			// Deleted so the later Files.exists wait shows the limits were saved again.
			Files.delete(setTempLimits);

			// the unit reports: off, cooling at 18, below its low limit of 20
			im.write(Line.legacy("D0 F0 B5 00 01  00 49 52 4B 4B 00 64 00 00 00 00  00 00 00  00"));
			Line.waitFor(() -> unit.getIndoorSetTemp() == 18, 10);
			// First the reported 18 is taken, then the service raises it to the low limit of 20
			// within 45 s.
			Line.waitFor(() -> unit.getIndoorSetTemp() == 20, 45);

			// then: off, heating, which its cool-only limit forbids: it is put to fan
			Thread.sleep(17000);
			im.write(Line.legacy("D0 F0 B5 00 01  00 49 52 4B 4B 00 70 00 00 00 00  00 00 00  00"));
			Line.waitFor(() -> unit.getIndoorOpMode() == OpMode.INDOOR_HEAT, 10);
			Line.waitFor(() -> unit.getIndoorOpMode() == OpMode.INDOOR_FAN, 45);

			// a user's change of the limit is saved
			ControlParam param = new ControlParam();
			param.addControl(20, 21.0);
			param.addTarget(unit);
			platform.serviceManager.controlDevices(param);
			// Waits up to 130 s for the change of the limit to be written to the file.
			Line.waitFor(() -> Files.exists(setTempLimits), 130);
			String saved = new String(Files.readAllBytes(setTempLimits), "UTF-8");
			// Control 20 with 21.0 is the value that must appear in the saved limits of this unit
			// (data2='0').
			assertTrue(saved.contains("data2='0'") && saved.contains("21.0"), saved);
		}
	}
}
