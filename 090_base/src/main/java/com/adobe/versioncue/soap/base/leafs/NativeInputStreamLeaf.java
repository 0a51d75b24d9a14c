/*
 * NativeLeaf holding an InputStream, passed to the visitor as a native object.
 */
package com.adobe.versioncue.soap.base.leafs;

import java.io.InputStream;

public class NativeInputStreamLeaf extends NativeLeaf<InputStream> {
    public NativeInputStreamLeaf(InputStream value) {
        super(value);
    }
}
