/*
 * Base for content handlers, holding the content folder and disk space checker resolved at
 * construction and the shared file and identifier helpers. Identifiers are laid out as scheme, a
 * three-digit bucket and the full sequence number, so files spread over up to 1000 folders. Folder
 * creation tolerates a concurrent mkdir, and file deletion retries a few times before giving up.
 * getBaseVersion finds the next existing version of an asset after the one that owns an
 * identifier, which subclasses use to decide whether content can be adopted.
 */
package com.adobe.versioncue.model.internal.content;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.LowDiskSpaceException;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.io.IDiskSpaceChecker;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContentAdapter;
import com.adobe.versioncue.model.content.IContentHandler;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractContentHandler implements IContentHandler 
{
    /**
     * Resolved once per handler instance, so every path built by a subclass is relative to the
     * content folder as it was at construction.
     */
    private final File              basePath = new File(Core.getContentFolder().getPath());
	private final IDiskSpaceChecker diskSpaceChecker = Core.getDiskSpaceChecker();
    
    //------------------------------------------------------------------------
    //------------------------------------------------------------------------
    public boolean adopt(IProgressMonitor monitor, ContentIdentifier contentIdentifier, IContentAdapter contentAdapter)
        throws ContentStoreException, OperationCanceledException 
    {
        // The default handler declines adoption; subclasses that can copy content override this.
        return false;
    }

	/**
	 * Checks if there's enough available disk space on the content folder's volume. 
	 * 
	 * @param requiredLen How much space (bytes) the file will consume
	 * @throws LowDiskSpaceException If the resulting file will not have space available on the desired volume.
	 */
	protected void checkDiskSpace(Long requiredLen) throws LowDiskSpaceException {
		// A null length skips the check; callers passing a primitive long always get a boxed
		// non-null value, so their check always runs.
		if (requiredLen != null) {
			diskSpaceChecker.checkDiskSpace(Path.newInstance(basePath.getPath()), requiredLen);
		}
	}

    protected File getBasePath(){
        return basePath;
    }

    protected void createFolder( File folder ) throws IOException {
        if ( !folder.exists() ){
            boolean    ok = folder.mkdir();
            
            // A failed mkdir may mean missing parents or a concurrent creator, so parents are
            // created recursively and mkdir is tried once more.
            if ( !ok ) {
                // There could have been an error because somebody else created the
                // folder at the same time.

                // Get the parent folder
                createFolder( folder.getParentFile() );
                // Try again - if it fails now, then we make an exception.
                ok = folder.mkdir();
            }
            
            // Failure is reported only when the folder still does not exist, so a folder created
            // by someone else in between counts as success.
            if ( !ok && !folder.exists() ){
                throw new IOException( folder.getAbsolutePath() );
            }
        }
    }
    
    protected void delete( File file ) throws IOException {
        assert file != null : "file != null";
        
        // The content root itself and files that are already gone are silent no-ops.
        if ( file.equals( getBasePath() ) ){
            return;
        }
        
        if ( !file.exists() ){
            return;
        }
        
        // Only non-directories are deleted, in up to three attempts with 500 ms pauses between
        // them; the third failure throws.
        if ( !file.isDirectory() ){
            boolean     deleted = false;
            int         count = 0;
            
            while ( !deleted ){
                deleted = file.delete();
                if ( !deleted ){
                    count++;
                    if ( count > 2 ){
                        throw new IOException( "file " + file.getAbsoluteFile() + " could not be removed." );
                    }
                    
                    // Give up the quantum and sleep
                    try {
                        // An interrupted pause does not stop the retries; the loop simply tries to
                        // delete again.
                        Thread.sleep( 500 );
                    } catch ( InterruptedException e ){
                        // no problem
                    }
                }
            }
            
            delete( file.getParentFile() );  
        }
    }
    
    protected ContentIdentifier newContentIdentifier( String scheme ){
        int             contentId = SequenceManager.getInstance().createContentId();
        StringBuilder   sb = new StringBuilder(64);

        // The bucket is the id modulo 1000 padded to three digits: id 12345 with scheme full gives
        // full:345/12345, and id 7 gives full:007/7.
        sb.append( (contentId % 1000) );
        while ( sb.length() < 3 ){
            sb.insert( 0, '0' );
        }

        sb.insert( 0, scheme+':' );
        sb.append( '/' );
        
        sb.append( Integer.toString( contentId ) );
        
        return ContentIdentifier.valueOf( sb.toString() );
    }

    protected IVersion getVersion( ContentIdentifier contentIdentifier ) throws ModelException {
        IVersion    version = AssetFactory.findByContentIdentifier( contentIdentifier );
        if ( version == null ){
            // A missing version surfaces as an unchecked RuntimeException rather than a
            // ModelException.
            throw new RuntimeException();
        }
        return version;
    }

    protected IVersion getBaseVersion( ContentIdentifier contentIdentifier  ) throws ModelException {
        IVersion            baseVersion = null;
        IVersion            version = getVersion( contentIdentifier );
        IVersionableAsset   asset = version.getAsset();
        int                 finalVer = asset.getHead().getVersionNumber();
        boolean             done = false;
        int                 next = version.getVersionNumber();
        
        // Version numbers after the given one are probed until one exists or the head number is
        // passed; for version 3 with head 7 and only 6 present, 4 and 5 are skipped and 6 is
        // returned.
        while ( !done ){
            next++;
            // Retrieve the next version
            if ( asset.hasVersion( next ) ){
                // That's our base then.
                baseVersion = asset.getVersion( next );
                done = true;
            } else {
                // Stop if we've reached the end of the versions.
                done = (next > finalVer); 
            }
        }
        
        return baseVersion;
    }
}
