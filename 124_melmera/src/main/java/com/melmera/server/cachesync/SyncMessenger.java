package com.melmera.server.cachesync;

import com.melmera.container.ContainerException;

/**
 * A Java cache synchronization messenger. The native synchronization manager creates it by class
 * name (NativeSyncMgr.createJavaMessenger), passes it the configuration parameters, starts it,
 * hands it the messages to send to the other servers of the synchronization group, and stops it.
 * Messages received from the other servers are applied through NativeSyncMgr.syncLocal.
 */
public interface SyncMessenger
{
	/**
	 * Passes configuration parameters, as name="value" pairs separated by white space.
	 *
	 * @throws ContainerException if a parameter is malformed or not valid.
	 */
	public void setCfgParms(String cfgParms) throws ContainerException;

	/**
	 * Connects to the synchronization group.
	 *
	 * @throws ContainerException if the messenger cannot start.
	 */
	public void start() throws ContainerException;

	/**
	 * Sends a message to the other servers of the synchronization group.
	 */
	public void syncRemote(byte[] message);

	/**
	 * Leaves the synchronization group.
	 *
	 * @throws ContainerException if the messenger cannot stop cleanly.
	 */
	public void stop() throws ContainerException;
}
