/*
 * Exposes paging figures for a UIData to the components rendered inside this one. encodeBegin puts
 * the 1-based first row shown, the last row shown and the total row count into the request map,
 * and encodeEnd removes them again. Each figure is set only when its variable name is configured.
 */
package com.adobe.versioncue.faces.components.renderer;

import com.adobe.versioncue.faces.components.DatatableState;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.context.FacesContext;

import org.apache.myfaces.renderkit.html.HtmlRenderer;

public class DatatableStateRenderer extends HtmlRenderer {

    public static final String RENDERER_TYPE = "DatatableStateRenderer";

    public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
        DatatableState dts = (DatatableState)component;
        UIData data = RenderUtils.findData(context, dts, dts.getFor());
        Map request = context.getExternalContext().getRequestMap();

        int first = data.getFirst();
        int count = data.getRowCount();

        String key = dts.getVarFirstItem();

        if (key != null) {
            // Adding one makes the index 1-based; an empty table shows 0.
            int value = (count > 0) ? first + 1 : 0;
            request.put(key, new Integer(value));
        }

        key = dts.getVarLastItem();

        if (key != null) {
            // A rows value of 0 or less means the whole table is shown, so count stands in.
            // Example: first 20, rows 10, count 25 gives 30, which is capped at 25.
            int rows = data.getRows();
            rows    = (rows > 0) ? rows : count;
            int max = first + rows;
            max     = (max <= count) ? max : count;
            request.put(key, new Integer(max));
        }

        key = dts.getVarCount();

        if (key != null)
            request.put(key, new Integer(count));
    }

    /**
     * Removes the same keys that encodeBegin set, so the values are visible only while this
     * component's contents are rendered.
     */
    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
        DatatableState dts = (DatatableState)component;
        Map request = context.getExternalContext().getRequestMap();

        String key = dts.getVarFirstItem();

        if (key != null)
            request.remove(key);

        key = dts.getVarLastItem();

        if (key != null)
            request.remove(key);

        key = dts.getVarCount();

        if (key != null)
            request.remove(key);
    }

}
