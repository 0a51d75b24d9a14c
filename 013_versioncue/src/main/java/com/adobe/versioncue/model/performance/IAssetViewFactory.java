package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

import java.util.Map;

/**
 * Prefetches the given identities in a single roundtrip. Each section which is
 * filter out will not be fetched, all others will be fetched
 * 
 **/
public interface IAssetViewFactory
{

    /**
     * Prefetches the given identities in a single roundtrip. Each section which
     * is filter out will not be fetched, all others will be fetched
     * 
     * @param identities the identities which should be prefetched
     * @param filterFlags the sections which are interesting. If filters elements
     *   are empty all sections will be fetched
     * @return the fetched data
     */
    public IAssetViewContainer create(IAssetIdentity[] identities, Map<IAssetIdentity, IncomingCacheFlags> incomingCacheFlags,
            String[] filterFlags);

    
    /**
     * Prefetches the given identities in a single roundtrip. Each section which
     * is filter out will not be fetched, all others will be fetched
     * 
     * @param identities the identities which should be prefetched
     * @param filterFlags the sections which are interesting. If filters elements
     *   are empty all sections will be fetched
     * @return the fetched data
     */
    public IAssetViewContainer create(IVersionIdentity[] identities, Map<IVersionIdentity, IncomingCacheFlags> incomingCacheFlags,
            String[] filterFlags);
}
