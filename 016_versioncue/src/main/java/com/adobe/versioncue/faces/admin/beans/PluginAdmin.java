/*
 * Holds the description of one plug-in admin page. PluginAdminFactory fills it through
 * package-private setters, and the admin views read it through public getters. The embed type is
 * kept as an index into EMBED_TYPES. The action class and the icon URL are both resolved on first
 * read and cached in fields.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.admin.utils.SDKServlet;
import com.adobe.versioncue.faces.beans.BaseBean;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class PluginAdmin extends BaseBean {

    public static final String BEAN_NAME = "pluginAdmin";
    /**
     * Position i of each name equals the int constant of the same name, which setEmbedTypeAsString
     * relies on; reordering either side breaks the mapping.
     */
    public static final String[] EMBED_TYPES = new String[] {
           "NO_ADMIN",
           "INNER_FRAME",
           "NEW_WINDOW",
           "EMBED_VIEW",
    };
    public static final int NO_ADMIN = 0;
    public static final int INNER_FRAME = 1;
    public static final int NEW_WINDOW = 2;
    public static final int EMBED_VIEW = 3;
    public static final String ATTR_NAME = "name";
    public static final String ATTR_EMBEDTYPE = "embedType";
    public static final String ATTR_HEADLINE = "headline";
    public static final String ATTR_SUMMARY = "summary";
    public static final String ATTR_VERSION = "version";
    public static final String ATTR_VENDOR = "vendor";
    public static final String ATTR_ICON = "icon";
    public static final String ATTR_DOCBASE = "docbase";
    public static final String ATTR_URL = "url";
    public static final String ATTR_ACTIONCLASS = "actionClass";
    public static final String ATTR_PLUGIN_SETTINGS_BEAN = "beanName";
    private String name;
    /**
     * Stays EMBED_VIEW when the declared embed type is missing or is not one of EMBED_TYPES.
     */
    private int embedType = EMBED_VIEW;
    private String namespace;
    private String headline;
    private String summary;
    private String version;
    private String vendor;
    private String url;
    private String relativeIconPath;
    /**
     * Null means not yet computed; getIconUrl fills it.
     */
    private String iconPath = null;
    private String viewUrl;
    private Object actionClass;
    /**
     * Holds the declaring element only until getActionClass instantiates from it.
     */
    private IConfigurationElement actionClassElement;
    private String pluginSettingsBean;
    public static final String DEFAULT_PLUGIN_SETTINGS_BEAN = "pluginSettings";
    private String docbaseURL;

    public String getBeanName() {

        return BEAN_NAME;
    }

    public String getHeadline() {
        return headline;
    }
    
    /**
     * Synchronized so that concurrent first reads instantiate only once. The element is cleared
     * after the first attempt, so if instantiation returned null the method keeps returning null
     * without trying again.
     */
    public synchronized Object getActionClass() {
        if (actionClass == null && actionClassElement != null) {
            actionClass = instantiateActionClass();
            actionClassElement = null;
        }
        return actionClass;
    }
    
    public String getIconUrl() {
        // Example: a relative path "icons/p.png" is registered through SDKServlet under this
        // namespace. A null or empty path uses the default image resolved from the imagePath EL
        // variable, which needs a current FacesContext.
        if (iconPath == null) {
            if (relativeIconPath != null && relativeIconPath.length() > 0) {
                iconPath = SDKServlet.addResource(namespace, "icon", relativeIconPath);
            } else { 
                // use default icon
                ValueBinding vb = FacesContext.getCurrentInstance().getApplication()
                        .createValueBinding("#{imagePath}/" + "ic_plugins.png");
                iconPath = (String)vb.getValue(FacesContext.getCurrentInstance());
            }
        }
        return iconPath;
    }
    
    public String getName() {
        return name;
    }
    
    public String getPluginSettingsBean() {
        return pluginSettingsBean;
    }
    
    public String getSummary() {
        return summary;
    }
    
    public String getVersion() {
        // Never null: a missing version attribute reads as an empty string.
        return version != null ? version : "";
    }
    
    public String getUrl() {
        return url;
    }

    public String getNamespace() {
        return namespace;
    }

    public int getEmbedType() {
        return embedType;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public String getVendor() {
        return vendor;
    }
    
    void setPluginSettingsBean(String pluginSettingsBean) {
        this.pluginSettingsBean = pluginSettingsBean;
    }
    
    void setActionClassElement(IConfigurationElement actionClassElement) {
        this.actionClassElement = actionClassElement;
    }

    /**
     * Example: "NEW_WINDOW" matches index 2 and sets NEW_WINDOW; null or an unknown name matches
     * nothing and leaves the previous value.
     */
    void setEmbedTypeAsString(String embedType) {

        for (int i = 0; i < EMBED_TYPES.length; i++) {
            if (EMBED_TYPES[i].equals(embedType)) {
                this.embedType = i;
                return;
            }
        }
    }
    
    void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    void setSummary(String summary) {
        this.summary = summary;
    }
    
    void setVersion(String version) {
        this.version = version;
    }
    
    void setUrl(String url) {
        this.url = url;
    }

    void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
    
    void setRelativeIconPath(String relativeIconPath) {
        this.relativeIconPath = relativeIconPath;
    }

    void setHeadline(String headline) {
        this.headline = headline;
    }
    
    void setVendor(String vendor) {
        this.vendor = vendor;
    }
    
    
    public String getDocbaseURL() {
        return docbaseURL;
    }

    public void setDocbaseURL(String docbaseURL) {
        this.docbaseURL = docbaseURL;
    }

    private Object instantiateActionClass() {
        try {
            // The platform creates the object from the class named by the actionClass attribute of
            // the stored element; on CoreException the stack trace is printed and null is
            // returned.
            return actionClassElement.createExecutableExtension(ATTR_ACTIONCLASS);
        } catch (CoreException e) {
            e.printStackTrace();
            return null;
        }
    }
}
