package com.adobe.versioncue.faces.components.utils;

import java.util.Iterator;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;

/**
 * Helpers that work on a whole component tree, regardless of naming containers.
 */
public final class VCRendererUtils
{
    private VCRendererUtils()
    {
        super();
    }

    /**
     * Searches the tree below root, facets and children, for the component with the given id.
     * Unlike UIComponent.findComponent the id is the plain id, whatever naming containers lie
     * in between.
     * @return the first component found, or null
     */
    public static UIComponent findComponent(UIComponent root, String id)
    {
        if (id.equals(root.getId()))
        {
            return root;
        }
        for (Iterator iter = root.getFacetsAndChildren(); iter.hasNext();)
        {
            UIComponent found = findComponent((UIComponent) iter.next(), id);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /**
     * Pushes the local values of all inputs below root into the model, as the update model
     * phase would; inputs without a valid local value are left alone.
     */
    public static void updateModel(UIComponent root, FacesContext context)
    {
        if (root instanceof UIInput)
        {
            ((UIInput) root).updateModel(context);
        }
        for (Iterator iter = root.getFacetsAndChildren(); iter.hasNext();)
        {
            updateModel((UIComponent) iter.next(), context);
        }
    }
}
