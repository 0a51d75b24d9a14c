package com.adobe.versioncue.wire.event;

/**
 * One connection that events can be sent to.
 */
public interface IEventCommSender {

	public void send(IEvent event);

	/**
	 * @return true when the peer runs on this machine
	 */
	public boolean isLocalCommunication();

	/**
	 * @return the ID of the connection, the same as the communication ID of its requests
	 */
	public int getCommunicationSenderId();
}
