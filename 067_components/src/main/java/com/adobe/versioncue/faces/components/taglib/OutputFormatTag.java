/*
 * Reuses the inherited output-format tag but uses "OutputFormatRenderer" and adds four attributes,
 * key and arg0 to arg2, each copied as a string onto the component.
 */
package com.adobe.versioncue.faces.components.taglib;

import javax.faces.component.UIComponent;

import org.apache.myfaces.taglib.html.HtmlOutputFormatTagBase;

/**
 * OutputFormat Tag
 */
public class OutputFormatTag extends HtmlOutputFormatTagBase {

    private String key;

    private String arg0;

    private String arg1;

    private String arg2;

    public String getComponentType() {
        return "javax.faces.HtmlOutputFormat";
    }

    public String getRendererType() {
        return "OutputFormatRenderer";
    }

    public void release() {
        super.release();
        arg0 = null;
        arg1 = null;
        arg2 = null;
    }

    protected void setProperties(UIComponent component) {

        super.setProperties(component);
        // The key attribute is written to the component's value property, after
        // super.setProperties has run.
        setStringProperty(component, "value", key);
        setStringProperty(component, "arg0", arg0);
        setStringProperty(component, "arg1", arg1);
        setStringProperty(component, "arg2", arg2);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setArg0(String arg0) {
        this.arg0 = arg0;
    }

    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }
}
