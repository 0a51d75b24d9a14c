/*
 * NativeLeaf holding a Boolean, passed to the visitor as a native object.
 */
package com.adobe.versioncue.soap.base.leafs;

public class NativeBooleanLeaf extends NativeLeaf<Boolean> {
    public NativeBooleanLeaf(Boolean value) {
        super(value);
    }
}
