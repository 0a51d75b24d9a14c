/*
 * Serves a controller call that lists the users tied to a project. After the project right check
 * it takes either the project's assigned users, keeping those that are enabled and visible, or,
 * when the project needs no authorization, all enabled users. With the only-lockholders flag it
 * narrows that list to users who own at least one lock in the project.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.project.api.parameter.GetAssignedUsersParameter;
import com.adobe.versioncue.controller.project.events.GetAssignedUsersEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Get all users that are currently assigned to the project
 */
public class GetAssignedUsersCall extends ProjectControllerCall<GetAssignedUsersParameter> {
	
	/**
	 * Constructor
	 */
	public GetAssignedUsersCall() {
		super("projectGetAssignedUsers",
			"com.adobe.versioncue.controller.project.fktname_getuser", true);
	}
	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.project.internal.ProjectControllerCall#preCondition(java.lang.Object)
	 */
	protected void preCondition(GetAssignedUsersParameter parameter)
			throws IllegalArgumentException {

		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.project.internal.ProjectControllerCall#postCondition(java.lang.Object)
	 */
	protected void postCondition(Object result) throws IllegalArgumentException {
		CallContract.checkInstanceOf(result, IUser[].class);
	}
	
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.project.internal.ProjectControllerCall#execute(org.eclipse.core.runtime.IProgressMonitor, java.lang.Object)
	 */
	protected Object executeItem(IProgressMonitor monitor, GetAssignedUsersParameter pParams) throws VersionCueException {
		// get project identity
		IProjectIdentity identity = pParams.getProjectIdentity();

		// get project 
		IProject project = IdentityResolver.resolveProject(identity);
		// The project is resolved before beginTask, so a failure there leaves the monitor
		// unstarted.
		monitor.beginTask(null, 1000);
		try {
			checkProjectFunctionRight(project);
			// Half of the 1000 ticks are worked once the right check passes; the rest are not
			// reported before done.
			monitor.worked(500);
			checkOperationCanceled(monitor);
			
			// if authorisation is required return the project users
			// otherwise return all users
			IUser[] users;
			if (project.isAuthorizationRequired()) {
				// Assigned users are filtered to those both enabled and visible.
				users = project.getAssignedUsers();
				List enabledUsers = new ArrayList();
				for( int i=0; i<users.length; i++ ) {
					if( users[i].isEnabled()&& users[i].isVisible()){
						enabledUsers.add(users[i]);
					}
				}
				// The cast holds because toArray fills an IUser array.
				users = (IUser[])enabledUsers.toArray(new IUser[0]);
			}
			else {
				users = UserFactory.getEnabledUsers(false);
			}
	
			List userList = new ArrayList();
			if( !pParams.isOnlyLockholders() ) {
				// Without the flag the filtered users are returned and no locks are looked up.
				return users;
			}
	
			for(int i=0; i<users.length; i++ ) {
				// do not check permissions here
				ILock[] locks = LockFactory.findByOwnerAndProject(users[i], project);
				// A user is kept if they own at least one lock here; of 3 users where only one
				// holds 2 locks, the result is that one user.
				if( locks.length > 0 ) {
					userList.add(users[i]);
				}
			}
	
			// return the users that have locks on that project
			return (IUser[])userList.toArray(new IUser[0]);
		}
		finally {
			monitor.done();
		}
	}

	@Override
	protected Event createEvent(GetAssignedUsersParameter parameter) {
		return new GetAssignedUsersEvent("projectGetAssignedUsers", 
			parameter);
	}
}
