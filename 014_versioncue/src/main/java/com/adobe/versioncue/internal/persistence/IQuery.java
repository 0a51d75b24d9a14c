package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.model.ModelException;

import java.util.Collection;

/**
 * A named query of the {@link QueryRepository}. The arguments fill the placeholders of the query.
 */
public interface IQuery
{
    /**
     * Runs the query.
     * 
     * @param arguments the values of the placeholders
     * @return the objects found
     * @throws ModelException if the query fails
     */
    Collection execute(Object[] arguments) throws ModelException;

    /**
     * Runs the query with options that change its form.
     * 
     * @param arguments the values of the placeholders
     * @param options the options the query takes
     * @return the objects found
     * @throws ModelException if the query fails
     */
    Collection execute(Object[] arguments, Object options) throws ModelException;
}
