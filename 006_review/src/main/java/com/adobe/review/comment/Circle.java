/*
 * Represents an oval comment and renders it as an XFDF circle element. getXFDFAnnotation reads the
 * stored attributes through the helper getters. Each getter turns a missing or unreadable value
 * into a default or sentinel (null, 1.0 or -1), and that value makes the matching XFDF attribute
 * be omitted. Border style comes from two sources, a cloudy border effect and a dash array.
 */
package com.adobe.review.comment;

import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.javascript.JSArray;
import com.adobe.review.util.Color;
import com.adobe.review.util.ReviewUtil;

import java.util.Date;

/**
 * Oval (circle) comment.
 */
public class Circle extends Comment
{
	static public String SUBTYPE 	   = "Circle";
	static public String SUBTYPE_NAME  = "Oval";
	static public String SUBTYPE_ICON = "C_Ellipse_Lg_N.gif" ;
	
	public Circle()
	{
		super();
	}
	
	public String getSubtype()
	{
		return SUBTYPE;
	}
	
	public String getSubtypeName()
	{
		return SUBTYPE_NAME;
	}
	
	public String getIcon()
	{
		return SUBTYPE_ICON;
	}
	
	public String getSubtypeResourceBundleKey()
	{
		return "comment.name.display.circle";
	}
	
	public String getXFDFAnnotation()
	{
		XMLElement element = getBaseElement("circle");
		element.addAttribute("page", Integer.toString(getPage()));
		element.addAttribute("rect", getRect().getCommaDelimited());
		element.addAttribute("color", getHexColor());
		element.addAttribute("opacity", Double.toString(getOpacity()));
		
		// A circle that is also dashed keeps this "cloudy" style.
		if (isCloudy())
			element.addAttribute("style", "cloudy");
		
		Color interiorColor = getInteriorColor();
		if (interiorColor != null)
			element.addAttribute("interior-color", interiorColor.getHexColorString());
		
		// Any intensity other than the -1 sentinel is written, including zero.
		int intensity = getBorderEffectIntensity();
		if (intensity != -1)
			element.addAttribute("intensity", Integer.toString(intensity));
		
		AcrobatDateFormat formatter = new AcrobatDateFormat();
		Date modDate = getModificationDate();
		if (modDate != null)
			element.addAttribute("date", formatter.format(modDate));
		Date creationDate = getCreationDate();
		if (creationDate != null)
			element.addAttribute("creationdate", formatter.format(creationDate));
		
		XMLElement contentsRichtext = new XMLElement("contents-richtext");
		contentsRichtext.addCharacters(getContents());
		element.addChild(contentsRichtext);
		
		JSArray dashes = getDashes();
		// The dash pattern is written whenever it is present, but style is set to dash only when
		// the border is not cloudy, so cloudy wins when both apply.
		if (dashes != null)
		{
			element.addAttribute("dashes", dashes.getCommaDelimited());
			if (!isCloudy())
				element.addAttribute("style", "dash");
		}
		
		double width = getWidth();
		// A width of 1.0 is treated as the default and left out, while any other width, such as
		// 2.5, is written as 2.5.
		if (width != 1.0)
			element.addAttribute("width", Double.toString(width));
		
		XMLElement popup = new XMLElement("popup");
		popup.addAttribute("page", Integer.toString(getPage()));
		popup.addAttributeIfDefined("rect", getPopupRect().getCommaDelimited());
		popup.addAttribute("open", isOpen() ? "yes" : "no");
		element.addChild(popup);
		
		return element.toString();
	}
	
	protected JSArray getDashes()
	{
		// An empty dash array counts as no dashes, so callers only have to test for null.
		JSArray dashes = attributes.getJSArrayValue("dash");
		if (dashes.size() == 0)
			return null;
		
		return dashes;
	}
	
	public double getWidth()
	{
		Object widthObj = attributes.getValue("width");
		if (widthObj == null)
			return 1.0;
		
		// Accepts either a numeric attribute or its string form. A string that does not parse,
		// such as "thick", falls back to the default width of 1.0.
		if (widthObj instanceof Number)
			return ((Number) widthObj).doubleValue();
		else
		{
			try
			{
				return Double.parseDouble((String) widthObj);
			}
			catch (Exception e)
			{
				return 1.0;
			}
		}
	}
	
	public Color getInteriorColor()
	{
		JSArray jsColorspace = attributes.getJSArrayValue("fillColor");
		// Any failure while building the colour from the fillColor array yields null, which makes
		// getXFDFAnnotation omit interior-color.
		try
		{
			return new Color(jsColorspace);
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public boolean isCloudy()
	{
		Object styleObj = attributes.getValue("borderEffectStyle");
		if (styleObj == null)
			return false;
		
		// The value goes through ReviewUtil.unquoteString and is trimmed, then compared with C
		// ignoring case, so c also counts as cloudy.
		String borderEffectStyle = ReviewUtil.unquoteString((String) styleObj);
		return borderEffectStyle.trim().equalsIgnoreCase("C");
	}
	
	public int getBorderEffectIntensity()
	{
		Object intensityObj = attributes.getValue("borderEffectIntensity");
		if (intensityObj == null)
			return -1; // -1 means the value is not defined.
		
		// A numeric value is truncated by intValue, so 1.7 becomes 1.
		if (intensityObj instanceof Number)
			return ((Number) intensityObj).intValue();
		else
		{
			try
			{
				return Integer.parseInt((String) intensityObj);
			}
			catch (Exception e)
			{
				return -1; // -1 means the value is not defined.
			}
		}
	}
}
