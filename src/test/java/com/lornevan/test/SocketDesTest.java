/*
 * Tests zjh's socket calls against a loopback server, and that decode reverses encode.
 */
package com.lornevan.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lornevan.zjh.zjh;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SocketDesTest extends GameTestBase {

	@Test
	public void socketSendsWhatItIsGiven() throws Exception {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		ExecutorService server = Executors.newSingleThreadExecutor();
		// Port 0 picks a free port. The server thread reads until the client closes, so received
		// completes only after CloseSocket.
		try (ServerSocket listening = new ServerSocket(0, 1, loopback)) {
			Future<String> received = server.submit(() -> {
				try (Socket peer = listening.accept(); InputStream in = peer.getInputStream()) {
					ByteArrayOutputStream all = new ByteArrayOutputStream();
					in.transferTo(all);
					return all.toString(StandardCharsets.UTF_8);
				}
			});
			zjh.CreateSocket(listening.getLocalPort(), loopback.getHostAddress());
			// The two sends arrive as one stream with nothing added between them, so the expected
			// text is the plain concatenation.
			zjh.SendSocket("ready ");
			zjh.SendSocket("出牌");
			zjh.CloseSocket();
			assertEquals("ready 出牌", received.get(10, TimeUnit.SECONDS));
			int closed;
			// Opening and closing a server gives a port with nothing listening, where CreateSocket
			// must throw IOException.
			try (ServerSocket gone = new ServerSocket(0, 1, loopback)) {
				closed = gone.getLocalPort();
			}
			assertThrows(IOException.class, () -> zjh.CreateSocket(closed, loopback.getHostAddress()));
		} finally {
			server.shutdownNow();
		}
	}

	@Test
	public void desDecodesWhatEncodeWrites() throws Exception {
		String text = "赢三张 round 7";
		// encode takes a key, an eight-character second argument and the text, and returns
		// upper-case hex; decode with the same two arguments gives the text back.
		String hex = zjh.encode("k3y-8byt", "12345678", text);
		assertTrue(hex.matches("[0-9A-F]+"));
		assertEquals(text, zjh.decode("k3y-8byt", "12345678", hex));

		// A five-character key fails, and the thrown exception wraps an InvalidKeyException.
		Exception shortKey = assertThrows(Exception.class, () -> zjh.encode("short", "12345678", text));
		assertTrue(shortKey.getCause() instanceof InvalidKeyException);
	}
}
