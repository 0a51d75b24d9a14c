package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHXMPPropertyMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * bh_xmp_property factory class.
 */
public abstract class BHXMPPropertyHome implements PDOFactory, BHPDOHome {

    /**
     * Set the instance of the PDOFactory to be used.
     *
     * @param   newInstance     New factory instance.
     */
    public static void setInstance(BHXMPPropertyHome newInstance) {
        // Passing null makes the next getInstance load the default class again. An instance set
        // here skips the hook set-up, which getInstance runs only when it creates the default
        // itself.
        _impl = newInstance;
    }

    // PDO Factory instance
    private static BHXMPPropertyHome _impl = null;

    /**
     * This method returns the instance of the class that will be used to create
     * new BHXMPProperty objects.  If no instance has been set, the default
     * implementation is loaded; a PDOException is thrown if that fails.
     *
     * @return  BHXMPPropertyHome
     */
    public static BHXMPPropertyHome getInstance() throws PDOException {
        // The default is loaded only while no instance is held. Later calls return the held
        // instance without any further set-up.
        if ( _impl == null ) {
            String implName = "com.adobe.versioncue.edgextend.BHXMPPropertyHomeImpl";
            BHXMPPropertyHome impl;
            try {
                // The class is loaded by name, so it is found only at run time. It needs an
                // accessible no-argument constructor for newInstance to succeed.
                Class implClass = Class.forName(implName);
                impl = (BHXMPPropertyHome)implClass.newInstance();
            } catch (ClassNotFoundException e) {
                throw new PDOException("Unable to find class: " + implName, e);
            } catch (InstantiationException e) {
                throw new PDOException("Unable to instantiate class: " + implName, e);
            } catch (IllegalAccessException e) {
                throw new PDOException("Unable to access class: " + implName, e);
            }
            try {
                // BHXMPPropertyMDO must be initialized before the first getInstance that loads the
                // default. Otherwise this throws instead of configuring hooks.
                if (!BHXMPPropertyMDO.m_initialized) {
                    throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHXMPPropertyMDO has not yet been initialized.");
                }
                // Hook methods are taken from BHXMPPropertyImpl, loaded by name. They are
                // registered on the shared metadata object, not on the factory instance.
                BHXMPPropertyMDO.m_bHXMPProperty.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHXMPPropertyImpl"));
                _impl = impl;
            } catch (ClassNotFoundException e) {
                throw new PDOException("Unable to configure java hook methods on class, " +
                   ".BHXMPPropertyImpl", e);
            }
        }
        // Either the instance given to setInstance or the default loaded above is returned.
        return _impl;
    }

    /**
     * Creates a new BHXMPProperty object from the data given
     *
     * @param   sourceId int
     * @param   propertyType int
     * @param   container String
     * @return  BHXMPProperty
     */
    public abstract BHXMPProperty create(int sourceId, int propertyType,
         String container) throws PDOException;


    /**
     * Create a new entity with given state data.
     *
     * @param   BHXMPPropertyState instance.
     * @return  Created entity instance.
     */
    public abstract BHXMPProperty create(BHXMPPropertyState values) throws PDOException;

    /**
     * Create new entities given a collection of BHXMPPropertyState instances
     *
     * @param   A collection of BHXMPPropertyState objects
     * @return  A collection of PDO objects
     */
     public abstract Collection create(Collection values) throws PDOException;


     /**
     * Finds the one specific BHXMPProperty record identified by the
     * primary key object passed into the method.
     *
     * @param   BHXMPPropertyKey instance
     * @return  BHXMPProperty
     */
    public abstract BHXMPProperty findByPrimaryKey(
        BHXMPPropertyKey primaryKey) throws PDOException;

    /**
     * Finds the one specific BHXMPProperty record identified by the
     * primary key object passed into the method, using the given source.
     *
     * @param   BHXMPPropertyKey instance
     * @return  BHXMPProperty
     */
    public abstract BHXMPProperty findByPrimaryKeyWithSource(
        BHXMPPropertyKey primaryKey, int sourceId) throws PDOException;

    /**
     * Removes a record from the system, based on its primary key.
     *
     * @param   primary key
     */
    public abstract void remove(Object primaryKey) throws PDOException;

    /**
     * Returns all elements of this type as a single collection
     *
     * @param boolean canUseCache - whether entities from the cache may be used
     */
     public abstract Collection findAllInstances(boolean canUseCache) throws PDOException;

    /**
     * Returns all elements of this type as a single collection
     *
     * @param stateFlag - the state to be retrieved
     */
     public abstract Collection findAllInstances(int stateFlag) throws PDOException;

    /**
     * Returns collection of type-safe BHXMPProperty objects, using the
     * specified SQL Where statement
     *
     * @param   SQL statement to execute as part of WHERE clause of query
     *          excluding "where" keyword.  Example: a = 1 and b = 'abc'
     * @return  Collection of BHXMPProperty objects
     */
     public abstract Collection findBySQLWhere(String sqlStatement) throws PDOException;

    /**
     * Returns collection of type-safe BHXMPProperty objects, using the
     * specified SQL Where statement
     *
     * @param   SQL statement to execute as part of WHERE clause of query
     *          excluding "where" keyword.  Example: a = 1 and b = 'abc'
     * @param   The state to be retrieved
     * @return  Collection of BHXMPProperty objects
     */
     public abstract Collection findBySQLWhere(String sqlStatement, int stateFlag) throws PDOException;

    /**
     * Returns collection of type-safe BHXMPProperty objects, using the
     * specified SQL Hints and Where statement.
     *
     * @param   SQL statement to execute as part of WHERE clause of query
     *          excluding "where" keyword.  Example: a = 1 and b = 'abc'
     * @param   query hints
     * @return  Collection of BHXMPProperty objects
     */

    public abstract Collection findBySQLWhereWithHints(String sqlStatement,
        String queryHints) throws PDOException;

    /**
     * Returns collection of type-safe BHXMPProperty objects, using the
     * specified SQL Hints and Where statement.
     *
     * @param   SQL statement to execute as part of WHERE clause of query
     *          excluding "where" keyword.  Example: a = 1 and b = 'abc'
     * @param   query hints
     * @param   The state to be retrieved
     * @return  Collection of BHXMPProperty objects
     */

    public abstract Collection findBySQLWhereWithHints(String sqlStatement,
        String queryHints, int stateFlag) throws PDOException;

    /**
     * Set the state for all entities in a collection.
     *
     * @param   Collection of EntityState instances
     */
    public abstract void setState(Collection states) throws PDOException;


    /**
     *  findByJoin:  Use to create SQL joins and/or subselects
     *              to other tables.
     * @param    joinClause    Join/subselect table.column = table.column
     * @param    orClause      or clause
     * @param    andClause     and clause
     * @param    classTag      Tag (type) of entity to return objects of.
     */
    public abstract Collection findByJoin
            (String joinClause, String orClause, String andClause, String classTag)
            throws PDOException;

    /**
     *  findByStoredProcedureJoin:  Use to create SQL joins and/or subselects
     *              using a stored procedure.
     * @param    procName      Clause: StoredProcedureName(p1, p2)
     * @param    join          Join clause:  See findByJoin for explanation.
     * @param    whereClause   where clause
     */
    public abstract Collection findByStoredProcedureJoin
          (String procName, String join, String whereClause)
          throws PDOException;

    /**
     * findByStoredProcedure
     *              Use to create find using a stored query.
     * @param    procName      Clause: StoredProcedureName(p1, p2)
     */
    public abstract Collection findByStoredProcedure(String procName)
          throws PDOException;


}
