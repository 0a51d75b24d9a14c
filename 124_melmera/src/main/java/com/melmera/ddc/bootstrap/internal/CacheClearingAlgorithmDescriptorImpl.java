package com.melmera.ddc.bootstrap.internal;

import com.melmera.ddc.bootstrap.CacheClearingAlgorithmDescriptor;
import com.melmera.ddc.bootstrap.PropertyDescriptor;
import com.melmera.ddc.bootstrap.ValidationException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Class CacheClearingAlgorithmDescriptorImpl represents the data
 * specified in the cache-clearing-algorithm element of a DataXtend XML file.
 */
public class CacheClearingAlgorithmDescriptorImpl extends DescriptorImpl implements CacheClearingAlgorithmDescriptor
{
    /**
     * Keyed by PropertyDescriptor name. Null until the first add or iteration, and null means no
     * properties.
     */
    private HashMap m_properties;

    private String m_name;
    private String m_cacheClearingClass;
    private boolean m_onAccessNotification;

    /**
     * Gets the unique name for the specific cache clearing algorithm configuration.
     * @return the cache clearing algorithm name
     */
    public String getName() { return m_name; }

    /**
     * Sets the configuration's cache clearing algorithm name.
     * @param name the cache clearing algorithm name
     */
    public void setName(String name) { m_name = name; }

    /**
     * Gets the name of the Java class that determines whether to flush the cache.
	 * @return the name of the Java class
     */
    public String getCacheClearingClass() { return m_cacheClearingClass; }

    /**
     * Sets the name of the Java class that determines whether to flush the cache.
     * @param cacheClearingClass the name of the Java class
     */
    public void setCacheClearingClass(String cacheClearingClass) { m_cacheClearingClass = cacheClearingClass; }

    /**
     * Gets whether the configured cache clearing algorithm is triggered on access notification
     * or not.
	 * @return whether the cache clearing algorithm is performed on access notification
     */
    public boolean getOnAccessNotification() { return m_onAccessNotification; }
    
    /**
     * Sets whether the cache clearing algorithm is performed on access notification or not.
     * @param onAccessNotification whether the cache clearing algorithm is performed on access notification
     */
    public void setOnAccessNotification(boolean onAccessNotification) { m_onAccessNotification = onAccessNotification; }

    /**
     * Returns an iterator for the PropertyDescriptor instances.
     * @return the iterator
     */
    public Iterator getPropertyDescriptors() 
    {
		// The map is created on read so callers, including validate, always get a non-null,
		// possibly empty iterator.
		if (m_properties == null) {
			m_properties = new HashMap();
		}
        return m_properties.values().iterator(); 
    }

    /**
     * Gets the PropertyDescriptor of the specified property. 
     * @param propertyName the property name to retrieve PropertyDescriptor of.
     * @return the PropertyDescriptor instance specified by name
     */
    public PropertyDescriptor getPropertyDescriptor(String propertyName)
    { 
		// Returns null both when nothing has been added and when the name is unknown.
		if (m_properties == null) { return null; }
		return (PropertyDescriptor)m_properties.get(propertyName);
	}

    /**
     * Adds a PropertyDescriptor object to the object's property configuration information.
     * @param propertyDescriptor the PropertyDescriptor being added to the configuration
     * @see PropertyDescriptor
     */
    public void addPropertyDescriptor(PropertyDescriptor propertyDescriptor)
    { 
		if (m_properties == null) {
			m_properties = new HashMap();
		}
		// A second descriptor with the same name replaces the first, so the count reflects
		// distinct names. A null descriptor throws NullPointerException here.
		m_properties.put(propertyDescriptor.getName(), propertyDescriptor);
	}

    /**
     * Gets the number of PropertyDescriptor instances held by this instance.
     * @return the number of PropertyDescriptor instances held by this instance
     */
    public int getNumberOfPropertyDescriptors()
    { 
		if (m_properties == null) { return 0; }
		return m_properties.size();
	}

    /**
     * Validates itself and the PropertyDescriptor instances it holds.
     * @param warningOnly passed on when building the {@link ValidationException} entries.
     * @throws ValidationException a container of the errors that were detected while validating.
     */
    public void validate(boolean warningOnly)
        throws ValidationException
    {
		// Errors are collected rather than thrown at the first one, so a single
		// ValidationException reports every problem found. Nothing is thrown when the list stays
		// empty.
		Vector exceptions = new Vector();
		if (m_name == null || m_name.equals(""))
			buildValidationException("    Error: <name> value not specified.", warningOnly, exceptions);
		if (m_cacheClearingClass == null || m_cacheClearingClass.equals(""))
			buildValidationException("    Error: <cache-clearing-class> value not specified.", warningOnly, exceptions);
			
		// HashMap order is unspecified, so nested property errors can appear in any order.
		Iterator iterator = getPropertyDescriptors();
		while (iterator.hasNext()) {
			PropertyDescriptor propertyDescriptor = (PropertyDescriptor)iterator.next();
			String name = propertyDescriptor.getName(); 
			try {
				propertyDescriptor.validate(warningOnly);
			}
			catch (ValidationException e) {
				// The nested failure is wrapped with the property's name so the report shows which
				// <property> element failed.
				buildNestedValidationException(new StringBuffer("In <property> element with <name> \"").append(name).append("\":").toString(), e, warningOnly, exceptions);
			}
		}
		if (!exceptions.isEmpty())
		{
			throw new ValidationException(exceptions);
		}
	}
		
    {
        // Instance initializer: it runs before any constructor body, so every instance starts from
        // these values.
        this_();
    }
    private final void this_()
	{
		m_properties = null;
		m_name = null;
		m_cacheClearingClass = null;
		m_onAccessNotification = false;
	}
}
