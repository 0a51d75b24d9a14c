/*
 * NativeLeaf holding a Long, passed to the visitor as a native object.
 */
package com.adobe.versioncue.soap.base.leafs;

public class NativeLongLeaf extends NativeLeaf<Long> {
    public NativeLongLeaf(Long value) {
        super(value);
    }
}
