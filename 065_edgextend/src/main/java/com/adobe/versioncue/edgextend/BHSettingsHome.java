package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * This class provides methods for managing BHSettings entities.
 *
 */

public abstract class BHSettingsHome implements PDOFactory, BHPDOHome {

    /**
     * Set the home instance.
     *
     * @param newInstance new home instance.
     *
     */
    public static void setInstance(BHSettingsHome newInstance) {
        _impl = newInstance;
    }

    private static BHSettingsHome _impl = null;

    public static BHSettingsHome getInstance() 
        throws com.melmera.ddc.pdo.PDOException {

        // Loads the implementation by class name on the first call.
        if (_impl == null) {
            String implName = "com.adobe.versioncue.edgextend.BHSettingsHomeImpl"; 
            BHSettingsHome impl;
            Class implClass = null;
            try {
                implClass = Class.forName(implName);
                impl = (BHSettingsHome)implClass.newInstance();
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
                if (!com.adobe.versioncue.edgextend.internal.BHSettingsMDO.m_initialized) {
                    throw new PDOException("The class " + "com.adobe.versioncue.edgextend.internal.BHSettingsMDO" + " has not yet been initialized.");
                }
                com.adobe.versioncue.edgextend.internal.BHSettingsMDO.m_bHSettings.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHSettingsImpl"));
                _impl = impl;
            } 
            catch (ClassNotFoundException e) {
                throw new PDOException("Unable to configure java hook methods on class, " + ".BHSettingsImpl", e);
            }
        }
        return _impl;
    }

    /**
     * Create a new persistent object of type BHSettings in the data store.
     */
    public abstract BHSettings create(int id) 
        throws PDOException;

    /**
     * Creates a persistent object of type BHSettings from a prepared state object.
     */
    public abstract BHSettings create(BHSettingsState state) 
        throws PDOException;

    /**
     * Create new persistent objects of type BHSettings in the data store.
     */
    public abstract Collection create(Collection states) 
        throws PDOException;

    /**
     * Remove an instance of BHSettings from the data store.
     */
    public abstract void remove(Object primaryKey) 
        throws PDOException;

    public abstract BHSettings findByPrimaryKey(BHSettingsKey key) 
        throws PDOException;

    public abstract BHSettings findByPrimaryKeyWithSource(BHSettingsKey primaryKey, 
          int findSource) 
        throws PDOException;

    /**
     * Perform a join query with the BHSettings objects.
     */
    public abstract Collection findByJoin(String someClassAliases, 
          String someArcAliases, 
          String someFromClause, 
          String someWhereClause) 
        throws PDOException;

    /**
     * Perform a stored procedure based join query with the BHSettings objects.
     */
    public abstract Collection findByStoredProcedureJoin(String someClassAliases, 
          String someArcAliases, 
          String someSPStatement) 
        throws PDOException;

    /**
     * Perform a stored procedure based query for BHSettings objects.
     */
    public abstract Collection findByStoredProcedure(String someSPStatement) 
        throws PDOException;

    public abstract Collection findAllInstances(boolean cacheOnly) 
        throws PDOException;

    public abstract Collection findAllInstances(int findSource) 
        throws PDOException;

    public abstract Collection findBySQLWhere(String someSQLWhere) 
        throws PDOException;

    public abstract Collection findBySQLWhere(String someSQLWhere, 
          int findSource) 
        throws PDOException;

    public abstract Collection findBySQLWhereWithHints(String someSQLWhere, 
          String nativeQueryHints) 
        throws PDOException;

    public abstract Collection findBySQLWhereWithHints(String someSQLWhere, 
          String nativeQueryHints, 
          int findSource) 
        throws PDOException;

    /**
     * Modify the data store fields of existing BHSettings objects.
     */
    public abstract void setState(Collection someStates) 
        throws PDOException;


}
