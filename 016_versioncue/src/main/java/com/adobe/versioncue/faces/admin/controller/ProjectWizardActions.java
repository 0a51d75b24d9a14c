/*
 * Backs the new-project wizard pages: selectType records the chosen type and connection protocol
 * on the shared newProjectBean, getSpecificPage and createProject branch on that type, and
 * createProject either creates an empty project or imports one from a folder, FTP or WebDAV
 * source. Imports turn the bean into connection info through createConnectionInfo, call the import
 * controller, then save settings, properties and user rights. Folder imports also depend on
 * session attributes under the ProjectImport prefix, polling the import state until content is
 * available and clearing those attributes afterwards. selectType must run before the other actions
 * so the bean holds a type and protocol.
 */
package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.applet.ProjectImportServlet;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.CustomParameterEntry;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.imprt.api.IImportController;
import com.adobe.versioncue.controller.imprt.api.parameter.CheckConnectableParameter;
import com.adobe.versioncue.controller.imprt.api.parameter.CreateProjectAndImportParameter;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.CreateParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.core.io.internal.ConnectionInfo;
import com.adobe.versioncue.core.io.internal.IOFileConnectionOptions;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.faces.admin.beans.NewProjectBean;
import com.adobe.versioncue.faces.admin.beans.ReportImExportBean;
import com.adobe.versioncue.faces.admin.utils.IConnectionBean;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.utils.iohandler.IIOFTPConnectionOptions;
import com.adobe.versioncue.utils.iohandler.IIOHTTPConnectionOptions;
import com.adobe.versioncue.utils.iohandler.IOFTPConnectionOptions;
import com.adobe.versioncue.utils.iohandler.IOHTTPConnectionOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;
import javax.servlet.http.HttpSession;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Action methods for ProjectWizard.faces jsf page.
 * 
 */
public class ProjectWizardActions extends ProjectActions {
    /**
     * Name of the request parameter that selectType reads to learn which wizard path the user
     * picked.
     */
    public static final String PARAM_PROJECTTYPE = "projectType";
    
    /**
     * The name of this bean in the request context is {@value #BEAN_NAME}.
     */
    public static final String BEAN_NAME = "projectWizardActions";
    
    public String getBeanName() {
        return BEAN_NAME;
    }
    
    /**
     * This method is for the user selecting the type of project they want.
     * The following values are accepted as the project type parameter:
     * <ul>
     * <li>blank<li>
     * <li>ftp<li>
     * <li>webdav<li>
     * <li>folder<li>
     * </ul>
     * @return success or failure 
     */
    public String selectType() {
        // Outcome starts as success and is switched to failure only when the request carries no
        // usable project type.
        boolean success = true;
        FacesContext facesContext = FacesContext.getCurrentInstance();

        ExternalContext externalContext = facesContext.getExternalContext();
        Map pMap = externalContext.getRequestParameterMap();
        
        // A missing or empty parameter leaves newProjectBean untouched and yields "failure".
        String projectType = (String) pMap.get(PARAM_PROJECTTYPE);
        
        if (projectType != null && projectType.length() > 0) {
            NewProjectBean bean = (NewProjectBean) ActionUtils.getContextExpression("newProjectBean");
            bean.setProjectType(projectType);
            // For "blank" or any other unlisted value only the type is stored, and protocol and
            // port keep whatever values the bean already held.
            if ("folder".equals(projectType)) {
                bean.setProtocol(IConnectionBean.PROTOCOL_PAX);
            } else if ("ftp".equals(projectType)) {
                bean.setProtocol(IConnectionBean.PROTOCOL_FTP);
                // The port is swapped only while it still equals the other protocol's default, so
                // a port the user typed survives a change of type; a bean on the WebDAV default
                // that switches to ftp moves to the FTP default, while a custom port such as 2121
                // stays.
                if (bean.getServerPort() == IConnectionBean.DEFAULT_SERVER_PORT_WEBDAV)
                    bean.setServerPort(IConnectionBean.DEFAULT_SERVER_PORT_FTP);
            } else if ("webdav".equals(projectType)) {
                bean.setProtocol(IConnectionBean.PROTOCOL_WEBDAV);
                if (bean.getServerPort() == IConnectionBean.DEFAULT_SERVER_PORT_FTP)
                    bean.setServerPort(IConnectionBean.DEFAULT_SERVER_PORT_WEBDAV);
            } // else, it is blank
            
        } else {
            success = false;
        }

        // These outcome strings are what the navigation rules match on.
        return success ? "success" : "failure";
    }
    

    /**
     * Returns the document path of the page that this controller is used for.
     * The following are accepted values for this method:
     * <ul>
     * <li>blank<li>
     * <li>ftp<li>
     * <li>webdav<li>
     * <li>folder<li>
     * </ul>
     * @return document path to this page.
     */
    public String getSpecificPage() {
        // Any type other than folder, ftp or webdav, including null, falls through to the
        // user-assignment page, so a blank project skips the connection page entirely.
        NewProjectBean bean = (NewProjectBean) ActionUtils.getContextExpression("newProjectBean");
        
        if ("folder".equals(bean.getProjectType())) {
            return "/secure/project/wizardFolder.jsp";
        } else if ("ftp".equals(bean.getProjectType())) {
            return "/secure/project/wizardFtp.jsp";
        } else if ("webdav".equals(bean.getProjectType())) {
            return "/secure/project/wizardWebdav.jsp";
        } else {
            // blank
            return "/secure/project/wizardUserAssignment.jsp";
        }
    } 
    
    /**
     * Method fires when the user assignment page is loaded and will initialize the data.
     * @return success
     */
    public String prepareUserAssignments() {
        // No initialization happens here; the method only returns the outcome.
        return "success";
    }    

    public String newUser() {
        return "success";
    }

    /**
     * @return success or failure.
     */
    public String createBlankProject() {
        // Progress goes to a null monitor, so it is not shown anywhere. Each of the four steps
        // gets totalwork/4 = 2500 units.
        IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();
        final int totalwork = 10000;

        NewProjectBean newProjectBean = (NewProjectBean) ActionUtils.getContextExpression("newProjectBean");
        try {
            // The identity returned by create supplies the id that is stored on the bean before
            // the three saves run.
            IProjectIdentity ip = getProjectCtl().create(
            		ProgressMonitorFactory.createSubMonitor(monitor, totalwork/4),
                    new CreateParameter(
                            newProjectBean.getName(), 
                            "com.adobe.versioncue", 
                            newProjectBean.getInfo(), 
                            newProjectBean.isSharing(), 
                            true, 
                            createCustomParameter(newProjectBean)
                    )
            );
            // Because the id is set first, a VersionCueException thrown by a later save still
            // returns "failure" while the bean already holds the new project's id.
            newProjectBean.setId(ip.getId());
            
            // The saves run in this order, each on its own 2500-unit slice of the same monitor.
            saveSettings(getNoCancelMonitor(monitor, totalwork/4), ip, newProjectBean);
            saveProperties(getNoCancelMonitor(monitor, totalwork/4), ip, newProjectBean);
            saveModifiedUserRights(getNoCancelMonitor(monitor, totalwork/4), ip, newProjectBean);
            
            return "success";
        } catch (VersionCueException ex) {
            // The same first status message is attached both to the project-name field and to the
            // general error slot.
            ActionUtils.addErrorMessage( "projectName", StatusVisitors.createFirstErrorMessageFromStatus( ex.getStatus() ) );
            ActionUtils.addErrorMessage( "error", StatusVisitors.createFirstErrorMessageFromStatus( ex.getStatus() ) );
            return "failure";
        } finally {
            // Runs on both success and failure, closing the null monitor.
            monitor.done();
        }
    }


    /**
     * Import a PAX folder that has already been uploaded to the remote server.
     * 
     * @return success or failure
     */
    public String importFromFolder(IProgressMonitor theMonitor) {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ExternalContext externalContext = facesContext.getExternalContext();
        HttpSession session = (HttpSession)externalContext.getSession(false);
        
        // The remote folder is read from the session; without it the method fails before touching
        // the import state or the other session attributes.
        String remote = (String) session.getAttribute("ProjectImport.remoteFolder");
        if (remote == null) {
            return "failure";
        }
        
        String strReturn = null;
        
        try {
            //  wait for the content to come back (from the receiving servlet.)
            ProjectImportServlet.State state = null;
            // Polls every 250 ms: getState reads the session state, storing AWAITING_CONTENT when
            // none exists, and the loop ends once content is available or the monitor is canceled;
            // an interrupted sleep skips that pass's read and keeps the previous state.
            while ( true ) {
                try {
                    Thread.sleep(250);
                    state = getState(session);
                } catch (InterruptedException ex) {
                    // ignore
                }
                // The state read in a pass is checked before cancellation matters, and when
                // canceled the loop exits with whatever state was last read.
                if ( !theMonitor.isCanceled() ) {
                    if ( state == ProjectImportServlet.State.CONTENT_AVAILABLE ) {
                        break;
                    }
                    continue;
                }
                break;
            }

            //  cancelled before the content became available
            if ( state != ProjectImportServlet.State.CONTENT_AVAILABLE ) {
                // A cancel still proceeds to import if the last read already showed
                // CONTENT_AVAILABLE; otherwise the finally block below still clears the session
                // and marks the import finished.
                return "failure";
            }

            NewProjectBean newProjectBean = (NewProjectBean) ActionUtils.getContextExpression("newProjectBean");
            newProjectBean.setServerUrl(remote.replace('\\', '/'));
            
            strReturn = importProject(theMonitor);

            return strReturn;
        } finally {
            // Every exit after the remote-folder check passes here, including the cancel path and
            // exceptions, so both upload attributes are removed and the state is set to
            // IMPORT_FINISHED.
            session.removeAttribute("ProjectImport.remoteFolder");
            session.removeAttribute("ProjectImport.paxInputStream");
            setState(session, ProjectImportServlet.State.IMPORT_FINISHED);
            
            //  if the import succeeded, change the report's sourceUrl to be this
            //  remote folder
            if ("success".equals(strReturn)) {
                ExternalContext ec = facesContext.getExternalContext();
                // The instanceof check skips the update when nothing of that type is in the
                // request map; the source URL set is the unconverted remote string, backslashes
                // included.
                Object bean = ec.getRequestMap().get("reportBean");
                if (bean instanceof ReportImExportBean) {
                    ReportImExportBean reportBean = (ReportImExportBean) bean;
                    reportBean.setSourceUrl(remote);
                }
            }
        }        
    }
    
    public String importFromFtp(IProgressMonitor theMonitor) {
        // FTP imports need no preparation beyond what the bean already holds.
        return importProject(theMonitor);
    }
    public String importFromWebdav(IProgressMonitor theMonitor) {
        // WebDAV imports likewise take all connection details from the bean.
        return importProject(theMonitor);
    }

    /**
     * This method is used to create the project and import files if needed.
     * 
     * Validation is handled at the individual action level.
     * 
     * @return success or failure.
     */
    public String createProject(IProgressMonitor theMonitor) {
        // Dispatch mirrors getSpecificPage; the blank branch calls createBlankProject, which
        // ignores theMonitor and reports to its own null monitor.
        NewProjectBean newProjectBean = (NewProjectBean) ActionUtils.getContextExpression("newProjectBean");
        if ("folder".equals(newProjectBean.getProjectType())) {
            return importFromFolder(theMonitor);
        } else if ("ftp".equals(newProjectBean.getProjectType())) {
            return importFromFtp(theMonitor);
        } else if ("webdav".equals(newProjectBean.getProjectType())) {
            return importFromWebdav(theMonitor);
        } else {
            return createBlankProject();
        }

    }
    
    /**
     * Check if the connectable is able to be connected by given the inputs.
     * 
     * @return success or failure
     */
    public String checkConnection(IProgressMonitor theMonitor) {
        NewProjectBean bean = (NewProjectBean) ActionUtils.getContextExpression("newProjectBean");
        // Built from the same bean fields the import later uses, so a successful check exercises
        // the same URL, directory, credentials and options.
        IConnectionInfo connectionInfo = createConnectionInfo(bean);
        connectionInfo.setIsCreateRootPath(false); // if set to true, the root path will get created if it does not exist
        // The display URL is set before the check, so it is shown even when the connection fails.
        bean.setDisplayUrl(connectionInfo.getDisplayUrl());
        try {
            getImportCtl().checkConnectable( theMonitor, new CheckConnectableParameter( connectionInfo, null));
        } catch (VersionCueException ex) {
            // Errors are attached to the serverUrl field only.
            ActionUtils.addErrorMessage( "serverUrl", StatusVisitors.createFirstErrorMessageFromStatus( ex.getStatus()));
            return "failure";
        }
        return "success";
    }
    
    /**
     * value change listener.
     * @param ev
     * @throws AbortProcessingException
     */
    public void refresh(ValueChangeEvent ev) throws AbortProcessingException {
        NewProjectBean bean = (NewProjectBean) ActionUtils.getContextExpression("newProjectBean");
        Object val = ev.getNewValue();
        // The event's new value is cast to Boolean and copied straight into the bean's
        // auth-required flag.
        bean.setAuthRequired((Boolean) val);
    }
    
    /**Getter for session id.
     * @return session id.
     */
    public String getSessionId() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ExternalContext externalContext = facesContext.getExternalContext();
        // getSession(false) never creates a session; with none present the method returns an empty
        // string.
        HttpSession session = (HttpSession)externalContext.getSession(false);
        return session != null ? session.getId() : "";
    }
    
    /**Getter for remote folder.
     * @return remote folder if it is set else empty string.
     */
    public String getRemoteFolder() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ExternalContext externalContext = facesContext.getExternalContext();
        HttpSession session = (HttpSession)externalContext.getSession(false);
        Object folder = session.getAttribute("ProjectImport.remoteFolder");
        // Returns the attribute's string form, or an empty string when it is unset.
        return folder != null ? folder.toString() : "";
    }

    /**
     * Helper method to get connection info from a connection parameter bean.
     * 
     * @param connectionBean the connection parameter bean.
     * @return IConnectionInfo
     */
    public static IConnectionInfo createConnectionInfo(IConnectionBean connectionBean) {
        // Static so any IConnectionBean can be converted; checkConnection and importProject both
        // use it with newProjectBean.
        String serverUrl = connectionBean.getServerUrl();
        String serverDir = connectionBean.getServerDir();

        IIOConnectionOptions options = null;
        switch (connectionBean.getProtocol()) {
            case IConnectionBean.PROTOCOL_PAX:
                options = new IOFileConnectionOptions();
                serverUrl = "pax:///" + connectionBean.getServerUrl();
                break;
            case IConnectionBean.PROTOCOL_FTP:
                if (serverUrl.indexOf(':') < 0)
                    serverUrl += ':' + String.valueOf(connectionBean.getServerPort());
                serverUrl = "ftp://" + serverUrl;
                IIOFTPConnectionOptions ftpOptions = new IOFTPConnectionOptions();
                ftpOptions.setUsePassiveMode(connectionBean.isUsePassive());
                ftpOptions.setUseProxy(connectionBean.isUseProxy());
                options = ftpOptions;
                break;
            case IConnectionBean.PROTOCOL_WEBDAV:
                if (serverUrl.indexOf(':') == -1)
                    serverUrl += ':' + String.valueOf(connectionBean.getServerPort());
                serverUrl = "webdav://" + serverUrl;
                IIOHTTPConnectionOptions httpOptions = new IOHTTPConnectionOptions();
                httpOptions.setUseProxy(connectionBean.isUseProxy());
                options = httpOptions;
                break;
            default:
                options = new IOFileConnectionOptions();
                serverUrl = "file:///" + connectionBean.getServerUrl();
                break;
        }
        // This can only switch root-path creation on; when the bean says no, the options keep
        // their default.
        if (connectionBean.isCreateRootPath())
            options.setCreateRootPath(true);
        // A null or empty directory yields a null path rather than an empty one.
        Path path = ((serverDir != null) && (serverDir.length() > 0)) ? Path.newInstance(serverDir) : null;
        ConnectionInfo info = new ConnectionInfo(serverUrl, path, 
                connectionBean.getServerUser(), connectionBean.getServerPassword(), options);
        return info;
    }

    
    /**
     * Here we assume that we are able to use ConnectionInfo to read the data that we want for the
     * import wizards.
     * 
     */
    private String importProject(IProgressMonitor theMonitor) {
        final int totalwork = 10000;
        // Work split: the import sub-monitor gets 10000*3/4 = 7500 units, and each of the three
        // saves gets 10000/12 = 833 (integer division), 9999 in all.
        theMonitor.beginTask(null, totalwork);
        NewProjectBean newProjectBean = (NewProjectBean) ActionUtils.getContextExpression("newProjectBean");

        IConnectionInfo connectionInfo = null;
        try {
            // Any RuntimeException while building the connection info is reported as an invalid
            // URL on the serverUrl field, and no project is created.
            connectionInfo = createConnectionInfo(newProjectBean);
            newProjectBean.setDisplayUrl(connectionInfo.getDisplayUrl());
        } catch (RuntimeException re) {
            ActionUtils.addErrorMessageKey("serverUrl", "error.invalidUrl");
            return "failure";
        }
        
        // Website imports use the web-content type; everything else imports as print content.
        int importType = newProjectBean.isImportAsWebsite() ? IImportController.TYPE_WEB_CONTENT : IImportController.TYPE_PRINT;

        try {
            // Project creation and import happen in one controller call on a 7500-unit slice; the
            // returned execution gives access to the new project for the steps that follow.
            IFileTransferExecution fte = getImportCtl().createProjectAndImport(
            		ProgressMonitorFactory.createSubMonitor(theMonitor, totalwork*3/4),
                new CreateProjectAndImportParameter(
                        importType,
                        newProjectBean.getName(),
                        newProjectBean.isSharing(), 
                        connectionInfo,
                        createCustomParameter(newProjectBean)
                )
            );
            // The id is stored before the saves, so a failure in a later save leaves the bean
            // pointing at the created project.
            newProjectBean.setId(fte.getProject().getId());
            
            saveSettings(getNoCancelMonitor(theMonitor, totalwork/12), fte.getProject(), newProjectBean);
            saveProperties(getNoCancelMonitor(theMonitor, totalwork/12), fte.getProject(), newProjectBean);
            saveModifiedUserRights(getNoCancelMonitor(theMonitor, totalwork/12), fte.getProject(), newProjectBean);
            
            // setup the request var that gets use by the ReportBean...
            ReportImExportBean importBean = ReportImExportBean.createBeanFrom(fte);
            // A report bean built from the execution is placed in the request so the following
            // report page can show the import result.
            importBean.addToRequest();
            return "success";
        } catch (VersionCueException ex) {
            // Checked and runtime VersionCue exceptions are handled identically, with the same
            // first message attached to three targets.
            ActionUtils.addErrorMessage( "error",       StatusVisitors.createFirstErrorMessageFromStatus( ex.getStatus() ), false );
            ActionUtils.addErrorMessage( "projectName", StatusVisitors.createFirstErrorMessageFromStatus( ex.getStatus() ), false );
            ActionUtils.addErrorMessage( "serverUrl",   StatusVisitors.createFirstErrorMessageFromStatus( ex.getStatus() ), false );
            return "failure";
        } catch (VersionCueRuntimeException ex) {
            ActionUtils.addErrorMessage( "error",       StatusVisitors.createFirstErrorMessageFromStatus( ex.getStatus() ), false );
            ActionUtils.addErrorMessage( "projectName", StatusVisitors.createFirstErrorMessageFromStatus( ex.getStatus() ), false );
            ActionUtils.addErrorMessage( "serverUrl",   StatusVisitors.createFirstErrorMessageFromStatus( ex.getStatus() ), false );
            return "failure";
        } finally {
            // Closes the caller's monitor on both outcomes; the invalid-URL return above happens
            // before this try and so does not reach it.
            theMonitor.done();
        }

    }    
    
    
    /**
     * Gets the project controller.
     * @return IProjectController.
     */
    protected IProjectController getProjectCtl() {
        // The controller is looked up from the singleton core on every call instead of being
        // cached.
        ControllerCore ct = ControllerCore.getInstance();
        return ct.getController(IProjectController.class);
    }

    
    /**
     * Get the controller for imports.
     * 
     * @return An instance of the controller for imports.
     */
    protected IImportController getImportCtl() {
        ControllerCore ct = ControllerCore.getInstance();
        return ct.getController(IImportController.class);
    }
    
    /**
     * Create the custom parameter to use for project creation and importing.
     * @param newProjectBean
     * @return ICustomParameter
     */
    private ICustomParameter createCustomParameter(NewProjectBean newProjectBean) {
        // Stays null unless an entry is added, so creation and import receive no custom parameter
        // when compatibility is off and the protocol is not PAX.
        ICustomParameter customParameter = null; 
        
        final String CREATE_RAW_PROJECT_PARAM = "createCS2Project";
        final String CREATOR_ID = "com.adobe.versioncue.ui.admin";

        final List<CustomParameterEntry> entries = new ArrayList<CustomParameterEntry>();

        // The compatibility flag contributes one entry under CREATE_RAW_PROJECT_PARAM with the
        // value TRUE.
        if (newProjectBean.isUseVersionCompatibility()) {
            entries.add( new CustomParameterEntry(CREATE_RAW_PROJECT_PARAM, Boolean.TRUE) );
        }

        //  if using a folder import, set the receive folder and input stream
        if (newProjectBean.getProtocol() == IConnectionBean.PROTOCOL_PAX) {
            FacesContext facesContext = FacesContext.getCurrentInstance();
            ExternalContext externalContext = facesContext.getExternalContext();
            HttpSession session = (HttpSession)externalContext.getSession(false);
            entries.add( new CustomParameterEntry("ProjectImport.remoteFolder", session.getAttribute("ProjectImport.remoteFolder")) );
            entries.add( new CustomParameterEntry("ProjectImport.paxInputStream", session.getAttribute("ProjectImport.paxInputStream")) );
        }

        if (entries.size() > 0) {
            // The anonymous parameter captures the final list and builds a fresh array on each
            // getEntries call, always reporting CREATOR_ID as its creator.
            customParameter = new ICustomParameter(){
                public CustomParameterEntry[] getEntries() {
                    return entries.toArray(new CustomParameterEntry[entries.size()]);
                }
                public String getCreatorId() {
                    return CREATOR_ID;
                }
            };
        }
        return customParameter;
    }
    
    /*
     * Import state kept in the session.
     */
    
    private static ProjectImportServlet.State getState(HttpSession session) {
        // When no state is stored yet, AWAITING_CONTENT is written back, so the first poll also
        // initializes the session.
        ProjectImportServlet.State state = (ProjectImportServlet.State) session.getAttribute("ProjectImport.state");
        if ( state == null ) {
            state = ProjectImportServlet.State.AWAITING_CONTENT;
            setState( session, state );
        }
        return state;
    }
    
    private static void setState(HttpSession session, ProjectImportServlet.State state) {
        // Writes the same session key that getState reads; importFromFolder uses it to mark the
        // import finished.
        session.setAttribute("ProjectImport.state", state);
    }

}
