package com.adobe.versioncue.ui.utils;

import org.apache.struts.action.ActionMapping;

/**
 * This extended action mapping bean allows for custom input parameter values.
 */
public class ExtActionMapping extends ActionMapping
{
	/** The custom input value */
	private String customInput = null;
	
	/**
	 * Gets the custom input value
	 * @return the custom input value
	 */
	public String getInput()
	{
		return customInput;
	}
	
	/**
	 * Sets the custom input value
	 * @param input the custom input value
	 */
	public void setInput(String input)
	{
		customInput = input;
	}
}
