/*
 * Collects the settings that Bridge.createBridgeIO reads when it launches the executable: the
 * path, the request and connection limits, the thread count, the log directory and the debug port.
 * The path is resolved when it is set, so a null path is replaced at once by an OS-dependent
 * default and the getter never returns null. The setters check ranges only through assert
 * statements, so the checks run only when assertions are enabled.
 */
package com.adobe.versioncue.bridge.param;

import java.io.File;

/**
 * A bean holding configuration settings to be used as input
 * to the Bridge when being started via the
 * com.adobe.versioncue.bridge.Bridge.createBridgeIO(BridgeIOConfig) method.
 * By default, if the executable path is not specified the
 * default path depending on the OS is used.
 */
public final class BridgeIOConfig {

  /**
   * These defaults go to the service builder unchanged: 0 requests, 2 connections and 1 thread,
   * where the thread count is passed as connections per process.
   */
  private int           maxRequests =       0;
  private int           maxConnections =    2;
  private int           threads =           1;
  private String        bridgeExecutable;
  /**
   * Stays null unless set, and while it is null Bridge does not call logDir on the builder.
   */
  private File          logDir;
  private int           debugPort =         0;

  public BridgeIOConfig() {
    setExecutablePath( null ); // run the default configuration.
  }

  public BridgeIOConfig( String exec ) {
    setExecutablePath( exec );
  }

  public void setMaxRequests( int maxRequests ) {
    // Without -ea this check is skipped, and any value, including a negative one, is stored.
    assert maxRequests >= 0 : "maxRequests >= 0";
    this.maxRequests = maxRequests;
  }

  public int getMaxRequests() {
    return maxRequests;
  }

  public void setMaxConnections( int maxConnections ) {
    assert maxConnections > 0 : "maxConnections > 0";
    this.maxConnections = maxConnections;
  }

  public int getMaxConnections() {
    return maxConnections;
  }

  public void setThreadCount( int threads ) {
    assert threads >= 1 : "threads >= 1";
    this.threads = threads;
  }

  public int getThreadCount() {
    return threads;
  }

  public void setExecutablePath( String bridgeExe ) {
    // The substitution happens here rather than in the getter, so a later null call also resets
    // the path to the default.
    if ( bridgeExe == null )
      bridgeExe = getDefaultExePath();
    bridgeExecutable = bridgeExe;
  }

  public String getExecutablePath() {
    return bridgeExecutable;
  }

  public void setLogDirectory( File logDir ) {
    this.logDir = logDir;
  }

  public File getLogDirectory() {
    return logDir;
  }

  public void setDebugPort( int port ) {
    assert port >= 0 && port < 65536 : "port >= 0 && port < 65536";
    debugPort = port;
  }

  public int getDebugPort() {
    return debugPort;
  }
  
  private String getDefaultExePath() {

    // Any OS name that does not start with "mac os x" falls through to the Windows path.
    return isMacOSX() ?
      getMacOSXExecutable() :
      getWin32Executable();
  }

  private String getWin32Executable() {
    // If CommonProgramFiles is unset, getenv returns null and the File constructor throws
    // NullPointerException.
    File common = new File( System.getenv( "CommonProgramFiles" ) );
    File exec = new File( common, "Adobe\\Adobe Asset Services CS3\\AssetServicesCS3.exe" );
    return exec.getAbsolutePath();
  }

  private String getMacOSXExecutable() {
    return "/Library/Application Support/Adobe/Adobe Asset Services CS3/AssetServicesCS3.app/Contents/MacOS/AssetServicesCS3";
  }

  private boolean isMacOSX() {
    // Lower-casing lets a reported name such as "Mac OS X" match the lower-case prefix.
    String lcOSName = System.getProperty("os.name").toLowerCase();
    return lcOSName.startsWith( "mac os x" );
  }

}
