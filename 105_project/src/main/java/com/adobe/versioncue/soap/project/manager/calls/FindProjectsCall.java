/*
 * Finds all projects whose names match a pattern given per item as a String parameter. Unlike the
 * other calls, it goes through getVCController's findProjectByNameLike, which takes no custom
 * parameter. The found identities are wrapped in one OK status leaf.
 */
package com.adobe.versioncue.soap.project.manager.calls;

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
 * Call specifically for ProjectManager to retrieve projects from a given pattern
 * 
 * 
 */
public final class FindProjectsCall extends ProjectCall
{
	public FindProjectsCall(final IProjectLeafVisitor visitorConverter,
			final ISCustomParameter3 customParameter)
	{
		super(visitorConverter, customParameter);
	}


	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor,
			final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException,
			OperationCanceledException, VersionCueException, ValidationURLException
	{
		// Checked only when assertions are enabled; otherwise a parameter that is not a String
		// fails at the cast below.
		assert (parameter != null) : "projectName must not be null"; //$NON-NLS-1$
		assert (parameter instanceof String) : "parameter instanceof String"; //$NON-NLS-1$

		final IAssetIdentity[] identites = this.getVCController().findProjectByNameLike(monitor,
				(String) parameter);
		// A null array yields the empty leaf array; an empty but non-null array still goes to
		// createStatusOK.
		if (identites != null)
		{
			return createStatusOK("com.adobe.versioncue.soap.project", identites); //$NON-NLS-1$
		}
		return EMPTY_LEAFS;
	}
}
