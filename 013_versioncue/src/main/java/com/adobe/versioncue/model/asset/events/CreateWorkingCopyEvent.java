package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.asset.IVersion;

/**
 * Event fired when a new working copy is about to be created.
 *
 * @see AssetChangeEvent
 */
class CreateWorkingCopyEvent extends AssetChangeEvent implements ICreateWorkingCopyEvent
{
    public CreateWorkingCopyEvent(String newComponentName, String newFunctionName, IVersion newSource)
    {
        super(newComponentName, newFunctionName, newSource);
    }

    /**
     * This is the key used to find the listeners that receive this event.
     */
    Class getEventType()
    {
        return ICreateWorkingCopyEvent.class;
    }
}
