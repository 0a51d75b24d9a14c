/*
 * Routes a search expression to one of five property handlers: file size, modification date, file
 * name and creation date on asset versions, and check-in comment on changelists. The constructor
 * builds a map from each handler's property name to the handler, plus a supportedProperties array
 * in the same order. executeSearch looks up the handler by criteria name and hands it the raw
 * value, operator and options.
 */
package com.adobe.versioncue.controller.asset.search;

import com.adobe.versioncue.controller.search.ISearchOptions;
import com.adobe.versioncue.controller.search.ISearchProperty;
import com.adobe.versioncue.controller.search.SearchableBase;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.controller.search.properties.SearchPropertyDate;
import com.adobe.versioncue.controller.search.properties.SearchPropertyInteger;
import com.adobe.versioncue.controller.search.properties.SearchPropertyString;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;

import java.util.HashMap;
import java.util.Map;

public class VersionCueSearch extends SearchableBase
{
    private Map<String,PVSearchHandler> handlerMap;
    private ISearchProperty[] supportedProperties=new ISearchProperty[0];

    public VersionCueSearch()
    {
        super(5);

        PVSearchHandler[] handler = new PVSearchHandler[]
        {
                new PVAssetVersionQuery(new SearchPropertyInteger("filesize")),
                new PVAssetVersionQuery(new SearchPropertyDate("datemodified")),
                new PVAssetVersionQuery(new SearchPropertyString("filename")),
                new PVAssetVersionQuery(new SearchPropertyDate("datecreated")),
                new PVChangelistQuery(new SearchPropertyString("checkincomment")),
        };

        // The five property names are all distinct, so no handler overwrites another; if a name
        // were repeated, only the later handler would remain in the map.
        handlerMap=new HashMap();
        supportedProperties=new ISearchProperty[handler.length];
        
        for(int i=0;i<handler.length;i++)
        {
            handlerMap.put(handler[i].getSearchProperty().getName(),handler[i]);
            supportedProperties[i]=handler[i].getSearchProperty();
        }

    }

    protected IVersion[] executeSearch(IProject[] scope,
            SearchExpression searchExp, ISearchOptions options)
            throws ModelException, SearchException
    {
        PVSearchHandler pv=handlerMap.get(searchExp.getCriteriaName());
        
        // Unlike AssetTextSearch, the value is passed without a cast and the handler's array is
        // returned as built, with no duplicate removal. An unknown criteria name gives an empty
        // array.
        if(pv!=null)
        {
            String operator = searchExp.getOperator();            
            return pv.handleAssetVersionProp(scope, searchExp.getValue(), operator, options);
        }
        
        return new IVersion[0];
    }
}
