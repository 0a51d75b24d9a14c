/*
 * Abstract home for BHAssetVersionProperty objects that keeps one lazily created instance.
 * getInstance loads BHAssetVersionPropertyHomeImpl by name through reflection and stores it in the
 * field straight away. It then requires that BHAssetVersionPropertyMDO is initialized and
 * registers BHAssetVersionPropertyImpl as that metadata's Java hook class. setInstance overrides
 * the cached instance directly. Subclasses implement the create, find, remove and setState
 * operations declared below.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAssetVersionPropertyMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

import java.util.Collection;

public abstract class BHAssetVersionPropertyHome
    implements PDOFactory, BHPDOHome
{

    /**
     * Stores the given home without loading or hook setup. Passing null makes the next getInstance
     * call build the instance again.
     */
    public static void setInstance(BHAssetVersionPropertyHome newInstance)
    {
        _impl = newInstance;
    }

    //--Singleton instance
    private static BHAssetVersionPropertyHome _impl = null;

    /**
     * Returns the cached home, creating and configuring it on the first call. Failures surface as
     * PDOException and leave the field null, so a later call retries.
     */
    public static BHAssetVersionPropertyHome getInstance() throws PDOException
    {
        if(_impl == null) 
        {
            String implName = "com.adobe.versioncue.edgextend.BHAssetVersionPropertyHomeImpl";

            try 
            {
                Class implClass = Class.forName( implName );
                // The field is assigned before the metadata checks. The failure branches below set
                // it back to null so that a half-configured home is not returned on later calls.
                _impl = ( BHAssetVersionPropertyHome ) implClass.newInstance();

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

                // The metadata must already have been initialized; this method only checks it and
                // does not initialize it.
                if (BHAssetVersionPropertyMDO.m_initialized == false) 
                {
                    // Clears the instance assigned above before throwing, so the next call tries
                    // again instead of returning this unconfigured object.
                    _impl = null;
                    throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHAssetVersionPropertyMDO has not yet been initialized.");
                }
                // Attaches the implementation class to the metadata as its Java hook class. If
                // that class cannot be found, the catch below clears the field and wraps the
                // error.
                BHAssetVersionPropertyMDO.m_bHAssetVersionProperty.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHAssetVersionPropertyImpl"));
            }
            catch (ClassNotFoundException cnfe) 
            {
                _impl = null;
                throw new PDOException("Unable to configure java hook methods on class, .BHAssetVersionPropertyImpl", cnfe);
            }
        }

        return _impl;

    }
    
    public abstract BHAssetVersionProperty create(int arg1, int arg2, String arg3, short arg4) throws PDOException;

    public abstract BHAssetVersionProperty create(BHAssetVersionPropertyState arg1) throws PDOException;
    
    public abstract Collection create(Collection states) throws PDOException;

    public abstract Collection findByJoin(String arg1, String arg2, String arg3, String arg4) throws PDOException;

    public abstract Collection findByStoredProcedureJoin(String arg1, String arg2, String arg3) throws PDOException;

    public abstract Collection findByStoredProcedure(String arg1) throws PDOException;

    public abstract void remove(Object arg1) throws PDOException;

    public abstract BHAssetVersionProperty findByPrimaryKey(BHAssetVersionPropertyKey arg1) throws PDOException;
    public abstract BHAssetVersionProperty findByPrimaryKeyWithSource(BHAssetVersionPropertyKey arg1, int arg2) throws PDOException;

    public abstract Collection findAllInstances(boolean arg1) throws PDOException;
    public abstract Collection findAllInstances(int arg1) throws PDOException;

    public abstract Collection findBySQLWhere(String arg1) throws PDOException;
    public abstract Collection findBySQLWhere(String arg1, int arg2) throws PDOException;

    public abstract Collection findBySQLWhereWithHints(String arg1, String arg2) throws PDOException;
    public abstract Collection findBySQLWhereWithHints(String arg1, String arg2, int arg3) throws PDOException;

    public abstract void setState(Collection states) throws PDOException;


}
