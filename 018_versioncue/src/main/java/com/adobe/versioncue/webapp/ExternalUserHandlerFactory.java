/*
 * Picks the one external user handler to create from the Eclipse extension registry, based on the
 * server's LDAPEnabled preference. When LDAP is enabled, only the extension with the LDAP
 * identifier is used; otherwise every extension on the point except that one is gathered. The
 * gathered configuration elements decide the result: exactly one is instantiated through its class
 * attribute, more than one is logged as an error listing each class, and none gives null. The
 * method is synchronized and keeps no state, so each call reads the preferences and registry
 * again.
 */
package com.adobe.versioncue.webapp;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ExternalUserHandlerFactory
{
    private static final String ATTR_CLASS = "class";

    /**
     * ID of the extension point that handlers contribute to.
     */
    public static final String EXTENSIONPOINT_ID = "com.adobe.versioncue.webapp.externalUserHandler";

    /**
     * Extension identifier of the LDAP handler; it selects that handler when LDAP is enabled and
     * excludes it otherwise.
     */
    public static final String LDAP_EXTID = "com.adobe.versioncue.ldap.VersionCueLDAPExternalUserHandler";

    /**
     * Get the external user handler registered at the extension point. This will only return <b>one</b>
     * external user handler
     */
    public static synchronized IExternalUserHandler getExternalUserHandler()
    {
        // Stays null on every path that does not create a handler, so callers must handle a null
        // result.
        IExternalUserHandler handler = null;
        // check if ldap is enabled in preferences
        final IPreferences pref = Core.getInstance().getServerPreferences();
        final boolean isLdap = pref.getBoolean("LDAPEnabled");
        IConfigurationElement[] configs = null;
        if (isLdap)
        {
            // always take LDAPExternalUserHandler
            final IExtensionRegistry registry = Platform.getExtensionRegistry();
            // Looks up that one extension under the point; if it is not installed this gives null
            // and configs stays null.
            IExtension extension = registry.getExtension(EXTENSIONPOINT_ID, LDAP_EXTID);
            if (extension != null)
            {
                configs = extension.getConfigurationElements();
            }
            else
            {
                final ILog log = WebappPlugin.getInstance().getLog();
                log.error(ExternalUserHandlerFactory.class,
                    "Can't load default external user creator correctly" + LDAP_EXTID);
            }
        }
        else
        {
            // try to find an user handler for the extension point
            final IExtensionRegistry registry = Platform.getExtensionRegistry();
            final IExtensionPoint extensionPoint = registry.getExtensionPoint(EXTENSIONPOINT_ID);
            IExtension[] extensions = extensionPoint.getExtensions();
            List<IConfigurationElement> handlerList = new ArrayList<IConfigurationElement>();
            // get all configuration elements
            for (IExtension extension : extensions)
            {
                // ignore the VersionCueLDAPExternalUserHandler because LDAP is not enabled in preferences
                if (extension.getUniqueIdentifier() == null ||
                        !extension.getUniqueIdentifier().equals(LDAP_EXTID))
                {
                    // An extension can contribute several elements and each is counted separately,
                    // so a single extension with two elements also leads to the multiple-handler
                    // error.
                    for (IConfigurationElement configurationElement : extension
                        .getConfigurationElements())
                    {
                        handlerList.add(configurationElement);
                    }
                }
            }
            // Never null in this branch; with no other extensions this is an empty array, which
            // skips both checks below and returns null.
            configs = handlerList.toArray(new IConfigurationElement[handlerList.size()]);
        }

        // the LDAP extension could not be found
        if (configs == null)
        {
            // Reached only when LDAP is enabled and its extension is missing.
            return handler;
        }

        // take the handler only if exactly one is configured
        if (configs.length == 1)
        {
            IConfigurationElement config = configs[0];

            try
            {
                // Instantiates the class named by the element's class attribute; if this throws a
                // CoreException, the message is logged and null is returned.
                handler = (IExternalUserHandler) config.createExecutableExtension(ATTR_CLASS);
            }
            catch (CoreException e)
            {
                final ILog log = WebappPlugin.getInstance().getLog();
                log.error(ExternalUserHandlerFactory.class, e.getMessage());
            }
        }
        else if (configs.length > 1)
        {
            // more than one handler is found
            // log an error message
            final ILog log = WebappPlugin.getInstance().getLog();
            // For example, two handlers give the header followed by two lines, one class name
            // each; no handler is created in this case.
            String message =
                "There is more than one instance of IExternalUserHandler detected. Only one can be active at a time."
                    + "Currently installed are: ";
            for (IConfigurationElement config : configs)
            {
                message = message + "\n" + config.getAttribute("class");
            }
            log.error(ExternalUserHandlerFactory.class, message);
        }
        return handler;
    }

}
