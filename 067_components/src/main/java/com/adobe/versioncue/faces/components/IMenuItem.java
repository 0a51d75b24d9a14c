package com.adobe.versioncue.faces.components;

/**
 * Common interface for menuitems.
 * Methods are named as they are defined for the expressionlanguage.
 */
public interface IMenuItem
{
	/**
	 * Returns the icon path of the menuitem
	 */
	public String getIconPath();
	
	/**
	 * Returns the label of the menuitem
	 */
	public String getLabel();
	
	/**
	 * Returns the url of the menu item
	 */
	public String getUrl();

}
