/*
 * Stand-in for the XMP toolkit's XMPPropertyInfo (com.adobe.internal.xmp.properties), which no
 * registry serves: one property met by an XMPIterator.
 */
package com.adobe.internal.xmp.properties;

public interface XMPPropertyInfo {

	/**
	 * The property's path: "prefix:name" steps separated by '/', array items as "[n]" (from 1),
	 * qualifiers as "?prefix:name", e.g. "dc:creator[1]" or "xapMM:DerivedFrom/stRef:instanceID".
	 */
	public String getPath();

	/**
	 * The simple value as a String, or null for arrays and structs.
	 */
	public Object getValue();

}
