/*
 * Plugin activator that publishes the generic-call list service under the "serialization.method"
 * attribute "wire.generic_1" and keeps the table the service uses to find call implementations. On
 * start it reads every method descriptor from GenericCalls.getCalls() and maps its
 * "namespace#name" key to a GenericCall holding the bundle id and class name. The constructor
 * stores the instance in a static field, which is how GenericService reaches the table.
 * GenericCall loads its class from the bundle on first use, creates a new instance for each
 * execution, and turns the returned status into an error code for the result DTO.
 */
package com.adobe.versioncue.wire.genericcall;

import com.adobe.versioncue.controller.server.genericcall.api.GenericCallResult;
import com.adobe.versioncue.controller.server.genericcall.api.GenericCallStatus;
import com.adobe.versioncue.controller.server.genericcall.api.GenericCalls;
import com.adobe.versioncue.controller.server.genericcall.api.IGenericCall;
import com.adobe.versioncue.controller.server.genericcall.api.IGenericMethod;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.serialization.IMethodExecution;
import com.adobe.versioncue.wire.genericcall.dto.GenericCallDTO;
import com.adobe.versioncue.wire.genericcall.dto.GenericCallResultDTO;
import com.adobe.versioncue.wire.genericcall.service.GenericService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class GenericCallPlugin extends VCPlugin
{
    public static final String ID = "com.adobe.versioncue.wire.genericcall";

    /**
     * Handle from start, kept so that stop can unregister the service.
     */
    private ServiceRegistration serviceRegistration = null;
    /**
     * Keys come from generateKey and are filled only in start; before that, every lookup misses
     * and throws.
     */
    private Map<String, GenericCall> genericCallMapping;
    
    /**
     * Set by the constructor, not by start, so it refers to the most recently constructed plugin.
     */
    private static GenericCallPlugin instance;

    public GenericCallPlugin() 
    {
        super();
        instance = this;
        genericCallMapping = new HashMap<String, GenericCall>();
    }
    
    public static GenericCallPlugin getInstance()
    {
        return instance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception
    {
        super.start(context);

        Hashtable<String, String> serviceAttributes = new Hashtable<String, String>();
        serviceAttributes.put("serialization.method", "wire.generic_1");
        // The service is registered before the table is filled by registerGenericCalls below.
        serviceRegistration = context.registerService(IMethodExecution.class.getName(),
                new GenericService(), serviceAttributes);
        
        // register generic calls
        registerGenericCalls();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception
    {
        super.stop(context);
        // Unregistration runs after the superclass has stopped the plugin.
        serviceRegistration.unregister();
    }
    
    private void registerGenericCalls()
    {
        IGenericMethod[] methods = GenericCalls.getCalls();
        for (int i = 0; i < methods.length; i++)
        {
            String name = methods[i].getName();
            String namespace = methods[i].getNamespace();
            String className = methods[i].getClassName();
            String bundleIdentifier = methods[i].getBundleIdentifier();
            // HashMap.put replaces any earlier entry with the same key, so for a duplicated
            // namespace and name the last descriptor wins.
            genericCallMapping.put(generateKey(namespace, name), new GenericCall(bundleIdentifier, className));
        }
    }
    
    public GenericCall getRegisteredGenericCall(String namespace, String name) throws IOException
    {
        GenericCall genericCall = genericCallMapping.get(generateKey(namespace, name));
        if (genericCall == null)
        {
            // An unknown pair becomes an IOException naming the key, for example "GenericCall
            // ns#copy not registered".
            throw new IOException("GenericCall " + namespace + "#" + name + " not registered");
        }
        return genericCall;
    }
    
    private String generateKey(String namespace, String name)
    {
        // For example, namespace "ns" and name "copy" give "ns#copy"; a null part is concatenated
        // as the text "null".
        return namespace + "#" + name;
    }
    
    /**
     * Binds one call to the bundle id and class name that implement it; the Class is loaded lazily
     * and cached.
     */
    public static class GenericCall
    {
        private String className;
        private String bundleIdentifier;
        /**
         * Stays null until the first successful load; a failed load leaves it null, so the next
         * call tries again.
         */
        private Class<IGenericCall> loadedClass;
        
        public GenericCall(String bundleIdentifier, String className)
        {
            this.bundleIdentifier = bundleIdentifier;
            this.className = className;
        }
        
        public GenericCallResultDTO execute(IProgressMonitor monitor, GenericCallDTO paramDTO) throws IOException         
        {
            // A new IGenericCall instance runs for every request; only the loaded Class is reused.
            GenericCallResult result = getGenericCall().execute(monitor, paramDTO.getParameters());
            GenericCallStatus status = result.getStatus();
            // A null status counts as success; any severity other than OK passes the status error
            // code through, and success is reported as 0.
            if (status != null && !GenericCallStatus.Severity.OK.equals(status.getSeverity()))
            {
                return new GenericCallResultDTO(result.getStatus().getErrorCode(), result.getResultContainer());
            }
            else
            {
                return new GenericCallResultDTO(0, result.getResultContainer());
            }
        }
        
        private IGenericCall getGenericCall() throws IOException
        {
            Class<IGenericCall> clazz = loadClass();
            try
            {
                // Needs an accessible no-argument constructor; the two reflective failures are
                // rethrown as IOException carrying only their message.
                return clazz.newInstance();
            }
            catch (InstantiationException e)
            {
                throw new IOException(e.getMessage());
            }
            catch (IllegalAccessException e)
            {
                throw new IOException(e.getMessage());
            }
        }
        
        /**
         * The cast to Class<IGenericCall> is not checked here, so a class that does not implement
         * IGenericCall fails only when its instance is returned as IGenericCall.
         */
        @SuppressWarnings("unchecked")
        private Class<IGenericCall> loadClass() throws IOException
        {
            if (loadedClass == null)
            {
                // Looks up the bundle by the identifier from the method descriptor.
                Bundle bundle = Platform.getBundle(bundleIdentifier);
                try
                {
                    // This local shadows the field, which is why the next line assigns through
                    // this.
                    Class<?> loadedClass = bundle.loadClass(className);
                    this.loadedClass = (Class<IGenericCall>)loadedClass;
                }
                catch (ClassNotFoundException e)
                {
                    // A missing class is reported as an IOException naming the class.
                    throw new IOException("Class not found : " + className);
                }             
            }
            return loadedClass;
        }
        
    }

}
