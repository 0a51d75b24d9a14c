/*
 * Carries the username of a get-password call and the ICustomParameter passed to the superclass.
 * The constructor argument is called name but is stored in the username field, which getUsername
 * returns and validate passes to CallContract.checkNotNull under the label username.
 */
package com.adobe.versioncue.controller.user.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

public class GetPasswordParameter extends AbstractControllerParameter implements
        IControllerParameter {

    private String username;

    public GetPasswordParameter(String name, ICustomParameter customParameter) {
        super(customParameter);
        this.username = name;
    }

    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(username, "username"); //$NON-NLS-1$

    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" }; //$NON-NLS-1$
    }

    public String getUsername() {
        return username;
    }

}
