/*
 * Configures log4j when the service is registered as an MBean and installs the log4j-backed
 * factory into the static Log lookup. Registration runs in order: preRegister loads the bundled
 * properties, merges an optional local file, configures log4j, applies the logging preferences
 * through refresh and returns the fixed object name, and postRegister then swaps the factory in.
 * On deregistration the root logger's appenders are removed first, and the inherited
 * postDeregister restores the default factory.
 */
package com.adobe.versioncue.core.logging.log4j;

import com.adobe.versioncue.boot.BootLog;
import com.adobe.versioncue.boot.log4j.CompressedRollingFileAppender;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.AbstractLogService;
import com.adobe.versioncue.core.logging.ILogFactory;
import com.adobe.versioncue.core.preferences.IPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class LogService extends AbstractLogService implements LogServiceMBean {
    private static final String FILENAME_ADD_LOG_PROPS = "config/log4j.properties";

    private static final String LOGGER_NAME = "com.adobe.versioncue";

    private static final String APPENDER_NAME = "LOGFILE";

    private ILogFactory factory = new LogFactory();

    public String getImplementationName() {
        return "Adobe LogService for log4j";
    }

    /**
     * Re-reads the logging preferences and applies them to the "com.adobe.versioncue" logger and
     * its "LOGFILE" appender; settings that are null are left as they are.
     */
    public void refresh() {
        Logger logger = Logger.getLogger(LOGGER_NAME);
        if (logger != null) {
            final IPreferences loggingPreferences = Core.getInstance()
                    .getLoggingPreferences();
            String logLevel = loggingPreferences.getString("logLevel");
            if (logLevel != null) {
                // log4j turns an unrecognized level name into DEBUG rather than failing.
                Level level = Level.toLevel(logLevel);
                if (level != null) {
                    logger.setLevel(level);
                }
            }

            // The appender under this name must be a CompressedRollingFileAppender or the cast
            // throws. If the configuration defined no such appender, the file settings are
            // skipped.
            CompressedRollingFileAppender appender = (CompressedRollingFileAppender) logger
                    .getAppender(APPENDER_NAME);
            if (appender != null) {
                String file = loggingPreferences.getString("logFile");
                if (file != null) {
                    appender.setFile(file);
                }
                String size = loggingPreferences.getString("logFileSize");
                if (size != null) {
                    appender.setMaxFileSize(size);
                }
                appender.setCompression(loggingPreferences
                        .getBoolean("logFileCompression"));
                // Needed for the changed file, size and compression values to take effect on the
                // appender.
                appender.activateOptions();
            }
        }
    }

    @Override
    public void preDeregister() throws Exception {
        Logger.getRootLogger().removeAllAppenders();
        super.preDeregister();

    }

    @Override
    public ObjectName preRegister(final MBeanServer server, final ObjectName name)
            throws Exception {
        Properties logProperties = new Properties();
        // Resolved relative to this class's package on the class path, not the working directory.
        InputStream in = getClass().getResource("log4j.properties").openStream();
        try {
            logProperties.load(in);
        } finally {
            in.close();
        }
        appendAdditionalLogProperties(logProperties);
        // Configuration must happen before refresh, which looks up the appender that this
        // configuration creates.
        PropertyConfigurator.configure(logProperties);

        refresh();

        return super.preRegister(server, name);
    }

    @Override
    public void postRegister(final Boolean registrationDone) {
        super.postRegister(registrationDone);
        // Runs whether or not registration succeeded, since registrationDone is not checked.
        registerFactoryWithLog(factory);
    }

    private void appendAdditionalLogProperties(Properties logProperties) {
        // A relative path, so it resolves against the process working directory; when the file is
        // absent the defaults are used unchanged.
        File additionalLogPropsFile = new File(FILENAME_ADD_LOG_PROPS);
        if (additionalLogPropsFile.exists()) {

            InputStream is = null;
            try {
                is = new FileInputStream(additionalLogPropsFile);
                Properties additionalLogProps = new Properties();
                additionalLogProps.load(is);

                // Warn about additional properties that
                // overwrite the default logger properties
                Set<Map.Entry<Object, Object>> addProps = additionalLogProps
                        .entrySet();
                for (Map.Entry<Object, Object> entry : addProps) {
                    Object key = entry.getKey();
                    // Keys present in both sets are reported, and then the local values win
                    // through putAll.
                    if (logProperties.containsKey(key)) {
                        BootLog
                                .getInstance()
                                .warning(
                                        "Overwriting default VCS logger property: "
                                                + key);
                    }
                }

                // Append the additional properties
                // to the logger properties
                logProperties.putAll(additionalLogProps);
            } catch (IOException e) {
                // A read failure skips the merge entirely, since putAll comes after load in the
                // same try.
                BootLog.getInstance().error(
                        "Error appending additional logger properties", e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
}
