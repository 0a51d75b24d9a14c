/*
 * Creates a temporary JMS queue with both a listener-bound receiver and a sender on the same
 * session, so bytes passed to insertMessage are wrapped in a WLSJMSSyncMsg and looped back to the
 * listener through the queue. The session comes from QueueHandle's initializeQueueSession. The
 * static factory adds the queue, receiver, sender and one reusable ObjectMessage. destroy stops
 * the connection before closing the receiver, sender, session and connection.
 */
package com.melmera.ddc.sync.weblogic;

import com.melmera.ddc.log.LogMgr;

import javax.jms.JMSException;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.naming.Context;
import javax.naming.NamingException;

public final class OutboundQueue extends QueueHandle
{
	//
	// class private
	//
	private static final String	m_cname = OutboundQueue.class.getName();

    //
    // instance data
    //
    private QueueReceiver		m_receiver;
	private QueueSender			m_sender;
	private ObjectMessage		m_message;

	//
	// construction
	//
	public static final OutboundQueue createOutboundQueue(Context ic, String qcfName, MessageListener listener)
		throws JMSException, NamingException
	{
		OutboundQueue oq = new OutboundQueue();
		oq.initializeQueueSession(ic, qcfName);
		try
		{
			LogMgr.trace().log(m_cname, "createOutboundQueue", "creating TemporaryQueue object ...");
			oq.m_queue = oq.m_session.createTemporaryQueue();
			LogMgr.info().log   (m_cname, "createOutboundQueue", new StringBuffer("Local JMS Queue created: ").append(oq.m_queue.getQueueName()).toString());
			LogMgr.trace().log(m_cname, "createOutboundQueue", "creating QueueReceiver ...");
			oq.setReceiver(
				oq.m_session.createReceiver(oq.m_queue));
			oq.setListener(listener);

			LogMgr.trace().log(m_cname, "createOutboundQueue", "creating local queue QueueSender ...");
			oq.m_sender = oq.m_session.createSender(oq.m_queue);
			LogMgr.trace().log(m_cname, "createOutboundQueue", "creating ObjectMessage ...");
			oq.m_message = oq.m_session.createObjectMessage();
		}
		catch (JMSException e)
		{
			try
			{
				// Only the session and connection are closed on failure; under JMS, closing a
				// session also closes any receiver or sender already created from it. Cleanup
				// errors are discarded so the original exception propagates.
				oq.releaseSession();
			}
			catch (JMSException ignored)
			{
			}
			throw e;
		}

		return oq;
	}

	//
	// public methods
	//
	public final void insertMessage(byte[] msg) throws JMSException
	{
		WLSJMSSyncMsg smsg = new WLSJMSSyncMsg();
		smsg.data = msg;

		//
		// stuff msg into queue
		//
		synchronized(this.m_session)
		{
			// The session lock serializes callers because the single ObjectMessage and sender are
			// shared: without it one thread could replace the object before another thread's send.
			this.m_message.setObject(smsg);
			this.m_sender.send(this.m_message);
		}
	}

	public final void destroy() throws JMSException
	{
		super.deactivate();
		// No null checks here; both are set on any instance the factory returns, and the factory
		// is the only way to obtain one.
		this.m_receiver.close();
		this.m_sender.close();
		super.destroy();
	}

	//
	// protected/private methods
	//
	//
	// initializers
	//
	private final void releaseSession() throws JMSException
	{
		super.destroy();
	}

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
		this.m_sender = null;
		this.m_message = null;
	}

	private OutboundQueue()
	{
		super();

		this.resetFields();
		this.m_connection = null;
		this.m_session = null;
		this.m_queue = null;
		this.m_receiver = null;
		this.m_sender = null;
		this.m_message = null;
	}
}
