/*
 * Declares the controller contract for moving content in and out: importing from a URI into a
 * target folder, creating a project and importing into it, exporting a project, deleting transfer
 * executions and checking that a connection can be made. Each call takes a progress monitor and a
 * parameter object that carries all its inputs. The three transfer calls return an
 * IFileTransferExecution for the started transfer.
 */
package com.adobe.versioncue.controller.imprt.api;

import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.controller.imprt.api.parameter.CheckConnectableParameter;
import com.adobe.versioncue.controller.imprt.api.parameter.CreateProjectAndImportParameter;
import com.adobe.versioncue.controller.imprt.api.parameter.DeleteFileTransferExecutionParameter;
import com.adobe.versioncue.controller.imprt.api.parameter.ExportProjectParameter;
import com.adobe.versioncue.controller.imprt.api.parameter.ImportFromURIParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.processing.IFileTransferExecution;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface definition of the import related operations with versionCue.
 */
public interface IImportController extends IController {

    /**
     * Project type codes, with 0 meaning no type. They are plain ints, so
     * CreateProjectAndImportParameter stores any value unchecked.
     */
    public static final int TYPE_UNDEFINED = 0;
    public static final int TYPE_WEB_CONTENT = 1;
    public static final int TYPE_WEB_DATA = 2;
    public static final int TYPE_PRINT = 3;

    IFileTransferExecution importFromUri (IProgressMonitor monitor, ImportFromURIParameter srcURIParameter)
        throws OperationCanceledException, ImportControllerException;

    IFileTransferExecution createProjectAndImport(IProgressMonitor monitor, CreateProjectAndImportParameter createProjectAndImportParameter)
        throws OperationCanceledException, ImportControllerException;

    IFileTransferExecution exportProject(IProgressMonitor monitor, ExportProjectParameter exportProjectParameter)
        throws OperationCanceledException, ImportControllerException;
    
    /**
     * Unlike the transfer calls, this one declares the broader VersionCueException.
     */
    void deleteFileTransferExecution(IProgressMonitor monitor, DeleteFileTransferExecutionParameter parameter)
        throws VersionCueException;

    /**
     * Returns nothing; failure shows only as a thrown ImportControllerException.
     */
    void checkConnectable(IProgressMonitor monitor, CheckConnectableParameter parameter) throws ImportControllerException;
}
