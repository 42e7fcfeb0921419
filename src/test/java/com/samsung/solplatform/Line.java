package com.samsung.solplatform;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Test helper: one channel of the stand-in RS485 line, a pty pair made by socat. The program opens
 * ttyN; the test reads and writes lineN.
 */
public class Line implements AutoCloseable {
	private final Process socat;
	private final Path programEnd;
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();
	private final FileOutputStream out;
	private final Thread reader;

	public Line(Path dir, int channelNo) throws Exception {
		programEnd = dir.toAbsolutePath().resolve("tty" + channelNo);
		Path lineEnd = dir.toAbsolutePath().resolve("line" + channelNo);
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + programEnd, "pty,raw,echo=0,link=" + lineEnd)
				.inheritIO().start();
		waitFor(() -> Files.exists(programEnd) && Files.exists(lineEnd), 10);
		FileInputStream in = new FileInputStream(lineEnd.toFile());
		out = new FileOutputStream(lineEnd.toFile());
		reader = new Thread(() -> {
			byte[] buffer = new byte[4096];
			try {
				for (int n; (n = in.read(buffer)) > 0;) {
					synchronized (received) {
						received.write(buffer, 0, n);
					}
				}
			} catch (IOException e) {
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	public String programEnd() {
		return programEnd.toString();
	}

	/** What the program wrote so far, as upper-case hex bytes separated by spaces. */
	public String received() {
		synchronized (received) {
			return hex(received.toByteArray());
		}
	}

	public void write(String hexBytes) throws IOException {
		out.write(bytes(hexBytes));
		out.flush();
	}

	public void close() {
		socat.destroy();
	}

	public static byte[] bytes(String hexBytes) {
		String[] parts = hexBytes.trim().split("\\s+");
		byte[] data = new byte[parts.length];
		for (int i = 0; i < parts.length; i++)
			data[i] = (byte) Integer.parseInt(parts[i], 16);
		return data;
	}

	public static String hex(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data)
			sb.append(sb.length() == 0 ? "" : " ").append(String.format("%02X", b & 0xFF));
		return sb.toString();
	}

	public static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("not reached within " + seconds + " s");
			Thread.sleep(100);
		}
	}

	public static void deleteTree(Path dir) throws IOException {
		if (Files.exists(dir))
			try (Stream<Path> paths = Files.walk(dir)) {
				paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
	}
}
