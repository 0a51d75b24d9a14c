/*
 * Generic base for leaves that carry one plain Java value, stored as given. Every subclass goes to
 * the visitor's single convertNativeObject, which reads the value through getNativeObject.
 * getStatus always returns null.
 */
package com.adobe.versioncue.soap.base.leafs;

import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class NativeLeaf<T> implements ISoapLeaf {
    public NativeLeaf(T value) {
        this.value = value;
    }

    public SoapStatus getStatus() {
        return null;
    }

    public T getNativeObject() {
        return this.value;
    }

    public Object accept(final IProgressMonitor monitor, final ISoapVisitor visitor) {
        return visitor.convertNativeObject(monitor, this);
    }

    private final T value;
}
