/*
 * An EL variable that answers permission questions with Boolean values. A string argument names a
 * function to check. A number given first fixes a project id and returns this object, so the
 * function string that follows is checked against that project. Results are cached for one request
 * in a map held in the request scope, keyed by project id and function. A miss calls
 * checkPermission, which splits off a component id, resolves the user and project, and asks the
 * IAccessControl controller. Timing goes through a Debug monitor unless the debug option turns it
 * off.
 */
package com.adobe.versioncue.faces.jsfutils;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.debug.Debug;
import com.adobe.versioncue.debug.IMonitor;
import com.adobe.versioncue.faces.UIComponent;
import com.adobe.versioncue.faces.components.utils.ICustomELVariable;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.identities.NullAssetIdentityFilter;

import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;

import org.eclipse.core.runtime.Platform;

public class UserPermissions implements ICustomELVariable
{
    /**
     * Set once at class load from UIComponent.getInstance(), so that instance must exist when this
     * class is first used.
     */
    private static final ILog LOG = UIComponent.getInstance().getLog();

    /**
     * The class name serves as the request-map key for the per-request permission cache.
     */
    private static final String PERMISSION_CACHE = UserPermissions.class.getName();

    /**
     * The project id, or null if no argument has been set
     */
    private Integer projectId = null;

    /**
     * Set only when monitoring is off; the same no-op monitor is then reused for every call.
     */
    private IMonitor nullMonitor;

    public UserPermissions()
    {
        // enable monitoring explicitly!
        final String monitorOption = Platform
            .getDebugOption("com.adobe.versioncue.faces/monitor/UserPermissions");
        // Boolean.valueOf(String) returns the shared FALSE constant for null or any text other
        // than "true" (ignoring case), so the == check holds and monitoring stays off unless the
        // option is "true".
        if (Boolean.valueOf(monitorOption) == Boolean.FALSE)
        {
            nullMonitor = Debug.getInstance().createNullMonitor();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.faces.components.utils.ICustomELVariable#addArgument(java.lang.Object)
     */
    public Object addArgument(Object arg) throws EvaluationException
    {
        if (arg instanceof String)
        {
            final String function = (String) arg;
            if (projectId == null)
            {
                return allowSystemFunction(function);
            }
            // Any id of 0 or below skips the check and grants access.
            if (projectId.intValue() > 0)
            {
                return allowProjectFunction(function, projectId);
            }
            // project id <= 0 => no project check
            return Boolean.TRUE;
        }
        else if (arg instanceof Integer || arg instanceof Long)
        {
            if (projectId == null)
            {
                // A Long is narrowed with intValue. Returning this lets the next argument, the
                // function, be applied to the same object.
                projectId = new Integer(((Number) arg).intValue());
                return this;
            }
            throw new EvaluationException(
                "The can only be one Project Id or one Project as argument for UserPermissions!");
        }
        else
        {
            throw new EvaluationException(
                "Only a function or a projectId/project and a function are allowed as arguments to UserPermissions!");
        }
    }

    public Boolean allowSystemFunction(String function)
    {
        return allowProjectFunction(function, null);
    }

    public Boolean allowProjectFunction(String function, Integer projectId)
    {
        final IMonitor monitor = createMonitor("allowProjectFunction");
        try
        {
            // check cache
            monitor.start();

            // A project check with id 12 and function "edit" gets the key "12edit"; a system check
            // uses the function alone.
            final String cacheKey = (projectId != null) ? String.valueOf(projectId) + function : function;
            final Boolean result = getPermissionFromCache(cacheKey);
            // Only a missing entry triggers a real check, and both TRUE and FALSE results are
            // cached.
            if (result == null)
            {
                final Boolean newResult = checkPermission(function, projectId);
                addPermissionToCache(cacheKey, newResult);
                return newResult;
            }

            return result;
        }
        finally
        {
            monitor.stop();
        }
    }

    private Boolean getPermissionFromCache(final String cacheKey)
    {
        final Map cache = (Map) FacesContext.getCurrentInstance().getExternalContext().getRequestMap().get(
            PERMISSION_CACHE);
        // The cache lives in the request map, so results last for one request only.
        return (cache != null) ? (Boolean) cache.get(cacheKey) : null;
    }

    private void addPermissionToCache(final String cacheKey, final Boolean result)
    {
        final Map requestMap = FacesContext.getCurrentInstance().getExternalContext().getRequestMap();
        Map cache = (Map) requestMap.get(PERMISSION_CACHE);
        if (cache == null)
        {
            cache = new HashMap();
            requestMap.put(PERMISSION_CACHE, cache);
        }
        cache.put(cacheKey, result);
    }

    private Boolean checkPermission(String function, final Integer projectId)
    {
        if (projectId != null)
        {
            LOG.debug(this, "Check function: '" + function + "' against Project with ID: " + projectId);
        }
        else
        {
            LOG.debug(this, "Check function: '" + function + "'");
        }

        try
        {
            String componentID = "com.adobe.versioncue.faces";
            // The name is split at its last dot: "a.b.write" gives component "a.b" and function
            // "write". With no dot, or only a leading one, the default component and the whole
            // string are used.
            final int dot = function.lastIndexOf(".");
            if (dot > 0)
            {
                componentID = function.substring(0, dot);
                function = function.substring(dot + 1);
            }
            final Context context = Context.currentContext();
            final IUser user = context.getUser();
            if (user == null)
            {
                return Boolean.FALSE;
            }
            IProject project = null;
            if (projectId != null)
            {
                project = getProjectById(context, projectId);
                if (project == null)
                {
                    return Boolean.FALSE;
                }
            }
            // A granted permission returns normally; a denial shows up as AccessControlException
            // and becomes FALSE below.
            getAccessCtl().checkPermission(context, user, project, componentID, function, true);
        }
        catch (AccessControlException e)
        {
            return Boolean.FALSE;
        }
        catch (Exception e)
        {
            // Any other failure, such as a missing controller or a failed project lookup, is
            // logged and treated as a denial.
            LOG.warning(this, "An unexpected exception occurred during permission check with function '" + function
                + "'!");
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    private IProject getProjectById(final Context context, Integer projId)
        throws VersionCueException
    {
        final IProjectIdentity identity = Identities.createProjectIdentity("com.adobe.versioncue", projId, null,
            new NullAssetIdentityFilter());

        IProject project = IdentityResolver.resolveProject(identity);
        return project;
    }

    private IAccessControl getAccessCtl()
    {
        final ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IAccessControl.class);
    }

    private IMonitor createMonitor(String name)
    {
        if (nullMonitor != null)
        {
            return nullMonitor;
        }
        // When monitoring is on, each call gets a new monitor named "UserPermissions#" plus the
        // method name.
        return Debug.getInstance().createMonitor("UserPermissions#" + name);
    }

}
