/*
 * Finds the projects the current context's user can reach, in one namespace or in all registered
 * ones. executeItem reads an optional namespace from the per-item parameter and takes the user
 * from Context.currentContext(). It passes both, with the inherited custom parameter, to the
 * controller's findByUser. The found identities are returned in an OK status leaf.
 */
package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.parameter.FindByUserParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.project.leaf.IProjectLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call specifically for ProjectManager to explore what projects a user has access to.
 * 
 * 
 */
public final class ExploreProjectsCall extends ProjectCall
{

	public ExploreProjectsCall(final IProjectLeafVisitor visitorConverter,
			final ISCustomParameter3 customParameter)
	{
		super(visitorConverter, customParameter);
	}


	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter,
			@SuppressWarnings("unused") final ICleanUpTask cleanUpTask) throws SoapBaseException,
			OperationCanceledException, VersionCueException, ValidationURLException
	{
		// A null parameter means no forced namespace; a parameter that is not a String throws
		// ClassCastException here.
		final String forcedNamespace = (String) parameter;
		String[] namespaces;

		// For example, a parameter of "x" searches only ["x"], while null searches every namespace
		// ControllerCore reports as registered.
		if (forcedNamespace != null)
		{
			namespaces = new String[] { forcedNamespace };
		}
		else
		{
			namespaces = ControllerCore.getInstance().getAllRegisteredNamespaces();
		}

		// The user comes from the context of the calling thread, not from the call's arguments.
		final IUser user = Context.currentContext().getUser();

		final IAssetIdentity[] projects = this.getController().findByUser(monitor,
				new FindByUserParameter(user, namespaces, this.getCustomParameter()));
		return createStatusOK("com.adobe.versioncue.soap.project", projects); //$NON-NLS-1$
	}
}
