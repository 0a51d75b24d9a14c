package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.section.ISection;
import com.adobe.versioncue.model.internal.CacheFlagManager;

/**
 * Event fired when an asset is to be {@link ILifecycleListener#deleted deleted}.
 * <p>
 * An asset is marked as deleted but not actually deleted.
 *
 * @see AssetChangeEvent
 */
public class AssetDeleteNonPermanentEvent extends AssetChangeEvent implements IAssetDeleteNonPermanentEvent, ISynchronousEvent
{
    public AssetDeleteNonPermanentEvent(String componentName, String functionName, IAsset source)
    {
        super(componentName, functionName, source);
    }

    /**
     * The cache flag is touched once per listener, after that listener returns. If the listener
     * throws, the touch is skipped.
     */
    void fire(Context context, IAssetChangeListener listener) throws VersionCueException
    {
        super.fire(context, listener);

        // This cast holds because the constructor only accepts an IAsset source.
        final IAsset asset = (IAsset)getSource();
        CacheFlagManager.getInstance().touch(asset, ISection.DELETE_ASSET);
    }

    Class getEventType()
    {
        return IAssetDeleteNonPermanentEvent.class;
    }
}
