package com.adobe.versioncue.core.logging;

import com.adobe.versioncue.core.IStatus;

import java.io.PrintStream;
import java.util.Date;

/**
 * The log factory in use while no log service has installed its own: its logs write to the
 * standard error stream, by default the messages from INFO up.
 */
public class DefaultLogFactory implements ILogFactory
{
    /**
     * The name of the log returned by {@link #getInstance()}.
     */
    public static final String DEFAULT_NAME = "com.adobe.versioncue";

    /**
     * @return the log named {@link #DEFAULT_NAME}
     */
    public ILog getInstance()
    {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * @see com.adobe.versioncue.core.logging.ILogFactory#getInstance(java.lang.String)
     */
    public ILog getInstance(String name)
    {
        return new ConsoleLog(name, System.err);
    }

    /**
     * A log that prints "date LEVEL name caller - message" lines, followed by the stack trace of
     * the exception if there is one.
     */
    private static class ConsoleLog implements ILog
    {
        private static final String[] LEVEL_NAMES = { "NOTHING", "DEBUG", "INFO", "WARN", "ERROR",
            "FATAL", "ALWAYS" };

        private final String name;
        private final PrintStream out;
        private int level = INFO;

        ConsoleLog(String name, PrintStream out)
        {
            this.name = name;
            this.out = out;
        }

        public void setLevel(int level)
        {
            if (level >= NOTHING && level <= ALL)
            {
                this.level = level;
            }
        }

        public int getLevel()
        {
            return level;
        }

        public void debug(Object caller, String message)
        {
            write(DEBUG, caller, message, null);
        }

        public void debug(Object caller, String message, Throwable exception)
        {
            write(DEBUG, caller, message, exception);
        }

        public void info(Object caller, String message)
        {
            write(INFO, caller, message, null);
        }

        public void info(Object caller, String message, Throwable exception)
        {
            write(INFO, caller, message, exception);
        }

        public void warning(Object caller, String message)
        {
            write(WARNING, caller, message, null);
        }

        public void warning(Object caller, String message, Throwable exception)
        {
            write(WARNING, caller, message, exception);
        }

        public void error(Object caller, String message)
        {
            write(ERROR, caller, message, null);
        }

        public void error(Object caller, String message, Throwable exception)
        {
            write(ERROR, caller, message, exception);
        }

        public void fatal(Object caller, String message)
        {
            write(FATAL, caller, message, null);
        }

        public void fatal(Object caller, String message, Throwable exception)
        {
            write(FATAL, caller, message, exception);
        }

        public void always(Object caller, String message)
        {
            write(ALL, caller, message, null);
        }

        public void always(Object caller, String message, Throwable exception)
        {
            write(ALL, caller, message, exception);
        }

        /**
         * Logs the status (OK as DEBUG, INFO, WARNING, ERROR) and then each of its children.
         */
        public void log(Object caller, IStatus status)
        {
            int statusLevel;
            switch (status.getSeverity())
            {
            case IStatus.OK:
                statusLevel = DEBUG;
                break;
            case IStatus.INFO:
                statusLevel = INFO;
                break;
            case IStatus.WARNING:
                statusLevel = WARNING;
                break;
            default:
                statusLevel = ERROR;
            }
            write(statusLevel, caller, status.getMessage(), status.getException());
            IStatus[] children = status.getChildren();
            for (int i = 0; i < children.length; i++)
            {
                log(caller, children[i]);
            }
        }

        // ALL as the message level means "always"; NOTHING as the log level means "never".
        private void write(int messageLevel, Object caller, String message, Throwable exception)
        {
            if (messageLevel != ALL && (level == NOTHING || messageLevel < level))
            {
                return;
            }
            StringBuffer line = new StringBuffer(128);
            line.append(new Date()).append(' ').append(LEVEL_NAMES[messageLevel]).append(' ');
            line.append(name);
            if (caller != null)
            {
                line.append(' ').append(caller.getClass().getName());
            }
            line.append(" - ").append(message);
            synchronized (out)
            {
                out.println(line);
                if (exception != null)
                {
                    exception.printStackTrace(out);
                }
            }
        }
    }
}
