package com.melmera.ddc.bootstrap;

import java.util.Iterator;

/**
 * The cache index descriptor: the attributes of an entity by which its cached instances are
 * indexed, in index order.
 *
 */
public interface CacheIndexDescriptor {

    /**
     * Add an indexed attribute.
     *
     * @param sAttribute The attribute name.
     */
    void addAttribute(String sAttribute);

    /**
     * Get the indexed attributes.
     *
     * @return An iterator over the attribute names, in index order.
     */
    Iterator getAttributes();

    /**
     * Get the number of indexed attributes.
     *
     * @return The number of indexed attributes.
     */
    int getNumAttributes();
}
