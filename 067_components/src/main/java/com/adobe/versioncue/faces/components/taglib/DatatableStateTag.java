/*
 * Passes a target component id and three variable names to a "DatatableState" component drawn by
 * "DatatableStateRenderer". The variable names start from DefaultConfig defaults and may be
 * overridden per page; setProperties copies all four values as strings after the inherited
 * properties.
 */
package com.adobe.versioncue.faces.components.taglib;

import com.adobe.versioncue.faces.components.utils.DefaultConfig;

import javax.faces.component.UIComponent;

import org.apache.myfaces.taglib.UIComponentTagBase;

public class DatatableStateTag extends UIComponentTagBase {

    private static final String DEFAULT_VARFIRSTITEM = DefaultConfig.getProperty("DatatableState.varFirstItem");

    private static final String DEFAULT_VARLASTITEM = DefaultConfig.getProperty("DatatableState.varLastItem");

    /**
     * This key ends in varCountDef, not varCount like the pattern of the other two, so that is the
     * key the configuration must contain.
     */
    private static final String DEFAULT_VARCOUNT = DefaultConfig.getProperty("DatatableState.varCountDef");

    private String forComponent;

    private String varFirstItem = DatatableStateTag.DEFAULT_VARFIRSTITEM;

    private String varLastItem = DatatableStateTag.DEFAULT_VARLASTITEM;

    private String varCount = DatatableStateTag.DEFAULT_VARCOUNT;

    public String getRendererType() {
        return "DatatableStateRenderer";
    }

    public String getComponentType() {
        return "DatatableState";
    }

    protected void setProperties(UIComponent component) {

        super.setProperties(component);

        // The for attribute lives in forComponent because for is a Java keyword.
        setStringProperty(component, "for", forComponent);
        setStringProperty(component, "varFirstItem", varFirstItem);
        setStringProperty(component, "varLastItem", varLastItem);
        setStringProperty(component, "varCount", varCount);
    }

    public void setFor(String forComponent) {
        this.forComponent = forComponent;
    }

    public void setVarCount(String varCount) {
        this.varCount = varCount;
    }

    public void setVarFirstItem(String varFirstItem) {
        this.varFirstItem = varFirstItem;
    }

    public void setVarLastItem(String varLastItem) {
        this.varLastItem = varLastItem;
    }
}
