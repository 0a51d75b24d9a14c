package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

/**
 * The queries that every home offers. The named queries of the persistence layer run through it,
 * whatever entity they target.
 *
 */

public interface BHPDOHome {

    /**
     * Perform a join query.
     *
     * @param pClassAliases The classes of the query and their aliases.
     * @param pArcNames The arcs the classes are joined by.
     * @param from The query FROM-clause with join syntax.
     * @param where The query WHERE-clause.
     *
     * @exception PDOException
     *     Error reading from the data store.
     */
    Collection findByJoin(String pClassAliases, 
          String pArcNames, 
          String from, 
          String where) throws PDOException;

    /**
     * Perform a query with a WHERE-clause.
     *
     * @exception PDOException
     *     Error reading from the data store.
     */
    Collection findBySQLWhere(String sqlWhereClause) 
        throws PDOException;

    /**
     * Perform a stored procedure based query.
     *
     * @param spStatement The stored procedure statement.
     *
     * @exception PDOException
     *     Error reading from the data store.
     */
    Collection findByStoredProcedure(String spStatement) 
        throws PDOException;
}
