/*
 * Extends the standard boolean checkbox tag and points it at a custom component type and renderer.
 * It adds a "flags" attribute, copied as a string property after the inherited ones and cleared in
 * release.
 */
package com.adobe.versioncue.faces.components.taglib;

import javax.faces.component.UIComponent;

import org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag;

public class SelectBooleanCheckboxTag extends HtmlSelectBooleanCheckboxTag
{
	private String flags;

	public void setFlags(String flags)
	{
		this.flags = flags;
	}

	public String getComponentType()
	{
		return "com.adobe.versioncue.SelectBooleanCheckbox";
	}

	public String getRendererType()
	{
		return "com.adobe.versioncue.SelectBooleanCheckboxRenderer";
	}

	public void release()
	{
		super.release();
		flags = null;
	}

	protected void setProperties(UIComponent component)
	{
		super.setProperties(component);

		setStringProperty(component, "flags", flags);
	}
}
