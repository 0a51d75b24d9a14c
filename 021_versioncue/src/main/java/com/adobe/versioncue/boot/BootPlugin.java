package com.adobe.versioncue.boot;

import com.adobe.versioncue.boot.messages.Messages;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class that controls the life cycle, finds, and configures all 
 * the other components of the Version Cue Server.
 */
public class BootPlugin extends Plugin
{
  /**
   * The ID of this plug-in (same as the highest level package name to use for 
   * this plug-in).
   */
  public final static String ID = "com.adobe.versioncue.boot"; //$NON-NLS-1$

  /**
   * The ID of the publish extension point.
   */
  public final static String EXTENSION_POINT_PUBLISH = "com.adobe.versioncue.boot.publish"; //$NON-NLS-1$

  /**
   * The ID of the startup extension point.
   */
  public final static String EXTENSION_POINT_STARTUP = "com.adobe.versioncue.boot.startup"; //$NON-NLS-1$

  /** The shared instance */
  private static BootPlugin instance;

  /**
   * Provides access to the singleton instance of this class.
   * 
   * @return the shared instance
   */
  public static BootPlugin getInstance()
  {
    // Null until the framework constructs this plug-in, because only the constructor sets it.
    return instance;
  }

  /** Creates the boot plug-in. */
  public BootPlugin()
  {
    // Each construction replaces the shared instance, so the most recently created plug-in is the
    // one returned.
    instance = this;
  }

  /**
   * Starts the plug-in and logs the startup.
   * 
   * @param context the bundle context for this plug-in
   * @exception Exception if this plug-in did not start properly
   */
  @Override
  public void start(BundleContext context) throws Exception
  {
    // The superclass start runs first, so the startup line is logged only after the plug-in is
    // started.
    super.start(context);
    
    BootLog log = BootLog.getInstance();
    log.always("### " + Messages.getString("Workspace.29")); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Stops the plug-in.
   * 
   * @param context the bundle context for this plug-in
   * @exception Exception if this plug-in did not stop properly
   */
  @Override
  public void stop(BundleContext context) throws Exception
  {
    // The stop line is logged before the superclass stop, while the plug-in is still active.
    BootLog log = BootLog.getInstance();
    log.always("### " + Messages.getString("Workspace.34")); //$NON-NLS-1$ //$NON-NLS-2$
    
    super.stop(context);
  }
}
