/*
 * Outputs a localized message whose key is the component's value. The arguments come from the
 * arg0, arg1 and arg2 attributes or, when arg0 is absent, from the values of UIParameter children
 * in child order. MessageResource formats the key with those arguments, and the text is written
 * escaped unless the escape setting is false.
 */
package com.adobe.versioncue.faces.components.renderer;

import com.adobe.versioncue.faces.components.utils.MessageResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UIOutput;
import javax.faces.component.UIParameter;
import javax.faces.component.html.HtmlOutputFormat;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

import org.apache.myfaces.renderkit.RendererUtils;
import org.apache.myfaces.renderkit.html.HtmlRenderer;
import org.apache.myfaces.renderkit.html.HtmlTextRendererBase;

/**
* <p>A renderer that outputs a message looked up by the component's value,
* formatted with the arg0..arg2 attributes or the UIParameter children.
*/
public class OutputFormatRenderer extends HtmlRenderer {
	
	public static final String RENDERER_TYPE = "OutputFormatRenderer";
	
	public static final String ATTR_KEY = "key";
	public static final String ATTR_ARG0 = "arg0";
	public static final String ATTR_ARG1 = "arg1";
	public static final String ATTR_ARG2 = "arg2";
	/**
	 * Shared zero-length array used when there are no arguments.
	 */
	private static final Object[] EMPTY_ARGS = new Object[0];
	
    /**
     * @see javax.faces.render.Renderer#encodeEnd(
     * FacesContext, UIComponent)
     * */
    @Override
    public void encodeEnd(FacesContext facesContext, UIComponent component)
            throws IOException {
    	
        RendererUtils.checkParamValidity(facesContext, component, UIOutput.class);
		String text = getOutputFormatText(facesContext, component);
		// HtmlOutputFormat supplies its own escape flag; other UIOutput components read an
		// "escape" attribute, which defaults to true.
		boolean isEscape;
		if (component instanceof HtmlOutputFormat)
			isEscape = ((HtmlOutputFormat) component).isEscape();
		else
			isEscape = RendererUtils.getBooleanAttribute(component,"escape",true);		
        HtmlTextRendererBase.renderOutputText(facesContext, component, text,isEscape);
    }
    
    private String getOutputFormatText(FacesContext facesContext,
    		UIComponent htmlOutputFormat) {
    	
    	String patternKey = RendererUtils.getStringValue(facesContext, htmlOutputFormat);
		Object arg0 = getStringAttribute(facesContext, htmlOutputFormat, ATTR_ARG0);		
		Object[] args;

		// Once arg0 is set, exactly three arguments are passed and the children are ignored; arg1
		// and arg2 may be null.
		if (arg0 != null) {
			Object arg1 = getStringAttribute(facesContext, htmlOutputFormat, ATTR_ARG1);
			Object arg2 = getStringAttribute(facesContext, htmlOutputFormat, ATTR_ARG2);
			args = new Object[] { arg0, arg1, arg2 };
		} else {
			if (htmlOutputFormat.getChildCount() == 0) {
				args = EMPTY_ARGS;
			} else {
				List argsList = new ArrayList();
				for (Iterator it = htmlOutputFormat.getChildren().iterator();
				it.hasNext();) {
					UIComponent child = (UIComponent) it.next();
					// Children that are not UIParameter are skipped, so they do not shift argument
					// numbering; two parameters and one other child give two arguments.
					if (child instanceof UIParameter) {
						Object paramVal = ((UIParameter)child).getValue();
						argsList.add(paramVal);
					}
				}
				args = argsList.toArray(new Object[argsList.size()]);
			}
		}
		return new MessageResource().get(patternKey, args);
	}

	/**
	 * Reads a literal attribute first and falls back to the value binding. A bound value is
	 * converted with toString, and the result is null if neither the attribute nor the binding
	 * exists.
	 */
	private Object getStringAttribute(FacesContext context,
			UIComponent htmlOutputFormat, String attribute) {
		Object resultStr = htmlOutputFormat.getAttributes().get(attribute);
		if (resultStr == null) {
			ValueBinding vb = htmlOutputFormat.getValueBinding(attribute);
			Object result = vb != null ? vb.getValue(context) : null;
			resultStr = result != null ? result.toString() : null;
		}

		return resultStr;
	}
}
