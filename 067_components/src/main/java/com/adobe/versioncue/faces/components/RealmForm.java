package com.adobe.versioncue.faces.components;

import javax.faces.component.html.HtmlForm;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * A form that posts its fields to a fixed action URL instead of back to the view, for example
 * the login form that posts user name and password to the realm ("j_security_check").
 */
public class RealmForm extends HtmlForm
{
    /** the component type */
    public static final String COMPONENT_TYPE = "RealmForm";

    /** the name of the default renderer */
    public static final String DEFAULT_RENDERER_TYPE = "RealmFormRenderer";

    /** parameter: the URL the form posts to */
    public static final String ATTR_ACTION = "action";

    private String action = null;

    public RealmForm()
    {
        super();
        setRendererType(DEFAULT_RENDERER_TYPE);
    }

    public String getAction()
    {
        if (action != null)
            return action;

        ValueBinding vb = getValueBinding(ATTR_ACTION);
        return vb != null ? (String) vb.getValue(getFacesContext()) : null;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    /**
     * Index 0 holds the superclass state, index 1 the action.
     */
    public Object saveState(FacesContext context)
    {
        Object[] values = new Object[2];
        values[0] = super.saveState(context);
        values[1] = action;
        return values;
    }

    public void restoreState(FacesContext context, Object state)
    {
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);
        action = (String) values[1];
    }
}
