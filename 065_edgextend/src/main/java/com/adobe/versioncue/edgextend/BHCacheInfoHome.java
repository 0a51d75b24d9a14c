/*
 * Locates the single implementation of the BHCacheInfo home, which creates, finds, updates and
 * removes BHCacheInfo records, either singly or as Collections. On first use, getInstance loads
 * BHCacheInfoHomeImpl by name. It then requires BHCacheInfoMDO to be initialized and registers
 * BHCacheInfoImpl as that MDO's Java hook class before caching the instance. BHCacheInfoMDO setup
 * must therefore come before the first getInstance, unless setInstance has already supplied an
 * implementation.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHCacheInfoMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

/**
 * This is the PDOHome class used to access BHCacheInfo records.
 */
public abstract class BHCacheInfoHome implements PDOFactory, BHPDOHome
{
    // sets a specific instance of the BHCacheInfoHome implementation
    public static void setInstance(BHCacheInfoHome newInstance)
    {
        // Installs an implementation directly, skipping the reflective load, the BHCacheInfoMDO
        // check and the hook registration that getInstance performs. Passing null makes the next
        // getInstance load the default implementation again.
        _impl = newInstance;
    }

    private static BHCacheInfoHome _impl = null;


    // singleton BHCacheInfoHome implementation


    public static BHCacheInfoHome getInstance() throws PDOException
    {
        // Only the first call, or the first call after a null setInstance, builds the
        // implementation; later calls return the cached one.
        if (_impl == null)
        {
	      final String	implName = "com.adobe.versioncue.edgextend.BHCacheInfoHomeImpl";
            BHCacheInfoHome impl;

	      try
            {
                Class           implClass = Class.forName( implName );

                // Needs an accessible no-argument constructor; each reflective failure is rethrown
                // as PDOException carrying the class name and cause.
                impl = (BHCacheInfoHome) implClass.newInstance();
            }
	      catch (ClassNotFoundException cnfe)
            {
		       throw new PDOException("Unable to find class: " + implName, cnfe);
            }
	      catch (InstantiationException ie) 
            {
		       throw new PDOException("Unable to instantiate class: " + implName, ie);
            }
            catch (IllegalAccessException iae)
            {
                throw new PDOException("Unable to access class: " + implName, iae);
            }

            try
            {
                // This check runs after the instance is built but before it is stored. If
                // BHCacheInfoMDO is not yet initialized, nothing is cached and a later call
                // repeats the whole load.
                if( !BHCacheInfoMDO.m_initialized )
                {
                    throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHCacheInfoMDO has not yet been initialized.");
                }

                // This loads and initializes the class 
                BHCacheInfoMDO.m_bHCacheInfo.setJavaHookMethods( Class.forName( "com.adobe.versioncue.edgextend.BHCacheInfoImpl" ) );
            }
            catch( ClassNotFoundException e )
            {
                throw new PDOException("Unable to configure java hook methods on class, .BHCacheInfoImpl", e );
            }

            // Stored only when both the load and the hook setup succeeded.
            _impl = impl;
        }

        return _impl;
    }

    // create method

    public abstract BHCacheInfo create(String p_objectType, int p_id, int p_type, int p_basicCache, int p_metadataCache, int p_contentCache, int p_alternateCache, int p_versionsCache, int p_xmpCache, int p_thumbnailCache, int p_versionMetadataCache, String p_name, int p_assetId, short p_isDeleted, String p_isHeadRevision, int p_basicCache2, int p_propertiesCache2, int p_versionsCache2) throws PDOException;

    /**
     * Bulk variants take a Collection of states and return a Collection of created records,
     * matching setState(Collection) at the end of this class.
     */
    public abstract BHCacheInfo create(BHCacheInfoState p_state) throws PDOException;

    public abstract Collection create(Collection p_states) throws PDOException;

    public abstract Collection findByJoin(String table, String column, String include_cols, String table_and_predicate)  throws PDOException; 

    public abstract Collection findByStoredProcedureJoin(String sp_bytes, String pk_columns, String join_clause)  throws PDOException; 

    public abstract Collection findByStoredProcedure(String sp_bytes) throws PDOException;

    // remove method

    public abstract void remove(Object pk) throws PDOException;

    // finder methods

    public abstract BHCacheInfo	findByPrimaryKey(BHCacheInfoKey p_key) throws PDOException;

    public abstract BHCacheInfo	findByPrimaryKeyWithSource(BHCacheInfoKey p_key, int source) throws PDOException;

    public abstract Collection findAllInstances(boolean p_includeDeleted) throws PDOException;

    public abstract Collection findAllInstances(int source) throws PDOException;

    public abstract Collection findBySQLWhere(String p_sql)	throws PDOException;

    public abstract Collection findBySQLWhere(String p_sql, int p_source)	throws PDOException;

    public abstract Collection findBySQLWhereWithHints(String p_sql, String p_hints)	throws PDOException;

    public abstract Collection findBySQLWhereWithHints(String p_sql, String p_hints, int p_source)	throws PDOException;

public        abstract void setState(Collection states) throws PDOException;

}
