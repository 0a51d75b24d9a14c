package com.adobe.versioncue.bridge.param;

import java.io.File;

/**
 * Configuration options for the BridgeIO service. Once constructed, the setter
 * methods provided allow for modification and setting of the various options
 * prior to service creation.
 */
public final class BridgeIOConfig
{
  /**
   * Defaults are maxRequests 0, two connections, one thread and debug port 0. The setters check
   * ranges only with assert, so with assertions disabled an out-of-range value is stored as given.
   */
  private int maxRequests = 0;
  private int maxConnections = 2;
  private int threads = 1;
  private int debugPort = 0;
  private String bridgeExecutable;
  private File logDir;

  /**
   * Create a default configuration for the BridgeIO service.
   */
  public BridgeIOConfig()
  {
    // The platform default is resolved at once, so getExecutablePath does not return null on any
    // instance.
    setExecutablePath(null);
  }

  /**
   * Create an initial configuration for the thumbnailing service using the
   * path to an executable.
   *
   * @param exec
   *          the path to the thumbnail executable, or null for the default.
   */
  public BridgeIOConfig(String exec)
  {
    setExecutablePath(exec);
  }

  /**
   * Set the maximum number of requests that a connection will receive before
   * it is recycled.
   *
   * @param maxRequests
   *          the request inflow limit
   */
  public void setMaxRequests(int maxRequests)
  {
    assert maxRequests >= 0 : "maxRequests >= 0";
    this.maxRequests = maxRequests;
  }

  /**
   * Access the maximum number of requests a connection can receive.
   *
   * @return the request inflow limit
   */
  public int getMaxRequests()
  {
    return maxRequests;
  }

  /**
   * Set the maximum number of connections to the native service.
   *
   * @param maxConnections
   *          the maximum number of connections to the native service.
   */
  public void setMaxConnections(int maxConnections)
  {
    assert maxConnections > 0 : "maxConnections > 0";
    this.maxConnections = maxConnections;
  }

  /**
   * Access the maximum number of connections to the native service.
   *
   * @return the upper limit of connections open to the server.
   */
  public int getMaxConnections()
  {
    return maxConnections;
  }

  /**
   * Set the number of threads used to multiplex requests and responses between
   * all of the connections.
   *
   * @param threads
   *          number of threads for multiplexing messages
   */
  public void setThreadCount(int threads)
  {
    assert threads >= 1 : "threads >= 1";
    this.threads = threads;
  }

  /**
   * @return the number of threads multiplexing messages
   */
  public int getThreadCount()
  {
    return threads;
  }

  /**
   * @param bridgeExe
   *          the bridgeExe to set, or null for the default path
   */
  public void setExecutablePath(String bridgeExe)
  {
    // Null selects the platform default, which is always a non-null string.
    if (bridgeExe == null)
      bridgeExe = getDefaultExePath();
    this.bridgeExecutable = bridgeExe;
  }

  /**
   * @return the executable path
   */
  public String getExecutablePath()
  {
    return bridgeExecutable;
  }

  /**
   * @param logDir
   *          the log dir to set
   */
  public void setLogDirectory(File logDir)
  {
    this.logDir = logDir;
  }

  /**
   * @return the log dir
   */
  public File getLogDirectory()
  {
    return logDir;
  }

  /**
   * @param port
   *          debug port for native service connection for debugging
   */
  public void setDebugPort(int port)
  {
    // Bounds are the TCP port range, 0 to 65535 inclusive.
    assert port >= 0 && port < 65536 : "port >= 0 && port < 65536";
    this.debugPort = port;
  }

  /**
   * @return debug port for native service connection
   * @see #setDebugPort(int)
   */
  public int getDebugPort()
  {
    return debugPort;
  }

  private String getDefaultExePath()
  {
    // Any OS name not starting with "mac os x", Linux included, gets the Windows path.
    return isMacOSX() ? getMacOSXExecutable() : getWin32Executable();
  }

  private String getWin32Executable()
  {
    File common = new File(getWin32CommonFiles());
    File exec = new File(common, "Adobe\\Adobe Asset Services CS4\\AssetServicesCS4.exe");
    return exec.getAbsolutePath();
  }

  private String getWin32CommonFiles()
  {
    // On 64-bit Windows this names the 32-bit Common Files folder. 32-bit Windows does not define
    // it, so CommonProgramFiles is used there.
    String commonX86 = System.getenv("CommonProgramFiles(x86)");
    return commonX86 != null ? commonX86 : System.getenv("CommonProgramFiles");
  }

  private String getMacOSXExecutable()
  {
    return "/Library/Application Support/Adobe/Adobe Asset Services CS4/AssetServicesCS4.app/Contents/MacOS/AssetServices_Launcher";
  }

  private boolean isMacOSX()
  {
    // os.name is lowercased first so the prefix check ignores case.
    String lcOSName = System.getProperty("os.name").toLowerCase();
    return lcOSName.startsWith("mac os x");
  }
}
