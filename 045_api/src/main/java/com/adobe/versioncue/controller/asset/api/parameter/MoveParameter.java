package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

/**
 * Moves one asset to a destination under a new name. Lock tokens are optional on both sides, as is
 * a list of assets taken into account for link updates.
 */
public final class MoveParameter extends AbstractControllerParameter implements IListParameter, IControllerParameter
{
    //--------------------------------------------------------------------------------------------
    // Implementation variables

    @ParameterTrace
    private IAssetIdentity sourceIdentity;
    @ParameterTrace
    private IAssetIdentity destinationIdentity;
    @ParameterTrace
    private String newDestinationName;
    @ParameterTrace
    private LockToken[] sourceLockToken;
    @ParameterTrace
    private LockToken[] destinationLockToken;
    @ParameterTrace
    private boolean overwrite;
    @ParameterTrace
    private IAssetIdentity[] linkUpdateAssets;
    @ParameterTrace
    private boolean inclOrExclAssetsForLinkupdate;
    //--------------------------------------------------------------------------------------------
    // Constructor

    /**
     * Constructs a new instance of MoveParameter without assets for link update.
     *
     * @param sourceAsset fully defined source asset
     * @param sourceLockTokens source locks
     * @param destinationAsset destination identity
     * @param destinationLockTokens destination locks
     * @param newDestinationName the new name of the asset at the new location
     * @param overwrite running in overwrite mode
     * @param customParameter the custom parameter
     */
    public MoveParameter(IAssetIdentity sourceAsset, LockToken[] sourceLockTokens, IAssetIdentity destinationAsset, LockToken[] destinationLockTokens, String newDestinationName, boolean overwrite, ICustomParameter customParameter)
    {
        // Passes false for the include/exclude flag and null for the link-update assets.
        this(sourceAsset, sourceLockTokens, destinationAsset, destinationLockTokens, newDestinationName, overwrite, false, null, customParameter);
    }

    /**
     * Argument order differs from field order: source identity and tokens, then destination
     * identity and tokens, then the new name. The two token arrays share a type, so swapping them
     * still compiles. All arrays are kept by reference, not copied.
     */
    public MoveParameter(IAssetIdentity sourceIdentity, LockToken[] sourceLockTokens, IAssetIdentity destinationIdentity, LockToken[] destinationLockTokens, String newDestinationName,
        boolean overwrite, boolean inclOrExclAssetsForLinkupdate, IAssetIdentity[] linkUpdateAssets, ICustomParameter customParameter)
    {
        super(customParameter);
        this.destinationLockToken = destinationLockTokens;
        this.newDestinationName = newDestinationName;
        this.overwrite = overwrite;
        this.sourceLockToken = sourceLockTokens;
        this.destinationIdentity = destinationIdentity;
        this.sourceIdentity = sourceIdentity;
        this.inclOrExclAssetsForLinkupdate = inclOrExclAssetsForLinkupdate;
        this.linkUpdateAssets = linkUpdateAssets;
    }


    //--------------------------------------------------------------------------------------------
    // Public methods

    /**
     * Returns the asset that should be moved.
     */
     public IAssetIdentity getSourceAssetIdentity()
     {
         return sourceIdentity;
     }
     
    /**
     * Returns the destination of the move.
     *
     * @return the destination asset identity
     */
    public IAssetIdentity getDestinationAssetIdentity()
    {
        return this.destinationIdentity;
    }

    /**
     * This returns the optional lock token which allows the modification on the destination.
     *
     * @return the lock token for destination
     */
    public LockToken[] getDestinationLockToken()
    {
        return this.destinationLockToken;
    }

    /**
     * Returns the new name of the asset at the new location.
     *
     * @return the new filename for this move
     */
    public String getNewDestinationName()
    {
        return this.newDestinationName;
    }

    /**
     * Returns the overwrite property of this move parameter.
     *
     * @return the overwrite property
     */
    public boolean isOverwrite()
    {
        return this.overwrite;
    }

    /**
     * This method returns the lock tokens for the source.
     *
     * @return the lock token for the source folder, can be null
     */
    public LockToken[] getSourceLockToken()
    {
    	return this.sourceLockToken;
    }
    
    /**
     * Null when built with the shorter constructor.
     */
    public IAssetIdentity[] getAssetsForLinkupdate()
    {
    	return this.linkUpdateAssets;
    }

    /**
     * False when built with the shorter constructor.
     */
    public boolean getInclOrExclAssetsForLinkupdate()
    {
    	return this.inclOrExclAssetsForLinkupdate;
    }

    //--------------------------------------------------------------------------------------------
    // IControllerParameter Interface

    public Object getPayload()
    {
        // The source asset is the list payload.
        return sourceIdentity;
    }

    public String[] getNamespaces()
    {
        // Source namespace first, then destination. Both are returned even when equal, which gives
        // a duplicate entry. Throws NullPointerException if either identity is null, a case
        // validate rejects.
        return new String[] { sourceIdentity.getNamespace(), destinationIdentity.getNamespace() };
    }

    public void validate() throws IllegalArgumentException
    {
         // Lock-token arrays and link-update assets may be null. The new name must be non-null but
         // may be empty.
         CallContract.checkNotNull(sourceIdentity, "sourceIdentity");
         CallContract.checkNotNull(destinationIdentity, "destinationIdentity");
         CallContract.checkNotNull(newDestinationName, "newDestinationName");
    }
}
