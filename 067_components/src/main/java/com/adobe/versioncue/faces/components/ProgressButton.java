package com.adobe.versioncue.faces.components;

import javax.faces.component.html.HtmlCommandButton;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;

/**
 * A JSF component that extends the HtmlCommandButton and can start a 
 * long running job through its action method. While the job runs an
 * optional action message is shown and, if enabled, the job can be
 * cancelled.
 */
public class ProgressButton extends HtmlCommandButton 
{
    /** the component type for this UI component */
    public static final String TYPE = "ProgressButton";

    /** the name of the default renderer */
    public static final String DEFAULT_RENDERER_TYPE = "ProgressButtonRenderer";

    /** parameter: the name of the method that gets called on action*/
    public static final String ATTR_ACTIONMETHOD = "actionMethod"; 

    /** parameter: the extended actionMessage text */
    public static final String ATTR_ACTIONMESSAGE = "actionMessage"; 

    /** parameter: the extended cancelMessage text */
    public static final String ATTR_CANCELMESSAGE = "cancelMessage"; 

    /** parameter: enables the cancel button */
    public static final String ATTR_ENABLECANCEL = "enableCancel";

    private MethodBinding actionMethod;
    private String actionMessage;
    private boolean enableCancel;
    /**
     * Stays 0 until a started job leaves its task id here.
     */
    private int taskId = 0;
    private String cancelMessage;


    /**
     * Every button gets its own ProgressActionListener, so each click passes through it.
     */
    public ProgressButton()
    {
    	addActionListener(new ProgressActionListener());
    }
    
    
    public MethodBinding getActionMethod() 
    {
        return actionMethod;
    }
    
    public void setActionMethod(MethodBinding actionMethod) 
    {
        this.actionMethod = actionMethod;
    }

    /**
     * Returns the message shown while the action runs
     */
    public String getActionMessage() 
    {
		// A local message wins over the 'actionMessage' binding; a bound value is turned into a
		// String with toString, and a null result stays null.
		String actionMsg = actionMessage;
		if (actionMsg != null)
		    return actionMsg;

		ValueBinding vb = getValueBinding( ATTR_ACTIONMESSAGE );

		if (vb != null) 
		{
		    Object result = vb.getValue(getFacesContext());
		    return result != null ? result.toString() : null;
		}
		else 
		{
		    return null;
		}
    }
    
    /**
     * Sets the cancel message
     */
    public void setCancelMessage(String message) 
    {
		cancelMessage = message;
	}

    /**
     * Returns the cancel message
     */
    public String getCancelMessage() 
    {
		// Same lookup as getActionMessage, using the 'cancelMessage' binding.
		String cancelMsg = cancelMessage;
		if (cancelMsg != null)
		    return cancelMsg;

		ValueBinding vb = getValueBinding( ATTR_CANCELMESSAGE );

		if (vb != null) 
		{
		    Object result = vb.getValue(getFacesContext());
		    return result != null ? result.toString() : null;
		}
		else 
		{
		    return null;
		}
    }
    
    /**
     * Sets the message shown while the action runs
     */
    public void setActionMessage(String message) 
    {
		actionMessage = message;
	}
    
    /**
     * Saved layout: superclass state, actionMethod, actionMessage, enableCancel, cancelMessage. restoreState
     * reads the same indices.
     */
    public Object saveState(FacesContext context) {
        Object values[] = new Object[5];
        values[0] = super.saveState(context);
        values[1] = actionMethod;
        values[2] = actionMessage;
        values[3] = new Boolean(enableCancel);
        values[4] = cancelMessage;
        return ((Object) (values));
    }

    public void restoreState(FacesContext context, Object state) 
    {
        Object values[] = (Object[])state;
        super.restoreState( context, values[0] );
        actionMethod = (MethodBinding)values[ 1 ];
        actionMessage = (String)values[2];
        // Index 3 must hold a Boolean; null there fails the unboxing.
        enableCancel = ((Boolean)values[3]).booleanValue();
        cancelMessage = (String)values[4];
    }


	public boolean isEnableCancel() 
	{
		return enableCancel;
	}


	public void setEnableCancel(boolean enableCancel) 
	{
		this.enableCancel = enableCancel;
	}


	public int getTaskId() 
	{
		return taskId;
	}


	public void setTaskId(int taskId) 
	{
		this.taskId = taskId;
	}
}
