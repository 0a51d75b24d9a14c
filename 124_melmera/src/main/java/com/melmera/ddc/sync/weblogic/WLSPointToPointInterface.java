package com.melmera.ddc.sync.weblogic;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface of a WebLogic messenger, bound in JNDI, through which the servers of a
 * synchronization group tell each other that they join or leave it.
 */
public interface WLSPointToPointInterface extends Remote
{
	/**
	 * Registers the server of the given URL as a member of the synchronization group.
	 */
	public void register(String remoteUrl) throws RemoteException;

	/**
	 * Removes the server of the given URL from the synchronization group.
	 */
	public void unregister(String remoteUrl) throws RemoteException;
}
