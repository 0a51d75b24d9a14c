package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.IModelObject;

/**
 * Internal class for the IAssetChangeEvent
 *
 * 
 */
public class RemovePendingVersionEvent extends AssetChangeEvent
        implements IRemovePendingVersionEvent
{

    /**
     * constructs a RemovePendingVersionEvent instance
     * 
     * @param newComponentName
     *            The name of the component where the event originated
     * @param newFunctionName
     *            The name of the function where the event originated
     * @param newSource
     *            The source of the event
     */
    public RemovePendingVersionEvent(
        final String newComponentName,
        final String newFunctionName,
        final IModelObject newSource)
    {
        super(newComponentName, newFunctionName, newSource);
    }

    /**
     * {@inheritDoc}
     */
    Class getEventType()
    {
        // IRemovePendingVersionEvent extends ISynchronousEvent, so fireEvent delivers this event
        // at once instead of queuing it.
        return IRemovePendingVersionEvent.class;
    }
}
