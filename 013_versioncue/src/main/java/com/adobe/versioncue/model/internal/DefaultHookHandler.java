package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.IValidatable;
import com.adobe.versioncue.model.ModelException;
import com.melmera.ddc.pdo.PDO;

/**
 * Handles the objects that have no handler of their own (users, roles, locks, changelists,
 * labels, settings, logs ...): it queues the changed object for invalidation and forwards the
 * commit and rollback events to its wrapper if the wrapper implements IPersistenceHook.
 */
public class DefaultHookHandler implements IHookHandler
{
    public void onCreate(PDO pdo)
    {
        // A new object has no wrapper yet that could hold stale data; it is queued when its
        // transaction is committed.
    }

    /**
     * Queues the object with change type 3 (delete), which makes its wrapper drop its caches.
     */
    public void onPreRemove(PDO pdo) throws ModelException
    {
        HookManagerImpl.getInstance().addToInvalidationMap(pdo, 3);
    }

    /**
     * Change type 1 is ignored. Type 3 only queues the object, without wrapping it. Any other
     * type calls the wrapper's onPreCommit, validates the wrapper and queues the object.
     */
    public void onPreCommit(PDO pdo, int changeType) throws ModelException
    {
        if (changeType == 1) return;

        if (changeType != 3)
        {
            IModelObject object = WrapManager.getInstance().wrapObject(pdo);
            if (object instanceof IPersistenceHook)
            {
                ((IPersistenceHook)object).onPreCommit(changeType);
            }

            // validate may throw, in which case the object is not queued for invalidation.
            if (object instanceof IValidatable)
            {
                ((IValidatable)object).validate();
            }
        }

        HookManagerImpl.getInstance().addToInvalidationMap(pdo, changeType);
    }

    public void onPostCommit(PDO pdo, int changeType) throws ModelException
    {
        if (changeType == 1) return;
        if (changeType == 3) return;

        IModelObject object = WrapManager.getInstance().wrapObject(pdo);
        if (object instanceof IPersistenceHook)
        {
            ((IPersistenceHook)object).onPostCommit(changeType);
        }
    }

    public void onRollback(PDO pdo, int changeType) throws ModelException
    {
        if (changeType == 1) return;
        if (changeType == 3) return;

        IModelObject object = WrapManager.getInstance().wrapObject(pdo);
        if (object instanceof IPersistenceHook)
        {
            ((IPersistenceHook)object).onRollback(changeType);
        }
    }
}
