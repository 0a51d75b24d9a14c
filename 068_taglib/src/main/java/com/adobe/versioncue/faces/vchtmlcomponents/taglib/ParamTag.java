/*
 * Gives its component the tag name "param", derived from this class name, so renaming the class
 * changes it.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class ParamTag extends HtmlReplacementTagBase {
	
}
