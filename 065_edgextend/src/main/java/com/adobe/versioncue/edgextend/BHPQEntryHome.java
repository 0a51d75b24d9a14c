package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;
import java.util.Date;

/**
 * This class provides methods for managing BHPQEntry entities.
 *
 */

public abstract class BHPQEntryHome implements PDOFactory, BHPDOHome {

    /**
     * Set the home instance.
     *
     * @param newInstance new home instance.
     *
     */
    public static void setInstance(BHPQEntryHome newInstance) {
        _impl = newInstance;
    }

    private static BHPQEntryHome _impl = null;

    public static BHPQEntryHome getInstance() 
        throws com.melmera.ddc.pdo.PDOException {

        // Loads the implementation by class name on the first call.
        if (_impl == null) {
            String implName = "com.adobe.versioncue.edgextend.BHPQEntryHomeImpl"; 
            BHPQEntryHome impl;
            Class implClass = null;
            try {
                implClass = Class.forName(implName);
                impl = (BHPQEntryHome)implClass.newInstance();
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
                if (!com.adobe.versioncue.edgextend.internal.BHPQEntryMDO.m_initialized) {
                    throw new PDOException("The class " + "com.adobe.versioncue.edgextend.internal.BHPQEntryMDO" + " has not yet been initialized.");
                }
                com.adobe.versioncue.edgextend.internal.BHPQEntryMDO.m_bHPQEntry.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHPQEntryImpl"));
                _impl = impl;
            } 
            catch (ClassNotFoundException e) {
                throw new PDOException("Unable to configure java hook methods on class, " + ".BHPQEntryImpl", e);
            }
        }
        return _impl;
    }

    /**
     * Create a new persistent object of type BHPQEntry in the data store.
     */
    public abstract BHPQEntry create(int id, 
          int assetVersionId, 
          int type, 
          String typeDesc, 
          int projectId) 
        throws PDOException;

    /**
     * Creates a persistent object of type BHPQEntry from a prepared state object.
     */
    public abstract BHPQEntry create(BHPQEntryState state) 
        throws PDOException;

    /**
     * Create new persistent objects of type BHPQEntry in the data store.
     */
    public abstract Collection create(Collection states) 
        throws PDOException;

    /**
     * Remove an instance of BHPQEntry from the data store.
     */
    public abstract void remove(Object key) 
        throws PDOException;

    public abstract BHPQEntry findByPrimaryKey(BHPQEntryKey key) 
        throws PDOException;

    public abstract BHPQEntry findByPrimaryKeyWithSource(BHPQEntryKey key, 
          int findSource) 
        throws PDOException;

    /**
     * Perform a join query with the BHPQEntry objects.
     */
    public abstract Collection findByJoin(String pClassAliases, 
          String pArcNames, 
          String from, 
          String where) 
        throws PDOException;

    /**
     * Perform a stored procedure based join query with the BHPQEntry objects.
     */
    public abstract Collection findByStoredProcedureJoin(String pClassAliases, 
          String pArcNames, 
          String spStatement) 
        throws PDOException;

    /**
     * Perform a stored procedure based query for BHPQEntry objects.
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
     * Modify the data store fields of existing BHPQEntry objects.
     */
    public abstract void setState(Collection states) 
        throws PDOException;

    /**
     * Finder method findByType
     */
    public abstract Collection findByType(Integer minType, 
          Integer maxType) 
        throws PDOException;

    /**
     * Finder method findByType
     */
    public abstract Collection findByType(Integer minType, 
          Integer maxType, 
          int findSource) 
        throws PDOException;

    /**
     * Finder method findByType using the cache
     */
    public abstract Collection findCacheByType(Integer minType, 
          Integer maxType) 
        throws PDOException;

    /**
     * Finder method findByTypeAndAssetVersionId
     */
    public abstract Collection findByTypeAndAssetVersionId(Integer minType, 
          Integer maxType, 
          Integer minAssetVersionId, 
          Integer maxAssetVersionId) 
        throws PDOException;

    /**
     * Finder method findByTypeAndAssetVersionId
     */
    public abstract Collection findByTypeAndAssetVersionId(Integer minType, 
          Integer maxType, 
          Integer minAssetVersionId, 
          Integer maxAssetVersionId, 
          int findSource) 
        throws PDOException;

    /**
     * Finder method findByTypeAndAssetVersionId using the cache
     */
    public abstract Collection findCacheByTypeAndAssetVersionId(Integer minType, 
          Integer maxType, 
          Integer minAssetVersionId, 
          Integer maxAssetVersionId) 
        throws PDOException;

    /**
     * Finder method findByTypeAndScheduledDate
     */
    public abstract Collection findByTypeAndScheduledDate(Integer minType, 
          Integer maxType, 
          Date minScheduledDate, 
          Date maxScheduledDate) 
        throws PDOException;

    /**
     * Finder method findByTypeAndScheduledDate
     */
    public abstract Collection findByTypeAndScheduledDate(Integer minType, 
          Integer maxType, 
          Date minScheduledDate, 
          Date maxScheduledDate, 
          int findSource) 
        throws PDOException;

    /**
     * Finder method findByTypeAndScheduledDate using the cache
     */
    public abstract Collection findCacheByTypeAndScheduledDate(Integer minType, 
          Integer maxType, 
          Date minScheduledDate, 
          Date maxScheduledDate) 
        throws PDOException;


}
