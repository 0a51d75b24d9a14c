package com.adobe.review.comment;

import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.exception.InvalidCommentException;
import com.adobe.review.javascript.JSArray;
import com.adobe.review.util.Color;
import com.adobe.review.util.ReviewUtil;

import java.util.Date;

/**
 * Represents a free text comment.
 */
public class FreeText extends Comment{
	/**
	 * Callouts reuse this subtype and differ only in name, icon and resource bundle key, chosen
	 * through isCalloutAnnotation().
	 */
	public static String SUBTYPE = "FreeText";
	public static String SUBTYPE_NAME = "Text Box";
	public static String SUBTYPE_ICON = "C_TextBox_Lg_N.gif";
	
	public static String CALLOUT_NAME = "Callout";
	public static String CALLOUT_ICON = "C_Callout_Lg_N.gif";


	/**
	 * Returns the comment subtype.
	 * @return the comment subtype.
	 */
	public String getSubtype(){
		return SUBTYPE;
	}
	
	/**
	 * Returns the name of the suibtype.
	 * @return the name of the subtype.
	 */
	public String getSubtypeName(){
		// Any intent ending in "Callout" switches the name, the icon and the bundle key together,
		// so these three methods must stay in step.
		if (isCalloutAnnotation()){
			return CALLOUT_NAME;
		}
		return SUBTYPE_NAME;
	}
	
	/**
	 * Returns the name of the icon used to display the comment.
	 * @return the name of the icon used to display the comment.
	 */
	public String getIcon(){
		if (isCalloutAnnotation()){
			return CALLOUT_ICON;
		}
		return SUBTYPE_ICON;
	}

	/**
	 * Returns the resource bundle key for the comment.
	 * @return  the comment key.
	 */
	public String getSubtypeResourceBundleKey(){
		if (isCalloutAnnotation()){
			return "comment.name.display.callout";
		}
		return "comment.name.display.free.text";
	}
	
	/**
	 * Returns the XFDF representation of the comment.
	 */
	public String getXFDFAnnotation(){
		XMLElement element = getBaseElement("freetext");
		element.addAttribute("page", Integer.toString(getPage()));
		element.addAttribute("rotation", Integer.toString(getRotation()));
		element.addAttribute("rect", getRect().getCommaDelimited());
		element.addAttribute("icon", "Comment");
		element.addAttribute("opacity", Double.toString(getOpacity()));
		
		if (isCloudy()) {
			element.addAttribute("style", "cloudy");
		}
		
		// The fringe is written only when the attribute is an array; callouts write a fixed fringe
		// further down.
		JSArray fringe = getFringe();
		if(fringe != null){
			element.addAttributeIfDefined("fringe", fringe.getCommaDelimited());
		}

		// This fill color goes out as "color", while Line and PolyLine write theirs as
		// "interior-color".
		com.adobe.review.util.Color interiorColor = getInteriorColor();
		if (interiorColor != null){
			element.addAttribute("color", interiorColor.getHexColorString()); 
		}
		
		// Now let's get the default appearance (font color)
		Color fillColor;
		try{
			fillColor = getColor();
			if (fillColor != null){
				XMLElement defaultappearance = new XMLElement("defaultappearance");
				StringBuffer value = new StringBuffer();
				
				// Channels are scaled from 0–255 to 0–1 for the PDF "rg" fill operator. For
				// example, red 255, green 0, blue 128 gives "1.0 0.0 0.5019607843137255 rg /Helv 9
				// Tf". The font is always Helvetica at 9 points.
				value.append(fillColor.getRed()/(double)255);
				value.append(" ");
				value.append(fillColor.getGreen()/(double)255);
				value.append(" ");
				value.append(fillColor.getBlue()/(double)255);
				value.append(" rg /Helv 9 Tf");
				
				defaultappearance.addCharacters(value.toString());
				element.addChild(defaultappearance);
			}
		}catch(InvalidCommentException e){
			// The default appearance is left out when the color can't be read.
		}
		
		int intensity = getBorderEffectIntensity();
		// -1 means the intensity was absent or unparseable, so nothing is written.
		if(intensity != -1){
			element.addAttribute("intensity", Integer.toString(intensity));
		}

		String head = getArrowHead();
		if(head != null){
			element.addAttribute("head", head);
		}
		
		JSArray dashes = getDashes();
		if(dashes != null){
			element.addAttribute("dashes", dashes.getCommaDelimited());
			if (!isCloudy())
				element.addAttribute("style", "dash");
		}

		double width = getWidth();
		// A width of 1.0 is the assumed default and is not written.
		if(width != 1.0){
			element.addAttribute("width", Double.toString(width));
		}
		
		
		AcrobatDateFormat formatter = new AcrobatDateFormat();
		Date modDate  = getModificationDate();
		if (modDate != null){
			element.addAttribute("date", formatter.format(modDate));
		}
		Date creationDate  = getCreationDate();
		if (creationDate != null){
			element.addAttribute("creationdate", formatter.format(creationDate));
		}
		
		XMLElement contentsRichtext = new XMLElement("contents-richtext");
		contentsRichtext.addCharacters(getContents());
		element.addChild(contentsRichtext);

		// Callout coordinates and intent are written only for callouts. A free text box with
		// another intent writes neither.
		if (isCalloutAnnotation()){
			JSArray callout = getCalloutCoordinates();
			if (callout != null){
				element.addAttribute("callout", callout.getCommaDelimited());
				// Callouts are written with a zero fringe
				element.addAttribute("fringe", "0,0,0,0"); 
			}
			String intent = getIntent();
			if (intent != null){
				element.addAttribute("IT", intent);
			}
		}
		
		return element.toString();
	}
	
	/**
	 * Determines if the comment is a callout annotation.
	 * @return <code>true</code> if the annotation is a callout annotation, 
	 * <code>false</code> otherwise.
	 */
	public boolean isCalloutAnnotation(){
		String intent = getIntent();
		
		if (intent != null) {
			// Matches any intent with this suffix, e.g. "FreeTextCallout".
			return intent.endsWith("Callout");
		}
		
		return false;
	}
	
	/**
	 * Returns the intent of this annotation.
	 * @return the intent of this annotation or <code>null</code> if the annotation doen't
	 * define it.
	 */
	public String getIntent(){
		
		String intent;
		String unquoted;
		
		intent = (String) attributes.getValue("intent");
		// Surrounding quotes are removed first. A blank or whitespace-only intent then counts as
		// no intent.
		unquoted = ReviewUtil.unquoteString(intent);
		if (unquoted == null || unquoted.trim().equals("")){
			return null;
		}
		return unquoted;
	}
	
	/**
	 * Returns the fringe. The fringe is specifies the difference between the 
	 * Rect of the annotation and the Rect of the text box.
	 * @return the fringe in the form of a JSArray
	 */
	public JSArray getFringe(){
		return attributes.getJSArrayValue("fringe");
	} 
	
	/**
	 * Returns the callout coordinates.
	 * @return the callout coordinates in the form of a JSArray.
	 */
	public JSArray getCalloutCoordinates(){
		return attributes.getJSArrayValue("callout");
	}
	
	/**
	 * Returns the width of the line segments in points. If this property is not defined, 
	 * 1 is assumed.
	 * @return the width of the line.
	 */
	public double getWidth(){
		Object widthObj =  attributes.getValue("width");
		if(widthObj == null){
			// Absent, non-numeric or non-string values all fall back to 1. Number values are used
			// as they are.
			return 1;
		}else if(widthObj instanceof Number){
			return ((Number)widthObj).doubleValue();
		}
		try{
			double width = Double.parseDouble((String) widthObj);
			return width;
		}catch(Exception e){
			return 1;
		}
	}

	/**
	 * Returns the interior color of the free text annotation.
	 * @return the interior color of the free text annotation.
	 */
	public Color getInteriorColor(){
		JSArray jsColorspace = attributes.getJSArrayValue("fillColor");
		// Any exception while building the Color yields null, which leaves the color attribute out
		// of the XFDF.
		try{
			return new Color(jsColorspace);
		}catch(Exception e){
			return null;
		}
	}
	
	
	/**
	 * Returns the type of arrow.
	 * @return the type of arrow.
	 */
	public String getArrowHead(){

		String arrowBegin;
		String unquoted;
	
		Object arrowBeginObj =  attributes.getValue("lineEnding");
		if(arrowBeginObj == null){
			return null;
		}
		arrowBegin = (String) arrowBeginObj;
		// The line ending is returned unquoted but not trimmed or checked.
		unquoted = ReviewUtil.unquoteString(arrowBegin);
		return unquoted;		
	}
	

	/**
	 * Returns the dash properties (required when writing to XFDF).
	 * @return the dash properties 
	 */
	protected JSArray getDashes(){
		
		JSArray dashes =  attributes.getJSArrayValue("dash");
		// An empty dash array counts as no dashes, so neither "dashes" nor the dash style is
		// written.
		if(dashes.size() == 0){
			return null;
		}
		return dashes;
	}
	
	/**
	 * Returns the intensity of the border effect.
	 * @return the intensity of border effect.
	 */
	public int getBorderEffectIntensity(){
		Object intensityObj =  attributes.getValue("borderEffectIntensity");
		if(intensityObj == null){
			return -1;
		}else if(intensityObj instanceof Number){
			// Number values are truncated, e.g. 1.7 gives 1. A string such as "1.7" fails parseInt
			// and gives -1.
			return ((Number)intensityObj).intValue();
		}
		try{
			int intensity = Integer.parseInt((String) intensityObj);
			return intensity;
		}catch(Exception e){
			return -1;
		}
		
	}
	
	/**
	 * Determines if the style of the annotation is cloud.
	 * @return <code>true</code> if the style of the annotation is cloud,
	 * <code>false</code> otherwise
	 */
	public boolean isCloudy(){
		
		String borderEffectStyle;
		String unquoted;
	
		Object styleObj =  attributes.getValue("borderEffectStyle");
		if(styleObj == null){
			return false;
		}
		borderEffectStyle = (String) styleObj;
		unquoted = ReviewUtil.unquoteString(borderEffectStyle);
		// Only "C" counts as cloudy, compared without case and after unquoting and trimming. Any
		// other style, or none, gives false.
		return unquoted.trim().equalsIgnoreCase("C");
	}
}
