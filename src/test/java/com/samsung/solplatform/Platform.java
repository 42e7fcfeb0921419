/*
 * Builds a fresh run directory, opens one socat line per configured channel, limits the serial
 * library to those ports and then runs the program's main. After that a test reaches the
 * controller only through its lines and its ServiceManager. Each construction deletes and rewrites
 * the run data.
 */
package com.samsung.solplatform;

import com.samsung.solplatform.aisleforieps.IEPsManager;
import com.samsung.solplatform.datamanager.InstallationDataMgr;
import com.samsung.solplatform.global.TargetSystemConst;
import com.samsung.solplatform.global.common.Address;
import com.samsung.solplatform.service.ServiceManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: the program started by its main on the stand-in RS485 line, with the run data of
 * stubs/rs485line (its systemconfig.xml or the one given) in target/start (the test settings
 * resource points there).
 */
public class Platform implements AutoCloseable {
	public static final Path RUN = Paths.get("target", "start");
	public static final Address NASA_INDOOR = new Address(1, 1, 0x20, 0, 0, 1);
	public static final Address IM_INDOOR = new Address(0, 2, 0, 0, 0, 1);
	public static final String IM_ONLY = "<Configuration><SerialList><Serial ChannelNo='2' ChannelType='IM' /></SerialList></Configuration>";

	public final ServiceManager serviceManager;
	private final Map<Integer, Line> lines = new HashMap<>();

	public Platform() throws Exception {
		// The path is resolved against the working directory.
		this(new String(Files.readAllBytes(Paths.get("stubs/rs485line/systemconfig.xml")), "UTF-8"));
	}

	/** With more data files: name, content, name, content ... */
	public Platform(String systemconfig, String... files) throws Exception {
		Line.deleteTree(RUN);
		Files.createDirectories(RUN.resolve("data/history"));
		// Extra files come as name/content pairs and are written before systemconfig.xml, so a
		// pair of that name is overwritten.
		for (int i = 0; i < files.length; i += 2)
			Files.write(RUN.resolve("data").resolve(files[i]), files[i + 1].getBytes("UTF-8"));
		Files.write(RUN.resolve("data/systemconfig.xml"), systemconfig.getBytes("UTF-8"));
		Files.copy(Paths.get("stubs/rs485line/dvmInformation.xml"), RUN.resolve("data/dvmInformation.xml"));
		StringBuilder ports = new StringBuilder();
		// Only single-quoted ChannelNo attributes match; each match opens line N and adds its tty
		// end to a colon-separated list.
		Matcher channel = Pattern.compile("ChannelNo='(\\d+)'").matcher(systemconfig);
		while (channel.find()) {
			Line line = new Line(RUN, Integer.parseInt(channel.group(1)));
			lines.put(Integer.parseInt(channel.group(1)), line);
			ports.append(ports.length() == 0 ? "" : ":").append(line.programEnd());
		}
		// RXTX reads this property for the device paths it may open as serial ports, so it is set
		// before main opens the channels.
		System.setProperty("gnu.io.rxtx.SerialPorts", ports.toString());

		SolPlatform.main(new String[0]);
		// The running service manager is taken from the IEPs registry under the name it registers
		// with.
		serviceManager = (ServiceManager) IEPsManager.htObjects.get("COMPONENT_SERVICEMANAGER");
	}

	public Line line(int channelNo) {
		return lines.get(channelNo);
	}

	public Platform awaitNormal() throws InterruptedException {
		// Throws AssertionError if the normal state is not reached within 120 seconds.
		Line.waitFor(() -> serviceManager.getCurrentApplicationStatus() == ServiceManager.APP_STATUS_NORMAL, 120);
		return this;
	}

	public static <T> T unit(Address addr) {
		return (T) InstallationDataMgr.getInstance().searchDevice(addr);
	}

	/** The data directories of a test that runs parts of the program without its start. */
	public static Path dataDir(String name) throws Exception {
		Path data = Paths.get("target", name, "data").toAbsolutePath();
		Line.deleteTree(data);
		Files.createDirectories(data.resolve("history"));
		// Points the default and history save paths here, each ending in a slash, without reading
		// targetsystem.properties.
		TargetSystemConst.htTargetSystem.put("APP_SAVE_DATA_DEFAULT_PATH", data + "/");
		TargetSystemConst.htTargetSystem.put("APP_SAVE_DATA_HISTORY_PATH", data.resolve("history") + "/");
		return data;
	}

	public void close() {
		// The service manager is destroyed before the socat processes are killed.
		serviceManager.destroy();
		for (Line line : lines.values())
			line.close();
	}
}
