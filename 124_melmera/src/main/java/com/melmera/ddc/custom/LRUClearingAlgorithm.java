/*
 * Holds cache entries strongly in two Hashtable generations, each mapping an object to itself.
 * register and onAccess put entries into the first generation. When a register pushes that
 * generation past the watermark, it becomes the second generation and the old second is dropped.
 * An entry left untouched across two consecutive shifts is therefore no longer held here. The lock
 * guards only the swapping of map references; the puts and removes run on the captured map outside
 * it.
 */
package com.melmera.ddc.custom;

import com.melmera.ddc.CacheClearingAlgorithm;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/** 
 * LRUClearingAlgorithm approximates LRU (Least-Recently-Used)
 *   clearing with two generations of maps.  Once the first
 *   generation grows past the watermark it becomes the second
 *   generation and a fresh first generation is started.
 */
public class LRUClearingAlgorithm implements CacheClearingAlgorithm
{
    private Hashtable m_firstGenMap = new Hashtable();
    /**
     * This starts as the same map as the first generation, so nothing is dropped until the first
     * shift.
     */
    private Hashtable m_secondGenMap = m_firstGenMap;
    private int m_watermark;
    private boolean m_debug = false;

    public void register(Object object)
    {
        if (m_debug)
            System.out.println("LRUClearingAlgorithm.register = " + object.toString());
        Map firstGen = null;
        synchronized(this)
        {
            firstGen = m_firstGenMap;
        }
        firstGen.put(object, object);
        synchronized(this)
        {
            // With the default watermark of 1000, the register that brings the first generation to
            // 1001 entries triggers the shift.
            if (m_firstGenMap.size() > m_watermark)
            {
                m_secondGenMap = m_firstGenMap;
                m_firstGenMap = new Hashtable();
                if (m_debug)
                    System.out.println("LRUClearingAlgorithm.register maps shifted");
            }
        }
    }

    public void unregister(Object object)
    {
        if (m_debug)
            System.out.println("LRUClearingAlgorithm.unregister = " + object.toString());
        Map firstGen = null;
        Map secondGen = null;
        synchronized(this)
        {
            firstGen = m_firstGenMap;
            secondGen = m_secondGenMap;
        }
        firstGen.remove(object);
        secondGen.remove(object);
    }

    public void unregisterAll()
    {
        if (m_debug)
            System.out.println("LRUClearingAlgorithm.unregisterAll");
        synchronized(this)
        {
            m_firstGenMap = new Hashtable();
            m_secondGenMap = new Hashtable();
        }
    }

    /**
     * This refreshes an entry in the first generation but never checks the watermark, so accesses
     * alone can grow that generation past it.
     */
    public void onAccess(Object object)
    {
        if (m_debug)
            System.out.println("LRUClearingAlgorithm.onAccess");
        Map firstGen = null;
        synchronized(this)
        {
            firstGen = m_firstGenMap;
        }
        firstGen.put(object,object);
    }

    public LRUClearingAlgorithm(Properties props)
    {
        String debug = props.getProperty("Debug"); 
        if (null != debug && (debug.equals("true") || debug.equals("True")))
            m_debug = true;
        if (m_debug)
            System.out.println("LRUClearingAlgorithm.ctor");
        m_watermark = 1000;
        // The value must parse as an int, or Integer.parseInt throws NumberFormatException out of
        // the constructor. Debug is on only for the exact strings true or True.
        String watermark = props.getProperty("SuggestedWatermark");
        if (null != watermark)
        {
            m_watermark = Integer.parseInt(watermark);
            if (m_debug)
                System.out.println("LRUClearingAlgorithm.ctor SuggestedWatermark = " + m_watermark);
        }
    }
}
