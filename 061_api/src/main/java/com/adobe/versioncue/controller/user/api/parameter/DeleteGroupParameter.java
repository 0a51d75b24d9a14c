/*
 * Wraps the IGroup targeted by a delete-group call together with an ICustomParameter kept by the
 * superclass. The group reference is final and stored as passed, so getGroup returns the caller's
 * own object.
 */
package com.adobe.versioncue.controller.user.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IGroup;

public class DeleteGroupParameter extends AbstractControllerParameter implements
    IControllerParameter
{

    private final IGroup group;
    

    public DeleteGroupParameter( IGroup group, ICustomParameter customParameter ) {
        super( customParameter );
        this.group = group;
    }


    @Override
    public void validate() throws IllegalArgumentException {
        // Reads through getGroup rather than the field; both give the same reference, and the
        // label here is capitalised as Group.
        CallContract.checkNotNull( getGroup(), "Group" ); //$NON-NLS-1$
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" }; //$NON-NLS-1$
    }
 
    public IGroup getGroup() {
        return group;
    }

}
