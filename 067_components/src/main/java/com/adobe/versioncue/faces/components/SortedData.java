/*
 * Table component that adds a sort column and a sort direction to UIData. Both getters return the
 * local field when it is non-null and otherwise read the value binding registered under the
 * matching attribute name. The setters write to that binding when one exists and to the field
 * otherwise. saveState and restoreState keep the two fields in a three-slot array after the
 * superclass state, so both must use the same slot order.
 */
package com.adobe.versioncue.faces.components;

import javax.faces.component.UIData;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class SortedData extends UIData {

    public static final String COMPONENT = "SortedData";
    public static final String FAMILY = "SortedData";

    private String sortColumn = null;
    /**
     * Starts as TRUE, so isSortAscending returns true and ignores any binding until
     * setSortAscending runs with a binding present and clears this field.
     */
    private Boolean sortAscending = Boolean.TRUE;


    public SortedData() {
        super();
    }


   /**
    * Return the requested family.
    */
    public String getFamily() {
        return(FAMILY);
    }


    public static final String ATTR_SORTCOLUMN = "sortColumn";
    public String getSortColumn() {
        if (sortColumn != null)
            return (sortColumn);
        ValueBinding vb = getValueBinding(ATTR_SORTCOLUMN);
        if (vb != null)
            return ((String)vb.getValue(getFacesContext()));
        else
            return (null);
    }

    public void setSortColumn(String sortColumn) {
        ValueBinding vb = getValueBinding(ATTR_SORTCOLUMN);
        if (vb != null)
            vb.setValue(getFacesContext(), sortColumn);
        else
            this.sortColumn = sortColumn;
    }



    public static final String ATTR_SORTASCENDING = "sortAscending";
    /**
     * With neither a local value nor a binding the result is false.
     */
    public boolean isSortAscending() {
        if (sortAscending != null)
            return (sortAscending.booleanValue());
        ValueBinding vb = getValueBinding(ATTR_SORTASCENDING);
        if (vb != null)
            return ((Boolean)vb.getValue(getFacesContext())).booleanValue();
        else
            return (false);
    }

    public void setSortAscending(boolean sortAscending) {
        ValueBinding vb = getValueBinding(ATTR_SORTASCENDING);
        if (vb != null) {
            vb.setValue(getFacesContext(), new Boolean(sortAscending));
            // Clearing the field makes later reads go to the binding just written instead of an
            // older local value.
            this.sortAscending = null;
        } else {
            this.sortAscending = new Boolean(sortAscending);
        }
    }



   /**
    * Save local data.
    */
    public Object saveState(FacesContext context) {
        Object[] values = new Object[3];
        values[0] = super.saveState(context);
        values[1] = sortColumn;
        values[2] = sortAscending;
        return ((Object)values);
    }


   /**
    * Properly restore local data.
    */
    public void restoreState(FacesContext context, Object state) {
        // Slots are read in the order saveState wrote them: superclass state, sortColumn,
        // sortAscending.
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);
        sortColumn = (String) values[1];
        sortAscending = (Boolean) values[2];
    }




    public static final String ATTR_COLUMNHEADERCLASS = "columnHeaderClass";
    public static final String ATTR_SORTEDCOLUMNHEADERCLASS = "sortedColumnHeaderClass";
    public static final String ATTR_VARINDEX = "varIndex";
    public static final String ATTR_VARCOUNT = "varCount";


}
