/*
 * Declares the home for asset property entities: a lazily created, replaceable shared instance
 * plus the abstract create, find, remove and bulk setState operations an implementation provides.
 * getInstance loads BHAssetPropertyHomeImpl by name through reflection. It fails unless the
 * property metadata class is initialized, and it binds the Java hook methods of
 * BHAssetPropertyImpl to that metadata before publishing the instance.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

public abstract class BHAssetPropertyHome implements PDOFactory, BHPDOHome
{
/**
 * Replaces the implementation returned by getInstance().
 * */
    public static void setInstance(BHAssetPropertyHome newInstance)
    {
        // Passing null makes the next getInstance call load and configure a fresh implementation.
        _impl = newInstance;
    }

    private static BHAssetPropertyHome _impl = null;

 /** Return the home implementation, loading and instantiating it on first use.
  *
  * @return the home implementation
  */

    public static BHAssetPropertyHome getInstance() throws PDOException
    {

        if (_impl == null) {
            String implName = "com.adobe.versioncue.edgextend.BHAssetPropertyHomeImpl";
            BHAssetPropertyHome impl;
            try {
                // newInstance needs an accessible no-argument constructor. A loaded class that is
                // not a BHAssetPropertyHome raises ClassCastException, which is not wrapped in
                // PDOException.
                Class implClass = Class.forName(implName);
                impl = (BHAssetPropertyHome) implClass.newInstance();

            } catch (ClassNotFoundException e) {
                throw new PDOException("Unable to find class: " + implName, e);
            }
            catch (InstantiationException e) {
                throw new PDOException("Unable to instantiate class: " + implName, e);

            }
            catch (IllegalAccessException e) {
                throw new PDOException("Unable to access class: " + implName, e);
            }
            // _impl is assigned only after this step succeeds, so a failure here is retried on
            // the next call.
            try {
                // Metadata must be initialized before the hook methods can be attached; otherwise
                // no instance is stored.
                if (!BHAssetPropertyMDO.m_initialized)
                    throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHAssetPropertyMDO has not yet been initialized.");
                BHAssetPropertyMDO.m_bHAssetProperty.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHAssetPropertyImpl"));
            }
            catch (ClassNotFoundException e) {
                throw new PDOException("Unable to configure java hook methods on class, .BHAssetPropertyImpl", e);
            }
            _impl = impl;

        }
        return _impl;

    }

    /**
     * Creates one entity from individual attribute values, as opposed to the state-based overload
     * that follows.
     */
    public abstract BHAssetProperty create (int assetId,int type,String name,short deleted) throws PDOException;

    public abstract BHAssetProperty create(BHAssetPropertyState st) throws PDOException;

    /**
     * Create a collection of new entities, one for each state in the collection.
     * @param states The entity states to be transferred to the new instances.
     @return a collection of PDOs for all newly created instances.
     @exception PDOException
     */
    public abstract Collection create(Collection states) throws PDOException;
    /**
     * The tables, join condition, condition and ordering are passed as raw strings to the
     * implementation.
     */
    public abstract Collection findByJoin(String tables, String joinCondition, String condition, String requestedOrdering)throws PDOException;
    public abstract Collection findByStoredProcedureJoin(String stored_procedure_name, String selectString, String join) throws PDOException;
    
    public abstract Collection findByStoredProcedure(String stored_procedure_name) throws PDOException;

    public abstract void remove(Object primKey) throws PDOException;
    public abstract BHAssetProperty findByPrimaryKey(BHAssetPropertyKey key)throws PDOException;
    public abstract BHAssetProperty findByPrimaryKeyWithSource(BHAssetPropertyKey key, int clearingPolicy) throws PDOException;
    
    /**
     * The two findAllInstances overloads differ in how much they load per instance: a loadAll
     * boolean versus a stateFlag.
     */
    public abstract Collection findAllInstances(boolean loadAll) throws PDOException;
    public abstract Collection findAllInstances(int stateFlag) throws PDOException;
    
    public abstract Collection findBySQLWhere(String condition) throws PDOException;
    public abstract Collection findBySQLWhere(String condition, int stateFlag) throws PDOException;
    
    public abstract Collection findBySQLWhereWithHints(String condition, String hintstring) throws PDOException;
    public abstract Collection findBySQLWhereWithHints(String condition, String hintstring, int stateFlag) throws PDOException;
    
    /**
     * Applies a collection of states in one call, the bulk counterpart of a single entity's
     * setState.
     */
    public abstract void setState(Collection states) throws PDOException;
    
    public abstract Collection findByAssetIdName(Integer param0,Integer param1,String param2,String param3) throws PDOException;
    public abstract Collection findByAssetIdName(Integer param0,Integer param1,String param2,String param3, int stateFlag) throws PDOException;
    public abstract Collection findCacheByAssetIdName(Integer param0,Integer param1,String param2,String param3) throws PDOException;
}
