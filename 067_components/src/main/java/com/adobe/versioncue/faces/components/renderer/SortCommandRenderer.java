package com.adobe.versioncue.faces.components.renderer;

import com.adobe.versioncue.faces.components.SortCommand;
import com.adobe.versioncue.faces.components.SortedData;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.apache.myfaces.renderkit.html.HtmlLinkRenderer;
import org.apache.myfaces.renderkit.html.HtmlRendererUtils;

/**
 * Renders a {@link SortCommand} in a column header of a {@link SortedData} as a link of its
 * linkText. The column's id names the property to sort by: a click sorts the table by it, and a second
 * click turns the order round ({@link SortedTableRenderer} sorts when it renders the table).
 */
public class SortCommandRenderer extends HtmlLinkRenderer {

    public static final String RENDERER_TYPE = "SortCommandRenderer";

    public void decode(FacesContext context, UIComponent component) {
        super.decode(context, component);
        String clicked = (String) context.getExternalContext().getRequestParameterMap().get(
                HtmlRendererUtils.getHiddenCommandLinkFieldName(HtmlRendererUtils.getFormName(component, context)));
        if (component.getClientId(context).equals(clicked)) {
            SortedData data = RenderUtils.findVCData(context, component, null);
            data.getAttributes().put(SortedTableRenderer.ATTR_SORTREQUEST, component.getParent().getId());
        }
    }

    public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
        super.encodeBegin(context, component);
        String linkText = ((SortCommand) component).getLinkText();
        if (linkText != null) {
            context.getResponseWriter().writeText(linkText, null);
        }
    }
}
