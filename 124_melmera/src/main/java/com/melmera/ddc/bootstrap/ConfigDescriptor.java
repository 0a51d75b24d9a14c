package com.melmera.ddc.bootstrap;

import java.util.Iterator;

/**
 * The configuration file descriptor.
 *
 */
public interface ConfigDescriptor {

    /**
     * Get an Iterator over all of the connection pool descriptors.
     *
     * @return An Iterator over all of the connection pool descriptors.
     */
    Iterator getConnectionPoolDescriptors();

    /**
     * Get the specified connection pool descriptor.
     *
     * @param sName The connection pool name.
     * @return The specified connection pool descriptor.
     */
    ConnectionPoolDescriptor getConnectionPoolDescriptor(String sName);

    /**
     * Add a connection pool descriptor.
     *
     * @param theDescriptor The connection pool descriptor to add.
     */
    void addConnectionPoolDescriptor(ConnectionPoolDescriptor theDescriptor);

    /**
     * Get the number of connection pool descriptors in this persistence service.
     *
     * @return The number of connection pool descriptors in this persistence service.
     */
    int getNumberOfConnectionPoolDescriptors();

    /**
     * Get an Iterator for the jar file descriptors.
     *
     * @return An Iterator for the jar file descriptors.
     */
    Iterator getJarFileDescriptors();

    /**
     * Get the specified jar file descriptor.
     *
     * @param sName The name of the jar file.
     * @return The specified jar file descriptor.
     */
    JarFileDescriptor getJarFileDescriptor(String sName);

    /**
     * Add a jar file descriptor.
     *
     * @param theDescriptor The jar file descriptor.
     */
    void addJarFileDescriptor(JarFileDescriptor theDescriptor);

    /**
     * Get the number of jar file descriptors.
     *
     * @return The number of jar file descriptors.
     */
    int getNumberOfJarFileDescriptors();

    /**
     * Get an iterator to iterate over all of the servers' descriptors.
     *
     * @return An iterator to iterate over all of the servers' descriptors.
     */
    Iterator getServerDescriptors();

    /**
     * Get the server's descriptor for the specified server name.
     *
     * @param sName The server name.
     * @return The server's descriptor for the specified server name.
     */
    ServerDescriptor getServerDescriptor(String sName);

    /**
     * Add a server descriptor.
     *
     * @param theDescriptor The server descriptor.
     */
    void addServerDescriptor(ServerDescriptor theDescriptor);

    /**
     * Get the number of server descriptors.
     *
     * @return The number of server descriptors.
     */
    int getNumberOfServerDescriptors();

    /**
     * Get the cache synchronization configuration descriptor.
     *
     * @return The cache synchronization configuration descriptor.
     */
    CacheSyncConfigDescriptor getCacheSyncConfigDescriptor();

    /**
     * Set the cache synchronization configuration descriptor.
     *
     * @param theDescriptor The cache synchronization configuration descriptor.
     */
    void setCacheSyncConfigDescriptor(CacheSyncConfigDescriptor theDescriptor);

    /**
     * Get the CacheAlert direct alert descriptor.
     *
     * @return The CacheAlert direct alert descriptor.
     */
    DirectAlertDescriptor getDirectAlertDescriptor();

    /**
     * Set the CacheAlert direct alert descriptor.
     *
     * @param theDescriptor The CacheAlert direct alert descriptor.
     */
    void setDirectAlertDescriptor(DirectAlertDescriptor theDescriptor);

    /**
     * Get an Iterator over all of the cache clearing algorithm descriptors.
     *
     * @return An Iterator over all of the cache clearing algorithm descriptors.
     */
    Iterator getCacheClearingAlgorithmDescriptors();

    /**
     * Get the specified cache clearing algorithm descriptor.
     *
     * @param sName The cache clearing algorithm name.
     * @return The specified cache clearing algorithm descriptor.
     */
    CacheClearingAlgorithmDescriptor getCacheClearingAlgorithmDescriptor(String sName);

    /**
     * Add a cache clearing algorithm descriptor.
     *
     * @param theDescriptor The cache clearing algorithm descriptor to add.
     */
    void addCacheClearingAlgorithmDescriptor(CacheClearingAlgorithmDescriptor theDescriptor);

    /**
     * Get the number of cache clearing algorithm descriptors in this persistence service.
     *
     * @return The number of cache clearing algorithm descriptors in this persistence service.
     */
    int getNumberOfCacheClearingAlgorithmDescriptors();

    /**
     * Validate the configuration file descriptor's information.
     *
     * @param bFix Optional parameter that if set to true corrects invalid information.
     * @throws ValidationException Thrown if the configuration file descriptor's information is not valid.
     */
    void validate(boolean bFix) throws ValidationException;

}
