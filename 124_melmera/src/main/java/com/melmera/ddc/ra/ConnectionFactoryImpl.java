package com.melmera.ddc.ra;

import com.melmera.ddc.log.LogMgr;
import com.melmera.ddc.transaction.EISTransactionActiveException;
import com.melmera.ddc.transaction.NoActiveTransactionException;

import javax.naming.Reference;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.EISSystemException;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * Implements ConnectionFactory for the ddc
 * 
 */
public class ConnectionFactoryImpl implements ConnectionFactory {
	private static final String m_cname = ConnectionFactoryImpl.class.getName();

	/**
	 * One handle shared by every factory instance for calls made outside a container transaction;
	 * it is created lazily and never replaced.
	 */
	private static volatile ThinConnectionImpl m_sharedConn = null;

	private ManagedConnectionFactoryImpl m_mcf;
	private ConnectionManager m_cxnMgr;
	private Reference m_ref;

	public Connection getConnection() throws ResourceException {
		LogMgr.trace().log(m_cname, "getConnection",
		"Method entrypoint for ConnectionFactory instance:", this);

		ContextKey ctx = ContainerTransactionHelper.getTransactionContext();

		if (ctx == null) {

			// we're not in a transaction:
			if (m_sharedConn == null) {
				allocateSharedConnection();
			}

			LogMgr.trace().log(m_cname, "getConnection",
			"Activating shared connection handle:", m_sharedConn);
			// Every non-transactional call activates and returns this same handle, so all such
			// callers share it.
			m_sharedConn.activate();
			return m_sharedConn;
		}

		// otherwise we're in a transaction
		ThinConnectionImpl conn = (ThinConnectionImpl) ConnectionCache.get(ctx);
		// The first call in a transaction allocates the handle, and later calls in the same
		// transaction reuse the cached one, so it stays bound to one LocalTransactionImpl.
		if (conn == null) {
			// allocate a new connection owned by the transaction
			try {
				ConnectionInfo connInfo = new ConnectionInfo(ctx);
				com.melmera.ddc.ra.Connection cxn = (com.melmera.ddc.ra.Connection) m_cxnMgr
				.allocateConnection(m_mcf, connInfo);
				conn = (ThinConnectionImpl) cxn.getThinConnection();
				// The full handle is closed at once; only the thin connection, which holds the
				// managed connection's LocalTransactionImpl, is kept and cached.
				cxn.close();

				LogMgr.trace().log(m_cname, "getConnection",
				"Allocated new transactional connection handle:", conn);

				// store connection in the connection cache
				// for use by Connection Ends while EIS Transaction active
				ConnectionCache.put(ctx, conn);

			} catch (Exception e) {
				// Any failure, including a failed cast, reaches the caller as EISSystemException
				// with the cause linked.
				ResourceException re = new EISSystemException(
				"ResourceAdapterException: " + e.getMessage());
				re.setLinkedException(e);
				throw re;
			}
		} else {
			LogMgr.trace().log(m_cname, "getConnection",
			"Activating existing transactional connection handle:", conn);
			conn.activate();
		}

		return conn;
	}

	/*
	 * Used from the RA Connection Ends when activated in the context of an
	 * EIS Transaction to indicate transaction demarcation attributes.
	 */
	public Connection getConnectionWithInfo(ConnectionInfo connInfo)
	throws ResourceException, NoActiveTransactionException,
	EISTransactionActiveException {
		LogMgr.trace().log(m_cname, "getConnectionWithInfo",
		"Method entrypoint for ConnectionFactory instance:", this);

		// verify active ContainerTransaction exists
		ContextKey ctx = ContainerTransactionHelper.getTransactionContext();
		if (ctx == null) {
			throw new NoActiveTransactionException("No active container transaction");
		}

		// check in the connection cache for an existing handle
		// for the container transaction
		ThinConnectionImpl thinConn = (ThinConnectionImpl) ConnectionCache
		.get(ctx);
		// Only one EIS transaction may be started per container transaction, and a cached handle
		// means it has already begun.
		if (thinConn != null) {
			// EIS transaction already active
			throw new EISTransactionActiveException("EIS transaction already active");
		}
		// no correlatable EIS Transaction, request a Physical Connection
		// intended to actively begin an EIS Transaction
		try {
			if (connInfo == null) {
				// This is thrown inside the try, so a null argument also surfaces as
				// EISSystemException.
				throw new NullPointerException("ConnectionInfo unexpectedly null");
			}
			// The context set here is what LocalTransactionImpl.begin() registers, so that commit
			// or rollback can remove this cache entry.
			connInfo.setContext(ctx); // correlate with ContainerTransaction
			com.melmera.ddc.ra.Connection cxn = (com.melmera.ddc.ra.Connection) m_cxnMgr
			.allocateConnection(m_mcf, connInfo);
			thinConn = (ThinConnectionImpl) cxn.getThinConnection();
			cxn.close();

			LogMgr.trace().log(m_cname, "getConnectionWithInfo",
			"Allocated new transactional connection handle:", thinConn);

			// store connection in the connection cache
			// for use by Connection Ends while EIS Transaction active
			ConnectionCache.put(ctx, thinConn);

		} catch (Exception e) {
			ResourceException re = new EISSystemException(
			"ResourceAdapterException: " + e.getMessage());
			re.setLinkedException(e);
			throw re;
		}
		return thinConn;
	}

	protected static synchronized void allocateSharedConnection()
	throws ResourceException {

		// Rechecked under the class lock so that concurrent first calls create only one shared
		// handle.
		if (m_sharedConn == null) {
			// allocate a single connection
			m_sharedConn = new ThinConnectionImpl();

			LogMgr.trace().log(m_cname, "allocateSharedConnection",
			"Allocated non-managed shared connection handle:",
			m_sharedConn);
		}
	}

	public final void setManagedConnectionFactory(
			ManagedConnectionFactoryImpl mcf) {
		m_mcf = mcf;
	}

	public final ManagedConnectionFactory getManagedConnectionFactory() {
		return m_mcf;
	}

	public final void setConnectionManager(ConnectionManager cxnMgr) {
		m_cxnMgr = cxnMgr;
	}

	public final ConnectionManager getConnectionManager() {
		return m_cxnMgr;
	}

	public final void setReference(Reference ref) {
		m_ref = ref;
	}

	public final Reference getReference() {
		return m_ref;
	}

	private final void initFields() {
		m_mcf = null; // required reference to ManagedConnectionFactory
		m_cxnMgr = null; // required if non-shared connections requested
		m_ref = null; // optional Reference for JNDI
	}

	/**
	 * Leaves both references null, so the setters must supply them before any transactional
	 * getConnection.
	 */
	public ConnectionFactoryImpl() {
		initFields();
		// no reference to ConnectionManager
		m_cxnMgr = null;
		// no reference to ManagedConnectionFactory
		m_mcf = null;
	}

	public ConnectionFactoryImpl(ManagedConnectionFactoryImpl mcf) {
		initFields();
		m_mcf = mcf;
	}
}
