package com.adobe.versioncue.model.asset.events;

import java.util.Map;

/**
 * Interface for the content saved event
 */
public interface IContentSaveEvent
        extends IAssetChangeEvent
{
    /**
     * @return the transformation map of the saved content, may be null
     */
    public Map getTransformationMap();

    /**
     * @param transformationMap the transformation map of the saved content
     */
    public void setTransformationMap(Map transformationMap);
}
