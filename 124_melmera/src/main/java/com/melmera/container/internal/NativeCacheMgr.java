package com.melmera.container.internal;

/**
 * Underlying native cache manager wrapper. Classes are named by their entity class name.
 *
 */
public final class NativeCacheMgr {

/**
 * Return the singleton cache manager.
 */
    public static final NativeCacheMgr getInstance() {
        if (theNativeCacheMgr == null) {
            theNativeCacheMgr = new NativeCacheMgr();
        }
        return theNativeCacheMgr;
    } // getInstance()

/**
 * Return every instance held in the cache.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration getAllInstances()
        throws com.melmera.container.ContainerException;

/**
 * Return the memory used by the cache, in bytes.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native long getCacheSize()
        throws com.melmera.container.ContainerException;

/**
 * Return the number of instances held in the cache.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native int getNumInstances()
        throws com.melmera.container.ContainerException;

/**
 * Return the number of instances the shared cache keeps before it clears.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native int getNumWorkingSharedInstances()
        throws com.melmera.container.ContainerException;

/**
 * Set the number of instances the shared cache keeps before it clears.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setNumWorkingSharedInstances(int numInstances)
        throws com.melmera.container.ContainerException;

/**
 * Return the number of instances a transaction's cache keeps before it clears.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native int getNumWorkingTransactionInstances()
        throws com.melmera.container.ContainerException;

/**
 * Set the number of instances a transaction's cache keeps before it clears.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setNumWorkingTransactionInstances(int numInstances)
        throws com.melmera.container.ContainerException;

/**
 * Return the clearing policy given to new instances of a class (see ClearingPolicy).
 *
 * @param classSpec The entity class name.
 * @throws ContainerException if operation failed at native level.
 */
    public final native int getDefaultClearingPolicy(String classSpec)
        throws com.melmera.container.ContainerException;

/**
 * Set the clearing policy given to new instances of a class (see ClearingPolicy).
 *
 * @param classSpec The entity class name.
 * @param policy The clearing policy.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setDefaultClearingPolicy(String classSpec, int policy)
        throws com.melmera.container.ContainerException;

/**
 * Link the cached instances of every class to the cached instances they are related to.
 *
 * @return true if every relationship could be linked.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean knitRelationships()
        throws com.melmera.container.ContainerException;

/**
 * Link the cached instances of one class to the cached instances they are related to.
 *
 * @param classSpec The entity class name.
 * @return true if every relationship could be linked.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean knitRelationships(String classSpec)
        throws com.melmera.container.ContainerException;

/**
 * Forget which cached instances have been linked, so that the next knit links them all again.
 *
 * @return true if the status was reset.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean resetKnitStatus()
        throws com.melmera.container.ContainerException;

/**
 * Index the cached instances of a class by their primary key.
 *
 * @param classSpec The entity class name.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void defineDefaultCacheIndex(String classSpec)
        throws com.melmera.container.ContainerException;

/**
 * Index the cached instances of a class by the given attributes.
 *
 * @param classSpec The entity class name.
 * @param attrNames The names of the indexed attributes, in index order.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void defineCustomCacheIndex(String classSpec, String[] attrNames)
        throws com.melmera.container.ContainerException;

// Constructor
    private NativeCacheMgr()
    {
    }

    private static NativeCacheMgr theNativeCacheMgr = null;
}
