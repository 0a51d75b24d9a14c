package com.adobe.versioncue.faces.components;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.faces.FacesException;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

public class TabmenuActionListener implements ActionListener {

    public TabmenuActionListener() {
        super();
    }

    public void processAction(ActionEvent actionEvent)
                      throws AbortProcessingException {

        // The event source must be a Tabmenu, or the cast throws ClassCastException.
        Tabmenu tabmenu = (Tabmenu)actionEvent.getComponent();

        FacesContext context = FacesContext.getCurrentInstance();

        String clientId = tabmenu.getClientId(context);

        // Look for pushed button details in submitted form
        Map params = context.getExternalContext().getRequestParameterMap();

        // This parameter is present only when this menu submitted the form. Without it the action
        // does nothing.
        String clicked = (String)params.get(clientId);
        if (clicked != null) {
            // A non-numeric or out-of-range index, or a null tab list, throws here before any
            // redirect.
            List menuTabs = tabmenu.getMenuTabs();
            // Form submitted from this menu: the parameter holds the index of the clicked tab
            IMenuItem currentTab = (IMenuItem)menuTabs.get(Integer.parseInt(clicked));

            ExternalContext ec = context.getExternalContext();
            try {
                ec.redirect(currentTab.getUrl());
            } catch (IOException e) {
                throw new FacesException("Cannot redirect menu action!", e);
            }
            // The redirect has already been sent, so the render phase is skipped.
            context.responseComplete();

            // The binding is updated only if one exists, with the index of the clicked tab, as
            // selected is a String. The local selected field is not touched.
            ValueBinding vb = tabmenu.getValueBinding(tabmenu.ATTR_SELECTED);
            if (vb != null) {
                vb.setValue(context, clicked);
            }
        }
    }

}
