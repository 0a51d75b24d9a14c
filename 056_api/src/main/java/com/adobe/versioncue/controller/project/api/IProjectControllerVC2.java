package com.adobe.versioncue.controller.project.api;

import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.controller.project.api.parameter.GetSettingsParameter;
import com.adobe.versioncue.controller.project.api.parameter.SetSettingsParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.settings.ISettings;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Separate controller interface for name filtering and per-user Locale and TimeZone settings. It
 * does not extend IProjectController, so an implementation of one need not offer the other.
 */
public interface IProjectControllerVC2 extends IController {
    public static final String CREATECS2PROJECT  = "createCS2Project";
    /**
     * Filtering projects based on a name filter.
     *
     * @param monitor
     *            progress monitor
     * @param name
     *            the name criterion
     * @return matching projects
     * @throws VersionCueException
     */
    IProject[] findProjectByNameLike(IProgressMonitor monitor,
            String name) throws VersionCueException;

    /**
     * set the Locale and TimeZone for a user for each project
     * 
     * @param monitor
     *            progress monitor
     * @param param
     *            the settings to store
     * @return the project
     * @throws VersionCueException
     */
    IProject setSettings(IProgressMonitor monitor, SetSettingsParameter param) throws VersionCueException;

    /**
     * get the Locale and TimeZone for a user for each project
     * 
     * @param monitor
     *            progress monitor
     * @param param
     *            the settings request
     * @return the settings
     * @throws VersionCueException
     */
    ISettings getSettings(IProgressMonitor monitor, GetSettingsParameter param) throws VersionCueException;
}
