/*
 * Creates a new internal user account inside the user-controller call framework. preCondition
 * rejects a null parameter and hands the field checks to the parameter's own validate method,
 * executeItem does the work, and postCondition requires the result to be an IUser. executeItem
 * first checks the caller's system function right. It then rejects a login name that is already
 * taken or invalid, and a password that is invalid, before UserFactory.create builds the user and
 * sets its password. Each rejection throws a UserControllerException whose error status carries a
 * message code, a localization key and, for login problems, the login as its argument.
 */
package com.adobe.versioncue.controller.internal.user;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.user.events.CreateEvent;
import com.adobe.versioncue.controller.internal.user.exception.UserControllerException;
import com.adobe.versioncue.controller.user.api.parameter.CreateParameter;
import com.adobe.versioncue.controller.user.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateCall extends UserControllerCall<CreateParameter> {
    /**
     * Default constructor
     */
    public CreateCall() {
        // The false flag marks this call as not read-only, the meaning DeleteCall's constructor
        // documents for this argument; the find calls pass true.
        super("userCreate", "com.adobe.versioncue.controller.user.fktname_createUser", false); //$NON-NLS-1$
    }

    @Override
    protected Event createEvent(CreateParameter parameter) {
        return new CreateEvent("userCreate", parameter); //$NON-NLS-1$
    }

    @Override
    protected void preCondition(CreateParameter param) {
        CallContract.checkNotNull(param, "Parameter"); //$NON-NLS-1$
        param.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IUser.class);
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor, CreateParameter param)
            throws VersionCueException {
        String login = param.getName();
        String password = param.getPassword();

        // This check runs before beginTask and outside the try, so a denied right throws before
        // the monitor is started or finished.
        checkSystemFunctionRight();
        monitor.beginTask(null, 100);

        try {
            IUser user;

            // The duplicate test runs before the validity test, so a taken name reports
            // DuplicateLoginName even if it would also fail isValidLoginName.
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

            // This line is reached only after all three checks pass, so a rejected request never
            // creates a user.
            user = UserFactory.create(login);

            user.setPassword(password);

            return user;
        } finally {
            monitor.done();
        }
    }
}
