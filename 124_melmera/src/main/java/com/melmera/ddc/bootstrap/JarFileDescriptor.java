package com.melmera.ddc.bootstrap;

import java.util.Iterator;

/**
 * The jar file descriptor interface.
 *
 */
public interface JarFileDescriptor {

    /**
     * Get the name of the jar file.
     *
     * @return The name of the jar file.
     */
    String getName();

    /**
     * Set the name of the jar file.
     *
     * @param sName The name of the jar file.
     */
    void setName(String sName);

    /**
     * Get the location for this jar file - i.e., the physical file's directory
     * or virtual jar file path.
     *
     * @return The location for this jar file.
     */
    String getLocation();

    /**
     * Set the location for this jar file - i.e., the physical file's directory
     * or jar virtual file path.
     *
     * @param sLocation The location for this jar file.
     */
    void setLocation(String sLocation);

    /**
     * Determine whether the location is a physical directory or a path within a
     * virtual jar file.
     *
     * @return The indicator of whether the location is a physical directory or
     * a path within a virtual jar file.
     */
    boolean isLocationAPath();

    /**
     * Get the name by which the jar file is known.  This name can be a physical file
     * (or URL) or the name associated with a virtual jar file.
     *
     * @return The name by which the jar file is known.
     */
    String getJarName();

    /**
     * Set the name by which the jar file is known.  This name can be a physical file
     * (or URL) or the name associated with a virtual jar file.
     *
     * @param sJarName The name by which the jar file is known.
     */
    void setJarName(String sJarName);

    /**
     * Get the physical file name for the specified jar file.
     *
     * @param sName The name of the jar file.
     * @param bValidatePath Indicator of whether the jar file's physical file path should
     * be validated.  If true, the file's existence must be valid to be returned.
     * @return The physical file name for the specified jar file.
     * @throws ValidationException Thrown if bValidatePath is true and the
     * physical file does not exist.
     */
    String getPhysicalJarFileName(String sName, boolean bValidatePath) throws ValidationException;

    /**
     * Get the connection pool link for this jar file.
     *
     * @return The connection pool link for this jar file.
     */
    String getConnectionPoolLink();

    /**
     * Set the connection pool link for this jar file.
     *
     * @param sConnectionPoolLink The connection pool link for this jar file.
     */
    void setConnectionPoolLink(String sConnectionPoolLink);

    /**
     * Get the cache clearing indicator for this jar file.
     *
     * @return The cache clearing indicator for this jar file.
     */
    int getCacheClearing();

    /**
     * Set the cache clearing indicator for this jar file.
     *
     * @param nCacheClearing The cache clearing indicator for this jar file.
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
     * Get the cache synchronization indicator for this jar file.
     *
     * @return The cache synchronization indicator for this jar file.
     */
    int getCacheSync();

    /**
     * Set the cache synchronization indicator for this jar file.
     *
     * @param nCacheSync The cache synchronization indicator for this jar file.
     */
    void setCacheSync(int nCacheSync);

    /**
     * Get the sparse update indicator for this jar file.
     *
     * @return The sparse update indicator for this jar file.
     */
    int getSparseUpdate();

    /**
     * Set the sparse update indicator for this jar file.
     *
     * @param nSparseUpdate The sparse update indicator for this jar file.
     */
    void setSparseUpdate(int nSparseUpdate);

    /**
     * Get the an Iterator for the jar file's entity descriptors.
     *
     * @return The Iterator for the jar file's entity descriptors.
     */
    Iterator getEntityDescriptors();

    /**
     * Get the specified jar file's entity descriptor.
     *
     * @param sName The entity name.
     * @return The specified jar file's entity descriptor.
     */
    EntityDescriptor getEntityDescriptor(String sName);

    /**
     * Add an entity descriptor to this jar file's descriptor.
     *
     * @param theDescriptor The entity descriptor to add to this jar file's descriptor.
     */
    void addEntityDescriptor(EntityDescriptor theDescriptor);

    /**
     * Get the number of entity descriptors in this jar file.
     *
     * @return The number of entity descriptors in this jar file.
     */
    int getNumberOfEntityDescriptors();

    /**
     * Validate this jar file's descriptor information.
     *
     * @param bFix Optional parameter that if set to true corrects invalid information.
     * @throws com.melmera.ddc.bootstrap.ValidationException Thrown if this jar file's
     * descriptor information is not valid.
     */
    void validate(boolean bFix) throws ValidationException;

}
