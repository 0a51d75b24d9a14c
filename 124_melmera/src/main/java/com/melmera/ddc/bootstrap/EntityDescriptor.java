package com.melmera.ddc.bootstrap;

import java.util.Iterator;

import org.w3c.dom.NodeList;

/**
 * The entity descriptor.
 *
 */
public interface EntityDescriptor {

    /**
     * Get the entity descriptor's name.
     *
     * @return The entity descriptor's name.
     */
    String getName();

    /**
     * Set the entity descriptor's name.
     *
     * @param sName The entity descriptor's name.
     */
    void setName(String sName);

    /**
     * Get the connection pool link.
     *
     * @return The connection pool link.
     */
    String getConnectionPoolLink();

    /**
     * Set the connection pool link.
     *
     * @param sConnectionPoolLink The connection pool link.
     */
    void setConnectionPoolLink(String sConnectionPoolLink);

    /**
     * Get the cache clearing indicator.
     *
     * @return The cache clearing indicator.
     */
    int getCacheClearing();

    /**
     * Set the cache clearing indicator.
     *
     * @param nCacheClearing The cache clearing indicator.
     */
    void setCacheClearing(int nCacheClearing);

    /**
     * Get the cache clearing algorithm link.
     *
     * @return The cache clearing algorithm link.
     */
    String getCacheClearingAlgorithmLink();

    /**
     * Set the cache clearing algorithm link.
     *
     * @param sCacheClearingAlgorithmLink The cache clearing algorithm link.
     */
    void setCacheClearingAlgorithmLink(String sCacheClearingAlgorithmLink);

    /**
     * Get the cache syncrhonization indicator.
     *
     * @return The cache synchronization indicator.
     */
    int getCacheSync();

    /**
     * Set the cache synchronization indicator.
     *
     * @param nCacheSync The cache synchronization indicator.
     */
    void setCacheSync(int nCacheSync);

    /**
     * Get the sparse update indicator.
     *
     * @return The sparse update indicator.
     */
    int getSparseUpdate();

    /**
     * Set the sparse update indicator.
     *
     * @param nSparseUpdate The sparse update indicator.
     */
    void setSparseUpdate(int nSparseUpdate);

    /**
     * Add stored procedure descriptors to the entity descriptor.
     *
     * @param theStoredProcedures Stored procedure descriptors to add to the entity descriptor.
     * @throws com.melmera.ddc.bootstrap.ConfigParsingException Thrown if the stored procedure descriptors
     * could not be added to the entity descriptor.
     */
    void addStoredProcedureDescriptor(NodeList theStoredProcedures) throws ConfigParsingException;

    /**
     * Get an Iterator over all of the entity descriptor's stored procedures.
     *
     * @return An Iterator over all of the entity descriptor's stored procedures.
     */
    Iterator getStoredProcedures();

    /**
     * Get an Iterator over all of the entity descriptor's cache index descriptors.
     *
     * @return An Iterator over all of the entity descriptor's cache index descriptors.
     */
    Iterator getCacheIndexes();

    /**
     * Add a cache index descriptor to the entity descriptor.
     *
     * @param theIndex The cache index descriptor to add to the entity descriptor.
     */
    void addCacheIndexDescriptor(CacheIndexDescriptor theIndex);

    /**
     * Validate the entity descriptor's information.
     *
     * @param bFix Optional parameter that if set to true corrects invalid information.
     * @throws com.melmera.ddc.bootstrap.ValidationException Thrown if the entity descriptor's information is not valid.
     */
    void validate(boolean bFix) throws ValidationException;

}
