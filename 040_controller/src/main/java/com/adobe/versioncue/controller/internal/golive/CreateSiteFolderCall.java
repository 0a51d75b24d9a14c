/*
 * Adds the web folder layout to an existing project. The call resolves the project from the
 * parameter and checks the caller's right on it. It then makes sure three folders exist under the
 * project's "files" root, creating only the ones that are missing. Last, it denies delete to
 * everyone on the web-content folder. The pre- and post-condition hooks require a non-null,
 * validated parameter and a null result.
 */
package com.adobe.versioncue.controller.internal.golive;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.golive.api.parameter.CreateSiteFolderParameter;
import com.adobe.versioncue.controller.golive.messages.IMessageCodes;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IFileRootContainer;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateSiteFolderCall extends GoLiveControllerCall<CreateSiteFolderParameter>
{
   public CreateSiteFolderCall() 
   {
      // Passes false as the read-only flag, since this call writes to the project.
      super(false, IMessageCodes.FunctionRight.CREATE_SITE_FOLDER,
            IMessageCodes.LocFunctionName.CREATE_SITE_FOLDER);
   }

   protected void preCondition(CreateSiteFolderParameter param) throws IllegalArgumentException
   {
      CallContract.checkNotNull(param, "Parameter");
      // The parameter's own validate method runs after the null check, so it never sees a null
      // receiver.
      param.validate();
   }

   protected void postCondition(Object result) throws IllegalArgumentException
   {
      // The contract matches executeItem, which returns null on every successful path.
      CallContract.checkTrue(result == null, "Result should be null");
   }
   
   protected Object executeItem(IProgressMonitor monitor, CreateSiteFolderParameter param)
            throws VersionCueException
   {
      monitor.beginTask(localize(IMessageCodes.Progress.CREATE_SITE_FOLDER), 100);
      try 
      {
         IProjectIdentity projIdent = param.getProjectIdentity();
         
         IProject project = IdentityResolver.resolveProject(projIdent);
         
         // The right check and the cancel check both come before any folder is created. A denied
         // or cancelled call therefore leaves the project unchanged.
         checkProjectFunctionRight(project);
         
         checkOperationCanceled(monitor);

         IFileRootContainer root      = (IFileRootContainer) project.getRootContainer("files");
         
         // create web folders
         createContainer(root, "web-data");
         createContainer(root, "web-settings");
         // Only web-content is kept, because it is the one folder that gets an access rule. The
         // results for the other two folders are not used.
         IAssetContainer webContent = createContainer(root, "web-content");
         
         // set the acl on the web-content container so that the everyone group cannot delete it
         AccessControlList acl = AccessControlFactory.getAccessControlList(webContent);
         acl.grant(SecurityIdentifier.EVERYONE, PermissionModifier.DENY, PermissionScope.SELF, new PermissionSet(new Permission[]{Permission.DELETE}));
         AccessControlFactory.setAccessControlList(acl);  
      }
      finally
      {
         // Ends the monitor task even when resolving, checking or creating throws.
         monitor.done();
      }
       
      return null;
   }
 
   /**
    * Get-or-create by name: a child that already exists is returned as is, so calling this again
    * for the same name adds no duplicate.
    */
   protected IAssetContainer createContainer(IFileRootContainer root, String newContainerName) throws VersionCueException
   {
      IAssetContainer container = (IAssetContainer) root.getChildByName(newContainerName);
      
      if (container == null)
      {
         // create the missing container, owned by the current user
         IUser user = Context.currentContext().getUser();
         container = (IAssetContainer) root.newFileContainer(newContainerName, user);   
      }  
      
      return container;
   }
}
