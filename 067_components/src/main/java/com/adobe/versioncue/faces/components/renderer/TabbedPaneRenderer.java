package com.adobe.versioncue.faces.components.renderer;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

import org.apache.myfaces.custom.tabbedpane.HtmlPanelTabbedPane;
import org.apache.myfaces.custom.tabbedpane.HtmlTabbedPaneRenderer;

/**
 * Renders the tabbed pane of {@link com.adobe.versioncue.faces.components.taglib.TabbedPaneTag}
 * as the MyFaces pane does, and hands the tab it shows back to the bean that selectedIndex names:
 * a click on a tab changes only the pane, so the bean keeps the tab the user has open.
 */
public class TabbedPaneRenderer extends HtmlTabbedPaneRenderer {

    public static final String RENDERER_TYPE = "TabbedPaneRenderer";

    public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
        HtmlPanelTabbedPane pane = (HtmlPanelTabbedPane) component;
        ValueBinding vb = pane.getValueBinding("selectedIndex");
        if (vb != null && !vb.isReadOnly(context)) {
            vb.setValue(context, new Integer(pane.getSelectedIndex()));
        }
        super.encodeBegin(context, component);
    }
}
