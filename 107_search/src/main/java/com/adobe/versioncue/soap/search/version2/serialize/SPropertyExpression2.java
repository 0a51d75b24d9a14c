package com.adobe.versioncue.soap.search.version2.serialize;

import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;
import com.adobe.versioncue.soap.search.isobject.version2.ISPropertyExpression2;

/**
 * Version 2 SOAP bean for one property comparison. It carries the property name, a comparator
 * code, the compared value and the categories.
 */
public class SPropertyExpression2 extends SoapObject2 implements
		ISPropertyExpression2
{

	private Object value;
	private String property;
	/**
	 * Stays 0 when never set, including when the deserializer gets no comparator element or a null
	 * one.
	 */
	private int comparator;
	/**
	 * The array is stored and returned as given, not copied. Later changes by the caller show
	 * through here.
	 */
	private String[] categories;

	public SPropertyExpression2()
	{
		super();
	}

	/** Getter for property value. 
    	@return  Value of property value.  */
	public Object getValue()
	{
		return this.value;
	}

	/** Setter for property value. 
    	@param newValue New value of property value.  */
	public void setValue(Object newValue)
	{
		value = newValue;
	}
   
	/** Getter for property property. 
    	@return  Value of property property.  */
	public String getProperty()
	{
		return this.property;
	}

	/** Setter for property property. 
    	@param newProperty New value of property property.  */
	public void setProperty(String newProperty)
	{
		property = newProperty;
	}
	/** Getter for property comparator. 
    	@return  Value of property comparator.  */
	public int getComparator()
	{
		return this.comparator;
	}
	/** Setter for property comparator. 
    	@param newComparator New value of property comparator.  */
	public void setComparator(int newComparator)
	{
		comparator = newComparator;
	}

	/** Getter for property categories. 
    	@return  Value of property categories.  */
	public String[] getCategories()
	{
		return this.categories;
	}

	/** Setter for property categories. 
    	@param newCategories New value of property categories.  */
	public void setCategories(String[] newCategories)
	{
		categories = newCategories;
	}

}
