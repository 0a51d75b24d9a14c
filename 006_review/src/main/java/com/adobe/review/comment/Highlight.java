package com.adobe.review.comment;

import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.javascript.JSArray;

import java.util.Date;

/**
 * Represents a highlight comment.
 */
public class Highlight extends Comment{
	/**
	 * Unlike Line, a highlight always writes a popup element, so a popup rect is expected.
	 */
	public static String SUBTYPE = "Highlight";
	public static String SUBTYPE_NAME = "Highlight";
	public static String SUBTYPE_ICON = "C_HighlightText_Lg_N.gif";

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
		return "comment.name.display.highlight";
	}
	
	/**
	 * Returns the XFDF representation of the comment.
	 */
	public String getXFDFAnnotation(){
		
		XMLElement element = getBaseElement("highlight");
		element.addAttribute("page", Integer.toString(getPage()));
		element.addAttribute("rect", getRect().getCommaDelimited());
		// All quads go into one flat comma-delimited list.
		element.addAttribute("coords", getCoords());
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

		
		// The popup is written every time, with its open state as "yes" or "no".
		XMLElement popup = new XMLElement("popup");
		popup.addAttribute("page",Integer.toString(getPage()));
		popup.addAttributeIfDefined("rect",getPopupRect().getCommaDelimited());
		popup.addAttribute("open", isOpen() ? "yes" : "no");		
		element.addChild(popup);
		
		return element.toString();
	}

	/**
	 * Returns the highlight coords as a comma delimited string.
	 * @return the highlight coords as a comma delimited string.
	 */
	protected String getCoords(){
		
		StringBuffer retVal = new StringBuffer();
		
		JSArray coords = attributes.getJSArrayValue("quads");
		// Each quad's numbers are joined with commas and the quads are chained with commas too.
		// For example, two quads of eight numbers give sixteen numbers. No quads give an empty
		// string.
		int numCoordinates = coords.size();
		for( int count = 0; count < numCoordinates; count++ ){
			JSArray coord = coords.getJSArrayValue(count);
			retVal.append(coord.getCommaDelimited());
			if (count + 1 < numCoordinates){
				retVal.append(",");
			}
		}
		return retVal.toString();
	}

}
