/*
 * NativeLeaf holding a Binary value, handed to the visitor's native-object conversion.
 */
package com.adobe.versioncue.soap.base.leafs;

import com.adobe.versioncue.soapdime.defaultserializer.Binary;

public class NativeBinaryLeaf extends NativeLeaf<Binary> {
    public NativeBinaryLeaf(Binary value) {
        super(value);
    }
}
