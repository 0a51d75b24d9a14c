/*
 * Holds the array of transfer executions to delete, with the custom parameter going to the
 * AbstractControllerParameter base.
 */
package com.adobe.versioncue.controller.imprt.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.processing.IFileTransferExecution;

public class DeleteFileTransferExecutionParameter extends AbstractControllerParameter implements IControllerParameter {
   
    private final IFileTransferExecution[] executions;

    public DeleteFileTransferExecutionParameter(IFileTransferExecution[] executions, ICustomParameter customParameter) {
        super(customParameter);
        
        // The array is stored by reference, not copied, so later changes the caller makes to its
        // elements show through getFileTransferExecutions.
        this.executions = executions;
    }
    
    public IFileTransferExecution[] getFileTransferExecutions() {
        
        return this.executions;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.controller.core.IControllerParameter#getNamespaces()
     */
    public String[] getNamespaces() {
        return new String[] {"com.adobe.versioncue"};
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.controller.core.IControllerParameter#validate ()
     */
    public void validate() throws IllegalArgumentException {
        // Only the array itself must be non-null; an empty array passes, as do null elements
        // inside it.
        CallContract.checkNotNull(this.executions, "executions");
    }
}
