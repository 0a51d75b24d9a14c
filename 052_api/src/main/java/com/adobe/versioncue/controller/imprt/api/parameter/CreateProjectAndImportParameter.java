/*
 * Bundles the inputs for creating a project and importing into it: the project type, name and
 * shared flag, plus the connection to import from. The custom parameter goes to the
 * AbstractControllerParameter base. All fields are final and are set only in the constructor.
 */
package com.adobe.versioncue.controller.imprt.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.io.IConnectionInfo;

public class CreateProjectAndImportParameter extends AbstractControllerParameter implements IControllerParameter {
    
    /**
     * Any int is kept as given; validate does not compare it with IImportController's TYPE_ codes.
     */
    private final int projectType;
    private final boolean shared;
    private final String projectName;
    private final IConnectionInfo connection;
    
    public CreateProjectAndImportParameter(final int projectType, final String projectName, final boolean shared, IConnectionInfo connection,
            ICustomParameter customParameter) {
        super(customParameter);

        this.projectType = projectType;
        this.projectName = projectName;
        this.shared = shared;
        this.connection = connection;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.controller.core.IControllerParameter#validate ()
     */
    public void validate() throws IllegalArgumentException {
        // The name needs at least one character, so both null and empty names are rejected; the
        // connection must not be null. The shared flag and the project type are never checked.
        CallContract.checkMinLength(projectName, 1, "projectName");
        CallContract.checkNotNull(connection, "connection");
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
    
    public boolean isShared() {
        
        return this.shared;
    }
    
    public String getProjectName() {
        
        return this.projectName;
    }
    public int getProjectType() {
        
        return this.projectType;
    }
}
