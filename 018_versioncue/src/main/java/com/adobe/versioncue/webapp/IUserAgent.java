package com.adobe.versioncue.webapp;

/**
 * A kind of client, as told by the User-Agent header of its requests. It holds the properties
 * that differ between clients, for example the WebDAV element builders, keyed by an object such
 * as the class they apply to.
 */
public interface IUserAgent
{
    /**
     * @param propertyName the key of the property
     * @return the value stored under the key, or null
     */
    public Object getProperty(Object propertyName);

    /**
     * Stores a property, replacing the value stored under the same key.
     * @param propertyName the key of the property
     * @param value the value
     */
    public void setProperty(Object propertyName, Object value);
}
