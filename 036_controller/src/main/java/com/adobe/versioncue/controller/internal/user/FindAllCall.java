/*
 * Returns the users known to UserFactory as an IUser array, and the parameter decides whether
 * invisible users are included. preCondition rejects a null parameter and runs its validate
 * method, and postCondition requires an IUser[] result. executeItem makes no system function right
 * check. A ModelException from the lookup is logged as fatal and then rethrown.
 */
package com.adobe.versioncue.controller.internal.user;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.user.events.FindAllEvent;
import com.adobe.versioncue.controller.user.UserControllerPlugin;
import com.adobe.versioncue.controller.user.api.parameter.FindAllParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindAllCall extends UserControllerCall<FindAllParameter> {
    /**
     * Default constructor
     */
    public FindAllCall() {
        // The true flag marks this call as read-only, unlike the create, save and delete calls.
        super("userFindAll", "com.adobe.versioncue.controller.user.fktname_findALL", true); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    protected Event createEvent(FindAllParameter parameter) {
        return new FindAllEvent("userFindAll", parameter); //$NON-NLS-1$
    }

    @Override
    protected void preCondition(FindAllParameter parameter)
            throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IUser[].class);
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor,
            FindAllParameter param)
            throws VersionCueException {
        monitor.beginTask(null, 1000);

        try {
            // The first argument to getUsers is fixed at true. Only the invisible-user choice
            // comes from the parameter.
            return UserFactory.getUsers(true, param.isIncludeInvisible());
        } catch (ModelException e) {
            // The exception is logged as fatal and then rethrown unchanged, so the caller still
            // gets the failure. Other VersionCueExceptions pass through without being logged here.
            UserControllerPlugin.getInstance().getLog()
                    .fatal(this, "Fatal error retrieving users.", e); //$NON-NLS-1$
            throw e;
        } finally {
            monitor.done();
        }
    }
}
