/*
 * Immutable value pairing a contributing component with a function name. The dotted concatenation
 * of the two serves as both the lookup key and the printed form.
 */
package com.adobe.versioncue.model.internal.accesscontrol;

import com.adobe.versioncue.model.accesscontrol.IFunction;

public class Function implements IFunction {
	private String pluginId;
	private String functionName;
	
	/**
	 * Callers building lookup keys must use this same join, e.g. component "com.x" and function
	 * "edit" give "com.x.edit"; a null part appears as the text "null".
	 */
	public static final String createFullQualifiedName( String component, String function ) {
		return component + "." + function;
	}
	
	public Function( String pluginId, String functionName ) {
		this.pluginId = pluginId;
		this.functionName = functionName;
	}
	
	public String getComponent() {
		return pluginId;
	}
	
	public String getName() {
		return functionName;
	}
	
	public String getFullQualifiedName() {
		return createFullQualifiedName( getComponent(), getName() );
	}
    
    public String toString() {
    	return getFullQualifiedName();
	}
}
