package com.adobe.versioncue.core.io;

import com.adobe.versioncue.core.utils.uri.Path;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Gives access to one storage location over one protocol. IOHandlerFactory calls init() before
 * returning a handler. Remote transfers must be bracketed by initTransfer() and endTransfer().
 * cleanup() releases what init() set up, including any temp folder.
 */
public interface IIOHandler 
{ 
	/** Constants required to specify an undefined length*/
	public static final int UNDEF_LENGTH = -1;
	
	/**
	 * These are bare scheme names; each _PREFIX constant below is one of them followed by "://".
	 */
	public static final String SUPPORTED_PROTOCOL_FILE    = "file";
    public static final String SUPPORTED_PROTOCOL_FTP     = "ftp";
    public static final String SUPPORTED_PROTOCOL_WEBDAV  = "webdav";
    
    public static final String SUPPORTED_PROTOCOL_DAV     = "dav";
    public static final String SUPPORTED_PROTOCOL_HTTP    = "http";
    
    public static final String SUPPORTED_PROTOCOL_FILE_PREFIX    = "file://";
    public static final String SUPPORTED_PROTOCOL_FTP_PREFIX     = "ftp://";
    public static final String SUPPORTED_PROTOCOL_WEBDAV_PREFIX  = "webdav://";
    public static final String SUPPORTED_PROTOCOL_HTTP_PREFIX    = "http://";

    /**
     * Returns this handler's own options. Global options are supplied separately through
     * setGlobalConnectionOptions.
     */
    public IIOConnectionOptions getConnectionOptions();
    
    /**
     * IIOConnectionOptions keeps its own reference through setGlobalOptions. The two can differ
     * unless both are set.
     */
    public void setGlobalConnectionOptions(IIOGlobalConnectionOptions options);

    /**
     * Initialize the IO Handler with default values
     * @param server
     * @throws IOException
     */
    public void init(IProgressMonitor monitor, IConnectionInfo server) throws IOException;
    
    /**
     * Return the TargetServer
     */    
    public IConnectionInfo getTargetServer();
    
    /**
     * Test the connection, throws an error if the connection is not valid
     * @throws IOException
     */
    public void testConnection() throws IOOperationCanceledException, IOException;
    
    /**
     * Cleans up private data inside the IO-HANDLER, e.g. closes a open connection, cleans up cached data...
     * If temp-folder support is available, all preference data its stored in the temp folder during init() and it is the responsibility of the cleanup 
     * functionality to clean this data, e.g. to  removing the temp folder completely.
     *
     */
    public void cleanup() throws IOException;

    /**
     * Here all preparations really related to the corresponding IOHandler implementation should be handled. Before remote transfer operations a call to this 
     * function is mandatory!!!
     * This may include things like:
     * FTP implementation, checking the working dir, login, etc.
     * WebDav set the correct locks.. 
     *
     */
    public void initTransfer() throws IOException;
    
    /**
     * Each remote call validates the necessary transfer data. Some things are cached e.g. login data.
     * - In case of FTP (ProFTPD) the connection might run out of sync because intermediate calls to the
     *   server for scan operations
     *   
     * - In case of scans releasing the logins causes some troubles: ProFTPD expects at least one
     *   operation to have a notion about the current path. Without any call the .. path operations
     *   create a 'wrong' path resulting in an inconsistent and unusual folder handling e.g. a
     *   derived path from emptyTempFolder.
     */
    public void validateInitTransfer() throws IOOperationCanceledException, IOException;

    /**
     * Release all necessary transfer resources.
     *
     */
    public void endTransfer() throws IOException;

    public void setIsReadOnly(boolean readOnly);

    /**
     * This only reports the flag set by setIsReadOnly. Nothing in this interface blocks write(),
     * delete() or move() when it is true; each implementation decides.
     */
    public boolean isReadOnly();
    
    public void setIsCreateRootPath(boolean createRootPath);
    
    /**
     * This flag is separate from IIOConnectionOptions.createRootPath(); this interface does not
     * link the two.
     */
    public boolean isCreateRootPath();

    /**
     * Returns the target path of the current active URL.
     * The path is essential relative to the current crawl point which can be  different from the original base path  given by the target host address
     *
     */
    public Path getBasePath();    
    
    /**
     * Path read(path);
     * 
     * @param monitor
     * @param sourcePath
     */
    public InputStream read(IProgressMonitor monitor, Path sourcePath) throws IOOperationCanceledException, IOException;

    /**
     * 
     * @param monitor
     * @param sourcePath
     * @param destinationFile
     * @return
     */
    public long read(IProgressMonitor monitor, Path sourcePath, File destinationFile) throws IOOperationCanceledException, IOException;
    
    /**
     * Path write(stream, path);
     * 
     * @param monitor
     * @param source
     * @param destinationPath
     */
    public long write(IProgressMonitor monitor, final InputStream source, final Path destinationPath) throws IOOperationCanceledException, IOException;
    
 
    /**
     * Path write(stream, path);
     * This method doesn't send the content-Length header in http requests. 
     * @param monitor
     * @param source
     * @param destinationPath
     */
    public void writeNoLen(IProgressMonitor monitor, final InputStream source, final Path destinationPath) throws IOOperationCanceledException, IOException;
    
    
    /**
     * Path write(stream, path);
     * 
     * @param monitor
     * @param source
     * @param sourceLength
     * @param destinationPath
     */
    public long write(IProgressMonitor monitor, InputStream source, long sourceLength, Path destinationPath) throws IOOperationCanceledException, IOException;
    
    /**
     * Path write(file, path);
     * 
     * @param monitor
     * @param source
     * @param destinationPath
     */    
    public long write(IProgressMonitor monitor, final File source, Path destinationPath) throws IOOperationCanceledException, IOException;
    
    /**
     * Copies data from the source path to the destination path.
     * @param sourcePath 
     * @param destinationPath
     */
    public void copy(Path sourcePath, Path destinationPath) throws IOOperationCanceledException, IOException;

	/**
	 * Moves a directory or file to another directory or file.
	 * @param sourcePath
	 * @param destinationPath
	 * @throws IOOperationCanceledException
	 * @throws IOException
	 */
    public void move(Path sourcePath, Path destinationPath) throws IOOperationCanceledException, IOException;    
    
    /**
     * Takes the same argument order as move(): source first, then destination.
     */
    public void rename(Path sourcePath, Path destinationPath) throws IOOperationCanceledException, IOException;
    
    
    /**
     * Delete the specified path. In case of a file, only the file will be deleted. In case of a folder,
     * the folder and all files in it will be deleted. (recursive)
     *
     * @param path
     * @throws IOException
     */
    public void delete(Path path) throws IOException;    

    /**
     * Create the specified path. If intermediate paths do not exist,
     * they are  created and no error is thrown.
     * @param path
     * @param createDirs = If true then parent directories will also be created
     * @throws IOException
     */
    public void createFolder(Path path, boolean createDirs) throws IOException;

    /**
     * Empties the path. If the path is a file, then an error will be thrown.
     * @param path
     * @throws IOException
     */
    public void emptyFolder(Path path) throws IOException;
    
    /**
    * @param path
    * @throws IOException
    */
    public void touch(Path path) throws IOException;    
    
    /**
     * Does the resource exist
     * 
     * @param path the Path to test
     * @return true if the resource exists, false otherwise
     * @throws IOException if an I/O error occurs
     */    
    public boolean exists(Path path) throws IOException;

    /**
     * Returns the length of the resource in bytes at the given Path
     * or the IHostFile.UNDEF if its undefined.
     * @param path
     * @return
     * @throws IOException
     */
    public long length(Path path) throws IOException;
    
    /**
     * Returns the modification time of the resource in seconds. at the given Path
     * 
     * @param path the Path to get the time stamp from
     * @return The last modification time. Returns IHostFile.UNDEF if the handler does not provide a modification date.
     * @throws IOException
     */
    public long lastModified(Path path) throws IOException;    
    
    /**
     * Return a IIOFileInfo result assigned to given path. 
     * If not file or folder resource exists for this path  a null value is returned
     * @param p
     * @return
     * @throws IOException
     */
    public IIOFileInfo getInfo(Path p) throws IOException;
    
    /**
     * Returns the resource located by a given path.
     * If the path points to a file the returned array contains a IIOFileInfo result assigned to this file.
     * If the path locates a folder list all files matching the filter for the folder
     * If the path locates a folder and the folder has files that match the filter, then
     * then the files matching the filter will be returned as an array of IIOFileInfo
     * @param p
     * @return
     * @throws IOException
     */
    public List scan(IProgressMonitor monitor, Path p) throws IOOperationCanceledException, IOException;  

    
    /**
     * Returns all nodes located by a given path.
     * 
     * @param p
     * @return <b>(List of IResource)</b>
     * @throws IOException
     */
    public List scanAll(IProgressMonitor monitor, Path p) throws IOOperationCanceledException, IOException;    
    
    /**
     * Returns all nodes located by a given path.
     * 
     * @param p
     * @return <b>(List of IResource)</b>
     * @throws IOException
     */
    public List scanVisible(IProgressMonitor monitor, Path p, boolean recursive) throws IOOperationCanceledException, IOException;
    
    
    /**
     * This folder is used by moveToTempFolder and emptyTempFolder. Per cleanup(), it may be
     * removed entirely when the handler is cleaned up.
     */
    public Path getTempFolder() throws IOException;
    
    public void setTempFolder(Path tempFolder) throws IOException;
    
    /**
     * Unlike getTempFolder(), this declares no IOException, so implementations cannot throw one.
     * They must build the path without checked I/O.
     */
    public Path generateTempFolderEntryPath(String name);
    
    
    /**
     * The returned path is the temp-entry folder with an random value for the leaf folder name. 
     * 
     * @param sourcePath
     * @return
     */
    public Path moveToTempFolder(Path sourcePath) throws IOOperationCanceledException, IOException;
    
	/**
	 * See validateInitTransfer(). On FTP, a path derived from here can go wrong unless an earlier
	 * operation has told the server the current path.
	 */
	public void emptyTempFolder() throws IOOperationCanceledException, IOException;
}
