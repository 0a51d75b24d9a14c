package com.adobe.versioncue.metadata;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.internal.metadata.scanner.XMPPacketScanner;
import com.adobe.versioncue.internal.metadata.schema.SchemaContainer;
import com.adobe.versioncue.metadata.scanner.IXMPPacketScanner;

import java.util.Collections;

import org.osgi.framework.BundleContext;

/**
 * The entry point of the Metadata plugin. Defines methods, used by
 * controllers activating or deactivation the plugin.
 * 
 */
public class Metadata extends VCPlugin
{
    public static final String ID = "com.adobe.versioncue.metadata";
    
    /**
     * key of the configuration property for the
     * set of searchable xmp properties
     */
    public static final String CONFIGPROP_KEY_XMP_SEARCH_PROPERTIES = "XMPSearchableProperties";
    
    /**
     * key of the configuration property for the
     * flag to bypass xmp indexing
     */
    public static final String CONFIGPROP_KEY_XMP_INDEX_BYPASS = "Bypass";
    
    /**
     * Set only by the constructor, so getInstance returns null until the framework has constructed
     * the plugin.
     */
    private static Metadata instance;
    
    public static Metadata getInstance()
    {
        return Metadata.instance;
    }

    private XMPPacketScanner scanner;
    
    /**
     * Throws NullPointerException if called before the plugin is constructed.
     */
    public static ILog log()
    {
        return instance.getLog();
    }
    
    /**
     * Construct the plugin and register it as the shared instance.
     */
    public Metadata()
    {
        super();
        instance = this;
    }

    /**
     * Do any post-initialization of the plugin after it has been
     * contructed.
     */
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        // The scanner is obtained after super.start, and stop shuts it down before super.stop, so
        // it lives only while the plugin is started.
        this.scanner = XMPPacketScanner.getInstance();
        // The return value is unused; the call is made only for its effect during start.
        SchemaContainer.getInstance();
    }
 
    public void stop(BundleContext context) throws Exception
    {
        // Throws NullPointerException if stop runs without a prior start, since the scanner is set
        // only in start.
        this.scanner.shutdown();
        super.stop(context);
    }

    public void initializeDefaultPreferences(IPreferences p)
    {
        super.initializeDefaultPreferences(p);
        // Defaults: no searchable XMP properties, and XMP indexing is not bypassed.
        p.setDefault(CONFIGPROP_KEY_XMP_SEARCH_PROPERTIES, Collections.EMPTY_LIST);
        p.setDefault(CONFIGPROP_KEY_XMP_INDEX_BYPASS, false);
    }
    
    /**
     * Returns null until start has run.
     */
    public IXMPPacketScanner getScanner()
    {
        return this.scanner;
    }
}
