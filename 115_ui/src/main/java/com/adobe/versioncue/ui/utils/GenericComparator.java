package com.adobe.versioncue.ui.utils;

import com.adobe.versioncue.ui.UIPlugin;

import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * This generic comperator can compare any bean base on a common property with
 * the given name. See the constructor for more details.
 */
public class GenericComparator implements Comparator
{
	/**
	 * a cache for the getter methods used for comparations
	 */
	private Method method = null;
	
	/**
	 * the name of the property that we compare for
	 */
	private String compareField;
	
	/** integer factor for comparrison result */
	private int direction = 1;
	
	/**
	 * Constructor that uses the given type to access a property by the given name.
	 * For this name it searches for a method named "is[propertyName]()" or
	 * "get[propertyName]()". If such a method is found the GenericComparator can
	 * be used for comparisons.
	 * 
	 * @param clazz the type that has the property
	 * @param fieldName the name of the property used for comparisons
	 */
	public GenericComparator(Class clazz, String fieldName)
	{
		this(clazz, fieldName, false);
	}
	
	/**
	 * Constructor that uses the given type to access a property by the given name.
	 * For this name it searches for a method named "is[propertyName]()" or
	 * "get[propertyName]()". If such a method is found the GenericComparator can
	 * be used for comparisons.
	 * 
	 * @param clazz the type that has the property
	 * @param fieldName the name of the property used for comparisons
	 * @param reverse if set to true the comparator will compare in reverse order
	 */
	public GenericComparator(Class clazz, String fieldName, boolean reverse)
	{
		compareField = fieldName;
		direction = reverse ? -1 : 1;
				
		String propertyBase = capitalize(fieldName);
		try
		{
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
				UIPlugin.getInstance().getLog().error(this, "The method \"" + clazz.getName() + "#get" + propertyBase + "()\" could not be found!");
			}
		}
	}

	/**
	 * Compares the two objects with the property set for this comparator.
	 * @return the result of the comparison using the property's method
	 */
	public int compare(Object o1, Object o2)
	{
		if(method != null)
		{
			Object arg1;
			Object arg2;
			
			try
			{
				arg1 = method.invoke(o1, (Object[]) null);
				arg2 = method.invoke(o2, (Object[]) null);
			}
			catch(Exception e)
			{
				arg1 = null;
				arg2 = null;
			}
			if(arg1 == null)
			{
				if(arg2 == null)
					return 0;
				return -1 * direction;  
			}
			if(arg2 == null)
					return 1 * direction;
			
			if(arg1 instanceof String)
			{
				arg1 = ((String) arg1).toLowerCase();
				arg2 = ((String) arg2).toLowerCase();
			}
			// false < true
			else if(arg1 instanceof Boolean)
			{
				if (arg1.equals(arg2))
					return 0;
				if( (Boolean) arg1 && !(Boolean) arg2)
					return 1 * direction;				
				else
					return -1 * direction;
			}	
			return direction * ((Comparable) arg1).compareTo(arg2);
		}
		return 0;
	}
	
	/**
	 * Return the name of the property that this generic comparator compares for.
	 * @return name of the property
	 */
	public String getCompareField()
	{
		return compareField;
	}

	/**
	 * Returns tue if the comparator compares in reverse order.
	 * @return true if the comparator compares in reverse order
	 */
	public boolean isReversed()
	{
		return (direction < 0);	
	}

	/**
	 * Returns the supplied string with the first character in uppercase. E.g. If
	 * the input string is "hello" it would return "Hello".
	 * 
	 * @param str the input string
	 * @return a capitalized string
	 */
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
