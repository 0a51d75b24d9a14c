/*
 * Declares one controller operation, which creates a site folder for the project named in its
 * parameter and reports progress through an Eclipse IProgressMonitor.
 */
package com.adobe.versioncue.controller.golive.api;

import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.controller.golive.api.parameter.CreateSiteFolderParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IGoLiveController extends IController
{
	public void createSiteFolder(IProgressMonitor progressMonitor, CreateSiteFolderParameter params) throws VersionCueException;
}
