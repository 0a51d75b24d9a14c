/*
 * Backs the new-project form. It holds the project type and the server connection settings (URL,
 * directory, user, password, port, proxy and passive flags) as bean properties, and supplies the
 * form's validators and display text. One validator rejects a project name that the project
 * controller already finds. The other rejects an encoding name that cannot be turned into a
 * URIEncoding. The action message is picked from the project type set earlier, and all localized
 * strings come from one MessageResource that is built on first use.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.controller.project.api.parameter.FindByNameParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.URIEncoding;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.utils.IConnectionBean;
import com.adobe.versioncue.faces.components.utils.MessageResource;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

public class NewProjectBean extends ProjectBean implements IConnectionBean {
    public static final String BEAN_NAME = "newProjectBean";
    public static final String PROJECTTYPE_FOLDER = "folder";
    public static final String PROJECTTYPE_FTP = "ftp";
    public static final String PROJECTTYPE_WEBDAV = "webdav";
    /**
     * Null until the form sets one of the three PROJECTTYPE_ values; any other value makes
     * getActionMessage fall back to actionMessage.
     */
    private String projectType = null;
    private String actionMessage;
    /**
     * Created on first use by getLocalizedString and reused for every later lookup.
     */
    private MessageResource msgRsc;
    private int protocol;
    private String serverUrl;
    private String serverDir;
    private String serverUser;
    private String serverPassword;
    /**
     * Starts at the inherited FTP default port constant until the form sets another value.
     */
    private int serverPort = DEFAULT_SERVER_PORT_FTP;
    private boolean useProxy = false;
    private boolean usePassive = false;
    private boolean importAsWebsite;
    private boolean useVersionCompatibility = false;
    private String displayUrl;

    public String getBeanName() {
        return BEAN_NAME;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getProjectType() {
        return projectType;
    }

    /**
     * Each preference entry must be a String; it becomes both value and label of its SelectItem,
     * kept in preference order.
     */
    public List getUrlEncodingList() {
        UIAdminComponent plugin = UIAdminComponent.getInstance();
        IPreferences preferences = plugin.getPreferences();
        List encodings = preferences.getList("urlEncodings");
        // A missing or empty preference list still yields one choice, UTF8, so the selection list
        // is never empty.
        if (encodings == null || encodings.size() == 0) {
            encodings = Collections.singletonList("UTF8");
        }
        List urlEncodingList = new ArrayList(encodings.size());
        for (Iterator it = encodings.iterator(); it.hasNext();) {
            String encoding = (String)it.next();
            SelectItem item = new SelectItem(encoding);
            urlEncodingList.add(item);
        }
        return urlEncodingList;
    }

    public boolean isImportAsWebsite() {
        return importAsWebsite;
    }

    public void setImportAsWebsite(boolean importAsWebsite) {
        this.importAsWebsite = importAsWebsite;
    }

    public String getServerDir() {
        return serverDir;
    }

    public void setServerDir(String serverDir) {
        this.serverDir = serverDir;
    }

    public boolean isUsePassive() {
        return usePassive;
    }

    public void setUsePassive(boolean usePassive) {
        this.usePassive = usePassive;
    }

    public String getServerPassword() {
        return serverPassword;
    }

    public void setServerPassword(String serverPassword) {
        this.serverPassword = serverPassword;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerUser() {
        return serverUser;
    }

    public void setServerUser(String serverUser) {
        this.serverUser = serverUser;
    }

    public boolean isUseProxy() {
        return useProxy;
    }

    public void setUseProxy(boolean useProxy) {
        this.useProxy = useProxy;
    }

    public boolean isUseVersionCompatibility() {
        return useVersionCompatibility;
    }

    public void setUseVersionCompatibility(boolean useVersionCompatibility) {
        this.useVersionCompatibility = useVersionCompatibility;
    }

    /**
     * JSF validator signature. On any failure it queues a message for the projectName field and
     * marks the component invalid, so toValidate must be an EditableValueHolder.
     */
    public void checkProjectName(FacesContext context, UIComponent toValidate, Object value) {
        // An input already marked invalid by earlier conversion or validation is skipped, so no
        // lookup runs and the user sees only one error.
        if (toValidate instanceof UIInput && !((UIInput)toValidate).isValid()) {
            return;
        }
        try {
            IAssetIdentity identity = getProjectCtl().findByName(ProgressMonitorFactory.getNullProgressMonitor(),
                                                                    new FindByNameParameter((String)value, null));
            // A non-null identity means a project with this name already exists; the entered value
            // is passed as the message argument.
            if (identity != null) {
                ActionUtils.addErrorMessageKey("projectName",
                                                "com.adobe.versioncue.ui.admin.project.name.errorExisting", value);
                ((EditableValueHolder)toValidate).setValid(false);
            }
        } catch (VersionCueException e) {
            // A failed lookup also blocks the name, showing the first error from the exception's
            // status instead of the duplicate-name message.
            ActionUtils.addErrorMessage("projectName", StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus()));
            ((EditableValueHolder)toValidate).setValid(false);
        }
    }

    public void checkEncoding(FacesContext context, UIComponent toValidate, Object value) {
        try {
            // Constructed only to test the name and then discarded; an unsupported encoding shows
            // up as the caught exception.
            new URIEncoding((String)value);
        } catch (UnsupportedEncodingException e) {
            ActionUtils.addErrorMessageKey("urlEncoding",
                                             "com.adobe.versioncue.ui.admin.formProjectWizard.encoding.error", value);
            ((EditableValueHolder)toValidate).setValid(false);
        }
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    /**
     * Example: with projectType "ftp" the FTP message is returned with getName() as its argument,
     * and any value stored by setActionMessage is ignored; the stored message is returned only for
     * a null or unrecognized type.
     */
    public String getActionMessage() {

        if (PROJECTTYPE_FOLDER.equals(projectType)) {
            return getLocalizedString("Txt.Candybar.NewProjectFromFolder", getName());
        } else if (PROJECTTYPE_FTP.equals(projectType)) {
            return getLocalizedString("Txt.Candybar.NewProjectFromFtp", getName());
        } else if (PROJECTTYPE_WEBDAV.equals(projectType)) {
            return getLocalizedString("Txt.Candybar.NewProjectFromWebdav", getName());
        }

        return actionMessage;
    }
    
    public void setActionMessage(String actionMessage) {

        this.actionMessage = actionMessage;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }
    
    public boolean isCreateRootPath() {

        return true;    
    }
    
    protected String getLocalizedString(String key, Object arg) {

        if (msgRsc == null) {
            msgRsc = new MessageResource();
        }
        // A null argument, such as a project name not yet set, uses the lookup without arguments.
        if (arg == null) {
            return msgRsc.get(key);
        } else {
            return msgRsc.get(key, arg);
        }
    }
}
