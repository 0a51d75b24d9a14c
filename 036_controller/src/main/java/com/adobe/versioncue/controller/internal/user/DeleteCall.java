package com.adobe.versioncue.controller.internal.user;

import com.adobe.versioncue.controller.asset.api.ILockController;
import com.adobe.versioncue.controller.asset.api.parameter.CancelAllLocksParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.user.events.DeleteEvent;
import com.adobe.versioncue.controller.user.api.parameter.DeleteParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.ISession;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Deleting never removes the record. It cancels the user's locks, removes all group memberships,
 * disables the user and renames it.
 */
public class DeleteCall extends UserControllerCall<DeleteParameter> {

    /**
     * Constructor
     * 
     * @param readOnly
     *            true if the call is read-only.
     */
    public DeleteCall(boolean readOnly) {
        // Lets the caller choose the read-only flag. The default constructor passes false.
        super("userDelete", "com.adobe.versioncue.controller.user.fktname_deleteUser", //$NON-NLS-1$ //$NON-NLS-2$
                readOnly);
    }

    /**
     * Default constructor
     */
    public DeleteCall() {
        super("userDelete", "com.adobe.versioncue.controller.user.fktname_deleteUser", false); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    protected Event createEvent(DeleteParameter parameter) {
        return new DeleteEvent("userDelete", parameter); //$NON-NLS-1$
    }

    @Override
    protected void preCondition(DeleteParameter parameter)
            throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        // Any non-null result is rejected, so executeItem must always return null.
        CallContract.checkTrue(null == result, "Result should be null"); //$NON-NLS-1$
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor, DeleteParameter param)
            throws VersionCueException {
        // Here beginTask runs before the right check. A rejected caller still reaches done() in
        // the finally.
        monitor.beginTask(null, 1000);

        try {

            checkSystemFunctionRight();

            IUser user = (IUser) WrapManager.getInstance().normalizeObject(
                    param.getUser());

            // Locks are cancelled before memberships change. If cancelling throws, the user keeps
            // its groups and stays enabled.
            cancelLockAssets(monitor, user);

            // remove all group memberships
            IGroup[] groups = user.getGroups();

            // Each membership is removed on both sides: from the group and from the user.
            for (int i = 0; i < groups.length; i++) {
                groups[i].removeUser(user);
                user.removeGroup(groups[i]);
            }

            /*
             * explicitly disable user before actually deleting the user,
             * otherwise already activated clients won't see the effect of
             * deletion.
             */
            user.setEnabled(false);

            /*
             * a user cannot be deleted completely from the system. can only be
             * marked as not visible. prepend the username with a '~' character,
             * thus producing an invalid login, and release login name.
             */
            user.setName('~' + user.getGlobalID());

            // Always null, as postCondition requires.
            return null;
        } finally {
            monitor.done();
        }
    }

    /*
     * if a user is deleted then it's implied that locked assets of that user
     * have to be canceled.
     */
    protected void cancelLockAssets(IProgressMonitor monitor, IUser user)
            throws VersionCueException {
        // get controller
        ControllerCore ctrlCore = ControllerCore.getInstance();
        ILockController lockController = ctrlCore.getController(ILockController.class);

        // prepare for the call
        String ns = "com.adobe.versioncue"; //$NON-NLS-1$

        // Only the user is given. The other two arguments are null, and the namespace is fixed.
        CancelAllLocksParameter caParam = new CancelAllLocksParameter(ns, null, user, null);

        // cancel all with correct rights
        lockController.cancelAllLocks(monitor, caParam);
    }

    /**
     * Before another attempt, the parameter's user is invalidated in a persistence session. The
     * session is released even if invalidation throws.
     */
    @Override
    protected void onRetry(DeleteParameter param, int retryCount)
            throws VersionCueException {
        // The base retry handling runs first.
        super.onRetry(param, retryCount);
        ISession session = getSession();

        try {
            session.invalidateObject(param.getUser());
        } finally {
            session.release();
        }
    }

    /**
     * @return a session from the persistence session manager.
     */
    protected ISession getSession() throws PersistenceException {
        // The caller releases the returned session, as onRetry does in its finally.
        return PersistenceComponent.getSessionManager().getSession();
    }
}
