/*
 * Checks that OneDepthZonePageService keeps a zone structure per login. An empty structure is made
 * for one login, then a zone is added with its first page holding a unit, and the result is
 * written. Another login sees no root. A new service for the first login reads the zone back and
 * expands it to the unit.
 */
package com.samsung.solplatform.service.zone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.samsung.solplatform.Platform;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.service.zone.data.DataNode;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/** Zones and pages per login. */
class ZonePageTest {

	@Test
	void emptyStructureIsKeptPerLoginAndZonesExpandToTheirUnits() throws Exception {
		Platform.dataDir("zone");
		IndoorUnit unit = new IndoorUnit(new Address(1, 1, 0x20, 0, 3, 1));
		InstallationDataMgr.getInstance().addDevice(unit);

		// A throwaway instance makes the empty structure; the next instance loads it in
		// startService.
		new OneDepthZonePageService("kim").makeEmptyZoneStruct();
		OneDepthZonePageService zones = new OneDepthZonePageService("kim");
		zones.startService();
		DataNode root = zones.getRootNode();
		assertEquals(OneDepthZonePageService.ROOTNODE_NAME, root.getDevice().getName());

		DataNode zone = zones.createZone("Floor 1", root);
		// The test expects createZone to give the new zone a first child, which is used as its
		// page.
		DataNode page = (DataNode) zone.getChildNodes().getFirst();
		DataNode device = new DataNode(page, unit);
		// The device node is attached to the page and registered with the service before
		// writeZoneInformation, so the written structure holds it.
		page.addchild(device);
		zones.addDataNode(device);
		zones.writeZoneInformation();

		// another login keeps its own structure
		OneDepthZonePageService other = new OneDepthZonePageService("lee");
		other.startService();
		// This login never had a structure made, so it has no root.
		assertEquals(null, other.getRootNode());

		OneDepthZonePageService reread = new OneDepthZonePageService("kim");
		reread.startService();
		// The zone is found again by its address, and getRealControlDevice expands it to the unit
		// placed on its page.
		ArrayList real = reread.getRealControlDevice(reread.searchZone(zone.getDevice().getAddr()));
		assertTrue(real.contains(unit), real.toString());
		assertEquals(zone.getDevice().getName(), reread.searchZone(zone.getDevice().getAddr()).getName());
	}
}
