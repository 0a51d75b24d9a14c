/*
 * Turns the file-handler interface into a one-way writer that streams each uploaded file into a
 * PAX archive instead of onto a file system. Only the length-taking write moves data. It reuses
 * one PaxEntry, names it after the destination path, sets the caller's size, starts the entry on
 * the archive stream and then pumps the input through a shared 4096-byte buffer. createFolder,
 * init and initTransfer accept the call and do nothing. getBasePath and isReadOnly answer fixed
 * values, and endTransfer and cleanup both close the archive stream. Every other operation throws
 * UnsupportedOperationException, and because the entry and buffer are shared fields, writes must
 * run one at a time.
 */
package com.adobe.versioncue.controller.internal.imprt;

import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.core.io.IIOFileInfo;
import com.adobe.versioncue.core.io.IIOGlobalConnectionOptions;
import com.adobe.versioncue.core.io.IIOHandler;
import com.adobe.versioncue.core.io.IOOperationCanceledException;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.utils.pax.PaxEntry;
import com.adobe.versioncue.utils.pax.PaxOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class PaxOutputHandler implements IIOHandler {

    /**
     * Archive sink handed in by the caller; it is never opened here, but endTransfer and cleanup
     * close it.
     */
    private final PaxOutputStream     paxOutputStream;
    /**
     * A single entry object serves every write; its name and size are overwritten at the start of
     * each write, so its values only describe the entry currently being written.
     */
    private final PaxEntry            entry;
    /**
     * Root reported by getBasePath, built once from the remoteFolder string at construction and
     * never changed.
     */
    private final Path                basePath;
    /**
     * Copy buffer shared by all writes; each chunk passed to the archive is at most 4096 bytes.
     */
    private final byte[]              buffer;

    
    /**
     * Takes an already created archive stream; the handler only adds entries to it and closes it
     * when the transfer ends or on cleanup.
     */
    public PaxOutputHandler(PaxOutputStream paxOutputStream, String remoteFolder) {
        this.paxOutputStream = paxOutputStream;
        this.entry = new PaxEntry();
        this.basePath = Path.newInstance(remoteFolder, false, false);
        this.buffer = new byte[4096];
    }
    
    
    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#cleanup()
     */
    public void cleanup() throws IOException {
        // Releases the archive by closing the stream given to the constructor.
        paxOutputStream.close();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#copy(com.adobe.versioncue.core.utils.uri.Path, com.adobe.versioncue.core.utils.uri.Path)
     */
    public void copy(Path sourcepath, Path destpath) throws IOOperationCanceledException,
                                                            IOException {
        // Server-side copies have no meaning for an archive that is only appended to, so the call
        // is refused.
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#createFolder(com.adobe.versioncue.core.utils.uri.Path, boolean)
     */
    public void createFolder(Path originalPath, boolean allowExisting) throws IOException {
        //Never creates folders but may be called
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#delete(com.adobe.versioncue.core.utils.uri.Path)
     */
    public void delete(Path path) throws IOException {
        // Entries already written cannot be removed from the archive stream, so deletion is
        // refused.
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#emptyFolder(com.adobe.versioncue.core.utils.uri.Path)
     */
    public void emptyFolder(Path folderPath) throws IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#emptyTempFolder()
     */
    public void emptyTempFolder() throws IOOperationCanceledException, IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#endTransfer()
     */
    public void endTransfer() throws IOException {
        // Ends the transfer by closing the archive stream; after this no further entry can be
        // appended through this handler.
        paxOutputStream.close();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#exists(com.adobe.versioncue.core.utils.uri.Path)
     */
    public boolean exists(Path path) throws IOException {
        // Existence is not tracked, so a caller that probes before writing gets
        // UnsupportedOperationException rather than false.
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#generateTempFolderEntryPath(java.lang.String)
     */
    public Path generateTempFolderEntryPath(String nameSpace) {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#getBasePath()
     */
    public Path getBasePath() {
        // Returns the fixed root built from remoteFolder; write does not combine it with destpath.
        return basePath;
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#getConnectionOptions()
     */
    public IIOConnectionOptions getConnectionOptions() {
        // No connection options exist for an archive target, so asking for them fails.
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#getInfo(com.adobe.versioncue.core.utils.uri.Path)
     */
    public IIOFileInfo getInfo(Path path) throws IOException {
        // No file information is kept about written entries, so lookups fail.
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#getTargetServer()
     */
    public IConnectionInfo getTargetServer() {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#getTempFolder()
     */
    public Path getTempFolder() throws IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#init(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.core.io.IConnectionInfo)
     */
    public void init(IProgressMonitor monitor, IConnectionInfo targetServer) throws IOException {
        //Ignore, but may be called
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#initTransfer()
     */
    public void initTransfer() throws IOException {
        //Ignore, but may be called
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#isCreateRootPath()
     */
    public boolean isCreateRootPath() {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#isReadOnly()
     */
    public boolean isReadOnly() {
        // Always reports writable so that callers go on to write, while setIsReadOnly throws, so
        // this answer cannot be changed.
        return false;
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#lastModified(com.adobe.versioncue.core.utils.uri.Path)
     */
    public long lastModified(Path path) throws IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#length(com.adobe.versioncue.core.utils.uri.Path)
     */
    public long length(Path path) throws IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#move(com.adobe.versioncue.core.utils.uri.Path, com.adobe.versioncue.core.utils.uri.Path)
     */
    public void move(Path sourcepath, Path destpath) throws IOOperationCanceledException,
                                                            IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#moveToTempFolder(com.adobe.versioncue.core.utils.uri.Path)
     */
    public Path moveToTempFolder(Path path) throws IOOperationCanceledException, IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#read(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.core.utils.uri.Path)
     */
    public InputStream read(IProgressMonitor monitor, Path path) throws IOOperationCanceledException,
                                                                        IOException {
        // The archive is write-only here; both read overloads refuse.
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#read(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.core.utils.uri.Path, java.io.File)
     */
    public long read(IProgressMonitor monitor, Path path, File destFile) throws IOOperationCanceledException,
                                                                                IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#rename(com.adobe.versioncue.core.utils.uri.Path, com.adobe.versioncue.core.utils.uri.Path)
     */
    public void rename(Path oldPath, Path newPath) throws IOOperationCanceledException, IOException {
        throw new UnsupportedOperationException();        
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#scan(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.core.utils.uri.Path)
     */
    public List scan(IProgressMonitor monitor, Path path) throws IOOperationCanceledException,
                                                                IOException {
        // Listing folder contents is refused, as are scanAll and scanVisible below.
        throw new UnsupportedOperationException();        
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#scanAll(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.core.utils.uri.Path)
     */
    public List scanAll(IProgressMonitor monitor, Path path) throws IOOperationCanceledException,
                                                                    IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#scanVisible(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.core.utils.uri.Path, boolean)
     */
    public List scanVisible(IProgressMonitor monitor, Path path, boolean only_directories)
        throws IOOperationCanceledException, IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#setGlobalConnectionOptions(com.adobe.versioncue.core.io.IIOGlobalConnectionOptions)
     */
    public void setGlobalConnectionOptions(IIOGlobalConnectionOptions options) {
        throw new UnsupportedOperationException();            
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#setIsCreateRootPath(boolean)
     */
    public void setIsCreateRootPath(boolean create) {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#setIsReadOnly(boolean)
     */
    public void setIsReadOnly(boolean isReadOnly) {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#setTempFolder(com.adobe.versioncue.core.utils.uri.Path)
     */
    public void setTempFolder(Path path) throws IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#testConnection()
     */
    public void testConnection() throws IOOperationCanceledException, IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#touch(com.adobe.versioncue.core.utils.uri.Path)
     */
    public void touch(Path sourcepath) throws IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#validateInitTransfer()
     */
    public void validateInitTransfer() throws IOOperationCanceledException, IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#write(org.eclipse.core.runtime.IProgressMonitor, java.io.InputStream, com.adobe.versioncue.core.utils.uri.Path)
     */
    public long write(IProgressMonitor monitor, InputStream inputStream, Path destpath)
        throws IOOperationCanceledException, IOException {
        // Without a length the entry size cannot be set before the entry is started, so only the
        // overload that takes a length accepts data.
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#write(org.eclipse.core.runtime.IProgressMonitor, java.io.InputStream, long, com.adobe.versioncue.core.utils.uri.Path)
     */
    public long write(IProgressMonitor monitor, InputStream inputStream, long length, Path destpath)
        throws IOOperationCanceledException, IOException {
        // The entry name is the destination path's string form taken as is; basePath is not
        // prefixed.
        entry.setName(destpath.toString());
        // The size comes from the caller because the entry is started before any byte is read from
        // the input.
        entry.setSize(length);
        // Starts the new entry on the archive; the bytes copied next become its content.
        paxOutputStream.createNextEntry(entry);

        long amount = 0;
        // The handler owns the input stream: it is closed in the finally block whether the copy
        // succeeds or throws.
        try{
            amount = copy(inputStream);
        }finally {
            inputStream.close();            
        }
        // Checked only after the bytes were already written to the archive. For example, with
        // length 10000 and a stream that ends after 8192 bytes, this throws "Expected: 10000,
        // copied: 8192 for " followed by the path.
        if(amount != length){
            throw new IOException("Expected: "+length+", copied: "+amount+" for "+destpath);
        }
        // On success the returned count always equals the length the caller passed.
        return amount;
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#write(org.eclipse.core.runtime.IProgressMonitor, java.io.File, com.adobe.versioncue.core.utils.uri.Path)
     */
    public long write(IProgressMonitor monitor, File sourceFile, Path destpath)
        throws IOOperationCanceledException, IOException {
        throw new UnsupportedOperationException();
    }


    /**
     * @see com.adobe.versioncue.core.io.IIOHandler#writeNoLen(org.eclipse.core.runtime.IProgressMonitor, java.io.InputStream, com.adobe.versioncue.core.utils.uri.Path)
     */
    public void writeNoLen(IProgressMonitor monitor, InputStream inputStream, Path destpath)
        throws IOOperationCanceledException, IOException {
        // Refused for the same reason as the two-argument write: the entry size must be known up
        // front.
        throw new UnsupportedOperationException();
    }


    /**
     * Pumps the input into the current archive entry until end of stream and returns the total.
     * For example, a 10000-byte input is written in chunks of 4096, 4096 and 1808, giving 10000.
     */
    private long copy(InputStream in) throws IOException{
        // A long counter keeps the total correct for inputs larger than the int range.
        long amount = 0;

        int read;
        // Reading stops only when read returns -1 (end of stream), so a short read just produces a
        // smaller chunk.
        while((read = in.read(buffer)) != -1){
            // Writes exactly the number of bytes read, so stale bytes left in the buffer from an
            // earlier, larger chunk are never emitted.
            paxOutputStream.write(buffer, 0, read);
            amount += read;
        }
        
        return amount;
    }
    
   
}
