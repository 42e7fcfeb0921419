package com.samsung.solplatform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.service.ServiceManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * Job 1, the start, and job 18, the log server: the program's main on the stand-in RS485 line
 * (NASA channel 1, IM channel 2 and the units of stubs/rs485line).
 */
class StartTest {

	@Test
	void startsOnTheStandInLineAndServesItsLog() throws Exception {
		Path run = Paths.get("target", "start");
		Line.deleteTree(run);
		Files.createDirectories(run.resolve("data/history"));
		Files.copy(Paths.get("stubs/rs485line/systemconfig.xml"), run.resolve("data/systemconfig.xml"));
		Files.copy(Paths.get("stubs/rs485line/dvmInformation.xml"), run.resolve("data/dvmInformation.xml"));
		try (Line line1 = new Line(run, 1); Line line2 = new Line(run, 2)) {
			System.setProperty("gnu.io.rxtx.SerialPorts", line1.programEnd() + ":" + line2.programEnd());

			SolPlatform.main(new String[0]);
			ServiceManager serviceManager = (ServiceManager) IEPsManager.htObjects.get("COMPONENT_SERVICEMANAGER");

			// a silent NASA line: the controller makes itself master and reaches the normal state
			Line.waitFor(() -> serviceManager.getCurrentApplicationStatus() == ServiceManager.APP_STATUS_NORMAL, 120);
			for (int service : new int[] { ServiceManager.SERVICE_ZONE, ServiceManager.SERVICE_CONTROL,
					ServiceManager.SERVICE_SCHEDULE, ServiceManager.SERVICE_ERROR, ServiceManager.SERVICE_MONITORING })
				assertNotNull(serviceManager.getService(service), "service " + service);

			// NASA frames from the controller (0x60 class) and IM polls reach the other ends
			Line.waitFor(() -> line1.received().contains("32 00") && line2.received().length() > 0, 30);
			assertTrue(line1.received().contains(" 60 "), line1.received());

			// the indoor unit 20 00 00 notifies room temperature 24.5
			IndoorUnit unit = (IndoorUnit) InstallationDataMgr.getInstance().searchDevice(new Address(1, 1, 0x20, 0, 0, 1));
			line1.write("32 00 12 20 00 00 B0 FF FF C0 14 01 01 42 03 00 F5 7D 18 34");
			Line.waitFor(() -> unit.getIndoorRoomTemp() == 24.5, 10);

			// job 18: a log client receives the error lines; stopping the program writes some
			try (Socket client = new Socket("127.0.0.1", 12000)) {
				Thread.sleep(500);
				serviceManager.destroy();
				BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
				assertEquals(true, reader.readLine().contains("Interrupt - SerialWriteThread"));
			}
		}
	}
}
