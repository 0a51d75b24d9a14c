package com.adobe.versioncue.model.acl;

import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * Class that provides API-based access to the ACL operations within the VersionCue system.
 *
 */
public final class AccessControlManager
{
    /**
     * Sets the specific permissions for the provided security identifier and scope.  This method will first revoke
     * the read, write and delete permissions for the given security identifier, modifier and scope.
     * 
     * @param anAsset
     *            The asset whose permissions are being set.
     * @param aSecurityIdentifier
     *            The security identifier for the user/group for whom the permission is being set.
     * @param aPermissionModifier
     *            Whether to grant or deny the given permissions.
     * @param aPermissionScope
     *            Which assets to grant/deny the permissions on. Refer to {@link PermissionScope}.
     * @param aPermissionSet
     *            The set of permissions to grant/deny for the given security identifier.
     * @throws ModelException
     *             If an error occurred reading or storing the access control list.
     */
    public static void setPermission(final IAsset anAsset, final SecurityIdentifier aSecurityIdentifier, 
        final PermissionModifier aPermissionModifier, final PermissionScope aPermissionScope, final PermissionSet aPermissionSet) throws ModelException
    {
        AccessControlList acl = AccessControlFactory.getAccessControlList(anAsset);
        // remove existing read, write and delete grants for this security identifier
        PermissionSet permissionSet = new PermissionSet(Permission.READ, Permission.WRITE, Permission.DELETE);
        // Revoke first so the new grant replaces the old one rather than adding to it. With Read
        // and Write granted before and Read passed now, only Read remains. Permissions outside
        // read, write and delete, such as Publish, are left as they were.
        acl.revoke(aSecurityIdentifier, aPermissionModifier, aPermissionScope, permissionSet);
        // Uses the same identifier, modifier and scope as the revoke, so only that entry is
        // affected.
        acl.grant(aSecurityIdentifier, aPermissionModifier, aPermissionScope, aPermissionSet);
        // Stored once, after both changes, so the revoke is never written without the grant that
        // follows it.
        AccessControlFactory.setAccessControlList(acl);
    }

    /**
     * Prevent instantiation. This is a utility class.
     */
    private AccessControlManager() 
    {
    }
}
