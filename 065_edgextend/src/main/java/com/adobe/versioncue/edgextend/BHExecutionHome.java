/*
 * Abstract factory and finder for execution entities, with one lazily created shared instance.
 * getInstance loads the implementation class by name through reflection, checks that execution
 * metadata is initialized, registers Java hook methods on the execution implementation class, and
 * only then caches the instance. setInstance replaces the cached instance directly, and later
 * calls skip all loading and checks.
 */
package com.adobe.versioncue.edgextend;

public abstract class BHExecutionHome
    implements com.melmera.ddc.pdo.PDOFactory
{

public static void setInstance(BHExecutionHome newInstance) {
    _impl = newInstance;
}

private static BHExecutionHome _impl = null;

/**
 * _impl is assigned only after loading and hook setup both succeed. A failure therefore leaves it
 * null, and the next call starts over, reloading the class and creating a new instance.
 */
public static BHExecutionHome getInstance() throws com.melmera.ddc.pdo.PDOException {
    if (_impl == null) {
        String implName = "com.adobe.versioncue.edgextend.BHExecutionHomeImpl";
        BHExecutionHome impl;
        try {
            Class implClass = Class.forName(implName);
            impl = (BHExecutionHome)implClass.newInstance();
        }
        catch (ClassNotFoundException e) {
            throw new com.melmera.ddc.pdo.PDOException("Unable to find class: " + implName, e);
        }
        catch (InstantiationException e) {
            throw new com.melmera.ddc.pdo.PDOException("Unable to instantiate class: " + implName, e);
        }
        catch (IllegalAccessException e) {
            throw new com.melmera.ddc.pdo.PDOException("Unable to access class: " + implName, e);
        }
        try {
            // Metadata must be initialized before hook methods can be registered on it; otherwise
            // a PDOException is thrown and nothing is cached.
            if (!com.adobe.versioncue.edgextend.internal.BHExecutionMDO.m_initialized) throw new com.melmera.ddc.pdo.PDOException("The class com.adobe.versioncue.edgextend.internal.BHExecutionMDO has not yet been initialized.");
            com.adobe.versioncue.edgextend.internal.BHExecutionMDO.m_bHExecution.setJavaHookMethods(Class.forName("com.adobe.versioncue.edgextend.BHExecutionImpl"));
        }
        catch (ClassNotFoundException e) {
            throw new com.melmera.ddc.pdo.PDOException("Unable to configure java hook methods on class, .BHExecutionImpl", e);
        }
        _impl = impl;
    }
    return _impl;
}

public abstract void remove(Object key) throws com.melmera.ddc.pdo.PDOException;
/**
 * findByPrimaryKeyWithSource and the finders that take an int adapterIndex add that index to the
 * plain finders' arguments.
 */
public abstract BHExecution findByPrimaryKey(BHExecutionKey key) throws com.melmera.ddc.pdo.PDOException;
public abstract BHExecution findByPrimaryKeyWithSource(BHExecutionKey key, int adapterIndex) throws com.melmera.ddc.pdo.PDOException;
public abstract java.util.Collection findAllInstances(boolean noDuplicates) throws com.melmera.ddc.pdo.PDOException;
public abstract java.util.Collection findAllInstances(int adapterIndex) throws com.melmera.ddc.pdo.PDOException;
public abstract java.util.Collection findBySQLWhere(String where) throws com.melmera.ddc.pdo.PDOException;
public abstract java.util.Collection findBySQLWhere(String where, int adapterIndex) throws com.melmera.ddc.pdo.PDOException;
public abstract java.util.Collection findBySQLWhereWithHints(String where, String hints) throws com.melmera.ddc.pdo.PDOException;
public abstract java.util.Collection findBySQLWhereWithHints(String where, String hints, int adapterIndex) throws com.melmera.ddc.pdo.PDOException;
}
