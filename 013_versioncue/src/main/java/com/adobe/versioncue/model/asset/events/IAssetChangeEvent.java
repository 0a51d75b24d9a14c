package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.IModelObject;

/**
 * This is the top level interface for all asset change events. It provides the
 * common methods for all the asset change event objects. Specific events are
 * defined in separate interfaces, derived from this interface.
 */
public interface IAssetChangeEvent
{
    /**
     * Get the subsystem that originated the event. Note that this might not be
     * the same as the notifying machine component (since the event could have
     * been passed to us by someone else).
     * 
     * @return that subsystem's component name (eg.
     *         com.adobe.versioncue.model.asset)
     */
    public String getComponentName();

    /**
     * Get the name of the function that originated the event
     * 
     * @return the function name (eg. com.adobe.versioncue.model.asset.Asset)
     */
    public String getFunctionName();

    /**
     * Get the model object that generated the event
     * 
     * @return the model object (useful if you want to for example get locking
     *         information)
     */
    public IModelObject getSource();
}
