package com.melmera.ddc.ra;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;

/**
 * Managed connection factory of the resource adapter, set up by the application server. The
 * connection factory it makes becomes the one of ConnectionFactoryHolder.
 */
public class ManagedConnectionFactoryImpl implements ManagedConnectionFactory {

	private transient PrintWriter m_logWriter = null;

	/**
	 * Makes the connection factory, for connections managed by the application server.
	 */
	public Object createConnectionFactory(ConnectionManager cxnMgr) throws ResourceException {
		ConnectionFactoryImpl factory = new ConnectionFactoryImpl(this);
		factory.setConnectionManager(cxnMgr);
		ConnectionFactoryHolder.setConnectionFactory(factory);
		return factory;
	}

	/**
	 * Makes the connection factory, for use without an application server: connections are then
	 * allocated directly from this factory.
	 */
	public Object createConnectionFactory() throws ResourceException {
		return createConnectionFactory(new DirectConnectionManager());
	}

	public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo info)
		throws ResourceException {
		return new ManagedConnectionImpl();
	}

	/**
	 * Any managed connection of this adapter serves any request, since the request info is handed
	 * to it when a handle is given out; the first one of the set is returned.
	 */
	public ManagedConnection matchManagedConnections(Set connections, Subject subject,
		ConnectionRequestInfo info) throws ResourceException {
		for (Iterator it = connections.iterator(); it.hasNext(); ) {
			Object connection = it.next();
			if (connection instanceof ManagedConnectionImpl) {
				return (ManagedConnectionImpl) connection;
			}
		}
		return null;
	}

	public void setLogWriter(PrintWriter logWriter) {
		m_logWriter = logWriter;
	}

	public PrintWriter getLogWriter() {
		return m_logWriter;
	}

	/**
	 * Connection manager of a factory used without an application server: every request gets a
	 * handle on a new managed connection.
	 */
	private static final class DirectConnectionManager implements ConnectionManager {

		public Object allocateConnection(ManagedConnectionFactory mcf, ConnectionRequestInfo info)
			throws ResourceException {
			return mcf.createManagedConnection(null, info).getConnection(null, info);
		}
	}
}
