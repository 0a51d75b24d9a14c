package com.adobe.versioncue.internal.model.acl;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;

/**
 * Applies the default access control rules for Version Cue.
 * 
 * EVERYONE is denied DELETE at SELF on the files container.
 * 
 */
public class DefaultACL
{

	/**
	 * Apply the default access control rules for Version Cue.
	 * 
	 * Without required authorization EVERYONE is allowed ALL on the project
	 * and its descendants.
	 */
	public static void apply( IProject aProjectRoot, boolean authorizationRequired )
	throws ModelException
	{
		// When authorization is required no ALLOW entry is added here, but the DELETE denial on
		// the files container below is applied in both cases.
		if (authorizationRequired == false )
		{
			SecurityIdentifier[] identifiers = new SecurityIdentifier[]{SecurityIdentifier.EVERYONE};
			allowAccess( aProjectRoot, identifiers, new PermissionSet(Permission.ALL) );
		}

		// A project with no child named "files" gets no DELETE denial.
		IAsset filesContainer = aProjectRoot.getChildByName("files");
		if (filesContainer != null )
		{
			// DELETE access to files is denied by default
			SecurityIdentifier[] identifiers = new SecurityIdentifier[]{SecurityIdentifier.EVERYONE};
			// Scope SELF limits the denial to the container itself; its descendants are not
			// covered by this entry.
			denyAccess( filesContainer, identifiers, new PermissionSet(Permission.DELETE) );
		}
	}

	/**
	 * Grants an allowing Access Control Entry (ACE) for all descendants. This will allow
	 * the SecurityIdentifier(s) access to aResource.
	 * 
	 * @param aResource asset to allow access
	 * @param identifiers security identifier to receive a permission
	 * @param permissionSet permissions to grant
	 * 
	 * @throws ModelException
	 */
	private static void allowAccess( IAsset aResource, SecurityIdentifier[] identifiers, PermissionSet permissionSet )
	throws ModelException
	{
		// Changes to acl take effect only when written back by setAccessControlList below. An
		// empty identifiers array still writes the list back with no new entries.
		AccessControlList acl = AccessControlFactory.getAccessControlList( aResource );
		for( int ii = 0; ii < identifiers.length; ii++ )
		{
			acl.grant( identifiers[ii], PermissionModifier.ALLOW, PermissionScope.ALL_DESCENDANTS, permissionSet );
		}

		AccessControlFactory.setAccessControlList( acl );
	}

	/**
	 * Grants a denying Access Control Entry (ACE) for the asset itself. This will deny
	 * the SecurityIdentifier(s) access to aResource.
	 * 
	 * @param aResource asset to deny access
	 * @param identifiers security identifier to receive a permission
	 * @param permissionSet permissions to deny
	 * 
	 * @throws ModelException
	 */
	private static void denyAccess( IAsset aResource, SecurityIdentifier[] identifiers, PermissionSet permissionSet )
	throws ModelException
	{
		// Same fetch, grant and write-back order as allowAccess, but with a DENY modifier and SELF
		// scope.
		AccessControlList acl = AccessControlFactory.getAccessControlList( aResource );
		for( int ii = 0; ii < identifiers.length; ii++ )
		{
			acl.grant( identifiers[ii], PermissionModifier.DENY, PermissionScope.SELF, permissionSet );
		}

		AccessControlFactory.setAccessControlList( acl );
	}
}
