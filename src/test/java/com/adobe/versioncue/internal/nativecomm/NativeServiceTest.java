/*
 * Drives NativeService requests against fake connections made by an in-test factory. Each write on
 * a Connection stores a serialized copy of the request in lastRequest and pops the next script
 * entry, queuing copies of its messages for later reads. A null entry queues nothing, so the next
 * read throws ServiceAbortException as a lost connection. Tests fill script before each request,
 * then check the result, progress callbacks, error reason codes and, through opened, how many
 * connections the service asked for.
 */
package com.adobe.versioncue.internal.nativecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adobe.versioncue.nativecomm.IRequest;
import com.adobe.versioncue.nativecomm.IResult;
import com.adobe.versioncue.nativecomm.NativeCommException;
import com.adobe.versioncue.nativecomm.ServiceAbortException;
import com.adobe.versioncue.nativecomm.ServiceCallException;
import com.adobe.versioncue.nativecomm.io.IConnection;
import com.adobe.versioncue.nativecomm.io.IConnectionFactory;
import com.adobe.versioncue.nativecomm.msg.INCExternalizable;
import com.adobe.versioncue.nativecomm.msg.NCList;
import com.adobe.versioncue.nativecomm.msg.NCMap;
import com.adobe.versioncue.nativecomm.msg.NCString;
import com.adobe.versioncue.nativecomm.msg.NCType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

/**
 * Requests through NativeService over in-memory connections whose far end answers with
 * scripted messages, every message passing through the message writer and reader.
 */
public class NativeServiceTest {

	/** The answers of the far end to the next request, or null to drop the connection. */
	private final LinkedList<NCType[]> script = new LinkedList<NCType[]>();
	/**
	 * Every connection the factory made, in order; tests count them to see whether a connection
	 * was reused or replaced.
	 */
	private final List<Connection> opened = new ArrayList<Connection>();
	/**
	 * The request as last written, after a byte round trip; element 0 holds the command name and
	 * element 1 the parameter map.
	 */
	private NCList lastRequest;

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own service, script
	 * and opened list.
	 */
	private final NativeService service = new NativeService(new ServiceConfig("test"), new IConnectionFactory() {
		public IConnection createConnection() {
			Connection con = new Connection();
			opened.add(con);
			return con;
		}

		public void dispose() {
		}
	});

	/**
	 * Writes the message to bytes and reads it back, so requests and answers both pass through
	 * NCType's wire format and the two sides never share objects.
	 */
	private static NCType copy(NCType message) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		message.write(new DataOutputStream(bytes));
		return NCType.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
	}

	/**
	 * An answer is a list of the message id followed by its map, e.g. answer(MSGID_RESULT, map)
	 * gives [MSGID_RESULT, map].
	 */
	private static NCList answer(int messageId, NCMap map) {
		return new NCList().add(messageId).add(map);
	}

	/**
	 * After dispose marks it invalid, beginTransaction throws ServiceAbortException, so a disposed
	 * connection cannot start another request.
	 */
	private final class Connection implements IConnection {
		private final LinkedList<NCType> incoming = new LinkedList<NCType>();
		private boolean valid = true;

		public void beginTransaction() throws NativeCommException {
			if (!valid)
				throw new ServiceAbortException("closed");
		}

		public void endTransaction() {
		}

		public void write(INCExternalizable message, int timeout) throws NativeCommException {
			try {
				lastRequest = (NCList) copy(message.externalize());
				// Each write takes one script entry; a request with no entry left ends in a
				// RuntimeException that wraps the NoSuchElementException.
				NCType[] answers = script.removeFirst();
				if (answers != null) {
					for (NCType a : answers)
						incoming.add(copy(a));
				}
			}
			catch (NativeCommException e) {
				// Native-comm failures keep their own type; any other exception from copying is
				// wrapped below.
				throw e;
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		public NCType read(int timeout) throws NativeCommException {
			// When nothing is queued the read fails as a lost connection, which is how a null
			// script entry takes effect.
			if (incoming.isEmpty())
				throw new ServiceAbortException("connection lost");
			return incoming.removeFirst();
		}

		public boolean isValid() {
			return valid;
		}

		public void dispose() {
			valid = false;
		}
	}

	@Test
	public void progressThenResult() throws Exception {
		// Two answers to one request, a progress message and then the result; the listener sees
		// the progress before execute returns.
		script.add(new NCType[] {
				answer(IConstants.MSGID_PROGRESS, new NCMap().put("taskname", "scan").put("progress", 0.5)),
				answer(IConstants.MSGID_RESULT, new NCMap().put("isCameraRaw", true)) });
		final List<String> progress = new ArrayList<String>();

		IResult result = service.request("getMainPacket").put("file", "/tmp/a.psd")
				.listener(new IRequest.IListener() {
					public void progressChanged(IRequest request, String taskname, double value) {
						progress.add(taskname + ' ' + value);
					}
				}).execute();

		assertTrue(result.results().getBool("isCameraRaw"));
		// Each progress entry is the task name, a space and the double, so 0.5 prints as "scan
		// 0.5".
		assertEquals("[scan 0.5]", progress.toString());
		assertEquals("getMainPacket", ((NCString) lastRequest.get(0)).string());
		assertEquals("/tmp/a.psd", lastRequest.getMap(1).getString("file"));
		// The two answers still count as one request.
		assertEquals(1, service.totalRequests());
	}

	@Test
	public void errorMessageCarriesReasonCode() throws Exception {
		script.add(new NCType[] { answer(IConstants.MSGID_ERROR,
				new NCMap().put("errReason", "kBridgeIO_XMPBadXML").put("errWhy", "not XML")) });
		try {
			service.request("updateMainPacket").execute();
			fail("error answer");
		}
		catch (ServiceCallException e) {
			assertEquals("kBridgeIO_XMPBadXML", e.reasonCode());
		}
		// the connection stays usable after an error answer
		script.add(new NCType[] { answer(IConstants.MSGID_RESULT, new NCMap()) });
		service.request("updateMainPacket").execute();
		// Still one connection: the error answer did not make the service open another.
		assertEquals(1, opened.size());
	}

	@Test
	public void abortedConnectionIsReplaced() throws Exception {
		// With a null entry the first read after the write fails with ServiceAbortException.
		script.add(null);
		try {
			service.request("createThumbnail").execute();
			fail("connection lost");
		}
		catch (ServiceAbortException expected) {
			// The service disposed the connection that failed.
			assertFalse(opened.get(0).isValid());
		}
		script.add(new NCType[] { answer(IConstants.MSGID_RESULT, new NCMap()) });
		service.request("createThumbnail").execute();
		// The second request needed a fresh connection from the factory.
		assertEquals(2, opened.size());
	}

	@Test
	public void unknownAnswerIsRejected() throws Exception {
		script.add(new NCType[] { answer(7, new NCMap()) });
		// Any NativeCommException subtype satisfies the catch below.
		try {
			service.request("parseRefs").execute();
			fail("unknown message id");
		}
		catch (NativeCommException expected) {
			// not a result, error or progress message
		}
	}

}
