/*
 * Wraps a content file, opening it through AsyncOpenFileInputStream with up to three attempts and
 * optionally deleting it when released.
 */
package com.adobe.versioncue.model.internal.content;

import com.adobe.versioncue.core.io.internal.AsyncOpenFileInputStream;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.content.ContentActivator;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileContent implements IContent 
{
    private File        file;
    /**
     * False for the one-argument constructor, so release then leaves the file alone.
     */
    private boolean     deleteOnRelease;

    public FileContent(File file) {
        this(file, false);
    }
    
    public FileContent(File file, boolean deleteOnRelease){
        this.file = file;
        this.deleteOnRelease = deleteOnRelease;
    }
    
    public File getFile() throws ContentStoreException {
        return file;
    }

    public InputStream getInputStream() throws ContentStoreException {
        try {
            InputStream in = null;
            int count = 0;
            // Opening is tried up to three times, waiting 1 s after the first failure and 2 s
            // after the second; the third FileNotFoundException is wrapped in a
            // ContentStoreException.
            while ( in == null ) {
                try {
                    in = new AsyncOpenFileInputStream( file.getAbsolutePath() );
                } catch ( FileNotFoundException e ) {
                    if (++count >= 3) {
                        throw e;
                    }
                    try {
                        Thread.sleep(count * 1000);
                    } catch (InterruptedException ie) {
                        // The interrupt flag is restored and retrying stops with the last
                        // not-found error.
                        Thread.currentThread().interrupt();
                        throw e;
                    }
                }
            }
            return in;
        } catch ( FileNotFoundException e ) {
            throw new ContentStoreException( Policy.statusFor("Failed to retrieve content.", e));
        }
    }
    
    public void release() {
        // When deletion fails the file is logged and scheduled for removal at JVM exit instead.
        if(deleteOnRelease && !file.delete()) {
            ILog log = ContentActivator.getInstance().getLog();
            log.warning(this, "Failed to delete temporary content: " + file.getAbsolutePath());
         
            file.deleteOnExit();
        }        
    }

}
