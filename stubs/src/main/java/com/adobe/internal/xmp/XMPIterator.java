/*
 * Stand-in for the XMP toolkit's XMPIterator (com.adobe.internal.xmp), which no registry serves.
 */
package com.adobe.internal.xmp;

import java.util.Iterator;

/**
 * Iterates over XMPPropertyInfo items; remove is not supported.
 */
public interface XMPIterator extends Iterator {
}
