package com.adobe.versioncue.controller.accesscontrol.internal;

import com.adobe.versioncue.controller.accesscontrol.AccessControllerPlugin;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;

/**
 * UserControllerCall is the base class for calls related to users.
 * 
 */
public abstract class UserControllerCall<P extends IControllerParameter>
        extends AbstractControllerCall<P> {

    private String functionRight;

    private String functionNameLocId;

    private static final int MAX_FIELD_LENGTH = 64;

    private static final boolean[] VALID_PW_CHARS = getValidPasswordChars();

    /**
     * Initializes a new instance of the UserControllerCall class.
     * 
     * @param functionRightName
     *            function right resource name
     * @param functionNameLocId
     *            function name localized id
     * @param isReadOnly
     *            whether the call only reads data
     */
    public UserControllerCall(final String functionRightName,
                              final String functionNameLocId,
                              final boolean isReadOnly) {
        super(AccessControllerPlugin.getInstance(),
              isReadOnly);
        assert functionRightName != null : "functionRightName != null"; //$NON-NLS-1$
        assert functionNameLocId != null : "functionNameLocId != null"; //$NON-NLS-1$
        this.functionRight = functionRightName;
        this.functionNameLocId = functionNameLocId;
    }

    protected String getFunctionNameLocId() {
        return functionNameLocId;
    }

    /**
     * Returns the function right resource name that is needed to execute the
     * controller call successfully.
     * 
     * @return functionRight
     */
    protected String getFunctionRight() {
        return functionRight;
    }

    /**
     * Returns {@code true} if the current context user is a system
     * administrator or a project administrator, or is the given user;
     * otherwise {@code false}.
     * 
     * @param user
     *            the user
     * @return {@code true} if the current context user is a system
     *         administrator or a project administrator, or is the given user;
     *         otherwise {@code false}.
     * @throws ModelException
     *             on errors
     */
    protected boolean isAdminOrOwnUser(final IUser user) throws ModelException {
        IUser contextUser = Context.currentContext().getUser();
        assert contextUser != null : "contextUser != null"; //$NON-NLS-1$

        boolean adminUser = false;
        IRole[] systemRoles = contextUser.getSystemRoles();

        if (systemRoles != null && systemRoles.length > 0) {
            for (int i = 0; !adminUser && i < systemRoles.length; i++) {
                adminUser =
                    systemRoles[i].getName()
                        .equals("System Administrator") || //$NON-NLS-1$
                            systemRoles[i].getName()
                                .equals("Project Administrator"); //$NON-NLS-1$
            }
        }

        return adminUser ? adminUser : contextUser.getId().equals(user.getId());
    }

    /**
     * Returns <code>true</code>, if the given login name is valid. Valid refers
     * only to the format of the login name.
     * 
     * @param loginName
     *            a login name
     * @return <code>true</code>, if the given login name is valid
     */
    protected boolean isValidLoginName(String loginName) {
        if (loginName == null || loginName.length() < 1 ||
                loginName.length() > MAX_FIELD_LENGTH) {
            return false;
        }

        String trimmedLoginName = loginName.trim();
        if (trimmedLoginName.length() != loginName.length()) {
            return false;
        }

        for (int i = 0, length = loginName.length(); i < length; i++) {
            char ch = loginName.charAt(i);
            // Disallow control characters and '~'
            if (ch < 32 || ch == 126) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns <code>true</code>, if the given password is valid.
     * 
     * @param password
     *            a password
     * @return <code>true</code>, if the given password is valid.
     */
    protected boolean isValidPassword(String password) {
        if (password != null) {
            if (password.length() > MAX_FIELD_LENGTH) {
                return false;
            }

            for (int i = 0, length = password.length(); i < length; i++) {
                char ch = password.charAt(i);
                if (ch > 0xFF || !VALID_PW_CHARS[ch]) {
                    return false;
                }
            }
        }

        return true;
    }

    private static boolean[] getValidPasswordChars() {
        boolean[] validPasswdChars = new boolean[256];
        for (char ch = 0; ch < 256; ch++) {
            switch (ch) {
                // Allowed special letters:
                case ' ':
                case '#':
                case '-':
                case '_':
                    validPasswdChars[ch] = true;
                    break;

                // All uppercase and lowercase letters and digits:
                default:
                    if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') ||
                            (ch >= '0' && ch <= '9')) {
                        validPasswdChars[ch] = true;
                    }
            }
        }
        return validPasswdChars;
    }
}
