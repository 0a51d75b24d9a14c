package com.adobe.versioncue.controller.accesscontrol.internal;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignProjectRoleToUserParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.internal.model.acl.AccessControlEvaluator;
import com.adobe.versioncue.internal.model.acl.AccessControlIterator;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.AccessControlManager;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.accesscontrol.PermissionToRoleMapper;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implements the "assign a role to a user for a project" Controller API professional calls.
 * 
 */
public class AssignProjectRoleToUserCall extends
      UserControllerCall<AssignProjectRoleToUserParameter>
{

   /**
    * Constructor.
    */
   public AssignProjectRoleToUserCall()
   {
      super("accessAssignProjectRoleToUser", "com.adobe.versioncue.controller.accesscontrol.fktname_assignProjectRoleToUser", false);
   }

   /** {@inheritDoc} */
   protected void preCondition(AssignProjectRoleToUserParameter parameter)
      throws IllegalArgumentException
   {
      CallContract.checkNotNull(parameter, "Parameter");
      parameter.validate();
   }

   /** {@inheritDoc} */
   protected void postCondition(Object result) throws IllegalArgumentException
   {
      CallContract.checkTrue(result == null, "Result should be null");
   }

   /** {@inheritDoc} */
   protected Object executeItem(IProgressMonitor monitor, AssignProjectRoleToUserParameter param)
         throws VersionCueException
   {
      // The right is checked against the project as passed, before the project and user are
      // normalized through WrapManager.
      IProject project = param.getProject();
      IUser   user = param.getUser();

      // assertion that the current user has the right to execute this method 
      checkProjectFunctionRight(project);

      // normalize the arguments 
      project = (IProject) WrapManager.getInstance().normalizeObject(project);
      user = (IUser) WrapManager.getInstance().normalizeObject(user);
      
      // Check if the project role has already been assigned to the user
      IRole role = param.getRole();
      assert role != null : "role != null";      
      
      boolean found = false;  
      // Roles are compared with equals. If the role is already assigned, nothing changes, and no
      // READ grant is added either. Only the user's own rights count: a role that the user has
      // through a group (User through the project's group) is not assigned to the user.
      PermissionToRoleMapper mapper = new PermissionToRoleMapper(Collections.singleton(user.getSecurityIdentifier()));
      try
      {
         new AccessControlEvaluator(new AccessControlIterator(project), true).evaluate(mapper);
      }
      catch (InvocationTargetException e)
      {
         throw (ModelException)e.getCause();
      }
      IRole[] roles = mapper.getRoles();
      for (int i = 0; i < roles.length && !found; i++)
      {
         if (roles[i].equals(role))
         {
            found = true;
         }
      }
      
      // The project role has not yet been assigned to the user ==>
      // assign the project role to the user
      if (!found)
      {
         // the "User" role also grants read access to the whole project
         if (role.getName().equals("User"))
         {
            // The name match is exact and case-sensitive. READ is allowed on all descendants
            // before the role is added, so a failure here leaves the role unassigned.
            AccessControlManager.setPermission(project, user.getSecurityIdentifier(), 
                                               PermissionModifier.ALLOW, 
                                               PermissionScope.ALL_DESCENDANTS, 
                                               new PermissionSet(new Permission[] {Permission.READ}));
            
         }
         user.addRole(project, role);
      }
      
      // postCondition requires a null result.
      return null;
   }
}
