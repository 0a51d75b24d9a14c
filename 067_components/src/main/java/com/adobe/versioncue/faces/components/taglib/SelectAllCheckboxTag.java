/*
 * JSP tag that builds a select-all checkbox component and passes its "for" attribute through as a
 * string property. release clears that attribute so the tag can be reused.
 */
package com.adobe.versioncue.faces.components.taglib;

import javax.faces.component.UIComponent;

import org.apache.myfaces.taglib.UIComponentTagBase;

public class SelectAllCheckboxTag extends UIComponentTagBase
{
	private String forComponent;

	public String getComponentType()
	{
		return "com.adobe.versioncue.SelectAllCheckbox";
	}

	public String getRendererType()
	{
		return "com.adobe.versioncue.SelectAllCheckboxRenderer";
	}

	public void release()
	{
		super.release();
		forComponent = null;
	}

	protected void setProperties(UIComponent component)
	{
		super.setProperties(component);

		// This is copied after the base tag's own attributes.
		setStringProperty(component, "for", forComponent);
	}

	public void setFor(String aFor)
	{
		forComponent = aFor;
	}
}
