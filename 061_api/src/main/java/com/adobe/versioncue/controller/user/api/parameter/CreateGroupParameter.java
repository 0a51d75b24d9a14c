/*
 * Holds the single name argument of a create-group call alongside the ICustomParameter kept by the
 * superclass. validate hands the name to CallContract.checkNotNull, and no other test on the name
 * is made in this class.
 */
package com.adobe.versioncue.controller.user.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

public class CreateGroupParameter extends AbstractControllerParameter implements
    IControllerParameter
{

    private final String name;
    
    
    public CreateGroupParameter( String name, ICustomParameter customParameter ) {
        super( customParameter );
        this.name = name;
    }

    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull( this.name, "name" );//$NON-NLS-1$
    }

    @Override
    public String[] getNamespaces() {
        // A new array is built per call, so callers may alter it without affecting this object.
        return new String[] { "com.adobe.versioncue" }; //$NON-NLS-1$
    }

    public String getName() {
        return name;
    }


}
