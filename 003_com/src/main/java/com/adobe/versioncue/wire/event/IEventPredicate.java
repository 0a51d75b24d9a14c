package com.adobe.versioncue.wire.event;

/**
 * Chooses the connections that a fired event is sent to.
 */
public interface IEventPredicate {

	public boolean predicate(IEventCommSender commSender);
}
