/*
 * Plugin activator that registers three search services under the IMethodExecution interface, each
 * tagged with its own "serialization.method" value: criteria, search and result paging. One
 * attribute table is reused, and its single key is overwritten before each registration. stop
 * stops the superclass and then unregisters the handle held in serviceRegistration.
 */
package com.adobe.versioncue.wire.search;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.serialization.IMethodExecution;
import com.adobe.versioncue.wire.search.service.GetResultPagingService;
import com.adobe.versioncue.wire.search.service.GetSearchCriteriaService;
import com.adobe.versioncue.wire.search.service.SearchService;

import java.util.Hashtable;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Plugin
 */
public class SearchPlugin extends VCPlugin
{
    public static final String ID = "com.adobe.versioncue.wire.search";

    /**
     * Reassigned by each of the three registrations in start, so it holds the last one.
     */
    private ServiceRegistration serviceRegistration = null;
    
    /**
     * Set by the constructor, so it refers to the most recently constructed plugin.
     */
    private static SearchPlugin instance;

    public SearchPlugin() 
    {
        super();
        instance = this;
    }
    
    public static SearchPlugin getInstance()
    {
        return instance;
    }
    
    /** 
     * {@inheritDoc}
     */
    public void start(BundleContext context) throws Exception
    {
        super.start(context);

        // One table serves all three registrations; put replaces the value under the same key each
        // time.
        Hashtable<String, String> serviceAttributes = new Hashtable<String, String>();
        // get search criteria
        serviceAttributes.put("serialization.method", "wire.search.criteria_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(),
                new GetSearchCriteriaService(), serviceAttributes);
        
        // search
        serviceAttributes.put("serialization.method", "wire.search.search_1");
        serviceRegistration = context.registerService(IMethodExecution.class.getName(),
                new SearchService(), serviceAttributes);
        
        // get result paging
        serviceAttributes.put("serialization.method", "wire.search.resultpaging_1");
        // After this call serviceRegistration holds the result-paging registration, which is the
        // one stop unregisters.
        serviceRegistration = context.registerService(IMethodExecution.class.getName(),
                new GetResultPagingService(), serviceAttributes);
        

    }

    /** 
     * {@inheritDoc}
     */
    public void stop(BundleContext context) throws Exception
    {
        super.stop(context);
        // Runs after the superclass has stopped the plugin.
        serviceRegistration.unregister();
    }

}
