/*
 * Declares the controller contract for user export: writing selected users to an export file,
 * listing and deleting recorded export runs, reading users back from a run, and importing users.
 * Each of these operations takes a progress monitor and one of the parameter objects from the
 * parameter package, and reports failures as VersionCueException.
 */
package com.adobe.versioncue.controller.userexport.api;

import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.controller.userexport.api.parameter.DeleteUserExportExecutionParameter;
import com.adobe.versioncue.controller.userexport.api.parameter.ExportParameter;
import com.adobe.versioncue.controller.userexport.api.parameter.ImportParameter;
import com.adobe.versioncue.controller.userexport.api.parameter.UserFromExecutionParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.xml.sax.SAXException;

public interface IUserExportController extends IController
{

    /**
     * Encoding name and file suffix declared for export files; as interface fields they are
     * implicitly public, static and final.
     */
    String UTF8 = "UTF-8";
    String FILE_EXTENSION = ".xml";
    
    void exportUsers(IProgressMonitor indicator, ExportParameter param)
            throws VersionCueException;

    ExportExecutionResult[] getUserExportExecutions(IProgressMonitor indicator)
            throws VersionCueException;

    void deleteUserExportExecutions(IProgressMonitor indicator,
            DeleteUserExportExecutionParameter param)
            throws VersionCueException;

    IUser[] getUsersFromExecution(IProgressMonitor indicator,
            UserFromExecutionParameter param)
            throws VersionCueException;

    IUser[] importUsers(IProgressMonitor indicator, ImportParameter param)
            throws VersionCueException;

    public String getExportFilePath(String name);
    
    /**
     * Unlike the monitored operations, parsing reports stream and XML errors directly as
     * IOException and SAXException rather than wrapping them.
     */
    IUser[] parseUserExportFile(InputStream is)
            throws IOException, SAXException;
    
}
