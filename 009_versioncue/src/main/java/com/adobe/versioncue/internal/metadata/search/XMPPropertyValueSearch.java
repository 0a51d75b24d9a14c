/*
 * Searches assets by the value of any XMP property named by a namespace path. The criteria name is
 * scanned with XMPPathNSResolver to get a prefix-based search path and, from its last segment, the
 * schema property. That property's type name selects a typed search property, which validates the
 * value and operator and adds wildcards. The query then goes to MetadataFactory either as a
 * not-exist test or as a typed path comparison, and path errors surface as SearchException with a
 * localized illegal-path status.
 */
package com.adobe.versioncue.internal.metadata.search;

import com.adobe.versioncue.controller.search.ISearchOptions;
import com.adobe.versioncue.controller.search.OperatorConverter;
import com.adobe.versioncue.controller.search.SearchableBase;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.controller.search.properties.SearchPropertyBase;
import com.adobe.versioncue.controller.search.properties.SearchPropertyBoolean;
import com.adobe.versioncue.controller.search.properties.SearchPropertyDate;
import com.adobe.versioncue.controller.search.properties.SearchPropertyFloat;
import com.adobe.versioncue.controller.search.properties.SearchPropertyInteger;
import com.adobe.versioncue.controller.search.properties.SearchPropertyString;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.metadata.Metadata;
import com.adobe.versioncue.metadata.messages.IMessageCodes;
import com.adobe.versioncue.metadata.schema.IXMPProperty;
import com.adobe.versioncue.metadata.schema.IXMPType;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.QueryOperator;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.metadata.MetadataFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The propertyvalue search handler.
 * <p>
 * Internal API. Change or remove without notification.
 * </p>
 */
public class XMPPropertyValueSearch extends SearchableBase {

	/**
	 * This maps the XMP properties types to the corresponding search type used by the core search API.
	 */
    private static Map<String, SearchPropertyBase> regXMPTypes;

    /**
     * Unregistered XMP properties (e.g arbitrary XMP properties) are assumed to be String typed.
     */
    private static final SearchPropertyBase DEFAULT_SEARCH_PROP = new SearchPropertyString();

    public XMPPropertyValueSearch() {
        super(DEFAULT_PERFORMANCE);

        // The static map is rebuilt on every construction and replaces the previous one with the
        // same entries. Keys are XMP type names as returned by IXMPType.getName(); Text and Base64
        // both search as strings.
        regXMPTypes = new HashMap<String, SearchPropertyBase>();
        regXMPTypes.put("Boolean", new SearchPropertyBoolean());
        regXMPTypes.put("Integer", new SearchPropertyInteger());
        regXMPTypes.put("Real", new SearchPropertyFloat());
        regXMPTypes.put("Date", new SearchPropertyDate());
        regXMPTypes.put("Text", new SearchPropertyString());
        regXMPTypes.put("Base64", new SearchPropertyString());
    }

    protected IVersion[] executeSearch(IProject[] projects,
            SearchExpression expression, ISearchOptions options)
            throws ModelException, SearchException {

        String criteriaName = expression.getCriteriaName();
        XMPPathScanner pathScanner = XMPPathScanner.getInstance();
        XMPPathNSResolver resolver = new XMPPathNSResolver();
        try {
            // Any failure while scanning or resolving, such as a segment without a namespace
            // signature, becomes an illegal-path SearchException.
            pathScanner.scan(resolver, criteriaName);
        } catch (Exception e) {
            throw new SearchException(
                    createErrorStatus(
                            IMessageCodes.IllegalXMPPath.CODE,
                            "com.adobe.versioncue.metadata.illegal_xmp_path",
                            new Object[] { criteriaName }));
        }

        SearchPropertyBase searchProp = DEFAULT_SEARCH_PROP;
        criteriaName = resolver.getXMPSearchPath();

        // An empty criteria name scans without any callback, leaves the resolver's buffer empty
        // and is rejected here.
        if (criteriaName == null || criteriaName.length() == 0) {
            throw new SearchException(
                    createErrorStatus(
                            IMessageCodes.IllegalXMPPath.CODE,
                            "com.adobe.versioncue.metadata.illegal_xmp_path",
                            new Object[] { criteriaName }));
        }

            IXMPProperty property = resolver.getEffectiveProperty();
            // No effective property means the last segment's schema or property is unknown, so the
            // value is searched as a string; a known property whose type name is not in the map
            // also falls back to string.
            if (property != null) {
                IXMPType xmpType = property.getType();
                searchProp = regXMPTypes.get(xmpType
                        .getName());
                if (searchProp == null) {
                    searchProp = DEFAULT_SEARCH_PROP;
                }
            }

            // validate whether entered expression is supported
            Object value = searchProp.validateValueType(expression.getValue());
            // Validation runs first, so wildcards are added to the converted value; the operator
            // is then checked against this property type and path.
            value = searchProp.addWildCards(value, expression.getOperator());
            searchProp
                    .validateOperator(expression.getOperator(), criteriaName);

            // replace * with % to use the charcter as wildcard in the xpath
            // sql search
            int len = criteriaName.length() - 1;
            // The empty check above guarantees at least one character. For example, a resolved
            // path ending in prefix:* becomes prefix:%, so the final star acts as the query's %
            // wildcard.
            char last = criteriaName.charAt(len);

            if (last == '*') {
                criteriaName = criteriaName.substring(0, len) + '%';
            }

            IVersion[] projectAssetsResult;

            // The converted value and query operator are not used here; only the absence of the
            // path is tested.
            if ("doesNotExist".equals(expression.getOperator())) {
                projectAssetsResult = MetadataFactory.findAssetsByXMPPathNotExist(
                		criteriaName, projects, options.getIncludeVersions(),
                        options.getIncludeDeleted());
            } else {
                QueryOperator queryOp = OperatorConverter
                        .convert(expression.getOperator());

                // The model type comes from the chosen search property, so the query gets the type
                // that matches the property's XMP type.
                projectAssetsResult = MetadataFactory
                        .findAssetsByXMPPath(criteriaName, queryOp,
                                value, searchProp.getModelType(), projects,
                                options.getIncludeVersions(), options
                                        .getIncludeDeleted());
            }
            return projectAssetsResult;

    }

    /**
     * Builds an ERROR status under the metadata plugin id, with the message for messageId
     * localized to the current context's locale and filled with args.
     */
    private IStatus createErrorStatus(int code, String messageId, Object[] args) {
        String msg = Metadata.getInstance().getLocMessage(
                Context.currentContext().getLocale(), messageId, args);
        return new Status("com.adobe.versioncue.metadata", IStatus.ERROR, code, msg);
    }
}
