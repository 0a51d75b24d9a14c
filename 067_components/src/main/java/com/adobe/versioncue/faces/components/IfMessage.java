/*
 * Shows its children only while the current FacesContext holds messages. With no "for" value it
 * checks all queued messages. Otherwise it resolves the "for" id to a component once and checks
 * only that component's messages by client id. The default group renderer then draws the children
 * whenever isRendered is true.
 */
package com.adobe.versioncue.faces.components;

import java.util.Iterator;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class IfMessage extends UIComponentBase
{
    /** the component family for this UI component */
    public static final String COMPONENT_FAMILY = "javax.faces.Panel";

    /** the component type */
    public static final String COMPONENT_TYPE = "IfMessage";

    /** the name of the default renderer */
    public static final String DEFAULT_RENDERER_TYPE = "javax.faces.Group";

    /** parameter: the id of the component whose messages are checked */
    public static final String ATTR_FOR = "for"; 

    // BEANS /////////////////////////////////////////////////////////////

    private String forComponent = null;
    private String forClientId = null;

    public String getFamily()
    {
        return COMPONENT_FAMILY;
    }
    
    /**
     * Ignores the inherited rendered attribute, so only messages in the current FacesContext
     * decide whether this component shows.
     */
    public boolean isRendered() 
    {
		boolean result = false;
        FacesContext ctx = FacesContext.getCurrentInstance();
        Iterator msgIter = null;

        
        String forAttr = getFor();
        
        // if no id is set show all messages
		if ( forAttr == null )
		{
			msgIter = ctx.getMessages();
			result = msgIter.hasNext();
		}
		else
		{
			// The client id is resolved once and cached. Later calls reuse it even if getFor()
			// would now return another id.
			if ( this.forClientId == null )
			{
				UIComponent component = findComponent(forAttr);
				if ( component == null )
				{
					// An unresolvable id fails rendering with an exception instead of hiding the
					// children.
					throw new FacesException(
							"Could not render Message. Unable to find component '" 
							+ forAttr 
							+ "'!"
						);
				}
				forClientId = component.getClientId(ctx);
			}
	        msgIter = ctx.getMessages(forClientId);
			result = msgIter.hasNext(); 
		}

        return result;
    }

    /**
     * A value set through setFor wins over a value binding. With neither set, the result is null
     * and isRendered checks all messages.
     */
    public String getFor() 
    {
		String forStr = forComponent;
		if (forStr != null)
		    return forStr;
		
		ValueBinding vb = getValueBinding(ATTR_FOR);
		return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    public void setFor(String newValue) 
    {
		this.forComponent = newValue;
    }
    
    /**
     * The saved layout is the superclass state followed by forComponent, and restoreState reads
     * the same indices. The cached forClientId is not saved.
     */
    public Object saveState(FacesContext context) 
    {
        Object[] values = new Object[2]; 

        values[0] = super.saveState (context);
        values[1] = forComponent;
        
        return values;
    } 
    
    public void restoreState(FacesContext context, Object state) 
    {
        Object[] values = (Object[]) state; 

        super.restoreState (context, values[0]);
        
        this.forComponent = (String)values[1];
    } 
}
