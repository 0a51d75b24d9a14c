package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;

/**
 * Internal class for the IAssetChangeEvent
 *
 * 
 */
public class ThumbnailChangeEvent extends AssetChangeEvent
        implements IThumbnailChangeEvent
{
    /**
     * The thumbnails that were added.
     */
    private IThumbnail[] addedThumbnails;

    /**
     * Constructs an instance of the ThumbnailChangeEvent class
     * 
     * 
     * @param componentName
     *            The name of the component where the event originated
     * @param functionName
     *            The name of the function where the event originated
     * @param version
     *            The source of the event
     * @param theAddedThumbnails
     *            The list of added thumbnails
     */
    public ThumbnailChangeEvent(
        final String componentName,
        final String functionName,
        final IVersion version,
        final IThumbnail[] theAddedThumbnails)
    {
        super(componentName, functionName, version);

        // A null array is rejected only when assertions are enabled.
        assert theAddedThumbnails != null;

        // The array is kept by reference, and getAddedThumbnails returns that same array. Changes
        // made by the caller or by a listener are therefore visible to everyone holding the event.
        addedThumbnails = theAddedThumbnails;
    }

    /**
     * @return the added thumbnails
     */
    public IThumbnail[] getAddedThumbnails()
    {
        return addedThumbnails;
    }

    /**
     * {@inheritDoc}
     */
    Class getEventType()
    {
        // IThumbnailChangeEvent is an ISynchronousEvent, so this event is dispatched as soon as it
        // is fired.
        return IThumbnailChangeEvent.class;
    }
}
