package com.melmera.ddc.bootstrap;

import java.util.Iterator;

/**
 * The server descriptor.
 *
 */
public interface ServerDescriptor {

    /**
     * Get the server name.
     *
     * @return The server name.
     */
    String getName();

    /**
     * Set the server name.
     *
     * @param sName The server name.
     */
    void setName(String sName);

    /**
     * Get an Iterator over all the jar file links in this server's configuration.
     *
     * @return An Iterator over all the jar file links in this server's configuration.
     */
    Iterator getJarFileLinks();

    /**
     * Determine whether the specified jar file is listed in this server's
     * configuration.
     *
     * @param sJarFileLink The specified jar file.
     * @return True or false as to whether the specified jar file is listed in this
     * server's configuration.
     */
    boolean containsJarFileLink(String sJarFileLink);

    /**
     * Add the specified jar file to this server's configuration.
     *
     * @param sJarFileLink The specified jar file.
     */
    void addJarFileLink(String sJarFileLink);

    /**
     * Get the number of jar file links in this server's configuration.
     *
     * @return The number of jar file links in this server's configuration.
     */
    int getNumberOfJarFileLinks();

    /**
     * Get an Iterator over all the application services in this server's configuration.
     *
     * @return An Iterator over all the application services in this server's configuration.
     */
    Iterator getApplicationServices();

    /**
     * Add the specified application service to this server's configuration.
     *
     * @param sApplicationService The specified application service.
     */
    void addApplicationService(String sApplicationService);

    /**
     * Get the number of application services in this server's configuration.
     *
     * @return The number of application services in this server's configuration.
     */
    int getNumberOfApplicationServices();

    /**
     * Get the statistical gathering level for this server's instrumentation.
     *
     * @return The statistical gathering level for this server's instrumentation.
     */
    int getStatLevel();

    /**
     * Set the statistical gathering level for this server's instrumentation.
     *
     * @param nStatLevel The statistical gathering level for this server's instrumentation.
     */
    void setStatLevel(int nStatLevel);

    /**
     * Get the indicator of whether to reset statistics on access.
     *
     * @return The indicator of whether to reset statistics on access.
     */
    boolean getResetOnAccess();

    /**
     * Set the indicator of whether to reset statistics on access.
     *
     * @param bResetOnAccess The indicator of whether to reset statistics on access.
     */
    void setResetOnAccess(boolean bResetOnAccess);

    /**
     * Get the default general log logging level.
     *
     * @return The default general log logging level.
     */
    int getGeneralLevel();

    /**
     * Set the default general log logging level.
     *
     * @param nLevel The default general log logging level.
     */
    void setGeneralLevel(int nLevel);

    /**
     * Get the default core log logging level.
     *
     * @return The default core log logging level.
     */
    int getCoreLevel();

    /**
     * Set the default core log logging level.
     *
     * @param nLevel The default core log logging level.
     */
    void setCoreLevel(int nLevel);

    /**
     * Get the default path for log files.
     *
     * @return The default path for log files.
     */
    String getCorePath();

    /**
     * Set the default path for log files.
     *
     * @param sPath The default path for log files.
     */
    void setCorePath(String sPath);

    /**
     * Get the cache participation indicator for cache synchronization.
     *
     * @return The cache participation indicator for cache synchronization.
     */
    int getCacheSyncParticipation();

    /**
     * Set the cache participation indicator for cache synchronization.
     *
     * @param nCacheSyncParticipation The cache participation indicator for cache synchronization.
     */
    void setCacheSyncParticipation(int nCacheSyncParticipation);

    /**
     * Get the WebLogic JMS URL used to coordinate synchronization amongst
     * cache managers using WebLogic JMS.
     *
     * @return The WebLogic JMS URL used to coordinate synchronization amongst
     * cache managers.
     */
    String getWebLogicJMSSyncURL();

    /**
     * Set the WebLogic JMS URL used to coordinate synchronization amongst
     * cache managers.
     *
     * @param sWebLogicJMSSyncURL The WebLogic JMS URL used to coordinate synchronization
     * amongst cache managers.
     */
    void setWebLogicJMSSyncURL(String sWebLogicJMSSyncURL);

    /**
     * Get the WebSphere P2P URL used to coordinate synchronization amongst cache managers
     * using WebSphere Peer to Peer.
     *
     * @return The WebSphere P2P URL used to coordinate synchronization amongst cache
     * managers.
     */
    String getWebSphereP2PSyncURL();

    /**
     * Set the WebSphere P2P URL used to coordinate synchronization amongst cache managers.
     *
     * @param sWebSphereP2PSyncURL The WebSphere P2P URL used to coordinate synchronization
     * amongst cache managers.
     */
    void setWebSphereP2PSyncURL(String sWebSphereP2PSyncURL);

    /**
     * Get the write timing for this server's objects.
     *
     * @return The write timing for this server's objects.
     */
    int getWriteTiming();

    /**
     * Set the write timing for this server's objects.
     *
     * @param nWriteTiming The write timing for this server's objects.
     */
    void setWriteTiming(int nWriteTiming);

    /**
     * Get the lock on read indicator for this server's objects.
     *
     * @return The lock on read indicator for this server's objects.
     */
    int getLockOnRead();

    /**
     * Set the lock on read indicator for this server's objects.
     *
     * @param nLockOnRead The lock on read indicator for this server's objects.
     */
    void setLockOnRead(int nLockOnRead);

    /**
     * Get the lazy fetch indicator for this server's objects.  This indicator
     * effects the behavior of reference objects.
     *
     * @return The lazy fetch indicator for this server's objects.
     */
    int getLazyFetch();

    /**
     * Set the lazy fetch indicator for this server's objects.  This indicator
     * effects the behavior of reference objects.
     *
     * @param nLazyFetch The lazy fetch indicator for this server's objects.
     */
    void setLazyFetch(int nLazyFetch);

    /**
     * Add a cache descriptor to the server descriptor.
     *
     * @param theCacheDescriptor The cache descriptor to add to the server
     * descriptor.
     */
    void addCacheDescriptor(CacheDescriptor theCacheDescriptor);

    /**
     * Get the cache descriptor that is part of the server descriptor.
     *
     * @return The cache descriptor that is part of the server descriptor.
     */
    CacheDescriptor getCacheDescriptor();

    /**
     * Validate the server descriptor's information.
     *
     * @param bFix Optional parameter that if set to true corrects invalid information.
     * @throws com.melmera.ddc.bootstrap.ValidationException Thrown if the server descriptor's information is not valid.
     */
    void validate(boolean bFix) throws ValidationException;

}
