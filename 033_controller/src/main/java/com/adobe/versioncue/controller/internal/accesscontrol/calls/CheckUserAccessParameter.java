/*
 * Carries the input for CheckUserAccessCall: the asset identity, the requested permission set and
 * one subject, either a user or a single security identifier. Each constructor leaves the other
 * subject null, and validate is the only place the combination is checked.
 */
package com.adobe.versioncue.controller.internal.accesscontrol.calls;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.identities.IAssetIdentity;

public class CheckUserAccessParameter extends AbstractControllerParameter implements IControllerParameter
{
	private final IAssetIdentity assetIdentity;
	private final IUser user;
	private final SecurityIdentifier securityIdentifier;
	private final PermissionSet permissionSet;

	/**
	 * User form: the identifier stays null, so the call evaluates every identifier derived from
	 * this user.
	 */
	public CheckUserAccessParameter(IAssetIdentity assetIdentity, IUser user, PermissionSet permissionSet, ICustomParameter parameter)
	{
		super(parameter);
		this.assetIdentity = assetIdentity;
		this.user = user;
		this.securityIdentifier = null;
		this.permissionSet = permissionSet;
	}

	/**
	 * Identifier form: the user stays null, so the call checks only this identifier and its denial
	 * message has an empty user name.
	 */
	public CheckUserAccessParameter(IAssetIdentity assetIdentity, SecurityIdentifier securityIdentifier, PermissionSet permissionSet, ICustomParameter parameter)
	{
		super(parameter);
		this.assetIdentity = assetIdentity;
		this.user = null;
		this.securityIdentifier = securityIdentifier;
		this.permissionSet = permissionSet;
	}


	/**
	 * CheckUserAccessCall runs this first. Because each constructor nulls one subject, passing
	 * null as the only subject fails the third check.
	 */
	public void validate() throws IllegalArgumentException {
		CallContract.checkNotNull(assetIdentity, "assetIdentity"); //$NON-NLS-1$
		CallContract.checkNotNull(permissionSet, "permissionSet"); //$NON-NLS-1$
		CallContract.checkTrue(user != null || securityIdentifier != null, "user != null || securityIdentifier != null"); //$NON-NLS-1$
	}

	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" }; //$NON-NLS-1$
	}
			
	public IAssetIdentity getAssetIdentity()
	{
		return assetIdentity;
	}

	public IUser getUser() {
		return user;
	}

	public PermissionSet getPermissionSet() {
		return permissionSet;
	}

	public SecurityIdentifier getSecurityIdentifier() {
		return securityIdentifier;
	}


}
