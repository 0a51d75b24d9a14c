package com.adobe.versioncue.internal.boot.component;

import com.adobe.versioncue.boot.BootLog;
import com.adobe.versioncue.service.Service;

/** A generic type for platform specific methods. */
public final class Platform
{
  /** The shutdown hook to call. Set by setShutdownHook(). */
  private static Runnable shutdownHook;

  /** Whether the server is shutting down or not. */
  private static volatile boolean shuttingDown;

  /**
   * Set the shutdown hook to use.
   * 
   * @param newShutdownHook the shutdown hook
   */
  public static void setShutdownHook(Runnable newShutdownHook)
  {
    // Must be set before shutdown() is called, since shutdown() runs the hook without checking it.
    shutdownHook = newShutdownHook;
  }

  /** Call this method to shutdown the Version Cue Server. */
  public static void shutdown()
  {
    // The flag is set before the hook runs, so code triggered by the hook already sees
    // isShuttingDown() as true.
    shuttingDown = true;
    shutdownHook.run();
  }

  /**
   * Returns whether the server is shutting down or not.
   * 
   * @return <code>true</code> if the server is shutting down, and 
   * <code>false</code> otherwise.
   */
  public static boolean isShuttingDown()
  {
    return shuttingDown;
  }

  /** Restarts the server. */
  public static void restart()
  {
    // Outside a service this does not restart anything. It logs a message and shuts the server
    // down.
    if (Service.runningAsService())
    {
      Service.restart();
    }
    else
    {
      String msg = "Version Cue Server is not running as a service and can't be restarted automatically. " //$NON-NLS-1$
          + "Please restart the server manually."; //$NON-NLS-1$
      BootLog.getInstance().always(msg);
      shutdown();
    }
  }

  /** This utility class cannot be instantiated. */
  private Platform()
  {
    // This method cannot be called by anyone
  }
}
