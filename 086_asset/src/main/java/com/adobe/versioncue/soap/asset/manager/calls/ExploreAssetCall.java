/*
 * Explores the contents of an asset passed as an ISAsset2, to a fixed depth, using the shared
 * explore logic of ExploreCall. It adds an explore predicate that drops the start container from
 * the results, so callers get its contents without an entry for the container itself.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter;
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

public class ExploreAssetCall extends ExploreCall {
    private final int depth;

    public ExploreAssetCall(IAssetLeafVisitor visitor, ExploreParameter.DeleteState deleteState, int depth, boolean enableChunking,
        ISCustomParameter3 customParameter) {
        super(visitor, enableChunking, deleteState, customParameter);
        this.depth = depth;
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, Object parameter,
        ICleanUpTask cleanUpTask) throws VersionCueException {
        // preferUri is passed as true, and the cast requires the parameter to be an ISAsset2.
        return explore(monitor, (ISAsset2) parameter, depth, true);
    }

    @Override
    protected IPredicate getExplorePredicate(final ISAsset2 asset, final IAssetIdentity assetIdentity) {
        return new IPredicate() {
            public boolean select(Object o) {
                // Only containers can match; any other object is kept.
                if (o instanceof IAssetContainer) {
                    try {
                        IAssetContainer container = (IAssetContainer) o;
                        // A result is dropped only when both the id and the content cache match,
                        // so a container with the same id but a different content cache is kept.
                        if (container.getId().equals(assetIdentity.getId()))
                            if (container.getContentCache().equals(asset.getContentCache())) {
                                return false; // don't return self
                            }
                    } catch (ModelException e) {
                        // If reading the container fails, the result is kept rather than hidden.
                        return true;
                    }
                }
                return true;
            }
        };
    }

}
