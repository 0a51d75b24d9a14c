/*
 * Replaces the inherited form tag's component and renderer with "RealmForm" and
 * "RealmFormRenderer" and adds an action attribute, copied onto the component after the inherited
 * properties.
 */
package com.adobe.versioncue.faces.components.taglib;

import javax.faces.component.UIComponent;

import org.apache.myfaces.taglib.html.HtmlFormTag;

public class RealmFormTag extends HtmlFormTag {

    /** The action. */
    private String action;

    /**
     * @see javax.faces.webapp.FormTag#getComponentType()
     */
    public String getComponentType() {
        return "RealmForm";
    }

    /**
     * @see javax.faces.webapp.FormTag#getRendererType()
     */
    public String getRendererType() {
        return "RealmFormRenderer";
    }

    /*
     * (non-Javadoc)
     * @see javax.faces.webapp.UIComponentTag#setProperties(javax.faces.component.UIComponent)
     */
    protected void setProperties(UIComponent component) {
        super.setProperties(component);
        // action goes through the string property helper; this tag does not turn it into a method
        // binding.
        setStringProperty(component, "action", action);
    }

    /**
     * Sets the action.
     * @param action the action.
     */
    public void setAction(final String action) {
        this.action = action;
    }

}
