/*
 * Models a jagged-underline text markup comment and serializes it as an XFDF squiggly element. The
 * element carries page, bounds, quad coordinates, color, opacity, optional dates, rich-text
 * contents and a popup child. getCoords flattens the "quads" attribute into the single coords
 * string.
 */
package com.adobe.review.comment;

import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.javascript.JSArray;

import java.util.Date;

/**
 * The Squiggly annotation class.
 */

public class Squiggly extends Comment {
	public static String SUBTYPE = "Squiggly";
	public static String SUBTYPE_NAME = "Jagged Underline";
	public static String SUBTYPE_ICON = "C_Underline_Lg_N.gif";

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
		return "comment.name.display.squiggly";
	}

	/**
	 * @see com.adobe.review.comment.Comment#getXFDFAnnotation()
	 */
	public String getXFDFAnnotation() {
		XMLElement element = getBaseElement ("squiggly");

		// Page
		element.addAttribute("page", Integer.toString(getPage()));

		// Rectangle
		element.addAttribute("rect", getRect().getCommaDelimited());

		// Coordinates
		element.addAttribute("coords", getCoords ());

		// Color
		element.addAttribute ("color", getHexColor ());

		// Opacity
		element.addAttribute ("opacity", Double.toString (getOpacity ()));

		// Modification date
		AcrobatDateFormat formatter = new AcrobatDateFormat ();
		Date modDate = getModificationDate ();
		// Dates are optional: a null modification or creation date leaves that attribute out.
		if (modDate != null) {
			String dateString = formatter.format (modDate);
			element.addAttribute ("date", dateString);
		}

		// Creation date
		Date creationDate = getCreationDate ();
		if (creationDate != null) {
			String dateString = formatter.format (creationDate);
			element.addAttribute ("creationdate", dateString);
		}

		// Contents
		XMLElement contentsRichtext = new XMLElement ("contents-richtext");
		contentsRichtext.addCharacters (getContents ());
		element.addChild (contentsRichtext);

		// Popup attributes
		XMLElement popup = new XMLElement ("popup");
		popup.addAttribute("page", Integer.toString(getPage()));
		// The popup rect goes through addAttributeIfDefined, so an undefined popup rectangle can
		// be left out while page and open state are always written.
		popup.addAttributeIfDefined("rect", getPopupRect().getCommaDelimited());
		popup.addAttribute ("open", isOpen () ? "yes" : "no");
		element.addChild (popup);

		return element.toString ();
	}

	/**
	 * Each entry of "quads" is itself an array. Its numbers are comma-joined, and the entries are
	 * joined with commas too, giving one flat list. For [[1,2,3,4],[5,6,7,8]] the result is
	 * "1,2,3,4,5,6,7,8", and an empty quads array gives an empty string.
	 */
	protected String getCoords () {
		StringBuffer retVal = new StringBuffer ();
		JSArray coords = attributes.getJSArrayValue ("quads");
		JSArray coord;
		int numCoordinates = coords.size();
		for (int count = 0; count < numCoordinates; count++) {
			coord = coords.getJSArrayValue(count);
			retVal.append(coord.getCommaDelimited());

			// The separator goes only between entries, so the list ends without a trailing comma.
			if (count+1 < numCoordinates) retVal.append(",");
		}
		return retVal.toString();
	}
}
