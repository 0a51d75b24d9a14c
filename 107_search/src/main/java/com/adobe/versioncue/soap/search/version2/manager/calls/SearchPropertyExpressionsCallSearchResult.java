/*
 * Runs the parent's property expression search unchanged but overrides createResultStatus, so
 * matched versions are grouped per asset into search result leaves through createSearchResult
 * instead of going to createStatusOK.
 */
package com.adobe.versioncue.soap.search.version2.manager.calls;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;

/**
 * Property expression search whose result is returned as search result leaves.
 */

public class SearchPropertyExpressionsCallSearchResult extends SearchPropertyExpressionsCall{

    
    public SearchPropertyExpressionsCallSearchResult(ISearchLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    /**
     * Each leaf collects all matched version numbers of one asset.
     */
    protected ISoapLeaf[] createResultStatus(IVersionIdentity[] assets)
            throws VersionCueException {
        return createSearchResult(assets);
    }

}
