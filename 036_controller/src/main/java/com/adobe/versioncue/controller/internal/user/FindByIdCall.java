/*
 * Looks up a single user by the id held in the parameter and returns it. A lookup that finds
 * nothing returns null instead of raising an error. preCondition rejects a null parameter and runs
 * its validate method, and postCondition checks the type only when the result is non-null. The
 * call is read-only and makes no system function right check. A ModelException is logged as fatal
 * and then rethrown.
 */
package com.adobe.versioncue.controller.internal.user;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.user.events.FindByIdEvent;
import com.adobe.versioncue.controller.user.UserControllerPlugin;
import com.adobe.versioncue.controller.user.api.parameter.FindByIdParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindByIdCall extends UserControllerCall<FindByIdParameter> {
    /**
     * Default constructor
     */
    public FindByIdCall() {
        super("userFindById", "com.adobe.versioncue.controller.user.fktname_findbyid", true); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    protected Event createEvent(FindByIdParameter parameter) {
        return new FindByIdEvent("userFindById", parameter); //$NON-NLS-1$
    }

    @Override
    protected void preCondition(FindByIdParameter parameter)
            throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        // A null result is accepted, so an unknown id reaches the caller as null. Callers must
        // handle that case themselves.
        if (result != null) {
            CallContract.checkInstanceOf(result, IUser.class);
        }
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor,
            FindByIdParameter param)
            throws VersionCueException {
        monitor.beginTask(null, 1000);

        try {
            // The id is passed to UserFactory.findById exactly as the parameter holds it. This
            // call does no further checking of the id.
            return UserFactory.findById(param.getId());
        } catch (ModelException e) {
            // After logging, the same exception object is rethrown, so its status and message
            // reach the caller unchanged.
            UserControllerPlugin.getInstance().getLog()
                    .fatal(this, "Fatal error retrieving user.", e); //$NON-NLS-1$
            throw e;
        } finally {
            monitor.done();
        }
    }
}
