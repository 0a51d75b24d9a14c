/*
 * Implements the user export controller by handing each export, listing, deletion, user-lookup and
 * import request to a new call object and casting that call's untyped result to the array type the
 * interface returns. Two helpers skip the call objects and use UserExportUtil directly: one builds
 * an export file's path, the other parses an export XML stream into users. No state is kept
 * between requests.
 */
package com.adobe.versioncue.controller.internal.userexport;

import com.adobe.versioncue.controller.userexport.api.ExportExecutionResult;
import com.adobe.versioncue.controller.userexport.api.IUserExportController;
import com.adobe.versioncue.controller.userexport.api.parameter.DeleteUserExportExecutionParameter;
import com.adobe.versioncue.controller.userexport.api.parameter.ExportParameter;
import com.adobe.versioncue.controller.userexport.api.parameter.ImportParameter;
import com.adobe.versioncue.controller.userexport.api.parameter.UserFromExecutionParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.xml.sax.SAXException;

/**
 * This is the implementation of the user export controller.
 */
public class UserExportController implements IUserExportController
{
    /**
     * {@inheritDoc}
     */
    public void exportUsers(IProgressMonitor monitor, ExportParameter exportParameter) throws VersionCueException
    {
        ExportUsersCall ec = new ExportUsersCall();
        ec.execute(monitor, exportParameter);
    }

    /**
     * {@inheritDoc}
     */
    public ExportExecutionResult[] getUserExportExecutions(IProgressMonitor monitor) throws VersionCueException
    {
        GetExecutionsCall gec = new GetExecutionsCall();
        // The listing call takes no parameter, so null is passed; the cast assumes the call
        // returns an ExportExecutionResult array.
        return (ExportExecutionResult[])gec.execute(monitor, null);
    }

    /**
     * {@inheritDoc}
     */
    public void deleteUserExportExecutions(IProgressMonitor monitor, DeleteUserExportExecutionParameter param) throws VersionCueException
    {
        DeleteExecutionsCall dec = new DeleteExecutionsCall();
        dec.execute(monitor, param);
    }

    /**
     * {@inheritDoc}
     */
    public IUser[] getUsersFromExecution(IProgressMonitor monitor, UserFromExecutionParameter userExport) throws VersionCueException
    {
        GetUsersCall guc = new GetUsersCall();
        return (IUser[])guc.execute(monitor, userExport);
    }

    /**
     * {@inheritDoc}
     */
    public IUser[] importUsers(IProgressMonitor monitor, ImportParameter param) throws VersionCueException
    {
        ImportUsersCall iuc = new ImportUsersCall();
        return (IUser[])iuc.execute(monitor, param);        
    }

    /**
     * {@inheritDoc}
     */
    public String getExportFilePath(String execFileName)
    {
        StringBuffer sb = new StringBuffer();
        try
        {
            // If the folder cannot be created or is not writable, the IOException is swallowed and
            // the path starts at the separator, so "weekly" becomes "/weekly.xml" on Unix.
            sb.append(UserExportUtil.getExportFolder().getAbsolutePath());
        } 
        catch (IOException e) 
        {
            // Ok in this case
        }
        // The execution name comes without extension; with folder "/data/exports" and name
        // "weekly" the result is "/data/exports/weekly.xml", matching how the listing strips
        // ".xml".
        sb.append(File.separator)
          .append(execFileName)
          .append(".xml");
        
        return sb.toString();
    }

    /**
     * {@inheritDoc}
     */
    public IUser[] parseUserExportFile(InputStream in) throws IOException, SAXException
    {
        // parseUserList closes the stream in a finally block, even when parsing fails, and links
        // group members to users before returning.
        return UserExportUtil.parseUserList(in).getUsers();
    }
}
