/*
 * Creates a user account from a name and password and returns it as a single user leaf with an OK
 * status. executeItem passes the request values to the user controller from UserManagerCall and
 * wraps the created model user for the SOAP response.
 */
package com.adobe.versioncue.soap.user.manager.calls;

import com.adobe.versioncue.controller.user.api.parameter.CreateParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.user.leaf.IUserLeafVisitor;
import com.adobe.versioncue.soap.user.leaf.UserLeaf;

import org.eclipse.core.runtime.IProgressMonitor;

public final class CreateUserCall extends UserManagerCall
{

    public CreateUserCall(IUserLeafVisitor userLeafVisitor, String name, String passwd)
    {
        super(userLeafVisitor);
        this.name = name;
        this.passwd = passwd;
    }

    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object context, ICleanUpTask cleanUpTask) throws SoapBaseException,
            OperationCanceledException, VersionCueException, ValidationURLException
    {
        // These asserts only fire when assertions are enabled; otherwise a null value is passed on
        // to CreateParameter as it is.
        assert name != null : "name != null";
        assert passwd != null : "passwd != null";
        IUser user = getUserController().create(monitor, new CreateParameter(name, passwd, null));
        // Exactly one leaf, for the created user, with a status built for this component's
        // identifier.
        return new ISoapLeaf[]{new UserLeaf(user, super.getSoapStatusOK("com.adobe.versioncue.soap.user"))}; //$NON-NLS-1$
    }

    private final String name;
    private final String passwd;
}
