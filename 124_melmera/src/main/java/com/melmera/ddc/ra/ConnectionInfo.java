package com.melmera.ddc.ra;

import javax.resource.spi.ConnectionRequestInfo;

/**
 * Transaction modes requested for the EIS transaction of a connection, and the container
 * transaction the connection is for. The modes are the engine's: a write timing (1 immediate,
 * 2 on commit, 4 never) and the lock-upon-read flag.
 */
public class ConnectionInfo implements ConnectionRequestInfo {

	/** Mode bit added to the write timing when instances are locked as they are read. */
	private static final int LOCK_ON_READ = 8;

	private static int m_defaultWriteTiming = 2;
	private static boolean m_defaultLockOnRead = false;

	private int m_writeTiming;
	private boolean m_lockOnRead;
	private ContextKey m_context;

	/**
	 * Sets the modes of the connections that do not ask for their own, as configured for the
	 * server.
	 */
	public static synchronized void setDefaultTransactionModes(int writeTiming, boolean lockOnRead) {
		m_defaultWriteTiming = writeTiming;
		m_defaultLockOnRead = lockOnRead;
	}

	/**
	 * Returns the modes to begin the engine transaction with.
	 */
	public final int getModes() {
		return m_lockOnRead ? (m_writeTiming | LOCK_ON_READ) : m_writeTiming;
	}

	public final ContextKey getContext() {
		return m_context;
	}

	public final void setContext(ContextKey context) {
		m_context = context;
	}

	/**
	 * The default modes, for the given container transaction.
	 */
	public ConnectionInfo(ContextKey context) {
		this(m_defaultWriteTiming, m_defaultLockOnRead);
		m_context = context;
	}

	/**
	 * The given write timing and the default lock-upon-read flag.
	 *
	 * @throws IllegalStateException if the write timing is not 1, 2 or 4.
	 */
	public ConnectionInfo(int writeTiming) {
		this(writeTiming, m_defaultLockOnRead);
	}

	/**
	 * The default write timing and the given lock-upon-read flag.
	 */
	public ConnectionInfo(boolean lockOnRead) {
		this(m_defaultWriteTiming, lockOnRead);
	}

	/**
	 * The given modes.
	 *
	 * @throws IllegalStateException if the write timing is not 1, 2 or 4.
	 */
	public ConnectionInfo(int writeTiming, boolean lockOnRead) {
		if (writeTiming != 1 && writeTiming != 2 && writeTiming != 4) {
			throw new IllegalStateException("Invalid transaction write timing: " + writeTiming);
		}
		m_writeTiming = writeTiming;
		m_lockOnRead = lockOnRead;
		m_context = null;
	}
}
