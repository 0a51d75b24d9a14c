/*
 * Applies the row count chosen in a RowsToDisplay menu to the datatable that the menu's getData()
 * finds.
 */
package com.adobe.versioncue.faces.components;

import javax.faces.component.UIData;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;
import javax.faces.event.ValueChangeListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RowsToDisplayChangeListener implements ValueChangeListener {
    private static final Log LOG = LogFactory.getLog(RowsToDisplayChangeListener.class);
    
    public void processValueChange(ValueChangeEvent valueChangeEvent) throws AbortProcessingException 
    {
        // -1 marks a null or non-Integer value, and the rows >= 0 check then leaves the table
        // untouched.
        int rows = -1;
        if ( valueChangeEvent.getNewValue() instanceof Integer )
        {
            rows = ((Integer)valueChangeEvent.getNewValue()).intValue();
        }
        else
        {
            if ( valueChangeEvent.getNewValue() != null )
            {
                LOG.warn("The event value is no Integer and is ignored!");
            }
        }
        
        if ( rows >= 0)
        {
            UIData data = ((RowsToDisplay)valueChangeEvent.getComponent()).getData();
            data.setRows(rows);

            // Zero rows means the table shows all its rows. first is reset so that a table at
            // first=20 does not skip its first 20 rows.
            if ( rows == 0 )
            {
                data.setFirst(0);
            }
        }
    }
}
