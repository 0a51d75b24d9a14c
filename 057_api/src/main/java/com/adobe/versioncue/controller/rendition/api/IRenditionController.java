package com.adobe.versioncue.controller.rendition.api;

import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.controller.rendition.api.parameter.CreateRenditionParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersion;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An {@link IRenditionController} is responsible for <em>generating renditions from assets</em>.
 */
public interface IRenditionController extends IController {

	/**
	 * Create a rendition from an {@link IVersion}.
	 * 
	 * @param monitor the progress monitor
	 * @param parameter the source, recipe, name and target of the rendition
	 * @return The new {@link IVersion} object.
	 */
	IVersion createRendition(final IProgressMonitor monitor, final CreateRenditionParameter parameter)
			throws VersionCueException;
}
