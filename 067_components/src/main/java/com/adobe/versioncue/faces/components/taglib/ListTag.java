/*
 * Creates a "SimpleList" component drawn by "ListRenderer" around the tag body and copies four
 * string attributes onto it after the inherited properties: list, plus the var, varIndex and
 * varSize variable names.
 */
package com.adobe.versioncue.faces.components.taglib;

import javax.faces.component.UIComponent;

import org.apache.myfaces.taglib.UIComponentBodyTagBase;

public class ListTag extends UIComponentBodyTagBase {

    private String list;

    private String var;

    private String varIndex;

    private String varSize;

    public String getComponentType() {
        return "SimpleList";
    }

    public String getRendererType() {
        return "ListRenderer";
    }

    protected void setProperties(UIComponent component) {

        super.setProperties(component);
        setStringProperty(component, "list", list);
        setStringProperty(component, "var", var);
        setStringProperty(component, "varIndex", varIndex);
        setStringProperty(component, "varSize", varSize);
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setVar(String var) {
        this.var = var;
    }

    public void setVarIndex(String varIndex) {
        this.varIndex = varIndex;
    }

    public void setVarSize(String varSize) {
        this.varSize = varSize;
    }

    /**
     * All four attributes are reset after super.release, so a reused tag instance does not carry
     * values from an earlier use.
     */
    public void release() {
        super.release();
        list = null;
        var = null;
        varIndex = null;
        varSize = null;
    }
}
