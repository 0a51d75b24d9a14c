/*
 * Runs two Multiplexer sides over a loopback socket pair, each connecting on its own thread
 * through a servlet request and response that wrap its socket's streams. The setup starts both
 * sides and waits until they are connected. Each test then opens a channel from side a and takes
 * the matching channel that side b records when the peer's open arrives. The tests push data
 * through MultiplexerOutputStream and MultiplexerInputStream and check frame sizes, empty frames,
 * errors raised on the peer and closing. After each test, side a disconnects and both threads are
 * given time to end before the sockets close.
 */
package com.adobe.versioncue.wire.connection.multiplexer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.wire.asset.dto.IStatusCodes;
import com.adobe.versioncue.wire.connection.ConnectionPlugin;
import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * Two multiplexers joined by a loopback socket pair, each connected the way the servlet connects
 * one: frames sent through one are read back from the other.
 */
public class MultiplexerTest {

	/** A multiplexer that hands out the channels its peer opens. */
	static class Side extends Multiplexer {
		/**
		 * Holds the channels made for the peer's opens until nextOpened takes them; the blocking
		 * queue lets the test wait for one.
		 */
		final BlockingQueue<MultiplexerChannel> opened = new LinkedBlockingQueue<MultiplexerChannel>();
		/**
		 * The thread running connect, joined after each test.
		 */
		Thread thread;

		Side() {
			super(new HashMap<String, String>());
		}

		@Override
		public synchronized MultiplexerChannel createChannelCalled(byte remoteChannelId) throws ConnectionException {
			// The channel comes from the Multiplexer as usual and is only recorded afterwards, so
			// the side otherwise behaves as an ordinary one.
			MultiplexerChannel channel = super.createChannelCalled(remoteChannelId);
			opened.add(channel);
			return channel;
		}

		MultiplexerChannel nextOpened() throws InterruptedException {
			// Waits up to 10 seconds, so a lost open fails the test instead of hanging it.
			MultiplexerChannel channel = opened.poll(10, TimeUnit.SECONDS);
			assertNotNull("peer channel not opened", channel);
			return channel;
		}
	}

	private Socket socketA, socketB;
	private Side a, b;

	/**
	 * Outside the platform the plug-ins the multiplexer reaches get their bundle and preferences
	 * from here: the connection plug-in logs under its bundle's name, and the context's user goes
	 * through the model's wrap manager, which takes its cache size from the model's preferences.
	 */
	@BeforeClass
	public static void plugins() {
		new ConnectionPlugin() {
			@Override
			public Bundle getBundle() {
				// Only getSymbolicName is answered, with the plug-in's ID; any other Bundle call
				// throws, naming the method, so an unexpected use shows at once.
				return (Bundle) Proxy.newProxyInstance(MultiplexerTest.class.getClassLoader(), new Class[] { Bundle.class },
						new InvocationHandler() {
							public Object invoke(Object proxy, Method method, Object[] args) {
								if (method.getName().equals("getSymbolicName")) {
									return ConnectionPlugin.ID;
								}
								throw new UnsupportedOperationException(method.getName());
							}
						});
			}
		};
		new ModelPlugin() {
			@Override
			public IPreferences getPreferences() {
				return (IPreferences) Proxy.newProxyInstance(MultiplexerTest.class.getClassLoader(),
						new Class[] { IPreferences.class }, new InvocationHandler() {
							public Object invoke(Object proxy, Method method, Object[] args) {
								// Only getInt for "cachesize" is answered, with 100; any other
								// preference call throws.
								if (method.getName().equals("getInt") && "cachesize".equals(args[0])) {
									return Integer.valueOf(100);
								}
								throw new UnsupportedOperationException(method.getName());
							}
						});
			}
		};
	}

	@Before
	public void connect() throws Exception {
		// Port 0 takes any free port, and a backlog of one suffices for the single client; the
		// listener is closed once the pair is accepted.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		socketA = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
		socketB = server.accept();
		server.close();
		// start returns at once because connect runs on the side's own thread, so both sides are
		// connecting together.
		a = start(socketA);
		b = start(socketB);
		long end = System.currentTimeMillis() + 10000;
		// The connected flags alone are not enough: the event communication must be set on both
		// sides too, all within 10 seconds.
		while (!(a.isConnected() && b.isConnected() && a.getEventCommunication() != null && b.getEventCommunication() != null)) {
			assertTrue("not connected", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	@After
	public void disconnect() throws Exception {
		// Only a is disconnected; b's thread is expected to end from that, and each join gives up
		// after 10 seconds without failing.
		a.disconnect();
		a.thread.join(10000);
		b.thread.join(10000);
		socketA.close();
		socketB.close();
	}

	private static Side start(final Socket socket) throws IOException {
		final Side side = new Side();
		// connect can reach the socket only through the request's getInputStream and the
		// response's getOutputStream; any other call on them throws.
		final HttpServletRequest request = request(socket.getInputStream());
		final HttpServletResponse response = response(socket.getOutputStream());
		side.thread = new Thread(new Runnable() {
			public void run() {
				try {
					// connect runs inside a Context with the English locale; a failure ends only
					// this thread, which the test sees as the connect wait timing out.
					Context.run(new IContextRunnable() {
						public Object run() {
							try {
								side.connect(request, response);
							} catch (ConnectionException e) {
								throw new IllegalStateException(e);
							}
							return null;
						}
					}, Locale.ENGLISH);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
		side.thread.start();
		return side;
	}

	@Test
	public void dataCrossesBothWaysInFramesOfAtMost64K() throws Exception {
		MultiplexerChannel channelA = a.createChannel();
		MultiplexerChannel channelB = b.nextOpened();
		// Each side's remote id is the other side's local id.
		assertEquals(channelA.getChannelId(), channelB.getRemoteChannelId());
		assertEquals(channelB.getChannelId(), channelA.getRemoteChannelId());

		// 150000 bytes go out as frames of 65536, 65536 and 18928 bytes
		byte[] request = new byte[150000];
		for (int i = 0; i < request.length; i++) {
			// Multiplying by 31 varies the bytes, so misplaced or repeated data changes the
			// comparison.
			request[i] = (byte) (i * 31);
		}
		OutputStream out = new MultiplexerOutputStream(channelA);
		out.write(request);
		InputStream in = new MultiplexerInputStream(channelB);
		byte[] received = new byte[request.length];
		// Three reads are expected, one per frame: 65536 + 65536 + 18928 = 150000, and the fourth
		// slot must stay 0.
		int[] reads = new int[4];
		int n = 0, off = 0;
		while (off < received.length) {
			int read = in.read(received, off, received.length - off);
			assertTrue(read > 0);
			reads[n++] = read;
			off += read;
		}
		assertArrayEquals(request, received);
		assertArrayEquals(new int[] { 65536, 65536, 18928, 0 }, reads);

		// The same channel pair carries data back; byte -1 reads as 255 because read() gives
		// unsigned values.
		new MultiplexerOutputStream(channelB).write(new byte[] { 1, 2, -1 });
		InputStream answer = new MultiplexerInputStream(channelA);
		assertEquals(1, answer.read());
		assertEquals(2, answer.read());
		assertEquals(255, answer.read());
	}

	@Test
	public void singleByteReadPassesOverAnEmptyDataFrame() throws Exception {
		MultiplexerChannel channelA = a.createChannel();
		MultiplexerChannel channelB = b.nextOpened();
		OutputStream out = new MultiplexerOutputStream(channelA);
		// The empty write comes first, so read() must pass on to the frame holding 7 rather than
		// end there.
		out.write(new byte[0]);
		out.write(7);
		assertEquals(7, new MultiplexerInputStream(channelB).read());
	}

	@Test
	public void errorOfAJobIsRaisedOnThePeerWithItsCodeAndMessage() throws Exception {
		MultiplexerChannel channelA = a.createChannel();
		MultiplexerChannel channelB = b.nextOpened();
		// The reader on channelA is already blocked when the error is raised, so the exception
		// must reach a waiting read.
		BlockingQueue<Object> result = readOneByte(channelA);
		MultiplexerConnection connection = new MultiplexerConnection(b, channelB, new ProgressMonitorHandler(channelB), 0);
		// The error on b's channel closes that channel and is sent to the peer, whose read throws
		// it with the same code and message.
		connection.handleException(new ConnectionException(IStatusCodes.STATUS_ASSET_LOCKED, "locked"));
		assertTrue(channelB.isClosed());
		ConnectionException e = (ConnectionException) result.poll(10, TimeUnit.SECONDS);
		assertEquals(IStatusCodes.STATUS_ASSET_LOCKED, e.getCode());
		assertEquals("locked", e.getMessage());
		assertTrue(channelA.isClosed());
	}

	@Test
	public void readerBlockedOnAChannelSeesEndOfStreamWhenThePeerClosesIt() throws Exception {
		MultiplexerChannel channelA = a.createChannel();
		MultiplexerChannel channelB = b.nextOpened();
		BlockingQueue<Object> result = readOneByte(channelB);
		// The close comes from side a while side b's read waits; the read must end with -1 and b's
		// channel must be closed.
		a.closeChannel(channelA);
		assertEquals(Integer.valueOf(-1), result.poll(10, TimeUnit.SECONDS));
		assertTrue(channelB.isClosed());
	}

	/**
	 * Reads one byte on another thread, which is blocked waiting for a frame when this returns.
	 * The queue gets the byte read or the exception thrown.
	 */
	private static BlockingQueue<Object> readOneByte(final MultiplexerChannel channel) throws InterruptedException {
		final BlockingQueue<Object> result = new LinkedBlockingQueue<Object>();
		Thread reader = new Thread(new Runnable() {
			public void run() {
				try {
					result.add(Integer.valueOf(new MultiplexerInputStream(channel).read()));
				} catch (IOException e) {
					result.add(e);
				}
			}
		});
		reader.start();
		// WAITING shows the reader has parked inside read, so the event under test happens while
		// it waits.
		while (reader.getState() != Thread.State.WAITING) {
			Thread.sleep(10);
		}
		return result;
	}

	/**
	 * Only getInputStream is answered, with a ServletInputStream that passes reads and close
	 * straight to the socket stream.
	 */
	static HttpServletRequest request(final InputStream in) {
		final ServletInputStream stream = new ServletInputStream() {
			public int read() throws IOException {
				return in.read();
			}

			public int read(byte[] b, int off, int len) throws IOException {
				return in.read(b, off, len);
			}

			public void close() throws IOException {
				in.close();
			}
		};
		return (HttpServletRequest) Proxy.newProxyInstance(MultiplexerTest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getInputStream")) {
							return stream;
						}
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	/**
	 * Only getOutputStream is answered, with a ServletOutputStream that passes writes, flush and
	 * close straight to the socket stream.
	 */
	static HttpServletResponse response(final OutputStream out) {
		final ServletOutputStream stream = new ServletOutputStream() {
			public void write(int b) throws IOException {
				out.write(b);
			}

			public void write(byte[] b, int off, int len) throws IOException {
				out.write(b, off, len);
			}

			public void flush() throws IOException {
				out.flush();
			}

			public void close() throws IOException {
				out.close();
			}
		};
		return (HttpServletResponse) Proxy.newProxyInstance(MultiplexerTest.class.getClassLoader(),
				new Class[] { HttpServletResponse.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getOutputStream")) {
							return stream;
						}
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}
}
