package com.adobe.versioncue.flex;

import com.adobe.versioncue.controller.accesscontrol.api.IAccessController;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.SetSystemRolesForUserParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.core.utils.unicode.UnicodeStringFormatException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The AbstractUserServlet is used to serve flex clients and contains code that is re-used for multiple servlets.
 */
public abstract class AbstractUserServlet extends HttpServlet {

    /** Parameter key for getting the user id. */
    public static final String USER_ID = "userId";

    /** Parameter key for getting the password. */
    public static final String PASSWORD = "password";

    /** Parameter key for getting the login. */
    public static final String LOGIN = "login";

    /** Parameter key for getting the are we allowed to create projects. */
    public static final String ALLOW_PROJECT_CREATION = "allowProjectCreation";

    /** Parameter key for getting the admin access level regarding the system administration.
     * The value is a role name or "None".
     */
    public static final String ADMIN_ACCESS_LEVEL = "adminAccessLevel";

    /** Parameter key for getting the user comment DB value. */
    public static final String COMMENT = "comment";

    /** Parameter key for getting the user email DB value. */
    public static final String EMAIL = "email";

    /** Parameter key for getting the user phone DB value. */
    public static final String PHONE = "phone";

    /** Parameter key for getting the user displayname DB value. */
    public static final String DISPLAYNAME = "displayname";

    private static final long serialVersionUID = 9014185707532513323L;

    protected void doPost(HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws ServletException, IOException {
        doGet(servletRequest, servletResponse);
    }

    /**
     * Get parameters from the request, set the system roles to the given users,
     * in a transaction.
     *
     * @param servletRequest http servlet request
     * @param user the user for whom the roles have to be set
     * @throws VersionCueException if an error occurs during user role update
     */
    public void updateUserRoles(HttpServletRequest servletRequest, IUser user) throws VersionCueException, UnicodeStringFormatException, UnsupportedEncodingException {
        // get the certain attributes from the request
        IRole[] systemRoles = user.getSystemRoles();
        Set<String> roleSet = new HashSet<String>();
        for (IRole role : systemRoles) {
            roleSet.add(role.getName());
        }

        String adminAccessLevel = servletRequest.getParameter(ADMIN_ACCESS_LEVEL);
        if (adminAccessLevel != null) {
            // Delete User and System Administrator if they exist -> we get exactly one key from the ui
            roleSet.remove("User");
            roleSet.remove("System Administrator");
            if (!adminAccessLevel.equals("None")) {
                roleSet.add(Unicode.getUTF8PercentDecoded(adminAccessLevel));
            }
        }
        IUser currentUser = Context.currentContext().getUser();
        if (currentUser.hasAdminRole()) {
            String projectCreation = servletRequest.getParameter(ALLOW_PROJECT_CREATION);
            if (Boolean.valueOf(projectCreation).equals(Boolean.TRUE)) {
                roleSet.add("Project Creator");
            }
            else {
                roleSet.remove("Project Creator");
            }
        }
        setSystemRolesForUser(user, roleSet.toArray(new String[roleSet.size()]));
    }

    /**
     * Reads user info from the request parameters and decodes the strings.
     * Takes only <b>some</b> Parameters from the given servlet request.
     *
     * It extracts the following attributes from the request:
     * <ul>
     * <li><code>displayname</code>
     * <li><code>phone</code>
     * <li><code>email</code>
     * <li><code>comment</code>
     * <li><code>password</code>
     * </ul>
     *
     * @param servletRequest
     *            http servlet request
     *
    * @return Map with all the attributes that are being changed for the user, mapped
     *         from the user attribute keys to the new attribute value.
     * @throws UnsupportedEncodingException if the provided value string was not properly escaped.
     */
    public Map getUserAttributesFromRequest(HttpServletRequest servletRequest) throws UnsupportedEncodingException {
        assert (servletRequest != null) : "servletRequest != null"; //$NON-NLS-1$

        Map<String, String> attributes = new HashMap<String, String>(5);
        // get the certain attributes from the request
        // possible user information
        String displayname = servletRequest.getParameter(DISPLAYNAME);
        if (displayname != null) {
            displayname = Unicode.getUTF8PercentDecoded(displayname);
            attributes.put("dispname", displayname);
        }
        String phone = servletRequest.getParameter(PHONE);
        if (phone != null) {
            phone = Unicode.getUTF8PercentDecoded(phone);
            attributes.put("phone", phone);
        }
        String email = servletRequest.getParameter(EMAIL);
        if (email != null) {
            email = Unicode.getUTF8PercentDecoded(email);
            attributes.put("email", email);
        }
        String comment = servletRequest.getParameter(COMMENT);
        if (comment != null) {
            comment = Unicode.getUTF8PercentDecoded(comment);
            attributes.put("info", comment);
        }
        String password = servletRequest.getParameter(PASSWORD);
        if (password != null) {
            password = Unicode.getUTF8PercentDecoded(password);
            if (!password.equals("##NOTCHANGED##")) {
                attributes.put("password", password);
            }
        }
        return attributes;
    }

    /**
     * Set assigned system roles for the given user.
     *
     * @param user
     *            the user who's system roles must be set
     * @param newRoles
     *            the new roles - may be zero length, may not be null
     * @throws VersionCueException
     *             when an error occurs during setting the roles.
     */
    public void setSystemRolesForUser(IUser user, String[] newRoles) throws VersionCueException {

        // Do not update roles twice.
        Set<IRole> newRoleSet = new HashSet<IRole>();
        for (int i = 0; i < newRoles.length; i++) {
            newRoleSet.add(RoleFactory.findByName(newRoles[i]));
        }

        Set<IRole> currentRoleSet = new HashSet<IRole>();
        IRole[] currentRoles = user.getSystemRoles();
        currentRoleSet.addAll(Arrays.asList(currentRoles));

        // Role sets are equal. Put nothing to the transaction buffer.
        if (currentRoleSet.equals(newRoleSet))
            return;

        try {
            PersistenceComponent.runWithTransaction(new PersistenceRunnableAdapter() {
                public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException,
                        OperationCanceledException {
                    try {
                        IAccessController accessController = getAccessController();
                        IRole[] roles = newRoleSet.toArray(new IRole[0]);
                        accessController
                                .setSystemRolesForUser(new SetSystemRolesForUserParameter(user, roles, null));
                    }
                    catch (VersionCueException e) {
                        throw new InvocationTargetException(e);
                    }
                }

            }, ProgressMonitorFactory.getNullProgressMonitor());
        }
        catch (InvocationTargetException e) {
            VersionCueException vce = (VersionCueException) e.getCause();
            throw vce;
        }
    }

    /**
     * Return access controller.
     *
     * @return the access controller interface.
     */
    public IAccessController getAccessController() {
        return ControllerCore.getInstance().getController(IAccessController.class);
    }

    /**
     * Return user controller.
     *
     * @return the user controller interface.
     */
    public IUserController getUserController() {
        return ControllerCore.getInstance().getController(IUserController.class);
    }

}
