package com.samsung.solplatform.service.monitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.samsung.solplatform.Line;
import com.samsung.solplatform.Platform;
import com.samsung.solplatform.datamanager.ControlParam;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.datamanager.data.IndoorUnit;
import com.samsung.solplatform.datamanager.data.PowerIMUnit;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.global.dataenum.OpMode;

import org.junit.jupiter.api.Test;

/** Legacy IM and CAUR channels: the IM channel is polled cycle after cycle, its replies update the units, and they are controlled. */
class MonitoringTest {
	static final String IM_AND_CAUR = "<Configuration><SerialList><Serial ChannelNo='2' ChannelType='IM' />"
			+ "<Serial ChannelNo='3' ChannelType='CAUR' /></SerialList></Configuration>";

	@Test
	void pollsTheImChannelAndItsReplyChangesTheUnit() throws Exception {
		try (Platform platform = new Platform(IM_AND_CAUR).awaitNormal()) {
			Line im = platform.line(2);
			IndoorUnit unit = Platform.unit(Platform.IM_INDOOR);

			// a B5 poll to interface module 0 each cycle
			Line.waitFor(() -> im.count("32 F0 D0 B5") >= 3, 20);
			assertEquals(Line.legacy("F0 D0 B5 B2 FF FF FF FF FF 20 0A"), im.received().substring(0, 50));

			// its reply: one indoor unit (address 0) on, cooling, set 22, room 27; no outdoor unit, no error
			im.write(Line.legacy("D0 F0 B5 00 01  00 4D 52 4B 4B 00 04 00 00 00 00  00 00 00  00"));
			Line.waitFor(() -> unit.getIndoorRoomTemp() == 27, 10);
			assertEquals(22, unit.getIndoorSetTemp());
			assertEquals(1, unit.getIndoorOnOff());
			assertEquals(OpMode.INDOOR_COOL, unit.getIndoorOpMode());

			// errors in the replies: 101 at an unknown address 5 and 500 at the unit, then 201 at the
			// unit alone (both earlier errors gone), then 500 again, which the unit shows
			String noError = "D0 F0 B5 00 01  00 4D 52 4B 4B 00 04 00 00 00 00  00 00 00 ";
			im.write(Line.legacy(noError + " 02  05 00 65  00 01 F4"));
			Line.waitFor(() -> unit.getErrorCode() == 500, 10);
			im.write(Line.legacy(noError + " 01  00 00 C9"));
			Line.waitFor(() -> unit.getErrorCode() == 201, 10);
			im.write(Line.legacy(noError + " 01  00 01 F4"));
			Thread.sleep(1000);
			assertEquals(500, unit.getErrorCode());

			// a power IM (address 10) on the CAUR channel reports channel 1's pulse value (E5), after its width (E4)
			PowerIMUnit powerIm = new PowerIMUnit(new Address(0, 3, 0x10, 255, 255, 51));
			InstallationDataMgr.getInstance().addDevice(powerIm);
			platform.line(3).write(Line.legacy("00 10 10 00 00 00 00 E4 00 02 00 0A"));
			platform.line(3).write(Line.legacy("00 10 10 00 00 00 00 E5 00 02 03 E8"));
			Line.waitFor(() -> powerIm.getPowerChannel(1).getPulseValue() == 1000, 10);
			assertEquals(10, powerIm.getPowerChannel(1).getPulseWidth());

			// a control of the unit goes out as an IM command (A0 / B0); with no reply on the line
			// each queued packet first waits out its time-out (15 s for a command)
			Line.Mark sent = im.mark();
			ControlParam param = new ControlParam();
			param.addControl(2, 0);
			param.addTarget(unit);
			platform.serviceManager.controlDevices(param);
			Line.waitFor(() -> sent.count("32 F0 D0 B0") + sent.count("32 F0 D0 A0") >= 1, 20);
			assertEquals(0, unit.getIndoorOnOff());
		}
	}
}
