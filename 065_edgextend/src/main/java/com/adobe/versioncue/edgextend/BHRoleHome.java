package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * This class provides methods for managing BHRole entities.
 *
 */

public abstract class BHRoleHome implements PDOFactory, BHPDOHome {

    /**
     * Set the home instance.
     *
     * @param newInstance new home instance.
     *
     */
    public static void setInstance(BHRoleHome newInstance) {
        // An instance set here bypasses the reflective load in getInstance, including the java
        // hook setup on the metadata.
        _impl = newInstance;
    }

    private static BHRoleHome _impl = null;

    public static BHRoleHome getInstance() 
        throws com.melmera.ddc.pdo.PDOException {

        // Loads the implementation by class name on the first call. Later calls return the cached
        // instance and repeat none of this.
        if (_impl == null) {
            String implName = "com.adobe.versioncue.edgextend.BHRoleHomeImpl"; 
            BHRoleHome impl;
            Class implClass = null;
            try {
                implClass = Class.forName(implName);
                // _impl is assigned only after the metadata check below. If that check throws, later
                // calls retry the hook setup.
                impl = (BHRoleHome)implClass.newInstance();
            }
            catch (ClassNotFoundException e) {
                throw new PDOException("Unable to find class: " + implName, e);
            }
            catch (InstantiationException e) {
                throw new PDOException("Unable to instantiate class: " + implName, e);
            }
            catch (IllegalAccessException e) {
                throw new PDOException("Unable to access class: " + implName, e);
            }

            // set the java hook methods on the entity metadata
            try {
                // BHRoleMDO must be initialized before the first getInstance call; otherwise this
                // throws PDOException.
                if (!com.adobe.versioncue.edgextend.internal.BHRoleMDO.m_initialized) {
                    throw new PDOException("The class " + "com.adobe.versioncue.edgextend.internal.BHRoleMDO" + " has not yet been initialized.");
                }
                // Points the entity metadata at BHRoleImpl for its java hook methods.
                com.adobe.versioncue.edgextend.internal.BHRoleMDO.m_bHRole.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHRoleImpl"));
                _impl = impl;
            } 
            catch (ClassNotFoundException e) {
                throw new PDOException("Unable to configure java hook methods on class, " + ".BHRoleImpl", e);
            }
        }
        return _impl;
    }

    /**
     * Create a new persistent object of type BHRole in the data store.
     *
     * @return the new BHRole.
     *
     * @exception PDOException
     *     Error creating or inserting the instance.
     */
    public abstract BHRole create(int id, 
          String name) throws PDOException;
    /**
     * Creates from a prepared state object; the collection form creates one entity per state.
     */
    public abstract BHRole create(BHRoleState state) 
        throws PDOException;

    /**
     * Create new persistent objects of type BHRole in the data store.
     *
     * @exception PDOException
     *     Error creating BHRole
     */
    public abstract Collection create(Collection states) 
        throws PDOException;


    /**
     * Perform a join query with the BHRole objects.
     *
     * @param from The query FROM-clause with join syntax.
     * @param where The query WHERE-clause.
     * @param orderBy The query ORDER-BY.
     * @param groupBy The query GROUP-BY.
     *
     * @exception PDOException
     *     Error reading from the data store.
     */
    public abstract Collection findByJoin(String from, 
          String where, 
          String orderBy, 
          String groupBy) throws PDOException;


    /**
     * Perform a stored procedure based join query with the BHRole objects.
     *
     * @param procName The stored procedure name.
     * @param whereClause The query WHERE-clause.
     * @param orderBy The query ORDER-BY.
     *
     * @exception PDOException
     *     Error reading from the data store.
     */
    public abstract Collection findByStoredProcedureJoin(String procName, 
          String whereClause, 
          String orderBy) throws PDOException;


    /**
     * Perform a stored procedure based query for BHRole objects.
     *
     * @param procName The stored procedure name.
     *
     * @exception PDOException
     *     Error reading from the data store.
     */
    public abstract Collection findByStoredProcedure(String procName) 
        throws PDOException;


    /**
     * Remove an instance of BHRole from the data store.
     *
     * @param primKey the key of the BHRole instance.
     *
     * @exception PDOException
     *     Error removing BHRole
     */
    public abstract void remove(Object primKey) throws PDOException;

    public abstract BHRole findByPrimaryKey(BHRoleKey key) 
        throws PDOException;

    public abstract BHRole findByPrimaryKeyWithSource(BHRoleKey key, 
          int samples) 
        throws PDOException;

    public abstract Collection findAllInstances(boolean postFetch) 
        throws PDOException;

    public abstract Collection findAllInstances(int samples) 
        throws PDOException;

    public abstract Collection findBySQLWhere(String sqlWhereClause) 
        throws PDOException;

    public abstract Collection findBySQLWhere(String sqlWhereClause, 
          int samples) 
        throws PDOException;

    public abstract Collection findBySQLWhereWithHints(String sqlWhereClause, 
          String hints) 
        throws PDOException;

    public abstract Collection findBySQLWhereWithHints(String sqlWhereClause, 
          String hints, 
          int samples) 
        throws PDOException;

    /**
     * Modify the data store fields of existing BHRole objects.
     *
     * @param states The list of new state values.
     *
     * @exception PDOException
     *     Error modifying BHRole
     */
    public abstract void setState(Collection states) 
        throws PDOException;

    /** Finder method findByName */
    public abstract Collection findByName(String name, 
          String shadowAttributeName) 
        throws PDOException;

    /** Finder method findByName */
    public abstract Collection findByName(String name, 
          String shadowAttributeName, 
          int samples) 
        throws PDOException;

    /** Finder method findByName using the cache */
    public abstract Collection findCacheByName(String name, 
          String shadowAttributeName) 
        throws PDOException;


}
