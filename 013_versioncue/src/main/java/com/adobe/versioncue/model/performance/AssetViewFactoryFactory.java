/*
 * Resolves the IAssetViewFactory registered for a namespace through the Eclipse extension registry
 * and keeps each one it loads in a map, so later lookups for that namespace skip the registry.
 * getAssetViewFactory checks the map first and then calls load. load walks the extensions of the
 * asset view factory extension point and instantiates the class of the first element whose
 * namespace attribute matches. When nothing matches or loading fails, a DefaultPrefetcher is
 * handed out instead. One shared instance is reached through getInstance.
 */
package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.ModelPlugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public final class AssetViewFactoryFactory
{

    /**
     * Maps each namespace to its loaded factory; only load writes entries, and the fallback path
     * never does.
     */
    private Map<String, IAssetViewFactory> prefetchers;
    private static AssetViewFactoryFactory instance;
    
    private static final String ASSETVIEWFACTORY_REGISTER = "com.adobe.versioncue.model.assetViewFactory";

    private static final String ELEMENT_ATTR_NAMESPACE = "namespace";
    private static final String ELEMENT_ATTR_CLASS = "class";

    private AssetViewFactoryFactory()
    {
        instance = this;
        prefetchers = new HashMap<String, IAssetViewFactory>();
    }

    public static AssetViewFactoryFactory getInstance()
    {
        if (instance == null)
        {
            instance = new AssetViewFactoryFactory();
        }
        return instance;
    }

    public IAssetViewFactory getAssetViewFactory(String namespace)
    {
        // A DefaultPrefetcher is not stored, so every call for an unregistered namespace searches
        // the registry and writes the log message again.
        IAssetViewFactory pref = prefetchers.get(namespace);
        if (pref == null)
        {
            pref = load(namespace);
            if (pref == null)
            {
                String message = "Missing AssetViewFactory implementation for " + namespace
                    + ". DefaultPrefetcher is used.";
                ModelPlugin.getInstance().getLog().always(this, message);
                pref = new DefaultPrefetcher();
            }
        }
        return pref;
    }

    private IAssetViewFactory load(String namespace)
    {
        try
        {
            IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
            IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint(ASSETVIEWFACTORY_REGISTER);
            IExtension[] extensions = extensionPoint.getExtensions();

            // Extensions and their elements are scanned in registry order and the first matching
            // element wins, so later duplicates for the same namespace are never instantiated.
            for (int i = 0; i < extensions.length; i++)
            {
                IExtension extension = extensions[i];

                // For each extension, loop over its configuration elements
                IConfigurationElement[] elements = extension.getConfigurationElements();

                for (int j = 0; j < elements.length; j++)
                {
                    String foundNamespace = elements[j].getAttribute(ELEMENT_ATTR_NAMESPACE);

                    if (namespace.equals(foundNamespace))
                    {
                        // Instantiate the factory from its class
                        Object clazz = elements[j].createExecutableExtension(ELEMENT_ATTR_CLASS);

                        // A class that does not implement IAssetViewFactory throws
                        // ClassCastException here, which the catch below logs before returning
                        // null.
                        IAssetViewFactory factory = (IAssetViewFactory) clazz;
                        prefetchers.put(namespace, factory);
                        return factory;
                    }
                }
            }
            return null;
        }
        catch (Exception e)
        {
            // Any failure ends here, including a missing extension point (getExtensionPoint then
            // returns null) or a null namespace reaching equals, so the caller falls back to
            // DefaultPrefetcher.
            ModelPlugin.getInstance().getLog().error(this,
                "Error loading assetViewFactory for namespace: " + namespace,
                e);
            return null;
        }
    }

}
