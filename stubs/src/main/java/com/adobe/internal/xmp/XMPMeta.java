/*
 * Stand-in for the XMP toolkit's XMPMeta (com.adobe.internal.xmp), which no registry serves:
 * the properties of a parsed XMP packet.
 */
package com.adobe.internal.xmp;

import com.adobe.internal.xmp.options.IteratorOptions;

public interface XMPMeta {

	/**
	 * Iterates over the properties depth-first, in document order. Each item is an
	 * {@link com.adobe.internal.xmp.properties.XMPPropertyInfo}.
	 */
	public XMPIterator iterator(IteratorOptions options) throws XMPException;

}
