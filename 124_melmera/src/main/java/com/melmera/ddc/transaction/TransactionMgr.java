package com.melmera.ddc.transaction;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeTransactionMgr;

/**
 * Transaction manager of the service, over the engine's transactions of the calling thread.
 */
public final class TransactionMgr {

	/** Status: a transaction is active on the calling thread. */
	public static final int STATUS_ACTIVE = 0;

	/** Status: no transaction is active on the calling thread. */
	public static final int STATUS_NO_TRANSACTION = 6;

	private static TransactionMgr m_instance = null;

	public static synchronized TransactionMgr getInstance() {
		if (m_instance == null) {
			m_instance = new TransactionMgr();
		}
		return m_instance;
	}

	/**
	 * Returns the status of the calling thread's transaction.
	 *
	 * @return STATUS_ACTIVE or STATUS_NO_TRANSACTION.
	 * @throws TransactionException if the engine cannot tell; the ContainerException is its cause.
	 */
	public int getStatus() throws TransactionException {
		try {
			return (NativeTransactionMgr.getInstance().getNestingCount() > 0) ? STATUS_ACTIVE : STATUS_NO_TRANSACTION;
		} catch (ContainerException e) {
			throw new TransactionException("Unable to get the transaction status", e);
		}
	}

	private TransactionMgr() {
	}
}
