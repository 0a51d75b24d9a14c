/*
 * Remaps destination asset ids in an outgoing links snapshot stored on an asset version property,
 * using a map from old to new asset ids. It works like the IIdMapper-based converter but reads the
 * value from the property and writes the edited snapshot back with setValue instead of returning
 * it. Asset properties, non-snapshot values and empty snapshots are left untouched.
 */
package com.adobe.versioncue.controller.backup.link;

import com.adobe.versioncue.controller.backup.IPropertyConverterVC2;
import com.adobe.versioncue.controller.internal.link.OutgoingLinksSnapshot;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.internal.asset.AssetProperty;
import com.adobe.versioncue.model.internal.asset.AssetVersionProperty;

import java.util.Iterator;
import java.util.Map;

public class OutgoingLinksSnapshotConverterVC2 implements IPropertyConverterVC2
{
    private static final String[] SUPPORTED = new String[]
        {
            "com.adobe.versioncue.controller.link.outgoingLinksSnapshot"
        };

    public String[] supportedProperties()
    {
        return SUPPORTED;
    }

    public void convertAssetProperty(AssetProperty property,
                                     Map assetIdMap) throws VersionCueException
    {
        // do nothing
    }
    
    public void convertAssetVersionProperty(AssetVersionProperty property,
                                            Map assetIdMap) throws VersionCueException
    {
        Object obj = property.getValue();
        // A null value also fails this check and returns early.
        if (!(obj instanceof OutgoingLinksSnapshot))
        {
            return;
        }
        
        OutgoingLinksSnapshot snapshot = (OutgoingLinksSnapshot) obj;
        if (snapshot.isEmpty())
        {
            return;
        }
        
        for (final Iterator uriIt = snapshot.uriIterator(); uriIt.hasNext();)
        {
            String destId = (String) uriIt.next();
            Integer oldId = snapshot.getDestinationId(destId);
            // An old id missing from assetIdMap gives a null newID, which is still passed to
            // putDestinationId under the same URI key.
            Integer newID = (Integer) assetIdMap.get(oldId);
            snapshot.putDestinationId(destId, newID);
        }
        
        // Setting the value back records the in-place edits on the property itself.
        property.setValue(snapshot);
    }
}
