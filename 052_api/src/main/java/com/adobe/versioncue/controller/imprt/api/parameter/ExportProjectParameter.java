/*
 * Holds the project to export and the connection to export it through, with the custom parameter
 * going to the AbstractControllerParameter base. Both values are final and set only in the
 * constructor.
 */
package com.adobe.versioncue.controller.imprt.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.model.asset.IProject;

public class ExportProjectParameter extends AbstractControllerParameter implements IControllerParameter {

    private final IProject project;
    private final IConnectionInfo connection;    
 
    public ExportProjectParameter(IProject project, IConnectionInfo connection, ICustomParameter customParameter) {
        super(customParameter);
        
        this.project = project;
        this.connection = connection;
    }
 
    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.controller.core.IControllerParameter#validate ()
     */
    public void validate() throws IllegalArgumentException {
        // Both the project and the connection are required, and the project is checked first, so
        // when both are null the project is reported.
        CallContract.checkNotNull(this.project, "project");
        CallContract.checkNotNull(this.connection, "connection");
    }
 
    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.controller.core.IControllerParameter#getNamespaces()
     */
    public String[] getNamespaces() {
        // Builds a new array on each call, so callers may change the one they receive.
        return new String[] {"com.adobe.versioncue"};
    }

    public IConnectionInfo getConnection() {
        
        return this.connection;
    }
 
    public IProject getProject() {
 
        return this.project;      
    }
}
