/*
 * Relays server-globals change events to a process-wide set of listeners. An instance registered
 * as a listener forwards each globalsChanged call to fire, which passes the event to every
 * listener added through addListener. All three static methods lock the same set, so registration
 * waits until a dispatch has finished.
 */
package com.adobe.versioncue.internal.webapp;

import com.adobe.versioncue.model.server.events.IServerGlobalsEvent;
import com.adobe.versioncue.model.server.events.IServerGlobalsListener;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class ServerGlobalsListenerProxy implements IServerGlobalsListener
{
    private static final Collection LISTENERS = new HashSet();

    public void globalsChanged(IServerGlobalsEvent event)
    {
        ServerGlobalsListenerProxy.fire(event);
    }

    public static void addListener(IServerGlobalsListener listener)
    {
        synchronized (LISTENERS)
        {
            LISTENERS.add(listener);
        }
    }
    public static void removeListener(IServerGlobalsListener listener)
    {
        synchronized (LISTENERS)
        {
            LISTENERS.remove(listener);
        }
    }

    private static void fire(IServerGlobalsEvent event)
    {
        synchronized (LISTENERS)
        {
            // Listeners are called in HashSet order, not in registration order, and a listener
            // added twice is called once.
            for (Iterator i = LISTENERS.iterator(); i.hasNext();)
            {
                ((IServerGlobalsListener)i.next()).globalsChanged(event);
            }
        }
    }
}
