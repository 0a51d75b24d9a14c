package com.adobe.versioncue.soap.search.version2.manager.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.FindAllParameter;
import com.adobe.versioncue.controller.search.api.parameter.ResultSetPage;
import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.controller.search.api.parameter.SearchParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.search.component.SearchManagerPlugin;
import com.adobe.versioncue.soap.search.isobject.version2.ISPropertyExpression2;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implements the property expression search. Converts the request parameters and passes them to the search
 * controller.
 */
public class SearchPropertyExpressionsCall extends SearchCallBase{

    private static String[] criterias = { "filename", "checkincomment", "lockowner", "filesize", "datemodified", "datecreated", "documentkind", "keywords",
            "xmp" };

    private static List criteriaList = Arrays.asList(criterias);

    public SearchPropertyExpressionsCall(ISearchLeafVisitor visitorConverter) {
        super(visitorConverter);
    }

    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask) throws SoapBaseException,
            OperationCanceledException, VersionCueException, ValidationURLException {

        // The assert only fires with assertions enabled. Otherwise a wrong type fails at the cast
        // below with a ClassCastException.
        assert parameter instanceof Params : "Must be a Params-object!";
        
        // Create Parameter object for controller
        SearchParameter searchParameter = createParameter((Params) parameter);

        // execute controller.search
        ResultSetPage resultSetPage = getController().search(monitor, searchParameter);
        IVersionIdentity[] result = resultSetPage.getVersions();
        return createResultStatus(result);
    }

    /**
     * Creates the SearchParameter for the search controller
     * 
     * @param params parameters from the SearchRequest
     * @return the SearchParameter
     */
    private SearchParameter createParameter(Params params) throws VersionCueException {
        // If the request names no assets, the scope is whatever findAll returns. If findAll
        // throws, the error is passed on to the caller.
        Object[] os = null;
        if (params.getSAssets() != null) {
            os = createAssetIdentity(params.getSAssets());
        } else {
            IProgressMonitor nullMonitor = ProgressMonitorFactory.getNullProgressMonitor();
            FindAllParameter findAllParameter = new FindAllParameter(
                    new String[] { "com.adobe.versioncue" }, null, false);
            try {
                os = getProjectController().findAll(nullMonitor, findAllParameter);
            } catch (final VersionCueException e) {
                throw e;
            }
        }

        // Each expression is verified before it is converted. One unsupported property aborts the
        // whole call with a VersionCueException, and no search runs.
        ISPropertyExpression2[] expressions = params.getExpressions();
        SearchExpression[] expressionParameter = new SearchExpression[expressions.length];
        for (int i = 0; i < expressions.length; i++) {
        	verifyProperty(expressions[i].getProperty());
            expressionParameter[i] = new SearchExpression(expressions[i].getProperty(),
                    convertOperator(expressions[i].getComparator()), expressions[i].getValue());
        }

        // The request's conjunction flag chooses AND (true) or OR (false) across the expressions.
        // The asset scope is passed as an IAssetIdentity array.
        return new SearchParameter((IAssetIdentity[])os, expressionParameter,
                -1, params.isConjunction(), params.isInclVersion(), params.isInclDeleted(),
                null, null, null);
    }

    /**
     * Do not hand over unsupported categories to the controller. Only categories given in the static array "criterias"
     * and properties starting with "http://" are supported.
     */
    private void verifyProperty(String property) throws VersionCueException {
    	if( (property == null) || (property.length() == 0) || (!criteriaList.contains(property) && !property.startsWith("http://"))) {
    		String msg ="SearchProperty not supported (" + property + ")";
    		SearchManagerPlugin.getInstance().getLog().error(this, msg);
    		Status status = new Status("com.adobe.versioncue.soap.search", IStatus.ERROR, 99, msg);
    		throw new VersionCueException(status);
    	} 
	}

    /**
     * Maps request comparator codes 0 to 11 to controller operator names, e.g. 8 becomes
     * "contains". A code outside that range trips the assert when assertions are enabled and
     * otherwise yields an empty string.
     */
    private String convertOperator(int operator) {
        switch (operator) {
        case 0:
            return "exists";
        case 1:
            return "doesNotExist";
        case 2:
            return "equals";
        case 3:
            return "doesNotEqual";
        case 4:
            return "greater";
        case 5:
            return "less";
        case 6:
            return "greaterThanOrEqual";
        case 7:
            return "lessThanOrEqual";
        case 8:
            return "contains";
        case 9:
            return "doesNotContain";
        case 10:
            return "startsWith";
        case 11:
            return "endsWith";
        default:
            assert false : "SearchManager.convertOperator() fails";
            return "";
        }
    }

    /**
     * Get the ProjectController
     * 
     * @return project controller
     */
    private IProjectController getProjectController() {
        return ControllerCore.getInstance().getController(IProjectController.class);
    }

    /**
     * Returns the versions as a plain OK status. Subclasses override this to group them by asset.
     */
    protected ISoapLeaf[] createResultStatus(IVersionIdentity[] versions)
            throws VersionCueException {
        return createStatusOK("com.adobe.versioncue.soap.search", versions);
    }
    
    /**
     *  Inner class Params defines the parameters for the search
     */
    public static class Params {
        /**
         * A null asset array means the scope is found through findAll instead.
         */
        private ISAsset2[] sAssets = null;
        private ISPropertyExpression2[] expressions;
        private boolean conjunction;
        private final boolean inclVersion;
        private final boolean inclDeleted;

        /**
         * @param assets assets to search on. May be null to search all assets
         * @param expressions property expressions to look for
         * @param conjunction If True, only assets satisfying all properties are returned (AND), otherwise the assets satisfying one of the properties are
         *            returned (OR).
         * @param inclVersion defines if versions should be included in the search
         * @param inclDeleted defines if deleted models should be included in the search result
         */
        public Params(ISAsset2[] assets, ISPropertyExpression2[] expressions, boolean conjunction,
                final boolean inclVersion, final boolean inclDeleted) {
            this.sAssets = assets;
            this.expressions = expressions;
            this.conjunction = conjunction;
            this.inclVersion = inclVersion;
            this.inclDeleted = inclDeleted;
        }
        
        public boolean isConjunction() {
            return conjunction;
        }

        public ISPropertyExpression2[] getExpressions() {
            return expressions;
        }

        public ISAsset2[] getSAssets() {
            return sAssets;
        }

        public boolean isInclDeleted() {
            return inclDeleted;
        }

        public boolean isInclVersion() {
            return inclVersion;
        }
    }
}
