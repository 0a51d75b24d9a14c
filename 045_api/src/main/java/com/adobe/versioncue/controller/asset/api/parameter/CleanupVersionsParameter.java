/*
 * Holds the arguments for pruning an asset's stored versions: the asset, a count limit and a date.
 * validate requires the asset and checks the limit against 0. getNamespaces and getPayload both
 * read the asset identity, so they depend on that check having passed.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

import java.util.Date;

public final class CleanupVersionsParameter extends AbstractControllerParameter implements IListParameter, IControllerParameter
{
    @ParameterTrace
    private final IAssetIdentity assetIdentity;
    @ParameterTrace
    private final int limitNumber;
    /**
     * The date is neither checked nor defaulted and may be null.
     */
    @ParameterTrace
    private final Date date;
    
    public CleanupVersionsParameter(IAssetIdentity assetIdentity, int limitNumber, Date date, ICustomParameter customParameter)
    {
        super(customParameter);
        
        this.assetIdentity = assetIdentity;
        this.limitNumber = limitNumber;
        this.date = date;
    }
    
    public IAssetIdentity getAssetIdentity()
    {
        return assetIdentity;
    }
    
    /**
     * Returns limitNumber, the value checked in validate.
     */
    public int getLimitNo()
    {
        return limitNumber;
    }
    
    public Date getDate()
    {
        return date;
    }
    
    public Object getPayload()
    {
        return assetIdentity;
    }
    
    public String[] getNamespaces()
    {
        // This dereferences assetIdentity, which is safe only after validate has rejected null.
        return new String[] {assetIdentity.getNamespace()};
    }
    
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(assetIdentity, "assetIdentity");
        // The limit is compared with 0 through checkGreaterThan, so a negative count fails here
        // before any cleanup runs. The date gets no check.
        CallContract.checkGreaterThan(limitNumber, 0, "limitNumber");
    }
}
