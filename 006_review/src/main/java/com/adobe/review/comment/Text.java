/*
 * Defines the note comment subtype, whose display name and icon switch to reply variants whenever
 * an in-reply-to id is set. getXFDFAnnotation renders getXFDFElement as a string. That element is
 * a "text" element carrying page, color, icon, opacity, rectangle and any dates, with a
 * contents-richtext child and a popup child. A comment with no bounding rectangle cannot be
 * serialized and raises InvalidCommentException.
 */
package com.adobe.review.comment;

import com.adobe.review.comment.util.Rectangle;
import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.exception.InvalidCommentException;
import com.adobe.review.util.ReviewUtil;

import java.util.Date;

public class Text extends Comment {
    static {
        // These assignments fill the static fields declared at the bottom of the class. Those
        // declarations carry no initializer, so the values set here survive class initialization;
        // adding an initializer there would overwrite them.
        SUBTYPE = "Text";
        SUBTYPE_NAME = "Note";
        SUBTYPE_ICON = "C_NoteTool_Lg_N.gif";
        SUBTYPE_NAME_REPLY = "Reply";
        SUBTYPE_ICON_REPLY = "C_NoteTool_Reply_Md_N.gif";
    }
    
    public String getSubtype() {
        return SUBTYPE;
    }
    
    public String getSubtypeName() {
        // A non-null reply target marks this note as a reply, so it gets the reply name here and
        // the reply icon in getIcon.
        if (getInReplyToId() == null){
            return SUBTYPE_NAME;
        }
        return SUBTYPE_NAME_REPLY;
    }
    
    public String getIcon() {
        if (getInReplyToId() == null){
            return SUBTYPE_ICON;
        }
        return SUBTYPE_ICON_REPLY;
    }
    
    public String getSubtypeResourceBundleKey() {
        return "comment.name.display.text";
    }
    
    public String getNoteIcon() {
        String noteIcon = (String)attributes.getValue("noteIcon");
        if (noteIcon == null) {
            return null;
        }
        // Quotes are stripped first, and a value that is blank after trimming becomes "Note"; for
        // example, if unquoting leaves "  ", the result is "Note". A non-blank value is returned
        // untrimmed, and an absent attribute gives null.
        noteIcon = ReviewUtil.unquoteString(noteIcon);
        String val = noteIcon.trim();
        if (val.equals("")){
            noteIcon = "Note";
        }
        return noteIcon;
    }
    
    /**
     * Formats the comment into an XFDF annotation element.
     * @return  a String holding the XFDF representation of the comment
     */
    public String getXFDFAnnotation() throws InvalidCommentException {
        XMLElement retVal = getXFDFElement();
        if (retVal == null) {
            return null;
        }
        return retVal.toString();
    }
    
    protected XMLElement getXFDFElement() throws InvalidCommentException {
        // Page, color, icon and opacity are added before the rectangle check, but a missing
        // rectangle discards the whole element through the exception below.
        XMLElement retVal = getBaseElement("text");
        retVal.addAttribute("page", Integer.toString(getPage()));
        retVal.addAttribute("color",  getHexColor());
        retVal.addAttributeIfDefined("icon", getNoteIcon());
        retVal.addAttribute("opacity", Double.toString(getOpacity()));
        Rectangle rect = getRect();
        if (rect != null) {
            retVal.addAttribute("rect", getRect().getCommaDelimited());
            // One formatter serves both dates, and each date is written only when present, so the
            // element may carry either, both or neither.
            AcrobatDateFormat formatter = new AcrobatDateFormat();
            Date modificationDate = getModificationDate();
            if(modificationDate != null) {
                String date = formatter.format(modificationDate);
                retVal.addAttribute("date", date);
            }      
            
            Date creationDate = getCreationDate();
            if(creationDate != null){
                String creationDateStr =formatter.format(creationDate);
                retVal.addAttribute("creationdate", creationDateStr);
            }      

            // handle contents-richtext
            XMLElement contentsElement = new XMLElement("contents-richtext");
            contentsElement.addCharacters(getContents());
            retVal.addChild(contentsElement);
            
            // add the popup to the annotation element
            XMLElement popup = new XMLElement("popup");
            popup.addAttribute("page", Integer.toString(getPage()));
            popup.addAttributeIfDefined("rect",getPopupRect().getCommaDelimited());
            popup.addAttribute("open", isOpen() ? "yes" : "no");
            retVal.addChild(popup);
        } else {
            throw new InvalidCommentException("Comment of type Text must have a bounding rectangle defined");
        }
        return retVal;
    }

    public static String SUBTYPE;
    public static String SUBTYPE_NAME;
    public static String SUBTYPE_ICON;

    public static String SUBTYPE_NAME_REPLY;
    public static String SUBTYPE_ICON_REPLY;

}
