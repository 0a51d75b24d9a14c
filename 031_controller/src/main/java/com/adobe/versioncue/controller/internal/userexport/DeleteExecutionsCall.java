/*
 * Deletes stored user-export executions, each kept as an XML file named after the execution in the
 * export folder. executeItem first checks the caller's system function right, then tries each name
 * in turn and gathers the names it could not delete, so one failure does not stop the rest. A
 * single error listing every failed name is raised at the end, and files already deleted by then
 * stay deleted. isInsideFolder keeps each deletion within the export folder.
 */
package com.adobe.versioncue.controller.internal.userexport;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.userexport.api.parameter.DeleteUserExportExecutionParameter;
import com.adobe.versioncue.controller.userexport.messages.IMessageCodes;
import com.adobe.versioncue.core.VersionCueException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class DeleteExecutionsCall
    extends UserExportControllerCall<DeleteUserExportExecutionParameter>
{

    /**
     * Constructor
     */
    public DeleteExecutionsCall()
    {
        super("deleteExportExecutions", "com.adobe.versioncue.controller.userexport.fktname_deleteExportExecutions", false);
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.ControllerCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
     */
    @Override
    protected void preCondition(DeleteUserExportExecutionParameter parameterList)
        throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameterList, "Parameter");
        parameterList.validate();
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.ControllerCall#postCondition(java.lang.Object)
     */
    @Override
    protected void postCondition(Object result)
        throws IllegalArgumentException
    {
        // The call yields nothing on success; executeItem returns null on every normal path, so
        // any other result breaks the contract.
        CallContract.checkTrue(result == null, "Result should be null");
    }

    /**
     * execute the call.
     * 
     * @param m progress monitor
     * @param p parameter
     * @return result
     * @throws VersionCueException
     */
    protected Object executeItem(IProgressMonitor m, DeleteUserExportExecutionParameter p) throws VersionCueException
    {
        final String[] executionNames = p.getExecutionNames();

        // Each execution is worth 100 units, so three names give a total of 300; null entries are
        // skipped without reporting work, so the bar can end short before done() closes it.
        final int progressWorkTodoTotal = 100 * executionNames.length;
        final int progressSingleExecution = 100;
        m.beginTask(localize("com.adobe.versioncue.controller.userexport.progress_delete_executions"),
                progressWorkTodoTotal);
        try
        {

            // Checked inside the try so that finally still closes the monitor when the right is
            // missing.
            checkSystemFunctionRight();

            String exportFolderName = UserExportUtil.getExportFolderPath();
            List<String> notDeletedFileList = new ArrayList<String>();

            for (int i = 0; i < executionNames.length; i++)
            {
                String fileName = executionNames[i];
                if (fileName != null)
                {
                    // delete a single file
                    File file = new File(exportFolderName + fileName + ".xml");
                    boolean deleted;
                    try
                    {
                        // The name is appended straight to the folder path with ".xml" added, so a
                        // name like "../other" can resolve elsewhere; the containment check runs
                        // first and short-circuits, so such a file is never deleted and is counted
                        // as failed. A missing file, a refused delete and a failed
                        // canonicalization are all counted the same way.
                        deleted = isInsideFolder(new File(exportFolderName), file) && file.delete();
                    }
                    catch (IOException e)
                    {
                        deleted = false;
                    }
                    if (deleted == false)
                    {
                        notDeletedFileList.add(fileName);
                    }
                    m.worked(progressSingleExecution);
                }
            }
            if (!notDeletedFileList.isEmpty())
            {
                // Raised only after the loop, with the whole list of failed names as the message
                // argument.
                throw new UserExportException(createStatus(IStatus.ERROR, IMessageCodes.ErrorDeletingFile.CODE,
                        "com.adobe.versioncue.controller.userexport.error_deleting_file",
                        new Object[]{notDeletedFileList}, null));
            }
        }
        finally
        {
            m.done();
        }

        return null;
    }

    /**
     * Checks whether the file lies inside the given folder.
     */
    private static boolean isInsideFolder(File folder, File file)
        throws IOException
    {
        // Canonical paths resolve ".." and symbolic links before the comparison, so the check
        // applies to where the file really is.
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator))
        {
            // The trailing separator stops a sibling with the same prefix from passing: with base
            // "/data/export", "/data/export2/a.xml" would match, but against "/data/export/" it
            // does not.
            base += File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }
}
