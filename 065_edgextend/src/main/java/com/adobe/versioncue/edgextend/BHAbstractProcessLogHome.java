/*
 * Provides a process-wide singleton home for BHAbstractProcessLog records and declares the lookup
 * and removal operations that a concrete home must supply. getInstance lazily loads
 * BHAbstractProcessLogHomeImpl by name through reflection. It then requires the
 * BHAbstractProcessLogMDO metadata to be initialized and registers the BHAbstractProcessLogImpl
 * hook methods on it before caching the instance. setInstance can install an implementation
 * directly, and getInstance then returns it without loading or checking anything.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAbstractProcessLogMDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;

public abstract class BHAbstractProcessLogHome implements PDOFactory {

    /**
     * Replaces the cached instance. Passing null makes the next getInstance call repeat the
     * reflective loading and the metadata check.
     */
    public static void setInstance(BHAbstractProcessLogHome newInstance) {
        _impl = newInstance;
    }
    private static BHAbstractProcessLogHome _impl = null;

    /**
     * Throws PDOException when the implementation class cannot be found, created or accessed, or
     * when the metadata is not ready.
     */
    public static BHAbstractProcessLogHome getInstance() throws PDOException {
        if (_impl == null) {
            String implName = "com.adobe.versioncue.edgextend.BHAbstractProcessLogHomeImpl";
            BHAbstractProcessLogHome impl;
            try {
                Class implClass = Class.forName(implName);
                // newInstance needs the public no-argument constructor that the implementation
                // class declares.
                impl = (BHAbstractProcessLogHome) implClass.newInstance();
            } catch (ClassNotFoundException exc) {
                throw new PDOException("Unable to find class: " + implName, exc);
            } catch (InstantiationException exc) {
                throw new PDOException("Unable to instantiate class: " + implName, exc);
            } catch (IllegalAccessException exc) {
                throw new PDOException("Unable to access class: " + implName, exc);
            }

            try {
                // The metadata must already be initialized, otherwise a PDOException is thrown. At
                // that point _impl is not yet assigned.
                if (!BHAbstractProcessLogMDO.m_initialized) {
                    throw new PDOException("The class com.adobe.versioncue.edgextend.internal.BHAbstractProcessLogMDO has not yet been initialized.");
                } else {
                    BHAbstractProcessLogMDO.m_bHAbstractProcessLog.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHAbstractProcessLogImpl"));
                }
            } catch (ClassNotFoundException exc) {
                throw new PDOException("Unable to configure java hook methods on class, .BHAbstractProcessLogImpl", exc);
            }
            // The instance is cached only after the metadata check passes, so a failed call leaves
            // _impl null and a later call tries again with a fresh instance.
            _impl = impl;
        }
        return _impl;
    }

    public BHAbstractProcessLogHome() {
    }

    public abstract void remove(Object key)
            throws PDOException;

    /**
     * In BHAbstractProcessLogHomeImpl, the class getInstance loads, a missing record raises
     * PDOObjectNotFoundException rather than returning null.
     */
    public abstract BHAbstractProcessLog findByPrimaryKey(BHAbstractProcessLogKey key)
            throws PDOException;

    public abstract BHAbstractProcessLog findByPrimaryKeyWithSource(BHAbstractProcessLogKey key, int findSource)
            throws PDOException;

    public abstract java.util.Collection findAllInstances(boolean withpk)
            throws PDOException;

    public abstract java.util.Collection findAllInstances(int findSource)
            throws PDOException;

    public abstract java.util.Collection findBySQLWhere(String whereClause)
            throws PDOException;

    public abstract java.util.Collection findBySQLWhere(String whereClause, int findSource)
            throws PDOException;

    public abstract java.util.Collection findBySQLWhereWithHints(String whereClause, String hints)
            throws PDOException;

    public abstract java.util.Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource)
            throws PDOException;
}
