/*
 * Immutable leaf that pairs a model user with a SOAP status and hands itself to a visitor for
 * conversion.
 */
package com.adobe.versioncue.soap.user.leaf;

import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class UserLeaf implements ISoapLeaf {

    private final IUser user;
    private final SoapStatus status;
    public UserLeaf(IUser user, SoapStatus status) {
        this.user = user;
        this.status = status;
    }


    /**
     * The visitor must implement IUserLeafVisitor; any other type makes this cast throw
     * ClassCastException. The monitor passes through unchanged.
     */
    public Object accept(IProgressMonitor monitor, ISoapVisitor visitor) {
        return ((IUserLeafVisitor) visitor).convert(monitor, this);
    }

    public SoapStatus getStatus() {
        return status;
    }

    public IUser getUser() {
        return user;
    }

}
