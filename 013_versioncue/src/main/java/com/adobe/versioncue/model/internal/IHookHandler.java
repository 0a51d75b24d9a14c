package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.model.ModelException;
import com.melmera.ddc.pdo.PDO;

/**
 * Handles the life cycle events of the persistent objects of one class; the
 * HookManagerImpl dispatches each event to the handler of the object's class.
 */
public interface IHookHandler
{
    /**
     * Called after the object has been created.
     * @param pdo the persistent object
     */
    public void onCreate(PDO pdo);

    /**
     * Called before the object is deleted.
     * @param pdo the persistent object
     * @throws ModelException to keep the object from being deleted
     */
    public void onPreRemove(PDO pdo) throws ModelException;

    /**
     * Called before the transaction the object is changed in is committed.
     * @param pdo the persistent object
     * @param changeType the change type of the object
     * @throws ModelException to keep the transaction from being committed
     */
    public void onPreCommit(PDO pdo, int changeType) throws ModelException;

    /**
     * Called after the transaction the object is changed in has been committed.
     * @param pdo the persistent object
     * @param changeType the change type of the object
     * @throws ModelException if this fails
     */
    public void onPostCommit(PDO pdo, int changeType) throws ModelException;

    /**
     * Called after the transaction the object is changed in has been rolled back.
     * @param pdo the persistent object
     * @param changeType the change type of the object
     * @throws ModelException if this fails
     */
    public void onRollback(PDO pdo, int changeType) throws ModelException;
}
