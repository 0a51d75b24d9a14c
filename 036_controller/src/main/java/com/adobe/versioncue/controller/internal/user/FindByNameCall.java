/*
 * Looks up a single user by login name and returns it. It returns null when no user has that name.
 * The parameter must be non-null and pass its validate method. postCondition checks the type only
 * for a non-null result. The call is read-only and makes no system function right check, and a
 * ModelException is logged as fatal and then rethrown.
 */
package com.adobe.versioncue.controller.internal.user;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.user.events.FindByNameEvent;
import com.adobe.versioncue.controller.user.UserControllerPlugin;
import com.adobe.versioncue.controller.user.api.parameter.FindByNameParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindByNameCall extends UserControllerCall<FindByNameParameter> {
    /**
     * Default constructor
     */
    public FindByNameCall() {
        super("userFindByName", "com.adobe.versioncue.controller.user.fktname_findbyname", //$NON-NLS-1$ //$NON-NLS-2$
                true);
    }

    @Override
    protected Event createEvent(FindByNameParameter parameter) {
        return new FindByNameEvent("userFindByName", parameter); //$NON-NLS-1$
    }

    @Override
    protected void preCondition(FindByNameParameter parameter)
            throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        // Null is a valid outcome here, the same rule FindByIdCall follows.
        if (result != null) {
            CallContract.checkInstanceOf(result, IUser.class);
        }
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor,
            FindByNameParameter param)
            throws VersionCueException {
        monitor.beginTask(null, 1000);

        try {
            // This is the same UserFactory.findByName lookup that CreateCall and SaveCall use to
            // detect duplicate login names. A name those calls reject as taken will therefore be
            // found here.
            return UserFactory.findByName(param.getName());
        } catch (ModelException e) {
            UserControllerPlugin.getInstance().getLog()
                    .fatal(this, "Fatal error retrieving user.", e); //$NON-NLS-1$
            // The exception is rethrown after logging so the failure is not hidden from the
            // caller.
            throw e;
        } finally {
            monitor.done();
        }
    }
}
