/*
 * Copies the source project's data into the copy made by the prepare step, in bounded batches.
 * CopyCall runs this call repeatedly with the same parameter object. Each run builds a
 * CopyingProjectDataVisitor from the state left by the previous run, stores the visitor's new
 * state back into the parameter, and walks the source project. The Boolean result tells the caller
 * whether the walk finished (true) or stopped at the per-run copy limit (false). The caller
 * commits the stored state after every run, loops until true, then passes the same parameter to
 * CopyProjectFinalizeCall.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.IModelObjectProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.section.IEventNotificationFilter;
import com.adobe.versioncue.model.internal.WrapManager;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The copy call copies all data from the source project to the copy project. If
 * the project is too large only a specific number of data objects are copied and
 * the call indicates that more data objects must be copied.
 *  
 */
class CopyProjectDataCall extends ProjectControllerCall<CopyProjectDataCall.ICopyProjectDataParams>
{
    /**
     * Copy limit handed to the visitor for one run; reaching it ends the run through
     * CopyThresholdReached with a false result.
     */
    private static final int MAX_NUM_COPIES_PER_TRANSACTION = 500;

    private static final int DEFAULT_PROGRESS = 10000;

    /**
     * Parameter shared by the data and finalize calls; the copy state is read at the start of each
     * run and replaced during it, so implementations must hold it as mutable state.
     */
    interface ICopyProjectDataParams extends IControllerParameter
    {
        IProject getProject();

        IProject getProjectCopy();

        ProjectController.ICopyProjectState getCopyProjectState();

        void setCopyProjectState(ProjectController.ICopyProjectState state);
    }

    CopyProjectDataCall()
    {
        super("projectCopyData", "com.adobe.versioncue.controller.project.fktname_copy", false);
    }

    protected void preCondition(CopyProjectDataCall.ICopyProjectDataParams prm) throws IllegalArgumentException
    {
        CallContract.checkNotNull(prm, "Parameter");
        CallContract.checkNotNull(prm.getProject(), "Project");
        CallContract.checkNotNull(prm.getProjectCopy(), "Project Copy");
    }

    protected void postCondition(Object result) throws IllegalArgumentException
    {
        CallContract.checkInstanceOf(result, Boolean.class);
    }

    protected Object executeItem(IProgressMonitor monitor, CopyProjectDataCall.ICopyProjectDataParams param)
            throws AccessControlException, ModelException, VersionCueException
    {
        IProject project = param.getProject();
        IProject projectCopy = param.getProjectCopy();
        // Null on the first run, since CopyCall's parameter starts without state; later runs get
        // the state stored by the previous run.
        ProjectController.ICopyProjectState copyProjectState = param.getCopyProjectState();

        monitor.beginTask(null, DEFAULT_PROGRESS);
        Boolean done = Boolean.FALSE;
        try
        {
            // Wrap the objects
            project = (IProject) WrapManager.getInstance().normalizeObject(project);
            projectCopy = (IProject) WrapManager.getInstance().normalizeObject(projectCopy);

            monitor.setTaskName(localize("com.adobe.versioncue.controller.project.progress_copyproject", project
                    .getName()));
            checkOperationCanceled(monitor);

            // The user creating the copy entries
            IUser user = getContextUser();
            user = (IUser) WrapManager.getInstance().normalizeObject(user);

            // The change list name is used to identify copy changes
            String changeListName = localize("com.adobe.versioncue.controller.project.copy_comment");

            // Create a visitor to copy all data from one project to another
            CopyingProjectDataVisitor visitor = new CopyingProjectDataVisitor(projectCopy.getName(), project,
                    projectCopy, user, changeListName, copyProjectState, MAX_NUM_COPIES_PER_TRANSACTION);

            // Stored before the walk, so the caller can commit progress even when the run stops
            // early at the limit.
            CopyingProjectDataVisitor.ICopyProjectDataState copyState = visitor.getProjectCopyState();
            // Stash the new state
            param.setCopyProjectState(copyState);

            // Walk the project and copy the data
            project.accept(ProgressMonitorFactory.createSubMonitor(monitor, DEFAULT_PROGRESS), visitor);

            // Reached only if the walk visited the whole project without hitting the limit.
            done = Boolean.TRUE;

            checkOperationCanceled(monitor);
        }
        catch (CopyingProjectDataVisitor.CopyThresholdReached ctr)
        {
            // Hitting the limit is not an error: the run reports false, so the caller commits this
            // batch and calls again.
            done = Boolean.FALSE;
        }
        catch (InvocationTargetException e)
        {
            // Reflection failures from the walk are rethrown as a VersionCueException with code 0
            // and the underlying exception's message.
            Status status = new Status(getComponentName(), IStatus.ERROR, 0, e.getTargetException().getMessage(), e);
            throw new VersionCueException(status);
        }
        finally
        {
            monitor.done();
        }
        return done;
    }

    protected IAssetCopyHook createCollectionCopyHook(final Map copyMap)
    {
        return new IAssetCopyHook()
        {
            public boolean shouldCopy(IModelObjectProperty property)
            {
                return false;
            }

            public IAsset getCopy(IAsset source)
            {
                return (IAsset) copyMap.get(source);
            }
        };
    }

    protected IEventNotificationFilter getEventNotificationFilter()
    {
        return IEventNotificationFilter.NONE;
    }
}
