/*
 * Wraps the native transaction manager so that one EIS transaction can be begun, committed or
 * rolled back for a managed connection. Call initialize() once before any other use, then
 * setConnectionInfo() before each begin(). begin() starts a native transaction using the info's
 * modes and records the container context it belongs to. commit() and rollback() first attach that
 * native transaction to the current thread, then end it and remove and invalidate the connection
 * handle cached under the recorded container context.
 */
package com.melmera.ddc.ra;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.container.internal.NativeTransaction;
import com.melmera.container.internal.NativeTransactionMgr;
import com.melmera.ddc.log.LogMgr;

import javax.resource.spi.EISSystemException;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.LocalTransactionException;

final public class LocalTransactionImpl implements LocalTransaction {
	private static final String m_cname = LocalTransactionImpl.class.getName();

	/**
	 * Shared by all instances and null until initialize() runs, so begin(), commit(), rollback()
	 * and activate() all depend on that call having been made first.
	 */
	private static NativeTransactionMgr m_txMgr = null;

	private ManagedConnectionImpl m_mcxnImpl;
	private ContextKey m_containerContext;
	private ConnectionInfo m_connInfo;
	/**
	 * Set by a successful begin() and cleared by a successful commit() or by any rollback(); a
	 * failed commit leaves it set.
	 */
	private NativeTransaction m_nativeContext;

	/**
	 * The lock and null check make the manager be fetched only once, even when several threads
	 * race here; the factory's getInstance() result is not kept.
	 */
	public static final synchronized void initialize() {
		if (m_txMgr == null) {
			LogMgr.trace().log(m_cname, "initialize",
			"LocalTransaction shared static resource initialization");

			m_txMgr = NativeTransactionMgr.getInstance();
			NativePObjectFactory.getInstance();
		}
	}

	public final void setManagedCxnImpl(ManagedConnectionImpl mcxnImpl) {
		LogMgr.trace().log(m_cname, "setManagedCxnImpl",
		"Method entrypoint for LocalTransaction instance:", this);

		LogMgr.warning().log(m_cname, "setManagedCxnImpl",
		"Unexpected alteration of LocalTransaction ManagedConnection link!");
		this.m_mcxnImpl = mcxnImpl;
	}

	public final void setConnectionInfo(ConnectionInfo connInfo) {
		LogMgr.trace().log(m_cname, "setConnectionInfo",
		"Method entrypoint for LocalTransaction instance:", this);

		if (connInfo == null) {
			LogMgr.warning().log(m_cname, "setConnectionInfo",
			"Null connection info provided to LocalTransaction instance");
		} else {
			LogMgr.trace().log(m_cname, "setConnectionInfo",
			"LocalTransaction storing connection info for container transaction context:",
			connInfo.getContext()); 
		}

		// held until begin() uses its modes and container context
		m_connInfo = connInfo;
	}

	/**
	 * Implements the Begin() method of the LocalTransaction interface contract.
	 * A call to this method indicates to the ManagedConnection that a new
	 * transaction is now active. begin() is used internally by the resource
	 * adapter and need not be visible to the J2EE component.
	 */
	public final void begin() throws LocalTransactionException, EISSystemException {
		LogMgr.trace().log(m_cname, "begin",
		"Method entrypoint for LocalTransaction instance:", this);

		if (m_connInfo == null) {
			throw new LocalTransactionException("begin() called with null connection info");
		}

		// A leftover native transaction means an earlier begin was never ended, so it is rolled
		// back and the new begin is refused.
		if (m_nativeContext != null) {
			LogMgr.error().log(m_cname, "begin",
			"Found non-null EIS transaction context indicating an uncommitted transaction:",
			m_nativeContext);

			// roll back the stale transaction before rejecting the begin
			try {
				LogMgr.trace().log(m_cname, "begin",
				"Attempting rollback");
				rollback();
			} catch (Exception e) {
				LogMgr.error().log(m_cname, "begin", e);
			} finally {
				// Runs whether or not the rollback succeeded; m_connInfo is not cleared on this
				// path because the throw comes before the try whose finally clears it.
				m_mcxnImpl.notifyOnRollback();
			}
			throw new LocalTransactionException("begin() called with non-null EIS transaction context");
		}

		try {
			// The native transaction object is read from the manager only after beginWithMode
			// succeeds, so a failed begin leaves no context behind.
			int mode = m_connInfo.getModes();
			m_txMgr.beginWithMode(mode);
			m_nativeContext = m_txMgr.getNativeTransaction();

			LogMgr.trace().log(m_cname, "begin(" + mode + ')',
			"Initiated EIS transaction context:", m_nativeContext);

			LogMgr.core().log(m_cname, "begin(" + mode + ')',
			"Initiated transaction:", m_nativeContext);

			// Only reached after the native begin succeeds, so a failed begin leaves nothing for
			// commit or rollback to remove from the cache.
			registerContextForCleanup(m_connInfo.getContext());
		} catch (ContainerException e) {
			// no transaction context resulting from begin() attempt
			m_nativeContext = null;
			throw new EISForwardingException(e);
		} finally {
			// Cleared on success and on failure, so every begin() needs a fresh
			// setConnectionInfo() call.
			m_connInfo = null;
		}
	}

	/**
	 * Implements the Commit() method of the LocalTransaction interface
	 * contract.
	 *
	 * Attempt to commit active transaction context via NativeTransactionMgr.
	 *
	 * @throws LocalTransactionException
	 *            if no active transaction; otherwise, transaction commit is
	 *            attempted, and any ContainerException is logged and passed to
	 *            ContainerTransactionHelper.handleCommitException
	 */
	public final void commit() throws LocalTransactionException, EISSystemException {
		LogMgr.trace().log(m_cname, "commit",
		"Method entrypoint for LocalTransaction instance:", this);

		if (m_nativeContext == null) {
			throw new LocalTransactionException(
			"commit() called with no existing EIS transaction context");
		}
		try {
			LogMgr.trace().log(m_cname, "commit",
			"Commit requested for EIS context:", m_nativeContext);
			LogMgr.trace().log(m_cname, "commit",
			"Commit requested for container context:", m_containerContext);

			// Attaching first makes the manager's commit act on this instance's transaction rather
			// than on whatever is attached to the calling thread.
			activate();
			LogMgr.core().log(m_cname, "commit",
			"Committing transaction:", m_nativeContext);
			m_txMgr.commit();
			m_nativeContext = null;

			deregisterContext();
		} catch (ContainerException e) {
			LogMgr.error().log(m_cname, "commit", e);
			ContainerTransactionHelper.handleCommitException(e, this);
		}
	}

	public final void rollback() throws LocalTransactionException, EISSystemException {
		LogMgr.trace().log(m_cname, "rollback", 
		"Method entrypoint for LocalTransaction instance:", this);

		if (m_nativeContext == null) {
			throw new LocalTransactionException(
			"rollback() called with no existing EIS transaction context");
		}

		try {
			LogMgr.trace().log(m_cname, "rollback",
			"Rollback requested for EIS context:", m_nativeContext);
			LogMgr.trace().log(m_cname, "rollback",
			"Rollback requested for container context:", m_containerContext);
			activate();
			LogMgr.core().log(m_cname, "rollback", 
			"Rolling back transaction:", m_nativeContext);
			m_txMgr.rollback();
		} catch (ContainerException e) {
			throw new EISForwardingException(e);
		} finally {
			// In the finally block so the state is reset and the cached handle released even when
			// the native rollback fails.
			m_nativeContext = null;
			deregisterContext();
		}
	}

	/**
	 * Make the NativeTransaction associated with this LocalTransactionImpl the
	 * active transaction for the current thread.
	 */
	final void activate() throws EISSystemException {
		LogMgr.trace().log(m_cname, "activate",
		"Method entrypoint for LocalTransaction instance:", this);
		try {
			LogMgr.trace().log(m_cname, "activate",
			"Activation requested for EIS context:", m_nativeContext);
			LogMgr.trace().log(m_cname, "activate",
			"Activation requested for container context:", m_containerContext);

			LogMgr.core().log(m_cname, "activate",
			"Attaching transaction context:", m_nativeContext);
			m_txMgr.attachNativeTransaction(m_nativeContext,
			Integer.MAX_VALUE);
		} catch (ContainerException e) {
			throw new EISForwardingException(e);
		}
	}

	private final void registerContextForCleanup(ContextKey ctx) {
		LogMgr.trace().log(m_cname, "registerContextForCleanup",
		"Method entrypoint for LocalTransaction instance:", this);
		// remember the container context for cleanup on commit or rollback
		m_containerContext.setContext(ctx);

		LogMgr.trace().log(m_cname, "registerContextForCleanup",
		"Registered context handle for container context:", m_containerContext);
	}

	private final void deregisterContext() {
		LogMgr.trace().log(m_cname, "deregisterContext",
		"Method entrypoint for LocalTransaction instance:", this);
		LogMgr.trace().log(m_cname, "deregisterContext",
		"Removing mapped connection handle for container context:", m_containerContext);
		// The lookup matches when the stored key has the same hash and an equal context object,
		// which the copy made at registration supplies.
		ThinConnectionImpl conn = (ThinConnectionImpl) ConnectionCache
		.remove(m_containerContext);
		LogMgr.trace().log(m_cname, "deregisterContext",
		"Releasing connection handle:", conn);
		conn.invalidate();
		// Resets the key to hash -1 and a null object until the next begin() registers a new
		// context.
		m_containerContext.clearContext();
	}

	public final void notifyOnRollback() {
		m_mcxnImpl.notifyOnRollback();
	}

	public LocalTransactionImpl(ManagedConnectionImpl mcxnImpl) {
		m_mcxnImpl = mcxnImpl;
		// Must be non-null because registerContextForCleanup() and deregisterContext() mutate this
		// key in place.
		m_containerContext = new ContextKey(); // required context for 'clean'
		m_connInfo = null; // transaction demarcation attributes
		m_nativeContext = null; // NativeTransaction only after successful
		// begin();
	}
}
