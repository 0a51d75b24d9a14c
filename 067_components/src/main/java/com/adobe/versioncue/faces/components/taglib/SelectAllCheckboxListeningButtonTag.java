/*
 * JSP tag that builds a button component tied to a select-all checkbox. It passes the checkbox,
 * enable and disableValue attributes to the component as string properties, after the base tag's
 * own attributes. release resets all three to null, so a reused tag instance carries nothing into
 * its next use.
 */
package com.adobe.versioncue.faces.components.taglib;

import javax.faces.component.UIComponent;

import org.apache.myfaces.taglib.UIComponentTagBase;

public class SelectAllCheckboxListeningButtonTag extends UIComponentTagBase
{
	private String checkbox;
	private String enable = null;
	private String disableValue;

	public String getComponentType()
	{
		return "com.adobe.versioncue.SelectAllCheckboxListeningButton";
	}

	public String getRendererType()
	{
		return "com.adobe.versioncue.SelectAllCheckboxListeningButtonRenderer";
	}

	public void release()
	{
		// The superclass state is released first, then the fields this tag adds.
		super.release();
		checkbox = null;
		enable = null;
		disableValue = null;
	}

	protected void setProperties(UIComponent component)
	{
		super.setProperties(component);

		// Names the checkbox that the button is tied to.
		setStringProperty(component, "checkbox", checkbox);
		setStringProperty(component, "enable", enable);
		setStringProperty(component, "disableValue", disableValue);
	}

	public void setCheckbox(String checkbox)
	{
		this.checkbox = checkbox;
	}

	public void setEnable(String enable)
	{
		this.enable = enable;
	}

	public void setDisableValue(String value)
	{
		this.disableValue = value;
	}
}
