/*
 * Holds the IGroup to rename and the name to give it, with the ICustomParameter forwarded to the
 * superclass. Both fields are final and stored as passed, so getGroup returns the caller's own
 * group object.
 */
package com.adobe.versioncue.controller.user.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IGroup;

public class RenameGroupParameter extends AbstractControllerParameter
{
    private final IGroup group;

    private final String name;
    
    
    public RenameGroupParameter(IGroup group,String name,ICustomParameter customParameter)
    {
        super( customParameter );
        this.group = group;
        this.name = name;
    }

    @Override
    public void validate() throws IllegalArgumentException {
        // The name is checked before the group, the reverse of the constructor's argument order.
        CallContract.checkNotNull( this.name, "name" );//$NON-NLS-1$
        CallContract.checkNotNull( this.group, "group" );//$NON-NLS-1$
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" }; //$NON-NLS-1$
    }

    public String getName() {
        return name;
    }

    public IGroup getGroup()
    {
        return group;
    }
}
