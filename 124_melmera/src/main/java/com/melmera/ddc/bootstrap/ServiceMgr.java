package com.melmera.ddc.bootstrap;

import com.melmera.container.internal.NativeUtil;
import com.melmera.ddc.log.FileLog;
import com.melmera.ddc.log.LogMgr;

import java.util.Properties;

/**
 * Manages the low level DataXtend services.
 */

public class ServiceMgr 
{
    private static final String m_cname = ServiceMgr.class.getName();

    /**
     * Set only after every startup step has succeeded and cleared only after a successful
     * shutdown. A failed init therefore leaves it false and can be retried, and a failed shutdown
     * leaves it true.
     */
    private static boolean m_initialized = false;

    /**
     * Initializes the Persistence system for use with the configuration
     * file specified. Initialization should be performed once per application.
     *
     * @param configFile the path to the configuration file to initialize
     *        Persistence for use with.
     * @exception IllegalStateException the system has already been initialized
     */
    public static void init(String configFile)
        throws IllegalStateException
    {
        // The value is written into the JVM-wide system properties before the initialized check,
        // so it stays set even if init then throws. A null configFile makes System.setProperty
        // throw NullPointerException.
        System.setProperty("ps.configFile", configFile);
        init(System.getProperties());
    }

    /**
     * Initializes the Persistence system for use with the properties
     * from System.getProperties().
     * Initialization should be performed once per application.
     *
     * @exception IllegalStateException the system has already been initialized
     */
    public static void init()
        throws IllegalStateException
    {
        init(System.getProperties());
    }

    /**
     * Initializes the Persistence system for use with the given set of
     * properties. Initialization should be performed once per application.
     *
     * @param properties the installation properties in an instance of
     *        Properties
     * @exception IllegalStateException the system has already been initialized
     *        or the initialization failed
     */
    public static synchronized void init(Properties properties)
        throws IllegalStateException
    {
        // The check and the later flag update happen under the same class lock, so two concurrent
        // callers cannot both get past this point.
        if (m_initialized)
        {
            throw new IllegalStateException("System already initialized");
        }
        String configFile = properties.getProperty("ps.configFile");
        String serverName = properties.getProperty("ps.serverName");
        String nested = properties.getProperty("ps.transaction.nested");
        String home = properties.getProperty("ps.home");
        String passwordHelperClass = properties.getProperty("ps.passwordHelper");
        String logFileName = properties.getProperty("ps.logFile");
        // An empty value is treated the same as a missing one for every property read here.
        if (configFile == null || configFile.equals(""))
            configFile = "ps-config.xml";
        if (serverName == null || serverName.equals(""))
            serverName = "default";
        if (logFileName == null || logFileName.equals(""))
                     logFileName = "-";
        // Only an explicitly supplied value is copied back into the system properties. The "true"
        // default is used only in the trace output at the end.
        if (nested == null || nested.equals(""))
        {
            nested = "true";
        }
        else
        {
            System.setProperty("ps.transaction.nested", nested);
        }
        // If ps.home is missing, the PERSISTENCE_HOME environment variable is used instead. If
        // both are absent, init fails before any service is touched.
        if (home == null || home.equals(""))
        {
            home = NativeUtil.getEnv("PERSISTENCE_HOME");
            if (home == null || home.equals(""))
            {
                throw new IllegalStateException("Required environment variable \"PERSISTENCE_HOME\" or property \"ps.home\" is not set");
            }
        }
        try
        {
            // initialize must run first. Every later step, including the trace call, relies on the
            // instance and log set up here.
            DDCServiceMgr.initialize(serverName, new FileLog(logFileName), false);
            LogMgr.trace().log(m_cname, "init", "DataXtend Initializing...");

            // the password helper is configured before the servers info
            DDCServiceMgr.getInstance().parseConfigFile(configFile, home);
            DDCServiceMgr.getInstance().configurePasswordHelper(passwordHelperClass);
            DDCServiceMgr.getInstance().configureServersInfo();
            DDCServiceMgr.getInstance().configureDBConnections();
            DDCServiceMgr.getInstance().configureCacheSyncService();
            DDCServiceMgr.getInstance().configureCacheClearingAlgorithm();

            DDCServiceMgr.getInstance().registerClasses( null, false );
            DDCServiceMgr.getInstance().startDirectAlert();
            DDCServiceMgr.getInstance().start();
        }
        catch (Exception e)
        {
            // Both Exceptions and Errors become an IllegalStateException that carries only the
            // text of e. The original is not attached as the cause, and m_initialized stays false.
            LogMgr.error().log(m_cname, "init", "DataXtend initialization failed: " + e);
            throw new IllegalStateException("DataXtend initialization failed: "+ e);
        }
        catch (Error e)
        {
            LogMgr.error().log(m_cname, "init", "DataXtend initialization failed: " + e);
            throw new IllegalStateException("DataXtend initialization failed: "+ e);
        }
        // Reached only when every configure and start step returned normally.
        m_initialized = true;
        LogMgr.trace().log(m_cname, "init", "DataXtend Initialization Completed");
        LogMgr.trace().log(m_cname, "init", "ps.configFile = " + configFile);
        LogMgr.trace().log(m_cname, "init", "ps.serverName = " + serverName);
        LogMgr.trace().log(m_cname, "init", "ps.transaction.nested = " + nested);
        LogMgr.trace().log(m_cname, "init", "ps.home = " + home);
    }

    /**
     * Shuts down the Persistence runtime.
     * @exception IllegalStateException if the system has not been
     * initialized or the shutdown failed.
     */
    public static synchronized void shutdown()
        throws IllegalStateException
    {
        if (!m_initialized)
        {
            throw new IllegalStateException("DataXtend has not been initialized");
        }

        try
        {
            LogMgr.trace().log(m_cname, "shutdown", "DataXtend Shutting down...");

            DDCServiceMgr.getInstance().shutdown();
            // Cleared only if the underlying shutdown returns normally. After a failure, init
            // keeps refusing and shutdown can be called again. An Error is not caught here and
            // propagates unchanged.
            m_initialized = false;
        }
        catch (Exception e)
        {
            LogMgr.error().log(m_cname, "shutdown", "DataXtend shutdown failed: " + e);
            throw new IllegalStateException("DataXtend shutdown failed: "+ e);
        }
    }

    /**
     * Private constructor.
     */
    private ServiceMgr()
    {
    }
}
