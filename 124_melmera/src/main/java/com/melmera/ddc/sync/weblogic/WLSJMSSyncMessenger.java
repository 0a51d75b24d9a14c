package com.melmera.ddc.sync.weblogic;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeSyncMgr;
import com.melmera.ddc.log.LogMgr;
import com.melmera.server.cachesync.SyncMessenger;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * WLSJMSSyncMessenger implements the SyncMessenger interface via JMS.
 *
 * @exclude from documentation
 */
public final class WLSJMSSyncMessenger
	implements SyncMessenger, WLSPointToPointInterface
{
	private static final String m_cname;

	private String	m_cfname;
	private String	m_localUrl;
	private Vector	m_initialRemoteUrlList;
	private String	m_jndiBase;
	private String	m_destname;
	private String	m_msgrname;

	InitialContext			m_context;
	private LocalQueue				m_localQueue;
	private RemoteTargets			m_remoteConnections;
	private OutboundQueue			m_outboundQueue;


	// SyncMessenger Interface Methods

	// **[start]******************************************************************
	/**
	 *  Start the messenger. Establishes connections with the other servers in the;
	 * synchronization group, including the RemoteQueue handle. Sends a start;
	 * request to each remote server to connect to this member (via the register();
	 * method. <p>;
	 *<p>
	 * @exception ContainerException if the configuration is invalid or startup fails;
	 * <p>
	 */
	public final void
	start() throws ContainerException
	{
		LogMgr.info().log(m_cname, "start", "Invoked");

		try {
			// Let the native sync manager know what mode the messenger is in
			NativeSyncMgr.getInstance().setMessengerMode(1);

			if ((m_cfname == null) || m_cfname.equals("")) {
				throw new ContainerException(
					"No connection factory specified: Check cache-sync configuration property jms-conn-factory",
					24002);
			}

			if ((m_jndiBase == null) || m_jndiBase.equals("")) {
				throw new ContainerException(
					"NULL JNDI context: Check cache-sync configuration property sync-group-name",
					24002);
			}

			if ((m_localUrl == null) || m_localUrl.equals("")) {
				throw new ContainerException(
					"No local URL specified: Check server configuration property sync-url",
					24002);
			}

			m_context = new InitialContext();

			// bind the JNDI base context
			createJNDIBaseContext(m_context);

			// establish the local queue and messenger
			initializeLocalQueue(m_context);

			// establish the outbound queue
			initializeOutboundQueue(m_context);

			// advertise the local queue and messenger in JNDI
			publishLocalToJNDI(m_context);

			// check the list of remote servers for this local's URL
			if (m_initialRemoteUrlList.remove(m_localUrl))
			{
				LogMgr.error().log(m_cname, "setCfgParms",
					"The remote URL list contained this server's local URL: " +
					m_localUrl + "  Two servers in the cache synchronization " +
					"group appear to have the same URL.");
			}

			// establish connections with the remote servers specified in the cfg
			if (m_initialRemoteUrlList.size() > 0)
			{
				establishAllRemoteConnections();
			}

			LogMgr.info().log(m_cname, "start", "Established " +
				m_remoteConnections.size() + " remote Cache Synchronization Connection(s)");

		} catch (JMSException e)		{
			LogMgr.error().log(m_cname, "start", e);
			throw new ContainerException(
				e.getMessage(), 24002);
		} catch (NamingException e)	  {
			LogMgr.error().log(m_cname, "start", e);
			throw new ContainerException(
				e.getMessage(), 24002);
		} catch (Exception e)	  {
			LogMgr.error().log(m_cname, "start", e);
			throw new ContainerException(
				e.getMessage(), 24002);
		}
	}
	// end of start() method


	// **[register]***************************************************************
	/**
	 *  Acquire a remote handle to the messenger specified by the incoming URL;
	 * parameter and add it to a local list of connections. <p>;
	 *<p>
	 * @param remoteUrl URL of another server participating in the synchronization;
	 * group <p>
	 * @exception RemoteException if there was a problem with the remote operation <p>;
	 * @see com.melmera.server.cachesync.SyncMessenger#register(String)
	 * @see #unregister(String)
	 */
	public final void
	register(String remoteUrl)
		throws RemoteException
	{
		LogMgr.info().log(m_cname, "register",
			"Received remote registration request from server " +
			"joining the synchronization group: " + remoteUrl);

		// establish the remote connection
		RemoteConnection connection = establishRemoteConnection(remoteUrl);

		if (connection != null			  )
		{
			// place the connection in the remote connections table
			m_remoteConnections.enqueue(connection);
			LogMgr.info().log(m_cname, "register",
				"Registered remote server: " + remoteUrl);
		}
	}
	// end of register() method


	// **[syncRemote]*************************************************************
	/**
	 *  Send instructions from the local JMSCacheSynchronizationRequest object to;
	 * all the remote servers in the synchronization group. If a failure is;
	 * encountered while attempting to send a message to a remote server, then;
	 * the connection between the local and that remote server is severed. <p>;
	 *<p>
	 * @param message serialized implementation of the JMSCacheSynchronizationRequest <p>;
	 * @see com.melmera.server.cachesync.SyncMessenger#syncRemote(byte[])
	 * @see #syncLocal(byte[])
	 */
	public final void
	syncRemote(byte[] message)
	{
		LogMgr.trace().log(m_cname, "syncRemote", "distributing " +
			message.length + " byte message to the synchronization group ...");

		try {
			m_outboundQueue.insertMessage(message);
		} catch (JMSException e)	  {
			LogMgr.error().log(m_cname, "syncRemote",
				"Unable to enqueue outgoing synchronization message: " + e.getMessage());
		} catch (Exception e)	  {
			LogMgr.error().log(m_cname, "syncRemote",
				"Unable to enqueue outgoing synchronization message: " + e.getMessage());
		}
	}
	// end of syncRemote() method


	// **[unregister]*************************************************************
	/**
	 *  Tear down the connection to the remote server specified by the incoming;
	 * parameter. <p>;
	 *<p>
	 * @param remoteUrl URL of the remote server leaving the synchronization group <p>;
	 * @exception RemoteException if there was a problem with the remote operation <p>;
	 * @see com.melmera.server.cachesync.SyncMessenger#unregister(String)
	 * @see #register(String)
	 */
	public final void
	unregister(String remoteUrl)
		throws RemoteException
	{
		LogMgr.info().log(m_cname, "unregister",
			"Received remote deregistration request from server " +
			"leaving the synchronization group: " + remoteUrl);

		// remove the remote connection from the remote connection list
		m_remoteConnections.dequeueAndDestroy(remoteUrl);
	}
	// end of unregister() method


	// **[stop]*******************************************************************
	/**
	 *  Stop the messenger. Terminate the connection to the remote servers by;
	 * sending dissolution requests (via the unregister() method). If an;
	 * exception occurs, log an error message and stop the messenger.;
	 * <p>;
	 *;
	 * @see com.melmera.server.cachesync.SyncMessenger#stop()
	 */
	public final void
	stop() throws ContainerException
	{
		LogMgr.info().log(m_cname, "stop", "Invoked");

		try {
			if (m_context == null)
			{
				m_context = new InitialContext();
			}

			// unbind the local messenger and queue from JNDI
			LogMgr.trace().log(m_cname, "stop",
				"unbinding the local messenger and queue from JNDI ...");

			try {
				if( m_destname != null ){
					m_context.unbind(m_destname);
				}

				if( m_msgrname != null ){
					m_context.unbind(m_msgrname);
				}
			} catch (NamingException e)	 {
				LogMgr.warning().log(m_cname, "stop", e);
			}

			m_outboundQueue.destroy();

			// destroy the messenger-to-messenger connections
			m_remoteConnections.destroy();

			// destroy the local queue and messenger
			LogMgr.trace().log(m_cname, "stop", "terminating local messenge queue ...");
			m_localQueue.destroy();
		} catch (NameNotFoundException e)   {
			// the JNDI subcontext is empty: no queue or messenger was advertised
			LogMgr.warning().log(m_cname, "stop", e);
		} catch (NamingException e)	 {
			LogMgr.warning().log(m_cname, "stop", e);
		} catch (JMSException e)	   {
			LogMgr.warning().log(m_cname, "stop", e);
		} catch (Exception e)	 {
			LogMgr.warning().log(m_cname, "stop", e);
		}
	}
	// end of stop() method


	// **[createJNDIBaseContext]**************************************************
	/**
	 * Allocate the JNDI base context for the messenger's local queue and;
	 * messenger binding objects. The JNDI base context is separated (via the "."
	 * separator) into individual subcontexts and each subcontext is bound into
	 * that JNDI name space. Subcontexts which are already bound are ignored.
	 *
	 * @exception NamingException if a JNDI exception occurs
	 * @exception ContainerException if errors occur
	 */
	private final void
	createJNDIBaseContext(Context context)
		throws ContainerException, NamingException
	{
		LogMgr.trace().log(m_cname, "createJNDIBaseContext",
			"binding JNDI base context for local Queue and Messenger ...");

		// create and parse the JNDI base context
		StringTokenizer tok = new StringTokenizer(m_jndiBase, ".", false);
		String token;
		String bound = "";
		do
		{
			try {
				token = tok.nextToken(".");
				bound += token;
			} catch (Exception e)		{
				// no token found or tokenizer was null
				throw new ContainerException(
					"Error parsing sync-group-name for JNDI binding: " + e.getMessage(),
					24002);
			}
			try {
				context.createSubcontext(bound);
			} catch (NameAlreadyBoundException e)		{
				// subcontext already bound: ignore this exception
				LogMgr.trace().log(m_cname, "createJNDIBaseContext", e);
			} catch (NamingException e)		{
				// all other JNDI exceptions are thrown to the caller
				throw e;
			}
			if (tok.hasMoreElements())
			{
				bound += '.';
			}
		} while (tok.hasMoreElements());

		if ((bound != null) && !bound.equals("") && bound.equals(m_jndiBase))
		{
			LogMgr.trace().log(m_cname, "createJNDIBaseContext", bound +
				" successfully bound into JNDI");
			return;
		}
		throw new ContainerException(
			"Unable to bind JNDI base context for local Queue and Messenger",
			24002);
	}
	// end of createJNDIBaseContext() method


	// **[initializeLocalQueue]***************************************************
	/**
	 * Allocate the local message queue. Invoked during the startup of the local;
	 * messenger. Initializes the connection to the queue and registers the;
	 * SyncListener class as a listener on the queue.;
	 *;
	 * @exception JMSException if an error occurs while attempting to initialize;
	 * the queue
	 */
	private final void
	initializeLocalQueue(Context context)
		throws JMSException, NamingException
	{
		LogMgr.trace().log(m_cname, "initializeLocalQueue", "creating LocalQueue ...");
		m_localQueue = LocalQueue.createLocalQueue(context, m_cfname,
			new SyncListener(this));

		LogMgr.trace().log(m_cname, "initializeLocalQueue", "activating LocalQueue ...");
		m_localQueue.activate();
	}
	// end of initializeLocalQueue() method

	// **[initializeOutboundQueue]***************************************************
	/**
	 * Allocate the outbound message queue. Invoked during the startup of the local;
	 * messenger. Initializes the connection to the queue and registers the;
	 * OutboundListener class as a listener on the queue.
	 *
	 * @exception JMSException if an error occurs while attempting to initialize;
	 * the queue
	 */
	private final void
	initializeOutboundQueue(Context context)
		throws JMSException, NamingException
	{
		LogMgr.trace().log(m_cname, "initializeOutboundQueue", "creating outbound queue ...");
		m_outboundQueue = OutboundQueue.createOutboundQueue(context, m_cfname,
			new OutboundListener(this));

		LogMgr.trace().log(m_cname, "initializeOutboundQueue", "activating outbound queue ...");
		m_outboundQueue.activate();
	}
	// end of initializeOutboundQueue() method

	// **[publishLocalToJNDI]*****************************************************
	/**
	 * Advertise the local messenger's queue and messenger in JNDI. Invoked during;
	 * start() after the local queue has been successfully initialized.;
	 *;
	 * @param context context reference for this local messenger;
	 * @exception NamingException if an error occurs while attempting to publish;
	 * the local queue and messenger in JNDI;
	 */
	private final void
	publishLocalToJNDI(Context context)
		throws NamingException
	{
		m_destname = m_jndiBase + ".queue";
		m_msgrname = m_jndiBase + ".messenger";

		LogMgr.trace().log(m_cname, "publishLocalToJNDI", "binding local Queue in JNDI");
		context.bind(m_destname, m_localQueue.getQueue());

		LogMgr.trace().log(m_cname, "publishLocalToJNDI", "binding Messenger in JNDI");
		context.bind(m_msgrname, this);
	}
	// end of publishLocalToJNDI() method


	// **[establishAllRemoteConnections]******************************************
	/**
	 * Examine the list of servers specified in the cache sync configuration;
	 * property remote-urls and create a remote connection to each server.;
	 *;
	 * @see com.melmera.ddc.sync.weblogic.WLSJMSSyncMessenger#establishRemoteConnection(String)
	 */
	private final void
	establishAllRemoteConnections()
	{
		LogMgr.trace().log(m_cname, "establishAllRemoteConnections", "entered");
		LogMgr.trace().log(m_cname, "establishAllRemoteConnections",
			"m_initialRemoteUrlList.size() = " + m_initialRemoteUrlList.size());

		for (int i = 0; i < m_initialRemoteUrlList.size(); i++)
		{
			RemoteConnection connection =
				establishRemoteConnection((String)m_initialRemoteUrlList.elementAt(i));

			if (connection != null			  )
			{
				try {
					LogMgr.trace().log(m_cname, "establishAllRemoteConnections",
						"activating remote queue ...");
					// activate the remote queue
					connection.getQueue().activate();
				} catch (JMSException e)			{
					LogMgr.warning().log(m_cname, "establishAllRemoteConnections", e);
					destroyQueue(connection);
					continue;
				}
				try {
					LogMgr.trace().log(m_cname, "establishAllRemoteConnections",
						"registering local messenger with remote ...");
					// register this local messenger with the remote messenger
					connection.getMessenger().register(m_localUrl);
				} catch (RemoteException e)			{
					LogMgr.warning().log(m_cname, "establishAllRemoteConnections", e);
					destroyQueue(connection);
					continue;
				}
				m_remoteConnections.enqueue(connection);
			}
		}
	}
	// end of establishAllRemoteConnections() method

	private final void
	destroyQueue(RemoteConnection connection)
	{
		try {
			connection.getQueue().destroy();
		} catch (JMSException e)			{
			LogMgr.warning().log(m_cname, "destroyQueue", e);
		}
	}


	// **[establishRemoteConnection]**********************************************
	/**
	 * Acquire a remote reference to the Connection Factory, Messenger, and Queue;
	 * for the remote server specified by the incoming URL parameter.;
	 *;
	 * @param target URL of the remote server;
	 * @return <code>RemoteConnection</code> holding the remote references;
	 * @see com.melmera.ddc.sync.weblogic.WLSJMSSyncMessenger#findRemoteMessenger(Context)
	 */
	private final RemoteConnection
	establishRemoteConnection(String target)
	{
		LogMgr.trace().log(m_cname, "establishRemoteConnection", "target: " + target);

		WLSPointToPointInterface wlsptpi = null;
		RemoteQueue queue = null;

		try {
			LogMgr.trace().log(m_cname, "establishRemoteConnection",
				"acquiring remote context ...");

			// acquire a JNDI context handle for the remote messenger
			Properties jndiProps = new Properties();
			jndiProps.put(Context.INITIAL_CONTEXT_FACTORY,
				"weblogic.jndi.WLInitialContextFactory");
			jndiProps.put(Context.PROVIDER_URL, target);
			InitialContext context = new InitialContext(jndiProps);

			LogMgr.trace().log(m_cname, "establishRemoteConnection",
				"acquiring remote messenger handle ...");

			// search for the remote messenger
			wlsptpi = findRemoteMessenger(context);

			LogMgr.trace().log(m_cname, "establishRemoteConnection",
				"acquiring remote queue reference ...");

			// acquire a handle to the remote queue
			queue = RemoteQueue.createRemoteQueueHandle(context, m_cfname, m_destname);
		} catch (NamingException e)		{
			LogMgr.trace().log(m_cname, "establishRemoteConnection", e.getMessage());
			return null;
		} catch (JMSException e) {
			LogMgr.trace().log(m_cname, "establishRemoteConnection", e.getMessage());
			return null;
		}
		return new RemoteConnection(target, wlsptpi, queue);
	}
	// end of establishRemoteConnection() method


	// **[findRemoteMessenger]*********************************
	/**
	 * Perform the remote JNDI lookup to find the remote messenger handle.
	 *
	 * @param context <code>Context</code> to the remote server
	 * @return <code>WLSPointToPointInterface</code> holding the remote reference
	 * @throws NamingException if the search of the remote context fails
	 */
	private final WLSPointToPointInterface
	findRemoteMessenger(Context context)
		throws NamingException
	{
		LogMgr.trace().log(m_cname, "findRemoteMessenger",
			"searching for remote messenger " + m_msgrname);
		return (WLSPointToPointInterface)context.lookup(m_msgrname);
	}
	// end of findRemoteMessenger() method


	// **[syncLocal]**************************************************************
	/**
	 * Process the incoming descriptor byte array parameter and pass it off to the;
	 * NativeSyncMgr class to be applied to the local server's Cache. This is the;
	 * primary purpose of <code>WLSJMSSyncMessenger</code>, to convert remote;
	 * synchronization messages back into their native form and apply them to the;
	 * local Cache.;
	 *;
	 * @param message serialized implementation of the JMSCacheSynchronizationRequest;
	 * incorporating the instructions to be applied locally;
	 */
	private final void
	syncLocal(byte[] message)
	{
		try {
			LogMgr.trace().log(m_cname, "syncLocal", "applying incoming " +
				message.length + " byte message to local server ...");

			// send the message to the local Cache for processing
			NativeSyncMgr.getInstance().syncLocal(message);
		} catch (Exception e)		{
			LogMgr.error().log(m_cname, "syncLocal", e);
		}
	}
	// end of syncLocal() method


	// **[setCfgParms]************************************************************
	/**
	 * Set the configurable properties which were read from the cache sync;
	 * configuration property group. Invoked prior to start() to configure the;
	 * messenger's runtime parameters.;
	 *;
	 * @param value String of whitespace-separated PropName/PropValues pairs;
	 * @exception ContainerException if the String is improperly delimited or if;
	 * a duplicate value was provided for remote-urls <p>;
	 */
	public final void
	setCfgParms(String value)
		throws ContainerException
	{
		LogMgr.trace().log(m_cname, "setCfgParms",
			"input parameter/parameter pairs: " + value);

		// repeat until all the configuration parameters have been read
		StringTokenizer tok = new StringTokenizer(value, " \t\n\r", true);
		while (tok.hasMoreTokens()			   )
		{
			String token;
			try {
				token = tok.nextToken(" \t\n\r=");
			} catch (NoSuchElementException e)		{
				// no more tokens: all the configuration parameters have been read
				break;
			}

			if (token.equals(" ") ||
				token.equals("\t") ||
				token.equals("\n") ||
				token.equals("\r"))
			{
				// skip the whitespace
				continue;
			}

			// traverse the list of token names to see which parameter this is
			if (token.equalsIgnoreCase("sync-group-name"))
			{
				m_jndiBase = getParmValue(tok);
				continue;
			}
			if (token.equalsIgnoreCase("jms-conn-factory"))
			{
				m_cfname = getParmValue(tok);
				continue;
			}
			if (token.equalsIgnoreCase("local-url"))
			{
				m_localUrl = getParmValue(tok);
				continue;
			}
			if (token.equalsIgnoreCase("remote-urls"))
			{
				String remoteUrl = getParmValue(tok);
				if (m_initialRemoteUrlList.contains(remoteUrl))
				{
					// Exception, the user entered the same server URL twice for
					// the list of servers in remote-urls
					throw new ContainerException(
						"A duplicate entry was found in the cache synchronization " +
						"remote URL list: " + remoteUrl +
						"  Two servers in the cache synchronization group appear to " +
						"have the same URL.",
						24001);
				}
				m_initialRemoteUrlList.addElement(remoteUrl);
				continue;
			}

			// this parameter was not recognized.  log a warning and continue.
			LogMgr.warning().log(m_cname, "setCfgParms",
				"unrecognized token encountered: " + token);
		}
	}
	// end of setCfgParms() method


	// **[getParmValue]***************************************************
	/**
	 * Provide the value of the input cache sync configuration property.;
	 *;
	 * @param tok StringTokenizer traversing the String set of property definitions;
	 * @return configuration property value;
	 *;
	 * @exception ContainerException if the String is improperly delimited;
	 */
	private final String
	getParmValue(StringTokenizer tok)
		throws ContainerException
	{
		String value = null;

		// repeat until the parameter value is found
		while (true		  )
		{
			String token;
			try {
				token = tok.nextToken(" \t\n\r=\",");
			} catch (NoSuchElementException e)		{
				// no parameter value found
				break;
			}

			if (token.equals(" ") ||
				token.equals("\t") ||
				token.equals("\n") ||
				token.equals("\r") ||
				token.equals("="))
			{
				continue;
			}

			if (token.equals(","))
			{
				// this is not the next value: This token was empty
				break;
			}

			if (token.equals("\""			   ))
			{
				// this token is the next parameter value: find its end
				try {
					token = tok.nextToken("\"");
				} catch (NoSuchElementException e)		{
					throw new ContainerException(
						"Bad cache synchronization configuration syntax: missing \"...",
						24001);
				}

				if (!token.equals("\""	 ))
				{
					// text before the closing ": this is the parameter value
					value = token;
					// Find the closing "
					try {
						token = tok.nextToken("\"");
					} catch (NoSuchElementException e)		{
						// unable to find closing "
					}
				}

				// find the comma that's supposed to follow the value
				while (true			  )
				{
					try {
						token = tok.nextToken(" \t\n\r,");
					} catch (NoSuchElementException e)			{
						// no more tokens: parameter properly scanned
						break;
					}
					if (token.equals(" ") ||
						token.equals("\t") ||
						token.equals("\n") ||
						token.equals("\r"))
					{
						continue;
					}
					if (token.equals(","))
					{
						// found the comma: the parameter value is properly terminated
						break;
					}
					throw new ContainerException(
						"Bad cache synchronization parameter value syntax",
						24001);
				}
				break;
			}

			throw new ContainerException(
				"Bad cache synchronization parameter value syntax",
				24001);
		}
		return value;
	}
	// end of getParmValue() method


	// **[initFields]********************************************************
	/**
	 * Initialize all non-Class, non-static fields within this class. If no;
	 * configuration parameter values are recognized, default values are applied.;
	 *;
	 */
	private final void
	initFields()
	{
		// configuration parameter values
		m_cfname = "";
		m_localUrl = null;
		m_initialRemoteUrlList = null;
		m_jndiBase = "com.melmera.ddc.synchronization";

		// naming references
		m_destname = null;
		m_msgrname = null;
		m_context = null;
		m_localQueue = null;
		m_remoteConnections = null;
		m_outboundQueue = null;

	}
	// end of initFields() method


	// **[constructor]************************************************************
	/**
	 * Initialize all non-Class fields within this class. Default constructor;
	 *;
	 */
	public WLSJMSSyncMessenger()
	{
		initFields();
		m_initialRemoteUrlList = new Vector(0);
		m_remoteConnections = new RemoteTargets();
	}
	// end of constructor


	// **[RemoteTargets]**********************************************************
	/**
	 * RemoteTargets is an encapsulated Hashtable holding the remote connections;
	 * established with the other servers in the synchronization group
	 */
	private final class RemoteTargets
	{
		private String m_cname;
		private Hashtable m_remoteConnections;


		// **[accessor methods]*******************************************************
		/**
		 * returns the number of remote connection handles stored in this class
		 *
		 * @return <code>int</code> value representing the number of remote connections
		 */
		public final int
		size()
		{
			synchronized (this)			 {
				return m_remoteConnections.size();
			}
		}
		// end of size() method

		// **[enqueue]****************************************************************
		/**
		 * Add a newly created remote connection to the local hash table.
		 *
		 * @param connection newly created <code>RemoteConnection</code>
		 */
		public final void
		enqueue(RemoteConnection connection)
		{
			synchronized (this)			 {
				Object conn = m_remoteConnections.put(connection.getURL(), connection	);

				if (conn != null)
				{
					LogMgr.warning().log(m_cname, "enqueue",
						"Overwrote existing remote handle, possibly due to a bounced remote server");
					destroyQueue((RemoteConnection)conn);
				}
			}
		}
		// end of enqueue() method

		// **[syncRemote]*************************************************************
		/**
		 * Send the input parameter <code>message</code> (which is an implementation;
		 * of a JMSCacheSynchronizationRequest) to all the remote servers in the;
		 * synchronization group.  If a failure is encountered while attempting to send;
		 * a message to a remote server, then the connection between the local and;
		 * that remote server is severed.;
		 *;
		 * @param message synchronization instructions to be applied to the remote;
		 * servers in the synchronization group;
		 */
		public final void
		syncRemote(byte[] message)
		{
			synchronized (this)			 {
				if ((m_remoteConnections != null) &&
					!m_remoteConnections.isEmpty())
				{
					Iterator iterator = m_remoteConnections.values().iterator();
					while (iterator.hasNext())
					{
						RemoteConnection connection = (RemoteConnection)iterator.next();
						RemoteQueue queue = connection.getQueue();

						try {
							LogMgr.trace().log(m_cname, "syncRemote",
								"sending message to " + connection.getURL());
							// attempt to send the synchronization request to the remote
							// server queue
							queue.syncRemote(message);
						} catch (JMSException e)					{
							LogMgr.warning().log(m_cname, "syncRemote", e);
							LogMgr.warning().log(m_cname, "syncRemote",
								"Connection to remote server lost. Removing the remote server connection handle");
							iterator.remove();
							try {
								queue.destroy();
							} catch (JMSException e2)				{
								LogMgr.warning().log(m_cname, "syncRemote", e2);
							}
						}
					}
				} else
				{
					// there is no remote messenger: must be a 1-server cluster
					LogMgr.trace().log(m_cname, "syncRemote",
						"no remote messengers found");
				}
			}
		}
		// end of syncRemote() method

		// **[dequeueAndDestroy]******************************************************
		/**
		 * Invoked by unregister().  Destroy the remote connection at the specified;
		 * URL and remove it from this list of remote server handles.;
		 *;
		 * @param remoteServer String representing the URL of the remote connection;
		 * to be destroyed;
		 */
		public final void
		dequeueAndDestroy(String remoteServer)
		{
			synchronized (this)			 {
				// look up the remote connection in the connection table
				RemoteConnection connection =
					(RemoteConnection)m_remoteConnections.get(remoteServer);

				if (connection != null			  )
				{
					// remove the remote connection from the connection table
					m_remoteConnections.remove(connection.getURL());

					try {
						LogMgr.trace().log(m_cname, "dequeueAndDestroy", "destroying remote queue handle ...");
						connection.getQueue().destroy();
					} catch (JMSException e)				{
						LogMgr.warning().log(m_cname, "dequeueAndDestroy", e);
					}
				} else
				{
					LogMgr.warning().log(m_cname, "dequeueAndDestroy",
						"received dequeue request for a non-queued remote handle");
				}
			}
		}
		// end of dequeueAndDestroy() method

		// **[destroy]****************************************************************
		/**
		 * Destroy all the remote connections contained in this class.  Traverse the;
		 * list of remote connection references and invoke the <code>unregister</code>;
		 * operation on each connection. Invoked during a shutdown to severe the;
		 * local notifications to the other servers in the synchronization group.;
		 *;
		 */
		public final void
		destroy()
		{
			synchronized (this)			 {
				if ((m_remoteConnections != null) &&
					!m_remoteConnections.isEmpty())
				{
					Iterator iterator = m_remoteConnections.values().iterator();
					while (iterator.hasNext())
					{
						RemoteConnection connection = (RemoteConnection)iterator.next();
						// Remove local server from remote servers list
						try {
							LogMgr.info().log(m_cname, "destroy",
								"Issuing deregistration request to remote server: " +
								connection.getURL());
							connection.getMessenger().unregister(m_localUrl);
						} catch (RemoteException e)				{
							LogMgr.warning().log(m_cname, "destroy", e);
						}
						// Free the RemoteQueue
						try {
							LogMgr.trace().log(m_cname, "destroy",
								"destroying remote queue handle ...");
							connection.getQueue().destroy();
						} catch (JMSException e)				{
							LogMgr.warning().log(m_cname, "destroy", e);
						}
						iterator.remove();
					}
				}
			}
		}
		// end of destroy() method


		// **[initFields]********************************************************
		private final void
		initFields()
		{
			Class cls = remoteTargetsClass;
			if (cls == null)
			{
				remoteTargetsClass = cls =
					loadClass(
					"[Lcom.melmera.ddc.sync.weblogic.WLSJMSSyncMessenger$RemoteTargets;",
					false);
			}
			m_cname = cls.getName();
			m_remoteConnections	= null;
		}
		// end of initFields() method


		// **[constructor]************************************************************
		/**
		 * Initialize all non-Class fields within this class.
		 */
		public RemoteTargets()
		{
			initFields();
			m_remoteConnections = new Hashtable(0);
		}
		// end of constructor

	}
	// end of RemoteTargets class definition


	// **[SyncListener]***********************************************************
	/**
	 * SyncListener is the inner class listener of the local JMS queue. Invoked in;
	 * response to asynchronous JMSCacheSynchronizationRequest postings from other;
	 * queues. This method converts the byte array payload within the incoming;
	 * JMSCacheSynchronizationRequest into the list of instructions for the local;
	 * server's Cache and invokes <code>m_msgr.syncLocal(messege)</code>.;
	 *;
	 * <p>;
	 */
	private final class SyncListener
		implements MessageListener
	{
		private String m_cname;
		private WLSJMSSyncMessenger m_msgr;


		// **[onMessage]**************************************************************
		/**
		 * Asynchronous processing of a message received from a registered queue.;
		 * Descrialize and cast the message into the expected JMS class;
		 * implementation. Extract the byte array within the descriptor and invoke;
		 * <code>WLSJMSSyncMessenger.syncLocal(byte[])</code> to perform the actual;
		 * synchronous (local) cache synchronization functionality.
		 *
		 * @param msg <code>Message</code> received from the local queue
		 */
		public final void
		onMessage(Message msg)
		{
			try {
				Serializable obj = ((ObjectMessage)msg).getObject();
				if (!(obj instanceof WLSJMSSyncMsg))
				{
					throw new Exception(
						"Synchronization message type invalid");
				}
				WLSJMSSyncMsg message = (WLSJMSSyncMsg)obj;
				m_msgr.syncLocal(message.data);
			} catch (JMSException e)		{
				LogMgr.error().log(m_cname, "onMessage", e);
			} catch (RemoteException e)		{
				LogMgr.error().log(m_cname, "onMessage", e);
			} catch (Exception e)		{
				LogMgr.error().log(m_cname, "onMessage", e);
			}
		}
		// end of onMessage() method


		// **[initFields]********************************************************
		private final void
		initFields()
		{
			Class cls = syncListenerClass;
			if (cls == null)
			{
				syncListenerClass = cls =
					loadClass(
					"[Lcom.melmera.ddc.sync.weblogic.WLSJMSSyncMessenger$SyncListener;",
					false);
			}
			m_cname = cls.getName();
			m_msgr	 = null;
		}
		// end of initFields() method


		// **[constructor]************************************************************
		/**
		 * Initialize all non-Class fields within this class. Sole constructor.
		 *
		 * @param msgr reference to the <code>WLSJMSSyncMessenger</code>;
		 */
		public SyncListener(WLSJMSSyncMessenger msgr)
		{
			initFields();
			m_msgr = msgr;
		}
		// end of constructor

	}
	// end of SyncListener class definition


	// **[OutboundListener]*******************************************************
	/**
	 * OutboundListener is the inner class listener of the outbound JMS queue.;
	 * Invoked in response to asynchronous JMSCacheSynchronizationRequest postings;
	 * to the outbound queue. This method converts the byte array payload within;
	 * the incoming JMSCacheSynchronizationRequest into the list of instructions for;
	 * the remote server's Cache and invokes <code>m_remoteConnections.syncRemote(messege)</code>.;
	 *;
	 * <p>;
	 */
	private final class OutboundListener
		implements MessageListener
	{
		/////////////////////
		// PRIVATE INSTANCE FIELDS
		// ( See "initFields()" method declaration)
		/////////////////////

		private String m_cname;
		private WLSJMSSyncMessenger m_msgr;


		// **[onMessage]**************************************************************
		/**
		 * Asynchronous processing of a message received from the outbound queue.;
		 * Descrialize and cast the message into the expected JMS class;
		 * implementation. Extract the byte array within the descriptor and invoke;
		 * <code>m_remoteConnections.syncRemote(byte[])</code> to send the request to;
		 * the remote server(s).;
		 *;
		 * @param msg <code>Message</code> received from the outbound queue;
		 */
		public final void
		onMessage(Message msg)
		{
			try {
				Serializable obj = ((ObjectMessage)msg).getObject();
				if (!(obj instanceof WLSJMSSyncMsg))
				{
					throw new Exception(
						"Synchronization message type invalid");
				}
				WLSJMSSyncMsg message = (WLSJMSSyncMsg)obj;
				m_msgr.m_remoteConnections.syncRemote(message.data);
			} catch (JMSException e)		{
				LogMgr.error().log(m_cname, "onMessage", e);
			} catch (RemoteException e)		{
				LogMgr.error().log(m_cname, "onMessage", e);
			} catch (Exception e)		{
				LogMgr.error().log(m_cname, "onMessage", e);
			}
		}
		// end of onMessage() method


		// **[initFields]********************************************************
		private final void
		initFields()
		{
			Class cls = outboundListenerClass;
			if (cls == null)
			{
				outboundListenerClass = cls =
					loadClass(
					"[Lcom.melmera.ddc.sync.weblogic.WLSJMSSyncMessenger$OutboundListener;",
					false);
			}
			m_cname = cls.getName();
			m_msgr	 = null;
		}
		// end of initFields() method


		// **[constructor]************************************************************
		/**
		 * Initialize all non-Class fields within this class. Sole constructor.
		 *
		 * @param msgr reference to the <code>WLSJMSSyncMessenger</code>;
		 */
		public OutboundListener(WLSJMSSyncMessenger msgr)
		{
			initFields();
			m_msgr = msgr;
		}
		// end of constructor

	}
	// end of OutboundListener class definition


	// **[RemoteConnection]*******************************************************
	/**
	 * RemoteConnection contains the pertinent remote references for a given;
	 * remote server. Contains getMessenger() and getQueue() handles, used for;
	 * cache synchronization notifications.; Also contains "virtual connections;
	 * to other servers in the synchronization group;
	 *<p>
	 *
	 */
	private final class RemoteConnection
	{
		private String m_url;
		private WLSPointToPointInterface m_messenger;
		private RemoteQueue m_queue;


		// **[getURL]*****************************************************************
		public final String
		getURL()
		{
			return m_url;
		}
		// end of getURL() method


		// **[getMessenger]***********************************************************
		/**
		 * public interface used to acquire the remote messenger;
		 *<p>
		 * @return WLSPointToPointInterface
		 */
		public final WLSPointToPointInterface
		getMessenger()
		{
			return m_messenger;
		}
		// end of getMessenger() method


		// **[getQueue]***************************************************************
		/**
		 * public interface used to acquire the remote <code>RemoteQueue</code>;
		 *<p>
		 * @return RemoteQueue
		 */
		public final RemoteQueue
		getQueue()
		{
			return m_queue;
		}
		// end of getQueue() method


		// **[initFields]********************************************************
		private final void
		initFields()
		{
			// configuration parameter values
			m_url = null;

			// remote connection handles
			m_messenger = null;
			m_queue = null;
		}
		// end of initFields() method


		// **[constructor]************************************************************
		/**
		 * Initialize all non-Class fields within this class. Constructor;
		 *;
		 * @param url String representing the URL of the connection;
		 * @param messenger WLSPointToPointInterface acquired from the remote JNDI server;
		 * @param queue RemoteQueue acquired from the <code>RemoteQueue</code>;
		 *;
		 * @see com.melmera.ddc.sync.weblogic.WLSJMSSyncMessenger
		 */
		public RemoteConnection(String url, WLSPointToPointInterface messenger, RemoteQueue queue)
		{
			initFields();
			m_url = new String(url);
			m_messenger = messenger;
			m_queue = queue;
		}
		// end of constructor

	}
	// end of RemoteConnection class definition


	// static class references
	static Class messengerClass;
	static Class syncListenerClass;
	static Class outboundListenerClass;
	static Class remoteTargetsClass;

	static Class loadClass(String s, boolean f)
	{
		try {
			Class c = Class.forName(s);
			return (f) ? c : c.getComponentType();
		} catch (ClassNotFoundException e)		{
			throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
		}
	}

	// static initializer
	static {
		Class cls = messengerClass;
		if (cls == null)
		{
			messengerClass = cls =
				loadClass(
				"[Lcom.melmera.ddc.sync.weblogic.WLSJMSSyncMessenger;",
				false);
		}
		m_cname = cls.getName();
	}
	// end of static initializer

}
