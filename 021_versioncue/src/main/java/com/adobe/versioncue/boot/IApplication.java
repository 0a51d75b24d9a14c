package com.adobe.versioncue.boot;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This is the interface to the main application instance. Subclasses of 
 * ApplicationAdapter create these objects.
 * 
 * @see com.adobe.versioncue.internal.boot.ApplicationAdapter
 */
public interface IApplication
{
  /**
   * Called before anything else. Exceptions thrown from the startup() method of 
   * an applications on boot stop the server from continuing to load.
   * 
   * @param monitor the progress monitor being used
   * @exception Exception if the components from this application can't start
   */
  public abstract void startup(IProgressMonitor monitor) throws Exception;

  /**
   * Called after startup() to run the application. The application should do 
   * whatever is appropriate for it.
   */
  public abstract void run();
}
