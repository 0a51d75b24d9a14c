/*
 * Answers text searches on file name, check-in comment and lock owner by dispatching on the
 * expression's criteria name to a PVSearchHandler. executeSearch passes the handler the value as a
 * String, with the operator and options, and collects the returned versions in a set. The handler
 * map is static, so every constructor call replaces the map that all instances share.
 */
package com.adobe.versioncue.controller.asset.search;

import com.adobe.versioncue.controller.search.ISearchOptions;
import com.adobe.versioncue.controller.search.SearchableBase;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.controller.search.properties.SearchPropertyString;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AssetTextSearch extends SearchableBase 
{
    public final static String CAT_LOCKOWNER = "lockowner";
    public final static String CAT_FILENAME = "filename";
    public final static String CAT_CHECKINCOMMENT = "checkincomment";

    private static Map pvHandler=null;
    
	public AssetTextSearch()
	{
		super(5);
		
		pvHandler=new HashMap();
		
		pvHandler.put(CAT_FILENAME, new PVAssetVersionQuery(new SearchPropertyString(CAT_FILENAME)));
		pvHandler.put(CAT_CHECKINCOMMENT, new PVChangelistQuery(new SearchPropertyString(CAT_CHECKINCOMMENT)));
		pvHandler.put(CAT_LOCKOWNER, new PVLockQuery(new SearchPropertyString(CAT_LOCKOWNER)));
	}

	/**
	 * An unknown criteria name yields an empty array. A value that is not a String fails the cast
	 * with ClassCastException. Because results pass through a HashSet, duplicates are dropped by
	 * equals and hashCode, and the order of the returned array is not defined.
	 */
	protected IVersion[] executeSearch(IProject[] scope,
            SearchExpression searchExp, ISearchOptions options) throws ModelException, SearchException
    {
	    Set result=new HashSet();
	    
        PVSearchHandler pv=(PVSearchHandler)pvHandler.get(searchExp.getCriteriaName());
        if(pv != null) {
            String val = (String)searchExp.getValue();
            
            IVersion[] handlerRes=pv.handleAssetVersionProp(scope, val, searchExp.getOperator(), options); 
            result.addAll(Arrays.asList(handlerRes)); 
        }
	    
	    IVersion[] tmp=(IVersion[])result.toArray(new IVersion[result.size()]);
    	    
    	return tmp;
    }
}
