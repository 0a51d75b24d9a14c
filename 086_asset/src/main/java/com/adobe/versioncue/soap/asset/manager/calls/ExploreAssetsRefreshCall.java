/*
 * Re-explores an asset passed as an ISAsset2 to a fixed depth through ExploreCall.explore, using
 * the configured delete state and chunking. Unlike ExploreAssetCall, it keeps the default null
 * explore predicate and adds no filtering of its own.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public class ExploreAssetsRefreshCall extends ExploreCall {

    private final int depth;

    public ExploreAssetsRefreshCall(IAssetLeafVisitor visitor, ExploreParameter.DeleteState deleteState, int depth,
        boolean enableChunking, ISCustomParameter3 customParameter) {
        super(visitor, enableChunking, deleteState, customParameter);
        this.depth = depth;
    }

    protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
        throws VersionCueException {
        // A null delete state makes explore return an empty array without calling the controller.
        ISoapLeaf[] result = explore(monitor, (ISAsset2) parameter, depth, true);
        return result;
    }

}
