package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.model.ModelException;

/**
 * Implemented by model objects that take part in the life cycle of their
 * persistent object. The hook handlers of the HookManagerImpl and the
 * WrapManager call these methods; the change type is the one of the
 * persistence layer (0 insert, 1 unchanged, 2 update, 3 delete).
 */
public interface IPersistenceHook
{
    /**
     * Called before the transaction the object is changed in is committed.
     * @param changeType the change type of the object
     * @throws ModelException to keep the transaction from being committed
     */
    public void onPreCommit(int changeType) throws ModelException;

    /**
     * Called after the transaction the object is changed in has been committed.
     * @param changeType the change type of the object
     * @throws ModelException if this fails
     */
    public void onPostCommit(int changeType) throws ModelException;

    /**
     * Called after the transaction the object is changed in has been rolled back.
     * @param changeType the change type of the object
     * @throws ModelException if this fails
     */
    public void onRollback(int changeType) throws ModelException;

    /**
     * Called when the object is dropped from the wrapper cache, so that it
     * drops what it caches itself.
     * @param changeType the change type of the object
     * @throws ModelException if this fails
     */
    public void onInvalidate(int changeType) throws ModelException;
}
