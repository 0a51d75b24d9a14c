/*
 * Writes the opening form tag for a RealmForm, posting to the action string held by the component
 * itself after it has passed through encodeActionURL. It then writes the saved view state inside
 * the form, so that a postback can restore the view. Only the start of the form is produced here.
 */
package com.adobe.versioncue.faces.components.renderer;

import com.adobe.versioncue.faces.components.RealmForm;

import java.io.IOException;

import javax.faces.application.ViewHandler;
import javax.faces.component.UIComponent;
import javax.faces.component.UIForm;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.apache.myfaces.renderkit.RendererUtils;
import org.apache.myfaces.renderkit.html.HTML;
import org.apache.myfaces.renderkit.html.HtmlFormRenderer;
import org.apache.myfaces.renderkit.html.HtmlRendererUtils;

public class RealmFormRenderer extends HtmlFormRenderer {


    /*
     * (non-Javadoc)
     * 
     * @see org.apache.myfaces.renderkit.html.HtmlFormRenderer#encodeBegin(javax.faces.context.FacesContext,
     *      javax.faces.component.UIComponent)
     */
    public void encodeBegin(FacesContext facesContext, UIComponent component)
            throws IOException {
        // Rejects components that are not a UIForm before the RealmForm cast below.
        RendererUtils.checkParamValidity(facesContext,
                component,
                UIForm.class);

        RealmForm htmlForm = (RealmForm) component;
        ResponseWriter writer = facesContext.getResponseWriter();

        String clientId = htmlForm.getClientId(facesContext);
        // The action comes from the component, not from the view handler's action URL for the
        // current view.
        String actionURL = htmlForm.getAction();

        writer.startElement(HTML.FORM_ELEM, htmlForm);
        writer.writeAttribute(HTML.ID_ATTR, clientId, null);
        writer.writeAttribute(HTML.NAME_ATTR, clientId, null);
        writer.writeAttribute(HTML.METHOD_ATTR, "post", null);
        // encodeActionURL lets the external context rewrite the URL, for example to add session
        // tracking.
        writer.writeURIAttribute(HTML.ACTION_ATTR, facesContext
                .getExternalContext().encodeActionURL(actionURL), null);

        HtmlRendererUtils.renderHTMLAttributes(writer, htmlForm,
                HTML.FORM_PASSTHROUGH_ATTRIBUTES);

        ViewHandler viewHandler = facesContext.getApplication()
                .getViewHandler();
        // The view state must be written between the form's start and end tags to be posted back
        // with the form.
        viewHandler.writeState(facesContext);

        writer.write("");
    }


}
