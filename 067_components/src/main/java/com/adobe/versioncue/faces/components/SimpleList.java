package com.adobe.versioncue.faces.components;

import java.util.List;

import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * As a naming container, this list prefixes the client ids of its children with its own id.
 */
public class SimpleList extends UIComponentBase implements NamingContainer
{
    /** the component type and family for this UI component */
    public static final String COMPONENT = "SimpleList";
    public static final String FAMILY    = "SimpleList";
    /** the id of the default renderer for this component */
    public static final String DEFAULT_RENDERER_TYPE = "ListRenderer";

    public static final String ATTR_LIST = "list";
    public static final String ATTR_VAR = "var";
    public static final String ATTR_VARINDEX = "varIndex";
    public static final String ATTR_VARSIZE = "varSize";
    
    /**
     * Values set through setters override the bindings of the same name; null means the binding is
     * used.
     */
    private List list = null;    
    private String var = null;
    private String varIndex = null;
    private String varSize = null;

    public String getFamily()
    {
        return FAMILY;
    }

    /** 
     * Returns the list of objects that should be displayed
     */
    public List getList() 
    {
        // A bound value that is not a List fails the cast.
        if (list != null)
            return list;
        
        ValueBinding vb = getValueBinding(ATTR_LIST);
        return vb != null ? (List)vb.getValue(getFacesContext()) : null;
    }

    /**
     * Set the list of objects that should be displayed
     * @param el the list
     */
    public void setList(List el) 
    {
        list = el;
    }

    /** 
     * Returns the name of the variable the current list entry is exposed as.
     */
    public String getVar() 
    {
        if (var != null)
            return var;
        
        ValueBinding vb = getValueBinding(ATTR_VAR);
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }

    /**
     * Set the name of the variable the current list entry is exposed as.
     * @param var the variable name
     */
    public void setVar(String var) 
    {
        this.var = var;
    }

    /** 
     * Returns the name of the variable the current line number is exposed as.
     */
    public String getVarIndex() 
    {
        if (varIndex != null)
            return varIndex;
        
        ValueBinding vb = getValueBinding(ATTR_VARINDEX);
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }

    /**
     * Set the variablename of the line number.
     * @param var the variable name
     */
    public void setVarIndex(String var) 
    {
        varIndex = var;
    }

    /** 
     * Returns the name of the variable the size of the list is exposed as.
     */
    public String getVarSize() 
    {
        if (varSize != null)
            return varSize;
        
        ValueBinding vb = getValueBinding(ATTR_VARSIZE);
        return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }

    /**
     * Set the variable name that will be set to the size of the list.
     * @param varSize the variable name
     */
    public void setVarSize(String varSize) 
    {
        this.varSize = varSize;
    }
    
    /**
     * Saved layout: superclass state, list, var, varIndex, varSize. Only a locally set list is
     * stored; a bound list is evaluated again after a restore.
     */
    public Object saveState(FacesContext context) 
    {
        Object[] values = new Object[5]; 

        values[0] = super.saveState (context);
        values[1] = list;
        values[2] = var;
        values[3] = varIndex;
        values[4] = varSize;
        
        return values;
    } 
    
    public void restoreState(FacesContext context, Object state) 
    {
        // Expects the five-element array built by saveState.
        Object[] values = (Object[]) state; 

        super.restoreState(context, values[0]);
        
        list     = (List)values[ 1];
        var      = (String)values[ 2];
        varIndex = (String)values[ 3];
        varSize  = (String)values[ 4];
    } 
}
