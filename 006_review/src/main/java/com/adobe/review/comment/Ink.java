package com.adobe.review.comment;

import com.adobe.review.comment.util.Point;
import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.javascript.JSArray;

import java.util.Date;

/**
 * Represents an ink comment.
 *
 */
public class Ink extends Comment{
	public static String SUBTYPE = "Ink";
	public static String SUBTYPE_NAME = "Pencil";
	public static String SUBTYPE_ICON = "C_Pencil_Lg_N.gif";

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
		return "comment.name.display.ink";
	}
	
	/**
	 * Returns the XFDF representation of the comment.
	 */
	public String getXFDFAnnotation(){
		
		XMLElement element = getBaseElement("ink");
		element.addAttribute("page", Integer.toString(getPage()));
		element.addAttribute("rect", getRect().getCommaDelimited());
		element.addAttribute("color", getHexColor());
		element.addAttribute("opacity", Double.toString(getOpacity()));
		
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
		
		XMLElement popup = new XMLElement("popup");
		popup.addAttribute("page",Integer.toString(getPage()));
		popup.addAttributeIfDefined("rect",getPopupRect().getCommaDelimited());
		popup.addAttribute("open", isOpen() ? "yes" : "no");		
		element.addChild(popup);
		
		// A width of 1.0 is the assumed default and is not written.
		double width  = getWidth();
		if (width != 1.0) {
			element.addAttribute("width", Double.toString(width));
		}
		
		// There is one gesture element per stroke, kept in stored order. With no gestures the
		// inklist is written empty.
		XMLElement inkList = new XMLElement("inklist");
		JSArray gestures[] = getGestures();
		
		for(int count = 0; count < gestures.length; count++ ){
			XMLElement gesture = new XMLElement("gesture");
			gesture.addCharacters(gestureToString(gestures[count]));
			inkList.addChild(gesture);
		}
		element.addChild(inkList);
		
		return element.toString();
	}
	
	/**
	 * Returns the gestures of the comment.
	 * @return the gestures of the comment in the form of  JSArray []
	 */
	public JSArray[] getGestures(){
		
		JSArray gestures =  attributes.getJSArrayValue("gestures");
		// The array is sized to the stored gesture count, and each entry is itself an array of
		// points.
		JSArray gestureArray[] = new JSArray[gestures.size()];
		
		for(int count = 0; count < gestureArray.length; count++) {
			gestureArray[count] = gestures.getJSArrayValue(count);
		}
		return gestureArray;
	}

	/**
	 * Converts a gesture in the form of a JSArray, to a string representation. 
	 * @param gesture - the gesture to be converted.
	 * @return the gesture string.
	 */
	protected String gestureToString(JSArray gesture){
		
		StringBuffer retval = new StringBuffer();
		int numPoints = gesture.size();
		
		for(int count = 0; count < numPoints; count ++ ){
			JSArray pointCoords = gesture.getJSArrayValue(count);
			Point point = new Point(pointCoords);
			retval.append(point.getCommaDelimited());
			// Points are separated by ";" with no trailing separator. Each point uses its own
			// comma-delimited form, so three points give "A;B;C".
			if(count + 1 < numPoints ) retval.append(";");
		}
		
		return retval.toString();
	}
	
	/**
	 * Returns the width of the line segments in points. If this property is not defined, 
	 * 1 is assumed.
	 * @return the width of the line.
	 */
	public double getWidth(){
		// Absent, non-numeric or non-string values all fall back to 1.0.
		Object widthObj =  attributes.getValue("width");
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

}
