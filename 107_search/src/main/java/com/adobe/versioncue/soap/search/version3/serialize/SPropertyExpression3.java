/*
 * Holds one search condition as plain fields (a property name, an integer comparator, category
 * names and a value of any type) with getters and setters, and renders them as text in toString.
 */
package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soap.search.isobject.version2.ISPropertyExpression2;

public class SPropertyExpression3 extends SoapObject3 implements ISPropertyExpression2 {

	private Object value;
	private String property;
    /**
     * A primitive with no initializer, so it reads 0 until setComparator is called.
     */
    private int comparator;
    private String[] categories;

	public SPropertyExpression3() {
    	super();
    }

	public Object getValue() {
        return this.value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

	public String getProperty() {
        return this.property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public int getComparator() {
    	return comparator;
    }

    public void setComparator(int comparator) {
    	this.comparator = comparator;
    }
    
    /**
     * Returns the stored array itself, not a copy, so a caller's changes to its elements show
     * here.
     */
    public String[] getCategories() {
    	return categories;
    }

    public void setCategories(String[] categories) {
    	this.categories = categories;
    }
    
    @Override
    public String toString() {

    	// String concatenation prints a null property as "null".
    	String str = "{property: " + this.property;
    	str += " comparator: " + this.comparator;
    	str += " categories: " + arrayToString(categories);
    	str += " value: " + valueToString(this.value);
    	str += "}";

    	return str;
   }

}
