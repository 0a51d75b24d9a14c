/*
 * Describes a request to walk an asset tree from one root identity, down a given depth, filtered
 * by delete state and by an optional predicate. The routing namespace and the root identity come
 * from the same object, so that object must be non-null, which validate checks. The first public
 * constructor delegates to the second with no predicate. Only the third constructor stores a chunk
 * handler; the other two leave it null. getExplorePredicate never returns null and fills in an
 * accept-all predicate on first use.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IChunkHandler;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public final class ExploreParameter extends AbstractControllerParameter implements IControllerParameter
{
    /**
     * Traced under the label "deleteState" rather than its field name; not final, but no setter is
     * shown, so it keeps its constructor value.
     */
    @ParameterTrace(label="deleteState")
    private DeleteState stateFilter;
    @ParameterTrace
    private final int depth;
    @ParameterTrace
    private final IAssetIdentity assetIdentity;

    /**
     * May be null from the constructors; read it through getExplorePredicate, which replaces null
     * with a shared accept-all predicate.
     */
    private IPredicate explorePredicate;
    /**
     * Null unless the six-argument constructor was used; callers must handle a null handler.
     */
    private IChunkHandler<IAssetIdentity> chunkHandler;

    public static enum DeleteState
    {
        NOTDELETED,DELETED,ALL;
    }


    public ExploreParameter(IAssetIdentity assetIdentity, int depth, DeleteState stateFilter,
                            ICustomParameter customParameter)
    {
        // Passes null as the predicate, so getExplorePredicate will later supply the accept-all
        // default.
        this(assetIdentity, depth, stateFilter, null, customParameter);
    }

    public ExploreParameter(IAssetIdentity assetIdentity,
                            int depth, DeleteState stateFilter, IPredicate explorePredicate, ICustomParameter customParameter)
    {
        super(customParameter);
        this.assetIdentity = assetIdentity;
        this.depth = depth;
        this.stateFilter = stateFilter;
        this.explorePredicate = explorePredicate;
    }

    public ExploreParameter(IAssetIdentity assetIdentity,
                            int depth, DeleteState stateFilter, IPredicate explorePredicate, IChunkHandler<IAssetIdentity> chunkHandler, ICustomParameter customParameter)
    {
        super(customParameter);
        this.assetIdentity = assetIdentity;
        this.depth = depth;
        this.stateFilter = stateFilter;
        this.explorePredicate = explorePredicate;
        this.chunkHandler = chunkHandler;
    }

    /**
     * Dereferences assetIdentity, so call validate first or a null identity fails here.
     */
    public String[] getNamespaces()
    {
        return new String[] { assetIdentity.getNamespace() };
    }

    public IAssetIdentity getAssetIdentity()
    {
        return this.assetIdentity;
    }

    public DeleteState getDeleteStateFilter()
    {
        return this.stateFilter;
    }

    public int getDepth()
    {
        return this.depth;
    }

    /**
     * Depth and the predicate are not checked; any int depth is accepted.
     */
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(this.assetIdentity, "assetIdentity");
        CallContract.checkNotNull(this.stateFilter, "stateFilter");
    }

    /**
     * Lazily assigns the accept-all predicate to the field, so later calls return that same
     * instance instead of creating a new one each time.
     */
    public IPredicate getExplorePredicate()
    {
        return explorePredicate == null ? explorePredicate = new IPredicate()
        {
            public boolean select(Object object)
            {
                return true;
            }
        } : explorePredicate;
    }

    public IChunkHandler<IAssetIdentity> getChunkHandler()
    {
        return chunkHandler;
    }

}
