package com.adobe.review.comment;

import com.adobe.review.comment.util.Point;
import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.javascript.JSArray;
import com.adobe.review.util.Color;
import com.adobe.review.util.ReviewUtil;

import java.util.Date;

/**
 * The Polygon annotation class.
 */

public class Polygon extends Comment {
	/**
	 * Class constants are public and non-final, so any code can reassign them and change every
	 * Polygon's reported subtype.
	 */
	public static String SUBTYPE = "Polygon";
	public static String SUBTYPE_NAME = "Polygon";
	public static String SUBTYPE_ICON = "C_Polygon_Lg_N.gif";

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
	 */	public String getSubtypeResourceBundleKey() {
		return "comment.name.display.polygon";
	}

	/**
	 * @see com.adobe.review.comment.Comment#getXFDFAnnotation()
	 */
	public String getXFDFAnnotation() {
		XMLElement element = getBaseElement ("polygon");

		// Page
		element.addAttribute ("page", Integer.toString(getPage()));

	// Rectangle
		if (getRect () != null)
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
		// -1 means the attribute is absent or unparsable, so the "intensity" attribute is left
		// out; a stored value of -1 is dropped the same way.
		if (intensity != -1)
			element.addAttribute ("intensity", Integer.toString (intensity));

		// Line dashing
		JSArray dashes = getDashes ();
		// This runs after the cloudy step, so a polygon that is both cloudy and dashed keeps
		// the "cloudy" style.
		if (dashes != null) {
			element.addAttribute ("dashes", dashes.getCommaDelimited ());
			if (!isCloudy ())
				element.addAttribute ("style", "dash");
		}

		// Line width
		double width = getWidth ();
		// 1.0 is the width getWidth falls back to, so only a non-default width is written out.
		if (width != 1.0)
			element.addAttribute ("width", Double.toString (width));

		// Modification date
		AcrobatDateFormat formatter = new AcrobatDateFormat ();
		Date modDate = getModificationDate ();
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
		popup.addAttributeIfDefined("rect", getPopupRect().getCommaDelimited());
		popup.addAttribute ("open", isOpen () ? "yes" : "no");
		element.addChild (popup);

		// Vertices
		XMLElement vertices = new XMLElement ("vertices");
		// Each vertex is written as one point; see verticesToString for the separators.
		JSArray vertexArray = getVertices ();
		vertices.addCharacters (verticesToString (vertexArray));
		element.addChild (vertices);

		return element.toString ();
	}

	/**
	 * Get the vertices of the polygon
	 */
	public JSArray getVertices () {
		return attributes.getJSArrayValue ("vertices");
	}

	/**
	 * Each entry of vertices must itself be a JSArray of coordinates. Points are joined by ";"
	 * with no trailing separator, so two points give "p1;p2" and an empty array gives "".
	 */
	protected String verticesToString (JSArray vertices) {
		StringBuffer retVal = new StringBuffer ();
		Point point;
		JSArray pointCoords;
		int numPoints = vertices.size();
		for (int count = 0; count < numPoints; count++) {
			pointCoords = vertices.getJSArrayValue(count);
			point = new Point (pointCoords);
			retVal.append(point.getCommaDelimited ());

			if (count+1 < numPoints) retVal.append(";");
		}
		return retVal.toString();
	}


	/**
	 * Returns true if the border effect style of the annotation is cloudy.
	 */
	public boolean isCloudy () {
		Object styleObj = attributes.getValue ("borderEffectStyle");
		if (styleObj == null)
			return false;
		String borderEffectStyle = ReviewUtil.unquoteString ((String)styleObj);
		// The stored value may be quoted, so it is unquoted and trimmed first; only "C", in either
		// case, counts as cloudy.
		return borderEffectStyle.trim ().equalsIgnoreCase ("C");
	}

	/**
	 * Returns the width in points.
	 */
	public double getWidth () {
		// A Number is used as is, and a String is parsed. Anything else fails the cast inside the
		// try and, like an unparsable string, yields the default of 1.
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
	 * Returns the border effect intensity. Returns -1 if the attribute is not
	 * defined for this annotation.
	 */
	public int getBorderEffectIntensity () {
		// A Number is truncated by intValue, so 2.9 gives 2. A non-String value or an unparsable
		// string gives -1, just as a missing one does.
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

	/**
	 * Return the interior color.
	 */
	public Color getInteriorColor () {
		JSArray jsArray = attributes.getJSArrayValue ("fillColor");
		try {
			// Any failure while building the Color gives null, and null means no interior color is
			// written.
			return new Color (jsArray);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns the dash array. Return <i>null</i> if the annotation is not
	 * dashed.
	 */
	protected JSArray getDashes () {
		JSArray dashes = attributes.getJSArrayValue ("dash");
		// An empty dash array means a solid line, so callers receive null.
		if (dashes.size () == 0) return null;
		return dashes;
	}
}
