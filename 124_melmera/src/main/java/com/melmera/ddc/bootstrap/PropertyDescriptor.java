package com.melmera.ddc.bootstrap;

/**
 * Config file interface for property descriptors.
 *
 */
public interface PropertyDescriptor {

    /**
     * Get the property name.
     *
     * @return The property name.
     */
    String getName();

    /**
     * Set the property name.
     *
     * @param sName The property name.
     */
    void setName(String sName);

    /**
     * Get the value for this property.
     *
     * @return The value for this property.
     */
    String getValue();

    /**
     * Set the value for this property.
     *
     * @param sValue The value for this property.
     */
    void setValue(String sValue);

    /**
     * Validate the property descriptor's information.
     *
     * @param bFix Optional parameter that if set to true corrects invalid information.
     * @throws com.melmera.ddc.bootstrap.ValidationException Thrown if the property descriptor's information is not valid.
     */
    void validate(boolean bFix) throws ValidationException;

}
