/*
 * Reads the settings of a project passed per item as the parameter argument. executeItem turns the
 * project into an asset identity and asks getVCController's getSettings for it, with the inherited
 * custom parameter. It wraps the settings in a SettingsLeaf with an OK status. Unlike the other
 * calls, it builds the leaf itself rather than calling createStatusOK.
 */
package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.project.api.parameter.GetSettingsParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.settings.ISettings;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.SettingsLeaf;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.project.leaf.IProjectLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call specifically for ProjectManager for retrieving project settings
 * 
 * 
 */
public final class GetProjectSettingsCall extends ProjectCall
{

	public GetProjectSettingsCall(final IProjectLeafVisitor visitorConverter,
			final ISCustomParameter3 customParameter)
	{
		super(visitorConverter, customParameter);
	}


	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor,
			final Object parameter, final ICleanUpTask cleanUpTask) throws SoapBaseException,
			OperationCanceledException, VersionCueException, ValidationURLException
	{
		// Checked only with -ea; without it, a parameter that is not an ISProject2 fails at the
		// cast below with ClassCastException.
		assert (parameter != null) : "project must not be null"; //$NON-NLS-1$
		assert (parameter instanceof ISProject2) : "parameter instanceof ISProject2"; //$NON-NLS-1$

		ISettings settings = getVCController().getSettings(monitor,
				new GetSettingsParameter(createAssetIdentity((ISProject2) parameter), this.getCustomParameter()));

		// The result is always a one-element array, and the settings go into the leaf as returned,
		// with no null check here.
		return new ISoapLeaf[] { new SettingsLeaf(settings,
				getSoapStatusOK("com.adobe.versioncue.soap.project")) }; //$NON-NLS-1$
	}
}
