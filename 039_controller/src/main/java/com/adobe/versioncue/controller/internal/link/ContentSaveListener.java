/*
 * Reacts to content saves on versions. Working copies are ignored. For other versions, it calls
 * the link controller's updateLink on the version just before the asset's head, if that version
 * exists. Then, unless the saved version is deleted, it parses the version's content and attaches
 * the resulting outgoing links snapshot to it. For a duplicateContent save, parsing gets a
 * transformer built from the event's transformation map, which swaps each known asset for its
 * mapped counterpart. The link controller is fetched once, at construction, and shared by every
 * event this listener handles.
 */
package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.internal.link.transformers.ITransformer;
import com.adobe.versioncue.controller.link.LinkControllerPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.events.IAssetChangeEvent;
import com.adobe.versioncue.model.asset.events.IContentSaveEvent;
import com.adobe.versioncue.model.context.Context;

import java.util.Map;

/**
 * A class for handling the content save events.
 */
public final class ContentSaveListener extends AssetChangeListener
{
    private final LinkController linkController;
    
    public ContentSaveListener()
    {
        linkController = LinkControllerPlugin.getLinkController();
    }

    /**
     * Handles content save event.
     */
    public void assetChanged(Context context, IAssetChangeEvent event) throws VersionCueException
    {
        assert context != null : "context != null";
        assert event != null : "event != null";
        
        // Everything below works on the version that raised the event, so the event source must be
        // an IVersion.
        IVersion version = safeGetAssetVersion((IVersion)event.getSource());
        
        // Working copies are skipped.
        if (version.isWorkingCopy())
            return;

        IVersionableAsset versionedAsset = version.getAsset();
        
        // Update the links of the version preceding the current head, if it exists.
        int previousVersionNumber = versionedAsset.getHead().getVersionNumber().intValue() - 1;
        // The number comes from the head, not from the saved version. With head 3, version 2 is
        // updated. With head 1, the number is 0 and no update happens. hasVersion also covers gaps
        // in the numbering.
        if (previousVersionNumber > 0 && versionedAsset.hasVersion(previousVersionNumber))
        {
            IVersion previousVersion = versionedAsset.getVersion(previousVersionNumber);
            linkController.updateLink(previousVersion, null, 0);
        }
        
        // in the case of delete, nothing needs to be done.
        if (version.isDeleted())
            return;
        
        ITransformer assetTransformer = null;
        String functionName = event.getFunctionName();
        if (functionName.equals("duplicateContent"))
        {
            // The cast holds because getSupportedEventTypes declares only IContentSaveEvent.
            Map transformationMap = ((IContentSaveEvent)event).getTransformationMap();
            assetTransformer = new AssetTransformer(transformationMap);
        }
        
        // assetTransformer stays null for every function other than duplicateContent.
        OutgoingLinksSnapshot outgoingLinksSnapshot = linkController.parse(version, false, assetTransformer);
        linkController.attachOutgoingLinksToVersion(version, outgoingLinksSnapshot);
    }

    public Class[] getSupportedEventTypes()
    {
        return new Class[]
        {
            IContentSaveEvent.class
        };
    }

    private static class AssetTransformer implements ITransformer
    {
        private Map transformationMap;
        
        public AssetTransformer(Map theTransformationMap)
        {
            transformationMap = theTransformationMap;
        }

        public Object transform(Object object)
        {
            // Keys missing from the map, or mapped to null, come back unchanged. With {A→B},
            // transform(A) gives B and transform(C) gives C.
            Object newValue = transformationMap.get(object);
            return newValue != null ? newValue : object;
        }
    }
}
