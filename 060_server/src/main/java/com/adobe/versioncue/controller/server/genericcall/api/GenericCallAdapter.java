/*
 * Abstract base for generic calls that redeclares execute, so subclasses must implement it.
 */
package com.adobe.versioncue.controller.server.genericcall.api;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class GenericCallAdapter implements IGenericCall {
	
	public abstract GenericCallResult execute(IProgressMonitor monitor, Map<String,Object> arguments);
	

}
