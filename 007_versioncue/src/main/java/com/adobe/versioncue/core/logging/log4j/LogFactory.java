/*
 * Hands out one cached log4j-backed ILog per logger name, and the method is synchronized so
 * concurrent first requests for a name share a single wrapper.
 */
package com.adobe.versioncue.core.logging.log4j;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.logging.ILogFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.LogManager;

public class LogFactory
implements ILogFactory {

    private final Map<String, ILog> instances = new HashMap<String, ILog>();

    public synchronized ILog getInstance( final String name) {
        ILog result = instances.get( name);
        if( result == null) {
            result = new Log( LogManager.getLogger( name));
            instances.put( name, result);
        }
        return result;
    }

}
