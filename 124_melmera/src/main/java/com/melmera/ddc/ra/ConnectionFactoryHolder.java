package com.melmera.ddc.ra;

import com.melmera.ddc.log.LogMgr;

import javax.resource.ResourceException;

/**
 * Holds the service's connection factory, and gives the persistent objects the connection handle
 * each of their operations runs under. Outside an application server (not in a container) the
 * engine works with the transaction of the calling thread directly, and no handle is needed.
 */
public final class ConnectionFactoryHolder {

	private static final String m_cname = ConnectionFactoryHolder.class.getName();

	private static boolean m_inContainer = false;

	private static ConnectionFactory m_connectionFactory = null;

	public static void setInContainer(boolean inContainer) {
		m_inContainer = inContainer;
	}

	public static boolean inContainer() {
		return m_inContainer;
	}

	/**
	 * Returns the connection factory the resource adapter made.
	 *
	 * @throws IllegalStateException if the resource adapter has made none.
	 */
	public static synchronized ConnectionFactory getConnectionFactory() {
		if (m_connectionFactory == null) {
			throw new IllegalStateException("No connection factory: the resource adapter is not deployed");
		}
		return m_connectionFactory;
	}

	static synchronized void setConnectionFactory(ConnectionFactory connectionFactory) {
		m_connectionFactory = connectionFactory;
	}

	/**
	 * Returns the connection handle to hold during one operation: in a container, the handle of
	 * the calling thread's transaction; outside, null.
	 *
	 * @throws ResourceException if no connection can be had.
	 */
	public static Object getConnection() throws ResourceException {
		if (!m_inContainer) {
			return null;
		}
		return getConnectionFactory().getConnection();
	}

	/**
	 * Releases a handle returned by getConnection; null is accepted. A failure is logged, not
	 * thrown, since this runs when the operation is over.
	 */
	public static void closeConnection(Object connection) {
		if (connection != null) {
			try {
				((Connection) connection).close();
			} catch (ResourceException e) {
				LogMgr.error().log(m_cname, "closeConnection", e);
			}
		}
	}

	private ConnectionFactoryHolder() {
	}
}
