package com.melmera.ddc.ra.weblogic;

import com.melmera.container.ContainerException;
import com.melmera.ddc.log.LogMgr;
import com.melmera.ddc.ra.ContextKey;
import com.melmera.ddc.ra.EISForwardingException;
import com.melmera.ddc.ra.LocalTransactionImpl;

import javax.resource.ResourceException;
import javax.resource.spi.EISSystemException;

import weblogic.common.internal.VersionInfo;
import weblogic.transaction.Transaction;
import weblogic.transaction.TxHelper;

public final class ContainerTransactionHelper
{
	//
	// helpers for obtaining and using transaction context
	//
	public static final ContextKey getTransactionContext() throws ResourceException
	{
		ContextKey contextKey = null;
		try
		{
			// if there is a container transaction in progress, we want the ID of the container transaction;
			// a transaction flagged as a local entity transaction is not treated as a container transaction
			Transaction cntrTX = TxHelper.getTransaction();
			// A transaction flagged LOCAL_ENTITY_TX is treated as no transaction, so the caller
			// gets null for it.
			if (cntrTX != null && cntrTX.getProperty("LOCAL_ENTITY_TX") != null)
				cntrTX = null;
			if (cntrTX != null)
			{
				contextKey = new ContextKey(cntrTX.getXID());
				LogMgr.trace().log(m_cname, "getTransactionContext", "Active container transaction context:", contextKey);
			}
			else
				LogMgr.trace().log(m_cname, "getTransactionContext", "No container transaction active");
		}
		catch(Exception x)
		{
			// Any failure is rethrown as EISSystemException, with the original exception linked.
			ResourceException rex = new EISSystemException("ResourceAdapterException: " + x.getMessage());
			rex.setLinkedException(x);
			throw rex;
		}

		// Null means no container transaction is active.
		return contextKey;
	}

	public static final void handleCommitException(ContainerException cx, LocalTransactionImpl txImpl)
		throws EISSystemException
	{
		// for 8.x and later, just forward. Otherwise rollback, notify and forward.
		if (ContainerTransactionHelper.getWLSMajorVersion() >= 8)
			throw new EISForwardingException(cx);

		// A rollback failure is only logged, so notifyOnRollback and the forwarding throw still
		// run.
		try
		{
			try { txImpl.rollback(); }
			catch(Exception x) { LogMgr.error().log(m_cname, "commit", x); }
		}
		catch(Throwable x) {}
		txImpl.notifyOnRollback();

		throw new EISForwardingException(cx);
	}

	//
	// WLS version
	//
	public static final int getWLSMajorVersion()
	{
		// The version is read once and cached; 0 means not read yet.
		if (m_wlsVersion == 0)
		{
			synchronized(m_cname)
			{
				if (m_wlsVersion == 0)
				{
					String version = VersionInfo.theOne().getReleaseVersion();
					if (version != null)
					{
						// Keeps the text before the first dot, e.g. "8.1" gives 8. A null or
						// non-numeric version gives 1, which takes the rollback path in
						// handleCommitException.
						version = version.substring(0, version.indexOf('.'));
						try { m_wlsVersion = Integer.parseInt(version); }
						catch(NumberFormatException x) { m_wlsVersion = 1; }
					}
					else
						m_wlsVersion = 1;
				}
			}

			LogMgr.trace().log(m_cname, "getWLSMajorVersion", new StringBuffer("WLS Version = ").append(m_wlsVersion).toString());
		}

		return m_wlsVersion;
	}

	//
	// private data
	//
	private static int				m_wlsVersion = 0;
	private static final String		m_cname = ContainerTransactionHelper.class.getName();
}
