/*
 * Leaf that wraps an ISoapObject2 together with its SoapStatus. Its accept hands the leaf itself
 * to the visitor's convertExternal, which reads both values through the getters. The constructor
 * stores them without checks, so either one may be null.
 */
package com.adobe.versioncue.soap.base.leafs;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class ExternalLeaf implements ISoapLeaf {
    private final ISoapObject2 externalObject;
    private final SoapStatus status;

    public ExternalLeaf(final ISoapObject2 externalObject, final SoapStatus status) {
        super();
        this.externalObject = externalObject;
        this.status = status;
    }

    public Object accept(final IProgressMonitor monitor, final ISoapVisitor visitor) {
        return visitor.convertExternal(monitor, this);
    }

    public SoapStatus getStatus() {
        return status;
    }

    public ISoapObject2 getExternalObject() {
        return externalObject;
    }
}
