/*
 * Gives its component the tag name "a", which is the class name ATag with "Tag" removed,
 * lowercased.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class ATag extends HtmlReplacementTagBase {

}
