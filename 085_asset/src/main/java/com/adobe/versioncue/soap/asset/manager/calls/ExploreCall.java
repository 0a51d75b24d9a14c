/*
 * Shared base for explore calls. explore maps a SOAP asset and its state flags to an
 * ExploreParameter, runs the asset controller's explore and wraps the identities as OK leaves. The
 * chunk handler comes from createChunkHandler, which converts each identity into a single leaf and
 * whole result containers through this call's convert. Subclasses choose the result filter by
 * overriding getExplorePredicate.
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

public abstract class ExploreCall extends AssetCall
{
    public ExploreCall(final IAssetLeafVisitor visitorConverter, final boolean enableChunking, final ISCustomParameter3 customParameter)
    {
        super(visitorConverter, enableChunking, customParameter);
    }

    protected ISoapLeaf[] explore(final IProgressMonitor monitor, final ISAsset2 sAsset, final int depth,
            final boolean showUndeleted, final boolean showDeleted, final boolean preferUri) throws VersionCueException
    {
        // With neither state requested nothing can match, so the monitor is begun and finished at
        // once and an empty array is returned without calling the controller.
        if (!showUndeleted && !showDeleted)
        {
            monitor.beginTask(null, 1000);
            monitor.done();
            return new AssetIdentityLeaf[0];
        }
        // showDeleted is also passed to identity resolution, together with the URI preference.
        final IAssetIdentity identity = createAssetIdentity(sAsset, showDeleted, preferUri);
        // The predicate receives both the SOAP asset and its resolved identity, so subclasses can
        // compare cache and id.
        final ExploreParameter parameter = new ExploreParameter(identity, depth, convertToStateFilter(showUndeleted, showDeleted),
                        getExplorePredicate(sAsset, identity), getChunkHandler(), getCustomParameter());
        final IAssetIdentity[] result = getAssetController().explore(monitor, parameter);
        return createStatusOK("com.adobe.versioncue.soap.asset", result);
    }

    @Override
    protected ChunkHandler createChunkHandler(final ResultContainer resultContainer, final ISoapVisitor visitor)
    {

        final ChunkHandler chh = new ChunkHandler<IAssetIdentity>(resultContainer, visitor)
        {
            @Override
            protected ISoapLeaf convert(final IAssetIdentity result)
            {
                // Wrapping one identity gives a one-element array, so its first element is the
                // leaf for that result.
                return ExploreCall.this.createStatusOK("com.adobe.versioncue.soap.asset", result)[0];
            }

            @Override
            protected Object convert(final ResultContainer container)
            {
                // No caller monitor is reachable inside the handler, so a null progress monitor is
                // used for container conversion.
                return ExploreCall.this.convert(ProgressMonitorFactory.getNullProgressMonitor(), container);
            }
        };
        // Each handler gets its own BaseChunkStrategy instance.
        chh.setChunklStrategy(new BaseChunkStrategy());
        return chh;
    }

    /**
     * Returning null applies no filter; ExploreAssetCall overrides this to drop the explored
     * container.
     */
    protected IPredicate getExplorePredicate(final ISAsset2 asset, final IAssetIdentity assetIdentity)
    {
        return null; //by default add no filter
    }

}
