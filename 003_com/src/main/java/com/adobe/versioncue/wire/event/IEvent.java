package com.adobe.versioncue.wire.event;

/**
 * A notification sent to connected clients, such as a change of assets.
 */
public interface IEvent {

	public String getEventName();

	public byte[] getContent();

	/**
	 * @return the UUID of the server the event comes from, or null when it is not known
	 */
	public String getServerUUID();
}
