package com.melmera.ddc.sync.websphere;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Interface must be network remotable
 */
public interface WASPointToPointInterface extends Remote {
    public void register(String serverName, WASPointToPointInterface remoteSyncMessenger) throws RemoteException;

    public void unregister(String serverName) throws RemoteException;

    /**
     * This method is called to deliver a synchronization message to the
     * messenger behind this interface.
     *
     * @param msg
     *            A serialized synchronization message to be applied by the
     *            receiving server
     */
    public void syncMessage(byte[] msg) throws RemoteException;
}
