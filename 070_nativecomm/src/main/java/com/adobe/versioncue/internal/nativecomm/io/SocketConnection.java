package com.adobe.versioncue.internal.nativecomm.io;

import com.adobe.versioncue.nativecomm.NativeCommException;
import com.adobe.versioncue.nativecomm.ServiceAbortException;
import com.adobe.versioncue.nativecomm.io.IConnection;
import com.adobe.versioncue.nativecomm.msg.BadMessageException;
import com.adobe.versioncue.nativecomm.msg.INCExternalizable;
import com.adobe.versioncue.nativecomm.msg.NCType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * A connection on a socket to a helper; messages go as NCType writes them, one after the other.
 */
final class SocketConnection implements IConnection {

	private final Socket						socket;
	private final DataInputStream				in;
	private final DataOutputStream				out;
	private final int							maxRequests;
	private final SocketConnectionFactory.Helper	helper;
	private int									transactions;
	private boolean								disposed;

	/**
	 * @param maxRequests transactions after which the connection closes, 0 for no limit
	 * @param helper the process at the other end, or null
	 */
	SocketConnection(Socket socket, int maxRequests, SocketConnectionFactory.Helper helper) throws IOException {
		this.socket = socket;
		this.in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		this.maxRequests = maxRequests;
		this.helper = helper;
	}

	public synchronized void beginTransaction() throws NativeCommException {
		if (disposed)
			throw new ServiceAbortException("Connection closed: " + socket);
	}

	public synchronized void endTransaction() {
		transactions++;
		if (maxRequests > 0 && transactions >= maxRequests)
			dispose();
	}

	/**
	 * A blocking socket write has no timeout: the helper reads every request whole.
	 */
	public void write(INCExternalizable message, int timeout) throws NativeCommException {
		try {
			message.externalize().write(out);
			out.flush();
		}
		catch (IOException ioe) {
			throw new ServiceAbortException("Write failed: " + ioe.getMessage(), ioe);
		}
	}

	public NCType read(int timeout) throws NativeCommException {
		try {
			socket.setSoTimeout(timeout);
			return NCType.read(in);
		}
		catch (SocketTimeoutException timedOut) {
			throw new ServiceAbortException("No answer within " + timeout + " ms", timedOut);
		}
		catch (IOException ioe) {
			throw new ServiceAbortException("Read failed: " + ioe.getMessage(), ioe);
		}
		catch (BadMessageException bad) {
			// The rest of the stream cannot be read in step any more.
			dispose();
			throw bad;
		}
	}

	public synchronized boolean isValid() {
		return !disposed;
	}

	public synchronized void dispose() {
		if (disposed)
			return;
		disposed = true;
		try {
			socket.close();
		}
		catch (IOException ignore) {
			// closed anyway
		}
		if (helper != null)
			helper.connectionClosed();
	}

}
