/*
 * Describes one searchable criterion: its value type, its allowed operators with a default, its
 * localized name and its namespace.
 */
package com.adobe.versioncue.controller.search.api;

import com.adobe.versioncue.controller.core.ILocalizedEntity;

public interface ISearchCriteria
{
    public ISearchValueType getValueType();

    public ILocalizedOperator[] getOperators();

    public ILocalizedOperator getDefaultOperator();

    public ILocalizedEntity getName();

    public String getNamespace();
}
