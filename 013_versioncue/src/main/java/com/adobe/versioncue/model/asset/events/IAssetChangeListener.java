package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.context.Context;

/**
 * The super interface for all listener interfaces It has the internal dispatch
 * method and the commonly needed registration methods.
 */
public interface IAssetChangeListener
{
    /**
     * This method is called as a result of an event happening to an asset. It
     * is a single dispatcher method that calls more type specific listener
     * methods.
     * 
     * @param context
     *            the context in which the event scope is being invoked
     * 
     * @param event
     *            the event being posted.
     * 
     */
    public void assetChanged(
        final Context context,
        final IAssetChangeEvent event)
        throws VersionCueException;

    /**
     * @return the list of event class that this listener is interested in
     */
    public Class[] getSupportedEventTypes();
}
