/*
 * Stores, fetches, copies and removes version content as plain files under the shared content
 * folder, with every identifier it creates using the "full" scheme. storeContent checks disk
 * space, takes a fresh identifier from the base class and picks one of three write overloads by
 * stream type: rename the source file, copy through file channels, or copy through a 64 KB buffer.
 * adopt copies the content of an identifier to a new identifier with the next sequence number, and
 * only does so when a later version of the asset exists. Each write overload reports halving
 * progress steps, closes the input stream and throws OperationCanceledException when the monitor
 * is canceled.
 */
package com.adobe.versioncue.model.content.uncompressed;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.io.internal.IRenamingFileInputStream;
import com.adobe.versioncue.core.io.streams.IFileInputStream;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.content.AccessMode;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.DeleteFailedContentOperation;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.content.IContentAdapter;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.content.AbstractContentHandler;
import com.adobe.versioncue.model.internal.content.FileContent;
import com.adobe.versioncue.model.internal.content.Policy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;

public class UncompressedContentHandler extends AbstractContentHandler 
{
    /**
     * Scheme prefix used both for identifiers from newContentIdentifier in storeContent and for
     * the copies made by adopt.
     */
    private static final String             SCHEME      = "full";
    /**
     * Chunk size of the plain stream copy: 64 * 1024 = 65536 bytes per read.
     */
    private static final int                BUFFER_SIZE = 64 * 1024;    
    
    /**
     * Upper bound in bytes for each FileChannel.transferTo call in the channel copy; read from
     * preferences once in the constructor, so a later preference change does not reach an existing
     * handler.
     */
    private int transferBlockSize;
    
    //------------------------------------------------------------------------
    //------------------------------------------------------------------------
    public UncompressedContentHandler()
    {
        transferBlockSize = Core.getInstance().getPreferences().getInt( "transferBlockSize" );
    }
    
    //------------------------------------------------------------------------
    //------------------------------------------------------------------------
    @Override
    public boolean adopt(IProgressMonitor monitor, ContentIdentifier contentIdentifier, IContentAdapter contentAdapter) 
        throws ContentStoreException, OperationCanceledException
    {
        IContent    content = null;
        
        try {
            // The base version is the next existing version after the one owning this identifier;
            // without one nothing is copied and false is returned.
            IVersion baseVersion =  getBaseVersion( contentIdentifier );

            if ( baseVersion == null ){
                return false;
            }
            
            // check for disk space before we make a bulky call to retrieve the given versions file:
            // i.e. if there is no way we could adopt this file, don't even try to get it.
            checkDiskSpace(baseVersion.getContentSize());

            //
            // create a copy of the base file
            //
            
            ContentIdentifier   newContentId = new ContentIdentifier( SCHEME, contentIdentifier.getPathOnly(),
                                                                      contentIdentifier.getSequence() + 1);
            // The copy keeps the path of the given identifier and raises its sequence by one, for
            // example sequence 2 becomes 3, and lands under the same base folder.
            File                desFile = new File( getBasePath(), newContentId.getPath() );

            createFolder( desFile.getParentFile() );

            ContentStore contentStore = ModelPlugin.getInstance().getContentStore();
            // The content copied is that of the given identifier, not of the base version; it is
            // released in the outer finally.
            content = contentStore.retrieveContent( null, contentIdentifier );

            InputStream in = content.getInputStream();
            
            try {
                // File-backed streams go through the channel copy and all others through the
                // buffered loop; the close below also covers a write that throws before it closed
                // the stream itself.
                if ( in instanceof IFileInputStream ){
                    write( Policy.monitorFor(null), (IFileInputStream)in, desFile );
                } else {
                    write( Policy.monitorFor(null), in, desFile );
                }
            } finally {
                in.close();
            }

            // The adapter is only pointed at the new identifier after the copy has completed
            // without an exception.
            contentAdapter.setContentIdentifier( newContentId );

        } catch (IOException e) {
            throw new ContentStoreException( Policy.statusFor("Failed to store content.", e));
        } catch ( ModelException me ){
            throw new ContentStoreException( me.getStatus() );
        } finally {
            // content stays null when a failure happens before retrieval, so it is released only
            // once it exists.
            if ( content != null ){
                content.release();
            }
        }

        return true;
    }

    public IContent retrieveContent(IProgressMonitor monitor, ContentIdentifier contentId, AccessMode mode) 
        throws ContentStoreException 
    {
    	// The monitor must not be null; the file is wrapped without an existence check, so a
    	// missing file only shows up when FileContent.getInputStream gives up.
    	monitor.beginTask("", 1000);
    	try {
	        File file = new File( getBasePath(), contentId.getPath() );
	        return new FileContent(file);
    	} finally {
    		monitor.done();
    	}
    }
    
    public void storeContent(IProgressMonitor monitor, IContentAdapter contentAdapter, InputStream stream, long lengthEstimate) 
        throws ContentStoreException, OperationCanceledException 
    {
        // If there is no way we could store the estimated length, bail now.
        checkDiskSpace(lengthEstimate);

        try {
            // Each call draws a new sequence number, giving a layout such as full:345/12345.
            ContentIdentifier   contentId = newContentIdentifier( SCHEME );
            File                file = new File( getBasePath(), contentId.getPath() );

            // create folder hierarchy
            createFolder( file.getParentFile() );

            long contentSize;
            // The renaming check must come before the IFileInputStream check, since a renaming
            // stream may also be a file stream and a rename avoids copying bytes at all.
            if (stream instanceof IRenamingFileInputStream) {
            	// renaming a local file is best
            	contentSize = write(monitor, (IRenamingFileInputStream)stream, file);
            } else if (stream instanceof IFileInputStream) {
            	// using fileChannels is good
            	DeleteFailedContentOperation.getInstance().add(contentId);
            	contentSize = write(monitor, (IFileInputStream)stream, file);
            } else {
                // apparently our stream can only be read from. we'll have to read & write to our local vc content folder.
				DeleteFailedContentOperation.getInstance().add(contentId);
				// Unlike the rename branch, both copy branches register the identifier with
				// DeleteFailedContentOperation before any byte is written.
				contentSize = write(monitor, stream, file);
            }
            contentAdapter.setContentIdentifier( contentId );            
            // The stored size is the count of bytes actually written or the renamed file length,
            // not lengthEstimate.
            contentAdapter.setContentSize( contentSize );
        } catch ( IOException e ) {
            throw new ContentStoreException( Policy.statusFor("Failed to store content.", e));
        }
    }

    public void removeContent(IProgressMonitor monitor, ContentIdentifier contentId) throws ContentStoreException {
        try {
            File    file = new File( getBasePath(), contentId.getPath() );
            // delete returns quietly for a missing file or a directory and retries a file that
            // cannot be removed at once.
            delete( file );
        } catch ( IOException e ) {
            String msg = "Failed to remove content: "+e.getMessage();
            throw new ContentStoreException( Policy.statusFor(msg, e ) );
        }
    }
    
    //------------------------------------------------------------------------
    //------------------------------------------------------------------------
    private long write( IProgressMonitor monitor, InputStream stream, File file ) 
        throws OperationCanceledException, IOException 
    {
        // Assertions only run with -ea, so the explicit check below still throws
        // NullPointerException for a null stream.
        assert stream != null : "stream != null";
        assert file != null : "file != null";

        if ( stream == null ){
            throw new NullPointerException();
        }
        
    	int workToComplete = 1000;
    	monitor.beginTask(null, workToComplete);
    	try {
	        // A leftover target must be deleted first; if that fails the stream is closed before
	        // the IOException so the caller's source is not left open.
	        if ( !file.exists() ){
	            // file does not exist: create it
	            file.createNewFile();
	        } else {
	            // file exists: we can't overwrite it, so we try to delete it
	            // and only if successful, try to replace it
	            if ( !file.delete() ){
	                stream.close();
	                throw new IOException( file.getAbsolutePath() + " could not be overwritten." );
	            }
	        }
	        
	        FileOutputStream    fos = null;
	        long                size = 0;
	        
	        try {
	            int     length = 0;
	            byte[]  buffer = new byte[BUFFER_SIZE];
	            
	            fos = new FileOutputStream( file );
	            
	            do {
	                length = stream.read( buffer );

	                // No error
	                if ( length != -1 ){
	                    fos.write( buffer, 0, length );
	                    size += length;
	                    // Each chunk reports half of the remaining allowance: 500, 250, 125, 62,
	                    // 31 and so on, which never passes 1000 and reaches 0 after ten chunks.
	                    workToComplete /= 2;
	                    monitor.worked(workToComplete);
	                }
	            } while ((length != -1) && !monitor.isCanceled());
	            
	        } finally {
	            // Close fos first, then stream.
	            if ( fos != null ){
	                // Both streams are closed on every path, including a failed read or write.
	                fos.close();
	            }
	            
	            stream.close();
	        }
	        
	        // was the operation canceled?
			if (monitor.isCanceled()) {
                // The message locale follows the current context when one exists, otherwise
                // English.
                Locale  locale = Locale.ENGLISH;
                
                if ( Context.hasContext() ){
                    locale = Context.currentContext().getLocale();
                }

                throw new OperationCanceledException("com.adobe.versioncue.core", locale);
			}
	                
	        return size;
    	} finally {
    		monitor.done();
    	}
    }

    private long write( IProgressMonitor monitor, IRenamingFileInputStream stream, File file )
		throws OperationCanceledException, IOException
	{
		assert stream != null : "stream != null";
		assert file != null : "file != null";
	
		if ( stream == null ){
		    throw new NullPointerException();
		}
		
		monitor.beginTask(null, 10000);
		try {
			stream.renameTo(file.getAbsolutePath());
			// After a successful rename the source file is the target, so its length is the stored
			// size.
			return file.length();
		} catch (IOException ioe) {
			if (stream instanceof IFileInputStream) {
				// When renaming fails but the stream is also file-backed, the channel copy gets
				// all 10000 units through a sub-monitor; otherwise the original IOException is
				// replaced by the one below.
				return write(ProgressMonitorFactory.createSubMonitor(monitor, 10000), (IFileInputStream)stream, file);
			} else {
				throw new IOException("Supplied stream is not a FileInputStream");
			}
		} finally {
			monitor.done();
		}
	}
    
    private long write( IProgressMonitor monitor, IFileInputStream stream, File file )
        throws OperationCanceledException, IOException
    {
        assert stream != null : "stream != null";
        assert file != null : "file != null";

        if ( stream == null ){
            throw new NullPointerException();
        }
                
        FileOutputStream    outStream = null;
        long                count = 0;
        
        monitor.beginTask(null, 10000);
        try {
            if ( file.exists() ){
                // An existing target must be both writable and deletable; the stream is closed
                // before failing.
                if (!file.canWrite() || !file.delete()) {
                    stream.close();
                    throw new IOException( file.getPath() + " could not be overwritten." );
                }
            }
            
            // first error seen while copying or closing; rethrown after both streams are closed
            IOException toThrow = null;
            // The sub-monitor takes all 10000 parent units and divides them into its own 1000-tick
            // task.
            IProgressMonitor    subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 10000);
            
            try {
                subMonitor.beginTask(null, 1000);
                
                outStream = new FileOutputStream( file );
                
                FileChannel inChannel = stream.getChannel();
                FileChannel outChannel = outStream.getChannel();
                
                // Source size is read once before copying; the loop stops when count equals it, so
                // an empty source finishes after one pass that moves 0 bytes.
                long size = inChannel.size();
                int updateInterval = 1000;
                boolean done = false;
                
                do {
                    // Copies from offset count up to transferBlockSize bytes; with a 1 MB block a
                    // 2.5 MB file takes passes of 1, 1 and 0.5 MB before count equals size.
                    long transferred = inChannel.transferTo( count, transferBlockSize, outChannel );
                    count += transferred;
                    updateInterval /= 2;
                    subMonitor.worked( updateInterval );
                    done = (size == count);                    
                } while ( !done && !monitor.isCanceled() );
                
            } catch ( IOException ioe ){
                // The first failure is kept so that closing both streams can still run.
                toThrow = ioe;
            } finally {
                subMonitor.done();
                
                //
                // Close the out stream first, then the in stream.
                //
                try {
                    if ( outStream != null ){
                        outStream.close();
                    }
                } catch (IOException outE) {
                    // A close failure is only kept when no earlier error was recorded.
                    toThrow = (toThrow != null) ? toThrow : outE;
                }
                
                try {
                    if ( stream != null ){
                        stream.close();
                    }
                } catch(IOException streamE) {
                    toThrow = (toThrow != null) ? toThrow : streamE;
                }

                // Throwing from the finally means the cancel check below is reached only when
                // copying and both closes succeeded.
                if ( toThrow != null ){
                    throw toThrow;
                }
            }
            
            // was the operation canceled?
    		if (monitor.isCanceled()) {
    			// This overload always builds the cancel message in English, without consulting
    			// the context.
    			throw new OperationCanceledException("com.adobe.versioncue.core", Locale.ENGLISH);
    		}
            
            return count;
        } finally {
            monitor.done();
        }
    }
}
