/*
 * Creates an "IfMessage" component around the tag body, using the standard group renderer, and
 * passes it the for attribute naming another component.
 */
package com.adobe.versioncue.faces.components.taglib;

import javax.faces.component.UIComponent;

import org.apache.myfaces.taglib.UIComponentBodyTagBase;

public class IfMessageTag extends UIComponentBodyTagBase {

    private String forComponent;

    public String getComponentType() {
        return "IfMessage";
    }

    public String getRendererType() {
        return "javax.faces.Group";
    }

    protected void setProperties(UIComponent component) {

        super.setProperties(component);
        setStringProperty(component, "for", forComponent);

    }

    public void setFor(String forComponent) {
        this.forComponent = forComponent;
    }

    public void release() {
        super.release();
        // Cleared after super.release so a reused tag instance starts without a target.
        forComponent = null;
    }
}
