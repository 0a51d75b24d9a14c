/*
 * Adapts ILog calls onto one log4j Logger. Each level method forwards to Logger.log with the
 * caller object's class name, and the integer ILog levels are translated to and from log4j Level
 * objects. Instances are created through the package-private constructor, as LogFactory does.
 */
package com.adobe.versioncue.core.logging.log4j;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.logging.ILog;

import org.apache.log4j.Appender;
import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Implementation of the ILog interface using the apache log4j framework.
 */
public class Log 
implements ILog {

    /**
     * The wrapped logger; level changes made here affect every holder of the same log4j logger.
     */
    private Logger logger;

    Log( Logger logger) {
        this.logger = logger;
    }

    public void setLevel(int level) {
        // Values outside NOTHING..ALL (0 to 6) match no case and leave the logger's level
        // unchanged.
        switch( level) {
        case NOTHING:
            logger.setLevel( Level.OFF);
            break;
        case DEBUG:
            logger.setLevel( Level.DEBUG);
            break;
        case INFO:
            logger.setLevel( Level.INFO);
            break;
        case WARNING:
            logger.setLevel( Level.WARN);
            break;
        case ERROR:
            logger.setLevel( Level.ERROR);
            break;
        case FATAL:
            logger.setLevel( Level.FATAL);
            break;
        case ALL:
            logger.setLevel( Level.ALL);
            break;
        }
    }

    /**
     * When the logger has no level of its own, only its direct parent is consulted, not further
     * ancestors. If both are unset, or the level is OFF or another unlisted level, the result is
     * NOTHING.
     */
    public int getLevel() {
        Level level = logger.getLevel();
        if( null == level) {
            Category cat = logger.getParent();
            if( cat != null) {
                level = cat.getLevel();
            }
        }
        
        if( level == Level.ALL) {
            return ALL;
        }
        if( level == Level.DEBUG) {
            return DEBUG;
        }
        if( level == Level.INFO) {
            return INFO;
        }
        if( level == Level.WARN) {
            return WARNING;
        }
        if( level == Level.ERROR) {
            return ERROR;
        }
        if( level == Level.FATAL) {
            return FATAL;
        }
        return NOTHING;
    }

    public void debug(final Object caller, final String message) {
        // The first argument is log4j's caller class name, and it is taken from the caller object
        // rather than from this wrapper.
        logger.log( getClassName( caller), Level.DEBUG, message, null);
    }

    public void debug(Object caller, String message, Throwable exception) {
        logger.log( getClassName( caller), Level.DEBUG, message, exception);
    }

    public void info(Object caller, String message) {
        logger.log( getClassName( caller), Level.INFO, message, null);
    }

    public void info(Object caller, String message, Throwable exception) {
        logger.log( getClassName( caller), Level.INFO, message, exception);
    }

    public void warning(Object caller, String message) {
        logger.log( getClassName( caller), Level.WARN, message, null);
    }

    public void warning(Object caller, String message, Throwable exception) {
        logger.log( getClassName( caller), Level.WARN, message, exception);
    }

    public void error(Object caller, String message) {
        logger.log( getClassName( caller), Level.ERROR, message, null);
    }

    public void error(Object caller, String message, Throwable exception) {
        logger.log( getClassName( caller), Level.ERROR, message, exception);
    }

    public void fatal(Object caller, String message) {
        logger.log( getClassName( caller), Level.FATAL, message, null);
    }

    public void fatal(Object caller, String message, Throwable exception) {
        logger.log( getClassName( caller), Level.FATAL, message, exception);
    }

    public void always(Object caller, String message) {
        // Level.OFF is log4j's highest level, so the message passes any threshold the logger has,
        // even OFF.
        logger.log( getClassName( caller), Level.OFF, message, null);
    }

    /**
     * Adds a message to the log that should always be logged.
     * This means a message of no level should be added to the log.
     *
     * @param caller the caller
     * @param message  the message to log
     * @param exception  an exception (may be null if no exception)
     */
    public void always(Object caller, String message, Throwable exception) {
        logger.log( getClassName( caller), Level.OFF, message, exception);
    }

    /**
     * OK maps to DEBUG, INFO to INFO, WARNING to WARN and ERROR to ERROR. Any other severity logs
     * nothing for this status, though its children are still visited.
     */
    public void log(Object caller, IStatus status) {
        String className = getClassName( caller);
        String message = status.getMessage();
        Throwable exception = status.getException();
        // severities: 0 ok, 1 info, 2 warning, 4 error
        switch( status.getSeverity()) {
        case IStatus.OK:
            logger.log( className, Level.DEBUG, message, exception);
            break;
        case IStatus.INFO:
            logger.log( className, Level.INFO, message, exception);
            break;
        case IStatus.WARNING:
            logger.log( className, Level.WARN, message, exception);
            break;
        case IStatus.ERROR:
            logger.log( className, Level.ERROR, message, exception);
            break;
        }
        //re-cursively go through all of the status children and add them to the log
        for( IStatus childStatus : status.getChildren()) {
            // Children are logged with this wrapper as caller, so their entries carry this class's
            // name rather than the original caller's; the nesting depth sets the recursion depth.
            log( this, childStatus);
        }
    }

    /**
     * Package-private hooks for managing this logger's appenders directly.
     */
    void addAppender( Appender appender) {
        logger.addAppender( appender);
    }

    void removeAllAppenders() {
        logger.removeAllAppenders();
    }

    /**
     * A null caller yields an empty string instead of dereferencing null.
     */
    private String getClassName( Object object) {
        return object == null ? "" : object.getClass().getName();
    }
}
