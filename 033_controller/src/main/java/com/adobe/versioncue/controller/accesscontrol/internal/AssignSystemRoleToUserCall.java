/*
 * Assigns a system role to a user once the caller's system function right is confirmed.
 * preCondition rejects a null parameter and lets the parameter validate itself, executeItem
 * normalizes the user and role through WrapManager before calling addSystemRole, postCondition
 * requires a null result, and createEvent builds the event under the same call name.
 */
package com.adobe.versioncue.controller.accesscontrol.internal;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignSystemRoleToUserParameter;
import com.adobe.versioncue.controller.accesscontrol.events.AssignSystemRoleToUserEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.WrapManager;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implements the "assign a system role to a user" Controller API professional calls.
 * 
 */
public class AssignSystemRoleToUserCall extends
      UserControllerCall<AssignSystemRoleToUserParameter>
{

   /**
    * Constructor.
    */
   public AssignSystemRoleToUserCall()
   {
      // The first argument is the call name, which createEvent passes to the event as well; the
      // second is a key string in the access-control namespace.
      super("accessAssignSystemRoleToUser", "com.adobe.versioncue.controller.accesscontrol.fktname_assignSystemRoleToUser", false);
   }

   /** {@inheritDoc} */
   protected void preCondition(AssignSystemRoleToUserParameter parameter)
      throws IllegalArgumentException
   {
      CallContract.checkNotNull(parameter, "Parameter");
      // Validation is left to the parameter object, so any further argument rules live there.
      parameter.validate();
   }

   /** {@inheritDoc} */
   protected void postCondition(Object result) throws IllegalArgumentException
   {
      CallContract.checkTrue(result == null, "Result should be null");
   }

   /** {@inheritDoc} */
   protected Object executeItem(IProgressMonitor monitor, AssignSystemRoleToUserParameter param)
         throws VersionCueException
   {
      
      // assertion that the current user has the right to execute this method 
      checkSystemFunctionRight();

      // normalize the arguments 
      IUser user = param.getUser();
      // Both objects go through WrapManager before addSystemRole, so the model receives the
      // normalized instances rather than the caller's objects.
      user = (IUser) WrapManager.getInstance().normalizeObject(user);
      
      IRole role = param.getRole();
      role = (IRole) WrapManager.getInstance().normalizeObject(role);

      // assign the system role to the user
      user.addSystemRole(role);
      
      // Always null, which postCondition requires.
      return null;
   }
   
   /**
    * {@inheritDoc}
    */
   protected Event createEvent(AssignSystemRoleToUserParameter parameter)
   {
      return new AssignSystemRoleToUserEvent("accessAssignSystemRoleToUser", parameter);
   }

}
