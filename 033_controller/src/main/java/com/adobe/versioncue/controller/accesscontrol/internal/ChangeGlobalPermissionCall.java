/*
 * Sets a permission modifier on the access control list of an asset given by identity, once the
 * caller's system function right is confirmed. executeItem reads the list, revokes the opposite
 * modifier for the same identifier, scope and permissions, grants the requested modifier and hands
 * the list back to the factory. preCondition and postCondition guard the parameter and the null
 * result, and createEvent reports the change under the call name.
 */
package com.adobe.versioncue.controller.accesscontrol.internal;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangeGlobalPermissionParameter;
import com.adobe.versioncue.controller.accesscontrol.events.ChangeGlobalPermissionEvent;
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
 * Implements the "change global permission" controller API of the access controller.
 * 
 */
public class ChangeGlobalPermissionCall extends
      UserControllerCall<ChangeGlobalPermissionParameter>
{
   
   /**
    * Constructor.
    */
   public ChangeGlobalPermissionCall()
   {
      super("accessChangeGlobalPermission", "com.adobe.versioncue.controller.accesscontrol.fktname_changeGlobalPermission", false);
   }
   
   /** {@inheritDoc} */
   protected Object executeItem(IProgressMonitor monitor, ChangeGlobalPermissionParameter param)
         throws VersionCueException
   {
      // The asset is resolved before the rights check, so a resolution failure surfaces before any
      // rights failure.
      IAsset asset = IdentityResolver.resolve(param.getAssetIdentity());

      // assertion that the current user has the right to execute this method 
      checkSystemFunctionRight();

      // revoke the opposite modifier, then grant the requested one
      AccessControlList acl = AccessControlFactory.getAccessControlList(asset);
      // Requesting DENY for READ first revokes any ALLOW of READ for that identifier and scope,
      // and requesting ALLOW revokes DENY; the grant below then adds the requested modifier.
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
   protected void preCondition(ChangeGlobalPermissionParameter parameter)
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
   protected Event createEvent(ChangeGlobalPermissionParameter parameter)
   {
      // The event is built from the parameter alone, under the same call name given to the
      // constructor.
      return new ChangeGlobalPermissionEvent("accessChangeGlobalPermission", parameter);
   }
}
