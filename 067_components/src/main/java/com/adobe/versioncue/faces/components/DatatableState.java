package com.adobe.versioncue.faces.components;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * This component provides access to a datatable state. The following states
 * are supported:
 * 
 * <ul>
 * <li><b>varCount</b>: How many objects will be displayed?</li>
 * <li><b>varFirstItem</b>: The id of the first displayed item</li>
 * <li><b>varLastItem</b>: The id of the last displayed item</li>
 * </ul>
 * 
 */
public class DatatableState extends UIComponentBase 
{
    /** the component family for this UI component */
    public static final String COMPONENT_FAMILIE = "DatatableState";

    /** the component type */
    public static final String COMPONENT_TYPE = "DatatableState";

    /** parameter: the id of the datatable */
    public static final String ATTR_FOR = "for"; 

    /** parameter: the displayed variable where varCount is stored at */
    public static final String ATTR_VARCOUNT = "varCount"; 

    /** parameter: the displayed variable where varFirstItem is stored at */
    public static final String ATTR_VARFIRSTITEM = "varFirstItem"; 

    /** parameter: the displayed variable where varLastItem is stored at */
    public static final String ATTR_VARLASTITEM = "varLastItem"; 

    /**
     * A value set through a setter takes precedence over the binding of the same attribute; null
     * means the binding is used.
     */
    private String forComponent = null;
    private String varFirstItem = null;
    private String varLastItem  = null;
    private String varCount  = null;

    public String getFamily()
    {
        return COMPONENT_FAMILIE;
    }

    /**
     * Returns the id of the datatable: the locally set value, else the evaluated 'for' binding,
     * else null.
     */
    public String getFor() 
    {
		String value = forComponent;
		if (value != null)
		    return value;
		
		ValueBinding vb = getValueBinding(ATTR_FOR);
		return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    public void setFor(String newValue) 
    {
		this.forComponent = newValue;
    }
    
    /**
     * Same lookup order for varCount, varFirstItem and varLastItem: local value, then binding,
     * then null.
     */
    public String getVarCount() 
    {
		String value = varCount;
		if (value != null)
		    return value;
		
		ValueBinding vb = getValueBinding(ATTR_VARCOUNT);
		return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    public void setVarCount(String newValue) 
    {
		this.varCount = newValue;
    }
    
    public String getVarFirstItem() 
    {
		String value = varFirstItem;
		if (value != null)
		    return value;
		
		ValueBinding vb = getValueBinding(ATTR_VARFIRSTITEM);
		return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    public void setVarFirstItem(String newValue) 
    {
		this.varFirstItem = newValue;
    }
    
    public String getVarLastItem() 
    {
		String value = varLastItem;
		if (value != null)
		    return value;
		
		ValueBinding vb = getValueBinding(ATTR_VARLASTITEM);
		return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    public void setVarLastItem(String newValue) 
    {
		this.varLastItem = newValue;
    }
    
    /**
     * Saved layout: index 0 holds the superclass state, then for, varFirstItem, varLastItem,
     * varCount. restoreState reads the same indices, so both must change together.
     */
    public Object saveState(FacesContext context) 
    {
        Object[] values = new Object[5]; 

        values[0] = super.saveState (context);
        values[1] = forComponent;
        values[2] = varFirstItem;
        values[3] = varLastItem;
        values[4] = varCount;
        
        return values;
    } 
    
    public void restoreState(FacesContext context, Object state) 
    {
        // Expects the five-element array built by saveState.
        Object[] values = (Object[]) state; 

        super.restoreState (context, values[0]);
        
        this.forComponent = (String)values[ 1];
        this.varFirstItem = (String)values[ 2];
        this.varLastItem = (String)values[ 3];
        this.varCount = (String)values[ 4];
    } 
}
