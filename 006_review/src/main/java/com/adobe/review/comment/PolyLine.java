package com.adobe.review.comment;

import com.adobe.review.comment.util.Point;
import com.adobe.review.comment.util.Rectangle;
import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.javascript.JSArray;
import com.adobe.review.util.ReviewUtil;

import java.util.Date;

/**
 * Represents a polyline comment.
 *
 */
public class PolyLine extends Comment{
	public static String SUBTYPE = "PolyLine";
	public static String SUBTYPE_NAME = "Polygon Line";
	public static String SUBTYPE_ICON = "C_Polyline_Lg_N.gif";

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
		return "comment.name.display.poly.line";
	}
	
	/**
	 * Returns the XFDF representation of the comment.
	 */
	public String getXFDFAnnotation(){
		
		XMLElement element = getBaseElement("polyline");
		element.addAttribute("page", Integer.toString(getPage()));
		// The rect is optional here and is left out when null.
		Rectangle rect = getRect();
		if(rect != null){
			element.addAttribute("rect", rect.getCommaDelimited());
		}
		element.addAttribute("color", getHexColor());
		element.addAttribute("opacity", Double.toString(getOpacity()));
		
		// The fill color is written as "interior-color" and only when it can be built.
		com.adobe.review.util.Color interiorColor = getInteriorColor();
		if (interiorColor != null){
			element.addAttribute("interior-color", interiorColor.getHexColorString());
		}
		
		// The head comes from "arrowBegin" and the tail from "arrowEnd", both unquoted.
		String head = getStartArrowHead();
		if(head != null){
			element.addAttribute("head", head);
		}

		String tail = getEndArrowHead();
		if(tail != null){
			element.addAttribute("tail", tail);
		}

		// Raw stored values are copied through toString(), not the defaults from the getters
		// below.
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

		// A width of 1.0 is the assumed default and is not written.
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

		// The popup is always written here, so a popup rect is expected.
		XMLElement popup = new XMLElement("popup");
		popup.addAttribute("page",Integer.toString(getPage()));
		popup.addAttributeIfDefined("rect",getPopupRect().getCommaDelimited());
		popup.addAttribute("open", isOpen() ? "yes" : "no");		
		element.addChild(popup);
		
		XMLElement vertices = new XMLElement("vertices");
		// Vertices are written as "A;B;C", one comma-delimited point per entry.
		vertices.addCharacters(verticesToString(getVertices()));
		element.addChild(vertices);

		
		return element.toString();
	}
	
	/**
	 * Returns the vertices. 
	 * @return the vertices 
	 */
	public JSArray getVertices(){
		
		return attributes.getJSArrayValue("vertices");
	}
		
	/**
	 * Converts the array of points to a string. 
	 * @param vertices - the vertices to be converted.
	 * @return the verticies as a string.
	 */
	protected String verticesToString(JSArray vertices){
		
		StringBuffer retval = new StringBuffer();
		// An empty vertex array produces an empty string.
		int numPoints = vertices.size();
		
		for(int count = 0; count < numPoints; count ++ ){
			JSArray pointCoords = vertices.getJSArrayValue(count);
			Point point = new Point(pointCoords);
			retval.append(point.getCommaDelimited());
			// ";" goes only between points, never after the last one.
			if(count + 1 < numPoints ) retval.append(";");
		}
		
		return retval.toString();
	}
	
	/**
	 * Returns the type of arrow.
	 * @return the type of arrow.
	 */
	public String getStartArrowHead(){

		String arrowBegin;
		String unquoted;
	
		// The value is unquoted but not trimmed or checked.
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
		// An absent value gives 1. Anything that is not a parseable integer string gives 10,
		// including a Number object, which fails the String cast.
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
		// An absent value gives 1. Anything that is not a parseable integer string gives 10,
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
		// Any exception while building the color yields null, which leaves interior-color out.
		try{
			return new com.adobe.review.util.Color(jsColorspace);
		}catch(Exception e){
			return null;
		}
	}

}
