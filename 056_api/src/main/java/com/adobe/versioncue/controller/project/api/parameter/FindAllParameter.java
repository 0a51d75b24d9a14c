/*
 * Carries the arguments for listing projects: the namespace prefixes to search, whether disabled
 * projects count, and optional paging values. The two shorter constructors delegate to the
 * three-argument one with the single namespace "com.adobe.versioncue" and includeDisabled false.
 * Only the paging constructor sets offset and limit, after that delegation.
 */
package com.adobe.versioncue.controller.project.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

/**
 * Controller parameter
 */
public final class FindAllParameter extends AbstractControllerParameter implements IControllerParameter 
{

    private String  [] namespaces;
    private boolean includeDisabled;
    /**
     * Integer.MIN_VALUE marks offset and limit as not given; it stays whenever a constructor other
     * than the paging one is used.
     */
    private int       offset             = Integer.MIN_VALUE;
    private int       limit              = Integer.MIN_VALUE;


    /**
     * Constructor
     * 
     * @param customParams
     */
    public FindAllParameter(ICustomParameter customParams)
    {
        this(new String[] { "com.adobe.versioncue"}, customParams, false);
    }

    /**
     * Constructor
     * 
     * @param customParams
     * @param offset 
     * @param limit 
     */
    public FindAllParameter(ICustomParameter customParams, int offset, int limit)
    {
        this(new String[] { "com.adobe.versioncue"}, customParams, false);
        // Set after delegation because the three-argument constructor has no paging parameters.
        this.offset = offset;
        this.limit  = limit; 
    }
    
    /**
     * Constructor
     * 
     * @param namespaces Namespace prefix
     * @param customParams
     * @param includeDisabled
     */
    public FindAllParameter(String[] namespaces, ICustomParameter customParams, boolean includeDisabled)
    {
        super(customParams);
        // The caller's array is stored without copying, and getNamespaces hands back that same
        // array.
        this.namespaces = namespaces;
        this.includeDisabled = includeDisabled;
    }

    /**
     * @see IControllerParameter#getNamespaces()
     * @return String[]
     */
    @Override
    public String[] getNamespaces()
    {
        return this.namespaces;
    }

    /**
     * Include disabled projects?
     * 
     * @return boolean
     */
    public boolean includeDisabled()
    {
        return this.includeDisabled;
    }

    /**
     * @see IControllerParameter#validate()
     */
    @Override
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(namespaces, "namespaces");
    }
    
    public int getOffset()
    {
        // Returns Integer.MIN_VALUE unless the paging constructor supplied a value; limit behaves
        // the same way.
        return this.offset;
    }
    
    public int getLimit()
    {
        return this.limit;
    }
    
}
