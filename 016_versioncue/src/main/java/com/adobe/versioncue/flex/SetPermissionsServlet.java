/*
 * Sets the allow and deny permissions of one security identifier ("sid"), either on a project
 * given by "projectid" or globally when that parameter is absent. doGet parses a comma-separated
 * list for each modifier into a PermissionSet, and modifyPermissions builds the parameter arrays.
 * Permissions that appear in neither list are removed first, and then the allow and deny sets are
 * applied. Each of the four thin wrappers fetches the access controller again and forwards one
 * array.
 */
package com.adobe.versioncue.flex;

import com.adobe.versioncue.controller.accesscontrol.api.IAccessController;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangeGlobalPermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangePermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveGlobalPermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemovePermissionParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.identities.NullAssetIdentityFilter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.IProgressMonitor;

public class SetPermissionsServlet extends HttpServlet
{

    private static final long serialVersionUID = 1584910013522817854L;

    /**
     * These are the two modifiers read from the request. Each modifier's toString() is used as a
     * request parameter name, and each becomes one entry in the map passed to modifyPermissions.
     */
    private final PermissionModifier[] permissionModifiers =
    { PermissionModifier.ALLOW, PermissionModifier.DENY };

    @Override
    protected void doPost(final HttpServletRequest servletRequest, final HttpServletResponse servletResponse)
        throws ServletException, IOException
    {
        doGet(servletRequest, servletResponse);
    }

    @Override
    protected void doGet(final HttpServletRequest servletRequest, final HttpServletResponse servletResponse)
        throws ServletException, IOException
    {

        // An assetId of 0 means no "projectid" was sent, and modifyPermissions then takes the
        // global branch.
        int assetId = 0;
        String pid = servletRequest.getParameter("projectid");
        if (pid != null)
        {
            assetId = Integer.parseInt(pid);
        }
        String sid = servletRequest.getParameter("sid");
        Map<PermissionModifier, PermissionSet> modifier2PermissionsetMapping =
            new HashMap<PermissionModifier, PermissionSet>();
        for (int i = 0; i < permissionModifiers.length; i++)
        {
            // This parameter must be present, because StringTokenizer throws NullPointerException
            // for a null string. An empty value yields an empty set.
            String permissions = servletRequest.getParameter(permissionModifiers[i].toString());
            PermissionSet permissionSet = getPermissionSetFromReqeuestParameter(permissions);
            modifier2PermissionsetMapping.put(permissionModifiers[i], permissionSet);
        }

        try
        {
            modifyPermissions(modifier2PermissionsetMapping, assetId, sid);
        }
        catch (VersionCueException e)
        {
            // Controller failures reach the container as a ServletException. The "true" reply is
            // written only if modifyPermissions returned normally.
            throw new ServletException(e);
        }

        servletResponse.getWriter().print("true");

    }

    public void modifyPermissions(Map<PermissionModifier, PermissionSet> map, int assetId, String sid)
        throws VersionCueException
    {
        IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();
        // The removal set starts with all seven permissions this method handles. Each permission
        // named in the allow or deny list is taken out, and whatever remains is removed from the
        // sid.
        PermissionSet removePermissionSet = new PermissionSet();

        removePermissionSet.add(Permission.READ);
        removePermissionSet.add(Permission.WRITE);
        removePermissionSet.add(Permission.DELETE);
        removePermissionSet.add(Permission.ADMINISTER_PROJECT);
        removePermissionSet.add(Permission.PUBLISH);
        removePermissionSet.add(Permission.INITIATE_REVIEW);
        removePermissionSet.add(Permission.CANCEL_LOCK);

        SecurityIdentifier securityIdentifier = SecurityIdentifier.valueOf(sid);
        // A non-zero id targets that project's identity. Zero targets the global permissions on
        // the asset with id 0.
        if (assetId != 0)
        {
            IAssetIdentity projectIdentity =
                Identities.createProjectIdentity("com.adobe.versioncue", new Integer(assetId), null,
                        new NullAssetIdentityFilter());

            // There is one array slot per map entry, which is two for the modifiers doGet
            // supplies. HashMap iteration order is not fixed, so the allow and deny entries can
            // land in either slot.
            ChangePermissionParameter[] changePermissionParameter = new ChangePermissionParameter[map.size()];
            Set<Map.Entry<PermissionModifier, PermissionSet>> entrySet = map.entrySet();
            int i = 0;
            for (Map.Entry<PermissionModifier, PermissionSet> entry : entrySet)
            {
                // checkForInvisibleRights runs before the subtraction, so a CANCEL_LOCK it adds is
                // also kept out of the removal set.
                PermissionSet permissionSet = checkForInvisibleRights(entry.getValue());

                // For example, with ALLOW "Read,Write" and an empty DENY list, the removal set
                // ends as {DELETE, ADMINISTER_PROJECT, PUBLISH, INITIATE_REVIEW, CANCEL_LOCK}.
                removePermissionSet.removeAll(permissionSet);
                changePermissionParameter[i++] =
                    new ChangePermissionParameter(projectIdentity, securityIdentifier, entry.getKey(),
                            PermissionScope.ALL_DESCENDANTS, permissionSet, null);

            }
            RemovePermissionParameter[] removePermissionParameter =
            { new RemovePermissionParameter(projectIdentity, securityIdentifier, PermissionScope.ALL_DESCENDANTS,
                    removePermissionSet, null) };

            // Permissions the sid should no longer hold are removed before the new allow and deny
            // sets are applied. All operations use ALL_DESCENDANTS scope.
            removePermission(monitor, removePermissionParameter);
            changePermission(monitor, changePermissionParameter);
        }
        else
        {
            // The global branch anchors all of its parameters on the asset with id 0.
            IAsset projectRoot = AssetFactory.findById(0);

            ChangeGlobalPermissionParameter[] changePermissionParameter = new ChangeGlobalPermissionParameter[map.size()];
            Set<Map.Entry<PermissionModifier, PermissionSet>> entrySet = map.entrySet();
            int i = 0;
            for (Map.Entry<PermissionModifier, PermissionSet> entry : entrySet)
            {
                PermissionSet permissionSet = checkForInvisibleRights(entry.getValue());

                // The subtraction works as in the project branch, so only permissions in neither
                // list end up in the global removal set.
                removePermissionSet.removeAll(permissionSet);
                changePermissionParameter[i++] =
                    new ChangeGlobalPermissionParameter(projectRoot, securityIdentifier, entry.getKey(),
                            PermissionScope.ALL_DESCENDANTS, permissionSet, null);

            }

            RemoveGlobalPermissionParameter[] removePermissionParameter =
            { new RemoveGlobalPermissionParameter(projectRoot, securityIdentifier, PermissionScope.ALL_DESCENDANTS,
                    removePermissionSet, null) };

            // As in the project branch, removal runs before the change call.
            removeGlobalPermission(monitor, removePermissionParameter);
            changeGlobalPermission(monitor, changePermissionParameter);
        }
    }

    /**
     * Changes the given set in place and returns that same set. Holding ADMINISTER_PROJECT also
     * grants CANCEL_LOCK, so {ADMINISTER_PROJECT} becomes {ADMINISTER_PROJECT, CANCEL_LOCK}.
     */
    private PermissionSet checkForInvisibleRights(PermissionSet set)
    {
        if (set.contains(Permission.ADMINISTER_PROJECT))
        {
            set.add(Permission.CANCEL_LOCK);
        }
        return set;
    }

    /**
     * This wrapper and the three after it each look up the access controller on every call and
     * pass the whole array in a single controller call.
     */
    public void changePermission(IProgressMonitor monitor, ChangePermissionParameter[] changePermissionParameter)
        throws VersionCueException
    {
        IAccessController accessController = getAccessController();

        accessController.changePermission(monitor, changePermissionParameter);
    }

    public void removePermission(IProgressMonitor monitor, RemovePermissionParameter[] removePermissionParameter)
        throws VersionCueException
    {
        IAccessController accessController = getAccessController();

        accessController.removePermission(monitor, removePermissionParameter);
    }

    public void changeGlobalPermission(IProgressMonitor monitor,
            ChangeGlobalPermissionParameter[] changeGlobalPermissionParameter) throws VersionCueException
    {
        IAccessController accessController = getAccessController();

        accessController.changeGlobalPermission(monitor, changeGlobalPermissionParameter);
    }

    public void removeGlobalPermission(IProgressMonitor monitor,
            RemoveGlobalPermissionParameter[] removeGlobalPermissionParameter) throws VersionCueException
    {
        IAccessController accessController = getAccessController();
        accessController.removeGlobalPermission(monitor, removeGlobalPermissionParameter);
    }

    /**
     * Splits the value on commas only, so tokens are not trimmed. "Read, Write" produces the token
     * " Write" with a leading space, and that token goes to Permission.valueOf unchanged.
     */
    public PermissionSet getPermissionSetFromReqeuestParameter(String parameter)
    {

        PermissionSet permissionSet = new PermissionSet();

        StringTokenizer stringTokenizer = new StringTokenizer(parameter, ",");

        while (stringTokenizer.hasMoreTokens())
        {
            String permissionString = fixupPermissionString(stringTokenizer.nextToken());
            // Tokens are first passed through fixupPermissionString, so the two camel-case client
            // names resolve to their enum constants.
            Permission permission = Permission.valueOf(permissionString);

            // The assertion is checked only when assertions are enabled. Otherwise a null result
            // from valueOf is added to the set.
            assert permission != null : "permission != null";

            permissionSet.add(permission);
        }
        return permissionSet;
    }

    /**
     * Maps "AdministerProject" and "InitiateReview" to the toString() forms of their constants.
     * Every other token is returned unchanged.
     */
    public String fixupPermissionString(String token)
    {
        if ("AdministerProject".equals(token))
        {
            return Permission.ADMINISTER_PROJECT.toString();
        }

        if ("InitiateReview".equals(token))
        {
            return Permission.INITIATE_REVIEW.toString();
        }

        return token;
    }

    /**
     * Return the access controller.
     */
    protected IAccessController getAccessController()
    {
        ControllerCore controllerCore = ControllerCore.getInstance();
        return controllerCore.getController(IAccessController.class);
    }

}
