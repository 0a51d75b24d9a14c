/*
 * NativeLeaf holding a Float, passed to the visitor as a native object.
 */
package com.adobe.versioncue.soap.base.leafs;

public class NativeFloatLeaf extends NativeLeaf<Float> {
    public NativeFloatLeaf(Float value) {
        super(value);
    }
}
