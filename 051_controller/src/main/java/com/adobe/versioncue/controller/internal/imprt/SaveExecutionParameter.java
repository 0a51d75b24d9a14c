/*
 * Holds the inputs for SaveExecutionCall: the source project, the connection and the import
 * progress, and it passes the custom parameter on to the superclass. The constructor accepts
 * nulls; validate later rejects a null in any of the three and checks connection first, then
 * progress, then projectIn. The getters return the stored references unchanged.
 */
package com.adobe.versioncue.controller.internal.imprt;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.model.asset.IProject;

public class SaveExecutionParameter extends AbstractControllerParameter implements
        IControllerParameter {

    // source project
    private IProject projectIn;
    /**
     * Target connection; SaveExecutionCall stores its display URL in the new execution.
     */
    private IConnectionInfo connection;
    /**
     * Progress object whose cancel flag is copied into the execution and which then stores itself
     * in that execution.
     */
    private ImportProgress progress;

    
    /**
     * Constructor for controller parameter.
     * 
     * @param projectIn
     *            source project
     */
    public SaveExecutionParameter(IProject projectIn, IConnectionInfo connection,
            ImportProgress progress, ICustomParameter customParameter) {
        super(customParameter);
        this.projectIn = projectIn;
        this.connection = connection;
        this.progress = progress;
    }

    /**
     * Called from SaveExecutionCall.preCondition. Each argument may be null at construction, so
     * this is where a missing value is reported, the first null found in the order connection,
     * progress, projectIn.
     */
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull(connection, "connection");
        CallContract.checkNotNull(progress, "progress");
        CallContract.checkNotNull(projectIn, "projectIn");
        
    }
    
    
    /* (non-Javadoc)
     * @see com.adobe.versioncue.controller.IControllerParameter#getNamespaces()
     */
    public String[] getNamespaces() {
        // Returns a new one-element array on each call, so a caller that changes it does not
        // affect other callers.
        return new String[] { "com.adobe.versioncue" };
    }
    
    /**
     * @return Returns the connection.
     */
    public IConnectionInfo getConnection() {
        return connection;
    }

    /**
     * @return Returns the progress.
     */
    public ImportProgress getProgress() {
        return progress;
    }

    /**
     * @return Returns the project.
     */
    public IProject getProjectIn() {
        return projectIn;
    }


}
