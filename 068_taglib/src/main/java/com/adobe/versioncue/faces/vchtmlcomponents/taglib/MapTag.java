/*
 * Gives its component the tag name "map", derived from this class name, so renaming the class
 * changes it.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class MapTag extends HtmlReplacementTagBase {
	
}
