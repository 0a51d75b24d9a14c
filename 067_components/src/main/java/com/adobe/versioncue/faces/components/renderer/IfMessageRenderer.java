/*
 * Renders a group whose contents can read the first FacesMessage queued for the component named by
 * the "for" attribute. The message detail and summary are put into the request map under fixed
 * names, the superclass encodeEnd renders the group, and then the names are removed.
 */
package com.adobe.versioncue.faces.components.renderer;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.apache.myfaces.renderkit.html.HtmlGroupRenderer;

public class IfMessageRenderer extends HtmlGroupRenderer {

    public static final String RENDERER_TYPE = "IfMessageRenderer";

    public static final String ATTR_FOR = "for";

    /** Default variable name for messages. */
    private static final String VAR_MESSAGE_DETAIL = "facesMessage";

    private static final String VAR_MESSAGE_SUMMARY = "facesMessageSummary";

    public boolean getRendersChildren() {
        return true;
    }

    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
        renderBody(context, component, findMessage(context, component));
    }

    /**
     * Returns null when "for" is unset, when no component matches that id, or when the target has
     * no messages. Only the first queued message is used.
     */
    private FacesMessage findMessage(FacesContext context, UIComponent component) {
        Object forId = component.getAttributes().get(ATTR_FOR);
        if (forId == null) {
            return null;
        }
        // findComponent resolves the id relative to this component, and messages are then looked
        // up by the target's client id.
        UIComponent target = component.findComponent(forId.toString());
        if (target == null) {
            return null;
        }
        Iterator it = context.getMessages(target.getClientId(context));
        return it.hasNext() ? (FacesMessage) it.next() : null;
    }

    private void renderBody(FacesContext context, UIComponent component, FacesMessage message) throws IOException {
        // add message variables to stack
        Map request = context.getExternalContext().getRequestMap();

        if (message != null) {
            request.put(VAR_MESSAGE_DETAIL, message.getDetail());
            request.put(VAR_MESSAGE_SUMMARY, message.getSummary());
        }

        // The variables exist only around this call. Any earlier request values under the same
        // names are removed, not restored.
        super.encodeEnd(context, component);

        // remove message variables from stack
        if (message != null) {
            request.remove(VAR_MESSAGE_DETAIL);
            request.remove(VAR_MESSAGE_SUMMARY);
        }
    }

}
