package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.ModelException;

/**
 * Is responsible to fetch a section of the AssetView
 * 
 **/
public interface ISectionFetcher
{
    /** 
     * Lowest priority for fetchers contributed by extensions
     */
    int EXTENSION_PRIORITIY_BASE = 100;
    
    /**
     * Priority if the fetcher is interested on the fetch. Small number is
     * processed first.
     * 
     * All extensions which build on this included fetchers should begin with
     * EXTENSION_PRIORITIY_BASE to guarantee a proper ordering of fetchers.
     * 
     */
    public int getPriority();

    /**
     * Name of the fetcher.
     * 
     * @return the name of the fetcher
     */
    public String getName();

    /**
     * Merges the information which are known by one fetcher into the
     * given container.
     * 
     * So if an information is NULL or NaN etc the fetcher may updates the information
     * in the container
     * 
     * @param container
     * @throws ModelException
     */
    public void fetch(AssetViewContainer container) throws ModelException;
}
