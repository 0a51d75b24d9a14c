package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.IModelObject;

/**
 * Event fired after a pending version has been created.
 *
 * @see AssetChangeEvent
 */
public class CreatePendingVersionEvent extends AssetChangeEvent implements ICreatePendingVersionEvent
{
    /**
     * The parameter type is IModelObject, but AssetChangeSource always passes an IVersion.
     */
    public CreatePendingVersionEvent(String newComponentName, String newFunctionName, IModelObject version)
    {
        super(newComponentName, newFunctionName, version);
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.model.asset.events.AssetChangeEvent#getEventType()
     */
    Class getEventType()
    {
        return ICreatePendingVersionEvent.class;
    }
}
