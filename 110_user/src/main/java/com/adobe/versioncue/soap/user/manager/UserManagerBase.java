/*
 * Entry points for user administration. Each method sets the shared visitor's filter to the basic
 * filter, builds the matching call object, and executes it with the monitor, a ParameterHolder of
 * the arguments and a fresh ResultContainer. The outcome is cast to ISResult2. The same visitor
 * instance serves every method, so its filter state carries across calls.
 */
package com.adobe.versioncue.soap.user.manager;

import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;
import com.adobe.versioncue.soap.user.leaf.IUserLeafVisitor;
import com.adobe.versioncue.soap.user.manager.calls.AddUserToProjectCall;
import com.adobe.versioncue.soap.user.manager.calls.CreateUserCall;
import com.adobe.versioncue.soap.user.manager.calls.SetSystemUserRoleCall;

import org.eclipse.core.runtime.IProgressMonitor;

public class UserManagerBase {

    private final IUserLeafVisitor userLeafVisitor;
    
    public UserManagerBase(IUserLeafVisitor userLeafVisitor) {
        this.userLeafVisitor = userLeafVisitor;
    }

    public ISResult2 createUser(IProgressMonitor progressMonitor, String userName, String passwd) {
        // Set on each call because other users of this visitor may have changed its filter.
        userLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
        CreateUserCall call = new CreateUserCall(userLeafVisitor, userName, passwd);
        // Only the user name goes into the parameter holder; the password reaches the call solely
        // through its constructor.
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder(userName), new ResultContainer());
    }

	public ISResult2 addUserToProject(IProgressMonitor progressMonitor, ISUser2 user, String projectName, String userRole) {
        userLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
        // The constructor takes the role before user and project, while the holder lists user,
        // project, role; keep both orders intact when editing.
        AddUserToProjectCall call = new AddUserToProjectCall(userLeafVisitor, userRole, user, projectName);
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder(new Object[] { user, projectName, userRole }), new ResultContainer());
	}
    
    public ISResult2 setSystemUserRole(IProgressMonitor progressMonitor, ISUser2 user, String systemUserRole) {
        userLeafVisitor.setFilter(AbstractSoapManager.BASIC_FILTER);
        SetSystemUserRoleCall call = new SetSystemUserRoleCall(userLeafVisitor, systemUserRole, user);
        // The holder carries the user, then the role.
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder(new Object[] { user, systemUserRole, }), new ResultContainer());
    }

}
