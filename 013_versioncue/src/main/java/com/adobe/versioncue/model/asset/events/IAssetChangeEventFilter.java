package com.adobe.versioncue.model.asset.events;

/**
 * A filter that keeps an event from a listener within an event transaction
 */
public interface IAssetChangeEventFilter
{
    /**
     * @param event the event to deliver
     * @param listener the listener it is delivered to
     * @return true if the event must not be delivered to the listener
     */
    public boolean filterEvent(IAssetChangeEvent event, IAssetChangeListener listener);
}
