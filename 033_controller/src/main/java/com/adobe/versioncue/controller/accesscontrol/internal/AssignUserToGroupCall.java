package com.adobe.versioncue.controller.accesscontrol.internal;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignUserToGroupParameter;
import com.adobe.versioncue.controller.accesscontrol.events.AssignUserToGroupEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.WrapManager;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implements the "assign a user to a group" Controller API professional calls.
 * 
 */
public class AssignUserToGroupCall extends
      UserControllerCall<AssignUserToGroupParameter>
{

   /**
    * Constructor.
    */
   public AssignUserToGroupCall()
   {
      super("accessAssignUserToGroup", "com.adobe.versioncue.controller.accesscontrol.fktname_assignUserToGroup", false);
   }

   /** {@inheritDoc} */
   protected void preCondition(AssignUserToGroupParameter parameter)
      throws IllegalArgumentException
   {
      // A null parameter is rejected before validate is called on it.
      CallContract.checkNotNull(parameter, "Parameter");
      parameter.validate();
   }

   /** {@inheritDoc} */
   protected void postCondition(Object result) throws IllegalArgumentException
   {
      CallContract.checkTrue(result == null, "Result should be null");
   }

   /** {@inheritDoc} */
   protected Object executeItem(IProgressMonitor monitor, AssignUserToGroupParameter param)
         throws VersionCueException
   {      
      // assertion that the current user has the right to execute this method 
      checkSystemFunctionRight();

      // Assertions run only with -ea. The user and the group are required to be non-null.
      assert param.getUser() != null : "user != null";
      assert param.getGroup() != null : "group != null";      
      
      IUser user = param.getUser();
      // Both objects go through WrapManager before the group is changed, so addUser receives
      // normalized instances.
      user = (IUser) WrapManager.getInstance().normalizeObject(user);
      IGroup group = param.getGroup();
      group = (IGroup) WrapManager.getInstance().normalizeObject(group);
      
      // assertion that the current user has the right to execute this method 
      checkSystemFunctionRight();
      // add the user to the group
      group.addUser(user);
      
      // postCondition requires a null result.
      return null;
   }
   
   /**
    * {@inheritDoc}
    */
   protected Event createEvent(AssignUserToGroupParameter parameter)
   {
      // The event name matches the first constructor argument.
      return new AssignUserToGroupEvent("accessAssignUserToGroup", parameter);
   }
   
}
