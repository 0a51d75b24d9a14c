/*
 * Renders a password input that posts under the last colon-separated segment of its client id. The
 * field shows its value again only when redisplay is requested.
 */
package com.adobe.versioncue.faces.components.renderer;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.html.HtmlInputSecret;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.apache.myfaces.renderkit.RendererUtils;
import org.apache.myfaces.renderkit.html.HTML;
import org.apache.myfaces.renderkit.html.HtmlRendererUtils;
import org.apache.myfaces.renderkit.html.HtmlSecretRenderer;

/**
 * Render a password input field. The difference to the HtmlSecretRenderer is
 * that it doesn't create a password name out of jsf-id and jsf-parent-id, but
 * uses only the last part of the client id.
 */
public class RealmSecretTextRenderer extends HtmlSecretRenderer {

    /**
     * Renderer type string under which this renderer can be registered and looked up.
     */
    public static final String DEFAULT_RENDERER_TYPE = "RealmSecretTextRenderer";


    /**
     * @see org.apache.myfaces.renderkit.html.HtmlSecretRenderer#encodeEnd(javax.faces.context.FacesContext,
     *      javax.faces.component.UIComponent)
     */
    public void encodeEnd(FacesContext facesContext, UIComponent uiComponent)
            throws IOException {

        // Rejects components that are not a UIInput before anything is written.
        RendererUtils.checkParamValidity(facesContext,
                uiComponent,
                UIInput.class);
        ResponseWriter writer = facesContext.getResponseWriter();

        writer.startElement(HTML.INPUT_ELEM, uiComponent);
        writer.writeAttribute(HTML.TYPE_ATTR, "password", null);
        String clientId = uiComponent.getClientId(facesContext);
        // The id attribute is left to the MyFaces helper, so it may be omitted; the name below is
        // always written from the client id.
        HtmlRendererUtils.writeIdIfNecessary(writer, uiComponent, facesContext);

        // For example, a client id "realm:password" gives the name "password".
        writer.writeAttribute(HTML.NAME_ATTR, getSecretTextName(clientId), null);

        boolean isRedisplay;
        // HtmlInputSecret exposes redisplay as a property; any other UIInput is read through its
        // generic "redisplay" attribute, defaulting to false.
        if (uiComponent instanceof HtmlInputSecret) {
            HtmlInputSecret htmlInputSecret = (HtmlInputSecret) uiComponent;
            isRedisplay = htmlInputSecret.isRedisplay();
        } else {
            isRedisplay = RendererUtils.getBooleanAttribute(uiComponent,
                    "redisplay", false);
        }

        // By default the current value is never written back into the page, so a re-rendered form
        // shows an empty password field.
        if (isRedisplay) {
            String strValue = RendererUtils.getStringValue(facesContext,
                    uiComponent);
            writer.writeAttribute(HTML.VALUE_ATTR, strValue,
                    HTML.VALUE_ATTR);
        }

        HtmlRendererUtils.renderHTMLAttributes(writer, uiComponent,
                HTML.INPUT_PASSTHROUGH_ATTRIBUTES_WITHOUT_DISABLED);

        // Disabled is handled separately because the pass-through set excludes it.
        if (isDisabled(facesContext, uiComponent)) {
            writer.writeAttribute(HTML.DISABLED_ATTR, Boolean.TRUE, null);
        }
        writer.endElement(HTML.INPUT_ELEM);

    }

    /**
     * Returns the text after the last colon; an id without a colon is returned whole and null
     * stays null.
     */
    private String getSecretTextName(String id) {
        if (id == null) {
            return null;
        }
        int index = id.lastIndexOf(":");
        if (index < 0) {
            return id;
        }

        return id.substring(index + 1);
    }

}
