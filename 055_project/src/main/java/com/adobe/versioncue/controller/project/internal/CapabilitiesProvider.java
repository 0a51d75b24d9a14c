package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.project.api.IProjectCapabilitiesProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Loads the available <code>IProjectCapabilitiesProvider</code> objects from the
 * plugin extension.
 */
public class CapabilitiesProvider
{
    /**
     * Cached result of loadCapabilitiesProvider. It is null until the first getProvider call, and
     * later extension registrations are not picked up once it is set.
     */
    private static IProjectCapabilitiesProvider[] capabilitiesProvider;

    /**
     * Returns the capabilities providers. They are loaded on the first call and
     * cached afterwards.
     */
    public static IProjectCapabilitiesProvider[] getProvider()
    {
        // loadCapabilitiesProvider always returns an array, possibly empty, so the registry is
        // read only once.
        if (capabilitiesProvider == null)
        {
            capabilitiesProvider = loadCapabilitiesProvider();
        }
        return capabilitiesProvider;
    }

    /**
     * Creates one instance per "provider" element across all extensions of the extension point and
     * ignores elements with other names. A class that fails to instantiate is logged and skipped,
     * so the result can be shorter than the element count, or empty.
     */
    private static IProjectCapabilitiesProvider[] loadCapabilitiesProvider()
    {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        final String extensionPointID = "com.adobe.versioncue.controller.project.api.capabilitiesProvider";
        IExtensionPoint extensionPoint = registry.getExtensionPoint(extensionPointID);
        IExtension[] extensions = extensionPoint.getExtensions();
        List<Object> list = new ArrayList<Object>(extensions.length);
        for (int i = 0; i < extensions.length; i++)
        {
            IConfigurationElement[] elements = extensions[i].getConfigurationElements();
            for (int j = 0; j < elements.length; j++)
            {
                if (elements[j].getName().equals("provider"))
                {
                    try
                    {
                        // Try to load the registered class, instantiate it and
                        // put the instance into the list
                        list.add(elements[j].createExecutableExtension("class"));
                    }
                    catch (CoreException e)
                    {
                        // Failed to create the instance. Log the erroneous class
                        // name.
                        String msg = "Failed to load capabilities provider: " + elements[j].getAttribute("class");
                        ProjectPlugin.getInstance().getLog().error(null, msg);
                    }
                }
            }
        }
        // An instance that is not an IProjectCapabilitiesProvider makes this toArray throw
        // ArrayStoreException.
        return list.toArray(new IProjectCapabilitiesProvider[list.size()]);
    }
}
