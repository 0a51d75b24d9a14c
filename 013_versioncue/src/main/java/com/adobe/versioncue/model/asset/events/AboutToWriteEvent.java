/*
 * Asset change event that holds the component and function names, the source asset and a target
 * class given by the caller, and reports IAboutToWriteEvent as its type for listener lookup.
 */
package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.asset.IAsset;

public class AboutToWriteEvent extends AssetChangeEvent implements IAboutToWriteEvent
{
    private final Class targetType;

    public AboutToWriteEvent(String newComponentName, String newFunctionName, IAsset newSource, Class theTargetType)
    {
        super(newComponentName, newFunctionName, newSource);
        targetType = theTargetType;
    }

    public Class getTargetType()
    {
        return targetType;
    }

    Class getEventType()
    {
        return IAboutToWriteEvent.class;
    }
}
