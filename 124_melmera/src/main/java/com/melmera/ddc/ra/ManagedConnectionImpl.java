package com.melmera.ddc.ra;

import com.melmera.ddc.log.LogMgr;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.security.auth.Subject;
import javax.transaction.xa.XAResource;

/**
 * Managed connection of the resource adapter. It stands for one EIS (engine) transaction: its
 * LocalTransactionImpl, which the application server begins, commits and rolls back with the
 * container transaction. The connection handles it gives out are ConnectionImpl instances.
 */
public class ManagedConnectionImpl implements ManagedConnection {

	private static final String m_cname = ManagedConnectionImpl.class.getName();

	private final LocalTransactionImpl m_localTx;
	private final ArrayList m_handles = new ArrayList();
	private final ArrayList m_listeners = new ArrayList();
	private PrintWriter m_logWriter = null;

	/**
	 * Gives out a new handle. The transaction modes and container transaction of the request are
	 * handed to the local transaction, which begins with them.
	 */
	public Object getConnection(Subject subject, ConnectionRequestInfo info) throws ResourceException {
		if (info instanceof ConnectionInfo) {
			m_localTx.setConnectionInfo((ConnectionInfo) info);
		}
		ConnectionImpl handle = new ConnectionImpl(this);
		synchronized (m_handles) {
			m_handles.add(handle);
		}
		return handle;
	}

	/**
	 * Invalidates the handles, before the connection is discarded.
	 */
	public void destroy() throws ResourceException {
		cleanup();
	}

	/**
	 * Invalidates the handles, before the connection goes back to the pool.
	 */
	public void cleanup() throws ResourceException {
		synchronized (m_handles) {
			for (Iterator it = m_handles.iterator(); it.hasNext(); ) {
				((ConnectionImpl) it.next()).invalidate();
			}
			m_handles.clear();
		}
	}

	/**
	 * Moves a handle of another managed connection to this one.
	 */
	public void associateConnection(Object connection) throws ResourceException {
		ConnectionImpl handle = (ConnectionImpl) connection;
		handle.dissociate();
		handle.setManagedConnection(this);
		synchronized (m_handles) {
			m_handles.add(handle);
		}
	}

	public void addConnectionEventListener(ConnectionEventListener listener) {
		synchronized (m_listeners) {
			m_listeners.add(listener);
		}
	}

	public void removeConnectionEventListener(ConnectionEventListener listener) {
		synchronized (m_listeners) {
			m_listeners.remove(listener);
		}
	}

	/**
	 * The engine takes part in container transactions through local transactions only.
	 *
	 * @throws NotSupportedException always.
	 */
	public XAResource getXAResource() throws ResourceException {
		throw new NotSupportedException("XA transactions are not supported; use local transactions");
	}

	public LocalTransaction getLocalTransaction() {
		return m_localTx;
	}

	/**
	 * The adapter publishes no metadata.
	 *
	 * @throws NotSupportedException always.
	 */
	public ManagedConnectionMetaData getMetaData() throws ResourceException {
		throw new NotSupportedException("Managed connection metadata is not supported");
	}

	public void setLogWriter(PrintWriter logWriter) {
		m_logWriter = logWriter;
	}

	public PrintWriter getLogWriter() {
		return m_logWriter;
	}

	/**
	 * Takes back a handle the application closed, and tells the application server.
	 */
	final void close(ConnectionImpl handle) {
		LogMgr.trace().log(m_cname, "close",
		"Connection handle closed:", handle);
		synchronized (m_handles) {
			m_handles.remove(handle);
		}
		ConnectionEvent event = new ConnectionEvent(this, ConnectionEvent.CONNECTION_CLOSED);
		event.setConnectionHandle(handle);
		ConnectionEventListener[] listeners = getListeners();
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].connectionClosed(event);
		}
	}

	/**
	 * Forgets a handle that moves to another managed connection.
	 */
	final void dissociate(ConnectionImpl handle) {
		synchronized (m_handles) {
			m_handles.remove(handle);
		}
	}

	/**
	 * Tells the application server that the local transaction was rolled back by the adapter
	 * itself.
	 */
	public final void notifyOnRollback() {
		ConnectionEvent event = new ConnectionEvent(this, ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK);
		ConnectionEventListener[] listeners = getListeners();
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].localTransactionRolledback(event);
		}
	}

	private final ConnectionEventListener[] getListeners() {
		synchronized (m_listeners) {
			return (ConnectionEventListener[]) m_listeners.toArray(new ConnectionEventListener[m_listeners.size()]);
		}
	}

	public ManagedConnectionImpl() {
		m_localTx = new LocalTransactionImpl(this);
	}
}
