package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

import javax.faces.component.UIComponent;

import org.apache.myfaces.taglib.UIComponentTagBase;

/**
 * This tag writes out any html entities, for example <code>&nbsp;</code>
 * in the page. You have to specify the name of the entity, without the
 * <code>&amp;</code> and the <code>;</code> like so: <code>nbsp</code>
 */
public class HtmlEntityTag extends UIComponentTagBase {

	public String getComponentType() {
		return "javax.faces.HtmlOutputText";
	}

	public String getRendererType() {
		return "javax.faces.Text";
	}

	public void setValue(String value) {
		// Takes the bare name and wraps it, so "nbsp" is stored as "&nbsp;".
		super.setValue("&" + value +";");
	}

	/**
	 * Sets the properties.
	 *
	 * Sets the UIComponent "escape" property to false, to render the entities correctly.
	 *
	 * @param component
	 */
	protected void setProperties(UIComponent component) {
		super.setProperties(component);
		// Without this "&nbsp;" would be written as "&amp;nbsp;" and show up as text.
		setBooleanProperty(component, "escape", "false");
	}
}
