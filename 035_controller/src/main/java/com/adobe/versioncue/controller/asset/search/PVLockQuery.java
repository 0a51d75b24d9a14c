/*
 * Finds assets whose lock owner name matches the prepared value through
 * MetadataFactory.findAssetLocksByOwnerName, and returns the head version of each asset found.
 */
package com.adobe.versioncue.controller.asset.search;

import com.adobe.versioncue.controller.search.ISearchOptions;
import com.adobe.versioncue.controller.search.ISearchProperty;
import com.adobe.versioncue.controller.search.OperatorConverter;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.QueryOperator;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.metadata.MetadataFactory;

/**
 * Wraps a search for a lock object
 */
public class PVLockQuery extends PVSearchHandler
{
    public PVLockQuery(ISearchProperty searchProperty)
    {
        super(searchProperty);
    }

    @Override
    public IVersion[] handleAssetVersionProp(IProject[] scope, Object value,
            String searchOperator, ISearchOptions options)
            throws SearchException, ModelException
    {
        QueryOperator qop = OperatorConverter.convert(searchOperator);
        value = prepareValue(value, searchOperator);       
        
        IAsset[] lres= MetadataFactory.
                 findAssetLocksByOwnerName(scope, qop, value);
        
        
        // The result has one entry per asset, in the order the lookup returned them, and an empty
        // lookup gives an empty array.
        IVersion[] res=new IVersion[lres.length];
        
        for(int i=0;i<lres.length;i++){
            // Every asset found is cast to IVersionableAsset, so an asset of another type would
            // throw ClassCastException here.
            IVersion version = ((IVersionableAsset)lres[i]).getHead();
            res[i]=version; 
        }
                
        return res;
    }
}
