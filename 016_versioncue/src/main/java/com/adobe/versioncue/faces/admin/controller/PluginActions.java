/*
 * Handles the admin pages of server plugins. select picks a plugin by the index request parameter,
 * puts it and a URL rewriter for it in the session, and routes by how the plugin is embedded. For
 * embedded plugins, restorePluginSettings asks the plugin's action class for its settings and
 * stores them in the request under the bean name the plugin names. savePluginSettings hands the
 * posted parameters to that same action class. Both report failure with the plugin's own message,
 * or a localized default when it has none, and log it with the plugin's namespace.
 */
package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.beans.PluginAdmin;
import com.adobe.versioncue.faces.admin.beans.PluginListBean;
import com.adobe.versioncue.faces.admin.beans.PluginURLRewriter;
import com.adobe.versioncue.faces.components.utils.MessageResource;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.ui.admin.api.IPluginAdminActions;
import com.adobe.versioncue.ui.admin.api.PluginAdminActionResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PluginActions extends BaseActions {

    public static final String BEAN_NAME = "pluginActions";

    private MessageResource msgRsc;
    
    public String getBeanName() {
        return BEAN_NAME;
    }

    public String apply() {
        PluginListBean pluginListBean = (PluginListBean) ActionUtils.getContextExpression("pluginListBean");
        List list = pluginListBean.getPluginEntries();
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            iter.next();
        }
        return "success";
    }

    public String select() {
        PluginListBean pluginListBean = (PluginListBean) ActionUtils.getContextExpression("pluginListBean");
        Integer index = ActionUtils.getParameterAsInteger("index");
        List pluginList = pluginListBean.getPluginEntries();
        // Rejects a missing index or one past the end: with 3 plugins, index 3 returns "failure".
        if(index == null || index.intValue() >= pluginList.size()){
            return "failure";
        }
        PluginAdmin pluginAdmin = (PluginAdmin) pluginList.get(index);
        PluginURLRewriter plugXML = new PluginURLRewriter(pluginAdmin);
        plugXML.addToSession();
        // Both go into the session before restorePluginSettings runs, which reads the plugin back
        // through the pluginAdmin expression rather than taking it as an argument.
        pluginAdmin.addToSession();
        // embed type 1: frame, 2: separate window, otherwise embedded
        if (pluginAdmin.getEmbedType() == PluginAdmin.INNER_FRAME) {
            return "pluginFrame";
        }
        else if (pluginAdmin.getEmbedType() == PluginAdmin.NEW_WINDOW) {
            return "pluginWindow";
        }
        else {
            // Only the embedded case loads settings here; frame and window plugins load nothing at
            // this point.
            boolean fOk = restorePluginSettings();
            if (!fOk) {
                return "failure";
            }
            else {
                // The plugin settings were placed in the request, where the
                // embedding page picks them up to display them.
                return "pluginEmbedded";
            }
        }
    }

    /**
     * Passes the whole request parameter map to the plugin's action class, which decides what to
     * keep and whether the save succeeded.
     */
    public String savePluginSettings() {
        PluginAdmin pluginAdmin = (PluginAdmin)ActionUtils.getContextExpression("pluginAdmin");
        IPluginAdminActions actionClass = (IPluginAdminActions)pluginAdmin.getActionClass();
        Map requestMap = getRequest().getParameterMap();
        PluginAdminActionResult result = actionClass.savePluginSettings(requestMap);

        if (result.isSuccess()) {
            return "success";
        }

        String resultMessage = result.getMessage();
        // A null or blank message, such as "  ", is replaced with the localized default so the
        // user always sees some text.
        if (resultMessage == null || resultMessage.trim().length() == 0) {
            resultMessage = getLocalizedString("error.savePluginSettings");
        }
        ActionUtils.addErrorMessage("pluginAdminMessage", resultMessage);
        getLog().error(this, pluginAdmin.getNamespace() + ": " + resultMessage);
        return "failure";
    }

    /**
     * Load the settings using the plugin's action class, and stash them
     * in the request where they can be picked up by the component that
     * renders their UI if all goes well.
     * 
     * @return whether the settings were loaded
     */
    protected boolean restorePluginSettings()  {
        PluginAdmin pluginAdmin = (PluginAdmin)ActionUtils.getContextExpression("pluginAdmin");

        IPluginAdminActions action = (IPluginAdminActions)pluginAdmin.getActionClass();
        PluginAdminActionResult result = action.loadPluginSettings();
        if (result.isSuccess()) {
            String pluginSettingsBean = pluginAdmin.getPluginSettingsBean();
            // Stored under the name the plugin gives, so the page that renders the plugin's UI
            // finds its settings there.
            getRequest().setAttribute(pluginSettingsBean, result.getSettings());
        }
        else {
            String msg = result.getMessage();
            if (msg == null || msg.trim().length() == 0) {
                msg = getLocalizedString("error.loadPluginSettings");
            }
            ActionUtils.addErrorMessage("pluginEntries", msg);
            getLog().error(this, pluginAdmin.getNamespace() + ": " + msg);
        }
        return result.isSuccess();
    }

    protected ILog getLog() {
        return UIAdminComponent.getInstance().getLog();
    }
    
    protected String getLocalizedString(String key){
        // The resource is made on first use and kept for later lookups by this instance.
        if(msgRsc == null){
            msgRsc = new MessageResource();
        }
        return msgRsc.get(key);
        
    }
    

}
