/*
 * Describes the popup comment type. It reports subtype "Popup", the display name "Comment", a
 * note-tool icon and its resource bundle key, but it cannot be serialized because its XFDF export
 * always fails.
 */
package com.adobe.review.comment;

public class Popup extends Comment {
	public static String SUBTYPE = "Popup";
	public static String SUBTYPE_NAME = "Comment";
	public static String SUBTYPE_ICON = "C_NoteTool_Md_N.gif";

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
		return "comment.name.display.popup";
	}

	/**
	 * @see com.adobe.review.comment.Comment#getXFDFAnnotation()
	 */
	public String getXFDFAnnotation() {
		// Fails on every call. The message uses the runtime class name, so a subclass would report
		// its own name.
		throw new RuntimeException(getClass().getName() + ".getXFDFAnnotation() is not implemented");
	}
}
