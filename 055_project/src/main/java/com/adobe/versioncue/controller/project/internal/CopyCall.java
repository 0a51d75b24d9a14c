package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.project.api.parameter.CopyParameter;
import com.adobe.versioncue.controller.project.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.project.events.CopyEvent;
import com.adobe.versioncue.controller.project.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.systemlock.LockException;
import com.adobe.versioncue.core.systemlock.SystemLock;
import com.adobe.versioncue.core.systemlock.SystemLockHandler;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The copy call copies a project to a new target destination. The copy call is
 * implemented in multiple steps where each step is executed as separate synchronize
 * call. The steps are: preparation of project copy, copy of project data, and
 * finalization of project copy.
 *  
 */
public class CopyCall extends ProjectControllerCall<CopyParameter>
{
    /**
     * Total work units. The three steps below share it: 500 + 9000 + 500 = 10000.
     */
    private static final int DEFAULT_PROGRESS = 10000;

    private static final int PROGRESS_PREPARE = 500;

    private static final int PROGRESS_COPY = 9000;

    private static final int PROGRESS_FINALIZE = 500;

    public CopyCall()
    {
        super("projectCopy", "com.adobe.versioncue.controller.project.fktname_copy", true);
    }

    /**
     * Checks parameters.
     */
    protected void preCondition(CopyParameter parameter) throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    /**
     * Returns a IProjectIdentity for the copy created project as result of the
     * call.
     */
    protected void postCondition(Object result) throws IllegalArgumentException
    {
        CallContract.checkInstanceOf(result, IProjectIdentity.class);
    }

    /**
     * Copies the source project to the target collection of the given parameter.
     */
    protected Object executeItem(IProgressMonitor monitor, CopyParameter parameter) throws AccessControlException,
            ModelException, VersionCueException
    {
        // Set only after finalization succeeds. Every failure leaves the method by an exception.
        IProject project = null;

        SystemLock source = null;
        SystemLock destionation = null;

        monitor.beginTask(null, DEFAULT_PROGRESS);
        try
        {
            // Lock source to prevent change
            IProject srcProject = IdentityResolver.resolveProject(parameter.getProjectIdentity());
            // Both locks are taken before the existence check and held until the end. This way the
            // source cannot change and no other call can create the same target between the check
            // and the copy.
            source = SystemLockHandler.setURLLock(srcProject.getURI().getPath().toString(), true);
            // Lock destination to prevent race condition
            destionation = SystemLockHandler.setURLLock(Path.newInstance(parameter.getCopyName()).forceAbsolute()
                    .toString(), true);

            // Runs while both locks are held and before anything is created, so a taken name fails
            // with code 830 and nothing is left to clean up.
            this.checkNonVCProjectExist(parameter.getCopyName(), IMessageCodes.Copy.COPYTARGETEXISTS_ERR_CODE,
                    "com.adobe.versioncue.controller.project.copytargetexists_error",
                    new Object[]{parameter.getCopyName()});

            // Create and prepare the project copy
            final IProject projectCopy = (IProject) new CopyProjectPrepareCall().execute(ProgressMonitorFactory
                    .createSubMonitor(monitor, PROGRESS_PREPARE), parameter);

            // From here on the project copy exists. A VersionCueException from the data or
            // finalize step deletes it before rethrowing.
            try
            {
                // Create the state and copy the data
                CopyProjectDataCall.ICopyProjectDataParams dataParams = new CopyProjectDataCall.ICopyProjectDataParams()
                {
                    // The real project copy state will be exchanged
                    private ProjectController.ICopyProjectState copyState;

                    public IProject getProject()
                    {
                        return srcProject;
                    }

                    public IProject getProjectCopy()
                    {
                        return projectCopy;
                    }

                    public ProjectController.ICopyProjectState getCopyProjectState()
                    {
                        return this.copyState;
                    }

                    // CopyProjectDataCall stores its visitor state here on every round. The state
                    // is null before the first round, and the next round reads it back to continue
                    // where the previous batch stopped.
                    public void setCopyProjectState(ProjectController.ICopyProjectState copyState)
                    {
                        this.copyState = copyState;
                    }

                    // Always throws, so this parameter object must not be handed to anything that
                    // validates it.
                    public void validate() throws IllegalArgumentException
                    {
                        throw new IllegalArgumentException("validate not supported");
                    }

                    public String[] getNamespaces()
                    {
                        return new String[]{"com.adobe.versioncue"};
                    }

                    public ICustomParameter getCustomParameter()
                    {
                        return null;
                    }
                };

                // Perform the actual copy operation
                Object ret = null;
                // Each round copies one batch, bounded by the visitor's threshold, and returns
                // FALSE while data remains. The state is committed after every round, including
                // the last, before the next batch starts.
                do
                {
                    ret = new CopyProjectDataCall().execute(ProgressMonitorFactory.createSubMonitor(monitor,
                            PROGRESS_COPY), dataParams);
                    // the result indicates whenever the job is done or not
                    // .. get the state and commit
                    ProjectController.ICopyProjectState state = dataParams.getCopyProjectState();
                    // The data call stores the state before it walks the project, so the state is
                    // non-null whenever that call returns normally.
                    state.commit();
                    // ... so long until the job is done (ret==true).
                }
                while (!((Boolean) ret));

                // Complete the project copy. This call has no result, so no
                // post condition is checked.
                new CopyProjectFinalizeCall().execute(ProgressMonitorFactory.createSubMonitor(monitor,
                        PROGRESS_FINALIZE), dataParams);

                // return the modelobject.
                project = projectCopy;
            }
            catch (VersionCueException e)
            {
                // The copy failed. Delete the project copy
                new DeleteCall().execute(ProgressMonitorFactory.getNullProgressMonitor(), new DeleteParameter(
                        projectCopy, true, null));
                // Rethrown after cleanup so the caller still sees the original failure.
                throw e;
            }

        }
        catch (LockException e)
        {
            // A lock failure becomes a VersionCueException with the system-error message in the
            // current context's locale. The LockException is kept as the cause.
            throw new VersionCueException(new Status("com.adobe.versioncue.controller.project", IStatus.ERROR,
                    IMessageCodes.SystemError.CODE, ProjectPlugin.getInstance().getLocMessage(
                            Context.currentContext().getLocale(), "com.adobe.versioncue.controller.project.system_error"),
                    e));
        }
        finally
        {
            // Either lock can still be null if locking failed before it was assigned. Locks that
            // were taken are released on every path.
            if (source != null)
            {
                source.unlock();
            }
            if (destionation != null)
            {
                destionation.unlock();
            }
            monitor.done();
        }
        return project;
    }

    protected Event createEvent(CopyParameter param)
    {
        return new CopyEvent("projectCopy", param);
    }
}
