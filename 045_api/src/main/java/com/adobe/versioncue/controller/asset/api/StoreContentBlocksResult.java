package com.adobe.versioncue.controller.asset.api;

import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * @exclude
 * Identify a successful 'Save' operation with an asset identity as an operation
 * result.
 * 
 * 
 */
public final class StoreContentBlocksResult extends StoreContentResult{

    
    public StoreContentBlocksResult(IAssetIdentity id)
    {
        // Always TYPE_SAVE; only the class tells block and diff stores apart.
        super(TYPE_SAVE,id);
    }
}
