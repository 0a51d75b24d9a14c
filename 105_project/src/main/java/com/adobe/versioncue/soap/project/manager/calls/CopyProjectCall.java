/*
 * Copies one project under a new name as a single SOAP call item. The source project and the new
 * name are fixed at construction, so executeItem never reads its per-item parameter. executeItem
 * turns the project into a project identity through a filter and hands it, with the name and the
 * inherited custom parameter, to the controller's copy. It then wraps the returned identity in an
 * OK status leaf. Progress runs on one task of 10000 ticks, which a finally block closes.
 */
package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.project.api.IReturnCodes;
import com.adobe.versioncue.controller.project.api.parameter.CopyParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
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
 * Call specifically for ProjectManager to copy projects
 * 
 * 
 */
public final class CopyProjectCall extends ProjectCall
{
	/**
	 * Name for the copy; the only check on it is the assertion in executeItem.
	 */
	private final String newName;
	private final ISProject2 project;


	public CopyProjectCall(final IProjectLeafVisitor visitorConverter, final String newName,
			final ISProject2 project, final ISCustomParameter3 customParameter)
	{
		super(visitorConverter, customParameter);
		this.newName = newName;
		this.project = project;
	}


	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor,
			final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException,
			OperationCanceledException, VersionCueException, ValidationURLException
	{
		// Assertions run only when enabled with -ea; without them a null name or project is passed
		// on unchecked to the identity conversion and to the controller.
		assert (newName != null) : "nameOfNewProject must not be null"; //$NON-NLS-1$
		assert (project != null) : "project must not be null"; //$NON-NLS-1$

		// All 10000 ticks go to the sub monitor handed to copy, so the copy itself reports the
		// whole progress of this call.
		monitor.beginTask(null, 10000);

		try
		{
			// the filter reports its failures with return code 831
			IAssetIdentityFilter filter = new MapReturnCode(AssetIdentityFilterChainFlags.create(
							ICacheSelection.EMPTY, false, false, getIdentityToExternal()),
							IReturnCodes.ERROR_COPY_NO_PROJECT);
									
			// The identity of the new project, as the controller returns it, is the only payload
			// of the OK status.
			final IAssetIdentity result = this.getController().copy(
					ProgressMonitorFactory.createSubMonitor(monitor, 10000),
					new CopyParameter(createProjectIdentity(project, false, false, filter),
							newName, this.getCustomParameter()));
			return createStatusOK("com.adobe.versioncue.soap.project", result); //$NON-NLS-1$
		}
		finally
		{
			// Runs on success and on any exception, cancellation included, so the task begun above
			// is ended either way.
			monitor.done();
		}
	}
}
