package com.adobe.versioncue.faces.components;

import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * This component renders a button (link) next to a checkbox. If you click
 * on this button all checkboxes get (de-)activated. 
 * A checkbox can have the 'disableValue' 
 * if it's value matches the {@link #getDisableValue()} getter. It won't be
 * enabled or disabled, regardless if the button selects all or not.   
 * 
 */
public class SelectAllCheckboxListeningButton extends UIOutput
{
    /** The Component type  */
    public static final String COMPONENT_TYPE 
            = "com.adobe.versioncue.SelectAllCheckboxListeningButton";

    /** The default Component Family */
    public static final String COMPONENT_FAMILY = "javax.faces.Output";

    /** The default Renderer type */
    public static final String DEFAULT_RENDERER_TYPE 
            = "com.adobe.versioncue.SelectAllCheckboxListeningButtonRenderer";

    private String checkbox = null;
    private String enable = null;
    private String disableValue = null;

    /**
     * Create a new SelectAllCheckboxListeningButton object.
     */
    public SelectAllCheckboxListeningButton()
    {
        // The renderer type is fixed here, so the dedicated renderer is used without further
        // configuration.
        setRendererType(DEFAULT_RENDERER_TYPE);
    }

    /**
     * Describes the ComponentFamily. Returns the {@link #COMPONENT_FAMILY}
     * defined constant by default.
     *
     * @return As described 
     */
    public String getFamily()
    {
        return COMPONENT_FAMILY;
    }

    /**
     * Set the checkbox that should be controlled by this button.
     *
     * @param id The id
     */
    public void setCheckbox(final String id)
    {
        checkbox = id;
    }

    /**
     * Returns the checkbox that should be controlled by this button. 
     *
     * @return As described
     */
    public String getCheckbox()
    {
        // A value set through setCheckbox wins over the 'checkbox' binding; null if neither
        // exists.
        if (checkbox != null)
        {
            return checkbox;
        }

        final ValueBinding vb = getValueBinding("checkbox");

        return (vb != null) ? (String) vb.getValue(getFacesContext()) : null;
    }
    
    /**
     * Set the checkbox value that should (de-)activate the controlled elements.
     *
     * @param id To decide the direction
     */
    public void setEnable(final String id)
    {
        enable = id;
    }

    /**
     * Returns the checkbox value that should (de-)activate the controlled 
     * elements. 
     *
     * @return As described
     */
    public String getEnable()
    {
        // A value set through setEnable wins over the 'enable' binding; null if neither exists.
        if (enable != null)
        {
            return enable;
        }

        final ValueBinding vb = getValueBinding("enable");

        return (vb != null) ? (String) vb.getValue(getFacesContext()) : null;
    }
    
    /**
     * Sets a disableValue, that won't be (de-)activated together with the
     * checkboxes. 
     *
     * @param value to be disabled if clicked 
     */
    public void setDisableValue(final String value)
    {
        disableValue = value;
    }

    /**
     * Returns the checkbox disableValue that needs to match and not be 
     * (de-)activated. 
     *
     * @return As described
     */
    public String getDisableValue()
    {
        // A value set through setDisableValue wins over the 'disableValue' binding; null if
        // neither exists.
        if (disableValue != null)
        {
            return disableValue;
        }

        final ValueBinding vb = getValueBinding("disableValue");

        return (vb != null) ? (String) vb.getValue(getFacesContext()) : null;
    }
    
    /** {@inheritDoc} */
    public Object saveState(final FacesContext context) 
    {
        // Saved layout: superclass state, checkbox, enable, disableValue. restoreState reads the
        // same indices, so both must change together.
        final Object[] values = new Object[4]; 

        values[0] = super.saveState(context);
        values[1] = checkbox;
        values[2] = enable;
        values[3] = disableValue;
                       
        return values;
    } 
    
    /** {@inheritDoc} */
    public void restoreState(final FacesContext context, final Object state) 
    {
        // Expects the four-element array built by saveState.
        final Object[] values = (Object[]) state; 

        super.restoreState(context, values[0]);
        checkbox = (String)values[ 1];
        enable = (String)values[2];
        disableValue = (String)values[3];
    } 
}
