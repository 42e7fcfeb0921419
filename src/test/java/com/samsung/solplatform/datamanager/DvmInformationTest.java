/*
 * Adds two indoor units through the InstallationDataMgr singleton, writes them and the level-one
 * file, clears memory and reads both files back. It then checks that the restored unit is a fresh
 * object with the written values. Only after refreshDvmInformation does the unit gain its
 * able-function and ERV control agent.
 */
package com.samsung.solplatform.datamanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.samsung.solplatform.Platform;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;

import org.junit.jupiter.api.Test;

/** The installed units kept in dvmInformation.xml (and level1Inform.xml), with IndoorUnit joined from its pieces. */
class DvmInformationTest {

	@Test
	void indoorUnitWrittenAndReadBackIsTheSameUnitAndGetsItsControlAgent() throws Exception {
		Platform.dataDir("dvminformation");
		InstallationDataMgr installation = InstallationDataMgr.getInstance();
		Address addr = new Address(1, 1, 0x20, 0, 5, 1);
		IndoorUnit written = new IndoorUnit(addr);
		written.setName("Lobby <1F>");
		written.setUnitType(51); // a ventilator (ERV)
		written.setRemoteLevel(1);
		written.setSavePreviousModeData(false);
		installation.addDevice(written);
		// The second unit differs only in the fifth address field, so the number-id check below
		// has two units to tell apart.
		installation.addDevice(new IndoorUnit(new Address(1, 1, 0x20, 0, 6, 1)));
		installation.writeDeviceInformation(true);
		// the remote level is kept in level1Inform.xml, read after the units as the start does
		installation.writeLevel1Devices();

		// Clearing first means every unit searched for afterwards was rebuilt from the files
		// rather than kept from the adds above.
		installation.clearData();
		installation.readDeviceInformation();
		installation.readLevel1Devices();
		IndoorUnit read = (IndoorUnit) installation.searchDevice(addr);
		assertNotSame(written, read);
		assertEquals("Lobby <1F>", read.getName());
		assertEquals(51, read.getUnitType());
		assertEquals(1, read.getRemoteLevel());
		// The device group was never set on the written unit, yet it reads back as 1.
		assertEquals(1, read.getDeviceGroup());
		assertFalse(read.isSavePreviousModeData());
		// The agent is still null here, although the unit type is 51, until the refresh below.
		assertNull(read.getErvControlAgent());

		installation.refreshDvmInformation();
		assertNotNull(read.getIndoorAbleFunction());
		assertNotNull(read.getErvControlAgent());
		// each unit gets its own number id, by which it is found
		IndoorUnit second = (IndoorUnit) installation.searchDevice(new Address(1, 1, 0x20, 0, 6, 1));
		// Ids must be positive and distinct, so that each lookup below resolves to exactly one
		// unit.
		assertTrue(read.getNumberId() > 0 && second.getNumberId() > 0 && read.getNumberId() != second.getNumberId());
		assertEquals(read, installation.searchDeviceByNumberID(read.getNumberId()));
		assertEquals(second, installation.searchDeviceByUuid(second.getUuid()));
	}
}
