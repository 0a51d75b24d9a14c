/*
 * Gives its component the tag name "s", which is STag with "Tag" removed, lowercased.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class STag extends HtmlReplacementTagBase {
	
}
