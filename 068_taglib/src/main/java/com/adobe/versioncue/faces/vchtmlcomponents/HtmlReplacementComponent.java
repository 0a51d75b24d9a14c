package com.adobe.versioncue.faces.vchtmlcomponents;

import java.io.IOException;
import java.util.Iterator;

import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.el.ValueBinding;

import org.apache.myfaces.renderkit.html.HtmlRendererUtils;

/**
 * <p>Component behind the html replacement tags: it writes one html element, named by the tag,
 * with the attributes the tag collected. Its children are written between the start and the end
 * of the element.
 *
 * An attribute given as value reference is evaluated at render time; the css class arrives under
 * "KEY_class" and the JSF value is written as the "value" attribute.
 */
public class HtmlReplacementComponent extends UIOutput {

	/** the component type, as the tags name it */
	public static final String COMPONENT_TYPE = "htmlReplacementComponent";

	/** the component family */
	public static final String COMPONENT_FAMILY = "com.adobe.versioncue.faces.HtmlReplacement";

	/** key under which the tag stores the css class */
	private static final String KEY_CLASS = "KEY_class";

	/** name of the html element, e.g. "td" */
	private String tagName;

	public HtmlReplacementComponent() {
		super();
		// the component writes itself
		setRendererType(null);
	}

	public String getFamily() {
		return COMPONENT_FAMILY;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void encodeBegin(FacesContext context) throws IOException {
		if (!isRendered()) {
			return;
		}
		ResponseWriter writer = context.getResponseWriter();
		writer.startElement(tagName, this);
		HtmlRendererUtils.writeIdIfNecessary(writer, this, context);

		for (Iterator iter = getAttributes().keySet().iterator(); iter.hasNext();) {
			String attributeName = (String) iter.next();
			// names with a dot are kept there by the JSF implementation, not by the tag
			if (attributeName.indexOf('.') >= 0) {
				continue;
			}
			Object value = getAttributeValue(context, attributeName);
			if (value != null) {
				String htmlName = KEY_CLASS.equals(attributeName) ? "class" : attributeName;
				writer.writeAttribute(htmlName, value, attributeName);
			}
		}
		Object value = getValue();
		if (value != null) {
			writer.writeAttribute("value", value, "value");
		}
	}

	public void encodeEnd(FacesContext context) throws IOException {
		if (!isRendered()) {
			return;
		}
		context.getResponseWriter().endElement(tagName);
	}

	/**
	 * The attribute's value, evaluated when it was given as value reference.
	 */
	private Object getAttributeValue(FacesContext context, String attributeName) {
		ValueBinding vb = getValueBinding(attributeName);
		if (vb != null) {
			return vb.getValue(context);
		}
		return getAttributes().get(attributeName);
	}

	/**
	 * Index 0 holds the superclass state, index 1 the tag name.
	 */
	public Object saveState(FacesContext context) {
		Object[] values = new Object[2];
		values[0] = super.saveState(context);
		values[1] = tagName;
		return values;
	}

	public void restoreState(FacesContext context, Object state) {
		Object[] values = (Object[]) state;
		super.restoreState(context, values[0]);
		tagName = (String) values[1];
	}
}
