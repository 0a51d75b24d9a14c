/*
 * Creates a new project from a name, an info text and a shared flag given at construction, as one
 * SOAP call item. executeItem passes these to the controller's create, together with a fixed
 * namespace string, a true flag and the inherited custom parameter. It then wraps the new
 * project's identity in an OK status leaf. The per-item parameter is not read, and the monitor
 * goes straight to the controller without a task being started here.
 */
package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.project.api.parameter.CreateParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.project.leaf.IProjectLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call specifically for ProjectManager to create new projects
 * 
 * 
 */
public final class CreateProjectCall extends ProjectCall
{
	private final String projectName;

	private String infoText;

	private boolean shared;

	public CreateProjectCall(final IProjectLeafVisitor visitorConverter,
			final String projectName, final String infoText, final boolean shared,
			final ISCustomParameter3 customParameter)
	{
		super(visitorConverter, customParameter);
		this.projectName = projectName;
		this.infoText = infoText;
		this.shared = shared;
	}


	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor,
			final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException,
			OperationCanceledException, VersionCueException, ValidationURLException
	{
		// Only projectName is asserted, and only when assertions are enabled with -ea; infoText
		// may be null and is forwarded as given.
		assert (projectName != null) : "projectName must not be null"; //$NON-NLS-1$

		final IAssetIdentity project = this.getController().create(monitor,
				new CreateParameter(projectName, "com.adobe.versioncue", infoText, shared, true,
						this.getCustomParameter()));
		return createStatusOK("com.adobe.versioncue.soap.project", project); //$NON-NLS-1$
	}
}
