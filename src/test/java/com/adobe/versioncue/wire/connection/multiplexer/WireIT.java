package com.adobe.versioncue.wire.connection.multiplexer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.impl.HeaderDeserializer;
import com.adobe.versioncue.serialization.impl.HeaderSerializer;
import com.adobe.versioncue.serialization.impl.MethodSerializer;
import com.adobe.versioncue.tomcat.TestServer;
import com.adobe.versioncue.wire.asset.dto.CreateProjectDTO;
import com.adobe.versioncue.wire.asset.instruction.dto.AdditionalParamInstructionDTO;
import com.adobe.versioncue.wire.asset.instruction.dto.UpdateInstructionDTO;
import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;
import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;
import com.adobe.versioncue.wire.connection.shared.multiplexer.DataFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.Frame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.httpclient.ChunkedInputStream;
import org.apache.commons.httpclient.ChunkedOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The wire protocol on the configured server, through a client made of the project's own
 * multiplexer (it is symmetric) over one chunked POST to /wire/, as the servlet connects the
 * server's: mount lists the user's projects, create makes one, the next mount lists it; an
 * unknown method is refused; a wrong password gets 401.
 */
public class WireIT {

	@BeforeClass
	public static void plugins() {
		MultiplexerTest.plugins();
	}

	@Test
	public void mountCreateProjectAndMountAgain() throws Exception {
		Client client = new Client(TestServer.configured(), TestServer.ADMIN, TestServer.PASSWORD);
		try {
			assertEquals(200, client.status);
			String name = "Wire " + System.currentTimeMillis();
			List<Object> created = client.call("wire.asset.create_1",
					new CreateProjectDTO(name, "com.adobe.versioncue", "made over the wire", false, null));
			assertEquals(Arrays.asList(name), names(created));

			List<Object> mounted = client.call("wire.asset.mount_1");
			assertTrue(names(mounted) + " without " + name, names(mounted).contains(name));
			assertTrue("no server id", mounted.get(mounted.size() - 1) instanceof AdditionalParamInstructionDTO);

			try {
				client.call("wire.asset.nothing_1");
				fail("an unknown method ran");
			} catch (ConnectionException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("unknown method"));
			}
		} finally {
			client.close();
		}
	}

	@Test
	public void wrongPasswordGets401() throws Exception {
		Client client = new Client(TestServer.configured(), TestServer.ADMIN, "wrong");
		client.close();
		assertEquals(401, client.status);
	}

	/**
	 * Makes a shared project over the wire as a current client makes one: with its documents folder,
	 * the only place where files go (the WebDAV and sync tests start from it).
	 */
	public static void createProject(TestServer server, String name) throws Exception {
		createProject(server, name, true);
	}

	/** Makes a project over the wire as above, shared or not. */
	public static void createProject(TestServer server, String name, boolean shared) throws Exception {
		plugins();
		Client client = new Client(server, TestServer.ADMIN, TestServer.PASSWORD);
		try {
			CustomParameterDTO current = new CustomParameterDTO("client",
					Collections.<String, Object> singletonMap("createCS2Project", Boolean.TRUE));
			assertEquals(Arrays.asList(name), names(client.call("wire.asset.create_1",
					new CreateProjectDTO(name, "com.adobe.versioncue", "made over the wire", shared, current))));
		} finally {
			client.close();
		}
	}

	/** The names of the assets that the update instructions carry, in order. */
	private static List<String> names(List<Object> instructions) {
		List<String> names = new ArrayList<String>();
		for (Object instruction : instructions) {
			if (instruction instanceof UpdateInstructionDTO) {
				names.add(((UpdateInstructionDTO) instruction).getIdentificationSectionDTO().getName());
			}
		}
		return names;
	}

	/** A multiplexed connection to the server's /wire/ over one HTTP request. */
	static class Client {
		final int status;
		private final Socket socket;
		private final Multiplexer multiplexer = new Multiplexer(new HashMap<String, String>());

		Client(TestServer server, String user, String password) throws Exception {
			socket = new Socket("localhost", server.port());
			OutputStream out = socket.getOutputStream();
			String credentials = new String(Base64.encodeBase64((user + ":" + password).getBytes("UTF-8")), "US-ASCII");
			out.write(("POST /wire/ HTTP/1.1\r\nHost: localhost\r\nversion: 1.0\r\nAuthorization: Basic " + credentials
					+ "\r\nContent-Type: application/octet-stream\r\nTransfer-Encoding: chunked\r\n\r\n").getBytes("US-ASCII"));
			out.flush();
			InputStream in = socket.getInputStream();
			status = Integer.parseInt(line(in).split(" ")[1]);
			while (line(in).length() > 0) {
				// the headers: the body is chunked
			}
			if (status != 200) {
				return;
			}
			final javax.servlet.http.HttpServletRequest request = MultiplexerTest.request(new ChunkedInputStream(in));
			// a cache of one byte: each write goes out as a chunk at once (flush leaves the cache as it is)
			final javax.servlet.http.HttpServletResponse response = MultiplexerTest.response(new ChunkedOutputStream(out, 1));
			new Thread() {
				public void run() {
					try {
						Context.run(new IContextRunnable() {
							public Object run() {
								try {
									multiplexer.connect(request, response);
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
			}.start();
			for (int i = 0; i < 100 && !multiplexer.isConnected(); i++) {
				Thread.sleep(100);
			}
			assertTrue("not connected", multiplexer.isConnected());
		}

		/**
		 * Runs a method on a channel of its own: the request goes in the job's first data frame, the
		 * results come back as a header and an object stream of (1, result)... 0.
		 */
		List<Object> call(String method, final IParameter... parameters) throws Exception {
			final MultiplexerChannel channel = multiplexer.createChannel();
			try {
				ByteArrayOutputStream request = new ByteArrayOutputStream();
				new MethodSerializer(new HeaderSerializer(request), request).serializeMethod(method, new IParameterIterator<IParameter>() {
					private final Iterator<IParameter> it = Arrays.asList(parameters).iterator();

					public boolean hasNext() {
						return it.hasNext();
					}

					public IParameter next() {
						return it.next();
					}

					public void remove() {
						throw new UnsupportedOperationException();
					}
				});
				byte[] b = request.toByteArray();
				channel.sendFrame(new DataFrame(channel.getRemoteChannelId(), (byte) 1, b, 0, b.length));

				InputStream in = new InputStream() {
					private byte[] buffer = new byte[0];
					private int off;

					public int read() throws IOException {
						byte[] one = new byte[1];
						return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
					}

					public int read(byte[] b, int o, int len) throws IOException {
						while (off == buffer.length) {
							Frame frame = channel.receiveFrame();
							if (frame.getFrameType() == 9) {
								return -1;
							}
							if (frame.getFrameType() == 0) { // the others tell the job's progress
								buffer = ((DataFrame) frame).getFrameContent();
								off = 0;
							}
						}
						int n = Math.min(len, buffer.length - off);
						System.arraycopy(buffer, off, b, o, n);
						off += n;
						return n;
					}
				};
				HeaderDeserializer.getHeaderDeserializer(in).deserializeHeader();
				ObjectInputStream objects = new ObjectInputStream(in);
				List<Object> results = new ArrayList<Object>();
				while (objects.readByte() == 1) {
					results.add(objects.readObject());
				}
				return results;
			} finally {
				multiplexer.closeChannel(channel);
			}
		}

		void close() throws IOException {
			if (multiplexer.isConnected()) {
				multiplexer.disconnect();
			}
			socket.close();
		}

		private static String line(InputStream in) throws IOException {
			StringBuilder line = new StringBuilder();
			for (int c; (c = in.read()) != '\n' && c >= 0;) {
				if (c != '\r') {
					line.append((char) c);
				}
			}
			return line.toString();
		}
	}
}
