/*
 * Converts between ILog integer levels and their configuration strings through one fixed map, and
 * falls back to ERROR whenever a level or a string has no entry.
 */
package com.adobe.versioncue.core.logging;

import java.util.HashMap;
import java.util.Map;

public class LogLevelConverter {

    public static final String LOGLEVEL_VAL_ERROR = "ERROR";
    public static final String LOGLEVEL_VAL_WARN = "WARN";
    public static final String LOGLEVEL_VAL_DEBUG = "DEBUG";
    private static final String LOGLEVEL_VAL_ALL = "ALL";
    public static final String LOGLEVEL_VAL_INFO = "INFO";
    
    
    /**
     * Built once when the class loads, and holds five entries.
     */
    private static final Map<Integer, String> LOGLEVEL_MAP = getLogLevelMapping();

    private static Map<Integer, String> getLogLevelMapping() {
        final Map<Integer, String> map = new HashMap<Integer, String>( 5);
        map.put(ILog.ERROR, LOGLEVEL_VAL_ERROR);
        map.put(ILog.WARNING, LOGLEVEL_VAL_WARN);
        map.put(ILog.DEBUG, LOGLEVEL_VAL_DEBUG);
        map.put(ILog.ALL, LOGLEVEL_VAL_ALL);
        map.put(ILog.INFO, LOGLEVEL_VAL_INFO);
        return map;
    }

    /**
     * Levels without an entry, such as NOTHING (0) or FATAL (5), come back as "ERROR".
     */
    public static String levelToString( final int level) {
        String string = LOGLEVEL_MAP.get( level);
        if( string == null) {
            string = LOGLEVEL_VAL_ERROR;
        }
        return string;
    }
    /**
     * Scans the map for an exact, case-sensitive value match, so "warn" or null finds no entry and
     * yields ERROR (4).
     */
    public static Integer stringToLevel( String loglevelStr) {
        for( Map.Entry<Integer, String> element: LOGLEVEL_MAP.entrySet()) {
           if( element.getValue().equals(loglevelStr)) {
               return element.getKey();
           }
        }
        return new Integer( ILog.ERROR);
    }
}
