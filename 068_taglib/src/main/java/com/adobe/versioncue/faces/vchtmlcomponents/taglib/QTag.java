/*
 * Gives its component the tag name "q", which is QTag with "Tag" removed, lowercased.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class QTag extends HtmlReplacementTagBase {
	
}
