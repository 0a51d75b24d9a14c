/*
 * Starts the server controller bundle and, unless the junit.tests.running system property is true,
 * initialises server globals by running a ServerGlobalsRunnable wrapped in a
 * ContextWithTransactionRunnable through Context.run with an English locale. The constructor
 * stores itself in a static field that getInstance returns, so getInstance yields null until the
 * plugin is constructed. A cancelled or failing run is rethrown as VersionCueRuntimeException
 * carrying an error status under ID, which makes start throw.
 */
package com.adobe.versioncue.controller.server;

import com.adobe.versioncue.controller.internal.server.ServerGlobalsRunnable;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.ContextWithTransactionRunnable;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;
import org.osgi.framework.BundleContext;

public class ServerGlobalsPlugin extends VCPlugin
{
  public static final String ID = "com.adobe.versioncue.controller.server";

  /**
   * Written only by the constructor; a later construction replaces the earlier instance.
   */
  private static ServerGlobalsPlugin instance = null;

  public static final ServerGlobalsPlugin getInstance()
  {
    return instance;
  }
  
  public ServerGlobalsPlugin()
  {
    instance = this;
  }
  
  @Override
  public void start(BundleContext context) throws Exception
  {
    super.start(context);
    
    getLog().debug(this, "startup ServerGlobalsPlugin");
    
    // Prevents running initSettings for junit test runs.
    boolean junitTestRun = Boolean.getBoolean("junit.tests.running");
    // Boolean.getBoolean is true only when the property equals "true" ignoring case, so an unset
    // property still initialises settings.
    if(!junitTestRun)
    {
      initSettings();
    }
  }
  
  void initSettings()
  {
    getLog().debug(this, "initSettingsFromProperties");
    
    try
    {
      IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();
      
      // need to wrap in ContextWithTransactionRunnable
      ContextWithTransactionRunnable txnRunnable = new ContextWithTransactionRunnable(new ServerGlobalsRunnable(), monitor);
      Context.run(txnRunnable, Locale.ENGLISH);
    }
    catch (OperationCanceledException e)
    {
      IStatus status = new Status(ID, IStatus.ERROR, -1, "Failed to update server globals.", e);
      throw new VersionCueRuntimeException(status);
    }
    catch (InvocationTargetException e)
    {
      IStatus status = new Status(ID, IStatus.ERROR, -1, "Failed to update server globals.", e);
      throw new VersionCueRuntimeException(status);
    }
  }
}
