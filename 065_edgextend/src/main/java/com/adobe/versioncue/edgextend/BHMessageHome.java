package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;
import java.util.Date;

/**
 * This class provides methods for managing BHMessage entities.
 *
 */

public abstract class BHMessageHome implements PDOFactory, BHPDOHome {

    /**
     * Set the home instance.
     *
     * @param newInstance new home instance.
     *
     */
    public static void setInstance(BHMessageHome newInstance) {
        _impl = newInstance;
    }

    private static BHMessageHome _impl = null;

    public static BHMessageHome getInstance() 
        throws com.melmera.ddc.pdo.PDOException {

        // Loads the implementation by class name on the first call.
        if (_impl == null) {
            String implName = "com.adobe.versioncue.edgextend.BHMessageHomeImpl"; 
            Class implClass = null;
            BHMessageHome impl = null;
            try {
                implClass = Class.forName(implName);
                impl = (BHMessageHome)implClass.newInstance();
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
                if (!com.adobe.versioncue.edgextend.internal.BHMessageMDO.m_initialized) {
                    throw new PDOException("The class " + "com.adobe.versioncue.edgextend.internal.BHMessageMDO" + " has not yet been initialized.");
                }
                com.adobe.versioncue.edgextend.internal.BHMessageMDO.m_bHMessage.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHMessageImpl"));
            } 
            catch (ClassNotFoundException e) {
                throw new PDOException("Unable to configure java hook methods on class, " + ".BHMessageImpl", e);
            }
            _impl = impl;
        }
        return _impl;
    }

    /**
     * Create a new persistent object of type BHMessage in the data store.
     */
    public abstract BHMessage create(int id, 
          int priority, 
          String subject, 
          Date sendDate, 
          short isRead, 
          BHUser receiver) 
        throws PDOException;

    /**
     * Creates a persistent object of type BHMessage from a prepared state object.
     */
    public abstract BHMessage create(BHMessageState state) 
        throws PDOException;

    /**
     * Create new persistent objects of type BHMessage in the data store.
     */
    public abstract Collection create(Collection states) 
        throws PDOException;

    /**
     * Remove an instance of BHMessage from the data store.
     */
    public abstract void remove(Object key) 
        throws PDOException;

    public abstract BHMessage findByPrimaryKey(BHMessageKey key) 
        throws PDOException;

    public abstract BHMessage findByPrimaryKeyWithSource(BHMessageKey key, 
          int findSource) 
        throws PDOException;

    /**
     * Perform a join query with the BHMessage objects.
     */
    public abstract Collection findByJoin(String pClassAliases, 
          String pArcNames, 
          String from, 
          String where) 
        throws PDOException;

    /**
     * Perform a stored procedure based join query with the BHMessage objects.
     */
    public abstract Collection findByStoredProcedureJoin(String pClassAliases, 
          String pArcNames, 
          String spStatement) 
        throws PDOException;

    /**
     * Perform a stored procedure based query for BHMessage objects.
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
     * Modify the data store fields of existing BHMessage objects.
     */
    public abstract void setState(Collection states) 
        throws PDOException;


}
