package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.accesscontrol.api.IAccessController;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangePermissionParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.CustomParameterEntry;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.project.api.MacOSFinderProperties;
import com.adobe.versioncue.controller.project.api.parameter.CreateParameter;
import com.adobe.versioncue.controller.project.events.CreateEvent;
import com.adobe.versioncue.controller.project.messages.IMessageCodes;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.systemlock.LockException;
import com.adobe.versioncue.core.systemlock.SystemLock;
import com.adobe.versioncue.core.systemlock.SystemLockHandler;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IRootContainer;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.asset.SettingsFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.section.IEventNotificationFilter;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.settings.ISettings;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implements the create project call
 */
public class CreateCall extends ProjectControllerCall<CreateParameter> {

    private boolean shared;
    
    /**
     * The event notification filter uses this flag. executeItem instead uses the shared value from
     * the parameters.
     */
    public CreateCall(boolean shared) {
        super("projectCreate", "com.adobe.versioncue.controller.project.fktname_create", false);
        this.shared = shared;
    }

    protected void preCondition(CreateParameter parameter) throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }
    
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IProjectIdentity.class);
    }

    protected Object executeItem(IProgressMonitor monitor, CreateParameter params) throws VersionCueException {
        // The name is normalized once and used for every check and for creation. lockRequest
        // normalizes the same way, so the lock path and the stored name agree.
        String prjName = Unicode.normalized(params.getProjectName());
        final String infoText = params.getInfoText();
        final boolean shared = params.isShared();
        boolean enabled = params.isEnabled();

        monitor.beginTask(localize("com.adobe.versioncue.controller.project.progress_createproject",prjName),1000);
        IProject project;
        try {
            // check if current session has right to execute this call
            // if not, a AccessControlException will thrown and the system function call
            // is terminated.
            checkSystemFunctionRight();
                
            // check valid projectname
            checkValidProjectName(prjName);
     
            // check Infotext
            checkValidInfotext(infoText);

            // check if project already exists and is visible for the current user
            checkProjectExists(null, prjName);

            int code = IMessageCodes.Create.EXISTS_ERR_CODE;
            checkNonVCProjectExist(prjName, code, "com.adobe.versioncue.controller.project.create_exists_error", new Object[] {prjName});
                
	        // create asset at database and set internal structure
            IUser user = getContextUser();
            user = (IUser)WrapManager.getInstance().normalizeObject(user);
            
	        project = ProjectFactory.create( prjName, user, true);
	        // Progress is 400 + 400 of 1000; done() completes the remaining 200.
	        monitor.worked(400);

            // Cancellation is checked only between steps. The project has already been created by
            // this point.
            checkOperationCanceled(monitor);

            // check params
            project.setAuthorizationRequired(true);
            project.setShared(shared);
            // non shared projects only send local events
            Context.currentContext().set("onlysendlocalevent",!shared);
            project.setEnabled(enabled);
            project.setInfoText(infoText);
            monitor.worked(400);

            checkOperationCanceled(monitor);

            // apply exploreproject permissions
            IUser exploreUser = UserFactory.findByName("exploreProjects");
            // if the user "exploreProjects" exists, apply the User-Roles at the new created Project
            // otherwise this call has no effect.
            if (exploreUser!=null){
	            IRole normalUserRole = RoleFactory.findByName("User");
	            exploreUser.addRole(project,normalUserRole);
            }
            // This value is stored as cache flag 0 below. It stays false unless the documents
            // folder is created.
            boolean hasDocumentFolder = false; //define if the root folder settings for documents folder are already set in the init params
            
            //check if this a call from a version which is compatible to the managed file explorer
            if (checkForVersionCompatibility(params))   {
                hasDocumentFolder = true;
                //in case of managed file explorer a folder documents shall be the default, therefore set the ACl for it accordingly
                IRootContainer fileRootContainer = project.getRootContainer("files");
	            IFileContainer documents = ((IFileContainer)fileRootContainer).newFileContainer("documents",user);
                
	            IAccessController accessController = ControllerCore.getInstance().getController(IAccessController.class);
	            ChangePermissionParameter[] permissionParameter = new ChangePermissionParameter[] {
	                //avoid that root folder files can be modified
                    new ChangePermissionParameter(fileRootContainer, SecurityIdentifier.EVERYONE, PermissionModifier.DENY, 
                                                   PermissionScope.SELF, new PermissionSet(new Permission[] {Permission.WRITE}), null),	
                    //avoid that the documents folder can be deleted
	                new ChangePermissionParameter(documents, SecurityIdentifier.EVERYONE, PermissionModifier.DENY, 
                                                   PermissionScope.SELF, new PermissionSet(new Permission[] {Permission.DELETE}), null),
                 };
	            // The ACL change runs with a null progress monitor, so it adds nothing to this
	            // call's progress.
	            accessController.changePermission(ProgressMonitorFactory.getNullProgressMonitor(), permissionParameter);
	            
            }
            MacOSFinderProperties.setFinderProperties(project);
            
            // Flag 0 records hasDocumentFolder for the new project.
            CacheFlagManager.getInstance().setFlag(project, ICacheFlags.ASSET_FLAG_HAS_DOCUMENTS_FOLDER, hasDocumentFolder);
            ISettings settings = SettingsFactory.create(project);
            project.setSettings(settings);

            // protect the project with the internal lock_protection property
            project.setPersistentProperty(PropertyCategoryEnum.INTERNAL, "lock_protection", Boolean.TRUE);
        }
        finally {
            monitor.done();
        }
        return project;
    }

    protected SystemLock lockRequest(Object requestItem) throws LockException {
        CreateParameter parameter = (CreateParameter)requestItem;
        // No lock is taken when no name is given.
        if (parameter.getProjectName() == null) return null;
        String projectName = Unicode.normalized(parameter.getProjectName());
        // The lock path is the normalized name made absolute, for example "Plans" becomes
        // "/Plans".
        return SystemLockHandler.setURLLock(Path.newInstance(projectName).forceAbsolute().toString(), false);
    }
    
    protected Event createEvent(CreateParameter param) {
        return new CreateEvent("projectCreate",param);
    }

    
    /**
     * Checks whether the caller requested a CS2 compatible project, which gets a "documents" subfolder.
     * @param param the create parameters
     * @return true if the custom parameter "createCS2Project" is set to true
     */
    protected boolean checkForVersionCompatibility(CreateParameter param){
        
        // check for customProperties
        if (param.getCustomParameter()!=null) {
            // check for data in the entries
            CustomParameterEntry[] entries = param.getCustomParameter().getEntries();
            for (int i = 0; i < entries.length; i++) {
                CustomParameterEntry entry = entries[i];
                // Only a Boolean TRUE value counts; a string "true" does not. The entries array is
                // assumed to be non-null.
                if ("createCS2Project".equals(entry.getKey()) && Boolean.TRUE.equals(entry.getData())){
                    return true;
                }
            }
        }
        return false;
    }
    
    
    protected IEventNotificationFilter getEventNotificationFilter() {
        return new IEventNotificationFilter() {
            public boolean filter(boolean isLocal) {
                // Equivalent to shared || isLocal: a non-shared create passes only local events.
                return shared || (!shared && isLocal);
            }
        };
    }

}
