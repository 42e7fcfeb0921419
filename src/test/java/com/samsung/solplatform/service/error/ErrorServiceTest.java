/*
 * Checks the error service against units registered in the shared installation. A unit's error
 * code becomes today's error, and the service's own thread writes it to a history file. Code 0
 * resolves the error, and a fresh service reads it back as resolved. A unit whose last packet is
 * older than the network time limit is reported as a network error. The two tests use unit numbers
 * 7 and 8, so their units have different addresses.
 */
package com.samsung.solplatform.service.error;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.samsung.solplatform.Line;
import com.samsung.solplatform.Platform;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.datamanager.errordataset.ErrorData;
import com.samsung.solplatform.datamanager.errordataset.ErrorKey;
import com.samsung.solplatform.global.common.Address;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

/** Unit errors and their history. */
class ErrorServiceTest {

	@Test
	void unitErrorIsTodaysErrorWrittenToHistoryByTheThreadAndReadBack() throws Exception {
		Path history = Platform.dataDir("error").resolve("history/errorHistory");
		Address addr = new Address(1, 1, 0x20, 0, 7, 1);
		IndoorUnit unit = new IndoorUnit(addr);
		InstallationDataMgr.getInstance().addDevice(unit);

		// The test reads today's error right after setErrorCode, with no wait, so it expects the
		// error to be recorded during that call once the service has started.
		ErrorService service = new ErrorService(new Hashtable());
		service.startService();
		unit.setErrorCode(101);
		ErrorData error = service.getTodayErrorData(new ErrorKey(addr, 101));
		assertNotNull(error);
		assertFalse(error.isResolved());

		// the service's thread writes the history, with no other call
		Line.waitFor(() -> Files.exists(history), 5);
		// The history line is expected to hold the code between semicolons.
		assertTrue(new String(Files.readAllBytes(history), "UTF-8").contains(";101;"));

		// code 0 resolves it
		unit.setErrorCode(0);
		// The same ErrorData object turns resolved, with no new lookup.
		assertTrue(error.isResolved());
		service.stopService();

		// A service built from scratch after the stop can only know the error through the history
		// file. The test expects the 101 record to come first.
		ErrorService restarted = new ErrorService(new Hashtable());
		restarted.startService();
		ErrorData read = (ErrorData) restarted.publishAllErrorHistory().getFirst();
		assertEquals(101, read.getErrorCode());
		assertEquals(addr, read.getDeviceAddr());
		assertTrue(read.isResolved());
		restarted.stopService();
	}

	@Test
	void silentUnitIsReportedInNetworkError() throws Exception {
		Platform.dataDir("networkerror");
		Address addr = new Address(1, 1, 0x20, 0, 8, 1);
		IndoorUnit unit = new IndoorUnit(addr) {
			{
				// The initializer runs after the IndoorUnit constructor, so the constructor cannot
				// overwrite this time. It places the last packet one second past the limit.
				lastReceivedPacketTime = System.currentTimeMillis() - NETWORK_ERROR_TIME_LIMIT - 1000;
			}
		};
		InstallationDataMgr.getInstance().addDevice(unit);

		ErrorService service = new ErrorService(new Hashtable());
		service.startService();
		// The test expects the service to record code 628 for this silent unit.
		Line.waitFor(() -> service.getTodayErrorData(new ErrorKey(addr, 628)) != null, 5);
		assertTrue(unit.isNetworkError());
		service.stopService();
	}
}
