/*
 * Simple ISearchCriteria value holder that stores the constructor arguments as given and returns
 * them directly. The only value it derives is the default operator.
 */
package com.adobe.versioncue.controller.search.api.parameter;

import com.adobe.versioncue.controller.core.ILocalizedEntity;
import com.adobe.versioncue.controller.search.api.ILocalizedOperator;
import com.adobe.versioncue.controller.search.api.ISearchCriteria;
import com.adobe.versioncue.controller.search.api.ISearchValueType;

public class SearchCriteria implements ISearchCriteria
{
    private final String namespace;
    private final ILocalizedEntity name;
    private ILocalizedOperator[] operators;
    private final ISearchValueType type;

    /**
     * No argument is checked, so any field, including the operator array, may be null.
     */
    public SearchCriteria(String namespace, ILocalizedEntity name, ILocalizedOperator[] operators, ISearchValueType type)
    {
        this.namespace = namespace;

        this.name = name;

        this.operators = operators;

        this.type = type;
    }

    public ISearchValueType getValueType()
    {
        return type;
    }

    public ILocalizedOperator[] getOperators()
    {
        return operators;
    }

    public ILocalizedOperator getDefaultOperator()
    {
        // The first operator is the default, and a null or empty operator array yields null. For
        // example, {equals, greater} gives equals.
        return operators != null && operators.length > 0 ? operators[0] : null;
    }

    public ILocalizedEntity getName()
    {
        return name;
    }

    public String getNamespace()
    {
        return namespace;
    }
}
