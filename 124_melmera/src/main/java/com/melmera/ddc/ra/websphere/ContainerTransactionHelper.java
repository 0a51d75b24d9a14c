/*
 * Looks up the container's extended JTA transaction object through JNDI once and caches it, then
 * turns its global transaction id into a ContextKey so callers can tell whether a container
 * transaction is active. On a commit failure it rolls back the local transaction, logs any
 * rollback error, fires the rollback notification and rethrows the container exception wrapped in
 * an EISForwardingException.
 */
package com.melmera.ddc.ra.websphere;

import com.ibm.websphere.jtaextensions.ExtendedJTATransaction;
import com.melmera.container.ContainerException;
import com.melmera.ddc.log.LogMgr;
import com.melmera.ddc.ra.ContextKey;
import com.melmera.ddc.ra.EISForwardingException;
import com.melmera.ddc.ra.LocalTransactionImpl;

import javax.naming.InitialContext;
import javax.resource.ResourceException;
import javax.resource.spi.EISSystemException;

public final class ContainerTransactionHelper
{
	/**
	 * Filled in by the first successful lookup and reused by every later call.
	 */
	private static ExtendedJTATransaction   m_exJTA = null;
	private static final String             m_cname = ContainerTransactionHelper.class.getName();
	private static final String				EXT_JTA_TXN = "java:comp/websphere/ExtendedJTATransaction";

	//
	// helpers for obtaining and using transaction context
	//
	public static final ContextKey getTransactionContext() throws ResourceException
	{
		ContextKey contextKey = null;
		try
		{
			if (m_exJTA == null)
				m_exJTA = (ExtendedJTATransaction)(
					new InitialContext()).lookup(EXT_JTA_TXN);
		}
		catch(Exception x)
		{
			// Any lookup failure, including a ClassCastException from the cast, is reported as an
			// EISSystemException with the cause linked.
			ResourceException rex = new EISSystemException("ResourceAdapterException: " + x.getMessage());
			rex.setLinkedException(x);
			throw rex;
		}

		// if there is a container transaction in progress, we want the ID of the container transaction
		if (m_exJTA != null)
		{
			byte[] xid = m_exJTA.getGlobalId();
			// A null id leaves contextKey null, so the method logs that no transaction is active
			// and returns null.
			if (xid != null)
			{
				contextKey = new ContextKey(xid);
				LogMgr.trace().log(m_cname, "getTransactionContext", "Active container transaction context:", contextKey);
			}
		}

		if (contextKey == null)
			LogMgr.trace().log(m_cname, "getTransactionContext", "No container transaction active");

		return contextKey;
	}

	public static final void handleCommitException(ContainerException cx, LocalTransactionImpl txImpl)
		throws EISSystemException
	{
		// The outer catch also takes Errors thrown by rollback, so notifyOnRollback and the
		// rethrow are always reached.
		try
		{
			try { txImpl.rollback(); }
			catch(Exception x) { LogMgr.error().log(m_cname, "commit", x); }
		}
		catch(Throwable x) {}
		txImpl.notifyOnRollback();

		// The caller always gets an exception; this method never returns normally.
		throw new EISForwardingException(cx);
	}
}
