/*
 * Serves a controller call that finds projects whose names match the given name pattern. It
 * returns an array of matches, or null when nothing matches.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.project.api.parameter.FindProjectParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call for finding a project by name like 'tx'.
 *
 */
class FindProjectByNameLikeCall extends ProjectControllerCall<FindProjectParameter> {

	/**
	 * Creates a new call.
	 */
	FindProjectByNameLikeCall() {
		// This call is registered under the name projectRead, not a find name of its own.
		super("projectRead",
			"com.adobe.versioncue.controller.project.fktname_findbynamelike",
			true);
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.calls.ICall#preCondition(
	 *     java.lang.Object)
	 */
	protected void preCondition(FindProjectParameter parameter)
			throws IllegalArgumentException {

		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.calls.ICall#postCondition(
	 *     java.lang.Object)
	 */
	protected void postCondition(Object result) throws IllegalArgumentException {
		if (result != null) {
			// Null is a valid result and means no project matched.
			CallContract.checkInstanceOf(result, IProjectIdentity[].class);
		}
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.project.internal.ProjectControllerCall#
	 *     execute(org.eclipse.core.runtime.IProgressMonitor, java.lang.Object)
	 */
	protected Object executeItem(IProgressMonitor monitor, FindProjectParameter params)
			throws ModelException, VersionCueException {
		String name = params.getProjectName();

		monitor.beginTask(null, 1000);
		try {
			// find the projects
			IProject[] projects = ProjectFactory.findByNameLike(name);
			// An empty result is turned into null, so callers see one value for nothing found; a
			// null from the factory passes through as it is.
			if (projects != null && projects.length == 0) {
				projects = null;
			}
			return projects;
		}
		finally {
			monitor.done();
		}
	}
}
