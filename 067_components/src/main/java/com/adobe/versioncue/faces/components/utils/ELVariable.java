/*
 * Resolves an argument by treating its string form as a JSF value-binding expression and
 * evaluating it against the current FacesContext. An EvaluationException is logged and yields an
 * empty string instead of propagating.
 */
package com.adobe.versioncue.faces.components.utils;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.ValueBinding;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.myfaces.renderkit.html.HtmlFormatRenderer;

public class ELVariable implements ICustomELVariable
{
	private static final Log LOG = LogFactory.getLog(HtmlFormatRenderer.class);

	public Object addArgument(Object arg) throws EvaluationException
	{
		FacesContext facesContext = FacesContext.getCurrentInstance();
		try
		{
			// parse the arg as binding
			ValueBinding vb = facesContext.getApplication()
				.createValueBinding(arg.toString());
			// The bound value is returned as is, including null.
			Object obj = vb.getValue(facesContext);
			return obj;
		}
		catch (EvaluationException e)
		{
			LOG.error("ELVariable could not evaluate expression!", e);
		}
		return "";
	}
}
