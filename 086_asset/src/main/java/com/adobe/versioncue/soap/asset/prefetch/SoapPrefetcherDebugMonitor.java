/*
 * Times the inherited added and prefetch calls with debug monitors, each switched on by its own
 * platform debug option read once in the constructor. When an option is off, a null monitor goes
 * through the same start and stop steps, so the timed code runs the same way either way; the name
 * appears in monitor labels to tell instances apart.
 */
package com.adobe.versioncue.soap.asset.prefetch;

import com.adobe.versioncue.debug.Debug;
import com.adobe.versioncue.debug.IMonitor;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;

import org.eclipse.core.runtime.Platform;

/**
 * @see com.adobe.versioncue.soap.asset.prefetch.SoapPrefetcher
 *
 */
public class SoapPrefetcherDebugMonitor extends SoapPrefetcher {
    private boolean debugMonitorPrefetch;
    private boolean debugMonitorAdd;
    private final String name;

    /**
     * Generates the Debug Monitor
     * 
     * @param assetLeafVisitor
     * @param name
     */
    public SoapPrefetcherDebugMonitor(IAssetLeafVisitor assetLeafVisitor, String name) {
        super(assetLeafVisitor);
        this.name=name;
        String option=Platform.getDebugOption("com.adobe.versioncue.soap.asset/debug/monitor/prefetch/prefetch"); //$NON-NLS-1$
        // Boolean.valueOf yields true only for the text "true" in any case, so an unset option
        // (null) leaves monitoring off.
        debugMonitorPrefetch=Boolean.valueOf(option).booleanValue();
        option=Platform.getDebugOption("com.adobe.versioncue.soap.asset/debug/monitor/prefetch/addtoprefetch"); //$NON-NLS-1$
        debugMonitorAdd=Boolean.valueOf(option).booleanValue();
    }

    /**
     * @see com.adobe.versioncue.soap.asset.prefetch.SoapPrefetcher#added(com.adobe.versioncue.soap.base.leafs.ISoapLeaf)
     */
    @Override
    public void added(ISoapLeaf leaf) {
        IMonitor monitor;
        if (debugMonitorAdd) 
            monitor = Debug.getInstance().createMonitor("SoapPrefetcher#added ("+name+")"); //$NON-NLS-1$//$NON-NLS-2$
        else 
            monitor = Debug.getInstance().createNullMonitor();
        
        // Starting before the try and stopping in finally pairs every start with a stop, even when
        // super.added throws.
        monitor.start();
        try {
            super.added(leaf);
        } finally {
            monitor.stop();
        }
    }
    
    /**
     * @see com.adobe.versioncue.soap.asset.prefetch.SoapPrefetcher#prefetch()
     */
    @Override
    public void prefetch() {
        IMonitor monitor;
        if (debugMonitorPrefetch) 
            monitor = Debug.getInstance().createMonitor("SoapPrefetcher#prefetch ("+name+")"); //$NON-NLS-1$//$NON-NLS-2$
        else 
            monitor = Debug.getInstance().createNullMonitor();
            
        monitor.start();
        try {
            // The same pairing as in added applies; the whole inherited prefetch over every
            // collected namespace is timed as one span.
            super.prefetch();
        } finally {
            monitor.stop();
        }
    }
}
