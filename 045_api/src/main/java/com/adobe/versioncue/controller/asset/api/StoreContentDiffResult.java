package com.adobe.versioncue.controller.asset.api;

import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * @exclude
 * Identify a successful 'Save' operation with an asset identity as an operation
 * result.
 * 
 * 
 */
public final class StoreContentDiffResult extends StoreContentResult{

    
    public StoreContentDiffResult(IAssetIdentity id)
    {
        // Always TYPE_SAVE, the same type StoreContentBlocksResult reports.
        super(TYPE_SAVE,id);
    }
}
