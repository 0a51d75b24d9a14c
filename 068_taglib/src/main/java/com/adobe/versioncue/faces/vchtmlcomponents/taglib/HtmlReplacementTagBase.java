package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

import com.adobe.versioncue.faces.vchtmlcomponents.HtmlReplacementComponent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentTag;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.DynamicAttributes;

import org.apache.myfaces.taglib.UIComponentTagBase;

/**
 * <p>Base class for all html replacement tags.
 *
 * Attributes other than the JSF properties are collected as dynamic attributes
 * and put into the attributes of the resulting HtmlReplacementComponent.
 * The html tag name is derived from the name of the tag class.
 */
public abstract class HtmlReplacementTagBase extends UIComponentTagBase
										   implements DynamicAttributes {
	/** Values of the dynamic attributes, keyed by attribute name */
	private Map attributeValues = new HashMap();

	/**
	 * Get component type. Has a fixed value.
	 */
	public final String getComponentType() {
		// Final so every subclass shares it; the cast in setProperties relies on this producing an
		// HtmlReplacementComponent.
		return "htmlReplacementComponent";
	}

	/**
	 *  Releases any resources allocated during the execution of this tag
	 * handler.
	 * Subclasses of this class that allocate additional resouces during
	 * the execution of this tag handler, must release them overriding
	 * this method.
	 */
	public void release() {
		super.release();
		// Empties the map so no attribute from one use carries into the next.
		attributeValues.clear();
	}

	/**
	 * Registers a dynamic attribute with this tag handler.
	 * "class" is stored as "KEY_class", "value" is passed to setValue.
	 */
	public void setDynamicAttribute(String uri, String localName, Object value) throws JspException {
		// The component receives the css class under the key "KEY_class", not "class".
		if ("class".equals(localName)) {
			localName = new StringBuffer("KEY_").append(localName).toString();
		}
		// The value must be a String; it goes to the JSF value property, not the map.
		if ("value".equals(localName)) {
			setValue((String) value);
		} else {
			// A repeated attribute name overwrites the earlier value.
			attributeValues.put(localName, value);
		}
	}

	/**
	 * Set the properties for this tag.
	 * All additional values are automatically written out to the component.
	 */
	protected void setProperties(UIComponent component) {

		super.setProperties(component);

		/* forceIdIndex is not passed on to the component */
		if (attributeValues.containsKey("forceIdIndex")) {
			// Removed from the map itself, so it also stays out on every later call.
			attributeValues.remove("forceIdIndex");
		}

		// Example: "...taglib.H1Tag" gives "h1"; the last three characters are cut, so every
		// subclass name must end in "Tag".
		String name = this.getClass().getName();

		// simple class name without the "Tag" suffix, in lower case
		name = name.substring(name.lastIndexOf('.') + 1, name.length() - 3).toLowerCase();

		((HtmlReplacementComponent) component).setTagName(name);

		/* We store the attribute value map in the uicomponent */
		String attributeName;
		String value;

		for (Iterator iter = attributeValues.keySet().iterator(); iter.hasNext();) {
			attributeName = (String) iter.next();
			// A non-String value throws ClassCastException; null values are skipped.
			value = (String) attributeValues.get(attributeName);
			if (attributeName != null && value != null) {
				setAttributeValue(component, attributeName, value);
			}
		}
	}

	/**
	 * Puts the attribute into the component attributes; for value references
	 * a value binding is set as well.
	 */
	protected void setAttributeValue(UIComponent component, String attributeName, String attributeValue) {

		if (attributeValue == null) {
			return;
		}

		// For "#{bean.x}" a binding is set, and the raw expression is still stored as a plain
		// attribute.
		if (UIComponentTag.isValueReference(attributeValue)) {
			setValueBinding(component, attributeName, attributeValue);
		}

		component.getAttributes().put(attributeName, attributeValue);
	}

	public String getRendererType() {
		// A null renderer type means the component renders itself.
		return null;
	}
}
