/*
 * Copies a versioned file asset into another container by creating a new file there, opening a
 * working copy on it and filling that copy from this file's head version. The content, the sticky
 * asset and version properties the hook accepts, the XMP metadata and the thumbnails are carried
 * over in that order. A content-save event filter is registered on the current event transaction
 * for the length of the copy, and the progress monitor is split across the steps.
 */
package com.adobe.versioncue.model.internal.asset.files;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelObjectNotFoundException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.asset.IFile;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.asset.ThumbnailFactory;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.asset.events.EventTransaction;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IAssetChangeEventFilter;
import com.adobe.versioncue.model.asset.events.IAssetChangeListener;
import com.adobe.versioncue.model.asset.events.IContentSaveEvent;
import com.adobe.versioncue.model.internal.asset.VersionableAsset;
import com.adobe.versioncue.model.metadata.IXMPMetadata;
import com.adobe.versioncue.model.metadata.MetadataFactory;
import com.melmera.ddc.pdo.PDO;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

public class File extends VersionableAsset implements IFile
{
    public File(PDO pdo)
    {
        super(pdo);
    }

    /**
     * The destination is cast to IFileContainer, so any other container kind fails with a
     * ClassCastException before anything is copied; the hook is asked about every sticky property,
     * so it must be non-null whenever the head has any.
     */
    public IAsset copy(IProgressMonitor p, String name, IAssetContainer dest, IUser user, IAssetCopyHook hook)
                                                    throws ModelException, OperationCanceledException
    {
        assert name != null : "name != null";
        assert dest != null : "destination != null";
        assert user != null : "owner != null";

        IFile newFile = ((IFileContainer)dest).newFile(name, user);
        final IVersion wc = newFile.createWorkingCopy();

        // Matches only content-save events whose function name is "saveContent"; it is added just
        // before the creation event fires and removed in the finally block, so it cannot stay on
        // the transaction after this copy.
        IAssetChangeEventFilter myFilter = new IAssetChangeEventFilter()
        {
            public boolean filterEvent(IAssetChangeEvent ev, IAssetChangeListener l)
            {
                return (ev instanceof IContentSaveEvent) && ev.getFunctionName().equals("saveContent");
            }
        };

        // Of the 1000 units, 300 go to the content sub-monitor and 300 each are reported after the
        // two property loops; the last 100 are closed by done() in the finally block.
        p.beginTask(null, 1000);

        try
        {
            // Runs after the new file already exists in the destination, so this check does not
            // stop it from being created.
            assert !this.isDeleted() : "!isDeleted()";

            EventTransaction.getCurrent().addNextEventFilter(myFilter);
            AssetChangeSource.fireAssetCreated("com.adobe.versioncue.model", "copy", newFile);

            IVersion head = this.getHead();
            //copy the content to the new working copy
            wc.duplicateContent(ProgressMonitorFactory.createSubMonitor(p, 300), head);

            //copy sticky persistent properties
            IAssetProperty[] props = head.getAsset().getPersistentProperties();
            // Only sticky properties the hook accepts are written to the working copy's asset; for
            // example, with three sticky properties and a hook that rejects one, two are set.
            for (int n=0; n<props.length; n++)
            {
                IAssetProperty p1 = props[n];
                if (p1.isSticky() && hook.shouldCopy(p1))
                    wc.getAsset().setPersistentProperty(p1.getCategory(), p1.getName(), p1.getValue());
            }
            p.worked(300);

            //copy sticky version persistent properties
            IVersionProperty[] vprops = head.getVersionPersistentProperties();
            for (int n=0; n<vprops.length; n++)
            {
                IVersionProperty p1 = vprops[n];
                if (p1.isSticky() && hook.shouldCopy(p1))
                    wc.setVersionPersistentProperty(p1.getCategory(), p1.getName(), p1.getValue());
            }
            p.worked(300);

            // copy metadata
            IXMPMetadata md = head.getXMPMetadata();
            // A head without metadata leaves the working copy's metadata untouched; otherwise a
            // new metadata object made from the head's metadata is set.
            if (md != null)
                wc.setXMPMetadata(MetadataFactory.newMetadata(md));

            // copy thumbnails
            IThumbnail[] thumbs = new IThumbnail[0];
            try
            {
                // A missing thumbnail object is treated as having no thumbnails, so the copy goes
                // on without them.
                thumbs = head.getThumbnails();
            }
            catch (ModelObjectNotFoundException ex)
            {
                // ignore don't copy any thumbs
            }

            if (thumbs.length > 0)
            {
                IThumbnail[] newThumbs = new IThumbnail[thumbs.length];
                for (int i = 0; i < thumbs.length; i++)
                {
                    byte[] imgData = thumbs[i].getData();
                    // A thumbnail with null data leaves its slot in newThumbs null, and the array
                    // is passed on at full length.
                    if (imgData != null)
                    {
                        newThumbs[i] = ThumbnailFactory.createThumbnail(thumbs[i].getType(),
                                                        thumbs[i].getWidth(), thumbs[i].getHeight(),
                                                        thumbs[i].getFormat(), imgData);
                    }
                }
                wc.addThumbnails(newThumbs);
            }
        }
        catch (IOException ex)
        {
            // Any IOException from the steps above is rethrown as a ModelException with error code
            // 99 and the original exception as its cause.
            throw new ModelException(new Status("com.adobe.versioncue.model",
                                                IStatus.ERROR,
                                                99, "Failed to copy asset.", ex));
        }
        finally
        {
            // Runs on success and on failure alike, so the filter is removed and the monitor
            // finished even when copying throws.
            EventTransaction.getCurrent().removeEventFilter(myFilter);
            p.done();
        }

        return newFile;
    }

    public BHAsset _getFile()
    {
        // Assumes the underlying PDO is a BHAsset; any other type fails with a ClassCastException.
        return((BHAsset)_getPDO());
    }
}
