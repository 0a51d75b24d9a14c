package com.adobe.versioncue.ui.taglib;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.FindByIdParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.identities.NullAssetIdentityFilter;
import com.adobe.versioncue.ui.UIConstants;

import javax.servlet.jsp.JspException;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * JSP condition tag that passes when the session user holds the permission named by `function`,
 * optionally for one project; when `userId` is also given, failing that, the "_self" or "_user"
 * variant of the function is tried.
 */
public class TagAllow extends TagCondition implements UIConstants {

    private String function;
    private String projectId;
    private String userId;

    /**
     * Looked up on first use by getAccessCtl and then reused by this tag instance.
     */
    private IAccessControl accessCtl = null;
    // global switch to turn off the rights checking
    private static boolean checkrights = true;

    @Override
    protected boolean evaluateCondition() throws JspException {
        IUser user = null;
        IUser modUser = null;
        IProject project = null;
        Integer userID = null;

        // With rights checking switched off every check passes, so all guarded content is shown.
        if (!checkrights) {
            return true;
        }

        //get session user
        user = Context.hasContext() ? Context.currentContext().getUser() : null;

        //get the project id
        if (projectId != null && projectId.length() > 0) {
            // The attribute is an expression evaluated to an Integer; 0 means no project, and the
            // check then runs with a null project.
            Integer projectID = (Integer) ExpressionEvaluatorManager.evaluate("projectId", projectId, Integer.class, pageContext);

            //if we have an project try to load it
            if (projectID.intValue() != 0) {
                try {
                    project = getProjectById(Context.currentContext(), projectID);

                    //if we have no valid project returns false
                    if (project == null) {
                        // A nonzero id that resolves to no project, or fails to load, denies
                        // access rather than falling back to a check without a project.
                        return false;
                    }

                } catch (VersionCueException e) {
                    //we have a problem so we return false
                    return false;
                }
            }
        }

        try {
            //get the user id
            if (userId != null && userId.length() > 0) {
                userID = (Integer) ExpressionEvaluatorManager.evaluate("userId", userId, Integer.class, pageContext);
            }

            // no user found or no valid context
            if (user == null || !Context.hasContext()) {
                // Without a session user or a context there is nobody to check, so access is
                // denied.
                return false;
            }

            // If the user has the permission return true
            if (checkPermission(Context.currentContext(), function, user, project)) {
                return true;
            }

            // no user specified, we need function perm, but it didn't matched
            // so we return with false
            if (userID == null) {
                // The plain function is always tried first; the suffixed variants only widen
                // access when a target user is given.
                return false;
            }

            // We need to differ between "current user" and "ordinary user"
            // to handle the correct permission.
            // For these we support a separate function name which
            // is built by appending a suffix to the function name:
            // A standard permission function:
            // "My Function"
            // A "current user" permission function:
            // "My Function_self"
            // An "ordinary user" permission function:
            // "My Function_user"

            // user is the same as the current user,
            // so we use the current user permissions
            if (userID.equals(user.getId())) {
                // The suffix goes after the dot, so "Users.edit" becomes component "Users" with
                // function "edit_self".
                return checkPermission(Context.currentContext(), function + "_self", user, project);
            }

            // Now we need to differ if we have an ordinary user or an admin.
            // If the user has a system role we have an admin or system admin!
            modUser = getUserById(Context.currentContext(), userID);
            // An id that matches no user counts as an ordinary user.
            boolean isUser = (modUser == null ? true : (modUser.getSystemRoles().length == 0));

            // a user with system roles is still handled like an ordinary
            // user if he is a system administrator
            if (!isUser) {
                try {
                    // System administrators count as ordinary users, so "_user" applies to them;
                    // if the role lookup fails, isUser stays false and access is denied.
                    IRole systemadminRole = RoleFactory.findByName("System Administrator");
                    isUser |= modUser.hasSystemRole(systemadminRole);
                } catch (ModelException e) {
                    // no system admin found
                }
            }

            // the user is an admin, so the user permission does not apply
            if (!isUser) {
                // A target with any other system role is denied.
                return false;
            }

            // we have an ordinary user, lets use the users permission!
            return checkPermission(Context.currentContext(), function + "_user", user, project);


        } catch (VersionCueException e) {
            //we have a problem so we return false
            return false;
        }
    }

    /**
     * Splits func at its last dot into component and function and returns false only on
     * AccessControlException; func must not be null.
     */
    private boolean checkPermission(final Context context, String func, final IUser user, final IProject project) {

        // Default Values for Permissions
        String componentID = "com.adobe.versioncue.ui";
        String function = func;

        // now we need to split the function name and component name
        // because we combined both to handle better permission data
        // For example the functions:
        //   - com::adobe::versioncue::ui::SpellChecker.addKeyword
        //   - com::adobe::versioncue::ui::SpellChecker.addWord
        //   - com::adobe::versioncue::ui::SpellChecker.deleteKeyword2
        // componentID will be "com::adobe::versioncue::ui::SpellChecker" and
        // function will be "addKeyword", "addWord" and "deleteKeyword2"
        int dot = function.lastIndexOf(".");
        // A leading dot (index 0) or no dot keeps the whole name as the function under component
        // "com.adobe.versioncue.ui".
        if (dot > 0) {
            componentID = function.substring(0, dot);
            function = function.substring(dot + 1);
        }

        // All we need to do is to try to call the
        // IAccessControl.checkPermission with a right set of
        // function and IUser.
        try {
            // an exception will be thrown if the current user
            // does not have the right permission
            getAccessCtl().checkPermission(context, user, project, componentID, function, true);

            // no exception is thrown so we return true
            return true;

        } catch (AccessControlException e) {
            // exception occurred so we know that the current user
            // did not have the right permission
            return false;
        }
    }

    private IAccessControl getAccessCtl() {
        if (accessCtl == null) {
            ControllerCore controllerCore = ControllerCore.getInstance();
            accessCtl = controllerCore.getController(
                    IAccessControl.class);
        }
        return accessCtl;
    }

    private IProject getProjectById(final Context context, final Integer projId) throws VersionCueException {
        IProjectIdentity identity = Identities.createProjectIdentity("com.adobe.versioncue", projId, null, new NullAssetIdentityFilter());
        IProject project = IdentityResolver.resolveProject(identity);
        return project;
    }

    private IUser getUserById(final Context context, final Integer uId) throws VersionCueException {
        IUserController userCtl = ControllerCore.getInstance().getController(IUserController.class);
        return userCtl.findByID(ProgressMonitorFactory.getNullProgressMonitor(), 
                new FindByIdParameter(uId, null));

    }

    public String getFunction() {
        return function;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
