package com.adobe.versioncue.wire.event;

/**
 * Takes the events that arrive from the peer of a connection.
 */
public interface IEventReceiver {

	public void receive(IEvent event);
}
