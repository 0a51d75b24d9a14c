package com.adobe.versioncue.faces.components.taglib;

import javax.faces.component.UIComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.myfaces.taglib.UIComponentBodyTagBase;

/**
 * Use this tag to render a tabbed menu.
 */
public class TabmenuTag extends UIComponentBodyTagBase
{
	/**
	 * Tag handler for the tabbed menu. menuTabs is required. selected should bind to a bean
	 * property so that the chosen tab is kept in the model.
	 */
	private static final Log LOG = LogFactory.getLog(TabmenuTag.class);

	private String menuTabs;
	private String selected;

	public String getComponentType()
	{
		return "Tabmenu";
	}

	public String getRendererType()
	{
		return "TabmenuRenderer";
	}

	protected void setProperties(UIComponent component)
	{
		// A literal value for selected only produces a warning. It is still passed on to the
		// component, so the page keeps working.
		if (null != selected)
		{
			if (!isValueReference(selected))
			{
				LOG.warn("The value '" + selected + "' of the attribute 'selected' is no value reference!");
			}
		}
		super.setProperties(component);
		setStringProperty(component, "menuTabs", menuTabs);
		setStringProperty(component, "selected", selected);
	}

	/**
	 * Use this attribute to specify the tabs to display.
	 * 
	 * @jsp.attribute required="true" rtexprvalue="true"
	 *                description="Title of the tabs to display"
	 */
	public void setMenuTabs(String menuTabs)
	{
		this.menuTabs = menuTabs;
	}
	
	/**
	 * Use this attribute to specify the currently selected tab for view selection.
	 * The value is expected to be a value reference.
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true"
	 *                description="Selector for the currently selected view"
	 */
	public void setSelected(String selected)
	{
		this.selected = selected;
	}

	/**
	 * Both attributes are cleared so that a pooled handler does not carry them into its next use.
	 */
	public void release()
	{
		super.release();
		menuTabs = null;
		selected = null;
	}
}
