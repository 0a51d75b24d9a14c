/*
 * Serves a controller call that lists every enabled project. preCondition rejects a null parameter
 * and lets it validate itself. executeItem checks the caller's system function right, reads all
 * projects and drops the disabled ones. postCondition requires the result to be an
 * IProjectIdentity array. createEvent supplies the FindAllEvent tied to this call.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.project.api.parameter.FindAllParameter;
import com.adobe.versioncue.controller.project.events.FindAllEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call for finding all projects.
 */
public class FindAllCall extends ProjectControllerCall<FindAllParameter> {

	/**
	 * Creates a new call.
	 */
	public FindAllCall() {
		// Call name, function-name key and a flag handed to the ProjectControllerCall base.
		super("projectFindAll",
			"com.adobe.versioncue.controller.project.fktname_findall",
			true);
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.calls.ICall#preCondition(
	 *     java.lang.Object)
	 */
	protected void preCondition(FindAllParameter parameter)
			throws IllegalArgumentException {
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.calls.ICall#postCondition(
	 *     java.lang.Object)
	 */
	protected void postCondition(Object result) throws IllegalArgumentException {
		// The result must be an array, never null; executeItem returns an empty array when no
		// projects exist.
		CallContract.checkInstanceOf(result, IProjectIdentity[].class);
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.project.internal.ProjectControllerCall#
	 *     execute(org.eclipse.core.runtime.IProgressMonitor, java.lang.Object)
	 */
	protected Object executeItem(IProgressMonitor monitor, FindAllParameter pParams) throws VersionCueException{
		monitor.beginTask(null, 1000);
		try {
			// check the user's system function right
			checkSystemFunctionRight();

			// find the projects
			IProject[] projects = ProjectFactory.projects();
			if (projects == null) {
				// A null from the factory becomes an empty array, so the postcondition still sees
				// an array.
				return new IProject[0];
			}
			
			// Only enabled projects are returned to the caller.
			projects = removeDisabledProjects(projects);

			// return the result
			return projects;
		}
		finally {
			monitor.done();
		}
	}

	@Override
	protected Event createEvent(FindAllParameter parameter) {
		return new FindAllEvent("projectFindAll", parameter);
	}

	/**
	 * Keeps enabled projects in their original order; for A enabled, B disabled and C enabled the
	 * result is A, C, and when none are enabled it is an empty array.
	 */
	private IProject[] removeDisabledProjects(IProject[] projects) throws ModelException {
		List<IProject> cleanedList = new ArrayList<IProject>();
		List list = Arrays.asList(projects);
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			IProject prj = (IProject)iter.next();
			if (prj.isEnabled()){
				cleanedList.add(prj);
			}
		}
		projects = cleanedList.toArray(new IProject[cleanedList.size()]);
		return projects;
	}
}
