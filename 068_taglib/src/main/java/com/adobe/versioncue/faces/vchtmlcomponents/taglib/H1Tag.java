/*
 * Gives its component the tag name "h1", which is H1Tag with "Tag" removed, lowercased.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class H1Tag extends HtmlReplacementTagBase {
	
}
