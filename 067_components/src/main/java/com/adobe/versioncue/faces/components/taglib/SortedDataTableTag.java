package com.adobe.versioncue.faces.components.taglib;

import javax.faces.component.UIComponent;

import org.apache.myfaces.taglib.html.HtmlDataTableTagBase;

/**
 * Use this tag to render an data table with builtin sorting capabilities. The
 * list must consist of a list of objects. Each object must contain a variable
 * which implements a proper <code>compareTo(Object)</code> method. Each object
 * should have a variable of every type in the list that should be used as sort
 * field.
 * 
 */
public class SortedDataTableTag extends HtmlDataTableTagBase
{
	/**
	 * All attributes are Strings so that each can be either a literal or a value reference. The
	 * conversion happens in setProperties.
	 */
	private String sortColumn;
	private String sortAscending;
	private String columnHeaderClass;
	private String sortedColumnHeaderClass;
	private String varIndex;
	private String varCount;

	/**
	 * Return the "Component Type" that must be used to locate the UIComponent
	 * class that provides component-specific behavior, if the default lookup
	 * mechanism is appropriate.
	 */
	public String getComponentType()
	{
		// This component type and the renderer type below must match the names registered in the
		// faces configuration. Otherwise the component cannot be created.
		return "SortedData";
	}

	/**
	 * Return the "Renderer Type" that must be used to locate the Renderer class
	 * that can provide client-specific rendering functionality.
	 */
	public String getRendererType()
	{
		return "SortedTableRenderer";
	}

	/**
	 * Copy any non-null tag attributes into the corresponding properties of the
	 * specified component.
	 * 
	 * @param component
	 *            Component to be modified
	 */
	protected void setProperties(UIComponent component)
	{
		super.setProperties(component);

		setStringProperty(component, "sortColumn", sortColumn);
		// sortAscending arrives as text ("true"/"false" or a value reference) and is converted to
		// a boolean only here. Unset means the component keeps its own default direction.
		setBooleanProperty(component, "sortAscending", sortAscending);
		setStringProperty(component, "columnHeaderClass",
				columnHeaderClass);
		setStringProperty(component, "sortedColumnHeaderClass",
				sortedColumnHeaderClass);
		// varIndex and varCount are variable names, not values. The component exposes the row
		// index and the row count under these names while rendering.
		setStringProperty(component, "varIndex", varIndex);
		setStringProperty(component, "varCount", varCount);
	}

	/**
	 * Use this attribute to specify the sort direction.
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true"
	 *                description="Sort direction (ascending true, descending, false)"
	 */
	public void setSortAscending(String sortAscending)
	{
		this.sortAscending = sortAscending;
	}

	/**
	 * Use this attribute to set the displayed sort column
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true"
	 *                description="Default sort column"
	 */
	public void setSortColumn(String sortColumn)
	{
		this.sortColumn = sortColumn;
	}

	/**
	 * Use this attribute to set the class for (unsorted) column headers
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true"
	 *                description="Class for (unsorted) column headers"
	 */
	public void setColumnHeaderClass(String columnHeaderClass)
	{
		this.columnHeaderClass = columnHeaderClass;
	}
	/**
	 * Use this attribute to set the class for the currently sorted column header
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true"
	 *                description="Class for the currently sorted column headers"
	 */
	public void setSortedColumnHeaderClass(String sortedColumnHeaderClass)
	{
		this.sortedColumnHeaderClass = sortedColumnHeaderClass;
	}

	/**
	 * Use this attribute to set the name of a request attribute under which to
	 * expose the current row index.
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true"
	 *                description="Name of the index variable for the current row"
	 */
	public void setVarIndex(String varIndex)
	{
		this.varIndex = varIndex;
	}

	/**
	 * Use this attribute to set the name of the variable holding the number of
	 * rows displayed.
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true"
	 *                description="Name of the variable holding the number of rows displayed"
	 */
	public void setVarCount(String varCount)
	{
		this.varCount = varCount;
	}

}
