/*
 * Implements both project controller interfaces as a thin façade. Each public operation builds a
 * fresh call object for that operation, hands it the caller's progress monitor and parameter
 * object, and casts the untyped result of execute back to the declared return type. No call object
 * is reused, so the only state the controller holds is the plugin reference. Delete is the one
 * operation that drives the caller's monitor itself and flushes the shared wrapper cache
 * afterwards. The nested ICopyProjectState exposes a single commit step for copy work.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.IProjectControllerVC2;
import com.adobe.versioncue.controller.project.api.ProjectResources;
import com.adobe.versioncue.controller.project.api.parameter.CopyParameter;
import com.adobe.versioncue.controller.project.api.parameter.CreateParameter;
import com.adobe.versioncue.controller.project.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.project.api.parameter.FindAllParameter;
import com.adobe.versioncue.controller.project.api.parameter.FindByNameParameter;
import com.adobe.versioncue.controller.project.api.parameter.FindByUserParameter;
import com.adobe.versioncue.controller.project.api.parameter.FindProjectParameter;
import com.adobe.versioncue.controller.project.api.parameter.GetAssignedUsersParameter;
import com.adobe.versioncue.controller.project.api.parameter.GetResourcesParameter;
import com.adobe.versioncue.controller.project.api.parameter.GetSettingsParameter;
import com.adobe.versioncue.controller.project.api.parameter.RenameParameter;
import com.adobe.versioncue.controller.project.api.parameter.SavePropertiesParameter;
import com.adobe.versioncue.controller.project.api.parameter.SetSettingsParameter;
import com.adobe.versioncue.controller.project.api.parameter.ValidateParameter;
import com.adobe.versioncue.controller.project.messages.IMessageCodes;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.settings.ISettings;

import org.eclipse.core.runtime.IProgressMonitor;

public class ProjectController implements IProjectController,
        IProjectControllerVC2, IMessageCodes {

    /**
     * The initializer runs getProjectComponent while this field is still null, so it captures
     * ProjectPlugin.getInstance() at construction time. That is null if no plugin has been
     * constructed yet.
     */
    private ProjectPlugin m_componentPlugin = getProjectComponent();

    /**
     * Replaces the plugin this controller reports; passing null makes getProjectComponent fall
     * back to the singleton again.
     */
    public void setProjectComponent(ProjectPlugin plugin) {
        m_componentPlugin = plugin;
    }

    public ProjectPlugin getProjectComponent() {
        // An injected plugin wins; otherwise the singleton is read afresh on every call, so a
        // plugin constructed after this controller is still found.
        return m_componentPlugin == null ? ProjectPlugin.getInstance()
                : m_componentPlugin;
    }

    public IProjectIdentity validate(IProgressMonitor monitor1,
            ValidateParameter param) throws VersionCueException {
        ValidateCall validate = new ValidateCall();
        // execute returns Object; the cast throws ClassCastException if the call produces anything
        // other than an IProjectIdentity.
        IProjectIdentity identity = (IProjectIdentity) validate.execute(
                monitor1, param);

        return identity;

    }

    public IProjectIdentity copy(IProgressMonitor monitor1,
            CopyParameter param) throws VersionCueException {
        CopyCall copy = new CopyCall();
        IProjectIdentity identity = (IProjectIdentity) copy.execute(monitor1,
                param);

        return identity;

    }

    public IProjectIdentity create(IProgressMonitor progressMonitor,
            CreateParameter createParameter) throws VersionCueException {
        // The shared flag is read from the parameter before the call's own precondition runs, so a
        // null createParameter fails here with a NullPointerException.
        CreateCall call = new CreateCall(createParameter.isShared());
        // Returning an IProject where an IProjectIdentity is declared compiles only because
        // IProject is assignable to it, so the call must produce a project model object.
        return (IProject) call.execute(progressMonitor, createParameter);

    }

    public void delete(IProgressMonitor progressMonitor,
            DeleteParameter deleteParameter) throws VersionCueException {
        // The whole 10000-unit budget is handed to the sub-monitor below, so the delete call alone
        // reports progress against the caller's monitor.
        progressMonitor.beginTask(null, 10000);

        // The try/finally makes the wrapper flush and monitor.done() run even when the delete call
        // throws; the exception still propagates to the caller.
        try {
            IProgressMonitor subMonitor = ProgressMonitorFactory
                    .createSubMonitor(progressMonitor, 10000);
            DeleteCall call = new DeleteCall();
            call.execute(subMonitor, deleteParameter);
        } finally {
            // flush the cached shared wrappers
            WrapManager.getInstance().flushSharedWrappers();
            progressMonitor.done();
        }
    }

    public IProjectIdentity rename(IProgressMonitor progressMonitor,
            RenameParameter renameParameter) throws VersionCueException {
        RenameCall call = new RenameCall();
        Object result = call.execute(progressMonitor, renameParameter);

        // A result of any other type fails this cast with ClassCastException.
        return (IProjectIdentity) result;
    }

    public IProjectIdentity findByName(IProgressMonitor progressMonitor,
            FindByNameParameter findByName) throws VersionCueException {
        FindByNameCall call = new FindByNameCall();
        return (IProjectIdentity) call.execute(progressMonitor, findByName);
    }

    public IUser[] getAssignedUsers(IProgressMonitor progressMonitor,
            GetAssignedUsersParameter getUsersParameter)
            throws VersionCueException {
        GetAssignedUsersCall call = new GetAssignedUsersCall();
        // Array casts check the runtime array type, so the call must return an IUser[] (or an
        // array of a subtype); a plain Object[] would throw ClassCastException.
        return (IUser[]) call.execute(progressMonitor, getUsersParameter);
    }

    public IProjectIdentity[] findAll(IProgressMonitor progressMonitor,
            FindAllParameter findAllParameter) throws VersionCueException {

        FindAllCall call = new FindAllCall();
        // Same array-type rule as above: the call must return an IProjectIdentity[] or an array of
        // a subtype.
        return (IProjectIdentity[]) call.execute(progressMonitor,
                findAllParameter);
    }

    public IProjectIdentity[] findByUser(IProgressMonitor progressMonitor,
            FindByUserParameter params) throws VersionCueException {
        FindByUserCall call = new FindByUserCall();
        return (IProjectIdentity[]) call.execute(progressMonitor, params);
    }

    public IProjectIdentity saveProperties(IProgressMonitor progressMonitor,
            SavePropertiesParameter parameters) throws VersionCueException {
        final SavePropertiesCall call = new SavePropertiesCall();
        Object result = call.execute(progressMonitor, parameters);

        return (IProjectIdentity) result;
    }

    public IProject[] findProjectByNameLike(IProgressMonitor monitor,
            String name) throws VersionCueException {
        // Unlike the other operations, this one takes a raw name and builds its own parameter
        // object, passing null as the second constructor argument.
        FindProjectParameter params = new FindProjectParameter(name, null);
        FindProjectByNameLikeCall call = new FindProjectByNameLikeCall();
        // The result must be an IProject[] at runtime for the cast to succeed.
        return (IProject[]) call.execute(monitor, params);
    }

    public ISettings getSettings(IProgressMonitor monitor,
            GetSettingsParameter parameter) throws VersionCueException {
        GetSettingsCall call = new GetSettingsCall();
        Object result = call.execute(monitor, parameter);

        return (ISettings) result;
    }

    public IProject setSettings(IProgressMonitor monitor,
            SetSettingsParameter params) throws VersionCueException {
        SetSettingsCall call = new SetSettingsCall();
        Object result = call.execute(monitor, params);

        // The result is cast to IProject, so the settings call is expected to return the project
        // it changed.
        return (IProject) result;
    }

    public ProjectResources getResources(IProgressMonitor monitor,
            GetResourcesParameter resourceParameter) throws VersionCueException {
        GetResourcesCall call = new GetResourcesCall();
        Object result = call.execute(monitor, resourceParameter);

        // The cast fails with ClassCastException if the call returns anything other than
        // ProjectResources.
        return (ProjectResources) result;
    }

    /**
     * Internal helper interface for the copy process.
     */
    public interface ICopyProjectState {

        void commit();

    }

}
