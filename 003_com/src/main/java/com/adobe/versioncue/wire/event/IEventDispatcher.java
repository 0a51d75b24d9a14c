package com.adobe.versioncue.wire.event;

/**
 * Sends events to the open event communications.
 */
public interface IEventDispatcher {

	/**
	 * Queues the event and returns; it is sent later to every open communication whose sender
	 * the predicate accepts.
	 */
	public void fireQueued(IEvent event, IEventPredicate predicate);
}
