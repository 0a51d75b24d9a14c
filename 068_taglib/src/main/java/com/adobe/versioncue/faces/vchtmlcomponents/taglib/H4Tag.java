/*
 * Gives its component the tag name "h4", which is H4Tag with "Tag" removed, lowercased.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class H4Tag extends HtmlReplacementTagBase {
	
}
