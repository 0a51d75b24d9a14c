package com.adobe.versioncue.faces.components.utils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.myfaces.el.VariableResolverImpl;

/**
 * The own VariableResolver implementation (which extends the MyFaces implementation). Besides
 * the implicit objects, scoped attributes and managed beans it resolves the custom EL variables
 * of the web application, for example the message factory as "bundle" or the validator constants
 * as "validator". They are named in the context init parameter "custom-el-variables":
 * <code>
 *  &lt;context-param&gt;
 *   &lt;param-name&gt;custom-el-variables&lt;/param-name&gt;
 *   &lt;param-value&gt;bundle=[FACTORY.CLASSNAME], validator=[CONSTANTS.CLASSNAME]&lt;/param-value&gt;
 *  &lt;/context-param&gt;
 * </code>
 * Each class is created once, with a (ServletContext, ClassLoader) constructor if it has one
 * (like {@link MessageResourceFactory}), else with its no-arg constructor.
 */
public class VCVariableResolver extends VariableResolverImpl
{
    /** The init parameter naming the custom EL variables and their classes */
    private static final String CUSTOM_EL_VARIABLES = "custom-el-variables";

    private static final Log LOG = LogFactory.getLog(VCVariableResolver.class);

    /** the custom variables by name */
    private Map customVariables = new HashMap();

    /**
     * Creates the custom EL variables named in the servlet context's init parameter.
     * @param context The ServletContext-instance for the current web-application
     * @param webappClassloader The ClassLoader which loads the classes of the web application
     */
    public void initialize(final ServletContext context, final ClassLoader webappClassloader)
    {
        String variables = context.getInitParameter(CUSTOM_EL_VARIABLES);
        if (variables == null) {
            return;
        }
        Map created = new HashMap();
        String[] entries = variables.split("[,\\s]+");
        for (int i = 0; i < entries.length; i++) {
            int separator = entries[i].indexOf('=');
            if (separator <= 0) {
                continue;
            }
            String name = entries[i].substring(0, separator);
            String className = entries[i].substring(separator + 1);
            try {
                Class variableClass = Class.forName(className, true, webappClassloader);
                Object variable;
                try {
                    Constructor constructor = variableClass.getConstructor(new Class[] { ServletContext.class, ClassLoader.class });
                    variable = constructor.newInstance(new Object[] { context, webappClassloader });
                } catch (NoSuchMethodException e) {
                    variable = variableClass.newInstance();
                }
                created.put(name, variable);
            } catch (Exception e) {
                LOG.error("The custom EL variable '" + name + "' (" + className + ") cannot be created!", e);
            }
        }
        customVariables = created;
    }

    /**
     * @see org.apache.myfaces.el.VariableResolverImpl#resolveVariable(javax.faces.context.FacesContext, java.lang.String)
     */
    public Object resolveVariable(final FacesContext facesContext, final String name) throws EvaluationException
    {
        Object variable = customVariables.get(name);
        if (variable != null) {
            return variable;
        }
        return super.resolveVariable(facesContext, name);
    }
}
