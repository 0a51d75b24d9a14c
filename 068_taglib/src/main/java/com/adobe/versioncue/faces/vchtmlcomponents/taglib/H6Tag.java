/*
 * Gives its component the tag name "h6", which is H6Tag with "Tag" removed, lowercased.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class H6Tag extends HtmlReplacementTagBase {
	
}
