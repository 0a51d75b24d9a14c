/*
 * NativeLeaf holding a Date, passed to the visitor as a native object.
 */
package com.adobe.versioncue.soap.base.leafs;

import java.util.Date;

public class NativeDateLeaf extends NativeLeaf<Date> {
    public NativeDateLeaf(Date value) {
        super(value);
    }
}
