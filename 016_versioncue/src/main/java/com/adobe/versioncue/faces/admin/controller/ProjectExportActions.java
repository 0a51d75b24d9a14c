/*
 * Exports a Version Cue project from a JSF admin page, either straight to a remote connection or
 * as a folder (PAX) export. exportProject checks the protocol on the session's ProjectExportBean.
 * Non-PAX protocols go directly to executeExport. The PAX path first polls the session state key
 * until something else sets it to OUTPUT_READY, then points the bean's server URL at the remote
 * folder and runs the same executeExport. The session attributes "ProjectExport.remoteFolder",
 * "ProjectExport.paxOutputStream" and "ProjectExport.state" carry data between these steps, and
 * executePaxExport clears them or marks the export finished once it has started polling.
 */
package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.applet.ProjectExportServlet;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.CustomParameterEntry;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.imprt.api.IImportController;
import com.adobe.versioncue.controller.imprt.api.parameter.ExportProjectParameter;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.FindByNameParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.beans.ProjectExportBean;
import com.adobe.versioncue.faces.admin.beans.ReportImExportBean;
import com.adobe.versioncue.faces.admin.utils.IConnectionBean;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.utils.pax.PaxOutputStream;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpSession;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class is responsible for processing project export actions.
 */
public class ProjectExportActions extends BaseActions {
    // ---------------------------------------------------- Class Attributes

    /**
     * Name of this bean in the faces multi-page context.
     */
    public static final String BEAN_NAME = "projectExportActions";

    // ------------------------------------------------------ Public Methods

    /**
     * Returns the name of this bean in the faces multi-page context.
     * 
     * @return  name of this bean
     */
    public String getBeanName() {
        return BEAN_NAME;
    }

    /**
     * Exports the project specified in the <code>ProjectExportBean</code>
     * using the values entered by the user.
     * 
     * @param progress Progress monitor.
     * @return navigation outcome
     */
    public String exportProject(IProgressMonitor progress) {
        // The bean comes from the faces context, so it carries the values the user entered on the
        // export form.
        ProjectExportBean projectExport = (ProjectExportBean) ActionUtils.getContextExpression("projectExportBean");

        // protocol 4 is the folder (PAX) export
        return (projectExport.getProtocol() != IConnectionBean.PROTOCOL_PAX)
            ? executeExport(progress)
            : executePaxExport(progress);
    }

    /**
     * @return remote folder import
     */
    public String getRemoteFolder() {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        // getSession(false) only returns an existing session and never creates one.
        HttpSession session = (HttpSession) context.getSession(false);

        Object attr = session.getAttribute("ProjectExport.remoteFolder");
        // A missing attribute becomes an empty string, so the page renders nothing instead of
        // "null".
        return (attr != null) ? attr.toString() : "";
    }

    /**
     * Executes project export.
     * 
     * @param progress Progress monitor.
     * @return navigation outcome
     */
    private String executeExport(IProgressMonitor progress) {
        ProjectExportBean projectExport = (ProjectExportBean) ActionUtils.getContextExpression("projectExportBean");

        IConnectionInfo connection = null;
        try {
            // Any RuntimeException while building the connection from the bean's fields is
            // reported as an invalid URL on the serverUrl field.
            connection = ProjectWizardActions.createConnectionInfo(projectExport);
        } catch (RuntimeException re) {
            ActionUtils.addErrorMessageKey("serverUrl", "error.invalidUrl");
            return "failure";
        }
        IFileTransferExecution execution = null;

        try {
            // The name lookup uses a null progress monitor, so only the export itself reports to
            // the caller's monitor.
            IProjectIdentity identity = getProjectCtl().findByName(
                ProgressMonitorFactory.getNullProgressMonitor(),
                new FindByNameParameter(projectExport.getProjectName(), null));

            // The custom parameter is null unless a PAX output stream is stored in the session
            // (see createCustomParameter).
            execution = getImportCtl().exportProject(
                progress,
                new ExportProjectParameter(IdentityResolver.resolveProject(identity), connection,
                    createCustomParameter()));

            // executePaxExport later reads a ReportImExportBean from the request map under
            // "reportBean" and adds the source folder to it.
            ReportImExportBean exportBean = ReportImExportBean.createBeanFrom(execution);
            exportBean.addToRequest();

            return "success";
        } catch (VersionCueException e) {
            // Only the first error message found in the exception's status is shown, attached to
            // the serverUrl field.
            ActionUtils.addErrorMessage("serverUrl",
                StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus()), false);
            return "failure";
        }
    }

    /**
     * Executes PAX project export.
     * 
     * @param progress Progress monitor.
     * @return navigation outcome
     */
    private String executePaxExport(IProgressMonitor progress) {
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpSession session = (HttpSession) context.getSession(false);

        String remoteImportFolder = (String) session.getAttribute("ProjectExport.remoteFolder");

        // This return comes before the try block, so the finally cleanup does not run and the
        // session state is left unchanged.
        if (remoteImportFolder == null) {
            return "failure";
        }

        String result = null;
        try {
            ProjectExportServlet.State state = null;
            // Polls every 250 ms. The loop ends only on cancel, on interrupt or once the state
            // reads OUTPUT_READY. A missing state is stored as AWAITING_OUTPUT by getState.
            while (true) {
                try {
                    // Sleeping before each read means the state is checked no sooner than 250 ms
                    // after the call starts.
                    Thread.sleep(250);

                    // check state
                    state = getState(session);
                } catch (InterruptedException e) {
                    // The interrupt flag is set again so code further up the call stack can still
                    // see the interrupt.
                    Thread.currentThread().interrupt();
                    result = "failure";
                    break;
                }

                if (progress.isCanceled()) {
                    result = "failure";
                    break;
                }

                if (state == ProjectExportServlet.State.OUTPUT_READY) {
                    break;
                }
            }

            /*
             * Export only once the output is ready.
             */
            if (state == ProjectExportServlet.State.OUTPUT_READY) {
                // construct server url
                ProjectExportBean projectExport = (ProjectExportBean) ActionUtils.getContextExpression("projectExportBean");
                // Backslashes become forward slashes so a Windows path can serve as the server
                // URL; for example "C:\out\proj" becomes "C:/out/proj". executeExport then builds
                // its connection from this value.
                projectExport.setServerUrl(remoteImportFolder.replace('\\', '/'));

                result = executeExport(progress);
            } else {
                result = "failure";
            }
            return result;
        } finally {
            // This runs on every path once polling has started, including failures and exceptions,
            // so a later export never finds this run's folder or stream.
            session.removeAttribute("ProjectExport.remoteFolder");
            session.removeAttribute("ProjectExport.paxOutputStream");

            setState(session, ProjectExportServlet.State.EXPORT_FINISHED);
            // On success the report shows the folder as the user gave it, with its original
            // backslashes.
            if ("success".equals(result)) {
                Object bean = context.getRequestMap().get("reportBean");
                if (bean instanceof ReportImExportBean) {
                    ((ReportImExportBean) bean).setSourceUrl(remoteImportFolder);
                }
            }
        }
    }

    /**
     * Creates <code>ICustomParameter</code> to be used for export.
     * It is implemented as an anonymous class internally to be able 
     * to provide additional parameter to the controller.
     * 
     * @return custom parameter
     */
    private ICustomParameter createCustomParameter() {
        ICustomParameter customParameter = null;
        final List<CustomParameterEntry> entries = new ArrayList<CustomParameterEntry>();

        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpSession session = (HttpSession) context.getSession(false);
        // Only the PAX flow stores this stream. For other protocols it is absent, and the method
        // returns null.
        PaxOutputStream out = (PaxOutputStream) session.getAttribute("ProjectExport.paxOutputStream");
        if (out != null) {
            entries.add(new CustomParameterEntry("ProjectExport.paxOutputStream", out));
        }

        // No entries means no custom parameter at all, not an empty one.
        if (entries.size() > 0) {
            customParameter = new ICustomParameter() {
                public CustomParameterEntry[] getEntries() {
                    // Each call builds a new array from the list captured when the parameter was
                    // created.
                    return entries.toArray(new CustomParameterEntry[entries.size()]);
                }

                public String getCreatorId() {
                    // The controller receives this fixed creator id along with the entries.
                    return "com.adobe.versioncue.ui.admin";
                }
            };
        }

        return customParameter;
    }

    /**
     * Initializes export bean.
     * 
     * @param event action event
     */
    public void initializeExportType(ActionEvent event) {
        // The id of the component that fired the event picks the protocol: "folder", "ftp" or
        // "webdav". Any other id leaves the bean unchanged.
        String id = event.getComponent().getId();
        ProjectExportBean projectExport = (ProjectExportBean) getContextExpression("projectExportBean");

        if ("folder".equals(id)) {
            projectExport.setProtocol(IConnectionBean.PROTOCOL_PAX);
            // A folder export has no server, so the port is cleared to 0.
            projectExport.setServerPort(0);
        } else if ("ftp".equals(id)) {
            projectExport.setProtocol(IConnectionBean.PROTOCOL_FTP);
            // The port changes only if it still holds the other protocol's default. Switching from
            // WebDAV to FTP with the WebDAV default port gives the FTP default, while a port the
            // user typed, such as 8080, is kept.
            if (projectExport.getServerPort() == IConnectionBean.DEFAULT_SERVER_PORT_WEBDAV) {
                projectExport.setServerPort(IConnectionBean.DEFAULT_SERVER_PORT_FTP);
            }
        } else if ("webdav".equals(id)) {
            projectExport.setProtocol(IConnectionBean.PROTOCOL_WEBDAV);
            if (projectExport.getServerPort() == IConnectionBean.DEFAULT_SERVER_PORT_FTP) {
                projectExport.setServerPort(IConnectionBean.DEFAULT_SERVER_PORT_WEBDAV);
            }
        }
    }

    // ----------------------------------------------------- Private Methods

    /**
     * @return project controller
     */
    protected IProjectController getProjectCtl() {
        // The controller is looked up from the ControllerCore singleton on every call rather than
        // cached.
        return ControllerCore.getInstance().getController(
            IProjectController.class);
    }

    /**
     * @return import controller
     */
    @Override
    protected IImportController getImportCtl() {
        return ControllerCore.getInstance().getController(
            IImportController.class);
    }

    /**
     * @param session http session
     * @return current state of project export
     */
    private static ProjectExportServlet.State getState(HttpSession session) {
        // A state that is not set yet is created as AWAITING_OUTPUT and stored, so the polling
        // loop in executePaxExport never sees null.
        ProjectExportServlet.State state = (ProjectExportServlet.State) session.getAttribute("ProjectExport.state");
        if (state == null) {
            state = ProjectExportServlet.State.AWAITING_OUTPUT;
            setState(session, state);
        }
        return state;
    }

    /**
     * Sets project export state.
     * 
     * @param session http session
     * @param state project export state
     */
    private static void setState(HttpSession session, ProjectExportServlet.State state) {
        // This is the same session key getState reads and executePaxExport sets to EXPORT_FINISHED
        // in its cleanup.
        session.setAttribute("ProjectExport.state", state);
    }
}
