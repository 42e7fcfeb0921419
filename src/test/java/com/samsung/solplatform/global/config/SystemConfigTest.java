/*
 * Reads systemconfig.xml written by each test into a fresh data directory and checks the static
 * tables and fields that readXML fills. Those tables outlive a test, so they are emptied before
 * each read.
 */
package com.samsung.solplatform.global.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.samsung.solplatform.Platform;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The settings in systemconfig.xml, read through the XML stand-in. */
class SystemConfigTest {

	/**
	 * dataDir points the save path at target/systemconfig/data, where readXML then finds the file.
	 */
	private static void read(String xml) throws Exception {
		Path data = Platform.dataDir("systemconfig");
		Files.write(data.resolve("systemconfig.xml"), xml.getBytes("UTF-8"));
		// Cleared so the sizes asserted count only this read's entries.
		SystemConfig.htSerialInfo.clear();
		SystemConfig.htUserInfo.clear();
		SystemConfig.readXML();
	}

	@Test
	void readsChannelsAndUsers() throws Exception {
		read("<?xml version='1.0' encoding='UTF-8'?>\n<Configuration>\n <SerialList>\n"
				+ "  <Serial ChannelNo='1' polar='true' ChannelType='NASA' >\n"
				+ "   <NasaProperties myNetAddress='23759' isMaster='false' />\n  </Serial>\n"
				+ "  <!-- legacy -->\n  <Serial ChannelNo='3' polar='false' ChannelType='IM' />\n </SerialList>\n"
				+ " <UserInfoList><UserInfo id='kim' password='1234' description='Kim &amp; Lee' /></UserInfoList>\n"
				+ " <Default MyAddress='2' Language='de' />\n</Configuration>\n");

		// The XML comment between the channels adds no entry. Type NASA reads as 2 and IM as 0,
		// and the escaped ampersand arrives decoded.
		assertEquals(2, SystemConfig.htSerialInfo.size());
		SerialInfo nasa = (SerialInfo) SystemConfig.htSerialInfo.get(1);
		assertEquals(2, nasa.getType());
		assertEquals(23759, nasa.getNetAddress());
		assertEquals(false, nasa.isMaster());
		SerialInfo im = (SerialInfo) SystemConfig.htSerialInfo.get(3);
		assertEquals(0, im.getType());
		assertEquals(false, im.isPolar());

		assertEquals(1, SystemConfig.htUserInfo.size());
		UserInfo user = (UserInfo) SystemConfig.htUserInfo.get("kim");
		assertEquals("1234", user.getPassword());
		assertEquals("Kim & Lee", user.getDescription());
		assertEquals(2, SystemConfig.myAddress);
		assertEquals("de", SystemConfig.language);
	}

	@Test
	void emptySerialListGivesTheDefaultNasaChannel() throws Exception {
		// An empty SerialList still yields channel 1 of type 2 and a default admin user.
		read("<Configuration><SerialList/></Configuration>");

		assertEquals(1, SystemConfig.htSerialInfo.size());
		assertEquals(2, ((SerialInfo) SystemConfig.htSerialInfo.get(1)).getType());
		assertEquals("0000", ((UserInfo) SystemConfig.htUserInfo.get("admin")).getPassword());
	}
}
