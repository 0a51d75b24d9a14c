/*
 * Creates a user account through UserFactory.createExternal. In every other respect it works like
 * CreateCall: the same null check and validate call in preCondition, the same IUser postCondition,
 * and the same order of checks in executeItem (system function right, duplicate login, login
 * validity, password validity) before the user is created and its password set. Only the call name
 * and the event type differ. It shares CreateCall's function-name localization key, so both calls
 * appear under the same function name.
 */
package com.adobe.versioncue.controller.internal.user;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.user.events.CreateExternalEvent;
import com.adobe.versioncue.controller.internal.user.exception.UserControllerException;
import com.adobe.versioncue.controller.user.api.parameter.CreateExternalParameter;
import com.adobe.versioncue.controller.user.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateExternalCall extends
        UserControllerCall<CreateExternalParameter> {
    /**
     * Default Constructor
     */
    public CreateExternalCall() {
        // The false flag marks the call as not read-only, the same setting as CreateCall. The
        // localization key is the createUser one, not a separate external key.
        super("userCreateExternal", //$NON-NLS-1$
                "com.adobe.versioncue.controller.user.fktname_createUser", false); //$NON-NLS-1$
    }

    @Override
    protected Event createEvent(CreateExternalParameter parameter) {
        return new CreateExternalEvent("userCreateExternal", parameter); //$NON-NLS-1$
    }

    @Override
    protected void preCondition(CreateExternalParameter param) {
        CallContract.checkNotNull(param, "Parameter"); //$NON-NLS-1$
        param.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IUser.class);
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor,
            CreateExternalParameter param)
            throws VersionCueException {
        String login = param.getName();
        String password = param.getPassword();

        // Because this check runs before beginTask, a failure here throws without the monitor
        // having been started.
        checkSystemFunctionRight();
        monitor.beginTask(null, 100);

        try {
            IUser user;

            // A name held by any existing user blocks the creation, whether that user was created
            // here or through CreateCall.
            user = UserFactory.findByName(login);

            if (user != null) {
                throw new UserControllerException(
                        createStatus(
                                IStatus.ERROR,
                                IMessageCodes.DuplicateLoginName.CODE,
                                "com.adobe.versioncue.controller.user.duplicate_login_name", //$NON-NLS-1$
                                new Object[] { login }, null));
            }

            if (!isValidLoginName(login)) {
                throw new UserControllerException(
                        createStatus(
                                IStatus.ERROR,
                                IMessageCodes.InvalidLoginName.CODE,
                                "com.adobe.versioncue.controller.user.invalid_login_name", //$NON-NLS-1$
                                new Object[] { login }, null));
            }

            if (!isValidPassword(password)) {
                throw new UserControllerException(createStatus(IStatus.ERROR,
                        IMessageCodes.InvalidPassword.CODE,
                        "com.adobe.versioncue.controller.user.invalid_password", //$NON-NLS-1$
                        new Object[0], null));
            }

            // This is the only step that differs from CreateCall; every validation before it is
            // identical.
            user = UserFactory.createExternal(login);

            user.setPassword(password);

            return user;
        } finally {
            monitor.done();
        }
    }
}
