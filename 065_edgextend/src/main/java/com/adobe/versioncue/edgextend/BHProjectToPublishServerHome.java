package com.adobe.versioncue.edgextend;

import java.util.Collection;

/**
 * Abstract factory; getInstance loads the concrete BHProjectToPublishServerHomeImpl by name on
 * first use.
 */
public abstract class 
BHProjectToPublishServerHome 
 implements com.melmera.ddc.pdo.PDOFactory, 
   com.adobe.versioncue.edgextend.BHPDOHome {

    /**
     * Allows clients to set the instance of BHProjectToPublishServerHome to be delivered by getInstance().
     */
    public static void setInstance(BHProjectToPublishServerHome newInstance) {
        // An instance set here is returned by getInstance as is, and the hook setup in stage 2 is
        // never run for it.
        _impl = newInstance;
    }

    private static BHProjectToPublishServerHome _impl = null;

    public static BHProjectToPublishServerHome getInstance()  throws com.melmera.ddc.pdo.PDOException {
        // Loading happens only while no instance is held; after that, every call returns the same
        // object.
        if (_impl == null) {
            // Stage 1:  load the class
            String implName = "com.adobe.versioncue.edgextend.BHProjectToPublishServerHomeImpl";
            BHProjectToPublishServerHome impl;
            try {
                Class implClass = Class.forName(implName);
                // newInstance needs an accessible no-argument constructor on the Impl class.
                impl = (BHProjectToPublishServerHome) implClass.newInstance();
            } catch (ClassNotFoundException e) {
                throw new com.melmera.ddc.pdo.PDOException("Unable to find class: " + implName, e);
            } catch (InstantiationException e) {
                throw new com.melmera.ddc.pdo.PDOException("Unable to instantiate class: " + implName, e);
            } catch (IllegalAccessException e) {
                throw new com.melmera.ddc.pdo.PDOException("Unable to access class: " + implName, e);
            }

            // Stage 2:  configure java hook methods, if any
            try {
                // _impl is assigned only after this stage succeeds, so when it throws, the next
                // call runs it again.
                if (!com.adobe.versioncue.edgextend.internal.BHProjectToPublishServerMDO.m_initialized) {
                    throw new com.melmera.ddc.pdo.PDOException("The class com.adobe.versioncue.edgextend.internal.BHProjectToPublishServerMDO has not yet been initialized.");
                }
                // The hook methods are taken from the entity class BHProjectToPublishServerImpl,
                // not from the home class loaded above.
                com.adobe.versioncue.edgextend.internal.BHProjectToPublishServerMDO.m_bHProjectToPublishServer.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHProjectToPublishServerImpl"));
                _impl = impl;
            } catch (ClassNotFoundException e) {
                throw new com.melmera.ddc.pdo.PDOException("Unable to configure java hook methods on class, .BHProjectToPublishServerImpl", e);
            }

        }
        return _impl;
    }


    /**
     * Creates a BHProjectToPublishServer.
     */
    public abstract BHProjectToPublishServer create(com.adobe.versioncue.edgextend.BHProjectToPublishServerState state) throws com.melmera.ddc.pdo.PDOException;

    /**
     * Creates a BHProjectToPublishServer.
     */
    public abstract BHProjectToPublishServer create(int id) throws com.melmera.ddc.pdo.PDOException;


    /**
     * Creates a collection of BHProjectToPublishServer.
     */
    public abstract Collection create(Collection states) throws com.melmera.ddc.pdo.PDOException;



    /**
     * Finds a BHProjectToPublishServer by key.
     */
    public abstract BHProjectToPublishServer findByPrimaryKey(
        com.adobe.versioncue.edgextend.BHProjectToPublishServerKey key) throws com.melmera.ddc.pdo.PDOException;

    /**
     * Finds a BHProjectToPublishServer by key from the given preferred source.
     *
     * @param key the instance's identifying key
     * @param preferredSource the preferred source of the instance's data
     * @return (<code>BHProjectToPublishServer</code>) the found instance
     */
    public abstract BHProjectToPublishServer findByPrimaryKeyWithSource(
       com.adobe.versioncue.edgextend.BHProjectToPublishServerKey key, 
       int preferredSource) throws com.melmera.ddc.pdo.PDOException;

    /**
     * Finds all instances of BHProjectToPublishServer.
     */
    public abstract Collection findAllInstances(boolean loadAllFields) throws com.melmera.ddc.pdo.PDOException;

    /**
     * Finds all instances of BHProjectToPublishServer.
     */
    public abstract Collection findAllInstances(int stateFlag) throws com.melmera.ddc.pdo.PDOException;





    /**
     * Finds all instances of BHProjectToPublishServer matching the
     * given criteria.
     */
    public abstract Collection findBySQLWhere(
                String sqlWhere) throws  com.melmera.ddc.pdo.PDOException;

    /**
     * Finds all instances of BHProjectToPublishServer matching the
     * given criteria.
     */
    public abstract Collection findBySQLWhere(
                String sqlWhere, int stateFlag) throws  com.melmera.ddc.pdo.PDOException;

    /**
     * Finds all instances of BHProjectToPublishServer matching the
     * given criteria.
     */
    public abstract Collection findBySQLWhereWithHints(
                String sqlWhere, String hints) throws  com.melmera.ddc.pdo.PDOException;

    /**
     * Finds all instances of BHProjectToPublishServer matching the
     * given criteria.
     */
    public abstract Collection findBySQLWhereWithHints(
                String sqlWhere, String hints, int stateFlag) throws  com.melmera.ddc.pdo.PDOException;

    /**
     * Finds all instances of BHProjectToPublishServer matching the
     * given stored procedure criteria.
     */
    public abstract Collection findByStoredProcedure(
                String andArgString) throws   com.melmera.ddc.pdo.PDOException;

    /**
     * Finds all instances of BHProjectToPublishServer matching the
     * given stored procedure criteria.
     */
    public abstract Collection findByStoredProcedureJoin(
                String procedureName, String andArgString, String orArgString) throws   com.melmera.ddc.pdo.PDOException;

    /**
     * Finds all instances of BHProjectToPublishServer matching the
     * given criteria.
     */
    public abstract Collection findByJoin(
                String primaryTable, String whereClause, String preferRemote, String stateOrCollection) throws  com.melmera.ddc.pdo.PDOException;

    /**
     * Updates the state in the datastore of the given entities so they match their current state object.
     */
    public abstract void setState(java.util.Collection c) throws com.melmera.ddc.pdo.PDOException;




    /**
     * Removes a BHProjectToPublishServer by key.
     */
    public abstract void remove(Object key) throws com.melmera.ddc.pdo.PDOException;




}
