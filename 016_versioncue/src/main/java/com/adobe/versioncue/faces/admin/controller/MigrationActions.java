/*
 * Runs the migration of projects from a VC 2 server on the same host into this server, as JSF
 * actions that read and fill the request's migrationBean. checkVC2Server probes the server and
 * sets flags on a fresh bean. getVC2ProjectList fills it with the server's projects, and
 * migrateVC2Projects imports the checked ones, splitting them into migrated and failed lists.
 * Every call gets its port from getVC2Port and sends the username and password held by the bean. A
 * later migrateVC2Projects call retries the checked failed projects instead of the VC 2 list, as
 * long as that failed list is non-empty.
 */
package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.migration.IMigrationController;
import com.adobe.versioncue.controller.migration.ImportProjectParameter;
import com.adobe.versioncue.controller.migration.MigrationParameter;
import com.adobe.versioncue.controller.migration.ProjectInfo;
import com.adobe.versioncue.controller.migration.messages.IMessageCodes;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.beans.MigrationBean;
import com.adobe.versioncue.faces.admin.beans.MigrationProjectBean;
import com.adobe.versioncue.faces.admin.beans.MigrationProjectListBean;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.systemintegration.SystemIntegrationPlugin;
import com.adobe.versioncue.utils.Timer;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class MigrationActions extends BaseActions {

    public static final String BEAN_NAME = "migrationActions";
    // default port of the VC 2 server, used when the native calls report none
    private static final int CS2_PORT = 3703;
    private static final String CS2_HOST = "localhost";
    
    public String getBeanName() {
        return BEAN_NAME;
    }
    
    /**
     * Sets flags on the bean rather than returning an outcome: it always returns "success", and
     * the page reads serverUnreachable or pluginMissing to decide what to show.
     */
    public String checkVC2Server() {
        
        // Drops the stored migrationBean before it is looked up below, so flags set by an earlier
        // check are not read back from that same stored bean.
        ActionUtils.removeBean("migrationBean");
        
        MigrationBean bean = (MigrationBean) ActionUtils.getContextExpression("migrationBean");
        
        IMigrationController controller = ControllerCore.getInstance().getController(
                IMigrationController.class);

        MigrationParameter param = new MigrationParameter(CS2_HOST, getVC2Port(), bean.getVc2Username(),
                bean.getVc2Password(), null);

        // Stays -1 if checkServer throws, so only the catch block sets a flag in that case.
        Integer status = new Integer(-1);

        try {
            status = controller.checkServer(new NullProgressMonitor(), param);
        }
        catch (VersionCueException e) {
            bean.setServerUnreachable(true);
        }

        // Any status other than these two sets neither flag.
        if (IMigrationController.STATUS_UNREACHABLE == status.intValue())
            bean.setServerUnreachable(true);

        else if (IMigrationController.STATUS_ONLINE == status.intValue())
            bean.setPluginMissing(true);

        return "success";
    }

    /**
     * Returns "failure" on a VersionCueException, with a message under the Migration_VC2Login id
     * chosen by the status code, and leaves the bean untouched.
     */
    public String getVC2ProjectList() {

        MigrationBean bean = (MigrationBean) ActionUtils.getContextExpression("migrationBean");
        
        IMigrationController controller = ControllerCore.getInstance().getController(
                IMigrationController.class);

        MigrationParameter param = new MigrationParameter(CS2_HOST, getVC2Port(), bean.getVc2Username(),
                bean.getVc2Password(), null);

        ProjectInfo[] infos = null;
        try {
            infos = controller.listProjects(new NullProgressMonitor(), param);
        }
        catch (VersionCueException e) {
            if (IMessageCodes.Unauthorized.CODE == e.getStatus().getCode())
                ActionUtils.addErrorMessageKey("Migration_VC2Login", "Migration.VC2Login.Unauthorized");
            else if (IMessageCodes.Forbidden.CODE == e.getStatus().getCode())
                ActionUtils.addErrorMessageKey("Migration_VC2Login", "Migration.VC2Login.Forbidden");
            else if (IMessageCodes.ConnectServer.CODE == e.getStatus().getCode())
                ActionUtils.addErrorMessageKey("Migration_VC2Login", "Migration.VC2Unreachable");
            else
                ActionUtils.addErrorMessageKey("Migration_VC2Login", "Migration.Error");

            return "failure";
        }

        // A null result is not an error: the outcome is still "success", and the bean's current
        // list is not replaced.
        if (infos != null) {
        	bean.addProjectListBean("vc2Projects", new MigrationProjectListBean(infos));
        }
        
        
        return "success";
    }

    /**
     * Each project gets 1000 ticks of the monitor: with 3 checked projects the task is 3000 ticks,
     * and each import reports into its own 1000-tick sub-monitor. An empty list gives a task of 0
     * ticks, no imports and two empty lists.
     */
    public String migrateVC2Projects(IProgressMonitor progressMonitor) {
        MigrationBean migrationBean = (MigrationBean) ActionUtils.getContextExpression("migrationBean");
        
        MigrationProjectListBean vc2ProjectsBean = migrationBean.getVc2ProjectListBean();
        MigrationProjectListBean migratedProjectsBean = migrationBean.getMigratedProjectListBean();
        MigrationProjectListBean failedProjectsBean = migrationBean.getFailedProjectListBean();

        // populate projectList from failed or VC 2 projects list
        List<ProjectInfo> projectList = null;
        // A non-empty failed list means this is a retry, so only the failed projects checked on
        // that list run again.
        if (failedProjectsBean.getSize() == 0) {
            projectList = vc2ProjectsBean.getCheckedProjectInfos();
        }
        else {
            projectList = failedProjectsBean.getCheckedProjectInfos();
            // The retry collects its failures in a new bean, which replaces the old failed list at
            // the end; the migrated list is added to, so earlier successes stay.
            failedProjectsBean = new MigrationProjectListBean(); // cleanup failedProjectsBean
            // reset failure flag
            migrationBean.setMigrationFailures(false);
        }

        Timer.start("Multiple Projects Migration");

        progressMonitor.beginTask(null, projectList.size() * 1000 /* ticks */);
        try {

            for (Iterator it = projectList.iterator(); it.hasNext();) {
            	ProjectInfo info = (ProjectInfo) it.next();

                IMigrationController controller = ControllerCore.getInstance()
                        .getController(IMigrationController.class);

                ImportProjectParameter param = new ImportProjectParameter(CS2_HOST, getVC2Port(), migrationBean
                        .getVc2Username(), migrationBean.getVc2Password(), info, null);

                try {
                    // Takes 1000 ticks of the parent monitor, matching the per-project share set
                    // in beginTask.
                    IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(progressMonitor, 1000);

                    ProjectInfo resultInfo = controller.importProject(subMonitor, param);

                    MigrationProjectBean mpBean = migratedProjectsBean.makeProjectBean(resultInfo);

                    // When the server stored the project under another name, the entry shows the
                    // name the user chose and the list is flagged as holding renamed projects.
                    if (!info.getName().equals(resultInfo.getName())) {
                        mpBean.setName(info.getName());
                        migratedProjectsBean.setProjectsRenamed(true);
                    }
                    
                    migratedProjectsBean.addProject(mpBean, resultInfo);

                }
                catch (Throwable t) {
                    
                    // A cancel ends the whole run: this project and every one not yet tried are
                    // put on the failed list with the cancel message, and the loop stops.
                    if (t instanceof OperationCanceledException) {
                        String errorMessage = t.getMessage();
                        
                        MigrationProjectBean mpBean = migratedProjectsBean.makeProjectBean(info);
                        mpBean.setErrorMessage(errorMessage);
                        failedProjectsBean.addProject(mpBean, info);
                        migrationBean.setMigrationFailures(true);

                        // The migration was cancelled.  All the remaining projects are cancelled as well, 
                        // so don't migrate them.
                        for (; it.hasNext();) {
                            ProjectInfo nextInfo = (ProjectInfo) it.next();
                        	
                            mpBean = migratedProjectsBean.makeProjectBean(nextInfo);
                            mpBean.setErrorMessage(errorMessage);
                            failedProjectsBean.addProject(mpBean, nextInfo);
                        }
                        
                        break;
                    }
                    else {
                        // Any other error fails only this project, and the loop goes on with the
                        // next one.
                        MigrationProjectBean mpBean = migratedProjectsBean.makeProjectBean(info);
                        mpBean.setErrorMessage(t.getMessage());
                        failedProjectsBean.addProject(mpBean, info);
                        migrationBean.setMigrationFailures(true);
                    }
                }
            }
        }
        finally  {
            // Runs even if an exception leaves the loop, so the monitor is always closed.
            progressMonitor.done();
        }

        Timer.stop("Multiple Projects Migration", UIAdminComponent.getInstance().getLog());

        // Both lists are stored back into the bean under fixed names, which the result page reads
        // after the run.
        migrationBean.addProjectListBean("migratedProjects", migratedProjectsBean);
        migrationBean.addProjectListBean("failedProjects", failedProjectsBean);

        return "success";
    }

    private int getVC2Port() {
        int port = SystemIntegrationPlugin.getInstance().getNativeCalls().getCS2Port();

        // -1 means the native call found no port; for example 3705 is used as it is, while -1
        // falls back to CS2_PORT.
        return (port != -1) ? port : CS2_PORT;
    }
}
