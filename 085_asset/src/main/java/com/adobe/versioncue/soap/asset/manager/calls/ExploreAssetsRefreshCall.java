/*
 * Explores one asset with the given depth and state flags through ExploreCall, with URI preference
 * on. It keeps the default null predicate, so unlike ExploreAssetCall the explored container
 * itself is not filtered out of the results.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public class ExploreAssetsRefreshCall extends ExploreCall
{
    private final boolean   showDeleted;
    private final int       depth;
    private final boolean   showUndeleted;

    public ExploreAssetsRefreshCall(final IAssetLeafVisitor visitor, final boolean showDeleted, final boolean showUndeleted,
            final int depth, final boolean enableChunking, final ISCustomParameter3 customParameter)
    {
        super(visitor, enableChunking, customParameter);
        this.showDeleted = showDeleted;
        this.showUndeleted = showUndeleted;
        this.depth = depth;
    }

    @Override
    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask)
                    throws VersionCueException
    {
        // Both flags false yields an empty array without a controller call.
        final ISoapLeaf[] result = explore(monitor, (ISAsset2)parameter, depth, showUndeleted, showDeleted, true);
        return result;
    }

}
