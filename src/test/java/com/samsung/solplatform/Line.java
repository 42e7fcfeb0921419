package com.samsung.solplatform;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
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

	/** From here on: what the program writes after this call. */
	public Mark mark() {
		return new Mark(received().length());
	}

	public class Mark {
		private final int start;

		Mark(int start) {
			this.start = start;
		}

		public String toString() {
			return received().substring(start).trim();
		}

		/** How often these bytes stand in what was written since the mark. */
		public int count(String hexBytes) {
			String all = toString();
			int n = 0;
			for (int i = all.indexOf(hexBytes); i >= 0; i = all.indexOf(hexBytes, i + 1))
				n++;
			return n;
		}

		/** The NASA frames written since the mark. */
		public List<String> frames() {
			byte[] data = toString().isEmpty() ? new byte[0] : bytes(toString());
			List<String> frames = new ArrayList<>();
			for (int i = 0; i + 2 < data.length;) {
				int end = i + ((data[i + 1] & 0xFF) << 8 | (data[i + 2] & 0xFF)) + 2;
				if (data[i] == 0x32 && end <= data.length && data[end - 1] == 0x34) {
					frames.add(hex(Arrays.copyOfRange(data, i, end)));
					i = end;
				} else {
					i++;
				}
			}
			return frames;
		}
	}

	/** Answers each NASA frame the program writes from now on for which the responder gives a frame. */
	public void answer(Function<String, String> responder) {
		Mark mark = mark();
		Thread answering = new Thread(() -> {
			try {
				for (int done = 0;; Thread.sleep(50)) {
					List<String> frames = mark.frames();
					for (; done < frames.size(); done++) {
						String answer = responder.apply(frames.get(done));
						if (answer != null)
							write(answer);
					}
				}
			} catch (Exception e) {
			}
		});
		answering.setDaemon(true);
		answering.start();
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

	/** CRC-16/XMODEM (polynomial 0x1021, initial 0), as the units compute it. */
	public static int crc16(byte[] data, int from, int to) {
		int crc = 0;
		for (int i = from; i < to; i++) {
			crc ^= (data[i] & 0xFF) << 8;
			for (int bit = 0; bit < 8; bit++)
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
		}
		return crc & 0xFFFF;
	}

	/** A NASA frame around its body (SA, DA, command field, count, message sets): 32, length, body, CRC, 34. */
	public static String nasa(String body) {
		byte[] b = bytes(body);
		byte[] frame = new byte[b.length + 6];
		frame[0] = 0x32;
		frame[1] = (byte) ((b.length + 4) >> 8);
		frame[2] = (byte) (b.length + 4);
		System.arraycopy(b, 0, frame, 3, b.length);
		int crc = crc16(frame, 3, b.length + 3);
		frame[b.length + 3] = (byte) (crc >> 8);
		frame[b.length + 4] = (byte) crc;
		frame[b.length + 5] = 0x34;
		return hex(frame);
	}

	/** A legacy (IM, CAUR) frame around its body: 32, body, CRC, length, 34. */
	public static String legacy(String body) {
		byte[] b = bytes(body);
		byte[] frame = new byte[b.length + 6];
		frame[0] = 0x32;
		System.arraycopy(b, 0, frame, 1, b.length);
		int crc = crc16(frame, 1, b.length + 1);
		frame[b.length + 1] = (byte) (crc >> 8);
		frame[b.length + 2] = (byte) crc;
		frame[b.length + 3] = (byte) ((b.length + 4) >> 8);
		frame[b.length + 4] = (byte) (b.length + 4);
		frame[b.length + 5] = 0x34;
		return hex(frame);
	}

	/** How often these bytes stand in all that was received. */
	public int count(String start) {
		return new Mark(0).count(start);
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
