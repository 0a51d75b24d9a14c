/*
 * Returns a new ELVariable on each createInstance call.
 */
package com.adobe.versioncue.faces.components.utils;

public class ELVariableFactory implements ICustomELVariableFactory
{
	public ICustomELVariable createInstance()
	{
		return new ELVariable();
	}
}
