package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * Abstract factory for BHBackupExecution entities. One shared instance is kept in a static field
 * and, unless supplied through setInstance, is loaded by class name on first use.
 */
public abstract class BHBackupExecutionHome implements PDOFactory, BHPDOHome {

    /**
     * Sets the implementation instance for this home class.
     * @param newInstance the instance
     */
    public static void setInstance(BHBackupExecutionHome newInstance) {
            // Setting a non-null instance makes getInstance return it directly. This skips the
            // reflective load, the MDO check and the hook setup. Setting null makes the next
            // getInstance load the implementation again.
            _impl = newInstance;
    } 

    /**
     * Shared by every caller in the class loader. It is assigned either by setInstance or by the
     * first successful load in getInstance.
     */
    private static BHBackupExecutionHome _impl = null;
    
    /** 
     * Returns the instance of the home class for BHBackupExecution.
     * @return the home for the BHBackupExecution class.
     */
    public static BHBackupExecutionHome getInstance() throws PDOException {
        // Only the first call, or the first call after setInstance(null), loads the implementation
        // and configures the hooks.
        if(_impl == null) {
            String implName = "com.adobe.versioncue.edgextend.BHBackupExecutionHomeImpl";
            BHBackupExecutionHome impl;
            try {
                Class implClass = Class.forName(implName);
                // newInstance needs an accessible no-argument constructor. _impl is assigned
                // only after the MDO check and the hook setup below succeed, so a failed call
                // leaves it null and the next call repeats the load, the check and the hook setup.
                impl = (BHBackupExecutionHome)implClass.newInstance();
            } 
            catch(ClassNotFoundException e) {
                throw new PDOException("Unable to find class: " + implName, e);
            } 
            catch(InstantiationException e) {
                throw new PDOException("Unable to instantiate class: " + implName, e);
            } 
            catch(IllegalAccessException e) {
                throw new PDOException("Unable to access class: " + implName, e);
            } 
            
            // set java hook methods for constructing the implementation class.  
            try { 
                // The MDO class must be initialized before the first getInstance. Otherwise this
                // throws, and the hook methods are never registered.
                if (com.adobe.versioncue.edgextend.internal.BHBackupExecutionMDO.m_initialized == false) {
                   throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHBackupExecutionMDO has not yet been initialized.");
                }
                // The hooks are registered on the entity implementation class
                // BHBackupExecutionImpl, not on the home implementation loaded above.
                com.adobe.versioncue.edgextend.internal.BHBackupExecutionMDO.m_bHBackupExecution.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHBackupExecutionImpl")); 
            }    
            catch(ClassNotFoundException e) {
                throw new PDOException("Unable to configure java hook methods on class, .BHBackupExecutionImpl", e);
            } 
            _impl = impl;

        }
    // Returns an instance whose hook setup succeeded, unless it was supplied through setInstance.
    return _impl; 
    } 
    /**
         * create
         * Creates an instance of the BHBackupExecution entity, given its
         * persistent attributes.
         */
    public abstract BHBackupExecution create(int id, int destinationId, short status, String strategyId, int totalJobs, int jobsProcessed, String manifestPath, java.math.BigDecimal totalSize) throws PDOException;

     /**
         * create
         * Creates an instance of the BHBackupExecution entity using the given state. 
         */
    public abstract BHBackupExecution create(BHBackupExecutionState state) throws PDOException;

     /**
         * create
         * Creates instances of the BHBackupExecution entity using the given collection of states. 
         */
    public abstract Collection create(Collection states) throws PDOException;

    /**
         * findByJoin
         * Returns a collection of BHBackupExecution entitys which meet the
         * join criteria given.
         */
    public abstract Collection findByJoin(
        String pdoName,
        String keyProperty,
        String keyProperty2,
        String optSQLWhere) throws PDOException;

    /**
         * findByStoredProcedureJoin
         * Returns a collection of BHBackupExecution entitys which meet the join criteria, 
         */
    public abstract Collection findByStoredProcedureJoin(String procedureName, String pdoName, String params)
    throws PDOException;

    /**
         * findByStoredProcedure
         * Returns a collection of BHBackupExecution entitys returned by the stored procedure call.
         */
    public abstract Collection findByStoredProcedure(String procedureCall)
    throws PDOException;

    /**
         * remove
         * Remove a BHBackupExecution entity from the cache and from the database. 
         */
    public abstract void remove(Object primaryKeyOrState) throws PDOException;

    /**
         * findByPrimaryKey
         * Returns a BHBackupExecution entity given its primary key.  If a BHBackupExecution entity with that
         * primary key is found in the cache, it is returned.  Otherwise, the BHBackupExecution entity will be
         * searched for in the database.
         */
    public abstract BHBackupExecution findByPrimaryKey(BHBackupExecutionKey pk) throws PDOException;

    /**
         * findByPrimaryKeyWithSource
         * Returns a BHBackupExecution entity given its primary key.  Where it finds the object 
         * depends on the source passed into this method. If the 
         * source is SOURCE_CACHE, the PDOCache will be searched for a matching 
         * BHBackupExecution entity, PDOCacheMiss will be thrown if there is no match.  If
         * source is SOURCE_DATABASE, the database will be used to search for a matching BHBackupExecution entity.
         * If the source is equal to SOURCE_CACHE_OR_DATABASE, then this method will behave the same as findByPrimaryKey(key).
         */
    public abstract BHBackupExecution findByPrimaryKeyWithSource(BHBackupExecutionKey pk, int source) throws PDOException;

    /**
         * findAllInstances
         * Returns all instances of the BHBackupExecution entity.
         */
    public abstract Collection findAllInstances(boolean runQuery) throws PDOException;

    /**
         * findAllInstances
         * Returns all instances of the BHBackupExecution entity.  Where it finds the objects
         * depends on the source passed into this method.  If the 
         * source is SOURCE_CACHE, the PDOCache will be searched for matching 
         * BHBackupExecution entities.  If the source is SOURCE_CACHE_OR_DATABASE or SOURCE_DATABASE,
         * then this method will behave the same as findAllInstances().  
         */
    public abstract Collection findAllInstances(int source) throws PDOException;

    /**
          * findBySQLWhere
          * Returns a Collection of BHBackupExecution entities which match the SQL 
          * Where clause passed into the method.
          */
    public abstract Collection findBySQLWhere(String whereClause) throws PDOException;

    /**
          * findBySQLWhere
          * Returns a Collection of BHBackupExecution entities which match the SQL 
          * Where clause passed into the method.  Where it finds the objects
          * depends on the source passed into this method.  If the 
          * source is SOURCE_CACHE, the PDOCache will be searched for matching 
          * BHBackupExecution entities.  If the source is SOURCE_CACHE_OR_DATABASE or SOURCE_DATABASE,
         * then this method will behave the same as findBySQLWhere().  
          */
    public abstract Collection findBySQLWhere(String whereClause, int source) throws PDOException;

    /**
          * findBySQLWhereWithHints
          * Returns a Collection of BHBackupExecution entities which match the SQL 
          * Where clause passed into the method.  This method takes an extra String of hints,
          * which will be used to pass hints to the database in the query.  
          */
    public abstract Collection findBySQLWhereWithHints(String whereClause, String dbHints) throws PDOException;

    /**
          * findBySQLWhereWithHints
          * Returns a Collection of BHBackupExecution entities which match the SQL 
          * Where clause passed into the method.  This method takes an extra String of hints,
          * which will be used to pass hints to the database in the query.  Where it finds the objects
          * depends on the source passed into this method.  If the 
          * source is SOURCE_CACHE, the PDOCache will be searched for matching 
          * BHBackupExecution entities.  If the source is SOURCE_CACHE_OR_DATABASE or SOURCE_DATABASE,
         * then this method will behave the same as findBySQLWhereWithHints().  
          */
    public abstract Collection findBySQLWhereWithHints(String whereClause, String dbHints, int source) throws PDOException;

    /**
     * setState
     * Sets the current state of the provided lightweight entities 
     * for the given collection of states.
     */
    public abstract void setState(Collection states)
    throws PDOException;

}
