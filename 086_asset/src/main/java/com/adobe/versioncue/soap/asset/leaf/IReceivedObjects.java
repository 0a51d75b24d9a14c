package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.performance.IncomingCacheFlags;

/**
 * Looks up the cache flags for a received object by type, version id and version number.
 */
public interface IReceivedObjects
{
  
    IncomingCacheFlags getReceivedObject(int type, URI versionID, Integer version);

}
