/*
 * Serves a controller call that looks up one project by its name. The parameter must be non-null
 * and valid, the project right is checked only when a project is found, and the result is the
 * project or null.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.project.api.parameter.FindByNameParameter;
import com.adobe.versioncue.controller.project.events.FindByNameEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call for finding a project by name.
 *
 */
class FindByNameCall extends ProjectControllerCall<FindByNameParameter> {

	/**
	 * Creates a new call.
	 */
	FindByNameCall() {
		super("projectFindByName",
			"com.adobe.versioncue.controller.project.fktname_findbyname",
			true);
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.calls.ICall#preCondition(
	 *     java.lang.Object)
	 */
	protected void preCondition(FindByNameParameter parameter)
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
			// Null is allowed and means no project has that name; any other value must be a
			// project identity.
			CallContract.checkInstanceOf(result, IProjectIdentity.class);
		}
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.project.internal.ProjectControllerCall#
	 *     execute(org.eclipse.core.runtime.IProgressMonitor, java.lang.Object)
	 */
	protected Object executeItem(IProgressMonitor monitor, FindByNameParameter params)
			throws ModelException, VersionCueException {
		String name = params.getProjectName();

		// The 1000 ticks are never worked; the monitor only starts and finishes.
		monitor.beginTask(null, 1000);
		try {
			// find the project
			IProject foundProject = ProjectFactory.findByName(name);
			// The right is checked on the found project only, so an unknown name returns null
			// without any check.
			if (foundProject != null) {
				// check the user's right on the found project
				checkProjectFunctionRight(foundProject);
			}
			return foundProject;
		}
		finally {
			monitor.done();
		}
	}

	@Override
	protected Event createEvent(FindByNameParameter parameter) {
		return new FindByNameEvent("projectFindByName",
			parameter);
	}
}
