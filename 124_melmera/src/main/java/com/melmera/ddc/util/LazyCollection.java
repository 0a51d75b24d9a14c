package com.melmera.ddc.util;

import java.util.Collection;

/**
 * A collection over the result of a query whose objects are fetched from the engine only as they
 * are reached, by iteration or by an operation that needs them all. The objects not yet fetched
 * hold resources of the engine (a cursor) until they are fetched or discarded.
 */
public interface LazyCollection extends Collection {

    /**
     * Fetches every remaining object of the result into memory.
     */
    public void prefetchResults();

    /**
     * Tells whether every object of the result is in memory.
     */
    public boolean isPrefetched();

    /**
     * Drops the objects not yet fetched and frees the engine's resources for them. Must be called
     * when iteration stops before the end of the result.
     */
    public void discardPendingResults();

    /**
     * Returns the number of objects of the result, without fetching them.
     */
    public int lazySize();
}
