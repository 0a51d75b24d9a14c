package com.adobe.review.comment;

import com.adobe.review.comment.util.Point;
import com.adobe.review.comment.util.Rectangle;
import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.javascript.JSArray;
import com.adobe.review.util.ReviewUtil;

import java.util.Date;

/**
 * Represents a line comment.
 */
public class Line extends Comment{
    
	public static String SUBTYPE = "Line";
	public static String SUBTYPE_NAME = "Line";
	public static String SUBTYPE_ICON = "C_Line_Lg_N.gif";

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
		return SUBTYPE_NAME;
	}
	
	/**
	 * Returns the name of the icon used to display the comment.
	 * @return the name of the icon used to display the comment.
	 */
	public String getIcon(){
		return SUBTYPE_ICON;
	}
    
	/**
	 * Returns the resource bundle key for the comment.
	 * @return  the comment key.
	 */
	public String getSubtypeResourceBundleKey(){
		return "comment.name.display.line";
	}
	
	/**
	 * Returns the XFDF representation of the comment.
	 */
	public String getXFDFAnnotation(){
        
		XMLElement element = getBaseElement("line");
		element.addAttribute("page", Integer.toString(getPage()));
		element.addAttribute("rect", getRect().getCommaDelimited());
		element.addAttribute("color", getHexColor());
		element.addAttribute("opacity", Double.toString(getOpacity()));
		com.adobe.review.util.Color interiorColor = getInteriorColor();
		if (interiorColor != null){
			element.addAttribute("interior-color", interiorColor.getHexColorString());
		}

		// Start and end come from entries 0 and 1 of the "points" array.
		Point startPoint = getStartPoint();
		if(startPoint != null){
			element.addAttribute("start", startPoint.getCommaDelimited());
		}
		
		Point endPoint = getEndPoint();
		if(endPoint != null){
			element.addAttribute("end", endPoint.getCommaDelimited());
		}

		String head = getStartArrowHead();
		if(head != null){
			element.addAttribute("head", head);
		}

		String tail = getEndArrowHead();
		if(tail != null){
			element.addAttribute("tail", tail);
		}

		// The raw stored value is copied through toString(), so the defaults of getLeaderExtend()
		// and getLeaderLength() never reach the XFDF.
		Object leaderExtend = attributes.getValue("leaderExtend");
		if(leaderExtend != null){
			element.addAttribute("leaderExtend", leaderExtend.toString());
		}
		
		Object leaderLength = attributes.getValue("leaderLength");
		if(leaderLength != null){
			element.addAttribute("leaderLength", leaderLength.toString());
		}
		
		JSArray dashes = getDashes();
		if(dashes != null){
			element.addAttribute("dashes", dashes.getCommaDelimited());
			element.addAttribute("style", "dash");
		}
		
		double width  = getWidth();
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

		// A popup element is written only when a popup rect exists.
		Rectangle rect = getPopupRect();
		if(rect != null){
			XMLElement popup = new XMLElement("popup");
			popup.addAttribute("page",Integer.toString(getPage()));
			popup.addAttributeIfDefined("rect", rect.getCommaDelimited());
			popup.addAttribute("open", isOpen() ? "yes" : "no");		
			element.addChild(popup);
		}
		
		return element.toString();
	}
	
	/**
	 * Returns the start point.
	 * @return the start point.
	 */
	public Point getStartPoint(){
		JSArray points = attributes.getJSArrayValue("points");
		// A missing or empty points array means there is no start point.
		if(points == null || points.size() == 0) return null;
		JSArray startPoint = points.getJSArrayValue(0);
		return new Point(startPoint);
	}

	/**
	 * Returns the end point.
	 * @return the end point.
	 */
	public Point getEndPoint(){
		JSArray points = attributes.getJSArrayValue("points");
		// The end point is taken from index 1 of the same array.
		if(points == null || points.size() < 2) return null;
		JSArray endPoint = points.getJSArrayValue(1);
		return new Point(endPoint);
	}

	
	/**
	 * Returns the type of arrow.
	 * @return the type of arrow.
	 */
	public String getStartArrowHead(){

		String arrowBegin;
		String unquoted;
	
		// The start arrow comes from "arrowBegin" and is written as "head", unquoted.
		Object arrowBeginObj =  attributes.getValue("arrowBegin");
		if(arrowBeginObj == null){
			return null;
		}
		arrowBegin = (String) arrowBeginObj;
		unquoted = ReviewUtil.unquoteString(arrowBegin);
		return unquoted;		
	}
	
	/**
	 * Returns the type of arrow.
	 * @return the type of arrow.
	 */
	public String getEndArrowHead(){

		String arrowEnd;
		String unquoted;
	
		// The end arrow comes from "arrowEnd" and is written as "tail", unquoted.
		Object arrowEndObj =  attributes.getValue("arrowEnd");
		if(arrowEndObj == null){
			return null;
		}
		arrowEnd = (String) arrowEndObj;
		unquoted = ReviewUtil.unquoteString(arrowEnd);
		return unquoted;		
	}

	/**
	 * Returns the dash properties (required when writing to XFDF).
	 * @return the dash properties 
	 */
	protected JSArray getDashes(){
		
		JSArray dashes =  attributes.getJSArrayValue("dash");
		// An empty dash array counts as no dashes, so no dash style is written.
		if(dashes.size() == 0){
			return null;
		}
		return dashes;
	}
	
	/**
	 * Returns the width of the line segments in points. If this property is not defined, 
	 * 1 is assumed.
	 * @return the width of the line.
	 */
	public double getWidth(){
		Object widthObj =  attributes.getValue("width");
		// Absent, non-numeric or non-string values all fall back to 1.0.
		if(widthObj == null){
			return 1.0;
		}else if(widthObj instanceof Number){
			return ((Number)widthObj).doubleValue();
		}
		try{
			double width = Double.parseDouble((String) widthObj);
			return width;
		}catch(Exception e){
			return 1.0;
		}
	}
    
	/**
	 * Returns the length of the leaders extending from each endpoint of the 
	 * line perpendicular to the line itself, in points. If this property is 
	 * not defined, 1 is assumed.
	 * @return the length of the leaders extending from each endpoint.
	 */
    public int getLeaderExtend() {
    	
    	Object leaderExtendObj =  attributes.getValue("leaderExtend");
		// An absent value gives 1. A value that is not a parseable integer string gives 10, and
		// this includes a Number object, which fails the String cast.
		if(leaderExtendObj == null){
			return 1;
		}


    	try{
			int val = Integer.parseInt((String) leaderExtendObj);
			return val;
		}catch(Exception e){
			return 10;
		}
    }
    
	/**
	 * Returns the length of leader lines. If this property is not defined, 1 is assumed.
	 * @return the length of leader lines.
	 */    
    public int getLeaderLength() {

    	Object leaderLengthObj =  attributes.getValue("leaderLength");
		// An absent value gives 1. A value that is not a parseable integer string gives 10,
		// including Number objects.
		if(leaderLengthObj == null){
			return 1;
		}


    	try{
			int val = Integer.parseInt((String) leaderLengthObj);
			return val;
		}catch(Exception e){
			return 10;
		}
    }

	/**
	 * Returns the interior color of the line.
	 * @return the interior color of the line.
	 */
	public com.adobe.review.util.Color getInteriorColor(){
		JSArray jsColorspace = attributes.getJSArrayValue("fillColor");
		// Any exception while building the color yields null, so no interior-color is written.
		try{
			return new com.adobe.review.util.Color(jsColorspace);
		}catch(Exception e){
			return null;
		}
	}

    
    
}
