package com.adobe.versioncue.faces.components;

import com.adobe.versioncue.faces.components.renderer.RenderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.faces.component.UIData;
import javax.faces.component.UISelectItems;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.model.SelectItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A JSF component renderes a selectbox with a predefined list of entries.
 * At change it calls the {@link RowsToDisplayChangeListener}
 * that gets the {@link UIData} datatable referenced by 'for' and sets the
 * number of displayed items to value of the selected item. If the
 * displayed rows are set to '0' it also sets the first value to '0'
 * so the list starts from the beginning and shows all entries.
 */
public class RowsToDisplay extends HtmlSelectOneMenu 
{
    /** the component family for this UI component */
    public static final String FAMILY = "RowsToDisplay";
    
    /** the component type */
    public static final String TYPE = "RowsToDisplay";

    /** parameter: the id of the datatable that should be controlled */
    public static final String ATTR_FOR = "for"; 

    /** parameter: the localized text for the 0-item */
    public static final String ATTR_DISPLAYALL = "displayAll"; 

    /** parameter: the numbers of items that the menu should contain */
    public static final String ATTR_OPTIONS = "options";

    private static final Log LOG = LogFactory.getLog(RowsToDisplay.class);
        
    private String forComponent = null;
    private String displayAll = null;
    private String options = null;
    
    /**
     * Registers the change listener and an Integer converter, so selected options reach the
     * listener as Integer. A current FacesContext must exist when the component is built.
     */
    public RowsToDisplay()
    {
        addValueChangeListener(new RowsToDisplayChangeListener());
        
        // add integer converter
        FacesContext fctx = FacesContext.getCurrentInstance();
        setConverter(fctx.getApplication().createConverter(Integer.class));
    }

    public String getFamily()
    {
        return FAMILY;
    }
    
    public String getFor() 
    {
		String forStr = forComponent;
		if (forStr != null)
		    return forStr;
		
		ValueBinding vb = getValueBinding(ATTR_FOR);
		return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    public void setFor(String newValue) 
    {
		this.forComponent = newValue;
    }
    
    public String getDisplayAll() 
    {
		String paramStr = displayAll;
		if (paramStr != null)
		    return paramStr;
		
		ValueBinding vb = getValueBinding(ATTR_DISPLAYALL);
		return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    public void setDisplayAll(String newValue) 
    {
		this.displayAll = newValue;
    }
    
    public String getOptions() 
    {
		String paramStr = options;
		if (paramStr != null)
		    return paramStr;
		
		ValueBinding vb = getValueBinding(ATTR_OPTIONS);
		return vb != null ? (String)vb.getValue(getFacesContext()) : null;
    }
    
    /**
     * Each call appends another UISelectItems child. The entries are built from displayAll and
     * options as they are at this moment, so a displayAll set later is not part of them.
     */
    public void setOptions(String newValue) 
    {
		this.options = newValue;
	
		// add the select items
		UISelectItems selectItems = new UISelectItems();
		selectItems.setValue( getOptionList() );
		getChildren().add(selectItems);
    }
    
    /**
     * Saved layout: superclass state, for, displayAll, options; restoreState reads the same
     * indices.
     */
    public Object saveState(FacesContext context) 
    {
        
        Object[] values = new Object[4]; 

        values[0] = super.saveState (context);
        values[1] = forComponent;
        values[2] = displayAll;
        values[3] = options;
        
        return values;
    } 
    
    public void restoreState(FacesContext context, Object state) 
    {
        Object[] values = (Object[]) state; 

        super.restoreState (context, values[0]);
        this.forComponent = (String)values[1];
        this.displayAll = (String)values[2];
        this.options = (String)values[3];
    } 

    /**
     * Builds the menu entries. Example: displayAll "All" and options "10, 25,x" give 0 labelled
     * "All", then 10 and 25; "x" is logged and skipped.
     */
    private List getOptionList() 
    {
        final List displayedRowsList = new ArrayList();

        // add allrows value at the start of the list
        final String all = getDisplayAll();
        // A missing or empty displayAll leaves out the 0 entry, so there is no option for showing
        // all rows.
        if ((all != null) && (all.length()>0)) 
        {
            displayedRowsList.add(new SelectItem(new Integer(0), all));
        }

        final String opts = getOptions();
        if ( opts != null )
        {
                      
            // The tokenizer drops empty fields, so ",," adds nothing; a blank field such as " "
            // trims to "" and is logged as a non-number.
            final StringTokenizer st = new StringTokenizer(opts, ",");
            while (st.hasMoreTokens()) 
            {
                final String t = st.nextToken().trim();
                try 
                {
                    final Integer selection = Integer.valueOf(t);
                    displayedRowsList.add(new SelectItem(selection));
                } 
                catch (NumberFormatException e) 
                {
                    LOG.warn(
                            "The value '" + t
                            + "' is no integer number and will be ignored!");
                }
            }
        }
        
        return displayedRowsList;
    }    

    /**
     * Returns the attached datatable component referenced by '<i>for</i>'.
     */
    public UIData getData()
    {
        return RenderUtils.findData(getFacesContext(), this, getFor());
    }
}
