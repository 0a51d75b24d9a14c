/*
 * Deletes one project given at construction, as a single SOAP call item. executeItem converts the
 * project into a project identity through a filter that maps failures to a delete-specific return
 * code. It then asks the controller to delete that identity, passing the ignoreLocks flag and the
 * inherited custom parameter. The per-item parameter is not read, and a successful call returns an
 * empty leaf array.
 */
package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.project.api.IReturnCodes;
import com.adobe.versioncue.controller.project.api.parameter.DeleteParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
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
 * Call specifically for ProjectManager to delete projects
 * 
 * 
 */
public final class DeleteProjectCall extends ProjectCall
{
	/**
	 * Forwarded unchanged to DeleteParameter; this class does not read it otherwise.
	 */
	private final boolean ignoreLocks;

	private final ISProject2 project;


	public DeleteProjectCall(final IProjectLeafVisitor visitorConverter,
			final boolean ignoreLocks, final ISProject2 project, final ISCustomParameter3 customParameter)
	{
		super(visitorConverter, customParameter);
		this.ignoreLocks = ignoreLocks;
		this.project = project;
	}


	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor,
			final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException,
			OperationCanceledException, VersionCueException, ValidationURLException
	{
		assert (project != null) : "project must not be null"; //$NON-NLS-1$
		// the filter reports its failures with return code 815
		IAssetIdentityFilter filter = new MapReturnCode(AssetIdentityFilterChainFlags.create(
						ICacheSelection.EMPTY, false, false, getIdentityToExternal()),IReturnCodes.ERROR_DELETE_NO_RPOJECT);
		// The identity has to be built first because DeleteParameter takes a project identity, not
		// the SOAP project object.
		IProjectIdentity pi = createProjectIdentity(project, false, false, filter);
		// The monitor is passed straight through; no task is begun or ended in this call.
		this.getController().delete(monitor,
				new DeleteParameter(pi, ignoreLocks, this.getCustomParameter()));
		// delete does not return anything per se.
		return EMPTY_LEAFS;
	}
}
