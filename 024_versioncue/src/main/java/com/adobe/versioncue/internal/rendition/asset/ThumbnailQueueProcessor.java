/*
 * Renders JPEG preview and small thumbnails for the version named by a queue entry. process first
 * removes any hourglass placeholders, then skips versions whose stored preview already reaches the
 * "previewsize" preference. Otherwise it opens the version's content and runs two recipes through
 * the named rendition processor. It then swaps in the rendered thumbnails and fires a metadata
 * change on the asset. Content that was opened is released in a finally block on every exit.
 * lockRequest keys a system lock on the version's URI path plus its version number.
 */
package com.adobe.versioncue.internal.rendition.asset;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.systemlock.LockException;
import com.adobe.versioncue.core.systemlock.SystemLock;
import com.adobe.versioncue.core.systemlock.SystemLockHandler;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.asset.ThumbnailFactory;
import com.adobe.versioncue.model.asset.ThumbnailTypeEnum;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.content.AccessMode;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.asset.Thumbnail;
import com.adobe.versioncue.model.processqueue.IPQEntry;
import com.adobe.versioncue.persistence.UnitOfWork;
import com.adobe.versioncue.processqueue.IQueueProcessor;
import com.adobe.versioncue.rendition.FileContentInput;
import com.adobe.versioncue.rendition.IContentInput;
import com.adobe.versioncue.rendition.IRecipe;
import com.adobe.versioncue.rendition.IRenditionProcessor;
import com.adobe.versioncue.rendition.IRenditionResult;
import com.adobe.versioncue.rendition.Recipe;
import com.adobe.versioncue.rendition.RenditionProcessorHandler;
import com.adobe.versioncue.rendition.asset.RenditionAssetPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

/**
 * Queue Processor that renders thumbnail from the version passed to it via queue entry.
 */
public class ThumbnailQueueProcessor implements IQueueProcessor {
 
      /**
       * Identifier passed to RenditionProcessorHandler to look up the processor that does the
       * actual scaling.
       */
      private static final String VC_THUMBNAIL_PROCESSOR = "com.adobe.versioncue.rendition.thumbnail.thumbnailgenerator";
    
      
    /**
     * Returned by getProcessorType and used by AssetThumbnailGenerator when adding queue entries,
     * so both must keep the same value.
     */
    public static final int THUMBNAIL_PROCESSOR_ID = 1;
    
    /**
     * Returns the unique processor name.
     * 
     * @return name of the processor.
     */
    public String getName() {
        return this.getClass().getName();
    }
    
    /**
     * This method returns the processor type to identify how this QueueProcessor should process the Queue
     * entry when it is added to the QueueManager.
     * 
     * @return type of the processor.
     */
    public int getProcessorType() {
        return THUMBNAIL_PROCESSOR_ID;
    }
    
    /**
     * This method is called by the QueueManager. The implementation of this method provides a way 
     * for the QueueProcessor to process the content of the entry passed.
     * 
     * @param entry QueueEntry that needs to be processed
     */
    public void process(Context context, IPQEntry entry) {
        IVersion version = null;
        IContent content = null;
        try {
            version = entry.getAssetVersion();
            if (version == null || version.isDeleted()) return;
            
            // Placeholders are removed before the needsRendering check, so a version that is
            // skipped still loses its hourglass.
            removeHourglass(entry);
            // For example, with previewsize 256, an existing preview of 256x180 makes
            // needsRendering false and nothing is rendered.
            if (!needsRendering(version)) return; // thumbnail already rendered (most probably)
            
            IVersionableAsset fileAsset = version.getAsset();
            if (fileAsset == null) return;
            
            content = getContent(version);
            if (content == null) return;
            
            MimeType mimetype = version.getMimeType();
            String extension = getExtension(fileAsset.getName());
            // A null result means the rendition failed and was logged; the version's existing
            // thumbnails stay untouched.
            IThumbnail[] thumbs = renderThumbs(content, mimetype, extension);
            if (thumbs != null) {
                // replace the existing thumbnails with the new renditions
                version.removeThumbnails(version.getThumbnails());
                version.addThumbnails(thumbs);
            }
            // Fired whenever this point is reached, including when rendering returned null.
            AssetChangeSource.fireAssetMetadataChange(RenditionAssetPlugin.ID, "createThumbnail", fileAsset, null);
        } catch (VersionCueException ex) {
            // The exception is logged at debug level and not rethrown, so the caller sees a normal
            // return.
            RenditionAssetPlugin.getInstance().getLog().debug(this, "Unexpected exception", ex);
        } finally {
            if (content != null) {
                content.release();
            }
        }
    }
    
    /**
     * Creates a URL based system lock for the version specified in <code>entry</code>.
     * 
     * @param entry The Queue entry that need to be processed.
     */
    public SystemLock lockRequest(IPQEntry entry) throws LockException, ModelException {
        // The version number is appended to the asset's URI path, so different versions of one
        // asset get distinct locks.
        return SystemLockHandler.setURLLock(
                        entry.getAssetVersion().getURI().getPath().append(
                                        entry.getAssetVersion().getVersionNumber().toString()).toString(), false);
    }

    private boolean needsRendering(IVersion version) throws ModelException {
        IPreferences prefs = Core.getInstance().getThumbnailPreferences();
        int previewSize = prefs.getInt("previewsize");
        
        IThumbnail[] thumbs = version.getThumbnails();
        for (IThumbnail thumb : thumbs) {
            // A preview counts as large enough if either its width or its height reaches the
            // configured size; other thumbnail types are ignored.
            if (thumb.getType() == ThumbnailTypeEnum.PREVIEW && (thumb.getWidth() >= previewSize || thumb.getHeight() >= previewSize)) {
                return false;
            }
        }
        return true;
    }
    
    private IContent getContent(IVersion version) throws VersionCueException {
        ContentStore store = ModelPlugin.getInstance().getContentStore();
        ContentIdentifier id = version.getContentIdentifier();
        
        // A version without a content identifier yields null, and process then returns without
        // rendering.
        if (id != null) {
            // retrieve underlying file
            IContent content = store.retrieveContent(null, id, AccessMode.READ_ONLY_EXLUSIVE);
            return content;  
        }
        return null;
    }
    
    private void removeHourglass(IPQEntry entry) {
        try {
            IVersion version = entry.getAssetVersion();
            IThumbnail[] thumbnails = version.getThumbnails();
        
            for (int i = 0; i < thumbnails.length; i++) {
                // Only Thumbnail instances can be recognised as placeholders; other IThumbnail
                // implementations are left in place.
                if (thumbnails[i] instanceof Thumbnail) {
                    Thumbnail thumbnail = (Thumbnail)thumbnails[i];
                    if (thumbnail.isHourglassThumbnail()) {
                        version.removeThumbnails(new IThumbnail[]{thumbnail});
                        // Deletes the placeholder through the current unit of work, not just
                        // detaching it from the version.
                        UnitOfWork.currentUnitOfWork().deleteObject(thumbnail);
                    }
                }
            }
        } catch (ModelException ex) {
            ILog log = RenditionAssetPlugin.getInstance().getLog();
            // A ModelException here is logged as a warning only, so process goes on to the
            // rendering checks.
            log.warning(this, "Failed to remove hourglass thumbnail.", ex);
        }
    }
    
    private IThumbnail[] renderThumbs(IContent input, MimeType mimeType, String extension) throws ModelException, VersionCueException {
        IPreferences prefs = Core.getInstance().getThumbnailPreferences();

        try {
     
            // The source is described to the processor with this JPEG type and the file's real
            // extension, whatever the version's own MIME type is. Both recipes also output this
            // type.
            String mimeTypeJpg = "image/jpeg";
          
//          scale down the image to 'preview' and 'thumb' size and add to thumbnail list
            IContentInput source = new FileContentInput(input.getFile(),
                                                          mimeTypeJpg,
                                                          extension);

            // define parameter
            Map<String, Object> previewInstructions = new HashMap<String, Object>();
            // The preview and small recipes differ only in "image.size", which comes from the
            // "previewsize" and "thumbnailsize" preferences.
            previewInstructions.put("image.size", prefs.getInt("previewsize"));
            previewInstructions.put("image.fileExtension", extension);

            Map<String, Object> thumbnailInstructions = new HashMap<String, Object>();
            thumbnailInstructions.put("image.size", prefs.getInt("thumbnailsize"));
            thumbnailInstructions.put("image.fileExtension", extension);

            // define recipe
            IRecipe[] recipe = new IRecipe[]{
                            new Recipe(mimeTypeJpg, previewInstructions),
                            new Recipe(mimeTypeJpg, thumbnailInstructions)};

            // Invokes the thumbnail generator processor to create the jpeg renditions.
            IRenditionProcessor processor = RenditionProcessorHandler.getInstance().getRenditionProcessor(VC_THUMBNAIL_PROCESSOR);
            // Results are read by index in recipe order: [0] is the preview and [1] is the small
            // thumbnail. Reordering the recipes requires changing the indexes below.
            IRenditionResult[] processorResult = processor.execute(source, recipe);

            IThumbnail[] result = new IThumbnail[] {
                            makeThumb(ThumbnailTypeEnum.PREVIEW, processorResult[0]),
                            makeThumb(ThumbnailTypeEnum.SMALL, processorResult[1]) };
            return result;

        } catch (CoreException e) {
            ILog log = RenditionAssetPlugin.getInstance().getLog();
            log.error(this, "Error creation rendition.", e);
        } catch (IOException ioe) {
            ILog log = RenditionAssetPlugin.getInstance().getLog();
            log.error(this, "Error get rendition data.", ioe);
        }
        return null;
    }
    
    private IThumbnail makeThumb(ThumbnailTypeEnum type, IRenditionResult result) throws ModelException, IOException {
        // create a thumbnail from the rendition result

        Map param = (Map)result.getProcessorParameter();
        // Width, height and format are read back from the processor's parameter map, not from the
        // request, so they reflect the actual output.
        Integer width = (Integer)param.get("image.width");
        Integer height = (Integer)param.get("image.height");
        String format = (String)param.get("image.format");
        InputStream stream = result.getRenditionContent().getInputStream();
        // The buffer is sized from the rendition's reported length, cast to int.
        byte[] thumbnailData = new byte[(int)result.getRenditionContent().getLength()];
        
        try {
            int offset = 0;
            // read may return fewer bytes than asked, so it loops. If the stream ends early, for
            // example after 800 of 1000 bytes, the rest of the buffer stays zero.
            while (offset < thumbnailData.length) {
                int read = stream.read(thumbnailData, offset, thumbnailData.length - offset);
                if (read < 0) break;
                offset += read;
            }
        } finally {
            // The stream is closed even if a read throws.
            stream.close();
        }
        
        IThumbnail thumbnail = ThumbnailFactory.createThumbnail(type, width, height, format, thumbnailData);  
        return thumbnail;
    }
    
    /**
     * For example, "logo.final.png" gives "png", "README." gives an empty string, and a name
     * without a dot gives null.
     */
    private String getExtension(String fileName) {
        String extension = null;
        int dotIndex = fileName.lastIndexOf('.');
        
        if (dotIndex >= 0) {
            extension = fileName.substring(dotIndex + 1);
        }
        return extension;
    }
}
