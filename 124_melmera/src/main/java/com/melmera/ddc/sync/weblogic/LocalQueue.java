/*
 * Builds a JMS temporary queue on its own connection and session and attaches a listener through a
 * receiver, so messages sent to the queue reach that listener once the connection is started
 * through activate. Creation goes through the static factory, which sets up the session from
 * QueueHandle first and tears everything down if a later step fails. destroy stops delivery before
 * closing the receiver, session and connection.
 */
package com.melmera.ddc.sync.weblogic;

import com.melmera.ddc.log.LogMgr;

import javax.jms.JMSException;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.naming.Context;
import javax.naming.NamingException;

public final class LocalQueue extends QueueHandle
{
	//
	// class private
	//
	private static final String	m_cname = LocalQueue.class.getName();

    //
    // instance data
    //
    private QueueReceiver		m_receiver;

	//
	// construction
	//
	public static final LocalQueue createLocalQueue(Context ic, String qcfName, MessageListener listener)
		throws JMSException, NamingException
	{
		LocalQueue lqh = new LocalQueue();
		// If this throws, QueueHandle has already closed any connection it opened, so nothing is
		// left to release here.
		lqh.initializeQueueSession(ic, qcfName);

		try
		{
			LogMgr.trace().log(m_cname, "createLocalQueue", "creating TemporaryQueue object ...");
			lqh.m_queue = lqh.m_session.createTemporaryQueue();
			LogMgr.info().log   (m_cname, "createLocalQueue", new StringBuffer("Local JMS Queue created: ").append(lqh.m_queue.getQueueName()).toString());
			LogMgr.trace().log(m_cname, "createLocalQueue", "creating QueueReceiver ...");
			lqh.setReceiver(
				lqh.m_session.createReceiver(lqh.m_queue));
			lqh.setListener(listener);
		}
		catch (JMSException e)
		{
			try
			{
				// A failure before the receiver exists leaves m_receiver null, which destroy
				// checks for; cleanup errors are dropped so the original exception is rethrown.
				lqh.destroy();
			}
			catch (JMSException ignored)
			{
			}
			throw e;
		}

		return lqh;
	}

	//
	// public methods
	//
	public final Queue getQueue()
	{
		return this.m_queue;
	}

	public final void destroy() throws JMSException
	{
		super.deactivate();
		if (this.m_receiver != null)
			this.m_receiver.close();
		super.destroy();
	}

	//
	// protected/private methods
	//
	//
	// initializers
	//
	private final void setReceiver(QueueReceiver qr)
	{
		this.m_receiver = qr;
	}

	private final void setListener(MessageListener listener) throws JMSException
	{
		this.m_receiver.setMessageListener(listener);
	}

	//
	// fields and construction
	//
	private final void resetFields()
	{
		this.m_receiver = null;
	}

	private LocalQueue()
	{
		super();

		this.resetFields();
		this.m_connection = null;
		this.m_session = null;
		this.m_queue = null;
		this.m_receiver = null;
	}
}
