/*
 * Gives its component the tag name "h5", which is H5Tag with "Tag" removed, lowercased.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class H5Tag extends HtmlReplacementTagBase {
	
}
