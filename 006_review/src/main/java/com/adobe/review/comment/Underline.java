/*
 * Defines the underline comment subtype, with one fixed name and icon and no reply variants.
 * getXFDFAnnotation builds an "underline" element holding page, rectangle, quad coordinates,
 * color, opacity and any dates. It then adds a contents-richtext child and a popup child, and
 * returns the element as a string. getCoords flattens the "quads" attribute into the single
 * comma-separated coords value.
 */
package com.adobe.review.comment;

import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.javascript.JSArray;

import java.util.Date;

public class Underline extends Comment {
    static {
        SUBTYPE = "Underline";
        SUBTYPE_NAME = "Underline";
        SUBTYPE_ICON = "C_Underline_Lg_N.gif";
    }
    
    public String getSubtype() {
        return SUBTYPE;
    }
    
    public String getSubtypeName() {
        return SUBTYPE_NAME;
    }
    
    public String getIcon() {
        return SUBTYPE_ICON;
    }
    
    public String getSubtypeResourceBundleKey() {
        return "comment.name.display.underline";
    }
    
    /**
     * Formats the comment into an XFDF annotation element.
     * @return  a String holding the XFDF representation of the comment
     */
    public String getXFDFAnnotation() {
        // Unlike the note subtype, this method makes no rectangle check and declares no checked
        // exception; the element is built in one pass and returned as text.
        XMLElement annElement = getBaseElement("underline");
        annElement.addAttribute("page", Integer.toString(getPage()));
        annElement.addAttribute("rect", getRect().getCommaDelimited());
        annElement.addAttribute("coords", getCoords());
        annElement.addAttribute("color",  getHexColor());
        annElement.addAttribute("opacity", Double.toString(getOpacity()));

        // date information
        AcrobatDateFormat formatter = new AcrobatDateFormat();
        Date modificationDate = getModificationDate();
        if(modificationDate != null){
            String date = formatter.format(modificationDate);
            annElement.addAttribute("date", date);
        }      
        Date creationDate = getCreationDate();
        if(creationDate != null){
            String creationDateStr =formatter.format(creationDate);
            annElement.addAttribute("creationdate", creationDateStr);
        }      

        // handle contents-richtext
        XMLElement contentsElement = new XMLElement("contents-richtext");
        contentsElement.addCharacters(getContents());
        annElement.addChild(contentsElement);
        
        // add the popup to the annotation element
        XMLElement popup = new XMLElement("popup");
        popup.addAttribute("page", Integer.toString(getPage()));
        popup.addAttributeIfDefined("rect",getPopupRect().getCommaDelimited());
        popup.addAttribute("open", isOpen() ? "yes" : "no");
        annElement.addChild(popup);

        return annElement.toString();
    }
    
    protected String getCoords() {
        // Each entry of the "quads" array is itself an array, rendered with getCommaDelimited, and
        // the pieces are joined by commas with none trailing. If two entries render as 1,2 and
        // 3,4, the result is 1,2,3,4; an empty quads array gives an empty string.
        StringBuffer retVal = new StringBuffer();
        JSArray coordinates = attributes.getJSArrayValue("quads");
        int numCoordinates = coordinates.size();
        for (int count = 0; count < numCoordinates; count++) {
            JSArray coordinate = coordinates.getJSArrayValue(count);
            retVal.append(coordinate.getCommaDelimited());
            if (count + 1 < numCoordinates) {
                retVal.append(",");
            }
        }
        return retVal.toString();
    }
    
    public static String SUBTYPE;
    public static String SUBTYPE_NAME;
    public static String SUBTYPE_ICON;
}
