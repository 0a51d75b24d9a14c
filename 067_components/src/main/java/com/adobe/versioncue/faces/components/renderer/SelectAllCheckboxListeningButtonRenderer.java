package com.adobe.versioncue.faces.components.renderer;

import com.adobe.versioncue.faces.components.SelectAllCheckbox;
import com.adobe.versioncue.faces.components.SelectAllCheckboxListeningButton;
import com.adobe.versioncue.faces.components.utils.AddVCResource;
import com.adobe.versioncue.faces.components.utils.VCRendererUtils;

import java.io.IOException;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlSelectBooleanCheckbox;
import javax.faces.component.html.HtmlSelectManyCheckbox;
import javax.faces.context.FacesContext;

import org.apache.myfaces.renderkit.RendererUtils;
import org.apache.myfaces.renderkit.html.HtmlRenderer;

/**
 * Renderer that adds Javascript-listener for
 * {@link com.adobe.versioncue.faces.components.SelectAllCheckbox}
 * This renderer expects its immediate parent component to be of type
 * javax.faces.component.html.HtmlCommandButton
 */
public class SelectAllCheckboxListeningButtonRenderer extends HtmlRenderer {

    /*
     * (non-Javadoc)
     * @see javax.faces.render.Renderer
     *      #encodeEnd(javax.faces.context.FacesContext,
     *      javax.faces.component.UIComponent)
     */
    @Override
    public void encodeEnd(FacesContext facesContext, UIComponent component)
            throws IOException {

        RendererUtils.checkParamValidity(facesContext, component, SelectAllCheckboxListeningButton.class);
        SelectAllCheckboxListeningButton thisUIComponent = (SelectAllCheckboxListeningButton) component;

        UIComponent parentButton = getListeningButton(component);

        String checkboxGroupId = thisUIComponent.getCheckbox();
        UIComponent checkboxGroup = getCheckboxGroup(facesContext, checkboxGroupId);

        if (checkboxGroup != null) {

            addJavascript(facesContext, thisUIComponent, parentButton);
        } else {
            System.out.println("Could not find checkbox group with id: " + checkboxGroupId);
        }

    }

    /**
     * Adds the necessary Javascript to the page
     * 
     * @param facesContext current FacesContext
     * @param thisUIComponent current UIComponent
     * @param listeningButton UIComponent (command button) to add javascript
     *               listener to
     */
    protected void addJavascript(FacesContext facesContext, SelectAllCheckboxListeningButton thisUIComponent,
            UIComponent listeningButton) {
        //add selectAllCheckbox, connection-file to external javascripts
        AddVCResource.addJavaScriptToHeader(SelectAllCheckbox.class,
                "comAdobeVersionCueSelectAllCheckbox.js", false, facesContext);

        String parentButtonId = listeningButton.getClientId(facesContext);
        String checkboxGroupId = thisUIComponent.getCheckbox();
        String enable = thisUIComponent.getEnable();
        String value = thisUIComponent.getDisableValue();

        String addMethod = "comAdobeVersionCueSelectAllCheckboxAddListeningButton"
                + "('"
                + parentButtonId
                + "', '"
                + checkboxGroupId
                + "', '"
                + enable;
        if (value != null && value.length() > 0) {
            addMethod += "', '" + value;
        }
        addMethod += "');";

        AddVCResource.addInlineScriptToHeader(addMethod, facesContext);
    }

    /**
     * Determines the command button listening to the checkbox
     * 
     * @param component
     *               the UIComponent that is currently encoded
     * @return the command button attached to the checkbox
     * @throws FacesException If the parent component is not of type
     *                {@link HtmlCommandButton}
     */
    protected UIComponent getListeningButton(UIComponent component)
            throws FacesException {

        UIComponent parentButton = component.getParent();
        if (!(parentButton instanceof HtmlCommandButton)) {
            StringBuffer msg = new StringBuffer();
            msg.append("Parent '").append(parentButton.getId());
            msg.append("' of selectAllCheckboxListeningButton must be of type ");
            msg.append(HtmlCommandButton.class.getName()).append(".");
            throw new FacesException(msg.toString());

        }

        return parentButton;
    }

    /**
     * Determines the checkbox group listening button is attached to.
     * 
     * @param facesContext
     *               the current FacesContext
     * @param checkboxGroupId
     *               the id of the checkbox group to find
     * @return the desired <tt>HtmlSelectManyCheckbox</tt> or
     *         <tt>HtmlSelectBooleanCheckbox</tt> or <tt>null</tt> if no
     *         component with the specified id was found
     * @throws FacesException If a component with the specified id is of another
     *                component-Type
     */
    protected UIComponent getCheckboxGroup(FacesContext facesContext, String checkboxGroupId)
            throws FacesException {
        UIComponent checkboxGroup = VCRendererUtils.findComponent(facesContext.getViewRoot(),
                checkboxGroupId);

        if ((checkboxGroup != null) && (!(checkboxGroup instanceof HtmlSelectManyCheckbox)) && (!(checkboxGroup instanceof HtmlSelectBooleanCheckbox))) {
            StringBuffer msg = new StringBuffer();
            msg.append("The referenced checkbox group '" + checkboxGroupId);
            msg.append("' must be of type ");
            msg.append(HtmlSelectManyCheckbox.class.getName()).append(" or ");
            msg.append(HtmlSelectBooleanCheckbox.class.getName()).append(".");
            throw new FacesException(msg.toString());
        }

        return checkboxGroup;
    }

}
