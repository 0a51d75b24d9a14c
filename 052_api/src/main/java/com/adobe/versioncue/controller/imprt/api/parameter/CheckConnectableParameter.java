/*
 * Carries the connection info for a connectability check, with the custom parameter going to the
 * AbstractControllerParameter base.
 */
package com.adobe.versioncue.controller.imprt.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.io.IConnectionInfo;

public class CheckConnectableParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IConnectionInfo connection;

    public CheckConnectableParameter(IConnectionInfo connection, ICustomParameter customParameter) {
        super(customParameter);

        this.connection = connection;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.controller.core.IControllerParameter#validate ()
     */
    public void validate() throws IllegalArgumentException {
        // The connection is the only input, and validation rejects it when null.
        CallContract.checkNotNull(connection, "connection");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.controller.core.IControllerParameter#getNamespaces()
     */
    public String[] getNamespaces() {
        // Builds a fresh one-element array on each call, so a caller that changes the returned
        // array does not affect other callers.
        return new String[]{"com.adobe.versioncue"};
    }

    public IConnectionInfo getConnection() {

        return this.connection;
    }
}
