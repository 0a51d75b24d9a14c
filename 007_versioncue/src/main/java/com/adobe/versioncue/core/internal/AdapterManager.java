/*
 * Matches adaptable objects to adapter factories. Registrations are (adaptable type, factory)
 * pairs held in one list that is locked for every read and change. getAdapter returns the object
 * itself when it already has the adapter type. Otherwise it asks each registered factory in
 * registration order, when the object is an instance of that factory's type and the factory lists
 * the adapter type, and returns the first non-null answer.
 */
package com.adobe.versioncue.core.internal;

import com.adobe.versioncue.core.IAdapterFactory;
import com.adobe.versioncue.core.IAdapterManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The adapter manager of the core plug-in. Factories are kept with the adaptable type they were
 * registered for, in the order of registration.
 */
public class AdapterManager implements IAdapterManager
{
    // Registrations, each an Object[] { Class adaptableType, IAdapterFactory factory }
    private final List<Object[]> registrations = new ArrayList<Object[]>();

    /**
     * @see com.adobe.versioncue.core.IAdapterManager#getAdapter(java.lang.Object, java.lang.Class)
     */
    public Object getAdapter(Object adaptable, Class adapterType)
    {
        if (adaptable == null)
        {
            return null;
        }
        if (adapterType.isInstance(adaptable))
        {
            return adaptable;
        }
        // Copying the registrations under the lock lets the factories run outside it.
        // Registrations added or removed meanwhile do not affect this lookup.
        Object[][] current;
        synchronized (registrations)
        {
            current = registrations.toArray(new Object[registrations.size()][]);
        }
        for (int i = 0; i < current.length; i++)
        {
            Class adaptableType = (Class)current[i][0];
            IAdapterFactory factory = (IAdapterFactory)current[i][1];
            // isInstance matches subtypes of the registered type, but creates compares adapter
            // types by identity. A factory listing only a supertype of adapterType is therefore
            // never asked.
            if (adaptableType.isInstance(adaptable) && creates(factory, adapterType))
            {
                Object adapter = factory.getAdapter(adaptable, adapterType);
                if (adapter != null)
                {
                    return adapter;
                }
            }
        }
        return null;
    }

    /**
     * @see com.adobe.versioncue.core.IAdapterManager#registerAdapters(com.adobe.versioncue.core.IAdapterFactory, java.lang.Class)
     */
    public void registerAdapters(IAdapterFactory factory, Class adaptableType)
    {
        // These checks run only when assertions are enabled. Registering the same pair twice adds
        // two entries.
        assert factory != null : "factory != null";
        assert adaptableType != null : "adaptableType != null";
        synchronized (registrations)
        {
            registrations.add(new Object[] { adaptableType, factory });
        }
    }

    /**
     * @see com.adobe.versioncue.core.IAdapterManager#unregisterAdapters(com.adobe.versioncue.core.IAdapterFactory, java.lang.Class)
     */
    public void unregisterAdapters(IAdapterFactory factory, Class adaptableType)
    {
        synchronized (registrations)
        {
            for (Iterator<Object[]> it = registrations.iterator(); it.hasNext();)
            {
                Object[] registration = it.next();
                // Both parts are compared by identity, and the loop goes on after a match, so
                // every duplicate of the pair is removed.
                if (registration[0] == adaptableType && registration[1] == factory)
                {
                    it.remove();
                }
            }
        }
    }

    // Whether the factory lists the adapter type
    private static boolean creates(IAdapterFactory factory, Class adapterType)
    {
        Class[] types = factory.getAdapterList();
        // A factory whose getAdapterList returns null is treated as listing nothing.
        for (int i = 0; types != null && i < types.length; i++)
        {
            if (types[i] == adapterType)
            {
                return true;
            }
        }
        return false;
    }
}
