package com.adobe.versioncue.internal.webapp.useragents;

import com.adobe.versioncue.webapp.IUserAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * User agent for every client without an agent of its own; it holds the properties in a map.
 */
public class DefaultUserAgent implements IUserAgent
{
    private String name;

    private Map properties = new HashMap();

    public DefaultUserAgent()
    {
        this("Default User-Agent");
    }

    public DefaultUserAgent(String name)
    {
        this.name = name;
    }

    public Object getProperty(Object propertyName)
    {
        synchronized (this.properties)
        {
            return this.properties.get(propertyName);
        }
    }

    public void setProperty(Object propertyName, Object value)
    {
        synchronized (this.properties)
        {
            this.properties.put(propertyName, value);
        }
    }

    public String toString()
    {
        return this.name;
    }
}
