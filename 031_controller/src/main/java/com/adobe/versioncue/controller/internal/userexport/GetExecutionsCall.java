/*
 * Lists the stored user-export executions for a caller holding the system function right.
 * executeItem reads the entry names of the export folder and hands them to UserExportUtil, which
 * turns them into ExportExecutionResult entries; these come back as an array, or as null when the
 * folder holds nothing.
 */
package com.adobe.versioncue.controller.internal.userexport;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.userexport.UserExportPlugin;
import com.adobe.versioncue.controller.userexport.api.ExportExecutionResult;
import com.adobe.versioncue.controller.userexport.messages.IMessageCodes;
import com.adobe.versioncue.core.VersionCueException;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetExecutionsCall
    extends UserExportControllerCall<IControllerParameter>
{

    /**
     * Constructor
     */
    public GetExecutionsCall()
    {
        super("getUserExportList", "com.adobe.versioncue.controller.userexport.fktname_getUserExportList", true);
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.ControllerCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
     */
    @Override
    protected void preCondition(IControllerParameter parameterList)
        throws IllegalArgumentException
    {}

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.ControllerCall#postCondition(java.lang.Object)
     */
    @Override
    protected void postCondition(Object result)
        throws IllegalArgumentException
    {
        // Null has to be allowed because an empty or unlistable folder yields no array.
        CallContract.checkInstanceOfAllowNull(result, ExportExecutionResult[].class);
    }

    /**
     * This method extracts the informations out of the export executions
     * 
     * @param m
     * @param p
     * @return
     * @throws VersionCueException
     */
    protected Object executeItem(IProgressMonitor m, IControllerParameter p)
        throws VersionCueException
    {
        // Listing the folder counts for 500 of 1000 units; building the result reports nothing
        // more, and done() in finally closes the task.
        final int progressWorkTodoTotal = 1000;
        final int progressReadingDirectory = 500;

        m.beginTask(localize("com.adobe.versioncue.controller.userexport.progress_get_executions"),
                progressWorkTodoTotal);
        try
        {
            checkSystemFunctionRight();

            final String[] children;
            try
            {
                // Only obtaining the export folder can raise the IOException; File.list itself
                // returns null rather than throwing when the path is not a readable directory.
                children = UserExportUtil.getExportFolder().list();
            }
            catch (IOException e)
            {
                UserExportPlugin.getInstance().getLog().error(this, e.getMessage());
                throw new UserExportException(createErrorStatus(IMessageCodes.IOError.CODE, "com.adobe.versioncue.controller.userexport.io_error", null, e));
            }
            m.worked(progressReadingDirectory);

            // is the folder empty
            if (children == null || children.length == 0)
            {
                // A null listing and an empty folder both give null instead of an empty array, so
                // callers must handle null.
                return null;
            }

            // Every folder entry is passed on; deciding which entries become executions is left to
            // UserExportUtil.
            List<ExportExecutionResult> exportList = UserExportUtil.createUserExportExecutionList(children);

            // convert List to Array
            return exportList.toArray(new ExportExecutionResult[exportList.size()]);
        }
        finally
        {
            m.done();
        }

    }
}
