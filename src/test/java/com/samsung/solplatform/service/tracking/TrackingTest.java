/*
 * Runs the platform on a single NASA channel, where a scripted indoor unit answers each address
 * gather. An IEPs callback starts tracking, and the test waits for the application to return to
 * normal. The tracked unit must replace the configured NASA indoor unit in memory. It must also
 * appear in the saved device file, with the tracking date and admin zone list written.
 */
package com.samsung.solplatform.service.tracking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.samsung.solplatform.Line;
import com.samsung.solplatform.Platform;
import com.samsung.solplatform.aisleforieps.IEPs;
import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.service.ServiceManager;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Tracking finds the units on the line and keeps them as the installation. */
class TrackingTest {

	@Test
	void trackedIndoorUnitReplacesTheInstallation() throws Exception {
		try (Platform platform = new Platform("<Configuration><SerialList><Serial ChannelNo='1' ChannelType='NASA' /></SerialList></Configuration>").awaitNormal()) {
			ServiceManager manager = platform.serviceManager;
			Line nasa = platform.line(1);
			// indoor unit 20 00 05 (set layer) answers each gather of addresses (PT 2, read 0x0401)
			nasa.answer(frame -> frame.matches("32 00 .. (.. .. ..) .. .. .. C0 21 .. 04 04 01 00 FF FF FF .*")
					? Line.nasa("20 00 05 " + frame.substring(9, 17) + " C0 25 " + frame.substring(33, 35)
							+ " 04 04 01 00 20 00 05 20 0F 01 20 10 00 24 00 00 00 00 01")
					: null);

			// The status is asserted right after the callback with no wait, so the switch to
			// tracking is expected to happen within the call.
			IEPsManager.callback(new IEPs("COMPONENT_TEST", "COMPONENT_SERVICEMANAGER", 26));
			assertEquals(ServiceManager.APP_STATUS_TRACKING, manager.getCurrentApplicationStatus());
			Line.waitFor(() -> manager.getCurrentApplicationStatus() == ServiceManager.APP_STATUS_NORMAL, 90);

			// The reply's source bytes 20 00 05 map to this address; 0x20 is the 32 that appears
			// in the saved file below.
			Address tracked = new Address(1, 1, 0x20, 0, 5, 1);
			assertTrue(manager.searchDevice(tracked) instanceof IndoorUnit);
			// The unit configured before tracking is no longer found.
			assertNull(manager.searchDevice(Platform.NASA_INDOOR));
			String dvm = new String(Files.readAllBytes(Platform.RUN.resolve("data/dvmInformation.xml")), "UTF-8");
			// The device file must hold the tracked unit, with data0='32' data1='0' data2='5', and
			// no unit ending data2='0' type='1'.
			assertTrue(dvm.contains("data0='32' data1='0' data2='5'") && !dvm.contains("data2='0' type='1'"), dvm);
			// Tracking also stamps the system configuration and writes the admin zone list.
			assertTrue(new String(Files.readAllBytes(Platform.RUN.resolve("data/systemconfig.xml")), "UTF-8").contains("<TrackingDate"));
			assertTrue(Files.exists(Platform.RUN.resolve("data/zoneList_admin.xml")));
		}
	}
}
