/*
 * Base for typed search properties: it holds the name, returns values unchanged from the wildcard
 * and escape hooks, and offers isStringOnlyOperator to subclasses that refuse the text-matching
 * operators.
 */
package com.adobe.versioncue.controller.search.properties;

import com.adobe.versioncue.controller.search.ISearchProperty;

public abstract class SearchPropertyBase implements ISearchProperty, Comparable {
	private String name;

	public SearchPropertyBase() {
	}
	
	public SearchPropertyBase(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	public Object addWildCards(Object value, String searchOperator) {
		return value; // do nothing, this method is only used by SearchPropertyString
	}

	public Object escapeValue(Object value, String operator) {
		return value;
	}	
	
	protected boolean isStringOnlyOperator(String operator) {
    	return ("startsWith".equals(operator) || 
				"endsWith".equals(operator) ||
				"contains".equals(operator) ||
				"doesNotContain".equals(operator)
				);
	}
	
    /**
     * Sorts by name; an instance built with the no-argument constructor has a null name and throws
     * NullPointerException here.
     */
    public int compareTo(Object o) {
        return this.name.compareTo(((ISearchProperty)o).getName());
    }
}
