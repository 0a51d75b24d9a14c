/*
 * Gives its component the tag name "blockquote", derived from this class name, so renaming the
 * class changes it.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class BlockquoteTag extends HtmlReplacementTagBase {

}
