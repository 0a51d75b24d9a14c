/*
 * Action listener for a ProgressButton. When the button has no plain action, it starts the
 * button's action method as a job. A job that finishes at once ends the button's progress state
 * and is handed to the standard listener. An unfinished job leaves its task id on the button.
 */
package com.adobe.versioncue.faces.components;

import com.adobe.versioncue.faces.components.renderer.ProgressButtonRenderer;
import com.adobe.versioncue.faces.components.utils.ProgressInfo;
import com.adobe.versioncue.faces.components.utils.ProgressJobFactory;

import javax.faces.el.MethodBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

import org.apache.myfaces.application.ActionListenerImpl;

public class ProgressActionListener extends ActionListenerImpl 
{
    
    public void processAction(ActionEvent actionEvent) throws AbortProcessingException 
    {
        ProgressButton progressButton = (ProgressButton)actionEvent.getComponent();
        
        // When an action is set, this listener does nothing and does not call the superclass.
        if ( progressButton.getAction() == null )
        {
            MethodBinding mb = progressButton.getActionMethod();

            ProgressInfo info = ProgressJobFactory.getInstance().startAction(mb);
            // Only a completed job calls the superclass listener. Until then, the stored task id
            // lets a later call continue the same job.
            if ( info.isComplete() )
            {
            	// deactivate the progress
        		ProgressButtonRenderer.endAction(progressButton, info.getTaskId());
            	
        		// and call the real action listener 
        		super.processAction(actionEvent);
            }
            else
            {
            	// register the taskid to make a later call of the action listener still work
            	progressButton.setTaskId( info.getTaskId() );
            }
        }
    }
}
