/*
 * Models a cross-out text markup comment and writes it as an XFDF strikeout element. The element
 * carries the page, rectangle, flattened quad coordinates from getCoords, color and opacity. After
 * these come optional dates, rich-text contents, and a popup child holding the page, the rect when
 * defined, and the open flag.
 */
package com.adobe.review.comment;

import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.javascript.JSArray;

import java.util.Date;

/**
 * The Strikeout annotation class.
 */

public class StrikeOut extends Comment {
	public static String SUBTYPE = "StrikeOut";
	public static String SUBTYPE_NAME = "Cross-Out";
	public static String SUBTYPE_ICON = "C_StrikethruTextTool_Lg_N.gif";

	/**
	 * @see com.adobe.review.comment.Comment#getSubtype()
	 */
	public String getSubtype() {
		return SUBTYPE;
	}

	/**
	 * @see com.adobe.review.comment.Comment#getSubtypeName()
	 */
	public String getSubtypeName() {
		return SUBTYPE_NAME;
	}

	/**
	 * @see com.adobe.review.comment.Comment#getIcon()
	 */
	public String getIcon() {
		return SUBTYPE_ICON;
	}

	/**
	 * @see com.adobe.review.comment.Comment#getSubtypeResourceBundleKey()
	 */
	public String getSubtypeResourceBundleKey() {
		return "comment.name.display.strike.out";
	}

	/**
	 * @see com.adobe.review.comment.Comment#getXFDFAnnotation()
	 */
	public String getXFDFAnnotation() {
		XMLElement element = getBaseElement ("strikeout");

		// Page
		element.addAttribute ("page", Integer.toString(getPage()));

		// Rectangle
		element.addAttribute ("rect", getRect().getCommaDelimited());

		// Coordinates
		element.addAttribute ("coords", getCoords ());

		// Color
		element.addAttribute ("color", getHexColor ());

		// Opacity
		element.addAttribute ("opacity", Double.toString (getOpacity ()));

		// Modification date
		AcrobatDateFormat formatter = new AcrobatDateFormat ();
		// One formatter serves both dates, and either date attribute is skipped when its value is
		// null.
		Date modDate = getModificationDate ();
		if (modDate != null)
			element.addAttribute ("date", formatter.format (modDate));

		// Creation date
		Date creationDate = getCreationDate ();
		if (creationDate != null)
			element.addAttribute ("creationdate", formatter.format (creationDate));

		// Contents
		XMLElement contentsRichtext = new XMLElement ("contents-richtext");
		contentsRichtext.addCharacters (getContents ());
		element.addChild (contentsRichtext);

		// Popup attributes
		XMLElement popup = new XMLElement ("popup");
		popup.addAttribute("page", Integer.toString(getPage()));
		popup.addAttributeIfDefined("rect", getPopupRect().getCommaDelimited());
		popup.addAttribute ("open", isOpen () ? "yes" : "no");
		element.addChild (popup);

		// Serializes the finished element tree into the returned XFDF text.
		return element.toString ();
	}

	/**
	 * Joins the comma-delimited form of every entry in the "quads" array with commas. Entries
	 * [a,b,...] and [c,d,...] become "a,b,...,c,d,...", and no entries give an empty string. Each
	 * entry must itself be an array, since getJSArrayValue(count) reads it as one.
	 */
	protected String getCoords () {
		StringBuffer retVal = new StringBuffer ();
		JSArray coords = attributes.getJSArrayValue ("quads");
		JSArray coord;
		int numCoordinates = coords.size();
		for (int count = 0; count < numCoordinates; count++) {
			coord = coords.getJSArrayValue(count);
			retVal.append (coord.getCommaDelimited());

			// Appends a comma after every entry except the last.
			if (count+1 < numCoordinates) retVal.append (",");
		}
		return retVal.toString();
	}
}
