package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * This class provides methods for managing BHBackup entities.
 *
 */

public abstract class BHBackupHome implements PDOFactory, BHPDOHome {

    /**
     * Set the home instance.
     *
     * @param newInstance new home instance.
     *
     */
    public static void setInstance(BHBackupHome newInstance) {
        _impl = newInstance;
    }

    private static BHBackupHome _impl = null;

    public static BHBackupHome getInstance() 
        throws com.melmera.ddc.pdo.PDOException {

        // Loads the implementation by class name on the first call.
        if (_impl == null) {
            String implName = "com.adobe.versioncue.edgextend.BHBackupHomeImpl"; 
            Class implClass = null;
            BHBackupHome impl = null;
            try {
                implClass = Class.forName(implName);
                impl = (BHBackupHome)implClass.newInstance();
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
                if (!com.adobe.versioncue.edgextend.internal.BHBackupMDO.m_initialized) {
                    throw new PDOException("The class " + "com.adobe.versioncue.edgextend.internal.BHBackupMDO" + " has not yet been initialized.");
                }
                com.adobe.versioncue.edgextend.internal.BHBackupMDO.m_bHBackup.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHBackupImpl"));
            } 
            catch (ClassNotFoundException e) {
                throw new PDOException("Unable to configure java hook methods on class, " + ".BHBackupImpl", e);
            }
            _impl = impl;
        }
        return _impl;
    }

    /**
     * Create a new persistent object of type BHBackup in the data store.
     */
    public abstract BHBackup create(int id, 
          int backupType, 
          String comment, 
          short isCompressed, 
          short isIncludeContent, 
          short isIncludeMetadata, 
          short isIncludeRevisions, 
          short isIncludeUser) 
        throws PDOException;

    /**
     * Creates a persistent object of type BHBackup from a prepared state object.
     */
    public abstract BHBackup create(BHBackupState state) 
        throws PDOException;

    /**
     * Create new persistent objects of type BHBackup in the data store.
     */
    public abstract Collection create(Collection states) 
        throws PDOException;

    /**
     * Remove an instance of BHBackup from the data store.
     */
    public abstract void remove(Object key) 
        throws PDOException;

    public abstract BHBackup findByPrimaryKey(BHBackupKey key) 
        throws PDOException;

    public abstract BHBackup findByPrimaryKeyWithSource(BHBackupKey key, 
          int findSource) 
        throws PDOException;

    /**
     * Perform a join query with the BHBackup objects.
     */
    public abstract Collection findByJoin(String pClassAliases, 
          String pArcNames, 
          String from, 
          String where) 
        throws PDOException;

    /**
     * Perform a stored procedure based join query with the BHBackup objects.
     */
    public abstract Collection findByStoredProcedureJoin(String pClassAliases, 
          String pArcNames, 
          String spStatement) 
        throws PDOException;

    /**
     * Perform a stored procedure based query for BHBackup objects.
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
     * Modify the data store fields of existing BHBackup objects.
     */
    public abstract void setState(Collection states) 
        throws PDOException;


}
