/*
 * Broadcasts a change of an IServerGlobals object to listeners declared through the extension
 * point "com.adobe.versioncue.model.serverGlobalsListener". fireChanged wraps the globals in one
 * ServerGlobalsChangeEvent, asks getListeners to build the listener objects from the extension
 * registry, and then has the event call globalsChanged on each of them in the order the registry
 * gives. No listener list is kept between broadcasts.
 */
package com.adobe.versioncue.model.server.events;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.server.IServerGlobals;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 *   Broadcasts <code>IServerGlobalsEvent</code> events to the registered
 *   IServerGlobalsListeners.
 */
public final class ServerGlobalsEventSource
{
  private ServerGlobalsEventSource()
  {}

  /**
   *   Broadcasts an IServerGlobalsEvent to all registered listeners.
   *
   *   @param globals  the updated globals object
   */
  public static void fireChanged( IServerGlobals globals )
  {
    IServerGlobalsEvent event = new ServerGlobalsChangeEvent( globals );
    // The registry is read again on every broadcast, and createExecutableExtension builds new
    // listener objects each time.
    IServerGlobalsListener[] tempListeners = getListeners();

    for ( int i=0; i < tempListeners.length; i++ )
    {
      // A listener that throws stops this loop, so listeners after it are not notified.
      event.fire( tempListeners[i] );
    }
  }
  
  /**
   *   Provides an array of IServerGlobalsListeners acquired from the
   *   extension registry.
   *
   *   @return  an array of the registered listeners
   */
  private static IServerGlobalsListener[] getListeners()
  {
    final String GET_LISTENER_FAIL = "Failed to retrieve IServerGlobalsListener implementation.";

    IExtensionRegistry registry = Platform.getExtensionRegistry();
    IExtensionPoint point = registry.getExtensionPoint( "com.adobe.versioncue.model.serverGlobalsListener" );
    IExtension[] extensions = point.getExtensions();
    // Capacity equals the extension count, the most listeners one pass can add.
    ArrayList < Object > listeners = new ArrayList< Object >( extensions.length );

    IConfigurationElement[] elements;
        
    for ( int i=0; i < extensions.length; i++ )
    {
      elements = extensions[i].getConfigurationElements();

      // Only the first configuration element of an extension is used; an extension with none adds
      // no listener.
      if ( elements.length != 0 )
      {
        try
        {
          listeners.add( elements[0].createExecutableExtension( "class" ) );
        }
        catch ( CoreException e )
        {
          // A failed instantiation is logged and that extension skipped, so the remaining
          // listeners still load.
          ILog log = ModelPlugin.getInstance().getLog();
          log.error( ServerGlobalsEventSource.class, GET_LISTENER_FAIL, e );
        }
      }
    }

    IServerGlobalsListener[] result = new IServerGlobalsListener[listeners.size()];
  
    return listeners.toArray( result );
  }
}
