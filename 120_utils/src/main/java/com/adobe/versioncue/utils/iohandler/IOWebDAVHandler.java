package com.adobe.versioncue.utils.iohandler;

import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.core.io.IIOFileInfo;
import com.adobe.versioncue.core.io.IIOGlobalConnectionOptions;
import com.adobe.versioncue.core.io.IIOHandler;
import com.adobe.versioncue.core.io.IOOperationCanceledException;
import com.adobe.versioncue.core.io.internal.IOFileHandler;
import com.adobe.versioncue.core.io.internal.IOFileInfo;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.utils.UtilsPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.HttpURL;
import org.apache.webdav.lib.WebdavFile;
import org.apache.webdav.lib.WebdavResource;
import org.apache.webdav.lib.methods.DepthSupport;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class IOWebDAVHandler implements IIOHandler
{
  // Instance variables
  private IConnectionInfo targetServer;

  private static int tmpFolderCnt = 0;

  private static String[] requiredReadOnlyMethods = { "get", "mkcol", "propfind" };
  private static String[] requiredMethods         = { "get", "mkcol", "propfind", "copy", "move", "delete" };

  private final static String HIDDENFILELISTFILE = ".hidden";

  private Path iRootPath;

  private String iServerName = "";

  private String iUsername   = "";
  private String iPassword   = "";

  private boolean readOnly;

  private boolean createRootPath;

  private WebdavResource sessionWebdavResource;

  private WebdavFile iBaseFile     = null;

  // WebDAVConnection options
  private IIOHTTPConnectionOptions connectionOptions;

  // Temp folder on the target server
  private Path iTempFolderPath = null;
  private boolean iTmpFolderValid = false ;

  // IOHandler interface implementation

  /**
   * Initialize Handler
   *
   * @param targetServer ConnectionInfo which represents
   * the target server.
   */
  public void init(IProgressMonitor monitor, IConnectionInfo targetServer) throws IOException
  {
    assert targetServer != null : "targetServer != null";
    this.targetServer = targetServer;
    this.readOnly = targetServer.isReadOnly();

    this.iUsername = targetServer.getUserName();
    if (this.iUsername != null && this.iUsername.length() == 0)
    {
      this.iUsername = null;
    }
    this.iPassword = targetServer.getPassword();
    if (this.iPassword != null && this.iPassword.length() == 0)
    {
      this.iPassword = null;
    }

    this.iServerName = "http://"+targetServer.getHost();
    if (targetServer.getPort() != null)
    {
      this.iServerName = this.iServerName + ":" + String.valueOf(targetServer.getPort());
    }

    Path path = targetServer.getPath().forceRelative();
    path = path.forcePathToFile();
    String pathString = path.toString();

    if (pathString == null || pathString.length() == 0)
         this.iBaseFile = new WebdavFile(newHttpURL(this.iServerName, this.iUsername, this.iPassword));
     else {
         this.iBaseFile = new WebdavFile(newHttpURL(this.iServerName + "/" + pathString, this.iUsername, this.iPassword));

     }

    iRootPath = Path.newInstance("");


    // check for specific connection options
    // if there are not any or if they are not belonging to the right class
    // create default options
    IIOConnectionOptions tempOpt = targetServer.getOptions();
    if (tempOpt != null && tempOpt instanceof IOHTTPConnectionOptions)
    {
      this.connectionOptions = (IOHTTPConnectionOptions)tempOpt;
    }
    else
    {
      // create default options
      this.connectionOptions = new IOHTTPConnectionOptions();
    }
  }

  /**
   * Disposes handler and ensures connection-termination.
   */
  public void finalize() throws Throwable
  {
    this.cleanup();
    super.finalize();
  }


  /**
   * indicates if target is readonly
   */
  public boolean isReadOnly()
  {
    return this.readOnly;
  }

  /**
   * (re)sets readonly flag
   */
  public void setIsReadOnly(boolean flag)
  {
    this.readOnly = flag;
  }

  /**
   * indicates if root path should be created
   */
  public boolean isCreateRootPath()
  {
    return this.createRootPath;
  }

  /**
   * (re)sets root path creation flag
   */
  public void setIsCreateRootPath(boolean flag)
  {
    this.createRootPath = flag;
  }

  /**
   * Tests the connection: queries the methods of the target
   * server and checks that the root path exists.
   *
   * @throws IOException if test failed
   */
  public void testConnection() throws IOException
  {

    initTransfer();

    // check required method; the result is not evaluated
    List methodsOfServer = this.getOptions(Path.newInstance(""));
    if (this.isReadOnly() )
    {
      this.checkMethodsExist(methodsOfServer, IOWebDAVHandler.requiredReadOnlyMethods);
    }
    else
    {
      checkMethodsExist(methodsOfServer, IOWebDAVHandler.requiredMethods);
    }

    // check exsistence of root path
    if (!exists(Path.newInstance("")))
    {
      throw new IOException("Resource does not exist: " + this.targetServer.getDisplayUrl());
    }

    endTransfer();
  }

  public List getOptions(Path path) throws IOException
  {
    List methods = new ArrayList(20);
    WebdavFile conRoot = newWebdavFile(iBaseFile, path.toString());
    WebdavResource webdavResource = this.getWebDavResourceInstance(conRoot);
    boolean ok = webdavResource.optionsMethod();
    if (ok)
    {
      Enumeration allowedMethodsEnumeration = webdavResource.getAllowedMethods();
      while (allowedMethodsEnumeration.hasMoreElements() )
      {
        methods.add(allowedMethodsEnumeration.nextElement());
      }
    }
    else
    {
      throw new IOException("error getting options: " + conRoot.getAbsolutePath());
    }
    return methods;
  }

  private boolean checkMethodsExist(List serversMethods, String[] requiredMethods)
  {
    boolean returncode = true;
    HashSet set = new HashSet(serversMethods);
    for (int i = 0; i < requiredMethods.length; i++)
    {
      if (!set.contains(requiredMethods[i].toUpperCase()) )
      {
        returncode = false;
      }
    }
    return returncode;
  }

  /**
   * returns target server connectioninfo
   */
  public IConnectionInfo getTargetServer()
  {
    return this.targetServer;
  }

  /**
   * returns IOHandler specific connection options
   */
  public IIOConnectionOptions getConnectionOptions()
  {
    return this.connectionOptions;
  }

  public void setGlobalConnectionOptions(IIOGlobalConnectionOptions globalOptions)
  {
    if (this.connectionOptions != null)
    {
      this.connectionOptions.setGlobalOptions(globalOptions);
    }
  }

  /**
   * Releases all resources and disposes connection to
   * target server
   *
   * @throws IOException on timeout or other error
   *
   * Implementation:
   * closes the cached session resource
   */

  public void cleanup() throws IOException
  {
    if (sessionWebdavResource != null)
    {
      WebdavResource resource = sessionWebdavResource;
      sessionWebdavResource = null;
      resource.close();
    }
  }

  /**
   * Initialises transfer.
   *
   * @throws IOException if the root path could not be created
   *
   * Implementation:
   * Creates complete roootpath if creation of rootpath is set
   * and the handler is not readonly.
   */
  public void initTransfer() throws IOException
  {
    if (this.connectionOptions.createRootPath() && !this.readOnly)
    {
      createFolder(iRootPath, true);
    }
  }

  /**
   * Asserts transfer is ready.
   *
   * @throws IOException if transfer is not ready
   *
   * Implementation:
   * no implementation (stateless)
   */
  public void validateInitTransfer() throws IOException
  {

  }

  /**
   * Terminates transfer.
   *
   * @throws IOException on failure
   *
   * Implementation:
   * no implementation (stateless)
   */
  public void endTransfer() throws IOException
  {

  }

  /**
   * returns rootpath of handler
   */
  public Path getBasePath()
  {
    return iRootPath;
  }

  /**
   * Reads a source file and returns an InputStream.
   *
   * @param monitor A progress monitor, can be <code>
      * null</code>.
   * @param path Relative path on the server pointing to the
   * source file.
   * @return InputStream
   * @throws IOException A problem with the connection
   * has occured.
   * @throws IOOperationCanceledException Thrown, if the operation
   * is cancelled explicitly through the
   * progress monitor. Only relevant, if a
   * progress monitor is set.
   */
  public InputStream read(IProgressMonitor monitor, Path path)
                  throws IOOperationCanceledException, IOException
  {
    assert path != null : "path != null";

    if (monitor == null)
    {
      monitor = new NullProgressMonitor();
    }
    monitor.beginTask(null, 10000);
    try
    {
      // convert to absolute path
      path = normalizePath(path);
      WebdavFile source = newWebdavFile(iBaseFile, path.toString());
      try
      {
        WebdavResource webdavResource = this.getWebDavResourceInstance(source);
        WebdavResource. setGetUseDisk(false);
        return webdavResource.getMethodData();
      }
      catch (HttpException htex)
      {
        throw new IOException(htex.getMessage());
      }
    }
    finally
    {
      monitor.done();
    }
  }

  /**
   * Reads a source file and stores it at the given java.io.file
   *
   * @param monitor A progress monitor, can be <code>null</code>.
   * @param path Relative path on the server pointing to the
   * source file.
   * @param file The java.io.file where the data will be stored.
   * @throws IOException A problem with the connection
   * has occured.
   * @throws IOOperationCanceledException This exception gets thrown
   * if the process has been
   * canceled
   * (monitor.setCanceled(true)).
   */
  public long read(IProgressMonitor monitor, Path path, File file)
                  throws IOOperationCanceledException, IOException
  {
    assert path != null : "path != null";
    assert file != null : "file != null";

    if (monitor == null)
    {
      monitor = new NullProgressMonitor();
    }
    monitor.beginTask(null, 10000);

    try
    {
      // check if a possibly existing target will be deleted
      if (file.exists())
      {
        if (!file.delete())
        {
          throw new IOException(file.getPath() + " could not be overwritten.");
        }
      }

      // get stream
      InputStream data = read(ProgressMonitorFactory.createSubMonitor(monitor, 10000), path);

      // get target stream
      FileOutputStream destStream;
      try
      {
        destStream = new FileOutputStream(file);
      }
      catch (IOException e)
      {
        data.close();
        throw e;
      }

      return IOFileHandler.copyFile(data, destStream);

    }
    finally
    {
      monitor.done();
    }
  }

  /**
   * Writes a given InputStream to the target server.
   *
   * @param monitor A progress monitor, can be <code>null</code>.
   * @param stream InputStream containing data-Source that is to be
   * written.
   * @param path The target file on the server.
   * @return length of written stream
   * @throws IOException A problem with the connection has occured.
   * @throws IOOperationCanceledException This exception gets thrown if the process has been
   * canceled (monitor.setCanceled(true)).
   */
  public long write(IProgressMonitor monitor, InputStream stream, Path path)
                  throws IOOperationCanceledException, IOException
  {
    int length = -1 ;
    return write( monitor, stream, length, path, true ) ;
  }

  public void writeNoLen(IProgressMonitor monitor, InputStream stream, Path path)
                  throws IOOperationCanceledException, IOException
  {
    int length = -1 ;
    write( monitor, stream, length, path, false ) ;
  }

  public long write(IProgressMonitor monitor, InputStream stream, long length, Path path)
                  throws IOOperationCanceledException, IOException
  {
    return write( monitor, stream, length, path, true ) ;
  }
  /**
         * Writes a given InputStream to the target server.
         *
         * @param monitor A progress monitor, can be <code>null</code>.
         * @param stream InputStream containing data-Source that is to be
         * written.
         * @param path The target file on the server.
         * @return length of written stream
         * @throws IOException A problem with the connection has occured.
         * @throws IOOperationCanceledException This exception gets thrown if the process has been
         * canceled (monitor.setCanceled(true)).
         */
  private long write(IProgressMonitor monitor, InputStream stream, long length, Path path, boolean getLenFromServer)
                  throws IOOperationCanceledException, IOException
  {
    assert stream != null : "stream != null";
    assert path != null : "path != null";
    assertWriteInReadOnlyMode();

    if (monitor == null)
    {
      monitor = new NullProgressMonitor();
    }
    monitor.beginTask(null, 1000);
    try
    {
      // init vars
      // convert to absolute path
      path = normalizePath(path);
      WebdavFile file = newWebdavFile(iBaseFile, path.toString());

      if (file != null)
      {
        try
        {
          WebdavResource webdavResource = this.getWebDavResourceInstance( file);
          boolean Result ;

          if( length != -1 )
          {
             Result =  webdavResource.putMethod(stream);
          }
          else
          {
             Result =  webdavResource.putMethod(stream);
          }
          if (!Result) {
            URI uri = URI.newInstance(file.getPath());
            throw new IOException(uri.getPath() + " could not be written.");
          }
        }
        catch (HttpException htex)
        {
          throw new IOException(htex.getMessage());
        }
        finally
        {
          stream.close(); // as the other handlers do: the content's stream holds its lock until closed
        }
      }
      else
      {
        throw new IOException(path.toString() + " could not be created.");
      }

      if( !getLenFromServer ) {
        return -1 ;
      }
      return file.length();
    }
    finally
    {
      monitor.done();
    }
  }

  /**
   * Writes a given File to the target server.
   *
   * @param monitor A progress monitor, can be <code>null</code>.
   * @param fromFile the java.io.File that is to be written.
   * @param path The target path on the server.
   * @return length of written stream
   * @throws IOException A problem with the connection has occured.
   * @throws IOOperationCanceledException This exception gets thrown if the process has been
   * canceled (monitor.setCanceled(true)).
   */
  public long write(IProgressMonitor monitor, File fromFile, Path path)
                  throws IOOperationCanceledException, IOException
  {
    assert fromFile != null : "fromFile != null";
    assert path != null : "path != null";
    assertWriteInReadOnlyMode();

    if (monitor == null)
    {
      monitor = new NullProgressMonitor();
    }
    monitor.beginTask(null, 1000);

    try
    {
      // convert to absolute path
      path = normalizePath(path);
      WebdavFile toFile = newWebdavFile(iBaseFile, path.toString());

      if (fromFile.exists())
      {
        WebdavResource webdavResource = null;
        try
        {
          webdavResource = this.getWebDavResourceInstance(toFile);
          if (!webdavResource.putMethod(fromFile))
          {
            throw new IOException(toFile.getPath() + " could not be written.");
          }

          long len = webdavResource.getGetContentLength() ;
          return len;

        }
        catch (HttpException htex)
        {
          throw new IOException(htex.getMessage());
        }
      }
      else
      {
        throw new IOException(fromFile.getPath() + " file does not exist.");
      }
    }
    finally
    {
      monitor.done();
    }
  }

  /**
   * Copies a file or a directory from one directory to another. If the
   * source is a directory, its contents are copied recursively.
   *
   * @param sourcepath Source path, relative to this handlers
   * root path.
   * @param destpath Destination path, relative to this handlers
   * root path
   * @throws IOException If there was a problem reading from or
   * writing to the server.
   * @throws IOOperationCanceledException Thrown if the process has been cancelled.
   */
  public void copy(Path sourcepath, Path destpath)
                  throws IOOperationCanceledException, IOException
  {
    assert sourcepath != null : "sourcepath != null";
    assert destpath != null : "destpath != null";
    assertWriteInReadOnlyMode();

    // convert to absolute path
    sourcepath = normalizePath(sourcepath);
    destpath = normalizePath(destpath);

    // check for reference to containing path
    if (checkForContainingPath(sourcepath, destpath))
    {
      throw new IOException("destination folder is inside of the source folder.");
    }

    // create sourceFile
    WebdavFile fromfile = newWebdavFile(iBaseFile, sourcepath.toString());
    WebdavFile tofile   = newWebdavFile(iBaseFile, destpath.toString());

    // check if file already exist
    if (destpath.isPathToFolder())
    {
      if (tofile.exists())
      {
        destpath = destpath.append(Path.newInstance(fromfile.getName(), false));
        tofile = newWebdavFile(iBaseFile, destpath.toString());
      }
    }
    else
    {
      if (tofile.exists())
      {
        throw new IOException("File already exists.");
      }
    }

    // check if file is dir, create subfiles and make recursive call
    if (fromfile.isDirectory())
    {
      // create folder
      tofile.mkdir();

      // copy dircontent
      File[] dircontent = fromfile.listFiles();
      for (int i = 0; i < dircontent.length; i++)
      {
        Path subSourcepath = sourcepath.append(Path.newInstance(dircontent[i].getName(), false));
        Path subDestpath = destpath.append(Path.newInstance(dircontent[i].getName(), false));

        copy(subSourcepath, subDestpath);
      }
    }
    else
    {
      copyFile(fromfile, destpath);
    }
  }

  private void copyFile(WebdavFile sourceFile, Path destpath) throws IOOperationCanceledException, IOException
  {
    try
    {
      WebdavResource webdavResSource = this.getWebDavResourceInstance(sourceFile);
      WebdavFile destFile = newWebdavFile(iBaseFile, destpath.toString());
      if (!webdavResSource.copyMethod(newHttpURL(destFile.getAbsolutePath(), null, null).getPath()))
      {
        throw new IOException("error copy file");
      }
    }
    catch (HttpException htex)
    {
      throw new IOException(htex.getMessage());
    }
  }

  /**
   * Moves given source to destination.
   *
   * @param sourcepath Document-Source, relative to this IOHandlers
   * root-path.
   * @param destpath Destination, relative to this IOHandlers
   * root path.
   * @throws IOException If there was a problem reading from or
   * writing to the server.
   * @throws IOOperationCanceledException Thrown, if this operation has been cancelled.
   */
  public void move(Path sourcepath, Path destpath)
                  throws IOOperationCanceledException, IOException
  {
    assert sourcepath != null : "sourcepath != null";
    assert destpath != null : "destpath != null";
    assertWriteInReadOnlyMode();

    // convert to absolute path
    sourcepath = normalizePath(sourcepath);
    destpath = normalizePath(destpath);

    WebdavFile fromfile = newWebdavFile(iBaseFile, sourcepath.toString());
    WebdavFile tofile   = newWebdavFile(iBaseFile, destpath.toString());

    if (!fromfile.renameTo(tofile))
    {
      throw new IOException("error move file");
    }
  }

  /**
   * Renames a file or a directory.
   *
   * @param sourcepath Source path, relative to this handlers
   * root path.
   * @param destpath Destination path, relative to this handlers
   * root path
   * @throws IOException If there was a problem reading from or
   * writing to the server.
   * @throws IOOperationCanceledException Thrown if the process has been cancelled.
   */
  public void rename(Path sourcepath, Path destpath)
                  throws IOOperationCanceledException, IOException
  {
    assert sourcepath != null : "sourcepath != null";
    assert destpath != null : "destpath != null";
    assertWriteInReadOnlyMode();

    // convert to absolute path
    sourcepath = normalizePath(sourcepath);
    destpath = normalizePath(destpath);

    WebdavFile fromfile = newWebdavFile(iBaseFile, sourcepath.toString());
    WebdavFile tofile   = newWebdavFile(iBaseFile, destpath.toString());

    if (!fromfile.renameTo(tofile))
    {
      throw new IOException("error move file");
    }
  }

  /**
   * Deletes a file. If a directory is passed, all contents
   * below the directory will be deleted as well.
   *
   * @param path Path to delete.
   * @throws IOException If there was a problem reading from or
   * writing to the server.
   */
  public void delete(Path path) throws IOException
  {
    assert path != null : "path != null";
    assertWriteInReadOnlyMode();

    // convert to absolute path
    path = normalizePath(path);

    WebdavFile file = newWebdavFile(iBaseFile, path.toString());
    WebdavResource webDavRes = getWebDavResourceInstance(file);
    boolean ok = webDavRes.deleteMethod();
    if (!ok)
    {
      throw new IOException("file " + file.getAbsoluteFile()
                            + " could not be removed.");
    }
  }

  /**
   * Creates the folder at the given path.
   * When the flag createCompletePath is set to true, all nonexisting parent folders
   * will be created as well.
   *
   * @param path Folder-Path to be created.
   * @param createCompletePath Flag, indicating, if the parent folders
   * shall be created as well.
   * @throws IOException if any error occured.
   */
  public void createFolder(Path path, boolean createCompletePath)
                  throws IOException
  {
    assert path != null : "path != null";
    assertWriteInReadOnlyMode();

    // extract folderpath (optimzation is done by normalizePath)
    path = normalizePath(path);
    path = path.forceRelative();

    boolean created = false;
    WebdavFile file;
    WebdavResource webDavRes;

    // create folder
    if (createCompletePath)
    {


      // first try to create the complete path at once
      WebdavFile currentFile = newWebdavFile(iBaseFile, path.toString());
      WebdavResource currentResource = this.getWebDavResourceInstance(currentFile);
      created = currentResource.mkcolMethod();
      if ( ! created )
      {
        // 405: the folder already exists
        int statuscode = currentResource.getStatusCode();
        if (statuscode == HttpStatus.SC_METHOD_NOT_ALLOWED)
        {
          return ;
        }

        // Now go down the path and create all folder with MKCOL

        String[] segments = path.segments();
        currentFile = newWebdavFile( iBaseFile, "" );
        for (int i = 0; i < segments.length; i++)
        {
            currentFile = newWebdavFile(currentFile, segments[i]);
            currentResource = this.getWebDavResourceInstance( currentFile );
              created = currentResource.mkcolMethod();
        }
      }
    }
    else
    {
      file = newWebdavFile(iBaseFile, path.toString());
      webDavRes = this.getWebDavResourceInstance(file);
      created = webDavRes.mkcolMethod();
    }

    // check if the folder was created
    if (!created)
    {
      // check if it is possibly because it exists (a resource made without a request has no
      // status code of its own to tell it, and a server may refuse a MKCOL there with 403)
      if (exists(path))
      {
        return;
      }
      throw new IOException("Can't create folder: " + path.toString());
    }
  }

  /**
   * deletes all files/folders below specified folder
   *
   * @param path Path to the folder.
   * @throws IOException if it's not a folder or
   * it can not be emptied.
   */
  public void emptyFolder(Path path) throws IOException
  {
    assert path != null : "path != null";
    assertWriteInReadOnlyMode();

    // convert to absolute path
    path = normalizePath(path);

    WebdavFile file = newWebdavFile(iBaseFile, path.toString());
    if (file.exists())
    {
      if (file.isDirectory())
      {
        path = path.forcePathToFolder();

        // Delete data
        File[] dircontent = file.listFiles();

        for (int i = 0; i < dircontent.length; i++)
        {
          String tmppath = path.toString() + dircontent[i].getName();
          Path subpath = Path.newInstance(tmppath, false);
          delete(subpath);
        }
      }
      else
      {
        throw new IOException(file.getAbsoluteFile()
                              + " is not a folder.");
      }
    }
    else
    {
      throw new IOException("folder "+ file.getAbsoluteFile()
                            + " doesn't exists.");
    }
  }

  /**
   * Touch does nothing for WebDAV apart from checking
   * that the handler is writable.
   *
   * @param path Target file.
   * @throws IOException If there was a problem creating the file.
   */
  public void touch(Path path) throws IOException
  {
    assert path != null : "path != null";
    assertWriteInReadOnlyMode();

    /* Not needed by WebDAV */
  }

  /**
   * Checks for the existance of the passed path.
   *
   * @param path Path to be checked.
   * @return boolean <code>true</code> <=> file exists.
   * @throws IOException If there was a problem checking for the path.
   */
  public boolean exists(Path path) throws IOException
  {
    assert path != null : "path != null";

      // convert to absolute path
    path = normalizePath(path);
    WebdavFile file = newWebdavFile(iBaseFile, path.toString());
    WebdavResource webDavResource = this.getWebDavResourceInstance(file);
    return webDavResource.getExistence();
  }

  /**
   * Returns the length of a file in the server.
   *
   * @param path Path relative to the connection path (user and server
   * information + base path).
   * @return long containing the length of the received file.
   * @throws IOException If there was a problem reading from or
   * writing to the server.
   */
  public long length(Path path) throws IOException
  {
    assert path != null : "path != null";

    // convert to absolute path
    path = normalizePath(path);

    WebdavFile file = newWebdavFile(iBaseFile, path.toString());
    return file.length();
  }

  /**
   * returns last modification time
   */
  public long lastModified(Path path) throws IOException
  {
    assert path != null : "path != null";

    // convert to absolute path
    path = normalizePath(path);
    WebdavFile file = newWebdavFile(iBaseFile, path.toString());
    return file.lastModified();
  }

  /**
   * returns info of specified file
   */
  public IIOFileInfo getInfo(Path path) throws IOException
  {
    assert path != null : "path != null";

    // convert to absolute path
    path = normalizePath(path);
    WebdavFile file = newWebdavFile(iBaseFile, path.toString());

    IIOFileInfo fileinfo = makeObjectFromFile(file, false);

    return fileinfo;
  }

  /**
   * Lists all files below the passed path and stores
   * the information in IIOFileInfo-Objects. The entries
   * will be stored in and returned as an ArrayList.
   *
   * @param monitor A progress monitor, can be <code>null</code>.
   * @param path Relative path of folder to be scanned.
   * @return ArrayList containing all files within the passed
   * path as IIOFileInfo-Objects. If the file does not exist,
   * or the path is not a folder, this function returns an
   * ArrayList with length 0.
   * @throws IOOperationCanceledException Thrown, if this operation has been cancelled.
   * @throws IOException If there was a problem reading from or
   * writing to the server.
   */
  public List scan(IProgressMonitor monitor, Path path)
                  throws IOOperationCanceledException, IOException
  {
    return scan(monitor, path, false);
  }

  /**
   * Scans all files and subdirectories below the passed
   * directory and returns them in the returned List.
   *
   * @param monitor A progress monitor, can be <code>null</code>.
   * @param path The parent folder.
   * @return an Array of IIOFileInfo-objects.
   * @throws IOException If there was a problem checking for the path.
   * @throws IOOperationCanceledException Thrown, if this operation has been cancelled.
   */
  public List scanAll(IProgressMonitor monitor, Path path)
                  throws IOOperationCanceledException, IOException
  {
    return scan(monitor, path, true);
  }

  private List scan(IProgressMonitor monitor, Path path, boolean recursive)
                  throws IOOperationCanceledException, IOException
  {
    assert path != null : "path != null";

    if (monitor == null)
    {
      monitor = new NullProgressMonitor();
    }
    // first create return obj
    monitor.beginTask(null, 10000);

    try
    {
      List<IIOFileInfo> list = new ArrayList<IIOFileInfo>();

      // init vars
      // convert to absolute path
      path = normalizePath(path);
      String sPath = path.toString();
      WebdavFile folder = newWebdavFile(iBaseFile, sPath);

      if (folder.isDirectory())
      {
        path.forcePathToFolder();

        File[] dircontent = folder.listFiles();
        if (dircontent != null)
        {
          final IProgressMonitor subMon = ProgressMonitorFactory.createSubMonitor(monitor, 10000);
          subMon.beginTask(null, dircontent.length * 1000);

          try
          {
            // Create objects
            for (int i = 0; i < dircontent.length; i++)
            {
              File file = dircontent[i];
              list.add(makeObjectFromFile(file, file.isHidden()));
              if (recursive)
              {
                list = scanAll(ProgressMonitorFactory.createSubMonitor(subMon, 1000), file, list);
              }
              else
              {
                subMon.worked(1000);
              }
            }
          }
          finally
          {
            subMon.done();
          }
        }
      }

      // trim up when done
      ((ArrayList)list).trimToSize();
      return list;
    }
    finally
    {
      monitor.done();
    }
  }

  /**
   * Scans a folder on the server and returns the contents
   * as equivalent objects in the returned List. This method
   * ignores files hidden by the operatingsystem or the hidden-
   * file.
   *
   * @param monitor A progress monitor, can be <code>null</code>.
   * @param path The path to the folder.
   * @return an Array of IIOFileInfo-objects; empty if the path
   * is no folder.
   * @throws IOException If there was a problem reading from the server.
   * @throws IOOperationCanceledException This exception gets thrown
   * if the process has been
   * canceled
   * (monitor.setCanceled(true)).
   */
  public List scanVisible(IProgressMonitor monitor, Path path, boolean scanCompletePath)
                  throws IOOperationCanceledException, IOException
  {
    assert path != null : "path != null";

    if (monitor == null)
    {
      monitor = new NullProgressMonitor();
    }
    // first create return obj
    monitor.beginTask(null, 100000);

    try
    {
      ArrayList<IIOFileInfo> list = new ArrayList<IIOFileInfo>();

      // convert to absolute path
      path = normalizePath(path);

      WebdavFile folder = newWebdavFile(iBaseFile, path.toString());

      if (folder.isDirectory())
      {
        // create hashset of all hidden folder
        File[] dircontent = folder.listFiles();
        HashSet<String> hiddenFiles = new HashSet<String>();

        for (int i = 0; i < dircontent.length; i++)
        {
          if (dircontent[i].getName().equals(HIDDENFILELISTFILE))
          {
            LineNumberReader in = null;
            try
            {
              hiddenFiles.add(HIDDENFILELISTFILE);
              in = new LineNumberReader(new FileReader(dircontent[i]));
              String hiddenFile = in.readLine();
              while (hiddenFile != null)
              {
                if (hiddenFile.length() > 0)
                {
                  hiddenFiles.add(hiddenFile);
                }
                hiddenFile = in.readLine();
              }
            }
            catch (Exception e)
            {
              UtilsPlugin.getInstance().getLog()
                         .fatal(this, "Exception during scanVisible!", e);
            }
            finally
            {
              if (in != null)
              {
                in.close();
              }
            }
            break;
          }
        }

        final IProgressMonitor subMon = ProgressMonitorFactory.createSubMonitor(monitor, 100000);
        subMon.beginTask(null, dircontent.length * 10000);
        try
        {
          // Create objects
          for (int i = 0; i < dircontent.length; i++)
          {
            File file = dircontent[i];
            if (!(file.isHidden() || hiddenFiles.contains(file.getName())))
            {
              list.add(makeObjectFromFile(file, false));
              if (scanCompletePath)
              {
                scanVisible(ProgressMonitorFactory.createSubMonitor(subMon, 10000), file, list);
              }
              else
              {
                subMon.worked(10000);
              }
            }
            else
            {
              subMon.worked(10000);
            }
          }
        }
        finally
        {
          subMon.done();
        }
      }
      return list;
    }
    finally
    {
      monitor.done();
    }
  }

  /**
   * returns Path to the handler's temp folder,
   * creating it on first use.
   */
  public Path getTempFolder() throws IOException
  {
    if( !iTmpFolderValid )
    {
      if (!exists(iTempFolderPath))
      {
        createFolder(iTempFolderPath, true);
      }

      iTmpFolderValid = true ;
    }
    return iTempFolderPath;
  }

  /**
   * sets a new temporary folder
   */
  public void setTempFolder(Path path) throws IOException
  {
    assert path != null : "path != null";

    iTempFolderPath = normalizePath(path);
    iTmpFolderValid = false;
  }

  /**
   * Move a file away to the temp folder.
   * The filename will be changed.
   *
   * @param path Path to file (relative).
   * @return path to the file on its temporary location.
   * @throws IOException A problem with the connection has occured.
   * @throws IOOperationCanceledException Thrown, if this operation has been cancelled.
   */
  public Path moveToTempFolder(Path path)
                  throws IOOperationCanceledException, IOException
  {
    assert path != null : "path != null";
    assertWriteInReadOnlyMode();

    // extract filename for prefix
    Path tmpFolderObj =  generateTempFolderEntryPath( path.lastSegment() );

    // move file to temp folder
    move(path, tmpFolderObj);

    return tmpFolderObj;
  }

  /**
   * generates a temporary folder name in temp folder
   * using passed string as basicname for tempfolder
   */
  public Path generateTempFolderEntryPath(String name)
  {
    assert name != null : "name != null";
    assert iTempFolderPath != null : "iTempFolderPath != null";

    // generate tempFolder path and name
    String tmpName = Long.toString(System.currentTimeMillis() % (24 * 60 * 60 * 1000));
    tmpName += "_" + Integer.toString(tmpFolderCnt++);
    tmpName += "_" + ((name != null) ? name : "tmp");

    return iTempFolderPath.append(tmpName);
  }

  /**
   * empties temporary folder on target server.
   *
   * caution on using this method, because
   * it will delete all files / folders below
   * temporary folder.
   */
  public void emptyTempFolder() throws IOException
  {
    assertWriteInReadOnlyMode();
    if (iTempFolderPath == null)
    {
      throw new IOException("Required tempfolder hasn't been set.");
    }
    getTempFolder();
    emptyFolder(iTempFolderPath);
  }

  /**
   * Recursively scan a folder for files and subdirectories
   * and appends them to list.
   */
  private List<IIOFileInfo> scanAll(IProgressMonitor monitor, File folder,
                       List<IIOFileInfo> list)
                  throws IOOperationCanceledException, IOException
  {
    monitor.beginTask(null, 10000);

    try
    {
      if (folder.isDirectory())
      {
        File[] dircontent = folder.listFiles();
        if (dircontent != null)
        {
          final IProgressMonitor subMon = ProgressMonitorFactory.createSubMonitor(monitor, 10000);
          subMon.beginTask(null, dircontent.length * 10000);

          try
          {
            // Create objects
            for (int i = 0; i < dircontent.length; i++)
            {
              File file = dircontent[i];
              list.add(makeObjectFromFile(file, file.isHidden()));
              list = scanAll(ProgressMonitorFactory.createSubMonitor(subMon, 10000), file, list);
            }
          }
          finally
          {
            subMon.done();
          }
        }
      }
    }
    finally
    {
      monitor.done();
    }
    return list;
  }

  private void scanVisible(IProgressMonitor monitor, File folder, List<IIOFileInfo> list)
                  throws IOOperationCanceledException, IOException
  {
    monitor.beginTask(null, 100000);
    try
    {
      if (folder.isDirectory())
      {
        File[] dircontent = folder.listFiles();
        HashSet<String> hiddenFiles = new HashSet<String>();
        for (int i = 0; i < dircontent.length; i++)
        {
          if (dircontent[i].getName().equals(HIDDENFILELISTFILE))
          {
            LineNumberReader in = null;
            try
            {
              hiddenFiles.add(HIDDENFILELISTFILE);
              in = new LineNumberReader(new FileReader(dircontent[i]));
              String hiddenFile = in.readLine();
              while (hiddenFile != null)
              {
                if (hiddenFile.length() > 0)
                {
                  hiddenFiles.add(hiddenFile);
                }
                hiddenFile = in.readLine();
              }
            }
            catch (Exception e)
            {
              UtilsPlugin.getInstance().getLog().fatal(this, "Exception during scanVisible!", e);
            }
            finally
            {
              if (in != null)
              {
                in.close();
              }
            }

            break;
          }
        }

        final IProgressMonitor subMon = ProgressMonitorFactory.createSubMonitor(monitor, 100000);
        subMon.beginTask(null, dircontent.length * 10000);

        try
        {
          // Create objects
          for (int i = 0; i < dircontent.length; i++)
          {
            File file = dircontent[i];
            if (!(file.isHidden() || hiddenFiles.contains(file.getName())) )
            {
              list.add(makeObjectFromFile(file, false));
              scanVisible(ProgressMonitorFactory.createSubMonitor(subMon, 10000), file, list);
            }
            else
            {
              subMon.worked(10000);
            }
          }
        }
        finally
        {
          subMon.done();
        }

      }
    }
    finally
    {
      monitor.done();
    }
  }

  /**
   * generates a DataObject representing the File.
   */
  private IIOFileInfo makeObjectFromFile(File file, boolean isHidden)
  {
    String basepath = iBaseFile.toString();
    String absPath = file.getAbsolutePath().substring(basepath.length()+1);
    Path path = Path.newInstance(absPath, false);

    if (file.isDirectory())
    {
      path = path.forcePathToFolder();
    }
    else
    {
      path = path.forcePathToFile();
    }

    IIOFileInfo fileinfo = new IOFileInfo( path);
    fileinfo.setFileLength(file.length());
    fileinfo.setIsHidden( file.isHidden() || isHidden );
    fileinfo.setLastModified(file.lastModified());
    return fileinfo;
  }

  /**
   * Converts relative paths to absolute paths
   * and optimzies path.
   */
  private Path normalizePath(Path path)
  {
    // optimize path
    path = path.optimize();
    // if path is not absolute, append to Root
    if (!path.isAbsolute())
    {
      path = this.iRootPath.append(path);
    }
    return path;
  }

  /**
   * This method checks if any parentPath of child is the same as parentPath
   */
  private boolean checkForContainingPath(Path outerPath, Path innerPath)
  {
    int loopcnt = outerPath.segmentCount();

    // inner path has to have same or more segments
    if (innerPath.segmentCount() < loopcnt)
      return false;

    // go through all segments and check
    for (int i = 0; i < loopcnt; i++)
    {
      if (!innerPath.segment(i).equals(outerPath.segment(i)))
        return false;
    }
    return true;
  }

  private final WebdavFile newWebdavFile(WebdavFile parent, String path) throws IOException
  {
    WebdavFile file = parent;
    if (path != null && path.length() != 0)
    {
      // strip user information from the parent's URL
      String absPath = parent.getAbsolutePath();
      int idx = absPath.lastIndexOf("@");
      if (idx != -1)
      {
        absPath = "http://" + absPath.substring(idx + 1);
        if (absPath.endsWith("/"))
            absPath = absPath.substring(0, absPath.length() - 1);
      }

      file = new WebdavFile(newHttpURL(absPath + "/" + path, parent.getUser(), parent.getPass()));
    }
    return file;
  }

  private static HttpURL newHttpURL(String url, String user, String password) throws IOException
  {
    HttpURL httpURL = new HttpURL(url);
    if (user != null)
    {
      httpURL.setUserinfo(user, password);
    }
    return httpURL;
  }


  private WebdavResource webDavResourceFactory(WebdavFile file) throws HttpException, IOException
  {
    HttpURL httpURL = newHttpURL(file.getAbsolutePath(), file.getUser(), file.getPass());
    WebdavResource webdavResource;
    if( this.connectionOptions.useProxy() )
    {
      // Get proxy Option
      IIOGlobalConnectionOptions globOpt = this.connectionOptions.getGlobalOptions() ;
      if( globOpt.getHTTPProxyURL() != null && globOpt.getHTTPProxyPort() > 0 )
      {
        webdavResource = new WebdavResource( httpURL, WebdavResource.NOACTION, DepthSupport.DEPTH_0 ) ;
        webdavResource.setProxy( globOpt.getHTTPProxyURL(), globOpt.getHTTPProxyPort() ) ;
        webdavResource.closeSession() ; // the next request opens a session through the proxy
      }
      else
      {
         webdavResource = new WebdavResource(httpURL, WebdavResource.NOACTION, DepthSupport.DEPTH_0);
      }
    }
    else
    {
      webdavResource = new WebdavResource(httpURL, WebdavResource.NOACTION, DepthSupport.DEPTH_0);
    }

    return webdavResource ;
  }

  private WebdavResource getWebDavResourceInstance(WebdavFile file) throws HttpException, IOException
  {
    if (sessionWebdavResource == null)
    {
      sessionWebdavResource = this.webDavResourceFactory(file);
    }
    try
    {
      sessionWebdavResource.setHttpURL(newHttpURL(file.getAbsolutePath(), file.getUser(), file.getPass()));
    }
    catch (HttpException e)
    {
      // webdavlib 2.0 reports a resource that doesn't exist (yet) as an error; it stays the
      // current resource, not existing, for the MKCOL or PUT that creates it (the factory makes
      // the first one without a request for the same reason)
      if (e.getReasonCode() != HttpStatus.SC_NOT_FOUND)
      {
        throw e;
      }
    }
    return sessionWebdavResource;
  }

  private void assertWriteInReadOnlyMode() {
      assert ( readOnly != true ) : "write in readonly detected";
  }
}
