package com.adobe.versioncue.internal.boot;

import com.adobe.versioncue.boot.BootLog;
import com.adobe.versioncue.boot.BootPlugin;
import com.adobe.versioncue.boot.IApplication;
import com.adobe.versioncue.boot.messages.Messages;
import com.adobe.versioncue.internal.boot.service.ServiceProgressMonitor;
import com.adobe.versioncue.internal.boot.splash.SplashScreenProgressMonitor;
import com.adobe.versioncue.service.Service;
import com.adobe.versioncue.service.ServiceCtl;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Logger;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;

/**
 * The platform specific startup mechanics are handled by an object extending 
 * this class. An implementation for a specific Version Cue Server is 
 * returned by the createApplication() method in a subclass of 
 * ApplicationAdapter. You define your own application by extending 
 * ApplicationAdapter and returning your special object from its 
 * createApplication() method.
 */
public abstract class ApplicationAdapter implements IPlatformRunnable
{
  /** The command line argument for the configuration path. */
  private static final String ARG_CONFIG = "-config"; //$NON-NLS-1$

  /** The command line argument to turn off the progress bar. */
  private static final String ARG_NOPROGRESS = "-noprogress"; //$NON-NLS-1$

  /** The command line argument for turning on VC1 compatibility. */
  private static final String ARG_VC1INSTALLED = "-vc1installed"; //$NON-NLS-1$

  /** The command line argument for turning on VC2 compatibility. */
  private static final String ARG_VC2INSTALLED = "-vc2installed"; //$NON-NLS-1$

  /** The command line argument for turning on VC3 compatibility. */
  private static final String ARG_VC3INSTALLED = "-vc3installed"; //$NON-NLS-1$

  /** The command line argument for setting the schema mode. */
  private static final String ARG_SCHEMAMODE = "-schemamode"; //$NON-NLS-1$

  /** Whether or not to show the progress bar. */
  private boolean progress;

  /** Constructs the application. */
  public ApplicationAdapter()
  {
    progress = true;
  }

  /**
   * Runs this application and returns the value EXIT_OK. This method calls 
   * run() to actually run the application. Try/catch's are added for handling 
   * uncaught exceptions.
   * 
   * @param args String array of command line arguments passed in.
   * @return Object containing the integer value EXIT_OK
   * @see #run()
   */
  public Object run(Object args) throws Exception
  {
    // Every Throwable, errors included, is caught here. The stack trace is printed only in debug
    // mode, and EXIT_OK is returned even when startup failed.
    try
    {
      // A -config or -schemamode flag given last, with no value after it, or a non-numeric schema
      // mode, throws here and ends up in the catch below.
      parseArguments((String[]) args);
      run();
    }
    catch (Throwable t)
    {
      System.err.println(Messages.getString("Workspace.26")); //$NON-NLS-1$
      if (Platform.inDebugMode())
      {
        t.printStackTrace();
      }
    }

    return EXIT_OK;
  }

  /**
   * This method returns the list of bundles to be started before the 
   * application is created. This default version returns an empty list. 
   * Subclasses should override this method to return the list of startup 
   * bundles for the application.
   * 
   * @return the array of bundles to be started
   */
  protected Bundle[] getStartupBundles()
  {
    return new Bundle[0];
  }

  /**
   * This method is called to get the concrete implementation of the application 
   * to be run. It must be implemented by subclasses to return the appropriate 
   * object.
   * 
   * @return the application to run.
   */
  protected abstract IApplication createApplication();

  /**
   * This method is called to get the name of the application.
   * 
   * @return String the name of the application.
   */
  protected abstract String getApplicationName();

  /**
   * Parse the command line arguments and configure this adapter accordingly.
   * 
   * @param args String array of command line arguments passed in.
   */
  private void parseArguments(String[] args)
  {
    // Defaults to 0 when -schemamode is absent or out of range. The property is always written, so
    // later readers can rely on it being set.
    int schemaMode = 0;
    
    for (int i = 0; i < args.length; ++i)
    {
      if (args[i].equals(ARG_CONFIG))
      {
        // Consumes the next argument as the path. The increment makes the loop skip it.
        System.setProperty("versioncue.configpath", args[++i]); //$NON-NLS-1$
      }
      else if (args[i].equals(ARG_NOPROGRESS))
      {
        progress = false;
      }
      else if (args[i].equals(ARG_VC1INSTALLED))
      {
        System.setProperty("versioncue.vc1installed", "true"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else if (args[i].equals(ARG_VC2INSTALLED))
      {
        System.setProperty("versioncue.vc2installed", "true"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      
      // This check runs for every argument independently of the chain above. Since the flags
      // differ, at most one branch matches.
      if (args[i].equals(ARG_VC3INSTALLED))
      {
        System.setProperty("versioncue.vc3installed", "true"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else if (args[i].equals(ARG_SCHEMAMODE))
      {
        // Consumes the next argument. Values outside 0 to 2 are parsed and then dropped, which
        // leaves the earlier mode in place.
        int tempSchemaMode = Integer.parseInt(args[++i]);
        // Only values from 0 to 2 are accepted; others are ignored
        if ((tempSchemaMode >= 0) && (tempSchemaMode <= 2))
        {
          schemaMode = tempSchemaMode;
        }
      }
    }
    
    System.setProperty("versioncue.schemamode", Integer.toString(schemaMode)); //$NON-NLS-1$
  }

  /** Runs the Version Cue Server using the controlling application. */
  private void run() throws Exception
  {
    // Clear existing handlers because a conflicting handler may be installed
    // which could interfere with the output we are trying to create
    Logger rootLogger = Logger.getLogger(""); //$NON-NLS-1$
    // After this, java.util.logging records reach no handler until one is added again.
    Handler[] rootLoggerHandlers = rootLogger.getHandlers();
    for (int i = 0; i < rootLoggerHandlers.length; i++)
    {
      rootLogger.removeHandler(rootLoggerHandlers[i]);
    }

    IProgressMonitor monitor = createProgressMonitor();
    // Progress is split into 1000 units: 750 for starting the startup bundles and 250 for
    // application startup.
    monitor.beginTask(Messages.getString("Workspace.29"), 1000); //$NON-NLS-1$

    IApplication application = null;
    IProgressMonitor submonitor = new SubProgressMonitor(monitor, 750);
    try
    {
      // If bundle startup or application startup throws, the background thread is never started
      // and the exception leaves run().
      application = getApplication(submonitor);
      application.startup(new SubProgressMonitor(monitor, 250));
      // Startup-extension bundles are activated on a separate thread, in parallel with the server
      // loop that follows.
      new Thread(new BackgroundActivationRunnable()).start();
    }
    finally
    {
      // Clear the monitors
      monitor.done();
      monitor = null;
      submonitor = null;
    }

    // Run the server loop
    if (Service.runningAsService())
    {
      runService();
    }
    else
    {
      application.run();
    }
  }

  /** Loop while the Version Cue Server runs as a service. */
  private void runService()
  {
    BootLog log = BootLog.getInstance();
    log.always("### " + Messages.getString("Workspace.33")); //$NON-NLS-1$ //$NON-NLS-2$

    // The hook is registered before the loop starts, so Platform.shutdown() can reach ServiceCtl
    // while the loop is running.
    com.adobe.versioncue.internal.boot.component.Platform.setShutdownHook(new Runnable()
    {
      public void run()
      {
        ServiceCtl.shutdown();
      }
    });

    ServiceCtl.runLoop();

    log.always("### " + Messages.getString("Workspace.32")); //$NON-NLS-1$ //$NON-NLS-2$
    // Sent only after runLoop has returned.
    ServiceCtl.broadcastServerState(ServiceCtl.SRV_STATE_STOPPING, 1.0);

  }

  /**
   * Starts the startup bundles and creates the application.
   * 
   * @param monitor the progress monitor being used
   * @return the application
   * @exception BundleException if a startup bundle can't be started
   */
  private IApplication getApplication(IProgressMonitor monitor) throws BundleException
  {
    MessageFormat format = new MessageFormat(Messages.getString("Workspace.31")); //$NON-NLS-1$
    Bundle[] startupComponents = getStartupBundles();
    // Each bundle gets 100 units of this monitor. With 3 bundles, for example, 300 units map onto
    // the parent's 750, so each bundle advances the parent by 250. With no bundles, no work is
    // reported.
    monitor.beginTask("", startupComponents.length * 100); //$NON-NLS-1$
    try
    {
      for (int i = 0; i < startupComponents.length; ++i)
      {
        Bundle bundle = startupComponents[i];
        String description = (String) bundle.getHeaders().get("Bundle-Name"); //$NON-NLS-1$
        // Without a readable Bundle-Name, the quoted symbolic name is shown instead.
        if (description == null || description.length() == 0)
        {
          description = '\'' + bundle.getSymbolicName() + '\'';
        }
        // May be null. MessageFormat then renders the text "null".
        String version = (String) bundle.getHeaders().get("Bundle-Version"); //$NON-NLS-1$

        monitor.setTaskName(format.format(new Object[] { description, version }));
        // A BundleException stops the loop, so createApplication is only reached once every
        // startup bundle has started.
        start(bundle, new HashSet());
        monitor.worked(100);
      }
      return createApplication();
    }
    finally
    {
      monitor.done();
    }
  }

  /**
   * Starts a bundle after the plug-ins that it requires. The plug-ins' classes all load through
   * one library bundle, so the first use of a plug-in's classes doesn't start it.
   * 
   * @param bundle the bundle to start
   * @param visited the bundles already met on this walk
   * @exception BundleException if a bundle can't be started
   */
  private static void start(Bundle bundle, Set visited) throws BundleException
  {
    if (bundle.getState() == Bundle.ACTIVE || !visited.add(bundle))
    {
      return;
    }
    ManifestElement[] required = ManifestElement.parseHeader(Constants.REQUIRE_BUNDLE,
        (String) bundle.getHeaders().get(Constants.REQUIRE_BUNDLE));
    for (int i = 0; required != null && i < required.length; i++)
    {
      Bundle requiredBundle = Platform.getBundle(required[i].getValue());
      if (requiredBundle != null && requiredBundle.getHeaders().get(Constants.BUNDLE_ACTIVATOR) != null)
      {
        start(requiredBundle, visited);
      }
    }
    InternalPlatform.start(bundle);
  }

  /**
   * Figures out the correct progress monitor.
   * 
   * @return IProgressMonitor the monitor to use
   */
  private IProgressMonitor createProgressMonitor()
  {
    IProgressMonitor result = new NullProgressMonitor();
    // Running as a service takes precedence over -noprogress. The service monitor replaces the
    // null monitor instead of wrapping it.
    if (Service.runningAsService())
    {
      result = new ServiceProgressMonitor();
    }
    else if (progress)
    {
      // The splash monitor forwards every call to the null monitor it wraps.
      result = new SplashScreenProgressMonitor(result);
    }
    return result;
  }

  /**
   * Starts the bundles registered on the startup extension point for this 
   * application, stopping them again if requested.
   */
  private final class BackgroundActivationRunnable implements Runnable
  {
    public void run()
    {
      IExtensionRegistry registry = Platform.getExtensionRegistry();
      IExtensionPoint extensionPoint = registry.getExtensionPoint(BootPlugin.EXTENSION_POINT_STARTUP);
      IExtension[] extensions = extensionPoint.getExtensions();
      for (int i = 0; i < extensions.length; i++)
      {
        IConfigurationElement[] elements = extensions[i].getConfigurationElements();
        // Only extensions with exactly one configuration element named "startup" are considered.
        // Others are skipped without logging.
        if (elements.length != 1)
        {
          continue;
        }
        if (!elements[0].getName().equals("startup")) //$NON-NLS-1$
        {
          continue;
        }

        // Boolean.valueOf is true only for "true" in any case, so a missing or other value means
        // the bundle keeps running.
        Boolean stopImmediately = Boolean.valueOf(elements[0].getAttribute("stopImmediately")); //$NON-NLS-1$
        elements = elements[0].getChildren("application"); //$NON-NLS-1$
        for (int j = 0; j < elements.length; j++)
        {
          String applicationId = elements[j].getAttribute("id"); //$NON-NLS-1$
          // Only applications whose id matches this adapter's name cause the contributing bundle
          // to start.
          if (applicationId != null && applicationId.equals(getApplicationName()))
          {
            Bundle bundle = Platform.getBundle(extensions[i].getNamespaceIdentifier());
            try
            {
              start(bundle, new HashSet());
              if (stopImmediately)
              {
                // The bundle is started for the effects of its activation and is then stopped
                // again.
                bundle.stop();
              }
            }
            catch (BundleException e)
            {
              // Only BundleException is caught and logged. Any other exception ends this thread.
              BootLog log = BootLog.getInstance();
              log.error("Failed to start " + extensions[i].getNamespaceIdentifier());  //$NON-NLS-1$
            }
          }
        }
      }
    }
  }
}
