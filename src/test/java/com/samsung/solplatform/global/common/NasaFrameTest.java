/*
 * Parses NASA frames from hex text on channel 1 and checks the SA, DA, command field and message
 * sets. A parsed frame is then built back and given its CRC. The Line helpers build frames with
 * correct length and CRC, so each test writes only the body.
 */
package com.samsung.solplatform.global.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.samsung.solplatform.Line;
import com.samsung.solplatform.comunicationmanager.maker.MakerForNASA;

import org.junit.jupiter.api.Test;

/** The NASA frame rules: layout, message-set types and CRC. */
class NasaFrameTest {
	/**
	 * The length 0x12 = 18 counts the 14 body bytes plus 4; 7D 18 is the CRC and 0x00F5 = 245 is
	 * the room temperature 24.5.
	 */
	static final String ROOM_TEMP = "32 00 12 20 00 00 B0 FF FF C0 14 01 01 42 03 00 F5 7D 18 34";

	@Test
	void frameIsParsedAndBuiltBackWithItsCrc() {
		NasaPacket packet = new NasaPacket(Line.bytes(ROOM_TEMP), 1);
		assertEquals(new Address(1, 1, 0x20, 0, 0, 0), packet.getSa());
		assertTrue(packet.getDa().isBroadcastAddress());
		assertEquals(1, packet.getCommandSet().getPT());
		assertEquals(4, packet.getCommandSet().getDT());
		assertEquals(1, packet.getCommandSet().getPN());
		NasaMessageSet roomTemp = (NasaMessageSet) packet.getMessageSetList().getFirst();
		assertEquals(0x4203, roomTemp.getMessageId());
		assertArrayEquals(new byte[] { 0x00, (byte) 0xF5 }, roomTemp.getData());

		byte[] built = packet.toByte();
		// makeCRC fills in the built bytes, so one comparison covers both layout and CRC.
		new MakerForNASA(null, null).makeCRC(built);
		assertEquals(ROOM_TEMP, Line.hex(built));
	}

	@Test
	void messageSetTypesTakeTheirLengths() {
		// ENUM 0x4000 (1 byte), VARIABLE 0x4301 (2, index over 255), LONG 0x0401 (4)
		NasaPacket packet = new NasaPacket(Line.bytes(Line.nasa(
				"20 00 00 B0 FF FF C0 14 01 03 40 00 01 43 01 12 34 04 01 00 20 00 05")), 1);
		// The count byte 03 after packet number 01 announces three sets, and each set's length
		// follows from its message id.
		Object[] sets = packet.getMessageSetList().toArray();
		assertEquals(3, sets.length);
		int[] ids = { 0x4000, 0x4301, 0x0401 };
		String[] data = { "01", "12 34", "00 20 00 05" };
		for (int i = 0; i < sets.length; i++) {
			assertEquals(ids[i], ((NasaMessageSet) sets[i]).getMessageId());
			assertEquals(data[i], Line.hex(((NasaMessageSet) sets[i]).getData()));
		}

		// a STRUCTURE (0x0605, a name) takes the rest of the frame
		packet = new NasaPacket(Line.bytes(Line.nasa("20 00 00 B0 FF FF C0 14 02 01 06 05 41 42 43")), 1);
		// With count 01, the structure takes every byte after its id.
		NasaMessageSet name = (NasaMessageSet) packet.getMessageSetList().getFirst();
		assertEquals(0x0605, name.getMessageId());
		assertEquals("41 42 43", Line.hex(name.getData()));
	}

	/**
	 * tokenizer reports false instead of returning a partial packet.
	 */
	@Test
	void truncatedFrameIsRefused() {
		// cut short in its first message set, or before it
		assertFalse(new NasaPacket().tokenizer(Line.bytes("32 00 10 20 00 00 B0 FF FF C0 14 01 01 42 03 00"), 1));
		assertFalse(new NasaPacket().tokenizer(Line.bytes("32 00 10 20 00 00 B0 FF FF C0 14 01"), 1));
	}

	@Test
	void packetNumbersDoNotRepeatWhenTheyWrap() {
		// 300 consecutive fields cover more than the 256 values of a byte, so the check crosses
		// the wrap at least once.
		byte last = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3).getPN();
		for (int i = 0; i < 300; i++) {
			byte pn = new NasaCommandField((byte) 1, (byte) 2, (byte) 0, (byte) 1, (byte) 3).getPN();
			assertNotEquals(last, pn);
			last = pn;
		}
	}
}
