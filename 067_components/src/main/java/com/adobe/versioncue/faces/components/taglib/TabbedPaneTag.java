package com.adobe.versioncue.faces.components.taglib;

import org.apache.myfaces.custom.tabbedpane.HtmlPanelTabbedPaneTag;

/**
 * Reuses the standard tabbed pane component type and swaps in its own renderer.
 */
public class TabbedPaneTag extends HtmlPanelTabbedPaneTag
{
	public TabbedPaneTag()
	{
		super();
	}
	
	/**
	 * Return the "Component Type" that must be used to locate the UIComponent
	 * class that provides component-specific behavior, if the default lookup
	 * mechanism is appropriate.
	 */
	public String getComponentType()
	{
		// This is the standard component type, so only the renderer type below differs from the
		// base tag.
		return "org.apache.myfaces.HtmlPanelTabbedPane";
	}

	/**
	 * Return the "Renderer Type" that must be used to locate the Renderer class
	 * that can provide client-specific rendering functionality.
	 */
	public String getRendererType()
	{
		return "TabbedPaneRenderer";
	}
}
