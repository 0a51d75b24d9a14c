/*
 * Rewrites the asset ids inside an auto-repair links snapshot held on an asset version property,
 * using a map from old to new asset ids, while asset-level properties pass through unchanged. Only
 * the one property name in SUPPORTED is handled. The snapshot is edited in place and then set back
 * on the property.
 */
package com.adobe.versioncue.controller.backup.link;

import com.adobe.versioncue.controller.backup.IPropertyConverterVC2;
import com.adobe.versioncue.controller.internal.link.AutoRepairSnapshot;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.internal.asset.AssetProperty;
import com.adobe.versioncue.model.internal.asset.AssetVersionProperty;

import java.util.Iterator;
import java.util.Map;

public class AutoRepairSnapshotConverterVC2 implements IPropertyConverterVC2
{
    /**
     * This is the single property name this converter claims, and supportedProperties hands out
     * this same array instance.
     */
    private static final String[] SUPPORTED = new String[]
        {
            "com.adobe.versioncue.controller.link.autoRepaitLinksSnapshot"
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
        // Values of any other type, including null, are left as they are.
        if (!(obj instanceof AutoRepairSnapshot))
        {
            return;
        }
        
        AutoRepairSnapshot snapshot = (AutoRepairSnapshot) obj;
        // An empty snapshot has no ids to remap, so the property is not rewritten.
        if (snapshot.isEmpty())
        {
            return;
        }

        for (final Iterator idIt = snapshot.idIterator(); idIt.hasNext();)
        {
            Integer oldId = (Integer)idIt.next();
            String file = snapshot.getUriInFile(oldId);
            // An old id absent from assetIdMap yields a null newID, which is still passed on to
            // putUriInFile.
            Integer newID = (Integer) assetIdMap.get(oldId);
            snapshot.putUriInFile(newID, file);            
        }
        
        // The value is set back on the property so the edited snapshot is stored there.
        property.setValue(snapshot);
        
    }
}
