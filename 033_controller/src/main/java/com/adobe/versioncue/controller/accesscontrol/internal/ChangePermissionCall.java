/*
 * Sets a permission modifier on the access control list of an asset given by identity, after
 * confirming the caller's function right in the asset's project. executeItem resolves the asset,
 * checks the project right, revokes the opposite modifier for the same identifier, scope and
 * permissions, grants the requested one and hands the list back to the factory. preCondition and
 * postCondition guard the parameter and the null result, and createEvent reports the change.
 */
package com.adobe.versioncue.controller.accesscontrol.internal;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangePermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.events.ChangePermissionEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implements the "change permission" controller API of the access controller.
 * 
 */
public class ChangePermissionCall extends
      UserControllerCall<ChangePermissionParameter>
{
   
   /**
    * Constructor.
    */
   public ChangePermissionCall()
   {
      super("accessChangePermission", "com.adobe.versioncue.controller.accesscontrol.fktname_changePermission", false);
   }
   
   /** {@inheritDoc} */
   protected Object executeItem(IProgressMonitor monitor, ChangePermissionParameter param)
         throws VersionCueException
   {
      // The project used for the rights check comes from the resolved asset, so it must be
      // resolved first.
      IAsset asset = IdentityResolver.resolve(param.getAssetIdentity());
      
      //assertion that the current user has the right to execute this method 
      checkProjectFunctionRight(asset.getProject());

      // Example: requesting ALLOW for READ first revokes any DENY of READ for that identifier and
      // scope, then grants ALLOW, leaving only the requested modifier from this pair.
      AccessControlList acl = AccessControlFactory.getAccessControlList(asset);
      acl.revoke(
         param.getIdentifier(),
         param.getModifier().equals(PermissionModifier.ALLOW)? PermissionModifier.DENY : PermissionModifier.ALLOW,
         param.getScope(),
         param.getPermissions());
      
      acl.grant(
         param.getIdentifier(),
         param.getModifier(),
         param.getScope(),
         param.getPermissions());      
      
      // The list is handed back to the factory only after both the revoke and the grant have been
      // applied.
      AccessControlFactory.setAccessControlList(acl);
      
      // Always null, which postCondition requires.
      return null;
   }
   
   /** {@inheritDoc} */
   protected void preCondition(ChangePermissionParameter parameter)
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
   
   /**
    * {@inheritDoc}
    */
   protected Event createEvent(ChangePermissionParameter parameter)
   {
      // The event carries the call name given to the constructor and the unchanged parameter.
      return new ChangePermissionEvent("accessChangePermission", parameter);
   }
}
