package com.adobe.versioncue.faces.components.renderer;

import com.adobe.versioncue.faces.components.SelectAllCheckbox;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.apache.myfaces.renderkit.RendererUtils;
import org.apache.myfaces.renderkit.html.HtmlRenderer;

/**
 * Renders a {@link SelectAllCheckbox} as a check box that, when clicked, checks or unchecks every
 * enabled check box of its form whose id is the one named by 'for' (the row check boxes of a
 * table: form:table_0:checked, form:table_1:checked, ...).
 */
public class SelectAllCheckboxRenderer extends HtmlRenderer {

    public static final String RENDERER_TYPE = "com.adobe.versioncue.SelectAllCheckboxRenderer";

    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
        RendererUtils.checkParamValidity(context, component, SelectAllCheckbox.class);
        String suffix = ":" + ((SelectAllCheckbox) component).getFor();
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("input", component);
        writer.writeAttribute("type", "checkbox", null);
        writer.writeAttribute("id", component.getClientId(context), null);
        writer.writeAttribute("onclick", "var e = this.form.elements; for (var i = 0; i < e.length; i++) {"
                + " var n = e[i].name || ''; if (e[i].type == 'checkbox' && !e[i].disabled"
                + " && n.substring(n.length - " + suffix.length() + ") == '" + suffix + "')"
                + " e[i].checked = this.checked; }", null);
        writer.endElement("input");
    }
}
