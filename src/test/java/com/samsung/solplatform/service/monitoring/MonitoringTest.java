package com.samsung.solplatform.service.monitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.samsung.solplatform.Line;
import com.samsung.solplatform.Platform;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.global.dataenum.OpMode;

import org.junit.jupiter.api.Test;

/** A legacy IM channel is polled cycle after cycle, its replies update the units, and they are controlled. */
class MonitoringTest {

	@Test
	void pollsTheImChannelAndItsReplyChangesTheUnit() throws Exception {
		try (Platform platform = new Platform(Platform.IM_ONLY).awaitNormal()) {
			Line im = platform.line(2);
			IndoorUnit unit = Platform.unit(Platform.IM_INDOOR);

			// a B5 poll to interface module 0 each cycle
			Line.waitFor(() -> im.count("32 F0 D0 B5") >= 3, 20);
			// The first frame on the line must be exactly the broadcast B5 poll.
			assertEquals(Line.legacy("F0 D0 B5 B2 FF FF FF FF FF 20 0A"), im.received().substring(0, 50));

			// its reply: one indoor unit (address 0) on, cooling, set 22, room 27; no outdoor unit, no error
			im.write(Line.legacy("D0 F0 B5 00 01  00 4D 52 4B 4B 00 04 00 00 00 00  00 00 00  00"));
			// All values arrive in one reply, so once room 27 shows, the rest are set.
			Line.waitFor(() -> unit.getIndoorRoomTemp() == 27, 10);
			assertEquals(22, unit.getIndoorSetTemp());
			assertEquals(1, unit.getIndoorOnOff());
			assertEquals(OpMode.INDOOR_COOL, unit.getIndoorOpMode());

			// a control of the unit goes out as an IM command (A0 / B0); with no reply on the line
			// each queued packet first waits out its time-out (15 s for a command)
			Line.Mark sent = im.mark();
			ControlParam param = new ControlParam();
			param.addControl(2, 0);
			param.addTarget(unit);
			platform.serviceManager.controlDevices(param);
			// Either command kind counts. 20 s leaves room for the 15 s time-out of a packet
			// queued before it.
			Line.waitFor(() -> sent.count("32 F0 D0 B0") + sent.count("32 F0 D0 A0") >= 1, 20);
			// The model changes before any reply from the unit.
			assertEquals(0, unit.getIndoorOnOff());
		}
	}
}
