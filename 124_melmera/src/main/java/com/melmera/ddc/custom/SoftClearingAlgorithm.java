/*
 * Holds each registered or accessed PDO through a SoftReference in a Hashtable keyed by its cache
 * transient id, so the garbage collector may still clear it when memory runs short. Every method
 * ignores objects that are not PDOs.
 */
package com.melmera.ddc.custom;

import com.melmera.ddc.CacheClearingAlgorithm;
import com.melmera.ddc.pdo.PDO;

import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.Properties;

/**
 * SoftClearingAlgorithm uses Java soft references to 
 * keep as much of the cache as the client VM can.  
 */
public class SoftClearingAlgorithm implements CacheClearingAlgorithm
{
    Hashtable m_table;
    private boolean m_debug = false;

    public void register(Object object)
    {
        if (m_debug)
            System.out.println("SoftClearingAlgorithm.register = " + object.toString());
        if (object instanceof PDO)
        {
            // Registering an id that is already present replaces the old reference with a fresh
            // one, so one entry per id is kept; onAccess does the same.
            m_table.put(((PDO)object).getCacheTransientId(), new SoftReference(object));
        }
    }

    public void unregister(Object object)
    {
        if (m_debug)
            System.out.println("SoftClearingAlgorithm.unregister = " + object.toString());
        if (object instanceof PDO)
            m_table.remove(((PDO)object).getCacheTransientId());
    }

    public void unregisterAll()
    {
        if (m_debug)
            System.out.println("SoftClearingAlgorithm.unregisterAll");
        // The table is replaced rather than cleared, which drops every held reference at once.
        m_table = new Hashtable();
    }

    public void onAccess(Object object)
    {
        if (m_debug)
            System.out.println("SoftClearingAlgorithm.onAccess");
        if (object instanceof PDO)
            m_table.put(((PDO)object).getCacheTransientId(), new SoftReference(object));
    }

    public SoftClearingAlgorithm(Properties props)
    {
        String debug = props.getProperty("Debug"); 
        if (null != debug && (debug.equals("true") || debug.equals("True")))
            m_debug = true;
        if (m_debug)
            System.out.println("SoftClearingAlgorithm.ctor");
        m_table = new Hashtable();
    }
}
