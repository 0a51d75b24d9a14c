/*
 * Reads the users stored in one export execution, the XML file of that name in the export folder.
 * executeItem builds the file path from the execution name, checks the caller's right, confirms
 * the file lies inside the export folder, parses it into an ImportUserList and accepts it only
 * when its document version is in the plugin's supported set. Missing files, files outside the
 * folder, parse errors and read errors are each logged and turned into a UserExportException with
 * its own message code.
 */
package com.adobe.versioncue.controller.internal.userexport;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.userexport.UserExportPlugin;
import com.adobe.versioncue.controller.userexport.api.parameter.UserFromExecutionParameter;
import com.adobe.versioncue.controller.userexport.messages.IMessageCodes;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.model.accesscontrol.IUser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.xml.sax.SAXException;

public class GetUsersCall
    extends UserExportControllerCall<UserFromExecutionParameter>
{

    /**
     * Constructor
     */
    public GetUsersCall()
    {
        super("getExportedUsers", "com.adobe.versioncue.controller.userexport.fktname_getExportedUsers", true);
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.ControllerCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
     */
    @Override
    protected void preCondition(UserFromExecutionParameter parameterList)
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
        CallContract.checkInstanceOf(result, IUser[].class);
    }

    /**
     * This method extract the users out of the XML file name passed inside of the parameter
     * 
     * @param m
     * @param p
     * @return
     * @throws VersionCueException
     */
    protected Object executeItem(IProgressMonitor m, UserFromExecutionParameter p)
        throws VersionCueException
    {
        final int progressWorkTodoTotal = 1000;
        final int progressParse = 800;

        m.beginTask(localize("com.adobe.versioncue.controller.userexport.progress_get_users"), progressWorkTodoTotal);
        String name = p.getName();

        String folderName = UserExportUtil.getExportFolderPath();

        String fileName = name + ".xml";

        // The name is appended directly to the folder path with ".xml" added, so execution "march"
        // maps to "march.xml" in the export folder.
        File xmlFile = new File(folderName + fileName);

        try
        {
            checkSystemFunctionRight();

            // A file that resolves outside the export folder is reported exactly like a missing
            // one, through the FileNotFoundException handler below.
            if (!isInsideFolder(new File(folderName), xmlFile))
            {
                throw new FileNotFoundException(xmlFile.getPath());
            }

            // parseUserList is protected, so a subclass can return a list without reading from
            // disk.
            ImportUserList userList = parseUserList(xmlFile);

            // Parsing counts for 800 of 1000 units; the rest is not reported before done().
            m.worked(progressParse);

            // If the parsed version is not in SUPPORTED_DOC_VERSIONS, the error names the
            // execution, the version found and the whole supported set.
            String exportVersion = userList.getVersion();
            // check if the document version is supported
            if (!UserExportPlugin.SUPPORTED_DOC_VERSIONS.contains(exportVersion))
            {
                throw new UserExportException(createStatus(IStatus.ERROR, IMessageCodes.VersionNotSupported.CODE,
                        "com.adobe.versioncue.controller.userexport.version_not_supported", new Object[]{name,
                                exportVersion, UserExportPlugin.SUPPORTED_DOC_VERSIONS.toString()}, null));
            }
            return userList != null ? userList.getUsers() : new IUser[0];
        }
        catch (FileNotFoundException e)
        {
            // This handler must precede the IOException one because FileNotFoundException is its
            // subclass; it gives a distinct file-not-found code, while other I/O failures,
            // including canonicalization errors from the folder check, reach the read-error
            // handler.
            UserExportPlugin.getInstance().getLog().error(this, e.getMessage());
            throw new UserExportException(createStatus(IStatus.ERROR, IMessageCodes.FileNotFound.CODE,
                    "com.adobe.versioncue.controller.userexport.file_not_found", new Object[]{xmlFile}, null));
        }
        catch (SAXException e)
        {
            UserExportPlugin.getInstance().getLog().error(this, "Error parsing file " + xmlFile, e);
            // A malformed document is logged with its cause but reported to the caller only as a
            // read error naming the file.
            throw new UserExportException(createStatus(IStatus.ERROR, IMessageCodes.ErrorReadingFile.CODE,
                    "com.adobe.versioncue.controller.userexport.error_reading_file", new Object[]{xmlFile}, null));
        }
        catch (IOException e)
        {
            UserExportPlugin.getInstance().getLog().error(this, e.getMessage());
            throw new UserExportException(createStatus(IStatus.ERROR, IMessageCodes.ErrorReadingFile.CODE,
                    "com.adobe.versioncue.controller.userexport.error_reading_file", new Object[]{xmlFile}, null));
        }
        finally
        {
            m.done();
        }
    }

    /**
     * Reads the file and returns the parsed result.
     * 
     * @param xmlFile
     * @return the parsed user list
     * @throws IOException
     * @throws FileNotFoundException
     * @throws SAXException
     */
    protected ImportUserList parseUserList(File xmlFile)
        throws IOException, SAXException, FileNotFoundException
    {
        return UserExportUtil.parseUserList(new VCFileInputStream(xmlFile));
    }

    /**
     * Checks whether the file lies inside the given folder.
     */
    private static boolean isInsideFolder(File folder, File file)
        throws IOException
    {
        // Canonical paths resolve ".." and symbolic links, and the appended separator keeps a
        // sibling such as "export2" from matching base "export", so "../other" resolving outside
        // the folder yields false.
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator))
        {
            base += File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }
}
