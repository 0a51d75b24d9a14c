/*
 * Base for the JMS queue wrappers. It owns one queue connection and one non-transacted,
 * auto-acknowledge session created from a connection factory looked up by name, plus a queue
 * reference the subclasses fill in. Subclasses call initializeQueueSession first, then activate
 * starts delivery, and deactivate and destroy stop and close in that order.
 */
package com.melmera.ddc.sync.weblogic;

import com.melmera.ddc.log.LogMgr;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.NamingException;

public abstract class QueueHandle
{
	//
	// class private
	//
	private static final String	m_cname = QueueHandle.class.getName();

    //
    // instance data
    //
    protected QueueConnection m_connection;
	protected QueueSession m_session;
	protected Queue m_queue;

	//
	// protected methods
	//
	protected final void initializeQueueSession(Context ic, String qcfName)
		throws JMSException, NamingException
	{
		QueueConnectionFactory qcf;
		LogMgr.trace().log(m_cname, "createQueueHandle", "acquiring connection factory ...");
		qcf = (QueueConnectionFactory)ic.lookup(qcfName);
		LogMgr.trace().log(m_cname, "createQueueHandle", "creating QueueConnection ...");
		this.m_connection = qcf.createQueueConnection();

		//
		// create one non-transacted session
		//
		boolean transacted = false;
		int ackMode = Session.AUTO_ACKNOWLEDGE;
		LogMgr.trace().log(m_cname, "createQueueHandle", "creating QueueSession ...");
		try
		{
			this.m_session = this.m_connection.createQueueSession(transacted, ackMode);
		}
		catch (JMSException e)
		{
			// The caller never receives the connection when the session fails, so it is closed
			// here; a close failure is ignored so the session error is rethrown.
			try
			{
				this.m_connection.close();
			}
			catch (JMSException ignored)
			{
			}
			throw e;
		}
	}

	//
	// public methods
	//
	public void activate() throws JMSException
	{
		this.m_connection.start();
	}

	protected void deactivate() throws JMSException
	{
		this.m_connection.stop();
	}

	protected void destroy() throws JMSException
	{
		// The session is closed before its connection; both must be non-null, so this only works
		// after initializeQueueSession succeeded.
		this.m_session.close();
		this.m_connection.close();
	}

	//
	// fields and construction
	//
	private final void resetFields()
	{
		this.m_connection = null;
		this.m_session = null;
		this.m_queue = null;
	}

	public QueueHandle()
	{
		super();
		this.resetFields();		
	}
}
