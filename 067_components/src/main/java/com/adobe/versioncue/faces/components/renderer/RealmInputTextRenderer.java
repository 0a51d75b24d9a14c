/*
 * Renders a text input whose name is only the last colon-separated segment of the client id, while
 * its id keeps the full client id. For example, a client id "login:user" gives id "login:user" and
 * name "user", so the value is posted under "user".
 */
package com.adobe.versioncue.faces.components.renderer;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.apache.myfaces.renderkit.RendererUtils;
import org.apache.myfaces.renderkit.html.HTML;
import org.apache.myfaces.renderkit.html.HtmlRendererUtils;
import org.apache.myfaces.renderkit.html.HtmlTextRenderer;

public class RealmInputTextRenderer extends HtmlTextRenderer {

    /**
     * Renderer type string under which this renderer can be registered and looked up.
     */
    public static final String DEFAULT_RENDERER_TYPE = "RealmInputTextRenderer";


    protected void renderInput(FacesContext facesContext, UIComponent component)
            throws IOException {
        ResponseWriter writer = facesContext.getResponseWriter();

        String clientId = component.getClientId(facesContext);
        String value = RendererUtils.getStringValue(facesContext, component);
        writer.startElement(HTML.INPUT_ELEM, component);
        writer.writeAttribute(HTML.ID_ATTR, clientId, null);
        // The short name from getInputTextName is used, so two such inputs whose client ids end in
        // the same segment post under the same name.
        writer.writeAttribute(HTML.NAME_ATTR, getInputTextName(clientId), null);
        writer.writeAttribute(HTML.TYPE_ATTR, "text", null);
        if (value != null) {
            // A null value omits the attribute, leaving the field empty.
            writer.writeAttribute(HTML.VALUE_ATTR, value, HTML.VALUE_ATTR);
        }
        HtmlRendererUtils.renderHTMLAttributes(writer, component,
                HTML.INPUT_PASSTHROUGH_ATTRIBUTES_WITHOUT_DISABLED);

        // Disabled is written separately because the pass-through set above excludes it.
        if (isDisabled(facesContext, component)) {
            writer.writeAttribute(HTML.DISABLED_ATTR, Boolean.TRUE, null);
        }
        writer.endElement(HTML.INPUT_ELEM);
    }

    /**
     * Returns the text after the last colon: "a:b:c" gives "c", "user" (no colon) is returned
     * unchanged, and null stays null.
     */
    private String getInputTextName(String id) {

        if (id == null) {
            return null;
        }
        int index = id.lastIndexOf(":"); //form-id is separated by colon
        if (index < 0) {
            return id;
        }

        return id.substring(index + 1); //+1 to skip the colon

    }
}
