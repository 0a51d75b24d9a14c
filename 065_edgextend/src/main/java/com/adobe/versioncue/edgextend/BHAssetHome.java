package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * Home interface for BHAsset entity.
 */
public abstract class BHAssetHome
    implements PDOFactory, BHPDOHome
{
    /**
     * Set the instance returned by getInstance().
     *
     * @param newInstance the implementation instance to use
     */
    public static void setInstance(BHAssetHome newInstance) {
        // An instance set here is returned as is by getInstance, which then skips both the
        // reflective loading and the BHAssetMDO hook setup. Passing null makes the next
        // getInstance load the class again.
        _impl = newInstance;
    }

    /** the internal implementation */
    private static BHAssetHome _impl = null;

    /**
     * Retrieve the only instance of this class.
     * @return the BHAssetHome
     */
    public static BHAssetHome getInstance()
        throws PDOException
    {
        // The implementation is loaded only when none has been set or loaded yet. Later calls
        // return the stored instance.
        if (_impl == null) {
            // no instance exists yet - create a new one
            String implName = "com.adobe.versioncue.edgextend.BHAssetHomeImpl";
            BHAssetHome impl;

            try {   
                // The class is loaded by name, so this class has no compile-time dependency on it.
                // It must be on the classpath and have an accessible no-arg constructor for
                // newInstance.
                Class implClass = Class.forName(implName);
                // The instance is stored only after the hook setup below succeeds. If that setup
                // throws, the next getInstance loads the class and retries the setup.
                impl = (BHAssetHome) implClass.newInstance();
            } catch ( ClassNotFoundException e) {
                throw new PDOException("Unable to find class: "+implName, e);
            } catch (InstantiationException e) {
                throw new PDOException("Unable to instantiate class: "+implName, e);
            } catch (IllegalAccessException e) {
                throw new PDOException("Unable to access class: "+implName, e);
            }
            // configure the java hooks on the MDO class.
            try {
                // BHAssetMDO must be initialized before the first getInstance; otherwise this call
                // fails with PDOException.
                if(! BHAssetMDO.m_initialized)
                    throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHAssetMDO has not yet been initialized.");
            // Binds the hook methods of BHAssetMDO.m_bHAsset to BHAssetImpl, also looked up by
            // name. This happens only on the load path above.
            BHAssetMDO.m_bHAsset.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHAssetImpl"));
            }
            catch ( ClassNotFoundException e) {
                throw new PDOException("Unable to configure java hook methods on class, .BHAssetImpl", e);
            }
            _impl = impl;
        }
        // Returns the instance set through setInstance or loaded above, the same one on every
        // later call.
        return _impl;
    }


    /**
     * Delete an entity instance
     *
     * @param key the object key
     */
    public abstract void remove(Object key) throws PDOException;
    /**
     * Retrieve an instance using a primary key.
     *
     * @param primaryKey the primary key
     * @return the BHAsset
     */
    public abstract BHAsset findByPrimaryKey(BHAssetKey primaryKey) throws PDOException;

    /**
     * Find an instance using a primary key and the given source.
     *
     * @param primaryKey the primary key
     * @param mode the source value
     * @return the BHAsset
     */
    public abstract BHAsset findByPrimaryKeyWithSource(BHAssetKey primaryKey,
                                                       int mode) throws PDOException;

    /**
     * Find all instances of BHAsset.
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findAllInstances(boolean readOnly) throws PDOException;

    /**
     * Find all instances of BHAsset.
     *
     * @param stateFlag the state to put the object into.
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findAllInstances(int stateFlag) throws PDOException;

    /**
     * Find instances using an arbitrary sql WHERE clause.
     *
     * @param whereClause the where clause without the "WHERE"
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findBySQLWhere(String whereClause) throws PDOException;
    /**
     * Find instances using an arbitrary sql WHERE clause.
     *
     * @param whereClause the where clause without the "WHERE"
     * @param stateFlag the state to put the object into.
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findBySQLWhere(String whereClause,
                                              int stateFlag) throws PDOException;

    /**
     * Find instances using an arbitrary sql where clause and an arbitrary set of
     * query hints.
     * @param whereClause the where clause without the word "WHERE"
     * @param hints database-specific query hints
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findBySQLWhereWithHints(String whereClause,
                                                       String hints) throws PDOException;

    /**
     * Find instances using an arbitrary sql where clause and an arbitrary set of
     * query hints.
     * @param whereClause the where clause without the word "WHERE"
     * @param hints database-specific query hints
     * @param stateFlag the state to put the object into.
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findBySQLWhereWithHints(String whereClause,
                                                       String hints,
                                                       int stateFlag) throws PDOException;

    /**
     * Find instances by parent id and name with the parameters given.
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findByParentIdName(Integer arg1,
                                                  Integer arg2,
                                                  String arg3,
                                                  String arg4) throws PDOException;

    /**
     * Find instances by parent id and name with the parameters given.
     * @param stateFlag the state to put the object into.
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findByParentIdName(Integer arg1,
                                                  Integer arg2,
                                                  String arg3,
                                                  String arg4,
                                                  int stateFlag) throws PDOException;

    /**
     * Find instances using query findCacheByParentIdName.
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findCacheByParentIdName(Integer arg1,
                                                       Integer arg2,
                                                       String arg3,
                                                       String arg4) throws PDOException;


    /**
     * Find instances by parent id with the parameters given.
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findByParentId(Integer arg1,
                                              Integer arg2) throws PDOException;

    /**
     * Find instances by parent id with the parameters given.
     * @param stateFlag the state to put the object into.
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findByParentId(Integer arg1,
                                              Integer arg2,
                                              int stateFlag) throws PDOException;

    /**
     * Find instances using query findCacheByParentId.
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findCacheByParentId(Integer arg1,
                                                   Integer arg2) throws PDOException;


    /**
     * Find instances by project id with the parameters given.
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findByProjectId(Integer arg1,
                                               Integer arg2) throws PDOException;

    /**
     * Find instances by project id with the parameters given.
     * @param stateFlag the state to put the object into.
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findByProjectId(Integer arg1,
                                               Integer arg2,
                                               int stateFlag) throws PDOException;

    /**
     * Find instances using query findCacheByProjectId.
     * @return a Collection of BHAsset objects
     */
    public abstract Collection findCacheByProjectId(Integer arg1,
                                                    Integer arg2) throws PDOException;

}
