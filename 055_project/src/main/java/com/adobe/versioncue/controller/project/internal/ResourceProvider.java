/*
 * Keeps one lazily built, process-wide array of IResourceProvider objects created from the
 * resourceProvider extension point, and keeps it current as extensions come and go. The first
 * getProviders call loads every extension and registers this object as the tracker's handler.
 * After that the tracker calls addExtension and removeExtension, which build a new array and swap
 * it in rather than editing it in place, so a caller holding an earlier array keeps an unchanging
 * snapshot. Each created provider is registered with the tracker against its extension so removal
 * can identify it.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.project.api.IResourceProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.dynamichelpers.ExtensionTracker;
import org.eclipse.core.runtime.dynamichelpers.IExtensionChangeHandler;
import org.eclipse.core.runtime.dynamichelpers.IExtensionTracker;

public final class ResourceProvider implements IExtensionChangeHandler {
    
    /**
     * Created eagerly when the class loads; the constructor is private, so this is the only
     * instance.
     */
    private static ResourceProvider resourceProvider = new ResourceProvider();
    
    /**
     * Null until the first load. Volatile so that an array swapped in by add or remove is visible
     * to threads reading through getProviders.
     */
    private volatile IResourceProvider[] resourceProviders;
    
    /**
     * The tracker exists from class initialization, but it calls back into this class only after
     * loadResourceProvider registers the handler.
     */
    private IExtensionTracker tracker = new ExtensionTracker(Platform.getExtensionRegistry());
    
    /**
     * Returns the currently registered resource providers.
     */
    public static IResourceProvider[] getProvider() {
        return resourceProvider.getProviders();
    }
    
    private ResourceProvider() {
    }
    
    public IResourceProvider[] getProviders() {
        // The array is loaded on the first request; later requests return whatever array is
        // current, including changes made by the tracker.
        if (resourceProviders == null) {
            resourceProviders = loadResourceProvider();
        }
        return resourceProviders;
    }
    
    public void addExtension(IExtensionTracker tracker, IExtension extension) {
        // Copy-then-append. An extension with no loadable resourceProvider element adds nothing,
        // as in loadResourceProvider.
        IResourceProvider provider = createExecutableExtension(extension);
        if (provider == null) {
            return;
        }
        // For example, with 2 providers a 3-slot array is built, slots 0 and 1 are copied, and the
        // new provider goes into slot 2.
        IResourceProvider[] tempProviders = new IResourceProvider[resourceProviders.length + 1];
        System.arraycopy(resourceProviders, 0, tempProviders, 0, resourceProviders.length);
        tempProviders[tempProviders.length - 1] = provider;
        resourceProviders = tempProviders;
    }

    public void removeExtension(IExtension extension, Object[] objects) {
        // The tracker passes back the objects registered in createExecutableExtension: one per
        // extension, or none for an extension whose provider could not be created and was not added.
        if (objects.length == 0) {
            return;
        }
        assert objects.length == 1 : "objects.length == 1"; //$NON-NLS-1$
        // The new array is one slot shorter, and providers are compared by reference. For example,
        // removing the middle one of [A, B, C] copies A to slot 0 and C to slot 1.
        IResourceProvider[] tempProviders = 
            new IResourceProvider[resourceProviders.length - 1];
        int j = 0;
        for (int i = 0; i < resourceProviders.length; i++) {
            if (resourceProviders[i] != objects[0]) {
                tempProviders[j++] = resourceProviders[i];
            }
        }
        resourceProviders = tempProviders;
    }
    
    private IResourceProvider[] loadResourceProvider() {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        String extensionPointID = 
            "com.adobe.versioncue.controller.project.api.resourceProvider"; //$NON-NLS-1$
        IExtensionPoint extensionPoint = registry.getExtensionPoint(
                extensionPointID);
        // Registering the handler with a filter for this extension point makes the tracker call
        // addExtension and removeExtension for its extensions only.
        tracker.registerHandler(this, ExtensionTracker.createExtensionPointFilter(
                extensionPoint));
        IExtension[] extensions = extensionPoint.getExtensions();
        List<IResourceProvider> list = 
            new ArrayList<IResourceProvider>(extensions.length);
        for (int i = 0; i < extensions.length; i++) {
            IResourceProvider provider = createExecutableExtension(extensions[i]);
            if (provider != null) {
                list.add(provider);
            }
        }
        // Extensions that produced no provider are left out, so the array can be shorter than the
        // extension list.
        return list.toArray(new IResourceProvider[list.size()]);
    }
    
    private IResourceProvider createExecutableExtension(IExtension extension) {
        IConfigurationElement[] elements = extension.getConfigurationElements();
        for (int j = 0; j < elements.length; j++) {
            // Returns on the first resourceProvider element whose class loads. A failed element is
            // logged and the search moves on, so at most one object is registered per extension.
            if (elements[j].getName().equals("resourceProvider")) {
                try {
                    Object object = elements[j].createExecutableExtension("class");
                    // The provider is tracked with a weak reference. The tracker hands it back to
                    // removeExtension, where it is matched by reference.
                    tracker.registerObject(extension, object, IExtensionTracker.REF_WEAK);
                    return (IResourceProvider) object;
                } catch (CoreException e) {
                    String msg = "Failed to load resource provider: " 
                        + elements[j].getAttribute("class"); //$NON-NLS-1$
                    ProjectPlugin.getInstance().getLog().error(null, msg);
                }
            }
        }
        // Returned when no resourceProvider element is present or none of them could be
        // instantiated.
        return null;
    }
}
