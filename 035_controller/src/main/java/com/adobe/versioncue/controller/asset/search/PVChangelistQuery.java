/*
 * Runs a query against changelist data; both search classes register it for the checkincomment
 * property. Like the other handlers, it converts the operator, prepares the value through the
 * shared prepareValue steps, and then delegates.
 */
package com.adobe.versioncue.controller.asset.search;

import com.adobe.versioncue.controller.search.ISearchOptions;
import com.adobe.versioncue.controller.search.ISearchProperty;
import com.adobe.versioncue.controller.search.OperatorConverter;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.QueryOperator;
import com.adobe.versioncue.model.asset.FileAssetFactory;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;

public class PVChangelistQuery extends PVSearchHandler 
{
    public PVChangelistQuery(ISearchProperty searchProperty) 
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
        
        // FileAssetFactory.findFileInChangelist receives the property name as the field together
        // with the include-versions and include-deleted options, and it alone builds the returned
        // versions.
        return FileAssetFactory.findFileInChangelist(scope, qop, value,
                getSearchProperty().getName(), 
                 options.getIncludeVersions(),options.getIncludeDeleted());       
    }
}
