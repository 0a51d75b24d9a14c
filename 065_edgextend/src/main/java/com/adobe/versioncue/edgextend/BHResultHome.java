package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * This class provides methods for managing BHResult entities.
 *
 */

public abstract class BHResultHome implements PDOFactory, BHPDOHome {

    /**
     * Set the home instance.
     *
     * @param newInstance new home instance.
     *
     */
    public static void setInstance(BHResultHome newInstance) {
        _impl = newInstance;
    }

    private static BHResultHome _impl = null;

    public static BHResultHome getInstance() 
        throws com.melmera.ddc.pdo.PDOException {

        // Loads the implementation by class name on the first call.
        if (_impl == null) {
            String implName = "com.adobe.versioncue.edgextend.BHResultHomeImpl"; 
            BHResultHome impl;
            Class implClass = null;
            try {
                implClass = Class.forName(implName);
                impl = (BHResultHome)implClass.newInstance();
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
                if (!com.adobe.versioncue.edgextend.internal.BHResultMDO.m_initialized) {
                    throw new PDOException("The class " + "com.adobe.versioncue.edgextend.internal.BHResultMDO" + " has not yet been initialized.");
                }
                com.adobe.versioncue.edgextend.internal.BHResultMDO.m_bHResult.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHResultImpl"));
                _impl = impl;
            } 
            catch (ClassNotFoundException e) {
                throw new PDOException("Unable to configure java hook methods on class, " + ".BHResultImpl", e);
            }
        }
        return _impl;
    }

    /**
     * Create a new persistent object of type BHResult in the data store.
     */
    public abstract BHResult create(BigDecimal connectionId, 
          int id) 
        throws PDOException;

    /**
     * Creates a persistent object of type BHResult from a prepared state object.
     */
    public abstract BHResult create(BHResultState state) 
        throws PDOException;

    /**
     * Create new persistent objects of type BHResult in the data store.
     */
    public abstract Collection create(Collection states) 
        throws PDOException;

    /**
     * Remove an instance of BHResult from the data store.
     */
    public abstract void remove(Object key) 
        throws PDOException;

    public abstract BHResult findByPrimaryKey(BHResultKey key) 
        throws PDOException;

    public abstract BHResult findByPrimaryKeyWithSource(BHResultKey key, 
          int findSource) 
        throws PDOException;

    /**
     * Perform a join query with the BHResult objects.
     */
    public abstract Collection findByJoin(String pClassAliases, 
          String pArcNames, 
          String from, 
          String where) 
        throws PDOException;

    /**
     * Perform a stored procedure based join query with the BHResult objects.
     */
    public abstract Collection findByStoredProcedureJoin(String pClassAliases, 
          String pArcNames, 
          String spStatement) 
        throws PDOException;

    /**
     * Perform a stored procedure based query for BHResult objects.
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
     * Modify the data store fields of existing BHResult objects.
     */
    public abstract void setState(Collection states) 
        throws PDOException;


}
