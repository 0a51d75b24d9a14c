/*
 * Gives its component the tag name "p", which is PTag with "Tag" removed, lowercased.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class PTag extends HtmlReplacementTagBase {
	
}
