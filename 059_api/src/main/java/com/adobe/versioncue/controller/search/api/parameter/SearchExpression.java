package com.adobe.versioncue.controller.search.api.parameter;

import com.adobe.versioncue.controller.core.calls.CallContract;

/**
 * A search expression is defined by a criteria, the operator that specifies which values of the criteria are
 * match and a value that specifies the value for the criteria.
 * 
 */
public final class SearchExpression
{
    private final String criteriaName;

    private final String operator;

    private final Object value;

    /**
     * Constructs a <code>SearchExpression</code> with a <code>String</code> name for the criteria, a
     * <code>String</code>
     * for the operator and a <code>Object</code> for the value of the search criteria.
     * 
     * @param criteriaName
     * @param operator
     * @param value
     */
    public SearchExpression(String criteriaName, String operator, Object value)
    {
        this.criteriaName = criteriaName;

        this.operator = operator;

        this.value = value;
    }

    /*
     * (non-Javadoc)
     * @see IControllerParameter#validate()
     */
    public void validate()
        throws IllegalArgumentException
    {
        // Only the criteria name and the value are required. A null operator passes, and toString
        // prints a placeholder for it.
        CallContract.checkNotNull(criteriaName, "criteriaName");
        CallContract.checkNotNull(value, "value");
    }

    public String getCriteriaName()
    {
        return criteriaName;
    }

    public String getOperator()
    {
        return operator;
    }

    public Object getValue()
    {
        return value;
    }

    public String toString()
    {
        // This local shadows the field so that a null operator prints as a marker. For example,
        // name "title", operator "contains" and value "draft" give "title contains draft". A null
        // name or value prints as "null".
        String operator = this.operator != null ? this.operator : "'operator not specified'";

        String toString = criteriaName + " " + operator + " " + value;

        return toString;
    }
}
