package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetVersionCacheItemMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * Abstract factory for BHAssetVersionCacheItem objects, reached through the static getInstance.
 * The concrete home is loaded by class name, so BHAssetVersionCacheItemHomeImpl needs a public
 * no-argument constructor.
 */
abstract public class BHAssetVersionCacheItemHome implements PDOFactory, BHPDOHome
{
    /**
     *  Set a new instance of this class to be used by this Home interface.
     */
    public static void setInstance(BHAssetVersionCacheItemHome newInstance)
    {
        // An instance set here is returned by getInstance as is, and the reflective load and the
        // hook setup on BHAssetVersionCacheItemImpl below are skipped for it.
        _impl = newInstance;
    }
    
    /**
     * Stays null until setInstance or the first getInstance fills it.
     */
    private static BHAssetVersionCacheItemHome _impl = null;

    /**
     *  Obtains a reference to a BHAssetVersionCacheItemHome instance which
     *  provides a factory for the creation, finding, and removal of instances
     *  of the BHAssetVersionCacheItem class.
     */
    public static BHAssetVersionCacheItemHome getInstance() throws PDOException
    {
        // Only the first call, or a call after setInstance(null), does the loading. Later calls
        // return the cached instance.
        if (_impl == null)
        {
            String implName = "com.adobe.versioncue.edgextend.BHAssetVersionCacheItemHomeImpl";
            BHAssetVersionCacheItemHome newImpl;
            try
            {
                Class implClass = Class.forName(implName);
                // Class.newInstance throws InstantiationException when the class is abstract or
                // has no no-argument constructor, and IllegalAccessException when that constructor
                // is not accessible. Each one is wrapped below with the class name.
                newImpl = (BHAssetVersionCacheItemHome)implClass.newInstance();
            }
            catch (ClassNotFoundException cnf)
            {
               throw new PDOException("Unable to find class: " + implName, cnf);
            }
            catch (InstantiationException ie)
            {
               throw new PDOException("Unable to instantiate class: " + implName, ie);
            }
            catch (IllegalAccessException ia)
            {
               throw new PDOException("Unable to access class: " + implName, ia);
            }
            try
            {
                // The metadata class must be initialized before the first getInstance. Otherwise a
                // PDOException is thrown here.
                if (!BHAssetVersionCacheItemMDO.m_initialized)
                {
                    throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHAssetVersionCacheItemMDO has not yet been initialized.");
                }
                // The hooks go on the object implementation class, not on the home class loaded
                // above.
                String pdoName = "com.adobe.versioncue.edgextend.BHAssetVersionCacheItemImpl";
                Class implClass = Class.forName(pdoName);
                BHAssetVersionCacheItemMDO.m_bHAssetVersionCacheItem.setJavaHookMethods(implClass);
            }
            catch (ClassNotFoundException cnf2)
            {
                // A missing object implementation class is reported as a PDOException with the
                // cause attached.
                throw new PDOException("Unable to configure java hook methods on class, " +
                    ".BHAssetVersionCacheItemImpl", cnf2);
            }
            _impl = newImpl;
        }
        return _impl;
    }

    /**
     *  Creates a new BHAssetVersionCacheItem instance.
     *  @param	id	id
     *  @param	thumbnailCache	thumbnailCache
     *  @param	xmpCache	xmpCache
     *  @param	metadataCache	metadataCache
     *  @param	flags	flags
     */
    public abstract BHAssetVersionCacheItem create (int id, int thumbnailCache, int xmpCache, int metadataCache, int flags) throws PDOException;

    /**
     *  Create a new persistent object initialized to the values specified
     *  in the state object.
     *
     *  @param state  The state object defining the initial values for
     *      this object.
     *  @return The object representing the newly created persistent object
     */
    public abstract BHAssetVersionCacheItem create(BHAssetVersionCacheItemState state) throws PDOException;

    /**
     *  Create new persistent objects initialized to the values specified
     *  in the input collection of state objects.
     *
     *  @param states  The collection of state objects defining the initial
     *      values for these objects.
     *
     *  @return A collection of PDO objects corresponding to the
     *      provided collection of state objects.  The ordering will
     *      be the same as the input collection.
     */
    public abstract Collection create (Collection states) throws PDOException;

    /**
     *  Find instances of BHAssetVersionCacheItem by the criteria specified in the
     *  given where clause following the given SQL FROM clause.
     *
     *  @param pClassAliases  The comma-separated list of SQL aliases for the PObject
     *      list for which state data will be retrieved.
     *
     *  @param pArcNames  The comma-separated list of container arc names used
     *      for linkage of objects.
     *
     *  @param from  The SQL FROM clause.
     *
     *  @param where  A where clause declared as it would be in native SQL.
     * 
     *  @return A collection of pdo objects that correspond to the result
     *      data rows of the native SQL statement.
     */
    public abstract Collection findByJoin(String pClassAliases, String pArcNames, String from, String where) throws PDOException;


    /**
     *  Find instances of BHAssetVersionCacheItem by a stored procedure joining
     *  the given classes.
     *
     *  @param pClassAliases  A comma-separated list of SQL aliases for
     *      the PObject list for which state data will be retrieved.
     *
     *  @param pArcNames  A comma-separated list of container arc names used
     *      for linkage of objects.
     *
     *  @param spStatement  A stored procedure bind declared as a SQL SELECT.
     *  @return A collection of pdo objects that correspond to the result
     *      data rows of the native SQL statement.
     */
    public abstract Collection findByStoredProcedureJoin(String pClassAliases, String pArcNames, String spStatement) throws PDOException;


    /**
     *  Find instances of BHAssetVersionCacheItem by a stored procedure.
     *
     *  @param spStatement  A stored procedure bind declared as a SQL SELECT.
     *  @return A collection of pdo objects returned by the statement.
     */
    public abstract Collection findByStoredProcedure(String spStatement) throws PDOException;

    /**
     *  Removes the instance of BHAssetVersionCacheItem with the given primary key.
     */
    public abstract void remove(Object key) throws PDOException;

    /**
     *  Find an instance of BHAssetVersionCacheItem by its primary key.
     *
     *  @return The instance found.
     */
    public abstract BHAssetVersionCacheItem findByPrimaryKey(BHAssetVersionCacheItemKey key) throws PDOException;
    /**
     *  Find an instance of BHAssetVersionCacheItem by its primary key.
     *
     *  @return The instance found.
     */
    public abstract BHAssetVersionCacheItem findByPrimaryKeyWithSource(BHAssetVersionCacheItemKey key,  int findSource) throws PDOException;

    /**
     *  Find all instances of BHAssetVersionCacheItem.
     *
     *  @return The instances found.
     */
    public abstract Collection findAllInstances(boolean cacheOnly) throws PDOException;

    /**
     *  Find all instances of BHAssetVersionCacheItem.
     *
     *  @return The instances found.
     */
    public abstract Collection findAllInstances(int findSource) throws PDOException;

    /**
     *  Find instances of BHAssetVersionCacheItem by the criteria specified in the
     *  given where clause.
     *
     *  @param where  A where clause declared as it would be in native SQL.
     *
     *  @return The instances found.
     */
    public abstract Collection findBySQLWhere(String where) throws PDOException;

    /**
     *  Find instances of BHAssetVersionCacheItem by the criteria specified in the
     *  given where clause.
     *
     *  @param where  A where clause declared as it would be in native SQL.
     *
     *  @return The instances found.
     */
    public abstract Collection findBySQLWhere(String where, int findSource) throws PDOException;

    /**
     * Works like findBySQLWhere, with a hints string passed through to the query unchecked. The
     * implementation uses findSource 0.
     */
    public abstract Collection findBySQLWhereWithHints(String whereStatement, String hints) throws PDOException;

    /**
     * Same query, with the find source chosen by the caller.
     */
    public abstract Collection findBySQLWhereWithHints(String whereStatement, String hints, int findSource) throws PDOException;

    /**
     *  Sets the state of the given collection of BHAssetVersionCacheItemState objects
     *  back onto the corresponding objects.
     *  
     *  @param states  A collection of {@link BHAssetVersionCacheItemState
     *      BHAssetVersionCacheItemState} objects.
     */
    public abstract void setState( Collection states ) throws PDOException ;
}
