/*
 * Configures startup of the TomcatApplication by overriding three ApplicationAdapter hooks: the
 * OSGi bundles to start, the IApplication object to run, and the application's name string. The
 * methods share no state, and each builds its result fresh on every call.
 */
package org.apache.tomcat;

import com.adobe.versioncue.boot.IApplication;
import com.adobe.versioncue.internal.boot.ApplicationAdapter;
import com.adobe.versioncue.tomcat.TomcatApplication;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class TomcatApplicationAdapter extends ApplicationAdapter {
   

    /**
     * @see com.adobe.versioncue.internal.boot.ApplicationAdapter#getStartupBundles()
     */
    protected Bundle[] getStartupBundles() {
        // Bundles are looked up by symbolic name through the Eclipse Platform, and the array keeps
        // the order listed here; an entry is null when no such bundle is found.
        Bundle[] bundles = {
            Platform.getBundle("com.adobe.versioncue.tomcat"),
            Platform.getBundle("com.adobe.versioncue.core"),
            Platform.getBundle("com.adobe.versioncue.model"),
            Platform.getBundle("com.adobe.versioncue.edgextend"),
            Platform.getBundle("com.adobe.versioncue.persistence"),
            Platform.getBundle("com.adobe.versioncue.persistence.startup"),
            Platform.getBundle("com.adobe.versioncue.bridge"),
            Platform.getBundle("com.adobe.versioncue.rendition"),
            Platform.getBundle("com.adobe.versioncue.model.content"),
            Platform.getBundle("com.adobe.versioncue.processqueue"),
            Platform.getBundle("com.adobe.versioncue.controller.accesscontrol"),
            Platform.getBundle("com.adobe.versioncue.svdiscovery"),
        };
        
        return bundles;
        
    }
    
    /**
     * return a new TomcatApplication object to be invoked
     */
    @Override
    protected IApplication createApplication() {
        // Each call builds a separate TomcatApplication instance rather than returning a cached
        // one.
        return new TomcatApplication();
    }

    @Override
    protected String getApplicationName() {
        // Fixed identifier, unrelated to the bundle names above.
        return "com.adobe.versioncue.Tomcat";
    }
}
