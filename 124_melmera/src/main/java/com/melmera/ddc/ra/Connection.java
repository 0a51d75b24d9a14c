package com.melmera.ddc.ra;

import javax.resource.ResourceException;

/**
 * A connection handle of the resource adapter. Application code only holds it between
 * ConnectionFactoryHolder.getConnection and closeConnection; the work itself goes through the
 * persistent objects.
 */
public interface Connection {

	/**
	 * Returns the thin handle that stays bound to the container transaction of this connection.
	 *
	 * @throws ResourceException if the handle cannot be made.
	 */
	public Object getThinConnection() throws ResourceException;

	/**
	 * Releases the handle.
	 *
	 * @throws ResourceException if the release fails.
	 */
	public void close() throws ResourceException;
}
