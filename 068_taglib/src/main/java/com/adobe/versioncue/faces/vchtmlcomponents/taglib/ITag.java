/*
 * Gives its component the tag name "i", which is ITag with "Tag" removed, lowercased.
 */
package com.adobe.versioncue.faces.vchtmlcomponents.taglib;

public class ITag  extends HtmlReplacementTagBase {

}
