/*
 * Command component that holds the list of menu tabs and the key of the selected tab, and
 * registers a TabmenuActionListener when constructed. That listener reads the submitted index for
 * this component, redirects to the URL of the matching entry from getMenuTabs and writes the index
 * into the selected binding. Each getter prefers its local field and falls back to the value
 * binding of the same attribute name. State is saved as superclass state, menuTabs, selected.
 */
package com.adobe.versioncue.faces.components;

import java.util.List;

import javax.faces.component.UICommand;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class Tabmenu extends UICommand {

    public static final String COMPONENT = "Tabmenu";
    public static final String FAMILY = "Tabmenu";
    public static final String DEFAULT_RENDERER_TYPE = "TabmenuRenderer";

    private List menuTabs;
    private String selected;

    public Tabmenu() {
        super();
        // Added here so each instance handles its own tab clicks without a listener declared in
        // the page.
        addActionListener(new TabmenuActionListener());
    }


   /**
    * Return the requested family.
    */
    public String getFamily() {
        return(FAMILY);
    }


    public static final String ATTR_MENUTABS = "menuTabs";
    public List getMenuTabs()
    {
        if (menuTabs != null)
            return menuTabs;

        ValueBinding vb = getValueBinding(ATTR_MENUTABS);
        if (vb != null)
            return (List)vb.getValue(getFacesContext());
        else
            return null;
    }

    public void setMenuTabs(List menuTabs)
    {
        // Once set, this local list takes precedence and the menuTabs binding is no longer read.
        this.menuTabs = menuTabs;
    }



    public static final String ATTR_SELECTED = "selected";
    public String getSelected()
    {
        if (selected != null)
            return (selected);

        ValueBinding vb = getValueBinding(ATTR_SELECTED);
        if (vb != null)
            return ((String)vb.getValue(getFacesContext()));
        else
            return (null);
    }

    public void setSelected(String selected)
    {
        this.selected = selected;
    }


   /**
    * Save local data.
    */
    public Object saveState(FacesContext context) {
        Object[] values = new Object[3];
        values[0] = super.saveState(context);
        values[1] = menuTabs;
        values[2] = selected;
        return ((Object)values);
    }


   /**
    * Properly restore local data.
    */
    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);
        menuTabs = (List) values[1];
        selected = (String) values[2];
    }



}
