/*
 * Keeps one static dispatcher holding the registered senders and a queue of event and predicate
 * pairs. fireQueued only adds a pair to the queue and starts the daemon thread on its first call.
 * run then takes the pairs in the order they were added and sends each event to every registered
 * sender the predicate accepts. register and unregister change the sender list at any time, even
 * while a dispatch is running.
 */
package com.adobe.versioncue.wire.event;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Holds the one event dispatcher of the server. Queued events are sent on a daemon thread, in
 * the order they were fired.
 */
public class EventDispatcherFactory {

	private static final Dispatcher dispatcher = new Dispatcher();

	public static IEventDispatcher getEventDispatcher() {
		return dispatcher;
	}

	static void register(IEventCommSender sender) {
		dispatcher.senders.add(sender);
	}

	static void unregister(IEventCommSender sender) {
		dispatcher.senders.remove(sender);
	}

	private static class Dispatcher implements IEventDispatcher, Runnable {

		/**
		 * Copy-on-write, so register and unregister may run while run iterates; each pass works on
		 * a snapshot, so a sender removed mid-pass can still get that event.
		 */
		private final List<IEventCommSender> senders = new CopyOnWriteArrayList<IEventCommSender>();

		private final BlockingQueue<Object[]> queue = new LinkedBlockingQueue<Object[]>();

		private Thread thread;

		/**
		 * Synchronized so two first calls cannot both see a null thread and start two dispatchers.
		 */
		public synchronized void fireQueued(IEvent event, IEventPredicate predicate) {
			this.queue.add(new Object[] { event, predicate });
			if (this.thread == null) {
				this.thread = new Thread(this, "event dispatcher");
				this.thread.setDaemon(true);
				this.thread.start();
			}
		}

		public void run() {
			while (true) {
				Object[] entry;
				try {
					// Blocks until an entry exists; an interrupt returns from run and ends the
					// thread.
					entry = this.queue.take();
				} catch (InterruptedException e) {
					return;
				}
				IEvent event = (IEvent) entry[0];
				IEventPredicate predicate = (IEventPredicate) entry[1];
				for (Iterator<IEventCommSender> iter = this.senders.iterator(); iter.hasNext();) {
					IEventCommSender sender = iter.next();
					try {
						// A null predicate sends the event to every registered sender.
						if (predicate == null || predicate.predicate(sender)) {
							sender.send(event);
						}
					} catch (RuntimeException e) {
						// one failing connection must not keep the event from the others
					}
				}
			}
		}
	}
}
