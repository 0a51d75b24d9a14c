package com.adobe.versioncue.internal.nativecomm.io;

import com.adobe.versioncue.internal.nativecomm.NativeService;
import com.adobe.versioncue.nativecomm.NativeCommException;
import com.adobe.versioncue.nativecomm.ServiceAbortException;
import com.adobe.versioncue.nativecomm.io.IConnection;
import com.adobe.versioncue.nativecomm.io.IConnectionFactory;

import java.util.LinkedList;

/**
 * Hands out at most maxConnections connections of a service at a time, reusing idle ones and
 * opening new ones through the factory. Callers beyond the limit wait.
 */
public final class ConnectionPool {

	private final NativeService					service;
	private final IConnectionFactory			factory;
	private final LinkedList<IConnection>		idle = new LinkedList<IConnection>();
	private int									inUse;
	private boolean								disposed;

	public ConnectionPool(NativeService service, IConnectionFactory factory) {
		this.service = service;
		this.factory = factory;
	}

	public IConnection aquireConnection() throws NativeCommException {
		synchronized (this) {
			while (!disposed && idle.isEmpty() && inUse >= service.maxConnections()) {
				try {
					wait();
				}
				catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
					throw new ServiceAbortException("Interrupted waiting for a connection <" + service.id() + ">", ie);
				}
			}
			if (disposed)
				throw new ServiceAbortException("Service disposed <" + service.id() + ">");
			inUse++;
			if (!idle.isEmpty())
				return idle.removeFirst();
		}
		// Opening may launch a helper process, so it runs outside the lock.
		boolean opened = false;
		try {
			IConnection con = factory.createConnection();
			opened = true;
			return con;
		}
		finally {
			if (!opened) {
				synchronized (this) {
					inUse--;
					notifyAll();
				}
			}
		}
	}

	/**
	 * A connection that is no longer valid (aborted, or at its request limit) is dropped.
	 */
	public synchronized void releaseConnection(IConnection con) {
		inUse--;
		if (disposed || !con.isValid())
			con.dispose();
		else
			idle.addLast(con);
		notifyAll();
	}

	public synchronized int poolSize() {
		return inUse + idle.size();
	}

	public synchronized boolean isValid() {
		return !disposed;
	}

	public void dispose() {
		synchronized (this) {
			if (disposed)
				return;
			disposed = true;
			while (!idle.isEmpty())
				idle.removeFirst().dispose();
			notifyAll();
		}
		factory.dispose();
	}

}
