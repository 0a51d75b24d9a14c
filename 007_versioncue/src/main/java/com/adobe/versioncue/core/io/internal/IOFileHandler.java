package com.adobe.versioncue.core.io.internal;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.core.io.IIOFileInfo;
import com.adobe.versioncue.core.io.IIOGlobalConnectionOptions;
import com.adobe.versioncue.core.io.IIOHandler;
import com.adobe.versioncue.core.io.IOOperationCanceledException;
import com.adobe.versioncue.core.io.streams.IFileInputStream;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Handler implementation that performs its I/O operations
 * on the local file system.
 * It is also possible to use only the static convenience functions
 * provided by this class.
 */
public class IOFileHandler implements IIOHandler
{
    private IConnectionInfo targetServer;
    /**
     *  static counter to build the temp filename.
     */
    private static int tmpFolderCnt = 0;


    /**
     *  default buffersize for file I/O.
     */
    private static final int BUFFERSIZE = 64 * 1024;

    /**
     * Name of an optional per-folder file listing child names, one per line, that scanVisible
     * leaves out. The file itself is always left out.
     */
    private static final String HIDDENFILELISTFILE = ".hidden";

    /**
     *  root path for I/O operations.
     */
    private Path iRootPath;

    /**
     * Configuration options for the given connection (according to IIOConnectionOptions interface)
     */
    private IIOConnectionOptions connectionOptions;

    /**
     * flag if the connection should be opened in read only mode.
     */
    private boolean readOnly;

    /**
     * flag indicating that the complete destination path should be created if it does not exist.
     */
    private boolean createRootPath;

    /**
     *  temp folder location.
     */
    private static Path iTempFolderPath = null;

    /**
     *  flag if temp path is valid.
     */
    private static boolean iTmpFolderValid = false;

    /**
     * This value is read from the preferences once per instance, at construction. Core must
     * therefore be initialized before any handler is created. It bounds the bytes moved per
     * transferTo call in the channel copy.
     */
    private final long transferBlockSize = Core.getInstance()
                                               .getPreferences()
                                               .getInt("transferBlockSize");



    /**
     * Creates an instance for IO operations.
     */
    public IOFileHandler()
    {
    }

    /**
     * Creates an instance for IO operations.
     *
     * @param   monitor         monitor to report progress.
     * @param   targetServer    destionation server to perform all IO operations on.
     *
     * @throws IOException if a connection to the destination could not be established
     */
    public IOFileHandler( IProgressMonitor monitor, IConnectionInfo targetServer ) throws IOException
    {
        this();
        init( ProgressMonitorFactory.getNullProgressMonitor(), targetServer );
    }

    /**
     * Must be called before any path-based operation, because relative paths are resolved against
     * the root path stored here. The createRootPath field is not set by this method.
     */
    public void init( IProgressMonitor monitor, IConnectionInfo targetServer ) throws IOException
    {
        assert targetServer != null : "targetServer != null";

        monitor.beginTask( null, 1000 );
        try
        {
            this.targetServer = targetServer;

            iRootPath = this.targetServer.getPath();
            readOnly = targetServer.isReadOnly();
            connectionOptions = targetServer.getOptions();
            // The default options ensure that initTransfer never has to deal with missing options.
            if ( connectionOptions == null )
            {
                connectionOptions = new IOFileConnectionOptions();
            }
        }
        finally
        {
            monitor.done();
        }
    }

    /*
     * @see java.lang.Object#finalize()
     */
    @Override
    public void finalize() throws Throwable
    {
        cleanup();

        super.finalize();
    }

    /**
     * Returns the target data server
     */
    public IConnectionInfo getTargetServer()
    {
        return targetServer;
    }

    /**
     * Sets the connection options serialized in a global
     * connection options instance.
     */
    public void setGlobalConnectionOptions( IIOGlobalConnectionOptions globalOptions )
    {
        // nothing
    }


    /**
     * Returns the connection options serialized in a ConnectionOptions
     * instance.
     */
    public IIOConnectionOptions getConnectionOptions()
    {
        // This returns the server's own options, which may be null even after init. The
        // connectionOptions field falls back to defaults instead.
        if ( targetServer != null )
        {
            return targetServer.getOptions();
        }
        return null;
    }


    /**
     * True if resource is only readable else writable.
     */
    public boolean isReadOnly()
    {
        return readOnly;
    }

    /**
     * Defines the handler to be readonly, i.e. isReadOnly
     * would return true or false
     */
    public void setIsReadOnly( boolean readOnly )
    {
        this.readOnly = readOnly;
    }

    /**
     * Returns true if the IIOHandler is configured to create
     * the complete folder structure, if it does not exist prior
     * to the file operation.
     */
    public boolean isCreateRootPath()
    {
        return createRootPath;
    }

    /**
     * Enables or disables the check if the full path of the resource
     * has to be created.
     */
    public void setIsCreateRootPath( boolean createRootPath )
    {
        this.createRootPath = createRootPath;
    }


    /* (non-Javadoc)
     * @see com.adobe.versioncue.core.io.IIOHandler#initTransfer()
     */
    public void initTransfer() throws IOException
    {
        // This reads the option from the connection options, not the createRootPath field. Missing
        // parents of the root are created as well. In read-only mode nothing is created.
        if ( connectionOptions.createRootPath() && !isReadOnly() )
        {
            createFolder( iRootPath, true );
        }
    }


    /* (non-Javadoc)
     * @see com.adobe.versioncue.core.io.IIOHandler#validateInitTransfer()
     */
    public void validateInitTransfer() throws IOException
    {
        // File connections need no special init validation for their transfers. everything is cool!
    }


    /* (non-Javadoc)
     * @see com.adobe.versioncue.core.io.IIOHandler#endTransfer()
     */
    public void endTransfer() throws IOException
    {
    }


    /* (non-Javadoc)
     * @see com.adobe.versioncue.core.io.IIOHandler#cleanup()
     */
    public void cleanup() throws IOException
    {
    }


    /**
     * Tests the connection to the target server.
     * @throws IOException  if the connection could not be established.
     */
    public void testConnection() throws IOOperationCanceledException, IOException
    {
        initTransfer();
        scan( ProgressMonitorFactory.getNullProgressMonitor(), Path.newInstance( "" ) );
        endTransfer();
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.core.io.IIOHandler#getBasePath()
     */
    public Path getBasePath()
    {
        return iRootPath;
    }

    /**
     * Returns a InputStream which reads from the given path
     *
     * @param path path to read from.
     * @return stream to read from.
     * @throws IOException  thrown in case sub folders in path where not accessible.
     */
    public InputStream read( IProgressMonitor monitor, Path path )
        throws IOOperationCanceledException, IOException
    {
        assert path != null : "path != null";

        // Progress covers only opening the stream. The caller reads and closes the returned stream
        // afterwards.
        monitor.beginTask( null, 1000 );
        InputStream stream = null;

        try
        {
            path = normalizePath( path );

            // There are at most three attempts: a failure sleeps 1 s, then 2 s, and the third
            // FileNotFoundException is rethrown. A missing file therefore takes about 3 s to fail.
            // Other IOExceptions are not retried.
            int retryCount = 0;
            while ( stream == null )
            {
                try
                {
                    stream = new AsyncOpenFileInputStream( path.toString() );
                }
                catch ( FileNotFoundException e )
                {
                    if ( ++retryCount >= 3 )
                    {
                        throw e;
                    }

                    try
                    {
                        Thread.sleep( retryCount * 1000 ); // 1s, then 2s
                    }
                    catch ( InterruptedException e1 )
                    {
                        Thread.currentThread().interrupt();
                        throw e;
                    }
                }
            }

            return stream;
        }
        finally
        {
            monitor.done();
        }
    }

    /**
     * Reads the content of path to the specified target file.
     * Throws an exception if the target file already exists and can't be removed.
     *
     * @param path      path to read from.
     * @param file      target file to write to.
     * @return Number of bytes written.
     * @throws IOException  thrown in case sub folders in path where not accessible
     *                      or the target file could not be overwritten.
     */
    public long read( IProgressMonitor monitor, Path path, File file )
        throws IOOperationCanceledException, IOException
    {
        assert path != null : "path != null";
        assert file != null : "file != null";

        monitor.beginTask( null, 10000 );
        try
        {
            // An existing target is removed before the source is opened. If it cannot be removed,
            // nothing is read.
            if ( file.exists() && !file.delete() )
            {
                throw new IOException( file.getPath() + " could not be overwritten." );
            }

            path = normalizePath( path );

            VCFileInputStream stream = new VCFileInputStream( path.toString() );
            long bytesWritten = 0;
            FileOutputStream filestream = null;
            try
            {
                filestream = new FileOutputStream( file );
                FileChannel inChannel = stream.getChannel();
                FileChannel outChannel = filestream.getChannel();
                // transferTo is repeated until the whole size is moved. The total it reports is
                // what this method returns.
                long size = inChannel.size();
                long count;
                do
                {
                    count = inChannel.transferTo( bytesWritten, size - bytesWritten, outChannel );
                    bytesWritten += count;
                } while ( ( count > 0 ) && ( bytesWritten < size ) );
            }
            finally
            {
                // The output is closed first. Both streams are closed even when the transfer
                // throws.
                if ( filestream != null )
                {
                    filestream.close();
                }
                if ( stream != null )
                {
                    stream.close();
                }
            }
            return bytesWritten;
        }
        finally
        {
            monitor.done();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.core.io.IIOHandler#writeNoLen(org.eclipse.core.runtime.IProgressMonitor, java.io.InputStream, com.adobe.versioncue.core.utils.uri.Path)
     */
    public void writeNoLen( IProgressMonitor monitor, InputStream stream, Path path )
        throws IOOperationCanceledException, IOException
    {
        // we do not need the length of the input stream so
        // let's pass the write call through...
        write( monitor, stream, path );
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.core.io.IIOHandler#write(org.eclipse.core.runtime.IProgressMonitor, java.io.InputStream, long, com.adobe.versioncue.core.utils.uri.Path)
     */
    public long write( IProgressMonitor monitor, InputStream stream, long length, Path path )
        throws IOOperationCanceledException, IOException
    {
        // we do not need the length of the input stream so
        // let's pass the write call through...
        return write( monitor, stream, path );
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.core.io.IIOHandler#write(org.eclipse.core.runtime.IProgressMonitor, java.io.InputStream, com.adobe.versioncue.core.utils.uri.Path)
     */
    public long write( IProgressMonitor monitor, InputStream stream, Path path )
        throws IOOperationCanceledException, IOException
    {
        assert stream != null : "stream != null";
        assert path != null : "path != null";

        // The assertion above may be disabled, so this explicit check keeps a null stream from
        // reaching the copy code.
        if ( stream == null )
        {
            throw new NullPointerException( "stream == null" );
        }

        assertWriteInReadOnlyMode();

        // The renaming check must come before the IFileInputStream check, because one stream can
        // implement both interfaces and a rename moves the data without copying it. The renaming
        // path still relies on IFileInputStream for its copy fallback.
        if ( stream instanceof IRenamingFileInputStream )
        {
            return write( monitor, (IRenamingFileInputStream) stream, path );
        }
        else if ( stream instanceof IFileInputStream )
        {
            return write( monitor, (IFileInputStream) stream, path );
        }
        else // other non-VersionCue streams are used to copy bytes directly
        {
            int mon = 1000;
            monitor.beginTask( null, mon );
            try
            {
                path = normalizePath( path );

                File file = new File( path.toString() );
                FileOutputStream filestream = null;
                long bytesWritten = 0;

                if ( file.exists() ) // Check to see if the file exists, throws exception if can't delete
                {
                    if ( !file.delete() )
                    {
                        // The write methods take ownership of the stream and close it on every
                        // exit, including this error path.
                        stream.close();
                        throw new IOException( file.getPath() + " could not be overwritten." );
                    }
                }
                else
                {
                    file.createNewFile();
                }

                try
                {
                    byte[] buffer = new byte[BUFFERSIZE];
                    filestream = new FileOutputStream( file );
                    int result;
                    do
                    {
                        result = stream.read( buffer );
                        if ( result != -1 )
                        {
                            filestream.write( buffer, 0, result );
                            bytesWritten += result;
                            // The progress steps halve each time: 500, 250, 125, and so on. Their
                            // total stays below the 1000 units begun above. From the tenth chunk
                            // on, mon is 0 and further chunks report no progress.
                            mon /= 2;
                            monitor.worked( mon );
                        }
                    } while ( ( result != -1 ) && !monitor.isCanceled() );
                }
                finally
                {
                    if ( filestream != null )
                    {
                        filestream.close();
                    }
                    stream.close();
                }

                // The streams are already closed here. A cancelled copy leaves the partial file in
                // place.
                if ( monitor.isCanceled() )
                {
                    throw new IOOperationCanceledException();
                }

                return bytesWritten;
            }
            finally
            {
                monitor.done();
            }
        }
    }

    /**
     * A missing source fails with its absolute path. An existing source is wrapped as a file
     * stream so the channel copy is used.
     */
    public long write( IProgressMonitor monitor, File fromFile, Path path )
        throws IOOperationCanceledException, IOException
    {
        assert fromFile != null : "fromFile != null";
        assert path != null : "path != path";

        assertWriteInReadOnlyMode();

        // report a missing source file with its absolute path
        if ( !fromFile.exists() )
        {
            throw new IOException( "Source file does not exist: " + fromFile.getAbsolutePath() );
        }

        // we wrap the fromFile to get a high perf copy access:
        return write( monitor, (IFileInputStream) new VCFileInputStream( fromFile ), path );
    }

    /**
     * Efficiently move the result of a file transfer to the final location.
     * If possible, the renameTo method is used to avoid copying the data.
     * @param path             the filename of the destination file
     * @return  The number of bytes written.
     * @throws IOException  thrown if the file could not be written due to problems
     *                      with the path and its sub paths (not accessible), or if
     *                      renaming failed and the stream isn't a file input stream.
     */
    private long write( IProgressMonitor monitor, IRenamingFileInputStream stream, Path path )
        throws IOOperationCanceledException, IOException
    {
        long bytesWritten = 0;

        monitor.beginTask( null, 10000 );
        try
        {
            // The rename is tried first. On an IOException, the catch block falls back to a
            // channel copy into the same destination.
            String filename = normalizePath( path ).toString();

            // move the source file to the destination
            stream.renameTo( filename );

            // The count is the destination's length after the move, not a count of bytes
            // transferred.
            bytesWritten = ( new File( filename ) ).length();
        }
        catch ( IOException e )
        { // renaming the file went wrong, we try the slow copy instead...
            if ( !( stream instanceof IFileInputStream ) )
            {
                throw new IOException( "Supplied stream is not a FileInputStream" );
            }
            IFileInputStream in = (IFileInputStream) stream;

            // The fallback copy gets all 10000 units of this task and closes the stream itself.
            bytesWritten = write( ProgressMonitorFactory.createSubMonitor( monitor, 10000 ), in, path );
            in.close();

            return bytesWritten;
        }
        finally
        {
            monitor.done();
        }
        return bytesWritten;
    }

    /*
     * Copies the content of the file input stream to path using file channels.
     */
    private long write( IProgressMonitor monitor, IFileInputStream inStream, Path path )
        throws IOOperationCanceledException, IOException
    {
        assert inStream != null : "inStream != null";
        path = normalizePath( path );

        File file = new File( path.toString() );
        FileOutputStream outStream = null;
        long bytesWritten = 0;

        monitor.beginTask( null, 10000 );
        try
        {
            // Unlike the plain stream copy, an existing destination that is not writable is
            // refused without trying to delete it. A missing destination is not pre-created,
            // because FileOutputStream creates it.
            if ( file.exists() ) // Check to see if the file exists, delete if
            {
                if ( file.canWrite() )
                {
                    if ( !file.delete() )
                    {
                        inStream.close();
                        throw new IOException( file.getPath() + " could not be overwritten." );
                    }
                }
                else
                {
                    inStream.close();
                    throw new IOException( file.getPath() + " could not be overwritten." );
                }
            }

            // COPY
            IOException toThrow = null;
            {
                IProgressMonitor subMon = ProgressMonitorFactory.createSubMonitor( monitor, 10000 );
                try
                {
                    int mon = 1000;
                    subMon.beginTask( null, mon );

                    outStream = new FileOutputStream( file );

                    // Get the source and destination channels
                    FileChannel inChannel = inStream.getChannel();
                    FileChannel outChannel = outStream.getChannel();

                    long contentSize = inChannel.size();
                    long count;
                    do
                    {
                        // Each call copies at most transferBlockSize bytes, starting where the
                        // last call stopped. For example, a 10 MB source with 4 MB blocks takes
                        // three calls of 4, 4 and 2 MB. The loop ends only when bytesWritten
                        // equals the size read before the loop. Cancellation is checked on the
                        // outer monitor, not on subMon.
                        count = inChannel.transferTo( bytesWritten, transferBlockSize, outChannel );
                        bytesWritten += count;
                        mon /= 2;
                        subMon.worked( mon );
                    } while ( ( contentSize != bytesWritten ) && !monitor.isCanceled() );
                }
                catch ( IOException e )
                {
                    // The first IOException wins. Errors from closing are kept only when nothing
                    // failed earlier, and both close attempts always run before anything is
                    // rethrown.
                    toThrow = e;
                }
                finally
                {
                    subMon.done();
                    try
                    {
                        if ( outStream != null )
                        {
                            outStream.close();
                        }
                    }
                    catch ( IOException e )
                    {
                        toThrow = toThrow != null ? toThrow : e;
                    }
                    try
                    {
                        if ( inStream != null )
                        {
                            inStream.close();
                        }
                    }
                    catch ( IOException e )
                    {
                        toThrow = toThrow != null ? toThrow : e;
                    }
                    if ( toThrow != null )
                    {
                        throw toThrow;
                    }
                }
            }

            // The check runs after both streams are closed. A cancelled copy leaves the partly
            // written destination on disk.
            if ( monitor.isCanceled() )
            {
                throw new IOOperationCanceledException();
            }

            return bytesWritten;
        }
        finally
        {
            monitor.done();
        }
    }

    public void copy( Path sourcepath, Path destpath ) throws IOException
    {
        assert sourcepath != null : "sourcepath != null";
        assert destpath != null : "destpath != null";

        assertWriteInReadOnlyMode();

        sourcepath = normalizePath( sourcepath );
        destpath = normalizePath( destpath );

        // A target path may not contain the full source path
        if ( checkForContainingPath( sourcepath, destpath ) )
        {
            throw new IOException( "destination folder is inside of the source folder." );
        }

        File fromfile = new File( sourcepath.toString() );
        File tofile = new File( destpath.toString() );

        // If the destination folder exists, the source is copied into it under its own name. For
        // example, copying /x/f.txt to an existing /y/ gives /y/f.txt. If the destination folder
        // does not exist, the destination itself becomes the copy. An existing destination file is
        // never overwritten.
        if ( destpath.isPathToFolder() )
        {
            if ( tofile.exists() )
            {
                // Copy the source-object/folder into the destination-folder (like copy /s)
                destpath = destpath.append( Path.newInstance( fromfile.getName(), false ) );
                tofile = new File( destpath.toString() );
            }
            // Destination folder does not exist and will be created by the following copy commands
        }
        else
        {
            if ( tofile.exists() )
            {
                throw new IOException( "File already exists." );
            }
        }

        if ( fromfile.isDirectory() )
        {
            // mkdir does not create parents, so the destination's parent must already exist. Each
            // child is then copied through copy, so every level repeats the containment check and
            // the existence rules.
            tofile.mkdir(); // we create the destination path

            File[] dircontent = fromfile.listFiles();
            for ( int i = 0; i < dircontent.length; i++ )
            {
                Path subSourcepath = sourcepath.append( Path.newInstance( dircontent[i].getName(), false ) );
                Path subDestpath = destpath.append( Path.newInstance( dircontent[i].getName(), false ) );
                copy( subSourcepath, subDestpath );
            }
        }
        else
        {
            copyFile( fromfile, tofile );
        }
    }


    /**
     * Move the contents of source to target.
     * @param sourcepath    Source file/folder to copy.
     * @param destpath      Destination path to copy to.
     * @throws IOException  Thrown if the source file could not copied.
     */
    public void move( Path sourcepath, Path destpath ) throws IOException
    {
        assert sourcepath != null : "sourcepath != null";
        assert destpath != null : "destpath != null";

        assertWriteInReadOnlyMode();

        sourcepath = normalizePath( sourcepath );
        destpath = normalizePath( destpath );

        File fromfile = new File( sourcepath.toString() );
        File tofile = new File( destpath.toString() );

        // A rename is tried first because it avoids copying. When it fails, the copy rules below
        // apply: an existing target file is refused, and an existing target folder receives the
        // source as a child. The source is deleted only if copy returned normally, so a failed
        // copy leaves the source in place.
        if ( fromfile.renameTo( tofile ) )
        {
            return;
        }

        copy( sourcepath, destpath );
        delete( sourcepath );
    }

    /**
     * Rename one resource to another name.
     * A failed rename is not reported.
     * @param sourcepath file/folder to rename.
     * @param destpath   new path of the file/folder.
     */
    public void rename( Path sourcepath, Path destpath ) throws IOException
    {
        assert sourcepath != null : "sourcepath != null";
        assert destpath != null : "destpath != null";

        assertWriteInReadOnlyMode();

        sourcepath = normalizePath( sourcepath );
        destpath = normalizePath( destpath );

        File fromfile = new File( sourcepath.toString() );
        File tofile = new File( destpath.toString() );
        // The result of renameTo is ignored, as stated above.
        fromfile.renameTo( tofile );
    }

    /**
     * Deletes the specified folder or file.
     * To delete a folder all subfolders and files will be deleted as well.
     * @param origPath  Source to delete.
     * @throws IOException  Thrown if a file could not be deleted.
     */
    public void delete( Path origPath ) throws IOException
    {
        assert origPath != null : "origPath != null";

        assertWriteInReadOnlyMode();

        Path path = normalizePath( origPath );
        File file = new File( path.toString() );

        // A path that does not exist is an error, including for children that vanish during a
        // recursive delete.
        if ( !file.exists() )
        {
            throw new IOException( file.getAbsoluteFile() + " doesn't exists." );
        }
        if ( file.isDirectory() )
        {
            File[] dircontent = file.listFiles();
            // listFiles returns null on an I/O error. In that case no children are visited, and
            // the folder delete below decides the outcome.
            for ( int i = 0; ( dircontent != null ) && ( i < dircontent.length ); i++ )
            {
                // Children are removed first because File.delete fails on a non-empty folder. The
                // child path is normalized again in the recursive call.
                Path subpath = origPath.append( dircontent[i].getName(), false );
                delete( subpath );
            }

            if ( !file.delete() )
            {
                throw new IOException( "folder " + file.getAbsoluteFile() + " could not be removed." );
            }
        }
        else
        {
            if ( !file.delete() )
            {
                throw new IOException( "file " + file.getAbsoluteFile() + " could not be removed." );
            }
        }
    }

    /**
     * Creates a folder for the specified path.
     * If createCompletePath is false, the parent folder of path must exist.
     *
     * @param path                      Path to check and (optionally create).
     * @param createCompletePath        Flag if the given path should be created, if it doesn't exist.
     * @throws IOException              Thrown in case of an error.
     */
    public void createFolder( Path path, boolean createCompletePath ) throws IOException
    {
        assert path != null : "path != null";

        assertWriteInReadOnlyMode();

        path = normalizePath( path );
        File file = new File( path.toString() );
        createFolder( file, createCompletePath );
    }



    /**
     * Empties the folder specified by path. The folder itself is not deleted.
     *
     * @throws IOException  If the directory or its files could not be deleted
     *                      the method throws an IOException.
     */
    public void emptyFolder( Path path ) throws IOException
    {
        assert path != null : "path != null";

        assertWriteInReadOnlyMode();

        path = normalizePath( path );
        File file = new File( path.toString() );

        if ( !file.exists() )
        {
            throw new IOException( "folder " + file.getAbsoluteFile() + " doesn't exists." );
        }
        if ( !file.isDirectory() )
        {
            throw new IOException( file.getAbsoluteFile() + " is not a folder." );
        }

        File[] dircontent = file.listFiles();
        for ( int i = 0; i < dircontent.length; i++ )
        {
            // Child paths are absolute, so normalizePath leaves them unchanged. Only the contents
            // are removed, and the folder itself stays.
            Path subpath = Path.newInstance( dircontent[i].getAbsolutePath(), false );
            delete( subpath );
        }
    }



    /**
     *  Update the timestamp of path to the
     * time of the request.
     * @param path      Path to be touched.
     * @throws IOException  Thrown if path could not be touched.
     */
    public void touch( Path path ) throws IOException
    {
        assert path != null : "path != null";

        assertWriteInReadOnlyMode();

        path = normalizePath( path );
        File file = new File( path.toString() );
        // The time is the current wall-clock time in milliseconds. The result of setLastModified
        // is not checked.
        file.setLastModified( new Date().getTime() );
    }

    /**
     * Check if the specified source object is existing.
     * This method checks if the full source path exists.
     * @param path
     * @return  Result of check.
     * @throws IOException
     */
    public boolean exists( Path path ) throws IOException
    {
        assert path != null : "path != null";

        path = normalizePath( path );
        File file = new File( path.toString() );

        return file.exists();
    }

    /**
     * The length of a file in bytes. If the file doesn't
     * exist this method returns 0.
     *
     * @param path path to the file to get the length of.
     * @return  the length of the file in bytes.
     */
    public long length( Path path ) throws IOException
    {
        assert path != null : "path != null";

        path = normalizePath( path );
        File file = new File( path.toString() );

        return file.length();
    }


    /**
     * Get the time of the last modification to the item at the
     * specified path.
     * @param path
     * @return If the item exists, the return value is the time of the
     *         last modification of the item specified by path.
     *         If the item does not exist, the result will be 0.
     * @throws IOException
     */
    public long lastModified( Path path ) throws IOException
    {
        assert path != null : "path != null";

        path = normalizePath( path );
        File file = new File( path.toString() );

        return file.lastModified();
    }


    /**
     * Gets the info objects for the given path
     *
     * @param path  Source to get info about.
     * @return  IOFileInfo object with informations about the target, including a file size and lastModified timestamp.
     * @throws IOException  Thrown if the specified path could not be accessed.
     */
    public IIOFileInfo getInfo( Path path ) throws IOException
    {
        assert path != null : "path != null";

        path = normalizePath( path );
        File file = new File( path.toString() );
        // Only the file-system hidden flag applies here. The folder's .hidden list is not
        // consulted.
        IIOFileInfo fileinfo = makeObjectFromFile( file, false );
        return fileinfo;
    }

    /**
     * Scans the specified path for its direct children only.
     * Hidden objects are included and marked as hidden.
     *
     * @param path  Source path to scan for children.
     * @throws IOException  Thrown in case path could not be accessed.
     * @see #scanAll for a recursive scan.
     */
    public List scan( IProgressMonitor monitor, Path path ) throws IOException
    {
        assert path != null : "path != null";

        return scanAll( monitor, path, false );
    }

    /**
     * Recursively scans the specified path for children.
     * The path object itself will not be included in the returned List of children.
     * This method ignores nothing.
     *
     * @param path  Source path to scan for children.
     * @throws IOException  Thrown in case path or any of its children could not be accessed.
     * @see #scanVisible to ignore hidden objects.
     */
    public List scanAll( IProgressMonitor monitor, Path path ) throws IOException
    {
        assert path != null : "path != null";

        return scanAll( monitor, path, true );
    }


    /**
     * Internal logic for scan() and scanAll().
     * Scans the direct children of path and, if recursive is set, all of their descendants.
     * @param path  Source path to scan for children.
     * @throws IOException  Thrown in case path or any of its children could not be accessed.
     */
    private List scanAll( IProgressMonitor monitor, Path path, boolean recursive ) throws IOException
    {
        ArrayList<IIOFileInfo> list = new ArrayList<IIOFileInfo>();

        path = normalizePath( path );
        File folder = new File( path.toString() );

        monitor.beginTask( null, 100000 );
        try
        {
            if ( !folder.isDirectory() )
            {
                throw new IOException( "Not a folder: " + folder.getAbsolutePath() );
            }

            File[] dircontent = folder.listFiles();
            if ( dircontent == null )
            {
                if ( !folder.exists() )
                {
                    throw new IOException( "Folder does not exist: " + folder.getAbsolutePath() );
                }
                throw new IOException( "Folder could not be listed: " + folder.getAbsolutePath() );
            }

            for ( int i = 0; i < dircontent.length; i++ )
            {
                File file = dircontent[i];
                // Hidden entries are still included here. They are only flagged.
                list.add( makeObjectFromFile( file, file.isHidden() ) );
                if ( recursive )
                {
                    // Each child gets an equal share of the 100000 units. For example, 3 children
                    // get 33333 each, and the 1 left over is not reported. A folder with no
                    // children never reaches this division.
                    scanAll( ProgressMonitorFactory.createSubMonitor( monitor, 100000 / dircontent.length ), file,
                             list );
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
     * Scans the specified path for visible children only.
     * Visible is defined as NOT set to hidden in the underlying fs
     * (!File.isHidden()) and NOT listed in the folder's hidden file list.
     *
     * The path object itself will not be included in the returned List of children.
     *
     * @param monitor           Monitor to report back to.
     * @param path              Folder path to start the scan.
     * @param scanCompletePath  Set to true to scan all visible subfolders recursively.
     * @return                  List of IIOFileInfo entries for all found items.
     *
     * @exception IOException   Thrown if the scan could not be done.
     */
    public List scanVisible( IProgressMonitor monitor, Path path, boolean scanCompletePath ) throws IOException
    {
        assert path != null : "path != null";

        monitor.beginTask( null, 100000 );
        try
        {
            ArrayList<IIOFileInfo> list = new ArrayList<IIOFileInfo>();

            path = normalizePath( path );
            File folder = new File( path.toString() );

            // A path that is not a folder gives an empty list here. scan and scanAll throw an
            // IOException in that case instead.
            if ( folder.isDirectory() )
            {
                File[] dircontent = folder.listFiles();

                // process the hidden file separately if it exists
                HashSet<String> hiddenFiles = new HashSet<String>();
                // The first pass only looks for the .hidden list. Its lines are matched exactly
                // against child names, with no trimming, and empty lines are skipped. A read error
                // is logged, and the scan continues with the names read so far.
                for ( int i = 0; i < dircontent.length; ++i )
                {
                    if ( !dircontent[i].getName().equals( HIDDENFILELISTFILE ) )
                    {
                        continue;
                    }

                    try
                    {
                        // The list file is added before it is read, so it stays excluded even if
                        // reading it fails.
                        hiddenFiles.add( HIDDENFILELISTFILE );
                        LineNumberReader in = new LineNumberReader( new FileReader( dircontent[i] ) );
                        try
                        {
                            String hiddenFile = in.readLine();

                            while ( hiddenFile != null )
                            {
                                if ( hiddenFile.length() > 0 )
                                {
                                    hiddenFiles.add( hiddenFile );
                                }
                                hiddenFile = in.readLine();
                            }
                        }
                        finally
                        {
                            in.close();
                        }
                    }
                    catch ( Exception e )
                    {
                        getLog().fatal( this, "Exception during scanVisible!", e );
                    }
                    break;
                }

                for ( int i = 0; i < dircontent.length; i++ )
                {
                    File file = dircontent[i];
                    // An entry that is hidden by the file system or named in .hidden is skipped
                    // together with its whole subtree. Its share of the progress is still
                    // reported.
                    if ( ( !file.isHidden() ) &&
                         ( !hiddenFiles.contains( file.getName() ) ) )
                    {
                        list.add( makeObjectFromFile( file, false ) );
                        if ( scanCompletePath )
                        {
                            // Recursing through the File overload applies each subfolder's own
                            // .hidden list. The parent's list is not inherited.
                            scanVisible( ProgressMonitorFactory.createSubMonitor( monitor, 100000 / dircontent.length ),
                                         file,
                                         list );
                        }
                        else
                        {
                            monitor.worked( 100000 / dircontent.length );
                        }
                    }
                    else
                    {
                        monitor.worked( 100000 / dircontent.length );
                    }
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
     * Returns the physical path of the VersionCue database
     * temp folder.
     * Creates the folder if it does not exist.
     *
     * @return temp folder path.
     * @throws IOException  Can be thrown if the temp dir could not be accessed.
     */
    public Path getTempFolder() throws IOException
    {
        assert iTempFolderPath != null : "tempfolder not set";

        // The temp folder state is static and shared by all instances. It is checked and created
        // at most once, until setTempFolder resets the flag.
        if ( !iTmpFolderValid )
        {
            // temp folder path must point to a folder
            iTempFolderPath.forcePathToFolder();

            // Creating the folder goes through this instance's createFolder, so it is subject to
            // the read-only check.
            if ( !exists( iTempFolderPath ) )
            {
                createFolder( iTempFolderPath, true );
            }
            iTmpFolderValid = true;
        }

        return iTempFolderPath;
    }


    /**
     * Set the path of the temp folder of the VersionCue database.
     * The folder is created on the next call of getTempFolder if it does not exist.
     *
     * @param   path    Path to temp folder.
     */
    public synchronized void setTempFolder( Path path ) throws IOException
    {
        assert path != null : "path != null";
        iTempFolderPath = path;
        // Clearing the flag makes the next getTempFolder check the new folder and create it if
        // needed.
        iTmpFolderValid = false;
    }   // setTempFolder


    /**
     * Move the specified path to the temp folder.
     * The path should be a valid path.
     *
     * @return path of the moved entry in the temp folder.
     * @throws IOException if the path could not be moved.
     */
    public Path moveToTempFolder( Path path ) throws IOException
    {
        assert path != null : "path != null";

        assertWriteInReadOnlyMode();

        // The entry is named after the path's last segment. The move tries a rename first, then
        // falls back to copy and delete.
        Path tmpFolderObj = generateTempFolderEntryPath( path.lastSegment() );
        move( path, tmpFolderObj );

        return tmpFolderObj;
    }   // moveToTempFolder


    /**
     * Create a temporary entry name for the temp folder.
     * Temporary entry name is built using the time,
     * the internal counter, and the passed name.
     *
     * @param name Name to build temp entry name
     *
     * @return Name of temporary object.
     *
     */
    public Path generateTempFolderEntryPath( String name )
    {
        assert name != null : "name != null";
        assert iTempFolderPath != null : "iTempFolderPath != null";

        // Use the milliseconds elapsed within the current day.
        // Append the internal counter and increase the counter variable.
        //
        final String tmpName = Long.toString( System.currentTimeMillis() % ( 24 * 60 * 60 * 1000 ) ) +
                               "_" +
                               ( Integer.toString( tmpFolderCnt++ ) ) +
                               "_" +
                               ( ( name != null ) ? name : "tmp" );

        // The name is the milliseconds since the start of the UTC day, the counter and the given
        // name. For example, 01:00:00.000 UTC, counter 7 and "doc.txt" give "3600000_7_doc.txt"
        // under the temp folder. A null name becomes "tmp".
        return iTempFolderPath.append( tmpName );
    }   // generateTempFolderEntryPath


    /**
     * Clean up the temp folder.
     * All temp files and folders will be deleted.
     *
     * @throws IOException if the temp folder contents could not be deleted.
     */
    public void emptyTempFolder() throws IOException
    {
        assertWriteInReadOnlyMode();

        // Nothing is deleted until getTempFolder has validated the current folder.
        if ( ( iTempFolderPath != null ) && iTmpFolderValid )
        {
            emptyFolder( iTempFolderPath );
        }
    }   // emptyTempFolder


    /**
     * Helper method to recurse through all children of a File object.
     * @param folder Root foler of the sub tree.
     * @param list  List containing all children.
     * @throws IOException  Thrown if one of the children could not be processed.
     */
    private void scanAll( IProgressMonitor monitor, File folder, List<IIOFileInfo> list ) throws IOException
    {
        monitor.beginTask( null, 100000 );
        try
        {
            if ( folder.isDirectory() )
            {
                File[] dircontent = folder.listFiles();
                for ( int i = 0; i < dircontent.length; i++ )
                {
                    File file = dircontent[i];
                    list.add( makeObjectFromFile( file, file.isHidden() ) );
                    scanAll( ProgressMonitorFactory.createSubMonitor( monitor, 100000 / dircontent.length ), file, list );
                }
            }
        }
        finally
        {
            monitor.done();
        }
    }

    /**
     * Helper method to recurse through folder and subfolder to get at
     * visible children of a File object.
     * @param folder        Root foler of the sub tree.
     * @param list          List containing all children.
     * @throws IOException  Thrown if one of the children could not be processed.
     */
    private void scanVisible( IProgressMonitor monitor, File folder, List<IIOFileInfo> list ) throws IOException
    {
        monitor.beginTask( null, 100000 );
        try
        {
            if ( folder.isDirectory() )
            {
                File[] dircontent = folder.listFiles();
                // process the hidden file separately if it exists
                HashSet<String> hiddenFiles = new HashSet<String>();
                for ( int i = 0; i < dircontent.length; ++i )
                {
                    if ( !dircontent[i].getName().equals( HIDDENFILELISTFILE ) )
                    {
                        continue;
                    }
                    try
                    {
                        hiddenFiles.add( HIDDENFILELISTFILE );
                        LineNumberReader in = new LineNumberReader( new FileReader( dircontent[i] ) );
                        try
                        {
                            String hiddenFile = in.readLine();

                            while ( hiddenFile != null )
                            {
                                if ( hiddenFile.length() > 0 )
                                {
                                    hiddenFiles.add( hiddenFile );
                                }
                                hiddenFile = in.readLine();
                            }
                        }
                        finally
                        {
                            in.close();
                        }
                    }
                    catch ( Exception e )
                    {
                        getLog().fatal( this, "Exception during scanVisible!", e );
                    }
                    break;
                }

                for ( int i = 0; i < dircontent.length; i++ )
                {
                    File file = dircontent[i];
                    if ( ( !file.isHidden() ) &&
                         ( !hiddenFiles.contains( file.getName() ) ) )
                    {
                        list.add( makeObjectFromFile( file, false ) );
                        scanVisible( ProgressMonitorFactory.createSubMonitor( monitor, 100000 / dircontent.length ),
                                     file,
                                     list );
                    }
                    else
                    {
                        monitor.worked( 100000 / dircontent.length );
                    }
                }
            }
        }
        finally
        {
            monitor.done();
        }
    }


    /***********************************************
     * Internal hidden methods
     **********************************************/

    /**
     * Makes a IOFileInfo object from a given java.io.File object.
     *
     * @param file      java.io.File to create the new object from.
     *
     * @return          Information object for the given file.
     */
    private IIOFileInfo makeObjectFromFile( File file, boolean isHidden )
    {
        // Backslashes become '/' so that Windows paths build a Path with '/' separators.
        String origpath = file.getAbsolutePath();

        // Replace all '\' to '/'
        // have to generate Path without any replacement
        origpath = origpath.replace( '\\', '/' );
        Path path = Path.newInstance( origpath, false, false );

        // force a absolute path
        path = path.forceAbsolute();

        // The folder or file form of the path depends on what is on disk now. Callers use it to
        // tell folders from files.
        if ( file.isDirectory() )
        {
            path = path.forcePathToFolder();
        }
        else
        {
            path = path.forcePathToFile();
        }

        IIOFileInfo fileinfo = new IOFileInfo( path );
        fileinfo.setFileLength( file.length() );
        // The entry is hidden if the file system marks it so or the caller passes true.
        fileinfo.setIsHidden( file.isHidden() || isHidden );
        fileinfo.setLastModified( file.lastModified() );
        return fileinfo;
    }


    /**
     * Normalizes the given path to an absoute path within the scope of
     * the handlers root path of the data server.
     *
     * @param path      Raw input path, that should be normalized.
     *
     * @return  Optimized path (see Path.optimize), prefixed with the
     *          root path if it was relative.
     */
    private Path normalizePath( Path path )
    {
        // Relative paths are appended to iRootPath, so init must have run first. Absolute paths
        // are returned as optimized, without the root.
        path = path.optimize();
        if ( !path.isAbsolute() )
        {
            path = iRootPath.append( path );
        }
        return path;
    } // normalizePath


    /**
     * Copies the content of one file to another file.
     * An existing target file is overwritten.
     *
     * @param sourceFile        File to be copied.
     * @param destFile          File to be written.
     * @throws IOException      Thrown in case sub folders in path where not accessible
     *                          or the target file could not be written.
     */
    public static void copyFile( File sourceFile, File destFile ) throws IOException
    {
        IFileInputStream sourceStream = null;
        FileOutputStream destStream = null;

        // create the streams
        sourceStream = new VCFileInputStream( sourceFile );
        try
        {
            destStream = new FileOutputStream( destFile );
        }
        catch ( IOException e )
        {
            sourceStream.close();
            throw e;
        }

        // The callee closes both streams. FileOutputStream has already truncated an existing
        // destination.
        copyFile( sourceStream, destStream );
    }


    /**
     * Copies all bytes from the IFileInputStream to the
     * FileOutputStream. Both streams are closed afterwards.
     *
     * @param sourceStream  Source stream to read from
     * @param destStream    Dest stream to write to.
     * @throws IOException  Thrown in case the streams could not be read or written.
     */
    public static void copyFile( IFileInputStream sourceStream, FileOutputStream destStream ) throws IOException
    {
        // transferTo is repeated from position 0 until the source's full size is copied. Both
        // streams are closed afterwards, the source first.
        try
        {
            // Get the source and destination channels

            FileChannel inChannel = sourceStream.getChannel();
            FileChannel outChannel = destStream.getChannel();

            // Copy the bytes from the readChannel to the writeChannel

            long size = inChannel.size();
            long position = 0;
            long count;
            do
            {
                count = inChannel.transferTo( position, size - position, outChannel );
                position += count;
            } while ( ( count > 0 ) && ( position < size ) );
        }
        finally
        {
            if ( sourceStream != null )
            {
                sourceStream.close();
            }
            if ( destStream != null )
            {
                destStream.close();
            }
            sourceStream = null;
            destStream = null;
        }
    }

    /**
     * Copies all bytes from the InputStream to the
     * FileOutputStream. Both streams are closed afterwards.
     *
     * @param sourceStream      Source stream to read from.
     * @param destStream        Dest stream to write to.
     *
     * @return  Number of bytes copied.
     *
     * @throws IOException      Thrown in case the streams could not be read or written.
     */
    public static long copyFile( InputStream sourceStream, FileOutputStream destStream ) throws IOException
    {
        long copiedBytes = 0;
        try
        {
            byte[] buffer = new byte[BUFFERSIZE];
            int result;

            do
            {
                // With a 64 KB buffer, read returns at least one byte or -1, so the loop always
                // advances.
                result = sourceStream.read( buffer );
                if ( result != -1 )
                {
                    copiedBytes += result;
                    destStream.write( buffer, 0, result );
                }
            } while ( result != -1 );
        }
        finally
        {
            if ( sourceStream != null )
            {
                sourceStream.close();
            }
            if ( destStream != null )
            {
                destStream.close();
            }
            sourceStream = null;
            destStream = null;
        }

        return copiedBytes;
    }   // copyFile

    /**
     * Check if path outerPath fully contains innerPath.
     *
     * @param outerPath         Outer path
     * @param innerPath         Inner path
     * @return Boolean value. True if the outerPath is a superset of
     *         innerPath.
     */
    private boolean checkForContainingPath( Path outerPath, Path innerPath )
    {
        int loopcnt = outerPath.segmentCount();

        // innerPath can't be contained if it has fewer segments than outerPath.
        if ( innerPath.segmentCount() < loopcnt )
        {
            return false;
        }

        // Segments are compared whole, not as string prefixes. /a/b contains /a/b/c, but /a/b does
        // not contain /a/bc.
        for ( int i = 0; i < loopcnt; i++ )
        {
            if ( innerPath.segment( i ).equals( outerPath.segment( i ) ) == false )
            {
                return false;
            }
        }
        return true;
    }


    /**
     * Creates a folder for the given java.io.File.
     * If createCompletePath is false, the parent folder of path must exist.
     *
     * @param file              java.io.File to should point to a folder.
     * @param createCompletePath Flag if the given path should be created, if it doesn't exist.
     * @throws IOException      Thrown in case of an error.
     */
    private void createFolder( File file, boolean createCompletePath ) throws IOException
    {
        // An existing entry of any kind satisfies the call, including a regular file.
        if ( !file.exists() )
        {
            boolean created = file.mkdir();
            if ( ( created == false ) && createCompletePath )
            {
                // Parents are created only after a plain mkdir has failed. The recursion then
                // climbs until it reaches an existing ancestor.
                createFolder( file.getParentFile(), createCompletePath );
                created = file.mkdir();
            }
            if ( created == false )
            {
                // A folder that appeared in the meantime counts as success. The error message is
                // only the absolute path.
                if ( file.exists() == false )
                {
                    throw new IOException( file.getAbsolutePath() );
                }
            }
        }
    } // createFolder


    /**
     * This check runs only when assertions are enabled. Without -ea, a handler marked read-only
     * still performs writes.
     */
    private void assertWriteInReadOnlyMode()
    {
        assert !readOnly : "!readOnly";
    }

    private static ILog getLog()
    {
        return Core.getInstance().getLog();
    }
}
