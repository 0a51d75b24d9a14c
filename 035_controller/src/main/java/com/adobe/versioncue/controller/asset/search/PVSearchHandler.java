/*
 * Base for handlers that each run a query on one search property and return matching versions. A
 * subclass implements handleAssetVersionProp and calls prepareValue with the ISearchProperty given
 * at construction. That property also supplies the field name for the query and the key
 * VersionCueSearch uses to map criteria to handlers.
 */
package com.adobe.versioncue.controller.asset.search;

import com.adobe.versioncue.controller.search.ISearchOptions;
import com.adobe.versioncue.controller.search.ISearchProperty;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;

/**
 * This object is responsible to execute a search query on an Asset property and to return the matching versions 
  */
public abstract class PVSearchHandler
{
    private ISearchProperty searchProperty;

    public PVSearchHandler(ISearchProperty searchProperty)
    {
        this.searchProperty = searchProperty;
    }
    public abstract IVersion[] handleAssetVersionProp(IProject[] scope, Object value, String searchOperator, ISearchOptions options) throws SearchException, ModelException;
    
    public ISearchProperty getSearchProperty()
    {
        return searchProperty;
    }
    
    /**
     * The order is fixed. The operator is checked against the property first, then the value's
     * type is validated and may be replaced, then the value is escaped, and only then are
     * wildcards added, so escapeValue never sees the added wildcards. A SearchException from any
     * step propagates to the caller.
     */
    protected Object prepareValue(Object value,String searchOperator)throws SearchException
    {
        ISearchProperty searchProp=getSearchProperty();      
        searchProp.validateOperator(searchOperator,searchProp.getName()); 
        
        value=searchProp.validateValueType(value);         

        value=searchProp.escapeValue(value, searchOperator);//throws SearchException if necessary
        value=searchProp.addWildCards(value, searchOperator);
        
        return value;
    }
}
