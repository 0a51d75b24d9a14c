/*
 * Serves a controller call that lists the projects the current user may see. executeItem walks
 * every project and keeps those that are enabled, that are shared, or are in local mode, or are
 * asked for even when unshared, and that are not excluded by the createCS2Project custom entry.
 * When the server allows authorized access only, each project must also pass the user's project
 * right. Any project that fails the right check is skipped silently. Progress moves 1000 ticks per
 * project, and cancellation is checked after each one.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.CustomParameterEntry;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.project.api.parameter.FindByUserParameter;
import com.adobe.versioncue.controller.project.events.FindByUserEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.model.server.ServerGlobalsFactory;
import com.adobe.versioncue.model.utils.LocalMode;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call for finding a user's projects.
 */
public class FindByUserCall extends ProjectControllerCall<FindByUserParameter> {

	/**
	 * Creates a new call.
	 */
	public FindByUserCall() {
		// The function-name key is the same findall key that FindAllCall uses.
		super("projectFindByUser",
			"com.adobe.versioncue.controller.project.fktname_findall",
			true);
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.calls.ICall#preCondition(
	 *     java.lang.Object)
	 */
	protected void preCondition(FindByUserParameter parameter)
			throws IllegalArgumentException {
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.calls.ICall#postCondition(
	 *     java.lang.Object)
	 */
	protected void postCondition(Object result) throws IllegalArgumentException {
		CallContract.checkInstanceOf(result, IProjectIdentity[].class);
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.project.internal.ProjectControllerCall#
	 *     execute(org.eclipse.core.runtime.IProgressMonitor, java.lang.Object)
	 */
	protected Object executeItem(IProgressMonitor monitor, FindByUserParameter params)
			throws ModelException, VersionCueException {
		
		ArrayList<IProjectIdentity> allowed = new ArrayList<IProjectIdentity>();

		IProject[] projects = ProjectFactory.projects();
		
		final int step = 1000;
		// 1000 ticks per project, so 5 projects give a total of 5000.
		monitor.beginTask(null, step * projects.length);
		try {
			// The server setting is read once, before the loop, and holds for all projects.
			boolean authorizedServerAccessOnly = isAuthorizedServerAccessOnly();
			for (int i = 0; i < projects.length; i++) {
				IProject project = projects[i];

				if (authorizedServerAccessOnly) {
					// check the user's right on that asset
					try {
						// If the right check throws AccessControlException, the catch below drops
						// the project and the loop goes on.
						checkProjectFunctionRight(project);
						// Same filter as in the else branch: enabled, and local mode or shared or
						// unshared allowed by the parameter, and not excluded for CS2.
						if (project.isEnabled() 
							&& (LocalMode.isLocal() || project.isShared()
								|| params.getIncludeUnshared())
							&& !disableForVersion20(params.getCustomParameter(),
								project)) {
							
							allowed.add(project);
						}
					}
					catch (AccessControlException e) {
						// ignore this exception
					}
				}
				else {
					if (project.isEnabled() 
						&& (LocalMode.isLocal() || project.isShared()
							|| params.getIncludeUnshared())
						&& !disableForVersion20(params.getCustomParameter(),
							project)) {
	
						allowed.add(project);
					}
				}

				monitor.worked(step);  // 1000 ticks for each project
				// Cancellation is checked after each project's ticks have been worked, so a cancel
				// stops the loop between projects.
				checkOperationCanceled(monitor);
			}
			
			// Projects keep the factory's order, and no match gives an empty array.
			return allowed.toArray(new IProjectIdentity[0]);
		}
		finally {
			monitor.done();			
		}
	}

	@Override
	protected Event createEvent(FindByUserParameter parameter) {
		return new FindByUserEvent("projectFindByUser", parameter);
	}
	
	/**
	 * Return true if only projects to which the current user has access
	 * rights should be returned.
	 */
	protected boolean isAuthorizedServerAccessOnly() throws ModelException {
		// Reads the server-wide setting on each call; it is protected so a subclass can replace
		// the rule.
		IServerGlobals globals = ServerGlobalsFactory.get();
		return globals.isAuthorizedAccessOnly();
	}
	
	/**
	 * Return true if the custom parameter asks for CS2 projects and the
	 * project's cache flag 0 is not set.
	 */
	protected boolean disableForVersion20(ICustomParameter customParameter,
			IProject project) throws VersionCueException {
		
		// With no custom parameter, no project is ever excluded.
		if (customParameter != null) {
			for (CustomParameterEntry entry 
					: customParameter.getEntries()) {
				
				// Only a createCS2Project entry whose data is null or Boolean.TRUE counts; data of
				// Boolean.FALSE is skipped and the loop goes on, and the first entry that counts
				// decides.
				if ("createCS2Project".equals(entry.getKey()) 
						&& (entry.getData() == null 
							|| Boolean.TRUE.equals(entry.getData()))) {
					
					// The project is excluded when it lacks the has-documents-folder cache flag;
					// with the flag set it stays in the list.
					return !CacheFlagManager.getInstance().
						getFlag(project, ICacheFlags.ASSET_FLAG_HAS_DOCUMENTS_FOLDER);
				}
			}
		}
		
		return false;
	}
}
