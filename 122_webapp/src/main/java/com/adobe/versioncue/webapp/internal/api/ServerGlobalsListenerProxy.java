/*
 * Relays server-globals change events, from whichever instance receives them, to every listener
 * registered in one static set, so all proxy instances share the same listeners. Adding, removing
 * and firing all lock that set, so a registration change made from another thread waits until an
 * event delivery in progress has finished.
 */
package com.adobe.versioncue.webapp.internal.api;

import com.adobe.versioncue.model.server.events.IServerGlobalsEvent;
import com.adobe.versioncue.model.server.events.IServerGlobalsListener;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class ServerGlobalsListenerProxy implements IServerGlobalsListener
    {
    /**
     * Being a HashSet, the same listener registered twice is kept once and receives each event
     * once.
     */
    private final static Collection<IServerGlobalsListener> LISTENERS = new HashSet<IServerGlobalsListener>();

    public void globalsChanged(IServerGlobalsEvent event)
        {
        fire(event);
        }

    public static void addListener(final IServerGlobalsListener listener)
        {
        synchronized (LISTENERS)
            {
            LISTENERS.add(listener);
            }
        }

    public static void removeListener(final IServerGlobalsListener listener)
        {
        synchronized (LISTENERS)
            {
            LISTENERS.remove(listener);
            }
        }

    private static void fire(final IServerGlobalsEvent event)
        {
        synchronized (LISTENERS)
            {
            for (final Iterator<IServerGlobalsListener> i = LISTENERS.iterator(); i.hasNext();)
                {
                i.next().globalsChanged(event);
                }
            }
        }
    }
