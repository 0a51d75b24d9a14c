/*
 * Turns a committed map of identity ids to change bit sets into binary "sectionchange" events and
 * queues them on the event dispatcher. buildEvent writes a version byte and a namespace header,
 * then one 8-byte entry per identity, and starts a new event before a payload would pass 65535
 * bytes. One Predicate, built from the current request's communication id and the given filter,
 * decides which receivers get each event.
 */
package com.adobe.versioncue.wire.asset.section;

import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.section.IEventNotificationFilter;
import com.adobe.versioncue.model.identities.section.IIdentitySectionChangeListener;
import com.adobe.versioncue.wire.event.EventDispatcherFactory;
import com.adobe.versioncue.wire.event.IEvent;
import com.adobe.versioncue.wire.event.IEventCommSender;
import com.adobe.versioncue.wire.event.IEventPredicate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;

/**
 * This class notify to clients about identity object changes.
 * 
 */
public class IdentityChangeListener implements IIdentitySectionChangeListener
{

	/**
	 * Upper bound on one event's payload. buildEvent flushes when fewer than 8 bytes, the size of
	 * one entry, remain below it.
	 */
	private static final int MAX_EVENT_CONTENT_SIZE = 65535;
	private static final byte EVENT_VERSION_2 = 2;


	/**
	 * An empty map fires nothing. The communication id is read from the context once, so all
	 * events split from one commit share a single predicate.
	 */
	public void commit(Map<Integer, BitSet> changes, String namespace, IEventNotificationFilter eventNotificationFilter)
	{
		if (changes.size() > 0)
		{
			IEvent[] events = buildEvent(changes, namespace);
			IEventPredicate predicate = new Predicate((Integer)Context.currentContext().get("mux_request_comm_id"), eventNotificationFilter);
			for (IEvent event : events)
			{
				EventDispatcherFactory.getEventDispatcher().fireQueued(event, predicate);
			}
		}
	}
	
	private IEvent[] buildEvent(Map<Integer, BitSet> changes, String namespace)
	{
		List<IEvent> result = new ArrayList<IEvent>();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		baos.write(EVENT_VERSION_2);
		writeNamespace(baos, namespace);
		
		for (Integer identityId : changes.keySet())
		{
			// Each entry is a 4-byte id plus a 4-byte mask. At size 65528 only 7 bytes remain, so
			// the next identity goes into a fresh event that repeats the version and namespace
			// header.
			if (MAX_EVENT_CONTENT_SIZE - baos.size() < 8)
			{
				result.add(new SectionChangeEvent(baos.toByteArray()));
				baos.reset();
				baos.write(EVENT_VERSION_2);
				writeNamespace(baos, namespace);
			}
			
			writeInt(baos, identityId);
			writeBitSet(baos, changes.get(identityId));
		}
		
		if (baos.size() > 0)
		{
			result.add(new SectionChangeEvent(baos.toByteArray()));
		}
		
		return result.toArray(new IEvent[0]);
	}
	
	private void writeNamespace(OutputStream out, String namespace)
	{
		try
		{
			// Null and the built-in namespace both encode as a single zero byte. Any other
			// namespace is a length byte followed by the name in the platform default charset.
			if (namespace == null || "com.adobe.versioncue".equals(namespace))
			{
				out.write(0);
				
			}
			else
			{
				byte[] ns = namespace.getBytes();
				out.write(ns.length);
				out.write(ns);
			}
		}
		catch (IOException e)
		{
		
		}
	}
	
	private void writeInt(OutputStream out, int i)
	{
		try
		{
			// Writes the int little-endian: 258 becomes 02 01 00 00.
			out.write((byte)(i));
			out.write((byte)(i >>> 8));
			out.write((byte)(i >>> 16));
			out.write((byte)(i >>> 24));
			
		}
		catch (IOException e)
		{
		
		}
	}
	
	private void writeBitSet(OutputStream out, BitSet bitSet)
	{
		int b = 0;
		// Packs the set bits into one int mask and drops bits at index 31 or above. For bits {0,
		// 3} the mask is 1 + 8 = 9.
		for (int i = bitSet.nextSetBit(0); i >= 0; i = bitSet.nextSetBit(i+1))
			if (i < 31) b |= (int) Math.pow(2, i);
		writeInt(out, b);
	}
	
	
	private static class SectionChangeEvent implements IEvent {
		
		private final byte[] content;

		public SectionChangeEvent(byte[] content) {
			this.content = content;
		}
		
		public byte[] getContent()
		{
			return content;
		}

		public String getEventName()
		{
			return "sectionchange";
		}

		public String getServerUUID()
		{
			return null;
		}

	}
	
	private static class Predicate implements IEventPredicate {

		private final Integer communicationId;
		private IEventNotificationFilter eventNotificationFilter;

		public Predicate(Integer communicationId, IEventNotificationFilter eventNotificationFilter)
		{
			this.communicationId = communicationId;
			this.eventNotificationFilter = eventNotificationFilter;
		}

		public boolean predicate(IEventCommSender commSender)
		{
			// Accepts a receiver only if no id was in the context or its sender id differs from
			// that id, and only if the filter accepts its local or remote kind.
			return (communicationId == null || commSender.getCommunicationSenderId() != communicationId) 
				&& eventNotificationFilter.filter(commSender.isLocalCommunication());
		}
		
		
	}

}
