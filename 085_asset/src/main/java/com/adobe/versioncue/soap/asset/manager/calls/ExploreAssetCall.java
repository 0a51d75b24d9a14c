/*
 * Explores one asset through the shared ExploreCall logic, with URI preference switched on and
 * this call's depth and state flags. It adds a predicate that leaves out the explored container
 * itself when that container lies in the content cache the client asked for. Non-container
 * objects, other containers and containers whose model lookup fails are all kept.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public class ExploreAssetCall extends ExploreCall
{
    /**
     * If both this and showUndeleted are false, explore returns an empty result without contacting
     * the controller.
     */
    private final boolean   showDeleted;
    /**
     * Passed unchanged into the ExploreParameter.
     */
    private final int       depth;
    private final boolean   showUndeleted;

    public ExploreAssetCall(final IAssetLeafVisitor visitor, final boolean showDeleted, final boolean showUndeleted, final int depth,
            final boolean enableChunking, final ISCustomParameter3 customParameter)
    {
        super(visitor, enableChunking, customParameter);
        this.showDeleted = showDeleted;
        this.depth = depth;
        this.showUndeleted = showUndeleted;
    }

    @Override
    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask)
                    throws VersionCueException
    {
        return explore(monitor, (ISAsset2)parameter, depth, showUndeleted, showDeleted, true);
    }

    @Override
    protected IPredicate getExplorePredicate(final ISAsset2 asset, final IAssetIdentity assetIdentity)
    {
        final IPredicate predicate = new IPredicate()
        {

            @Override
            public boolean select(final Object o)
            {
                // Only containers are tested; every other object is selected.
                if (o instanceof IAssetContainer)
                {
                    try
                    {
                        final IAssetContainer container = (IAssetContainer) o;

                        // skip the explored container itself when it is in the requested content cache
                        if (!container.getId().equals(assetIdentity.getId())
                                        || !container.getContentCache().equals(asset.getContentCache()))
                        {
                            return true;
                        }
                        return false;
                    }
                    catch (final ModelException e)
                    {
                        // A container whose id or cache cannot be read is kept rather than
                        // dropped.
                        return true;
                    }
                }
                return true;
            }
        };
        return predicate;
    }

}
