package com.adobe.versioncue.controller.userexport;

import com.adobe.versioncue.controller.internal.userexport.UserExportUtil;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.internal.model.acl.AccessControlEvaluator;
import com.adobe.versioncue.internal.model.acl.AccessControlIterator;
import com.adobe.versioncue.internal.model.acl.AccessControlNode;
import com.adobe.versioncue.internal.model.acl.AccessControlVisitorAdapter;
import com.adobe.versioncue.model.accesscontrol.IPrincipal;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.AssetFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts a principal's permissions to and from text; parsePermissions reads the comma separated
 * scope:permission=modifier form that getGlobalPermissions writes.
 */
public class PermissionHelper
{

    /**
     * Serializes the permissions allowed or denied to the given principal on the asset with id 0
     * as comma separated entries of the form scope:permission=modifier.
     * 
     * @param user The principal whose permissions are collected
     * @return The serialized permissions, or an empty string on error
     */
    public static String getGlobalPermissions(final IPrincipal user)
        {
    	try
    	{
    		// Kept in a final local so the anonymous visitor below can compare each announced
    		// identifier against it.
    		final SecurityIdentifier principal = user.getSecurityIdentifier();
    		final StringBuilder result = new StringBuilder(100);
    		
            final AccessControlIterator accessControlIter = 
                new AccessControlIterator(AssetFactory.findById(0));
            
            // One-element array so the anonymous evaluator can write to it. It holds the scope
            // last passed to shouldEvaluateScope, and each announced permission is labelled with
            // it, so labels are right only if a scope is evaluated before its permissions are
            // announced.
            final PermissionScope[] currentScope = new PermissionScope[1];
            final AccessControlEvaluator evaluator = new AccessControlEvaluator(accessControlIter, false)
            {
                protected boolean shouldEvaluateScope(int aclPrecedence, PermissionScope scope)
                {
                    // Only records the scope; the evaluate-or-skip decision stays with the
                    // superclass.
                    currentScope[0] = scope;
                    return super.shouldEvaluateScope(aclPrecedence, scope);
                }
            };
            
            evaluator.evaluate(new AccessControlVisitorAdapter() {
                public void announceAllow(SecurityIdentifier identifier, Permission permission) throws InvocationTargetException
                {
                    addPermission(permission, PermissionModifier.ALLOW.toString());
                }

                public void announceDeny(SecurityIdentifier identifier, Permission permission) throws InvocationTargetException
                {
                    addPermission(permission, PermissionModifier.DENY.toString());
                }
                
                private void addPermission(final Permission permission, final String modifier) {
                    // The comma goes only between entries, so there is never a leading or trailing
                    // comma, and nothing announced gives an empty string.
                    if (result.length() > 0)
                        result.append(',');
                    
                    // parsePermissions reads each piece back with valueOf, so the text written
                    // here must be text that valueOf accepts.
                    result.append(currentScope[0]).append(':');
                    result.append(permission).append('=');
                    result.append(modifier);
                }

                // Only identifiers equal to the principal are visited, so other principals'
                // entries are left out.
                public boolean visit(SecurityIdentifier identifier) 
                {
                    return identifier.equals(principal);
                }
            });
            
            return result.toString();
    	}
    	catch (VersionCueException e)
    	{
    		// Only these two exceptions are caught. An empty result cannot be told apart from a
    		// principal with no permissions.
    		getLog().warning(UserExportUtil.class, "getGlobalPermissions", e);
    		return "";
    	}
    	catch (InvocationTargetException e)
    	{
    		getLog().warning(UserExportUtil.class, "getGlobalPermissions", e);
    		return ""; 
		}
    }

    /**
     * Returns the AccessControlNodes described by the given serialized permissions for the given security identifier.
     * 
     * @param secId The security identifier the nodes are created for
     * @param permissions The serialized permissions, comma separated entries of the form scope:permission=modifier
     * @return The parsed nodes, one per modifier and scope
     */
    public static AccessControlNode[] parsePermissions(final SecurityIdentifier secId, final String permissions)
    {
        // A null or empty string gives an empty array.
        if ((permissions == null) || (permissions.length() == 0))
            return new AccessControlNode[0];
        
        final Map<String,AccessControlNode> nodes = new HashMap<String,AccessControlNode>();
        // An empty element, as from ",," gives a one-item split and is warned about and skipped
        // below.
        final String[] elements = permissions.split(",");
        for(final String element : elements)
        {
            /**
             * Format: scope:permission=modifier we split by : and = in one go, so if the resulting array does not have exactly 3 values it must be an invalid
             * format
             */
            final String[] permArray = element.split("[:=]");
            // "S:P=M" splits into 3 parts, while "S:P" or "S:P=M:X" do not. The warning logs the
            // whole input, not only this element.
            if (permArray.length != 3)
            {
                getLog().warning(PermissionHelper.class, "Invalid permission string: " + permissions);
                continue;
            }
            
    		final PermissionScope scope = PermissionScope.valueOf(permArray[0]);
    		final Permission perm = Permission.valueOf(permArray[1]);
    		final PermissionModifier mod = PermissionModifier.valueOf(permArray[2]);
    		// An unresolved entry is skipped and the remaining entries are still parsed.
    		if ((scope == null) || (perm == null) || (mod == null))
    		{
                getLog().warning(PermissionHelper.class, "Invalid permission string: " + permissions);
                continue;
    		}
    		
    		// Modifier first, then scope, so "S:P1=M" and "S:P2=M" share the key "M:S" and end up
    		// in one node that grants P1 and P2.
    		final String key = permArray[2] + ':' + permArray[0];
    		AccessControlNode node = nodes.get(key);
    		if (node == null)
    		{
        		node = new AccessControlNode(secId, mod, scope);
        		nodes.put(key, node);
    		}

    		node.grant(new PermissionSet(new Permission[] { perm }));
        }

        // HashMap gives no defined order, so the order of the nodes may differ from the input
        // order.
        return nodes.values().toArray(new AccessControlNode[nodes.size()]);
    }

    private static ILog getLog()
    {
        // Relies on the plugin having been constructed; until then getInstance returns null.
        return UserExportPlugin.getInstance().getLog();
    }
}
