/*
 * Wraps one IServerDetails for the SOAP result pipeline and, when visited, hands itself to an
 * IServerDetailsVisitor to be converted.
 */
package com.adobe.versioncue.soap.service.leaf;

import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soap.service.component.IServerDetails;

import org.eclipse.core.runtime.IProgressMonitor;

public class ServerDetailsLeaf implements ISoapLeaf {

    private final IServerDetails serverDetails;

    public ServerDetailsLeaf(IServerDetails serverDetails) {
        this.serverDetails = serverDetails;
    }

    public SoapStatus getStatus() {
        // No status is attached to this leaf, so callers get null.
        return null;
    }

    public Object accept(IProgressMonitor monitor, ISoapVisitor visitor) {
        // The visitor must implement IServerDetailsVisitor, or this cast throws
        // ClassCastException.
        return ((IServerDetailsVisitor) visitor).convertServerDetails(monitor, this);
    }

    public IServerDetails getServerDetails() {
        return serverDetails;
    }

}
