/*
 * NativeLeaf holding a Double, passed to the visitor as a native object.
 */
package com.adobe.versioncue.soap.base.leafs;

public class NativeDoubleLeaf extends NativeLeaf<Double> {
    public NativeDoubleLeaf(Double value) {
        super(value);
    }
}
