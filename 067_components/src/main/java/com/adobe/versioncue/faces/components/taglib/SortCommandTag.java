package com.adobe.versioncue.faces.components.taglib;

import com.adobe.versioncue.faces.components.utils.DefaultConfig;

import javax.faces.component.UIComponent;

import org.apache.myfaces.taglib.html.HtmlCommandLinkTag;

/**
 * Use this tag to render a SortCommand component.
 */
public class SortCommandTag extends HtmlCommandLinkTag
{
	/**
	 * Image and style defaults come from the configuration when the class loads. Any of them is
	 * null if its key is missing.
	 */
	private static final String DEFAULT_IMAGE_ASC = DefaultConfig.getProperty("SortCommand.imageAsc");
	private static final String DEFAULT_IMAGE_DESC = DefaultConfig.getProperty("SortCommand.imageDesc");
	private static final String DEFAULT_IMAGE_CLASS = DefaultConfig.getProperty("SortCommand.imageClass");
	private static final String DEFAULT_IMAGE_LEFT = DefaultConfig.getProperty("SortCommand.imageLeft");
	private static final String DEFAULT_STYLECLASS = DefaultConfig.getProperty("SortCommand.styleClass");

	private String linkText;
	private String imageAsc = DEFAULT_IMAGE_ASC;
	private String imageDesc = DEFAULT_IMAGE_DESC;
	private String imageClass = DEFAULT_IMAGE_CLASS;
	private String imageLeft = DEFAULT_IMAGE_LEFT;

	/**
	 * The default style class is set at construction. A page's styleClass attribute is applied
	 * later through the setter, so it overrides this default.
	 */
	public SortCommandTag()
	{
		super();
		this.setStyleClass(DEFAULT_STYLECLASS);
	}

	/**
	 * Return the "Component Type" that must be used to locate the UIComponent
	 * class that provides component-specific behavior, if the default lookup
	 * mechanism is appropriate.
	 */
	public String getComponentType()
	{
		return "SortCommand";
	}

	/**
	 * Return the "Renderer Type" that must be used to locate the Renderer class
	 * that can provide client-specific rendering functionality.
	 */
	public String getRendererType()
	{
		return "SortCommandRenderer";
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

		// Values that are still null are skipped, so an attribute without a page value and without
		// a configured default leaves the component untouched.
		setStringProperty(component, "linkText", linkText);
		setStringProperty(component, "imageAsc", imageAsc);
		setStringProperty(component, "imageDesc", imageDesc);
		setStringProperty(component, "imageClass", imageClass);
		// imageLeft is held as a String so that it can carry a value reference. It is converted to
		// a boolean here, e.g. "true", or a binding such as "#{bean.left}".
		setBooleanProperty(component, "imageLeft", imageLeft);
	}

	/**
	 * Use this attribute to specifiy an image for an ascending sort direction.
	 * Defaults to the "SortCommand.imageAsc" configuration property.
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true"
	 *                description="Image to display as ascending sort"
	 */
	public void setImageAsc(String imageAsc)
	{
		this.imageAsc = imageAsc;
	}

	/**
	 * Use this attribute to specifiy a class for the image displayed to
	 * represent the sortstate.
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true"
	 *                description="A class for the image"
	 */
	public void setImageClass(String imageClass)
	{
		this.imageClass = imageClass;
	}

	/**
	 * Use this attribute to specifiy an image for a descending sort direction.
	 * Defaults to the "SortCommand.imageDesc" configuration property.
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true"
	 *                description="Image to display as descending sort"
	 */
	public void setImageDesc(String imageDesc)
	{
		this.imageDesc = imageDesc;
	}

	/**
	 * Use this attribute to specify whether to place the image left to the
	 * link's text.
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true"
	 *                description="Place the image left to the link's text"
	 */
	public void setImageLeft(String imageLeft)
	{
		this.imageLeft = imageLeft;
	}

	/**
	 * Use this attribute to explicitly set the display text.
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true"
	 *                description="Display text"
	 */
	public void setLinkText(String linkText)
	{
		this.linkText = linkText;
	}
}
