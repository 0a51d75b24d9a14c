/*
 * Serves a controller call that returns a project's settings. It checks the user's project
 * function right and then READ access to the project asset, and gives back the project's settings.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.project.api.parameter.GetSettingsParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.settings.ISettings;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Get the project (repository) settings.
 */
public class GetSettingsCall extends ProjectControllerCall<GetSettingsParameter> {

	/**
	 * Constructor
	 */
	public GetSettingsCall() {
		super("projectReadSettings",
			"com.adobe.versioncue.controller.project.fktname_getsettings",
			true);
	}
	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.project.internal.ProjectControllerCall#preCondition(java.lang.Object)
	 */
	protected void preCondition(GetSettingsParameter parameter)
			throws IllegalArgumentException {
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.project.internal.ProjectControllerCall#postCondition(java.lang.Object)
	 */
	protected void postCondition(Object result) throws IllegalArgumentException {
		CallContract.checkInstanceOf(result, ISettings.class);
	}
	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.project.internal.ProjectControllerCall#execute(org.eclipse.core.runtime.IProgressMonitor, java.lang.Object)
	 */
	protected Object executeItem(IProgressMonitor monitor, GetSettingsParameter params) throws VersionCueException {		
		try {
			// beginTask is inside the try, so done runs however the call ends.
			monitor.beginTask(null, 1000);
			IProjectIdentity identity = params.getProjectIdentity();
			IProject project = IdentityResolver.resolveProject(identity);
			// check the setting read-permission
			checkProjectFunctionRight(project);

			// Besides the function right, explicit READ access to the project asset is needed.
			checkAssetAccess(project, new Permission[]{Permission.READ});

			return project.getSettings();
		}
		finally {
			monitor.done();			
		}
	}
}
