/*
 * Records an import or export run as a file-transfer execution on a project. The static factories
 * fix the execution type together with the function right and localization key, and the
 * no-argument constructor gives the same setup as getExportInstance. preCondition validates the
 * parameter and postCondition requires an IFileTransferExecution result. executeItem checks the
 * project right and write access, reloads the user and project, creates a transfer log and an
 * execution, copies the cancel flag from the progress and has the progress store itself in that
 * execution.
 */
package com.adobe.versioncue.controller.internal.imprt;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.processing.FileTransferExecutionFactory;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.model.processing.IFileTransferLog;
import com.adobe.versioncue.model.processing.ProcessLogFactory;

import org.eclipse.core.runtime.IProgressMonitor;

public class SaveExecutionCall extends ImportControllerCall<SaveExecutionParameter> {
    /**
     * Execution type chosen at construction and passed unchanged to
     * FileTransferExecutionFactory.create.
     */
    private Integer executionType;

    public static SaveExecutionCall getImportInstance() {
        return new SaveExecutionCall(IFileTransferExecution.Type.IMPORT_HEADREVISIONS,
                                     "importContent",
                                     "com.adobe.versioncue.controller.imprt.fktname_import");
    }

    public static SaveExecutionCall getExportInstance() {
        return new SaveExecutionCall(IFileTransferExecution.Type.EXPORT_HEADREVISIONS,
                                     "exportContent",
                                     "com.adobe.versioncue.controller.imprt.fktname_export");
    }
    /**
     * Same type, function right and localization key as getExportInstance.
     */
    public SaveExecutionCall() {
        this(IFileTransferExecution.Type.EXPORT_HEADREVISIONS,
             "exportContent",
             "com.adobe.versioncue.controller.imprt.fktname_export");

    }

    protected SaveExecutionCall(Integer executionType, String functionRight, String locFunctionName) {
        super(functionRight, locFunctionName, false);
        this.executionType = executionType;
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.ControllerCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
     */
    protected void preCondition(SaveExecutionParameter controllerParameter)
            throws IllegalArgumentException {
        CallContract.checkNotNull(controllerParameter, "Parameter");
        // The null check comes first because validate is called on the parameter itself; validate
        // then rejects a null project, connection or progress.
        controllerParameter.validate();
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.ControllerCall#postCondition(java.lang.Object)
     */
    protected void postCondition(Object newFkt) throws IllegalArgumentException {
        // Rejects any result that is not an IFileTransferExecution, which executeItem always
        // returns on success.
        CallContract.checkInstanceOf(newFkt, IFileTransferExecution.class);
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.ControllerCall#executeItem(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.controller.core.IControllerParameter)
     */
    protected Object executeItem(IProgressMonitor monitor, SaveExecutionParameter controllerParameter)
            throws VersionCueException {
        // unpack parameter
        IProject projectIn = controllerParameter.getProjectIn();
        IConnectionInfo connection = controllerParameter.getConnection();
        ImportProgress progress = controllerParameter.getProgress();

        // Total work is 1000: 500 is reported after the log is created and 400 after the execution
        // is created, and the last 100 is closed out by done in the finally block.
        monitor.beginTask(localize("com.adobe.versioncue.controller.imprt.save_execution_progress"), 1000);

        try {
            // check permissions
            checkProjectFunctionRight(projectIn);
            checkAssetAccess(projectIn, new Permission[]{Permission.WRITE});

            // The user is loaded again by the context user's id rather than taken from the context
            // directly.
            IUser user = UserFactory.findById(getContextUser().getId());
            // The stored project is looked up from the incoming project, and the stored project,
            // not projectIn, is used to create the execution.
            IProject project = ProjectFactory.findByExample(projectIn);
            // create processlog
            IFileTransferLog tranferLog = (IFileTransferLog) ProcessLogFactory.newProcessLog(IFileTransferLog.class.getName());
            monitor.worked(500);
            // create execution
            IFileTransferExecution execution = FileTransferExecutionFactory.create(project,
                    executionType,
                    connection.getDisplayUrl(),
                    "",
                    tranferLog,
                    user);
            // transfer canceled status from the progress
            execution.setCanceled(progress.getCanceled());
            monitor.worked(400);
            // store execution
            progress.storeInExecution(execution);
            return execution;
        } finally {
            // Runs even when a permission check or lookup throws, so the monitor is always
            // finished.
            monitor.done();
        }
    }



}
