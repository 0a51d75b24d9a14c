/*
 * Updates selected properties of one project and returns that project. The identity in the
 * parameter is resolved to a project and passed through WrapManager's normalizeObject.
 * Function-right and WRITE access checks then run before anything is changed. Each optional
 * parameter field that is null leaves the matching property untouched. A non-null authorization
 * flag also triggers setExploreAuthorization, which may give the "exploreProjects" user a role in
 * the project. The progress monitor spans 1000 units, with half reported after the checks, and it
 * is closed in a finally block whether the call succeeds or fails.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.project.api.parameter.SavePropertiesParameter;
import com.adobe.versioncue.controller.project.events.SavePropertiesEvent;
import com.adobe.versioncue.controller.project.messages.IMessageCodes;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.PersistenceException;

import org.eclipse.core.runtime.IProgressMonitor;

class SavePropertiesCall extends ProjectControllerCall<SavePropertiesParameter>
{
  SavePropertiesCall() {
    // The call name here matches the name that createEvent gives to the event.
    super("projectSaveProperties", IMessageCodes.LocFunctionName.SAVE_PROJECT_PROPERTIES, false);
  }

  @Override
  protected void preCondition(SavePropertiesParameter param) throws IllegalArgumentException
  {
    CallContract.checkNotNull(param, "Parameter");
    param.validate();
  }

  @Override
  protected void postCondition(Object result) throws IllegalArgumentException
  {
    // executeItem returns the project itself, so that project must pass this IProjectIdentity
    // check.
    CallContract.checkInstanceOf(result, IProjectIdentity.class);
  }

  @Override
  protected Object executeItem(IProgressMonitor monitor, SavePropertiesParameter param) throws VersionCueException
  {
    IProject findProject = null;
    IProjectIdentity projectIdentity = param.getProjectIdentity();    
    findProject = IdentityResolver.resolveProject(projectIdentity);
    // The cast requires normalizeObject to hand back an IProject; any other object makes it throw
    // ClassCastException.
    findProject = (IProject) WrapManager.getInstance().normalizeObject(findProject);

    monitor.beginTask(null, 1000);

    try
    {
      checkProjectFunctionRight(findProject);
      checkAssetAccess(findProject, new Permission[]
      { Permission.WRITE });

      // The modification user is recorded only after both access checks pass and before any
      // property changes, so it is set even when the parameter carries no changes.
      findProject.setModificationUser(this.getContextUser());

      monitor.worked(500);
      // Cancellation is checked once here, before any optional property is written, and not again
      // later in this method.
      checkOperationCanceled(monitor);

      if (param.getInfoText() != null)
      {
        String infotext = param.getInfoText();
        checkValidInfotext(infotext);
        findProject.setInfoText(infotext);
      }         

      if (param.getIsSharing() != null)
      {
        // The null check above guards the unboxing on this line, which would otherwise throw
        // NullPointerException.
        boolean newIsSharing = param.getIsSharing();
        findProject.setShared(newIsSharing);
      }

      if (param.getIsEnabled() != null)
      {
        findProject.setEnabled(param.getIsEnabled());
      }

      if (param.getIsAuthorizationRequired() != null)
      {
        Boolean setAuth = param.getIsAuthorizationRequired();
        findProject.setAuthorizationRequired(setAuth);
        // This runs whether the flag is true or false.
        setExploreAuthorization(findProject, setAuth);
      }
    }
    finally
    {
      monitor.done();
    }
    return findProject;
  }


  @Override
  protected Event createEvent(SavePropertiesParameter param)
  {
    SavePropertiesEvent event = new SavePropertiesEvent("projectSaveProperties", param);
    return event;
  }

  /**
   * If the user "exploreProjects" has no role in the project yet, assigns the role "User" to it
   * @param exploreProject The project to be explored
   * @param exploreAuth auth requirements of the project
   * @throws ModelException May be thrown by the model
   * @throws PersistenceException May be thrown by persistence
   */
  private void setExploreAuthorization(IProject exploreProject, Boolean exploreAuth) throws ModelException, PersistenceException
  {
    IUser exploreUser = UserFactory.findByName("exploreProjects");
    IRole[] roles = exploreUser.getRoles(exploreProject);
    // Only an empty role array adds the "User" role; if the user already holds one or more roles
    // in the project, those roles are left as they are.
    if (roles.length == 0)
    {
      IRole roleExplore = RoleFactory.findByName("User");
      exploreUser.addRole(exploreProject, roleExplore);
    }
  }
}
