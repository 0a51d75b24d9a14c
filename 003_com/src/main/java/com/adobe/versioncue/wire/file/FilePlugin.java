/*
 * Bundle activator that publishes the open, close and read file services to the OSGi service
 * registry, each under the IMethodExecution interface name with a serialization.method property
 * naming the wire method it answers. The services look this activator up through getInstance to
 * write errors to its log.
 */
package com.adobe.versioncue.wire.file;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.serialization.IMethodExecution;
import com.adobe.versioncue.wire.file.service.CloseService;
import com.adobe.versioncue.wire.file.service.OpenService;
import com.adobe.versioncue.wire.file.service.ReadService;

import java.util.Hashtable;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Plugin to handle file-related service requests.
 */
public class FilePlugin extends VCPlugin
{
    // The plugin ID
    public static final String ID = "com.adobe.versioncue.wire.file";
    
    // Hold a reference to the ServiceRegistration instance.
    private ServiceRegistration serviceRegistration = null;
    
    /**
     * Set by the constructor, so getInstance returns the most recently constructed activator and
     * null before any has been created.
     */
    private static FilePlugin instance;
    
    public FilePlugin()
    {
        instance = this;
    }
    
    /**
     * Returns the plugin activator instance.
     *
     * @return	the plugin activator instance
     */
    public static FilePlugin getInstance()
    {
        return instance;
    }
    
    /*
    *  (non-Javadoc)
    * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
    */
   public void start(BundleContext context) throws Exception
   {
        super.start(context);
        
        // One property table is reused for the three registrations; only the serialization.method
        // value changes between them, selecting which wire method each service handles.
        Hashtable<String, String> mapping = new Hashtable<String, String>();
        mapping.put("serialization.method","wire.asset.file.open_1");
        this.serviceRegistration = context.registerService(IMethodExecution.class.getName(), new OpenService(), mapping);
        
        mapping.put("serialization.method","wire.asset.file.close_1");
        this.serviceRegistration = context.registerService(IMethodExecution.class.getName(), new CloseService(), mapping);
        
        mapping.put("serialization.method","wire.asset.file.read_1");
        this.serviceRegistration = context.registerService(IMethodExecution.class.getName(), new ReadService(), mapping);
   }
   
   public void stop(BundleContext context) throws Exception
   {
        super.stop(context);
        
        serviceRegistration.unregister();
   }
}
