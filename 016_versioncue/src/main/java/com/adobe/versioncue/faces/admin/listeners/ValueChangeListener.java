/*
 * Writes a component's new value straight into the model through the component's "value" binding
 * as soon as the value-change event fires, provided the event accepts this listener; the component
 * must carry a "value" binding.
 */
package com.adobe.versioncue.faces.admin.listeners;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;

public class ValueChangeListener implements javax.faces.event.ValueChangeListener {

	public void processValueChange(ValueChangeEvent event) throws AbortProcessingException {
		if (event.isAppropriateListener(this)) {
			FacesContext facesContext = FacesContext.getCurrentInstance();
			UIComponent uiComp = event.getComponent();
			ValueBinding vb = uiComp.getValueBinding("value");
			Object newValue = event.getNewValue();
			vb.setValue(facesContext, newValue);
		}
	}
	
}
