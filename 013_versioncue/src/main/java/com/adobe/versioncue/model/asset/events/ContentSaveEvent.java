package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.asset.IVersion;

import java.util.Collections;
import java.util.Map;

/**
 * Event fired when the data or tree of files or folders in an asset have
 * changed.
 *
 * @see AssetChangeEvent
 */
class ContentSaveEvent extends AssetChangeEvent implements IContentSaveEvent
{
    private Map transformationMap;

    public ContentSaveEvent(String newComponentName, String newFunctionName, IVersion newSource)
    {
        super(newComponentName, newFunctionName, newSource);
        // The map starts empty, so getTransformationMap is non-null until set. This empty map is
        // immutable, so replace it with the setter rather than adding to it.
        transformationMap = Collections.EMPTY_MAP;
    }

    public void setTransformationMap(Map newTransformationMap)
    {
        // The new map is stored as given, and whatever is passed, including null, is what
        // listeners see.
        transformationMap = newTransformationMap;
    }

    public Map getTransformationMap()
    {
        return transformationMap;
    }

    Class getEventType()
    {
        return IContentSaveEvent.class;
    }
}
