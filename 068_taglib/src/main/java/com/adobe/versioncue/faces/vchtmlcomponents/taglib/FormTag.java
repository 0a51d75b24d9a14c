/*
 * Gives its component the tag name "form", derived from this class name, so renaming the class
 * changes it.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class FormTag extends HtmlReplacementTagBase {

}
