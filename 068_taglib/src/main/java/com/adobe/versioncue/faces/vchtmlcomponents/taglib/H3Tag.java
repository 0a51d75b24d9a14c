/*
 * Gives its component the tag name "h3", which is H3Tag with "Tag" removed, lowercased.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class H3Tag extends HtmlReplacementTagBase {
	
}
