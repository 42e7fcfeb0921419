package com.samsung.solplatform;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.log.Logger;
import com.samsung.solplatform.service.ServiceManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.time.Duration;

import org.junit.jupiter.api.Test;

/**
 * The start and the log server: the program's main on the stand-in RS485 line
 * (NASA channel 1, IM channel 2 and the units of stubs/rs485line).
 */
class StartTest {

	@Test
	void startsOnTheStandInLineAndServesItsLog() throws Exception {
		try (Platform platform = new Platform()) {
			ServiceManager serviceManager = platform.serviceManager;
			Line nasa = platform.line(1);
			Line im = platform.line(2);

			// a silent NASA line: the controller makes itself master and reaches the normal state
			platform.awaitNormal();
			for (int service : new int[] { ServiceManager.SERVICE_ZONE, ServiceManager.SERVICE_CONTROL,
					ServiceManager.SERVICE_SCHEDULE, ServiceManager.SERVICE_ERROR, ServiceManager.SERVICE_MONITORING })
				assertNotNull(serviceManager.getService(service), "service " + service);

			// NASA frames from the controller (class 0x60) and IM polls reach the other ends
			Line.waitFor(() -> nasa.received().startsWith("32 00") && im.received().startsWith("32 F0 D0 B5"), 30);
			assertTrue(nasa.received().contains(" 60 "), nasa.received());

			// the indoor unit 20 00 00 notifies room temperature 24.5
			IndoorUnit unit = Platform.unit(Platform.NASA_INDOOR);
			nasa.write("32 00 12 20 00 00 B0 FF FF C0 14 01 01 42 03 00 F5 7D 18 34");
			Line.waitFor(() -> unit.getIndoorRoomTemp() == 24.5, 10);

			// a log client receives the error lines; stopping the program writes some
			try (Socket client = new Socket("127.0.0.1", 12000)) {
				Thread.sleep(500);
				serviceManager.destroy();
				BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
				assertTrue(reader.readLine().contains("Interrupt - SerialWriteThread"));
				// the log server stops while the client is still connected
				assertTimeoutPreemptively(Duration.ofSeconds(10), Logger::stopLogServer);
			}
		}
	}
}
