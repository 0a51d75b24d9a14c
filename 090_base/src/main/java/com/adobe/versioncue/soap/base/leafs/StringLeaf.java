/*
 * Leaf carrying a message string and a SoapStatus, both stored as given. accept passes it to the
 * visitor's convertString, which reads them through getMessage and getStatus. Unlike the native
 * leaves, it reports the status it was built with.
 */
package com.adobe.versioncue.soap.base.leafs;

import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class StringLeaf implements ISoapLeaf {
    public StringLeaf(final String message, final SoapStatus status) {
        super();
        this.message = message;
        this.status = status;
    }

    public Object accept(final IProgressMonitor monitor, final ISoapVisitor visitor) {
        return visitor.convertString(monitor, this);
    }

    public SoapStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    private final String message;
    private final SoapStatus status;
}
