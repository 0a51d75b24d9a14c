/*
 * JSP tag for a "RowsToDisplay" component drawn by "RowsToDisplayRenderer", built on the
 * select-menu tag base. setProperties copies the inherited attributes, then the "for",
 * "displayAll" and "options" attributes as string properties. displayAll and options start from
 * configured defaults, so attributes set on the tag replace those defaults.
 */
package com.adobe.versioncue.faces.components.taglib;

import com.adobe.versioncue.faces.components.utils.DefaultConfig;

import javax.faces.component.UIComponent;

import org.apache.myfaces.taglib.html.HtmlSelectMenuTagBase;

public class RowsToDisplayTag extends HtmlSelectMenuTagBase
{
	/**
	 * Read once when the class loads. If DefaultConfig has not been initialized yet, this reads
	 * the FacesContext of the current thread. The value is null when the key is absent.
	 */
	private static final String DEFAULT_DISPLAYALL = DefaultConfig.getProperty("RowsToDisplay.displayAll");
	private static final String DEFAULT_OPTIONS = DefaultConfig.getProperty("RowsToDisplay.options");

	private String forComponent;
	/**
	 * Keeps the configured default unless setDisplayAll replaces it.
	 */
	private String displayAll = DEFAULT_DISPLAYALL;
	private String options = DEFAULT_OPTIONS;

	public String getComponentType()
	{
		return "RowsToDisplay";
	}

	public String getRendererType()
	{
		return "RowsToDisplayRenderer";
	}

	protected void setProperties(UIComponent component)
	{
		// The superclass copies the standard select-menu attributes before the three extra ones
		// are applied.
		super.setProperties(component);
		setStringProperty(component, "for", forComponent);
		setStringProperty(component, "displayAll", displayAll);
		setStringProperty(component, "options", options);
	}

	public void setDisplayAll(String displayAll)
	{
		this.displayAll = displayAll;
	}

	public void setFor(String forComponent)
	{
		this.forComponent = forComponent;
	}

	public void setOptions(String options)
	{
		this.options = options;
	}
}
