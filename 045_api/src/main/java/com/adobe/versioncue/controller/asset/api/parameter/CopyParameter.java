/*
 * Describes copying one asset to a destination under a new name, with optional lock tokens for
 * both sides and an overwrite flag. The constructor turns a null token array into a one-element
 * array holding LockToken.NULL and keeps any other array by reference. The getters hand back those
 * same arrays. validate requires the source, the destination and the new name. getNamespaces reads
 * both identities, so it must run only after validate.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public final class CopyParameter extends AbstractControllerParameter implements IListParameter, IControllerParameter
{
    @ParameterTrace
    private final IAssetIdentity sourceIdentity;
    @ParameterTrace
    private final LockToken[] destinationLockTokens;
    @ParameterTrace
    private final IAssetIdentity destinationIdentity;
    @ParameterTrace
    private LockToken[] sourceLockTokens;
    @ParameterTrace
    private final String newDestinationName;
    @ParameterTrace
    private boolean overwrite;
    
    public CopyParameter(
            IAssetIdentity sourceIdentity,
            LockToken[] sourceLockTokens,
            IAssetIdentity destinationIdentity,
            LockToken[] destinationLockTokens,
            String newDestinationName,
            boolean overwrite,
            ICustomParameter customParameter)
    {
        super(customParameter);
        
        this.sourceIdentity = sourceIdentity;
        // Callers always receive an array of at least one element when they pass null. An empty
        // array passed in is kept as is and stays empty.
        this.sourceLockTokens = sourceLockTokens != null ? sourceLockTokens : new LockToken[] {LockToken.NULL};
        this.destinationIdentity = destinationIdentity;
        // The destination tokens follow the same null-to-single-NULL-token rule as the source
        // tokens.
        this.destinationLockTokens = destinationLockTokens != null ? destinationLockTokens : new LockToken[] {LockToken.NULL};
        this.newDestinationName = newDestinationName;
        this.overwrite = overwrite;
    }
    
    /**
     * The source is the payload, not the destination.
     */
    public Object getPayload()
    {
        return sourceIdentity;
    }
    
    public IAssetIdentity getSourceAssetIdentity()
    {
        return sourceIdentity;
    }
    
    public LockToken[] getSourceLockTokens()
    {
        return sourceLockTokens;
    }
    
    public IAssetIdentity getDestinationAssetIdentity()
    {
        return destinationIdentity;
    }
    
    public LockToken[] getDestinationLockTokens()
    {
        return destinationLockTokens;
    }
    
    public String getNewDestinationName()
    {
        return newDestinationName;
    }
    
    public boolean isOverwrite()
    {
        return overwrite;
    }
    
    public String[] getNamespaces()
    {
        // The source namespace comes first and the destination second. When both assets share a
        // namespace, the array holds that name twice.
        return new String[] {sourceIdentity.getNamespace(), destinationIdentity.getNamespace()};
    }
    
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(sourceIdentity, "sourceIdentity");
        CallContract.checkNotNull(destinationIdentity, "destinationIdentity");
        // The name is required even when overwrite is set. Overwrite and the lock tokens are not
        // checked.
        CallContract.checkNotNull(newDestinationName, "newDestinationName");
    }
}
