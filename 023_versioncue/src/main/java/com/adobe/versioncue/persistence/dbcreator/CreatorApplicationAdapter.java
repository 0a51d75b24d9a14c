/*
 * Tells the boot framework how to launch the database creator: it lists the bundles to start,
 * supplies a new CreatorApplication and names the application.
 */
package com.adobe.versioncue.persistence.dbcreator;

import com.adobe.versioncue.boot.IApplication;
import com.adobe.versioncue.internal.boot.ApplicationAdapter;

import java.util.ArrayList;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class CreatorApplicationAdapter extends ApplicationAdapter
{

    /* (non-Javadoc)
     * @see com.adobe.versioncue.internal.boot.ApplicationAdapter#getStartupBundles()
     */
    protected Bundle[] getStartupBundles()
    {
        // The capacity fits the five bundles listed. Platform.getBundle returns null for a bundle
        // that is not installed, and that null is kept in the array.
        ArrayList rc = new ArrayList(5);
        rc.add(Platform.getBundle("com.adobe.versioncue.core")); 
        rc.add(Platform.getBundle("com.adobe.versioncue.model"));
        rc.add(Platform.getBundle("com.adobe.versioncue.edgextend"));
        rc.add(Platform.getBundle("com.adobe.versioncue.persistence"));
        rc.add(Platform.getBundle("com.adobe.versioncue.persistence.startup"));
        return (Bundle[]) rc.toArray(new Bundle[rc.size()]);
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.internal.boot.ApplicationAdapter#createApplication()
     */
    protected IApplication createApplication()
    {
        // Each call returns a new application instance.
        return new CreatorApplication();
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.internal.boot.ApplicationAdapter#getApplicationName()
     */
    protected String getApplicationName()
    {
        // This identifier names the application to the boot framework.
        return "com.adobe.versioncue.DatabaseCreator";
    }
}
