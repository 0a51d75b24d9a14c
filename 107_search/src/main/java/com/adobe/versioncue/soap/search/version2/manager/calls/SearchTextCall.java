package com.adobe.versioncue.soap.search.version2.manager.calls;

import com.adobe.versioncue.controller.search.api.IReturnCodes;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPage;
import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.controller.search.api.parameter.SearchParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implements the text search. Converts the request parameters and passes them to the search controller.
 */
public class SearchTextCall extends SearchCallBase {

    /**
     * Categories searched when the request names none. Each one is queried with "contains" and the
     * same search text.
     */
    private static final String[] ALL_CATEGORIES = new String[] { "checkincomment",  "keywords", 
        "xmp", "filename",  "lockowner" };

    
    public SearchTextCall(ISearchLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask) throws SoapBaseException,
            OperationCanceledException, VersionCueException, ValidationURLException {

        // The assert only fires with assertions enabled. Otherwise a wrong type fails at the cast
        // with a ClassCastException.
        assert parameter instanceof Params : "Must be a Params-object!";
        IVersionIdentity[] result = null;

        // create controller's Parameter
        SearchParameter searchParameter = createParameter((Params) parameter);

        // Only a SearchException with status code 2004 is turned into an empty result. Any other
        // code, or any other exception type, reaches the caller.
        try {
            // do search
            ResultSetPage page = getController().search(monitor, searchParameter);
            result = page.getVersions();
        } catch (SearchException e) {
            // status code 2004 yields an empty result instead of an error
            if (e.getStatus().getCode() == IReturnCodes.ERROR_CRITERIAL_NOT_SUPPORTED) {
                result = new IVersionIdentity[0];
            } else {
                throw e;
            }
        }

        // return result
        return createResultStatus(result);
    }

    /**
     * Creates the SearchParameter for the search controller
     * 
     * @param params parameters from the SearchRequest
     * @return the SearchParameter
     */
    private SearchParameter createParameter(Params params) {

        // Null assets leave the scope null here. No findAll lookup is done, unlike the property
        // expression search.
        IAssetIdentity[] identities = null;
        if (params.getSAssets() != null) {
            identities = createAssetIdentity(params.getSAssets());
        }
        // build expression list
        SearchExpression[] expressions = createExpressions(params);

        // Conjunction is always false, so an asset matches when any one category contains the
        // text.
        SearchParameter searchParameter = new SearchParameter(identities, expressions, -1, false,
                params.isInclVersion(), params.isInclDeleted(), null, null, null);

        return searchParameter;
    }

    /**
     * Creates the search expressions
     * 
     * @param params parameters coming from the search request
     * @return search expressions
     */
    private SearchExpression[] createExpressions(Params params) {

        // Null and empty category arrays both fall back to ALL_CATEGORIES. Category names are
        // passed on unchecked, with no verifyProperty step.
        String[] categories = params.getCategories();
        if ((categories != null) && (categories.length > 0)) {
            List expressionList = new ArrayList();
            for (int i = 0; i < categories.length; i++) {
                expressionList.add(new SearchExpression(categories[i], "contains", params.getSearchExpr()));
            }
            return (SearchExpression[]) expressionList.toArray(new SearchExpression[0]);
        }
        // otherwise query ALL ones
        SearchExpression[] expressions = new SearchExpression[ALL_CATEGORIES.length];
        for (int i = 0; i < ALL_CATEGORIES.length; i++) {
            expressions[i] = new SearchExpression(ALL_CATEGORIES[i], "contains",
                    params.getSearchExpr());
        }
        return expressions;
    }

    /**
     * Returns the given list of versions as ISoapLeaf objects. Subclasses override this to return the result in a
     * different form.
     */
    protected ISoapLeaf[] createResultStatus(IVersionIdentity[] versions)
            throws VersionCueException {
        return createStatusOK("com.adobe.versioncue.soap.search", versions);
    }

    public static class Params {
        private ISAsset2[] sAssets = null;
        private String[] categories;
        private String searchExpr;
        private final boolean inclVersion;
        private final boolean inclDeleted;

        /**
         * @param assets assets to be searched on
         * @param categories filter for the search
         * @param searchExpr search criteria
         * @param inclVersion defines if versions should be included in the search
         * @param inclDeleted defines if deleted models should be included in the search result
         */
        public Params(ISAsset2[] assets, String[] categories, String searchExpr,
                final boolean inclVersion, final boolean inclDeleted) {
            this.sAssets = assets;
            this.categories = categories;
            this.searchExpr = searchExpr;
            this.inclVersion = inclVersion;
            this.inclDeleted = inclDeleted;
        }

        public String[] getCategories() {
            return categories;
        }

        public ISAsset2[] getSAssets() {
            return sAssets;
        }

        public String getSearchExpr() {
            return searchExpr;
        }

        public boolean isInclDeleted() {
            return inclDeleted;
        }

        public boolean isInclVersion() {
            return inclVersion;
        }
    }
}
