/*
 * NativeLeaf holding a byte array, passed to the visitor as a native object.
 */
package com.adobe.versioncue.soap.base.leafs;

public class NativeByteArrayLeaf extends NativeLeaf<byte[]> {
    public NativeByteArrayLeaf(byte[] value) {
        super(value);
    }
}
