/*
 * Looks up a single project by name, taken from the per-item parameter as a String. executeItem
 * passes the name and the inherited custom parameter to the controller's findByName and returns
 * the identity in an OK status leaf.
 */
package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.project.api.parameter.FindByNameParameter;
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
 * Call specifically for ProjectManager to lookup a project by name.
 * 
 * 
 */
public final class FindProjectCall extends ProjectCall
{

	public FindProjectCall(final IProjectLeafVisitor visitorConverter,
			final ISCustomParameter3 customParameter)
	{
		super(visitorConverter, customParameter);
	}


	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor,
			final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException,
			OperationCanceledException, VersionCueException, ValidationURLException
	{
		// Assertions run only with -ea; without them a parameter that is not a String fails at the
		// cast below with ClassCastException.
		assert (parameter != null) : "item must not be null"; //$NON-NLS-1$
		assert (parameter instanceof String) : "item instanceof String"; //$NON-NLS-1$

		final IAssetIdentity result = this.getController().findByName(monitor,
				new FindByNameParameter((String) parameter, this.getCustomParameter()));
		// A missing project is not an error here: a null result yields the empty leaf array
		// instead of an OK status.
		if (result != null)
		{
			return createStatusOK("com.adobe.versioncue.soap.project", result); //$NON-NLS-1$
		}

		return EMPTY_LEAFS;
	}
}
