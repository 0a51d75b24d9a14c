/*
 * Wraps the IUser targeted by a delete call plus an ICustomParameter kept by the superclass; the
 * user is final and returned as the same reference the caller supplied.
 */
package com.adobe.versioncue.controller.user.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IUser;

public class DeleteParameter extends AbstractControllerParameter implements
    IControllerParameter
{

    private final IUser user;
    

    public DeleteParameter( IUser user, ICustomParameter customParameter ) {
        super( customParameter );
        this.user = user;
    }


    @Override
    public void validate() throws IllegalArgumentException {
        // Goes through getUser, which returns the field unchanged; validate checks nothing besides
        // this reference.
        CallContract.checkNotNull( getUser(), "User" ); //$NON-NLS-1$
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" }; //$NON-NLS-1$
    }
 
    public IUser getUser() {
        return user;
    }

}
