/*
 * Serves version 2 SOAP user operations: creating a user, adding a user to a project with a role,
 * and setting a user's system role. Each call builds a UserManagerBase around a new
 * UserLeafVisitor2, delegates to it, and casts the returned result to SResult2.
 */
package com.adobe.versioncue.soap.user.version2.manager;

import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.user.leaf.UserLeafVisitor2;
import com.adobe.versioncue.soap.user.manager.UserManagerBase;
import com.adobe.versioncue.soap.user.version2.serialize.SUser2;

import org.eclipse.core.runtime.IProgressMonitor;

//------------------------------------------------------------------------------
public final class UserManager2 extends AbstractSoapManager {
	
	/**
	 * This class holds no fields, so each operation gets its own visitor and base manager, and
	 * nothing carries between calls here.
	 */
	protected UserManagerBase getBaseManager() {
		
		UserLeafVisitor2 visitor = new UserLeafVisitor2();
		UserManagerBase manager = new UserManagerBase(visitor);
		return manager;
	}

	public SResult2 createUser(IProgressMonitor progressMonitor, String name, String passwd) {
		UserManagerBase baseManager = getBaseManager();
		assert baseManager != null : "baseManager != null";
		
		// The cast succeeds only if the base manager returns an SResult2 when driven by a version
		// 2 visitor; any other result type throws ClassCastException.
		return (SResult2) baseManager.createUser(progressMonitor, name, passwd);
	}

	public SResult2 addUserToProject(IProgressMonitor progressMonitor, SUser2 user, String projectName, String roleName) {
		UserManagerBase baseManager = getBaseManager();
		assert baseManager != null : "baseManager != null";
		
		// The SUser2 bean from the request is passed through unchanged, and the base manager
		// resolves the user, project and role.
		return (SResult2) baseManager.addUserToProject(progressMonitor, user, projectName, roleName);
	}

	public SResult2 setSystemUserRole(IProgressMonitor progressMonitor, SUser2 user, String roleName) {
		UserManagerBase baseManager = getBaseManager();
		assert baseManager != null : "baseManager != null";
		
		return (SResult2) baseManager.setSystemUserRole(progressMonitor, user, roleName);
	}

//..............................................................................	
}
//------------------------------------------------------------------------------
