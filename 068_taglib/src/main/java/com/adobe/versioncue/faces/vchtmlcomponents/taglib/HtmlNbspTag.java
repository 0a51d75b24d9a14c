package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

/**
 * <p>This tag writes out a <code>&nbsp;</code> entity in the page.</p>
 *
 * This tag has no attributes.
 */
public class HtmlNbspTag extends HtmlEntityTag {
	
	public HtmlNbspTag() {
		super();
		// Set at construction, so the tag needs no attributes and writes "&nbsp;".
		setValue("nbsp");
	}
}
