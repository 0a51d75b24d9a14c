/*
 * Renders a SimpleList's children once per list element. The current element, its index and the
 * list size are exposed as request attributes under the names the component gives in var, varIndex
 * and varSize. Subclasses can hook into each pass by overriding beforeListItem, afterListItem and
 * renderChildren.
 */
package com.adobe.versioncue.faces.components.renderer;

import com.adobe.versioncue.faces.components.SimpleList;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.apache.myfaces.renderkit.RendererUtils;
import org.apache.myfaces.renderkit.html.HtmlRenderer;
import org.apache.myfaces.renderkit.html.HtmlRendererUtils;

public class ListRenderer extends HtmlRenderer
{
    /**
     * Returning true makes JSF call encodeChildren instead of rendering the children itself, so
     * the loop below controls how often they render.
     */
    public boolean getRendersChildren()
    {
        return true;
    }

    public void encodeChildren(FacesContext context, UIComponent component) throws IOException
    {

    	RendererUtils.checkParamValidity(context, component, SimpleList.class);
    	SimpleList simpleList = (SimpleList) component;
    	int size;
    	List list;

    	list= simpleList.getList();
    	String var = simpleList.getVar();
    	String varIndex = simpleList.getVarIndex();
    	 String varSize = simpleList.getVarSize();
    	// A null list throws NullPointerException here.
    	size= list.size();
    	 // The size is stored once before the loop, since it is the same for every element.
    	 if (varSize != null) {
    	       context.getExternalContext().getRequestMap().put(varSize, new Integer(size));
    	 }
    	int index = 0;
        
    	@SuppressWarnings("unchecked")
		Iterator li = list.iterator();
    	while (li.hasNext()) {
    		Object curr = li.next();
    		
    		beforeListItem(context, simpleList, curr, index);
    		HtmlRendererUtils.writePrettyLineSeparator(context);

    		if (var != null) {
    			context.getExternalContext().getRequestMap().put(var, curr);
    		}
    		if (varIndex != null) {
				context.getExternalContext().getRequestMap().put(varIndex,
						new Integer(index));
			}
    		
    		// Children see the values just placed in the request map; with var "row", the third
    		// pass renders with row bound to element 2 and varIndex set to 2.
    		renderChildren(context, simpleList, curr, index, size);
    		// last is true only for the final element, when the iterator has nothing left.
    		afterListItem(context, simpleList, curr, index, !li.hasNext());
    		++index;
    	}

    	// The attributes are removed rather than restored, so any earlier request value under the
    	// same names is gone after rendering.
    	if (var != null) {
			context.getExternalContext().getRequestMap().remove(var);
		}
		if (varIndex != null) {
			context.getExternalContext().getRequestMap().remove(varIndex);
		}
		if (varSize != null) {
			context.getExternalContext().getRequestMap().remove(varSize);
		}

		HtmlRendererUtils.writePrettyLineSeparator(context);
    }

    
    protected void renderChildren(FacesContext context, SimpleList component,
                                  Object curr, int index,int size)
            throws IOException
    {
        RendererUtils.renderChildren(context, component);
    }

    /**
     * Empty hooks called before and after each element's children; subclasses override them to
     * write per-item markup.
     */
    protected void beforeListItem(FacesContext context, SimpleList component,
                                  Object curr, int index)
    {
    }

    protected void afterListItem(FacesContext context, SimpleList component,
                                 Object curr, int index, boolean last)
    {
    }
}
