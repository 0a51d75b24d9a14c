package com.adobe.review.comment;

import com.adobe.review.comment.util.Appearance;
import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.javascript.JSHash;
import com.adobe.review.util.ReviewUtil;

import java.util.Date;

/**
 * The Stamp annotation class.
 */

public class Stamp extends Comment {
	public static String SUBTYPE = "Stamp";
	public static String SUBTYPE_NAME = "Stamp";
	public static String SUBTYPE_ICON = "C_Stamp_Lg_N.gif";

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
		return "comment.name.display.stamp";
	}

	/**
	 * @see com.adobe.review.comment.Comment#getXFDFAnnotation()
	 */
	public String getXFDFAnnotation() {
		XMLElement element = getBaseElement ("stamp");

		// Page
		element.addAttribute ("page", Integer.toString(getPage()));

		// Rotation
		element.addAttribute ("rotation", Integer.toString (getRotation ()));

		// Rectangle
		element.addAttribute ("rect", getRect().getCommaDelimited());

		// Color
		element.addAttribute ("color", getHexColor ());

		// Attachment icon
		element.addAttribute ("icon", getAttachmentIcon ());

		// Opacity
		element.addAttribute ("opacity", Double.toString (getOpacity ()));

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

		// Appearance data
		byte[] appearanceData = getAttachment ();
		// Appearance data is added only when attachment bytes exist; otherwise the stamp has no
		// appearance child.
		if (appearanceData != null) {
			Appearance data = Appearance.createFromBinaryData (appearanceData);
			element.addChild (data.getXFDFElement ());
		}

		return element.toString ();
	}

	/**
	 * init seeds AP from getAttachmentIcon. On a new stamp, with noteIcon and AP unset, that value
	 * is "#DApproved".
	 */
	public void init () {
		// Set the AP as a sane default.
		attributes.setValue ("AP",
							 ReviewUtil.doubleQuoteString (getAttachmentIcon ()));

		// Set the APCosObj to a sane default.
		attributes.setValue ("APCosObj", new JSHash ());

		// Set the contents value to the default
		attributes.setValue ("contents", "\"\"");
	}

	/**
	 * Get the attachment icon to be displayed for this annotation. Note that
	 * this is not the same as the <i>Icon</i> returned by
	 * <code>getIcon()</code>. The <i>Icon</i> returned by <code>getIcon()</code>
	 * is the icon that appears in Acrobat's UI in all parts of the product
	 * where annotations are displayed. This <i>attachment icon</i> on the other
	 * hand is the one that appears on the PDF only.
	 */
	public String getAttachmentIcon () {
		// The lookup order is noteIcon, then AP, then "#DApproved"; a blank value counts as
		// missing at each step. Both values are cast to String.
		String ap = ReviewUtil.unquoteString ((String)attributes.getValue ("noteIcon"));
		if ((ap == null) || (ap.trim ().equals (""))) {
			ap = ReviewUtil.unquoteString ((String)attributes.getValue ("AP"));
		}

		if ((ap == null) || (ap.trim ().equals (""))) ap = "#DApproved";

		return ap;
	}
}
