/*
 * Gives its component the tag name "legend", derived from this class name, so renaming the class
 * changes it.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class LegendTag extends HtmlReplacementTagBase {

}
