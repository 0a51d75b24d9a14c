/*
 * Wraps a sender to an existing queue looked up by JNDI name, using QueueHandle's connection and
 * session. syncRemote wraps bytes in a WLSJMSSyncMsg and sends them through one reusable
 * ObjectMessage. The factory builds the session, looks up the queue, then creates the sender and
 * message. destroy stops the connection and closes the sender, session and connection.
 */
package com.melmera.ddc.sync.weblogic;

import com.melmera.ddc.log.LogMgr;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueSender;
import javax.naming.Context;
import javax.naming.NamingException;

public final class RemoteQueue extends QueueHandle
{
	//
	// class private
	//
	public static final String	m_cname = RemoteQueue.class.getName();

    //
    // instance data
    //
	private QueueSender		m_sender;
	private ObjectMessage	m_message;

	//
	// construction
	//
	public static final RemoteQueue createRemoteQueueHandle(Context ic, String qcfName, String rqName)
		throws JMSException, NamingException
	{
		RemoteQueue rqh = new RemoteQueue();
		rqh.initializeQueueSession(ic, qcfName);

		// Set only after every step succeeds, so the finally block releases the session and
		// connection only when lookup or creation threw, and the thrown exception passes through
		// unchanged.
		boolean created = false;
		try
		{
			LogMgr.trace().log(m_cname, "createRemoteQueueHandle", "acquiring remote queue reference ...");
			// A name bound to something other than a Queue throws ClassCastException here, and the
			// finally block cleans up for that case too.
			rqh.m_queue = (Queue)ic.lookup(rqName);
			LogMgr.trace().log(m_cname, "createRemoteQueueHandle", "creating remote queue QueueSender ...");
			rqh.m_sender = rqh.m_session.createSender(rqh.m_queue);
			LogMgr.trace().log(m_cname, "createRemoteQueueHandle", "creating ObjectMessage ...");
			rqh.m_message = rqh.m_session.createObjectMessage();
			created = true;
			return rqh;
		}
		finally
		{
			if (!created)
			{
				// Creation failed; release the session and connection, keeping the original exception.
				try
				{
					rqh.m_session.close();
				}
				catch (JMSException e)
				{
				}
				try
				{
					rqh.m_connection.close();
				}
				catch (JMSException e)
				{
				}
			}
		}
	}

	//
	// public methods
	//
	public final void syncRemote(byte[] data) throws JMSException
	{
		WLSJMSSyncMsg msg = new WLSJMSSyncMsg();
		msg.data = data;

		synchronized(this.m_session)
		{
			// Locking the session keeps the set and send together across threads that share the
			// single message object.
			this.m_message.setObject(msg);
			this.m_sender.send(this.m_message);
		}
	}

	public final void destroy() throws JMSException
	{
		super.deactivate();
		this.m_sender.close();
		super.destroy();
	}

	//
	// protected/private methods
	//
	//
	// fields and construction
	//
	private final void resetFields()
	{
		this.m_sender = null;
		this.m_message = null;
	}

	private RemoteQueue()
	{
		super();
		this.resetFields();

		this.m_connection = null;
		this.m_session = null;
		this.m_queue = null;
		this.m_sender = null;
		this.m_message = null;
	}
}
