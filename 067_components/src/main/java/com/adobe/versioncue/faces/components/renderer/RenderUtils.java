/*
 * Static helpers that locate the UIData or UIForm a component belongs to by walking its component
 * tree. Lookups that find no suitable component throw IllegalArgumentException, except
 * findParentDataTable, which returns null.
 */
package com.adobe.versioncue.faces.components.renderer;

import com.adobe.versioncue.faces.components.SortedData;

import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.component.UIForm;
import javax.faces.context.FacesContext;

public class RenderUtils {


    /*
     * Finds the UIData referenced by forComponent, or the enclosing one if
     * forComponent is null.
     */
    public static UIData findData(FacesContext context, UIComponent component,
            String forComponent) {

        // With no for-id, the search starts at the component itself and walks up; otherwise
        // findComponent resolves the id from the component using standard JSF search rules.
        Object found;
        if (forComponent == null) {
            found = findParentDataTable(component);
        } else {
            found = component.findComponent(forComponent);
        }

        if (found == null) {
            // With a null for-id the message reads for='null', which shows that the walk up found
            // no UIData.
            throw new IllegalArgumentException("Could not find UIData"
                    + " referenced by attribute for='"
                    + forComponent
                    + "'");
        }

        if (!(found instanceof UIData)) {
            throw new IllegalArgumentException("Component referenced by "
                    + "attribute for='"
                    + forComponent
                    + "' must be of type '"
                    + UIData.class.getName()
                    + "'");
        }

        return (UIData) found;

    }


    /**
     * Finds the UIData like findData and casts it to SortedData.
     * 
     * @param context
     * @param component
     * @param forComponent
     * @return the found data as SortedData
     */
    public static SortedData findVCData(FacesContext context,
            UIComponent component, String forComponent) {
        // Throws ClassCastException when the found UIData is not a SortedData.
        return (SortedData) findData(context, component, forComponent);
    }


    /**
     * The component itself is checked first, so a UIData passed in returns itself; with none up to
     * the root the result is null.
     */
    public static UIData findParentDataTable(UIComponent component) {
        while (component != null) {
            if (component instanceof UIData) {
                return (UIData) component;
            }
            component = component.getParent();
        }
        return null;
    }


    public static UIForm findForm(UIComponent component) {
        // Starts at the parent, so a UIForm passed in is never returned itself, only an enclosing
        // form.
        UIComponent form = component.getParent();
        while ((form != null) && !(form instanceof UIForm)) {
            form = form.getParent();
        }
        if (form == null) {
            // Unlike findParentDataTable, a missing form is an error rather than a null result.
            throw new IllegalArgumentException("No Form found around '"
                    + component.getClass().getName()
                    + "'-component.");
        }
        return (UIForm) form;
    }

}
