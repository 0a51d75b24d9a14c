/*
 * Returns the enabled users from UserFactory as an IUser array, with the parameter choosing
 * whether invisible users are included. Like FindAllCall, it is read-only, makes no system
 * function right check, requires an IUser[] result in postCondition, and logs a ModelException as
 * fatal before rethrowing it. The only difference is the factory method it calls.
 */
package com.adobe.versioncue.controller.internal.user;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.user.events.FindAllEnabledEvent;
import com.adobe.versioncue.controller.user.UserControllerPlugin;
import com.adobe.versioncue.controller.user.api.parameter.FindAllEnabledParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindAllEnabledCall extends
        UserControllerCall<FindAllEnabledParameter> {
    /**
     * Default constructor
     */
    public FindAllEnabledCall() {
        // The true flag marks the call as read-only. The function-name key is separate from
        // FindAllCall's.
        super("userFindAllEnabled", //$NON-NLS-1$
                "com.adobe.versioncue.controller.user.fktname_findALLEnabled", true); //$NON-NLS-1$
    }

    @Override
    protected Event createEvent(FindAllEnabledParameter parameter) {
        return new FindAllEnabledEvent("userFindAllEnabled", parameter); //$NON-NLS-1$
    }

    @Override
    protected void preCondition(FindAllEnabledParameter parameter)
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
            FindAllEnabledParameter param)
            throws VersionCueException {
        monitor.beginTask(null, 1000);

        try {
            // The filtering of enabled users is done inside UserFactory.getEnabledUsers. This call
            // adds only the invisible-user flag from the parameter.
            return UserFactory.getEnabledUsers(param.isIncludeInvisible());
        } catch (ModelException e) {
            // The log entry is written before the rethrow, so the failure is recorded even if the
            // caller handles the exception.
            UserControllerPlugin
                    .getInstance()
                    .getLog()
                    .fatal(this, "Fatal error retrieving enabled users.", e); //$NON-NLS-1$
            throw e;
        } finally {
            monitor.done();
        }
    }
}
