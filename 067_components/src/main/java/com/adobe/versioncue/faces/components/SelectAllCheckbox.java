package com.adobe.versioncue.faces.components;

import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * A checkbox that checks or unchecks all checkboxes of the checkbox group named by 'for'. Its
 * script (resource "comAdobeVersionCueSelectAllCheckbox.js") also keeps the buttons listening to
 * the group ({@link SelectAllCheckboxListeningButton}) enabled or disabled.
 */
public class SelectAllCheckbox extends UIOutput
{
    /** The Component type */
    public static final String COMPONENT_TYPE = "com.adobe.versioncue.SelectAllCheckbox";

    /** The default Component Family */
    public static final String COMPONENT_FAMILY = "javax.faces.Output";

    /** The default Renderer type */
    public static final String DEFAULT_RENDERER_TYPE = "com.adobe.versioncue.SelectAllCheckboxRenderer";

    /** parameter: the id of the checkbox group */
    public static final String ATTR_FOR = "for";

    private String forComponent = null;

    public SelectAllCheckbox()
    {
        setRendererType(DEFAULT_RENDERER_TYPE);
    }

    public String getFamily()
    {
        return COMPONENT_FAMILY;
    }

    /**
     * @return the id of the checkbox group this checkbox (de-)selects
     */
    public String getFor()
    {
        if (forComponent != null)
        {
            return forComponent;
        }
        ValueBinding vb = getValueBinding(ATTR_FOR);
        return vb != null ? (String) vb.getValue(getFacesContext()) : null;
    }

    public void setFor(String newValue)
    {
        this.forComponent = newValue;
    }

    /**
     * Index 0 holds the superclass state, index 1 the 'for' value.
     */
    public Object saveState(FacesContext context)
    {
        Object[] values = new Object[2];
        values[0] = super.saveState(context);
        values[1] = forComponent;
        return values;
    }

    public void restoreState(FacesContext context, Object state)
    {
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);
        forComponent = (String) values[1];
    }
}
