package com.adobe.versioncue.model.metadata;

import com.adobe.versioncue.model.ModelPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * A class used to create {@link IMetadataProvider} instances.
 */

public class MetadataProviderFactory {

    private final static String EXT_POINT_NAME = "com.adobe.versioncue.model.metadataProvider";
    private final static String ELEMENT_ATTR_CLASS = "class";

    // singleton instance.
    private static MetadataProviderFactory instance = null;

    private IMetadataProvider[] providers;
    private boolean hasProviders;

    private MetadataProviderFactory() {
    }

    /**
     * Returns the singleton instance of this class.
     *
     * @return this class' singleton instance.
     */
    public static synchronized MetadataProviderFactory getInstance() {
        // The instance is created on first call. loadProviders runs right after construction,
        // before the instance is first returned.
        if (instance == null) {
            MetadataProviderFactory factory = new MetadataProviderFactory();
            factory.loadProviders();
            instance = factory;
        }
        return instance;
    }

    /**
     * @return {@code true} if this factory has any providers.
     */
    public boolean hasProviders() {
        return hasProviders;
    }

    /**
     * @return array containing all the providers available to this factory.
     */
    public IMetadataProvider[] getProviders() {
        return providers;
    }

    private void loadProviders() {

        // precondition.
        assert providers == null : "provider must only be loaded once";

        // Every extension contributing to the metadataProvider point is scanned, and each
        // configuration element yields one provider instance.
        IExtensionRegistry extReg = Platform.getExtensionRegistry();
        IExtensionPoint pnt = extReg.getExtensionPoint(EXT_POINT_NAME);
        IExtension[] exts = pnt.getExtensions();

        List<IMetadataProvider> providerList = new ArrayList<IMetadataProvider>();

        IConfigurationElement[] elements;
        IExtension ext;

        // loop over the extensions.
        for (int i = 0; i < exts.length; i++) {
            ext = exts[i];
            elements = ext.getConfigurationElements();

            // loop over the elements in the extension
            // and create an instance of the Class found in the elements.
            for (int j = 0; j < elements.length; j++) {
                try {
                    // Only CoreException is caught. A provider that fails to load is logged and
                    // skipped, and the remaining elements still load.
                    Object provider = elements[j].createExecutableExtension(ELEMENT_ATTR_CLASS);
                    providerList.add((IMetadataProvider)provider);
                } catch (CoreException e) {
                    // this is an unexpected condition.  log a meaningful error and keep going.
                    String msg = "Can not load metadata provider from: " + ext.getNamespaceIdentifier();
                    ModelPlugin.getInstance().getLog().error(this, msg, e);
                }
            }
        }

        // When nothing loaded, hasProviders is false and providers is an empty array, never null.
        hasProviders = !providerList.isEmpty();
        providers = providerList.toArray(new IMetadataProvider[0]);
    }


}
