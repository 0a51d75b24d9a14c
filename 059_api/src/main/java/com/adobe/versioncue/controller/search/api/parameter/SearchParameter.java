package com.adobe.versioncue.controller.search.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * The search parameter includes all values necessary to execute a search. It includes the following
 * parameters:
 * 
 * <ul>
 * <li> searchLocations the asset identities defining the locations to be searched </li>
 * <li> searchExpressions the search expressions which have to match </li>
 * <li> resultlimit the maximum number of results </li>
 * <li> conjunction whether the search expressions are combined with AND or OR </li>
 * <li> inclVersions boolean value if all versions in returned identities should be included </li>
 * <li> inclDeleted boolean value if deleted versions should be included </li>
 * <li> sortProperty the sort property request or <code>null</code> </li>
 * <li> resultSetPageRequestParameter the result set page request or <code>null</code> </li>
 * </ul>
 * </p>
 * 
 */
public class SearchParameter extends AbstractControllerParameter implements IControllerParameter
{
    /** Specifies that the search result should not be limited. */
    public static final int UNLIMITED_RESULT = -1;

    /** The search expressions that will be used in the search. */
    private final SearchExpression[] searchExpressions;

    /** The location defined by a series of version identities that will be searched. */
    private final IAssetIdentity[] searchLocations;

    /** Determines whether the different search expressions are connected via an AND operator. */
    private final boolean conjunction;

    /** Determines whether sub structures version identities should be searched as well. */
    private final boolean inclVersions;

    /** Determines whether deleted version identities should be searched as well. */
    private final boolean inclDeleted;

    /** The sort property. */
    private SortPropertyRequest sortProperty;

    /** The result set page request object. */
    private final ResultSetPageRequestParameter resultSetPageRequestParameter;

    /** The maximum number of results to return. */
    private final int resultlimit;

    /** the namespaces for this parameter */
    private String[] namespaces;

    /**
     * Constructs the seaerch parameter.
     * 
     * @param searchLocations
     *            the array of series of version identities defining the locations to be searched.
     * @param searchExpressions
     *            the array of SearchCriteria objects which have to match.
     * @param resultlimit
     *            the maximum number of results to return.
     * @param conjunction
     *            <code>true</code> if multiple expressions should be combined with an
     *            AND conjunction, <code>false</code> for connection with OR conjunction.
     * @param inclVersions
     *            <code>true</code> if sub-structures should be searched as well, <code>false</code> for off.
     * @param inclDeleted
     *            <code>true</code> if deleted version identities should be searched as well, <code>false</code>
     *            for off.
     * @param sortProperty
     *            The sort property request.
     * @param resultSetPageRequestParameter
     *            the result set page request object.
     * @param customParameter
     *            a custom parameter object.
     */
    public SearchParameter(IAssetIdentity[] searchLocations, SearchExpression[] searchExpressions, int resultlimit,
        boolean conjunction, boolean inclVersions, boolean inclDeleted, SortPropertyRequest sortProperty,
        ResultSetPageRequestParameter resultSetPageRequestParameter, ICustomParameter customParameter)
    {
        super(customParameter);

        this.searchLocations = searchLocations;

        this.searchExpressions = searchExpressions;

        // Stored as given. UNLIMITED_RESULT (-1) means no limit, and neither this constructor nor
        // validate range-checks the value.
        this.resultlimit = resultlimit;

        this.conjunction = conjunction;

        this.inclVersions = inclVersions;

        this.inclDeleted = inclDeleted;

        // May be null when no sort order is requested.
        this.sortProperty = sortProperty;

        // May be null when no page range is requested.
        this.resultSetPageRequestParameter = resultSetPageRequestParameter;
    }

    /**
     * Constructs the seaerch parameter.
     * @param searchLocations the array of series of version
     *            identities defining the locations to be searched.
     * @param searchExpressions the array of SearchCriteria objects which have to match.
     * @param conjunction <code>true</code> if multiple expressions should be combined with an
     *            AND conjunction, <code>false</code> for connection with OR conjunction.
     * @param inclVersions <code>true</code> if sub-structures should be searched as well, <code>false</code> for off.
     * @param inclDeleted <code>true</code> if deleted version identities should be searched as well, <code>false</code> for off.
     * @param asyncMode ignored
     * @param customParameter a custom parameter object
     */
    public SearchParameter(IAssetIdentity[] searchLocations, SearchExpression[] searchExpressions,
        boolean conjunction, boolean inclVersions, boolean inclDeleted, boolean asyncMode,
        ICustomParameter customParameter)
    {
        // This constructor always yields no sort property, no page request and UNLIMITED_RESULT as
        // the limit.
        super(customParameter);

        this.searchLocations = searchLocations;
        
        this.searchExpressions = searchExpressions;

        this.conjunction = conjunction;

        this.inclVersions = inclVersions;

        this.inclDeleted = inclDeleted;

        this.sortProperty = null;

        this.resultSetPageRequestParameter = null;

        this.resultlimit = UNLIMITED_RESULT;
    }

    /*
     * (non-Javadoc)
     * @see IControllerParameter#validate()
     */
    public void validate()
        throws IllegalArgumentException
    {
        // Both arrays must pass before the loop below indexes searchExpressions. getNamespaces
        // likewise iterates searchLocations.
        CallContract.checkArrayNotNull(searchExpressions, "searchExpression");

        CallContract.checkArrayNotNull(searchLocations, "searchLocations");
        
        for (int i = 0; i < searchExpressions.length; i++)
        {
            // Each expression requires a criteria name and a value. Its operator is not checked.
            searchExpressions[i].validate();
        }
    }

    public IAssetIdentity[] getSearchLocations()
    {
        return searchLocations;
    }

    public boolean getConjunction() {

        return conjunction;
    }

    public boolean getInclDeleted() {

        return inclDeleted;
    }

    public boolean getInclVersions() {

        return inclVersions;
    }

    public SearchExpression[] getExpressions() {

        return searchExpressions;
    }

    public SortPropertyRequest getSortProperty() {

        return sortProperty;
    }

    public int getResultlimit() {

        return resultlimit;
    }

    public ResultSetPageRequestParameter getResultSetPageRequestParameter() {
        return resultSetPageRequestParameter;
    }

    /*
     * (non-Javadoc)
     * @see IControllerParameter#getNamespaces()
     */
    public String[] getNamespaces()
    {
        // Computed on the first call and then cached. The set collapses duplicates: locations in
        // namespaces ns1, ns1 and ns2 give two entries, in unspecified HashSet order. Empty
        // locations give an empty array. Null locations throw NullPointerException, which validate
        // guards against.
        if (namespaces == null)
        {
            Set<String> nsSet = new HashSet<String>();
            for (int i = 0; i < searchLocations.length; i++)
            {
                nsSet.add(searchLocations[i].getNamespace());
            }
            // The cached array itself is returned on every call, so a caller that modifies it
            // changes the result of later calls.
            namespaces = nsSet.toArray(new String[nsSet.size()]);
        }
        return namespaces;
    }
}
