/*
 * Ties the persistence component's lifecycle to the OSGi bundle: startup runs after the base
 * plugin starts, and shutdown runs while holding shared and exclusive database access, before the
 * base plugin stops.
 */
package com.adobe.versioncue.persistence.startup;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.persistence.PersistenceComponent;

import org.osgi.framework.BundleContext;

public class PersistenceStartupActivator
                                                        extends VCPlugin
{

    public void start(BundleContext context) throws Exception 
    {
        super.start(context);

        PersistenceComponent.getInstance().internalStartup();
    }

    public void stop(BundleContext context) throws Exception 
    {
        // Shared access is requested before exclusive access, and the finally block releases them
        // in reverse order even if shutdown throws.
        PersistenceComponent.getInstance().requestSharedDBAccess();
        PersistenceComponent.getInstance().requestExclusiveDBAccess();
        try {
            PersistenceComponent.getInstance().internalShutdown();
        } finally {
            PersistenceComponent.getInstance().releaseExclusiveDBAccess();
            PersistenceComponent.getInstance().releaseSharedDBAccess();
        }

        super.stop(context);
    }
}
