/*
 * Abstract home for BHAssetVersion objects that keeps one lazily created instance. getInstance
 * loads BHAssetVersionHomeImpl by name through reflection. It then requires that BHAssetVersionMDO
 * is already initialized, and registers BHAssetVersionImpl as that metadata's Java hook class
 * before caching the instance. setInstance stores a given instance directly and skips both steps.
 * Subclasses supply the create, find, remove and setState operations, each of which is declared to
 * throw PDOException.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetVersionMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

public abstract class BHAssetVersionHome
    implements PDOFactory, BHPDOHome
{

    /**
     * Replaces the cached home without the reflection or metadata steps. Passing null makes the
     * next getInstance call build and configure a new instance.
     */
    public static void setInstance(BHAssetVersionHome newInstance)
    {
        _impl = newInstance;
    }

    //--Singleton instance
    private static BHAssetVersionHome _impl = null;

    /**
     * Returns the cached home and builds it on the first call. Any failure throws PDOException and
     * leaves the field null, so a later call starts over from class loading.
     */
    public static BHAssetVersionHome getInstance() throws PDOException
    {
        if(_impl == null) 
        {
            String implName = "com.adobe.versioncue.edgextend.BHAssetVersionHomeImpl";
            BHAssetVersionHome impl;

            try 
            {
                // Class.newInstance needs an accessible no-argument constructor on a concrete
                // class; otherwise InstantiationException or IllegalAccessException is raised and
                // wrapped below.
                Class implClass = Class.forName( implName );
                impl = ( BHAssetVersionHome ) implClass.newInstance();

            }
            catch(ClassNotFoundException cnfe)
            {
                throw new PDOException("Unable to find class: " + implName, cnfe);
            } 
            catch(InstantiationException ie)
            {
                throw new PDOException("Unable to instantiate class: " + implName, ie);
            }
            catch(IllegalAccessException iae) 
            {
                throw new PDOException("Unable to access class: " + implName, iae);
            }

            try {

                // This method does not initialize the metadata itself, so BHAssetVersionMDO must
                // be set up before the first getInstance call or this check fails.
                if (BHAssetVersionMDO.m_initialized == false) 
                {
                    throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHAssetVersionMDO has not yet been initialized.");
                }
                // Registers the implementation class on the metadata object. A
                // ClassNotFoundException raised by this lookup is wrapped in the catch below.
                BHAssetVersionMDO.m_bHAssetVersion.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHAssetVersionImpl"));
            }
            catch (ClassNotFoundException cnfe) 
            {
                throw new PDOException("Unable to configure java hook methods on class, .BHAssetVersionImpl", cnfe);
            }
            // The field is assigned only here, after loading and hook setup have both succeeded,
            // so a failed attempt caches nothing.
            _impl = impl;
        }

        return _impl;

    }
    
    public abstract BHAssetVersion create(int arg1, int arg2, short arg3, short arg4, short arg5, short arg6) throws PDOException;

    public abstract BHAssetVersion create(BHAssetVersionState arg1) throws PDOException;
    
    public abstract Collection create(Collection states) throws PDOException;

    public abstract Collection findByJoin(String arg1, String arg2, String arg3, String arg4) throws PDOException;

    public abstract Collection findByStoredProcedureJoin(String arg1, String arg2, String arg3) throws PDOException;

    public abstract Collection findByStoredProcedure(String arg1) throws PDOException;

    public abstract void remove(Object arg1) throws PDOException;

    public abstract BHAssetVersion findByPrimaryKey(BHAssetVersionKey arg1) throws PDOException;
    public abstract BHAssetVersion findByPrimaryKeyWithSource(BHAssetVersionKey arg1, int arg2) throws PDOException;

    public abstract Collection findAllInstances(boolean arg1) throws PDOException;
    public abstract Collection findAllInstances(int arg1) throws PDOException;

    public abstract Collection findBySQLWhere(String arg1) throws PDOException;
    public abstract Collection findBySQLWhere(String arg1, int arg2) throws PDOException;

    public abstract Collection findBySQLWhereWithHints(String arg1, String arg2) throws PDOException;
    public abstract Collection findBySQLWhereWithHints(String arg1, String arg2, int arg3) throws PDOException;

    public abstract void setState(Collection states) throws PDOException;


    public abstract Collection findByAssetIdAndVersion(Integer arg1,Integer arg2,Integer arg3,Integer rev) throws PDOException;
    public abstract Collection findByAssetIdAndVersion(Integer arg1,Integer arg2,Integer arg3,Integer rev, int arg4) throws PDOException;
    public abstract Collection findCacheByAssetIdAndVersion(Integer arg1,Integer arg2,Integer arg3,Integer rev) throws PDOException;

}
