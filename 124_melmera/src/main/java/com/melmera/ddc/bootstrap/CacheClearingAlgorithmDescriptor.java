package com.melmera.ddc.bootstrap;

import java.util.Iterator;

/**
 * Config file interface for cache clearing descriptors.
 *
 */
public interface CacheClearingAlgorithmDescriptor {

    /**
     * Get the cache clearing algorithm name.
     *
     * @return The cache clearing algorithm name.
     */
    String getName();

    /**
     * Set the cache clearing algorithm name.
     *
     * @param sName The cache clearing algorithm name.
     */
    void setName(String sName);

    /**
     * Get the cache clearing class name.
     *
     * @return The cache clearing class name.
     */
    String getCacheClearingClass();

    /**
     * Set the cache clearing class name.
     *
     * @param sCacheClearingClass The cache clearing class name.
     */
    void setCacheClearingClass(String sCacheClearingClass);

    /**
     * Get the on access notification flag.
     *
     * @return The on access notification flag.
     */
    boolean getOnAccessNotification();

    /**
     * Set the on access notification flag.
     *
     * @param bOnAccessNotification The on access notification flag.
     */
    void setOnAccessNotification(boolean bOnAccessNotification);

    /**
     * Get an Iterator over all of the cache clearing algorithm's property descriptors.
     *
     * @return An Iterator over all of the cache clearing algorithm's property descriptors.
     */
    Iterator getPropertyDescriptors();

    /**
     * Get the cache clearing algorithm's property descriptor for the specified property name.
     *
     * @param sPropertyName The property name.
     * @return The cache clearing algorithm's property descriptor for the specified property name.
     */
    PropertyDescriptor getPropertyDescriptor(String sPropertyName);

    /**
     * Add a property descriptor to the cache clearing algorithm.
     *
     * @param theDescriptor The property descriptor.
     */
    void addPropertyDescriptor(PropertyDescriptor theDescriptor);

    /**
     * Get the number of property descriptors.
     *
     * @return The number of property descriptors.
     */
    int getNumberOfPropertyDescriptors();

    /**
     * Validate the cache clearing algorithm's descriptor information.
     *
     * @param bFix Optional parameter that if set to true corrects invalid information.
     * @throws com.melmera.ddc.bootstrap.ValidationException Thrown if the cache clearing algorithm's descriptor information is not valid.
     */
    void validate(boolean bFix) throws ValidationException;

}
