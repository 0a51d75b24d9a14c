/*
 * NativeLeaf holding an Integer, passed to the visitor as a native object.
 */
package com.adobe.versioncue.soap.base.leafs;

public class NativeIntegerLeaf extends NativeLeaf<Integer> {
    public NativeIntegerLeaf(Integer value) {
        super(value);
    }
}
