package com.adobe.versioncue.utils;

import com.adobe.versioncue.core.logging.ILog;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class for tracing timing.
 * 
 * 
 */
public class Timer
{
    /**
     * Each thread has its own map, so start and stop must run on the same thread. Equal names on
     * different threads don't collide.
     */
    private static final ThreadLocal<Map<String, Long>> TIMERS = new ThreadLocal<Map<String, Long>>()
    {
        @Override
        protected Map<String, Long> initialValue()
        {
            return new HashMap<String, Long>();
        }
    };
    /**
      * Standard constructor.
      * 
      */
    public Timer()
    {}

    /**
     * Start the timer with the given name.
     * 
     * @param name the name.
     */
    public static void start(final String name)
    {
        TIMERS.get().put(name, System.currentTimeMillis());
    }
    
    /**
     * Stops the timer with the given name.
     * 
     * @param name the name.
     */
    public static void stop(final String name)
    {
        stop(name, null);
    }
    
    /**
     * Stops the timer with the given name.
     * 
     * @param name the name.
     * @param log the log.
     */
    public static void stop(final String name, ILog log)
    {
        // A stop without a matching start does nothing. A repeated stop is silent too, because the
        // entry was removed.
        if (!TIMERS.get().containsKey(name))
        {
            return;
        }
        
        final long start = TIMERS.get().remove(name);
        final long finish = System.currentTimeMillis();
        final long duration = finish - start;
        
        StringBuilder message = new StringBuilder(80);
        message.append(name).append(": ");
        // Above one second, whole seconds are truncated: 1999 ms prints '1 seconds'.
        if (duration > 1000)
        {
            message.append(duration / 1000).append(" seconds");
        } else
        {
            message.append(duration).append(" ms");
        }
        if (log != null)
        {
            log.debug(Timer.class, message.toString());
        } else
        {
            System.out.println(message.toString());
        }
    }
}
