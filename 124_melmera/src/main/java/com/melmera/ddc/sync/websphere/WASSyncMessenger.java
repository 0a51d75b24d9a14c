package com.melmera.ddc.sync.websphere;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeSyncMgr;
import com.melmera.ddc.log.LogMgr;
import com.melmera.server.cachesync.SyncMessenger;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * <p>
 * Cache synchronization messenger for a group of servers running on WebSphere.
 * </p>
 * <p>
 * Synchronization messages are sent point to point among the servers of a synchronization group through remote
 * interfaces bound in the WebSphere JNDI name space under '&lt;sync-group-name&gt;/WASSyncMessenger/&lt;server name&gt;'.
 * </p>
 * <p>
 * Servers are identified in the form 'servername|URL', for example:<br>
 * <code>ServerA|iiop://server-a.example:900</code>
 * </p>
 * <p>
 * On start-up the messenger binds itself locally, looks up each configured remote server, registers itself with it and
 * registers the remote interface locally, so that both sides know each other.
 * </p>
 * <p>
 * Group membership is defined by the configuration. There is no dynamic discovery of servers beyond those configured.
 * </p>
 * 
 * <pre>
 * Example configuration (values must be quoted):
 * 
 * sync-group-name="CLUSTER1", local-server="ServerA|iiop://server-a.example:900",
 * remote-server="ServerB|iiop://server-b.example:900", retry-count="3"
 * </pre>
 */

public class WASSyncMessenger extends PortableRemoteObject implements SyncMessenger, WASPointToPointInterface {

	/**
	 * The base name of the name space under which this sync messenger will be bound in the JNDI context.
	 */
	private static final String SYNC_MESSENGER = "WASSyncMessenger";

	private final static String m_cname = WASSyncMessenger.class.getName();

	private static final int k_defaultRetryCount = 3;

	/**
	 * The JNDI context to which this service is bound.
	 */
	private Context m_localContext;

	/**
	 * A list of currently registered servers and associated communication service interfaces
	 */
	private Hashtable m_serverRegistry;

	/**
	 * Set to TRUE if this service is being stopped.
	 */
	private boolean m_isStopping;

	/**
	 * The 'name|URL' combination under which this server registers with remote servers.
	 */
	private String m_localServerNameURLCombo;

	/**
	 * The local server name in the synchronization group
	 */
	private String m_localServerName;

	/**
	 * The biding URL used for this server
	 */
	private String m_localURL;

	/**
	 * The name of the synchronization group to which this service belongs
	 */
	private String m_syncGroupName;

	/**
	 * The list of servers with whom we will first register synchronization
	 */
	private Vector m_initialRemoteServerList;

	/**
	 * The number of times synchronization will be retried before a failure is assumed
	 */
	private int m_retryCount;

	/**
	 * The name of the synchronization group to which this service belongs
	 */
	public String getSyncGroupName() {
		return m_syncGroupName;
	}

	/**
	 * The local server name in the synchronization group
	 */
	public String getServerName() {
		return m_localServerName;
	}

	/**
	 * As it appears in a WebSphere JNDI name space
	 */
	public String getQualifiedName(String serverName) {
		return new String(getSyncGroupName() + "/" + SYNC_MESSENGER + "/" + serverName);
	}

	/**
	 * As it appears in a WebSphere JNDI name space
	 */
	public String getLocalQualifiedName() {
		return getQualifiedName(getServerName());
	}

	/**
	 * Starts this service.
	 */
	public void start() throws ContainerException {
		LogMgr.trace().log(m_cname, "start", "Invoked");

		try {
			if (m_syncGroupName == null || m_syncGroupName.equals(""))
				throw new ContainerException("NULL JNDI context: Check cache-sync configuration property sync-group-name",
						24002);
			if (m_localServerName == null || m_localServerName.equals(""))
				throw new ContainerException("No local server name specified: Check server configuration property server-name",
						24002);
			if (m_localURL == null || m_localURL.equals(""))
				throw new ContainerException("No local lookup url specified: Check server configuration property websphere-p2p-sync-url",
						24002);

			// Establish our JNDI context
			Hashtable prop_env = new Hashtable();
			prop_env.put("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
			prop_env.put("java.naming.provider.url", m_localURL);
			m_localContext = new InitialContext(prop_env);

			String localName = getLocalQualifiedName();
			boolean bound = false;
			int index = 0;
			while (!bound) {
				index = localName.indexOf("/", index);
				if (index == -1) {
					bound = true;
					try {
						m_localContext.bind(localName, this);
					} catch (NameAlreadyBoundException nabe) {
						m_localContext.rebind(localName, this);
					}
				} else {
					// Make sure we have a context to bind us into
					String subname = localName.substring(0, index);
					try {
						m_localContext.createSubcontext(subname);
					} catch (NameAlreadyBoundException nabe) {
						// Ignore in this case...
					} catch (NamingException ne) {
						// Log a warning in this case...
						LogMgr.warning().log(m_cname, "start", "Caught NamingException: " + ne.getMessage());
					}
					index++;
				}
			}
			LogMgr.info().log(m_cname, "start", "Bound local sync messenger as: " + localName);
			registerWithActiveServers();

			m_isStopping = false;

		} catch (Throwable t) {
			LogMgr.error().log(m_cname, "start", "Caught throwable: " + t.getMessage());
			throw new ContainerException("WASSyncMessenger.start(): caught Exception: " + t.getMessage(),
					24002);
		}
	}

	/**
	 * Shuts down this service.
	 */
	public void stop() throws ContainerException {
		LogMgr.trace().log(m_cname, "stop", "Invoked");
		try {
			// Indicate we are stopping messenger service
			m_isStopping = true;

			// Unbind this service's name from the namespace
			m_localContext.unbind(getLocalQualifiedName());

			// Unregister with remote servers
			unregisterWithActiveServers();

		} catch (Exception e) {
			throw new ContainerException("WASSyncMessenger.stop(): caught Exception! " + e.getMessage(),
					24003);
		}

	}

	/**
	 * This method retries the synchronization until it succeeds, the service is stopping, or the retry limit is
	 * exceeded, in which case the remote server is unregistered.
	 */
	private final void syncWithRemoteMessenger(String serverName, WASPointToPointInterface remoteSyncMessenger, byte[] syncMsg) {
		boolean syncDone = false;
		int retryCount = 0;

		while (!syncDone && !m_isStopping) {
			try {
				remoteSyncMessenger.syncMessage(syncMsg);
				syncDone = true;
			} catch (Exception e) {
				retryCount++;
				if (retryCount >= m_retryCount) {
					LogMgr.error().log(m_cname, "syncWithRemoteMessenger",
							"Exceeded retry limit of " + m_retryCount + ". Exception caught is: " + e);
					try {
						unregister(serverName);
						syncDone = true;
					} catch (Exception uwe) {
						LogMgr.warning().log(
								m_cname,
								"syncWithRemoteMessenger",
								"Failed to  unregister server " + serverName
										+ ". Exception caught is: " + uwe);
					}
				} else {
					try {
						Thread.currentThread().sleep(1000);
					} catch (InterruptedException ie) {
						// Ignore and move immediately to the next attempt
					}
				}
			}
		}
	}

	/**
	 * This method is called to pass a synchronization message to the communication interface.
	 * 
	 * @param msg
	 *            This is a serialized synchronization message to be sent to all registered remote servers
	 */
	public void syncRemote(byte[] msg) {

		// Loop over the servers and report the message
		Enumeration enumer = m_serverRegistry.keys();

		while (enumer.hasMoreElements() && !m_isStopping) {
			// Send the message to the next server
			String serverName = (String) enumer.nextElement();
			syncWithRemoteMessenger(serverName, (WASPointToPointInterface) m_serverRegistry.get(serverName), msg);
		}
	}

	/**
	 * This method is called to pass a synchronization message received by the communication interface off to the synchronization messenger.
	 * 
	 * @param msg
	 *            This is the message received from a remote server which must be applied locally
	 */
	public void syncMessage(byte[] msg) throws RemoteException {
		try {
			NativeSyncMgr.getInstance().syncLocal(msg);
		} catch (Exception e) {
			LogMgr.error().log(m_cname, "syncMessage", "Failed to apply sync message locally. Exception caught is: " + e);
		}
	}

	/**
	 * This method registers the server with all configured remote servers that can be looked up. The interface registration is sent to the
	 * remote service directly as a remote call, and the remote interface is registered locally as well.
	 * <p>
	 * The remote interface is obtained on the client side with a JNDI lookup.
	 */
	private final void registerWithActiveServers() {
		for (int lcv = 0; lcv < m_initialRemoteServerList.size(); lcv++) {
			// java remote reference
			Object objref = null;
			Object obj = null;
			// our remote interface
			WASPointToPointInterface remoteSyncMessenger = null;
			String serverId = null;
			InitialContext remoteLocalContext = null;
			
			try {
				// Get the remote server's id and url so we can request
				// the name service and find its reference for us
				serverId = (String) m_initialRemoteServerList.get(lcv);
				String serverName = serverId.substring(0, serverId.indexOf("|"));
				String remoteURL = serverId.substring(serverId.indexOf("|") + 1);
				
				// Create the lookup context for the remote server
				Hashtable prop_env = new Hashtable();
				prop_env.put("java.naming.factory.initial","com.ibm.websphere.naming.WsnInitialContextFactory");
				prop_env.put("java.naming.provider.url", remoteURL);
				remoteLocalContext = new InitialContext(prop_env);

				// Lookup the remote server on the server
				obj = remoteLocalContext.lookup(getQualifiedName(serverName));
				remoteSyncMessenger = (WASPointToPointInterface) obj;
				
			} catch (Exception le) {
				// Skip servers that cannot be looked up
				continue;
			} finally {
				if (remoteLocalContext != null) {
					try {
						remoteLocalContext.close();
					} catch (NamingException ne) {
						// Nothing more can be done with the lookup context
					}
				}
			}
			try {
				// Broadcast the interface to the server we just got
				remoteSyncMessenger.register(m_localServerNameURLCombo, (WASPointToPointInterface) this);
				// register the object here
				register(serverId, remoteSyncMessenger);
			} catch (Exception e) {
				LogMgr.warning().log(m_cname, "registerWithActiveServers",
						"Warn: Failed to register with other server " + serverId + ". Exception caught is: " + e);
			}
		}
	}

	/**
	 * Registers the server with this service along with the interface to use for communication
	 * 
	 * @param serverName
	 *            The server configuration name of the remote interface so that it can establish a lookup to that interface.
	 * @param remoteSyncMessenger
	 *            The interface to be registered with this server.
	 */
	public void register(String serverName, WASPointToPointInterface remoteSyncMessenger) throws RemoteException {
		LogMgr.info().log(m_cname, "register", "Got registration for " + serverName);
		m_serverRegistry.put(serverName, remoteSyncMessenger);
	}

	/**
	 * This method unregisters the server with all servers for which we know the interface. The interface unregistration is sent to the remote
	 * service as a normal remote method call.
	 */
	private final void unregisterWithActiveServers() {
		try {
			// Unregister from all servers in the synchronization group.
			Enumeration enumer = m_serverRegistry.keys();
			while (enumer.hasMoreElements()) {
				String serverName = (String) enumer.nextElement();
				WASPointToPointInterface pointToPointInterface = (WASPointToPointInterface) m_serverRegistry.get(serverName);
				try {
					// Remote servers keep us under the name we registered with
					pointToPointInterface.unregister(m_localServerNameURLCombo);
				} catch (RemoteException re) {
					LogMgr.warning().log(m_cname, "unregisterWithActiveServers",
							"Warning: Failure to unregister with server " + serverName + ". Exception caught is: " + re);
				}

				// Forget the remote server locally
				m_serverRegistry.remove(serverName);
			}
		} catch (Exception e) {
			LogMgr.warning().log(m_cname, "unregisterWithActiveServers",
					"Warning: Failure to unregister with other servers. Exception caught is: " + e);
		}
	}

	/**
	 * Unregisters the server from this service
	 * 
	 * @param serverName
	 *            The name under which the remote server was registered.
	 */
	public void unregister(String serverName) throws RemoteException {
		LogMgr.info().log(m_cname, "unregister", "Got unregistration for " + serverName);
		m_serverRegistry.remove(serverName);
	}

	/**
	 * Sets the configuration parms for this interface
	 * 
	 * @param cfgParmsStr
	 *            A string containing the configuration parameters for this connector
	 */
	public void setCfgParms(String cfgParmsStr) throws ContainerException {
		StringTokenizer strTkzr = new StringTokenizer(cfgParmsStr, " \t\n\r", true);

		while (strTkzr.hasMoreTokens()) {
			String lexeme;

			// A return from this try/catch represents end of configuration
			try {
				lexeme = strTkzr.nextToken(" \t\n\r=");
			} catch (NoSuchElementException nsee) {
				return;
			}

			// eliminate white space and return white space tokens
			if (lexeme.equals(" ") || lexeme.equals("\t") || lexeme.equals("\n") || lexeme.equals("\r")) {
			} else

			// match the config lexemes
			if (lexeme.equalsIgnoreCase("sync-group-name")) {
				// Translate the name to the WebSphere Jndi equivalent
				String groupName = getParmValue(strTkzr);
				if (groupName == null)
					throw new ContainerException("No sync group name specified: Check cache-sync configuration property sync-group-name",
							24001);
				m_syncGroupName = groupName.replace('.', '/');
			} else

			if (lexeme.equalsIgnoreCase("local-server")) {
				m_localServerNameURLCombo = getParmValue(strTkzr);
				if (m_localServerNameURLCombo == null || m_localServerNameURLCombo.indexOf("|") == -1)
					throw new ContainerException("Local server must be given as 'servername|URL': Check cache-sync configuration property local-server",
							24001);
				m_localServerName = m_localServerNameURLCombo.substring(0, m_localServerNameURLCombo.indexOf("|"));
				m_localURL = m_localServerNameURLCombo.substring(m_localServerNameURLCombo.indexOf("|") + 1);
			} else

			if (lexeme.equalsIgnoreCase("remote-server")) {
				String remoteSyncMessenger = getParmValue(strTkzr);
				// Add the remote server to the list to call out to on start-up
				if (!m_initialRemoteServerList.contains(remoteSyncMessenger)) {
					m_initialRemoteServerList.addElement(remoteSyncMessenger);
				} else {
					throw new ContainerException(
							"A duplicate entry was found in the cache synchronization remote name list: "
									+ remoteSyncMessenger
									+ ", Two servers in the cache synchronization group appear to have the same server name and websphere-p2p-sync-url values.",
							24001);
				}
			} else

			if (lexeme.equalsIgnoreCase("retry-count")) {
				String retryStr = getParmValue(strTkzr);
				try {
					m_retryCount = Integer.parseInt(retryStr);
					if (m_retryCount < 0) {
						throw new ContainerException("Retry count must be a non-negative integer. Value specified:" + retryStr,
								24001);
					}
				} catch (NumberFormatException nfe) {
					throw new ContainerException("Retry count must be an integer. Value specified:" + retryStr,
							24001);
				}
			} else
				LogMgr.warning().log(m_cname, "setCfgParms", "unrecognized token encountered: " + lexeme);
		}
	}

	/**
	 * Gets a configuration property value from the tokenized string. These values are either:
	 * <ul>
	 * <li>A string delimited by quotes, followed by a comma or the end of input</li>
	 * <li>Missing, when a comma or the end of input follows directly</li>
	 * </ul>
	 * Leading and trailing whitespace is not considered a part of the value. A missing or empty value yields null.
	 * 
	 * @param strTkzr
	 *            The tokenized string
	 */
	private final String getParmValue(StringTokenizer strTkzr) throws ContainerException {
		String ret = null;
		String lexeme;

		// Skip leading whitespace and the equals sign; the end of input means no value
		while (true) {
			try {
				lexeme = strTkzr.nextToken(" \t\n\r=\",");
			} catch (NoSuchElementException nsee) {
				break;
			}

			// eliminate leading white space and the leading equals (=) sign.
			if (lexeme.equals(" ") || lexeme.equals("\t") || lexeme.equals("\n") || lexeme.equals("\r") || lexeme.equals("=")) {
			} else

			// the comma represents end of input
			if (lexeme.equals(",")) {
				break;
			} else

			// delimited string parameter value
			if (lexeme.equals("\"")) {
				try {
					lexeme = strTkzr.nextToken("\"");
				} catch (NoSuchElementException nsee) {
					throw new ContainerException("Bad cache synchronization configuration syntax: missing \"...", 24001);
				}
				// An empty quoted value leaves the result null
				if (!lexeme.equals("\"")) {
					ret = lexeme;
					// skip over the closing quote
					try {
						strTkzr.nextToken("\"");
					} catch (NoSuchElementException nsee) {
					}
				}

				// The whitespace or comma in this case represents end of input
				while (true) {
					try {
						lexeme = strTkzr.nextToken(" \t\n\r,");
					} catch (NoSuchElementException nsee) {
						return ret;
					}

					// eliminate trailing or leading white space
					if (lexeme.equals(" ") || lexeme.equals("\t") || lexeme.equals("\n") || lexeme.equals("\r"))
						;
					else {
						// comma represents end of input, anything else is an error
						if (lexeme.equals(","))
							return ret;
						else
							throw new ContainerException("Bad cache synchronization parameter value syntax",
									24001);
					}
				}
			} else
				// Only quoted values are accepted
				throw new ContainerException("Bad cache synchronization parameter value syntax", 24001);
		}
		return ret;
	}

	/**
	 * Initializes instance data.
	 */
	private final void initialize() {
		m_serverRegistry = new Hashtable();
		m_isStopping = false;
		m_localServerNameURLCombo = null;
		m_localServerName = null;
		m_localURL = null;
		m_syncGroupName = null;
		m_initialRemoteServerList = new Vector();
		m_retryCount = k_defaultRetryCount;
	}

	/**
	 * Constructs a WasSyncMessenger instance.
	 */
	public WASSyncMessenger() throws RemoteException {
		initialize();
	}
}
