/*
 * Validates one project given at construction and returns the result as a SOAP status. executeItem
 * turns the project into an asset identity and passes it, with the inherited custom parameter, to
 * the controller's validate. It then wraps the resulting project identity in an OK status leaf.
 * The per-item parameter is not read.
 */
package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.project.api.parameter.ValidateParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.project.leaf.IProjectLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call specifically for ProjectManager to explore contents of a project
 * 
 * 
 */
public final class ExploreProjectCall extends ProjectCall
{

	private final ISProject2 project;

	public ExploreProjectCall(final IProjectLeafVisitor visitorConverter,
			final ISProject2 project, final ISCustomParameter3 customParameter)
	{
		super(visitorConverter, customParameter);
		this.project = project;
	}


	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor,
			final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException,
			OperationCanceledException, VersionCueException, ValidationURLException
	{
		assert (project != null) : "project must not be null"; //$NON-NLS-1$
		// Unlike the copy and delete calls, the identity is built with createAssetIdentity, and no
		// failure-mapping filter is involved.
		final ValidateParameter reqParameter = new ValidateParameter(createAssetIdentity(project), this.getCustomParameter());
		// The monitor goes straight to validate; no task is begun here.
		final IProjectIdentity validateResult = getController().validate(monitor, reqParameter);
		return createStatusOK("com.adobe.versioncue.soap.project", validateResult); //$NON-NLS-1$
	}
}
