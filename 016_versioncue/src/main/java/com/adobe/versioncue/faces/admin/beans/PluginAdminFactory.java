/*
 * Builds PluginAdmin objects from plug-in registry configuration elements. Name and vendor come
 * from the OSGi manifest headers of the bundle that declares the extension, and the other fields
 * come from the element's attributes. URLs are composed from the admin web application's mount
 * point and the extension's unique id. Callers go through the static fromConfigurationElement,
 * which uses one shared factory instance created on first access; the protected lookups can be
 * overridden by subclasses.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.model.context.Context;

import java.util.Locale;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;

public class PluginAdminFactory {

    private static PluginAdminFactory factory = null;

    /**
     * Creates the shared instance on the first call, without locking; later calls return the same
     * object.
     */
    public static PluginAdminFactory getFactory() {
        if (factory == null) {
            factory = new PluginAdminFactory();
        }
        return factory;
    }

    public static PluginAdmin fromConfigurationElement(IConfigurationElement element) {
        return getFactory().createFromConfigurationElement(element);
    }

    protected String getVendorFromConfigurationElement(IConfigurationElement element) {
        Bundle bundle = getBundleFromConfigurationElement(element);
        // When the manifest has no vendor header, falls back to the localized unknown-vendor text
        // in the current context's locale.
        Object vendor = getFromBundleHeader(bundle, Constants.BUNDLE_VENDOR); // Vendor is not mandatory
        if (vendor == null) {
            Locale locale = Context.currentContext().getLocale();
            vendor = UIAdminComponent.getInstance().getLocMessage(locale, "com.adobe.versioncue.ui.admin.Misc.UnknownVendor");
        }
        return vendor.toString();
    }
    
    protected String getPluginName(IConfigurationElement element) {
        Bundle bundle = getBundleFromConfigurationElement(element);
        // Expects the bundle to declare a Bundle-Name header, because toString is called on the
        // header value directly.
        Object pluginName = getFromBundleHeader(bundle, Constants.BUNDLE_NAME);
        return pluginName.toString();
    }
    
    protected Bundle getBundleFromConfigurationElement(IConfigurationElement element) {
        String namespaceIdentifier = element.getDeclaringExtension().getNamespaceIdentifier();
        Bundle bundle = Platform.getBundle(namespaceIdentifier);
        // A missing bundle is logged and returned as null; callers then pass null to
        // getFromBundleHeader, whose assertion fires only when assertions are enabled.
        if (bundle == null) {
            UIAdminComponent.getInstance().getLog().error(this, "Bundle not found for name: " + namespaceIdentifier);
        }
        return bundle;
    }

    protected Object getFromBundleHeader(Bundle bundle, String attribute) {
        assert bundle != null: "bundle != null";
        assert attribute != null: "attribute != null";
        
        return bundle.getHeaders().get(attribute);
    }
    

    protected String createViewUrlForEmbeddedPrefPages(IConfigurationElement element) {

        // Example: docbase "/m/ext.id/" plus the url attribute "prefs.jsp" gives
        // "/m/ext.id/prefs.jsp".
        return createDocbaseURL(element) + element.getAttribute(PluginAdmin.ATTR_URL);
    }

    protected String createDocbaseURL(IConfigurationElement element) {

        String extensionId = element.getDeclaringExtension().getUniqueIdentifier();
        String mountPoint = getMountPoint();

        // Example: mount point "/m" and extension id "ext.id" give "/m/ext.id/"; the trailing
        // slash lets the url attribute be appended directly.
        return mountPoint + "/" + extensionId + "/";
    }

    /**
     * Recomputed on every call by reading the mountPoint attribute of the first configuration
     * element of the admin web application's extension.
     */
    protected String getMountPoint() {
        // we need the mount point from our web app extension point
        IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
        IExtension extension = extensionRegistry.getExtension("com.adobe.versioncue.tomcat.webApplication",
                                                              "com.adobe.versioncue.ui.admin.AdminWebApplication");
        IConfigurationElement[] elements = extension.getConfigurationElements();
        String mountPoint = elements[0].getAttribute("mountPoint");

        return mountPoint;
    }

    private PluginAdmin createFromConfigurationElement(IConfigurationElement element) {
        assert element != null: "element != null";

        // The name is set before setHeadline, which falls back to it, and url and embed type are
        // set before setViewUrl, which reads both.
        PluginAdmin pluginAdmin = new PluginAdmin();
        pluginAdmin.setName(getPluginName(element));
        pluginAdmin.setNamespace(element.getNamespaceIdentifier());
        pluginAdmin.setUrl(element.getAttribute(PluginAdmin.ATTR_URL));
        pluginAdmin.setSummary(element.getAttribute(PluginAdmin.ATTR_SUMMARY));
        pluginAdmin.setVersion(element.getAttribute(PluginAdmin.ATTR_VERSION));
        pluginAdmin.setVendor(getVendorFromConfigurationElement(element));
        pluginAdmin.setRelativeIconPath(element.getAttribute(PluginAdmin.ATTR_ICON));
        pluginAdmin.setEmbedTypeAsString(element.getAttribute(PluginAdmin.ATTR_EMBEDTYPE));
        pluginAdmin.setDocbaseURL(createDocbaseURL(element));
        setHeadline(element, pluginAdmin);
        setActionClass(element, pluginAdmin);
        setPluginSettingsBean(element, pluginAdmin);
        setViewUrl(element, pluginAdmin);
        return pluginAdmin;
    }

    private void setHeadline(IConfigurationElement element, PluginAdmin pluginAdmin) throws InvalidRegistryObjectException {
        String hdl = element.getAttribute(PluginAdmin.ATTR_HEADLINE);
        // A null or empty headline attribute uses the plug-in name instead.
        if (hdl == null || hdl.equals(""))
            pluginAdmin.setHeadline(pluginAdmin.getName());
        else
            pluginAdmin.setHeadline(hdl);
    }
    
    
    private void setViewUrl(IConfigurationElement element, PluginAdmin pluginAdmin) throws InvalidRegistryObjectException {

        // Inner-frame and new-window pages concatenate the docbase attribute and the url, treating
        // absent parts as empty strings. Embedded views get a URL under the admin mount point
        // instead, and NO_ADMIN leaves the view URL null.
        if (pluginAdmin.getEmbedType() == PluginAdmin.INNER_FRAME ||
            pluginAdmin.getEmbedType() == PluginAdmin.NEW_WINDOW) {
            String docbase = element.getAttribute(PluginAdmin.ATTR_DOCBASE);
            if (docbase == null) {
                docbase = "";
            }
            String currentUrl = pluginAdmin.getUrl();
            if (currentUrl == null) {
                currentUrl = "";
            }
            pluginAdmin.setViewUrl(docbase + currentUrl);

        } else if (pluginAdmin.getEmbedType() == PluginAdmin.EMBED_VIEW) {
            pluginAdmin.setViewUrl(createViewUrlForEmbeddedPrefPages(element));
        }
    }

    private void setPluginSettingsBean(IConfigurationElement element, PluginAdmin pluginAdmin) throws InvalidRegistryObjectException {
        String bean = element.getAttribute(PluginAdmin.ATTR_PLUGIN_SETTINGS_BEAN);
        // A null or empty beanName attribute selects the default settings bean name.
        if (bean == null || bean.equals("")) {
            pluginAdmin.setPluginSettingsBean(PluginAdmin.DEFAULT_PLUGIN_SETTINGS_BEAN);
        } else {
            pluginAdmin.setPluginSettingsBean(bean);
        }
    }

    private void setActionClass(IConfigurationElement element, PluginAdmin pluginAdmin) throws InvalidRegistryObjectException {
        String actionClassAttribute = element.getAttribute(PluginAdmin.ATTR_ACTIONCLASS);
        // Only the element is stored here; PluginAdmin.getActionClass instantiates the class
        // later.
        if (actionClassAttribute != null) {
            pluginAdmin.setActionClassElement(element);
        }
    }
    
}
