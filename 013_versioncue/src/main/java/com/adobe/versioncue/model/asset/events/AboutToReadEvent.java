package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.model.asset.IVersion;

/**
 * Event fired when accessing Version data, defaults to do nothing. Listeners
 * may implement this event if special handling needs to occur.
 */
public class AboutToReadEvent extends AssetChangeEvent implements IAboutToReadEvent
{
    /**
     * Initializing constructor for subclasses to use.
     * 
     * @param newComponentName name of component whose version will be read
     * @param newFunctionName name of method called on component; should match
     *            one of the convenience methods in {@link IVersionComponent}
     * @param newSource the version data will be read from
     */
    public AboutToReadEvent(String newComponentName, String newFunctionName, IVersion newSource)
    {
        super(newComponentName, newFunctionName, newSource);
    }

    /**
     * Listeners are looked up by this exact interface, so only those that list IAboutToReadEvent
     * receive the event.
     */
    Class getEventType()
    {
        return IAboutToReadEvent.class;
    }
}
