/*
 * Acts as the bundle's plugin class and process-wide singleton: construction stores the instance
 * that getInstance hands out. On start it launches a background thread, skipped under tests, that
 * purges disabled projects. The purge walks every project and, for each disabled one, runs a
 * persistence runnable inside a transaction wrapper under the system user with an English locale;
 * that runnable deletes the project through the IProjectController found in ControllerCore.
 * Checked failures for one project are logged, or ignored for cancellation, and the loop moves on.
 * A failure to list the projects ends the purge.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.DeleteParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.ContextWithTransactionRunnable;
import com.adobe.versioncue.persistence.IPersistenceRunnable;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;
import org.osgi.framework.BundleContext;

public class ProjectPlugin extends VCPlugin {

    /**
     * Plugin ID
     */
    public static final String ID = "com.adobe.versioncue.controller.project"; //$NON-NLS-1$

    /**
     * The singleton instance.
     */
    private static ProjectPlugin instance;

    /**
     * One null monitor is shared by the transaction wrapper and every delete call, so the purge
     * reports no progress anywhere.
     */
    private static final IProgressMonitor NULL_PROGRESS = 
        ProgressMonitorFactory.getNullProgressMonitor();

    /**
     * The constructor.
     */
    public ProjectPlugin() {
        // The last constructed instance wins. getInstance returns null until a plugin has been
        // constructed.
        instance = this;
    }

    /**
     * Singleton method to get plugin instance
     * 
     * @return plugin instance
     */
    public static final ProjectPlugin getInstance() {
        return instance;
    }

    /*
     * 
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.core.VCPlugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception {
        // The base plugin start completes before the purge thread is created, so the purge never
        // runs against an unstarted plugin.
        super.start(context);

        // skip this if we are running tests
        if (!Boolean.getBoolean("junit.tests.running")) {
            // Boolean.getBoolean reads the system property junit.tests.running, so the purge is
            // skipped only when it equals "true", ignoring case. Running it on its own thread lets
            // start return without waiting for any deletions.
            Thread t = new Thread("Delete Disabled Projects") {
                @Override
                public void run() {
                    deleteDisabledProjects();
                }
            };
            t.start();
        }
    }

    @Override
    public void initializeDefaultPreferences(IPreferences store) {
        super.initializeDefaultPreferences(store);
    }
    
    /**
     * Returns the service object of the {@link IAccessControl} named
     * controller.
     *
     * @return the controller object.
     */
    public IAccessControl getAccessControl() {
        // Looks the controller up in the ControllerCore registry by interface on every call;
        // nothing is cached here.
        ControllerCore controllerCore = ControllerCore.getInstance();
        return controllerCore
                .getController(IAccessControl.class);
    }

    /*
     * delete the disabled project objects from the database
     */
    private void deleteDisabledProjects() {
        try {

            // Every project returned by the factory is visited; enabled ones are skipped. Each
            // disabled project gets its own runnable and its own Context.run, so one failure
            // cannot roll back the others.
            for (final IProject project : ProjectFactory
                    .projects(/* ignoreCase */true)) {
                if (!project.isEnabled()) {
                    // use a runnable to delete the projects
                    IPersistenceRunnable runnable = new IPersistenceRunnable() {

                        // The controller is looked up inside the transaction, each time a project
                        // is deleted. A VersionCueException is wrapped in
                        // InvocationTargetException because that is the checked exception the
                        // runnable may throw; it then reaches the logging catch below.
                        public void run(Context context, IProgressMonitor monitor)
                                throws InvocationTargetException,
                                OperationCanceledException {
                            
                            try {
                                // destroy project
                                IProjectController projectController = 
                                    getProjectController();
    
                                ILog log = ProjectPlugin.getInstance().getLog();
                                log.debug(this, "Deleting disabled project: "
                                        + project.getName());
    
                                IProgressMonitor nullProgress = NULL_PROGRESS;
                                DeleteParameter params = 
                                	new DeleteParameter(project, true, null);
                                // The delete goes through the controller's public delete operation
                                // rather than a direct model removal.
                                projectController.delete(nullProgress, params);
                            } catch (VersionCueException e) {
                                throw new InvocationTargetException(e);
                            }
                        }

                        // This hook and the setup and teardown hooks below are empty: the runnable
                        // needs no per-attempt preparation or cleanup.
                        public void onRetry(Context context, int count)
                                throws InvocationTargetException {
                        }

                        public void setup(Context context, IProgressMonitor monitor) {
                        }

                        public void teardown(Context context, IProgressMonitor monitor) {
                        }};

                    // A ModelException from the system-user lookup, or from Context.run, is caught
                    // below and logged for this project only.
                    try {
                        // fetch the system user
                        IUser system = UserFactory.findByName("system");

                        // run the disabled project deletion under this user
                        Context.run(new ContextWithTransactionRunnable(runnable,
                                NULL_PROGRESS), system, Locale.ENGLISH);
                    } catch (OperationCanceledException e) {
                        // do nothing
                    } catch (InvocationTargetException e) {
                        // Delete failures arrive here wrapped, as raised in run; they are logged
                        // and the loop continues with the next project.
                        getLog().error(this,
                                "Error deleting disabled projects", e);
                    } catch (ModelException e) {
                        getLog().error(this,
                                "Error deleting disabled projects", e);
                    }
                }
            }
        } catch (ModelException e) {
            // Reached only when fetching the project list fails; no project is deleted after that
            // point.
            getLog().error(this, "Error deleting disabled projects", e);
        }
    }
    
    /**
     * Returns the service object of the {@link IProjectController} named
     * controller.
     * 
     * @return the controller object.
     */
    private IProjectController getProjectController() {
        // Resolved from the registry each time, so the purge uses whichever project controller is
        // registered at that moment.
        ControllerCore controllerCoreInstance = ControllerCore.getInstance();
        return controllerCoreInstance
                .getController(IProjectController.class);
    }
}
