package com.adobe.versioncue.model.asset.events;

/**
 * Marker interface for events that are delivered at once instead of at the
 * commit of the top-level transaction
 */
public interface ISynchronousEvent
{
}
