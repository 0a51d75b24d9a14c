/*
 * Holds the name and password for a create call, with the ICustomParameter forwarded to the
 * superclass constructor. Both strings are final and set once; validate passes each one to
 * CallContract.checkNotNull, and nothing else about them is checked in this class.
 */
package com.adobe.versioncue.controller.user.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

public class CreateParameter extends AbstractControllerParameter implements
        IControllerParameter
{

    private final String name;

    private final String password;
    
    
    /**
     * The strings are stored as given; validate is the place where they are tested.
     */
    public CreateParameter(String name,String password,ICustomParameter customParameter) {
        super( customParameter );
        this.name = name;
        this.password = password;
    }

    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull( this.name, "name" );//$NON-NLS-1$
        CallContract.checkNotNull( this.password, "password" );//$NON-NLS-1$
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" }; //$NON-NLS-1$
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

}
