package com.melmera.container.internal;

/**
 * Underlying native query result wrapper. The engine hands the instances found by a query out one
 * by one or in batches; the ones not yet handed out can be fetched all at once or discarded.
 *
 */
public final class NativeEnumeration extends NativeProxy {

/**
 * Indicate if instances remain to be handed out.
 *
 * @return true if nextElement will return another instance.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean hasMoreElements()
        throws com.melmera.container.ContainerException;

/**
 * Return the next instance of the result.
 *
 * @return the next instance, or null if none remains.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativePObject nextElement()
        throws com.melmera.container.ContainerException;

/**
 * Return up to the given number of the next instances of the result.
 *
 * @param count The number of instances wanted.
 * @return the next instances; shorter than count when the result ends first.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativePObject[] nextElements(int count)
        throws com.melmera.container.ContainerException;

/**
 * Indicate if every instance of the result has already been read from the database.
 *
 * @return true if the whole result has been fetched.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean isPrefetched()
        throws com.melmera.container.ContainerException;

/**
 * Read every remaining instance of the result from the database now.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void prefetchResults()
        throws com.melmera.container.ContainerException;

/**
 * Drop the instances not yet handed out and release the result.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void discard()
        throws com.melmera.container.ContainerException;

/**
 * Return the number of instances in the whole result, handed out or not.
 *
 * @return the total number of instances of the result.
 * @throws ContainerException if operation failed at native level.
 */
    public final native int totalCount()
        throws com.melmera.container.ContainerException;

// Constructor
    public NativeEnumeration(long h)
    {
        super(h);
    }
}
