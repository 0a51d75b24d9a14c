package com.adobe.versioncue.soap.base.leafs;

/**
 * Only implementors of this interface are allowed to accept an ICollector
 * so that they can support aggregation functionality.
 */
public interface IToCollect {
    /**
     * Receives a collector. Implementors may pass it on to nested values.
     */
    void add(ICollector collector);
}
