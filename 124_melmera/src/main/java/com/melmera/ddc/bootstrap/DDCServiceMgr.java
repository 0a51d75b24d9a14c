/*
 * Boots and stops a persistence service from a parsed configuration, keeping almost all state in
 * static fields shared with the one instance initialize creates. initialize obtains the native
 * manager singletons, and parseConfigFile must follow, since every configure method reads the
 * descriptor it stores. The password helper, connection pools, server settings, sync descriptor
 * and cache clearing algorithms must be configured before registerClasses. registerClasses loads
 * generated classes, applies per-class and per-entity settings and builds the cache sync
 * messenger. start runs the core server and application services, shutdown reverses them, and
 * m_serverState records each step or failure.
 */
package com.melmera.ddc.bootstrap;

import com.melmera.container.ContainerException;
import com.melmera.container.WaitTime;
import com.melmera.container.admin.DBConnParam;
import com.melmera.container.internal.NativeCacheMgr;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeDBClassMgr;
import com.melmera.container.internal.NativeDBConnMgr;
import com.melmera.container.internal.NativeDBConnSpec;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.container.internal.NativeRepository;
import com.melmera.container.internal.NativeServerMgr;
import com.melmera.container.internal.NativeSvcMtr;
import com.melmera.container.internal.NativeSyncMgr;
import com.melmera.container.internal.NativeTransactionMgr;
import com.melmera.container.internal.NativeUtil;
import com.melmera.ddc.CacheClearingAlgorithm;
import com.melmera.ddc.ClearingPolicy;
import com.melmera.ddc.admin.DBClassMgr;
import com.melmera.ddc.admin.PasswordHelperImpl;
import com.melmera.ddc.admin.ServiceAdmin;
import com.melmera.ddc.admin.ServiceMonitor;
import com.melmera.ddc.bootstrap.parse.ConfigDescriptorFactory;
import com.melmera.ddc.ejb.EJBConverter;
import com.melmera.ddc.log.LogException;
import com.melmera.ddc.log.LogHandleFactory;
import com.melmera.ddc.log.LogMgr;
import com.melmera.ddc.metadata.MetadataManager;
import com.melmera.ddc.pdo.PDOConverter;
import com.melmera.ddc.pdo.PDOFactory;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.ra.ConnectionInfo;
import com.melmera.ddc.ra.LocalTransactionImpl;
import com.melmera.security.PasswordHelper;
import com.melmera.util.CleanUpUtil;
import com.melmera.util.FileUtil;
import com.melmera.util.JarUtil;
import com.melmera.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Most fields are static, so calling initialize again replaces the shared managers and instance
 * rather than creating an independent service. The private constructor makes initialize the only
 * way to get an instance, and getInstance returns null until it has run.
 */
public class DDCServiceMgr {
  /**
   * the class name
   */
  private static final String       m_cname = DDCServiceMgr.class.getName();

  /**
   * Lifecycle state shared by all calls. The constructor sets INITIAL_STATE, coreServerStart sets
   * RUNNING_STATE, coreServerStop sets SHUTDOWN_STATE, and most failing configuration steps set
   * FAILED_STATE. start accepts only INITIAL_STATE and shutdown accepts only RUNNING_STATE.
   */
  private static int                m_serverState;
  /**
   * True once a core log has been configured. initialize resets it and configureLoggingService
   * sets it; start falls back to configuring the core log with an empty path while it is still
   * false.
   */
  private static boolean            m_coreLogConfigured;
  /**
   * Set to true by configureApplicationServices when a matching server lists application services,
   * and initialize does not reset it. When true, registerClasses loads services and defers jar
   * cleanup, and start and shutdown drive ApplicationServiceMgr.
   */
  private static boolean            m_applicationServiceEnabled = false;
  private static ConfigDescriptor   m_psConfigDesc              = null;
  private static DDCServiceMgr      m_ddcServiceMgr             = null;
  private static NativeServerMgr    m_coreServer                = null;
  private static NativeTransactionMgr m_transMgr                = null;
  private static NativeDBConnMgr    m_dbConnMgr                 = null;
  private static NativeDBClassMgr   m_nativeDBClassMgr          = null;
  private static NativeSyncMgr      m_cacheSyncMgr              = null;
  private static NativeCacheMgr     m_cacheMgr                  = null;
  private static NativeRepository   m_repository                = null;
  private static NativeSvcMtr       m_svcMonitor                = null;
  private static ServiceAdmin       m_serviceAdmin              = null;
  private static PasswordHelper     m_passwordHelper            = null;
  private static DBClassMgr         m_dbClassMgr                = null;
  /**
   * Maps each pool name, untrimmed as read from the descriptor, to the NativeDBConnSpec built by
   * configureDBConnections. registerMetaData and setEntityConnectionPool look specs up by link
   * name and get null when no pool has exactly that name.
   */
  private Hashtable                 m_dbConnections;
  /**
   * -1 means no core log level has been read; configureLoggingService stores the matching server's
   * level. coreServerStart hands it to LogMgr, and the TIBCO and SONICMQ messenger setups refuse
   * to run while it is -1 and turn on messenger debugging only at level 2.
   */
  private int                       m_coreLogLevel              = -1;
  private CacheSyncConfigDescriptor m_syncConfigDescriptor      = null;
  /**
   * Reassigned for every pool in configureDBConnections, so once that method returns it holds the
   * parameters of the last pool only.
   */
  private DBConnParam               m_connParam                 = null;
  /**
   * Maps each jar file link of the matching server to that server's descriptor. When the map is
   * empty, registerClasses registers every jar file descriptor; otherwise it registers only those
   * whose name appears as a key.
   */
  private Hashtable                 m_svrConfigs                = null;
  private Hashtable                 m_cacheSyncProp             = null;
  /**
   * Paths of extracted jars whose removal waits until applicationServiceMgrStart, because
   * application services are loaded from them after registerClasses; the list is created on first
   * use.
   */
  private List                      m_deferredJarCleanup        = null;
  /**
   * Algorithm instances keyed by descriptor name. configureCacheClearingAlgorithm builds them,
   * registerClassWithCacheClearingAlgorithm attaches them to classes, and shutdown tells each one
   * to unregister all.
   */
  private Hashtable                 m_cacheClearingAlgorithms   = null;
  private static final String       OMG_PKG                     = "org.omg";
  private static final String       IBM_PKG                     = "com.ibm";
  private static final String       PRODUCT_NAME                = "DataXtend";
  /**
   * Name this process runs as. configureServersInfo and the WEBLOGICJMS and WEBSPHEREP2P sync
   * branches compare it with server descriptor names, ignoring case.
   */
  private static String             m_serverName                = null;

  /**
   * Initialize the necessary managers and do basic configuration.
   */

  public static DDCServiceMgr initialize(String serverName,
      LogHandleFactory logHandleFactory,
      boolean inContainer) throws Exception {
    // The order matters. The new instance resets the state to INITIAL_STATE, and the general log
    // is configured before anything that may log. The in-container flag is set before
    // initializeNativeLayer, which reads it to decide on LocalTransactionImpl. ServiceAdmin is
    // built last because it needs the managers that initializeNativeLayer assigns.
    try {
      m_ddcServiceMgr = new DDCServiceMgr();
      m_serverName = serverName;
      LogMgr.configureGeneralLog(logHandleFactory);
      ConnectionFactoryHolder.setInContainer(inContainer);
      initializeNativeLayer();
      m_coreLogConfigured = false;
      m_serviceAdmin = new ServiceAdmin(m_ddcServiceMgr, m_cacheMgr, m_nativeDBClassMgr, m_coreServer, m_cacheSyncMgr, m_svcMonitor, inContainer);
    } catch (LogException le) {
      // A LogException is caught ahead of the general Exception handler and is not logged, because
      // logging itself may be what failed; it is wrapped in StartupException. Other exceptions are
      // logged and rethrown unchanged, and Errors are logged and wrapped.
      m_serverState = ServiceAdmin.FAILED_STATE;
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " service start up:"
          + le);
    } catch (Exception e) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "initialize", e);
      throw e;
    } catch (Error e) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "initialize", e);
      throw new StartupException("Error during " + PRODUCT_NAME +
          " initialization :" + e);
    }
    return m_ddcServiceMgr;
  }

  public static DDCServiceMgr getInstance() {
    return m_ddcServiceMgr;
  }

  public static String getServerName() {
    return m_serverName;
  }

  /**
   * Start the service.
   */
  public void start() throws Exception {
    // Must follow initialize and the configure and register steps. The state check below rejects a
    // second start, because a successful coreServerStart has moved the state to RUNNING_STATE. It
    // also rejects a restart after shutdown until initialize runs again.
    try {
      // When configureServersInfo found no matching server, no core log was set up, so one is
      // configured here with an empty path before the core server starts.
      if (!m_coreLogConfigured) {
        LogMgr.configureCoreLog("");
        m_coreLogConfigured = true;
      }

      if (m_serverState != ServiceAdmin.INITIAL_STATE) {
        throw new Exception("Illegal " + PRODUCT_NAME +
            " service state. Service not initialized properly");
      }
      // The core server is started first and sets RUNNING_STATE. If the application services then
      // fail, the StartupException thrown below leaves that state unchanged.
      m_ddcServiceMgr.coreServerStart();
      if (m_applicationServiceEnabled) {
        try {
          m_ddcServiceMgr.applicationServiceMgrStart();
          // Converters are initialized only after application services have started, and the EJB
          // converter only when running inside a container.
          PDOConverter.init();
          if (ConnectionFactoryHolder.inContainer()) {
            EJBConverter.init();
          }
        } catch (Exception e) {
          LogMgr.error().log(m_cname, "start", e);
          throw new StartupException(
              "Error encountered during " + PRODUCT_NAME +
              " service startup:"
              + e);
        }
      }
      LogMgr.info().log(m_cname, "start", PRODUCT_NAME +
          " service started successfully");
    } catch (ContainerException pe) {
      // Unlike the LogException branch, this path logs the error but does not mark the service as
      // failed.
      LogMgr.error().log(m_cname, "start", pe);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " service startup:"
          + pe);
    } catch (LogException le) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "start", le);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " service startup:"
          + le);
    }
  }

  /**
   * Start the DirectAlert engine.
   */
  @SuppressWarnings("unchecked")
  public void startDirectAlert()
      throws Exception {
    // Acts only when the configuration names an alert config file. The engine class is found by
    // name and its initialise(File) method is invoked as a static method, so the class is needed
    // on the classpath only when this feature is configured. The sync manager is then told to
    // enable notifications. parseConfigFile and initialize must have run first, to supply the
    // descriptor and m_cacheSyncMgr.
    String daConfig = null;
    DirectAlertDescriptor alertDesc = null;

    alertDesc = getConfigDescriptor().getDirectAlertDescriptor();

    // If DirectAlert is enabled, setup configuration parameters and start DirectAlert
    if (alertDesc != null) {
      daConfig = alertDesc.getConfigFile();
    }

    if (daConfig != null) {
      Class daEngine = Class.forName("com.melmera.da.engine.Engine");
      Class daInitType[] = {
          File.class};

      Object daInitParm[] = {
          new File(daConfig)};
      Method daInitMethod = daEngine.getMethod("initialise", daInitType);
      daInitMethod.invoke(null, daInitParm);

      m_cacheSyncMgr.setNotifyEnabled(true);
    }
  }

  /**
   * Shutdown the service.
   * @exception Exception
   */
  @SuppressWarnings("unchecked")
  public void shutdown() throws Exception {
    // Allowed only from RUNNING_STATE. Teardown runs from the top down: cache clearing algorithms
    // release their registrations, application services stop, the object factory shuts down, and
    // coreServerStop finally moves the state to SHUTDOWN_STATE.
    try {
      if ( ( (m_serverState != ServiceAdmin.RUNNING_STATE) ||
          (m_ddcServiceMgr == null))) {
        throw new Exception(PRODUCT_NAME + " service not running. Unable to shutdown.");
      }

      /* Unregister all instances registered with the cache clearing algorithms */

      if (m_cacheClearingAlgorithms != null) {
        if (!m_cacheClearingAlgorithms.isEmpty()) {
          Collection algorithmsCollection = m_cacheClearingAlgorithms.values();
          Iterator algorithms = algorithmsCollection.iterator();
          CacheClearingAlgorithm currentAlgorithm = null;
          while (algorithms.hasNext()) {
            currentAlgorithm = (CacheClearingAlgorithm) algorithms.next();
            // unregisterAll is looked up by reflection with a null parameter-type array, which
            // selects the no-argument method. A missing method throws NoSuchMethodException, which
            // is not caught here and ends the shutdown before the core server is stopped.
            Method unregisterAllMethod = currentAlgorithm.getClass().getMethod("unregisterAll", null);
            unregisterAllMethod.invoke(currentAlgorithm, null);
          }
        }
      }

      if (m_applicationServiceEnabled) {
        try {
          m_ddcServiceMgr.applicationServiceMgrShutdown();
        } catch (Exception e) {
          LogMgr.error().log(m_cname, "shutdown", e);
          throw new Exception("Error encountered during " +
              PRODUCT_NAME +
              " service shutdown:"
              + e);
        }
      }
      NativePObjectFactory.getInstance().shutdown();
      m_ddcServiceMgr.coreServerStop();
      LogMgr.trace().log(m_cname, "shutdown", PRODUCT_NAME +
          " service shutdown");
    } catch (ContainerException e) {
      // ContainerException is wrapped in a plain Exception here rather than a StartupException,
      // and the state is left as it was.
      LogMgr.error().log(m_cname, "shutdown", e);
      throw new Exception("Error encountered during " + PRODUCT_NAME +
          " service shutdown: " +
          e);
    }
  }

  // parsing the ps-config.xml file

  public void parseConfigFile(String configFileName, String homePath) throws Exception {
    // Both checks run before parsing, so a bad install fails early and sets FAILED_STATE. For
    // homePath "/opt/ps" the DTD must exist at "/opt/ps/bin/private/dtd/ps-config_2_0.dtd". Parse
    // and validation errors are logged and wrapped in StartupException but leave the state
    // unchanged.
    try {
      String dtdName = "/bin/private/dtd/ps-config_2_0.dtd";
      String dtdPath = homePath + dtdName;
      if (!FileUtil.isExistingDirPath(homePath)) {
        m_serverState = ServiceAdmin.FAILED_STATE;
        throw new Exception("Invalid persistenceHome path.  Please check if the directory exists: " +
            homePath);
      }
      if (!FileUtil.isExistingFilePath(dtdPath)) {
        m_serverState = ServiceAdmin.FAILED_STATE;
        throw new Exception("File <" + dtdPath +
            "> does not exist.  Please check if the directory exists: " +
            homePath);
      }

      // The parsed descriptor is kept in a static field and returned by getConfigDescriptor, which
      // every configure method and registerClasses call. Calling any of them before this line
      // fails on a null descriptor.
      m_psConfigDesc = ConfigDescriptorFactory.getConfigDescriptor(configFileName, homePath, true);
    } catch (ConfigParsingException cpe) {
      LogMgr.error().log(m_cname, "parseConfigFile", cpe);
      throw new StartupException("Errors encountered parsing config file: " +
          cpe.toString());
    } catch (ValidationException ve) {
      LogMgr.error().log(m_cname, "parseConfigFile", ve);
      throw new StartupException("Errors encountered parsing config file: " +
          ve.toString());
    } // end of try-catch
  } // end of parseConfigFile

  /**
   * Initializes the native layer.
   */
  public static void initializeNativeLayer() {
    // NativeUtil is initialized before any native manager singleton is fetched. The managers are
    // stored in static fields shared with ServiceAdmin and every configure method.
    // LocalTransactionImpl is initialized only inside a container, so
    // ConnectionFactoryHolder.setInContainer must be called first, as initialize does.
    NativeUtil.initialize();
    m_dbConnMgr = NativeDBConnMgr.getInstance();
    m_nativeDBClassMgr = NativeDBClassMgr.getInstance();
    m_cacheSyncMgr = NativeSyncMgr.getInstance();
    m_coreServer = NativeServerMgr.getInstance();
    m_cacheMgr = NativeCacheMgr.getInstance();
    m_svcMonitor = NativeSvcMtr.getInstance();
    if (ConnectionFactoryHolder.inContainer()) {
      LocalTransactionImpl.initialize();
    }
    m_transMgr = NativeTransactionMgr.getInstance();
    NativePObjectFactory.getInstance();
  }

// Instantiates the helper used to decrypt configured passwords;
// falls back to the default implementation when no class is given.

  public void configurePasswordHelper(String passwordHelperClass) throws Exception {

    // An empty string is treated like null. The named class needs a public no-argument constructor
    // and must implement PasswordHelper; otherwise the ClassCastException becomes a
    // StartupException, while instantiation errors from newInstance propagate unwrapped. The
    // helper is static and must be set before configureDBConnections or registerClasses meet an
    // encrypted password.
    if (passwordHelperClass != null && passwordHelperClass.length() > 0) {
      try {
        m_passwordHelper = (PasswordHelper) Class.forName(passwordHelperClass).newInstance();
      } catch (ClassNotFoundException cnfe) {
        LogMgr.error().log(m_cname, "configurePasswordHelper", cnfe);
        throw new StartupException(
            "Error instantiating decryption class.  " +
            passwordHelperClass + " not found: " +
            cnfe.toString());
      } catch (ClassCastException cce) {
        LogMgr.error().log(m_cname, "configurePasswordHelper", cce);
        throw new StartupException(
            "Error instantiating decryption class: " +
            cce.toString());
      }
    } else {
      m_passwordHelper = new PasswordHelperImpl();
    } // end of else
  } // end of configurePasswordHelper

  /**
   * Do necessary configuration with the database.
   */
  public void configureDBConnections() throws Exception {
    // Turns each connection pool descriptor into a DBConnParam, builds a native connection spec
    // from it, registers a copy with the DB class manager and keeps the spec in m_dbConnections.
    // Any failure marks the service FAILED and is wrapped in StartupException.
    ConnectionPoolDescriptor connDesc = null;

    // The map is created once with an initial capacity of 51 and kept across calls. Running this
    // method again overwrites pools with the same name and keeps the others.
    if (m_dbConnections == null) {
      m_dbConnections = new Hashtable(51);
      m_dbConnections.clear();
    }
    try {
      for (Iterator it = getConfigDescriptor().getConnectionPoolDescriptors(); it.hasNext(); ) {
        m_connParam = new DBConnParam();
        connDesc = (ConnectionPoolDescriptor) it.next();
        m_connParam.setPoolName(connDesc.getName());
        m_connParam.setDatabaseType(connDesc.getDatabaseType());
        // Server, database, user and password are set only when configured; otherwise the
        // DBConnParam defaults stay.
        if (connDesc.getDatabaseServerName() != null) {
          m_connParam.setServerName(connDesc.getDatabaseServerName());
        }
        if (connDesc.getDatabaseName() != null) {
          m_connParam.setDatabaseName(connDesc.getDatabaseName());
        }
        if (connDesc.getUserName() != null) {
          m_connParam.setUserName(connDesc.getUserName());
        }
        if (connDesc.getPassword() != null) {
          String dbPasswd = connDesc.getPassword();
          // Encrypted passwords are decrypted with the datasource context before they reach the
          // connection parameters.
          if (connDesc.isEncryptedPassword()) { // decrypt password if necessary
            String decryptedPasswd = m_passwordHelper.decryptPassword(dbPasswd, PasswordHelper.DATASOURCE_DEF);
            m_connParam.setPassword(decryptedPasswd);
          } else {
            m_connParam.setPassword(connDesc.getPassword());
          }
        }
        m_connParam.setMinConnections(connDesc.getMinConnections());
        m_connParam.setMaxConnections(connDesc.getMaxConnections());
        m_connParam.setMaxDatabaseCursors(connDesc.getMaxCursors());

        // NO_WAIT maps to WaitTime.k_noWait, TIMED maps to the configured wait time, and any other
        // mode maps to Integer.MAX_VALUE, so a pool without a wait mode waits without practical
        // limit.
        switch (connDesc.getWaitModeInt()) {
          case WaitMode.NO_WAIT:
            m_connParam.setWaitTime(WaitTime.k_noWait);
            break;
          case WaitMode.TIMED:
            m_connParam.setWaitTime(connDesc.getWaitTime());
            break;
          default:
            m_connParam.setWaitTime(Integer.MAX_VALUE);
            break;
        }

        m_connParam.setMaxBatchWriteBufferSize(connDesc.getBatchWriteBufSize());
        // The descriptor uses 0 for enabled here, as it does for lazy fetch, sparse update and
        // sync participation elsewhere in this class. Any other value keeps the DBConnParam
        // default.
        if (connDesc.getTrimTrailBlanks() == 0) {
          m_connParam.setTrimTrailingBlanks(true);
        }

        if (connDesc.getCharColType() == CharColType.CHAR) {
          m_connParam.setCharColumnType(true);
        }

        if (connDesc.getLobColType() == LobColType.LOB) {
          m_connParam.setLOBColumnType(true);
        }

        if (connDesc.getAppName() != null) {
          m_connParam.setApplicationName(connDesc.getAppName());
        }

        if (connDesc.getCharSet() != null) {
          m_connParam.setCharacterSet(connDesc.getCharSet());
        }

        if (connDesc.getNatlLang() != null) {
          m_connParam.setNationalLanguage(connDesc.getNatlLang());
        }

        m_connParam.setIdleTimeout(connDesc.getIdleTimeout());

        NativeDBConnSpec dbConn = m_dbConnMgr.makeDBConnSpec(m_connParam);

        /*
         * Register the pool parameters with the DB class manager under the pool name and set the wait mode on them
         */
        String key = m_connParam.getPoolName();

        // The DB class manager receives the trimmed pool name, while m_dbConnections is keyed by
        // the untrimmed one. A pool named " poolA " is therefore registered as "poolA", but its
        // spec is found only under " poolA ". ServiceAdmin.getInstance needs initialize to have
        // run.
        com.melmera.ddc.admin.DBConnParam ddconnParam = new com.melmera.ddc.admin.DBConnParam(m_connParam);
        ServiceAdmin.getInstance().getDBClassMgr().addDBConnParam(key.trim(), ddconnParam);

        ddconnParam.setWaitMode(connDesc.getWaitMode());
        m_dbConnections.put(key, dbConn);
      } // for
    } // try
    catch (ContainerException ce) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "configureDBConnections", ce);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " connection pool configuration: " +
          ce);
    } catch (Exception e) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "configureDBParams", e);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " connection pool configuration: " +
          e);
    } // try-catch
  } //configureDBConnections

  /**
   * Do server configurations.
   */

  public void configureServersInfo() throws Exception {
    // Finds the server descriptors whose name matches m_serverName, ignoring case, and records
    // their jar file links. It then applies their logging, transaction, lazy fetch, application
    // service and monitor settings. When several descriptors match, each is applied in turn and
    // the later ones overwrite the earlier ones.
    ServerDescriptor svrDesc = null;
    Iterator jarFileDescs = null;
    String parsedServerName = null;
    int foundMatch = 0;

    try {
      if (m_svrConfigs == null) {
        m_svrConfigs = new Hashtable();
      }
      // Cleared on every call so links from an earlier configuration do not reach registerClasses.
      m_svrConfigs.clear();
      for (Iterator it = getConfigDescriptor().getServerDescriptors(); it.hasNext(); ) {
        svrDesc = (ServerDescriptor) it.next();
        parsedServerName = svrDesc.getName();
        if (parsedServerName.equalsIgnoreCase(m_serverName)) {
          for (jarFileDescs = svrDesc.getJarFileLinks(); jarFileDescs != null &&
              jarFileDescs.hasNext(); ) {
            // Keys are the jar link names and values are the matching server descriptor;
            // registerClasses uses these keys to select which jar file descriptors to register.
            m_svrConfigs.put(jarFileDescs.next(), svrDesc);
          }

          foundMatch = 1;
          // Logging is configured before the other settings so that m_coreLogLevel is known for
          // coreServerStart and the messenger setup, and so that later errors go to the configured
          // logs.
          configureLoggingService(svrDesc); // configure logging info
          configureDefaultTxModes(svrDesc);
          configureDefaultLazyFetchMode(svrDesc);
          configureApplicationServices(svrDesc);
          configureServiceMonitor(svrDesc);
        }
      } // end of for

      // A configuration with no server descriptors is accepted and leaves m_svrConfigs empty,
      // which makes registerClasses register every jar. With one or more descriptors and no match,
      // the service is marked FAILED and the plain Exception propagates unwrapped.
      if ( (getConfigDescriptor().getNumberOfServerDescriptors() != 0) &&
          (foundMatch == 0)) {
        m_serverState = ServiceAdmin.FAILED_STATE;
        throw new Exception("The server name in the ps-config.xml does not match the server name : " +
            m_serverName);
      }
    } // try
    catch (ContainerException ce) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "configureServersInfo", ce);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " service configuration: " +
          ce);
    } // try-catch
  } // configureServersInfo

  /**
   * Instantiate cache sync descriptor
   */
  public void configureCacheSyncService() throws Exception {
    // Only stores the descriptor. registerClasses reads it to build the messenger, so this must
    // run before registerClasses or no messenger is configured.
    m_syncConfigDescriptor = getConfigDescriptor().getCacheSyncConfigDescriptor();
  } // configureCacheSyncService

  @SuppressWarnings("unchecked")
  public void configureCacheClearingAlgorithm() throws Exception {
    // For each algorithm descriptor, gathers its properties into a Properties object and builds
    // the named class through its public constructor that takes Properties. Instances are stored
    // under the descriptor name, and a repeated name replaces the earlier instance. The map is
    // cleared first, so only the current configuration's algorithms remain.
    Iterator cacheClearingIt = null;
    PropertyDescriptor pDesc = null;
    Properties props = null;
    CacheClearingAlgorithmDescriptor algDesc = null;
    String idName = null;
    String pName = null;
    String pValue = null;
    String algorithmClass = null;
    Iterator propIt = null;

    try {
      if (m_cacheClearingAlgorithms == null) {
        m_cacheClearingAlgorithms = new Hashtable();
      }
      m_cacheClearingAlgorithms.clear();
      cacheClearingIt = getConfigDescriptor().getCacheClearingAlgorithmDescriptors();
      while (cacheClearingIt.hasNext()) {
        props = new Properties();
        algDesc = (CacheClearingAlgorithmDescriptor) cacheClearingIt.next();
        idName = algDesc.getName();
        algorithmClass = algDesc.getCacheClearingClass();

        if (algDesc.getNumberOfPropertyDescriptors() > 0) {
          for (propIt = algDesc.getPropertyDescriptors(); propIt.hasNext(); ) {
            pDesc = (PropertyDescriptor) propIt.next();
            pName = pDesc.getName();
            pValue = pDesc.getValue();
            // A repeated property name keeps the last value. Properties rejects a null name or
            // value with NullPointerException, which is not wrapped.
            props.setProperty(pName, pValue);
          } // property iteration
        }
        // instantiate the algorithm through its Properties constructor
        Class paramType[] = {
            Properties.class};

        Class paramDef = Class.forName(algorithmClass);
        Constructor cons = paramDef.getConstructor(paramType);
        Object params[] = {
            props};

        // Failures inside the constructor, or from an abstract or inaccessible class, arrive as
        // InvocationTargetException, InstantiationException or IllegalAccessException and
        // propagate unwrapped. Only the three cases caught below become StartupException, naming
        // the class of the descriptor being processed.
        CacheClearingAlgorithm cAlgorithm = (CacheClearingAlgorithm) cons.newInstance(params);
        m_cacheClearingAlgorithms.put(idName, cAlgorithm);
      } // while iteration

    } // try
    catch (ClassNotFoundException cnfe) {
      LogMgr.error().log(m_cname, "configureCacheClearingAlgorithm", cnfe);
      throw new StartupException(
          "Error instantiating custom cache clearing algorithm class. " +
          algorithmClass + " not found: " + cnfe.toString());
    } catch (ClassCastException cce) {
      LogMgr.error().log(m_cname, "configureCacheClearingAlgorithm", cce);
      throw new StartupException(
          "Error instantiating custom cache clearing algorithm class. " +
          algorithmClass +
          " does not implement correct interface: " +
          cce.toString());
    } catch (NoSuchMethodException niem) {
      LogMgr.error().log(m_cname, "configureCacheClearingAlgorithm", niem);
      throw new StartupException(
          "Error instantiating custom cache clearing algorithm class. " +
          algorithmClass +
          " does support correct constructor method: " +
          niem.toString());
    }
  } // configureCacheClearingAlgorithm

  public void configureServiceMonitor(ServerDescriptor svrDesc) throws Exception {
    // m_serviceAdmin comes from initialize. Only a stat level of exactly 1 activates the monitor;
    // 0, 2 or any other value leaves it inactive.
    ServiceMonitor serviceMonitor = m_serviceAdmin.getServiceMonitor();

    boolean isActive = false;
    if (svrDesc.getStatLevel() == 1) {
      isActive = true;
    }
    serviceMonitor.setActive(isActive);
    serviceMonitor.setResetOnAccess(svrDesc.getResetOnAccess());
  }

  private final void configureApplicationServices(ServerDescriptor svrDesc) throws Exception {
    // Assumes we are in the same server name configuration
    if (svrDesc.getNumberOfApplicationServices() > 0) {
      // The flag is only ever raised here, so a matching server without application services
      // leaves an earlier true value in place.
      m_applicationServiceEnabled = true;
    }
  } // configureApplicationServices

  /**
   * Required to register entity classes. Registers the classes of all configured jar files, validating the server
   * classes path.
   */
  public void registerClasses(String serverClassesPath) throws Exception {
    // Because verifyPath is true, the directory must exist, jar contents are extracted into it,
    // and PDO converters are not initialized during metadata registration.
    registerClasses(serverClassesPath, true);
  } // registerClasses

  /**
   * Required to register entity classes. Registers all file descriptions with the DDC to indicate metadata available
   * @param serverClassesPath The path to the directory containing all server-based VBC classes.
   * @param verifyPath Whether to validate the server classes path and extract the MDO classes into it.
   *
   */

  public void registerClasses(String serverClassesPath, boolean verifyPath) throws Exception {

    // Registers each selected jar file descriptor: it loads the generated manager classes,
    // registers metadata and per-class settings, loads application services when enabled, and
    // cleans up extracted jars. Afterwards it builds the cache sync messenger described by
    // m_syncConfigDescriptor. It reads m_svrConfigs, m_dbConnections and
    // m_cacheClearingAlgorithms, so configureServersInfo, configureDBConnections and
    // configureCacheClearingAlgorithm must run first.
    String jarFileName = null;
    String messengerClassName = null;
    String customCfgValue = null;
    ServerDescriptor svrDesc = null;
    // Converters are initialized only when no classes path is given and no path is verified. For
    // example, (null, false) gives true, while ("/srv/classes", false) gives false.
    boolean initPDOConverter =
        (serverClassesPath == null && !verifyPath) ? true : false;
    // The same factory entry name is passed for every native messenger built below.
    String sonicMessengerName = "PS_createMessenger";

    if (verifyPath) {
      if (!FileUtil.isExistingDirPath(serverClassesPath)) {
        m_serverState = ServiceAdmin.FAILED_STATE;
        throw new Exception("Invalid serverClasses path, please check if the directory exists: " + serverClassesPath);
      }
    }

    try {
      JarFileDescriptor jfDesc = null;

      for (Iterator it = getConfigDescriptor().getJarFileDescriptors(); it.hasNext(); ) {
        jfDesc = (JarFileDescriptor) it.next();

        // With an empty m_svrConfigs every jar is taken and svrDesc becomes null; otherwise only
        // jars linked by the matching server are taken. svrDesc keeps the value from the last jar
        // taken, and the cache sync block after the loop is skipped while it is null.
        if (m_svrConfigs.isEmpty() || m_svrConfigs.get(jfDesc.getName()) != null) {
          svrDesc = (ServerDescriptor) m_svrConfigs.get(jfDesc.getName());
        } else {
          continue;
        }

        String jarName = jfDesc.getJarName();

        // A descriptor without a jar name points at a directory of compiled classes, which is
        // scanned for manager classes instead of a jar.
        if (jarName == null) {

          // do autodiscovery here
          facilitateDeployment(jfDesc.getLocation(), jfDesc.getEntityDescriptors());

          registerMetaData(jfDesc, null, initPDOConverter);

          // Every registered location becomes a load source. After that, the application services
          // of every server descriptor, not only the matching one, are loaded, so with two
          // registered jars this loop runs twice.
          if (m_applicationServiceEnabled) {
            ApplicationServiceMgr appServiceMgr = ApplicationServiceMgr.getInstance();
            appServiceMgr.addLoadSource(jfDesc.getLocation());
            Iterator svrIterator = getConfigDescriptor().getServerDescriptors();
            Iterator serviceIt = null;
            while (svrIterator.hasNext()) {
              ServerDescriptor serverDesc = (ServerDescriptor) svrIterator.next();
              serviceIt = serverDesc.getApplicationServices();
              while (serviceIt.hasNext()) {
                appServiceMgr.loadApplicationService( (String)serviceIt.next());
              }
            }
          }

        } else {
          // The physical jar path is resolved against serverClassesPath. Contents are extracted
          // into that directory only when verifyPath is true.
          jarFileName = jfDesc.getPhysicalJarFileName(serverClassesPath, true);

          facilitateDeployment(jarFileName, serverClassesPath, jfDesc.getEntityDescriptors(), verifyPath);

          registerMetaData(jfDesc, jarFileName, initPDOConverter);

          if (m_applicationServiceEnabled) {
            ApplicationServiceMgr appServiceMgr = ApplicationServiceMgr.getInstance();
            appServiceMgr.addLoadSource(jarFileName);
            Iterator svrIterator = getConfigDescriptor().getServerDescriptors();
            Iterator serviceIt = null;
            while (svrIterator.hasNext()) {
              ServerDescriptor serverDesc = (ServerDescriptor) svrIterator.next();
              serviceIt = serverDesc.getApplicationServices();
              while (serviceIt.hasNext()) {
                appServiceMgr.loadApplicationService( (String)serviceIt.next());
              }
            }
          }

          // When the location is not a path, the resolved jar file is removed after use. The
          // removal happens immediately when there are no application services; otherwise it waits
          // in m_deferredJarCleanup until applicationServiceMgrStart has started them.
          if (!jfDesc.isLocationAPath()) {
            // wait until application service are loaded from multiple jars before erase them...
            if (m_applicationServiceEnabled) {
              // create list use reference later to clean up all extracted jar files after
              // application services have been created in bootstrap service start.
              if (m_deferredJarCleanup == null) {
                m_deferredJarCleanup = new ArrayList();
              }
              m_deferredJarCleanup.add(jarFileName);
            } else {
              CleanUpUtil.clean(jarFileName);
            }

          }
        } // else (jarName != null)
      } // for

      // A participation value of 0 means the server takes part in cache sync. Each messenger type
      // below creates one messenger on m_cacheSyncMgr and passes its settings as separate
      // key="value" strings.
      if (m_syncConfigDescriptor != null && svrDesc != null &&
          svrDesc.getCacheSyncParticipation() == 0) {
        int messengerType =
            m_syncConfigDescriptor.getMessengerType();

        // A CUSTOM messenger is either a Java class, which is checked for loadability first, or a
        // native library named together with a factory entry. Either way it then receives every
        // configured value in order.
        if (messengerType == MessengerType.CUSTOM) {
          int descriptorMessengerLanguage = m_syncConfigDescriptor.getCustomMessengerMessengerLanguage();
          if (descriptorMessengerLanguage == CacheSyncConfigDescriptor.JAVAMESSENGER) {
            messengerClassName =
                m_syncConfigDescriptor.getCustomMessengerMessengerClass();
            try {
              // Loading the class up front turns a missing class into a StartupException with the
              // cause attached, and marks the service FAILED, before the sync manager is touched.
              Class.forName(messengerClassName);
            }
            catch (Exception e) {
              m_serverState = ServiceAdmin.FAILED_STATE;
              StartupException sunSE =
                  new StartupException(
                      "Error encountered attempting to load Custom Sync Messenger class " +
                      messengerClassName + ": ");
              sunSE.initCause(e);
              LogMgr.error().log(m_cname, "registerClasses", sunSE);
              throw sunSE;
            } //caught exception

            // The sync manager takes the class name in slash form, as the built-in Java messengers
            // below do: "a.b.Msgr" becomes "a/b/Msgr".
            messengerClassName = messengerClassName.replace('.', '/');
            m_cacheSyncMgr.createJavaMessenger(messengerClassName);
          } //if Custom Messenger Language = java
          else {
            messengerClassName = m_syncConfigDescriptor.
                getCustomMessengerMessengerFactory();
            String libName = m_syncConfigDescriptor.
                getCustomMessengerMessengerLibrary();
            m_cacheSyncMgr.createCppMessenger(libName, messengerClassName);
          } //else

          for (Iterator customCfgValues = m_syncConfigDescriptor.getCustomMessengerMessengerConfigValues();
          customCfgValues.hasNext(); ) {
            customCfgValue = (String) customCfgValues.next();
            m_cacheSyncMgr.setMessengerCfgParms(customCfgValue);
          } //custom for

          // The optimism level is set in the CUSTOM, TIBCO, MQSERIES, WEBLOGICJMS, SONICMQ and
          // WEBSPHEREP2P branches, but not in ORACLEAQ or TCP.
          m_cacheSyncMgr.setOptimismLevel(
              m_syncConfigDescriptor.getOptimismLevel());
        } //if messenger type = custom
        else if (messengerType == MessengerType.ORACLEAQ) {
          m_cacheSyncMgr.createCppMessenger(
              "%pps-sync-oracleaq-%c-v%v1_%v2%v3%e", sonicMessengerName);
          // Each setting value is quoted, so a connection name of conn1 is passed as
          // connName="conn1".
          m_cacheSyncMgr.setMessengerCfgParms("connName=\"" +
              m_syncConfigDescriptor.getOracleAQConnName() +
              "\"");
          m_cacheSyncMgr.setMessengerCfgParms("queue=\"" +
              m_syncConfigDescriptor.getOracleAQQueueName() +
              "\"");
          m_cacheSyncMgr.setMessengerCfgParms("subscriber=\"" +
              m_syncConfigDescriptor.getOracleAQSubscriberName() +
              "\"");
        }
        else if (messengerType == MessengerType.TIBCO) {
          m_cacheSyncMgr.createCppMessenger(
              "%pps-sync-tibrv-%c-v%v1_%v2%v3%e", sonicMessengerName);
          m_cacheSyncMgr.setMessengerCfgParms("subject=\"" +
              m_syncConfigDescriptor.getSyncGroupName() +
              '"');
          m_cacheSyncMgr.setMessengerCfgParms("daemon=\"" +
              m_syncConfigDescriptor.getTibcoDaemon() +
              '"');
          m_cacheSyncMgr.setMessengerCfgParms("network=\"" +
              m_syncConfigDescriptor.getTibcoNetwork() +
              '"');
          m_cacheSyncMgr.setMessengerCfgParms("service=\"" +
              m_syncConfigDescriptor.getTibcoService() +
              '"');

          // The -1 sentinel remains only when no core level was read. This check stops the
          // messenger from being built with its debug setting undecided.
          if (m_coreLogLevel == -1) {
            throw new StartupException("Core logging level was not configured when Tibco messenger configuration attempted to determine if debugging should be enabled.");
          }

          // Only level 2 turns on debug; level 1 or 3 leaves the parameter out.
          if (m_coreLogLevel == 2) { // core log level 2 enables messenger debugging
            m_cacheSyncMgr.setMessengerCfgParms("debug=\"true\"");

          }
          m_cacheSyncMgr.setOptimismLevel(
              m_syncConfigDescriptor.getOptimismLevel());
        } //if messenger type = TIBCO
        else if (messengerType == MessengerType.MQSERIES) {
          m_cacheSyncMgr.createCppMessenger(
              "%pps-sync-mqseries-%c-v%v1_%v2%v3%e", sonicMessengerName);
          m_cacheSyncMgr.setMessengerCfgParms("topic=\"" +
              m_syncConfigDescriptor.getSyncGroupName() +
              '"');
          m_cacheSyncMgr.setMessengerCfgParms("subscriber=\"" +
              m_syncConfigDescriptor.getAMISubscriberName() +
              '"');
          // publisher and table are sent only when configured, while topic, subscriber, policy and
          // retry are always sent.
          if (m_syncConfigDescriptor.getAMIPublisherName() != null) {
            m_cacheSyncMgr.setMessengerCfgParms("publisher=\"" +
                m_syncConfigDescriptor.getAMIPublisherName() +
                '"');
          } //if
          m_cacheSyncMgr.setMessengerCfgParms("policy=\"" +
              m_syncConfigDescriptor.getAMIPolicyName() +
              '"');
          if (m_syncConfigDescriptor.getAMISyncTable() != null) {
            m_cacheSyncMgr.setMessengerCfgParms("table=\"" +
                m_syncConfigDescriptor.getAMISyncTable() +
                '"');
          } //if
          m_cacheSyncMgr.setMessengerCfgParms("retry=\"" +
              m_syncConfigDescriptor.getRetryCount() + '"');
          m_cacheSyncMgr.setOptimismLevel(
              m_syncConfigDescriptor.getOptimismLevel());
        } // else if messenger type = MQSERIES
        else if (messengerType == MessengerType.WEBLOGICJMS) {
          m_cacheSyncMgr.createJavaMessenger(
              "com/melmera/ddc/sync/weblogic/WLSJMSSyncMessenger");
          m_cacheSyncMgr.setMessengerCfgParms("jms-conn-factory=\"" +
              m_syncConfigDescriptor.getJMSConnFactory() + '"');
          m_cacheSyncMgr.setMessengerCfgParms("sync-group-name=\"" +
              m_syncConfigDescriptor.getSyncGroupName() +
              '"');
          m_cacheSyncMgr.setOptimismLevel(
              m_syncConfigDescriptor.getOptimismLevel());

          // The local URL comes from svrDesc, the last selected server. The loop sends local-url
          // for descriptors named like this server and one remote-urls setting per other
          // participating server, so three participating peers produce three separate remote-urls
          // calls.
          String localDiscoveryUrl = svrDesc.getWebLogicJMSSyncURL();

          for (Iterator iter = getConfigDescriptor().getServerDescriptors(); iter.hasNext(); ) {
            ServerDescriptor virtualSvrDesc = (ServerDescriptor) iter.next();
            String configName = virtualSvrDesc.getName();
            if (configName.equalsIgnoreCase(m_serverName)) {
              m_cacheSyncMgr.setMessengerCfgParms("local-url=\"" +
                  localDiscoveryUrl + '"');
            }
            else if (virtualSvrDesc.getCacheSyncParticipation() == 0) {
              m_cacheSyncMgr.setMessengerCfgParms("remote-urls=\"" +
                  virtualSvrDesc.getWebLogicJMSSyncURL() + '"');
            }
          }
        } //if messenger type = WEBLOGIC
        else if (messengerType == MessengerType.SONICMQ) {
          m_cacheSyncMgr.createCppMessenger(
              "%pps-sync-sonicmq-%c-v%v1_%v2%v3%e", sonicMessengerName);

          if (m_syncConfigDescriptor.getSonicBrokerURL() != null) {
            m_cacheSyncMgr.setMessengerCfgParms("sonic-broker-url=\"" +
                m_syncConfigDescriptor.getSonicBrokerURL() +
                '"');
          } //if

          //SonicMQ
          m_cacheSyncMgr.setMessengerCfgParms("connection-username=\"" +
              m_syncConfigDescriptor.getSonicUserName() +
              '"');
          String sonicPassword =
              m_syncConfigDescriptor.getSonicPassword();

          // Decryption runs only for a non-empty password flagged as encrypted, using the SONIC_MQ
          // context. Otherwise the value is passed as read.
          if (sonicPassword != null && !sonicPassword.equals("")) {
            if (m_syncConfigDescriptor.isSonicEncryptedPassword()) {
              sonicPassword =
                  m_passwordHelper.
                  decryptPassword(sonicPassword, PasswordHelper.SONIC_MQ);
            } //if
          } //if
          m_cacheSyncMgr.setMessengerCfgParms(
              "connection-password=\"" + sonicPassword + '"');
          m_cacheSyncMgr.setMessengerCfgParms("sync-group-name=\"" +
              m_syncConfigDescriptor.
              getSyncGroupName() + '"');
          m_cacheSyncMgr.setMessengerCfgParms(
              "retry-count=\"" +
              m_syncConfigDescriptor.getRetryCount() +
              '"');
          m_cacheSyncMgr.setOptimismLevel(
              m_syncConfigDescriptor.getOptimismLevel());

          if (m_coreLogLevel == -1) {
            throw new StartupException("Core logging level was not configured when Sonic MQ messenger configuration attempted to determine if debugging should be enabled.");
          }

          if (m_coreLogLevel == 2) {
            // core log level 2 enables messenger debugging
            m_cacheSyncMgr.setMessengerCfgParms("debug=\"true\"");
          } //if
        } //if messenger type = SONICMQ
        else if (messengerType == MessengerType.WEBSPHEREP2P) {
          m_cacheSyncMgr.createJavaMessenger(
              "com/melmera/ddc/sync/websphere/WASSyncMessenger");
          m_cacheSyncMgr.setMessengerCfgParms("sync-group-name=\"" +
              m_syncConfigDescriptor.getSyncGroupName() +
              '"');
          m_cacheSyncMgr.setMessengerCfgParms(
              "retry-count=\"" +
              m_syncConfigDescriptor.getRetryCount() + '"');
          m_cacheSyncMgr.setOptimismLevel(
              m_syncConfigDescriptor.getOptimismLevel());

          // As in the WEBLOGICJMS branch, svrDesc supplies the local URL. Each value joins the
          // server name and URL with '|', so server srvA with URL u is passed as
          // local-server="srvA|u".
          String localDiscoveryUrl = svrDesc.getWebSphereP2PSyncURL();

          String configName = null;
          for (Iterator iter = getConfigDescriptor().getServerDescriptors(); iter.hasNext(); ) {
            ServerDescriptor virtualSvrDesc = (ServerDescriptor) iter.next();
            configName = virtualSvrDesc.getName();
            if (configName.equalsIgnoreCase(m_serverName)) {
              m_cacheSyncMgr.setMessengerCfgParms("local-server=\"" +
                  configName + '|' +
                  localDiscoveryUrl + '"');
            }
            else if (virtualSvrDesc.getCacheSyncParticipation() == 0) {
              m_cacheSyncMgr.setMessengerCfgParms("remote-server=\"" +
                  virtualSvrDesc.getName() + '|' +
                  virtualSvrDesc.getWebSphereP2PSyncURL() + '"');
            }
          }
        } //if messenger type = WEBSPHERE
        else if (messengerType == MessengerType.TCP) {
          m_cacheSyncMgr.createCppMessenger(
              "%pps-sync-tcpmsngr-%c-v%v1_%v2%v3%e", sonicMessengerName);
          String messengerCfgParms = null;

          // Without auto-discovery the string is "auto-discovery false  endpoints E". With
          // auto-discovery, the three checks pick one form. Multicast M with endpoints E gives
          // "multicast-endpoint M endpoints E", M alone gives "multicast-endpoint M", and E alone
          // gives "endpoints E". With neither, the string stays null and nothing is sent.
          if (!m_syncConfigDescriptor.getTCPMessengerAutoDiscovery()) {
            messengerCfgParms = "auto-discovery false " + " endpoints " +
                m_syncConfigDescriptor.getTCPMessengerEndpoints();
          }
          else {
            if (m_syncConfigDescriptor.getTCPMessengerMulticastEndpoint() != null &&
                m_syncConfigDescriptor.getTCPMessengerEndpoints() == null) {
              messengerCfgParms = "multicast-endpoint " +
                  m_syncConfigDescriptor.getTCPMessengerMulticastEndpoint();
            }
            if (m_syncConfigDescriptor.getTCPMessengerMulticastEndpoint() != null &&
                m_syncConfigDescriptor.getTCPMessengerEndpoints() != null) {
              messengerCfgParms = "multicast-endpoint " +
                  m_syncConfigDescriptor.getTCPMessengerMulticastEndpoint() +
                  " endpoints " +
                  m_syncConfigDescriptor.getTCPMessengerEndpoints();
            }
            if (m_syncConfigDescriptor.getTCPMessengerMulticastEndpoint() == null &&
                m_syncConfigDescriptor.getTCPMessengerEndpoints() != null) {
              messengerCfgParms = "endpoints " +
                  m_syncConfigDescriptor.getTCPMessengerEndpoints();
            }
          } //end else
          if (messengerCfgParms != null && !messengerCfgParms.equals("")) {
            m_cacheSyncMgr.setMessengerCfgParms(messengerCfgParms);
          } //if
        } //end else messenger type = tcp messenger
      } //sync descriptor
    } // end of try
    catch (ContainerException ce) {
      // ContainerException and IOException mark the service FAILED and are wrapped; other
      // exception types pass through unchanged.
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "registerClasses", ce);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " bean registration and Cache Synchronization configuration: " +
          ce);
    } catch (IOException ie) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "registerClasses", ie);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " bean registration and Cache Synchronization configuration: " +
          ie);
    }
  } // registerClasses

  /* ************* PRIVATE METHODS FOLLOW ***************** */
  private final ConfigDescriptor getConfigDescriptor() {
    // Returns whatever parseConfigFile stored, or null until it has run.
    return m_psConfigDesc;
  }

  /**
   * Collects the MDOMgr classes contained in a jar file, optionally extracting the MDO and MDOMgr classes into the
   * given directory, and loads the MDOMgr classes.
   *
   */
  private final void facilitateDeployment(String jarFileName, String dir, Iterator entityDescriptors,
      boolean extract) throws Exception {

    // Scans every jar entry. Files ending in MDOMgr.class are collected as class names and, when
    // extract is set, copied into the matching subdirectory of dir; files ending in MDO.class are
    // only copied. The collected classes are then loaded so that their static initialization runs.
    ZipFile jfile = null;
    ZipEntry entry = null;
    String name, classPathName;
    boolean foundMDO = false;
    Vector mdoMgrNames = null;

    try {
      jfile = new ZipFile(jarFileName);
      for (Enumeration e = jfile.entries(); e.hasMoreElements(); ) {
        entry = (ZipEntry) e.nextElement();
        if (!entry.isDirectory()) {
          name = entry.getName();
          name = name.trim();
          if (name.endsWith("MDOMgr.class")) { // extract all MDOMgrs
            if (extract) {
              // The target keeps the entry's package directory: entry "a/b/FooMDOMgr.class" with
              // dir "/srv" goes to "/srv/a/b" on a system whose separator is '/'. An entry with no
              // '/' makes substring(0, -1) throw, which the catch below turns into a
              // StartupException.
              JarUtil.extractFileFromJar(jarFileName, name, dir + // os specific path
                  File.separator +
                  StringUtil.convertSeparatorToSysSeparator(
                      name.substring(0, name.lastIndexOf("/"))), true); // os specific path
            }
            // Dropping ".class" from the entry path and turning each '/' into a dot gives the
            // class name, here "a.b.FooMDOMgr".
            classPathName =
                StringUtil.convertSeparatorToDotSeparator(
                name.substring(0, name.lastIndexOf(".class")));
            if (mdoMgrNames == null) {
              mdoMgrNames = new Vector();
            }
            mdoMgrNames.add(classPathName);
            foundMDO = true;
          } // if endsWith MDOMgr
          else if (extract && name.endsWith("MDO.class")) {
            JarUtil.extractFileFromJar(jarFileName, name, dir + // os specific path
                File.separator +
                StringUtil.convertSeparatorToSysSeparator(
                    name.substring(0, name.lastIndexOf("/"))), true); // os specific path
          }
        } // if not directory
      } // for
    } // try
    catch (Exception e) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "facilitateDeployment", e);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " initialization: " + e);
    } // try-catch
    finally {
      // The jar is closed in finally so it is released on failure as well. A close error is only
      // logged and does not hide the outcome.
      if (jfile != null) {
        try {
          jfile.close();
        } catch (IOException ioe) {
          LogMgr.error().log(m_cname, "facilitateDeployment", ioe);
        }
      }
    }

    // A jar without manager classes fails startup. This check also guarantees that mdoMgrNames is
    // non-null in the loop below.
    if (!foundMDO) {
      m_serverState = ServiceAdmin.FAILED_STATE;

      String msg = "No MDO classes found in jar file \"" + jarFileName + "\".";
      LogMgr.error().log(m_cname, "facilitateDeployment", msg);
      throw new StartupException("Error encountered during " + PRODUCT_NAME +
          " initialization: " + msg);
    }

    try {
      for (int i = 0; i < mdoMgrNames.size(); i++) {
        // Class.forName loads and initializes each class. Throwable is caught so that linkage and
        // initializer errors also end as a StartupException with FAILED_STATE.
        Class.forName( (String) mdoMgrNames.elementAt(i));
      } // for
    } catch (Throwable te) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "facilitateDeployment", te);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " initialization: " + te);
    } // try-catch
  } // facilitateDeployment

  /**
   * Walks curDir recursively and adds the dotted class name of every file ending in MDOMgr.class,
   * taken relative to parentDir; the +1 skips the separator. With parentDir "/c", the file
   * "/c/a/b/FooMDOMgr.class" yields "a.b.FooMDOMgr". A failure at any depth is wrapped again by
   * each enclosing call.
   */
  private final void getMDOMgrNames(String curDir, String parentDir,
      Vector mdoMgrs) throws Exception {
    File curDirFile = null;
    String name, classPathName;
    String[] fileNames = null;
    try {
      curDirFile = new File(curDir);
      if (curDirFile.isDirectory()) { // recurse if curdir is a directory
        fileNames = curDirFile.list();
        for (int i = 0; i < fileNames.length; i++) {
          getMDOMgrNames(curDir + File.separator + fileNames[i], parentDir,
              mdoMgrs);
        } // for
      } // is directory
      else { // is file
        if (curDirFile.isFile()) {
          name = (curDirFile.getAbsolutePath()).trim();
          if (name.endsWith("MDOMgr.class")) {
            classPathName =
                StringUtil.convertSeparatorToDotSeparator(
                (name.substring(new File(parentDir).getAbsolutePath()
                    .length() + 1,
                    name.lastIndexOf(".class"))));
            mdoMgrs.add(classPathName);
          } // if
        } // if is file
      } // else is file
    } // try
    catch (Exception e) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "getMDOMgrNames", e);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " initialization: " + e);
    } // try-catch
  } // getMDOMgrNames

  private final void facilitateDeployment(String classesLocation,
      Iterator entityDescriptors) throws Exception {
    // Directory counterpart of the jar version. Nothing is extracted, at least one manager class
    // must be found, and each one is loaded by name, so the directory's classes must also be
    // reachable by Class.forName.
    Vector mdoMgrNames = new Vector();

    try {
      getMDOMgrNames(classesLocation, classesLocation, mdoMgrNames);
    } // try
    catch (Exception e) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "facilitateDeployment", e);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " initialization: " + e);
    } // try-catch

    if (mdoMgrNames.isEmpty()) {
      m_serverState = ServiceAdmin.FAILED_STATE;

      String msg = "No MDOMgr classes found in directory \"" + classesLocation + "\".";
      LogMgr.error().log(m_cname, "facilitateDeployment", msg);
      throw new StartupException("Error encountered during " + PRODUCT_NAME +
          " initialization: " + msg);
    }

    try {
      for (int i = 0; i < mdoMgrNames.size(); i++) {
        Class.forName( (String) mdoMgrNames.elementAt(i));
      } // for
    } // try
    catch (Throwable te) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "facilitateDeployment", te);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " initialization: " + te);
    } // try-catch
  } // facilitateDeployment

  /**
   * Sets the general level, points the core log at the server's core path, and records the core
   * level for coreServerStart and the messenger setup. Setting m_coreLogConfigured stops start
   * from replacing this core log with the default one.
   */
  private final void configureLoggingService(ServerDescriptor svrDesc) throws Exception {

    try {
      LogMgr.setGeneralLogLevel(svrDesc.getGeneralLevel());
      LogMgr.configureCoreLog(svrDesc.getCorePath());
      m_coreLogLevel = svrDesc.getCoreLevel();
      m_coreLogConfigured = true;
    } // try
    catch (LogException le) {
      LogMgr.error().log(m_cname, "configureLoggingService", le);
      throw new StartupException("Error in configuring the " +
          PRODUCT_NAME +
          " Log manager" +
          le.getMessage());
    } // try-catch
  } // configureLoggingService

  private final void configureDefaultTxModes(ServerDescriptor svrDesc) throws Exception {
    try {
      int wTiming;
      boolean lockOnRead;

      // get write timing
      switch (svrDesc.getWriteTiming()) {
        // UNDEFINED and ON_COMMIT both give 2, IMMEDIATE gives 1 and NEVER gives 4. Any other
        // value throws, and the Throwable handler below wraps that exception again with its
        // message appended.
        case WriteTiming.UNDEFINED:
          wTiming = 2;
          break;

        case WriteTiming.IMMEDIATE:
          wTiming = 1;
          break;

        case WriteTiming.ON_COMMIT:
          wTiming = 2;
          break;

        case WriteTiming.NEVER:
          wTiming = 4;
          break;

        default:
          throw new StartupException("Invalid write timing value");
      }

      // get lock on read.
      switch (svrDesc.getLockOnRead()) {
        // The descriptor uses 0 for enabled: 0 gives true, -1 and 1 give false, and anything else
        // is rejected.
        case -1:
          lockOnRead = false;
          break;

        case 0:
          lockOnRead = true;
          break;

        case 1:
          lockOnRead = false;
          break;

        default:
          throw new StartupException("Invalid lock on read value");
      }

      // set default transaction modes
      m_coreServer.setDefaultTransWriteTiming(wTiming);
      // The same modes go to the core server, to ConnectionInfo when inside a container, and to
      // system properties. With ON_COMMIT and a lock value of 1, the properties read "2" and
      // "false".
      m_coreServer.setDefaultTransLockUponRead(lockOnRead);
      if (ConnectionFactoryHolder.inContainer()) {
        ConnectionInfo.setDefaultTransactionModes(wTiming, lockOnRead);
      }
      // set default transaction modes as a system property
      System.setProperty("write.timing.default", new Integer(wTiming).toString());
      System.setProperty("lock.on.read.default", new Boolean(lockOnRead).toString());
    } // try
    catch (Throwable th) {
      LogMgr.error().log(m_cname, "configureDefaultTxModes", th);
      throw new StartupException("Error in configuring the " +
          PRODUCT_NAME + " default transaction modes" +
          th.getMessage());
    } // try-catch
  } // configureDefaultTxModes

  private final void configureDefaultLazyFetchMode(ServerDescriptor svrDesc)
      throws Exception {

    try {
      // A lazy fetch value of 0 enables lazy fetching by default; every other value disables it.
      int fetchMode = svrDesc.getLazyFetch();

      // set default lazy fetch mode
      m_coreServer.setDefaultLazyFetchMode((fetchMode == 0) ? true :
          false);
    } // try
    catch (Throwable th) {
      LogMgr.error().log(m_cname, "configureDefaultLazyFetchMode", th);
      throw new StartupException("Error in configuring the " +
          PRODUCT_NAME + " default lazy fetch mode" +
          th.getMessage());
    } // try-catch
  } // configureDefaultLazyFetchMode

  /**
   * Walks the directory like getMDOMgrNames but collects package names instead. With parentDir
   * "/c", "/c/a/b/internal/FooMDOMgr.class" becomes "a/b/internal/FooMDOMgr.class" and then
   * "a.b.internal". Using the package as both key and value removes duplicates, and a manager
   * class directly under parentDir has no '/' and is skipped.
   */
  private final void getMDOMgrPackageNames(String curDir, String parentDir, Hashtable packageNames)
      throws Exception {
    File curDirFile = null;
    String name, packageName;
    String[] fileNames = null;
    try {
      curDirFile = new File(curDir);
      if (curDirFile.isDirectory()) { // recurse if curdir is a directory
        fileNames = curDirFile.list();
        for (int i = 0; i < fileNames.length; i++) {
          getMDOMgrPackageNames(curDir + File.separator + fileNames[i],
              parentDir, packageNames);
        } // for
      } // is directory
      else { // is file
        if (curDirFile.isFile()) {
          name = (curDirFile.getAbsolutePath()).trim();
          if (name.endsWith("MDOMgr.class")) {
            packageName = name.substring(parentDir.length() +
                1, name.length());
            packageName =
                StringUtil.convertSeparatorToJarSeparator(packageName);
            int index = packageName.lastIndexOf('/');
            if (index > 0) {
              packageName = packageName.substring(0, index).replace('/', '.');
              packageNames.put(packageName, packageName);
            } // if
          } // if
        } // if is file
      } // else is file
    } // try
    catch (Exception e) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "getMDOMgrPackageNames", e);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " initialization: " + e);
    } // try-catch
  }

  /**
   * Registers the metadata of every ".internal" package found in the jar file, or in the descriptor's class
   * directory when no jar file is given, and applies the class level configuration.
   *
   * @param jarFileName --  the name of the jar file, or null to scan the descriptor location
   */
  @SuppressWarnings("unchecked")
  private final void registerMetaData(JarFileDescriptor jfDesc,
      String jarFileName,
      boolean initConverter)
      throws Exception {
    // Package names come from the jar, or from a scan of the descriptor's directory when
    // jarFileName is null, and only those ending in ".internal" are used. Each such package must
    // supply an MDOMgr class whose static getInstance returns a MetadataManager. Its metadata is
    // registered, every class of its project gets the jar-level pool, clearing policy, algorithm,
    // sync and sparse update settings, and entity descriptors then override them.
    String projName = null;
    Class pdoConverterClass = null;
    Method pdoConverterMethod = null;
    Class mdoMgrClass = null;
    Method mdoMgrMethod = null;
    NativeDBConnSpec dbConnDesc = null;
    MetadataManager mdl = null;
    Enumeration e = null;
    m_repository = NativeRepository.getInstance();
    NativeClassDesc[] classDescs = null;
    String dbConn = jfDesc.getConnectionPoolLink();
    // Null when the jar's pool link names no configured pool; that null is then set as the spec
    // for every class.
    dbConnDesc = (NativeDBConnSpec) m_dbConnections.get(dbConn);
    int cacheClearing = jfDesc.getCacheClearing();
    int entityCacheSync = jfDesc.getCacheSync();
    int sparseLoad = jfDesc.getSparseUpdate();
    String cacheClearingAlgorithm = jfDesc.getCacheClearingAlgorithmLink();
    // Null when this jar is not linked by the matching server, which is always the case when
    // m_svrConfigs is empty.
    ServerDescriptor thisSvrDesc = (ServerDescriptor) m_svrConfigs.get(jfDesc.
        getName());

    if (jarFileName == null) { // registers classes on a mdo dir path
      Hashtable newPackageNames = new Hashtable();
      String location = jfDesc.getLocation();
      getMDOMgrPackageNames(location, location, newPackageNames);
      e = newPackageNames.elements();
    }
    else {
      e = JarUtil.getPackageNames(jarFileName);
    }

    while (e.hasMoreElements()) {
      // register for every pdo and register associated metadata
      try {
        projName = ( (String) e.nextElement());
        if (!projName.endsWith(".internal")) {
          continue;
        }

        // With initConverter set, the package's PDOConverter.getInstance is called for its side
        // effect. A package lacking that class is skipped through the ClassNotFoundException
        // handler below.
        if (initConverter) {
          pdoConverterClass =
              Class.forName(projName + ".PDOConverter");
          pdoConverterMethod =
              pdoConverterClass.getMethod("getInstance", null);
          pdoConverterMethod.invoke(null, null);
        }

        mdoMgrClass =
            Class.forName(projName + ".MDOMgr");
        mdoMgrMethod =
            mdoMgrClass.getMethod("getInstance", null);
        mdl =
            (MetadataManager)
            mdoMgrMethod.invoke(null, null);
        mdl.registerAllMetadata();

        // Classes are taken from the repository project named by the manager, after
        // registerAllMetadata has put them there.
        classDescs = m_repository.findProject(mdl.getProjectName()).getAllClasses();

        for (int i = 0; i < classDescs.length; i++) {
          // Guard against classname with embedded spaces
          String nativeClassFullname = classDescs[i].getName();
          String cName = nativeClassFullname.trim();

          registerClassWithConnPool(cName, dbConn.trim());

          // The spec is set under the untrimmed class name, while the pool registration above uses
          // the trimmed one.
          m_nativeDBClassMgr.setNativeDBConnSpec(classDescs[i].getName(),
              dbConnDesc);

          // The jar-level clearing value becomes each class's default; enableCacheClearing later
          // replaces it per entity.
          m_cacheMgr.setDefaultClearingPolicy(classDescs[i].getName(), cacheClearing);

          // register the current class and set custom cache clearing algorithm, or
          // use algorithm from the first level descriptor
          registerClassWithCacheClearingAlgorithm(projName, cName, cacheClearingAlgorithm,
              jfDesc.getEntityDescriptor(cName));

          // Sync and sparse settings apply only when this jar belongs to the matching server. A
          // sync value of 1 or -1 switches class sync off, and any other value, such as 0,
          // switches it on. A sparse value of 0 switches sparse update on, and any other value
          // switches it off.
          if (thisSvrDesc != null) {
            if (thisSvrDesc.getCacheSyncParticipation() == 0) {
              if (entityCacheSync != 1 && entityCacheSync != -1) {
                m_cacheSyncMgr.setClassSync(classDescs[i].getName(), // qualified name
                    true);
              }
              else {
                m_cacheSyncMgr.setClassSync(classDescs[i].getName(), // qualified name
                    false);
              }
            }

            if (sparseLoad == 0) {
              m_nativeDBClassMgr.setNativeSparseUpdate(classDescs[i].getName(), true);
            }
            else {
              m_nativeDBClassMgr.setNativeSparseUpdate(classDescs[i].getName(), false);
            }
          }
        } // for each class in this namespace

        // apply the entity level settings
        setEntityConnectionPool(jfDesc.getEntityDescriptors());
        // The entity helpers run after the class loop so that entity values override jar-level
        // ones. Each helper drains the iterator it receives, which is why getEntityDescriptors is
        // called once per helper. They run again for every ".internal" package in the jar.
        enableCacheClearing(jfDesc.getEntityDescriptors());
        thisSvrDesc = (ServerDescriptor) m_svrConfigs.get(jfDesc.getName());
        if (thisSvrDesc != null && thisSvrDesc.getCacheSyncParticipation() == 0) {
          enableCacheSynchronization(jfDesc.getEntityDescriptors());
        }
        enableSparseUpdate(jfDesc.getEntityDescriptors());
        configureStoredProcedures(jfDesc.getEntityDescriptors());
        configureCustomCacheIndexes(jfDesc.getEntityDescriptors());
      }
      catch (ClassNotFoundException mdoException) {
        // a package without the expected generated classes is skipped
      }
      catch (IllegalAccessException iae) {
        m_serverState = ServiceAdmin.FAILED_STATE;
        LogMgr.error().log(m_cname, "registerMetaData", iae);
        throw new StartupException("Error encountered during " + PRODUCT_NAME +
                                   " MetaData registration: " + iae);
      }
      catch (InvocationTargetException ite) {
        m_serverState = ServiceAdmin.FAILED_STATE;
        LogMgr.error().log(m_cname, "registerMetaData", ite);
        throw new StartupException("Error encountered during " + PRODUCT_NAME +
                                   " MetaData registration: " + ite);
      }
      catch (ContainerException ce) {
        m_serverState = ServiceAdmin.FAILED_STATE;
        LogMgr.error().log(m_cname, "registerMetaData", ce);
        throw new StartupException("Error encountered during " +
            PRODUCT_NAME +
            " MetaData registration: " + ce);
      }
      catch (NoSuchMethodException me) {
        m_serverState = ServiceAdmin.FAILED_STATE;
        LogMgr.error().log(m_cname, "registerMetaData", me);
        throw new StartupException("Error encountered during " +
            PRODUCT_NAME +
            " MetaData registration: " + me);
      }
      catch (IOException ie) {
        // I/O errors on one package are logged, and the remaining packages are still processed.
        LogMgr.error().log(m_cname, "registerMetaData", ie);
      }
    } // for each package
  } // registerMetaData

  /**
   * Entities with a non-empty pool link get that pool's spec and a registration under the trimmed
   * link name. An entity without a link keeps the jar-level pool set in registerMetaData.
   */
  private final void setEntityConnectionPool(Iterator entityDescs)
      throws StartupException {

    EntityDescriptor entityDesc = null;
    String name = null;
    String dbConnDescLink = null;
    NativeDBConnSpec dbConnDesc = null;

    try {
      while (entityDescs.hasNext()) {
        entityDesc = (EntityDescriptor) entityDescs.next();
        dbConnDescLink = entityDesc.getConnectionPoolLink();
        name = entityDesc.getName();
        if (dbConnDescLink != null && !dbConnDescLink.equals("")) {
          dbConnDesc = (NativeDBConnSpec)
              m_dbConnections.get(dbConnDescLink);
          m_nativeDBClassMgr.setNativeDBConnSpec(name, dbConnDesc);
          registerClassWithConnPool(name.trim(), dbConnDescLink.trim());
        } // if
      } //while
    } // try
    catch (ContainerException ce) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "setEntityConnectionPool", ce);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " Connection Pool Configuration: " +
          ce);
    } // try-catch
  } // setEntityConnectionPool

  /**
   * Unlike the sync and sparse helpers, this applies every entity's clearing value without a
   * filter, replacing the jar-level default set per class in registerMetaData.
   */
  private final void enableCacheClearing(Iterator entityDescs)
      throws StartupException {

    EntityDescriptor entityDesc = null;
    String name = "";
    int enable = ClearingPolicy.PROHIBIT;

    try {
      while (entityDescs.hasNext()) {
        entityDesc = (EntityDescriptor) entityDescs.next();
        name = entityDesc.getName();
        enable = entityDesc.getCacheClearing();
        m_cacheMgr.setDefaultClearingPolicy(name, enable);
      } // while
    } // try
    catch (ContainerException ce) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "enableCacheClearing", ce);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " Cache " +
          "Clearing Configuration: " + ce);
    } // try-catch
  } // enableCacheClearing

  private final void enableCacheSynchronization(Iterator entityDescs)
      throws StartupException {

    String name = "";
    EntityDescriptor entityDesc = null;

    for (; entityDescs.hasNext(); ) {
      entityDesc = (EntityDescriptor) entityDescs.next();
      name = entityDesc.getName();

      try {
        // 0 switches sync on and 1 switches it off; any other value leaves the class-level setting
        // from registerMetaData.
        switch (entityDesc.getCacheSync()) {
          case 0:
            m_cacheSyncMgr.setClassSync(name, true);
            break;

          case 1:
            m_cacheSyncMgr.setClassSync(name, false);
            break;

          default:
            break;
        } // switch
      } // try

      catch (ContainerException ce) {
        m_serverState = ServiceAdmin.FAILED_STATE;
        LogMgr.error().log(m_cname, "enableCacheSynchronization", ce);
        throw new StartupException("Error encountered during " +
            PRODUCT_NAME +
            " Cache Synchronization Configuration: " + ce);
      } // try-catch
    } // for
  } // enableCacheSynchronization

  private final void configureDefaultCacheIndexes(String pdoName) throws StartupException {
    try {
      m_cacheMgr.defineDefaultCacheIndex(pdoName);
    }
    catch (ContainerException ce) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " Default Cache Index Configuration for " +
          pdoName + ": " +
          ce);
    }
  }

  /**
   * For each cache index of each entity, copies up to getNumAttributes names from the attribute
   * iterator; if the iterator yields fewer, the remaining slots stay null. An index with zero
   * attributes is skipped. Any exception marks the service FAILED and is wrapped with its message
   * only.
   */
  private final void configureCustomCacheIndexes(Iterator entityDescs) throws StartupException {
    int numAttributes = 0;
    Iterator cacheIndexes = null;
    EntityDescriptor entityDesc = null;
    CacheIndexDescriptor cacheIndexDescriptor = null;

    for (; entityDescs.hasNext(); ) {
      entityDesc = (EntityDescriptor) entityDescs.next();
      cacheIndexes = entityDesc.getCacheIndexes();

      try {
        while (cacheIndexes.hasNext()) {

          cacheIndexDescriptor = (CacheIndexDescriptor) cacheIndexes.next();
          Iterator itAtts = cacheIndexDescriptor.getAttributes();
          numAttributes = cacheIndexDescriptor.getNumAttributes();
          String[] names = new String[numAttributes];
          int i = 0;
          while (i < numAttributes && itAtts.hasNext()) {
            names[i++] = (String) itAtts.next();
          }

          if (numAttributes > 0) {
            m_cacheMgr.defineCustomCacheIndex(entityDesc.getName(), names);
          }
        } // while

      } // try
      catch (Exception e) {
        m_serverState = ServiceAdmin.FAILED_STATE;
        throw new StartupException("Error encountered during " +
            PRODUCT_NAME +
            " Custom Cache Index Configuration: " + e.getMessage());
      } // try-catch
    } // for
  } // configureCustomCacheIndexes

  private final void enableSparseUpdate(Iterator entityDescs)
      throws StartupException {
    String name = "";
    EntityDescriptor entityDesc = null;
    for (; entityDescs.hasNext(); ) {
      entityDesc = (EntityDescriptor) entityDescs.next();
      name = entityDesc.getName();

      try {
        // Same convention as cache sync: 0 means on, 1 means off, and other values keep the
        // jar-level setting.
        switch (entityDesc.getSparseUpdate()) {
          case 0:
            m_nativeDBClassMgr.setNativeSparseUpdate(name, true);
            break;

          case 1:
            m_nativeDBClassMgr.setNativeSparseUpdate(name, false);
            break;

          default:
            break;
        } // switch
      } // try

      catch (ContainerException ce) {
        m_serverState = ServiceAdmin.FAILED_STATE;
        LogMgr.error().log(m_cname, "enableSparseUpdate", ce);
        throw new StartupException("Error encountered during " +
            PRODUCT_NAME +
            " Sparse Update Configuration: " +
            ce.getMessage());
      } // try-catch
    } // for
  } // enableSparseUpdate

  private final void coreServerStart() throws Exception {
    try {
      // The core level is applied just before starting, so a level configured by
      // configureLoggingService takes effect here. RUNNING_STATE is set only after start returns,
      // and a failure is wrapped but leaves the state unchanged.
      LogMgr.setCoreLogLevel(m_coreLogLevel);
      m_coreServer.start();
      m_serverState = ServiceAdmin.RUNNING_STATE;
    } // try
    catch (LogException le) {
      LogMgr.error().log(m_cname, "coreServerStart", le);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " service startup: " +
          le);
    } // try-catch
    catch (ContainerException ce) {
      LogMgr.error().log(m_cname, "coreServerStart", ce);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " service startup: " +
          ce);
    } // try-catch
  } // coreServerStart

  private final void coreServerStop() throws Exception {
    try {
      // Only a running server is stopped, so in any other state this method does nothing. Core
      // logging drops to level 0 after the stop, and the state becomes SHUTDOWN_STATE; failures
      // mark the service FAILED.
      if (m_serverState == ServiceAdmin.RUNNING_STATE) {
        m_coreServer.stop();
        LogMgr.setCoreLogLevel(0);
        m_serverState = ServiceAdmin.SHUTDOWN_STATE;
      }
    } // try
    catch (ContainerException ce) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "coreServerStop", ce);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " service shutdown: " +
          ce);
    } // try-catch
    catch (LogException le) {
      m_serverState = ServiceAdmin.FAILED_STATE;
      LogMgr.error().log(m_cname, "coreServerStop", le);
      throw new StartupException("Error encountered during " +
          PRODUCT_NAME +
          " service shutdown: " +
          le);
    } // try-catch
  } // coreServerStop

  private final void applicationServiceMgrStart()
      throws Exception {
    // Extracted jars are removed only after the services have started, because registerClasses
    // queued them while services still had to be loaded from them.
    ApplicationServiceMgr.getInstance().start();
    LogMgr.trace().log(ApplicationServiceMgr.class.getName(), "start",
        "Application Service(s) started successfully... ");

    if (m_deferredJarCleanup != null) {
      Iterator itr = m_deferredJarCleanup.iterator();
      while (itr.hasNext()) {
        String jar = (String) itr.next();
        CleanUpUtil.clean(jar);
      }
    }
  } // applicationServiceMgrStart

  private final void applicationServiceMgrShutdown()
      throws Exception {
    ApplicationServiceMgr.getInstance().shutdown();
    LogMgr.trace().log(ApplicationServiceMgr.class.getName(), "shutdown",
        "Application Service(s) shutdowned successfully... ");
  } // applicationServiceMgrShutdown

  /**
   * Returns base service state
   */
  public int getState() throws Exception {
    // Accepts values 0 through 3; anything outside that range throws.
    if (m_serverState < 0 ||
        m_serverState > 3) {
      throw new Exception(PRODUCT_NAME + " service in unknown state");
    }
    return m_serverState;
  } // getState

  /**
   * Fetches the DB class manager from ServiceAdmin on first use and keeps it in a static field.
   * configureStoredProcedures reads that field directly, so it relies on this method having run
   * earlier in registerMetaData.
   */
  private final void registerClassWithConnPool(String cName, String dbConn) {
    // Load dbClassMgr if we haven't already.
    if (m_dbClassMgr == null) {
      m_dbClassMgr = m_serviceAdmin.getDBClassMgr();
    }

    m_dbClassMgr.registerClassWithConnPool(cName, dbConn);
  } // registerClassWithConnPool

  private final void registerClassWithCacheClearingAlgorithm(String mdoPackageName,
      String cName, String algorithm, EntityDescriptor entDesc)
      throws Exception {
    String name = algorithm;
    String factoryClassName = null;
    PDOFactory pdoFactory = null;
    Class cacheClearingAlgorithmClass = null;
    Class cacheClearingAlgorithmArgs[] = {
        CacheClearingAlgorithm.class};

    Method cacheClearingAlgorithmMethod = null;
    Method onAccessEnabledMethod = null;
    CacheClearingAlgorithm currentAlgorithm = null;
    Object cacheClearingAlgorithmArgList[] = null;
    boolean onAccessNotification = false;

    // An entity's own algorithm link takes precedence over the jar-level link; when neither is
    // set, the class gets no algorithm.
    if (entDesc != null && // this one takes precedence when it exists and is not null
        entDesc.getCacheClearingAlgorithmLink() != null) {
      name = entDesc.getCacheClearingAlgorithmLink();
    }

    if (name == null) {
      return;
    }
    else {
      try {
        // strip the ".internal" suffix to get the package of the generated home classes
        int internalIndex = mdoPackageName.lastIndexOf(".internal");
        String packageClassName = mdoPackageName.substring(0, internalIndex);

        factoryClassName = packageClassName + '.' + cName + "Home";
        Class factoryClass = Class.forName(factoryClassName);
        Method factoryMethod = factoryClass.getMethod("getInstance", null);
        pdoFactory = (PDOFactory) factoryMethod.invoke(null, null);

        cacheClearingAlgorithmClass =
            Class.forName(packageClassName + '.' + cName + "HomeImpl");

        cacheClearingAlgorithmMethod = cacheClearingAlgorithmClass.
            getMethod("setCacheClearingAlgorithm", cacheClearingAlgorithmArgs);
        onAccessEnabledMethod = cacheClearingAlgorithmClass.
            getMethod("setOnAccessEnabled", boolean.class);
        // The algorithm is looked up by its link name among the instances built by
        // configureCacheClearingAlgorithm, and the on-access flag comes from the descriptor of the
        // same name.
        currentAlgorithm = (CacheClearingAlgorithm) m_cacheClearingAlgorithms.get(name);

        // set the cache clearing algorithm for this specific class
        cacheClearingAlgorithmArgList = new Object[1];
        cacheClearingAlgorithmArgList[0] = currentAlgorithm;
        cacheClearingAlgorithmMethod.invoke(pdoFactory, cacheClearingAlgorithmArgList);

        // set up onAccess from configuration
        onAccessNotification =
            getConfigDescriptor().getCacheClearingAlgorithmDescriptor(name).getOnAccessNotification();
        cacheClearingAlgorithmArgList = new Object[1];
        cacheClearingAlgorithmArgList[0] = new Boolean(onAccessNotification);
        onAccessEnabledMethod.invoke(pdoFactory, cacheClearingAlgorithmArgList);
      } // try
      catch (NoSuchMethodException ne) {
        // the home does not support cache clearing algorithms
      } // try-catch
      catch (ClassNotFoundException cnfe) {
        LogMgr.error().log(m_cname, "configureCacheClearingAlgorithm", cnfe);
        throw new StartupException(
            "Error registering class with  custom cache clearing algorithm class. " +
            cName + "HomeImpl not found: " + cnfe.toString());
      } // try-catch
    } // else
  } // registerClassWithCacheClearingAlgorithm

  private final void configureCache(ServerDescriptor svrDesc)
      throws ContainerException {
    CacheDescriptor cDesc = svrDesc.getCacheDescriptor();
    if (m_cacheMgr != null && cDesc != null) {
      m_cacheMgr.setNumWorkingSharedInstances(cDesc.getSharedCacheCapacity());
      m_cacheMgr.setNumWorkingTransactionInstances(cDesc.
          getTransactionalCacheCapacity());
    } // if
  } // configureCache

  /**
   * Each stored procedure's operation type string is converted to an int and registered for the
   * entity with both the native class manager and the DB class manager. A conversion error becomes
   * a ContainerException, which registerMetaData wraps as a StartupException.
   */
  private final void configureStoredProcedures(Iterator entityDescs)
      throws ContainerException {
    EntityDescriptor entityDesc = null;
    Iterator storedProcs = null;
    StoredProcedureDescriptor storedProcDesc = null;
    String entityName = null;
    String storedProcName = null;
    String procType = null;
    int procTypeInt = -1;

    for (; entityDescs.hasNext(); ) {
      entityDesc = (EntityDescriptor) entityDescs.next();
      storedProcs = entityDesc.getStoredProcedures();
      entityName = entityDesc.getName();

      for (; storedProcs.hasNext(); ) {
        storedProcDesc = (StoredProcedureDescriptor) storedProcs.next();
        storedProcName = storedProcDesc.getName();
        procType = storedProcDesc.getOperationType();

        try {
          procTypeInt = storedProcDesc.getOperationTypeInt(procType);
        }
        catch (ConfigParsingException e) {
          throw new ContainerException(e.getMessage());
        } //caught

        m_nativeDBClassMgr.setStoredProcedureSpecs(entityName, procTypeInt, storedProcName);
        m_dbClassMgr.setStoredProcedureSpec(entityName, procTypeInt, storedProcName);
      } // inner for
    } // outer for
  } // configureStoredProcedures

  private DDCServiceMgr() throws Exception {
    // Each initialize creates a new instance here, which resets the shared state to INITIAL_STATE
    // so that start is allowed again.
    m_serverState = ServiceAdmin.INITIAL_STATE;
  }
}
