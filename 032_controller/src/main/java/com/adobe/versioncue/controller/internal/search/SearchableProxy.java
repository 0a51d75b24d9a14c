/*
 * Defers creation of a searchable until first use. getSearchable builds it once from the
 * configuration element's class attribute and then returns the cached instance, and
 * synchronization keeps concurrent first calls from creating two.
 */
package com.adobe.versioncue.controller.internal.search;

import com.adobe.versioncue.controller.search.ISearchable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Proxy for Searchable implementation.<br>
 * 
 */
public class SearchableProxy
{
    private final IConfigurationElement configElement;
    private ISearchable instance;

    public SearchableProxy(IConfigurationElement ce)
    {
        configElement = ce;
    }
    
    public synchronized ISearchable getSearchable()
    throws CoreException
    {
        if (instance == null)
        {
            instance = (ISearchable) configElement.createExecutableExtension("class");
        }
        
        return instance;
    }
}
