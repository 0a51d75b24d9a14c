package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.metadata.scanner.IXMPXPath;
import com.adobe.versioncue.model.ModelException;

import java.util.ArrayList;
import java.util.List;

/**
 * XMP Packet scanner.
 * <p>
 * The XMPXPathScanner is used traverse all parsed properties of an XMP packet.
 * It allows registering one or more {@link IXMPXPathScannerListener listeners}
 * which are then called back for all XPaths.  By setting the {@link IXMPXPathScannerListener#getFragment fragment}
 * property of the listener, the scanner can be set to only report for paths that contain
 * a specified fragment (case insensitive).
 * <p>Usage:
 * <blockquote><pre>
 *  void analyze( IXMPPacketScanner scanner ) {
 *     // ...
 *     IXMPXPath[] xpaths = scanner.parseRawXMPPacket(packet);
 *      
 *     IXMPXPathScannerListener l1 = ...
 *     IXMPXPathScannerListener l2 = ...
 *     // ...
 *      
 *     XMPXPathScanner xmpScanner = new XMPXPathScanner(xpaths);
 *      
 *     xmpScanner.addListener(l1);
 *     xmpScanner.addListener(l2);
 *     xmpScanner.scan();
 *      
 *     // ...
 * }  
 * </pre></blockquote>  
 * <p>
 * An instance of this class is not thread-safe.
 * 
 * @see IXMPXPathScannerListener
 */
public class XMPXPathScanner {

    private IXMPXPath[] paths;
    private List<IXMPXPathScannerListener> listeners;
    
    
    /** Creates a new XMP sub-packet scanner */
    public XMPXPathScanner(IXMPXPath[] paths) {
        // The paths array is stored as given, not copied.
        listeners = new ArrayList<IXMPXPathScannerListener>();
        this.paths = paths;
    }
    
    /**
     * Add a listener to the scanner.
     * A listener is called for all XPaths contained in this scanners packet
     * that have a {@link IXMPXPathScannerListener#getFragment()} contained in
     * their XPath (ignoring case differences).
     * 
     * @param listener  the listener to be added to the scanner
     */
    public void addListener( IXMPXPathScannerListener listener ) {
        listeners.add(listener);
    }
    
    /**
     * Calls begin on every listener, then reports each path, in order, to each matching listener
     * in registration order, then calls end on all. With no listeners, nothing is called. With no
     * paths, begin and end still run.
     */
    public void scan() throws ModelException {
        if (listeners.isEmpty()) {
            return;
        }
        
        for (IXMPXPathScannerListener l : listeners) {
            l.begin();
        }
        
        for (int i = 0; i < paths.length; i++) {
            
            for (IXMPXPathScannerListener curListener : listeners) {
                // if there is a fragment then verify that the path contains
                // the fragment or then do not check the fragment
                String path = paths[i].getXPath().toLowerCase();
                String fragment = curListener.getFragment();
                // if there is no fragment => okay
                if ( fragment != null ) {
                    // if the path contains the fragment => okay
                    if ( path.indexOf( fragment.toLowerCase() ) < 0 ) {
                        continue;
                    }
                } 
                    
                curListener.report(paths[i]);
            }
        }
        
        for (IXMPXPathScannerListener l : listeners) {
            l.end();
        }
    }
}
