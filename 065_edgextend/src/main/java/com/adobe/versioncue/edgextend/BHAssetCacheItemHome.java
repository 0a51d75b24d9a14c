/*
 * Abstract factory and finder for BHAssetCacheItem objects, reached through one cached static
 * instance. On first use, getInstance loads the implementation class by name, checks that
 * BHAssetCacheItemMDO has been initialized, registers the hook methods of BHAssetCacheItemImpl,
 * and only then caches the instance. That MDO must therefore be initialized before the first
 * getInstance call, unless setInstance supplied an instance first. The abstract methods cover
 * creating items singly or in bulk, finding them by key, SQL clauses or stored procedures,
 * removing them, and applying states.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

public abstract class BHAssetCacheItemHome implements PDOFactory, BHPDOHome
{
    /**
     * Installs an instance directly and skips both the reflective load and the hook setup. Passing
     * null makes the next getInstance load the class again.
     */
    public static void setInstance(BHAssetCacheItemHome newInstance)
    {
        _impl = newInstance;
    }

    private static BHAssetCacheItemHome _impl = null;

    public static BHAssetCacheItemHome getInstance() throws PDOException
    {
        if (_impl == null)
        {
            String implName = "com.adobe.versioncue.edgextend.BHAssetCacheItemHomeImpl";
            BHAssetCacheItemHome impl;
            try
            {
                Class implClass = Class.forName(implName);
                // newInstance needs an accessible no-argument constructor; each failure is
                // rethrown as a PDOException that keeps the cause.
                impl = (BHAssetCacheItemHome) implClass.newInstance();
            }
            catch (ClassNotFoundException e)
            {
                throw new PDOException("Unable to find class: " + implName, e);
            }
            catch (InstantiationException e)
            {
                throw new PDOException(
                        "Unable to instantiate class: " + implName, e);
            }
            catch (IllegalAccessException e)
            {
                throw new PDOException("Unable to access class: " + implName,
                        e);
            }

            //
            // Now set Java hooks
            //
            try
            {
                // This check runs after the instance is created. If it throws, _impl stays null,
                // so a later call retries the whole sequence.
                if (!com.adobe.versioncue.edgextend.internal.BHAssetCacheItemMDO.m_initialized)
                {
                    throw new PDOException(
                            "The class"
                                    + " com.adobe.versioncue.edgextend.internal.BHAssetCacheItemMDO has not yet been initialized.");
                }
                com.adobe.versioncue.edgextend.internal.BHAssetCacheItemMDO.m_bHAssetCacheItem
                        .setJavaHookMethods(Class
                                .forName("com.adobe.versioncue.edgextend.BHAssetCacheItemImpl"));
            }
            catch (ClassNotFoundException e)
            {
                throw new PDOException("Unable to configure java hook methods"
                        + " on class, .BHAssetCacheItemImpl", e);
            }
            // The instance is cached only after loading and hook setup have both succeeded.
            _impl = impl;
        }
        return _impl;
    }

    /**
     * Takes only the int-valued fields; the Integer child cache fields are not among its
     * arguments.
     */
    public abstract BHAssetCacheItem create(int id, int basicCache,
            int metadataCache, int contentCache, int alternateCache,
            int versionsCache, int flags, int basicCache2,
            int propertiesCache2, int versionsCache2) throws PDOException;

    public abstract BHAssetCacheItem create(BHAssetCacheItemState state)
            throws PDOException;

    /**
     * Bulk form of create(BHAssetCacheItemState); it takes and returns raw Collections.
     */
    public abstract Collection create(Collection states) throws PDOException;

    public abstract Collection findByJoin(String joinClause,
            String ignoredClause, String whereClause, String orderByClause)
            throws PDOException;

    public abstract Collection findByStoredProcedureJoin(String query,
            String joinClause, String whereClause) throws PDOException;

    public abstract Collection findByStoredProcedure(String query)
            throws PDOException;

    public abstract void remove(Object primaryKey) throws PDOException;

    public abstract BHAssetCacheItem findByPrimaryKey(BHAssetCacheItemKey key)
            throws PDOException;

    /**
     * Same as findByPrimaryKey, plus an extra int source argument.
     */
    public abstract BHAssetCacheItem findByPrimaryKeyWithSource(
            BHAssetCacheItemKey key, int source) throws PDOException;

    /**
     * Two overloads, one taking a boolean createStates and one taking an int stateFlag.
     */
    public abstract Collection findAllInstances(boolean createStates)
            throws PDOException;

    public abstract Collection findAllInstances(int stateFlag)
            throws PDOException;

    public abstract Collection findBySQLWhere(String whereClause)
            throws PDOException;

    public abstract Collection findBySQLWhere(String whereClause, int stateFlag)
            throws PDOException;

    public abstract Collection findBySQLWhereWithHints(String whereClause,
            String hints) throws PDOException;

    public abstract Collection findBySQLWhereWithHints(String whereClause,
            String hints, int stateFlag) throws PDOException;

    public abstract void setState(Collection values) throws PDOException;
}
