/*
 * Deletes a batch of stored file-transfer executions after checking access on each execution's
 * project. preCondition validates the parameter, executeItem checks rights and then deletes
 * everything in one unit-of-work call, and postCondition requires a null result.
 */
package com.adobe.versioncue.controller.internal.imprt;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.imprt.api.parameter.DeleteFileTransferExecutionParameter;
import com.adobe.versioncue.controller.imprt.messages.IMessageCodes;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.processing.IFileTransferExecution;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteFileTransferExecutionCall extends ImportControllerCall<DeleteFileTransferExecutionParameter>
{

    /**
     * Constructor
     */
    public DeleteFileTransferExecutionCall()
    {
        // The two strings are the call name and the localized function name from IMessageCodes.
        super("importDeleteExecution", IMessageCodes.LocFunctionName.DELETE_EXECUTION, false);
    }
    
    protected void preCondition(DeleteFileTransferExecutionParameter parameter) throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected void postCondition(Object result) throws IllegalArgumentException
    {
        // The call returns nothing, so any non-null result breaks the contract.
        CallContract.checkTrue(result==null, "Result should be null");
    }
    
    @Override
    protected Object executeItem(IProgressMonitor progressMonitor, DeleteFileTransferExecutionParameter param) throws VersionCueException
    {
        IFileTransferExecution[] executions = param.getFileTransferExecutions();
        progressMonitor.beginTask(null, 1000);
        
        try
        {
            // All permission checks run before the single delete, so the delete is reached only
            // after the loop has checked every execution; an empty array skips the loop and passes
            // an empty array to the delete.
            for (int i = 0; i < executions.length; i++)
            {
                IProject project = executions[i].getProject();
                checkProjectFunctionRight(project);
                checkAssetAccess(project, new Permission[]{Permission.WRITE});
            }
            
            // The execution array is passed as IModelObject[] through Java array covariance, so
            // every execution is deleted in one call.
            getUnitOfWork().deleteAllObjects((IModelObject[])executions);
            return null;
        }
        finally
        {
            progressMonitor.done();
        }
    }
}
