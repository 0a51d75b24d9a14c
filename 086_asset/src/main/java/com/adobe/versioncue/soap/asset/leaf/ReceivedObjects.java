/*
 * Records which cache flags the client sent with each received asset, and looks them up later by
 * model ID, revision and URI. addSAsset keys each asset by its global ID string, with "_" and the
 * revision appended for versioned assets, or by a normalized URI string when there is no global
 * ID. getReceivedObject tries those keys in turn and returns a shared empty flag set instead of
 * null.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.performance.CacheFlag;
import com.adobe.versioncue.model.performance.IncomingCacheFlags;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasicVersionedAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ReceivedObjects implements IReceivedObjects
{
    /**
     * One empty flag set shared by every lookup miss, and also stored in the map as a miss marker,
     * so a change to it would show in all misses.
     */
    private static final IncomingCacheFlags          NULL       =
                                                                        new IncomingCacheFlags();

    /**
     * Keys are strings: a global ID, a global ID plus "_" plus a revision, or a URI whose path is
     * forced to file form; values are the flags sent for that asset.
     */
    private Map<Object, IncomingCacheFlags> receivedObjectsMap =
                                                                        new HashMap<Object, IncomingCacheFlags>();

    
    public ReceivedObjects()
    {
    }

    public ReceivedObjects(ISAsset2 sasset)
    {
        this();
        this.addSAsset(sasset);
    }

    public ReceivedObjects(ISAsset2[] sassets)
    {
        this();
        // A null array leaves the map empty, and null elements are skipped inside addSAsset.
        if (sassets != null)
            for (int i = 0; i < sassets.length; i++)
                this.addSAsset(sassets[i]);
    }

    public void addSAsset(ISAsset2 sasset)
    {
        if (sasset == null)
            return;

        // Add asset by global ID if it has one, otherwise by its URI.
        Object globalId = UUIDutils.getIdFromGlobalId(sasset
                .getStructureCache());
        // Without a global ID the asset is keyed by its URI in the else branch.
        if (globalId != null)
        {
            // The map is keyed by the String form of the global ID,
            // suffixed with the revision number for versioned assets.
            Object key = globalId.toString();
            
            int revnum = getAssetVersionNumber(sasset);
            // A revision of 0 keeps the bare ID as the key; for example ID 42 with revision 3
            // gives "42_3", with revision 0 just "42".
            if (revnum > 0)            	
            	key = key.toString() + '_' + revnum;          

            IncomingCacheFlags filter = new IncomingCacheFlags();
            filter.setBasicCache(CacheFlag.valueOf(sasset.getBasicCache()));
            filter
                    .setContentCache(CacheFlag.valueOf(sasset.getContentCache()));
            filter.setMetadataCache(CacheFlag
                    .valueOf(sasset.getMetadataCache()));
            filter.setIconCache(CacheFlag.valueOf(sasset.getIconCache()));
            filter.setXmpCache(CacheFlag.valueOf(sasset.getXmpCache()));
            filter.setThumbnailCache(CacheFlag.valueOf(sasset
                    .getThumbnailCache()));
            filter.setVersionMetadataCache(CacheFlag.valueOf(sasset
                            .getVersionmetadataCache()));
            // Put in map using globalId String as key.
            Object prevFilter = receivedObjectsMap.put(key.toString(), filter);
            // The put has already replaced the earlier flags, so the map keeps the newer entry
            // when this throws.
            if (prevFilter != null)
                throw new VersionCueRuntimeException(new Status(
                        "com.adobe.versioncue.soap.asset",
                        IStatus.ERROR, -1,
                        "Trying to put non identifying object in Received Objects"));

        }
        else
        {
            try
            {
                String suri = sasset.getUri();
                // Only UnsupportedEncodingException is caught below, so a missing URI reaches the
                // caller as IllegalArgumentException.
                if (suri == null)
                    throw new IllegalArgumentException();
                IncomingCacheFlags filter = new IncomingCacheFlags();
                filter.setBasicCache(CacheFlag.valueOf(sasset.getBasicCache()));
                filter.setContentCache(CacheFlag.valueOf(sasset
                        .getContentCache()));
                filter.setMetadataCache(CacheFlag.valueOf(sasset
                        .getMetadataCache()));
                filter.setIconCache(CacheFlag.valueOf(sasset.getIconCache()));
                filter.setXmpCache(CacheFlag.valueOf(sasset.getXmpCache()));
                filter.setThumbnailCache(CacheFlag.valueOf(sasset
                        .getThumbnailCache()));
                filter.setVersionMetadataCache(CacheFlag
                        .valueOf(sasset.getVersionmetadataCache()));
                // If the encoding is rejected, the empty catch means the asset is simply not
                // recorded.
                URI uri = URI.newInstance(suri, "UTF8", true);
                // Put in map using URI String as key.
                Object prevFilter = receivedObjectsMap.put(uri.replacePath(
                		uri.getPath().forcePathToFile()).toString(false), filter);
                if (prevFilter != null)
                    throw new VersionCueRuntimeException(new Status(
                            "com.adobe.versioncue.soap.asset",
                            IStatus.ERROR, -1,
                            "Trying to put non identifying object in Received Objects"));
            }
            catch (UnsupportedEncodingException e)
            {
                // should not happen
            }
        }
    }
    
    /**
     * Gives the revision from a versioned asset's basic category, or 0 when the asset is
     * unversioned or has no basic category.
     */
    private int getAssetVersionNumber(ISAsset2 asset)
    {
    	int version = 0;
    	if( asset instanceof ISVersionedAsset2 )
    	{
    		ISCategoryBasicVersionedAsset2 cbasic = (ISCategoryBasicVersionedAsset2)((ISVersionedAsset2)asset).getCbasic();
    		if( cbasic != null )
    			version = cbasic.getRevnum();
    	}
    	
    	return version;
    }

    /**
     * Looks up "mID_revnum", then plain "mID", then the normalized URI; mID only matches when its
     * decimal form equals the stored global ID string. For example, mID 42 with revision 3 tries
     * "42_3", then "42", then the URI.
     */
    public IncomingCacheFlags getReceivedObject(int mID, URI uri,
            Integer revnum)
    {
        IncomingCacheFlags result = null;
        String key = Integer.toString(mID);
        if( revnum != null )
        	key = key + '_' + revnum.toString();
        result = receivedObjectsMap.get(key);
        if (result == null)
        {
        	// A versioned lookup falls back to the entry stored without a revision.
        	if( revnum != null )
        		result = receivedObjectsMap.get(Integer.toString(mID));

        	if( result == null )
        	{
        		result = receivedObjectsMap.get(uri.replacePath(
        				uri.getPath().forcePathToFile()).toString(false));
        		// Caches the URI result, or the empty marker, under the plain ID, so later calls
        		// for this ID stop at that key, whatever revision they ask for.
        		receivedObjectsMap.put(Integer.toString(mID),
        				(result != null) ? result : NULL);
        	}
        }
        // Callers never get null; a miss yields the shared empty flags.
        return (result != null) ? result : NULL;
    }
}
