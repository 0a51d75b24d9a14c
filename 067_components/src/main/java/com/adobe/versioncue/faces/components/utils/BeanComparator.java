/*
 * Orders beans by a property read through reflection. setCompareField resolves a public
 * no-argument "is" or "get" accessor once, and compare calls it on both beans, so one instance can
 * be pointed at another property or direction between sorts. Ascending order puts nulls before
 * values, compares strings case-insensitively and puts false before true. All other values use
 * Comparable.
 */
package com.adobe.versioncue.faces.components.utils;

import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A default implementation of the
 * {@link com.adobe.versioncue.faces.components.utils.IBeanComparator}.
 * 
 */
public class BeanComparator implements IBeanComparator
{
	private static final Log LOG = LogFactory.getLog(BeanComparator.class);

	private Class clazz;
	private Method method;
	private String compareField;
	private int direction;

	public BeanComparator(Class clazz, String compareField)
	{
		this(clazz, compareField, true);
	}

	public BeanComparator(Class clazz, String compareField, boolean ascending)
	{
		if (null == compareField)
		{
			throw new IllegalArgumentException("The compare field must not be null.");
		}

		this.clazz = clazz;
		// Every nonzero result is multiplied by direction, so -1 reverses the order. For example,
		// 3 against 5 is negative in ascending order and positive in descending order.
		direction = ascending ? 1 : -1;
		setCompareField(compareField);
	}

	/**
	 * Set the object's property to compare.
	 * @param compareField
	 * @throws IllegalArgumentException if compareField is null
	 */
	public void setCompareField(String compareField)
	{
		if (null == compareField)
		{
			throw new IllegalArgumentException("The compare field must not be null.");
		}
		this.compareField = compareField;
		String propertyBase = capitalize(compareField);
		try
		{
			// "is" is tried before "get". For the field "name", propertyBase is "Name", so
			// isName() is used when both it and getName() exist.
			method = clazz.getMethod("is" + propertyBase);
		}
		catch (NoSuchMethodException e)
		{
			try
			{
				method = clazz.getMethod("get" + propertyBase);
			}
			catch (Exception e2)
			{
				// With no accessor, method stays null and compare returns 0 for every pair, so all
				// beans rank as equal.
				method = null;
				LOG.warn("The method \"" + clazz.getName() + "#(get|is)" + propertyBase + "()\" could not be found!");
			}
		}
	}

	public void setSortAscending(boolean sortAscending)
	{
		direction = sortAscending ? 1 : -1;
	}

	public int compare(Object o1, Object o2)
	{
		if (null != method)
		{
			Object arg1;
			Object arg2;
			try
			{
				arg1 = method.invoke(o1, null);
				arg2 = method.invoke(o2, null);
			}
			catch (Exception e)
			{
				// If the accessor throws on either bean, both values become null and the pair
				// compares as equal.
				arg1 = arg2 = null;
			}
			if (null == arg1)
			{
				// With direction 1, null against "a" gives -1, so nulls come first in ascending
				// order. Two nulls are equal.
				return (null == arg2) ? 0 : -1 * direction;
			}
			else if (null == arg2)
			{
				return 1 * direction;
			}

			if (arg1 instanceof String)
			{
				// Lower-casing makes "b" and "B" compare as equal.
				arg1 = ((String) arg1).toLowerCase();
				arg2 = ((String) arg2).toLowerCase();
			}
			else if (arg1 instanceof Boolean)
			{
				if (arg1.equals(arg2))
				{
					return 0;
				}
				// "false" should be displayed first on ascending sort
				if (!(Boolean) arg1 || ((Boolean) arg2))
				{
					// The values differ here, so this branch means arg1 is false. false sorts
					// first in ascending order.
					return -1 * direction;
				}
				return 1 * direction;
			}
			// Any other property type must implement Comparable.
			return direction * ((Comparable) arg1).compareTo(arg2);
		}
		return 0;
	}

	public String getCompareField()
	{
		return compareField;
	}

	public boolean isAscending()
	{
		return direction > 0;
	}

	private String capitalize(String str)
	{
		if (str.length() > 0)
		{
			char[] array = str.toCharArray();
			array[0] = Character.toUpperCase(array[0]);
			return new String(array);
		}
		return str;
	}
}
