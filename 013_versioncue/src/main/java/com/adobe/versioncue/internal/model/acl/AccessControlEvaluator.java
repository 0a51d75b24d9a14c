/*
 * Walks a sequence of access control lists, nearest level first, and reports each allowed or
 * denied permission to a visitor. evaluate pulls lists from the iterator and counts each list's
 * depth from zero. It filters every node by that depth through shouldEvaluateScope, can turn
 * CREATOR_OWNER into the owner of the first list's asset, and asks the visitor whether to accept
 * the identifier. With short-circuiting, a permission announced once is not announced again for
 * any later node or level, so the first node to announce a permission decides it.
 */
package com.adobe.versioncue.internal.model.acl;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IAsset;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

public class AccessControlEvaluator
{
    /**
     * Consumed by evaluate and never reset, so a second evaluate call continues from where the
     * previous one stopped.
     */
    private Iterator<AccessControlList> aclIterator;
    /**
     * When true, CREATOR_OWNER identifiers are replaced by the asset owner's identifier before the
     * visitor sees them.
     */
    private boolean mapIdentifier;

    public AccessControlEvaluator(Iterator<AccessControlList> aclIterator, boolean mapIdentifier)
    {
        assert (aclIterator != null) : "aclIterator != null";

        this.aclIterator = aclIterator;
        this.mapIdentifier = mapIdentifier;
    }

    public void evaluate(IAccessControlVisitor visitor) throws ModelException, InvocationTargetException
    {
        evaluate(visitor, true);
    }

    public void evaluate(IAccessControlVisitor visitor, boolean shortCircuit) throws ModelException,
            InvocationTargetException
    {
        // Permissions already announced for any identifier the visitor accepted; with shortCircuit
        // a later node skips every permission in here.
        PermissionSet collectedPermissions = new PermissionSet();
        IAsset asset = null;
        int depth = 0;

        while (aclIterator.hasNext())
        {
            AccessControlList acl = aclIterator.next();

            // A false return ends the whole evaluation, not just this list.
            if (!visitor.visit(acl))
            {
                return;
            }

            // Only the first list's asset is kept, so CREATOR_OWNER at every level maps to the
            // owner of that first asset.
            if (asset == null)
            {
                asset = acl.getAsset();
            }

            AccessControlNode[] nodes = acl.getAccessControlNodes();

            for (int i = 0; i < nodes.length; i++)
            {
                AccessControlNode currentNode = nodes[i];

                if (shouldEvaluateScope(depth, currentNode.getPermissionScope()))
                {
                    SecurityIdentifier securityIdentifier;

                    if (mapIdentifier)
                    {
                        securityIdentifier = mapSecurityIdentifier(asset, currentNode.getSecurityIdentifier());
                    }
                    else
                    {
                        securityIdentifier = currentNode.getSecurityIdentifier();
                    }

                    if (visitor.visit(securityIdentifier))
                    {
                        PermissionSet permissionSet = currentNode.getPermissionSet();
                        PermissionSet tempPermissionSet = new PermissionSet();

                        for (Iterator<Permission> it = permissionSet.iterator(); it.hasNext();)
                        {
                            Permission permission = it.next();

                            if (shortCircuit && collectedPermissions.contains(permission))
                            {
                                continue;
                            }

                            // if we get to this point then we need to keep
                            // track of the permission so that future evaluation
                            // of the same permission can be short-circuited.
                            tempPermissionSet.add(permission);

                            // then notify the visitor
                            if (currentNode.getPermissionModifier() == PermissionModifier.DENY)
                            {
                                visitor.announceDeny(securityIdentifier, permission);
                            }
                            else if (currentNode.getPermissionModifier() == PermissionModifier.ALLOW)
                            {
                                visitor.announceAllow(securityIdentifier, permission);
                            }
                        }

                        // Merged only after all of the node's permissions are announced. Example:
                        // if an earlier node announced P, a later node holding P and Q announces
                        // only Q when shortCircuit is true, and both when it is false.
                        collectedPermissions.addAll(tempPermissionSet);
                    }
                }
            }

            depth++;
        }
    }

    /**
     * Depth 0 takes every scope, depth 1 every scope except SELF, and depth 2 or more only
     * ALL_DESCENDANTS; any other scope therefore applies to the first two levels only.
     */
    protected boolean shouldEvaluateScope(int depth, PermissionScope scope)
    {
        switch (depth)
        {
        case 0:
            return true;
        case 1:
            return (scope != PermissionScope.SELF);
        default:
            return (scope == PermissionScope.ALL_DESCENDANTS);
        }
    }

    private SecurityIdentifier mapSecurityIdentifier(IAsset asset, SecurityIdentifier identifier) throws ModelException
    {
        // Compared by reference, so only the CREATOR_OWNER constant itself is mapped; any other
        // identifier is returned unchanged.
        if (identifier == SecurityIdentifier.CREATOR_OWNER)
        {
            return asset.getOwner().getSecurityIdentifier();
        }

        return identifier;
    }

}
