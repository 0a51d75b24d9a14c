/*
 * Puts versions in the thumbnail process queue when their content is saved or a pending version is
 * created. For saved content, it skips deleted versions and the plain or HTML text subtypes. It
 * adds an hourglass placeholder thumbnail to a version that has none, then queues it. For a
 * pending version, it queues only when the first thumbnail is already an hourglass placeholder.
 * Queued entries carry ThumbnailQueueProcessor.THUMBNAIL_PROCESSOR_ID, the same type that
 * processor reports.
 */
package com.adobe.versioncue.internal.rendition.asset;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.asset.ThumbnailFactory;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IAssetChangeListener;
import com.adobe.versioncue.model.asset.events.IContentSaveEvent;
import com.adobe.versioncue.model.asset.events.ICreatePendingVersionEvent;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.asset.Thumbnail;
import com.adobe.versioncue.processqueue.IQueueManager;
import com.adobe.versioncue.processqueue.ProcessQueuePlugin;

public class AssetThumbnailGenerator implements IAssetChangeListener {
    /**
     * Executes the necessary action for an asset change event: queues the changed
     * version for thumbnail rendering.
     */
    public void assetChanged(Context context, IAssetChangeEvent event) throws VersionCueException {
        
        // A null source also fails the instanceof test, so events without a version source are
        // ignored here.
        if (!(event.getSource() instanceof IVersion)) return;
        
        IVersion version = (IVersion)event.getSource();
        if (version == null) return;
        
        
        if (event instanceof ICreatePendingVersionEvent) {
            IThumbnail[] thumbs = version.getThumbnails();
            // Only the first thumbnail is checked, and it is cast to Thumbnail to ask whether it
            // is the hourglass placeholder.
            if (thumbs.length > 0 && ((Thumbnail)thumbs[0]).isHourglassThumbnail()) {
                IQueueManager queueManager = ProcessQueuePlugin.getInstance().getQueueManager();
                queueManager.addEntry(version, ThumbnailQueueProcessor.THUMBNAIL_PROCESSOR_ID);
            }
        } else {
            // Any other event type reaching this branch is treated like a content save.
            if (!isPlainText(version.getMimeType()) && !version.isDeleted()) {
                // A version that already has thumbnails keeps them while it is queued again, so no
                // placeholder is added on top of them.
                if (version.getThumbnails().length == 0) {
                    // add a placeholder hourglass thumbnail until the rendition is done
                    version.addThumbnails(getHourglassThumbnails());
                }
                IQueueManager queueManager = ProcessQueuePlugin.getInstance().getQueueManager();
                queueManager.addEntry(version, ThumbnailQueueProcessor.THUMBNAIL_PROCESSOR_ID);
            }
        }
    }
    
    /**
     * Gets the list of event class that this change event listening to. This is a 
     * way to filter only specific type of event of interest.
     */
    public Class[] getSupportedEventTypes() {
        // Filters the events this listener receives; assetChanged tests only for the
        // pending-version type and treats the rest as saves.
        return new Class[]{IContentSaveEvent.class, ICreatePendingVersionEvent.class};
    }
    
    private IThumbnail[] getHourglassThumbnails() throws ModelException {
        IThumbnail thumbnail = ThumbnailFactory.createHourglassThumbnail();
        return new IThumbnail[]{thumbnail};    
    }
    
    /**
     * For example, "text/plain" and "text/html" return true, while "text/xml" and any non-text
     * type return false.
     */
    private boolean isPlainText(MimeType mimeType) {
        if (mimeType.isText()) {
            String subType = mimeType.getSubType();
            return (subType.equals("html") || subType.equals("plain"));
        }
        return false;
    }
}
