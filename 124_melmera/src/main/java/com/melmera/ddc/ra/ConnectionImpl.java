package com.melmera.ddc.ra;

import com.melmera.ddc.log.LogMgr;

import javax.resource.ResourceException;

public class ConnectionImpl implements Connection {
	private static final String m_cname = ConnectionImpl.class.getName();

	private ManagedConnectionImpl m_mcxn;

	/**
	 * Make a link to the ManagedConnectionImpl from the ConnectionImpl.
	 */
	public final void setManagedConnection(ManagedConnectionImpl mcxn) {
		LogMgr.trace().log(m_cname, "setManagedConnection",
		"Method entrypoint for Connection instance:", this);

		LogMgr.trace().log(m_cname, "setManagedConnection",
		"Binding Connection to ManagedConnection:", mcxn);

		m_mcxn = mcxn;
	}

	/**
	 * Break the connection held by this connection handle to the
	 * ManagedConnectionImpl.
	 */
	public final void close() throws ResourceException {
		LogMgr.trace().log(m_cname, "close",
		"Method entrypoint for Connection instance:", this);

		try {
			// The link is cleared only after the managed connection accepts the close. A null link
			// throws here and is ignored, so closing twice or after invalidate() does nothing.
			m_mcxn.close(this);
			m_mcxn = null;
		} catch (NullPointerException ne) {
			// ok to close a handle with a null link
		}
	}

	/**
	 * Break the link between this connection handle and the
	 * ManagedConnectionImpl, presumably to re-link the connection to a
	 * different ManagedConnectionImpl.
	 */
	public final void dissociate() {
		LogMgr.trace().log(m_cname, "dissociate",
		"Method entrypoint for Connection instance:", this);

		LogMgr.trace().log(m_cname, "dissociate",
		"Dissociating Connection from ManagedConnection:", m_mcxn);

		// Requires a live link; a handle already dissociated or invalidated throws
		// NullPointerException here.
		m_mcxn.dissociate(this);
		m_mcxn = null;
	}

	/**
	 * Mark this connection handle as invalid, presumably because the underlying
	 * ManagedConnection has been disassociated from the connection pool because
	 * the connection has encountered some fatal error.
	 */
	public final void invalidate() {
		LogMgr.trace().log(m_cname, "invalidate",
		"Method entrypoint for Connection instance:", this);

		m_mcxn = null;
	}

	/**
	 * Each call returns a new thin handle, but all of them share the one LocalTransactionImpl of
	 * the linked managed connection.
	 */
	public Object getThinConnection() throws ResourceException {
		// create new ThinConnectionImpl with access to
		// the shared LocalTransactionImpl from ManagedConnectionImpl
		return new ThinConnectionImpl((LocalTransactionImpl) m_mcxn
				.getLocalTransaction());
	}

	/**
	 * Identity comparison only.
	 */
	public final boolean equals(Object conn) {
		if (this == conn) {
			return true;
		} else {
			return false;
		}
	}

	public ConnectionImpl(ManagedConnectionImpl mcxn) {
		m_mcxn = mcxn;
	}
}
