package com.adobe.versioncue.wire.event;

/**
 * Opens the event link of a connection with the server's event dispatcher.
 */
public class EventCommunicationFactory {

	/**
	 * The sender is registered at once. Events that arrive from its peer are fired on to every
	 * other connection.
	 */
	public static IEventCommunication getEventCommunication(final IEventCommSender sender) {
		EventDispatcherFactory.register(sender);
		return new IEventCommunication() {

			public IEventReceiver getReceiver() {
				return new IEventReceiver() {
					public void receive(IEvent event) {
						EventDispatcherFactory.getEventDispatcher().fireQueued(event, new IEventPredicate() {
							public boolean predicate(IEventCommSender commSender) {
								return commSender != sender;
							}
						});
					}
				};
			}

			public void close() {
				EventDispatcherFactory.unregister(sender);
			}
		};
	}
}
