package com.adobe.versioncue.boot;

import java.util.Date;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The log used while the server boots, before (and besides) the log service of the core
 * plug-in. Once log4j has been configured, the messages go to the log4j logger
 * "com.adobe.versioncue.boot"; before that they are written to the standard error stream.
 */
public final class BootLog
{
    private static final String LOGGER_NAME = "com.adobe.versioncue.boot"; //$NON-NLS-1$

    private static final BootLog INSTANCE = new BootLog();

    private final Logger logger = Logger.getLogger(LOGGER_NAME);

    private BootLog()
    {
        // singleton
    }

    /**
     * @return the boot log
     */
    public static BootLog getInstance()
    {
        return INSTANCE;
    }

    /**
     * Logs a message that is always written, whatever the log level.
     */
    public void always(String message)
    {
        write(Level.OFF, "ALWAYS", message, null); //$NON-NLS-1$
    }

    public void warning(String message)
    {
        write(Level.WARN, "WARN", message, null); //$NON-NLS-1$
    }

    public void error(String message)
    {
        write(Level.ERROR, "ERROR", message, null); //$NON-NLS-1$
    }

    public void error(String message, Throwable exception)
    {
        write(Level.ERROR, "ERROR", message, exception); //$NON-NLS-1$
    }

    private void write(Level level, String levelName, String message, Throwable exception)
    {
        // Level.OFF is above every threshold, so log4j writes such a message in any case.
        if (Logger.getRootLogger().getAllAppenders().hasMoreElements())
        {
            logger.log(BootLog.class.getName(), level, message, exception);
        }
        else
        {
            synchronized (System.err)
            {
                System.err.println(new Date() + " " + levelName + " " + LOGGER_NAME + " - " + message); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                if (exception != null)
                {
                    exception.printStackTrace();
                }
            }
        }
    }
}
