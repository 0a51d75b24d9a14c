/*
 * Writes a set of users, together with every group they belong to, into a new XML file.
 * executeItem looks up each requested name, drops unknown ones, collects the distinct groups of
 * the found users, has UserExportUtil build a DOM document with the info text and server globals,
 * and serializes it as indented UTF-8 into memory. It then chooses the target file, checks free
 * disk space for the serialized size, and creates and writes the file, refusing to replace an
 * existing one. Parser, transformer and I/O failures are logged and rethrown with the single I/O
 * error code.
 */
package com.adobe.versioncue.controller.internal.userexport;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.userexport.UserExportPlugin;
import com.adobe.versioncue.controller.userexport.api.parameter.ExportParameter;
import com.adobe.versioncue.controller.userexport.messages.IMessageCodes;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.IDiskSpaceChecker;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.server.ServerGlobalsFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;

public class ExportUsersCall
    extends UserExportControllerCall<ExportParameter>
{

    /**
     * Constructor.
     */
    protected ExportUsersCall()
    {
        super("exportUsers", "com.adobe.versioncue.controller.userexport.fktname_exportUsers", true);
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.controller.core.calls.ControllerCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
     */
    @Override
    protected void preCondition(ExportParameter parameterList)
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
        CallContract.checkTrue(result == null, "Result should be null");
    }

    /**
     * Create the xml string for the passed users
     * 
     * @param m
     * @param p
     * @return
     * @throws VersionCueException
     */
    protected Object executeItem(IProgressMonitor m, ExportParameter p) throws VersionCueException
    {
        File exportFile = p.getExportFile();
        String[] userNames = p.getUserNames();
        String info = p.getInfo();
        final IDiskSpaceChecker diskSpaceChecker = getDiskSpaceChecker();

        // Loading users reports 300 and creating the file 300 of the 1000 units; the remaining 400
        // are never reported, and done() in finally closes the task.
        final int progressWorkTodoTotal = 1000;
        final int progressUserLoading = 300;
        final int progressCreatingFile = 300;

        m.beginTask(localize("com.adobe.versioncue.controller.userexport.progress_export_users"), progressWorkTodoTotal);
        try
        {
            // Whether the right is checked depends on the parameter, so an export runs without the
            // check when isCheckRights is false.
            if (p.isCheckRights())
            {
                checkSystemFunctionRight();
            }

            // collect the users that exist
            List<IUser> userList = new ArrayList<IUser>();
            for (int i = 0; i < userNames.length; i++)
            {
                // Names with no matching user are skipped silently; an empty or all-unknown list
                // still goes on to write a file.
                IUser user = UserFactory.findByName(userNames[i]);
                if (user != null)
                {
                    userList.add(user);
                }
            }
            m.worked(progressUserLoading);

            IUser[] users = userList.toArray(new IUser[userList.size()]);
            // Groups come only from the users actually found, and each appears once however many
            // exported users share it.
            IGroup[] groups = getGroups(users);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(true);
            factory.setIgnoringElementContentWhitespace(true);
            factory.setCoalescing(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            // The builder only supplies an empty document; all of its content comes from
            // UserExportUtil.
            doc.appendChild(UserExportUtil.createElementUserExport(users, groups, doc, info,
                    ServerGlobalsFactory.get()));

            // create xml string
            ByteArrayOutputStream value = new ByteArrayOutputStream();
            // The document is serialized into memory first so its byte size is known for the
            // disk-space check before anything touches the disk.
            Source source = new DOMSource(doc);
            Result result = new StreamResult(value);
            // Serialize the DOM document into the buffer
            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            xformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            xformer.setOutputProperty(OutputKeys.INDENT, "yes");
            xformer.transform(source, result);

            Path path = null;
            File file = null;
            // An absolute export file is used as given and its parent folder is the one checked
            // for space; a relative one keeps only its last name part and goes directly into the
            // export folder, so "sub/users.xml" becomes users.xml there, joined to the folder
            // path's string form.
            if (exportFile.isAbsolute())
            {
                file = exportFile;
                path = Path.newInstance(file.getParentFile().getCanonicalPath()).forcePathToFolder();
            }
            else
            {
                path = Path.newInstance(UserExportUtil.getExportFolder().getCanonicalPath()).forcePathToFolder();
                file = new File(path.toString() + exportFile.getName());
            }
            // write this string to the file
            if (diskSpaceChecker != null)
            {
                // Runs only when a checker is available, receiving the target folder and the
                // serialized byte count, so a shortage is found before the file is created.
                diskSpaceChecker.checkDiskSpace(path, value.size());
            }
            // createNewFile creates the file only when it does not yet exist, so an existing
            // export is never overwritten; the call fails with a file-already-exists status naming
            // the file instead.
            if (!file.createNewFile())
            {
                // file already exists
                throw new UserExportException(createErrorStatus(IMessageCodes.FileAlreadyExist.CODE,
                        "com.adobe.versioncue.controller.userexport.file_already_exist", new Object[]{
                            file.getName(),
                        }, null));
            }
            m.worked(progressCreatingFile);
            FileOutputStream out = new FileOutputStream(file);
            try
            {
                out.write(value.toByteArray());
            }
            finally
            {
                // Closed in finally so the stream is released even when the write fails.
                out.close();
            }
        }
        catch (ParserConfigurationException e)
        {
            UserExportPlugin.getInstance().getLog().error(this, "Error in parser confoguration", e);
            // Parser setup problems are reported with the same I/O error code as every other
            // failure here, with the cause attached.
            throw new UserExportException(createErrorStatus(IMessageCodes.IOError.CODE, "com.adobe.versioncue.controller.userexport.io_error", null, e));
        }
        catch (TransformerConfigurationException e)
        {
            // This handler must come before the TransformerException one because
            // TransformerConfigurationException is its subclass; reversing them would not compile.
            UserExportPlugin.getInstance().getLog().error(this, "Error in XML transformation", e);
            throw new UserExportException(createErrorStatus(IMessageCodes.IOError.CODE, "com.adobe.versioncue.controller.userexport.io_error", null, e));
        }
        catch (TransformerException e)
        {
            UserExportPlugin.getInstance().getLog().error(this, "Error in XML transformation", e);
            throw new UserExportException(createErrorStatus(IMessageCodes.IOError.CODE, "com.adobe.versioncue.controller.userexport.io_error", null, e));
        }
        catch (IOException e)
        {
            UserExportPlugin.getInstance().getLog().error(this, e.getMessage());
            throw new UserExportException(createErrorStatus(IMessageCodes.IOError.CODE, "com.adobe.versioncue.controller.userexport.io_error", null, e));
        }
        finally
        {
            m.done();
        }

        return null;
    }

    /**
     * Helper to get all Groups
     * 
     * @param users
     * @throws ModelException
     */
    private IGroup[] getGroups(IUser[] users)
        throws ModelException
    {
        // A HashSet removes groups shared by several users, relying on the groups' own equality;
        // the order of the returned array is not defined.
        Set<IGroup> groups = new HashSet<IGroup>();

        // make a distinct list of all groups
        for (IUser user : users)
        {
            groups.addAll(Arrays.asList(user.getGroups()));
        }

        return groups.toArray(new IGroup[groups.size()]);
    }

    /**
     * Gives the possibility to mock the Disk space checker
     * 
     * @return the checker
     */
    protected IDiskSpaceChecker getDiskSpaceChecker()
    {
        // Protected so a subclass can supply a different checker; a null return makes executeItem
        // skip the space check.
        return Core.getDiskSpaceChecker();
    }
}
