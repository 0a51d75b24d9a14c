package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * This class provides methods for managing BHLock entities.
 *
 */

public abstract class BHLockHome implements PDOFactory, BHPDOHome {

    /**
     * Set the home instance.
     *
     * @param newInstance new home instance.
     *
     */
    public static void setInstance(BHLockHome newInstance) {
        _impl = newInstance;
    }

    private static BHLockHome _impl = null;

    public static BHLockHome getInstance() 
        throws com.melmera.ddc.pdo.PDOException {

        // Loads the implementation by class name on the first call.
        if (_impl == null) {
            String implName = "com.adobe.versioncue.edgextend.BHLockHomeImpl"; 
            Class implClass = null;
            BHLockHome impl = null;
            try {
                implClass = Class.forName(implName);
                impl = (BHLockHome)implClass.newInstance();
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
                if (!com.adobe.versioncue.edgextend.internal.BHLockMDO.m_initialized) {
                    throw new PDOException("The class " + "com.adobe.versioncue.edgextend.internal.BHLockMDO" + " has not yet been initialized.");
                }
                com.adobe.versioncue.edgextend.internal.BHLockMDO.m_bHLock.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHLockImpl"));
            } 
            catch (ClassNotFoundException e) {
                throw new PDOException("Unable to configure java hook methods on class, " + ".BHLockImpl", e);
            }
            _impl = impl;
        }
        return _impl;
    }

    /**
     * Create a new persistent object of type BHLock in the data store.
     */
    public abstract BHLock create(int id, 
          int depth, 
          int scope, 
          BigDecimal timeout, 
          BHUser owner) 
        throws PDOException;

    /**
     * Creates a persistent object of type BHLock from a prepared state object.
     */
    public abstract BHLock create(BHLockState state) 
        throws PDOException;

    /**
     * Create new persistent objects of type BHLock in the data store.
     */
    public abstract Collection create(Collection states) 
        throws PDOException;

    /**
     * Remove an instance of BHLock from the data store.
     */
    public abstract void remove(Object pk) 
        throws PDOException;

    public abstract BHLock findByPrimaryKey(BHLockKey pk) 
        throws PDOException;

    public abstract BHLock findByPrimaryKeyWithSource(BHLockKey pk, 
          int findSource) 
        throws PDOException;

    /**
     * Perform a join query with the BHLock objects.
     */
    public abstract Collection findByJoin(String pClassAliases, 
          String pArcNames, 
          String from, 
          String where) 
        throws PDOException;

    /**
     * Perform a stored procedure based join query with the BHLock objects.
     */
    public abstract Collection findByStoredProcedureJoin(String pClassAliases, 
          String pArcNames, 
          String spStatement) 
        throws PDOException;

    /**
     * Perform a stored procedure based query for BHLock objects.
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
     * Modify the data store fields of existing BHLock objects.
     */
    public abstract void setState(Collection states) 
        throws PDOException;


}
