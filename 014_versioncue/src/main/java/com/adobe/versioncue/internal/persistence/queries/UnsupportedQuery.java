package com.adobe.versioncue.internal.persistence.queries;

import com.adobe.versioncue.internal.persistence.IQuery;

import java.util.Collection;

/**
 * Stands for a query that the database in use does not support. A repository file that supports
 * it overrides it silently; running it throws UnsupportedOperationException.
 */
public class UnsupportedQuery implements IQuery {

    public Collection execute(Object[] arguments) {
        throw new UnsupportedOperationException("Query is not supported by this database");
    }

    public Collection execute(Object[] arguments, Object options) {
        throw new UnsupportedOperationException("Query is not supported by this database");
    }
}
