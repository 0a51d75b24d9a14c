/*
 * Applies a map of field changes to an existing user and returns that user. executeItem normalizes
 * the user from the parameter through WrapManager, then checks the system function right and
 * requires the caller to be an admin or the user being changed. It then sets only those fields
 * whose keys in the change map hold non-null values, and finally records the current context user
 * as the modifier. A new login name goes through the same duplicate and validity checks as
 * CreateCall, except that it may match the user's own existing name. A new password must pass
 * isValidPassword.
 */
package com.adobe.versioncue.controller.internal.user;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.messages.IMessageCodes.AccessDenied;
import com.adobe.versioncue.controller.internal.user.events.SaveEvent;
import com.adobe.versioncue.controller.internal.user.exception.UserControllerException;
import com.adobe.versioncue.controller.user.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.user.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.WrapManager;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class SaveCall extends UserControllerCall<SaveParameter> {
    /**
     * Default constructor
     */
    public SaveCall() {
        super("userSave", "com.adobe.versioncue.controller.user.fktname_saveUser", false); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    protected Event createEvent(SaveParameter parameter) {
        return new SaveEvent("userSave", parameter); //$NON-NLS-1$
    }

    @Override
    protected void preCondition(SaveParameter parameter)
            throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IUser.class);
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor, SaveParameter param)
            throws VersionCueException {
        // The monitor is started before the rights checks, and the finally block calls done on
        // every exit path, including access denied.
        monitor.beginTask(null, 1000);

        try {
            // get objects from parameter
            IUser user = (IUser) WrapManager.getInstance().normalizeObject(
                    param.getUser());

            Map changes = param.getChanges();

            // Passing the system function right is not enough on its own. The check that follows
            // also restricts the save to admins or the user's own account.
            checkSystemFunctionRight();

            if (!isAdminOrOwnUser(user)) {
                String propKey = "com.adobe.versioncue.controller.core.access_denied"; //$NON-NLS-1$
                // The message arguments are the target user's name and the localized function
                // name.
                String message = localize(
                        propKey,
                        new Object[] { user.getName(),
                                getFunctionNameLoc() });

                // This path throws an AccessControlException with the AccessDenied code, not a
                // UserControllerException, so callers can tell it apart from validation failures.
                throw new AccessControlException(new Status(
                        "com.adobe.versioncue.controller.user", //$NON-NLS-1$
                        IStatus.ERROR, AccessDenied.CODE, message));
            }

            // A missing key and a null value are treated the same way: the login name is left
            // unchanged. Each value is cast to String, so a non-String value fails with a
            // ClassCastException.
            String loginname = (String) changes.get("loginname"); //$NON-NLS-1$

            if (loginname != null) {
                IUser checkUser;

                checkUser = UserFactory.findByName(loginname);

                // Matching ids are skipped here, so saving a user with its current login name is
                // not a duplicate. Only a different user holding the name is rejected.
                if (checkUser != null
                        && !checkUser.getId().equals(user.getId())) {
                    throw new UserControllerException(
                            createStatus(
                                    IStatus.ERROR,
                                    IMessageCodes.DuplicateLoginName.CODE,
                                    "com.adobe.versioncue.controller.user.duplicate_login_name", //$NON-NLS-1$
                                    new Object[] { loginname }, null));
                }

                if (!isValidLoginName(loginname)) {
                    throw new UserControllerException(
                            createStatus(
                                    IStatus.ERROR,
                                    IMessageCodes.InvalidLoginName.CODE,
                                    "com.adobe.versioncue.controller.user.invalid_login_name", //$NON-NLS-1$
                                    new Object[] { loginname }, null));
                }

                // The name is set only after both checks pass.
                user.setName(loginname);
            }

            if (changes.get("password") != null) { //$NON-NLS-1$
                String password = (String) changes.get("password"); //$NON-NLS-1$

                // Password changes use the same isValidPassword rule as CreateCall.
                if (!isValidPassword(password)) {
                    throw new UserControllerException(createStatus(
                            IStatus.ERROR,
                            IMessageCodes.InvalidPassword.CODE,
                            "com.adobe.versioncue.controller.user.invalid_password", //$NON-NLS-1$
                            new Object[0], null));
                }

                user.setPassword(password);
            }

            // Display name, info and phone are copied as given. Only the email value is normalized
            // before it is set.
            if (changes.get("dispname") != null) { //$NON-NLS-1$
                user.setDisplayname((String) changes.get("dispname")); //$NON-NLS-1$
            }

            String mail = (String) changes.get("email"); //$NON-NLS-1$

            if (mail != null) {
                // Email is normalized to Unicode NFKC first, so compatibility forms, such as
                // full-width letters, are stored in their standard form.
                mail = Unicode.normalized(mail, Unicode.NFKC);
                user.setEmail(mail);
            }

            if (changes.get("info") != null) { //$NON-NLS-1$
                user.setInfo((String) changes.get("info")); //$NON-NLS-1$
            }

            if (changes.get("phone") != null) { //$NON-NLS-1$
                user.setPhone((String) changes.get("phone")); //$NON-NLS-1$
            }

            // set the modification user
            IUser modificationUser = Context.currentContext().getUser();

            // The modifier is taken from the current context on every save, whether or not any
            // field actually changed.
            user.setModificationUser(modificationUser);

            return user;
        } finally {
            monitor.done();
        }
    }
}
