package com.melmera.ddc.ra;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeTransactionMgr;
import com.melmera.ddc.log.LogMgr;

import javax.resource.ResourceException;

/**
 * Thin connection handle. One is bound to each container transaction that has an EIS transaction,
 * and carries its LocalTransactionImpl: activating the handle attaches the engine transaction to
 * the calling thread and closing it detaches it again. The one shared handle used outside
 * container transactions carries no transaction.
 */
public class ThinConnectionImpl implements Connection {

	private static final String m_cname = ThinConnectionImpl.class.getName();

	private LocalTransactionImpl m_localTx;

	/**
	 * Attaches the EIS transaction of this handle, if it has one, to the calling thread.
	 *
	 * @throws ResourceException if the engine cannot attach the transaction.
	 * @throws IllegalStateException if the handle has been invalidated.
	 */
	public final void activate() throws ResourceException {
		if (m_invalid) {
			throw new IllegalStateException("Connection handle no longer valid");
		}
		if (m_localTx != null) {
			m_localTx.activate();
		}
	}

	/**
	 * Marks the handle unusable, once its transaction has ended.
	 */
	public final void invalidate() {
		LogMgr.trace().log(m_cname, "invalidate",
		"Invalidating connection handle:", this);
		m_localTx = null;
		m_invalid = true;
	}

	public Object getThinConnection() {
		return this;
	}

	/**
	 * Detaches the EIS transaction of this handle, if it has one, from the calling thread; the
	 * transaction stays with the handle until it ends.
	 *
	 * @throws ResourceException if the engine cannot detach the transaction.
	 */
	public final void close() throws ResourceException {
		if (m_localTx != null) {
			try {
				NativeTransactionMgr.getInstance().detachNativeTransaction();
			} catch (ContainerException e) {
				throw new EISForwardingException(e);
			}
		}
	}

	private boolean m_invalid;

	/**
	 * The shared handle, with no transaction.
	 */
	public ThinConnectionImpl() {
		this(null);
	}

	public ThinConnectionImpl(LocalTransactionImpl localTx) {
		m_localTx = localTx;
		m_invalid = false;
	}
}
