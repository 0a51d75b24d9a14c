/*
 * NativeLeaf holding a String, passed to the visitor as a native object.
 */
package com.adobe.versioncue.soap.base.leafs;

public class NativeStringLeaf extends NativeLeaf<String> {
    public NativeStringLeaf(String value) {
        super(value);
    }
}
