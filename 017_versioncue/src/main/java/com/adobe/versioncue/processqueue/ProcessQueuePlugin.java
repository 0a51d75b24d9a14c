/*
 * Plugin that owns the process queue manager. start creates a QueueManager after the base start,
 * and stop invalidates it before the base stop. The constructor publishes the plugin in a static
 * field for getInstance.
 */
package com.adobe.versioncue.processqueue;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.internal.processqueue.QueueManager;

import org.osgi.framework.BundleContext;

public class ProcessQueuePlugin extends VCPlugin {

    public static final String ID = "com.adobe.versioncue.processqueue";
    public static final String PROPERTY_POOLSIZE = "poolsize";

    private static ProcessQueuePlugin instance;
    
    private QueueManager queueManager;

    public static ProcessQueuePlugin getInstance() {
        return instance;
    }

    public ProcessQueuePlugin() {
        // getInstance returns null until this constructor has run, and the most recently
        // constructed plugin after that.
        instance = this;
    }

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        queueManager = new QueueManager();
    }
    
    @Override
    public void stop( BundleContext context ) throws Exception {
        // queueManager is set only in start, so stop relies on start having completed.
        queueManager.invalidate();
        super.stop(context);
    }
    
    public IQueueManager getQueueManager() {
        return queueManager;
    }
    
    @Override
    public void initializeDefaultPreferences(IPreferences prefs) {
         super.initializeDefaultPreferences(prefs);
         prefs.setDefault( PROPERTY_POOLSIZE, 1 );
    }

}
