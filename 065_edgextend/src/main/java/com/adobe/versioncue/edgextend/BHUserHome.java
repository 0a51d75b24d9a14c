package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * This class provides methods for managing BHUser entities.
 *
 */

public abstract class BHUserHome implements PDOFactory, BHPDOHome {

    /**
     * Set the home instance.
     *
     * @param newInstance new home instance.
     *
     */
    public static void setInstance(BHUserHome newInstance) {
        _impl = newInstance;
    }

    private static BHUserHome _impl = null;

    public static BHUserHome getInstance() 
        throws com.melmera.ddc.pdo.PDOException {

        // Loads the implementation by class name on the first call.
        if (_impl == null) {
            String implName = "com.adobe.versioncue.edgextend.BHUserHomeImpl"; 
            BHUserHome impl;
            Class implClass = null;
            try {
                implClass = Class.forName(implName);
                impl = (BHUserHome)implClass.newInstance();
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
                if (!com.adobe.versioncue.edgextend.internal.BHUserMDO.m_initialized) {
                    throw new PDOException("The class " + "com.adobe.versioncue.edgextend.internal.BHUserMDO" + " has not yet been initialized.");
                }
                com.adobe.versioncue.edgextend.internal.BHUserMDO.m_bHUser.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHUserImpl"));
                _impl = impl;
            } 
            catch (ClassNotFoundException e) {
                throw new PDOException("Unable to configure java hook methods on class, " + ".BHUserImpl", e);
            }
        }
        return _impl;
    }

    /**
     * Create a new persistent object of type BHUser in the data store.
     */
    public abstract BHUser create(int _id, 
          int _type, 
          String _name, 
          String _displayName, 
          short _enabled, 
          short _visible) 
        throws PDOException;

    /**
     * Creates a persistent object of type BHUser from a prepared state object.
     */
    public abstract BHUser create(BHUserState _stateObj) 
        throws PDOException;

    /**
     * Create new persistent objects of type BHUser in the data store.
     */
    public abstract Collection create(Collection c) 
        throws PDOException;

    /**
     * Remove an instance of BHUser from the data store.
     */
    public abstract void remove(Object pk) 
        throws PDOException;

    public abstract BHUser findByPrimaryKey(BHUserKey key) 
        throws PDOException;

    public abstract BHUser findByPrimaryKeyWithSource(BHUserKey key, 
          int findSource) 
        throws PDOException;

    /**
     * Perform a join query with the BHUser objects.
     */
    public abstract Collection findByJoin(String pClassAliases, 
          String pArcNames, 
          String from, 
          String where) 
        throws PDOException;

    /**
     * Perform a stored procedure based join query with the BHUser objects.
     */
    public abstract Collection findByStoredProcedureJoin(String pClassAliases, 
          String pArcNames, 
          String spStatement) 
        throws PDOException;

    /**
     * Perform a stored procedure based query for BHUser objects.
     */
    public abstract Collection findByStoredProcedure(String spStatement) 
        throws PDOException;

    public abstract Collection findAllInstances(boolean cacheOnly) 
        throws PDOException;

    public abstract Collection findAllInstances(int findSource) 
        throws PDOException;

    public abstract Collection findBySQLWhere(String whereClause) 
        throws PDOException;

    public abstract Collection findBySQLWhere(String whereClause, 
          int findSource) 
        throws PDOException;

    public abstract Collection findBySQLWhereWithHints(String whereClause, 
          String hints) 
        throws PDOException;

    public abstract Collection findBySQLWhereWithHints(String whereClause, 
          String hints, 
          int findSource) 
        throws PDOException;

    /**
     * Modify the data store fields of existing BHUser objects.
     */
    public abstract void setState(Collection states) 
        throws PDOException;

    /**
     * Finder method findByName
     */
    public abstract Collection findByName(String minName, 
          String maxName) 
        throws PDOException;

    /**
     * Finder method findByName
     */
    public abstract Collection findByName(String minName, 
          String maxName, 
          int findSource) 
        throws PDOException;

    /**
     * Finder method findByName using the cache
     */
    public abstract Collection findCacheByName(String minName, 
          String maxName) 
        throws PDOException;

    /**
     * Finder method findByEnabledVisible
     */
    public abstract Collection findByEnabledVisible(Short minEnabled, 
          Short maxEnabled, 
          Short minVisible, 
          Short maxVisible) 
        throws PDOException;

    /**
     * Finder method findByEnabledVisible
     */
    public abstract Collection findByEnabledVisible(Short minEnabled, 
          Short maxEnabled, 
          Short minVisible, 
          Short maxVisible, 
          int findSource) 
        throws PDOException;

    /**
     * Finder method findByEnabledVisible using the cache
     */
    public abstract Collection findCacheByEnabledVisible(Short minEnabled, 
          Short maxEnabled, 
          Short minVisible, 
          Short maxVisible) 
        throws PDOException;


}
