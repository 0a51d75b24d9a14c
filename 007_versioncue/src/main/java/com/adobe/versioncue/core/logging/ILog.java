package com.adobe.versioncue.core.logging;

import com.adobe.versioncue.core.IStatus;

/**
 * The level constants are not a verbosity scale. NOTHING is 0 and ALL is 6, so comparing two
 * levels numerically does not tell which one logs more. LogLevelConverter keys its strings by
 * these values, and the log4j implementation switches on them, so changing a value changes both
 * mappings. The caller argument is only a source label: the log4j implementation records its class
 * name, and a null caller is allowed there.
 */
public interface ILog {

    /**
     * Log level: Nothing should gets logged.
     */
    public static final int NOTHING = 0;

    /**
     * Log level: Debugging information of any severity.
     */
    public static final int DEBUG = 1;

    /**
     * Log level: Regular information.
     */
    public static final int INFO = 2;

    /**
     * Log level: Warnings.
     */
    public static final int WARNING = 3;

    /**
     * Log level: Errors. Problems that may be recovered from.
     */
    public static final int ERROR = 4;

    /**
     * Log level: Fatals. Problems that cannot be recovered from.
     */
    public static final int FATAL = 5;

    /**
     * Log level: All messages should get logged.
     */
    public static final int ALL = 6;

    /**
     * Set the log level
     * 
     * @param level
     *            the log level
     */
    void setLevel(int level);

    /**
     * Returns the log level
     * 
     * @return the log level
     */
    int getLevel();

    /**
     * Adds a message of level DEBUG with no exception to the log
     * 
     * @param caller
     *            the caller
     * @param message
     *            the debug message
     */
    void debug(Object caller, String message);

    /**
     * Adds a message of level DEBUG with (possibly) an exception to the log
     * 
     * @param caller
     *            the caller
     * @param message
     *            the debug message
     * @param exception
     *            an exception (may be null if no exception)
     */
    void debug(Object caller, String message, Throwable exception);

    /**
     * Adds a message of level INFO with no exception to the log
     * 
     * @param caller
     *            the caller
     * @param message
     *            the info message
     */
    void info(Object caller, String message);

    /**
     * Adds a message of level INFO with an exception to the log
     * 
     * @param caller
     *            the caller
     * @param message
     *            the info message
     * @param exception
     *            an exception (may be null if no exception)
     */
    void info(Object caller, String message, Throwable exception);

    /**
     * Adds a message of level WARNING with no exception to the log
     * 
     * @param caller
     *            the caller
     * @param message
     *            the warning message
     */
    void warning(Object caller, String message);

    /**
     * Adds a message of level WARNING with (possibly) an exception to the log
     * 
     * @param caller
     *            the caller
     * @param message
     *            the warning message
     * @param exception
     *            an exception (may be null if no exception)
     */
    void warning(Object caller, String message, Throwable exception);

    /**
     * Adds a message of level ERROR with no exception to the log
     * 
     * @param caller
     *            the caller
     * @param message
     *            the error message
     */
    void error(Object caller, String message);

    /**
     * Adds a message of level ERROR with an exception to the log
     * 
     * @param caller
     *            the caller
     * @param message
     *            the error message
     * @param exception
     *            an exception
     */
    void error(Object caller, String message, Throwable exception);

    /**
     * Adds a message of level FATAL with no exception to the log
     * 
     * @param caller
     *            the caller
     * @param message
     *            the fatal message
     */
    void fatal(Object caller, String message);

    /**
     * Adds a message of level FATAL with an exception to the log
     * 
     * @param caller
     *            the caller
     * @param message
     *            the fatal message
     * @param exception
     *            an exception
     */
    void fatal(Object caller, String message, Throwable exception);

    /**
     * Adds a message to the log that should always be logged. This means a message of no level
     * should be added to the log.
     * 
     * @param caller
     *            the caller
     * @param message
     *            the message to log
     */
    public void always(Object caller, String message);

    /**
     * Adds a message to the log that should always be logged. This means a message of no level
     * should be added to the log.
     * 
     * @param caller
     *            the caller
     * @param message
     *            the message to log
     * @param exception
     *            an exception (may be null if no exception)
     */
    public void always(Object caller, String message, Throwable exception);

    /**
     * Add the given IStatus to the log. The manner in which it gets added depends on the severity
     * of the given status.
     * 
     * @param caller
     *            the caller
     * @param status
     *            the status to be logged
     */
    public void log(Object caller, IStatus status);

}
