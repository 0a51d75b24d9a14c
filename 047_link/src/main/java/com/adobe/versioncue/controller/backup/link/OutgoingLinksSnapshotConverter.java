/*
 * Remaps destination asset ids in an outgoing links snapshot found on asset version properties,
 * looking each one up through the IIdMapper under its "AssetId" category. Every URI key keeps its
 * entry, while the id stored under it is replaced by the mapped one. Asset properties, and any
 * value that is not a non-empty snapshot, are returned as given, so the caller can always store
 * the return value.
 */
package com.adobe.versioncue.controller.backup.link;

import com.adobe.versioncue.controller.backup.IPropertyConverter;
import com.adobe.versioncue.controller.internal.backup.helper.IIdMapper;
import com.adobe.versioncue.controller.internal.link.OutgoingLinksSnapshot;

import java.util.Iterator;

public class OutgoingLinksSnapshotConverter implements IPropertyConverter
{
    private static final String[] SUPPORTED = new String[]
        {
            "com.adobe.versioncue.controller.link.outgoingLinksSnapshot"
        };

    public String[] supportedProperties()
    {
        return SUPPORTED;
    }

    public Object convertAssetProperty(String type,
                                       Integer assetId,
                                       Object value,
                                       IIdMapper mapper)
    {
        // Asset-level values get no id translation here.
        return value;
    }
    
    public Object convertAssetVersionProperty(String type,
                                              Integer assetVersionId,
                                              Object value,
                                              IIdMapper mapper)
    {
        if (!(value instanceof OutgoingLinksSnapshot))
        {
            return value;
        }
        
        OutgoingLinksSnapshot snapshot = (OutgoingLinksSnapshot) value;
        if (snapshot.isEmpty())
        {
            return value;
        }
        
        // The loop walks the URI keys and swaps each key's destination id for its mapped
        // counterpart.
        for (final Iterator uriIt = snapshot.uriIterator(); uriIt.hasNext();)
        {
            String destId = (String) uriIt.next();
            Integer newId = mapper.getNewId("AssetId",
                                            snapshot.getDestinationId(destId));
            snapshot.putDestinationId(destId, newId);
        }
        
        // The same snapshot object, now edited in place, is returned.
        return snapshot;
    }
}
