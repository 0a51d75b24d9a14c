/*
 * Maps the IIOHandler file operations (read, write, copy, rename, delete, folder creation,
 * listing, temp-folder handling) onto an FTP session held by an FtpBeanExtender. init copies host,
 * port, credentials and options from an IConnectionInfo and builds the client; initTransfer then
 * connects and fixes iRootPath; every other operation depends on both having run in that order.
 * Paths are resolved against iRootPath by normalizePath, and single entries are found by listing
 * the parent directory in getSingleEntry. Most operations change the client's current directory
 * and then send names relative to it, so that directory is mutable state shared by all methods.
 * Read and write choose ASCII or binary transfer from the file extension.
 */
package com.adobe.versioncue.utils.iohandler;

import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.core.io.IIOFileInfo;
import com.adobe.versioncue.core.io.IIOGlobalConnectionOptions;
import com.adobe.versioncue.core.io.IIOHandler;
import com.adobe.versioncue.core.io.IOOperationCanceledException;
import com.adobe.versioncue.core.io.internal.IOFileInfo;
import com.adobe.versioncue.core.io.internal.RenamingFileInputStream;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.utils.UtilsPlugin;
import com.adobe.versioncue.utils.ftp.FtpException;
import com.adobe.versioncue.utils.ftp.FtpListResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * IOHandler to handle FTP connection
 */
public class IOFTPHandler implements IIOHandler {

    /**
     * Set by init; initTransfer and setUpRootPath read its configured path to decide the root
     * folder.
     */
    private IConnectionInfo targetServer;

    // static var which is used to build a tempFolder entry
    private static int tmpFolderCnt = 0;

    // default value for the behavoir of the FTP-Server if the 
    // information about the case sensitive is missing.
    private static final Boolean DEFAULT_SRV_CASE = Boolean.TRUE;

    // Indicates if the remote host is readonly
    private boolean readOnly;

    // handles main FTP interactions
    private FtpBeanExtender iFTPClient;


    // name of the ftp server to connect to
    private String iServerName = "";

    // port of the ftp server, default is 21
    private int iServerPort = 21;

    // username
    private String iUsername = "anonymous";

    // password
    private String iPassword = "user@pass";

    // root path relative to the current user/home directory
    private Path iRootPath;

    // boolean used to specify whether to create the root directory
    // if necessary
    private boolean createRootPath = false;

    // boolean to indicate if the ftp-server is case sensitive or not
    private Boolean isCaseSensitive = DEFAULT_SRV_CASE;

    // indicates tempfolder on the destination system
    private Path iTempFolderPath;

    /**
     * Stays null until init runs; setGlobalConnectionOptions checks for this, and read and write
     * use it to choose the transfer mode.
     */
    private IIOFTPConnectionOptions connectionOptions;

    /**
     * Leaves every field at its default; init must be called before any operation, because init is
     * where iFTPClient is created.
     */
    public IOFTPHandler() {
    }

    /**
     * Cleans resources before garbage collection disposes of this object's instance.
     */
    public void finalize() throws Throwable {
        // cleanup only closes the FTP connection, and endTransfer ignores IOExceptions from close,
        // so a failed close does not stop super.finalize from running.
        cleanup();

        super.finalize();
    }

    public IIOConnectionOptions getConnectionOptions() {
        return connectionOptions;
    }

    public void setGlobalConnectionOptions(IIOGlobalConnectionOptions globalOptions) {
        // Before init there are no options to update, so the call does nothing.
        if (connectionOptions != null)
            connectionOptions.setGlobalOptions(globalOptions);
    }

    public IConnectionInfo getTargetServer() {
        return targetServer;
    }

    /**
     * Sets the read-only and create-root flags, credentials, port and options from targetServer,
     * but does not connect; initTransfer does that. The defaults "anonymous" and the default
     * password stay unless a non-blank user name is given.
     */
    public void init(IProgressMonitor pm, IConnectionInfo targetServer) throws IOException {
        assert (targetServer != null) : "targetServer != null";

        // The monitor only brackets the setup; done runs in finally even when an accessor throws.
        pm.beginTask(null, 1000);
        try {
            this.targetServer = targetServer;
            setIsReadOnly(targetServer.isReadOnly());
            setIsCreateRootPath(targetServer.isCreateRootPath());

            boolean isSetUsername = false;
            if (targetServer.getUserName() != null && targetServer.getUserName().trim().length() > 0) {
                iUsername = targetServer.getUserName();
                isSetUsername = true;
            }
            // A password is taken only together with a user name. For example, a blank user name
            // with password "x" still logs in as anonymous with the default password.
            if (isSetUsername && targetServer.getPassword() != null && targetServer.getPassword().trim().length() > 0) {
                iPassword = targetServer.getPassword();
            }
            iServerName = targetServer.getHost(); 
            if (targetServer.getPort() != null) {
                iServerPort = targetServer.getPort().intValue();
            }
            IIOConnectionOptions tOpts = targetServer.getOptions();
            // Options that are missing or not FTP options are replaced by a default
            // IOFTPConnectionOptions, so connectionOptions is non-null after init.
            if (tOpts != null && tOpts instanceof IIOFTPConnectionOptions) {
                connectionOptions = (IIOFTPConnectionOptions)tOpts;
            } else {
                connectionOptions = new IOFTPConnectionOptions();
            }

            // Proxy use and passive mode are fixed when the client is built. The proxy host and
            // port are then set through static methods of FtpBeanExtender rather than on this
            // instance.
            iFTPClient = new FtpBeanExtender(connectionOptions.useProxy(), connectionOptions.usePassiveMode());
            if(connectionOptions.getProxyURL() != null) {
                FtpBeanExtender.setFtpProxyHost(connectionOptions.getProxyURL());
                FtpBeanExtender.setFtpProxyPort(connectionOptions.getProxyPort());
            }
            // Only the port is stored here; host and credentials are passed at connect time in
            // initTransfer.
            iFTPClient.setPort(iServerPort);
        } finally {
            pm.done();
        }
    }

    /**
     * Turns the login directory into the handler root. With login directory /home/u: a configured
     * path "data" gives /home/u/data, "/srv/x" gives /srv/x, and a null or empty path keeps
     * /home/u.
     */
    private Path setUpRootPath(Path initPathRetrievedFromServer) {
        Path rootPath = initPathRetrievedFromServer;
        Path path = targetServer.getPath();

        if (path == null) {
            path = Path.newInstance("");
        } else {
            if (!path.isEmpty()) {
                if (path.isAbsolute()) {
                    rootPath = path;
                } else {
                    rootPath = initPathRetrievedFromServer.append(path);
                }
            }
        }
        return rootPath;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setIsReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setIsCreateRootPath(boolean createRootPath) {
        this.createRootPath = createRootPath;
    }

    public boolean isCreateRootPath() {
        return createRootPath;
    }

    /**
     * Connects, and for a writable server proves write access by creating and deleting a folder.
     * On IOException the connection is closed before rethrowing; on success it stays open for
     * later calls.
     */
    public void testConnection() throws IOOperationCanceledException, IOException {
        try {
            initTransfer();

            if (!isReadOnly())
                checkWriteAccess();
            else
                return;
        } catch (IOException e) {
            endTransfer();
            throw e;
        }
    }

    /**
     * The folder name tmp_<random int> is relative, so it is created directly under iRootPath.
     * Only that one segment is made, and the same folder is then removed with delete.
     */
    synchronized void checkWriteAccess() throws IOException {
        Random random = new Random();
        Path tempPath = Path.newInstance("tmp_" + random.nextInt());
        createFolder(tempPath, false);
        delete(tempPath);
    }

    public void cleanup() throws IOException {
        endTransfer();
    }

    /**
     * Logs in, then checks or creates the configured root path before setting iRootPath for good.
     * Any failure here propagates, leaving the handler without a usable root.
     */
    public void initTransfer() throws IOException {

        iFTPClient.ftpConnect(iServerName, iUsername, iPassword);
        Path ftpRootPath = Path.newInstance(iFTPClient.getDirectory(), false);

        // iRootPath is set to the login directory first, because exists, createFolder and scan
        // below resolve targetServer's relative path through normalizePath, which needs a root.
        iRootPath = ftpRootPath;
        if (isCreateRootPath() && !isReadOnly()) {
            if (!exists(targetServer.getPath()))
                createFolder(targetServer.getPath(), true);
        } else if (!isCreateRootPath() && targetServer.getPath() != null) {
            // Non create root path, exist check needed. (will throw out of this 
            // method if not exist)
            try {
                // scan fails with IOException when the directory cannot be entered, and that
                // exception leaves initTransfer. This is how a missing root is reported when it
                // may not be created.
                scan(ProgressMonitorFactory.getNullProgressMonitor(), targetServer.getPath());
            } catch (IOOperationCanceledException ie) {
                // Not thown by ftp extender code
            }
        } // else targetServer.getPath() == null and isCreateRootPath() == false,
        // in this case, root path will be current ftp login direcotry
        iRootPath = setUpRootPath(ftpRootPath);
    }

    /**
     * Uses getDirectory as a cheap liveness probe; if it throws, the whole login and root setup in
     * initTransfer runs again.
     */
    public void validateInitTransfer() throws IOOperationCanceledException, IOException {

        try {
            iFTPClient.getDirectory();
        } catch (IOException e) {
            initTransfer();
        }
    }

    /**
     * Close errors are swallowed, so endTransfer, cleanup and testConnection's error path never
     * fail just because the connection was already broken.
     */
    public void endTransfer() throws IOException {

        try {
            iFTPClient.close();
        } catch (IOException e) {
      }
    }

    public void setSocketTimeout(int timeoutMillies) {
        // iFTPClient only exists after init.
        assert (iFTPClient != null) : "iFTPClient != null: init IOHandler firster";
        iFTPClient.setSocketTimeout(timeoutMillies);
    }

    public Path getBasePath() {
        // Null until initTransfer has run.
        return iRootPath;
    }

    /**
     * Downloads the whole file into a local temp file, then returns a RenamingFileInputStream
     * opened on it; no data is streamed directly from the server.
     */
    public InputStream read(IProgressMonitor pm, Path path) throws IOOperationCanceledException, IOException {
        assert (path != null) : "path != null";

        pm.beginTask(null, 10000);
        try {
            File file = File.createTempFile("ftpupl", ".tmp");
            // The inner read gets all 10000 units of this monitor.
            read(ProgressMonitorFactory.createSubMonitor(pm, 10000), path, file);
            return new RenamingFileInputStream(file.getAbsolutePath());
        } finally {
            pm.done();
        }
    }

    /**
     * Downloads path into the given local file and returns the local file's size after the
     * transfer, not a size reported by the server.
     */
    public long read(IProgressMonitor pm, Path path, File file) throws IOOperationCanceledException, IOException {
        assert (path != null) : "path != null";
        assert (file != null) : "file != null";

        pm.beginTask(null, 10000);
        try {
            path = normalizePath(path);

            String fileName = file.getAbsolutePath();
            // The target file is deleted first, so the download writes a new file, for example in
            // place of the empty file created by File.createTempFile in the stream variant.
            file.delete();

            String extension = path.lastSegment();
            // todo: separator-char is hardcoded !!!
            extension = extension.substring(extension.lastIndexOf( '.' ) + 1);
            if (connectionOptions.isTransferModeAscii(extension)) {
                // In ASCII mode the client is given the local line separator for the line endings
                // it writes.
                iFTPClient.getAsciiFile(path.toString(), fileName, System.getProperty("line.separator"));
            } else {
                iFTPClient.getBinaryFile(path.toString(), fileName);
            }
            return file.length();
        } finally {
            pm.done();
        }
    }

    public long write(IProgressMonitor pm, InputStream inStream, Path path) throws IOOperationCanceledException, IOException {
        return write(pm, inStream, path, true);
    }

    /**
     * Same upload as write, but skips the extra directory listing that length(path) needs and
     * returns nothing.
     */
    public void writeNoLen(IProgressMonitor pm, InputStream inStream, Path path) throws IOOperationCanceledException,
            IOException {
        write(pm, inStream, path, false);
    }

    public long write(IProgressMonitor pm, InputStream stream, long streamLength, Path path) throws IOOperationCanceledException, IOException {
        return write(pm, stream, path, true);
    }

    public long write(IProgressMonitor pm, File file, Path path) throws IOOperationCanceledException, IOException {
        return write(pm, file, path, true);
    }

    /**
     * Uploads the stream, then, if asked, reads the size back from a listing of the parent
     * directory; otherwise returns -1.
     */
    private long write(IProgressMonitor pm, InputStream inStream, Path path, boolean getLenFromServer) throws IOOperationCanceledException, IOException {
        assert (path != null) : "path != null";
        assert (inStream != null) : "inStream != null";

        // The read-only check is a Java assert, so it only takes effect when assertions are
        // enabled.
        assertWriteInReadOnlyMode();

        path = normalizePath(path);

        String extension = path.lastSegment();
        // todo: separator-char is hardcoded !!!
        extension = extension.substring(extension.lastIndexOf( '.' ) + 1);
        // The transfer mode is chosen from the extension the same way as in read.
        if (connectionOptions.isTransferModeAscii(extension)) {
            iFTPClient.putAsciiFile(pm, inStream, path.toString(), 0L, null);
        } else {
            iFTPClient.putBinaryFile(pm, inStream, path.toString(), 0L, null);
        }

        if (getLenFromServer)
            return length(path);
        else
            return -1;
    }

    /**
     * File-based twin of the stream upload: the client reads the local file by its absolute name,
     * and the size comes back from the server listing when getLenFromServer is set.
     */
    private long write(IProgressMonitor pm, File file, Path path, boolean getLenFromServer) throws IOOperationCanceledException, IOException {
        assert (path != null) : "path != null";
        assert (file != null) : "file != null";

        assertWriteInReadOnlyMode();

        path = normalizePath(path);

        String fileName = file.getAbsolutePath();
        String extension = path.lastSegment();
        extension = extension.substring( extension.lastIndexOf( '.' ) + 1);
        if (connectionOptions.isTransferModeAscii(extension)) {
            iFTPClient.putAsciiFile(pm, fileName, path.toString());
        } else {
            iFTPClient.putBinaryFile(pm, fileName, path.toString());
        }

        if (getLenFromServer)
            return length(path);
        else
            return -1;
    }

    /**
     * Copies a file or folder tree on the server. Files travel through a local temp file, and
     * folders are recreated and filled by recursion.
     */
    public void copy(Path sourcepath, Path destpath) throws IOException {
        assert (sourcepath != null) : "sourcepath != null";
        assert (destpath != null) : "destpath != null";

        assertWriteInReadOnlyMode();

        sourcepath = normalizePath(sourcepath);
        destpath = normalizePath(destpath);

        // check if destpath is contained in the sourcepath
        if (checkForContainingPath(sourcepath, destpath)) {
            throw new IOException("destination folder is inside of the source folder.");
        }

        if (destpath.isPathToFolder()) {
            // check if the folder exist
            if (!exists(destpath)) {
                throw new IOException("Folder doesn't exists.");
            }
            // A folder destination receives the source's name, for example /x/f.txt copied to /y/
            // becomes /y/f.txt.
            destpath = destpath.append(Path.newInstance(sourcepath.lastSegment(), false));
        } else {
            if (exists(destpath)) {
                // so the destination is an existing File
                throw new IOException("File already exists.");
            }
        }
        // getInfo returns null for a missing source, so a missing source fails on this call before
        // any transfer starts.
        IIOFileInfo info = getInfo(sourcepath);
        if (info.isDirectory()) {
            // if desitnation folder could not be created, do not continue with the copy
            iFTPClient.makeDirectory(destpath.toString());

            // iterate content of the source folder with recursive call to this procedure
            iFTPClient.setDirectory(sourcepath.toString());
            // Each child other than "." and ".." is copied by a recursive call with matching
            // source and destination child paths.
            FtpListResult content = iFTPClient.getDirectoryContent();
            while (content.next()) {
                if (!content.getName().equals(".") && !content.getName().equals("..")) {

                    String currentName = content.getName();

                    Path subSourcepath = sourcepath.append(Path.newInstance(currentName, false));
                    Path subDestpath = destpath.append(Path.newInstance(currentName, false));

                    // copy the content of the subfolder of the source to the destination
                    copy(subSourcepath, subDestpath);
                }
            }
        } else {
            // the source is a file, so we can just put the file to its destination
            copyStreamFile(sourcepath.toString(), destpath.toString());
        }
    }

    public void move(Path sourcepath, Path destpath) throws IOOperationCanceledException, IOException {
        // Moving is done as a single FTP rename, so it relies on the server accepting the
        // destination path.
        rename(sourcepath, destpath);
    }

    public void rename(Path sourcepath, Path destpath) throws IOOperationCanceledException, IOException {
        assert (sourcepath != null) : "sourcepath != null";
        assert (destpath != null) : "destpath != null";

        assertWriteInReadOnlyMode();

        sourcepath = normalizePath(sourcepath);
        destpath = normalizePath(destpath);

        iFTPClient.fileRename(sourcepath.toString(), destpath.toString());
    }

    /**
     * Deletes a file, or a folder after deleting its contents depth-first. A missing path raises
     * IOException.
     */
    public void delete(Path path) throws IOException {
        assert (path != null) : "path != null";

        assertWriteInReadOnlyMode();

        path = normalizePath(path);

        IIOFileInfo info = getInfo(path);
        if (info == null)
            throw new IOException(path.toString() + " doesn't exists.");

        if (info.isDirectory()) {
            // fileDelete and removeDirectory take names relative to the client's current
            // directory, which is why each branch enters the right directory first.
            iFTPClient.setDirectory(path.toString());
            FtpListResult content = iFTPClient.getDirectoryContent();
            while (content.next()) {
                if (!content.getName().equals(".") && !content.getName().equals("..")) {
                    String currentName = content.getName();

                    // delete a folder with a recursive delete opertion (type 1 is a folder)
                    if (content.getType() == FtpListResult.DIRECTORY) {
                        iFTPClient.setDirectory(currentName);
                        delete(path.append(Path.newInstance(currentName, false)));
                    } else {
                        // delete a file from the current folder
                        iFTPClient.fileDelete(currentName);
                    }
                }
            }
            // Once the contents are gone, the folder is removed by its name from its parent
            // directory.
            iFTPClient.toParentDirectory();
            iFTPClient.removeDirectory(path.lastSegment());
        } else {
            String name = path.lastSegment();
            path = path.removeLastSegment();
            iFTPClient.setDirectory(path.toString());
            iFTPClient.fileDelete(name);
        }
    }

    public void createFolder(Path path, boolean createCompletePath) throws IOException {
        // This variant treats a folder that already exists as success.
        createFolder(path, createCompletePath, true);
    }

    /**
     * Creates one folder, or every missing folder along the path when createCompletePath is set.
     * It starts from the root directory so that relative prefixes resolve against it.
     */
    public void createFolder(Path path, boolean createCompletePath, boolean suppressErrExistingFolder) throws IOException {
        assert (path != null) : "path != null";

        assertWriteInReadOnlyMode();

        path = normalizePath(path);

        // Relative prefixes are used below the root. For example, with root /home/u, /home/u/a/b
        // becomes a/b; a path outside the root stays absolute.
        Path pathFromRoot = dropRootPathSegments(path);

        iFTPClient.setDirectory(iRootPath.toString());
        if (createCompletePath) {
            boolean err = false;
            // For a/b/c (3 segments), i runs 2, 1, 0 and creates a, a/b, then a/b/c. Failures for
            // levels that already exist are expected and ignored.
            for (int i = pathFromRoot.segmentCount() - 1; i >= 0; i--) {
                Path mkPath = pathFromRoot.removeLastSegments(i);
                try {
                    iFTPClient.makeDirectory(mkPath.toString());
                    err = false;
                } catch (FtpException ftpe) {
                    err = true;
                }
            }

            // err reflects only the last makeDirectory call. If that one failed, the folder is
            // accepted when it exists afterwards, and the client then changes into the new folder.
            if (err) {
                if (exists(path)) {
                    // ok, folder exists now on server
                }
                else {
                    throw new IOException("error create folder");
                }
            }
            iFTPClient.setDirectory(path.toString());
        } else {
            String dirName = path.lastSegment();
            path = path.removeLastSegment();
            // An empty last segment leaves nothing to create.
            if (dirName.length() == 0) {
                return;
            }

            try {
                iFTPClient.setDirectory(path.toString());
                iFTPClient.makeDirectory(dirName);
            } catch (IOException e) {
                // In both branches the error is rethrown only if the folder does not exist after
                // the failed attempt.
                if (suppressErrExistingFolder) {
                    // suppress error "already exists"
                    if (!exists(path.append(Path.newInstance(dirName, false)))) {
                        throw e;
                    }
                } else {
                    if (exists(path.append(Path.newInstance(dirName, false)))) {
                        // ok, folder exists now on server
                    }
                    else {
                        // error again
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Deletes everything inside a folder but keeps the folder itself. A missing path or a file
     * raises IOException.
     */
    public void emptyFolder(Path path) throws IOException {
        assert (path != null) : "path != null";

        assertWriteInReadOnlyMode();

        path = normalizePath(path);

        if (!exists(path))
            throw new IOException(path.toString() + " doesn't exists.");

        IIOFileInfo info = getInfo( path);
        if (info.isDirectory()) {
            iFTPClient.setDirectory(path.toString());
            FtpListResult content = iFTPClient.getDirectoryContent();
            while (content.next()) {
                if (!content.getName().equals(".") && !content.getName().equals("..")) {
                    String currentName = content.getName();

                    // delete a folder with a recursive delete opertion (type 1 is a folder)
                    if (content.getType() == FtpListResult.DIRECTORY) {
                        iFTPClient.setDirectory(currentName);
                        delete(path.append(Path.newInstance(currentName, false)));
                    } else {
                        // delete a file from the current folder
                        iFTPClient.fileDelete(currentName);
                    }
                }
            }
        } else {
            throw new IOException(path.toString() + " is not a folder.");
        }
    }

    /**
     * Finds the entry by a parent listing and calls setTimestamp with the current time on that
     * listing result. A missing entry raises IOException with the path as passed.
     */
    public void touch(Path path) throws IOException {
        assert (path != null) : "path != null";

        assertWriteInReadOnlyMode();

        FtpListResult file = getSingleEntry(path);

        if (file == null) {
            throw new IOException(path.toString() + " did not exists.");
        } else {
            file.setTimestamp(Calendar.getInstance());
        }
    }

    /**
     * Any IOException from the lookup, such as a parent folder that cannot be entered, is logged
     * and reported as false instead of thrown.
     */
    public boolean exists(Path path) throws IOException {
        assert (path != null) : "path != null";

        boolean existence = false;
        try {
            FtpListResult file = getSingleEntry(path);

            if (file != null)
                existence = true;
        } catch (IOException e) {
            // If the parent folder does not exist the lookup throws; this is
            // logged and treated as not existing.
            logError(this,"exists exception: ", e);
        }
        return existence;
    }

    /**
     * Reads the size the server listing reports for the entry. A missing entry is an IOException,
     * not 0.
     */
    public long length(Path path) throws IOException {
        assert (path != null) : "path != null";

        FtpListResult file = getSingleEntry(path);

        if (file != null)
            return file.getSize();
        else
            throw new IOException("File or folder '" + path.toString() + "' does not exists.");
    }

    public long lastModified(Path path) throws IOException {
        assert (path != null) : "path != null";

        FtpListResult file = getSingleEntry(path);
        // The listing timestamp is a Calendar, converted here to milliseconds since the epoch.
        if (file != null)
            return file.getTimestamp().getTime().getTime();
        else
            throw new IOException("File or folder '" + path.toString() + "' does not exists.");
    }

    /**
     * Returns null rather than throwing when the entry is missing; delete and copy rely on this.
     * The entry is never flagged hidden here.
     */
    public IIOFileInfo getInfo(Path path) throws IOException {
        assert (path != null) : "path != null";

        FtpListResult file = getSingleEntry(path);
        IIOFileInfo fileinfo;
        if (file == null)
            return null;
        else {
            // This is the folder path of the entry
            path = path.removeLastSegment();
            fileinfo = makeObjectFromFtpListResult(file, path, false);
            return fileinfo;
        }
    }

    /**
     * Not supported by this handler.
     */
    public List scanAll(IProgressMonitor pm, Path path) throws IOOperationCanceledException, IOException {
        throw new UnsupportedOperationException();
    }

    /**
     * Lists one folder level, without "." and "..". Names that start with a dot are kept but
     * flagged hidden. Entering a missing folder throws IOException, which initTransfer uses as its
     * existence check.
     */
    public List scan(IProgressMonitor pm, Path path) throws IOOperationCanceledException, IOException {
        assert (path != null) : "path != null";

        pm.beginTask(null, 10000);
        try {

            ArrayList<IIOFileInfo> list  = new ArrayList<IIOFileInfo>();

            path = normalizePath(path);

            iFTPClient.setDirectory(path.toString());
            FtpListResult content = iFTPClient.getDirectoryContent();

            IProgressMonitor subMon = ProgressMonitorFactory.createSubMonitor(pm, 10000);
            subMon.beginTask(null,1000);
            try {
                // iterate all entries
                while (content.next()) {
                    if (!content.getName().equals(".") && !content.getName().equals("..")) {
                        boolean isHidden = content.getName().charAt(0) == '.';
                        IIOFileInfo fileinfo = makeObjectFromFtpListResult(content, path, isHidden);
                        list.add(fileinfo);
                    }
                }
            } finally {
                subMon.done();
            }
            return list;
        } finally {
            pm.done();
        }

    }


    /**
     * Not supported by this handler.
     */
    public List scanVisible(IProgressMonitor pm, Path path, boolean scanCompletePath) throws IOOperationCanceledException,
	    IOException {
        throw new UnsupportedOperationException();
    }

    /**
     * Null until setTempFolder is called.
     */
    public Path getTempFolder() throws IOException {
        return iTempFolderPath;
    }

    public void setTempFolder(Path path) throws IOException {
        assert (path != null) : "path != null";

        // The path is resolved once, here; a relative path needs iRootPath, so it must be set
        // after initTransfer.
        path = normalizePath(path);
        iTempFolderPath = path;
    }

    /**
     * Moves path into the temp folder under a generated name and returns the new location, so the
     * caller can find or clean it later.
     */
    public Path moveToTempFolder(Path path) throws IOOperationCanceledException, IOException {
        assert (path != null) : "path != null";

        assertWriteInReadOnlyMode();

        Path tmpFolderObj = generateTempFolderEntryPath(path.lastSegment());
        move(path, tmpFolderObj);

        return tmpFolderObj;
    }

    /**
     * The name joins milliseconds into the current UTC day, a static counter shared by all
     * handlers, and the original name. For example, 3600000 ms, counter 7 and "report.pdf" give
     * 3600000_7_report.pdf.
     */
    public Path generateTempFolderEntryPath(String name) {
        assert (name != null) : "name != null";
        assert (iTempFolderPath != null) : "iTempFolderPath != null";

        // create temp sub folder entry
        String tmpName = Long.toString(System.currentTimeMillis() % 86400000) + "_" + Integer.toString( tmpFolderCnt++ ) + "_" + (name != null ? name : "tmp");
        return iTempFolderPath.append(tmpName);
    }

    public void emptyTempFolder() throws IOException {
        // emptyFolder leaves the temp folder itself in place.
        assertWriteInReadOnlyMode();

        if (iTempFolderPath == null) {
               throw new IOException("Required tempfolder hasn't been set.");
        }

        emptyFolder(iTempFolderPath);
    }

    /**
     * Scans a complete folder
     * @param pm          The progress monitor
     * @param folder The folder to be scanned
     */
    private void scanAll(IProgressMonitor pm, IIOFileInfo folder, List<IIOFileInfo> list) throws IOOperationCanceledException, IOException {
        // Appends every entry below the folder, depth-first. Only folder paths are listed; a file
        // path adds nothing.
        pm.beginTask(null, 10000);
        try {

            Path path = folder.getPath();

            if (path.isPathToFolder()) {
                iFTPClient.setDirectory(path.toString());
                FtpListResult content = iFTPClient.getDirectoryContent();

                IProgressMonitor subMon = ProgressMonitorFactory.createSubMonitor(pm, 10000);
                subMon.beginTask(null,1000); try {
                    // iterate all entries
                    while (content.next()) {
                        if (!content.getName().equals(".") && !content.getName().equals("..")) {
                            boolean isHidden = content.getName().charAt(0) == '.';
                            IIOFileInfo fileinfo = makeObjectFromFtpListResult(content, path, isHidden);
                            list.add(fileinfo);

                            // type 1 is a folder
                            if (content.getType() == FtpListResult.DIRECTORY) {
                                scanAll(ProgressMonitorFactory.getNullProgressMonitor(), fileinfo, list);
                                // The recursion changed the current directory, so it is set back
                                // before this listing continues.
                                iFTPClient.setDirectory(path.toString());
                            }
                        }
                    }
                } finally { subMon.done(); }
            }
        } finally {
            pm.done();
        }
    }

    /**
     * Scans a complete folder  (without hidden directorys)
     * @param pm          The progress monitor
     * @param folder The folder to be scanned
     */
    private void scanVisible(IProgressMonitor pm, IIOFileInfo folder, List<IIOFileInfo> list) throws IOOperationCanceledException, IOException {
        // Only entries at this level are filtered by a leading dot. Visible subfolders are
        // descended with scanAll, so hidden entries inside them are still added.
        pm.beginTask(null, 10000);
        try {
            Path path = folder.getPath();
            if (path.isPathToFolder()) {
                iFTPClient.setDirectory(path.toString());
                FtpListResult content = iFTPClient.getDirectoryContent();

                IProgressMonitor subMon = ProgressMonitorFactory.createSubMonitor(pm, 10000);
                subMon.beginTask(null,1000);
                try {
                    // iterate all entries
                    while (content.next()) {
                        if (!content.getName().equals(".") && !content.getName().equals("..")) {
                            if (content.getName().charAt(0) != '.') {
                                boolean isHidden = false;
                                IIOFileInfo fileinfo = makeObjectFromFtpListResult(content, path, isHidden);
                                list.add(fileinfo);

                                // type 1 is a folder
                                if (content.getType() == FtpListResult.DIRECTORY) {
                                    scanAll(ProgressMonitorFactory.getNullProgressMonitor(), fileinfo, list);
                                    iFTPClient.setDirectory(path.toString());
                                }
                            } else {
                                // file or folder is hidden, skip it
                            }
                        }
                    }
                } finally {
                    subMon.done();
                }
            }
        } finally {
            pm.done();
        }
    }

    /**
     * Finds one entry by listing its parent directory and comparing names. On success it returns
     * the listing result positioned on that entry, so callers read its name, size and type
     * directly; otherwise it returns null.
     */
    private FtpListResult getSingleEntry(Path path) throws IOException {

        path = normalizePath(path);

        String name = path.lastSegment();
        path = path.removeLastSegment();
        String dir = path.toString();
        if (path.segmentCount() > 1) {
            // A trailing "." refers to the folder itself. For example, for /a/b/. the lookup
            // becomes b in /a, but only when at least two segments remain above it.
            if (name.equals(".")) {
                name = path.lastSegment();
                path = path.removeLastSegment();
                dir = path.toString();
            }
        }

        // A path directly under the server root has an empty parent, so the root "/" is listed
        // instead.
        if (dir.length() == 0) {
            dir = "/";
        }
        FtpListResult content = null;
        boolean found = false;

        iFTPClient.setDirectory(dir);

        content = iFTPClient.getDirectoryContent();
        if (content != null) {
            while (content.next())
                if (isCaseSensitive) {
                    if (content.getName().equals(name)) {
                        found = true;
                        break;
                    }
                } else {
                    if (content.getName().equalsIgnoreCase(name)) {
                        found = true;
                        break;
                    }
                }

            // If we are addressing the root itself (no last segment)
            // we can't find an entry for this path
            if (!found && name == null)
                return content;
        }


        return found ? content : null;
    }

    /**
     * Builds an IOFileInfo for a listing entry with an absolute path. Folders get a folder-form
     * path and length 0; files get the listed size; both get the listed timestamp.
     */
    private IIOFileInfo makeObjectFromFtpListResult(FtpListResult file, Path folder, boolean isHidden) {
        // Here we get passed a relative path object (pointing to the folder of the file),
        // we need to make it absolute here
        Path path = normalizePath(folder);
        path = path.append(Path.newInstance(file.getName(), false));

        // type 1 is a folder
        boolean isDirectory = (file.getType() == FtpListResult.DIRECTORY);
        if (isDirectory)
            path = path.forcePathToFolder();
        else
            path = path.forcePathToFile();

        IIOFileInfo fileinfo = new IOFileInfo(path);

        // A directory's size from the listing is not used, so folders always report 0.
        fileinfo.setFileLength(!isDirectory ? file.getSize() : 0L);
        fileinfo.setIsHidden(isHidden);
        fileinfo.setLastModified(file.getTimestamp().getTime().getTime());
        return fileinfo;
    }

    /**
     * Server-side copy through a local temp file, always in binary mode whatever the extension.
     * The temp file is deleted in finally even when the download or upload fails.
     */
    private void copyStreamFile(String sourceUri, String destUri) throws IOException {

        File tmpFile = File.createTempFile("trans", ".tmp");
        String tmpFileName = tmpFile.getAbsolutePath();

        try {
            iFTPClient.getBinaryFile(sourceUri, tmpFileName);
            iFTPClient.putBinaryFile(ProgressMonitorFactory.getNullProgressMonitor(), tmpFileName, destUri);
        } finally {
            tmpFile.delete();
        }
    }

    /**
     * Relative paths are placed under iRootPath, for example root /home/u and docs/a.txt give
     * /home/u/docs/a.txt. Absolute paths only go through optimize.
     */
    private Path normalizePath(Path path) {

        path = path.optimize();
        if (!path.isAbsolute())
            path = iRootPath.append(path);

        return path;
    }

    private Path dropRootPathSegments(Path path) {

        // Segments are removed only when the root is absolute and really is a prefix of path.
        if (iRootPath.isAbsolute() && checkForContainingPath(iRootPath, path)) {
            int segments = iRootPath.segmentCount();
            return path.removeFirstSegments(segments);
        }
        return path;
    }

    /**
     * Compares whole segments, not characters. For example, /a/b contains /a/b/c and /a/b itself,
     * but not /a/bc, because "bc" differs from "b"; a shorter inner path is never contained.
     */
    private boolean checkForContainingPath(Path outerPath, Path innerPath) {
        int loopcnt = outerPath.segmentCount();
        if (innerPath.segmentCount() < loopcnt)
            return false;

        for (int i = 0; i < loopcnt; i++) {
            if (isCaseSensitive) {
                if (!innerPath.segment(i).equals(outerPath.segment(i)))
                    return false;
            } else {
                if (!innerPath.segment(i).equalsIgnoreCase(outerPath.segment(i)))
                    return false;
            }
        }
        return true;
    }

    private void assertWriteInReadOnlyMode() {
        // Only evaluated when Java assertions are enabled.
        assert (!(readOnly)) : "write in readonly detected";
    }


    /**
     * Logs at debug level through the plugin log, or prints the stack trace when no plugin
     * instance is available.
     */
    private void logError(Object obj, String msg, Exception e) {
        UtilsPlugin component = UtilsPlugin.getInstance();
        if (component != null )
            component.getLog().debug(obj, msg, e);
        else
            e.printStackTrace();
    }




}
