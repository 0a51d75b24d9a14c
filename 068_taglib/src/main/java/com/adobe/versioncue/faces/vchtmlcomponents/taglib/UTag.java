/*
 * Gives its component the tag name "u", which is UTag with "Tag" removed, lowercased.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class UTag extends HtmlReplacementTagBase {
	
}
