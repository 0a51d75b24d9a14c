/*
 * Cancels the locks held by a given user, either in one project or, when no project identity is
 * given, in every project. In the all-projects case the system function right is checked instead
 * of a project right. For each project it explores the user's locked assets, checks again that
 * each is still locked, and hands the batch to the lock controller's cancelLock. The results from
 * all projects are gathered into one array.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.ICancelLockResult;
import com.adobe.versioncue.controller.asset.api.parameter.CancelAllLocksParameter;
import com.adobe.versioncue.controller.asset.api.parameter.CancelLockParameter;
import com.adobe.versioncue.controller.asset.api.parameter.ExploreLockedParameter;
import com.adobe.versioncue.controller.asset.events.CancelAllLocksEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class CancelAllLocksCall extends AssetControllerCall<CancelAllLocksParameter>
{
  public CancelAllLocksCall()
  {
    super(AssetControllerPlugin.getInstance(), false, "assetCancelAllLocks", "com.adobe.versioncue.controller.asset.fktname_cancel_all_locks");
  }

  protected void preCondition(CancelAllLocksParameter parameter)
  throws IllegalArgumentException 
  {
    CallContract.checkNotNull(parameter, "Parameter");
    parameter.validate();
  }
  
  protected void postCondition(Object result)
      throws IllegalArgumentException 
  {
    // executeItem always returns an ICancelLockResult array, which is empty when nothing was
    // cancelled.
    CallContract.checkInstanceOf(result, ICancelLockResult[].class);
  }
  
  protected Object executeItem(IProgressMonitor monitor, CancelAllLocksParameter param)
  throws VersionCueException
  {
    try
    {
      // get params
      IProjectIdentity projectIdentity = param.getProjectIdentity();
      IUser user = param.getUser();
  
      // preparation
      IProject project = null;
      IProject[] projects = null;
      // A null project identity means all projects.
      if (projectIdentity == null)
      {
        checkSystemFunctionRight();
        projects = ProjectFactory.projects();
      }
      else
      {
        // project function rights
        project = IdentityResolver.resolveProject(projectIdentity);
        checkProjectFunctionRight(project);

        projects = new IProject[] { project };
      }
  
      assert projects != null : "projects != null";

      // scanning
      int step = 100;
      // There are 100 units per project, so three projects give 300 units, and each project
      // reports its 100 after its batch.
      monitor.beginTask(localize("com.adobe.versioncue.controller.asset.cancelalllocks"), step*projects.length);
      List<ICancelLockResult> resultList = new ArrayList<ICancelLockResult>(); 
      for (int idxProjects=0; idxProjects < projects.length; idxProjects++)
      {
        List<CancelLockParameter> paramList = new ArrayList<CancelLockParameter>();
        IAssetIdentity[] assets = exploreCheckedOutAssets(user, projects[idxProjects]);
        for (int idxAssets=0; idxAssets < assets.length; idxAssets++)
        {
          IAsset asset = IdentityResolver.resolve(assets[idxAssets]);
          if (asset.getLock() != null) // ensure it's locked, it could be unlocked since retrieving the explore list
            paramList.add(new CancelLockParameter(assets[idxAssets], null));
        }
                
        // cancel locks
        if (paramList.size() > 0)
        {
          CancelLockParameter[] parameters = (paramList.toArray(new CancelLockParameter[paramList.size()]));
          // The outer monitor is passed straight into cancelLock, so the batch reports into the
          // same task.
          ICancelLockResult[] ret = getLockController().cancelLock(monitor, parameters);
          resultList.addAll(Arrays.asList(ret));
        }
        monitor.worked(step);
      }

      // The results of all projects are joined in project order.
      return resultList.toArray(new ICancelLockResult[0]);
    }
    finally
    {
      monitor.done();
    }
  }
  
  protected Event createEvent(CancelAllLocksParameter parameter)
  {
    return new CancelAllLocksEvent(
        "assetCancelAllLocks",
        parameter);
  }

  /**
   * Explores  all locked assets.
   *
   * @param user lock owner to filter by
   * @param project project to explore
   * @return found checked out assets
   * @throws VersionCueException
   */
  private IAssetIdentity[] exploreCheckedOutAssets(
    IUser user,
    IProject project)
  throws VersionCueException
  {
    // A null progress monitor keeps the exploration from reporting into the outer task. The user
    // given to ExploreLockedParameter limits the results to that user's locks.
    return getAssetControllerAPI().exploreLocked(
      ProgressMonitorFactory.getNullProgressMonitor(), new ExploreLockedParameter(
        project, user, null));
  }
}
