/*
 * Text search whose matches are grouped per asset into search result leaves; only
 * createResultStatus differs from the parent.
 */
package com.adobe.versioncue.soap.search.version2.manager.calls;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;

public class SearchTextCallSearchResult extends SearchTextCall {

    
    public SearchTextCallSearchResult(ISearchLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    /**
     * An empty match array, as for an unsupported criterion, gives an empty leaf array.
     */
    protected ISoapLeaf[] createResultStatus(IVersionIdentity[] versions)
            throws VersionCueException {
        return createSearchResult(versions);
    }
}
