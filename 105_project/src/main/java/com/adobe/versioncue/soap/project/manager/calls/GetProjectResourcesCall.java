/*
 * Fetches resources of selected types for one project given at construction and returns them as a
 * single SOAP leaf. executeItem turns the project into an asset identity and asks the controller's
 * getResources for the listed resource types, with the inherited custom parameter. The
 * createStatusOK defined here wraps the ProjectResources result with an OK status in a
 * ProjectResourcesLeaf.
 */
package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.project.api.ProjectResources;
import com.adobe.versioncue.controller.project.api.parameter.GetResourcesParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.base.messages.IMessageCodes;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.project.leaf.IProjectLeafVisitor;
import com.adobe.versioncue.soap.project.leaf.ProjectResourcesLeaf;

import org.eclipse.core.runtime.IProgressMonitor;

public final class GetProjectResourcesCall extends ProjectCall
{
	private final ISProject2 project;
	
	/**
	 * Type names forwarded unchanged to GetResourcesParameter; this class does not inspect them.
	 */
	private final String[] resourceTypes;

	public GetProjectResourcesCall(final IProjectLeafVisitor projectLeafVisitor, final ISProject2 projects,
			final String[] resourceTypes,
			final ISCustomParameter3 customParameter)
	{
		super(projectLeafVisitor, customParameter);
		this.project = projects;
		this.resourceTypes = resourceTypes;
	}

	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, @SuppressWarnings("unused") final Object parameter,
			@SuppressWarnings("unused") final ICleanUpTask cleanUpTask) throws SoapBaseException,
			OperationCanceledException, VersionCueException, ValidationURLException
	{
		assert (project != null) : "project != null";
		assert (resourceTypes != null) : "resourceTypes must not be null";

		ProjectResources ctlResult = getController().getResources(monitor,
					new GetResourcesParameter(createAssetIdentity(project), this.resourceTypes, this.getCustomParameter()));
		// ctlResult has the static type ProjectResources, so this call resolves to the
		// createStatusOK below.
		return createStatusOK("com.adobe.versioncue.soap.project", ctlResult);
	}



	/**
	 * Builds the status from the OK message code and the base OK message key, then returns it with
	 * the resources in a one-element array, matching executeItem's return type.
	 */
	protected ISoapLeaf[] createStatusOK(final String pluginId, ProjectResources resources)
	{
			final SoapStatus soapStatus = getSoapStatus(pluginId, IMessageCodes.OK.CODE, "com.adobe.versioncue.soap.base.ok");
			return new ISoapLeaf[] { new ProjectResourcesLeaf(resources, soapStatus) };
	}
}
