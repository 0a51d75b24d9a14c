/*
 * Models a file-attachment annotation. The attachment bytes come from the base class, and the file
 * name comes either from Comment.create, when an HWAnnotation is parsed, or from a caller through
 * setFilename. getXFDFAnnotation builds on getBaseElement and adds placement, style, dates,
 * contents and the attachment data.
 */
package com.adobe.review.comment;

import com.adobe.review.comment.util.AttachmentData;
import com.adobe.review.comment.util.Rectangle;
import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.util.ReviewUtil;

import java.util.Date;

public class FileAttachment extends Comment {

    public static String SUBTYPE = FILEATTACHMENT;
    public static String SUBTYPE_NAME = "File Attachment";
    public static String SUBTYPE_ICON = "C_Attach_Lg_N.gif";
    
    /**
     * Not stored among the attributes, so getSource leaves it out.
     */
    protected String filename = null;
    
    public String getSubtype() {
        return SUBTYPE;
    }
    public String getSubtypeName() {
        return SUBTYPE_NAME;
    }
    
    public String getIcon() {
        return(SUBTYPE_ICON);
    }
    
    public String getSubtypeResourceBundleKey() {
        return("comment.name.display.file.attachment");
    }

    /**
     * Yellow is used when no stroke color can be read. When attachment bytes exist, a child
     * element is built from them together with the file name, and the "file" attribute takes the
     * name that object reports.
     */
    public String getXFDFAnnotation() {
        XMLElement element = this.getBaseElement("fileattachment");
        
        element.addAttribute("page", Integer.toString(this.getPage()));
        element.addAttribute("color", this.getHexColor());
        element.addAttribute("icon", this.getAttachmentIcon());
        element.addAttribute("opacity", Double.toString(this.getOpacity()));
        Rectangle rect = this.getRect();
        if (rect != null) {
            // Calls getRect a second time; each call may build a new Rectangle.
            element.addAttribute("rect", this.getRect().getCommaDelimited());
        }
        // A single formatter is shared by both dates.
        AcrobatDateFormat formatter = new AcrobatDateFormat();
        Date modDate = this.getModificationDate();
        if (modDate != null) {
        	element.addAttribute("date", formatter.format(modDate));
        }
        Date creationDate = this.getCreationDate();
        if (creationDate != null) {
        	element.addAttribute("creationdate", formatter.format(creationDate));
        }
        
        XMLElement contentsRichtext = new XMLElement("contents-richtext");
        contentsRichtext.addCharacters(this.getContents());
        element.addChild(contentsRichtext);
        
        byte[] attachmentData = this.getAttachment();
        if (attachmentData != null) {
            AttachmentData data = AttachmentData.createFromBinaryData(attachmentData);
            data.setFilename(this.getFilename());
            element.addChild(data.getXFDFElement());
            element.addAttribute("file", data.getFilename());
        }
        
        return(element.toString());
    }
    
    /**
     * A missing or blank "attachIcon" falls back to "Paperclip".
     */
    public String getAttachmentIcon() {
    	String icon = ReviewUtil.unquoteString((String) attributes.getValue("attachIcon"));
    	if (icon == null || icon.trim().equals("")) {
    		// Default icon is paperclip
    		icon = "Paperclip";
    	}
    	return(icon);
    }
    
    public void setFilename(String filename) {
        this.filename = filename;
    }
    public String getFilename() {
        return(this.filename);
    }
}
