package com.adobe.versioncue.faces.components.renderer;

import com.adobe.versioncue.faces.components.SortedData;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIColumn;
import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.apache.myfaces.renderkit.html.HtmlTableRenderer;

/**
 * Renders a {@link SortedData} as an HTML table. It applies the sort that a
 * {@link SortCommandRenderer} link asked for, gives the sorted column's header the
 * sortedColumnHeaderClass and the others the columnHeaderClass, and exposes the row index and the
 * row count under the names of varIndex and varCount while the rows render.
 */
public class SortedTableRenderer extends HtmlTableRenderer {

    public static final String RENDERER_TYPE = "SortedTableRenderer";

    /** attribute of the table: the column whose sort command was clicked in this request */
    static final String ATTR_SORTREQUEST = "sortRequest";

    public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
        SortedData data = (SortedData) component;
        // Sorted only now, after the rows' values went into the model in the order they were shown.
        String column = (String) data.getAttributes().remove(ATTR_SORTREQUEST);
        if (column != null) {
            // The same column again turns the order round; another column sorts ascending.
            boolean ascending = !column.equals(data.getSortColumn()) || !data.isSortAscending();
            data.setSortColumn(column);
            data.setSortAscending(ascending);
        }
        String varCount = (String) data.getAttributes().get(SortedData.ATTR_VARCOUNT);
        if (varCount != null) {
            context.getExternalContext().getRequestMap().put(varCount, new Integer(data.getRowCount()));
        }
        super.encodeBegin(context, component);
    }

    protected void beforeRow(FacesContext context, UIData data) throws IOException {
        super.beforeRow(context, data);
        String varIndex = (String) data.getAttributes().get(SortedData.ATTR_VARINDEX);
        if (varIndex != null) {
            context.getExternalContext().getRequestMap().put(varIndex, new Integer(data.getRowIndex()));
        }
    }

    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
        super.encodeEnd(context, component);
        Map requestMap = context.getExternalContext().getRequestMap();
        String[] vars = { SortedData.ATTR_VARINDEX, SortedData.ATTR_VARCOUNT };
        for (int i = 0; i < vars.length; i++) {
            Object name = component.getAttributes().get(vars[i]);
            if (name != null) {
                requestMap.remove(name);
            }
        }
    }

    protected void renderColumnHeaderCell(FacesContext context, ResponseWriter writer, UIColumn column,
            String headerStyleClass, int colspan) throws IOException {
        SortedData data = (SortedData) column.getParent();
        String styleClass = (String) data.getAttributes().get(
                column.getId().equals(data.getSortColumn()) ? SortedData.ATTR_SORTEDCOLUMNHEADERCLASS
                        : SortedData.ATTR_COLUMNHEADERCLASS);
        super.renderColumnHeaderCell(context, writer, column, styleClass != null ? styleClass : headerStyleClass,
                colspan);
    }
}
