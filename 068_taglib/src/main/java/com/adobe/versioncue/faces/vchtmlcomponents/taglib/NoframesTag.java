/*
 * Gives its component the tag name "noframes", derived from this class name, so renaming the class
 * changes it.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class NoframesTag extends HtmlReplacementTagBase {
	
}
