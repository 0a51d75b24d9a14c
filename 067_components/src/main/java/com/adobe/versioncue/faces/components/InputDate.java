/*
 * An input that keeps a separate Date field. After the standard model update, a non-null date is
 * written through the "value" binding, which replaces what the superclass stored. The id accessors
 * use a field of their own.
 */
package com.adobe.versioncue.faces.components;

import java.util.Date;

import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class InputDate 
        extends UIInput 
{
    public static final String COMPONENTTYPE = "InputDate";

    private String clientId;
    private Date   date;

    public void updateModel(FacesContext context) 
    {
        super.updateModel(context);
        
        // A set date needs a "value" binding on this component. Without one, vb is null and
        // setValue throws.
        if (getDate() != null)
        {   
            ValueBinding vb = getValueBinding("value");
            
            vb.setValue(context, getDate());
        }
        
    }

    public String getFamily()
    {
        // The family string is the same as the component type.
        return COMPONENTTYPE;
    }
    
    public void setId(String clientId)
    {
        this.clientId = clientId;
    }
    
    public String getId()
    {
        return clientId;
    }
    
    public void setDate(Date date)
    {
        this.date = date;
    }
    
    public Date getDate()
    {
        return date;
    }
}
