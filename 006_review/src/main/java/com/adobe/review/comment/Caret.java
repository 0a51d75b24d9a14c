/*
 * Represents an inserted-text comment and renders it as an XFDF caret element. getXFDFAnnotation
 * starts from the base element built by Comment and adds page, rectangle, colour, opacity and any
 * dates in Acrobat date form. It then nests the contents and a popup child. isReplaceTextComment
 * scans the replies, so a caret paired with a StrikeOut reply is written as a replacement.
 */
package com.adobe.review.comment;

import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.util.ReviewUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Inserted-text (caret) comment.
 */
public class Caret extends Comment
{
	static public String SUBTYPE 	 = "Caret";
	static public String SUBTYPE_NAME = "Inserted Text";
	static public String SUBTYPE_ICON = "C_EditText_Lg_N.gif" ;
	
	public Caret()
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
		return "comment.name.display.caret";
	}
	
	/**
	 * Gives a new caret the caret symbol None, stored in the quoted form that ReviewUtil produces.
	 */
	public void init()
	{
		attributes.setValue("caretSymbol", ReviewUtil.doubleQuoteString("None"));
	}
	
	public String getXFDFAnnotation()
	{
		XMLElement element = getBaseElement("caret");
		element.addAttribute("page", Integer.toString(getPage()));
		element.addAttribute("rect", getRect().getCommaDelimited());
		element.addAttribute("color", getHexColor());
		element.addAttribute("opacity", Double.toString(getOpacity()));
		
		// IT=Replace marks the insertion as one half of a text replacement rather than a plain
		// insertion.
		if (isReplaceTextComment())
			element.addAttribute("IT", "Replace");
		
		AcrobatDateFormat formatter = new AcrobatDateFormat();
		Date modDate = getModificationDate();
		// A null date is left out entirely rather than written as an empty attribute.
		if (modDate != null)
			element.addAttribute("date", formatter.format(modDate));
		Date creationDate = getCreationDate();
		if (creationDate != null)
			element.addAttribute("creationdate", formatter.format(creationDate));
		
		XMLElement contentsRichtext = new XMLElement("contents-richtext");
		contentsRichtext.addCharacters(getContents());
		element.addChild(contentsRichtext);
		
		XMLElement popup = new XMLElement("popup");
		popup.addAttribute("page", Integer.toString(getPage()));
		popup.addAttributeIfDefined("rect", getPopupRect().getCommaDelimited());
		popup.addAttribute("open", isOpen() ? "yes" : "no");
		element.addChild(popup);
		
		return element.toString();
	}
	
	/**
	 * Stops at the first StrikeOut reply found and ignores other reply kinds, so an empty reply
	 * list gives false.
	 */
	public boolean isReplaceTextComment()
	{
		// Return true if this Caret has a StrikeOut reply.
		ArrayList replyList = getReplies();
		Iterator i = replyList.iterator();
		while (i.hasNext())
		{
			Comment reply = (Comment) i.next();
			if (reply instanceof StrikeOut)
				return true;
		}
		return false;
	}
}
