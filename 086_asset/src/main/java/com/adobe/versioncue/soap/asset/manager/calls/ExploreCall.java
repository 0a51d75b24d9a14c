/*
 * Base for explore calls. explore turns an ISAsset2 into an asset identity and packs it into one
 * ExploreParameter together with the depth, the delete state, the subclass predicate, the chunk
 * handler and the custom parameter. It then returns the controller's identities as OK leaves. When
 * chunking is used, createChunkHandler supplies a handler that converts each identity and the
 * final container in the same way. Subclasses decide only the depth, the preferUri flag and,
 * optionally, the predicate.
 */
package com.adobe.versioncue.soap.asset.manager.calls;

import com.adobe.versioncue.controller.asset.api.parameter.ExploreParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.base.chunking.BaseChunkStrategy;
import com.adobe.versioncue.soap.base.chunking.ChunkHandler;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class ExploreCall extends AssetCall {
    /**
     * A null delete state; passing it to the constructor makes every explore call return no
     * results.
     */
    public static final ExploreParameter.DeleteState NOTHING = null;

    private final ExploreParameter.DeleteState deleteState;

    public ExploreCall(IAssetLeafVisitor visitorConverter, boolean enableChunking, ExploreParameter.DeleteState deleteState,
        ISCustomParameter3 customParameter) {
        super(visitorConverter, enableChunking, customParameter);
        this.deleteState = deleteState;
    }


    protected ISoapLeaf[] explore(IProgressMonitor monitor, ISAsset2 sAsset, int depth, boolean preferUri)
        throws VersionCueException {
        if (deleteState == NOTHING) {
            // The monitor is still begun and ended, so it reports a finished task even though the
            // controller is never called.
            monitor.beginTask(null, 1000); // checkstyle: allow mgic number
            monitor.done();
            return new AssetIdentityLeaf[0];
        }

        // The flag passed to createAssetIdentity is true only for DELETED and ALL: ALL gives true,
        // and any other non-null state gives false.
        IAssetIdentity identity = createAssetIdentity(sAsset, deleteState == ExploreParameter.DeleteState.DELETED
                || deleteState == ExploreParameter.DeleteState.ALL, preferUri);

        ExploreParameter parameter = new ExploreParameter(identity, depth, deleteState, getExplorePredicate(sAsset,
                identity), getChunkHandler(), getCustomParameter());

        IAssetIdentity[] result = getAssetController().explore(monitor, parameter);
        return createStatusOK("com.adobe.versioncue.soap.asset", result);
    }

    protected ChunkHandler createChunkHandler(ResultContainer resultContainer, ISoapVisitor visitor) {
        ChunkHandler ch = new ChunkHandler<IAssetIdentity>(resultContainer, visitor) {
            protected ISoapLeaf convert(IAssetIdentity result) {
                // Reuses the non-chunked conversion for a single identity and keeps the first leaf
                // it produces.
                return ExploreCall.this.createStatusOK("com.adobe.versioncue.soap.asset", result)[0];
            }

            protected Object convert(ResultContainer container) {
                // Container conversion runs with a null progress monitor, so it reports no
                // progress to the caller's monitor.
                return ExploreCall.this.convert(ProgressMonitorFactory.getNullProgressMonitor(), container);
            }
        };

        ch.setChunklStrategy(new BaseChunkStrategy());
        return ch;
    }

    /**
     * Returns a predicate that is called for every explore result. If false is
     * returned the result is filtered from the results list.
     * 
     * @return null or the predicate for filtering.
     */
    protected IPredicate getExplorePredicate(final ISAsset2 asset, final IAssetIdentity assetIdentity) {
        return null;
    }

}
