package com.adobe.review.comment;

import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.javascript.JSArray;
import com.adobe.review.util.Color;
import com.adobe.review.util.ReviewUtil;

import java.util.Date;

/**
 * The Square annotation class.
 */

public class Square extends Comment {
	public static String SUBTYPE = "Square";
	public static String SUBTYPE_NAME = "Rectangle";
	public static String SUBTYPE_ICON = "C_Rectangle_Lg_N.gif";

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
		return "comment.name.display.square";
	}

	/**
	 * @see com.adobe.review.comment.Comment#getXFDFAnnotation()
	 */
	public String getXFDFAnnotation() {
		XMLElement element = getBaseElement ("square");

		// Page
		element.addAttribute ("page", Integer.toString(getPage()));

		// Rectangle
		element.addAttribute ("rect", getRect().getCommaDelimited());

		// Color
		element.addAttribute ("color", getHexColor ());

		// Opacity
		element.addAttribute ("opacity", Double.toString (getOpacity ()));

		// Cloudy
		if (isCloudy ())
			element.addAttribute ("style", "cloudy");

		// Interior color
		Color interiorColor = getInteriorColor ();
		if (interiorColor != null)
			element.addAttribute ("interior-color", interiorColor.getHexColorString ());

		// Cloud intensity
		int intensity = getBorderEffectIntensity ();
		// -1 means the attribute is absent or unparsable, so "intensity" is left out; a stored -1
		// is dropped as well.
		if (intensity != -1)
			element.addAttribute ("intensity", Integer.toString (intensity));

		// Modification date
		AcrobatDateFormat formatter = new AcrobatDateFormat ();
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

		// Line dashing
		JSArray dashes = getDashes ();
		// This runs after the cloudy step, so a square that is both cloudy and dashed keeps
		// the "cloudy" style.
		if (dashes != null) {
			element.addAttribute ("dashes", dashes.getCommaDelimited ());
			if (!isCloudy ())
				element.addAttribute ("style", "dash");
		}

		// Line width
		double width = getWidth ();
		// 1.0 is getWidth's default, so only a non-default width is written.
		if (width != 1.0)
			element.addAttribute ("width", Double.toString (width));

		// Popup attributes
		XMLElement popup = new XMLElement ("popup");
		popup.addAttribute("page", Integer.toString(getPage()));
		popup.addAttributeIfDefined("rect", getPopupRect().getCommaDelimited());
		popup.addAttribute ("open", isOpen () ? "yes" : "no");
		element.addChild (popup);

		return element.toString ();
	}

	/**
	 * Returns the dash array. Return <i>null</i> if the annotation is not
	 * dashed.
	 */
	protected JSArray getDashes () {
		JSArray dashes = attributes.getJSArrayValue ("dash");
		// An empty dash array means a solid border, so callers receive null.
		if (dashes.size () == 0) return null;
		return dashes;
	}

	/**
	 * Returns the width in points.
	 */
	public double getWidth () {
		// A Number is used directly and a String is parsed. Any other type fails the cast inside
		// the try and gives 1, like an unparsable string.
		Object widthObj = attributes.getValue ("width");
		if (widthObj == null)
			return 1;
		else if (widthObj instanceof Number)
			return ((Number)widthObj).doubleValue ();
		else {
			try {
				return Double.parseDouble ((String)widthObj);
			} catch (Exception e) {
				return 1;
			}
		}
	}

	/**
	 * Return the interior color.
	 */
	public Color getInteriorColor () {
		JSArray jsArray = attributes.getJSArrayValue ("fillColor");
		try {
			// Any failure while building the Color gives null, so no interior color is written.
			return new Color (jsArray);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns true if the border effect style of the annotation is cloudy.
	 */
	public boolean isCloudy () {
		Object styleObj = attributes.getValue ("borderEffectStyle");
		if (styleObj == null)
			return false;
		String borderEffectStyle = ReviewUtil.unquoteString ((String)styleObj);
		// The stored value may be quoted; only "C", in either case, counts as cloudy once it is
		// unquoted and trimmed.
		return borderEffectStyle.trim ().equalsIgnoreCase ("C");
	}

	/**
	 * Returns the border effect intensity. Returns -1 if the attribute is not
	 * defined for this annotation.
	 */
	public int getBorderEffectIntensity () {
		// A Number is truncated by intValue. A non-String value or an unparsable string gives -1,
		// the same as a missing attribute.
		Object intensityObj = attributes.getValue ("borderEffectIntensity");
		if (intensityObj == null)
			return -1;
		else if (intensityObj instanceof Number)
			return ((Number)intensityObj).intValue ();
		else {
			try {
				return Integer.parseInt ((String)intensityObj);
			} catch (Exception e) {
				return -1;
			}
		}
	}
}
