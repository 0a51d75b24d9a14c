/*
 * Shared base for the search calls: it fetches the search controller and turns a flat list of
 * matched version identities into one result leaf per asset. createSearchResult passes each
 * identity to addToVersionMap. That method keeps a map keyed by asset id, so repeated hits on one
 * asset only add version numbers to the leaf created on first sight. The nested SearchResult pairs
 * an asset with a set of version numbers and adapts to a model object or a one-element
 * model-object array.
 */
package com.adobe.versioncue.soap.search.version2.manager.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.search.api.ISearchController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.asset.manager.calls.AssetCall;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.search.component.ISearchResult;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;
import com.adobe.versioncue.soap.search.leaf.SearchResultLeaf;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class SearchCallBase extends AssetCall {

    protected class SearchResult implements ISearchResult {

        private IAsset asset;
        /**
         * A set, so adding the same version number twice keeps one entry.
         */
        private Set<Integer> versions;

        public SearchResult(IAsset asset) {
            this.asset = asset;
            versions = new HashSet<Integer>();
        }
        
        public void addVersion(Integer version){
            versions.add(version);
        }
        
        public IAsset getAsset() {
            return asset;
        }

        /**
         * Entries come out in HashSet iteration order, not sorted by version.
         */
        public String[] getVersionNumbers() {
            String[] vs = new String[versions.size()];
            int i = 0;
            for (Iterator iter = versions.iterator(); iter.hasNext();) {
                Integer vers = (Integer) iter.next();
                vs[i] = vers.toString();
                i++;
            }
            return vs;
        }

        /**
         * Any class other than the two model-object types yields null.
         */
        public Object getAdapter(Class clazz) {
            if (clazz == IModelObject.class) {
                return getAsset();
            }
            else if (clazz == IModelObject[].class) {
                return new IModelObject[] { getAsset() };
            }

            return null;
        }
    }

    public SearchCallBase(ISearchLeafVisitor visitorConverter) {
        super(visitorConverter, null);
    }

    /**
     * Looked up from the controller registry on every call; nothing is cached.
     */
    protected ISearchController getController() {
        ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(ISearchController.class);
    }

    protected ISoapLeaf[] createSearchResult(IVersionIdentity[] identities) throws VersionCueException {
        Map<Integer, SearchResultLeaf> resultmap = new HashMap<Integer, SearchResultLeaf>();

        for (int i = 0; i < identities.length; i++) {
            addToVersionMap(resultmap, identities[i]);
        }

        // Leaf order follows HashMap iteration, not the input order; an empty identity array gives
        // an empty leaf array.
        return resultmap.values().toArray(new SearchResultLeaf[resultmap.size()]);

    }

    protected void addToVersionMap(Map<Integer, SearchResultLeaf> srMap, IVersionIdentity identity) {
        
        try{
            IAssetIdentity assetIdentity = identity.getAssetIdentity();
            // Example: hits asset 7 v1, asset 7 v2, asset 9 v1 give two leaves, one for asset 7
            // holding versions 1 and 2 and one for asset 9 holding 1.
            SearchResultLeaf searchResult = srMap.get(assetIdentity.getId());
            if (searchResult == null) {
                searchResult = new SearchResultLeaf( new AssetIdentityLeaf(assetIdentity, null));
                srMap.put(assetIdentity.getId(), searchResult);

            }

            if (identity != null) {
                searchResult.addVersionNumber(identity.getVersionNumber());
            }
        }catch(ModelException e){
            // Wrapped unchecked, so a model failure escapes createSearchResult outside its
            // declared VersionCueException.
            throw new RuntimeException(e);
        }

    }

}
