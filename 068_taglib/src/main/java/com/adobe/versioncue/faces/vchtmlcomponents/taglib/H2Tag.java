/*
 * Gives its component the tag name "h2", which is H2Tag with "Tag" removed, lowercased.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class H2Tag extends HtmlReplacementTagBase {
	
}
