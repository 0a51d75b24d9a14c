/*
 * Lists the users assigned to a project, optionally only those holding locks. The project arrives
 * per item as the parameter argument, while the onlyLockHolders flag is fixed at construction, so
 * one instance can serve several projects. executeItem converts the project into a project
 * identity through a filter that maps failures to a user-exploration return code. It then asks the
 * controller for the assigned users and wraps them in an OK status leaf.
 */
package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.project.api.IReturnCodes;
import com.adobe.versioncue.controller.project.api.parameter.GetAssignedUsersParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.identity.AssetIdentityFilterChainFlags;
import com.adobe.versioncue.soap.asset.identity.ICacheSelection;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.project.leaf.IProjectLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call specifically for ProjectManager to retrieve user information of a project
 * 
 * 
 */
public final class ExploreProjectUsersCall extends ProjectCall
{
	/**
	 * Forwarded unchanged to GetAssignedUsersParameter for every item this instance handles.
	 */
	private final boolean onlyLockHolders;

	public ExploreProjectUsersCall(final IProjectLeafVisitor visitorConverter,
			final boolean onlyLockHolders, final ISCustomParameter3 customParameter)
	{
		super(visitorConverter, customParameter);
		this.onlyLockHolders = onlyLockHolders;
	}


	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor,
			final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException,
			OperationCanceledException, VersionCueException, ValidationURLException
	{
		// Assertions run only with -ea. Without them, a parameter that is not an ISProject2 fails
		// at the cast below with a ClassCastException, and a null one is cast to null and passed
		// on.
		assert (parameter != null) : "item must not be null"; //$NON-NLS-1$
		assert (parameter instanceof ISProject2) : "item instanceof ISProject2"; //$NON-NLS-1$

		final ISProject2 sproject = (ISProject2) parameter;

		// the filter reports its failures with return code 820
		final IAssetIdentityFilter filter = new MapReturnCode(AssetIdentityFilterChainFlags.create(
						ICacheSelection.EMPTY, false, false, getIdentityToExternal()), IReturnCodes.ERROR_EXPLORE_USER_NO_PROJECT);
		
		IProjectIdentity project = createProjectIdentity(sproject, false, false, filter);
		
		// The monitor is handed straight to the controller; no task is begun here.
		IUser[] users = this.getController().getAssignedUsers(monitor, new GetAssignedUsersParameter(project, onlyLockHolders, null));
		
		// The whole user array is handed to createStatusOK in one call, so one leaf carries all
		// users.
		return createStatusOK("com.adobe.versioncue.soap.project", users); //$NON-NLS-1$
	}
}
