package com.melmera.ddc.bootstrap;

/**
 * The cache descriptor of a server: the capacities given in its <code>&lt;cache&gt;</code>
 * element.
 *
 */
public interface CacheDescriptor {

    /**
     * Get the number of instances the shared cache keeps.
     *
     * @return The shared cache capacity, 0 when not given.
     */
    int getSharedCacheCapacity();

    /**
     * Get the number of instances the cache of a transaction keeps.
     *
     * @return The transactional cache capacity, 0 when not given.
     */
    int getTransactionalCacheCapacity();
}
