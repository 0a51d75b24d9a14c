package com.adobe.versioncue.wire.event;

/**
 * The event link of one connection: while open, fired events reach its sender.
 */
public interface IEventCommunication {

	public IEventReceiver getReceiver();

	/**
	 * Ends the link; no more events are sent to the connection.
	 */
	public void close();
}
