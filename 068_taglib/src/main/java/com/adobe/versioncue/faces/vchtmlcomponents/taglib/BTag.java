/*
 * Gives its component the tag name "b", which is BTag with "Tag" removed, lowercased.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class BTag extends HtmlReplacementTagBase {

}
